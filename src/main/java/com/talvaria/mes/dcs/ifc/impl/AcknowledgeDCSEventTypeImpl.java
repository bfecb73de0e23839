/*
 * Maps an acknowledge-event element onto the XmlBeans store: ApplicationArea, DataArea and
 * OtherInformations children plus an unqualified schemeVersionID attribute. Every method that runs
 * here locks the store monitor and calls check_orphaned before reading or writing, so calls on one
 * document are serialized and a detached object fails early. Element getters read index 0 and
 * yield null when absent, setters create the element when missing, and addNew methods always
 * append. Only OtherInformations and the attribute can be tested and removed. The attribute
 * getters fall back to the schema default when nothing is written.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventType;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeDCSEventType.
 *
 * This is a complex type.
 */
public class AcknowledgeDCSEventTypeImpl extends XmlComplexContentImpl implements AcknowledgeDCSEventType {
	private static final long serialVersionUID = 1L;

	/**
	 * XmlBeans instantiates this with the schema type bound to the class.
	 */
	public AcknowledgeDCSEventTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * The $n suffixes are just field identifiers; all three element names share one namespace.
	 */
	private static final javax.xml.namespace.QName APPLICATIONAREA$0 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
	private static final javax.xml.namespace.QName DATAAREA$2 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "DataArea");
	private static final javax.xml.namespace.QName OTHERINFORMATIONS$4 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
	/**
	 * An empty namespace means this matches only an unqualified schemeVersionID attribute on this
	 * element.
	 */
	private static final javax.xml.namespace.QName SCHEMEVERSIONID$6 = new javax.xml.namespace.QName(
			"", "schemeVersionID");

	/**
	 * Gets the "ApplicationArea" element
	 */
	public TransApplicationAreaType getApplicationArea() {
		synchronized (monitor()) {
			check_orphaned();
			TransApplicationAreaType target = null;
			// The first ApplicationArea child, or null if none has been added or parsed.
			target = (TransApplicationAreaType) get_store().find_element_user(APPLICATIONAREA$0, 0);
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
		// Reuses the first ApplicationArea if present and creates it otherwise, so no duplicates
		// arise from repeated calls.
		generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ApplicationArea" element
	 */
	public TransApplicationAreaType addNewApplicationArea() {
		synchronized (monitor()) {
			check_orphaned();
			TransApplicationAreaType target = null;
			// Appends a fresh child even when one exists; get keeps returning the first.
			target = (TransApplicationAreaType) get_store().add_element_user(APPLICATIONAREA$0);
			return target;
		}
	}

	/**
	 * Gets the "DataArea" element
	 */
	public AcknowledgeDCSEventTypeDataAreaType getDataArea() {
		synchronized (monitor()) {
			check_orphaned();
			AcknowledgeDCSEventTypeDataAreaType target = null;
			target = (AcknowledgeDCSEventTypeDataAreaType) get_store().find_element_user(DATAAREA$2, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "DataArea" element
	 */
	public void setDataArea(AcknowledgeDCSEventTypeDataAreaType dataArea) {
		// Same singleton behaviour as setApplicationArea, applied to DataArea.
		generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "DataArea" element
	 */
	public AcknowledgeDCSEventTypeDataAreaType addNewDataArea() {
		synchronized (monitor()) {
			check_orphaned();
			AcknowledgeDCSEventTypeDataAreaType target = null;
			target = (AcknowledgeDCSEventTypeDataAreaType) get_store().add_element_user(DATAAREA$2);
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
			// A null result and isSetOtherInformations returning false both mean that no
			// OtherInformations child exists.
			target = (OtherInformationsType) get_store().find_element_user(OTHERINFORMATIONS$4, 0);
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
			// Counts every OtherInformations child, so after two appends and one unset this still
			// returns true.
			return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
		}
	}

	/**
	 * Sets the "OtherInformations" element
	 */
	public void setOtherInformations(OtherInformationsType otherInformations) {
		generatedSetterHelperImpl(otherInformations, OTHERINFORMATIONS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "OtherInformations" element
	 */
	public OtherInformationsType addNewOtherInformations() {
		synchronized (monitor()) {
			check_orphaned();
			OtherInformationsType target = null;
			target = (OtherInformationsType) get_store().add_element_user(OTHERINFORMATIONS$4);
			return target;
		}
	}

	/**
	 * Unsets the "OtherInformations" element
	 */
	public void unsetOtherInformations() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the element at index 0; any later OtherInformations appended by
			// repeated addNew calls remain.
			get_store().remove_element(OTHERINFORMATIONS$4, 0);
		}
	}

	/**
	 * Gets the "schemeVersionID" attribute
	 */
	public java.lang.String getSchemeVersionID() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The attribute as written on this element, or null when it is not present.
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(SCHEMEVERSIONID$6);
			if (target == null) {
				// Falls back to the schema-declared default, if there is one: with the attribute
				// absent and a default declared, this returns the default while
				// isSetSchemeVersionID returns false.
				target = (org.apache.xmlbeans.SimpleValue) get_default_attribute_value(SCHEMEVERSIONID$6);
			}
			if (target == null) {
				// Neither written nor defaulted.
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
			target = (org.apache.xmlbeans.XmlNormalizedString) get_store().find_attribute_user(SCHEMEVERSIONID$6);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlNormalizedString) get_default_attribute_value(SCHEMEVERSIONID$6);
			}
			// Can be null when the attribute is absent and has no default, so callers must check
			// the result before use.
			return target;
		}
	}

	/**
	 * True if has "schemeVersionID" attribute
	 */
	public boolean isSetSchemeVersionID() {
		synchronized (monitor()) {
			check_orphaned();
			// Reports only an explicitly written attribute; a schema default does not count.
			return get_store().find_attribute_user(SCHEMEVERSIONID$6) != null;
		}
	}

	/**
	 * Sets the "schemeVersionID" attribute
	 */
	public void setSchemeVersionID(java.lang.String schemeVersionID) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(SCHEMEVERSIONID$6);
			// Created only on the first set, so later calls overwrite the one attribute instead of
			// adding another.
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(SCHEMEVERSIONID$6);
			}
			target.setStringValue(schemeVersionID);
		}
	}

	/**
	 * Sets (as xml) the "schemeVersionID" attribute
	 */
	public void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlNormalizedString target = null;
			target = (org.apache.xmlbeans.XmlNormalizedString) get_store().find_attribute_user(SCHEMEVERSIONID$6);
			if (target == null) {
				// Same find-or-create step as setSchemeVersionID, but keeps the typed XML value.
				target = (org.apache.xmlbeans.XmlNormalizedString) get_store().add_attribute_user(SCHEMEVERSIONID$6);
			}
			// Assigns the given XML value to the attribute node owned by this element.
			target.set(schemeVersionID);
		}
	}

	/**
	 * Unsets the "schemeVersionID" attribute
	 */
	public void unsetSchemeVersionID() {
		synchronized (monitor()) {
			check_orphaned();
			// Afterwards getSchemeVersionID falls back to the schema default again, or returns
			// null if there is none.
			get_store().remove_attribute(SCHEMEVERSIONID$6);
		}
	}
}
