/*
 * Describes to the Castor XML framework how an Action object maps to and from an XML element named
 * "Action". The constructor builds one field descriptor per attribute or child element and
 * registers each in order: id, idref, actionClass, defaultLabel, disabled, icon, labelId,
 * tooltipId, messagePack, privilege, templateRef, type and align as attributes, then repeated
 * Parameter children. Each descriptor gets a handler that reads and writes the matching Action
 * accessor and a validator that checks the value. The overridden getters then report the described
 * class, XML name, identity field and validator to the marshaller and unmarshaller.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.ActionTypes;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.AlignType;

/**
 * Class ActionDescriptor.
 */
@SuppressWarnings("all")
public class ActionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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

    public ActionDescriptor() {
        // The XML element name is fixed here, before any field descriptor is built, and getXMLName
        // later returns it unchanged.
        super();
        xmlName = "Action";
        
        
        // These two locals are reused for every field. Each block replaces them with new objects
        // only after the previous descriptor has been registered through addFieldDescriptor, so
        // the registered descriptors are never shared or overwritten.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
        //-- initialize attribute descriptors
        
        //-- _id
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Attribute);
        // Keeping a reference to the id descriptor lets getIdentity return it, so Castor can use
        // this attribute as the key that idref and templateRef references resolve against.
        this.identity = fieldDescriptor;
        // A String value cannot be changed in place, so the descriptor is marked immutable and the
        // unmarshaller sets a whole new value through setValue instead of updating an existing
        // object.
        fieldDescriptor.setImmutable(true);
        // The anonymous handler connects the generic descriptor to the concrete Action accessors.
        // getValue is used when writing XML, and setValue is used when reading it.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                // There is no try block here, so a non-Action argument raises ClassCastException
                // directly, not the IllegalStateException that setValue produces.
                Action target = (Action) object;
                return target.getId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Every failure in the setter, including a bad cast of value, is rethrown as
                // IllegalStateException carrying only the original exception's toString text. The
                // original stack trace is not kept as a cause.
                try {
                    Action target = (Action) object;
                    target.setId( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // A plain attribute string is built from the attribute text itself, so the
                // unmarshaller needs no new object from this handler and null is returned.
                return null;
            }
        } );
        // The handler must be set before registration, because the registered descriptor is what
        // Castor calls during marshalling.
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // IdValidator checks that the value is a legal XML ID, so a malformed id fails
            // validation instead of being stored.
            org.exolab.castor.xml.validators.IdValidator typeValidator = new org.exolab.castor.xml.validators.IdValidator();
            fieldValidator.setValidator(typeValidator);
        }
        // The validator is attached after its type validator is configured, so the descriptor
        // never holds a half-built validator.
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _idref
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_idref", "idref", org.exolab.castor.xml.NodeType.Attribute);
        // Marking the field as a reference makes Castor write the referenced object's identity as
        // the idref attribute, and on reading resolve the attribute to the object whose id
        // matches, which is why the declared type is Object and not String.
        fieldDescriptor.setReference(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getIdref();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // The value passed in here is the already-resolved object, not the raw idref
                    // string, so it is handed to setIdref without a cast.
                    target.setIdref( value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // Unlike the string attributes, a reference field supplies a placeholder instance
                // when the unmarshaller asks for one; it is a bare Object with no content.
                return new java.lang.Object();
            }
        } );
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _idref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // IdRefValidator checks the attribute as an XML IDREF, which pairs with the
            // IdValidator on the id attribute.
            org.exolab.castor.xml.validators.IdRefValidator typeValidator = new org.exolab.castor.xml.validators.IdRefValidator();
            fieldValidator.setValidator(typeValidator);
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _actionClass
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_actionClass", "actionClass", org.exolab.castor.xml.NodeType.Attribute);
        // actionClass follows the same pattern as id: an immutable String attribute read and
        // written through its Action getter and setter, but without the identity role.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getActionClass();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    target.setActionClass( (java.lang.String) value);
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
        
        //-- validation code for: _actionClass
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // With whitespace set to "preserve", leading, trailing and inner spaces in the
            // attribute text are kept exactly as written, not collapsed or trimmed.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _defaultLabel
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defaultLabel", "defaultLabel", org.exolab.castor.xml.NodeType.Attribute);
        // defaultLabel repeats the immutable String attribute pattern with a StringValidator that
        // preserves whitespace.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getDefaultLabel();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    target.setDefaultLabel( (java.lang.String) value);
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
        
        //-- validation code for: _defaultLabel
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _disabled
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_disabled", "disabled", org.exolab.castor.xml.NodeType.Attribute);
        // disabled is described with the primitive boolean type, so an unset value cannot be shown
        // as null in Action. The handler uses hasDisabled and deleteDisabled to track whether the
        // attribute was given at all.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                // Returning null when the flag was never set lets the marshaller leave the
                // attribute out, instead of writing a default false that was never in the source.
                if(!target.hasDisabled()) { return null; }
                // The primitive result is boxed to the shared Boolean constants, so no new wrapper
                // object is made on each read.
                return (target.getDisabled() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) { target.deleteDisabled(); return; }
                    // A non-null value must be a Boolean. Any other type fails the cast and
                    // surfaces as IllegalStateException through the catch below.
                    target.setDisabled( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _disabled
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // BooleanValidator accepts only boolean values here; no further limits are configured on
        // it.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _icon
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_icon", "icon", org.exolab.castor.xml.NodeType.Attribute);
        // icon is another immutable String attribute mapped straight to getIcon and setIcon.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getIcon();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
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
            // As with the other string attributes, whitespace in the icon value is preserved as
            // written.
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _labelId
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_labelId", "labelId", org.exolab.castor.xml.NodeType.Attribute);
        // labelId uses the same String attribute handler and whitespace-preserving validator as
        // icon.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getLabelId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    target.setLabelId( (java.lang.String) value);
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
        
        //-- validation code for: _labelId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _tooltipId
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tooltipId", "tooltipId", org.exolab.castor.xml.NodeType.Attribute);
        // tooltipId follows the identical String attribute pattern through getTooltipId and
        // setTooltipId.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getTooltipId();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    target.setTooltipId( (java.lang.String) value);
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
        
        //-- validation code for: _tooltipId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _messagePack
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_messagePack", "messagePack", org.exolab.castor.xml.NodeType.Attribute);
        // messagePack is mapped the same way, with no extra length or pattern limits on its
        // validator.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getMessagePack();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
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
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _privilege
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_privilege", "privilege", org.exolab.castor.xml.NodeType.Attribute);
        // privilege is the last plain String attribute; like the others it has no newInstance
        // object and preserves whitespace.
        fieldDescriptor.setImmutable(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getPrivilege();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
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
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _templateRef
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_templateRef", "templateRef", org.exolab.castor.xml.NodeType.Attribute);
        // templateRef is a second reference attribute. Like idref, it is written as the referenced
        // object's id and resolved back to that object on reading.
        fieldDescriptor.setReference(true);
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getTemplateRef();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // The resolved object is stored as is; nothing here checks what kind of object
                    // the reference points to.
                    target.setTemplateRef( value);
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
        
        //-- validation code for: _templateRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // The IDREF validator checks only the form of the reference, not what type the target
            // object is.
            org.exolab.castor.xml.validators.IdRefValidator typeValidator = new org.exolab.castor.xml.validators.IdRefValidator();
            fieldValidator.setValidator(typeValidator);
        }
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _type
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ActionTypes.class, "_type", "type", org.exolab.castor.xml.NodeType.Attribute);
        // type holds an ActionTypes value, so its text in XML must be turned into and out of that
        // type, which the wrapping handler below does.
        fieldDescriptor.setImmutable(true);
        // This inner handler works only with ActionTypes objects; it is kept in a local so that it
        // can be wrapped instead of registered directly.
        org.exolab.castor.xml.XMLFieldHandler typeHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getType();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    target.setType( (ActionTypes) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return null;
            }
        };
        // EnumFieldHandler sits between Castor and the inner handler, converting the attribute
        // string to ActionTypes on read and back to a string on write, so the cast in setValue
        // receives the converted value.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(ActionTypes.class, typeHandler));
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator has no type validator set, so the attribute text is checked only by the
        // conversion in EnumFieldHandler.
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- _align
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(AlignType.class, "_align", "align", org.exolab.castor.xml.NodeType.Attribute);
        // align mirrors type, using AlignType values in place of ActionTypes.
        fieldDescriptor.setImmutable(true);
        // As with typeHandler, this handler sees only AlignType objects and is not registered on
        // its own.
        org.exolab.castor.xml.XMLFieldHandler alignHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                return target.getAlign();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    target.setAlign( (AlignType) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                return null;
            }
        };
        // Wrapping in EnumFieldHandler keyed on AlignType lets the align attribute text be
        // converted to an AlignType value before setAlign is called.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(AlignType.class, alignHandler));
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _align
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As for type, no value limits are set here beyond what the conversion itself enforces.
        fieldDescriptor.setValidator(fieldValidator);
        
        //-- initialize element descriptors
        
        //-- _parameterList
        fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Parameter.class, "_parameterList", "Parameter", org.exolab.castor.xml.NodeType.Element);
        // Parameter children are elements, not attributes, and each needs its own object, so this
        // handler supplies instances and adds them one at a time.
        fieldDescriptor.setHandler( new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Action target = (Action) object;
                // For writing, the getter returns all parameters at once and Castor emits one
                // Parameter element per entry.
                return target.getParameter();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Action target = (Action) object;
                    // On reading, setValue is called once per Parameter element and appends it.
                    // For example, three Parameter children lead to three addParameter calls, in
                    // document order.
                    target.addParameter( (Parameter) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( Object object ) throws IllegalStateException, IllegalArgumentException {
                try {
                    Action target = (Action) object;
                    target.clearParameter();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance( Object parent ) {
                // Each Parameter element is unmarshalled into a fresh Parameter created here,
                // which Castor fills before passing it to setValue.
                return new Parameter();
            }
        } );
        // Marking the field multivalued is what makes Castor call setValue repeatedly for repeated
        // elements, instead of treating the field as a single value.
        fieldDescriptor.setMultivalued(true);
        addFieldDescriptor(fieldDescriptor);
        
        //-- validation code for: _parameterList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero means an Action with no Parameter children still validates. No maximum
        // is set, so any number is accepted.
        fieldValidator.setMinOccurs(0);
        fieldDescriptor.setValidator(fieldValidator);
        
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.ActionDescriptor()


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
        // Returning null means this descriptor names no access mode, so Castor's own default
        // applies.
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
        // The id descriptor stored in the constructor takes priority. The superclass identity is
        // used only when that field is null.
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
        // Always reports Action as the described class, which matches the casts in every handler
        // above.
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned in this class, so this returns null and no namespace prefix
        // is supplied for the Action element.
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
        // nsURI is likewise never assigned here, so this returns null and no namespace URI is set
        // for the element.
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
        // The descriptor acts as its own TypeValidator, so validating an Action runs through this
        // object and the field validators registered in the constructor.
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
        // Returns the "Action" name set in the constructor, which Castor uses as the element name
        // when writing and matches when reading.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
