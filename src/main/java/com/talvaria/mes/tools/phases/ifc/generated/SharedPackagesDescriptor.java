/*
 * Describes to Castor's XML binding how a SharedPackages object maps to and from the unqualified
 * element SharedPackages, whose only content is a repeated SharedPackage child element. The
 * constructor builds one field descriptor with an anonymous handler. When marshalling, the handler
 * reads the children through getSharedPackage. When unmarshalling, it lets newInstance create each
 * SharedPackage and then appends it with addSharedPackage. The remaining getters report fixed
 * metadata: no namespace prefix or URI, no identity, no access mode and no parent descriptor.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how SharedPackages maps to the element "SharedPackages", a sequence of SharedPackage elements.
 */
public class SharedPackagesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned, so getNameSpacePrefix always returns null; the identity field below likewise
     * always stays null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public SharedPackagesDescriptor() {
        super();
        nsURI = null;
        xmlName = "SharedPackages";
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _sharedPackageList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.SharedPackage.class, "_sharedPackageList", "SharedPackage", org.exolab.castor.xml.NodeType.Element);
        // Castor calls getValue when marshalling and setValue once for each SharedPackage element
        // it reads. Any failure inside setValue, such as a value of another class failing the
        // cast, is rethrown as IllegalStateException carrying only the original exception's text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SharedPackages target = (SharedPackages) object;
                return target.getSharedPackage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SharedPackages target = (SharedPackages) object;
                    target.addSharedPackage( (com.talvaria.mes.tools.phases.ifc.generated.SharedPackage) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.talvaria.mes.tools.phases.ifc.generated.SharedPackage();
            }
        };
        desc.setHandler(handler);
        // Multivalued marks the field as a collection, so each child element is handed to setValue
        // on its own instead of replacing the whole field.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _sharedPackageList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets an empty SharedPackages element validate; no maximum is set, so
        // any number of children is accepted.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.SharedPackagesDescriptor()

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
        return com.talvaria.mes.tools.phases.ifc.generated.SharedPackages.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor returns itself as the type validator for SharedPackages objects.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
