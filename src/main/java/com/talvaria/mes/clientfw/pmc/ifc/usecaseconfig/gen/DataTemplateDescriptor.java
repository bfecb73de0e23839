/*
 * Tells Castor how a DataTemplate maps to an XML element named DataTemplate. A
 * StructureSequenceDescriptor is attached as the type it extends, and this constructor adds the
 * dataClass attribute and three optional boolean attributes. Each field descriptor gets a handler
 * that goes through DataTemplate's public accessors and a field validator, and is then registered
 * with addFieldDescriptor. For the booleans, the handlers translate between Castor's null and the
 * object's _has_ flags: getValue yields null when a flag is clear, and setValue with null calls
 * the matching delete method. getValidator returns this descriptor, so validation uses the
 * validators registered here.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class DataTemplateDescriptor.
 */
@SuppressWarnings("all")
public class DataTemplateDescriptor extends StructureSequenceDescriptor {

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

    public DataTemplateDescriptor() {
        // Runs the StructureSequenceDescriptor constructor before any field of this class is
        // added.
        super();
        // A separate StructureSequenceDescriptor is attached through setExtendsWithoutFlatten;
        // getExtends reaches it through super.
        setExtendsWithoutFlatten(new StructureSequenceDescriptor());
        // The element name Castor matches and writes for DataTemplate; getXMLName returns it.
        xmlName = "DataTemplate";
        
        
        // Both locals are reassigned in each field block. Each block must finish its
        // addFieldDescriptor and setValidator calls before the next block starts.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _dataClass
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dataClass", "dataClass", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String value as immutable, so Castor sets a whole new value rather than
        // changing one in place.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataTemplate target = (DataTemplate) object;
                return target.getDataClass();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataTemplate target = (DataTemplate) object;
                    target.setDataClass( (java.lang.String) value);
                } catch (Exception ex) {
                    // A non-String value fails the cast and surfaces as IllegalStateException
                    // carrying only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // Returns null because a String attribute has no child object to build.
                return null;
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _dataClass
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace set to preserve keeps the dataClass text exactly as written.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _editable
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_editable", "editable", org.exolab.castor.xml.NodeType.Attribute);
        // Boolean.TYPE makes this a primitive field, which cannot hold null. This handler
        // therefore carries absence through the _has_editable flag.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataTemplate target = (DataTemplate) object;
                // With the flag clear, this returns null instead of the initial true, so an
                // untouched template reports no editable value rather than editable=true.
                if(!target.hasEditable()) { return null; }
                // Returns the shared Boolean constants rather than new objects.
                return (target.getEditable() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataTemplate target = (DataTemplate) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) { target.deleteEditable(); return; }
                    // A value that is not a Boolean fails this cast and is rethrown below as
                    // IllegalStateException.
                    target.setEditable( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _editable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // BooleanValidator checks the value when the template is validated.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _autoExpand
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_autoExpand", "autoExpand", org.exolab.castor.xml.NodeType.Attribute);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataTemplate target = (DataTemplate) object;
                // Follows the same flag rule: after setAutoExpand(false) the attribute has the
                // value false, but with no setter call it has none.
                if(!target.hasAutoExpand()) { return null; }
                return (target.getAutoExpand() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataTemplate target = (DataTemplate) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) { target.deleteAutoExpand(); return; }
                    // A non-null value sets both _autoExpand and _has_autoExpand through
                    // setAutoExpand.
                    target.setAutoExpand( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _autoExpand
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _explodeToMultipleNodes
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_explodeToMultipleNodes", "explodeToMultipleNodes", org.exolab.castor.xml.NodeType.Attribute);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataTemplate target = (DataTemplate) object;
                // Same rule again: the value false is reported only once setExplodeToMultipleNodes
                // has run, even though false is also the initial value.
                if(!target.hasExplodeToMultipleNodes()) { return null; }
                return (target.getExplodeToMultipleNodes() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataTemplate target = (DataTemplate) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) { target.deleteExplodeToMultipleNodes(); return; }
                    target.setExplodeToMultipleNodes( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _explodeToMultipleNodes
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Each boolean gets its own BooleanValidator instance.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        fieldDescriptor.setValidator(fieldValidator);
        
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplateDescriptor()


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
        // Null means no access mode is specified for this class.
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
        // Delegates to the superclass, which holds the descriptor passed to
        // setExtendsWithoutFlatten in the constructor.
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
        // Nothing in this class assigns identity, so this always falls back to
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
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // Nothing in this class assigns nsPrefix or nsURI, so this getter and getNameSpaceURI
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
        // The descriptor acts as its own TypeValidator, so validating a DataTemplate runs the
        // field validators registered in the constructor.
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
