/*
 * Models the AcknowledgeConsumedMaterial message body as ApplicationArea, DataArea and
 * OtherInformations child elements plus an unqualified schemeVersionID attribute. Getters look
 * children up by name in the backing store, setters fill the first match or create it, and the
 * addNew methods append fresh empty children. Only OtherInformations and the attribute also have
 * presence tests and removal. Each method synchronizes on the shared monitor and calls
 * check_orphaned before touching the store, so access to one tree from several threads is
 * serialized and a detached object fails before any read or write.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType;
import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeConsumedMaterialType.
 *
 * This is a complex type.
 */
public class AcknowledgeConsumedMaterialTypeImpl extends XmlComplexContentImpl implements AcknowledgeConsumedMaterialType {
    private static final long serialVersionUID = 1L;
    
    /**
     * Binds the instance to the schema type that supplies any attribute default read by the
     * schemeVersionID getters.
     */
    public AcknowledgeConsumedMaterialTypeImpl(SchemaType sType) {
        super(sType);
    }
    
    private static final QName APPLICATIONAREA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    private static final QName OTHERINFORMATIONS$4 = new QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * The empty namespace makes schemeVersionID an unqualified attribute, while the three element
     * names above all belong to the message namespace.
     */
    private static final QName SCHEMEVERSIONID$6 = new QName("", "schemeVersionID");
    
    
    /**
     * Gets the "ApplicationArea" element
     */
    public TransApplicationAreaType getApplicationArea() {
        synchronized (monitor()) {
            check_orphaned();
            TransApplicationAreaType target = null;
            // Null means no ApplicationArea child is present, and nothing is created here.
            target = (TransApplicationAreaType)get_store().find_element_user(APPLICATIONAREA$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ApplicationArea" element
     */
    public void setApplicationArea(TransApplicationAreaType applicationArea) {
        // Reuses the first ApplicationArea child when there is one and creates it otherwise, so it
        // never adds a second.
        generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    public TransApplicationAreaType addNewApplicationArea() {
        synchronized (monitor()) {
            check_orphaned();
            TransApplicationAreaType target = null;
            // Appends a fresh child even if one exists, and the getters only ever see index 0.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }
    
    /**
     * Gets the "DataArea" element
     */
    public AcknowledgeConsumedMaterialTypeDataAreaType getDataArea() {
        synchronized (monitor()) {
            check_orphaned();
            AcknowledgeConsumedMaterialTypeDataAreaType target = null;
            // Same lookup as for ApplicationArea but by the DataArea name, returning null when it
            // is missing.
            target = (AcknowledgeConsumedMaterialTypeDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "DataArea" element
     */
    public void setDataArea(AcknowledgeConsumedMaterialTypeDataAreaType dataArea) {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    public AcknowledgeConsumedMaterialTypeDataAreaType addNewDataArea() {
        synchronized (monitor()) {
            check_orphaned();
            AcknowledgeConsumedMaterialTypeDataAreaType target = null;
            // Returns the new empty DataArea for the caller to fill, for example through its
            // addNewResponseCriteria.
            target = (AcknowledgeConsumedMaterialTypeDataAreaType)get_store().add_element_user(DATAAREA$2);
            return target;
        }
    }
    
    /**
     * Gets the "OtherInformations" element
     */
    public OtherInformationsType getOtherInformations() {
        synchronized (monitor()) {
            check_orphaned();
            OtherInformationsType target = null;
            // Null signals that the optional OtherInformations child is absent, and
            // isSetOtherInformations gives the same answer as a boolean.
            target = (OtherInformationsType)get_store().find_element_user(OTHERINFORMATIONS$4, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "OtherInformations" element
     */
    public boolean isSetOtherInformations() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts every OtherInformations child, so it is true for one or more; after two
            // addNew calls, for example, it is still true.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }
    
    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(OtherInformationsType otherInformations) {
        // Creates the child when it is missing, so a later isSetOtherInformations returns true.
        generatedSetterHelperImpl(otherInformations, OTHERINFORMATIONS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    public OtherInformationsType addNewOtherInformations() {
        synchronized (monitor()) {
            check_orphaned();
            OtherInformationsType target = null;
            target = (OtherInformationsType)get_store().add_element_user(OTHERINFORMATIONS$4);
            return target;
        }
    }
    
    /**
     * Unsets the "OtherInformations" element
     */
    public void unsetOtherInformations() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first OtherInformations child, so if addNew ran twice one child
            // remains and isSetOtherInformations stays true.
            get_store().remove_element(OTHERINFORMATIONS$4, 0);
        }
    }
    
    /**
     * Gets the "schemeVersionID" attribute
     */
    public java.lang.String getSchemeVersionID() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An attribute present in the instance wins, and the schema default is consulted only
            // when it is absent.
            target = (SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null) {
                target = (SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            if (target == null) {
                // With neither an attribute nor a schema default, the result is null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    public org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNormalizedString target = null;
            // Returns the typed normalized-string value, falls back to the schema default in the
            // same way, and returns null when neither exists.
            target = (org.apache.xmlbeans.XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlNormalizedString)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            return target;
        }
    }
    
    /**
     * True if has "schemeVersionID" attribute
     */
    public boolean isSetSchemeVersionID() {
        synchronized (monitor()) {
            check_orphaned();
            // Looks only at the instance and not at the default, so when a default exists
            // getSchemeVersionID can return text while this returns false.
            return get_store().find_attribute_user(SCHEMEVERSIONID$6) != null;
        }
    }
    
    /**
     * Sets the "schemeVersionID" attribute
     */
    public void setSchemeVersionID(java.lang.String schemeVersionID) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null) {
                // Creates the attribute on first use, so after this call isSetSchemeVersionID
                // returns true.
                target = (SimpleValue)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            target.setStringValue(schemeVersionID);
        }
    }
    
    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    public void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID)
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlNormalizedString target = null;
            target = (org.apache.xmlbeans.XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlNormalizedString)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            // Copies the value of the given XML object into the stored attribute instead of
            // attaching the argument itself.
            target.set(schemeVersionID);
        }
    }
    
    /**
     * Unsets the "schemeVersionID" attribute
     */
    public void unsetSchemeVersionID() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getters fall back to the schema default again, if one exists.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
