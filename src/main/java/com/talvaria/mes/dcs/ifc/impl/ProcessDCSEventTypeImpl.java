/*
 * Binds the top-level DCS event message to an XML store: an ApplicationArea element, a DataArea
 * element, an optional OtherInformations element and an unqualified schemeVersionID attribute.
 * Each accessor locks the store monitor and calls check_orphaned before touching the store, so
 * threads sharing one document are serialized on the same lock. Complex children can be read as
 * live nodes, written by copy through the setter helper, or appended empty by the addNew methods
 * for the caller to fill in. OtherInformations and schemeVersionID also have isSet and unset
 * methods to test for presence and to remove them.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventType;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProcessDCSEventType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class ProcessDCSEventTypeImpl extends XmlComplexContentImpl implements ProcessDCSEventType
{
    private static final long serialVersionUID = 1L;

    public ProcessDCSEventTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Child element names carry the ifc namespace; lookups match both parts of the QName.
     */
    private static final QName APPLICATIONAREA$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final QName OTHERINFORMATIONS$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * The empty namespace makes schemeVersionID an unqualified attribute, matched without a
     * prefix, unlike the child elements.
     */
    private static final QName SCHEMEVERSIONID$6 = 
        new QName("", "schemeVersionID");


    /**
     * Gets the "ApplicationArea" element
     */
    public TransApplicationAreaType getApplicationArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransApplicationAreaType target = null;
            // First ApplicationArea child, or null when the message has none; absence never raises
            // an exception here.
            target = (TransApplicationAreaType)get_store().find_element_user(APPLICATIONAREA$0, 0);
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
        // Copies the argument into the first ApplicationArea, creating it if absent, so repeated
        // calls overwrite one element rather than adding more.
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
            TransApplicationAreaType target = null;
            // Appends whether or not an ApplicationArea already exists; on a message that has one,
            // getApplicationArea keeps returning the earlier element, not this new one.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }

    /**
     * Gets the "DataArea" element
     */
    public ProcessDCSEventTypeDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessDCSEventTypeDataAreaType target = null;
            // Same first-match lookup, for the DataArea child.
            target = (ProcessDCSEventTypeDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(ProcessDCSEventTypeDataAreaType dataArea)
    {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "DataArea" element
     */
    public ProcessDCSEventTypeDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessDCSEventTypeDataAreaType target = null;
            // The returned node is empty and lives in this message, so calling setBatchID on it,
            // for example, writes straight into the document without a separate setDataArea call.
            target = (ProcessDCSEventTypeDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            // Null here is the normal result for a message without the optional OtherInformations
            // element.
            target = (OtherInformationsType)get_store().find_element_user(OTHERINFORMATIONS$4, 0);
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
            // Counts every OtherInformations child, so a document holding two also reports true;
            // only a count of zero means absent.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }

    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(OtherInformationsType otherInformations)
    {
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
            OtherInformationsType target = null;
            // Appends a further OtherInformations element even when one is present.
            target = (OtherInformationsType)get_store().add_element_user(OTHERINFORMATIONS$4);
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
            // Removes the child at index 0 only; any later OtherInformations elements stay in
            // place.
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
            // When the attribute is not written in the document, the schema's default value for it
            // is used instead; only when neither exists does the getter return null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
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
                // Falls back to the schema default node, so a non-null result does not show that
                // the attribute is present; isSetSchemeVersionID tests that.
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
            // Checks the written attribute without the default fallback, so a schema default alone
            // gives false here.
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
            // An element holds each attribute at most once, so this find-or-add either overwrites
            // the existing value or creates the attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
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
            // Copies the given normalized string's value into the attribute held by the store.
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
            // After removal the getters fall back to the schema default again, if the schema
            // declares one.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
