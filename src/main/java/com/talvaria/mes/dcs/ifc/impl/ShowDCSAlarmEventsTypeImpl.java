/*
 * Wraps the top-level alarm-events message and gives typed access to three child elements (an
 * application area, a data area and an extra-information element) and to a schemeVersionID
 * attribute. The element accessors share one pattern: under the monitor() lock, check that the
 * object is still attached, then find, replace, append or remove the child at index 0 by its
 * qualified name. The attribute has two views: plain String accessors through SimpleValue, and
 * xget/xset accessors that keep the XmlNormalizedString type. Only the OtherInformations element
 * and the attribute can be tested for presence and removed.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNormalizedString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ShowDCSAlarmEventsType.
 *
 * This is a complex type.
 */
public class ShowDCSAlarmEventsTypeImpl extends XmlComplexContentImpl implements ShowDCSAlarmEventsType {
    private static final long serialVersionUID = 1L;

    public ShowDCSAlarmEventsTypeImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName APPLICATIONAREA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ApplicationArea");
    private static final QName DATAAREA$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "DataArea");
    /**
     * Unlike the first two children, this element also gets isSet and unset accessors, besides
     * get, set and addNew.
     */
    private static final QName OTHERINFORMATIONS$4 = new QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformations");
    /**
     * Attribute name shared by all six schemeVersionID accessors.
     */
    private static final QName SCHEMEVERSIONID$6 = new QName("", "schemeVersionID");

    /**
     * Gets the "ApplicationArea" element
     */
    public TransApplicationAreaType getApplicationArea() {
        synchronized (monitor()) {
            check_orphaned();
            TransApplicationAreaType target = null;
            target = (TransApplicationAreaType)get_store().find_element_user(APPLICATIONAREA$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ApplicationArea" element
     */
    public void setApplicationArea(final TransApplicationAreaType applicationArea) {
        // Singleton setter helper: overwrites the ApplicationArea at index 0 or creates it when
        // absent.
        generatedSetterHelperImpl(applicationArea, APPLICATIONAREA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    public TransApplicationAreaType addNewApplicationArea() {
        synchronized (monitor()) {
            check_orphaned();
            TransApplicationAreaType target = null;
            // Appends, so repeated calls stack extra ApplicationArea children that
            // getApplicationArea never reaches.
            target = (TransApplicationAreaType)get_store().add_element_user(APPLICATIONAREA$0);
            return target;
        }
    }

    /**
     * Gets the "DataArea" element
     */
    public ShowDCSAlarmEventsDataAreaType getDataArea() {
        synchronized (monitor()) {
            check_orphaned();
            ShowDCSAlarmEventsDataAreaType target = null;
            target = (ShowDCSAlarmEventsDataAreaType)get_store().find_element_user(DATAAREA$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "DataArea" element
     */
    public void setDataArea(final ShowDCSAlarmEventsDataAreaType dataArea) {
        generatedSetterHelperImpl(dataArea, DATAAREA$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "DataArea" element
     */
    public ShowDCSAlarmEventsDataAreaType addNewDataArea() {
        synchronized (monitor()) {
            check_orphaned();
            ShowDCSAlarmEventsDataAreaType target = null;
            target = (ShowDCSAlarmEventsDataAreaType)get_store().add_element_user(DATAAREA$2);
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
            target = (OtherInformationsType)get_store().find_element_user(OTHERINFORMATIONS$4, 0);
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
            // Counts the children instead of fetching one, so it reports true when at least one
            // OtherInformations child exists, including one just appended and still empty.
            return get_store().count_elements(OTHERINFORMATIONS$4) != 0;
        }
    }

    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(final OtherInformationsType otherInformations) {
        generatedSetterHelperImpl(otherInformations, OTHERINFORMATIONS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    public OtherInformationsType addNewOtherInformations() {
        synchronized (monitor()) {
            check_orphaned();
            OtherInformationsType target = null;
            // A second call adds a second OtherInformations child, while get, set and unset only
            // touch the first.
            target = (OtherInformationsType)get_store().add_element_user(OTHERINFORMATIONS$4);
            return target;
        }
    }

    /**
     * Unsets the "OtherInformations" element
     */
    public void unsetOtherInformations() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the child at index 0; any later ones added by repeated addNew calls
            // stay.
            get_store().remove_element(OTHERINFORMATIONS$4, 0);
        }
    }

    /**
     * Gets the "schemeVersionID" attribute
     */
    public String getSchemeVersionID() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // When the instance carries no attribute, the value falls back to the schema default,
            // so the getter can return non-null while isSetSchemeVersionID returns false.
            target = (SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null) {
                target = (SimpleValue)get_default_attribute_value(SCHEMEVERSIONID$6);
            }
            // With neither a stored attribute nor a schema default, the String getter returns
            // null.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    public XmlNormalizedString xgetSchemeVersionID() {
        synchronized (monitor()) {
            check_orphaned();
            XmlNormalizedString target = null;
            target = (XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null) {
                // Same default fallback as the String getter, but it returns the typed value,
                // which stays null when no default exists either.
                target = (XmlNormalizedString)get_default_attribute_value(SCHEMEVERSIONID$6);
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
            // Tests only the stored attribute and ignores any schema default, so it tells whether
            // the instance itself carries schemeVersionID.
            return get_store().find_attribute_user(SCHEMEVERSIONID$6) != null;
        }
    }

    /**
     * Sets the "schemeVersionID" attribute
     */
    public void setSchemeVersionID(final String schemeVersionID) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            // Creates the attribute on first use so the following setStringValue has a target;
            // later calls overwrite the stored value.
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            target.setStringValue(schemeVersionID);
        }
    }

    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    public void xsetSchemeVersionID(final XmlNormalizedString schemeVersionID) {
        synchronized (monitor()) {
            check_orphaned();
            XmlNormalizedString target = null;
            target = (XmlNormalizedString)get_store().find_attribute_user(SCHEMEVERSIONID$6);
            if (target == null) {
                // Same find-or-create step as the String setter, so both setters write the same
                // attribute node.
                target = (XmlNormalizedString)get_store().add_attribute_user(SCHEMEVERSIONID$6);
            }
            target.set(schemeVersionID);
        }
    }

    /**
     * Unsets the "schemeVersionID" attribute
     */
    public void unsetSchemeVersionID() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getters fall back to the schema default again, if one exists.
            get_store().remove_attribute(SCHEMEVERSIONID$6);
        }
    }
}
