/*
 * Holds a document whose top-level element is GetDCSBatchValues and gives typed access to that
 * element and a way to create it. Reads and creation lock monitor() and check that the object is
 * still attached before using the XMLBeans store.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one GetDCSBatchValues element.
 *
 * This is a complex type.
 */
public class GetDCSBatchValuesDocumentImpl extends XmlComplexContentImpl implements GetDCSBatchValuesDocument
{
    private static final long serialVersionUID = 1L;
    
    public GetDCSBatchValuesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The root element name must match the document's namespace and local name, or the getter
     * finds nothing.
     */
    private static final QName GETDCSBATCHVALUES$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "GetDCSBatchValues");
    
    
    /**
     * Gets the "GetDCSBatchValues" element
     */
    public GetDCSBatchValuesType getGetDCSBatchValues()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType target = null;
            // Returns null for a document in which no GetDCSBatchValues element has been created
            // yet.
            target = (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType)get_store().find_element_user(GETDCSBATCHVALUES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "GetDCSBatchValues" element
     */
    public void setGetDCSBatchValues(com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType getDCSBatchValues)
    {
        // Reuses the first root element or creates it, so the document keeps one GetDCSBatchValues
        // element.
        generatedSetterHelperImpl(getDCSBatchValues, GETDCSBATCHVALUES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "GetDCSBatchValues" element
     */
    public GetDCSBatchValuesType addNewGetDCSBatchValues()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType target = null;
            // Appends a new empty element without looking for an existing one; on a document that
            // already has one, the getter still returns the first.
            target = (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType)get_store().add_element_user(GETDCSBATCHVALUES$0);
            return target;
        }
    }
}
