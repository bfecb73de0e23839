/*
 * Exposes an acknowledge-order message held in an XMLBeans store: an ApplicationArea, a DataArea,
 * an optional OtherInformations child and an unqualified schemeVersionID attribute. Each accessor
 * locks monitor(), calls check_orphaned() and then works on get_store() by the matching QName,
 * while element setters pass that work to the base helper. Getters return null for an absent
 * child, and addNew methods append a fresh empty child. Only OtherInformations and the attribute
 * have isSet and unset methods. Attribute reads fall back to the schema default, whereas
 * isSetSchemeVersionID looks only at what is stored.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextDataAreaType;
import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNormalizedString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AcknowledgeOrderContextTypeImpl extends XmlComplexContentImpl implements AcknowledgeOrderContextType
{
    private static final long serialVersionUID = 1L;
    
    public AcknowledgeOrderContextTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName APPLICATIONAREA$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final QName OTHERINFORMATIONS$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * The empty namespace makes this an unqualified attribute, unlike the three child elements,
     * which all sit in the ifc namespace.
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
            // Only the first ApplicationArea child is read; null means none has been added yet.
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
        // The singleton setter kind works on the child at index 0, so repeated calls replace that
        // child rather than adding siblings; the helper does its own locking.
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
            // add_element_user appends without looking for an existing ApplicationArea, so calling
            // this twice leaves two, and the getter and setter then see only the first.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }
    
    /**
     * Gets the "DataArea" element
     */
    public AcknowledgeOrderContextDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AcknowledgeOrderContextDataAreaType target = null;
            // Returns the first DataArea child as the order-context data area type, or null when
            // it is absent.
            target = (AcknowledgeOrderContextDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(AcknowledgeOrderContextDataAreaType dataArea)
    {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    public AcknowledgeOrderContextDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AcknowledgeOrderContextDataAreaType target = null;
            target = (AcknowledgeOrderContextDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            // OtherInformations is optional, so null here is a normal result;
            // isSetOtherInformations gives the same answer without fetching the child.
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
            // Counts every OtherInformations child, so this is true for one or more; only presence
            // matters, not content.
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
            // Appends a new empty child even when one already exists; check isSetOtherInformations
            // first to keep a single one.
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
            // Removes only the first OtherInformations child; copies added by later
            // addNewOtherInformations calls stay in place.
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
            SimpleValue target = null;
            // An attribute written in the document takes priority; only when it is absent does the
            // schema default apply.
            target = (SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                target = (SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                // Null here means the attribute is neither stored nor given a default by the
                // schema.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    public XmlNormalizedString xgetSchemeVersionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlNormalizedString target = null;
            // Same lookup and default fallback as getSchemeVersionID, but the caller gets the
            // typed XmlNormalizedString rather than its text.
            target = (XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                target = (XmlNormalizedString)get_default_attribute_value(SCHEMEVERSIONID$6);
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
            // Checks the stored attribute only: with no attribute written but a schema default
            // declared, getSchemeVersionID returns the default while this returns false.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            // The attribute is created on first write and reused afterwards, so setting it twice
            // leaves one attribute holding the second value.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            target.setStringValue(schemeVersionID);
        }
    }
    
    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    public void xsetSchemeVersionID(XmlNormalizedString schemeVersionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlNormalizedString target = null;
            target = (XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                target = (XmlNormalizedString)get_store().add_attribute_user(SCHEMEVERSIONID$6);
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
            // After removal, getSchemeVersionID falls back to the schema default, if one is
            // declared, and otherwise returns null.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
