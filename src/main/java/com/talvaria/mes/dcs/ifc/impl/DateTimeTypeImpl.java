/*
 * Holds a date-time value from the schema together with an optional "format" attribute in no
 * namespace. The date value itself is handled by the inherited date holder. The methods here only
 * read, create, replace or remove that one attribute in the backing XML store. Each of them takes
 * the shared monitor and confirms the object is still attached before touching the store, so
 * attribute access is serialized with every other accessor that locks the same monitor.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML DateTimeType.
 *
 * This is a complex type.
 */
public class DateTimeTypeImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talvaria.mes.dcs.ifc.DateTimeType
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The public constructor always passes true as the superclass flag, while the protected one
     * lets a subclass pass its own.
     */
    public DateTimeTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, true);
    }
    
    protected DateTimeTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    
    /**
     * The namespace URI is empty, so the attribute is matched unqualified, unlike the
     * namespace-qualified element names used by the other types here.
     */
    private static final javax.xml.namespace.QName FORMAT$0 = 
        new javax.xml.namespace.QName("", "format");
    
    /**
     * Gets the "format" attribute
     */
    @Override
    public java.lang.String getFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FORMAT$0);
            // An absent attribute yields null rather than an empty string, so callers can tell a
            // missing format from a blank one.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "format" attribute
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FORMAT$0);
            // Returns the stored attribute object itself, or null when the attribute is absent.
            return target;
        }
    }
    
    /**
     * True if has "format" attribute
     */
    @Override
    public boolean isSetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FORMAT$0) != null;
        }
    }
    
    /**
     * Sets the "format" attribute
     */
    @Override
    public void setFormat(java.lang.String format)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the attribute is added only when missing, so repeated calls
            // overwrite the one attribute instead of adding another.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FORMAT$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FORMAT$0);
            }
            target.setStringValue(format);
        }
    }
    
    /**
     * Sets (as xml) the "format" attribute
     */
    @Override
    public void xsetFormat(org.apache.xmlbeans.XmlString format)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FORMAT$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FORMAT$0);
            }
            // set copies the given value's content into the stored attribute; the argument object
            // itself is not attached to this element.
            target.set(format);
        }
    }
    
    /**
     * Unsets the "format" attribute
     */
    @Override
    public void unsetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FORMAT$0);
        }
    }
}
