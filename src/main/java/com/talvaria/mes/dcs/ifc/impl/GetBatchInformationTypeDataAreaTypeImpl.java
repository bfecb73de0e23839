/*
 * Carries the data area of a batch-information request: a BatchID element and an optional
 * MaterialDefinitionID element in the service namespace. Each accessor locks the shared monitor,
 * checks the object is still attached, and works only on the first element with the given name.
 * String getters and setters go through SimpleValue text, while the x-variants pass typed
 * BatchIDType and MaterialDefinitionIDType objects. Only MaterialDefinitionID has presence-test
 * and removal methods.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML GetBatchInformationTypeDataAreaType.
 *
 * This is a complex type.
 */
public class GetBatchInformationTypeDataAreaTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType
{
    private static final long serialVersionUID = 1L;
    
    public GetBatchInformationTypeDataAreaTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified element names; every store lookup below is keyed on one of these two.
     */
    private static final javax.xml.namespace.QName BATCHID$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final javax.xml.namespace.QName MATERIALDEFINITIONID$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialDefinitionID");
    
    /**
     * Gets the "BatchID" element
     */
    @Override
    public java.lang.String getBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing BatchID yields null, not an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            // Returns the stored typed element, or null when BatchID is absent; editing the
            // returned object edits the document.
            return target;
        }
    }
    
    /**
     * Sets the "BatchID" element
     */
    @Override
    public void setBatchID(java.lang.String batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create at index 0: a second call overwrites the same element instead of
            // appending another. Example: setBatchID("B1") then setBatchID("B2") leaves one
            // BatchID element reading B2.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$0);
            }
            target.setStringValue(batchID);
        }
    }
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    @Override
    public void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$0);
            }
            // Copies batchID's content into the stored element; the argument itself is not
            // attached.
            target.set(batchID);
        }
    }
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    @Override
    public java.lang.String getMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null means the optional element is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType xgetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "MaterialDefinitionID" element
     */
    @Override
    public boolean isSetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is judged by count, so any number of MaterialDefinitionID elements above
            // zero counts as set.
            return get_store().count_elements(MATERIALDEFINITIONID$2) != 0;
        }
    }
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    @Override
    public void setMaterialDefinitionID(java.lang.String materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same find-or-create rule as for BatchID: only the first element is ever written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALDEFINITIONID$2);
            }
            target.setStringValue(materialDefinitionID);
        }
    }
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    @Override
    public void xsetMaterialDefinitionID(com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$2);
            }
            // Content copy, as in xsetBatchID.
            target.set(materialDefinitionID);
        }
    }
    
    /**
     * Unsets the "MaterialDefinitionID" element
     */
    @Override
    public void unsetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first MaterialDefinitionID; if several were present,
            // isSetMaterialDefinitionID still returns true afterwards.
            get_store().remove_element(MATERIALDEFINITIONID$2, 0);
        }
    }
}
