/*
 * Holds a repeatable sequence of AlarmEvent elements in the backing XML store, each a complex
 * SingleEventType object. The indexed methods lock the shared monitor, check the object is still
 * attached, and then find, count, insert or remove elements by name and position.
 * getAlarmEventList wraps those methods in a live list that stores nothing itself, and the array
 * getter returns a fresh array of the store's own element objects. Values passed to the indexed
 * setter and to the list's add are copied into store elements rather than attached.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML EventsType.
 *
 * This is a complex type.
 */
public class EventsTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.EventsType
{
    private static final long serialVersionUID = 1L;
    
    public EventsTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified element name used for every lookup and edit in this class.
     */
    private static final javax.xml.namespace.QName ALARMEVENT$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "AlarmEvent");
    
    /**
     * Gets a List of "AlarmEvent" elements
     */
    @Override
    public java.util.List<com.talvaria.mes.dcs.ifc.SingleEventType> getAlarmEventList()
    {
        // Live view: size and contents come from the store on each call, so elements added through
        // the indexed methods appear here immediately.
        final class AlarmEventList extends java.util.AbstractList<com.talvaria.mes.dcs.ifc.SingleEventType>
        {
            @Override
            public com.talvaria.mes.dcs.ifc.SingleEventType get(int i)
            {
                // Returns the stored element object, so changes made to it edit the document.
                return EventsTypeImpl.this.getAlarmEventArray(i);
            }
            
            @Override
            public com.talvaria.mes.dcs.ifc.SingleEventType set(int i, com.talvaria.mes.dcs.ifc.SingleEventType o)
            {
                com.talvaria.mes.dcs.ifc.SingleEventType old = EventsTypeImpl.this.getAlarmEventArray(i);
                // The element is read before it is overwritten so List.set can return it; the read
                // and the write take the lock separately.
                EventsTypeImpl.this.setAlarmEventArray(i, o);
                return old;
            }
            
            @Override
            public void add(int i, com.talvaria.mes.dcs.ifc.SingleEventType o)
            {
                // A new empty element is inserted at i and then o's content is copied into it; o
                // itself is not inserted.
                EventsTypeImpl.this.insertNewAlarmEvent(i).set(o);
            }
            
            @Override
            public com.talvaria.mes.dcs.ifc.SingleEventType remove(int i)
            {
                com.talvaria.mes.dcs.ifc.SingleEventType old = EventsTypeImpl.this.getAlarmEventArray(i);
                // Captured before removal, since index i then points to the element that followed
                // it.
                EventsTypeImpl.this.removeAlarmEvent(i);
                return old;
            }
            
            @Override
            public int size()
            {
                return EventsTypeImpl.this.sizeOfAlarmEventArray();
            }
        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new AlarmEventList();
        }
    }
    
    /**
     * Gets array of all "AlarmEvent" elements
     * @deprecated
     */
    @Override
    @Deprecated
    public com.talvaria.mes.dcs.ifc.SingleEventType[] getAlarmEventArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<com.talvaria.mes.dcs.ifc.SingleEventType> targetList = new java.util.ArrayList<com.talvaria.mes.dcs.ifc.SingleEventType>();
            // Fresh array on each call, of length 0 when there are no AlarmEvent elements; its
            // entries are the store's own element objects, in document order.
            get_store().find_all_element_users(ALARMEVENT$0, targetList);
            com.talvaria.mes.dcs.ifc.SingleEventType[] result = new com.talvaria.mes.dcs.ifc.SingleEventType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "AlarmEvent" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.SingleEventType getAlarmEventArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.SingleEventType target = null;
            // An out-of-range i finds no element and is reported as IndexOutOfBoundsException.
            target = (com.talvaria.mes.dcs.ifc.SingleEventType)get_store().find_element_user(ALARMEVENT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "AlarmEvent" element
     */
    @Override
    public int sizeOfAlarmEventArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ALARMEVENT$0);
        }
    }
    
    /**
     * Sets array of all "AlarmEvent" element
     */
    @Override
    public void setAlarmEventArray(com.talvaria.mes.dcs.ifc.SingleEventType[] alarmEventArray)
    {
        check_orphaned();
        // Replaces all AlarmEvent elements with the given array's entries, in array order.
        arraySetterHelper(alarmEventArray, ALARMEVENT$0);
    }
    
    /**
     * Sets ith "AlarmEvent" element
     */
    @Override
    public void setAlarmEventArray(int i, com.talvaria.mes.dcs.ifc.SingleEventType alarmEvent)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.SingleEventType target = null;
            target = (com.talvaria.mes.dcs.ifc.SingleEventType)get_store().find_element_user(ALARMEVENT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies alarmEvent's content into the existing ith element; the position must already
            // exist.
            target.set(alarmEvent);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "AlarmEvent" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.SingleEventType insertNewAlarmEvent(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.SingleEventType target = null;
            // The new element is empty; callers such as the list's add fill it afterwards.
            target = (com.talvaria.mes.dcs.ifc.SingleEventType)get_store().insert_element_user(ALARMEVENT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "AlarmEvent" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.SingleEventType addNewAlarmEvent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.SingleEventType target = null;
            target = (com.talvaria.mes.dcs.ifc.SingleEventType)get_store().add_element_user(ALARMEVENT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "AlarmEvent" element
     */
    @Override
    public void removeAlarmEvent(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Elements after i shift down one index.
            get_store().remove_element(ALARMEVENT$0, i);
        }
    }
}
