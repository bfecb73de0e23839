package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class UseCaseConfigDescriptor.
 * 
 */
public class UseCaseConfigDescriptor extends StructureSequenceDescriptor {

    // -------------/
    // - Variables -/
    // -------------/
    /**
     * Field nsPrefix.
     */
    private String nsPrefix;

    /**
     * Field nsURI.
     */
    private String nsURI;

    /**
     * Field xmlName.
     */
    private String xmlName;

    /**
     * Field identity.
     */
    private XMLFieldDescriptor identity;


    // ----------------/
    // - Constructors -/
    // ----------------/
    public UseCaseConfigDescriptor() {
        // Records a separate StructureSequenceDescriptor as the parent without copying its fields
        // into this descriptor. getExtends returns that parent.
        super();
        setExtendsWithoutFlatten(new StructureSequenceDescriptor());
        // This element name is used when marshalling and matched when unmarshalling, so it must
        // stay in step with the schema element name.
        xmlName = "UseCaseConfig";

    }


    // -----------/
    // - Methods -/
    // -----------/
    /**
     * Method getAccessMode.
     *
     * @return AccessMode
     *
     */
    @Override
   public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }


    /**
     * Method getExtends.
     *
     * @return ClassDescriptor
     *
     */
    @Override
   public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return super.getExtends();
    }


    /**
     * Method getIdentity.
     *
     * @return FieldDescriptor
     *
     */
    @Override
   public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // While no identity of its own is set, this falls back to the parent descriptor's
        // identity.
        return identity == null ? super.getIdentity() : identity;
    }

    /**
     * Method getJavaClass.
     *
     * @return Class
     *
     */
    @Override
   public java.lang.Class getJavaClass() {
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig.class;
    }


    /**
     * Method getNameSpacePrefix.
     *
     * @return String
     *
     */
    @Override
   public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }


    /**
     * Method getNameSpaceURI.
     *
     * @return String
     *
     */
    @Override
   public java.lang.String getNameSpaceURI() {
        return nsURI;
    }


    /**
     * Method getValidator.
     *
     * @return TypeValidator
     *
     */
    @Override
   public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor acts as its own type validator.
        return this;
    }


    /**
     * Method getXMLName.
     *
     * @return String
     *
     */
    @Override
   public java.lang.String getXMLName() {
        return xmlName;
    }


}
