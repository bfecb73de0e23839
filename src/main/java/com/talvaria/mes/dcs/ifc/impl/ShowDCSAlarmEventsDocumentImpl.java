/*
 * Wraps the document root that holds a single ShowDCSAlarmEvents element and offers get, replace
 * and append operations on it through the XmlBeans store. Every operation locks on monitor() and
 * checks that the object is still attached before it touches the store.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ShowDCSAlarmEvents element.
 *
 * This is a complex type.
 */
public class ShowDCSAlarmEventsDocumentImpl extends XmlComplexContentImpl implements ShowDCSAlarmEventsDocument {
    private static final long serialVersionUID = 1L;

    public ShowDCSAlarmEventsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Root element name, looked up at index 0; getShowDCSAlarmEvents returns null until the root
     * has been set or added.
     */
    private static final QName SHOWDCSALARMEVENTS$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ShowDCSAlarmEvents");

    /**
     * Gets the "ShowDCSAlarmEvents" element
     */
    public ShowDCSAlarmEventsType getShowDCSAlarmEvents() {
        synchronized (monitor()) {
            check_orphaned();
            ShowDCSAlarmEventsType target = null;
            target = (ShowDCSAlarmEventsType)get_store().find_element_user(SHOWDCSALARMEVENTS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ShowDCSAlarmEvents" element
     */
    public void setShowDCSAlarmEvents(final ShowDCSAlarmEventsType showDCSAlarmEvents) {
        // Replaces the root at index 0, or creates it when the document is still empty.
        generatedSetterHelperImpl(showDCSAlarmEvents, SHOWDCSALARMEVENTS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ShowDCSAlarmEvents" element
     */
    public ShowDCSAlarmEventsType addNewShowDCSAlarmEvents() {
        synchronized (monitor()) {
            check_orphaned();
            ShowDCSAlarmEventsType target = null;
            // Appends rather than replaces, so on a document that already has a root the getter
            // keeps returning the earlier one.
            target = (ShowDCSAlarmEventsType)get_store().add_element_user(SHOWDCSALARMEVENTS$0);
            return target;
        }
    }
}
