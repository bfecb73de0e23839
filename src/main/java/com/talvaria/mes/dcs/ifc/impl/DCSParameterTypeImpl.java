/*
 * XML Type:  DCSParameterType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.DCSParameterType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML DCSParameterType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class DCSParameterTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.DCSParameterType
{
    /**
     * Fixed serialization version for this Serializable bean; changing it makes instances
     * serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Invoked by the XmlBeans type system with the schema type this instance represents; the
     * superclass keeps it and uses it to interpret and create child elements in the backing store.
     */
    public DCSParameterTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the shared namespace with one child element's local name, and every
     * accessor below finds its element in the store only by this key, so a changed name silently
     * makes the accessors read and write a different element.
     */
    private static final javax.xml.namespace.QName ID$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ID");
    private static final javax.xml.namespace.QName VALUESTRING$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueString");
    private static final javax.xml.namespace.QName VALUEINTEGER$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueInteger");
    private static final javax.xml.namespace.QName VALUENUMERIC$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueNumeric");
    private static final javax.xml.namespace.QName VALUEDATETIME$8 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueDatetime");
    private static final javax.xml.namespace.QName VALUEBOOLEAN$10 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueBoolean");
    private static final javax.xml.namespace.QName VALUEDURATION$12 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueDuration");
    /**
     * Categorization, ID and ValueString all map to NormalizedStringWithMaxLength, while each
     * Value* element below has its own XmlBeans built-in type.
     */
    private static final javax.xml.namespace.QName CATEGORIZATION$14 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Categorization");
    
    
    /**
     * Gets the "ID" element
     */
    public java.lang.String getID()
    {
        // Every accessor runs under the lock returned by monitor(), which belongs to the XmlBeans
        // store behind this object, so a read here cannot interleave with a write from another
        // thread on the same document.
        synchronized (monitor())
        {
            // check_orphaned fails if this object has been detached from its document, so a stale
            // reference raises an error instead of quietly reading detached data; it runs before
            // any store access in every method.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first ID child only; if a parsed document holds several ID
            // elements, the later ones are never read or written through this class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                // An absent ID yields null rather than an empty string, so callers can tell "not
                // present" apart from "present but empty".
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Returns the live typed node rather than its text: changes made through it alter this
            // document directly, and the result is null when no ID element exists.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(ID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ID" element
     */
    public void setID(java.lang.String id)
    {
        // ID offers only get and set forms in this class, with no presence test, nil or removal
        // accessor, so once added it can only be overwritten.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: an existing first ID element is overwritten in place, and a new one
            // is added only when none exists, so repeated calls never produce a second ID element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID$0);
            }
            // Stores the plain string as the element's text; xsetID is the counterpart that copies
            // from an already typed NormalizedStringWithMaxLength object.
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "ID" element
     */
    public void xsetID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Same find-or-create step as setID, so both setters always target the same first ID
            // element.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(ID$0);
            }
            // set copies the content of the given typed value into this document's node; the
            // argument stays a separate object and is not attached to the document.
            target.set(id);
        }
    }
    
    /**
     * Gets the "ValueString" element
     */
    public java.lang.String getValueString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-element lookup as getID, keyed by VALUESTRING$2; null here means the
            // element is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUESTRING$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ValueString" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetValueString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Hands back the live node for the first ValueString, or null, without reading its
            // text.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(VALUESTRING$2, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "ValueString" element
     */
    public boolean isNilValueString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // An absent element counts as not nil, so false comes back both when ValueString is
            // missing and when it holds a value; combine with isSetValueString to tell the three
            // states apart.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(VALUESTRING$2, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "ValueString" element
     */
    public boolean isSetValueString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every ValueString child whether nil or not, so an element created by
            // setNilValueString makes this return true even though it carries no value.
            return get_store().count_elements(VALUESTRING$2) != 0;
        }
    }
    
    /**
     * Sets the "ValueString" element
     */
    public void setValueString(java.lang.String valueString)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first ValueString element if one exists, so a value set after
            // setNilValueString overwrites that same element rather than adding a second one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUESTRING$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUESTRING$2);
            }
            target.setStringValue(valueString);
        }
    }
    
    /**
     * Sets (as xml) the "ValueString" element
     */
    public void xsetValueString(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength valueString)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Looks up the existing first element first, so this typed setter and setValueString
            // always write to the same node.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(VALUESTRING$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(VALUESTRING$2);
            }
            target.set(valueString);
        }
    }
    
    /**
     * Nils the "ValueString" element
     */
    public void setNilValueString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // If the element is missing it is created first and then marked nil, so after this
            // call both isSetValueString and isNilValueString return true.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(VALUESTRING$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(VALUESTRING$2);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "ValueString" element
     */
    public void unsetValueString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first ValueString element; with two such elements in a parsed
            // document, one call leaves a count of 1 and isSetValueString still returns true.
            get_store().remove_element(VALUESTRING$2, 0);
        }
    }
    
    /**
     * Gets the "ValueInteger" element
     */
    public java.math.BigInteger getValueInteger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the first ValueInteger element; the cast to SimpleValue gives access to its
            // numeric conversions.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEINTEGER$4, 0);
            if (target == null)
            {
                return null;
            }
            // getBigIntegerValue parses the element's text as an arbitrary-precision integer, so a
            // value such as 100000000000000000000, far beyond the range of long, is returned
            // without truncation.
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "ValueInteger" element
     */
    public org.apache.xmlbeans.XmlInteger xgetValueInteger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            // Returns the typed XmlInteger node itself, or null when absent, for callers that need
            // the XML-level value rather than a BigInteger.
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(VALUEINTEGER$4, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "ValueInteger" element
     */
    public boolean isNilValueInteger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            // Missing element gives false, not an error, matching the other isNil checks in this
            // class.
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(VALUEINTEGER$4, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "ValueInteger" element
     */
    public boolean isSetValueInteger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any ValueInteger child, including a nil one, so isSetValueInteger true does
            // not guarantee that getValueInteger returns a number.
            return get_store().count_elements(VALUEINTEGER$4) != 0;
        }
    }
    
    /**
     * Sets the "ValueInteger" element
     */
    public void setValueInteger(java.math.BigInteger valueInteger)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on the first ValueInteger element, keeping at most the one element
            // this class manages.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEINTEGER$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUEINTEGER$4);
            }
            // Writes the BigInteger as the element's text, so any magnitude is kept exactly as
            // given.
            target.setBigIntegerValue(valueInteger);
        }
    }
    
    /**
     * Sets (as xml) the "ValueInteger" element
     */
    public void xsetValueInteger(org.apache.xmlbeans.XmlInteger valueInteger)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(VALUEINTEGER$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInteger)get_store().add_element_user(VALUEINTEGER$4);
            }
            // Copies the given XmlInteger's value into this document's element; the caller's
            // object is not attached.
            target.set(valueInteger);
        }
    }
    
    /**
     * Nils the "ValueInteger" element
     */
    public void setNilValueInteger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            // Creates the element when absent before setting it nil, so the element is present
            // after this call even if it did not exist before.
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(VALUEINTEGER$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInteger)get_store().add_element_user(VALUEINTEGER$4);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "ValueInteger" element
     */
    public void unsetValueInteger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the first ValueInteger element, after which getValueInteger returns null if
            // no other ValueInteger element remains.
            get_store().remove_element(VALUEINTEGER$4, 0);
        }
    }
    
    /**
     * Gets the "ValueNumeric" element
     */
    public java.math.BigDecimal getValueNumeric()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First ValueNumeric element or null, located by VALUENUMERIC$6.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUENUMERIC$6, 0);
            if (target == null)
            {
                return null;
            }
            // Returns a BigDecimal rather than a double, so decimal fractions such as 0.1 keep
            // their exact decimal value instead of becoming a nearby binary approximation.
            return target.getBigDecimalValue();
        }
    }
    
    /**
     * Gets (as xml) the "ValueNumeric" element
     */
    public org.apache.xmlbeans.XmlDecimal xgetValueNumeric()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDecimal target = null;
            // Typed XmlDecimal view of the same element, null when absent.
            target = (org.apache.xmlbeans.XmlDecimal)get_store().find_element_user(VALUENUMERIC$6, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "ValueNumeric" element
     */
    public boolean isNilValueNumeric()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDecimal target = null;
            // Returns false for a missing element; only a present element marked nil yields true.
            target = (org.apache.xmlbeans.XmlDecimal)get_store().find_element_user(VALUENUMERIC$6, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "ValueNumeric" element
     */
    public boolean isSetValueNumeric()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test counts all ValueNumeric children, nil ones included.
            return get_store().count_elements(VALUENUMERIC$6) != 0;
        }
    }
    
    /**
     * Sets the "ValueNumeric" element
     */
    public void setValueNumeric(java.math.BigDecimal valueNumeric)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Overwrites the first existing ValueNumeric element in place, or adds one when there
            // is none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUENUMERIC$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUENUMERIC$6);
            }
            // Stores the BigDecimal as the element's text.
            target.setBigDecimalValue(valueNumeric);
        }
    }
    
    /**
     * Sets (as xml) the "ValueNumeric" element
     */
    public void xsetValueNumeric(org.apache.xmlbeans.XmlDecimal valueNumeric)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDecimal target = null;
            // Same lookup as setValueNumeric, so the typed and untyped setters never create
            // separate elements.
            target = (org.apache.xmlbeans.XmlDecimal)get_store().find_element_user(VALUENUMERIC$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDecimal)get_store().add_element_user(VALUENUMERIC$6);
            }
            target.set(valueNumeric);
        }
    }
    
    /**
     * Nils the "ValueNumeric" element
     */
    public void setNilValueNumeric()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDecimal target = null;
            // Creates the element if needed and then marks it nil, so isSetValueNumeric becomes
            // true even though no number is stored.
            target = (org.apache.xmlbeans.XmlDecimal)get_store().find_element_user(VALUENUMERIC$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDecimal)get_store().add_element_user(VALUENUMERIC$6);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "ValueNumeric" element
     */
    public void unsetValueNumeric()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ValueNumeric element only.
            get_store().remove_element(VALUENUMERIC$6, 0);
        }
    }
    
    /**
     * Gets the "ValueDatetime" element
     */
    public java.util.Calendar getValueDatetime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First ValueDatetime element or null; the getter maps absence to null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEDATETIME$8, 0);
            if (target == null)
            {
                return null;
            }
            // Converts the element's xs:dateTime content into a Calendar; null is returned only
            // when the element is absent.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "ValueDatetime" element
     */
    public org.apache.xmlbeans.XmlDateTime xgetValueDatetime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Typed XmlDateTime node, or null when the element is absent, for callers that work
            // with the XML value directly.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(VALUEDATETIME$8, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "ValueDatetime" element
     */
    public boolean isNilValueDatetime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // An absent ValueDatetime reports false here, the same as a present element that
            // carries a value.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(VALUEDATETIME$8, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "ValueDatetime" element
     */
    public boolean isSetValueDatetime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever at least one ValueDatetime child exists, regardless of nil.
            return get_store().count_elements(VALUEDATETIME$8) != 0;
        }
    }
    
    /**
     * Sets the "ValueDatetime" element
     */
    public void setValueDatetime(java.util.Calendar valueDatetime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create so the date-time always lands in the first ValueDatetime element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEDATETIME$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUEDATETIME$8);
            }
            // Writes the given Calendar as the element's date-time content.
            target.setCalendarValue(valueDatetime);
        }
    }
    
    /**
     * Sets (as xml) the "ValueDatetime" element
     */
    public void xsetValueDatetime(org.apache.xmlbeans.XmlDateTime valueDatetime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Looks up the existing element first so this typed setter and setValueDatetime share
            // one node.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(VALUEDATETIME$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(VALUEDATETIME$8);
            }
            target.set(valueDatetime);
        }
    }
    
    /**
     * Nils the "ValueDatetime" element
     */
    public void setNilValueDatetime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Ensures the element exists before marking it nil.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(VALUEDATETIME$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(VALUEDATETIME$8);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "ValueDatetime" element
     */
    public void unsetValueDatetime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the first ValueDatetime element; getValueDatetime then returns null unless a
            // further ValueDatetime element exists.
            get_store().remove_element(VALUEDATETIME$8, 0);
        }
    }
    
    /**
     * Gets the "ValueBoolean" element
     */
    public boolean getValueBoolean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-element lookup, but this getter returns a primitive boolean and so cannot
            // signal absence with null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEBOOLEAN$10, 0);
            if (target == null)
            {
                // Absence maps to false, the same result as an element holding false, so callers
                // must check isSetValueBoolean first when the difference matters.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "ValueBoolean" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetValueBoolean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // The typed XmlBoolean view can still be null, unlike getValueBoolean, so it
            // distinguishes a missing element from a false one.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(VALUEBOOLEAN$10, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "ValueBoolean" element
     */
    public boolean isNilValueBoolean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns false for a missing element; getValueBoolean also gives false in that case,
            // so only isSetValueBoolean separates absent from false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(VALUEBOOLEAN$10, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "ValueBoolean" element
     */
    public boolean isSetValueBoolean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The reliable presence test for ValueBoolean, since the plain getter folds absence
            // into false.
            return get_store().count_elements(VALUEBOOLEAN$10) != 0;
        }
    }
    
    /**
     * Sets the "ValueBoolean" element
     */
    public void setValueBoolean(boolean valueBoolean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on the first ValueBoolean element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEBOOLEAN$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUEBOOLEAN$10);
            }
            // The parameter is a primitive, so null cannot be passed; to clear the value, use
            // unsetValueBoolean or setNilValueBoolean.
            target.setBooleanValue(valueBoolean);
        }
    }
    
    /**
     * Sets (as xml) the "ValueBoolean" element
     */
    public void xsetValueBoolean(org.apache.xmlbeans.XmlBoolean valueBoolean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Shares the lookup with setValueBoolean so both setters update the same element.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(VALUEBOOLEAN$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(VALUEBOOLEAN$10);
            }
            // Copies the given XmlBoolean's value into the document's element without attaching
            // the argument.
            target.set(valueBoolean);
        }
    }
    
    /**
     * Nils the "ValueBoolean" element
     */
    public void setNilValueBoolean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Adds the element if missing, then marks it nil; getValueBoolean on it is not defined
            // by this class.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(VALUEBOOLEAN$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(VALUEBOOLEAN$10);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "ValueBoolean" element
     */
    public void unsetValueBoolean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ValueBoolean element, after which getValueBoolean falls back to
            // false unless another ValueBoolean element exists.
            get_store().remove_element(VALUEBOOLEAN$10, 0);
        }
    }
    
    /**
     * Gets the "ValueDuration" element
     */
    public org.apache.xmlbeans.GDuration getValueDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First ValueDuration element or null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEDURATION$12, 0);
            if (target == null)
            {
                return null;
            }
            // GDuration keeps the xs:duration fields (sign, years, months, days and time parts)
            // separately instead of converting them to a single count of milliseconds.
            return target.getGDurationValue();
        }
    }
    
    /**
     * Gets (as xml) the "ValueDuration" element
     */
    public org.apache.xmlbeans.XmlDuration xgetValueDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDuration target = null;
            // Typed XmlDuration node, null when absent.
            target = (org.apache.xmlbeans.XmlDuration)get_store().find_element_user(VALUEDURATION$12, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "ValueDuration" element
     */
    public boolean isNilValueDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDuration target = null;
            // Missing element reports false here.
            target = (org.apache.xmlbeans.XmlDuration)get_store().find_element_user(VALUEDURATION$12, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "ValueDuration" element
     */
    public boolean isSetValueDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ValueDuration children, nil ones included.
            return get_store().count_elements(VALUEDURATION$12) != 0;
        }
    }
    
    /**
     * Sets the "ValueDuration" element
     */
    public void setValueDuration(org.apache.xmlbeans.GDuration valueDuration)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on the first ValueDuration element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEDURATION$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUEDURATION$12);
            }
            // Writes the GDuration as the element's xs:duration content.
            target.setGDurationValue(valueDuration);
        }
    }
    
    /**
     * Sets (as xml) the "ValueDuration" element
     */
    public void xsetValueDuration(org.apache.xmlbeans.XmlDuration valueDuration)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDuration target = null;
            // Same lookup as setValueDuration, so the two setters share one element.
            target = (org.apache.xmlbeans.XmlDuration)get_store().find_element_user(VALUEDURATION$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDuration)get_store().add_element_user(VALUEDURATION$12);
            }
            target.set(valueDuration);
        }
    }
    
    /**
     * Nils the "ValueDuration" element
     */
    public void setNilValueDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDuration target = null;
            // Creates the element when absent, then marks it nil.
            target = (org.apache.xmlbeans.XmlDuration)get_store().find_element_user(VALUEDURATION$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDuration)get_store().add_element_user(VALUEDURATION$12);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "ValueDuration" element
     */
    public void unsetValueDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first ValueDuration element.
            get_store().remove_element(VALUEDURATION$12, 0);
        }
    }
    
    /**
     * Gets the "Categorization" element
     */
    public java.lang.String getCategorization()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Categorization uses the same string type as ID and ValueString; it is located here
            // by CATEGORIZATION$14.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CATEGORIZATION$14, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the text of the first Categorization element, or null above when none
            // exists.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Categorization" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetCategorization()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Live typed node for the first Categorization element, or null.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(CATEGORIZATION$14, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "Categorization" element
     */
    public boolean isNilCategorization()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // False both for a missing element and for one that holds a value; only a present nil
            // element returns true.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(CATEGORIZATION$14, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "Categorization" element
     */
    public boolean isSetCategorization()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as any Categorization child exists, nil or not.
            return get_store().count_elements(CATEGORIZATION$14) != 0;
        }
    }
    
    /**
     * Sets the "Categorization" element
     */
    public void setCategorization(java.lang.String categorization)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Overwrites the first Categorization element in place or adds one, never a second.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CATEGORIZATION$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CATEGORIZATION$14);
            }
            // Stores the string as the element's text.
            target.setStringValue(categorization);
        }
    }
    
    /**
     * Sets (as xml) the "Categorization" element
     */
    public void xsetCategorization(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength categorization)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Same lookup as setCategorization so both setters target one element.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(CATEGORIZATION$14, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(CATEGORIZATION$14);
            }
            // Copies the typed value into the existing or newly added element.
            target.set(categorization);
        }
    }
    
    /**
     * Nils the "Categorization" element
     */
    public void setNilCategorization()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // If Categorization is missing it is added first, so after this call
            // isSetCategorization and isNilCategorization are both true.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(CATEGORIZATION$14, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(CATEGORIZATION$14);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Categorization" element
     */
    public void unsetCategorization()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first Categorization element; with duplicates present,
            // isSetCategorization stays true until each has been removed.
            get_store().remove_element(CATEGORIZATION$14, 0);
        }
    }
}
