/*
 * Wraps a document whose top-level element is AcknowledgeCreateDCSBatch, giving typed access to
 * that root as an AcknowledgeCreateDCSBatchType. Reads, replacements and appends each lock the
 * object's monitor and verify that the object is still attached before they use the backing store.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeCreateDCSBatch.
 *
 * This is a complex type.
 */
public class AcknowledgeCreateDCSBatchDocumentImpl extends XmlComplexContentImpl implements AcknowledgeCreateDCSBatchDocument {
    private static final long serialVersionUID = 1L;
    
    public AcknowledgeCreateDCSBatchDocumentImpl(SchemaType sType) {
        super(sType);
    }
    
    /**
     * Root element name in the message namespace, and every accessor here looks up or adds
     * elements by this name.
     */
    private static final QName ACKNOWLEDGECREATEDCSBATCH$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "AcknowledgeCreateDCSBatch");
    
    
    /**
     * Gets the "AcknowledgeCreateDCSBatch" element
     */
    public AcknowledgeCreateDCSBatchType getAcknowledgeCreateDCSBatch() {
        synchronized (monitor()) {
            check_orphaned();
            AcknowledgeCreateDCSBatchType target = null;
            // Returns the first root element with this name, or null for an empty document.
            target = (AcknowledgeCreateDCSBatchType)get_store().find_element_user(ACKNOWLEDGECREATEDCSBATCH$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "AcknowledgeCreateDCSBatch" element
     */
    public void setAcknowledgeCreateDCSBatch(AcknowledgeCreateDCSBatchType acknowledgeCreateDCSBatch) {
        // Fills the existing root or creates it when it is missing, without adding a second.
        generatedSetterHelperImpl(acknowledgeCreateDCSBatch, ACKNOWLEDGECREATEDCSBATCH$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "AcknowledgeCreateDCSBatch" element
     */
    public AcknowledgeCreateDCSBatchType addNewAcknowledgeCreateDCSBatch() {
        synchronized (monitor()) {
            check_orphaned();
            AcknowledgeCreateDCSBatchType target = null;
            // Appends even when a root exists; on an empty document it yields the root that the
            // getter then returns.
            target = (AcknowledgeCreateDCSBatchType)get_store().add_element_user(ACKNOWLEDGECREATEDCSBATCH$0);
            return target;
        }
    }
}
