/*
 * Gives access to a sequence of Parameter child elements, each a MaterialParameterType, stored in
 * the XMLBeans store behind this object. Each accessor except the whole-array setter locks on
 * monitor(), checks the object is still attached, and then finds, counts, inserts or removes
 * Parameter children by zero-based index. A live List view is built on the indexed methods, and a
 * deprecated method returns an array snapshot.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.MaterialParametersType;

/**
 * An XML MaterialParametersType.
 *
 * This is a complex type.
 */
public class MaterialParametersTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements MaterialParametersType
{
    private static final long serialVersionUID = 1L;
    
    public MaterialParametersTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The only child key of this type. Children whose namespace or local name differ are not
     * counted as Parameters.
     */
    private static final javax.xml.namespace.QName PARAMETER$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Parameter");
    
    
    /**
     * Gets a List of "Parameter" elements
     */
    @Override
    public java.util.List<com.talvaria.mes.dcs.ifc.MaterialParameterType> getParameterList()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Live List view with no state of its own: each call goes to the indexed Parameter
            // methods and re-reads the store, so it tracks the current document. Each call locks
            // separately, so multi-step list use is not atomic.
            final class ParameterList extends java.util.AbstractList<com.talvaria.mes.dcs.ifc.MaterialParameterType>
            {
                @Override
                public com.talvaria.mes.dcs.ifc.MaterialParameterType get(int i)
                    { return MaterialParametersTypeImpl.this.getParameterArray(i); }
                @Override
                public com.talvaria.mes.dcs.ifc.MaterialParameterType set(int i, final com.talvaria.mes.dcs.ifc.MaterialParameterType o)
                {
                    // The old element is fetched before setParameterArray overwrites it, to return
                    // it as List.set requires.
                    com.talvaria.mes.dcs.ifc.MaterialParameterType old = MaterialParametersTypeImpl.this.getParameterArray(i);
                    MaterialParametersTypeImpl.this.setParameterArray(i, o);
                    return old;
                }
                @Override
                public void add(int i, final com.talvaria.mes.dcs.ifc.MaterialParameterType o)
                    { MaterialParametersTypeImpl.this.insertNewParameter(i).set(o); }
                @Override
                public com.talvaria.mes.dcs.ifc.MaterialParameterType remove(int i)
                {
                    // Fetched before removeParameter, since after removal index i refers to the
                    // following Parameter.
                    com.talvaria.mes.dcs.ifc.MaterialParameterType old = MaterialParametersTypeImpl.this.getParameterArray(i);
                    MaterialParametersTypeImpl.this.removeParameter(i);
                    return old;
                }
                @Override
                public int size()
                    { return MaterialParametersTypeImpl.this.sizeOfParameterArray(); }
            }
            
            return new ParameterList();
        }
    }
    
    /**
     * Gets array of all "Parameter" elements
     * @deprecated
     */
    @Deprecated
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialParameterType[] getParameterArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<com.talvaria.mes.dcs.ifc.MaterialParameterType> targetList = new java.util.ArrayList<>();
            // Collects every Parameter child in document order. The array built below holds the
            // live elements, but its length and order are fixed at this moment.
            get_store().find_all_element_users(PARAMETER$0, targetList);
            com.talvaria.mes.dcs.ifc.MaterialParameterType[] result = new com.talvaria.mes.dcs.ifc.MaterialParameterType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "Parameter" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialParameterType getParameterArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialParameterType target = null;
            // Zero-based index. With three Parameters, i = 3 yields null and the next line throws
            // IndexOutOfBoundsException.
            target = (com.talvaria.mes.dcs.ifc.MaterialParameterType)get_store().find_element_user(PARAMETER$0, i);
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
    @Override
    public int sizeOfParameterArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Current Parameter count. The List view uses it as its size.
            return get_store().count_elements(PARAMETER$0);
        }
    }
    
    /**
     * Sets array of all "Parameter" element
     */
    @Override
    public void setParameterArray(com.talvaria.mes.dcs.ifc.MaterialParameterType[] parameterArray)
    {
        check_orphaned();
        // The base-class helper makes the Parameter children match the array in count and order,
        // replacing what was there.
        arraySetterHelper(parameterArray, PARAMETER$0);
    }
    
    /**
     * Sets ith "Parameter" element
     */
    @Override
    public void setParameterArray(int i, com.talvaria.mes.dcs.ifc.MaterialParameterType parameter)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialParameterType target = null;
            target = (com.talvaria.mes.dcs.ifc.MaterialParameterType)get_store().find_element_user(PARAMETER$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given parameter's content into the existing i-th element. It never
            // appends when i is past the end.
            target.set(parameter);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Parameter" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialParameterType insertNewParameter(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialParameterType target = null;
            // Inserts a new empty Parameter before the current i-th one and returns it live for
            // filling.
            target = (com.talvaria.mes.dcs.ifc.MaterialParameterType)get_store().insert_element_user(PARAMETER$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Parameter" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.MaterialParameterType addNewParameter()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.MaterialParameterType target = null;
            // Appends an empty Parameter after all existing ones and returns it for the caller to
            // populate.
            target = (com.talvaria.mes.dcs.ifc.MaterialParameterType)get_store().add_element_user(PARAMETER$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "Parameter" element
     */
    @Override
    public void removeParameter(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later Parameters shift down one index after the removal.
            get_store().remove_element(PARAMETER$0, i);
        }
    }
}
