/*
 * Exposes the ProcessProducedMaterial message element through XMLBeans. It holds an
 * ApplicationArea, a DataArea typed as ProcessProducedMaterialTypeDataAreaType, an optional
 * OtherInformations child and the unqualified schemeVersionID attribute. Each accessor locks on
 * monitor() and, apart from the setters that delegate to generatedSetterHelperImpl, calls
 * check_orphaned() before it reads or changes the backing store through the QName constants. Reads
 * return the first matching child or null. Singleton setters create the child only when it is
 * missing, while addNew always appends another. The schemeVersionID getters substitute the schema
 * default for a missing attribute, a case that isSetSchemeVersionID reports as unset.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlNormalizedString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProcessProducedMaterialType(@http://www.talvaria.com/mes/dcs/ifc).
 * <p>
 * This is a complex type.
 */
public class ProcessProducedMaterialTypeImpl extends XmlComplexContentImpl implements ProcessProducedMaterialType{
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type given here is the type of this instance and the source of the attribute
     * default read below.
     */
    public ProcessProducedMaterialTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Element names carry the interface namespace and are matched on namespace plus local name.
     */
    private static final QName APPLICATIONAREA$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final QName OTHERINFORMATIONS$4 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * No namespace URI, because the attribute is unqualified in the XML.
     */
    private static final QName SCHEMEVERSIONID$6 = 
        new QName("", "schemeVersionID");
   
    /**
     * Gets the "ApplicationArea" element
     */
    public TransApplicationAreaType getApplicationArea()
    {
        // Locking before check_orphaned and the lookup keeps them consistent against other threads
        // using the same monitor; a detached object throws here.
        synchronized (monitor())
        {
            check_orphaned();
            TransApplicationAreaType target = null;
            target = (TransApplicationAreaType)get_store().find_element_user(APPLICATIONAREA$0, 0);
            // An absent ApplicationArea yields null; elements have no default fallback.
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
        // The singleton kind updates the first ApplicationArea, creating it only if the message
        // has none.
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
            // A second ApplicationArea is added if one already exists, and the getter keeps
            // returning the first.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }
    
    /**
     * Gets the "DataArea" element
     */
    public ProcessProducedMaterialTypeDataAreaType getDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessProducedMaterialTypeDataAreaType target = null;
            // This DataArea is the produced-material data area, whose fields are reached through
            // the returned object.
            target = (ProcessProducedMaterialTypeDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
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
    public void setDataArea(ProcessProducedMaterialTypeDataAreaType dataArea)
    {
        // The same find-or-create path applies to DataArea, so repeated calls keep a single child.
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    public ProcessProducedMaterialTypeDataAreaType addNewDataArea()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessProducedMaterialTypeDataAreaType target = null;
            // The returned data area is store-backed, so filling its fields fills this message.
            target = (ProcessProducedMaterialTypeDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            // Any number of OtherInformations children above zero counts as set.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }
    
    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(OtherInformationsType otherInformations)
    {
        // Works on the first OtherInformations child, creating it when the optional element is
        // absent.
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
            // Appends even when OtherInformations is present, leaving the older one as the child
            // the getter returns.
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
            // Deletes only the child at index 0.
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
            // The stored attribute is checked first and wins over a default.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null)
            {
                // Without a stored attribute the schema default is read; with no default either,
                // the method ends up returning null.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null)
            {
                return null;
            }
            // Example: the schema declares a default, the XML omits the attribute, so that default
            // is returned while isSetSchemeVersionID stays false.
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
                // Same fallback as getSchemeVersionID, but typed; null is possible when neither
                // source has a value.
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
            // Presence of the stored attribute only, so a value supplied by the schema default
            // still counts as unset.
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
            // Reusing the stored attribute means a second call overwrites the value.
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
            // The typed path also finds the attribute first and adds it only when it is missing.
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
            // Removing the attribute lets the getters fall back to the schema default again.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
    
    

}
