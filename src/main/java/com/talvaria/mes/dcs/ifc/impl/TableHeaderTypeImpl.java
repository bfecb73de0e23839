/*
 * Backs a complex XML element with up to five header texts, Header1 to Header5, each stored as a
 * child element in the XmlBeans store that the base class supplies. Every header has a plain
 * getter and setter that convert to String, and an x-prefixed pair that works with the
 * StringWithMaxLength schema object. Header2 to Header5 also have presence tests, nil tests, a
 * setter that marks the element nil, and removal; Header1 has none of these. Each accessor locks
 * the base-class monitor and checks that the object is still attached. Each setter updates the
 * first matching child, or appends one when none exists.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.TableHeaderType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TableHeaderType.
 *
 * This is a complex type.
 */
public class TableHeaderTypeImpl extends XmlComplexContentImpl implements TableHeaderType
{
    /**
     * Fixed version number for Java serialization of this value class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Instances are built from a SchemaType that is passed on unchanged to the base class.
     */
    public TableHeaderTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the shared namespace with one header's local name, and lookups match both
     * parts, so a Header1 element in another namespace is ignored.
     */
    private static final QName HEADER1$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Header1");
    private static final QName HEADER2$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Header2");
    private static final QName HEADER3$4 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Header3");
    private static final QName HEADER4$6 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Header4");
    private static final QName HEADER5$8 = new QName("http://www.talvaria.com/mes/dcs/ifc", "Header5");
    
    
    /**
     * Gets the "Header1" element
     */
    public java.lang.String getHeader1()
    {
        // Every accessor synchronizes on the base-class monitor, so the find-then-add in one
        // setter cannot interleave with another accessor that uses the same monitor.
        synchronized (monitor())
        {
            // Throws before the store is touched if this object has been detached from its
            // document.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Asks for the first Header1 child only; this getter never reads any later element
            // with the same name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER1$0, 0);
            if (target == null)
            {
                // Null marks a missing Header1, and because this header has no isSet method, null
                // is the only presence signal its accessors give.
                return null;
            }
            // Reads the element's content as a Java string.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Header1" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetHeader1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Returns the stored StringWithMaxLength element for Header1 without converting it to
            // a string, or null when it is missing.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER1$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "Header1" element
     */
    public void setHeader1(java.lang.String header1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the first Header1 before adding: setHeader1("A") then setHeader1("B")
            // creates one element and then overwrites it, ending with a single Header1 of "B".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER1$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HEADER1$0);
            }
            // The string becomes the text value of the element that was found or just added.
            target.setStringValue(header1);
        }
    }
    
