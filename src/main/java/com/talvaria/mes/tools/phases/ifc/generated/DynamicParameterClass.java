/*
 * Holds one DynamicParameterClass element: the ParameterClassType fields it inherits, an ordered
 * list of DependentParameterClass children and an optional maximum number. The constructor creates
 * the list and no method reassigns it, so every list method can use it without a null check. The
 * maximum number is an int paired with a flag: setMaximumNumber sets both, and deleteMaximumNumber
 * clears only the flag. Callers should therefore test hasMaximumNumber before trusting
 * getMaximumNumber. Castor reads and writes the whole object through unmarshal and marshal, and
 * validate checks it against its descriptor.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Fields and rules of ParameterClassType, bound to the DynamicParameterClass element, plus the
 * ordered list of its DependentParameterClass entries and an optional maximum number. The int has a
 * boolean partner that records whether it was set.
 */
public class DynamicParameterClass extends com.talvaria.mes.tools.phases.ifc.generated.ParameterClassType implements java.io.Serializable {

    /**
     * Meaningful only while _has_maximumNumber is true; it starts at 0, and without the flag an
     * unset value cannot be told apart from an explicit 0.
     */
    private int _maximumNumber;

    /**
     * Set by setMaximumNumber and cleared by deleteMaximumNumber; this flag, not the int, decides
     * whether a maximum exists.
     */
    private boolean _has_maximumNumber;

    /**
     * A raw ArrayList of DependentParameterClass in insertion order; the typed getters cast on the
     * way out. It accepts null and duplicate entries.
     */
    private java.util.ArrayList _dependentParameterClassList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DynamicParameterClass() {
        super();
        _dependentParameterClassList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vDependentParameterClass
     */
    public void addDependentParameterClass(com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass vDependentParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; ArrayList grows as needed, and nothing checks for null or
        // duplicates.
        _dependentParameterClassList.add(vDependentParameterClass);
    }

    /**
     * 
     * 
     * @param index
     * @param vDependentParameterClass
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDependentParameterClass(int index, com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass vDependentParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        // Shifts the entry at index and all later ones one place right. ArrayList throws
        // IndexOutOfBoundsException unless 0 <= index <= size. Example: with 2 entries, index 2
        // appends and index 3 throws.
        _dependentParameterClassList.add(index, vDependentParameterClass);
    }

    public void clearDependentParameterClass()
    {
        _dependentParameterClassList.clear();
    }

    public void deleteMaximumNumber()
    {
        // Clears only the flag; _maximumNumber keeps its old value, so getMaximumNumber still
        // returns it.
        this._has_maximumNumber= false;
    }

    /**
     * Method enumerateDependentParameterClass.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateDependentParameterClass()
    {
        // Wraps a live iterator, not a copy: if the list changes during enumeration, the next step
        // throws ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_dependentParameterClassList.iterator());
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass getDependentParameterClass(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _dependentParameterClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast restores the element type that the raw list does not keep.
        return (com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass) _dependentParameterClassList.get(index);
    }

    /**
     * Method getDependentParameterClass.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass[] getDependentParameterClass()
    {
        // Copies the references into a new array of exactly the current size, so the array and the
        // list can change apart while sharing entries. An empty list gives a zero-length array,
        // never null.
        int size = _dependentParameterClassList.size();
        com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass[] mArray = new com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass) _dependentParameterClassList.get(index);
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
        // Returns 0 if the value was never set, or the last value set after deleteMaximumNumber;
        // check hasMaximumNumber first.
        return this._maximumNumber;
    }

    /**
     * Method getDependentParameterClassCount.
     * 
     * @return the size of this collection
     */
    public int getDependentParameterClassCount()
    {
        return _dependentParameterClassList.size();
    }

    /**
     * Method hasMaximumNumber.
     * 
     * @return true if at least one MaximumNumber has been added
     */
    public boolean hasMaximumNumber()
    {
        // True only from a setMaximumNumber call until the next deleteMaximumNumber; setting the
        // value twice still takes just one delete to clear it.
        return this._has_maximumNumber;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    @Override
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false and its message is lost.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    @Override
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor's marshaller validates the object before writing by default, so a broken rule
        // surfaces here as ValidationException.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    @Override
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * 
     * 
     * @param vDependentParameterClass
     */
    public boolean removeDependentParameterClass(com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass vDependentParameterClass)
    {
        // Removes only the first entry equal to the argument and reports whether one was found;
        // later duplicates stay.
        boolean removed = _dependentParameterClassList.remove(vDependentParameterClass);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vDependentParameterClass
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDependentParameterClass(int index, com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass vDependentParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _dependentParameterClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place, so the list size stays the same.
        _dependentParameterClassList.set(index, vDependentParameterClass);
    }

    /**
     * 
     * 
     * @param dependentParameterClassArray
     */
    public void setDependentParameterClass(com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass[] dependentParameterClassArray)
    {
        //-- copy array
        _dependentParameterClassList.clear();
        // The list is cleared before this loop, so a null array leaves it empty and then throws
        // NullPointerException. Entries are copied by reference in array order.
        for (int i = 0; i < dependentParameterClassArray.length; i++) {
            _dependentParameterClassList.add(dependentParameterClassArray[i]);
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
        // Marks the value present, so hasMaximumNumber returns true even when the value set is 0.
        this._has_maximumNumber = true;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds the object and its children from the reader by the class's descriptor. The
        // result is typed Object, so callers cast again.
        return (com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    @Override
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator per call checks this object against its Castor descriptor and throws on
        // the first failure it reports.
        validator.validate(this);
    }

}
