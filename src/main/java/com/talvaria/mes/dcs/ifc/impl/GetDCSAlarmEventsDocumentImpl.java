/*
 * Wraps an XML document whose root element is GetDCSAlarmEvents, giving get, set and append access
 * to that root through the XMLBeans store, locked on the store's shared monitor.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument;
import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one GetDCSAlarmEvents(@http://www.talvaria.com/mes/dcs/ifc) element.
 *
 * This is a complex type.
 */
public class GetDCSAlarmEventsDocumentImpl extends XmlComplexContentImpl implements GetDCSAlarmEventsDocument
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type is passed to the base class unchanged.
     */
    public GetDCSAlarmEventsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName GETDCSALARMEVENTS$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "GetDCSAlarmEvents");


    /**
     * Gets the "GetDCSAlarmEvents" element
     */
    public GetDCSAlarmEventsType getGetDCSAlarmEvents()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetDCSAlarmEventsType target = null;
            // Returns the first GetDCSAlarmEvents root, or null when the document is still empty.
            target = (GetDCSAlarmEventsType)get_store().find_element_user(GETDCSALARMEVENTS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "GetDCSAlarmEvents" element
     */
    public void setGetDCSAlarmEvents(GetDCSAlarmEventsType getDCSAlarmEvents)
    {
        // The singleton helper kind replaces the root at index 0, adding it when absent.
        generatedSetterHelperImpl(getDCSAlarmEvents, GETDCSALARMEVENTS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "GetDCSAlarmEvents" element
     */
    public GetDCSAlarmEventsType addNewGetDCSAlarmEvents()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetDCSAlarmEventsType target = null;
            // Appends a new root without checking for an existing one, so it suits only an empty
            // document.
            target = (GetDCSAlarmEventsType)get_store().add_element_user(GETDCSALARMEVENTS$0);
            return target;
        }
    }
}
