/*
 * Wraps a document whose content is one GetBatchInformation element in the service namespace. The
 * getter reads the first such element. The setter writes into it through the library's singleton
 * helper. addNewGetBatchInformation appends a fresh empty element for the caller to fill in.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML GetBatchInformation.
 *
 * This is a complex type.
 */
public class GetBatchInformationDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.GetBatchInformationDocument
{
    private static final long serialVersionUID = 1L;
    
    public GetBatchInformationDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName GETBATCHINFORMATION$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "GetBatchInformation");
    
    /**
     * Gets the "GetBatchInformation" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.GetBatchInformationType getGetBatchInformation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetBatchInformationType target = null;
            // Only index 0 is read; when the element is absent the result is null.
            target = (com.talvaria.mes.dcs.ifc.GetBatchInformationType)get_store().find_element_user(GETBATCHINFORMATION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "GetBatchInformation" element
     */
    @Override
    public void setGetBatchInformation(com.talvaria.mes.dcs.ifc.GetBatchInformationType getBatchInformation)
    {
        // The singleton helper writes into the first GetBatchInformation element and adds one when
        // none exists, so repeated calls replace its content rather than adding elements.
        generatedSetterHelperImpl(getBatchInformation, GETBATCHINFORMATION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "GetBatchInformation" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.GetBatchInformationType addNewGetBatchInformation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetBatchInformationType target = null;
            // Unlike the setter, this does not look for an existing element before appending.
            target = (com.talvaria.mes.dcs.ifc.GetBatchInformationType)get_store().add_element_user(GETBATCHINFORMATION$0);
            return target;
        }
    }
}
