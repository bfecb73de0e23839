package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class VirtualDatabaseColumnsDescriptor.
 * 
 */
@SuppressWarnings("all")
public class VirtualDatabaseColumnsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public VirtualDatabaseColumnsDescriptor() {
        super();
        _nsURI = null;
        // This element name must match the one VirtualJoinTableDescriptor uses for its nested
        // column field.
        _xmlName = "VirtualDatabaseColumns";

        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- initialize element descriptors

        //-- _virtualDBColumnList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualDBColumn.class, "_virtualDBColumnList", "VirtualDBColumn", org.exolab.castor.xml.NodeType.Element);
        // On read, each VirtualDBColumn element goes through addVirtualDBColumn one at a time, so
        // an eleventh element in a document fails inside the add itself.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                VirtualDatabaseColumns target = (VirtualDatabaseColumns) object;
                // Marshalling reads the columns through the array getter, which is a fresh copy on
                // every call.
                return target.getVirtualDBColumn();
            }
            @Override
            @SuppressWarnings("deprecation")
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    VirtualDatabaseColumns target = (VirtualDatabaseColumns) object;
                    target.addVirtualDBColumn( (VirtualDBColumn) value);
                } catch (Exception ex) {
                    // Any failure, including the size cap's IndexOutOfBoundsException, is rethrown
                    // carrying only its message text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty column object to fill from the element.
                return new VirtualDBColumn();
            }
        };
        desc.setHandler(handler);
        desc.setRequired(true);
        // Multivalued, so setValue is called once per element instead of once with a whole
        // collection.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _virtualDBColumnList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // An empty column list can be built in memory but fails validation.
        fieldValidator.setMinOccurs(1);
        fieldValidator.setMaxOccurs(10);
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
        return com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualDatabaseColumns.class;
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
        // The descriptor validates itself, using the field validators attached in the constructor.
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
