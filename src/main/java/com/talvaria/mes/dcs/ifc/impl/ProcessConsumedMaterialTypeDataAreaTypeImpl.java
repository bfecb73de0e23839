/*
 * Reads and writes the DataArea of a consumed-material message held in an XMLBeans store: a
 * doFixMistake flag, the OrderID, MaterialDefinitionID, MaterialPositionID and BatchID text
 * values, and one nested ConsumeMaterialEvent. Each accessor except setConsumeMaterialEvent takes
 * the lock from monitor(), calls check_orphaned() to make sure this object is still attached to
 * its document, and then works on the first child element matching one of the QName constants
 * through get_store(). The plain getters turn that child's text into a Java value, while the
 * x-prefixed variants return the typed XML child itself. Setters find the child and add it only if
 * it is missing, so repeated calls overwrite one element instead of stacking new ones.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML ProcessConsumedMaterialTypeDataAreaType(@).
 *
 * This is a complex type.
 */
public class ProcessConsumedMaterialTypeDataAreaTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type is passed straight to the XMLBeans base class, which binds this instance to
     * that type and its content model.
     */
    public ProcessConsumedMaterialTypeDataAreaTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the interface namespace with an element's local name, and the store uses it
     * to locate children. The numeric suffixes only keep the constants distinct.
     */
    private static final javax.xml.namespace.QName DOFIXMISTAKE$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "doFixMistake");
    private static final javax.xml.namespace.QName ORDERID$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "OrderID");
    private static final javax.xml.namespace.QName MATERIALDEFINITIONID$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialDefinitionID");
    private static final javax.xml.namespace.QName MATERIALPOSITIONID$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "MaterialPositionID");
    private static final javax.xml.namespace.QName BATCHID$8 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final javax.xml.namespace.QName CONSUMEMATERIALEVENT$10 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ConsumeMaterialEvent");
    
    
    /**
     * Gets the "doFixMistake" element
     */
    public boolean getDoFixMistake()
    {
        // All store access inside the method happens under the shared monitor, so a find followed
        // by an add cannot interleave with another thread's change to the same document.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed, instead of working on stale content.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first matching child, and the store returns null when there is
            // none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DOFIXMISTAKE$0, 0);
            if (target == null)
            {
                // An absent element reads as false, so false alone cannot tell an unset flag from
                // an explicit false; use isSetDoFixMistake to distinguish them.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "doFixMistake" element
     */
    public com.talvaria.mes.dcs.ifc.ReversProcessType xgetDoFixMistake()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ReversProcessType target = null;
            // The child is cast to ReversProcessType, the schema type declared for doFixMistake,
            // so callers get the typed XML object rather than a raw boolean. The result is null
            // when the element is absent.
            target = (com.talvaria.mes.dcs.ifc.ReversProcessType)get_store().find_element_user(DOFIXMISTAKE$0, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "doFixMistake" element
     */
    public boolean isNilDoFixMistake()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ReversProcessType target = null;
            target = (com.talvaria.mes.dcs.ifc.ReversProcessType)get_store().find_element_user(DOFIXMISTAKE$0, 0);
            if (target == null)
            {
                // A missing element is reported as not nil, so false here does not mean the
                // element exists.
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "doFixMistake" element
     */
    public boolean isSetDoFixMistake()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts occurrences instead of fetching one, so any number of doFixMistake children
            // above zero counts as set.
            return get_store().count_elements(DOFIXMISTAKE$0) != 0;
        }
    }
    
    /**
     * Sets the "doFixMistake" element
     */
    public void setDoFixMistake(boolean doFixMistake)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up index 0 before adding keeps a single doFixMistake child. Calling this
            // setter twice changes the existing element rather than creating a second one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DOFIXMISTAKE$0, 0);
            if (target == null)
            {
                // The new element is appended to the store and then filled on the next line, so an
                // absent element becomes present with the given value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DOFIXMISTAKE$0);
            }
            target.setBooleanValue(doFixMistake);
        }
    }
    
    /**
     * Sets (as xml) the "doFixMistake" element
     */
    public void xsetDoFixMistake(com.talvaria.mes.dcs.ifc.ReversProcessType doFixMistake)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ReversProcessType target = null;
            target = (com.talvaria.mes.dcs.ifc.ReversProcessType)get_store().find_element_user(DOFIXMISTAKE$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.ReversProcessType)get_store().add_element_user(DOFIXMISTAKE$0);
            }
            // set copies the content of the given ReversProcessType into the child found or
            // created above.
            target.set(doFixMistake);
        }
    }
    
    /**
     * Nils the "doFixMistake" element
     */
    public void setNilDoFixMistake()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ReversProcessType target = null;
            target = (com.talvaria.mes.dcs.ifc.ReversProcessType)get_store().find_element_user(DOFIXMISTAKE$0, 0);
            if (target == null)
            {
                // A nil element still has to exist, so it is created first when absent and then
                // marked nil.
                target = (com.talvaria.mes.dcs.ifc.ReversProcessType)get_store().add_element_user(DOFIXMISTAKE$0);
            }
            // After this call isSetDoFixMistake returns true and isNilDoFixMistake returns true,
            // because the element is present but carries the nil marker.
            target.setNil();
        }
    }
    
    /**
     * Unsets the "doFixMistake" element
     */
    public void unsetDoFixMistake()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first doFixMistake child. After that, the getter falls back to
            // false and isSetDoFixMistake reports false if no other copy remains.
            get_store().remove_element(DOFIXMISTAKE$0, 0);
        }
    }
    
    /**
     * Gets the "OrderID" element
     */
    public java.lang.String getOrderID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERID$2, 0);
            if (target == null)
            {
                // OrderID has no isSet method in this class, so a null return is how callers
                // detect that the element is absent.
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
            target = (com.talvaria.mes.dcs.ifc.OrderIDType)get_store().find_element_user(ORDERID$2, 0);
            // Returns the OrderIDType child itself, or null when absent, so changes made through
            // it go straight into the document.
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERID$2, 0);
            if (target == null)
            {
                // Creates OrderID only on the first set, and later calls reuse the element found
                // at index 0.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ORDERID$2);
            }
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
            target = (com.talvaria.mes.dcs.ifc.OrderIDType)get_store().find_element_user(ORDERID$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.OrderIDType)get_store().add_element_user(ORDERID$2);
            }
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$4, 0);
            if (target == null)
            {
                // Null means no MaterialDefinitionID child exists yet.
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
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$4, 0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALDEFINITIONID$4, 0);
            if (target == null)
            {
                // The same find-or-add step as the other text setters keeps at most one
                // MaterialDefinitionID written by this class.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALDEFINITIONID$4);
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
            target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().find_element_user(MATERIALDEFINITIONID$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType)get_store().add_element_user(MATERIALDEFINITIONID$4);
            }
            target.set(materialDefinitionID);
        }
    }
    
    /**
     * Gets the "MaterialPositionID" element
     */
    public java.lang.String getMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALPOSITIONID$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MaterialPositionID" element
     */
    public com.talvaria.mes.dcs.ifc.MaterialPositionIDType xgetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialPositionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialPositionIDType)get_store().find_element_user(MATERIALPOSITIONID$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "MaterialPositionID" element
     */
    public boolean isSetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // MaterialPositionID and doFixMistake are the only elements here with isSet and unset
            // methods, so they are the two that callers can test for and remove.
            return get_store().count_elements(MATERIALPOSITIONID$6) != 0;
        }
    }
    
    /**
     * Sets the "MaterialPositionID" element
     */
    public void setMaterialPositionID(java.lang.String materialPositionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MATERIALPOSITIONID$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MATERIALPOSITIONID$6);
            }
            target.setStringValue(materialPositionID);
        }
    }
    
    /**
     * Sets (as xml) the "MaterialPositionID" element
     */
    public void xsetMaterialPositionID(com.talvaria.mes.dcs.ifc.MaterialPositionIDType materialPositionID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialPositionIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialPositionIDType)get_store().find_element_user(MATERIALPOSITIONID$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.MaterialPositionIDType)get_store().add_element_user(MATERIALPOSITIONID$6);
            }
            target.set(materialPositionID);
        }
    }
    
    /**
     * Unsets the "MaterialPositionID" element
     */
    public void unsetMaterialPositionID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first MaterialPositionID child, after which getMaterialPositionID
            // returns null.
            get_store().remove_element(MATERIALPOSITIONID$6, 0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$8, 0);
            if (target == null)
            {
                // Null stands for an absent BatchID, not an empty one.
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
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$8, 0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$8, 0);
            if (target == null)
            {
                // Appends BatchID only when none exists, then the next line writes the text into
                // it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$8);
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
            target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().find_element_user(BATCHID$8, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.BatchIDType)get_store().add_element_user(BATCHID$8);
            }
            target.set(batchID);
        }
    }
    
    /**
     * Gets the "ConsumeMaterialEvent" element
     */
    public com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType getConsumeMaterialEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType target = null;
            // Returns the first ConsumeMaterialEvent child as a live object, so edits through it
            // change the document. The result is null when there is none.
            target = (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType)get_store().find_element_user(CONSUMEMATERIALEVENT$10, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ConsumeMaterialEvent" element
     */
    public void setConsumeMaterialEvent(com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType consumeMaterialEvent)
    {
        // The base-class helper does the locking and replaces the ConsumeMaterialEvent at index 0
        // with the given value, or creates it when absent. The singleton kind tells it to act on
        // that one position only.
        generatedSetterHelperImpl(consumeMaterialEvent, CONSUMEMATERIALEVENT$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ConsumeMaterialEvent" element
     */
    public com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType addNewConsumeMaterialEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType target = null;
            // Always appends a new empty event, even when one already exists. Calling this twice
            // leaves two ConsumeMaterialEvent children, and getConsumeMaterialEvent still returns
            // the first.
            target = (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType)get_store().add_element_user(CONSUMEMATERIALEVENT$10);
            return target;
        }
    }
}
