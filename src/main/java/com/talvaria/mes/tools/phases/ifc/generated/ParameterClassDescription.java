/*
 * Holds six string settings of one parameter class, which Castor reads from and writes to
 * attributes of a ParameterClassDescription element. The setters store values exactly as given,
 * and Castor's descriptor calls them while unmarshalling, once for each attribute present.
 * Attributes that are missing leave their fields null. validate, isValid, marshal and unmarshal
 * hand this object to Castor, which applies its descriptor's rules.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the ParameterClassDescription root element: the name, description, package, output folder, base name and ATDefinition prefix of one parameter class. All values are references that stay null until set.
 */
public class ParameterClassDescription implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _description;

    private java.lang.String _outputDir;

    private java.lang.String _packageName;

    private java.lang.String _paramClassBaseName;

    private java.lang.String _ATDefinitionPrefix;


      //----------------/
     //- Constructors -/
    //----------------/

    public ParameterClassDescription() {
        // No field is initialised, so a new object returns null from every getter until a setter
        // or unmarshalling assigns a value.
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
        // Stores the value as given, including null or an empty string; none of the setters in
        // this class trims or checks its input.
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

    public java.lang.String getOutputDir()
    {
        return this._outputDir;
    }

    public void setOutputDir(java.lang.String outputDir)
    {
        // The directory text is kept as a plain string; nothing here resolves it or checks that it
        // exists.
        this._outputDir = outputDir;
    }

    public java.lang.String getPackageName()
    {
        return this._packageName;
    }

    public void setPackageName(java.lang.String packageName)
    {
        this._packageName = packageName;
    }

    public java.lang.String getParamClassBaseName()
    {
        return this._paramClassBaseName;
    }

    public void setParamClassBaseName(java.lang.String paramClassBaseName)
    {
        this._paramClassBaseName = paramClassBaseName;
    }

    public java.lang.String getATDefinitionPrefix()
    {
        return this._ATDefinitionPrefix;
    }

    public void setATDefinitionPrefix(java.lang.String ATDefinitionPrefix)
    {
        this._ATDefinitionPrefix = ATDefinitionPrefix;
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException counts as invalid; other exceptions thrown by validate
            // escape.
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Writes the element with whichever attributes currently hold values.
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
        // Declared as Object, so callers must cast the result to ParameterClassDescription.
        return (com.talvaria.mes.tools.phases.ifc.generated.ParameterClassDescription) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.ParameterClassDescription.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator per call, checking this object with the rules from its Castor class
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
