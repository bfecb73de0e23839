/*
 * Describes to Castor how a NavigationPane object maps to an XML element named NavigationPane. The
 * constructor registers one field descriptor per XML attribute, each with a handler and a field
 * validator. The handler's getValue reads the matching NavigationPane getter during marshaling,
 * and its setValue calls the matching setter during unmarshaling. Nine string attributes keep
 * their whitespace as read, and one optional boolean, showCount, uses null to mean absent. The
 * parent descriptor is a ViewDescriptor, and the overridden accessors report the described class,
 * XML name, namespace and validator.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class NavigationPaneDescriptor.
 */
@SuppressWarnings("all")
public class NavigationPaneDescriptor extends ViewDescriptor {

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

    public NavigationPaneDescriptor() {
        // super() runs first so the inherited descriptor state exists before the parent link, the
        // XML name and the field descriptors below are set on it.
        super();
        // Links a fresh ViewDescriptor as the parent descriptor without flattening its fields into
        // this one; getExtends below returns what the superclass stored here.
        setExtendsWithoutFlatten(new ViewDescriptor());
        // getXMLName reports this name, so it is the element name Castor pairs with
        // NavigationPane.
        xmlName = "NavigationPane";
        
        
        // Both locals are reused for every attribute below. Each block must finish
        // addFieldDescriptor and setValidator on the current descriptor before the next assignment
        // replaces the reference.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _defaultLabel
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defaultLabel", "defaultLabel", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the Java field _defaultLabel to the XML attribute defaultLabel as a String. Like
        // every String attribute here it is marked immutable, while the primitive showCount below
        // is not.
        fieldDescriptor.setImmutable(true);
        // The anonymous handler is the only link between this attribute and NavigationPane; Castor
        // passes in the target object, and the handler casts it.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                // A null from the getter is handed to Castor unchanged, the same value the
                // showCount handler returns to signal an absent setting.
                return target.getDefaultLabel();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a non-String value making the cast throw
                // ClassCastException, is rethrown as IllegalStateException carrying only
                // ex.toString() as its message and no cause.
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setDefaultLabel( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // Returns null because the attribute holds a plain string, so there is no child
                // object for Castor to create.
                return null;
            }
        } );
        // The validator is attached after registration; this still takes effect because the
        // registered descriptor and fieldDescriptor are the same object.
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _defaultLabel
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Only the whitespace rule is set on this StringValidator, so no length or pattern
            // limit is configured for defaultLabel.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // "preserve" keeps the attribute text exactly as read, so a value such as " Orders "
            // keeps its leading and trailing spaces.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _messagePack
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_messagePack", "messagePack", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _messagePack to the attribute messagePack, read and written through getMessagePack
        // and setMessagePack.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getMessagePack();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    // A wrong value type is reported as IllegalStateException, the same as for
                    // defaultLabel.
                    target.setMessagePack( (java.lang.String) value);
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
        
        //-- validation code for: _messagePack
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace is preserved here as in every string attribute of this descriptor.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _messageId
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_messageId", "messageId", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _messageId to the attribute messageId through getMessageId and setMessageId.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getMessageId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setMessageId( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // No child object is created, since the value is a plain string.
                return null;
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _messageId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _tooltipId
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tooltipId", "tooltipId", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _tooltipId to the attribute tooltipId through getTooltipId and setTooltipId.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getTooltipId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setTooltipId( (java.lang.String) value);
                } catch (Exception ex) {
                    // The wrapped exception keeps the original exception's text but not its stack
                    // trace.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _tooltipId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _defaultFilterDefaultLabel
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defaultFilterDefaultLabel", "defaultFilterDefaultLabel", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _defaultFilterDefaultLabel to the attribute defaultFilterDefaultLabel, a separate
        // value from defaultLabel above with its own getter and setter.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getDefaultFilterDefaultLabel();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setDefaultFilterDefaultLabel( (java.lang.String) value);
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
        
        //-- validation code for: _defaultFilterDefaultLabel
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _defaultFilterMessagePack
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defaultFilterMessagePack", "defaultFilterMessagePack", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _defaultFilterMessagePack to the attribute defaultFilterMessagePack.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getDefaultFilterMessagePack();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setDefaultFilterMessagePack( (java.lang.String) value);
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
        
        //-- validation code for: _defaultFilterMessagePack
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _defaultFilterMessageId
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defaultFilterMessageId", "defaultFilterMessageId", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _defaultFilterMessageId to the attribute defaultFilterMessageId.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getDefaultFilterMessageId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setDefaultFilterMessageId( (java.lang.String) value);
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
        
        //-- validation code for: _defaultFilterMessageId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _defaultFilterTooltipId
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defaultFilterTooltipId", "defaultFilterTooltipId", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _defaultFilterTooltipId to the attribute defaultFilterTooltipId.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getDefaultFilterTooltipId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setDefaultFilterTooltipId( (java.lang.String) value);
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
        
        //-- validation code for: _defaultFilterTooltipId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _icon
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_icon", "icon", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _icon to the attribute icon, kept as an uninterpreted String.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getIcon();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setIcon( (java.lang.String) value);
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
        
        //-- validation code for: _icon
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _expandedIcon
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_expandedIcon", "expandedIcon", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _expandedIcon to the attribute expandedIcon, again a plain String with no further
        // checks beyond whitespace handling.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                return target.getExpandedIcon();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    target.setExpandedIcon( (java.lang.String) value);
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
        
        //-- validation code for: _expandedIcon
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _showCount
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_showCount", "showCount", org.exolab.castor.xml.NodeType.Attribute);
        // showCount is declared with Boolean.TYPE, the primitive boolean. It is not marked
        // immutable, and its presence is tracked through hasShowCount and deleteShowCount rather
        // than through null.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                NavigationPane target = (NavigationPane) object;
                // Returning null when hasShowCount() is false keeps an unset flag from being
                // reported as showCount="false".
                if(!target.hasShowCount()) { return null; }
                // Boxes the primitive into the shared Boolean.TRUE or Boolean.FALSE constant.
                return (target.getShowCount() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NavigationPane target = (NavigationPane) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) { target.deleteShowCount(); return; }
                    // Unboxing is reached only for a non-null value, so a missing value never
                    // throws NullPointerException here. A value that is not a Boolean fails the
                    // cast and is rethrown as IllegalStateException.
                    target.setShowCount( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _showCount
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Uses a BooleanValidator with no whitespace setting, unlike the string attributes above.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        fieldDescriptor.setValidator(fieldValidator);
        
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPaneDescriptor()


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
        // Returns null, so this descriptor declares no access mode of its own.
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
        // Returns the parent the superclass holds, which the constructor set through
        // setExtendsWithoutFlatten.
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
        // identity is never assigned in this class, so this always falls through to
        // super.getIdentity().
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
        // This class must match the casts in every handler above, each of which casts its target
        // to NavigationPane.
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix and nsURI are never assigned in this class, so both namespace getters always
        // return null.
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
        // Returns null for the same reason as getNameSpacePrefix.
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
        // Returns the descriptor itself as the TypeValidator for NavigationPane instances.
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
        // Returns the name "NavigationPane" assigned in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
