/*
 * An XML document type.
 * Localname: ProcessConsumedMaterial
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * A document containing one ProcessConsumedMaterial(@http://www.talvaria.com/mes/dcs/ifc) element.
 *
 * This is a complex type.
 */
public class ProcessConsumedMaterialDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument
{
    private static final long serialVersionUID = 1L;
    
    public ProcessConsumedMaterialDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // XMLBeans passes in the schema type when it builds the document; every accessor below
        // reaches the XML through the store that this base class holds.
        super(sType);
    }
    
    /**
     * Store lookups match both namespace and local name, so a ProcessConsumedMaterial element in
     * any other namespace is invisible to these accessors.
     */
    private static final javax.xml.namespace.QName PROCESSCONSUMEDMATERIAL$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ProcessConsumedMaterial");
    
    
    /**
     * Gets the "ProcessConsumedMaterial" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType getProcessConsumedMaterial()
    {
        // All access runs under the monitor shared by the whole XML tree, and check_orphaned first
        // refuses a bean that has been detached from its document.
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType target = null;
            target = (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType)get_store().find_element_user(PROCESSCONSUMEDMATERIAL$0, 0);
            // An absent root element yields null rather than an exception, so callers must test
            // the result before reading from it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ProcessConsumedMaterial" element
     */
    public void setProcessConsumedMaterial(com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType processConsumedMaterial)
    {
        // The singleton kind makes the helper work on index 0, replacing the existing root
        // element's content or creating the element when none exists.
        generatedSetterHelperImpl(processConsumedMaterial, PROCESSCONSUMEDMATERIAL$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ProcessConsumedMaterial" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType addNewProcessConsumedMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType target = null;
            // Appends without checking for an existing element, so calling it twice leaves two
            // roots while the getter keeps returning the first; use the setter to overwrite.
            target = (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType)get_store().add_element_user(PROCESSCONSUMEDMATERIAL$0);
            return target;
        }
    }
}
