/*
 * Defines the single mapping Castor needs for RtPhaseDataAttributes: every RtPhaseDataAttribute
 * child element maps to one entry of the list. Because the field is multivalued, unmarshalling
 * calls setValue once per child, which appends. Marshalling takes the whole array from getValue
 * and writes one element per entry.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how RtPhaseDataAttributes maps to the element "RtPhaseDataAttributes", a sequence of RtPhaseDataAttribute elements.
 */
public class RtPhaseDataAttributesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public RtPhaseDataAttributesDescriptor() {
        super();
        nsURI = null;
        xmlName = "RtPhaseDataAttributes";
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _rtPhaseDataAttributeList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute.class, "_rtPhaseDataAttributeList", "RtPhaseDataAttribute", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RtPhaseDataAttributes target = (RtPhaseDataAttributes) object;
                // Returns a fresh array copy, so the marshaller iterates a snapshot of the list.
                return target.getRtPhaseDataAttribute();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RtPhaseDataAttributes target = (RtPhaseDataAttributes) object;
                    // Appends rather than replaces, which is why repeated child elements
                    // accumulate in document order.
                    target.addRtPhaseDataAttribute( (com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty RtPhaseDataAttribute for each child element, which Castor then
                // fills with its name, description and DataType before handing it to setValue.
                return new com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute();
            }
        };
        desc.setHandler(handler);
        // Without this flag Castor would treat the list as a single value; with it, each
        // occurrence is passed separately.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _rtPhaseDataAttributeList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets an RtPhaseDataAttributes element with no children pass
        // validation, and no maximum is set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttributesDescriptor()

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
        // Binds the mapping to RtPhaseDataAttributes, which the handler's casts assume.
        return com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttributes.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // Validation of the root class runs through this descriptor and applies the zero-minimum
        // rule above.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
