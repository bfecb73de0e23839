/*
 * Describes the Object binding to Castor: element "Object" in no namespace, with one String
 * attribute named clazz. The constructor builds a field descriptor for that attribute and a
 * handler that reads and writes it through getClazz and setClazz. It then registers both, so that
 * marshalling, unmarshalling and validation all see the attribute.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how Object maps to the element "Object" with its attribute "clazz".
 */
public class ObjectDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * No code here assigns it, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ObjectDescriptor() {
        super();
        nsURI = null;
        xmlName = "Object";
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _clazz
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_clazz", "clazz", org.exolab.castor.xml.NodeType.Attribute);
        // Castor reaches the field only through this handler, which calls the public accessors
        // instead of touching _clazz directly.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Object here is the binding class of this package, not java.lang.Object.
                Object target = (Object) object;
                return target.getClazz();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Object target = (Object) object;
                    // A value that is not a String makes this cast fail.
                    target.setClazz( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including that cast, is rethrown as IllegalStateException that
                    // keeps only the original exception's text and does not pass it as the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The handler creates no instance for this field.
                return null;
            }
        };
        desc.setHandler(handler);
        // Marked immutable, which matches a String value: it cannot be changed, only replaced as a
        // whole.
        desc.setImmutable(true);
        // The attribute holds a single value, not a collection.
        desc.setMultivalued(false);
        // Registering the descriptor is what makes Castor include clazz when it reads and writes
        // the element.
        addFieldDescriptor(desc);

        //-- validation code for: _clazz
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The FieldValidator is attached without changing any of its settings, so its defaults
        // apply to clazz.
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.ObjectDescriptor()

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
        return com.talvaria.mes.tools.phases.ifc.generated.Object.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
