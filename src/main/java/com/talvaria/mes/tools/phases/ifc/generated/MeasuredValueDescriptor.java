/*
 * Describes the MeasuredValue binding to Castor. It names the element "MeasuredValue", gives it no
 * namespace and registers no field descriptors, so only the bare element is read or written.
 * Castor queries it for the Java class, XML name and validator, and getValidator returns the
 * descriptor itself.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how MeasuredValue maps to the empty element "MeasuredValue".
 */
public class MeasuredValueDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Stays null, so getIdentity reports that the element has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public MeasuredValueDescriptor() {
        super();
        // The element has no namespace because the URI is null.
        nsURI = null;
        xmlName = "MeasuredValue";
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

    } //-- com.talvaria.mes.tools.phases.ifc.generated.MeasuredValueDescriptor()

    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Null, like getExtends: the descriptor declares neither an access mode nor a parent
     * descriptor.
     */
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
        return com.talvaria.mes.tools.phases.ifc.generated.MeasuredValue.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The superclass implements TypeValidator, so this descriptor acts as the validator for
        // MeasuredValue instances.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
