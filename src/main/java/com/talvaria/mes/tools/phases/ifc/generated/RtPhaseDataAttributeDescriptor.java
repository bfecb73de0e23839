/*
 * Describes to Castor how a RtPhaseDataAttribute object is written to and read from XML. Each
 * field gets an XMLFieldDescriptorImpl that names its XML node and node type, plus an anonymous
 * XMLFieldHandler that moves values through the bean's getters and setters. The constructor builds
 * and registers all three field descriptors, so the mapping is complete as soon as the object
 * exists. The remaining methods only report fixed facts about the mapping.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how RtPhaseDataAttribute maps to the element "RtPhaseDataAttribute": name and description are attributes, the data type is a child element.
 */
public class RtPhaseDataAttributeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    /**
     * Set to null in the constructor, so the element is read and written without a namespace URI.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Never assigned, so getIdentity returns null and the mapping has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public RtPhaseDataAttributeDescriptor() {
        super();
        nsURI = null;
        xmlName = "RtPhaseDataAttribute";
        
        // These three locals are reused for each field in turn, so each block must finish
        // configuring desc before the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // Castor calls getValue while marshalling and setValue while unmarshalling; both cast the
        // object, so the handler only works on RtPhaseDataAttribute instances.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RtPhaseDataAttribute target = (RtPhaseDataAttribute) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RtPhaseDataAttribute target = (RtPhaseDataAttribute) object;
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure in the cast or the setter, such as a ClassCastException for a
                    // non-String value, is rethrown as IllegalStateException carrying only the
                    // cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because Castor builds a String attribute from its text, so there is
                // no child object to create.
                return null;
            }
        };
        desc.setHandler(handler);
        // Marks the String value as immutable, so Castor sets it whole through setValue instead of
        // filling an existing instance.
        desc.setImmutable(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator sets no occurrence bounds, so only FieldValidator's defaults apply to this
        // attribute.
        desc.setValidator(fieldValidator);

        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RtPhaseDataAttribute target = (RtPhaseDataAttribute) object;
                return target.getDescription();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RtPhaseDataAttribute target = (RtPhaseDataAttribute) object;
                    target.setDescription( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setImmutable(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _dataType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.DataType.class, "_dataType", "DataType", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RtPhaseDataAttribute target = (RtPhaseDataAttribute) object;
                return target.getDataType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RtPhaseDataAttribute target = (RtPhaseDataAttribute) object;
                    target.setDataType( (com.talvaria.mes.tools.phases.ifc.generated.DataType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives Castor a fresh DataType to fill from the child element's content before
                // setValue attaches it to the parent.
                return new com.talvaria.mes.tools.phases.ifc.generated.DataType();
            }
        };
        desc.setHandler(handler);
        // Not marked immutable, unlike the two attributes, because DataType is an object whose
        // children are populated after newInstance.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _dataType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttributeDescriptor()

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
        // A null access mode and a null superclass descriptor mean this mapping stands alone and
        // inherits no fields.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        // Binds this descriptor to RtPhaseDataAttribute, and the handlers' casts above rely on
        // Castor passing only objects of this class.
        return com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator, so validating a RtPhaseDataAttribute
        // runs the field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
