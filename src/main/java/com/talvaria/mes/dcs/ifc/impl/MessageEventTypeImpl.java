/*
 * XML Type:  MessageEventType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.MessageEventType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML MessageEventType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class MessageEventTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.MessageEventType
{
    /**
     * Pinned to 1, so Java serialization compares this fixed number instead of one computed from
     * the class members.
     */
    private static final long serialVersionUID = 1L;
    
    public MessageEventTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // No field holds element or attribute content; every accessor below reads and writes that
        // content through get_store().
        super(sType);
    }
    
    /**
     * Qualified with the interface namespace, so an Identifier element outside that namespace is
     * not matched by these lookups.
     */
    private static final javax.xml.namespace.QName IDENTIFIER$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Identifier");
    /**
     * The namespace URI is empty, so only an unprefixed asynchronousUsage attribute is found,
     * unlike the namespaced Identifier element.
     */
    private static final javax.xml.namespace.QName ASYNCHRONOUSUSAGE$2 = 
        new javax.xml.namespace.QName("", "asynchronousUsage");
    
    
    /**
     * Gets the "Identifier" element
     */
    public java.lang.String getIdentifier()
    {
        // Every accessor takes the same monitor() lock. A find followed by an add in one setter
        // therefore cannot interleave with another accessor working on this object.
        synchronized (monitor())
        {
            // Throws before touching the store if this object has been detached from its document,
            // so a stale reference fails loudly instead of reading nothing.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 reads the first Identifier only. When none exists the method returns null
            // rather than throwing; for example, <Identifier>A7</Identifier> yields "A7".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(IDENTIFIER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Identifier" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetIdentifier()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Returns null when Identifier is absent; unlike the setters, it never creates the
            // element.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(IDENTIFIER$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "Identifier" element
     */
    public void setIdentifier(java.lang.String identifier)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first Identifier when there is one and appends a new one only when there
            // is none, so calling this twice still leaves a single element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(IDENTIFIER$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(IDENTIFIER$0);
            }
            target.setStringValue(identifier);
        }
    }
    
    /**
     * Sets (as xml) the "Identifier" element
     */
    public void xsetIdentifier(com.talvaria.mes.dcs.ifc.StringWithMaxLength identifier)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Uses the same find-or-add step as setIdentifier, but takes the value from a typed
            // StringWithMaxLength object rather than a plain string.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(IDENTIFIER$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(IDENTIFIER$0);
            }
            target.set(identifier);
        }
    }
    
    /**
     * Gets the "asynchronousUsage" attribute
     */
    public boolean getAsynchronousUsage()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent attribute reads as false, so a false result cannot tell absence from
            // asynchronousUsage="false"; isSetAsynchronousUsage separates the two cases.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ASYNCHRONOUSUSAGE$2);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "asynchronousUsage" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetAsynchronousUsage()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns null when the attribute is absent, which lets callers see absence without
            // the false default of the plain getter.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ASYNCHRONOUSUSAGE$2);
            return target;
        }
    }
    
    /**
     * True if has "asynchronousUsage" attribute
     */
    public boolean isSetAsynchronousUsage()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only: asynchronousUsage="false" still returns true here, while a
            // missing attribute returns false.
            return get_store().find_attribute_user(ASYNCHRONOUSUSAGE$2) != null;
        }
    }
    
    /**
     * Sets the "asynchronousUsage" attribute
     */
    public void setAsynchronousUsage(boolean asynchronousUsage)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Adds the attribute on first use, so afterwards isSetAsynchronousUsage is true
            // whatever boolean was written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ASYNCHRONOUSUSAGE$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ASYNCHRONOUSUSAGE$2);
            }
            target.setBooleanValue(asynchronousUsage);
        }
    }
    
    /**
     * Sets (as xml) the "asynchronousUsage" attribute
     */
    public void xsetAsynchronousUsage(org.apache.xmlbeans.XmlBoolean asynchronousUsage)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Typed counterpart of setAsynchronousUsage, with the same find-or-add step.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ASYNCHRONOUSUSAGE$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ASYNCHRONOUSUSAGE$2);
            }
            target.set(asynchronousUsage);
        }
    }
    
    /**
     * Unsets the "asynchronousUsage" attribute
     */
    public void unsetAsynchronousUsage()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards isSetAsynchronousUsage returns false and getAsynchronousUsage falls back
            // to false.
            get_store().remove_attribute(ASYNCHRONOUSUSAGE$2);
        }
    }
}
