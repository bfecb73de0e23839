/*
 * Wraps a data area element holding one ResponseCriteria child, and reads, replaces or appends
 * that child through the XmlBeans store while holding its monitor. Detached instances are rejected
 * by check_orphaned before any store access.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeDCSEventTypeDataAreaType.
 *
 * This is a complex type.
 */
public class AcknowledgeDCSEventTypeDataAreaTypeImpl extends XmlComplexContentImpl
		implements AcknowledgeDCSEventTypeDataAreaType {
	private static final long serialVersionUID = 1L;

	public AcknowledgeDCSEventTypeDataAreaTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Children are matched by both namespace and local name, so a ResponseCriteria element in
	 * another namespace or with no namespace is not found.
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
			// Index 0 is the first match; null when the data area has no ResponseCriteria yet.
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
		// The singleton kind writes into the first ResponseCriteria or creates one when none
		// exists, so repeated calls do not grow the element list.
		generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ResponseCriteria" element
	 */
	public TransResponseCriteriaType addNewResponseCriteria() {
		synchronized (monitor()) {
			check_orphaned();
			TransResponseCriteriaType target = null;
			// This always appends; after two calls getResponseCriteria still returns the first
			// element, not the new one.
			target = (TransResponseCriteriaType) get_store().add_element_user(RESPONSECRITERIA$0);
			return target;
		}
	}
}
