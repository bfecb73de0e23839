/*
 * Wraps a data area element that holds one ResponseCriteria child, reading, replacing or appending
 * it through the XmlBeans store. Every access holds the store monitor and first calls
 * check_orphaned, which rejects an object detached from its tree.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextDataAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeOrderContextDataAreaType.
 *
 * This is a complex type.
 */
public class AcknowledgeOrderContextDataAreaTypeImpl extends XmlComplexContentImpl
		implements AcknowledgeOrderContextDataAreaType {
	private static final long serialVersionUID = 1L;

	public AcknowledgeOrderContextDataAreaTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Lookups compare namespace and local name, so an unqualified ResponseCriteria does not match.
	 */
	private static final javax.xml.namespace.QName RESPONSECRITERIA$0 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "ResponseCriteria");

	/**
	 * Gets the "ResponseCriteria" element
	 */
	public TransResponseCriteriaType getResponseCriteria() {
		synchronized (monitor()) {
			check_orphaned();
			TransResponseCriteriaType target = null;
			// First ResponseCriteria, or null while the data area has none.
			target = (TransResponseCriteriaType) get_store().find_element_user(RESPONSECRITERIA$0, 0);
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
		// Reuses the existing ResponseCriteria or creates one, so the element count never exceeds
		// one through this call.
		generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ResponseCriteria" element
	 */
	public TransResponseCriteriaType addNewResponseCriteria() {
		synchronized (monitor()) {
			check_orphaned();
			TransResponseCriteriaType target = null;
			// Appends regardless of existing children; later gets still return the first
			// ResponseCriteria.
			target = (TransResponseCriteriaType) get_store().add_element_user(RESPONSECRITERIA$0);
			return target;
		}
	}
}
