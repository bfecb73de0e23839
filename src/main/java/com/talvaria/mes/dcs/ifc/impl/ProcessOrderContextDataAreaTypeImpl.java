/*
 * Exposes the seven child elements of an order-context data area, six single-valued text
 * identifiers (order, material definition, batch, master recipe, recipe version, phase) and one
 * complex MaterialParameters element, as typed accessors over the underlying XML store. Each
 * identifier has a String getter and setter working on the element's text, plus x-prefixed
 * variants that return or accept the schema-typed XML object. Setters find the first element of
 * that name and create it when absent, so a set on an empty instance adds the element and a
 * repeated set overwrites rather than duplicates. Except for setMaterialParameters, which goes
 * through the setter helper, the store is touched only under its monitor after a detachment check.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML ProcessOrderContextDataAreaType.
 *
 * This is a complex type.
 */
public class ProcessOrderContextDataAreaTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The SchemaType is handed to the base class, which uses it as this instance's type.
     */
    public ProcessOrderContextDataAreaTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All seven element names share the interface namespace; lookups match namespace and local
     * name together.
     */
    private static final javax.xml.namespace.QName ORDERID$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "OrderID");
    private static final javax.xml.namespace.QName MATERIALDEFINITIONID$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialDefinitionID");
    private static final javax.xml.namespace.QName BATCHID$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final javax.xml.namespace.QName MASTERRECIPEID$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MasterRecipeID");
    private static final javax.xml.namespace.QName MASTERRECIPEVERSION$8 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MasterRecipeVersion");
    private static final javax.xml.namespace.QName PHASEID$10 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "PhaseID");
    /**
     * MaterialParameters is the only complex child; it has get, set and addNew access but no
     * string accessors.
     */
    private static final javax.xml.namespace.QName MATERIALPARAMETERS$12 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialParameters");
    
    
    /**
     * Gets the "OrderID" element
     */
    public java.lang.String getOrderID()
    {
        // Locking the shared monitor keeps the lookup and read atomic against concurrent edits to
        // the same document.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, rather than reading a
            // dead store.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only index 0 is read; an absent element gives null, while an empty one such as
            // <OrderID/> gives an empty string, so callers can tell the two apart.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERID$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "OrderID" element
     */
    public com.talvaria.mes.dcs.ifc.OrderIDType xgetOrderID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OrderIDType target = null;
            // Returns the typed element itself, or null if absent; edits made through it change
            // this document.
            target = (com.talvaria.mes.dcs.ifc.OrderIDType)get_store().find_element_user(ORDERID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "OrderID" element
     */
    public void setOrderID(java.lang.String orderID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERID$0, 0);
            if (target == null)
            {
                // Creating the element when absent lets setOrderID work on a fresh instance; when
                // several exist only the first is updated.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ORDERID$0);
            }
            // Replaces the element's whole text content with the given string.
            target.setStringValue(orderID);
        }
    }
    
    /**
     * Sets (as xml) the "OrderID" element
     */
    public void xsetOrderID(com.talvaria.mes.dcs.ifc.OrderIDType orderID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OrderIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.OrderIDType)get_store().find_element_user(ORDERID$0, 0);
            if (target == null)
            {
                // Same find-or-create as setOrderID, but for the typed variant.
                target = (com.talvaria.mes.dcs.ifc.OrderIDType)get_store().add_element_user(ORDERID$0);
            }
            // Writes the value of the given typed object into the element found or created above.
            target.set(orderID);
        }
    }
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    public java.lang.String getMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-match read as in getOrderID; null when MaterialDefinitionID is absent.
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
    public com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType xgetMaterialDefinitionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType target = null;
            // Live typed element at index 0, or null when absent.
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    public void setMaterialDefinitionID(java.lang.String materialDefinitionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$2, 0);
            if (target == null)
            {
                // Adds MaterialDefinitionID only when no such element exists yet.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALDEFINITIONID$2);
            }
            target.setStringValue(materialDefinitionID);
        }
    }
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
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
            // Typed write into the first MaterialDefinitionID, created above if needed.
            target.set(materialDefinitionID);
        }
    }
    
    /**
     * Gets the "BatchID" element
     */
    public java.lang.String getBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first BatchID only; absent gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$4, 0);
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
    public com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            // Returns the live BatchID element, so later edits through it show up in this
            // document.
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "BatchID" element
     */
    public void setBatchID(java.lang.String batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$4, 0);
            if (target == null)
            {
                // First set on an empty instance creates BatchID; later sets reuse the same
                // element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$4);
            }
            target.setStringValue(batchID);
        }
    }
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    public void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.BatchIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$4);
            }
            // Typed write into the first BatchID found or just created.
            target.set(batchID);
        }
    }
    
    /**
     * Gets the "MasterRecipeID" element
     */
    public java.lang.String getMasterRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-match read; null when MasterRecipeID is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MASTERRECIPEID$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MasterRecipeID" element
     */
    public com.talvaria.mes.dcs.ifc.MasterRecipeIDType xgetMasterRecipeID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MasterRecipeIDType target = null;
            // Live typed MasterRecipeID at index 0, or null.
            target = (com.talvaria.mes.dcs.ifc.MasterRecipeIDType)get_store().find_element_user(MASTERRECIPEID$6, 0);
            return target;
        }
    }
    
    /**
     * Sets the "MasterRecipeID" element
     */
    public void setMasterRecipeID(java.lang.String masterRecipeID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MASTERRECIPEID$6, 0);
            if (target == null)
            {
                // Creates MasterRecipeID only if missing, so a repeated set overwrites.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MASTERRECIPEID$6);
            }
            target.setStringValue(masterRecipeID);
        }
    }
    
    /**
     * Sets (as xml) the "MasterRecipeID" element
     */
    public void xsetMasterRecipeID(com.talvaria.mes.dcs.ifc.MasterRecipeIDType masterRecipeID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MasterRecipeIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MasterRecipeIDType)get_store().find_element_user(MASTERRECIPEID$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MasterRecipeIDType)get_store().add_element_user(MASTERRECIPEID$6);
            }
            // Typed write into the first MasterRecipeID, created above if needed.
            target.set(masterRecipeID);
        }
    }
    
    /**
     * Gets the "MasterRecipeVersion" element
     */
    public java.lang.String getMasterRecipeVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The version comes back as text with no numeric parsing, so a stored "02" is returned
            // as "02", not 2.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MASTERRECIPEVERSION$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MasterRecipeVersion" element
     */
    public com.talvaria.mes.dcs.ifc.MasterRecipeVersionType xgetMasterRecipeVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MasterRecipeVersionType target = null;
            // Typed MasterRecipeVersion element at index 0, or null when absent.
            target = (com.talvaria.mes.dcs.ifc.MasterRecipeVersionType)get_store().find_element_user(MASTERRECIPEVERSION$8, 0);
            return target;
        }
    }
    
    /**
     * Sets the "MasterRecipeVersion" element
     */
    public void setMasterRecipeVersion(java.lang.String masterRecipeVersion)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MASTERRECIPEVERSION$8, 0);
            if (target == null)
            {
                // Find-or-create keeps a single MasterRecipeVersion element under repeated sets.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MASTERRECIPEVERSION$8);
            }
            target.setStringValue(masterRecipeVersion);
        }
    }
    
    /**
     * Sets (as xml) the "MasterRecipeVersion" element
     */
    public void xsetMasterRecipeVersion(com.talvaria.mes.dcs.ifc.MasterRecipeVersionType masterRecipeVersion)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MasterRecipeVersionType target = null;
            target = (com.talvaria.mes.dcs.ifc.MasterRecipeVersionType)get_store().find_element_user(MASTERRECIPEVERSION$8, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MasterRecipeVersionType)get_store().add_element_user(MASTERRECIPEVERSION$8);
            }
            // Typed write into the first MasterRecipeVersion found or created.
            target.set(masterRecipeVersion);
        }
    }
    
    /**
     * Gets the "PhaseID" element
     */
    public java.lang.String getPhaseID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-match read; absent PhaseID gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PHASEID$10, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "PhaseID" element
     */
    public com.talvaria.mes.dcs.ifc.PhaseIDType xgetPhaseID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.PhaseIDType target = null;
            // Live typed PhaseID at index 0, or null.
            target = (com.talvaria.mes.dcs.ifc.PhaseIDType)get_store().find_element_user(PHASEID$10, 0);
            return target;
        }
    }
    
    /**
     * Sets the "PhaseID" element
     */
    public void setPhaseID(java.lang.String phaseID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PHASEID$10, 0);
            if (target == null)
            {
                // Adds PhaseID only when none exists yet.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PHASEID$10);
            }
            target.setStringValue(phaseID);
        }
    }
    
    /**
     * Sets (as xml) the "PhaseID" element
     */
    public void xsetPhaseID(com.talvaria.mes.dcs.ifc.PhaseIDType phaseID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.PhaseIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.PhaseIDType)get_store().find_element_user(PHASEID$10, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.PhaseIDType)get_store().add_element_user(PHASEID$10);
            }
            // Typed write into the first PhaseID found or created above.
            target.set(phaseID);
        }
    }
    
    /**
     * Gets the "MaterialParameters" element
     */
    public com.talvaria.mes.dcs.ifc.MaterialParametersType getMaterialParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialParametersType target = null;
            // Returns the first MaterialParameters child or null; edits through the returned
            // object change this document.
            target = (com.talvaria.mes.dcs.ifc.MaterialParametersType)get_store().find_element_user(MATERIALPARAMETERS$12, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "MaterialParameters" element
     */
    public void setMaterialParameters(com.talvaria.mes.dcs.ifc.MaterialParametersType materialParameters)
    {
        // The singleton setter helper writes into the first MaterialParameters, creating it if
        // absent, so repeated calls overwrite rather than add.
        generatedSetterHelperImpl(materialParameters, MATERIALPARAMETERS$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "MaterialParameters" element
     */
    public com.talvaria.mes.dcs.ifc.MaterialParametersType addNewMaterialParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialParametersType target = null;
            // Adds a new empty MaterialParameters on every call even if one exists;
            // getMaterialParameters still returns the first.
            target = (com.talvaria.mes.dcs.ifc.MaterialParametersType)get_store().add_element_user(MATERIALPARAMETERS$12);
            return target;
        }
    }
}
