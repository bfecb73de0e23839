/*
 * Maps the top level of a consumed-material message onto an XMLBeans store: an ApplicationArea, a
 * DataArea of the type defined in ProcessConsumedMaterialTypeDataAreaTypeImpl, an optional
 * OtherInformations block and a schemeVersionID attribute. Element accessors lock monitor(), call
 * check_orphaned() and act on the first child matching a QName constant, while the object setters
 * hand off to the base class's generatedSetterHelperImpl. The attribute getters fall back to the
 * schema default when the attribute is absent, so reading a value and testing isSetSchemeVersionID
 * can disagree.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML ProcessConsumedMaterialType(@).
 *
 * This is a complex type.
 */
public class ProcessConsumedMaterialTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType
{
    private static final long serialVersionUID = 1L;
    
    public ProcessConsumedMaterialTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The three element names share the interface namespace. schemeVersionID is looked up as an
     * attribute through its own QName.
     */
    private static final javax.xml.namespace.QName APPLICATIONAREA$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final javax.xml.namespace.QName DATAAREA$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final javax.xml.namespace.QName OTHERINFORMATIONS$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    private static final javax.xml.namespace.QName SCHEMEVERSIONID$6 = 
        new javax.xml.namespace.QName("", "schemeVersionID");
    
    
    /**
     * Gets the "ApplicationArea" element
     */
    public com.talvaria.mes.dcs.ifc.TransApplicationAreaType getApplicationArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TransApplicationAreaType target = null;
            // Returns the first ApplicationArea child as a live object, or null when the message
            // has none yet.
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
        // Replaces the ApplicationArea at index 0, or creates it when absent, under the helper's
        // own locking.
        generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    public com.talvaria.mes.dcs.ifc.TransApplicationAreaType addNewApplicationArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TransApplicationAreaType target = null;
            // Appends a new empty ApplicationArea without checking for an existing one, so calling
            // it twice leaves two children and the getter sees only the first.
            target = (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }
    
    /**
     * Gets the "DataArea" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType target = null;
            target = (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType dataArea)
    {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType target = null;
            // Callers usually fill the returned DataArea through its own setters, because this
            // method adds it empty.
            target = (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType)get_store().add_element_user(DATAAREA$2);
            return target;
        }
    }
    
    /**
     * Gets the "OtherInformations" element
     */
    public com.talvaria.mes.dcs.ifc.OtherInformationsType getOtherInformations()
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
            // Counts OtherInformations children, so the block counts as set whenever at least one
            // is present.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }
    
    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(com.talvaria.mes.dcs.ifc.OtherInformationsType otherInformations)
    {
        generatedSetterHelperImpl(otherInformations, OTHERINFORMATIONS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    public com.talvaria.mes.dcs.ifc.OtherInformationsType addNewOtherInformations()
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
            // Removes the first OtherInformations child only.
            get_store().remove_element(OTHERINFORMATIONS$4, 0);
        }
    }
    
    /**
     * Gets the "schemeVersionID" attribute
     */
    public java.lang.String getSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the attribute actually written on this element first.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // When the attribute is absent, the schema's default value is used instead. If the
                // schema declares one, the getter returns it even though isSetSchemeVersionID is
                // false.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                // Null only when the attribute is absent and the schema gives no default.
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
                // Like the string getter, this returns the default value object when the attribute
                // is absent, so a non-null result does not prove the attribute is present.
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
            // Tests only the stored attribute and ignores defaults, so after unsetSchemeVersionID
            // this returns false while getSchemeVersionID may still return the default.
            return get_store().find_attribute_user(SCHEMEVERSIONID$6) != null;
        }
    }
    
    /**
     * Sets the "schemeVersionID" attribute
     */
    public void setSchemeVersionID(java.lang.String schemeVersionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // Adds the attribute only if it is missing, so each element keeps one
                // schemeVersionID.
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
            // Removes the stored attribute, and later reads fall back to the schema default again.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
