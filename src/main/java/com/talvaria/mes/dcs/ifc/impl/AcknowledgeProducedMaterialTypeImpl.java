/*
 * Exposes a produced-material acknowledgement held in an XMLBeans store: ApplicationArea and
 * DataArea children, an optional OtherInformations child and an unqualified schemeVersionID
 * attribute. Each accessor takes the monitor() lock, calls check_orphaned() and then queries
 * get_store() by QName; element setters leave that to the base helper. Absent children read as
 * null, and addNew methods append an empty child without checking for one already there.
 * OtherInformations and the attribute alone have isSet and unset methods. Reads of the attribute
 * fall back to a schema default, but isSetSchemeVersionID reports only a stored attribute.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialType;
import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNormalizedString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AcknowledgeProducedMaterialTypeImpl extends XmlComplexContentImpl implements AcknowledgeProducedMaterialType
{
    private static final long serialVersionUID = 1L;
    
    public AcknowledgeProducedMaterialTypeImpl(SchemaType sType)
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
     * The empty namespace marks an unqualified attribute, while every child element here is
     * qualified in the ifc namespace.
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
            // Reads only the first ApplicationArea; null means the message has none yet.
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
        // With the singleton kind the helper acts on the child at index 0, replacing it on later
        // calls instead of adding a sibling; it locks on its own.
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
            // Appends unconditionally, so two calls produce two ApplicationArea children, of which
            // the getter and setter reach only the first.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }
    
    /**
     * Gets the "DataArea" element
     */
    public AcknowledgeProducedMaterialTypeDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AcknowledgeProducedMaterialTypeDataAreaType target = null;
            // The DataArea child is cast to the produced-material data area type, the one that
            // carries ResponseCriteria.
            target = (AcknowledgeProducedMaterialTypeDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(AcknowledgeProducedMaterialTypeDataAreaType dataArea)
    {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    public AcknowledgeProducedMaterialTypeDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AcknowledgeProducedMaterialTypeDataAreaType target = null;
            target = (AcknowledgeProducedMaterialTypeDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            // OtherInformations is optional, so callers must handle null; isSetOtherInformations
            // answers the same question without fetching the child.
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
            // True for one or more OtherInformations children; their content is not examined.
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
            // Adds a new empty child even when one exists, so guard with isSetOtherInformations to
            // keep just one.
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
            // Only the first OtherInformations child is removed; any further copies appended
            // earlier remain.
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
            // A stored attribute is used first; the schema default is consulted only when the
            // document has none.
            target = (SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                target = (SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                // Reached when there is neither a stored attribute nor a declared default.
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
            // Same lookup and default fallback as getSchemeVersionID, but returns the typed
            // XmlNormalizedString instead of its string value.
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
            // Ignores defaults: an absent attribute with a declared default makes
            // getSchemeVersionID return that default while this returns false.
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
            // Creates the attribute on the first write and reuses it after, so two calls leave one
            // attribute holding the later value.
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
            // Once removed, reads fall back to the schema default when one is declared, or yield
            // null.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
