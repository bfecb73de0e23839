/*
 * Maps a data area with optional BatchID, EquipmentID, RecipeElement, StartTime and EndTime
 * children onto the XMLBeans store. Simple-valued children have two views: the plain getters and
 * setters convert to String or Calendar through SimpleValue, while the x-prefixed pair reads or
 * writes the typed XML object directly. Each accessor that touches the store directly locks its
 * shared monitor and calls check_orphaned first. Lookups read only the first matching child,
 * setters find or append that child before writing, and unset removes it. RecipeElement is a
 * complex child and is replaced or appended whole instead of being set by value.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.EquipmentIDType;
import com.talvaria.mes.dcs.ifc.EquipmentListType;
import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType;
import com.talvaria.mes.dcs.ifc.StartEndTimeType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML GetDCSAlarmEventsDataAreaType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class GetDCSAlarmEventsDataAreaTypeImpl extends XmlComplexContentImpl implements GetDCSAlarmEventsDataAreaType
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type is passed to the base class unchanged; the XMLBeans type system creates
     * instances with it.
     */
    public GetDCSAlarmEventsDataAreaTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Child element names in the interface namespace; the store matches children by these exact
     * names.
     */
    private static final QName BATCHID$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final QName EQUIPMENTID$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "EquipmentID");
    private static final QName RECIPEELEMENT$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "RecipeElement");
    private static final QName STARTTIME$6 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "StartTime");
    private static final QName ENDTIME$8 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "EndTime");


    /**
     * Gets the "BatchID" element
     */
    public java.lang.String getBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First BatchID child, or null when the element is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                return null;
            }
            // getStringValue returns the element's text, so a present but empty element gives an
            // empty string rather than null.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "BatchID" element
     */
    public com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            // Returns the typed child or null; unlike attributes, elements have no default to fall
            // back on here.
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            return target;
        }
    }

    /**
     * True if has "BatchID" element
     */
    public boolean isSetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one BatchID child exists, however many there are.
            return get_store().count_elements(BATCHID$0) != 0;
        }
    }

    /**
     * Sets the "BatchID" element
     */
    public void setBatchID(java.lang.String batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                // Find-or-create means the first call adds the element and later calls overwrite
                // the same child at index 0.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$0);
            }
            target.setStringValue(batchID);
        }
    }

    /**
     * Sets (as xml) the "BatchID" element
     */
    public void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$0);
            }
            // The given value is written into the child owned by this store, not attached to the
            // tree as a node itself.
            target.set(batchID);
        }
    }

    /**
     * Unsets the "BatchID" element
     */
    public void unsetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first BatchID child only.
            get_store().remove_element(BATCHID$0, 0);
        }
    }

    /**
     * Gets the "EquipmentID" element
     */
    public java.lang.String getEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EQUIPMENTID$2, 0);
            if (target == null)
            {
                return null;
            }
            // Same find-then-convert pattern as getBatchID, returning null when EquipmentID is
            // missing.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "EquipmentID" element
     */
    public EquipmentIDType xgetEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EquipmentIDType target = null;
            target = (EquipmentIDType)get_store().find_element_user(EQUIPMENTID$2, 0);
            // Typed view of the same child that getEquipmentID reads as text.
            return target;
        }
    }

    /**
     * True if has "EquipmentID" element
     */
    public boolean isSetEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(EQUIPMENTID$2) != 0;
        }
    }

    /**
     * Sets the "EquipmentID" element
     */
    public void setEquipmentID(java.lang.String equipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EQUIPMENTID$2, 0);
            if (target == null)
            {
                // Adds EquipmentID when absent so the string can be written.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EQUIPMENTID$2);
            }
            target.setStringValue(equipmentID);
        }
    }

    /**
     * Sets (as xml) the "EquipmentID" element
     */
    public void xsetEquipmentID(EquipmentIDType equipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EquipmentIDType target = null;
            target = (EquipmentIDType)get_store().find_element_user(EQUIPMENTID$2, 0);
            if (target == null)
            {
                target = (EquipmentIDType)get_store().add_element_user(EQUIPMENTID$2);
            }
            // Writes the given value into the existing or newly added child.
            target.set(equipmentID);
        }
    }

    /**
     * Unsets the "EquipmentID" element
     */
    public void unsetEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first EquipmentID child only.
            get_store().remove_element(EQUIPMENTID$2, 0);
        }
    }

    /**
     * Gets the "RecipeElement" element
     */
    public EquipmentListType getRecipeElement()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EquipmentListType target = null;
            // RecipeElement is returned as an EquipmentListType object, with no conversion to a
            // simple value.
            target = (EquipmentListType)get_store().find_element_user(RECIPEELEMENT$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "RecipeElement" element
     */
    public boolean isSetRecipeElement()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check by count, as for the other optional children.
            return get_store().count_elements(RECIPEELEMENT$4) != 0;
        }
    }

    /**
     * Sets the "RecipeElement" element
     */
    public void setRecipeElement(EquipmentListType recipeElement)
    {
        // The singleton helper kind works on the child at index 0, adding it when absent.
        generatedSetterHelperImpl(recipeElement, RECIPEELEMENT$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "RecipeElement" element
     */
    public EquipmentListType addNewRecipeElement()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EquipmentListType target = null;
            // Appends without checking for an existing RecipeElement, so repeated calls add
            // siblings while getRecipeElement keeps reading the first.
            target = (EquipmentListType)get_store().add_element_user(RECIPEELEMENT$4);
            return target;
        }
    }

    /**
     * Unsets the "RecipeElement" element
     */
    public void unsetRecipeElement()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first RecipeElement child only.
            get_store().remove_element(RECIPEELEMENT$4, 0);
        }
    }

    /**
     * Gets the "StartTime" element
     */
    public java.util.Calendar getStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STARTTIME$6, 0);
            if (target == null)
            {
                return null;
            }
            // getCalendarValue parses the element's date-time text into a Calendar; a missing
            // element returns null before any parsing.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "StartTime" element
     */
    public StartEndTimeType xgetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            StartEndTimeType target = null;
            // Typed StartTime view, null when absent.
            target = (StartEndTimeType)get_store().find_element_user(STARTTIME$6, 0);
            return target;
        }
    }

    /**
     * True if has "StartTime" element
     */
    public boolean isSetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(STARTTIME$6) != 0;
        }
    }

    /**
     * Sets the "StartTime" element
     */
    public void setStartTime(java.util.Calendar startTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STARTTIME$6, 0);
            if (target == null)
            {
                // Adds StartTime when absent before the value is written.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STARTTIME$6);
            }
            // setCalendarValue turns the Calendar into the element's date-time text.
            target.setCalendarValue(startTime);
        }
    }

    /**
     * Sets (as xml) the "StartTime" element
     */
    public void xsetStartTime(StartEndTimeType startTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            StartEndTimeType target = null;
            target = (StartEndTimeType)get_store().find_element_user(STARTTIME$6, 0);
            if (target == null)
            {
                target = (StartEndTimeType)get_store().add_element_user(STARTTIME$6);
            }
            // The given typed value is written into the child owned by this store.
            target.set(startTime);
        }
    }

    /**
     * Unsets the "StartTime" element
     */
    public void unsetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first StartTime child only.
            get_store().remove_element(STARTTIME$6, 0);
        }
    }

    /**
     * Gets the "EndTime" element
     */
    public java.util.Calendar getEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ENDTIME$8, 0);
            if (target == null)
            {
                return null;
            }
            // Same conversion as getStartTime, applied to EndTime.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "EndTime" element
     */
    public StartEndTimeType xgetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            StartEndTimeType target = null;
            target = (StartEndTimeType)get_store().find_element_user(ENDTIME$8, 0);
            // Typed EndTime view, null when absent.
            return target;
        }
    }

    /**
     * True if has "EndTime" element
     */
    public boolean isSetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check by count for EndTime.
            return get_store().count_elements(ENDTIME$8) != 0;
        }
    }

    /**
     * Sets the "EndTime" element
     */
    public void setEndTime(java.util.Calendar endTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ENDTIME$8, 0);
            if (target == null)
            {
                // Adds EndTime when absent, so the first call creates it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ENDTIME$8);
            }
            target.setCalendarValue(endTime);
        }
    }

    /**
     * Sets (as xml) the "EndTime" element
     */
    public void xsetEndTime(StartEndTimeType endTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            StartEndTimeType target = null;
            target = (StartEndTimeType)get_store().find_element_user(ENDTIME$8, 0);
            if (target == null)
            {
                target = (StartEndTimeType)get_store().add_element_user(ENDTIME$8);
            }
            // Writes the given typed value into the existing or newly added EndTime child.
            target.set(endTime);
        }
    }

    /**
     * Unsets the "EndTime" element
     */
    public void unsetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first EndTime child only.
            get_store().remove_element(ENDTIME$8, 0);
        }
    }
}
