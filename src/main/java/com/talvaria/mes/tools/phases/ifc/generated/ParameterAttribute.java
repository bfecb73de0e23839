/*
 * Groups a name, a description and a DataType into one bean that Castor can write, read and check
 * as XML. The getters and setters store and return each reference as given, with no copying or
 * checks. The marshal, unmarshal and validate methods pass the whole bean to Castor's Marshaller,
 * Unmarshaller and Validator.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for one attribute of a parameter class: name, description and data type. All three are references that stay null until set.
 */
public class ParameterAttribute implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _description;

    /**
     * Holds the caller's DataType object itself, so later changes to that object are visible
     * through getDataType.
     */
    private com.talvaria.mes.tools.phases.ifc.generated.DataType _dataType;


      //----------------/
     //- Constructors -/
    //----------------/

    public ParameterAttribute() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public java.lang.String getName()
    {
        return this._name;
    }

    public void setName(java.lang.String name)
    {
        // Stores the reference unchecked; null or empty names are only caught by validation, if at
        // all.
        this._name = name;
    }

    public java.lang.String getDescription()
    {
        return this._description;
    }

    public void setDescription(java.lang.String description)
    {
        this._description = description;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.DataType getDataType()
    {
        return this._dataType;
    }

    public void setDataType(com.talvaria.mes.tools.phases.ifc.generated.DataType dataType)
    {
        // Null is accepted and simply removes the data type.
        this._dataType = dataType;
    }

    public boolean isValid()
    {
        try {
            // validate runs the schema checks, and their ValidationException is turned into false
            // here.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The whole bean, including the nested DataType, is passed to Castor in a single call.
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
        // The cast ensures the parsed root is a ParameterAttribute; callers get java.lang.Object
        // and must cast again.
        return (com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.ParameterAttribute.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // The setters check nothing, so problems with the three members show up only here or in
        // isValid, which calls this method.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
