/*
 * Tells Castor how PropertyPane maps to XML: an element named PropertyPane carrying a boolean
 * attribute empty on top of the mapping that ViewDescriptor provides. The constructor links a
 * ViewDescriptor as the parent mapping, then registers one attribute whose handler converts
 * between the primitive field and a Boolean object. That handler uses hasEmpty and deleteEmpty so
 * that an absent attribute is represented as null in both directions. getValidator returns this
 * descriptor, so PropertyPane.validate runs the boolean validator set up here.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class PropertyPaneDescriptor.
 */
@SuppressWarnings("all")
public class PropertyPaneDescriptor extends ViewDescriptor {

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

    public PropertyPaneDescriptor() {
        super();
        // Links a ViewDescriptor as the parent mapping without flattening its fields into this
        // descriptor, so this one registers only the empty attribute.
        setExtendsWithoutFlatten(new ViewDescriptor());
        // Sets the element name written and accepted for this class.
        xmlName = "PropertyPane";
        
        
        // Working variables for the single attribute set up below; they must be registered and
        // attached before the constructor ends.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _empty
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_empty", "empty", org.exolab.castor.xml.NodeType.Attribute);
        // The descriptor above declares a primitive boolean, so this handler boxes and unboxes the
        // value, with null standing for an unset field.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PropertyPane target = (PropertyPane) object;
                // An unset field reports null so no empty attribute is written; without this check
                // an unset pane would be written as empty="false".
                if(!target.hasEmpty()) { return null; }
                // Returns the shared Boolean constants instead of allocating a new object.
                return (target.getEmpty() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    // A null value clears the presence flag through deleteEmpty instead of being
                    // unboxed, which would throw NullPointerException.
                    PropertyPane target = (PropertyPane) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) { target.deleteEmpty(); return; }
                    // A value that is not a Boolean fails this cast, and the catch rethrows it as
                    // IllegalStateException carrying only the original exception's text.
                    target.setEmpty( ((java.lang.Boolean) value).booleanValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // A primitive attribute needs no object created, so this returns null.
                return null;
            }
        } );
        // Without registration Castor would neither write nor read the empty attribute.
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _empty
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // BooleanValidator checks the value as a boolean; no other constraint is placed on empty.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        // Attached after registration, so PropertyPane.validate reaches it through this class
        // descriptor.
        fieldDescriptor.setValidator(fieldValidator);
        
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.PropertyPaneDescriptor()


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
        // Returning null leaves the access mode unspecified.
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
        // Delegates to the superclass, which holds the ViewDescriptor linked in the constructor.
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
        // identity is private and never assigned here, so this always delegates to the superclass.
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
        // Ties the mapping to PropertyPane; Castor creates instances of this class when
        // unmarshalling.
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.PropertyPane.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix and nsURI are never assigned here, so both namespace getters return null.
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
        // The descriptor itself acts as the type validator, so validation uses the empty field
        // validator registered in the constructor.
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
        // Returns the name set in the constructor, "PropertyPane", rather than any name from the
        // parent mapping.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
