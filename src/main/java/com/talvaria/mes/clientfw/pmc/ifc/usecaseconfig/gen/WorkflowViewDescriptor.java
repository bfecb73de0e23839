/*
 * Castor XML descriptor that maps the WorkflowView class to an element named "WorkflowView". It
 * builds on ViewDescriptor. The constructor records a ViewDescriptor as parent, and the getters
 * report the element name, Java class, namespace and identity. Of the private fields, only xmlName
 * is ever assigned here, so namespace and identity stay null unless the parent supplies them.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class WorkflowViewDescriptor.
 * 
 */
public class WorkflowViewDescriptor extends com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.ViewDescriptor {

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
    public WorkflowViewDescriptor() {
        super();
        // The parent is linked without flattening, so its field descriptors are reached through
        // getExtends() rather than copied into this descriptor.
        setExtendsWithoutFlatten(new com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.ViewDescriptor());
        xmlName = "WorkflowView";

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
        // Identity is never set in this class, so this always falls back to whatever
        // ViewDescriptor reports.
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
        // Castor uses this class to instantiate and populate objects for the "WorkflowView"
        // element.
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.WorkflowView.class;
    }


    /**
     * Method getNameSpacePrefix.
     *
     * @return String
     *
     */
    @Override
   public java.lang.String getNameSpacePrefix() {
        // Both namespace fields are never assigned here, so the prefix and URI getters return
        // null.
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
        // The descriptor acts as its own type validator, using the validation logic it inherits.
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
