/*
 * Exposes the five child elements of an event element as typed Java accessors over an XmlBeans
 * store. Most accessors take the shared document monitor, check that this object is still
 * attached, then read or edit the child named by one of the QName constants. The TimeStamp and
 * Value setters hand the work to an inherited helper instead. TimeStamp and Value are complex
 * children handled as objects. SublotID, SublotIsEmpty and PersonID are simple values, offered
 * both as plain Java values and, through the x-prefixed methods, as schema-typed XML objects.
 * Every lookup uses index 0, so only the first child of each name is read, replaced or removed.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML ConsumeMaterialSingleEventType.
 *
 * This is a complex type.
 */
public class ConsumeMaterialSingleEventTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType
{
    private static final long serialVersionUID = 1L;
    
    public ConsumeMaterialSingleEventTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Element names in the interface namespace; every accessor finds its child by one of these, so
     * a changed namespace or local name would make the lookups find nothing.
     */
    private static final javax.xml.namespace.QName TIMESTAMP$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "TimeStamp");
    private static final javax.xml.namespace.QName VALUE$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Value");
    private static final javax.xml.namespace.QName SUBLOTID$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "SublotID");
    private static final javax.xml.namespace.QName SUBLOTISEMPTY$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "SublotIsEmpty");
    private static final javax.xml.namespace.QName PERSONID$8 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "PersonID");
    
    
    /**
     * Gets the "TimeStamp" element
     */
    public com.talvaria.mes.dcs.ifc.DateTimeType getTimeStamp()
    {
        // The store is shared with every other view of the same document, so the lookup runs under
        // the document monitor, and check_orphaned first fails fast if this object has been
        // detached.
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DateTimeType target = null;
            // Looks up the first TimeStamp child; when there is none the store gives null, which
            // is passed on to the caller.
            target = (com.talvaria.mes.dcs.ifc.DateTimeType)get_store().find_element_user(TIMESTAMP$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "TimeStamp" element
     */
    public boolean isSetTimeStamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts rather than fetches, so a TimeStamp element that is present reports true
            // whatever its content.
            return get_store().count_elements(TIMESTAMP$0) != 0;
        }
    }
    
    /**
     * Sets the "TimeStamp" element
     */
    public void setTimeStamp(com.talvaria.mes.dcs.ifc.DateTimeType timeStamp)
    {
        // Index 0 with the singleton kind points the inherited helper at the single TimeStamp
        // child; neither the lock nor the orphan check is taken in this method itself.
        generatedSetterHelperImpl(timeStamp, TIMESTAMP$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "TimeStamp" element
     */
    public com.talvaria.mes.dcs.ifc.DateTimeType addNewTimeStamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DateTimeType target = null;
            // Always appends, so calling this when a TimeStamp exists leaves two, and getTimeStamp
            // keeps returning the first.
            target = (com.talvaria.mes.dcs.ifc.DateTimeType)get_store().add_element_user(TIMESTAMP$0);
            return target;
        }
    }
    
    /**
     * Unsets the "TimeStamp" element
     */
    public void unsetTimeStamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first TimeStamp child, so isSetTimeStamp turns false only if there
            // was exactly one.
            get_store().remove_element(TIMESTAMP$0, 0);
        }
    }
    
    /**
     * Gets the "Value" element
     */
    public com.talvaria.mes.dcs.ifc.QuantityValueType getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.QuantityValueType target = null;
            // Value has only get, set and addNew here, so a null result from this lookup is the
            // way to tell that it is absent.
            target = (com.talvaria.mes.dcs.ifc.QuantityValueType)get_store().find_element_user(VALUE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Value" element
     */
    public void setValue(com.talvaria.mes.dcs.ifc.QuantityValueType value)
    {
        // Same singleton helper path as setTimeStamp, aimed at the Value child.
        generatedSetterHelperImpl(value, VALUE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Value" element
     */
    public com.talvaria.mes.dcs.ifc.QuantityValueType addNewValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.QuantityValueType target = null;
            // Like addNewTimeStamp, this appends even when a Value child already exists.
            target = (com.talvaria.mes.dcs.ifc.QuantityValueType)get_store().add_element_user(VALUE$2);
            return target;
        }
    }
    
    /**
     * Gets the "SublotID" element
     */
    public java.lang.String getSublotID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the element text as a plain string; null means the element is absent, while a
            // present but empty element gives empty text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUBLOTID$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "SublotID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetSublotID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Returns the same child as an object of the restricted string type rather than as
            // text, or null when absent.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(SUBLOTID$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "SublotID" element
     */
    public boolean isSetSublotID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SUBLOTID$4) != 0;
        }
    }
    
    /**
     * Sets the "SublotID" element
     */
    public void setSublotID(java.lang.String sublotID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the first SublotID is reused if present and appended only otherwise,
            // so repeated calls never add duplicates.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUBLOTID$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SUBLOTID$4);
            }
            target.setStringValue(sublotID);
        }
    }
    
    /**
     * Sets (as xml) the "SublotID" element
     */
    public void xsetSublotID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength sublotID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Same find-or-create as setSublotID, but the given typed value is copied in with set
            // instead of being written as text.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(SUBLOTID$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(SUBLOTID$4);
            }
            target.set(sublotID);
        }
    }
    
    /**
     * Unsets the "SublotID" element
     */
    public void unsetSublotID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SUBLOTID$4, 0);
        }
    }
    
    /**
     * Gets the "SublotIsEmpty" element
     */
    public boolean getSublotIsEmpty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUBLOTISEMPTY$6, 0);
            // An absent SublotIsEmpty reads as false, the same as an explicit false;
            // isSetSublotIsEmpty tells the two apart.
            if (target == null)
            {
                return false;
            }
            // Parses the element text as an XML boolean, so both "true" and "1" give true.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "SublotIsEmpty" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetSublotIsEmpty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Null when absent, unlike getSublotIsEmpty, which turns absence into false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(SUBLOTISEMPTY$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "SublotIsEmpty" element
     */
    public boolean isSetSublotIsEmpty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SUBLOTISEMPTY$6) != 0;
        }
    }
    
    /**
     * Sets the "SublotIsEmpty" element
     */
    public void setSublotIsEmpty(boolean sublotIsEmpty)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create again; the primitive is written as the element's boolean text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUBLOTISEMPTY$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SUBLOTISEMPTY$6);
            }
            target.setBooleanValue(sublotIsEmpty);
        }
    }
    
    /**
     * Sets (as xml) the "SublotIsEmpty" element
     */
    public void xsetSublotIsEmpty(org.apache.xmlbeans.XmlBoolean sublotIsEmpty)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Reuses the first SublotIsEmpty or appends one, then copies the given XmlBoolean's
            // value into it.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(SUBLOTISEMPTY$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(SUBLOTISEMPTY$6);
            }
            target.set(sublotIsEmpty);
        }
    }
    
    /**
     * Unsets the "SublotIsEmpty" element
     */
    public void unsetSublotIsEmpty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getSublotIsEmpty returns false through its absent-element branch.
            get_store().remove_element(SUBLOTISEMPTY$6, 0);
        }
    }
    
    /**
     * Gets the "PersonID" element
     */
    public java.lang.String getPersonID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same text read as getSublotID: null only when no PersonID element exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PERSONID$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "PersonID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetPersonID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PERSONID$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "PersonID" element
     */
    public boolean isSetPersonID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PERSONID$8) != 0;
        }
    }
    
    /**
     * Sets the "PersonID" element
     */
    public void setPersonID(java.lang.String personID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create means this setter keeps at most one PersonID however often it is
            // called.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PERSONID$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PERSONID$8);
            }
            target.setStringValue(personID);
        }
    }
    
    /**
     * Sets (as xml) the "PersonID" element
     */
    public void xsetPersonID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength personID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Reuses or appends the PersonID child, then copies the typed value into it.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PERSONID$8, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PERSONID$8);
            }
            target.set(personID);
        }
    }
    
    /**
     * Unsets the "PersonID" element
     */
    public void unsetPersonID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first PersonID is removed.
            get_store().remove_element(PERSONID$8, 0);
        }
    }
}
