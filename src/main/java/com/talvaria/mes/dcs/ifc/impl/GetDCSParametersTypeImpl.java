/*
 * Reads and writes the content of a GetDCSParametersType XML value through the XMLBeans store that
 * belongs to this object, which holds three child elements and one attribute. The static qualified
 * names are the keys for each store lookup. Every method except the three element setters locks
 * the shared monitor, confirms the object is still attached, and then works on the store directly.
 * Getters read the first matching child at index 0 and return null if it is missing. Only
 * OtherInformations and schemeVersionID have presence checks and removal, and reading the
 * attribute falls back to the schema default.
 */
package com.talvaria.mes.dcs.ifc.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML GetDCSParametersType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class GetDCSParametersTypeImpl extends XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.GetDCSParametersType
{
	private static final long serialVersionUID = 1L;
	
    /**
     * The schema type passed in defines which elements and attributes the store accepts for this
     * instance.
     */
    public GetDCSParametersTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * These names must match the schema exactly, because the store finds children by qualified
     * name. SCHEMEVERSIONID$6 uses a different namespace URI from the three element names.
     */
    private static final javax.xml.namespace.QName APPLICATIONAREA$0 = new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final javax.xml.namespace.QName DATAAREA$2 = new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final javax.xml.namespace.QName OTHERINFORMATIONS$4 = new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    private static final javax.xml.namespace.QName SCHEMEVERSIONID$6 = new javax.xml.namespace.QName("", "schemeVersionID");


    /**
     * Gets the "ApplicationArea" element
     */
    public com.talvaria.mes.dcs.ifc.TransApplicationAreaType getApplicationArea()
    {
        // Store access runs under the monitor that XMLBeans shares across one document, so
        // concurrent readers and writers of the same tree do not interleave.
        synchronized (monitor())
        {
            // Fails fast when this object has been detached from its document, before the stale
            // store is touched.
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TransApplicationAreaType target = null;
            // Index 0 selects the first ApplicationArea child. If none exists, find_element_user
            // returns null and the getter passes that on.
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
        // The singleton setter kind places the value at position 0, replacing the first
        // ApplicationArea or creating one if it is absent, so repeated calls never add duplicates.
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
            // add_element_user always appends a child. If an ApplicationArea already exists, a
            // second one is created, and getApplicationArea still returns the first.
            target = (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }

    /**
     * Gets the "DataArea" element
     */
    public com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType target = null;
            // Same index-0 lookup as for ApplicationArea, typed as the DataArea content type.
            target = (com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType dataArea)
    {
        // Like the other setters, this goes through the shared helper rather than an explicit lock
        // in this method.
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "DataArea" element
     */
    public com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType target = null;
            // Appends unconditionally, so call this only when getDataArea returns null if a single
            // DataArea is required.
            target = (com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            // True when at least one OtherInformations child exists, even if there are several.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }

    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(com.talvaria.mes.dcs.ifc.OtherInformationsType otherInformations)
    {
        // Uses the same singleton replacement as the other element setters.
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
            // Removes only the child at index 0. If several OtherInformations elements were
            // appended, the rest stay, and isSetOtherInformations still returns true.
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // With no explicit attribute, the schema default is used instead, so this getter
                // can return a value while isSetSchemeVersionID returns false.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                // Null results only when the attribute is absent and no default is defined.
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
                // Gives the same default fallback as the string getter, but returns the typed
                // value object, which can be null.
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
            // Checks only for an explicit attribute and ignores any schema default.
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
                // Creates the attribute on demand, so the setter works whether or not it was
                // present before.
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
            // Copies the value of the given normalized string into the stored attribute, so the
            // argument object itself is not attached to this tree.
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
            // After removal, getSchemeVersionID returns the schema default again, or null if there
            // is none.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
