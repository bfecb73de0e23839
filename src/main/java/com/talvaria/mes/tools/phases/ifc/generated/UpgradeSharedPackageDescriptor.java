/*
 * Describes to Castor how UpgradeSharedPackage maps to the unqualified element
 * UpgradeSharedPackage, whose single boolean attribute value is bound to the _value field. The
 * handler built in the constructor translates between Castor's boxed Boolean and the class's
 * primitive accessors. It uses hasValue and deleteValue so that an absent attribute and false stay
 * distinct. The remaining getters return fixed metadata: no namespace prefix or URI, identity,
 * access mode or parent descriptor.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how UpgradeSharedPackage maps to the element "UpgradeSharedPackage" with its boolean attribute "value".
 */
public class UpgradeSharedPackageDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public UpgradeSharedPackageDescriptor() {
        super();
        nsURI = null;
        xmlName = "UpgradeSharedPackage";
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _value
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_value", "value", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                UpgradeSharedPackage target = (UpgradeSharedPackage) object;
                // An unset value is handed to Castor as null instead of Boolean.FALSE, so a flag
                // that was never given is not reported as false.
                if (!target.hasValue()) { return null; }
                // Returns the shared Boolean constants rather than a new Boolean object.
                return (target.getValue() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    UpgradeSharedPackage target = (UpgradeSharedPackage) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null from Castor clears the flag and keeps the previous _value,
                        // matching deleteValue on the bound class.
                        target.deleteValue();
                        return;
                    }
                    // A value of any type other than Boolean fails this cast; the exception is
                    // caught below and rethrown as IllegalStateException with only its text.
                    target.setValue( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The attribute is a primitive, so there is no object for Castor to create here.
                return null;
            }
        };
        desc.setHandler(handler);
        // Single-valued: each setValue overwrites the previous value instead of collecting it.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _value
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackageDescriptor()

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
        return com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor returns itself as the type validator for UpgradeSharedPackage objects.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
