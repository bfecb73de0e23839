/*
 * Holds the in-memory list behind the RtPhaseDataAttributes root element and provides the entry
 * points for reading and writing it. Castor's unmarshaller appends each parsed child through
 * addRtPhaseDataAttribute, and marshalling reads the entries back through the array getter.
 * validate and isValid run Castor's Validator against the rules in the matching descriptor.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the RtPhaseDataAttributes root element, the list of the runtime data attributes of a phase. The list starts empty.
 */
public class RtPhaseDataAttributes implements java.io.Serializable {

    /**
     * Created in the constructor and only cleared or appended afterwards, so it is never null and
     * keeps insertion order. It may hold duplicates and nulls, because ArrayList accepts both.
     */
    private java.util.List<com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute> _rtPhaseDataAttributeList;


      //----------------/
     //- Constructors -/
    //----------------/

    public RtPhaseDataAttributes() {
        super();
        this._rtPhaseDataAttributeList = new java.util.ArrayList<com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addRtPhaseDataAttribute(com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute vRtPhaseDataAttribute)
        throws java.lang.IndexOutOfBoundsException
    {
        this._rtPhaseDataAttributeList.add(vRtPhaseDataAttribute);
    }

    public com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute getRtPhaseDataAttribute(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._rtPhaseDataAttributeList.size()) {
            // For a list of two entries, index 2 fails with "range [0..1]"; an empty list reports
            // "[0..-1]".
            throw new IndexOutOfBoundsException("getRtPhaseDataAttribute: Index value '" + index + "' not in range [0.." + (this._rtPhaseDataAttributeList.size() - 1) + "]");
        }

        return this._rtPhaseDataAttributeList.get(index);
    }

    public com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute[] getRtPhaseDataAttribute()
    {
        com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute[] array = new com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute[0];
        // The zero-length argument makes toArray allocate a new array of the right size, so
        // changing the array leaves the list untouched, though the element objects themselves are
        // shared.
        return this._rtPhaseDataAttributeList.toArray(array);
    }

    public int getRtPhaseDataAttributeCount()
    {
        return this._rtPhaseDataAttributeList.size();
    }

    public void setRtPhaseDataAttribute(com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute[] vRtPhaseDataAttributeArray)
    {
        //-- copy array
        _rtPhaseDataAttributeList.clear();

        // The list is cleared before copying, so the result replaces any previous contents. A null
        // array throws NullPointerException here after the list has already been emptied.
        for (int i = 0; i < vRtPhaseDataAttributeArray.length; i++) {
                this._rtPhaseDataAttributeList.add(vRtPhaseDataAttributeArray[i]);
        }
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException is turned into false; any other runtime exception from
            // validation still propagates.
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast checks the unmarshalled root's type, but the method still returns Object, so
        // callers must cast again.
        return (com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttributes) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttributes.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
