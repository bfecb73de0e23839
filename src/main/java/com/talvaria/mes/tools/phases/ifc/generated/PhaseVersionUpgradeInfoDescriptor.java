/*
 * Builds the table Castor uses to map PhaseVersionUpgradeInfo to XML and back; it is built once
 * per descriptor instance. The constructor registers one field descriptor per property, in a fixed
 * order. Each has an anonymous handler that reads through the matching getter, writes through the
 * matching setter, and gets a FieldValidator of its own. The marshal, unmarshal and validate calls
 * in PhaseVersionUpgradeInfo reach this class through Castor's descriptor lookup, and the
 * validator reaches the per-field checks through getValidator. The remaining getters report fixed
 * facts: no namespace, no parent descriptor, no identity field.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Tells Castor how PhaseVersionUpgradeInfo maps to the element "PhaseVersionUpgradeInfo": the strings are attributes, the flag and the shared packages are child elements.
 */
public class PhaseVersionUpgradeInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned, so getNameSpacePrefix always returns null and no prefix is written on the
     * element.
     */
    private java.lang.String nsPrefix;
    /**
     * Also never given a value other than null, which keeps the element and all its attributes
     * outside any namespace.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Never assigned, so getIdentity returns null and no field of this class serves as an identity
     * for Castor.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public PhaseVersionUpgradeInfoDescriptor() {
        super();
        nsURI = null;
        // Tag name used for this class both when writing and when matching input. It is case
        // sensitive, so an element spelled differently is not bound to PhaseVersionUpgradeInfo.
        xmlName = "PhaseVersionUpgradeInfo";
        
        // These three locals are reused by every block below. Each block overwrites them, so a
        // block must finish configuring its own desc before the next one reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- _oldVersion
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_oldVersion", "oldVersion", org.exolab.castor.xml.NodeType.Attribute);
        // The descriptor just built ties the Java field _oldVersion to the attribute oldVersion of
        // type String. Castor calls getValue when writing and setValue when reading, and the cast
        // fails if this handler ever receives an object of another class.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getOldVersion();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any exception here, including a ClassCastException when value is not a String,
                // is rethrown as IllegalStateException. Only the text of ex.toString() is carried
                // over; the original exception is not attached as its cause.
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setOldVersion( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because Castor builds a String attribute value from the attribute text
            // itself, so no empty object has to exist beforehand.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Marks the String value as immutable, so Castor replaces it as a whole through setValue
        // instead of trying to fill an existing object.
        desc.setImmutable(true);
        // One value per object rather than a collection, matching the single String field behind
        // it.
        desc.setMultivalued(false);
        // setValidator below still takes effect after registration, because it acts on the same
        // desc object that was just passed in here.
        addFieldDescriptor(desc);

        //-- validation code for: _oldVersion
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds or type validator are set on this FieldValidator, so any checks on
        // oldVersion come from Castor's defaults for it.
        desc.setValidator(fieldValidator);

        //-- _newVersion
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_newVersion", "newVersion", org.exolab.castor.xml.NodeType.Attribute);
        // Same arrangement for _newVersion and the attribute newVersion. Only the getter and
        // setter called through target differ from the block above.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getNewVersion();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setNewVersion( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // As with the other attributes, a wrong value type ends up as
                    // IllegalStateException that carries only the original exception's text.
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

        //-- _rootDir
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_rootDir", "rootDir", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _rootDir to the attribute rootDir. For example, rootDir="r" on the element reaches
        // setRootDir with the String r, and writing emits getRootDir's value under the same name.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getRootDir();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setRootDir( (java.lang.String) value);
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

        //-- validation code for: _rootDir
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _sharedSrcRootDir
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sharedSrcRootDir", "sharedSrcRootDir", org.exolab.castor.xml.NodeType.Attribute);
        // The attribute name keeps the field's camel case, sharedSrcRootDir, so input must use
        // exactly that spelling for the value to reach setSharedSrcRootDir.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getSharedSrcRootDir();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setSharedSrcRootDir( (java.lang.String) value);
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

        //-- validation code for: _sharedSrcRootDir
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _phaseSrcRootDir
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_phaseSrcRootDir", "phaseSrcRootDir", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _phaseSrcRootDir to the attribute phaseSrcRootDir with the same String handling as
        // the directory attributes above.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getPhaseSrcRootDir();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setPhaseSrcRootDir( (java.lang.String) value);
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

        //-- validation code for: _phaseSrcRootDir
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _phaseDescriptionFile
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_phaseDescriptionFile", "phaseDescriptionFile", org.exolab.castor.xml.NodeType.Attribute);
        // The first of three file name attributes. _phaseDescriptionFile is carried as the
        // attribute phaseDescriptionFile.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getPhaseDescriptionFile();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setPhaseDescriptionFile( (java.lang.String) value);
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

        //-- validation code for: _phaseDescriptionFile
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _dataDescriptionFile
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dataDescriptionFile", "dataDescriptionFile", org.exolab.castor.xml.NodeType.Attribute);
        // Maps _dataDescriptionFile to the attribute dataDescriptionFile. It is a String attribute
        // like the others, read and written only through this handler.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getDataDescriptionFile();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setDataDescriptionFile( (java.lang.String) value);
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

        //-- validation code for: _dataDescriptionFile
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _outputDescriptionFile
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_outputDescriptionFile", "outputDescriptionFile", org.exolab.castor.xml.NodeType.Attribute);
        // Last of the attribute mappings: _outputDescriptionFile to outputDescriptionFile. All
        // eight String fields are registered before the two element fields.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getOutputDescriptionFile();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setOutputDescriptionFile( (java.lang.String) value);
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

        //-- validation code for: _outputDescriptionFile
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _upgradeSharedPackage
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage.class, "_upgradeSharedPackage", "UpgradeSharedPackage", org.exolab.castor.xml.NodeType.Element);
        // Unlike the attributes above, this field maps to a child element, and its XML name starts
        // with a capital letter: _upgradeSharedPackage is read from and written as
        // UpgradeSharedPackage.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getUpgradeSharedPackage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setUpgradeSharedPackage( (com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // During unmarshal Castor calls this to get an empty UpgradeSharedPackage, fills
                // it from the child element's content, and then hands it to setValue. The parent
                // argument is not used.
                return new com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage();
            }
        };
        // No setImmutable call is made for this field, unlike the String attributes, because its
        // value is an object built up from its own content.
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Element descriptors keep their registration order, so when writing, UpgradeSharedPackage
        // is written before SharedPackages.
        addFieldDescriptor(desc);

        //-- validation code for: _upgradeSharedPackage
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);

        //-- _sharedPackages
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.tools.phases.ifc.generated.SharedPackages.class, "_sharedPackages", "SharedPackages", org.exolab.castor.xml.NodeType.Element);
        // Maps _sharedPackages to the child element SharedPackages, read through getSharedPackages
        // when writing.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                return target.getSharedPackages();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PhaseVersionUpgradeInfo target = (PhaseVersionUpgradeInfo) object;
                    target.setSharedPackages( (com.talvaria.mes.tools.phases.ifc.generated.SharedPackages) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the empty SharedPackages that Castor fills from the child element
                // before it calls setSharedPackages through setValue above.
                return new com.talvaria.mes.tools.phases.ifc.generated.SharedPackages();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _sharedPackages
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Last step of the constructor. The descriptor now holds ten field descriptors: eight
        // attributes and two elements, each with its own validator.
        desc.setValidator(fieldValidator);
    } //-- com.talvaria.mes.tools.phases.ifc.generated.PhaseVersionUpgradeInfoDescriptor()

    public java.lang.String getNameSpacePrefix()
    {
        // Returns the prefix field, which is always null here.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI()
    {
        // Null, as set in the constructor, so lookups treat the element as having no namespace.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null access mode, so Castor applies its own default for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means there is no descriptor for a parent class, so the mapping consists only of
        // the fields registered in the constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the identity field, which is always null here.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to PhaseVersionUpgradeInfo. The handlers cast every object to that
        // class, so this must name the same type.
        return com.talvaria.mes.tools.phases.ifc.generated.PhaseVersionUpgradeInfo.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getXMLName()
    {
        // Returns PhaseVersionUpgradeInfo, the name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator, so Validator.validate on a
        // PhaseVersionUpgradeInfo runs the FieldValidator attached to each field in the
        // constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
