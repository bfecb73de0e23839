/*
 * Keeps an ordered, repeatable sequence of ActualEquipmentID elements in the backing XML store and
 * exposes it either as plain strings or as typed EquipmentIDType objects. Each indexed accessor
 * locks the shared monitor, confirms the object is still attached, and then reads or edits the
 * store by element name and position. The two list views hold no data of their own: each get, set,
 * add, remove and size call is forwarded to the indexed methods below, so the views track the
 * store as it changes. The array getters instead return a new array built at call time.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML EquipmentListType.
 *
 * This is a complex type.
 */
public class EquipmentListTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.EquipmentListType
{
    private static final long serialVersionUID = 1L;
    
    public EquipmentListTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Namespace-qualified element name; every lookup, count, insert and removal in this class is
     * keyed on it.
     */
    private static final javax.xml.namespace.QName ACTUALEQUIPMENTID$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ActualEquipmentID");
    
    /**
     * Gets a List of "ActualEquipmentID" elements
     */
    @Override
    public java.util.List<java.lang.String> getActualEquipmentIDList()
    {
        // Live view that caches nothing, so a change made through this list or through the indexed
        // methods is seen by the other at once. Example: with elements A,B, add(1,"X") calls
        // insertActualEquipmentID(1,"X"), giving A,X,B, and size() then returns 3.
        final class ActualEquipmentIDList extends java.util.AbstractList<java.lang.String>
        {
            @Override
            public java.lang.String get(int i)
            {
                return EquipmentListTypeImpl.this.getActualEquipmentIDArray(i);
            }
            
            @Override
            public java.lang.String set(int i, java.lang.String o)
            {
                // The old value is read first so it can be returned as List.set requires; the read
                // and the write are two separate locked calls, not one.
                java.lang.String old = EquipmentListTypeImpl.this.getActualEquipmentIDArray(i);
                EquipmentListTypeImpl.this.setActualEquipmentIDArray(i, o);
                return old;
            }
            
            @Override
            public void add(int i, java.lang.String o)
            {
                EquipmentListTypeImpl.this.insertActualEquipmentID(i, o);
            }
            
            @Override
            public java.lang.String remove(int i)
            {
                // The value is captured before removal because afterwards index i refers to the
                // element that followed it.
                java.lang.String old = EquipmentListTypeImpl.this.getActualEquipmentIDArray(i);
                EquipmentListTypeImpl.this.removeActualEquipmentID(i);
                return old;
            }
            
            @Override
            public int size()
            {
                return EquipmentListTypeImpl.this.sizeOfActualEquipmentIDArray();
            }
        }
        
        // The lock here only covers the orphan check; each list method locks again through the
        // indexed method it forwards to.
        synchronized (monitor())
        {
            check_orphaned();
            return new ActualEquipmentIDList();
        }
    }
    
    /**
     * Gets array of all "ActualEquipmentID" elements
     * @deprecated
     */
    @Override
    @Deprecated
    public java.lang.String[] getActualEquipmentIDArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Each element's string value is copied into a new array, so later store edits do not
            // change it; with no elements the result has length 0.
            java.util.List<org.apache.xmlbeans.SimpleValue> targetList = new java.util.ArrayList<org.apache.xmlbeans.SimpleValue>();
            get_store().find_all_element_users(ACTUALEQUIPMENTID$0, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "ActualEquipmentID" element
     */
    @Override
    public java.lang.String getActualEquipmentIDArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ACTUALEQUIPMENTID$0, i);
            // A position with no element, for example index 2 when only two exist, is reported as
            // IndexOutOfBoundsException with no message.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) a List of "ActualEquipmentID" elements
     */
    @Override
    public java.util.List<com.talvaria.mes.dcs.ifc.EquipmentIDType> xgetActualEquipmentIDList()
    {
        // Typed counterpart of the string view; get returns the stored element objects themselves,
        // so editing one edits the document.
        final class ActualEquipmentIDList extends java.util.AbstractList<com.talvaria.mes.dcs.ifc.EquipmentIDType>
        {
            @Override
            public com.talvaria.mes.dcs.ifc.EquipmentIDType get(int i)
            {
                return EquipmentListTypeImpl.this.xgetActualEquipmentIDArray(i);
            }
            
            @Override
            public com.talvaria.mes.dcs.ifc.EquipmentIDType set(int i, com.talvaria.mes.dcs.ifc.EquipmentIDType o)
            {
                com.talvaria.mes.dcs.ifc.EquipmentIDType old = EquipmentListTypeImpl.this.xgetActualEquipmentIDArray(i);
                EquipmentListTypeImpl.this.xsetActualEquipmentIDArray(i, o);
                return old;
            }
            
            @Override
            public void add(int i, com.talvaria.mes.dcs.ifc.EquipmentIDType o)
            {
                // The given object is not inserted: a new empty element is created at i and o's
                // content is copied into it.
                EquipmentListTypeImpl.this.insertNewActualEquipmentID(i).set(o);
            }
            
            @Override
            public com.talvaria.mes.dcs.ifc.EquipmentIDType remove(int i)
            {
                com.talvaria.mes.dcs.ifc.EquipmentIDType old = EquipmentListTypeImpl.this.xgetActualEquipmentIDArray(i);
                EquipmentListTypeImpl.this.removeActualEquipmentID(i);
                return old;
            }
            
            @Override
            public int size()
            {
                return EquipmentListTypeImpl.this.sizeOfActualEquipmentIDArray();
            }
        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new ActualEquipmentIDList();
        }
    }
    