    /**
     * Sets (as xml) the "Header1" element
     */
    public void xsetHeader1(com.talvaria.mes.dcs.ifc.StringWithMaxLength header1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Typed setter with the same find-or-add order; the content comes from a
            // StringWithMaxLength object instead of a String.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER1$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER1$0);
            }
            target.set(header1);
        }
    }
    
    /**
     * Gets the "Header2" element
     */
    public java.lang.String getHeader2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Header2 is read like Header1, but here a null result can also be checked in advance
            // with isSetHeader2.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER2$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Header2" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetHeader2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Returns the typed Header2 element without conversion, or null when there is none.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER2$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "Header2" element and it is Nil
     */
    public boolean isNilHeader2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // The nil test needs the typed element, so it fetches the first Header2 as a
            // StringWithMaxLength.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER2$2, 0);
            if (target == null)
            {
                // A missing element counts as not nil, so the result is false even though no value
                // is present either.
                return false;
            }
            // True only when the existing element carries the XML Schema nil marker.
            return target.isNil();
        }
    }
    
    /**
     * True if has "Header2" element
     */
    public boolean isSetHeader2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is a count of Header2 children, so it is also true for a nil element,
            // because setNilHeader2 leaves the element in place.
            return get_store().count_elements(HEADER2$2) != 0;
        }
    }
    
    /**
     * Sets the "Header2" element
     */
    public void setHeader2(java.lang.String header2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The text goes into the first Header2, and a new one is appended only if none exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER2$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HEADER2$2);
            }
            target.setStringValue(header2);
        }
    }
    
    /**
     * Sets (as xml) the "Header2" element
     */
    public void xsetHeader2(com.talvaria.mes.dcs.ifc.StringWithMaxLength header2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // The typed setter follows the same order with a StringWithMaxLength argument.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER2$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER2$2);
            }
            target.set(header2);
        }
    }
    
    /**
     * Nils the "Header2" element
     */
    public void setNilHeader2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Marking nil needs an element to mark, so an absent Header2 is added first.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER2$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER2$2);
            }
            // After this call, isNilHeader2 and isSetHeader2 both return true.
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Header2" element
     */
    public void unsetHeader2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first Header2, at index 0; for a header written through these
            // setters, the element is then gone and isSetHeader2 turns false.
            get_store().remove_element(HEADER2$2, 0);
        }
    }
    
    /**
     * Gets the "Header3" element
     */
    public java.lang.String getHeader3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Header3 repeats the Header2 pattern with its own QName: the first Header3 is found
            // and its content returned as a string, or null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER3$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Header3" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetHeader3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Typed view of Header3, or null when the element is missing.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER3$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "Header3" element and it is Nil
     */
    public boolean isNilHeader3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // An absent Header3 makes isNilHeader3 return false, as for Header2.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER3$4, 0);
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "Header3" element
     */
    public boolean isSetHeader3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one Header3 child exists, whether or not it is nil.
            return get_store().count_elements(HEADER3$4) != 0;
        }
    }
    
    /**
     * Sets the "Header3" element
     */
    public void setHeader3(java.lang.String header3)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The first Header3 is overwritten when present; only an absent header causes an
            // append.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER3$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HEADER3$4);
            }
            target.setStringValue(header3);
        }
    }
    
    /**
     * Sets (as xml) the "Header3" element
     */
    public void xsetHeader3(com.talvaria.mes.dcs.ifc.StringWithMaxLength header3)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Typed counterpart of setHeader3, with the same lookup before any append.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER3$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER3$4);
            }
            target.set(header3);
        }
    }
    
    /**
     * Nils the "Header3" element
     */
    public void setNilHeader3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // For example, calling setNilHeader3 when there is no Header3 leaves one new Header3
            // marked nil, so both isSetHeader3 and isNilHeader3 then return true.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER3$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER3$4);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Header3" element
     */
    public void unsetHeader3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Takes out the first Header3 only.
            get_store().remove_element(HEADER3$4, 0);
        }
    }
    
    /**
     * Gets the "Header4" element
     */
    public java.lang.String getHeader4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Header4 follows the same pattern: the first Header4 is read as text, and null means
            // it is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER4$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Header4" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetHeader4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Returns the typed Header4 object or null.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER4$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "Header4" element and it is Nil
     */
    public boolean isNilHeader4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Fetches the typed Header4 so the nil marker can be checked; a missing element gives
            // false.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER4$6, 0);
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "Header4" element
     */
    public boolean isSetHeader4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts Header4 children; any count above zero means the header is present.
            return get_store().count_elements(HEADER4$6) != 0;
        }
    }
    
    /**
     * Sets the "Header4" element
     */
    public void setHeader4(java.lang.String header4)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Setting Header4 twice leaves one element holding the second string, because the
            // lookup finds the element created by the first call.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER4$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HEADER4$6);
            }
            target.setStringValue(header4);
        }
    }
    
    /**
     * Sets (as xml) the "Header4" element
     */
    public void xsetHeader4(com.talvaria.mes.dcs.ifc.StringWithMaxLength header4)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Typed setter with the same find-or-add step.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER4$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER4$6);
            }
            target.set(header4);
        }
    }
    
    /**
     * Nils the "Header4" element
     */
    public void setNilHeader4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Adds a Header4 when there is none, so the nil marker always has an element to land
            // on.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER4$6, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER4$6);
            }
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Header4" element
     */
    public void unsetHeader4()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first Header4 child.
            get_store().remove_element(HEADER4$6, 0);
        }
    }
    
    /**
     * Gets the "Header5" element
     */
    public java.lang.String getHeader5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Header5 is read the same way as the other headers, returning null when the element
            // is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER5$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Header5" element
     */
    public com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetHeader5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Typed Header5 element, or null.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER5$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "Header5" element and it is Nil
     */
    public boolean isNilHeader5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // A missing Header5 is reported as not nil.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER5$8, 0);
            if (target == null)
            {
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * True if has "Header5" element
     */
    public boolean isSetHeader5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one Header5 child exists, which includes a Header5 that has been
            // marked nil.
            return get_store().count_elements(HEADER5$8) != 0;
        }
    }
    
    /**
     * Sets the "Header5" element
     */
    public void setHeader5(java.lang.String header5)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The first Header5 gets the new text, and one is appended only when none exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HEADER5$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HEADER5$8);
            }
            target.setStringValue(header5);
        }
    }
    
    /**
     * Sets (as xml) the "Header5" element
     */
    public void xsetHeader5(com.talvaria.mes.dcs.ifc.StringWithMaxLength header5)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Typed setter for Header5 with the same order of lookup and append.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER5$8, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER5$8);
            }
            target.set(header5);
        }
    }
    
    /**
     * Nils the "Header5" element
     */
    public void setNilHeader5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.StringWithMaxLength target = null;
            // Looks up the first Header5 before marking it nil, and adds one if there is none.
            target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().find_element_user(HEADER5$8, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.StringWithMaxLength)get_store().add_element_user(HEADER5$8);
            }
            // Leaves Header5 present but nil, so isSetHeader5 and isNilHeader5 both return true.
            target.setNil();
        }
    }
    
    /**
     * Unsets the "Header5" element
     */
    public void unsetHeader5()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first Header5, at index 0, after which isSetHeader5 is false if
            // that was the only Header5.
            get_store().remove_element(HEADER5$8, 0);
        }
    }
}
