/*
 * Exposes a process-order-context XML element through XMLBeans. Each accessor reads or writes one
 * child element (ApplicationArea, DataArea, OtherInformations) or the unqualified schemeVersionID
 * attribute in the backing store, found by the QName constants. Every method, directly or through
 * generatedSetterHelperImpl, works under the lock from monitor(), and the others call
 * check_orphaned() first, so callers sharing that lock are serialized and an object detached from
 * its document fails before touching the store. Element getters return the first matching child or
 * null. The set methods work on that first child and create it when it is absent, while addNew
 * always adds another child. The attribute getters fall back to a schema default, which
 * isSetSchemeVersionID does not count.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessOrderContextType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlNormalizedString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProcessOrderContextType(@http://www.talvaria.com/mes/dcs/ifc).
 * <p>
 * This is a complex type.
 */
public class ProcessOrderContextTypeImpl extends XmlComplexContentImpl implements ProcessOrderContextType{
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type passed in is the type this instance represents; it supplies any default that
     * the schemeVersionID getters fall back to.
     */
    public ProcessOrderContextTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Store lookups match on namespace and local name together, so a child written in another
     * namespace is not found by these constants.
     */
    private static final QName APPLICATIONAREA$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final QName OTHERINFORMATIONS$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * The empty namespace URI marks the attribute as unqualified, so a namespace-prefixed
     * schemeVersionID attribute would not match.
     */
    private static final QName SCHEMEVERSIONID$6 = 
        new QName("", "schemeVersionID");
    
    
    /**
     * Gets the "ApplicationArea" element
     */
    public TransApplicationAreaType getApplicationArea()
    {
        // The lock makes the lookup atomic against other threads using the same monitor;
        // check_orphaned throws if this object was removed from its document, before any store
        // access.
        synchronized (monitor())
        {
            check_orphaned();
            TransApplicationAreaType target = null;
            target = (TransApplicationAreaType)get_store().find_element_user(APPLICATIONAREA$0, 0);
            // A null result means no ApplicationArea child exists; elements get no schema-default
            // substitute here, unlike the attribute below.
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
        // With the singleton kind the helper works on the first ApplicationArea child and adds one
        // only when none exists, so repeated calls update a single element instead of adding
        // siblings.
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
            // The child is added even when one already exists; getApplicationArea then keeps
            // returning the older first child, not the one returned here.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }
    
    /**
     * Gets the "DataArea" element
     */
    public ProcessOrderContextDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessOrderContextDataAreaType target = null;
            target = (ProcessOrderContextDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(ProcessOrderContextDataAreaType dataArea)
    {
        // DataArea goes through the same find-or-create singleton path as ApplicationArea.
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    public ProcessOrderContextDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessOrderContextDataAreaType target = null;
            // The returned object is backed by the store, so values set on it afterwards show up
            // in this context's XML.
            target = (ProcessOrderContextDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            // Counts the children instead of fetching one; any count above zero, including two
            // duplicates, yields true.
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
            // Only the first OtherInformations child, at index 0, is removed; any further ones
            // remain.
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
            // An attribute written on the element takes precedence over any schema default.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // When the attribute is absent, the default declared for it in the schema type is
                // used; if none is declared this stays null and the method returns null.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                return null;
            }
            // Example: with no attribute in the XML but a default in the schema, the default text
            // is returned here while isSetSchemeVersionID returns false.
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
            target = (XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // Same default fallback, returned as a typed XmlNormalizedString; the result is
                // null when neither the attribute nor a default exists, so callers must check it.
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
            // Only the stored attribute is checked and any schema default is ignored, so this can
            // be false while getSchemeVersionID returns a value.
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
            // Finding before adding keeps one attribute; a second call overwrites its value
            // instead of failing.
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
            // Unlike setSchemeVersionID, the value arrives as a typed XmlNormalizedString rather
            // than raw text.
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
            // After removal getSchemeVersionID falls back to the schema default again, if the
            // schema declares one.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
  
    

}
