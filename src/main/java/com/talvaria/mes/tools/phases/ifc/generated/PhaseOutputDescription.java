package com.talvaria.mes.tools.phases.ifc.generated;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding that wraps an ordered list of PhaseOutput entries. Its descriptor requires at
 * least one entry, so a new, empty instance fails validate.
 */
public class PhaseOutputDescription implements java.io.Serializable {

    private java.util.ArrayList _phaseOutputList;


      //----------------/
     //- Constructors -/
    //----------------/

    public PhaseOutputDescription() {
        super();
        // The list is created here so that a fresh instance reports a count of 0 instead of
        // failing on null.
        _phaseOutputList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vPhaseOutput
     */
    public void addPhaseOutput(com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput vPhaseOutput)
        throws java.lang.IndexOutOfBoundsException
    {
        _phaseOutputList.add(vPhaseOutput);
    }

    /**
     * 
     * 
     * @param index
     * @param vPhaseOutput
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPhaseOutput(int index, com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput vPhaseOutput)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may equal the size, which appends. A larger or negative index makes ArrayList
        // throw IndexOutOfBoundsException.
        _phaseOutputList.add(index, vPhaseOutput);
    }

    public void clearPhaseOutput()
    {
        _phaseOutputList.clear();
    }

    /**
     * Method enumeratePhaseOutput.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumeratePhaseOutput()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_phaseOutputList.iterator());
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput getPhaseOutput(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _phaseOutputList.size())) {
            // Negative indices stop here. ArrayList.get rejects any index equal to or above the
            // size.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput) _phaseOutputList.get(index);
    }

    /**
     * Method getPhaseOutput.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput[] getPhaseOutput()
    {
        // The returned array is a fresh copy that shares the PhaseOutput objects. An empty list
        // gives a zero-length array.
        int size = _phaseOutputList.size();
        com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput[] mArray = new com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput) _phaseOutputList.get(index);
        }
        return mArray;
    }

    /**
     * Method getPhaseOutputCount.
     * 
     * @return the size of this collection
     */
    public int getPhaseOutputCount()
    {
        return _phaseOutputList.size();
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
     * @param vPhaseOutput
     */
    public boolean removePhaseOutput(com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput vPhaseOutput)
    {
        // Removes the first element equal to the argument and returns false when none matches.
        // Removing the last entry makes the object fail validation.
        boolean removed = _phaseOutputList.remove(vPhaseOutput);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vPhaseOutput
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setPhaseOutput(int index, com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput vPhaseOutput)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _phaseOutputList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Overwrites the existing entry, so the size and the order of the other entries stay the
        // same.
        _phaseOutputList.set(index, vPhaseOutput);
    }

    /**
     * 
     * 
     * @param phaseOutputArray
     */
    public void setPhaseOutput(com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput[] phaseOutputArray)
    {
        //-- copy array
        _phaseOutputList.clear();
        // Earlier contents are dropped first. A null array throws NullPointerException after the
        // list is already cleared.
        for (int i = 0; i < phaseOutputArray.length; i++) {
            _phaseOutputList.add(phaseOutputArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.tools.phases.ifc.generated.PhaseOutputDescription
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.talvaria.mes.tools.phases.ifc.generated.PhaseOutputDescription) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.PhaseOutputDescription.class, reader);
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
        validator.validate(this);
    }

}
