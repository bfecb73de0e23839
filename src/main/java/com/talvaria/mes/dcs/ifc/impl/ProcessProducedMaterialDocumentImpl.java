/*
 * Represents an XML document whose root is a ProcessProducedMaterial element, giving typed access
 * to that root through the XMLBeans store. The getter returns the root's content or null. The
 * setter replaces it through the singleton setter helper. addNew creates a fresh root; apart from
 * the setter, each call runs under monitor() after check_orphaned().
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ProcessProducedMaterial(@http://www.talvaria.com/mes/dcs/ifc) element.
 * <p>
 * This is a complex type.
 */
public class ProcessProducedMaterialDocumentImpl extends XmlComplexContentImpl implements ProcessProducedMaterialDocument {
    private static final long serialVersionUID = 1L;
    
    public ProcessProducedMaterialDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The root is matched by this qualified name only; a root with the same local name in another
     * namespace is not found.
     */
    private static final QName PROCESSPRODUCEDMATERIAL$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ProcessProducedMaterial");
    /**
     * Gets the "ProcessProducedMaterial" element
     */
    public ProcessProducedMaterialType getProcessProducedMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessProducedMaterialType target = null;
            // The first match at index 0 is taken; null means the document has no root yet, as on
            // a new document before set or addNew.
            target = (ProcessProducedMaterialType)get_store().find_element_user(PROCESSPRODUCEDMATERIAL$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ProcessProducedMaterial" element
     */
    public void setProcessProducedMaterial(ProcessProducedMaterialType processProducedMaterial)
    {
        // The singleton kind reuses an existing root and adds one only when the document has none.
        generatedSetterHelperImpl(processProducedMaterial, PROCESSPRODUCEDMATERIAL$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ProcessProducedMaterial" element
     */
    public ProcessProducedMaterialType addNewProcessProducedMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessProducedMaterialType target = null;
            // On a new document this creates the root to fill in; on a document that already has
            // one it adds another rather than replacing it.
            target = (ProcessProducedMaterialType)get_store().add_element_user(PROCESSPRODUCEDMATERIAL$0);
            return target;
        }
    }
}
