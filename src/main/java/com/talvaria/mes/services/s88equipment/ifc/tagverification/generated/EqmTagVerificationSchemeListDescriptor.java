package com.talvaria.mes.services.s88equipment.ifc.tagverification.generated;

/**
 * Class EqmTagVerificationSchemeListDescriptor.
 */
public class EqmTagVerificationSchemeListDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    // ----------------/
    // - Constructors -/
    // ----------------/
    /**
     * Constructor EqmTagVerificationSchemeListDescriptor.
     */
    public EqmTagVerificationSchemeListDescriptor() {
        super();
        // Name of the root element. It must match the root element of any XML given to unmarshal.
        xmlName = "EqmTagVerificationSchemeList";

        // set compositor type
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;

        // -- _verificationSchemeList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                VerificationScheme.class, "_verificationSchemeList",
                "verificationScheme", org.exolab.castor.xml.NodeType.Element);
        // Castor calls getValue when marshalling. When unmarshalling, it calls setValue once for
        // each verificationScheme element.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                final EqmTagVerificationSchemeList target = (EqmTagVerificationSchemeList) object;
                // Returns the array copy, so marshalling works on a snapshot of the list.
                return target.getVerificationScheme();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final EqmTagVerificationSchemeList target = (EqmTagVerificationSchemeList) object;
                    // Appends rather than replaces, so the order of the XML elements becomes the
                    // order of the list.
                    target.addVerificationScheme((VerificationScheme) value);
                } catch (final Exception ex) {
                    // Any failure, including a value that is not a VerificationScheme, is rethrown
                    // as IllegalStateException carrying only the cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                // Supplies the empty element object that Castor fills before handing it to
                // setValue.
                return new VerificationScheme();
            }
        };
        desc.setHandler(handler);
        // Marks the field as a collection, so every repeated verificationScheme element is kept
        // instead of only the last one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // -- validation code for: _verificationSchemeList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero means a list with no schemes still passes validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended XMLClassDescriptor
     */
    @Override
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity XMLFieldDescriptor or null if this class
     *         does not have an identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java Class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass() {
        return EqmTagVerificationSchemeList.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     *         unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     *         ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor serves as its own type validator.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName() {
        return xmlName;
    }

}
