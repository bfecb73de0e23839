/*
 * Wraps one XML element of the ifc namespace and gives typed access to its ApplicationArea,
 * DataArea and OtherInformations children and to its unqualified schemeVersionID attribute. No
 * instance fields exist, so each accessor goes straight to the XMLBeans store from get_store() and
 * sees the document as it currently is. Most accessors first lock monitor() and call
 * check_orphaned(), so threads sharing one document take turns and a detached object fails before
 * touching the store. Children are located through the QName constants, and reads use the first
 * match at index 0.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML GetDCSBatchValues type.
 *
 * This is a complex type.
 */
public class GetDCSBatchValuesTypeImpl extends XmlComplexContentImpl implements GetDCSBatchValuesType
{
    private static final long serialVersionUID = 1L;
    
    public GetDCSBatchValuesTypeImpl(SchemaType sType)
    {
        // The base class receives the schema type, which fixes the allowed children and attributes
        // and the Java types the store returns for them.
        super(sType);
    }
    
    /**
     * Element names carry the interface namespace; a name differing in namespace or local part
     * makes lookups find nothing and the getters return null.
     */
    private static final QName APPLICATIONAREA$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final QName OTHERINFORMATIONS$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * Empty namespace URI because unprefixed XML attributes are in no namespace; a qualified name
     * would make find_attribute_user miss it.
     */
    private static final QName SCHEMEVERSIONID$6 = 
        new QName("", "schemeVersionID");
    
    
    /**
     * Gets the "ApplicationArea" element
     */
    public TransApplicationAreaType getApplicationArea()
    {
        // Holding the lock across search and return keeps another thread from removing or
        // replacing the child in between.
        synchronized (monitor())
        {
            // Throws when this object has been removed from its document, rather than reading a
            // store it no longer belongs to.
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TransApplicationAreaType target = null;
            // Index 0 picks the first ApplicationArea child; if none exists the store gives null
            // and the caller receives it.
            target = (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)get_store().find_element_user(APPLICATIONAREA$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ApplicationArea" element
     */
    public void setApplicationArea(com.talvaria.mes.dcs.ifc.TransApplicationAreaType applicationArea)
    {
        // The singleton helper reuses the first ApplicationArea child or adds one when absent,
        // then takes its value from the argument, so calling it again does not append a second
        // element.
        generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    public TransApplicationAreaType addNewApplicationArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TransApplicationAreaType target = null;
            // Appends without checking for an existing child; after two calls the document has two
            // ApplicationArea elements and the getter returns the first.
            target = (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }
    
    /**
     * Gets the "DataArea" element
     */
    public GetDCSBatchValuesDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType target = null;
            // First-child rule as for ApplicationArea; null means DataArea is absent.
            target = (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "DataArea" element
     */
    public void setDataArea(com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType dataArea)
    {
        // Reuses or creates the single first DataArea child instead of appending another.
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    public GetDCSBatchValuesDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType target = null;
            // Appends a new empty DataArea for the caller to fill through the returned object.
            target = (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType)get_store().add_element_user(DATAAREA$2);
            return target;
        }
    }
    
    /**
     * Gets the "OtherInformations" element
     */
    public OtherInformationsType getOtherInformations()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OtherInformationsType target = null;
            target = (com.talvaria.mes.dcs.ifc.OtherInformationsType)get_store().find_element_user(OTHERINFORMATIONS$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "OtherInformations" element
     */
    public boolean isSetOtherInformations()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counting instead of fetching gives true for one or more OtherInformations children
            // and false only for none.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }
    
    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(com.talvaria.mes.dcs.ifc.OtherInformationsType otherInformations)
    {
        // Reuses the first OtherInformations child or creates it, after which
        // isSetOtherInformations returns true.
        generatedSetterHelperImpl(otherInformations, OTHERINFORMATIONS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    public OtherInformationsType addNewOtherInformations()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OtherInformationsType target = null;
            target = (com.talvaria.mes.dcs.ifc.OtherInformationsType)get_store().add_element_user(OTHERINFORMATIONS$4);
            return target;
        }
    }
    
    /**
     * Unsets the "OtherInformations" element
     */
    public void unsetOtherInformations()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes just the first OtherInformations child, the one the getter reads.
            get_store().remove_element(OTHERINFORMATIONS$4, 0);
        }
    }
    
    /**
     * Gets the "schemeVersionID" attribute
     */
    public String getSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A value written in the document wins over the schema default.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // Falls back to the schema default when the attribute is absent, so such an
                // attribute reads as its default while isSetSchemeVersionID still returns false.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                // Reached only when the attribute is absent and the schema gives it no default.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    public org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlNormalizedString target = null;
            target = (org.apache.xmlbeans.XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // Same fallback as getSchemeVersionID; target remains null when there is neither a
                // written attribute nor a default.
                target = (org.apache.xmlbeans.XmlNormalizedString)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            return target;
        }
    }
    
    /**
     * True if has "schemeVersionID" attribute
     */
    public boolean isSetSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks only the written attribute and ignores defaults, so it tells whether
            // unsetSchemeVersionID has something to remove.
            return get_store().find_attribute_user(SCHEMEVERSIONID$6) != null;
        }
    }
    
    /**
     * Sets the "schemeVersionID" attribute
     */
    public void setSchemeVersionID(String schemeVersionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // Find-or-create keeps one attribute: the first call adds it and later calls
                // overwrite its value in place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            target.setStringValue(schemeVersionID);
        }
    }
    
    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    public void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlNormalizedString target = null;
            target = (org.apache.xmlbeans.XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlNormalizedString)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            // Unlike setSchemeVersionID, the value is passed as a typed normalized string and
            // assigned with set on the found or new attribute.
            target.set(schemeVersionID);
        }
    }
    
    /**
     * Unsets the "schemeVersionID" attribute
     */
    public void unsetSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getSchemeVersionID falls back to the schema default if there is one,
            // otherwise returns null.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