    /**
     * Gets (as xml) array of all "ActualEquipmentID" elements
     * @deprecated
     */
    @Override
    @Deprecated
    public com.talvaria.mes.dcs.ifc.EquipmentIDType[] xgetActualEquipmentIDArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The array is new, but its entries are the store's own element objects rather than
            // copies.
            java.util.List<com.talvaria.mes.dcs.ifc.EquipmentIDType> targetList = new java.util.ArrayList<com.talvaria.mes.dcs.ifc.EquipmentIDType>();
            get_store().find_all_element_users(ACTUALEQUIPMENTID$0, targetList);
            com.talvaria.mes.dcs.ifc.EquipmentIDType[] result = new com.talvaria.mes.dcs.ifc.EquipmentIDType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "ActualEquipmentID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.EquipmentIDType xgetActualEquipmentIDArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(ACTUALEQUIPMENTID$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "ActualEquipmentID" element
     */
    @Override
    public int sizeOfActualEquipmentIDArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The count is read from the store on every call; both list views use it as their
            // size.
            return get_store().count_elements(ACTUALEQUIPMENTID$0);
        }
    }
    
    /**
     * Sets array of all "ActualEquipmentID" element
     */
    @Override
    public void setActualEquipmentIDArray(java.lang.String[] actualEquipmentIDArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole sequence with the array's string values, in array order.
            arraySetterHelper(actualEquipmentIDArray, ACTUALEQUIPMENTID$0);
        }
    }
    
    /**
     * Sets ith "ActualEquipmentID" element
     */
    @Override
    public void setActualEquipmentIDArray(int i, java.lang.String actualEquipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only an existing position can be overwritten here; growing the sequence needs
            // insertActualEquipmentID or addActualEquipmentID.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ACTUALEQUIPMENTID$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(actualEquipmentID);
        }
    }
    
    /**
     * Sets (as xml) array of all "ActualEquipmentID" element
     */
    @Override
    public void xsetActualEquipmentIDArray(com.talvaria.mes.dcs.ifc.EquipmentIDType[] actualEquipmentIDArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(actualEquipmentIDArray, ACTUALEQUIPMENTID$0);
        }
    }
    
    /**
     * Sets (as xml) ith "ActualEquipmentID" element
     */
    @Override
    public void xsetActualEquipmentIDArray(int i, com.talvaria.mes.dcs.ifc.EquipmentIDType actualEquipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().find_element_user(ACTUALEQUIPMENTID$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the existing ith element instead of attaching the
            // argument.
            target.set(actualEquipmentID);
        }
    }
    
    /**
     * Inserts the value as the ith "ActualEquipmentID" element
     */
    @Override
    public void insertActualEquipmentID(int i, java.lang.String actualEquipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Inserting at i moves the element previously at i, and every element after it, one
            // position later.
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(ACTUALEQUIPMENTID$0, i);
            target.setStringValue(actualEquipmentID);
        }
    }
    
    /**
     * Appends the value as the last "ActualEquipmentID" element
     */
    @Override
    public void addActualEquipmentID(java.lang.String actualEquipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Appends after the last existing ActualEquipmentID, however many there are.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ACTUALEQUIPMENTID$0);
            target.setStringValue(actualEquipmentID);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "ActualEquipmentID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.EquipmentIDType insertNewActualEquipmentID(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            // Returns the new empty element for the caller to fill; the typed list's add relies on
            // this before copying its value in.
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().insert_element_user(ACTUALEQUIPMENTID$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "ActualEquipmentID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.EquipmentIDType addNewActualEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.EquipmentIDType target = null;
            // Same as insertNewActualEquipmentID, but the empty element goes at the end.
            target = (com.talvaria.mes.dcs.ifc.EquipmentIDType)get_store().add_element_user(ACTUALEQUIPMENTID$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "ActualEquipmentID" element
     */
    @Override
    public void removeActualEquipmentID(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later elements move down one index, so a loop that removes by ascending index skips
            // the element that follows unless the index is adjusted.
            get_store().remove_element(ACTUALEQUIPMENTID$0, i);
        }
    }
}
