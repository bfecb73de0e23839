/*
 * Wraps the document-level ProcessCreateDCSBatch root element over an XMLBeans store, giving typed
 * read, replace and add access to it. Each call takes the store lock and refuses to run once the
 * object has been detached from its document.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchDocument;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ProcessCreateDCSBatch(@http://www.talvaria.com/mes/dcs/ifc) element.
 *
 * This is a complex type.
 */
public class ProcessCreateDCSBatchDocumentImpl extends XmlComplexContentImpl implements ProcessCreateDCSBatchDocument
{
    private static final long serialVersionUID = 1L;

    public ProcessCreateDCSBatchDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName PROCESSCREATEDCSBATCH$0 = new QName("http://www.talvaria.com/mes/dcs/ifc","ProcessCreateDCSBatch");


    /**
     * Gets the "ProcessCreateDCSBatch" element
     */
    @Override
	public ProcessCreateDCSBatchType getProcessCreateDCSBatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessCreateDCSBatchType target = null;
            // The first ProcessCreateDCSBatch child is returned as a live node, or null when the
            // document is still empty.
            target = (ProcessCreateDCSBatchType)get_store().find_element_user(PROCESSCREATEDCSBATCH$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ProcessCreateDCSBatch" element
     */
    @Override
	public void setProcessCreateDCSBatch(ProcessCreateDCSBatchType processCreateDCSBatch)
    {
        // Copies the argument into the first root element, creating one when none exists.
        generatedSetterHelperImpl(processCreateDCSBatch, PROCESSCREATEDCSBATCH$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ProcessCreateDCSBatch" element
     */
    @Override
	public ProcessCreateDCSBatchType addNewProcessCreateDCSBatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessCreateDCSBatchType target = null;
            // Adds a root element without checking for an existing one; call it only on an empty
            // document, because the getter only reads the first.
            target = (ProcessCreateDCSBatchType)get_store().add_element_user(PROCESSCREATEDCSBATCH$0);
            return target;
        }
    }
}
