package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class LayoutViewDescriptor.
 */
@SuppressWarnings("all")
public class LayoutViewDescriptor extends ViewDescriptor {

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

    public LayoutViewDescriptor() {
        super();
        // ViewDescriptor is attached as the parent without copying its fields, so the inherited
        // View attributes resolve through getExtends.
        setExtendsWithoutFlatten(new ViewDescriptor());
        xmlName = "LayoutView";
        
        
        // Both variables are reused per attribute. Here there is only layoutManagerClass.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _layoutManagerClass
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_layoutManagerClass", "layoutManagerClass", org.exolab.castor.xml.NodeType.Attribute);
        // String values cannot change in place, so the field is always set as a whole value and
        // never filled through newInstance.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                LayoutView target = (LayoutView) object;
                // This returns null when the value was never set. Since the field is required,
                // marshalling then fails validation.
                return target.getLayoutManagerClass();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    LayoutView target = (LayoutView) object;
                    // There is no has-flag, so null is stored directly and the required attribute
                    // becomes missing.
                    target.setLayoutManagerClass( (String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // A String attribute has no child object to create.
                return null;
            }
        } );
        // Presence is enforced twice: as a required descriptor and through minOccurs 1 on the
        // validator.
        fieldDescriptor.setRequired(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _layoutManagerClass
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        {
            //-- minOccurs for _layoutManagerClass
            fieldValidator.setMinOccurs(1);
        }
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // With "preserve", the value is kept exactly as written. Leading or trailing spaces in
            // the class name are neither trimmed nor collapsed.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);

    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutViewDescriptor()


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
        // identity is never assigned here, so this always defers to the parent descriptor.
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
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix and nsURI are never assigned, so both getters always return null.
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
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
