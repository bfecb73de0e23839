/*
 * Holds the optional integer length of a String element for Castor XML binding, with marshal,
 * unmarshal and validate methods that pass the object to Castor's Marshaller, Unmarshaller and
 * Validator. The class name shadows java.lang.String throughout this package, which is why sibling
 * classes spell java.lang.String out in full.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the String member of a data type, with the text length of the column.
 */
public class String implements java.io.Serializable {

    private int _length;

    /**
     * Separates an unset length from an explicit 0, since _length alone reads 0 in both cases.
     */
    private boolean _has_length;


      //----------------/
     //- Constructors -/
    //----------------/

    public String() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void deleteLength()
    {
        // Only clears the flag; getLength keeps returning the last value set.
        this._has_length= false;
    }

    public int getLength()
    {
        return this._length;
    }

    public boolean hasLength()
    {
        return this._has_length;
    }

    public void setLength(int length)
    {
        this._length = length;
        this._has_length = true;
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Any validation failure collapses to false, and the exception with its message is
            // discarded.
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
        return (com.talvaria.mes.tools.phases.ifc.generated.String) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.String.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator is built on every call, so nothing is shared between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
