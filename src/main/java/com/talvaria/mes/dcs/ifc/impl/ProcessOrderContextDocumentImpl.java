/*
 * Acts as the document root holding one ProcessOrderContext element, with typed get, set and add
 * access through the XML store under the document's monitor. The getter reads the first
 * ProcessOrderContext child and returns null when there is none.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * A document containing one ProcessOrderContext element.
 *
 * This is a complex type.
 */
public class ProcessOrderContextDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument
{
    private static final long serialVersionUID = 1L;
    
    public ProcessOrderContextDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName PROCESSORDERCONTEXT$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ProcessOrderContext");
    
    
    /**
     * Gets the "ProcessOrderContext" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessOrderContextType getProcessOrderContext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessOrderContextType target = null;
            // Only index 0 is read; extra same-named children are ignored.
            target = (com.talvaria.mes.dcs.ifc.ProcessOrderContextType)get_store().find_element_user(PROCESSORDERCONTEXT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ProcessOrderContext" element
     */
    public void setProcessOrderContext(com.talvaria.mes.dcs.ifc.ProcessOrderContextType processOrderContext)
    {
        // Writes into the existing first ProcessOrderContext or creates it, so repeated calls
        // overwrite.
        generatedSetterHelperImpl(processOrderContext, PROCESSORDERCONTEXT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ProcessOrderContext" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessOrderContextType addNewProcessOrderContext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessOrderContextType target = null;
            // Adds another ProcessOrderContext even if one exists, leaving the getter on the
            // first.
            target = (com.talvaria.mes.dcs.ifc.ProcessOrderContextType)get_store().add_element_user(PROCESSORDERCONTEXT$0);
            return target;
        }
    }
}
