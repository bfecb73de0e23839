/*
 * Wraps one data-area XML element and gives typed access to its two child elements: a
 * response-criteria element and an events element, each kept at position 0 under its qualified
 * name. Each accessor takes the shared lock from monitor(), checks that the object is still
 * attached to its document, and only then reads or changes the underlying XmlBeans store, so calls
 * on the same document from several threads run one at a time. Getters return null when the child
 * is absent, setters replace or create the single child, and the addNew methods append a fresh
 * empty child.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.EventsType;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ShowDCSAlarmEventsDataAreaType.
 *
 * This is a complex type.
 */
public class ShowDCSAlarmEventsDataAreaTypeImpl extends XmlComplexContentImpl implements ShowDCSAlarmEventsDataAreaType {
    private static final long serialVersionUID = 1L;

    public ShowDCSAlarmEventsDataAreaTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The store finds the children by these qualified names, so a name that does not match the
     * instance document makes the getters return null.
     */
    private static final QName RESPONSECRITERIA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ResponseCriteria");
    private static final QName EVENTS$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Events");

    /**
     * Gets the "ResponseCriteria" element
     */
    public TransResponseCriteriaType getResponseCriteria() {
        synchronized (monitor()) {
            check_orphaned();
            TransResponseCriteriaType target = null;
            target = (TransResponseCriteriaType)get_store().find_element_user(RESPONSECRITERIA$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ResponseCriteria" element
     */
    public void setResponseCriteria(final TransResponseCriteriaType responseCriteria) {
        // Delegates to the XmlBeans singleton setter helper, which overwrites the existing child
        // at index 0 or creates one when there is none.
        generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    public TransResponseCriteriaType addNewResponseCriteria() {
        synchronized (monitor()) {
            check_orphaned();
            TransResponseCriteriaType target = null;
            // add_element_user appends, so calling this when a ResponseCriteria already exists
            // leaves two of them, and getResponseCriteria still returns the first.
            target = (TransResponseCriteriaType)get_store().add_element_user(RESPONSECRITERIA$0);
            return target;
        }
    }

    /**
     * Gets the "Events" element
     */
    public EventsType getEvents() {
        synchronized (monitor()) {
            check_orphaned();
            EventsType target = null;
            target = (EventsType)get_store().find_element_user(EVENTS$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "Events" element
     */
    public void setEvents(final EventsType events) {
        generatedSetterHelperImpl(events, EVENTS$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "Events" element
     */
    public EventsType addNewEvents() {
        synchronized (monitor()) {
            check_orphaned();
            EventsType target = null;
            // Appends as well, so a second call leaves getEvents and setEvents working on the
            // earlier Events child at index 0.
            target = (EventsType)get_store().add_element_user(EVENTS$2);
            return target;
        }
    }
}
