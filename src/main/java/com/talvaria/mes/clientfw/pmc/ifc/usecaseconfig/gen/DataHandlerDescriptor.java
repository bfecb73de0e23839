/*
 * Tells Castor how a DataHandler maps to XML: an element named DataHandler with the attributes id,
 * idref, handlerClass and privilege and any number of Parameter child elements. For each mapping,
 * the constructor builds a field descriptor, gives it a handler that reaches DataHandler only
 * through its public accessors, attaches a field validator and registers it with
 * addFieldDescriptor. Marshalling calls each handler's getValue, while unmarshalling calls
 * newInstance and then setValue. Validation runs the attached validators through getValidator,
 * which returns this descriptor. The id descriptor is also kept as the class's identity.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class DataHandlerDescriptor.
 */
@SuppressWarnings("all")
public class DataHandlerDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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

    public DataHandlerDescriptor() {
        super();
        // The element name Castor matches and writes for DataHandler; getXMLName returns it.
        xmlName = "DataHandler";
        
        
        // Every field block reuses these two locals by reassigning them. Each block must finish
        // its addFieldDescriptor and setValidator calls before the next block starts, or the
        // validator lands on the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _id
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Attribute);
        // Keeping the id descriptor here lets getIdentity return it, which makes the id attribute
        // the key that idref values name.
        this.identity = fieldDescriptor;
        // Marks the String value as immutable, so Castor sets a whole new value rather than
        // changing one in place.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataHandler target = (DataHandler) object;
                // The handler reaches the value through the public getter and setter rather than
                // the private field.
                return target.getId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataHandler target = (DataHandler) object;
                    target.setId( (java.lang.String) value);
                } catch (Exception ex) {
                    // A failed cast, such as a non-String value, surfaces as
                    // IllegalStateException. It carries only the original exception's toString
                    // text, not its cause or stack trace.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // Returns null because a String attribute has no child object to build; the value
                // arrives whole through setValue.
                return null;
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.IdValidator typeValidator = new org.exolab.castor.xml.validators.IdValidator();
            fieldValidator.setValidator(typeValidator);
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _idref
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_idref", "idref", org.exolab.castor.xml.NodeType.Attribute);
        // Marks idref as a reference: its value names another object's id rather than holding
        // plain data, which fits the Object type of the field.
        fieldDescriptor.setReference(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataHandler target = (DataHandler) object;
                return target.getIdref();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataHandler target = (DataHandler) object;
                    // No cast is made, so whatever value Castor supplies for the reference is
                    // stored as it is.
                    target.setIdref( value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new java.lang.Object();
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _idref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // IdRefValidator checks the idref value when validate or isValid runs.
            org.exolab.castor.xml.validators.IdRefValidator typeValidator = new org.exolab.castor.xml.validators.IdRefValidator();
            fieldValidator.setValidator(typeValidator);
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _handlerClass
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_handlerClass", "handlerClass", org.exolab.castor.xml.NodeType.Attribute);
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataHandler target = (DataHandler) object;
                return target.getHandlerClass();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataHandler target = (DataHandler) object;
                    target.setHandlerClass( (java.lang.String) value);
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
        
        //-- validation code for: _handlerClass
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // handlerClass gets only a string check. Whitespace set to preserve keeps spaces and
            // line breaks exactly as written instead of collapsing them.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _privilege
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_privilege", "privilege", org.exolab.castor.xml.NodeType.Attribute);
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataHandler target = (DataHandler) object;
                return target.getPrivilege();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataHandler target = (DataHandler) object;
                    target.setPrivilege( (java.lang.String) value);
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
        
        //-- validation code for: _privilege
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // privilege gets the same preserve-whitespace string check as handlerClass.
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- initialize element descriptors
        
        //-- _parameterList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Parameter.class, "_parameterList", "Parameter", org.exolab.castor.xml.NodeType.Element);
        // This is the only element descriptor. Each Parameter child is a whole object, so
        // newInstance has to build one.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                DataHandler target = (DataHandler) object;
                // For marshalling, getParameter() supplies a copied array, and one Parameter
                // element is written per entry, in list order.
                return target.getParameter();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DataHandler target = (DataHandler) object;
                    // Called once per Parameter element read. It appends rather than replaces, so
                    // document order becomes list order.
                    target.addParameter( (Parameter) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    DataHandler target = (DataHandler) object;
                    // resetValue empties the list, so a reset leaves no stale Parameters ahead of
                    // newly added ones.
                    target.clearParameter();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // Castor fills this fresh Parameter from the child element and then passes it to
                // setValue above.
                return new Parameter();
            }
        } );
        // Multivalued tells Castor the field holds a collection, so each Parameter element goes
        // through setValue on its own instead of replacing a single value.
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _parameterList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0 makes a DataHandler with no Parameter elements valid; no maximum is set
        // here.
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandlerDescriptor()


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
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // The constructor sets identity to the id descriptor, so that is what this returns; the
        // fallback to super runs only while identity is null.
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
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler.class;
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
        // The descriptor acts as its own TypeValidator, so validating a DataHandler runs the field
        // validators registered in the constructor.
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
