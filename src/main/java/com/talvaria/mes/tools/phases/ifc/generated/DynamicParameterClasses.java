/*
 * Holds the ordered list of DynamicParameterClass entries together with an optional maximum
 * number, and reads and writes them as XML through Castor. The constructor creates the list and
 * nothing reassigns it, so the add, get, set, remove and clear methods all work on one shared
 * ArrayList. The maximum number is an int plus a flag. setMaximumNumber raises the flag,
 * deleteMaximumNumber lowers it and leaves the int as it was, and hasMaximumNumber reports the
 * flag. marshal, unmarshal and validate pass the whole object to Castor.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding that wraps the ordered list of DynamicParameterClass entries of a phase
 * library description and their optional maximum number. The int has a boolean partner that records
 * whether it was set.
 */
public class DynamicParameterClasses implements java.io.Serializable {

    /**
     * Valid only while _has_maximumNumber is true; it starts at 0, which the flag alone separates
     * from an explicit 0.
     */
    private int _maximumNumber;

    /**
     * The only record of whether a maximum exists; setMaximumNumber sets it and
     * deleteMaximumNumber clears it.
     */
    private boolean _has_maximumNumber;

    /**
     * A raw ArrayList of DynamicParameterClass in insertion order; null and duplicate entries are
     * accepted, and the getters cast on the way out.
     */
    private java.util.ArrayList _dynamicParameterClassList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DynamicParameterClasses() {
        super();
        _dynamicParameterClassList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vDynamicParameterClass
     */
    public void addDynamicParameterClass(com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass vDynamicParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end without checking for null or duplicates; the ArrayList grows as
        // needed.
        _dynamicParameterClassList.add(vDynamicParameterClass);
    }

    /**
     * 
     * 
     * @param index
     * @param vDynamicParameterClass
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDynamicParameterClass(int index, com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass vDynamicParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index and shifts later entries right; ArrayList throws
        // IndexOutOfBoundsException unless 0 <= index <= size. Example: with 3 entries, index 0
        // puts the new entry first, index 3 appends and index 4 throws.
        _dynamicParameterClassList.add(index, vDynamicParameterClass);
    }

    public void clearDynamicParameterClass()
    {
        _dynamicParameterClassList.clear();
    }

    public void deleteMaximumNumber()
    {
        // Lowers the flag only; the old _maximumNumber stays and getMaximumNumber still returns
        // it.
        this._has_maximumNumber= false;
    }

    /**
     * Method enumerateDynamicParameterClass.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateDynamicParameterClass()
    {
        // Enumerates the live list through its iterator, so adding or removing entries
        // mid-enumeration makes the next step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_dynamicParameterClassList.iterator());
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass getDynamicParameterClass(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _dynamicParameterClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        // Casts back from the raw list to the element type.
        return (com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass) _dynamicParameterClassList.get(index);
    }

    /**
     * Method getDynamicParameterClass.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass[] getDynamicParameterClass()
    {
        // Builds a new array sized to the list and copies the references in order; resizing the
        // array leaves the list alone, but the entries are shared. An empty list yields a
        // zero-length array.
        int size = _dynamicParameterClassList.size();
        com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass[] mArray = new com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass) _dynamicParameterClassList.get(index);
        }
        return mArray;
    }

    /**
     * Returns the value of field 'maximumNumber'.
     * 
     * @return the value of field 'maximumNumber'.
     */
    public int getMaximumNumber()
    {
        // 0 if never set, or the last value set even after deleteMaximumNumber; test
        // hasMaximumNumber first.
        return this._maximumNumber;
    }

    /**
     * Method getDynamicParameterClassCount.
     * 
     * @return the size of this collection
     */
    public int getDynamicParameterClassCount()
    {
        return _dynamicParameterClassList.size();
    }

    /**
     * Method hasMaximumNumber.
     * 
     * @return true if at least one MaximumNumber has been added
     */
    public boolean hasMaximumNumber()
    {
        // True only from a setMaximumNumber call until the next deleteMaximumNumber, however many
        // times the value was set.
        return this._has_maximumNumber;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Swallows the ValidationException and reports only false.
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor validates by default before it writes, so a rule the object breaks shows up here
        // as ValidationException.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * 
     * 
     * @param vDynamicParameterClass
     */
    public boolean removeDynamicParameterClass(com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass vDynamicParameterClass)
    {
        // Removes the first entry equal to the argument, if any; the result tells whether
        // something was removed.
        boolean removed = _dynamicParameterClassList.remove(vDynamicParameterClass);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vDynamicParameterClass
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDynamicParameterClass(int index, com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass vDynamicParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _dynamicParameterClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Overwrites the entry at index in place, so the list size is unchanged.
        _dynamicParameterClassList.set(index, vDynamicParameterClass);
    }

    /**
     * 
     * 
     * @param dynamicParameterClassArray
     */
    public void setDynamicParameterClass(com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass[] dynamicParameterClassArray)
    {
        //-- copy array
        _dynamicParameterClassList.clear();
        // Clearing comes first, so a null array empties the list before the NullPointerException.
        // Entries are copied by reference, keeping array order.
        for (int i = 0; i < dynamicParameterClassArray.length; i++) {
            _dynamicParameterClassList.add(dynamicParameterClassArray[i]);
        }
    }

    /**
     * Sets the value of field 'maximumNumber'.
     * 
     * @param maximumNumber the value of field 'maximumNumber'.
     */
    public void setMaximumNumber(int maximumNumber)
    {
        this._maximumNumber = maximumNumber;
        // Raises the flag as well, so hasMaximumNumber is true even for a value of 0.
        this._has_maximumNumber = true;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClasses
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds the object and its nested entries from the reader; the result is typed
        // Object, so callers cast again.
        return (com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClasses) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClasses.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator on each call checks the object against its Castor descriptor and throws
        // ValidationException on a broken rule.
        validator.validate(this);
    }

}
