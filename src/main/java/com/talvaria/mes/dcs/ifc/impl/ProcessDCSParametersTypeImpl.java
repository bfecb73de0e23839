/*
 * Wraps an XML element whose content is an ApplicationArea child, a DataArea child, an optional
 * OtherInformations child and an optional unqualified schemeVersionID attribute, giving typed
 * read, write, add and remove access to each. Most accessors lock the monitor of the underlying
 * XML store, check that this object is still attached to its document, and then read or edit the
 * store by qualified name. Element getters look only at the first match (index 0) and return null
 * when none exists. The schemeVersionID getters fall back to the schema default when the attribute
 * is absent.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML ProcessDCSParametersType.
 *
 * This is a complex type.
 */
public class ProcessDCSParametersTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProcessDCSParametersType
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The SchemaType passed up to the base class tells it which schema type this instance follows.
     */
    public ProcessDCSParametersTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Element names carry the interface namespace; store lookups match namespace and local name
     * together, so a same-named child in another namespace is not found.
     */
    private static final javax.xml.namespace.QName APPLICATIONAREA$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final javax.xml.namespace.QName DATAAREA$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final javax.xml.namespace.QName OTHERINFORMATIONS$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * The empty namespace makes this an unqualified attribute, unlike the three child elements
     * above.
     */
    private static final javax.xml.namespace.QName SCHEMEVERSIONID$6 = 
        new javax.xml.namespace.QName("", "schemeVersionID");
    
    
    /**
     * Gets the "ApplicationArea" element
     */
    public com.talvaria.mes.dcs.ifc.TransApplicationAreaType getApplicationArea()
    {
        // Holding the store's monitor keeps the lookup and cast atomic against other threads
        // editing the same document.
        synchronized (monitor())
        {
            // check_orphaned throws if this object has been detached from its document, so a stale
            // reference fails at once instead of reading a dead store.
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TransApplicationAreaType target = null;
            // Only the first ApplicationArea (index 0) is read; any further same-named children
            // are ignored here.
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
        // The singleton setter helper writes the given value into the first ApplicationArea,
        // creating that element if it is absent, so repeated calls overwrite rather than add.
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
            // add_element_user adds a fresh element on every call even when one already exists, so
            // two calls leave two ApplicationArea children while getApplicationArea keeps
            // returning the first.
            target = (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }
    
    /**
     * Gets the "DataArea" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType target = null;
            // Same first-match lookup as getApplicationArea; a missing DataArea yields null.
            target = (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType dataArea)
    {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType target = null;
            // As with addNewApplicationArea, this adds another DataArea rather than replacing an
            // existing one.
            target = (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            // count_elements counts every OtherInformations child, so this is true for one or more
            // of them.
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
            // Only index 0 is removed; with duplicates the next one moves to index 0 and
            // isSetOtherInformations stays true.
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
            // find_attribute_user returns null when the attribute is absent from this instance.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // With the schema default as fallback, a document lacking the attribute can still
                // yield a value; if the schema declares no default, target stays null and the
                // method returns null.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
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
                // Returns the schema default object when the attribute is absent, or null when
                // there is no default either.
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
            // Only an attribute actually present counts, not a schema default, so this can be
            // false while getSchemeVersionID returns the default string.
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
                // The attribute is created on first set, so set, unset, set again works.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            // After this the attribute is present, so isSetSchemeVersionID returns true and the
            // default no longer applies.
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
            // Writes the value of the given typed object into the attribute found or created
            // above.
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
            // After removal both getters fall back to the schema default again.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
