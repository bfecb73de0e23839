/*
 * Wraps a document whose content is a single ProcessDCSParameters element and gives read, replace
 * and create access to it through the XMLBeans store. Reads and appends lock the monitor and call
 * check_orphaned first.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * A document containing one ProcessDCSParameters element.
 *
 * This is a complex type.
 */
public class ProcessDCSParametersDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument
{
    private static final long serialVersionUID = 1L;

    public ProcessDCSParametersDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    private static final javax.xml.namespace.QName PROCESSDCSPARAMETERS$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ProcessDCSParameters");


    /**
     * Gets the "ProcessDCSParameters" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.ProcessDCSParametersType getProcessDCSParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessDCSParametersType target = null;
            // Reads index 0 only; returns the live element, or null before one has been set or
            // added.
            target = (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType)get_store().find_element_user(PROCESSDCSPARAMETERS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ProcessDCSParameters" element
     */
    @Override
    public void setProcessDCSParameters(com.talvaria.mes.dcs.ifc.ProcessDCSParametersType processDCSParameters)
    {
        // Fills the first ProcessDCSParameters from the argument, creating it when absent.
        generatedSetterHelperImpl(processDCSParameters, PROCESSDCSPARAMETERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ProcessDCSParameters" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.ProcessDCSParametersType addNewProcessDCSParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ProcessDCSParametersType target = null;
            // Appends without checking, so it is meant for a document that has no
            // ProcessDCSParameters yet.
            target = (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType)get_store().add_element_user(PROCESSDCSPARAMETERS$0);
            return target;
        }
    }
}
