/*
 * Models the ProcessCreateDCSBatch message as typed access to its ApplicationArea, DataArea and
 * OtherInformations child elements and its schemeVersionID attribute, all held in an XMLBeans
 * store. Complex children are returned as live nodes, so callers fill a message by adding a child
 * and then setting fields on the node that comes back. Replacing a child copies the given value
 * into the first matching element and adds it when missing. Only OtherInformations and
 * schemeVersionID have presence tests and removal methods. Reads of schemeVersionID fall back to
 * the schema's default value when the attribute is not written.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProcessCreateDCSBatch(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class ProcessCreateDCSBatchTypeImpl extends XmlComplexContentImpl implements ProcessCreateDCSBatchType
{
    private static final long serialVersionUID = 1L;

    public ProcessCreateDCSBatchTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Element names live in the interface namespace; the schemeVersionID attribute below uses the
     * empty namespace, so it matches only an unqualified attribute.
     */
    private static final QName APPLICATIONAREA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc","ApplicationArea");
    private static final QName DATAAREA$2 = new QName("http://www.talvaria.com/mes/dcs/ifc","DataArea");
    private static final QName OTHERINFORMATIONS$4 = new QName("http://www.talvaria.com/mes/dcs/ifc","OtherInformations");
    private static final QName SCHEMEVERSIONID$6 = new QName("","schemeVersionID");


    /**
     * Gets the "ApplicationArea" element
     */
    @Override
	public TransApplicationAreaType getApplicationArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransApplicationAreaType target = null;
            // The first ApplicationArea child is returned as a live node; null means it has not
            // been added yet.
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
    @Override
	public void setApplicationArea(TransApplicationAreaType applicationArea)
    {
        // Copies into the first ApplicationArea, adding the element when absent, so repeated calls
        // keep a single one.
        generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    @Override
	public TransApplicationAreaType addNewApplicationArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransApplicationAreaType target = null;
            // Adds a new ApplicationArea even if one exists; the getter only reads the first.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }

    /**
     * Gets the "DataArea" element
     */
    @Override
	public ProcessCreateDCSBatchDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessCreateDCSBatchDataAreaType target = null;
            // Returns the data-area node whose batch fields are edited directly through the
            // returned object.
            target = (ProcessCreateDCSBatchDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    @Override
	public void setDataArea(ProcessCreateDCSBatchDataAreaType dataArea)
    {
        // The argument's content is copied, so later edits to the argument do not reach this
        // message.
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "DataArea" element
     */
    @Override
	public ProcessCreateDCSBatchDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessCreateDCSBatchDataAreaType target = null;
            // A second call leaves two DataArea children, and getDataArea still returns only the
            // first.
            target = (ProcessCreateDCSBatchDataAreaType)get_store().add_element_user(DATAAREA$2);
            return target;
        }
    }

    /**
     * Gets the "OtherInformations" element
     */
    @Override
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
    @Override
	public boolean isSetOtherInformations()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more OtherInformations children.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }

    /**
     * Sets the "OtherInformations" element
     */
    @Override
	public void setOtherInformations(OtherInformationsType otherInformations)
    {
        generatedSetterHelperImpl(otherInformations, OTHERINFORMATIONS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    @Override
	public OtherInformationsType addNewOtherInformations()
    {
        synchronized (monitor())
        {
            check_orphaned();
            OtherInformationsType target = null;
            // Adds without checking for an existing OtherInformations child.
            target = (OtherInformationsType)get_store().add_element_user(OTHERINFORMATIONS$4);
            return target;
        }
    }

    /**
     * Unsets the "OtherInformations" element
     */
    @Override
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
    @Override
	public java.lang.String getSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the attribute actually written on this element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // When the attribute is absent, the schema's default value stands in; if the
                // schema declares none, this is null too.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                return null;
            }
            // The result is the explicit value when present, otherwise the default, otherwise
            // null.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    @Override
	public org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlNormalizedString target = null;
            target = (org.apache.xmlbeans.XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // The typed result may be the schema default node rather than one stored on this
                // element.
                target = (org.apache.xmlbeans.XmlNormalizedString)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            return target;
        }
    }

    /**
     * True if has "schemeVersionID" attribute
     */
    @Override
	public boolean isSetSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks only an explicitly written attribute, so a value supplied by the schema
            // default still reports false here.
            return get_store().find_attribute_user(SCHEMEVERSIONID$6) != null;
        }
    }

    /**
     * Sets the "schemeVersionID" attribute
     */
    @Override
	public void setSchemeVersionID(java.lang.String schemeVersionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // Writes the attribute onto the element the first time, which makes
                // isSetSchemeVersionID true.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            target.setStringValue(schemeVersionID);
        }
    }

    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    @Override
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
            // Copies the typed value into the attribute on this element.
            target.set(schemeVersionID);
        }
    }

    /**
     * Unsets the "schemeVersionID" attribute
     */
    @Override
	public void unsetSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getSchemeVersionID returns the schema default, or null when the
            // schema defines none.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
