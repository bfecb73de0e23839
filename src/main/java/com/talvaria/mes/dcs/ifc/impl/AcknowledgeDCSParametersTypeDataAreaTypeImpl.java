/*
 * Wraps a data area element holding one ResponseCriteria child. Through the XmlBeans store it can
 * read, replace or append that child, each step under the store monitor and after check_orphaned
 * has confirmed the object is still attached.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeDCSParametersTypeDataAreaType.
 *
 * This is a complex type.
 */
public class AcknowledgeDCSParametersTypeDataAreaTypeImpl extends XmlComplexContentImpl
		implements AcknowledgeDCSParametersTypeDataAreaType {
	private static final long serialVersionUID = 1L;

	public AcknowledgeDCSParametersTypeDataAreaTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Matched by namespace and local name together; a ResponseCriteria element in another
	 * namespace is ignored.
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
			// Returns the first ResponseCriteria, or null when the data area has none.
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
		// Reuses the first ResponseCriteria or creates it when absent, so repeated calls keep a
		// single element.
		generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ResponseCriteria" element
	 */
	public TransResponseCriteriaType addNewResponseCriteria() {
		synchronized (monitor()) {
			check_orphaned();
			TransResponseCriteriaType target = null;
			// Appends unconditionally; after a second call the getter still returns the earlier
			// element.
			target = (TransResponseCriteriaType) get_store().add_element_user(RESPONSECRITERIA$0);
			return target;
		}
	}
}
