/*
 * Wraps the data area of a produced-material acknowledgement, whose only child is
 * ResponseCriteria, in an XMLBeans store. Reads and appends lock monitor() and check for orphaning
 * before calling get_store(); the setter leaves both steps to the base helper.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AcknowledgeProducedMaterialTypeDataAreaTypeImpl extends XmlComplexContentImpl implements AcknowledgeProducedMaterialTypeDataAreaType
{
    private static final long serialVersionUID = 1L;
    
    public AcknowledgeProducedMaterialTypeDataAreaTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified in the ifc namespace, so only ResponseCriteria elements from that namespace are
     * matched.
     */
    private static final QName RESPONSECRITERIA$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ResponseCriteria");
    
    
    /**
     * Gets the "ResponseCriteria" element
     */
    public TransResponseCriteriaType getResponseCriteria()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransResponseCriteriaType target = null;
            target = (TransResponseCriteriaType)get_store().find_element_user(RESPONSECRITERIA$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ResponseCriteria" element
     */
    public void setResponseCriteria(TransResponseCriteriaType responseCriteria)
    {
        // The singleton kind aims at the child at index 0, so a second call replaces the first
        // ResponseCriteria instead of adding another.
        generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    public TransResponseCriteriaType addNewResponseCriteria()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TransResponseCriteriaType target = null;
            target = (TransResponseCriteriaType)get_store().add_element_user(RESPONSECRITERIA$0);
            return target;
        }
    }
}
