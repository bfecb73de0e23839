package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class VirtualJoinTableDescriptor.
 * 
 */
@SuppressWarnings("all")
public class VirtualJoinTableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    /**
     * Field _nsPrefix.
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI.
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName.
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

      //----------------/
     //- Constructors -/
    //----------------/

    public VirtualJoinTableDescriptor() {
        super();
        _nsURI = null;
        // Element name used for VirtualJoinTable.
        _xmlName = "VirtualJoinTable";

        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- initialize element descriptors

        //-- _virtualDatabaseColumns
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualDatabaseColumns.class, "_virtualDatabaseColumns", "VirtualDatabaseColumns", org.exolab.castor.xml.NodeType.Element);
        // This field is single-valued, so the handler reads and writes the one
        // VirtualDatabaseColumns child through its getter and setter.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VirtualJoinTable target = (VirtualJoinTable) object;
                return target.getVirtualDatabaseColumns();
            }
            @Override
            @SuppressWarnings("deprecation")
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VirtualJoinTable target = (VirtualJoinTable) object;
                    // The whole column set is replaced, not appended to.
                    target.setVirtualDatabaseColumns( (VirtualDatabaseColumns) value);
                } catch (Exception ex) {
                    // Only the message text of the cause is carried into the
                    // IllegalStateException.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // An empty container that the unmarshaller then fills with VirtualDBColumn
                // children.
                return new VirtualDatabaseColumns();
            }
        };
        desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _virtualDatabaseColumns
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Because the element is required, a VirtualJoinTable without its column set fails
        // validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended descriptor
     */
    @Override
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualJoinTable.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor validates itself, using the field validator attached in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName(
    ) {
        return _xmlName;
    }

}
