/*
 * Gives read, replace and append access to the single AcknowledgeOrderContext root element held in
 * an XMLBeans store. The getter and the append method lock monitor() and call check_orphaned()
 * before touching get_store(), so a value cut off from its store fails at once instead of working
 * on stale data. The setter hands both the locking and the lookup to the base helper.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AcknowledgeOrderContextDocumentImpl extends XmlComplexContentImpl implements AcknowledgeOrderContextDocument
{
    private static final long serialVersionUID = 1L;
    
    public AcknowledgeOrderContextDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Children are matched by this namespace-qualified name, so an AcknowledgeOrderContext element
     * in any other namespace is not found.
     */
    private static final QName ACKNOWLEDGEORDERCONTEXT$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "AcknowledgeOrderContext");
    
    
    /**
     * Gets the "AcknowledgeOrderContext" element
     */
    public AcknowledgeOrderContextType getAcknowledgeOrderContext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AcknowledgeOrderContextType target = null;
            // Index 0 selects the first matching child; when none exists the store gives null,
            // which goes back to the caller as is.
            target = (AcknowledgeOrderContextType)get_store().find_element_user(ACKNOWLEDGEORDERCONTEXT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "AcknowledgeOrderContext" element
     */
    public void setAcknowledgeOrderContext(AcknowledgeOrderContextType acknowledgeOrderContext)
    {
        generatedSetterHelperImpl(acknowledgeOrderContext, ACKNOWLEDGEORDERCONTEXT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "AcknowledgeOrderContext" element
     */
    public AcknowledgeOrderContextType addNewAcknowledgeOrderContext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AcknowledgeOrderContextType target = null;
            target = (AcknowledgeOrderContextType)get_store().add_element_user(ACKNOWLEDGEORDERCONTEXT$0);
            return target;
        }
    }
}
