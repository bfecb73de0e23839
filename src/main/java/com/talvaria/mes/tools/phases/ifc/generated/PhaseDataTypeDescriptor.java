/*
 * Tells Castor how to read and write a PhaseDataType. The constructor marks the type as a choice
 * and registers twelve single-valued element fields, one for each data type member. Each field has
 * a handler that reaches the bean through its getter and setter, plus a bare field validator.
 * While unmarshalling, Castor matches a child element by name, asks that handler's newInstance for
 * an empty object of the member's class, fills it from the element and passes it to setValue.
 * While marshalling, it calls getValue and writes each non-null member as an element. The
 * remaining getters report the class, the XML name and the null namespace, identity and parent.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how PhaseDataType maps to the XML type "PhaseDataType". Its members form a choice, and no namespace URI is used.
 */
public class PhaseDataTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * nsPrefix and identity are never assigned, so their getters always return null; nsURI is set
     * to null in the constructor.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PhaseDataTypeDescriptor() {
        super();
        nsURI = null;
        // Also the element name Castor uses when a PhaseDataType is marshalled on its own, as
        // PhaseDataType.marshal does.
        xmlName = "PhaseDataType";
        
        //-- set grouping compositor
        setCompositorAsChoice();
        // The choice compositor makes the twelve members alternatives for validation rather than a
        // sequence. These three locals are reused by every block, each of which must assign a
        // fresh desc and handler before configuring them, or its settings would land on the
        // previous member.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _string
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.String.class, "_string", "String", org.exolab.castor.xml.NodeType.Element);
        // The element name is the capitalised String while the Java field is _string; reads and
        // writes go only through this handler's getter and setter calls, not through the field
        // name.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Castor passes the PhaseDataType being written; a null member comes back as null,
                // and no String element is produced for it.
                PhaseDataType target = (PhaseDataType) object;
                return target.getString();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, for instance a ClassCastException when the value is not the
                // generated String, is rethrown as IllegalStateException carrying only the
                // original's text.
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setString( (com.talvaria.mes.tools.phases.ifc.generated.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Called during unmarshalling to get an empty generated String for Castor to fill from
            // the element's content before handing it to setValue; the parent argument is not
            // used.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.talvaria.mes.tools.phases.ifc.generated.String();
            }
        };
        desc.setHandler(handler);
        // Single-valued: the member holds one object, not a collection, so Castor sets it through
        // setValue and has no add method to call.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _string
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A bare FieldValidator with no minimum occurrence or type validator set, unlike the
        // required attributes in ParameterClassTypeDescriptor.
        desc.setValidator(fieldValidator);

        //-- _long
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.Long.class, "_long", "Long", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the String member, for element Long; the value passed to setLong is the
        // generated Long class, and a java.lang.Long would fail the cast in setValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getLong();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setLong( (com.talvaria.mes.tools.phases.ifc.generated.Long) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Must build the package's own Long: java.lang.Long has no no-argument
                // constructor, and its instance would not pass the cast in setValue.
                return new com.talvaria.mes.tools.phases.ifc.generated.Long();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _long
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _decimal
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.Decimal.class, "_decimal", "Decimal", org.exolab.castor.xml.NodeType.Element);
        // Decimal and BigDecimal below are separate members with separate element names and
        // classes; which element a document contains decides whether getDecimal or getBigDecimal
        // is non-null after unmarshalling.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getDecimal();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setDecimal( (com.talvaria.mes.tools.phases.ifc.generated.Decimal) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.talvaria.mes.tools.phases.ifc.generated.Decimal();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _decimal
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _bigDecimal
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.BigDecimal.class, "_bigDecimal", "BigDecimal", org.exolab.castor.xml.NodeType.Element);
        // Same shape again for element BigDecimal; Castor picks the handler by element name, so a
        // Decimal element never reaches this one.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getBigDecimal();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setBigDecimal( (com.talvaria.mes.tools.phases.ifc.generated.BigDecimal) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The generated BigDecimal of this package, not java.math.BigDecimal; a
                // single-type import of java.math.BigDecimal would change what a bare BigDecimal
                // means in this file.
                return new com.talvaria.mes.tools.phases.ifc.generated.BigDecimal();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _bigDecimal
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _float
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.Float.class, "_float", "Float", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getFloat();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setFloat( (com.talvaria.mes.tools.phases.ifc.generated.Float) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The package's own Float; java.lang.Float has no no-argument constructor either.
                return new com.talvaria.mes.tools.phases.ifc.generated.Float();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _float
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _bool
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.Bool.class, "_bool", "Bool", org.exolab.castor.xml.NodeType.Element);
        // Element Bool, not Boolean, maps to the generated Bool class; nothing in this handler
        // converts it to a Java boolean.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getBool();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setBool( (com.talvaria.mes.tools.phases.ifc.generated.Bool) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.talvaria.mes.tools.phases.ifc.generated.Bool();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _bool
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _dateTime
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.DateTime.class, "_dateTime", "DateTime", org.exolab.castor.xml.NodeType.Element);
        // DateTime follows the same handler pattern; its getter returns null unless a DateTime
        // element was read or setDateTime was called.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getDateTime();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setDateTime( (com.talvaria.mes.tools.phases.ifc.generated.DateTime) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.talvaria.mes.tools.phases.ifc.generated.DateTime();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // addFieldDescriptor is what makes the member known to Castor; a block that builds a
        // descriptor without this call leaves its element unmapped.
        addFieldDescriptor(desc);

        //-- validation code for: _dateTime
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _duration
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.Duration.class, "_duration", "Duration", org.exolab.castor.xml.NodeType.Element);
        // The Duration member works the same way: element Duration, generated Duration class,
        // single-valued and with no extra validation.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getDuration();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setDuration( (com.talvaria.mes.tools.phases.ifc.generated.Duration) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.talvaria.mes.tools.phases.ifc.generated.Duration();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _duration
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _measuredValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.MeasuredValue.class, "_measuredValue", "MeasuredValue", org.exolab.castor.xml.NodeType.Element);
        // MeasuredValue is mapped like the others; after unmarshalling, setMeasuredValue receives
        // the object that newInstance below created.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getMeasuredValue();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setMeasuredValue( (com.talvaria.mes.tools.phases.ifc.generated.MeasuredValue) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.talvaria.mes.tools.phases.ifc.generated.MeasuredValue();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _measuredValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _binary
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.Binary.class, "_binary", "Binary", org.exolab.castor.xml.NodeType.Element);
        // Element Binary maps to the generated Binary class; the handler passes the object
        // reference through without copying it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getBinary();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setBinary( (com.talvaria.mes.tools.phases.ifc.generated.Binary) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.talvaria.mes.tools.phases.ifc.generated.Binary();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _binary
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _object
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.Object.class, "_object", "Object", org.exolab.castor.xml.NodeType.Element);
        // The Object member's class is the generated Object, so getValue and setValue work on that
        // type even though the handler's own parameters are java.lang.Object.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getObject();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setObject( (com.talvaria.mes.tools.phases.ifc.generated.Object) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns the generated Object; a java.lang.Object instance would fail the cast in
                // setValue and surface as IllegalStateException.
                return new com.talvaria.mes.tools.phases.ifc.generated.Object();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _object
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _applicationTable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable.class, "_applicationTable", "ApplicationTable", org.exolab.castor.xml.NodeType.Element);
        // The last member, element ApplicationTable; adding another data type means another block
        // like this, plus a field, getter and setter in PhaseDataType.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseDataType target = (PhaseDataType) object;
                return target.getApplicationTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseDataType target = (PhaseDataType) object;
                    target.setApplicationTable( (com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // An empty ApplicationTable for Castor to fill, as with the other members.
                return new com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _applicationTable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.PhaseDataTypeDescriptor()

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * No parent descriptor, so nothing is inherited, and every member Castor knows for this type
     * is one registered in the constructor.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, so no member acts as an identity key.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        // Castor pairs this descriptor with PhaseDataType by the class name with Descriptor
        // appended, so the two names must change together.
        return com.talvaria.mes.tools.phases.ifc.generated.PhaseDataType.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // Returning the descriptor itself means that validating a PhaseDataType applies the choice
        // compositor and the field validators set up in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
