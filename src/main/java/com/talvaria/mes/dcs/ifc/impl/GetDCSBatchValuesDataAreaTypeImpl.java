/*
 * Exposes two child elements of one XML element: BatchID, read and written either as a plain
 * String or as BatchIDType, and ControlRecipe, a complex child that holds the RecipeElement list.
 * Each accessor works on the first child of that name in the XMLBeans store, holding the monitor()
 * lock after checking that the object is still attached to its document.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.BatchIDType;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML GetDCSBatchValuesDataArea type.
 *
 * This is a complex type.
 */
public class GetDCSBatchValuesDataAreaTypeImpl extends XmlComplexContentImpl implements GetDCSBatchValuesDataAreaType
{
    private static final long serialVersionUID = 1L;
    
    public GetDCSBatchValuesDataAreaTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names use the interface namespace; a mismatch makes the getters return null because no
     * child is found.
     */
    private static final QName BATCHID$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "BatchID");
    private static final QName CONTROLRECIPE$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ControlRecipe");
    
    
    /**
     * Gets the "BatchID" element
     */
    public String getBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // No default is consulted for this element, so an absent BatchID yields null rather
            // than a fallback value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                return null;
            }
            // The simple content of the element is returned as text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    public BatchIDType xgetBatchID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchIDType target = null;
            // Returns the stored element object itself, so changes made through it alter this
            // document; null when the element is absent.
            target = (BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "BatchID" element
     */
    public void setBatchID(String batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                // Find-or-create keeps one BatchID: the first call adds it and later calls
                // overwrite its text in place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BATCHID$0);
            }
            target.setStringValue(batchID);
        }
    }
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    public void xsetBatchID(BatchIDType batchID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BatchIDType target = null;
            target = (BatchIDType)get_store().find_element_user(BATCHID$0, 0);
            if (target == null)
            {
                // Same find-or-create as setBatchID, but the value is assigned from a typed
                // BatchIDType with set.
                target = (BatchIDType)get_store().add_element_user(BATCHID$0);
            }
            target.set(batchID);
        }
    }
    
    /**
     * Gets the "ControlRecipe" element
     */
    public GetDCSBatchValuesControlRecipeType getControlRecipe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType target = null;
            // null means no ControlRecipe child exists yet.
            target = (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType)get_store().find_element_user(CONTROLRECIPE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ControlRecipe" element
     */
    public void setControlRecipe(com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType controlRecipe)
    {
        // Reuses the first ControlRecipe child or creates one, so repeated calls do not append
        // more.
        generatedSetterHelperImpl(controlRecipe, CONTROLRECIPE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ControlRecipe" element
     */
    public GetDCSBatchValuesControlRecipeType addNewControlRecipe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType target = null;
            // Appends a new empty ControlRecipe whose RecipeElement list the caller fills through
            // the returned object.
            target = (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType)get_store().add_element_user(CONTROLRECIPE$2);
            return target;
        }
    }
}
