/*
 * Binds a control recipe's DCS parameters to an XML store as one Parameters element that wraps a
 * repeated Parameter sequence. The outer class handles the single Parameters child with get,
 * set-by-copy and append. The nested ParametersImpl handles the Parameter children by position:
 * read, overwrite, insert, append, remove, count and whole-array replace. getParameterList puts a
 * java.util.List over those indexed methods, so list operations act directly on the store and list
 * positions follow document order.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.DCSParameterType;
import com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProcessDCSParametersControlRecipeType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class ProcessDCSParametersControlRecipeTypeImpl extends XmlComplexContentImpl implements ProcessDCSParametersControlRecipeType
{
    private static final long serialVersionUID = 1L;

    public ProcessDCSParametersControlRecipeTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName PARAMETERS$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "Parameters");


    /**
     * Gets the "Parameters" element
     */
    public ProcessDCSParametersControlRecipeType.Parameters getParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessDCSParametersControlRecipeType.Parameters target = null;
            // First Parameters child, or null when the recipe has none.
            target = (ProcessDCSParametersControlRecipeType.Parameters)get_store().find_element_user(PARAMETERS$0, 0);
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
    public void setParameters(ProcessDCSParametersControlRecipeType.Parameters parameters)
    {
        // Overwrites the first Parameters element with a copy of the argument, adding the element
        // when missing.
        generatedSetterHelperImpl(parameters, PARAMETERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "Parameters" element
     */
    public ProcessDCSParametersControlRecipeType.Parameters addNewParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProcessDCSParametersControlRecipeType.Parameters target = null;
            // Appends a new empty Parameters element even if one exists; getParameters still
            // returns the first.
            target = (ProcessDCSParametersControlRecipeType.Parameters)get_store().add_element_user(PARAMETERS$0);
            return target;
        }
    }
    /**
     * An XML Parameters(@http://www.talvaria.com/mes/dcs/ifc).
     *
     * This is a complex type.
     */
    public static class ParametersImpl extends XmlComplexContentImpl implements ProcessDCSParametersControlRecipeType.Parameters
    {
        private static final long serialVersionUID = 1L;

        public ParametersImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Only children with this QName count as Parameter entries in the indexed methods below.
         */
        private static final QName PARAMETER$0 = 
            new QName("http://www.talvaria.com/mes/dcs/ifc", "Parameter");


        /**
         * Gets a List of "Parameter" elements
         */
        public List<DCSParameterType> getParameterList()
        {
            // Live view backed by the "Parameter" elements of this object
            final class ParameterList extends AbstractList<DCSParameterType>
            {
                /**
                 * Each list call re-reads the store, so the list also reflects elements added or
                 * removed through other methods after it was created.
                 */
                public DCSParameterType get(int i)
                    { return ParametersImpl.this.getParameterArray(i); }

                public DCSParameterType set(int i, DCSParameterType o)
                {
                    // old is the node at index i itself, and setParameterArray copies into that
                    // same node, so the returned object carries the new content afterwards.
                    DCSParameterType old = ParametersImpl.this.getParameterArray(i);
                    ParametersImpl.this.setParameterArray(i, o);
                    return old;
                }

                public void add(int i, DCSParameterType o)
                    { ParametersImpl.this.insertNewParameter(i).set(o); }

                public DCSParameterType remove(int i)
                {
                    // Fetched before removal because afterwards index i refers to the next
                    // Parameter.
                    DCSParameterType old = ParametersImpl.this.getParameterArray(i);
                    ParametersImpl.this.removeParameter(i);
                    return old;
                }

                public int size()
                    { return ParametersImpl.this.sizeOfParameterArray(); }
            }

            synchronized (monitor())
            {
                check_orphaned();
                // The list holds no copy of the elements, only a reference to this ParametersImpl,
                // so the lock covers each single call it makes, not a whole iteration.
                return new ParameterList();
            }
        }

        /**
         * Gets array of all "Parameter" elements
         */
        @Deprecated
        public DCSParameterType[] getParameterArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Collects every Parameter child in document order; the array is a fresh snapshot
                // of which elements exist, while its entries are the nodes held in the store.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(PARAMETER$0, targetList);
                DCSParameterType[] result = new DCSParameterType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "Parameter" element
         */
        public DCSParameterType getParameterArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                DCSParameterType target = null;
                target = (DCSParameterType)get_store().find_element_user(PARAMETER$0, i);
                // An index with no Parameter at it raises IndexOutOfBoundsException instead of
                // returning null, unlike the single-element getters.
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
                // Counts Parameter children only; other content of the Parameters element does not
                // add to the size.
                return get_store().count_elements(PARAMETER$0);
            }
        }

        /**
         * Sets array of all "Parameter" element
         */
        public void setParameterArray(DCSParameterType[] parameterArray)
        {
            check_orphaned();
            // arraySetterHelper replaces the Parameter children with the contents of the given
            // array.
            arraySetterHelper(parameterArray, PARAMETER$0);
        }

        /**
         * Sets ith "Parameter" element
         */
        public void setParameterArray(int i, DCSParameterType parameter)
        {
            synchronized (monitor())
            {
                check_orphaned();
                DCSParameterType target = null;
                target = (DCSParameterType)get_store().find_element_user(PARAMETER$0, i);
                // Only existing positions can be overwritten; an index at or past the count throws
                // rather than appending, which is left to addNewParameter or insertNewParameter.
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
        public DCSParameterType insertNewParameter(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                DCSParameterType target = null;
                // The new empty element is placed at position i, and later Parameters move up by
                // one index.
                target = (DCSParameterType)get_store().insert_element_user(PARAMETER$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "Parameter" element
         */
        public DCSParameterType addNewParameter()
        {
            synchronized (monitor())
            {
                check_orphaned();
                DCSParameterType target = null;
                // Appends after the last Parameter, so for a list of three the new element gets
                // index 3.
                target = (DCSParameterType)get_store().add_element_user(PARAMETER$0);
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
                // Later Parameters move down one index, so removing by ascending index inside a
                // loop skips the element that follows each removed one.
                get_store().remove_element(PARAMETER$0, i);
            }
        }
    }
}
