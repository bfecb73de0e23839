/*
 * Wraps one TableRow element of an XML document and gives typed access to its sequenceNr and
 * Column1 to Column5 child elements through XMLBeans. Each accessor takes the instance's monitor,
 * checks that the object is still attached to its document, and then asks the backing store for
 * the first child element with the matching qualified name. Getters return null when that child is
 * absent, and setters create the child before writing to it. Only Column2 to Column5 also have
 * presence tests, removal and xsi:nil handling. The get/set pairs convert to and from Java values,
 * while the xget/xset pairs work with the XML value objects themselves.
 */
package com.talvaria.mes.dcs.ifc.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TableRowType.
 *
 * This is a complex type.
 */
public class TableRowTypeImpl extends XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.TableRowType
{
    private static final long serialVersionUID = 1L;
    
    /**
     * sType is the schema type this instance is bound to, and it is passed unchanged to the
     * XMLBeans base class.
     */
    public TableRowTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These qualified names are the lookup keys into the backing store, which matches both
     * namespace and local name, so each local name must equal the schema element name exactly,
     * including case (sequenceNr against Column1).
     */
    private static final javax.xml.namespace.QName SEQUENCENR$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "sequenceNr");
    private static final javax.xml.namespace.QName COLUMN1$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Column1");
    private static final javax.xml.namespace.QName COLUMN2$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Column2");
    private static final javax.xml.namespace.QName COLUMN3$6 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Column3");
    private static final javax.xml.namespace.QName COLUMN4$8 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Column4");
    private static final javax.xml.namespace.QName COLUMN5$10 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Column5");
    
    
    /**
     * Gets the "sequenceNr" element
     */
    public java.math.BigInteger getSequenceNr()
    {
        // All store access runs under the shared monitor, so another thread cannot add or remove
        // the element between the lookup and the read.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its row
            // was removed, instead of reading through a stale store.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 means these accessors only ever read or write the first sequenceNr child,
            // and any later duplicates are ignored.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SEQUENCENR$0, 0);
            // A missing element maps to null rather than to an exception, and since sequenceNr has
            // no isSet method, this null is its only presence test.
            if (target == null)
            {
                return null;
            }
            // The element text is read as an xs:integer into a BigInteger, so values beyond the
            // range of long are returned intact.
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "sequenceNr" element
     */
    public org.apache.xmlbeans.XmlInteger xgetSequenceNr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            // Returns the live XML value object, or null when the element is absent; changes made
            // through the returned object write straight into the document.
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(SEQUENCENR$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "sequenceNr" element
     */
    public void setSequenceNr(java.math.BigInteger sequenceNr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SEQUENCENR$0, 0);
            if (target == null)
            {
                // A missing sequenceNr is appended as a new child, so the first call creates the
                // element and later calls overwrite it in place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SEQUENCENR$0);
            }
            // For example, on a row without sequenceNr, setSequenceNr(BigInteger.valueOf(7))
            // appends the element and stores 7; a second call with 8 finds that element at index 0
            // and replaces its text.
            target.setBigIntegerValue(sequenceNr);
        }
    }
    
    /**
     * Sets (as xml) the "sequenceNr" element
     */
    public void xsetSequenceNr(org.apache.xmlbeans.XmlInteger sequenceNr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(SEQUENCENR$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInteger)get_store().add_element_user(SEQUENCENR$0);
            }
            // set copies the value held by the passed object into this row's element, and the
            // passed object itself is not attached to the row.
            target.set(sequenceNr);
        }
    }
    
    /**
     * Gets the "Column1" element
     */
    public java.lang.String getColumn1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN1$2, 0);
            if (target == null)
            {
                // Column1 has no isSet, unset or nil methods, so returning null here is the only
                // sign that it is missing.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Column1" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Unlike getColumn1, this returns the element as the StringWithMaxLength value type,
            // which is the same type xsetColumn1 accepts.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN1$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "Column1" element
     */
    public void setColumn1(java.lang.String column1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN1$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(COLUMN1$2);
            }
            // The text is stored as given, and this method performs no length check of its own.
            target.setStringValue(column1);
        }
    }
    
    /**
     * Sets (as xml) the "Column1" element
     */
    public void xsetColumn1(com.talvaria.mes.dcs.ifc.StringWithMaxLength column1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN1$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN1$2);
            }
            // The content of column1 is copied into the existing or newly appended element, so
            // later changes to column1 do not reach the document.
            target.set(column1);
        }
    }
    
    /**
     * Gets the "Column2" element
     */
    public java.lang.String getColumn2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN2$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Column2" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN2$4, 0);
            return target;
        }
    }
    
    /**
     * True if has xsi:nil value.
     */
    public boolean isNilColumn2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN2$4, 0);
            if (target == null)
            {
                // An absent Column2 reports false here, so a false result does not mean the
                // element exists; isSetColumn2 is the presence test.
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "Column2" element
     */
    public boolean isSetColumn2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every Column2 child rather than only the first, so the result is true
            // whenever at least one is present.
            return get_store().count_elements(COLUMN2$4) != 0;
        }
    }
    
    /**
     * Sets the "Column2" element
     */
    public void setColumn2(java.lang.String column2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN2$4, 0);
            if (target == null)
            {
                // After this append the element exists even if column2 is then written as an empty
                // string, so isSetColumn2 turns true.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(COLUMN2$4);
            }
            target.setStringValue(column2);
        }
    }
    
    /**
     * Sets (as xml) the "Column2" element
     */
    public void xsetColumn2(com.talvaria.mes.dcs.ifc.StringWithMaxLength column2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN2$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN2$4);
            }
            target.set(column2);
        }
    }
    
    /**
     * Nils the "Column2" element
     */
    public void setNilColumn2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN2$4, 0);
            if (target == null)
            {
                // A missing Column2 is created first, so afterwards isSetColumn2 and isNilColumn2
                // both return true.
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN2$4);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Column2" element
     */
    public void unsetColumn2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first Column2 child, so getColumn2 then returns null and
            // isSetColumn2 returns false, unless further Column2 children existed.
            get_store().remove_element(COLUMN2$4, 0);
        }
    }
    
    /**
     * Gets the "Column3" element
     */
    public java.lang.String getColumn3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN3$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Column3" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN3$6, 0);
            return target;
        }
    }
    
    /**
     * True if has xsi:nil value.
     */
    public boolean isNilColumn3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN3$6, 0);
            if (target == null)
            {
                // As with Column2, a missing Column3 and a present non-nil Column3 both give false
                // here.
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "Column3" element
     */
    public boolean isSetColumn3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // count_elements gives 0 for a row without Column3, so this stays false until
            // setColumn3, xsetColumn3 or setNilColumn3 adds one.
            return get_store().count_elements(COLUMN3$6) != 0;
        }
    }
    
    /**
     * Sets the "Column3" element
     */
    public void setColumn3(java.lang.String column3)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN3$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(COLUMN3$6);
            }
            target.setStringValue(column3);
        }
    }
    
    /**
     * Sets (as xml) the "Column3" element
     */
    public void xsetColumn3(com.talvaria.mes.dcs.ifc.StringWithMaxLength column3)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN3$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN3$6);
            }
            target.set(column3);
        }
    }
    
    /**
     * Nils the "Column3" element
     */
    public void setNilColumn3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN3$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN3$6);
            }
            // Marks the element nil through xsi:nil instead of removing it, so the element stays
            // in the document, unlike after unsetColumn3.
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Column3" element
     */
    public void unsetColumn3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // For example, a row holding one Column3 reports isSetColumn3 as false after this
            // call, and getColumn3 returns null.
            get_store().remove_element(COLUMN3$6, 0);
        }
    }
    
    /**
     * Gets the "Column4" element
     */
    public java.lang.String getColumn4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN4$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Column4" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN4$8, 0);
            return target;
        }
    }
    
    /**
     * True if has xsi:nil value.
     */
    public boolean isNilColumn4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN4$8, 0);
            if (target == null)
            {
                // The null check comes before isNil, because calling isNil on a missing element
                // would fail with a NullPointerException.
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "Column4" element
     */
    public boolean isSetColumn4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // For example, a row with no Column4 gives a count of 0 and so false; after
            // setColumn4("x") the count is 1 and this returns true.
            return get_store().count_elements(COLUMN4$8) != 0;
        }
    }
    
    /**
     * Sets the "Column4" element
     */
    public void setColumn4(java.lang.String column4)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN4$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(COLUMN4$8);
            }
            target.setStringValue(column4);
        }
    }
    
    /**
     * Sets (as xml) the "Column4" element
     */
    public void xsetColumn4(com.talvaria.mes.dcs.ifc.StringWithMaxLength column4)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN4$8, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN4$8);
            }
            target.set(column4);
        }
    }
    
    /**
     * Nils the "Column4" element
     */
    public void setNilColumn4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN4$8, 0);
            if (target == null)
            {
                // The element is appended so that it can carry the nil mark; there is no nil state
                // for an element that does not exist.
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN4$8);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Column4" element
     */
    public void unsetColumn4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the element at index 0 is removed, and the remaining Column4 children, if any,
            // move up one position.
            get_store().remove_element(COLUMN4$8, 0);
        }
    }
    
    /**
     * Gets the "Column5" element
     */
    public java.lang.String getColumn5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN5$10, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Column5" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN5$10, 0);
            return target;
        }
    }
    
    /**
     * True if has xsi:nil value.
     */
    public boolean isNilColumn5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN5$10, 0);
            if (target == null)
            {
                // Absence and a non-nil value both give false, so the two states can only be told
                // apart with isSetColumn5.
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "Column5" element
     */
    public boolean isSetColumn5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is true for a nil Column5 too, because a nil element is still counted as
            // present.
            return get_store().count_elements(COLUMN5$10) != 0;
        }
    }
    
    /**
     * Sets the "Column5" element
     */
    public void setColumn5(java.lang.String column5)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COLUMN5$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(COLUMN5$10);
            }
            target.setStringValue(column5);
        }
    }
    
    /**
     * Sets (as xml) the "Column5" element
     */
    public void xsetColumn5(com.talvaria.mes.dcs.ifc.StringWithMaxLength column5)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN5$10, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN5$10);
            }
            target.set(column5);
        }
    }
    
    /**
     * Nils the "Column5" element
     */
    public void setNilColumn5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(COLUMN5$10, 0);
            if (target == null)
            {
                // Appends Column5 when it is missing, so calling setNilColumn5 on an empty row
                // adds a nil Column5 element.
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(COLUMN5$10);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Column5" element
     */
    public void unsetColumn5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call setColumn5 would append a fresh element, because the find at index 0
            // then returns null.
            get_store().remove_element(COLUMN5$10, 0);
        }
    }
}
