/*
 * Binds a Parameters XML document to Java objects on top of the XmlBeans store. The outer class
 * reaches the single Parameters root element, and the nested ParametersImpl reads and edits its
 * repeated Parameter children. Each accessor takes the store's monitor and checks that the object
 * is still attached. It then finds, adds, inserts or removes child elements by qualified name and
 * position. Nothing is cached in these classes, so every call reads the current XML tree.
 * Single-valued setters reuse the first matching element and create one only when none exists.
 */
package com.talvaria.mes.commons.base.query.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 */
public class ParametersDocumentImpl extends XmlComplexContentImpl implements com.talvaria.mes.commons.base.query.ParametersDocument
{
    public ParametersDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name of the root element in the query namespace; every document-level lookup
     * passes it to the store.
     */
    private static final javax.xml.namespace.QName PARAMETERS$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/query", "Parameters");
    
    
    /**
     * Gets the "Parameters" element
     */
    public com.talvaria.mes.commons.base.query.ParametersDocument.Parameters getParameters()
    {
        // Taking the monitor serializes this read with other edits to the same document, and
        // check_orphaned rejects use once this object is no longer attached to its tree.
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.ParametersDocument.Parameters target = null;
            // Index 0 picks the first Parameters element. With none present the method returns
            // null rather than creating one, and if addNewParameters ran twice this still returns
            // the first of the two.
            target = (com.talvaria.mes.commons.base.query.ParametersDocument.Parameters)get_store().find_element_user(PARAMETERS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Parameters" element
     */
    public void setParameters(com.talvaria.mes.commons.base.query.ParametersDocument.Parameters parameters)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.ParametersDocument.Parameters target = null;
            target = (com.talvaria.mes.commons.base.query.ParametersDocument.Parameters)get_store().find_element_user(PARAMETERS$0, 0);
            // Reuses the first existing element, so repeated calls overwrite in place. An element
            // is appended only when none exists, so afterwards at least one exists and the value
            // sits in the first.
            if (target == null)
            {
                target = (com.talvaria.mes.commons.base.query.ParametersDocument.Parameters)get_store().add_element_user(PARAMETERS$0);
            }
            // set writes the given value's content into the element held by the store.
            target.set(parameters);
        }
    }
    
