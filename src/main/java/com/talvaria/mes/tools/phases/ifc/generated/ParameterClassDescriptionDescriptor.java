/*
 * Describes to Castor how a ParameterClassDescription object maps to the ParameterClassDescription
 * element, with each of its six string values carried as an attribute. The constructor registers
 * one field descriptor per value, pairing the Java field name with the attribute name and with a
 * handler that calls the matching public getter or setter. When reading, Castor passes the text of
 * each attribute present to setValue under that name. When writing, it calls getValue and emits
 * the attribute. The remaining methods give fixed answers about namespace, identity, inheritance
 * and validation.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how ParameterClassDescription maps to the element "ParameterClassDescription". Its values are attributes, and no namespace URI is used.
 */
public class ParameterClassDescriptionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Both namespace fields stay null in this class, so Castor is given no namespace prefix or URI
     * for this element.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    /**
     * Element name returned by getXMLName; the element in the XML must carry this name for this
     * descriptor to apply.
     */
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ParameterClassDescriptionDescriptor() {
        super();
        nsURI = null;
        xmlName = "ParameterClassDescription";
        
        // Each of the six blocks below reuses these three variables, so a block must finish with
        // desc before the next block reassigns it. setValidator still works after
        // addFieldDescriptor because the registered descriptor is the same object.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the name attribute to _name. The two strings given to the descriptor above are the
        // Java field name and the attribute name, which differ only by the leading underscore.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ParameterClassDescription target = (ParameterClassDescription) object;
                // Used when marshalling; a null name gives Castor no value to write for this
                // attribute.
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ParameterClassDescription target = (ParameterClassDescription) object;
                    // The cast fails if Castor passes anything other than a String, and the catch
                    // below turns that failure into IllegalStateException.
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Every failure is rethrown as IllegalStateException, with the original
                    // exception's toString text as its message.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No instance is created: an immutable string value comes straight from the
                // attribute text.
                return null;
            }
        };
        desc.setHandler(handler);
        // Immutable tells Castor to build the value and hand it over in one setValue call, rather
        // than filling in an object obtained from newInstance.
        desc.setImmutable(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A plain FieldValidator with no occurrence limits set here; each of the six blocks
        // configures its validator the same way.
        desc.setValidator(fieldValidator);

        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern for the description attribute and the _description field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ParameterClassDescription target = (ParameterClassDescription) object;
                return target.getDescription();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ParameterClassDescription target = (ParameterClassDescription) object;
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

        //-- _outputDir
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_outputDir", "outputDir", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the outputDir attribute to _outputDir. Example: reading a ParameterClassDescription
        // element whose only attributes are name=Valve and outputDir=out calls setName and
        // setOutputDir once each, so the other four values stay null.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ParameterClassDescription target = (ParameterClassDescription) object;
                return target.getOutputDir();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ParameterClassDescription target = (ParameterClassDescription) object;
                    target.setOutputDir( (java.lang.String) value);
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

        //-- validation code for: _outputDir
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _packageName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_packageName", "packageName", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the packageName attribute to _packageName; the text is stored as written, with no
        // check that it forms a valid Java package name.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ParameterClassDescription target = (ParameterClassDescription) object;
                return target.getPackageName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ParameterClassDescription target = (ParameterClassDescription) object;
                    target.setPackageName( (java.lang.String) value);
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

        //-- validation code for: _packageName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _paramClassBaseName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_paramClassBaseName", "paramClassBaseName", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the paramClassBaseName attribute to _paramClassBaseName.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ParameterClassDescription target = (ParameterClassDescription) object;
                return target.getParamClassBaseName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ParameterClassDescription target = (ParameterClassDescription) object;
                    target.setParamClassBaseName( (java.lang.String) value);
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

        //-- validation code for: _paramClassBaseName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _ATDefinitionPrefix
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ATDefinitionPrefix", "ATDefinitionPrefix", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the ATDefinitionPrefix attribute to _ATDefinitionPrefix. XML attribute names are
        // case-sensitive, so the attribute must use exactly this capitalisation to be picked up.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ParameterClassDescription target = (ParameterClassDescription) object;
                return target.getATDefinitionPrefix();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ParameterClassDescription target = (ParameterClassDescription) object;
                    // As in the other handlers, the value reaches the object only through its
                    // public setter.
                    target.setATDefinitionPrefix( (java.lang.String) value);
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

        //-- validation code for: _ATDefinitionPrefix
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.ParameterClassDescriptionDescriptor()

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
        // Null access mode, and null from getExtends below, so ParameterClassDescription stands
        // alone and inherits no fields from a parent descriptor.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null and no attribute acts as
        // an identity key.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to ParameterClassDescription, the class Castor instantiates when it
        // reads the element.
        return com.talvaria.mes.tools.phases.ifc.generated.ParameterClassDescription.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor is its own type validator, so validating a ParameterClassDescription runs
        // the six field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
