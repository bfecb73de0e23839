package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

import org.exolab.castor.xml.Unmarshaller;

/**
 * Class WorkflowView.
 * 
 */
public class WorkflowView extends View implements java.io.Serializable {

    // ----------------/
    // - Constructors -/
    // ----------------/
    public WorkflowView() {
        // The three empty lists are set up by View's constructor.
        super();
    }


    // -----------/
    // - Methods -/
    // -----------/
    /**
     * Method isValid.
     *
     * @return boolean
     *
     */
    @Override
    public boolean isValid() {
        // Same mapping as in View: only ValidationException becomes false, and other exceptions
        // propagate.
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
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     *
     */
    @Override
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Passing this makes Castor use the WorkflowView descriptor and its element name for the
        // output.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }


    /**
     * Method marshal.
     *
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     *
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     *
     */
    @Override
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }


    /**
     * Method unmarshal.
     *
     * @param reader
     * @return Object
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     *
     */
    public static java.lang.Object unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // This static method hides View.unmarshal and asks for WorkflowView explicitly. Calling
        // View.unmarshal on the same input asks for a View instead.
        return (com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.WorkflowView)
            Unmarshaller.unmarshal(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.WorkflowView.class, reader);
    }


    /**
     * Method validate.
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     *
     */
    @Override
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        // Validation runs against this object's runtime class, WorkflowView.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }


}
