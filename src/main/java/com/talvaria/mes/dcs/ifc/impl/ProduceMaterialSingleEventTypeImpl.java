/*
 * XML Type:  ProduceMaterialSingleEventType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML ProduceMaterialSingleEventType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class ProduceMaterialSingleEventTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType
{
    private static final long serialVersionUID = 1L;
    
    public ProduceMaterialSingleEventTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Names of the four children; each accessor keys the store by one of these, so the namespace
     * and local name here must match the instance XML exactly for any get to find its element.
     */
    private static final javax.xml.namespace.QName TIMESTAMP$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "TimeStamp");
    private static final javax.xml.namespace.QName VALUE$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Value");
    private static final javax.xml.namespace.QName SUBLOTID$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "SublotID");
    private static final javax.xml.namespace.QName PERSONID$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "PersonID");
    
    
    /**
     * Gets the "TimeStamp" element
     */
    public com.talvaria.mes.dcs.ifc.DateTimeType getTimeStamp()
    {
        // Takes the tree-wide monitor so that reads and writes from other threads on the same
        // document cannot interleave, then rejects a detached bean before the store is touched.
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DateTimeType target = null;
            target = (com.talvaria.mes.dcs.ifc.DateTimeType)get_store().find_element_user(TIMESTAMP$0, 0);
            // No TimeStamp child gives null, the same case in which isSetTimeStamp returns false.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "TimeStamp" element
     */
    public boolean isSetTimeStamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence means one or more TimeStamp children; every other TimeStamp accessor only
            // looks at the first.
            return get_store().count_elements(TIMESTAMP$0) != 0;
        }
    }
    
    /**
     * Sets the "TimeStamp" element
     */
    public void setTimeStamp(com.talvaria.mes.dcs.ifc.DateTimeType timeStamp)
    {
        // Overwrites the first TimeStamp in place, or creates it when absent, so repeated calls
        // never pile up elements.
        generatedSetterHelperImpl(timeStamp, TIMESTAMP$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "TimeStamp" element
     */
    public com.talvaria.mes.dcs.ifc.DateTimeType addNewTimeStamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DateTimeType target = null;
            // Appends unconditionally: with a TimeStamp already present this makes a second one,
            // and getTimeStamp and setTimeStamp go on using the first.
            target = (com.talvaria.mes.dcs.ifc.DateTimeType)get_store().add_element_user(TIMESTAMP$0);
            return target;
        }
    }
    
    /**
     * Unsets the "TimeStamp" element
     */
    public void unsetTimeStamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first TimeStamp is removed; any extra one added through addNewTimeStamp
            // moves up to index 0 and isSetTimeStamp stays true.
            get_store().remove_element(TIMESTAMP$0, 0);
        }
    }
    
    /**
     * Gets the "Value" element
     */
    public com.talvaria.mes.dcs.ifc.QuantityValueType getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.QuantityValueType target = null;
            // Value has no isSet or unset accessor in this class, so this null is the only way to
            // see that the element is missing, and once created it can only be replaced.
            target = (com.talvaria.mes.dcs.ifc.QuantityValueType)get_store().find_element_user(VALUE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Value" element
     */
    public void setValue(com.talvaria.mes.dcs.ifc.QuantityValueType value)
    {
        // Same singleton rule as setTimeStamp: index 0 is overwritten, or created when missing.
        generatedSetterHelperImpl(value, VALUE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Value" element
     */
    public com.talvaria.mes.dcs.ifc.QuantityValueType addNewValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.QuantityValueType target = null;
            // Returns the new empty QuantityValueType so the caller can fill Quantity and
            // UnitOfMeasure on it directly in the tree.
            target = (com.talvaria.mes.dcs.ifc.QuantityValueType)get_store().add_element_user(VALUE$2);
            return target;
        }
    }
    
    /**
     * Gets the "SublotID" element
     */
    public java.lang.String getSublotID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads through SimpleValue to get the element's text as a Java String; null means the
            // element is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUBLOTID$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "SublotID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetSublotID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Returns the typed NormalizedStringWithMaxLength bean rather than its text, or null
            // when absent, so callers can check it against its schema facets or change it in
            // place.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(SUBLOTID$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "SublotID" element
     */
    public boolean isSetSublotID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts SublotID children, so any element present gives true, whatever its text.
            return get_store().count_elements(SUBLOTID$4) != 0;
        }
    }
    
    /**
     * Sets the "SublotID" element
     */
    public void setSublotID(java.lang.String sublotID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps at most one SublotID from this path: the first is reused, and
            // only a missing element causes an append.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUBLOTID$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SUBLOTID$4);
            }
            target.setStringValue(sublotID);
        }
    }
    
    /**
     * Sets (as xml) the "SublotID" element
     */
    public void xsetSublotID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength sublotID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Same find-or-create step as setSublotID, but the value comes from another typed bean
            // through set rather than from a String.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(SUBLOTID$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(SUBLOTID$4);
            }
            target.set(sublotID);
        }
    }
    
    /**
     * Unsets the "SublotID" element
     */
    public void unsetSublotID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first SublotID; afterwards getSublotID returns null and isSetSublotID
            // false unless another one was appended.
            get_store().remove_element(SUBLOTID$4, 0);
        }
    }
    
    /**
     * Gets the "PersonID" element
     */
    public java.lang.String getPersonID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // PersonID text, or null when absent; the SublotID and PersonID accessors never touch
            // each other's element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PERSONID$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "PersonID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetPersonID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed view of PersonID, null when the element is missing.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PERSONID$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "PersonID" element
     */
    public boolean isSetPersonID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PERSONID$6) != 0;
        }
    }
    
    /**
     * Sets the "PersonID" element
     */
    public void setPersonID(java.lang.String personID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first PersonID or appends one; for example, two calls with different ids
            // leave one element holding the second id.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PERSONID$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PERSONID$6);
            }
            target.setStringValue(personID);
        }
    }
    
    /**
     * Sets (as xml) the "PersonID" element
     */
    public void xsetPersonID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength personID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed counterpart of setPersonID, with the same reuse-or-append step.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PERSONID$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PERSONID$6);
            }
            target.set(personID);
        }
    }
    
    /**
     * Unsets the "PersonID" element
     */
    public void unsetPersonID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the first PersonID child, after which isSetPersonID reports whether any other
            // remains.
            get_store().remove_element(PERSONID$6, 0);
        }
    }
}
