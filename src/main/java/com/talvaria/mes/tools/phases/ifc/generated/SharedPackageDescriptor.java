/*
 * Registers the XML mapping for SharedPackage: five String fields, each an attribute with its own
 * descriptor, handler and validator. The constructor repeats one pattern per field. It creates the
 * descriptor with the Java field name and XML attribute name, attaches a handler that casts the
 * target and calls the matching accessor, marks the value immutable and single, registers it, and
 * then attaches a FieldValidator. Castor uses the handlers in both directions: getValue while
 * writing attributes and setValue while reading them. Renaming an accessor on SharedPackage
 * therefore requires changing the matching handler here.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how SharedPackage maps to the element "SharedPackage". Its values are attributes, and no namespace URI is used.
 */
public class SharedPackageDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned, so getNameSpacePrefix always returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public SharedPackageDescriptor() {
        super();
        // Set to null, so the SharedPackage attributes are read and written without a namespace
        // URI.
        nsURI = null;
        // The element name Castor matches when reading and writes when marshalling; it must equal
        // the element name used in the XML.
        xmlName = "SharedPackage";
        
        // Reused across the five blocks, so each block must attach its handler and validator
        // before desc is pointed at the next field, or the settings land on the wrong descriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _sharedPackageName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sharedPackageName", "sharedPackageName", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the attribute "sharedPackageName" to the bean's name accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SharedPackage target = (SharedPackage) object;
                // Returns the current value, which is null when the setter was never called.
                return target.getSharedPackageName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SharedPackage target = (SharedPackage) object;
                    target.setSharedPackageName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Wraps any failure, including a ClassCastException if a non-String value
                    // arrives, as IllegalStateException with only the text of the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null because Castor creates String attribute values from text, so no holder
                // object is needed.
                return null;
            }
        };
        desc.setHandler(handler);
        // Immutable: the String is set whole through setValue and never built up in place.
        desc.setImmutable(true);
        // Single-valued, so one attribute occurrence maps to one field value.
        desc.setMultivalued(false);
        // Registers the descriptor with this class descriptor; a field left unregistered would not
        // be mapped when writing or when reading.
        addFieldDescriptor(desc);

        //-- validation code for: _sharedPackageName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set, so FieldValidator's defaults decide whether a missing
        // attribute is accepted.
        desc.setValidator(fieldValidator);

        //-- _sharedSrcDir
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sharedSrcDir", "sharedSrcDir", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern for the source folder, bound to the attribute "sharedSrcDir".
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SharedPackage target = (SharedPackage) object;
                return target.getSharedSrcDir();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SharedPackage target = (SharedPackage) object;
                    target.setSharedSrcDir( (java.lang.String) value);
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

        //-- validation code for: _sharedSrcDir
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _oldVersion
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_oldVersion", "oldVersion", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern for the old version, which is kept as text and never parsed or compared
        // with the new one.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SharedPackage target = (SharedPackage) object;
                return target.getOldVersion();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SharedPackage target = (SharedPackage) object;
                    target.setOldVersion( (java.lang.String) value);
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

        //-- validation code for: _oldVersion
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _newVersion
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_newVersion", "newVersion", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern for the new version, bound to the attribute "newVersion".
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SharedPackage target = (SharedPackage) object;
                return target.getNewVersion();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SharedPackage target = (SharedPackage) object;
                    target.setNewVersion( (java.lang.String) value);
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

        //-- validation code for: _newVersion
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _sharedOutputDir
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sharedOutputDir", "sharedOutputDir", org.exolab.castor.xml.NodeType.Attribute);
        // Last field in the pattern, for the output folder attribute "sharedOutputDir".
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SharedPackage target = (SharedPackage) object;
                return target.getSharedOutputDir();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SharedPackage target = (SharedPackage) object;
                    target.setSharedOutputDir( (java.lang.String) value);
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

        //-- validation code for: _sharedOutputDir
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.SharedPackageDescriptor()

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
        // A null access mode and no parent descriptor mean SharedPackage inherits no mapped
        // fields.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Never assigned, so this returns null and no attribute serves as a key.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        // Tells Castor which class this mapping serves; every handler's cast assumes objects of
        // this type.
        return com.talvaria.mes.tools.phases.ifc.generated.SharedPackage.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor is its own TypeValidator, so SharedPackage.validate checks the five field
        // validators set above.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
