/*
 * Holds an ordered, growable list of ParameterClass entries and converts it to and from XML
 * through Castor. Callers build the list with the add, set and remove methods, or replace it
 * wholesale from an array. marshal writes the current contents, unmarshal builds a new instance
 * from a reader, and validate or isValid check the object against the constraints Castor holds for
 * this type. The list is the only state; it is created in the constructor and never reassigned, so
 * it is never null.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding that wraps the ordered list of ParameterClass entries of a phase library
 * description.
 */
public class ParameterClasses implements java.io.Serializable {

    /**
     * A raw ArrayList, so the compiler does not check element types; reads cast each element back
     * to ParameterClass.
     */
    private java.util.ArrayList _parameterClassList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ParameterClasses() {
        super();
        _parameterClassList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vParameterClass
     */
    public void addParameterClass(com.talvaria.mes.tools.phases.ifc.generated.ParameterClass vParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; duplicates and null are accepted as ArrayList accepts them, so the
        // list keeps the order of the calls.
        _parameterClassList.add(vParameterClass);
    }

    /**
     * 
     * 
     * @param index
     * @param vParameterClass
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addParameterClass(int index, com.talvaria.mes.tools.phases.ifc.generated.ParameterClass vParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts and shifts later entries up by one; the index may equal the current size to
        // append, so on a list of 3, index 3 appends and index 4 throws.
        _parameterClassList.add(index, vParameterClass);
    }

    public void clearParameterClass()
    {
        _parameterClassList.clear();
    }

    /**
     * Method enumerateParameterClass.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateParameterClass()
    {
        // The enumeration walks the live list, so changing the list while enumerating makes
        // ArrayList's fail-fast iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_parameterClassList.iterator());
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.talvaria.mes.tools.phases.ifc.generated.ParameterClass getParameterClass(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _parameterClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.talvaria.mes.tools.phases.ifc.generated.ParameterClass) _parameterClassList.get(index);
    }

    /**
     * Method getParameterClass.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public com.talvaria.mes.tools.phases.ifc.generated.ParameterClass[] getParameterClass()
    {
        int size = _parameterClassList.size();
        // Builds a fresh array on each call, so resizing or reordering it leaves the list
        // untouched, though both share the same ParameterClass objects; an empty list gives a
        // zero-length array.
        com.talvaria.mes.tools.phases.ifc.generated.ParameterClass[] mArray = new com.talvaria.mes.tools.phases.ifc.generated.ParameterClass[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.talvaria.mes.tools.phases.ifc.generated.ParameterClass) _parameterClassList.get(index);
        }
        return mArray;
    }

    /**
     * Method getParameterClassCount.
     * 
     * @return the size of this collection
     */
    public int getParameterClassCount()
    {
        return _parameterClassList.size();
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
            // Only ValidationException is turned into false; other runtime exceptions from
            // validation still propagate.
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
        // Castor writes this object as XML using the descriptor it finds for this class; the
        // declared ValidationException means an invalid list can stop the write.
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
     * @param vParameterClass
     */
    public boolean removeParameterClass(com.talvaria.mes.tools.phases.ifc.generated.ParameterClass vParameterClass)
    {
        // Removes only the first entry equal to the argument under ParameterClass.equals and
        // reports whether one was found; later duplicates stay.
        boolean removed = _parameterClassList.remove(vParameterClass);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vParameterClass
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setParameterClass(int index, com.talvaria.mes.tools.phases.ifc.generated.ParameterClass vParameterClass)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _parameterClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place; the size stays the same.
        _parameterClassList.set(index, vParameterClass);
    }

    /**
     * 
     * 
     * @param parameterClassArray
     */
    public void setParameterClass(com.talvaria.mes.tools.phases.ifc.generated.ParameterClass[] parameterClassArray)
    {
        //-- copy array
        _parameterClassList.clear();
        // The list is cleared before the array is read, so a null array throws
        // NullPointerException with the list already empty; null elements are copied as they are.
        for (int i = 0; i < parameterClassArray.length; i++) {
            _parameterClassList.add(parameterClassArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.tools.phases.ifc.generated.ParameterClasses
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Static: builds a new ParameterClasses from the reader but returns it typed as Object, so
        // callers must cast.
        return (com.talvaria.mes.tools.phases.ifc.generated.ParameterClasses) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.ParameterClasses.class, reader);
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
        // A new Validator on each call, checking this object against the constraints registered in
        // its class descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
