/*
 * Holds the DataArea of an AcknowledgeConsumedMaterial message, which carries a ResponseCriteria
 * child in the message namespace. Reads, replacements and appends of that child each run under the
 * object's monitor after a check that the object is still attached to its tree.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeConsumedMaterialType_._DataArea_Type.
 *
 * This is a complex type.
 */
public class AcknowledgeConsumedMaterialTypeDataAreaTypeImpl extends XmlComplexContentImpl implements AcknowledgeConsumedMaterialTypeDataAreaType {
    private static final long serialVersionUID = 1L;
    
    public AcknowledgeConsumedMaterialTypeDataAreaTypeImpl(SchemaType sType) {
        super(sType);
    }
    
    private static final QName RESPONSECRITERIA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ResponseCriteria");
    
    
    /**
     * Gets the "ResponseCriteria" element
     */
    public TransResponseCriteriaType getResponseCriteria() {
        synchronized (monitor()) {
            check_orphaned();
            TransResponseCriteriaType target = null;
            // Returns the first ResponseCriteria child, or null when none exists.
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
        // Overwrites the first ResponseCriteria child and creates it when absent, so repeated
        // calls never add siblings.
        generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    public TransResponseCriteriaType addNewResponseCriteria() {
        synchronized (monitor()) {
            check_orphaned();
            TransResponseCriteriaType target = null;
            // Always appends, so unlike the setter it adds another child even when one exists, and
            // the getter keeps returning the first.
            target = (TransResponseCriteriaType)get_store().add_element_user(RESPONSECRITERIA$0);
            return target;
        }
    }
}
