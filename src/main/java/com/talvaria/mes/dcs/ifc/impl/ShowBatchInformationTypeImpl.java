/*
 * Models the batch-information message: ApplicationArea, DataArea and OtherInformations child
 * elements plus a schemeVersionID attribute, all read and written through the XmlBeans store under
 * its monitor after an orphan check. DataArea is the ShowBatchInformationDataAreaType holding the
 * batch fields, so those fields are reached by getting or adding DataArea and working on the
 * returned object. Among the elements only OtherInformations can be tested for presence and
 * removed. The attribute getters fall back to the schema's default value when the attribute is
 * absent from the instance, while isSetSchemeVersionID and the setters deal only with the
 * attribute actually written.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ShowBatchInformationType.
 *
 * This is a complex type.
 */
public class ShowBatchInformationTypeImpl extends XmlComplexContentImpl implements ShowBatchInformationType
{
    /**
     * Serialization version id; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Passes the schema type to the base class, which keeps it as this object's type.
     */
    public ShowBatchInformationTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Element names in the message namespace; lookups match namespace and local name together.
     */
    private static final QName APPLICATIONAREA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final QName OTHERINFORMATIONS$4 = new QName("http://www.talvaria.com/mes/dcs/ifc",
            "OtherInformations");
    /**
     * Empty namespace URI: schemeVersionID is matched as an unqualified attribute, unlike the
     * child elements.
     */
    private static final QName SCHEMEVERSIONID$6 = new QName("", "schemeVersionID");

    /**
     * Gets the "ApplicationArea" element
     */
    public TransApplicationAreaType getApplicationArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransApplicationAreaType target = null;
            // First ApplicationArea child at index 0, or null when the message has none yet.
            target = (TransApplicationAreaType) get_store().find_element_user(APPLICATIONAREA$0, 0);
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
    public void setApplicationArea(TransApplicationAreaType applicationArea)
    {
        // Singleton helper mode targets the ApplicationArea at index 0, creating it when missing.
        generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    public TransApplicationAreaType addNewApplicationArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransApplicationAreaType target = null;
            // Appends without checking for an existing ApplicationArea; getApplicationArea still
            // returns the first one.
            target = (TransApplicationAreaType) get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }

    /**
     * Gets the "DataArea" element
     */
    public ShowBatchInformationDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ShowBatchInformationDataAreaType target = null;
            // The DataArea is returned live, so setting batch fields on it changes this message in
            // place.
            target = (ShowBatchInformationDataAreaType) get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(ShowBatchInformationDataAreaType dataArea)
    {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "DataArea" element
     */
    public ShowBatchInformationDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ShowBatchInformationDataAreaType target = null;
            // Appends a new empty DataArea whose accessors are then used to fill in the batch
            // fields.
            target = (ShowBatchInformationDataAreaType) get_store().add_element_user(DATAAREA$2);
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
            OtherInformationsType target = null;
            // Null when the message carries no OtherInformations.
            target = (OtherInformationsType) get_store().find_element_user(OTHERINFORMATIONS$4, 0);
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
            // True when at least one OtherInformations child exists, letting callers avoid the
            // null from getOtherInformations.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }

    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(OtherInformationsType otherInformations)
    {
        generatedSetterHelperImpl(otherInformations, OTHERINFORMATIONS$4, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    public OtherInformationsType addNewOtherInformations()
    {
        synchronized (monitor())
        {
            check_orphaned();
            OtherInformationsType target = null;
            target = (OtherInformationsType) get_store().add_element_user(OTHERINFORMATIONS$4);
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
            // Checks for the attribute written on this element before any default.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // When absent, falls back to the schema default, so this getter can return a value
                // although isSetSchemeVersionID is false; with no default it returns null.
                target = (org.apache.xmlbeans.SimpleValue) get_default_attribute_value(SCHEMEVERSIONID$6);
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
            // Same present-then-default order as getSchemeVersionID, but yields the
            // XmlNormalizedString object instead of its text.
            target = (org.apache.xmlbeans.XmlNormalizedString) get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlNormalizedString) get_default_attribute_value(SCHEMEVERSIONID$6);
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
            // Only an attribute written on this element counts; a schema default does not make
            // this true.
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
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // Adds the attribute on the first set; later sets overwrite the same attribute.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(SCHEMEVERSIONID$6);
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
            target = (org.apache.xmlbeans.XmlNormalizedString) get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // The typed setter creates the attribute on demand too, then writes the argument's
                // value into it.
                target = (org.apache.xmlbeans.XmlNormalizedString) get_store().add_attribute_user(SCHEMEVERSIONID$6);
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
            // After removal the getters report the schema default again, or null when there is
            // none.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
