/*
 * Maps an acknowledge-parameters element onto the XmlBeans store: ApplicationArea, DataArea and
 * OtherInformations children plus an unqualified schemeVersionID attribute. Each method runs under
 * the store monitor and calls check_orphaned before its store access, so concurrent calls on one
 * document are serialized and detached objects fail early. Element reads take index 0 and give
 * null when absent, setters create missing elements, and addNew methods always append.
 * OtherInformations and schemeVersionID alone can be tested and removed. When the attribute is not
 * written, reads of it fall back to any schema default.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersType;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AcknowledgeDCSParametersType.
 *
 * This is a complex type.
 */
public class AcknowledgeDCSParametersTypeImpl extends XmlComplexContentImpl
		implements AcknowledgeDCSParametersType {
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiated by XmlBeans with the schema type bound to this class.
	 */
	public AcknowledgeDCSParametersTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * The $n suffixes only tell the fields apart; the element names share one namespace.
	 */
	private static final javax.xml.namespace.QName APPLICATIONAREA$0 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
	private static final javax.xml.namespace.QName DATAAREA$2 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "DataArea");
	private static final javax.xml.namespace.QName OTHERINFORMATIONS$4 = new javax.xml.namespace.QName(
			"http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
	/**
	 * An empty namespace URI, so this matches an unqualified schemeVersionID attribute.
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
			// First ApplicationArea child, or null when none is present.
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
		// Writes into the existing ApplicationArea or creates it, so repeated calls leave exactly
		// one.
		generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ApplicationArea" element
	 */
	public TransApplicationAreaType addNewApplicationArea() {
		synchronized (monitor()) {
			check_orphaned();
			TransApplicationAreaType target = null;
			// Appends even if an ApplicationArea already exists; the getter keeps returning index
			// 0.
			target = (TransApplicationAreaType) get_store().add_element_user(APPLICATIONAREA$0);
			return target;
		}
	}

	/**
	 * Gets the "DataArea" element
	 */
	public AcknowledgeDCSParametersTypeDataAreaType getDataArea() {
		synchronized (monitor()) {
			check_orphaned();
			AcknowledgeDCSParametersTypeDataAreaType target = null;
			target = (AcknowledgeDCSParametersTypeDataAreaType) get_store().find_element_user(DATAAREA$2, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "DataArea" element
	 */
	public void setDataArea(AcknowledgeDCSParametersTypeDataAreaType dataArea) {
		// Singleton set, as with ApplicationArea: create if missing, otherwise reuse the first.
		generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "DataArea" element
	 */
	public AcknowledgeDCSParametersTypeDataAreaType addNewDataArea() {
		synchronized (monitor()) {
			check_orphaned();
			AcknowledgeDCSParametersTypeDataAreaType target = null;
			target = (AcknowledgeDCSParametersTypeDataAreaType) get_store().add_element_user(DATAAREA$2);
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
			// Null here means the same as isSetOtherInformations returning false: no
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
			// Any number of OtherInformations children above zero counts, so two appends followed
			// by one unset still report true.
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
			// Only the first OtherInformations is removed; extra ones from repeated addNew calls
			// stay.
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
			// Explicitly written attribute, or null if it is absent.
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(SCHEMEVERSIONID$6);
			if (target == null) {
				// Schema default as fallback, if one is declared; in that case this returns a
				// value although isSetSchemeVersionID is false.
				target = (org.apache.xmlbeans.SimpleValue) get_default_attribute_value(SCHEMEVERSIONID$6);
			}
			if (target == null) {
				// No written value and no default.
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
			// May be null when the attribute is absent and undefaulted; check the result before
			// use.
			return target;
		}
	}

	/**
	 * True if has "schemeVersionID" attribute
	 */
	public boolean isSetSchemeVersionID() {
		synchronized (monitor()) {
			check_orphaned();
			// True only for a written attribute, never for a default.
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
			// The attribute is added only on the first set, so repeated calls overwrite a single
			// value.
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
				// Same find-or-create step, keeping the typed XML value.
				target = (org.apache.xmlbeans.XmlNormalizedString) get_store().add_attribute_user(SCHEMEVERSIONID$6);
			}
			// Assigns the given XML value to this element's attribute node.
			target.set(schemeVersionID);
		}
	}

	/**
	 * Unsets the "schemeVersionID" attribute
	 */
	public void unsetSchemeVersionID() {
		synchronized (monitor()) {
			check_orphaned();
			// After removal, reads fall back to the schema default or return null.
			get_store().remove_attribute(SCHEMEVERSIONID$6);
		}
	}
}
