/*
 * Carries the DataArea of an AcknowledgeCreateDCSBatch acknowledgement: a ResponseCriteria child
 * of complex type and an InternalBatchID child with simple content. ResponseCriteria is read,
 * replaced or appended as a whole object. InternalBatchID is offered both as a plain string and as
 * its typed InternalBatchIDType wrapper. All accessors run under the object's monitor after
 * confirming that the object is still attached to its tree.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchDataAreaType;
import com.talvaria.mes.dcs.ifc.InternalBatchIDType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeCreateDCSBatchDataAreaType.
 *
 * This is a complex type.
 */
public class AcknowledgeCreateDCSBatchDataAreaTypeImpl extends XmlComplexContentImpl implements AcknowledgeCreateDCSBatchDataAreaType {
    private static final long serialVersionUID = 1L;
    
    /**
     * Binds the instance to its schema type.
     */
    public AcknowledgeCreateDCSBatchDataAreaTypeImpl(SchemaType sType) {
        super(sType);
    }
    
    private static final QName RESPONSECRITERIA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ResponseCriteria");
    private static final QName INTERNALBATCHID$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "InternalBatchID");
    
    
    /**
     * Gets the "ResponseCriteria" element
     */
    public TransResponseCriteriaType getResponseCriteria() {
        synchronized (monitor()) {
            check_orphaned();
            TransResponseCriteriaType target = null;
            // Returns the first ResponseCriteria child or null, and creates nothing.
            target = (TransResponseCriteriaType)get_store().find_element_user(RESPONSECRITERIA$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ResponseCriteria" element
     */
    public void setResponseCriteria(TransResponseCriteriaType responseCriteria) {
        // Replaces the contents of the first ResponseCriteria and adds it when absent, so it never
        // creates a second.
        generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    public TransResponseCriteriaType addNewResponseCriteria() {
        synchronized (monitor()) {
            check_orphaned();
            TransResponseCriteriaType target = null;
            // Appends unconditionally, so calling it when a ResponseCriteria already exists leaves
            // two children.
            target = (TransResponseCriteriaType)get_store().add_element_user(RESPONSECRITERIA$0);
            return target;
        }
    }
    
    /**
     * Gets the "InternalBatchID" element
     */
    public java.lang.String getInternalBatchID() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the element as a SimpleValue so its text can be returned directly, and a
            // missing element gives null, not an empty string.
            target = (SimpleValue)get_store().find_element_user(INTERNALBATCHID$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "InternalBatchID" element
     */
    public InternalBatchIDType xgetInternalBatchID() {
        synchronized (monitor()) {
            check_orphaned();
            InternalBatchIDType target = null;
            // Returns the typed element itself, or null when it is absent, and changes made
            // through it alter this tree.
            target = (InternalBatchIDType)get_store().find_element_user(INTERNALBATCHID$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "InternalBatchID" element
     */
    public void setInternalBatchID(java.lang.String internalBatchID) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-then-add keeps a single InternalBatchID; starting with none, for example,
            // setting "B1" and then "B2" leaves one element holding "B2".
            target = (SimpleValue)get_store().find_element_user(INTERNALBATCHID$2, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(INTERNALBATCHID$2);
            }
            target.setStringValue(internalBatchID);
        }
    }
    
    /**
     * Sets (as xml) the "InternalBatchID" element
     */
    public void xsetInternalBatchID(InternalBatchIDType internalBatchID) {
        synchronized (monitor()) {
            check_orphaned();
            InternalBatchIDType target = null;
            // Uses the same find-or-create step as the string setter, then copies the typed
            // value's content into the element instead of attaching the argument.
            target = (InternalBatchIDType)get_store().find_element_user(INTERNALBATCHID$2, 0);
            if (target == null) {
                target = (InternalBatchIDType)get_store().add_element_user(INTERNALBATCHID$2);
            }
            target.set(internalBatchID);
        }
    }
}
