/*
 * XML Type:  ShowDCSParametersBatchValueType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML ShowDCSParametersBatchValueType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class ShowDCSParametersBatchValueTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType
{
    private static final long serialVersionUID = 1L;
    
    public ShowDCSParametersBatchValueTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // XMLBeans supplies the schema type when it instantiates this bean; every accessor reaches
        // the XML through the store that this base class holds.
        super(sType);
    }
    
    /**
     * Names of the path, ID, subtype and six typed value children; each accessor group keys the
     * store by one of them and only ever works on the first match.
     */
    private static final javax.xml.namespace.QName PARAMETERPATH$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ParameterPath");
    private static final javax.xml.namespace.QName PARAMETERID$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ParameterID");
    private static final javax.xml.namespace.QName PARAMETERSUBTYPE$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ParameterSubType");
    private static final javax.xml.namespace.QName VALUESTRING$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueString");
    private static final javax.xml.namespace.QName VALUEINTEGER$8 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueInteger");
    private static final javax.xml.namespace.QName VALUENUMERIC$10 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueNumeric");
    private static final javax.xml.namespace.QName VALUEDATETIME$12 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueDatetime");
    private static final javax.xml.namespace.QName VALUEBOOLEAN$14 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueBoolean");
    private static final javax.xml.namespace.QName VALUEDURATION$16 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ValueDuration");
    
    
    /**
     * Gets the "ParameterPath" element
     */
    public java.lang.String getParameterPath()
    {
        // Every accessor takes the monitor shared by the whole document and calls check_orphaned,
        // so a bean detached from its tree fails before the store is touched.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERPATH$0, 0);
            if (target == null)
            {
                // Null here only means there is no ParameterPath element; isSetParameterPath and
                // isNilParameterPath separate absence from an element marked nil.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ParameterPath" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterPath()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Returns the typed bean still attached to the tree, or null when absent; its nil
            // state and value can be read from it directly.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERPATH$0, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "ParameterPath" element
     */
    public boolean isNilParameterPath()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERPATH$0, 0);
            // A missing element is reported as not nil, so false does not imply that a value
            // exists; pair this with isSetParameterPath.
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "ParameterPath" element
     */
    public boolean isSetParameterPath()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A nil ParameterPath still counts as set, because it is a real child element carrying
            // xsi:nil.
            return get_store().count_elements(PARAMETERPATH$0) != 0;
        }
    }
    
    /**
     * Sets the "ParameterPath" element
     */
    public void setParameterPath(java.lang.String parameterPath)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps one ParameterPath from this path: the first is overwritten when
            // present, otherwise one is appended.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERPATH$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PARAMETERPATH$0);
            }
            target.setStringValue(parameterPath);
        }
    }
    
    /**
     * Sets (as xml) the "ParameterPath" element
     */
    public void xsetParameterPath(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterPath)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed counterpart of setParameterPath; the value of the supplied bean goes into the
            // element found or created here.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERPATH$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERPATH$0);
            }
            target.set(parameterPath);
        }
    }
    
    /**
     * Nils the "ParameterPath" element
     */
    public void setNilParameterPath()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Nil needs an element to sit on, so a missing ParameterPath is created first; after
            // this call, isSetParameterPath and isNilParameterPath both return true.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERPATH$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERPATH$0);
            }
            // The element stays in the tree, marked nil, unlike with unsetParameterPath, which
            // removes it.
            target.setNil();
        }
    }
    
    /**
     * Unsets the "ParameterPath" element
     */
    public void unsetParameterPath()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the first ParameterPath clears both states: isSetParameterPath and
            // isNilParameterPath then return false unless another element remains.
            get_store().remove_element(PARAMETERPATH$0, 0);
        }
    }
    
    /**
     * Gets the "ParameterID" element
     */
    public java.lang.String getParameterID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // ParameterID alone has no nil, isSet or unset accessors in this class, so null from
            // this getter is its only sign of absence, and once written it can only be
            // overwritten.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ParameterID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed ParameterID bean, or null when the element is missing.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERID$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ParameterID" element
     */
    public void setParameterID(java.lang.String parameterID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first ParameterID or appends one, so repeated calls leave a single
            // element holding the last value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PARAMETERID$2);
            }
            target.setStringValue(parameterID);
        }
    }
    
    /**
     * Sets (as xml) the "ParameterID" element
     */
    public void xsetParameterID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed counterpart of setParameterID, with the same reuse-or-append step.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERID$2);
            }
            target.set(parameterID);
        }
    }
    
    /**
     * Gets the "ParameterSubType" element
     */
    public java.lang.String getParameterSubType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // ParameterSubType has the same three states as ParameterPath (absent, nil, or holding
            // text); this getter returns null when it is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ParameterSubType" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterSubType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Live typed view of ParameterSubType, or null when absent.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            return target;
        }
    }
    
    /**
     * Tests for nil "ParameterSubType" element
     */
    public boolean isNilParameterSubType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            // Absent counts as not nil here, the same rule as for ParameterPath.
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * True if has "ParameterSubType" element
     */
    public boolean isSetParameterSubType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any ParameterSubType child, nil or not.
            return get_store().count_elements(PARAMETERSUBTYPE$4) != 0;
        }
    }
    
    /**
     * Sets the "ParameterSubType" element
     */
    public void setParameterSubType(java.lang.String parameterSubType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Example: on a fresh bean, setNilParameterSubType appends one element; a later
            // setParameterSubType finds it at index 0 and writes into it rather than appending a
            // second.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PARAMETERSUBTYPE$4);
            }
            target.setStringValue(parameterSubType);
        }
    }
    
    /**
     * Sets (as xml) the "ParameterSubType" element
     */
    public void xsetParameterSubType(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterSubType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed counterpart of setParameterSubType, sharing its reuse-or-append step.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERSUBTYPE$4);
            }
            target.set(parameterSubType);
        }
    }
    
    /**
     * Nils the "ParameterSubType" element
     */
    public void setNilParameterSubType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Creates the element when it is missing, so that the nil marker has somewhere to go.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERSUBTYPE$4);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "ParameterSubType" element
     */
    public void unsetParameterSubType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ParameterSubType, leaving neither set nor nil state behind if it
            // was the only one.
            get_store().remove_element(PARAMETERSUBTYPE$4, 0);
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
            // The six value children are independent: no setter here clears another, so setting
            // ValueInteger leaves an existing ValueString in place, and callers wanting a single
            // value must unset the rest.
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUESTRING$6, 0);
            if (target == null)
            {
                // Null only for a missing ValueString; isNilValueString covers the nil case.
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
            // Typed NormalizedStringWithMaxLength view of ValueString, null when absent.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(VALUESTRING$6, 0);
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
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(VALUESTRING$6, 0);
            // False for a missing element, so check isSetValueString as well.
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
            // Counts the element whether or not it is nil.
            return get_store().count_elements(VALUESTRING$6) != 0;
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
            // Reuses the first ValueString or appends one before writing the text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUESTRING$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUESTRING$6);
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
            // Typed counterpart of setValueString.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(VALUESTRING$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(VALUESTRING$6);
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
            // A missing ValueString is created first so that it can be marked nil.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(VALUESTRING$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(VALUESTRING$6);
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
            // Drops the first ValueString, clearing its set and nil state when it was the only
            // one.
            get_store().remove_element(VALUESTRING$6, 0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEINTEGER$8, 0);
            if (target == null)
            {
                // A missing ValueInteger gives null, distinct from a present zero.
                return null;
            }
            // getBigIntegerValue keeps arbitrary size, so a value such as 9223372036854775808, one
            // past the largest long, reads back without overflow.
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
            // Typed XmlInteger view, null when absent.
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(VALUEINTEGER$8, 0);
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
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(VALUEINTEGER$8, 0);
            // Not nil when absent, matching the other nillable children.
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
            // Counts ValueInteger children, nil ones included.
            return get_store().count_elements(VALUEINTEGER$8) != 0;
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
            // Find-or-create keeps a single ValueInteger from this path before the BigInteger is
            // written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEINTEGER$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUEINTEGER$8);
            }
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
            // Typed counterpart of setValueInteger.
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(VALUEINTEGER$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInteger)get_store().add_element_user(VALUEINTEGER$8);
            }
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
            // Creates ValueInteger when it is missing, then marks it nil, so isSetValueInteger
            // turns true.
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(VALUEINTEGER$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInteger)get_store().add_element_user(VALUEINTEGER$8);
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
            // Removes the first ValueInteger, and with it any nil marker it carried.
            get_store().remove_element(VALUEINTEGER$8, 0);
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
            // ValueNumeric is read as a BigDecimal; absence gives null rather than zero.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUENUMERIC$10, 0);
            if (target == null)
            {
                return null;
            }
            // getBigDecimalValue parses the text as a decimal, so nothing is lost to binary
            // floating point: 0.1 stays exactly 0.1.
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
            // Typed XmlDecimal view, null when absent.
            target = (org.apache.xmlbeans.XmlDecimal)get_store().find_element_user(VALUENUMERIC$10, 0);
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
            target = (org.apache.xmlbeans.XmlDecimal)get_store().find_element_user(VALUENUMERIC$10, 0);
            // Absent reads as not nil.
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
            // True for a nil ValueNumeric as well.
            return get_store().count_elements(VALUENUMERIC$10) != 0;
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
            // Reuses or appends the first ValueNumeric before writing the decimal.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUENUMERIC$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUENUMERIC$10);
            }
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
            // Typed counterpart of setValueNumeric.
            target = (org.apache.xmlbeans.XmlDecimal)get_store().find_element_user(VALUENUMERIC$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDecimal)get_store().add_element_user(VALUENUMERIC$10);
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
            // Ensures that a ValueNumeric exists so it can be marked nil.
            target = (org.apache.xmlbeans.XmlDecimal)get_store().find_element_user(VALUENUMERIC$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDecimal)get_store().add_element_user(VALUENUMERIC$10);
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
            // Removes the first ValueNumeric, clearing its set and nil state when it was the only
            // one.
            get_store().remove_element(VALUENUMERIC$10, 0);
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
            // Date-time value read as a Calendar, or null when the element is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEDATETIME$12, 0);
            if (target == null)
            {
                return null;
            }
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
            // Typed XmlDateTime view, null when absent.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(VALUEDATETIME$12, 0);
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
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(VALUEDATETIME$12, 0);
            // Absent reads as not nil.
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
            // Counts ValueDatetime children, nil or not.
            return get_store().count_elements(VALUEDATETIME$12) != 0;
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
            // Reuses or appends the first ValueDatetime before the Calendar is written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEDATETIME$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUEDATETIME$12);
            }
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
            // Typed counterpart of setValueDatetime.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(VALUEDATETIME$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(VALUEDATETIME$12);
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
            // Creates ValueDatetime if needed, so the nil marker has an element.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(VALUEDATETIME$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(VALUEDATETIME$12);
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
            // Removes the first ValueDatetime, together with any nil marker on it.
            get_store().remove_element(VALUEDATETIME$12, 0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEBOOLEAN$14, 0);
            // Because the return type is a primitive boolean, a missing ValueBoolean comes back as
            // false and cannot be told apart from a stored false; use isSetValueBoolean for that.
            if (target == null)
            {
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
            // The XmlBoolean form returns null when absent, so unlike getValueBoolean it does
            // reveal absence.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(VALUEBOOLEAN$14, 0);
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
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(VALUEBOOLEAN$14, 0);
            // Absent reads as not nil.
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
            // The reliable presence test for ValueBoolean, given the false default of
            // getValueBoolean.
            return get_store().count_elements(VALUEBOOLEAN$14) != 0;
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
            // Reuses or appends the first ValueBoolean, so setting true and then false leaves one
            // element holding false.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEBOOLEAN$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUEBOOLEAN$14);
            }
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
            // Typed counterpart of setValueBoolean.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(VALUEBOOLEAN$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(VALUEBOOLEAN$14);
            }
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
            // Creates ValueBoolean if needed before marking it nil.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(VALUEBOOLEAN$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(VALUEBOOLEAN$14);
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
            // After removal, getValueBoolean falls back to false.
            get_store().remove_element(VALUEBOOLEAN$14, 0);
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
            // Duration read as the library's GDuration, or null when the element is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEDURATION$16, 0);
            if (target == null)
            {
                return null;
            }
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
            // Typed XmlDuration view, null when absent.
            target = (org.apache.xmlbeans.XmlDuration)get_store().find_element_user(VALUEDURATION$16, 0);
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
            target = (org.apache.xmlbeans.XmlDuration)get_store().find_element_user(VALUEDURATION$16, 0);
            // Absent reads as not nil.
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
            // True for a nil ValueDuration as well.
            return get_store().count_elements(VALUEDURATION$16) != 0;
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
            // Reuses or appends the first ValueDuration before writing the GDuration.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUEDURATION$16, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUEDURATION$16);
            }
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
            // Typed counterpart of setValueDuration.
            target = (org.apache.xmlbeans.XmlDuration)get_store().find_element_user(VALUEDURATION$16, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDuration)get_store().add_element_user(VALUEDURATION$16);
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
            // Creates ValueDuration if needed so that it can be nilled.
            target = (org.apache.xmlbeans.XmlDuration)get_store().find_element_user(VALUEDURATION$16, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDuration)get_store().add_element_user(VALUEDURATION$16);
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
            // Removes the first ValueDuration, clearing its set and nil state when it was the only
            // one.
            get_store().remove_element(VALUEDURATION$16, 0);
        }
    }
}
