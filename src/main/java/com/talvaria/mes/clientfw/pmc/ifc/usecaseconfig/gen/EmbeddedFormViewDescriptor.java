package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class EmbeddedFormViewDescriptor.
 */
@SuppressWarnings("all")
public class EmbeddedFormViewDescriptor extends ViewDescriptor {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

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

      //----------------/
     //- Constructors -/
    //----------------/

    public EmbeddedFormViewDescriptor() {
        // The parent must be attached before any attribute descriptors are added, so that the
        // inherited View attributes are known through getExtends.
        super();
        // ViewDescriptor is linked as the parent without copying its field descriptors into this
        // one.
        setExtendsWithoutFlatten(new ViewDescriptor());
        xmlName = "EmbeddedFormView";
        
        
        // These two variables are reused for each attribute. Each validator is attached to the
        // descriptor just built, before the variable is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _bindGridRowsWithPropertyPane
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_bindGridRowsWithPropertyPane", "bindGridRowsWithPropertyPane", org.exolab.castor.xml.NodeType.Attribute);
        // The Java type is primitive boolean. The has/delete methods on the target are the only
        // way to tell "absent" from false.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                EmbeddedFormView target = (EmbeddedFormView) object;
                // Returning null for an unset flag means it is not written out as false.
                if(!target.hasBindGridRowsWithPropertyPane()) { return null; }
                return (target.getBindGridRowsWithPropertyPane() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    EmbeddedFormView target = (EmbeddedFormView) object;
                    // A null value clears the has-flag instead of storing false, so an absent
                    // attribute stays absent after a round trip.
                    if (value == null) { target.deleteBindGridRowsWithPropertyPane(); return; }
                    target.setBindGridRowsWithPropertyPane( ((java.lang.Boolean) value).booleanValue());
                } catch (Exception ex) {
                    // A wrong target type or a non-Boolean value also ends up here. Only the
                    // exception text is kept, not its stack trace.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // A primitive attribute has no child object to create.
                return null;
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _bindGridRowsWithPropertyPane
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The BooleanValidator has no extra restriction, so any parsed boolean passes.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        fieldDescriptor.setValidator(fieldValidator);

        //-- _gridObjectsEditableThroughPropertyPane
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_gridObjectsEditableThroughPropertyPane", "gridObjectsEditableThroughPropertyPane", org.exolab.castor.xml.NodeType.Attribute);
        // This second flag follows the same unset/null rules as bindGridRowsWithPropertyPane.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                EmbeddedFormView target = (EmbeddedFormView) object;
                if(!target.hasGridObjectsEditableThroughPropertyPane()) { return null; }
                return (target.getGridObjectsEditableThroughPropertyPane() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    EmbeddedFormView target = (EmbeddedFormView) object;
                    if (value == null) { target.deleteGridObjectsEditableThroughPropertyPane(); return; }
                    target.setGridObjectsEditableThroughPropertyPane( ((java.lang.Boolean) value).booleanValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _gridObjectsEditableThroughPropertyPane
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        fieldDescriptor.setValidator(fieldValidator);
        
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormViewDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is specified for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends element defined in the XML Schema
     */
    @Override()
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned in this class, so this always defers to the parent
        // descriptor.
        return identity==null ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override()
    public java.lang.Class getJavaClass(
    ) {
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned, so this is always null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpaceURI(
    ) {
        // nsURI is never assigned, so the element is never namespace-qualified.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own type validator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override()
    public java.lang.String getXMLName(
    ) {
        // This is the element name used for EmbeddedFormView in XML.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
