/*
 * Wraps the top-level document that holds a single ShowBatchInformation root element, giving get,
 * set and addNew access to it through the XmlBeans store under the shared monitor.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ShowBatchInformation element.
 * <p>
 * This is a complex type.
 */
public class ShowBatchInformationDocumentImpl extends XmlComplexContentImpl implements ShowBatchInformationDocument
{
    private static final long serialVersionUID = 1L;

    public ShowBatchInformationDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name of the root element; lookups match on namespace and local name, so this must
     * agree with the document's root.
     */
    private static final QName SHOWBATCHINFORMATION$0 = new QName("http://www.talvaria.com/mes/dcs/ifc",
            "ShowBatchInformation");

    /**
     * Gets the "ShowBatchInformation" element
     */
    public ShowBatchInformationType getShowBatchInformation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ShowBatchInformationType target = null;
            // Reads the root at index 0; a document without a root yet returns null.
            target = (ShowBatchInformationType) get_store().find_element_user(SHOWBATCHINFORMATION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ShowBatchInformation" element
     */
    public void setShowBatchInformation(ShowBatchInformationType showBatchInformation)
    {
        // Singleton helper mode targets the root at index 0, creating it when missing.
        generatedSetterHelperImpl(showBatchInformation, SHOWBATCHINFORMATION$0, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ShowBatchInformation" element
     */
    public ShowBatchInformationType addNewShowBatchInformation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ShowBatchInformationType target = null;
            // Appends a root element; meant for a document that has none, since the getter only
            // sees the first.
            target = (ShowBatchInformationType) get_store().add_element_user(SHOWBATCHINFORMATION$0);
            return target;
        }
    }
}