    /**
     * Appends and returns a new empty "Parameters" element
     */
    public com.talvaria.mes.commons.base.query.ParametersDocument.Parameters addNewParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.ParametersDocument.Parameters target = null;
            // Appends even when a Parameters element already exists, so a second call yields two
            // elements while getParameters keeps returning the first.
            target = (com.talvaria.mes.commons.base.query.ParametersDocument.Parameters)get_store().add_element_user(PARAMETERS$0);
            return target;
        }
    }
    /**
     * An XML Parameters element.
     *
     * This is a complex type.
     */
    public static class ParametersImpl extends XmlComplexContentImpl implements com.talvaria.mes.commons.base.query.ParametersDocument.Parameters
    {
        public ParametersImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name under which each repeated Parameter child is stored; the indexed lookups and counts
         * below see only elements with this name.
         */
        private static final javax.xml.namespace.QName PARAMETER$0 = 
            new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/query", "Parameter");
        
        
        /**
         * Gets a list of all "Parameter" elements, backed by the store
         */
        public java.util.List<com.talvaria.mes.commons.base.query.ParameterDocument.Parameter> getParameterList()
        {
            // Live view: each list operation delegates to the indexed accessors below, so it reads
            // and writes the store at call time and holds no copy. Each delegated call takes the
            // monitor on its own, so a compound step such as set or remove is not atomic as a
            // whole.
            final class ParameterList extends java.util.AbstractList<com.talvaria.mes.commons.base.query.ParameterDocument.Parameter>
            {
                public com.talvaria.mes.commons.base.query.ParameterDocument.Parameter get(int i)
                    { return ParametersImpl.this.getParameterArray(i); }
                
                public com.talvaria.mes.commons.base.query.ParameterDocument.Parameter set(int i, com.talvaria.mes.commons.base.query.ParameterDocument.Parameter o)
                {
                    // Fetching first makes an out-of-range index throw IndexOutOfBoundsException
                    // before anything is written.
                    com.talvaria.mes.commons.base.query.ParameterDocument.Parameter old = ParametersImpl.this.getParameterArray(i);
                    ParametersImpl.this.setParameterArray(i, o);
                    return old;
                }
                
                /**
                 * Inserts an empty element at position i, shifting later ones up, then fills it.
                 * With three children, add(1, p) moves the old second and third to positions 2 and
                 * 3, and size becomes 4.
                 */
                public void add(int i, com.talvaria.mes.commons.base.query.ParameterDocument.Parameter o)
                    { ParametersImpl.this.insertNewParameter(i).set((com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)o); }
                
                public com.talvaria.mes.commons.base.query.ParameterDocument.Parameter remove(int i)
                {
                    // Read before removal so it can be returned, and so a bad index fails before
                    // the store changes.
                    com.talvaria.mes.commons.base.query.ParameterDocument.Parameter old = ParametersImpl.this.getParameterArray(i);
                    ParametersImpl.this.removeParameter(i);
                    return old;
                }
                
                /**
                 * Counted from the store on every call, so size tracks edits made through any
                 * other path too.
                 */
                public int size()
                    { return ParametersImpl.this.sizeOfParameterArray(); }
                
            }
            
            // The lock here covers only the attachment check; the returned view locks per call
            // through the accessors it delegates to.
            synchronized (monitor())
            {
                check_orphaned();
                return new ParameterList();
            }
        }
        
        /**
         * Gets array of all "Parameter" elements
         */
        public com.talvaria.mes.commons.base.query.ParameterDocument.Parameter[] getParameterArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<com.talvaria.mes.commons.base.query.ParameterDocument.Parameter> targetList = new java.util.ArrayList<com.talvaria.mes.commons.base.query.ParameterDocument.Parameter>();
                // Gathers every Parameter child into the temporary list. The array built from it
                // is a fresh snapshot whose length does not follow later adds or removals, though
                // its entries are the stored elements themselves.
                get_store().find_all_element_users(PARAMETER$0, targetList);
                final com.talvaria.mes.commons.base.query.ParameterDocument.Parameter[] result = new com.talvaria.mes.commons.base.query.ParameterDocument.Parameter[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "Parameter" element
         */
        public com.talvaria.mes.commons.base.query.ParameterDocument.Parameter getParameterArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
                // find_element_user yields null when no i-th Parameter exists. For example, with 3
                // children, i = 3 throws IndexOutOfBoundsException instead of returning null.
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().find_element_user(PARAMETER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "Parameter" element
         */
        public int sizeOfParameterArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // count_elements counts only children named Parameter.
                return get_store().count_elements(PARAMETER$0);
            }
        }
        
        /**
         * Sets array of all "Parameter" element
         */
        public void setParameterArray(com.talvaria.mes.commons.base.query.ParameterDocument.Parameter[] parameterArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper replaces the whole set of Parameter children with the array's
                // contents.
                arraySetterHelper(parameterArray, PARAMETER$0);
            }
        }
        
        /**
         * Sets ith "Parameter" element
         */
        public void setParameterArray(int i, com.talvaria.mes.commons.base.query.ParameterDocument.Parameter parameter)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
                // Unlike the single-element setParameters, a missing index is not filled by
                // appending: it throws, so this only overwrites existing children.
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().find_element_user(PARAMETER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(parameter);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "Parameter" element
         */
        public com.talvaria.mes.commons.base.query.ParameterDocument.Parameter insertNewParameter(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
                // Returns the new empty element for the caller to fill; the list view's add relies
                // on this.
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().insert_element_user(PARAMETER$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Parameter" element
         */
        public com.talvaria.mes.commons.base.query.ParameterDocument.Parameter addNewParameter()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
                // Appends after all existing Parameter children.
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().add_element_user(PARAMETER$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "Parameter" element
         */
        public void removeParameter(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children shift down by one; removing index 0 of three leaves the former
                // index 1 at index 0.
                get_store().remove_element(PARAMETER$0, i);
            }
        }
    }
}
