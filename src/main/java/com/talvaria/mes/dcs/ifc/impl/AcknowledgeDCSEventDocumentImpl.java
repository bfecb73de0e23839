/*
 * Binds a document whose root is a single AcknowledgeDCSEvent element to the XmlBeans store,
 * giving typed read, replace and append access to that root. Each accessor locks the store monitor
 * first, so threads sharing one document take turns. check_orphaned then rejects an object that
 * has been detached from its tree before the store is touched.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one AcknowledgeDCSEvent element.
 *
 * This is a complex type.
 */
public class AcknowledgeDCSEventDocumentImpl extends XmlComplexContentImpl implements AcknowledgeDCSEventDocument {
	private static final long serialVersionUID = 1L;

	/**
	 * The XmlBeans type system calls this with the schema type bound to this class.
	 */
	public AcknowledgeDCSEventDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final javax.xml.namespace.QName ACKNOWLEDGEDCSEVENT$0 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "AcknowledgeDCSEvent");

	/**
	 * Gets the "AcknowledgeDCSEvent" element
	 */
	public AcknowledgeDCSEventType getAcknowledgeDCSEvent() {
		synchronized (monitor()) {
			check_orphaned();
			AcknowledgeDCSEventType target = null;
			// Looks up the first child with this qualified name; null means the document has no
			// root yet, as in a freshly created empty document.
			target = (AcknowledgeDCSEventType) get_store().find_element_user(ACKNOWLEDGEDCSEVENT$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "AcknowledgeDCSEvent" element
	 */
	public void setAcknowledgeDCSEvent(AcknowledgeDCSEventType acknowledgeDCSEvent) {
		// The singleton kind writes into the existing root or creates it when absent, so repeated
		// calls never add a second root.
		generatedSetterHelperImpl(acknowledgeDCSEvent, ACKNOWLEDGEDCSEVENT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "AcknowledgeDCSEvent" element
	 */
	public AcknowledgeDCSEventType addNewAcknowledgeDCSEvent() {
		synchronized (monitor()) {
			check_orphaned();
			AcknowledgeDCSEventType target = null;
			// Appends rather than replaces: called on a document that already has a root, it adds
			// a second element, and getAcknowledgeDCSEvent still returns the first.
			target = (AcknowledgeDCSEventType) get_store().add_element_user(ACKNOWLEDGEDCSEVENT$0);
			return target;
		}
	}
}
