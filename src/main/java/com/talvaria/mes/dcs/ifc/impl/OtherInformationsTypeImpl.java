/*
 * XML Type:  OtherInformationsType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.OtherInformationsType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML OtherInformationsType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class OtherInformationsTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.OtherInformationsType
{
    /**
     * Fixed serialization identifier, so the serialized form does not rely on the default the JVM
     * would compute from the class shape.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Passes the schema type to XmlComplexContentImpl, which binds this bean to that type's
     * content model in the XML store.
     */
    public OtherInformationsTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every lookup, count, insert and removal below matches children by this namespace and local
     * name, so it must agree with the element name in instance documents.
     */
    private static final javax.xml.namespace.QName OTHERINFORMATION$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "OtherInformation");
    
    
    /**
     * Gets a List of "OtherInformation" elements
     */
    public java.util.List<com.talvaria.mes.dcs.ifc.OtherInformationType> getOtherInformationList()
    {
        // The list holds no elements of its own: every operation goes back to this bean's
        // accessors, so it always shows the current XML and writes through to it.
        final class OtherInformationList extends java.util.AbstractList<com.talvaria.mes.dcs.ifc.OtherInformationType>
        {
            /**
             * An index past the end throws IndexOutOfBoundsException from
             * getOtherInformationArray(int), which matches the List contract for get.
             */
            @Override
            public com.talvaria.mes.dcs.ifc.OtherInformationType get(int i)
                { return OtherInformationsTypeImpl.this.getOtherInformationArray(i); }
            
            /**
             * The old element is read first because after setOtherInformationArray runs, slot i
             * holds the new content and the previous value could no longer be returned.
             */
            @Override
            public com.talvaria.mes.dcs.ifc.OtherInformationType set(int i, com.talvaria.mes.dcs.ifc.OtherInformationType o)
            {
                com.talvaria.mes.dcs.ifc.OtherInformationType old = OtherInformationsTypeImpl.this.getOtherInformationArray(i);
                OtherInformationsTypeImpl.this.setOtherInformationArray(i, o);
                return old;
            }
            
            /**
             * AbstractList routes add(o) here with i equal to size(). o is not placed into the
             * document itself: a new element is inserted at i and then set from o.
             */
            @Override
            public void add(int i, com.talvaria.mes.dcs.ifc.OtherInformationType o)
                { OtherInformationsTypeImpl.this.insertNewOtherInformation(i).set(o); }
            
            /**
             * Fetching first serves two ends: the removed element can be returned, and a bad index
             * throws before anything is removed.
             */
            @Override
            public com.talvaria.mes.dcs.ifc.OtherInformationType remove(int i)
            {
                com.talvaria.mes.dcs.ifc.OtherInformationType old = OtherInformationsTypeImpl.this.getOtherInformationArray(i);
                OtherInformationsTypeImpl.this.removeOtherInformation(i);
                return old;
            }
            
            /**
             * Counts the matching child elements on every call rather than caching a size.
             */
            @Override
            public int size()
                { return OtherInformationsTypeImpl.this.sizeOfOtherInformationArray(); }
            
        }
        
        // Only creating the view runs under the lock. Each list operation takes the lock again
        // through the accessor it calls, so set and remove are each two separate locked steps.
        synchronized (monitor())
        {
            check_orphaned();
            return new OtherInformationList();
        }
    }
    
    /**
     * Gets array of all "OtherInformation" elements
     * @deprecated
     */
    @Deprecated
    public com.talvaria.mes.dcs.ifc.OtherInformationType[] getOtherInformationArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The result is a snapshot: its length is fixed when it is built, and elements added
            // or removed later do not change it.
            java.util.List<com.talvaria.mes.dcs.ifc.OtherInformationType> targetList = new java.util.ArrayList<com.talvaria.mes.dcs.ifc.OtherInformationType>();
            get_store().find_all_element_users(OTHERINFORMATION$0, targetList);
            com.talvaria.mes.dcs.ifc.OtherInformationType[] result = new com.talvaria.mes.dcs.ifc.OtherInformationType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "OtherInformation" element
     */
    public com.talvaria.mes.dcs.ifc.OtherInformationType getOtherInformationArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OtherInformationType target = null;
            target = (com.talvaria.mes.dcs.ifc.OtherInformationType)get_store().find_element_user(OTHERINFORMATION$0, i);
            // The store returns null when there is no ith OtherInformation element, and that case
            // becomes an exception rather than a null result.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "OtherInformation" element
     */
    public int sizeOfOtherInformationArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(OTHERINFORMATION$0);
        }
    }
    
    /**
     * Sets array of all "OtherInformation" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setOtherInformationArray(com.talvaria.mes.dcs.ifc.OtherInformationType[] otherInformationArray)
    {
        check_orphaned();
        // The whole array is handed to the inherited arraySetterHelper, keyed by the
        // OtherInformation name, and check_orphaned runs before it.
        arraySetterHelper(otherInformationArray, OTHERINFORMATION$0);
    }
    
    /**
     * Sets ith "OtherInformation" element
     */
    public void setOtherInformationArray(int i, com.talvaria.mes.dcs.ifc.OtherInformationType otherInformation)
    {
        // Unlike the other accessors, this one has no monitor block or check_orphaned call of its
        // own. The ARRAYITEM kind tells the inherited helper that it is setting a single indexed
        // item, not a single-valued element.
        generatedSetterHelperImpl(otherInformation, OTHERINFORMATION$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "OtherInformation" element
     */
    public com.talvaria.mes.dcs.ifc.OtherInformationType insertNewOtherInformation(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OtherInformationType target = null;
            // Position i is where the new empty element goes. The element returned is the one now
            // held in the document, so filling it in fills the XML.
            target = (com.talvaria.mes.dcs.ifc.OtherInformationType)get_store().insert_element_user(OTHERINFORMATION$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "OtherInformation" element
     */
    public com.talvaria.mes.dcs.ifc.OtherInformationType addNewOtherInformation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.OtherInformationType target = null;
            // Same as insertNewOtherInformation, but the new element always goes after the
            // existing OtherInformation children.
            target = (com.talvaria.mes.dcs.ifc.OtherInformationType)get_store().add_element_user(OTHERINFORMATION$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "OtherInformation" element
     */
    public void removeOtherInformation(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the ith OtherInformation element; later elements then move down one index,
            // which the live list from getOtherInformationList reflects at once.
            get_store().remove_element(OTHERINFORMATION$0, i);
        }
    }
}
