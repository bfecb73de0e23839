/*
 * Describes TaskPane to Castor's XML binding. It gives TaskPane as the element name and as the
 * Java class, and it registers no fields of its own. Every attribute and child element comes from
 * a ViewDescriptor that the constructor chains in with setExtendsWithoutFlatten. The getters
 * answer the questions the marshaller and unmarshaller ask during a run: name, class, identity and
 * namespace. The descriptor also serves as its own type validator.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class TaskPaneDescriptor.
 */
@SuppressWarnings("all")
public class TaskPaneDescriptor extends ViewDescriptor {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;

      //----------------/
     //- Constructors -/
    //----------------/

    public TaskPaneDescriptor() {
        super();
        // Links a new ViewDescriptor as the parent without copying its fields into this one. As a
        // result, id, idref, formName, layoutRef, targetRegion and the Parameter, Action and
        // DataHandler lists are reached through getExtends and not through local field
        // descriptors.
        setExtendsWithoutFlatten(new ViewDescriptor());
        // getXMLName returns this value, so TaskPane elements are written and matched under this
        // name and not under the parent's View.
        xmlName = "TaskPane";
        
        
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  fieldDescriptor          = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator           = null;
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.TaskPaneDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override()
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends element defined in the XML Schema
     */
    @Override()
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Returns the ViewDescriptor set in the constructor, which is the only route to the
        // inherited View fields.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override()
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // This class's own identity field stays null after construction, so the answer comes from
        // super.getIdentity().
        return identity==null ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override()
    public java.lang.Class getJavaClass(
    ) {
        return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.TaskPane.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpacePrefix(
    ) {
        // The constructor leaves nsPrefix and nsURI at null, so this getter and getNameSpaceURI
        // both return null for TaskPane.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override()
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override()
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // Returns the descriptor itself, so validating a TaskPane runs through this descriptor's
        // checks of the registered field validators.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override()
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
