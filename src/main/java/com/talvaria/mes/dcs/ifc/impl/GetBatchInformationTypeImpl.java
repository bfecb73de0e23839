/*
 * Wraps an XML complex-type element that holds an ApplicationArea, a DataArea, an optional
 * OtherInformations child and an optional schemeVersionID attribute, reading and writing them
 * through the backing XMLBeans store. Each accessor that touches the store directly first locks
 * the store's shared monitor and calls check_orphaned, so reads and writes serialize with other
 * objects over the same document and fail once this object has been detached from it. Element
 * getters and unset calls work on the first matching child. Attribute reads fall back to the
 * schema default when no explicit attribute is present.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.GetBatchInformationType;
import com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML GetBatchInformationType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class GetBatchInformationTypeImpl extends XmlComplexContentImpl implements GetBatchInformationType
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type is passed to the base class unchanged; instances are normally built by the
     * XMLBeans type system rather than by callers.
     */
    public GetBatchInformationTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Children are matched by these qualified names, so changing a namespace or local name here
     * stops existing documents from being read through this class.
     */
    private static final QName APPLICATIONAREA$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final QName OTHERINFORMATIONS$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * Name of the schemeVersionID attribute, used only with the store's attribute calls, never its
     * element calls.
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
            // find_element_user returns the first ApplicationArea child or null when none exists,
            // so callers must handle a missing element.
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
        // The singleton helper kind makes the base class work on the child at index 0, adding it
        // when absent, so repeated calls replace that one child rather than adding more.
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
            // add_element_user appends without checking for an existing child, so a second call
            // leaves two ApplicationArea elements and getApplicationArea still returns the first.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }

    /**
     * Gets the "DataArea" element
     */
    public GetBatchInformationTypeDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetBatchInformationTypeDataAreaType target = null;
            // Same first-child lookup as getApplicationArea; null means the DataArea element is
            // absent.
            target = (GetBatchInformationTypeDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(GetBatchInformationTypeDataAreaType dataArea)
    {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "DataArea" element
     */
    public GetBatchInformationTypeDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetBatchInformationTypeDataAreaType target = null;
            // Appends unconditionally, like addNewApplicationArea, so it should be used only when
            // no DataArea exists yet.
            target = (GetBatchInformationTypeDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            // Presence is judged by count, so a document with two OtherInformations children still
            // reports true here.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }

    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(OtherInformationsType otherInformations)
    {
        // Works on index 0 only, adding the child if the optional element is not yet present.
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
            // Removes only the first OtherInformations child, at index 0.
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
            // The explicit attribute is looked up first; only when it is absent does the schema
            // default apply.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                // Reached only when there is neither an explicit attribute nor a schema default,
                // so null means no value at all.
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
                // Unlike getSchemeVersionID this returns the typed default object itself, and may
                // return null when no default exists.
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
            // Only the explicit attribute counts, so this can be false while getSchemeVersionID
            // still returns a schema default.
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
                // Creating the attribute on first use lets the setter work whether or not the
                // attribute already exists.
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
            // The value of the given XML object is written into the attribute owned by this store.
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
            // After removal the getters fall back to the schema default again.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
