package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the PhaseDataType complex type, a choice of the data type of a described
 * attribute. The reference stays null until set.
 */
public class PhaseDataType implements java.io.Serializable {

    private com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable _applicationTable;


      //----------------/
     //- Constructors -/
    //----------------/

    public PhaseDataType() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'applicationTable'.
     * 
     * @return the value of field 'applicationTable'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable getApplicationTable()
    {
        return this._applicationTable;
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
     * Sets the value of field 'applicationTable'.
     * 
     * @param applicationTable the value of field 'applicationTable'.
     */
    public void setApplicationTable(com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable applicationTable)
    {
        this._applicationTable = applicationTable;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.tools.phases.ifc.generated.PhaseDataType
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.talvaria.mes.tools.phases.ifc.generated.PhaseDataType) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.PhaseDataType.class, reader);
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
