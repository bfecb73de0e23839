/*
 * Backs a complex XML element that holds an event's TimeStamp, Value, EquipmentID and optional
 * MessageText children, reading and writing them through the XmlBeans store that the base class
 * supplies. Each child has a plain accessor pair that converts to Calendar or String, and an
 * x-prefixed pair that works with the schema-typed XmlBeans object instead. Every accessor locks
 * the base-class monitor and checks that the object is still attached before it touches the store.
 * Every setter looks for the first matching child and appends one only when none exists. Only
 * MessageText can be tested for presence or removed.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.SingleEventType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML SingleEventType.
 *
 * This is a complex type.
 */
public class SingleEventTypeImpl extends XmlComplexContentImpl implements SingleEventType
{
    /**
     * Fixed version number for Java serialization of this value class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The SchemaType argument goes unchanged to the base class, which ties this instance to that
     * schema definition.
     */
    public SingleEventTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Element names are namespace-qualified, so the store matches a child only when both the
     * namespace and the local name agree; a TimeStamp element in any other namespace is not found.
     */
    private static final QName TIMESTAMP$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "TimeStamp");
    private static final QName VALUE$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Value");
    private static final QName EQUIPMENTID$4 = new QName("http://www.talvaria.com/mes/dcs/ifc", "EquipmentID");
    private static final QName MESSAGETEXT$6 = new QName("http://www.talvaria.com/mes/dcs/ifc", "MessageText");
    
    
    /**
     * Gets the "TimeStamp" element
     */
    public java.util.Calendar getTimeStamp()
    {
        // All accessors lock the same base-class monitor, so this lookup and conversion cannot
        // interleave with a setter that works on the same store under that monitor.
        synchronized (monitor())
        {
            // Fails before any store access when this object has been detached from its document.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 asks for the first TimeStamp child, and an absent element gives null rather
            // than an exception.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TIMESTAMP$0, 0);
            if (target == null)
            {
                // Null is the only sign of a missing TimeStamp, because this element has no
                // separate presence test.
                return null;
            }
            // Reads the element's content as a Calendar through the simple-value interface.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "TimeStamp" element
     */
    public org.apache.xmlbeans.XmlDateTime xgetTimeStamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Returns the typed XmlDateTime element found in the store with no conversion, or null
            // when there is no TimeStamp child.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(TIMESTAMP$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "TimeStamp" element
     */
    public void setTimeStamp(java.util.Calendar timeStamp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reusing the first existing child keeps the setter from appending: setTimeStamp(a)
            // then setTimeStamp(b) adds one element on the first call and overwrites it on the
            // second, which leaves a single TimeStamp holding b.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TIMESTAMP$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TIMESTAMP$0);
            }
            // The Calendar becomes the value of the element that was found or just added.
            target.setCalendarValue(timeStamp);
        }
    }
    
    /**
     * Sets (as xml) the "TimeStamp" element
     */
    public void xsetTimeStamp(org.apache.xmlbeans.XmlDateTime timeStamp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Same find-or-add order as setTimeStamp, but the value comes from an XmlDateTime
            // object rather than a Calendar.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(TIMESTAMP$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(TIMESTAMP$0);
            }
            target.set(timeStamp);
        }
    }
    
    /**
     * Gets the "Value" element
     */
    public java.lang.String getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Value is looked up like TimeStamp, but its content is returned as a string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Value" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Returns the Value child as the StringWithMaxLength schema type rather than a plain
            // string, or null when it is absent.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(VALUE$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "Value" element
     */
    public void setValue(java.lang.String value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add as in setTimeStamp, so repeated calls replace the text of one Value
            // element instead of adding more.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUE$2);
            }
            target.setStringValue(value);
        }
    }
    
    /**
     * Sets (as xml) the "Value" element
     */
    public void xsetValue(com.talvaria.mes.dcs.ifc.StringWithMaxLength value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // The typed setter keeps the same order and takes a StringWithMaxLength object instead
            // of a String.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(VALUE$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(VALUE$2);
            }
            target.set(value);
        }
    }
    
    /**
     * Gets the "EquipmentID" element
     */
    public java.lang.String getEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // EquipmentID is read as text; a null result means the child is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EQUIPMENTID$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "EquipmentID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetEquipmentID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // The typed view of EquipmentID uses NormalizedStringWithMaxLength, unlike Value and
            // MessageText, which use StringWithMaxLength.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(EQUIPMENTID$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "EquipmentID" element
     */
    public void setEquipmentID(java.lang.String equipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The first EquipmentID child is updated if present; otherwise a new one is appended
            // and then given the string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EQUIPMENTID$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EQUIPMENTID$4);
            }
            target.setStringValue(equipmentID);
        }
    }
    
    /**
     * Sets (as xml) the "EquipmentID" element
     */
    public void xsetEquipmentID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength equipmentID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(EQUIPMENTID$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(EQUIPMENTID$4);
            }
            target.set(equipmentID);
        }
    }
    
    /**
     * Gets the "MessageText" element
     */
    public java.lang.String getMessageText()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null here means MessageText is absent; isSetMessageText gives the same answer
            // without reading the text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MESSAGETEXT$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "MessageText" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetMessageText()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(MESSAGETEXT$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "MessageText" element
     */
    public boolean isSetMessageText()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every MessageText child, so the result is true when at least one exists; the
            // setters in this class create at most one.
            return get_store().count_elements(MESSAGETEXT$6) != 0;
        }
    }
    
    /**
     * Sets the "MessageText" element
     */
    public void setMessageText(java.lang.String messageText)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same find-or-add order, so after setMessageText the element exists and
            // isSetMessageText returns true.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MESSAGETEXT$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MESSAGETEXT$6);
            }
            target.setStringValue(messageText);
        }
    }
    
    /**
     * Sets (as xml) the "MessageText" element
     */
    public void xsetMessageText(com.talvaria.mes.dcs.ifc.StringWithMaxLength messageText)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Typed setter for the optional MessageText, which takes a StringWithMaxLength object.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(MESSAGETEXT$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(MESSAGETEXT$6);
            }
            target.set(messageText);
        }
    }
    
    /**
     * Unsets the "MessageText" element
     */
    public void unsetMessageText()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first MessageText child, at index 0; after a single setMessageText,
            // this takes the element out and isSetMessageText then returns false.
            get_store().remove_element(MESSAGETEXT$6, 0);
        }
    }
}
