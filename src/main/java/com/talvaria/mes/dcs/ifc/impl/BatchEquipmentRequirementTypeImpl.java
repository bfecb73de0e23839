/*
 * Holds a batch equipment requirement as two text children, Constraint and ID, in an XMLBeans
 * store. Each value can be read or written as a plain String or as the typed
 * NormalizedStringWithMaxLength. Every method locks monitor() and checks for orphaning before
 * using get_store(). Setters look up the first matching child and append one only if none exists,
 * so a node is created on first write and reused afterwards. No isSet or unset methods exist, so
 * once written a child stays in the store.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType;
import com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class BatchEquipmentRequirementTypeImpl extends XmlComplexContentImpl implements BatchEquipmentRequirementType
{
    private static final long serialVersionUID = 1L;
    
    public BatchEquipmentRequirementTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName CONSTRAINT$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "Constraint");
    /**
     * Both names are qualified in the ifc namespace; children from another namespace are not
     * matched.
     */
    private static final QName ID$2 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "ID");
    
    
    /**
     * Gets the "Constraint" element
     */
    public String getConstraint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Null means no Constraint child is present, which is distinct from a child that
            // exists but has no text.
            target = (SimpleValue)get_store().find_element_user(CONSTRAINT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Constraint" element
     */
    public NormalizedStringWithMaxLength xgetConstraint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            NormalizedStringWithMaxLength target = null;
            // Returns the typed node itself, or null when absent, with no conversion to String as
            // in getConstraint.
            target = (NormalizedStringWithMaxLength)get_store().find_element_user(CONSTRAINT$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "Constraint" element
     */
    public void setConstraint(String constraint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONSTRAINT$0, 0);
            // Find-then-add keeps a single Constraint: setConstraint("A") then setConstraint("B")
            // leaves one child reading B.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CONSTRAINT$0);
            }
            target.setStringValue(constraint);
        }
    }
    
    /**
     * Sets (as xml) the "Constraint" element
     */
    public void xsetConstraint(NormalizedStringWithMaxLength constraint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            NormalizedStringWithMaxLength target = null;
            target = (NormalizedStringWithMaxLength)get_store().find_element_user(CONSTRAINT$0, 0);
            if (target == null)
            {
                target = (NormalizedStringWithMaxLength)get_store().add_element_user(CONSTRAINT$0);
            }
            target.set(constraint);
        }
    }
    
    /**
     * Gets the "ID" element
     */
    public String getID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // ID is read like Constraint: the first child by name, or null when missing.
            target = (SimpleValue)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ID" element
     */
    public NormalizedStringWithMaxLength xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            NormalizedStringWithMaxLength target = null;
            target = (NormalizedStringWithMaxLength)get_store().find_element_user(ID$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ID" element
     */
    public void setID(String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                // Created only when absent, so setID on a fresh object adds exactly one ID child.
                target = (SimpleValue)get_store().add_element_user(ID$2);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "ID" element
     */
    public void xsetID(NormalizedStringWithMaxLength id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            NormalizedStringWithMaxLength target = null;
            target = (NormalizedStringWithMaxLength)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                // Same find-then-add as setID, but the stored node receives a typed value rather
                // than a String.
                target = (NormalizedStringWithMaxLength)get_store().add_element_user(ID$2);
            }
            target.set(id);
        }
    }
}
