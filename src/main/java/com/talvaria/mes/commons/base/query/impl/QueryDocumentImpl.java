/*
 * Binds a Query document. The outer class reaches its single Query root element, and QueryImpl
 * holds that element's string content together with a provider attribute. Every accessor locks the
 * store's monitor and checks that the object is still attached before reading or writing. Nothing
 * is cached here, so values come from the XML store at call time.
 */
package com.talvaria.mes.commons.base.query.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 */
public class QueryDocumentImpl extends XmlComplexContentImpl implements com.talvaria.mes.commons.base.query.QueryDocument
{
    public QueryDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name of the Query root element in the query namespace.
     */
    private static final javax.xml.namespace.QName QUERY$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/query", "Query");
    
    
    /**
     * Gets the "Query" element
     */
    public com.talvaria.mes.commons.base.query.QueryDocument.Query getQuery()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.QueryDocument.Query target = null;
            // Returns the first Query element, or null when the document has none; a read never
            // creates one.
            target = (com.talvaria.mes.commons.base.query.QueryDocument.Query)get_store().find_element_user(QUERY$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Query" element
     */
    public void setQuery(com.talvaria.mes.commons.base.query.QueryDocument.Query query)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.QueryDocument.Query target = null;
            target = (com.talvaria.mes.commons.base.query.QueryDocument.Query)get_store().find_element_user(QUERY$0, 0);
            // Reuses the first Query element and appends one only when absent, so the value always
            // lands in the first element.
            if (target == null)
            {
                target = (com.talvaria.mes.commons.base.query.QueryDocument.Query)get_store().add_element_user(QUERY$0);
            }
            target.set(query);
        }
    }
    
    /**
     * Appends and returns a new empty "Query" element
     */
    public com.talvaria.mes.commons.base.query.QueryDocument.Query addNewQuery()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.QueryDocument.Query target = null;
            // Appends unconditionally. On a document that already has a Query this leaves two, and
            // getQuery keeps returning the first.
            target = (com.talvaria.mes.commons.base.query.QueryDocument.Query)get_store().add_element_user(QUERY$0);
            return target;
        }
    }
    /**
     * An XML Query element.
     *
     * This is an atomic string type.
     */
    public static class QueryImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.commons.base.query.QueryDocument.Query
    {
        /**
         * The public constructor fixes the superclass's boolean flag to true; the protected one
         * passes the caller's choice through for subclasses.
         */
        public QueryImpl(SchemaType sType)
        {
            super(sType, true);
        }
        
        protected QueryImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        
        /**
         * Name the store uses to find the provider attribute on this element.
         */
        private static final javax.xml.namespace.QName PROVIDER$0 = 
            new javax.xml.namespace.QName("", "provider");
        
        
        /**
         * Gets the "provider" attribute
         */
        public java.lang.String getProvider()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // find_attribute_user gives null when the attribute is absent, which getProvider
                // passes on as a null string, so a null result means the attribute is missing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PROVIDER$0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "provider" attribute
         */
        public org.apache.xmlbeans.XmlString xgetProvider()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the stored XmlString itself, or null when absent; setting a value on it
                // changes the document directly.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PROVIDER$0);
                return target;
            }
        }
        
        /**
         * Sets the "provider" attribute
         */
        public void setProvider(java.lang.String provider)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PROVIDER$0);
                // Creates the attribute on first use, so setting works whether or not provider was
                // present; later calls overwrite in place.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PROVIDER$0);
                }
                target.setStringValue(provider);
            }
        }
        
        /**
         * Sets (as xml) the "provider" attribute
         */
        public void xsetProvider(org.apache.xmlbeans.XmlString provider)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PROVIDER$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PROVIDER$0);
                }
                // Writes the given XmlString's value into the stored attribute; this form takes a
                // typed value where setProvider takes a plain string.
                target.set(provider);
            }
        }
    }
}
