/*
 * XML Type:  BatchStatusType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.BatchStatusType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML BatchStatusType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.dcs.ifc.BatchStatusType.
 */
public class BatchStatusTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.talvaria.mes.dcs.ifc.BatchStatusType
{
    private static final long serialVersionUID = 1L;
    
    public BatchStatusTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Passing true marks this value as belonging to a type that also holds attributes, which
        // matches the OtherValue accessors below; BatchStatus1TypeImpl passes false and has no
        // attributes.
        super(sType, true);
    }
    
    protected BatchStatusTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    
    /**
     * The attribute name is in the empty namespace, so OtherValue is matched only when it appears
     * unprefixed on the element, not when it is qualified with the ifc namespace.
     */
    private static final javax.xml.namespace.QName OTHERVALUE$0 = 
        new javax.xml.namespace.QName("", "OtherValue");
    
    
    /**
     * Gets the "OtherValue" attribute
     */
    public java.lang.String getOtherValue()
    {
        // Each accessor locks the shared document monitor, so a read or write cannot interleave
        // with another thread that is changing the same XML tree.
        synchronized (monitor())
        {
            // This fails if the value has been detached from its document, and the check runs
            // before any lookup in the store.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OTHERVALUE$0);
            if (target == null)
            {
                // An absent attribute reads as null, so a caller can tell a missing attribute from
                // a present one only through isSetOtherValue.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "OtherValue" attribute
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetOtherValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // This returns the live node in the store, so edits made through it change the
            // document; it returns null when the attribute is missing.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_attribute_user(OTHERVALUE$0);
            return target;
        }
    }
    
    /**
     * True if has "OtherValue" attribute
     */
    public boolean isSetOtherValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is decided by the lookup alone, so an attribute that holds an empty string
            // still counts as set.
            return get_store().find_attribute_user(OTHERVALUE$0) != null;
        }
    }
    
    /**
     * Sets the "OtherValue" attribute
     */
    public void setOtherValue(java.lang.String otherValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OTHERVALUE$0);
            // The attribute is created only on the first write, so repeated set calls update one
            // attribute instead of adding duplicates.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OTHERVALUE$0);
            }
            target.setStringValue(otherValue);
        }
    }
    
    /**
     * Sets (as xml) the "OtherValue" attribute
     */
    public void xsetOtherValue(com.talvaria.mes.dcs.ifc.StringWithMaxLength otherValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_attribute_user(OTHERVALUE$0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_attribute_user(OTHERVALUE$0);
            }
            // The contents of the given object are copied into the store node; the argument itself
            // does not become part of this document.
            target.set(otherValue);
        }
    }
    
    /**
     * Unsets the "OtherValue" attribute
     */
    public void unsetOtherValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The attribute is dropped entirely, after which getOtherValue returns null and
            // isSetOtherValue returns false.
            get_store().remove_attribute(OTHERVALUE$0);
        }
    }
}
