/*
 * Gives a typed Java view, built on an XMLBeans store, of a document whose root is a
 * QueryTemplates element that holds a repeated sequence of QueryTemplate children. The outer class
 * reads, replaces or appends the root element. The nested class offers indexed get, set, insert,
 * append and remove, a count, a snapshot array and a live list over the children. Every accessor
 * locks the instance's monitor and calls check_orphaned, then works on get_store() by qualified
 * element name, so each read and write goes straight to the underlying XML and no values are
 * cached in fields.
 */
package com.talvaria.mes.commons.base.query.impl;

import com.talvaria.mes.commons.base.query.QueryTemplateDocument;
import com.talvaria.mes.commons.base.query.QueryTemplatesDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type whose content is a single "QueryTemplates" element.
 */
public class QueryTemplatesDocumentImpl extends XmlComplexContentImpl implements QueryTemplatesDocument
{
    public QueryTemplatesDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name used for every lookup of the root element; both the namespace URI and the
     * local part must match the stored element, or finds come back empty.
     */
    private static final QName QUERYTEMPLATES$0 = new QName("http://www.talvaria.com/mes/commons/base/query", "QueryTemplates");

    /**
     * Gets the "QueryTemplates" element
     */
    @Override
    public QueryTemplatesDocument.QueryTemplates getQueryTemplates()
    {
        // Locking on the store's monitor keeps the find and return consistent with concurrent
        // edits to the same document.
        synchronized (monitor())
        {
            // Fails before any store access if this object is no longer attached to its store.
            check_orphaned();
            QueryTemplatesDocument.QueryTemplates target = null;
            // Index 0 asks for the first QueryTemplates child; when none exists the store gives
            // null, and that null is returned as is rather than raised as an error.
            target = (QueryTemplatesDocument.QueryTemplates)get_store().find_element_user(QUERYTEMPLATES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "QueryTemplates" element
     */
    @Override
    public void setQueryTemplates(QueryTemplatesDocument.QueryTemplates queryTemplates)
    {
        synchronized (monitor())
        {
            check_orphaned();
            QueryTemplatesDocument.QueryTemplates target = null;
            target = (QueryTemplatesDocument.QueryTemplates)get_store().find_element_user(QUERYTEMPLATES$0, 0);
            if (target == null)
            {
                // The root is created only when absent, so repeated calls overwrite one element
                // instead of appending duplicates.
                target = (QueryTemplatesDocument.QueryTemplates)get_store().add_element_user(QUERYTEMPLATES$0);
            }
            // set copies the content of the argument into the stored element rather than inserting
            // the argument object itself.
            target.set(queryTemplates);
        }
    }

    /**
     * Appends and returns a new empty "QueryTemplates" element
     */
    @Override
    public QueryTemplatesDocument.QueryTemplates addNewQueryTemplates()
    {
        synchronized (monitor())
        {
            check_orphaned();
            QueryTemplatesDocument.QueryTemplates target = null;
            // Unlike setQueryTemplates, this appends without checking, so calling it when a root
            // already exists adds a second QueryTemplates element.
            target = (QueryTemplatesDocument.QueryTemplates)get_store().add_element_user(QUERYTEMPLATES$0);
            return target;
        }
    }
    /**
     * An XML QueryTemplates element.
     * This is a complex type.
     */
    public static class QueryTemplatesImpl extends XmlComplexContentImpl implements QueryTemplatesDocument.QueryTemplates
    {
        public QueryTemplatesImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Qualified name for the repeated child elements; count, find, insert and remove all key
         * on it.
         */
        private static final QName QUERYTEMPLATE$0 =  new QName("http://www.talvaria.com/mes/commons/base/query", "QueryTemplate");

        /**
         * Gets a live List view of all "QueryTemplate" elements
         */
        @Override
        public List<QueryTemplateDocument.QueryTemplate> getQueryTemplateList()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The returned list holds no copy: each operation forwards to the indexed methods
                // of the enclosing object, so it reflects the store at the moment of each call,
                // and each forwarded call takes the lock on its own.
                final class QueryTemplateList extends AbstractList<QueryTemplateDocument.QueryTemplate>
                {
                    @Override
                    public QueryTemplateDocument.QueryTemplate get(int i)
                    { return QueryTemplatesImpl.this.getQueryTemplateArray(i); }
                    
                    @Override
                    public QueryTemplateDocument.QueryTemplate set(int i, QueryTemplateDocument.QueryTemplate o)
                    {
                        QueryTemplateDocument.QueryTemplate old = QueryTemplatesImpl.this.getQueryTemplateArray(i);
                        QueryTemplatesImpl.this.setQueryTemplateArray(i, o);
                        return old;
                    }
                    
                    @Override
                    public void add(int i, QueryTemplateDocument.QueryTemplate o)
                    { QueryTemplatesImpl.this.insertNewQueryTemplate(i).set(o); }
                    
                    @Override
                    public QueryTemplateDocument.QueryTemplate remove(int i)
                    {
                        // Fetching first both supplies the return value and makes an out-of-range
                        // index throw before anything is removed.
                        QueryTemplateDocument.QueryTemplate old = QueryTemplatesImpl.this.getQueryTemplateArray(i);
                        QueryTemplatesImpl.this.removeQueryTemplate(i);
                        return old;
                    }
                    
                    /**
                     * Size is recounted from the store on every call, so it tracks elements added
                     * or removed by other means.
                     */
                    @Override
                    public int size()
                    { return QueryTemplatesImpl.this.sizeOfQueryTemplateArray(); }
                    
                }
                
                return new QueryTemplateList();
            }
        }

        /**
         * Gets array of all "QueryTemplate" elements
         */
        @Override
        public QueryTemplateDocument.QueryTemplate[] getQueryTemplateArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // find_all_element_users fills the list in document order.
                List targetList = new ArrayList();
                get_store().find_all_element_users(QUERYTEMPLATE$0, targetList);
                // Copying into a fresh array makes the result a snapshot; later edits to the store
                // do not change its length, and with no children it is a zero-length array, not
                // null.
                QueryTemplateDocument.QueryTemplate[] result = new QueryTemplateDocument.QueryTemplate[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "QueryTemplate" element
         */
        @Override
        public QueryTemplateDocument.QueryTemplate getQueryTemplateArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                QueryTemplateDocument.QueryTemplate target = null;
                // The store gives null when no child sits at i, for example i = 3 when only three
                // children exist, and that becomes IndexOutOfBoundsException.
                target = (QueryTemplateDocument.QueryTemplate)get_store().find_element_user(QUERYTEMPLATE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "QueryTemplate" element
         */
        @Override
        public int sizeOfQueryTemplateArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(QUERYTEMPLATE$0);
            }
        }

        /**
         * Sets array of all "QueryTemplate" element
         */
        @Override
        public void setQueryTemplateArray(QueryTemplateDocument.QueryTemplate[] queryTemplateArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper makes the QueryTemplate children match the given array as a
                // whole.
                arraySetterHelper(queryTemplateArray, QUERYTEMPLATE$0);
            }
        }

        /**
         * Sets ith "QueryTemplate" element
         */
        @Override
        public void setQueryTemplateArray(int i, QueryTemplateDocument.QueryTemplate queryTemplate)
        {
            synchronized (monitor())
            {
                check_orphaned();
                QueryTemplateDocument.QueryTemplate target = null;
                // Like the getter, this only replaces an existing child and never grows the
                // sequence; use insertNewQueryTemplate or addNewQueryTemplate to add one.
                target = (QueryTemplateDocument.QueryTemplate)get_store().find_element_user(QUERYTEMPLATE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(queryTemplate);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "QueryTemplate" element
         */
        @Override
        public QueryTemplateDocument.QueryTemplate insertNewQueryTemplate(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                QueryTemplateDocument.QueryTemplate target = null;
                // Creates an empty child at position i among the QueryTemplate elements; the
                // caller fills it in afterwards, as the live list's add does with set.
                target = (QueryTemplateDocument.QueryTemplate)get_store().insert_element_user(QUERYTEMPLATE$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "QueryTemplate" element
         */
        @Override
        public QueryTemplateDocument.QueryTemplate addNewQueryTemplate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                QueryTemplateDocument.QueryTemplate target = null;
                // Appends after the current last QueryTemplate child and returns it empty.
                target = (QueryTemplateDocument.QueryTemplate)get_store().add_element_user(QUERYTEMPLATE$0);
                return target;
            }
        }

        /**
         * Removes the ith "QueryTemplate" element
         */
        @Override
        public void removeQueryTemplate(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children shift down by one, so indices held by callers past i become
                // stale.
                get_store().remove_element(QUERYTEMPLATE$0, i);
            }
        }
    }
}
