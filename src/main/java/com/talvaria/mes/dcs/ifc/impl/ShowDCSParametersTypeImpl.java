package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ShowDCSParametersTypeImpl extends XmlComplexContentImpl implements ShowDCSParametersType {
	private static final long serialVersionUID = 1L;

	/**
	 * The schema type given here is passed to the base class, which uses it to type the node's
	 * contents.
	 */
	public ShowDCSParametersTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Children are looked up by namespace and local name together, so only elements in the ifc
	 * namespace are matched.
	 */
	private static final QName APPLICATIONAREA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", //$NON-NLS-1$
			"ApplicationArea"); //$NON-NLS-1$
	private static final QName DATAAREA$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", //$NON-NLS-1$
			"DataArea"); //$NON-NLS-1$
	private static final QName OTHERINFORMATIONS$4 = new QName("http://www.talvaria.com/mes/dcs/ifc", //$NON-NLS-1$
			"OtherInformations"); //$NON-NLS-1$
	/**
	 * The empty namespace URI means schemeVersionID is looked up as an unqualified attribute on
	 * the element.
	 */
	private static final QName SCHEMEVERSIONID$6 = new QName("", //$NON-NLS-1$
			"schemeVersionID"); //$NON-NLS-1$

	/**
	 * Gets the "ApplicationArea" element
	 */
	public TransApplicationAreaType getApplicationArea() {
		// The monitor() block keeps this read from interleaving with writes through other
		// synchronized accessors of the same object.
		synchronized (monitor()) {
			// check_orphaned() throws if this object no longer belongs to a document, so no access
			// reaches a detached node.
			check_orphaned();
			TransApplicationAreaType target = null;
			// The first ApplicationArea child is fetched; none present gives null, which the
			// method returns unchanged.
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
		// generatedSetterHelperImpl is told to fill the single ApplicationArea slot at index 0
		// rather than add one more.
		generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ApplicationArea" element
	 */
	public TransApplicationAreaType addNewApplicationArea() {
		synchronized (monitor()) {
			check_orphaned();
			TransApplicationAreaType target = null;
			// Appending happens even when ApplicationArea already exists, which would leave two
			// such children.
			target = (TransApplicationAreaType) get_store().add_element_user(APPLICATIONAREA$0);
			return target;
		}
	}

	/**
	 * Gets the "DataArea" element
	 */
	public ShowDCSParametersDataAreaType getDataArea() {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersDataAreaType target = null;
			// A null DataArea means the child is missing; addNewDataArea creates an empty one to
			// fill.
			target = (ShowDCSParametersDataAreaType) get_store().find_element_user(DATAAREA$2, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "DataArea" element
	 */
	public void setDataArea(ShowDCSParametersDataAreaType dataArea) {
		generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "DataArea" element
	 */
	public ShowDCSParametersDataAreaType addNewDataArea() {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersDataAreaType target = null;
			target = (ShowDCSParametersDataAreaType) get_store().add_element_user(DATAAREA$2);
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
			// True as soon as at least one OtherInformations child exists; a count of zero gives
			// false.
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
			// Only index 0 is removed; check isSetOtherInformations first to know a child is
			// there.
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
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(SCHEMEVERSIONID$6);
			if (target == null) {
				// Reached only when no attribute is written on the element; the schema default
				// then applies, and with no default the next check returns null.
				target = (org.apache.xmlbeans.SimpleValue) get_default_attribute_value(SCHEMEVERSIONID$6);
			}
			if (target == null) {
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
				// Follows the same attribute-then-default order as the string getter, returning
				// the typed node or null.
				target = (org.apache.xmlbeans.XmlNormalizedString) get_default_attribute_value(SCHEMEVERSIONID$6);
			}
			return target;
		}
	}

	/**
	 * True if has "schemeVersionID" attribute
	 */
	public boolean isSetSchemeVersionID() {
		synchronized (monitor()) {
			check_orphaned();
			// Defaults are not counted: only an attribute written on the element makes this true.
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
			if (target == null) {
				// Creating the attribute when missing guarantees the following setStringValue has
				// a node to write to.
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
				target = (org.apache.xmlbeans.XmlNormalizedString) get_store().add_attribute_user(SCHEMEVERSIONID$6);
			}
			// The value is written as an XmlNormalizedString through set(), not through its string
			// form.
			target.set(schemeVersionID);
		}
	}

	/**
	 * Unsets the "schemeVersionID" attribute
	 */
	public void unsetSchemeVersionID() {
		synchronized (monitor()) {
			check_orphaned();
			// Once removed, the attribute reads back as the schema default, and
			// isSetSchemeVersionID turns false.
			get_store().remove_attribute(SCHEMEVERSIONID$6);
		}
	}
}
