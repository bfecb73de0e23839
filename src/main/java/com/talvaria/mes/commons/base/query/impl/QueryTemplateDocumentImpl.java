/*
 * Binds a QueryTemplate document. The outer class reaches its single QueryTemplate root element,
 * and QueryTemplateImpl exposes that element's children and attributes. Those are a Parameters
 * element, an Outputs element, a repeated list of Query elements, and name, description and usage
 * attributes. Each accessor locks the store's monitor and checks that the object is still
 * attached. It then finds, adds, inserts or removes nodes by qualified name, so every value is
 * read live and nothing is cached. Only Parameters and description have presence checks and unset
 * methods.
 */
package com.talvaria.mes.commons.base.query.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 */
public class QueryTemplateDocumentImpl extends XmlComplexContentImpl implements com.talvaria.mes.commons.base.query.QueryTemplateDocument
{
    public QueryTemplateDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name of the QueryTemplate root element in the query namespace.
     */
    private static final javax.xml.namespace.QName QUERYTEMPLATE$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/query", "QueryTemplate");
    
    
    /**
     * Gets the "QueryTemplate" element
     */
    public com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate getQueryTemplate()
    {
        // Taking the monitor serializes this read with other edits to the same document, and
        // check_orphaned rejects use once this object is no longer attached to its tree.
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate target = null;
            // Returns the first QueryTemplate element, or null when none exists; reading never
            // creates one.
            target = (com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate)get_store().find_element_user(QUERYTEMPLATE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "QueryTemplate" element
     */
    public void setQueryTemplate(com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate queryTemplate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate target = null;
            target = (com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate)get_store().find_element_user(QUERYTEMPLATE$0, 0);
            // Writes into the first existing element, appending one only when absent.
            if (target == null)
            {
                target = (com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate)get_store().add_element_user(QUERYTEMPLATE$0);
            }
            target.set(queryTemplate);
        }
    }
    
    /**
     * Appends and returns a new empty "QueryTemplate" element
     */
    public com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate addNewQueryTemplate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate target = null;
            // Appends even if a QueryTemplate already exists; getQueryTemplate keeps returning the
            // first.
            target = (com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate)get_store().add_element_user(QUERYTEMPLATE$0);
            return target;
        }
    }
    /**
     * An XML QueryTemplate element.
     *
     * This is a complex type.
     */
    public static class QueryTemplateImpl extends XmlComplexContentImpl implements com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate
    {
        public QueryTemplateImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Element names for the three child kinds; the Parameters and Query names equal the root
         * names of the standalone Parameters and Query documents.
         */
        private static final javax.xml.namespace.QName PARAMETERS$0 = 
            new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/query", "Parameters");
        private static final javax.xml.namespace.QName OUTPUTS$2 = 
            new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/query", "Outputs");
        private static final javax.xml.namespace.QName QUERY$4 = 
            new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/query", "Query");
        /**
         * Names of the three attributes, looked up with find_attribute_user and created with
         * add_attribute_user.
         */
        private static final javax.xml.namespace.QName NAME$6 = 
            new javax.xml.namespace.QName("", "name");
        private static final javax.xml.namespace.QName DESCRIPTION$8 = 
            new javax.xml.namespace.QName("", "description");
        private static final javax.xml.namespace.QName USAGE$10 = 
            new javax.xml.namespace.QName("", "usage");
        
        
        /**
         * Gets the "Parameters" element
         */
        public com.talvaria.mes.commons.base.query.ParametersDocument.Parameters getParameters()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParametersDocument.Parameters target = null;
                // Returns null when the template has no Parameters child; isSetParameters tests
                // presence without a null check.
                target = (com.talvaria.mes.commons.base.query.ParametersDocument.Parameters)get_store().find_element_user(PARAMETERS$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Parameters" element
         */
        public boolean isSetParameters()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when at least one Parameters child exists; count_elements counts all of
                // them, so two children also give true.
                return get_store().count_elements(PARAMETERS$0) != 0;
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
                if (target == null)
                {
                    // Creates Parameters only when absent and otherwise overwrites the first one,
                    // so isSetParameters is true afterwards.
                    target = (com.talvaria.mes.commons.base.query.ParametersDocument.Parameters)get_store().add_element_user(PARAMETERS$0);
                }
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
                // Appends even if Parameters already exists; getParameters and unsetParameters act
                // only on the first.
                target = (com.talvaria.mes.commons.base.query.ParametersDocument.Parameters)get_store().add_element_user(PARAMETERS$0);
                return target;
            }
        }
        
        /**
         * Unsets the "Parameters" element
         */
        public void unsetParameters()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first Parameters child; if addNewParameters made two, one is
                // left and isSetParameters stays true.
                get_store().remove_element(PARAMETERS$0, 0);
            }
        }
        
        /**
         * Gets the "Outputs" element
         */
        public com.talvaria.mes.commons.base.query.OutputsDocument.Outputs getOutputs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.OutputsDocument.Outputs target = null;
                // Returns null when no Outputs child exists; this class has no isSet or unset
                // method for Outputs.
                target = (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs)get_store().find_element_user(OUTPUTS$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "Outputs" element
         */
        public void setOutputs(com.talvaria.mes.commons.base.query.OutputsDocument.Outputs outputs)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.OutputsDocument.Outputs target = null;
                target = (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs)get_store().find_element_user(OUTPUTS$2, 0);
                if (target == null)
                {
                    // Appends Outputs only when missing, then writes the value into the first one.
                    target = (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs)get_store().add_element_user(OUTPUTS$2);
                }
                target.set(outputs);
            }
        }
        
        /**
         * Appends and returns a new empty "Outputs" element
         */
        public com.talvaria.mes.commons.base.query.OutputsDocument.Outputs addNewOutputs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.OutputsDocument.Outputs target = null;
                // Appends a new empty Outputs element even when one already exists.
                target = (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs)get_store().add_element_user(OUTPUTS$2);
                return target;
            }
        }
        
        /**
         * Gets a list of all "Query" elements, backed by the store
         */
        public java.util.List<com.talvaria.mes.commons.base.query.QueryDocument.Query> getQueryList()
        {
            // Live view over the Query children: each operation calls the indexed accessors below,
            // which read and write the store at call time. Each call locks on its own, so compound
            // steps such as set or remove are not atomic as a whole.
            final class QueryList extends java.util.AbstractList<com.talvaria.mes.commons.base.query.QueryDocument.Query>
            {
                public com.talvaria.mes.commons.base.query.QueryDocument.Query get(int i)
                    { return QueryTemplateImpl.this.getQueryArray(i); }
                
                public com.talvaria.mes.commons.base.query.QueryDocument.Query set(int i, com.talvaria.mes.commons.base.query.QueryDocument.Query o)
                {
                    // Reading first makes a bad index throw IndexOutOfBoundsException before
                    // anything is written.
                    com.talvaria.mes.commons.base.query.QueryDocument.Query old = QueryTemplateImpl.this.getQueryArray(i);
                    QueryTemplateImpl.this.setQueryArray(i, o);
                    return old;
                }
                
                /**
                 * Inserts an empty Query at i, shifting later ones up, then fills it. With two
                 * queries, add(0, q) puts q first and the size becomes 3.
                 */
                public void add(int i, com.talvaria.mes.commons.base.query.QueryDocument.Query o)
                    { QueryTemplateImpl.this.insertNewQuery(i).set((com.talvaria.mes.commons.base.query.QueryDocument.Query)o); }
                
                public com.talvaria.mes.commons.base.query.QueryDocument.Query remove(int i)
                {
                    // Fetched before removal so it can be returned, and so a bad index fails
                    // without changing the store.
                    com.talvaria.mes.commons.base.query.QueryDocument.Query old = QueryTemplateImpl.this.getQueryArray(i);
                    QueryTemplateImpl.this.removeQuery(i);
                    return old;
                }
                
                /**
                 * Counted from the store each time, so it tracks edits made through any path.
                 */
                public int size()
                    { return QueryTemplateImpl.this.sizeOfQueryArray(); }
                
            }
            
            // The lock covers only the attachment check; the returned view locks per call.
            synchronized (monitor())
            {
                check_orphaned();
                return new QueryList();
            }
        }
        
        /**
         * Gets array of all "Query" elements
         */
        public com.talvaria.mes.commons.base.query.QueryDocument.Query[] getQueryArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<com.talvaria.mes.commons.base.query.QueryDocument.Query> targetList = new java.util.ArrayList<com.talvaria.mes.commons.base.query.QueryDocument.Query>();
                // Collects every Query child. The array is a fresh snapshot whose length won't
                // follow later adds or removals, though its entries are the stored elements
                // themselves.
                get_store().find_all_element_users(QUERY$4, targetList);
                final com.talvaria.mes.commons.base.query.QueryDocument.Query[] result = new com.talvaria.mes.commons.base.query.QueryDocument.Query[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "Query" element
         */
        public com.talvaria.mes.commons.base.query.QueryDocument.Query getQueryArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.QueryDocument.Query target = null;
                // Null here means no i-th Query exists. For example, with 2 queries, i = 2 throws
                // IndexOutOfBoundsException instead of returning null.
                target = (com.talvaria.mes.commons.base.query.QueryDocument.Query)get_store().find_element_user(QUERY$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "Query" element
         */
        public int sizeOfQueryArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only Query children, ignoring the Parameters and Outputs elements.
                return get_store().count_elements(QUERY$4);
            }
        }
        
        /**
         * Sets array of all "Query" element
         */
        public void setQueryArray(com.talvaria.mes.commons.base.query.QueryDocument.Query[] queryArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole set of Query children with the array's contents.
                arraySetterHelper(queryArray, QUERY$4);
            }
        }
        
        /**
         * Sets ith "Query" element
         */
        public void setQueryArray(int i, com.talvaria.mes.commons.base.query.QueryDocument.Query query)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.QueryDocument.Query target = null;
                // Unlike the single-element setters, a missing index is not appended: it throws,
                // so only existing queries can be overwritten.
                target = (com.talvaria.mes.commons.base.query.QueryDocument.Query)get_store().find_element_user(QUERY$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(query);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "Query" element
         */
        public com.talvaria.mes.commons.base.query.QueryDocument.Query insertNewQuery(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.QueryDocument.Query target = null;
                // Returns the new empty Query for the caller to fill; the list view's add relies
                // on this.
                target = (com.talvaria.mes.commons.base.query.QueryDocument.Query)get_store().insert_element_user(QUERY$4, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Query" element
         */
        public com.talvaria.mes.commons.base.query.QueryDocument.Query addNewQuery()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.query.QueryDocument.Query target = null;
                // Appends after all existing Query children.
                target = (com.talvaria.mes.commons.base.query.QueryDocument.Query)get_store().add_element_user(QUERY$4);
                return target;
            }
        }
        
        /**
         * Removes the ith "Query" element
         */
        public void removeQuery(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later queries shift down by one; removing index 0 of three makes the former
                // second query the first.
                get_store().remove_element(QUERY$4, i);
            }
        }
        
        /**
         * Gets the "name" attribute
         */
        public java.lang.String getName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Null from the store means the name attribute is absent, and it is returned as a
                // null string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$6);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "name" attribute
         */
        public org.apache.xmlbeans.XmlString xgetName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the stored XmlString itself, or null when absent; setting a value on it
                // changes the document.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$6);
                return target;
            }
        }
        
        /**
         * Sets the "name" attribute
         */
        public void setName(java.lang.String name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$6);
                if (target == null)
                {
                    // Adds the attribute on first use, so setName works whether or not name was
                    // present; later calls overwrite in place.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$6);
                }
                target.setStringValue(name);
            }
        }
        
        /**
         * Sets (as xml) the "name" attribute
         */
        public void xsetName(org.apache.xmlbeans.XmlString name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$6);
                if (target == null)
                {
                    // Same create-if-missing step as setName, but the value comes from a typed
                    // XmlString.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$6);
                }
                target.set(name);
            }
        }
        
        /**
         * Gets the "description" attribute
         */
        public java.lang.String getDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DESCRIPTION$8);
                // Null when description is absent; isSetDescription answers the same question
                // without reading the value.
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "description" attribute
         */
        public org.apache.xmlbeans.XmlString xgetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the stored XmlString or null; reading creates no attribute.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DESCRIPTION$8);
                return target;
            }
        }
        
        /**
         * True if has "description" attribute
         */
        public boolean isSetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test only: a present attribute counts as set whatever its value.
                return get_store().find_attribute_user(DESCRIPTION$8) != null;
            }
        }
        
        /**
         * Sets the "description" attribute
         */
        public void setDescription(java.lang.String description)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DESCRIPTION$8);
                if (target == null)
                {
                    // Creates description when absent, so isSetDescription becomes true after this
                    // call.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DESCRIPTION$8);
                }
                target.setStringValue(description);
            }
        }
        
        /**
         * Sets (as xml) the "description" attribute
         */
        public void xsetDescription(org.apache.xmlbeans.XmlString description)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DESCRIPTION$8);
                if (target == null)
                {
                    // Creates the attribute if missing, then writes the typed value into it.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DESCRIPTION$8);
                }
                target.set(description);
            }
        }
        
        /**
         * Unsets the "description" attribute
         */
        public void unsetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the attribute, after which getDescription and xgetDescription return
                // null and isSetDescription returns false.
                get_store().remove_attribute(DESCRIPTION$8);
            }
        }
        
        /**
         * Gets the "usage" attribute
         */
        public java.lang.String getUsage()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Null when usage is absent; unlike description, usage has no isSet or unset
                // method here.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(USAGE$10);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "usage" attribute
         */
        public org.apache.xmlbeans.XmlString xgetUsage()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the stored XmlString or null; reading never creates the attribute.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(USAGE$10);
                return target;
            }
        }
        
        /**
         * Sets the "usage" attribute
         */
        public void setUsage(java.lang.String usage)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(USAGE$10);
                if (target == null)
                {
                    // Adds usage on first use; later calls overwrite in place.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(USAGE$10);
                }
                target.setStringValue(usage);
            }
        }
        
        /**
         * Sets (as xml) the "usage" attribute
         */
        public void xsetUsage(org.apache.xmlbeans.XmlString usage)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(USAGE$10);
                if (target == null)
                {
                    // Creates the attribute if missing, then writes the typed value; once added,
                    // usage has no method here to remove it.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(USAGE$10);
                }
                target.set(usage);
            }
        }
    }
}
