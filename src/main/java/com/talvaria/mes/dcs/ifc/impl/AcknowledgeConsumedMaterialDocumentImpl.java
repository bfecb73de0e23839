/*
 * Wraps a document whose single top-level element is AcknowledgeConsumedMaterial in the message
 * namespace, exposing that root as a typed AcknowledgeConsumedMaterialType. Each accessor locks
 * the object's monitor and checks that the object is still attached to its tree before reading or
 * writing the backing store by element name.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeConsumedMaterial.
 *
 * This is a complex type.
 */
public class AcknowledgeConsumedMaterialDocumentImpl extends XmlComplexContentImpl implements AcknowledgeConsumedMaterialDocument {
    private static final long serialVersionUID = 1L;
    
    /**
     * Binds this instance to its schema type, which the store consults for element types and
     * defaults.
     */
    public AcknowledgeConsumedMaterialDocumentImpl(SchemaType sType) {
        super(sType);
    }
    
    private static final QName ACKNOWLEDGECONSUMEDMATERIAL$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "AcknowledgeConsumedMaterial");
    
    
    /**
     * Gets the "AcknowledgeConsumedMaterial" element
     */
    public AcknowledgeConsumedMaterialType getAcknowledgeConsumedMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            AcknowledgeConsumedMaterialType target = null;
            // Index 0 selects the first matching child, and the result is null when the element is
            // absent.
            target = (AcknowledgeConsumedMaterialType)get_store().find_element_user(ACKNOWLEDGECONSUMEDMATERIAL$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "AcknowledgeConsumedMaterial" element
     */
    public void setAcknowledgeConsumedMaterial(AcknowledgeConsumedMaterialType acknowledgeConsumedMaterial) {
        // Finds the first root element or creates it, then sets its contents from the argument.
        generatedSetterHelperImpl(acknowledgeConsumedMaterial, ACKNOWLEDGECONSUMEDMATERIAL$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "AcknowledgeConsumedMaterial" element
     */
    public AcknowledgeConsumedMaterialType addNewAcknowledgeConsumedMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            AcknowledgeConsumedMaterialType target = null;
            // Appends without looking for an existing root, so two calls leave two children and
            // the getter still returns the first.
            target = (AcknowledgeConsumedMaterialType)get_store().add_element_user(ACKNOWLEDGECONSUMEDMATERIAL$0);
            return target;
        }
    }
}
