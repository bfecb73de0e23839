/*
 * Maps the DataArea of a produced-material message onto the XMLBeans store. OrderID,
 * MaterialDefinitionID, MaterialPositionID and BatchID are simple-content elements, each with a
 * String get/set pair working on text and an x-prefixed pair working on the schema type object.
 * ProduceMaterialEvent is a complex child handled as an object. Every method runs under the lock
 * from monitor(), and all but the ProduceMaterialEvent setter call check_orphaned() first. The
 * text and x setters find the first matching child and add it only when missing, so each field
 * stays a single element. Among the simple fields, only MaterialPositionID has isSet and unset
 * methods.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.BatchIDType;
import com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType;
import com.talvaria.mes.dcs.ifc.MaterialPositionIDType;
import com.talvaria.mes.dcs.ifc.OrderIDType;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProcessProducedMaterialTypeDataAreaType(@http://www.talvaria.com/mes/dcs/ifc).
 * <p>
 * This is a complex type.
 */
public class ProcessProducedMaterialTypeDataAreaTypeImpl extends XmlComplexContentImpl implements ProcessProducedMaterialTypeDataAreaType{
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type given here is the one this instance represents and validates against.
     */
    public ProcessProducedMaterialTypeDataAreaTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * All five names share the interface namespace, and lookups match namespace and local name
     * together.
     */
    private static final QName ORDERID$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "OrderID");
    private static final QName MATERIALDEFINITIONID$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialDefinitionID");
    private static final QName MATERIALPOSITIONID$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialPositionID");
    private static final QName BATCHID$6 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final QName PRODUCEMATERIALEVENT$8 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ProduceMaterialEvent");
    
  
    /**
     * Gets the "OrderID" element
     */
    public String getOrderID()
    {
        // Under the shared lock and after the orphan check, the first OrderID child is read as
        // text through getStringValue.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERID$0, 0);
            // Null means the OrderID element is missing; no default is substituted for elements.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "OrderID" element
     */
    public OrderIDType xgetOrderID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            OrderIDType target = null;
            // The typed object itself is returned, so later changes made through it update this
            // element; null when it is absent.
            target = (OrderIDType)get_store().find_element_user(ORDERID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "OrderID" element
     */
    public void setOrderID(String orderID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up first keeps a single OrderID element; a second call replaces its text
            // instead of adding a sibling.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ORDERID$0);
            }
            target.setStringValue(orderID);
        }
    }
    
    /**
     * Sets (as xml) the "OrderID" element
     */
    public void xsetOrderID(OrderIDType orderID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            OrderIDType target = null;
            // The element is created if missing, then filled from the given OrderIDType object
            // rather than from raw text.
            target = (OrderIDType)get_store().find_element_user(ORDERID$0, 0);
            if (target == null)
            {
                target = (OrderIDType)get_store().add_element_user(ORDERID$0);
            }
            target.set(orderID);
        }
    }
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    public String getMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The same first-child text lookup as getOrderID, applied to MaterialDefinitionID.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    public MaterialDefinitionIDType xgetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MaterialDefinitionIDType target = null;
            // The live typed element or null; nothing is created by this read.
            target = (MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    public void setMaterialDefinitionID(String materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Created on the first set; later sets reuse the same element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALDEFINITIONID$2);
            }
            target.setStringValue(materialDefinitionID);
        }
    }
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    public void xsetMaterialDefinitionID(MaterialDefinitionIDType materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MaterialDefinitionIDType target = null;
            // Typed counterpart of setMaterialDefinitionID, with the same find-or-add step.
            target = (MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                target = (MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$2);
            }
            target.set(materialDefinitionID);
        }
    }
    
    /**
     * Gets the "MaterialPositionID" element
     */
    public String getMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // This element may be absent, which surfaces here as null; isSetMaterialPositionID
            // tells the same thing without reading text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALPOSITIONID$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MaterialPositionID" element
     */
    public MaterialPositionIDType xgetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MaterialPositionIDType target = null;
            // Returns null when the optional element is not present.
            target = (MaterialPositionIDType)get_store().find_element_user(MATERIALPOSITIONID$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "MaterialPositionID" element
     */
    public boolean isSetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counting rather than fetching, so the result is true as soon as any
            // MaterialPositionID exists.
            return get_store().count_elements(MATERIALPOSITIONID$4) != 0;
        }
    }
    
    /**
     * Sets the "MaterialPositionID" element
     */
    public void setMaterialPositionID(String materialPositionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Setting this re-adds the element after an unset, because the lookup finds nothing
            // and the add branch runs.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALPOSITIONID$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALPOSITIONID$4);
            }
            target.setStringValue(materialPositionID);
        }
    }
    
    /**
     * Sets (as xml) the "MaterialPositionID" element
     */
    public void xsetMaterialPositionID(MaterialPositionIDType materialPositionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MaterialPositionIDType target = null;
            // Find-or-add, then the typed value is applied to the stored element.
            target = (MaterialPositionIDType)get_store().find_element_user(MATERIALPOSITIONID$4, 0);
            if (target == null)
            {
                target = (MaterialPositionIDType)get_store().add_element_user(MATERIALPOSITIONID$4);
            }
            target.set(materialPositionID);
        }
    }
    
    /**
     * Unsets the "MaterialPositionID" element
     */
    public void unsetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first MaterialPositionID is deleted; with a single element,
            // getMaterialPositionID then returns null and isSetMaterialPositionID returns false.
            get_store().remove_element(MATERIALPOSITIONID$4, 0);
        }
    }
    
    /**
     * Gets the "BatchID" element
     */
    public String getBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Text of the first BatchID child, or null when there is none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    public BatchIDType xgetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchIDType target = null;
            // The stored BatchIDType or null; no element is added by this read.
            target = (BatchIDType)get_store().find_element_user(BATCHID$6, 0);
            return target;
        }
    }
    
    /**
     * Sets the "BatchID" element
     */
    public void setBatchID(String batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing BatchID element so that it stays single.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$6);
            }
            target.setStringValue(batchID);
        }
    }
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    public void xsetBatchID(BatchIDType batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchIDType target = null;
            // The typed set path for BatchID, creating the element first when needed.
            target = (BatchIDType)get_store().find_element_user(BATCHID$6, 0);
            if (target == null)
            {
                target = (BatchIDType)get_store().add_element_user(BATCHID$6);
            }
            target.set(batchID);
        }
    }
    
    /**
     * Gets the "ProduceMaterialEvent" element
     */
    public ProduceMaterialSingleEventType getProduceMaterialEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProduceMaterialSingleEventType target = null;
            // ProduceMaterialEvent is complex content, so the object is returned rather than text;
            // null when absent.
            target = (ProduceMaterialSingleEventType)get_store().find_element_user(PRODUCEMATERIALEVENT$8, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ProduceMaterialEvent" element
     */
    public void setProduceMaterialEvent(ProduceMaterialSingleEventType produceMaterialEvent)
    {
        // The singleton helper works on the first event element, adding it only when there is
        // none.
        generatedSetterHelperImpl(produceMaterialEvent, PRODUCEMATERIALEVENT$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ProduceMaterialEvent" element
     */
    public ProduceMaterialSingleEventType addNewProduceMaterialEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProduceMaterialSingleEventType target = null;
            // A new empty event is added alongside any existing one, and getProduceMaterialEvent
            // still returns the first.
            target = (ProduceMaterialSingleEventType)get_store().add_element_user(PRODUCEMATERIALEVENT$8);
            return target;
        }
    }
   
}
