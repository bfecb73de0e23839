/*
 * Holds the ordered list of ParameterAttribute objects read from or written to a
 * ParameterAttributes element. When unmarshalling, Castor calls addParameterAttribute once per
 * child element. When marshalling, it reads the entries back through the array getter. The indexed
 * getter, the count and the array setter serve other callers. validate and isValid check the
 * object against the rules in its Castor class descriptor, and marshal and unmarshal convert
 * between this object and XML.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the ParameterAttributes root element, the list of the attributes of a parameter class. The list starts empty.
 */
public class ParameterAttributes implements java.io.Serializable {

    /**
     * Keeps insertion order, which is document order when Castor fills it. It is never null: the
     * constructor creates it, and afterwards it is only cleared, never replaced.
     */
    private java.util.List<com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute> _parameterAttributeList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ParameterAttributes() {
        super();
        this._parameterAttributeList = new java.util.ArrayList<com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addParameterAttribute(com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute vParameterAttribute)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends without any check, so duplicates and null entries are kept.
        this._parameterAttributeList.add(vParameterAttribute);
    }

    public com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute getParameterAttribute(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index >= this._parameterAttributeList.size()) {
            // Rejects negative and too-large indexes with a message naming the valid range. With 3
            // entries, index 3 reports range [0..2]; an empty list reports [0..-1].
            throw new IndexOutOfBoundsException("getParameterAttribute: Index value '" + index + "' not in range [0.." + (this._parameterAttributeList.size() - 1) + "]");
        }

        return this._parameterAttributeList.get(index);
    }

    public com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute[] getParameterAttribute()
    {
        com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute[] array = new com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute[0];
        // Copies the entries into an array sized to the list, so changing the returned array
        // leaves the list unchanged. An empty list gives a zero-length array, never null.
        return this._parameterAttributeList.toArray(array);
    }

    public int getParameterAttributeCount()
    {
        return this._parameterAttributeList.size();
    }

    public void setParameterAttribute(com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute[] vParameterAttributeArray)
    {
        //-- copy array
        _parameterAttributeList.clear();

        // Replaces the whole content: the clear above drops the old entries, then each array
        // element, nulls included, is appended in array order.
        for (int i = 0; i < vParameterAttributeArray.length; i++) {
                this._parameterAttributeList.add(vParameterAttributeArray[i]);
        }
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException means invalid; other exceptions thrown by validate still
            // propagate to the caller.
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
        // Declared as Object, so callers must cast the result to ParameterAttributes.
        return (com.talvaria.mes.tools.phases.ifc.generated.ParameterAttributes) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.ParameterAttributes.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator on each call, checking this object with the rules from its Castor class
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
