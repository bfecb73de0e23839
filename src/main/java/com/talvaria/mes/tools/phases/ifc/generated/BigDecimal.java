/*
 * Castor XML binding for an empty BigDecimal element that has no fields. Only the element's
 * presence carries meaning. Marshalling, unmarshalling and validation are delegated to Castor,
 * which uses BigDecimalDescriptor to map the class to its element.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the empty BigDecimal member of a data type; its presence selects the type.
 */
public class BigDecimal implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public BigDecimal() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public boolean isValid()
    {
        // Any validation failure is turned into false instead of being thrown; other exceptions
        // still propagate.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Uses Castor's static marshaller, which finds this class's descriptor.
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
        // The declared return type is Object, so callers must cast the result to BigDecimal again.
        return (com.talvaria.mes.tools.phases.ifc.generated.BigDecimal) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.BigDecimal.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Castor Validator is created on each call, and it checks this object against its
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
