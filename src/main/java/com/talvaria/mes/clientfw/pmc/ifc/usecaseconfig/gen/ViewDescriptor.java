/*
 * Maps View to the XML element View for Castor. The constructor registers five attributes and
 * three repeatable child elements. Each one is an XMLFieldDescriptorImpl with an anonymous
 * XMLFieldHandler that casts the target to View and calls its getter, setter, add or clear method.
 * During reading, the unmarshaller asks the handler for a new instance where one is needed and
 * passes the parsed value to setValue. During writing, the marshaller reads values back through
 * getValue. Each field also gets a FieldValidator used when a View is validated, and
 * TaskPaneDescriptor and TransactionPanelDescriptor chain to a fresh instance of this class, so
 * these fields apply to them as well.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class ViewDescriptor.
 */
@SuppressWarnings("all")
public class ViewDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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

    public ViewDescriptor() {
        super();
        // Element name for plain View objects. The subclass descriptors keep their own xmlName and
        // return that instead.
        xmlName = "View";
        
        
        // These two locals are reused for every field below. Each descriptor and its validator
        // must be fully configured and registered before the variables are reassigned for the next
        // field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _id
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Attribute);
        // The constructor arguments are the value type, the Java field name, the XML name and the
        // node kind, so this describes the id attribute holding a String. Storing it as identity
        // makes getIdentity return it, and that is how an idref or layoutRef elsewhere can be
        // resolved to this View.
        this.identity = fieldDescriptor;
        // Marked immutable, like the other String attributes here. Its newInstance returns null
        // because a String value is passed whole to setValue, with no object to create and then
        // fill.
        fieldDescriptor.setImmutable(true);
        // getValue reads through getId, and setValue writes through setId after casting the
        // incoming value to String.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                // If Castor passes an object that is not a View, the cast throws
                // ClassCastException. getValue has no try block, so that exception is not wrapped.
                View target = (View) object;
                return target.getId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the setter is rethrown as IllegalStateException carrying only
                // ex.toString(), not the original exception as cause. This includes a
                // ClassCastException from a value of the wrong type.
                try {
                    View target = (View) object;
                    target.setId( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return null;
            }
        } );
        // Because NodeType.Attribute was given, the field is filed as an attribute of the View
        // element and not as a child element.
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // IdValidator applies the schema's ID type rules to the id value.
            org.exolab.castor.xml.validators.IdValidator typeValidator = new org.exolab.castor.xml.validators.IdValidator();
            fieldValidator.setValidator(typeValidator);
        }
        // The validator is attached after addFieldDescriptor. This still takes effect because the
        // descriptor registered above is the same object.
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _idref
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_idref", "idref", org.exolab.castor.xml.NodeType.Attribute);
        // setReference(true) makes idref a reference. Its declared type is Object, and the value
        // is resolved through another object's identity, not kept as plain text.
        fieldDescriptor.setReference(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                View target = (View) object;
                // getIdref returns the referenced object itself. The marshaller writes that
                // object's identity value, not the object's content.
                return target.getIdref();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    View target = (View) object;
                    // setIdref accepts the resolved referent as Object, so no cast is made here,
                    // unlike the String setters.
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
            // IdRefValidator checks idref under the schema's IDREF rules, the counterpart of the
            // IdValidator on id.
            org.exolab.castor.xml.validators.IdRefValidator typeValidator = new org.exolab.castor.xml.validators.IdRefValidator();
            fieldValidator.setValidator(typeValidator);
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _formName
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "formName", org.exolab.castor.xml.NodeType.Attribute);
        fieldDescriptor.setImmutable(true);
        // formName is built the same way as id, through getFormName and setFormName, but it is not
        // stored as the identity.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                View target = (View) object;
                return target.getFormName();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    View target = (View) object;
                    target.setFormName( (java.lang.String) value);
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
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // With whitespace set to preserve, a formName such as ' Main  Form ' is checked as
            // written. Its leading, trailing and doubled spaces are not replaced or collapsed.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _layoutRef
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_layoutRef", "layoutRef", org.exolab.castor.xml.NodeType.Attribute);
        // layoutRef is a second reference attribute set up like idref, so its value also has to
        // name an object Castor can resolve by identity.
        fieldDescriptor.setReference(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                View target = (View) object;
                return target.getLayoutRef();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    View target = (View) object;
                    target.setLayoutRef( value);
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
        
        //-- validation code for: _layoutRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // The same IDREF rules apply to layoutRef as to idref.
            org.exolab.castor.xml.validators.IdRefValidator typeValidator = new org.exolab.castor.xml.validators.IdRefValidator();
            fieldValidator.setValidator(typeValidator);
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _targetRegion
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_targetRegion", "targetRegion", org.exolab.castor.xml.NodeType.Attribute);
        fieldDescriptor.setImmutable(true);
        // targetRegion is a plain String attribute wired exactly like formName, through
        // getTargetRegion and setTargetRegion.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                View target = (View) object;
                return target.getTargetRegion();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    View target = (View) object;
                    target.setTargetRegion( (java.lang.String) value);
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
        
        //-- validation code for: _targetRegion
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Whitespace is preserved here too, so a region name's spaces are checked as given.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- initialize element descriptors
        
        //-- _parameterList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Parameter.class, "_parameterList", "Parameter", org.exolab.castor.xml.NodeType.Element);
        // Parameter is a child element and not an attribute. Here Parameter serves as both the
        // Java type and the XML element name.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                View target = (View) object;
                // getValue returns whatever getParameter yields for the whole collection, and the
                // marshaller writes one Parameter element per entry.
                return target.getParameter();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    View target = (View) object;
                    // setValue appends and does not replace. Each Parameter element read calls
                    // addParameter once, so three Parameter children leave three entries, in
                    // document order.
                    target.addParameter( (Parameter) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    View target = (View) object;
                    // resetValue empties the collection through clearParameter, so earlier entries
                    // can be cleared before the field is filled again.
                    target.clearParameter();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // Returns an empty Parameter for the unmarshaller to fill from the child element's
                // content before the object is passed to setValue.
                return new Parameter();
            }
        } );
        // Multivalued lets Parameter repeat any number of times under one View, each occurrence
        // going through setValue.
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _parameterList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0 lets a View with no Parameter children pass validation. Only a lower bound
        // is set here.
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _actionList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_actionList", "Action", org.exolab.castor.xml.NodeType.Element);
        // Action follows the Parameter pattern: getAction for output, addAction for each element
        // read, clearAction to reset, and a new Action built for each element before it is filled.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                View target = (View) object;
                return target.getAction();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    View target = (View) object;
                    target.addAction( (Action) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    View target = (View) object;
                    target.clearAction();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new Action();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _actionList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Action children are optional too, so zero occurrences pass.
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _dataHandlerList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(DataHandler.class, "_dataHandlerList", "DataHandler", org.exolab.castor.xml.NodeType.Element);
        // DataHandler is the third repeatable child, wired the same way through getDataHandler,
        // addDataHandler and clearDataHandler, with a new DataHandler per element.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                View target = (View) object;
                return target.getDataHandler();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    View target = (View) object;
                    target.addDataHandler( (DataHandler) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    View target = (View) object;
                    target.clearDataHandler();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return new DataHandler();
            }
        } );
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _dataHandlerList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // All three child lists have minOccurs 0, so a View element with only attributes and no
        // children passes these checks.
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.ViewDescriptor()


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
        // Returns null, so this descriptor states no access mode of its own.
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
        // The constructor always sets identity to the id descriptor, so for this class the
        // super.getIdentity() branch is never taken.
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
        // View is the class that every handler above casts its target to. TaskPane and
        // TransactionPanel objects pass that cast because they extend View.
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // The constructor leaves nsPrefix and nsURI unset, so this getter and getNameSpaceURI both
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
        // The descriptor is its own TypeValidator, so validating a View runs the FieldValidators
        // attached to each field above.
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
        // Returns View. TaskPaneDescriptor and TransactionPanelDescriptor override this getter
        // with their own private xmlName, so their elements keep their own names.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
