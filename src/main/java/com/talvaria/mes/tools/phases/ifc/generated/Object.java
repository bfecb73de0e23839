/*
 * Carries one string, the clazz value, which Castor maps to the clazz attribute of the Object
 * element through ObjectDescriptor. Inside this package the simple name Object refers to this
 * class rather than java.lang.Object, which is why the unmarshal return type and other library
 * types are written with their full names.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the Object member of a data type, naming the class of the referenced objects.
 */
public class Object implements java.io.Serializable {

    /**
     * Null until setClazz or unmarshalling fills it, and its content is not checked here.
     */
    private java.lang.String _clazz;


      //----------------/
     //- Constructors -/
    //----------------/

    public Object() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public java.lang.String getClazz()
    {
        return this._clazz;
    }

    public void setClazz(java.lang.String clazz)
    {
        // The reference is stored as given, and null is accepted.
        this._clazz = clazz;
    }

    public boolean isValid()
    {
        try {
            // Validation failures become false instead of an exception; runtime exceptions are not
            // caught.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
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
        // Returns the parsed instance typed as java.lang.Object after the cast confirms it is this
        // class.
        return (com.talvaria.mes.tools.phases.ifc.generated.Object) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.Object.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // This is the only place clazz is checked; setClazz accepts anything.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
