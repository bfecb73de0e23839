package com.talvaria.mes.services.s88equipment.ifc.tagverification.generated;

/**
 * Class VerificationScheme.
 */
public class VerificationScheme extends VerificationSchemeType
        implements java.io.Serializable {

    // ----------------/
    // - Constructors -/
    // ----------------/

    /**
     * Constructor VerificationScheme.
     */
    public VerificationScheme() {
        // Adds no fields of its own; all data lives in VerificationSchemeType. The separate class
        // gives the verificationScheme element its own descriptor.
        super();
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    @Override
    public boolean isValid() {
        // Validation failure becomes false here; any other exception still propagates.
        try {
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any
     *         SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     */
    @Override
    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException
     *         if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any
     *         SAXException is thrown during marshaling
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
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any
     *         SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     * @return Object
     */
    public static java.lang.Object unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshals against VerificationScheme, so the result is this subclass rather than the
        // plain VerificationSchemeType.
        return (VerificationScheme) org.exolab.castor.xml.Unmarshaller
                .unmarshal(VerificationScheme.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     */
    @Override
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // The Validator checks the object against the descriptor of its runtime class.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
