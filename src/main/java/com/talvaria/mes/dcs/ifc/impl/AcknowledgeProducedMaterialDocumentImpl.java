/*
 * Gives read, replace and append access to the AcknowledgeProducedMaterial root element kept in an
 * XMLBeans store. The getter and append method take the monitor() lock and call check_orphaned()
 * first, so use of a value detached from its store fails before any lookup runs. The setter
 * delegates locking and placement to the base helper, which targets the first matching child.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AcknowledgeProducedMaterialDocumentImpl extends XmlComplexContentImpl implements AcknowledgeProducedMaterialDocument
{
    private static final long serialVersionUID = 1L;
    
    public AcknowledgeProducedMaterialDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match on namespace and local name together, so an element of the same local name in
     * another namespace is ignored.
     */
    private static final QName ACKNOWLEDGEPRODUCEDMATERIAL$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "AcknowledgeProducedMaterial");
    
    
    /**
     * Gets the "AcknowledgeProducedMaterial" element
     */
    public AcknowledgeProducedMaterialType getAcknowledgeProducedMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AcknowledgeProducedMaterialType target = null;
            // The first AcknowledgeProducedMaterial child is returned; if the store holds none,
            // the null it returns is passed straight back.
            target = (AcknowledgeProducedMaterialType)get_store().find_element_user(ACKNOWLEDGEPRODUCEDMATERIAL$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "AcknowledgeProducedMaterial" element
     */
    public void setAcknowledgeProducedMaterial(AcknowledgeProducedMaterialType acknowledgeProducedMaterial)
    {
        generatedSetterHelperImpl(acknowledgeProducedMaterial, ACKNOWLEDGEPRODUCEDMATERIAL$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "AcknowledgeProducedMaterial" element
     */
    public AcknowledgeProducedMaterialType addNewAcknowledgeProducedMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AcknowledgeProducedMaterialType target = null;
            target = (AcknowledgeProducedMaterialType)get_store().add_element_user(ACKNOWLEDGEPRODUCEDMATERIAL$0);
            return target;
        }
    }
}
