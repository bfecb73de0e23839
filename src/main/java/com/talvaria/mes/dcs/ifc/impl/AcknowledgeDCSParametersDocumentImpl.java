/*
 * Binds a document whose root is a single AcknowledgeDCSParameters element to the XmlBeans store,
 * with typed get, replace and append of that root. Each accessor holds the store monitor while it
 * runs. check_orphaned refuses work on an object already detached from its tree.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one AcknowledgeDCSParameters element.
 *
 * This is a complex type.
 */
public class AcknowledgeDCSParametersDocumentImpl extends XmlComplexContentImpl
		implements AcknowledgeDCSParametersDocument {
	private static final long serialVersionUID = 1L;

	/**
	 * XmlBeans constructs this with the schema type bound to the class.
	 */
	public AcknowledgeDCSParametersDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final javax.xml.namespace.QName ACKNOWLEDGEDCSPARAMETERS$0 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "AcknowledgeDCSParameters");

	/**
	 * Gets the "AcknowledgeDCSParameters" element
	 */
	public AcknowledgeDCSParametersType getAcknowledgeDCSParameters() {
		synchronized (monitor()) {
			check_orphaned();
			AcknowledgeDCSParametersType target = null;
			// First matching root, or null for a document that has no AcknowledgeDCSParameters
			// element yet.
			target = (AcknowledgeDCSParametersType) get_store().find_element_user(ACKNOWLEDGEDCSPARAMETERS$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "AcknowledgeDCSParameters" element
	 */
	public void setAcknowledgeDCSParameters(AcknowledgeDCSParametersType acknowledgeDCSParameters) {
		// The singleton kind fills the existing root or creates it, never adding a second one.
		generatedSetterHelperImpl(acknowledgeDCSParameters, ACKNOWLEDGEDCSPARAMETERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "AcknowledgeDCSParameters" element
	 */
	public AcknowledgeDCSParametersType addNewAcknowledgeDCSParameters() {
		synchronized (monitor()) {
			check_orphaned();
			AcknowledgeDCSParametersType target = null;
			// Always appends, so a second call leaves two roots and the getter still sees only the
			// first.
			target = (AcknowledgeDCSParametersType) get_store().add_element_user(ACKNOWLEDGEDCSPARAMETERS$0);
			return target;
		}
	}
}
