/*
 * Wraps the document-level ProcessDCSEvent root element over an XMLBeans store, giving typed read,
 * replace and add access to it under the store lock. The object must still be attached to its
 * document for these calls to run.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ProcessDCSEventDocument;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ProcessDCSEvent(@http://www.talvaria.com/mes/dcs/ifc) element.
 *
 * This is a complex type.
 */
public class ProcessDCSEventDocumentImpl extends XmlComplexContentImpl implements ProcessDCSEventDocument
{
    private static final long serialVersionUID = 1L;

    public ProcessDCSEventDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName PROCESSDCSEVENT$0 = new QName("http://www.talvaria.com/mes/dcs/ifc","ProcessDCSEvent");


    /**
     * Gets the "ProcessDCSEvent" element
     */
    @Override
	public ProcessDCSEventType getProcessDCSEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessDCSEventType target = null;
            // Returns the first ProcessDCSEvent child as a live node, or null when the document
            // has no root element yet.
            target = (ProcessDCSEventType)get_store().find_element_user(PROCESSDCSEVENT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ProcessDCSEvent" element
     */
    @Override
	public void setProcessDCSEvent(ProcessDCSEventType processDCSEvent)
    {
        // Copies the argument into the first root element, creating it when absent.
        generatedSetterHelperImpl(processDCSEvent, PROCESSDCSEVENT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ProcessDCSEvent" element
     */
    @Override
	public ProcessDCSEventType addNewProcessDCSEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessDCSEventType target = null;
            // Adds a root element without checking for an existing one, so it belongs only on an
            // empty document.
            target = (ProcessDCSEventType)get_store().add_element_user(PROCESSDCSEVENT$0);
            return target;
        }
    }
}
