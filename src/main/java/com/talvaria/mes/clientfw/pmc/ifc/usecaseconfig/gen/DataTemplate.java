/*
 * Extends StructureSequence with four settings, dataClass, editable, autoExpand and
 * explodeToMultipleNodes, and binds the result to XML through Castor and DataTemplateDescriptor.
 * Each boolean keeps a value plus a _has_ flag: setX writes both, deleteX clears only the flag,
 * and the descriptor's handlers read the flag to decide whether the attribute has a value. The
 * getX and isX methods return the stored value whether or not it was ever set, so the initial
 * values act as defaults: editable true, autoExpand false, explodeToMultipleNodes false. marshal,
 * unmarshal and validate pass the object to Castor's Marshaller, Unmarshaller and Validator.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class DataTemplate.
 */
@SuppressWarnings("all")
public class DataTemplate extends StructureSequence implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dataClass.
     */
    private java.lang.String _dataClass;

    /**
     * Field _editable.
     */
    private boolean _editable = true;

    /**
     * keeps track of state for field: _editable
     */
    private boolean _has_editable;

    /**
     * Field _autoExpand.
     */
    private boolean _autoExpand = false;

    /**
     * keeps track of state for field: _autoExpand
     */
    private boolean _has_autoExpand;

    /**
     * Field _explodeToMultipleNodes.
     */
    private boolean _explodeToMultipleNodes = false;

    /**
     * keeps track of state for field: _explodeToMultipleNodes
     */
    private boolean _has_explodeToMultipleNodes;

      //----------------/
     //- Constructors -/
    //----------------/

    public DataTemplate() {
        // Only the StructureSequence constructor runs. All _has_ flags start false, so a new
        // template reports no boolean attribute as set.
        super();
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     */
    public void deleteAutoExpand(
    ) {
        // Clears only the flag and leaves _autoExpand as it was. After setAutoExpand(true) then
        // deleteAutoExpand(), hasAutoExpand() is false, yet getAutoExpand() still returns true.
        this._has_autoExpand= false;
    } //-- void deleteAutoExpand() 

    /**
     */
    public void deleteEditable(
    ) {
        // After setEditable(false) then deleteEditable(), getEditable() stays false rather than
        // returning to the initial true.
        this._has_editable= false;
    } //-- void deleteEditable() 

    /**
     */
    public void deleteExplodeToMultipleNodes(
    ) {
        // Clears the flag only; _explodeToMultipleNodes keeps its last value.
        this._has_explodeToMultipleNodes= false;
    } //-- void deleteExplodeToMultipleNodes() 

    /**
     * Returns the value of field 'autoExpand'.
     * 
     * @return the value of field 'AutoExpand'.
     */
    public boolean getAutoExpand(
    ) {
        // Returns the stored value even when hasAutoExpand() is false. Check the flag first to
        // tell an explicit false from the initial one.
        return this._autoExpand;
    } //-- boolean getAutoExpand() 

    /**
     * Returns the value of field 'dataClass'.
     * 
     * @return the value of field 'DataClass'.
     */
    public java.lang.String getDataClass(
    ) {
        return this._dataClass;
    } //-- java.lang.String getDataClass() 

    /**
     * Returns the value of field 'editable'.
     * 
     * @return the value of field 'Editable'.
     */
    public boolean getEditable(
    ) {
        // Returns true on a new object because of the field's initial value, even though
        // hasEditable() is still false.
        return this._editable;
    } //-- boolean getEditable() 

    /**
     * Returns the value of field 'explodeToMultipleNodes'.
     * 
     * @return the value of field 'ExplodeToMultipleNodes'.
     */
    public boolean getExplodeToMultipleNodes(
    ) {
        return this._explodeToMultipleNodes;
    } //-- boolean getExplodeToMultipleNodes() 

    /**
     * Method hasAutoExpand.
     * 
     * @return true if at least one AutoExpand has been added
     */
    public boolean hasAutoExpand(
    ) {
        // True only after a setter has run with no delete since. The descriptor's getValue returns
        // null while this is false.
        return this._has_autoExpand;
    } //-- boolean hasAutoExpand() 

    /**
     * Method hasEditable.
     * 
     * @return true if at least one Editable has been added
     */
    public boolean hasEditable(
    ) {
        return this._has_editable;
    } //-- boolean hasEditable() 

    /**
     * Method hasExplodeToMultipleNodes.
     * 
     * @return true if at least one ExplodeToMultipleNodes has been added
     */
    public boolean hasExplodeToMultipleNodes(
    ) {
        return this._has_explodeToMultipleNodes;
    } //-- boolean hasExplodeToMultipleNodes() 

    /**
     * Returns the value of field 'autoExpand'.
     * 
     * @return the value of field 'AutoExpand'.
     */
    public boolean isAutoExpand(
    ) {
        // Gives the same value as getAutoExpand, with the same disregard for the flag.
        return this._autoExpand;
    } //-- boolean isAutoExpand() 

    /**
     * Returns the value of field 'editable'.
     * 
     * @return the value of field 'Editable'.
     */
    public boolean isEditable(
    ) {
        return this._editable;
    } //-- boolean isEditable() 

    /**
     * Returns the value of field 'explodeToMultipleNodes'.
     * 
     * @return the value of field 'ExplodeToMultipleNodes'.
     */
    public boolean isExplodeToMultipleNodes(
    ) {
        return this._explodeToMultipleNodes;
    } //-- boolean isExplodeToMultipleNodes() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any ValidationException becomes false and its message is dropped.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Marshaller finds DataTemplateDescriptor, whose handlers supply null for each boolean
        // whose _has_ flag is clear.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Same as the Writer form but emits SAX events.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'autoExpand'.
     * 
     * @param autoExpand the value of field 'autoExpand'.
     */
    public void setAutoExpand(
            final boolean autoExpand) {
        this._autoExpand = autoExpand;
        // Setting the flag is what makes the value count as present. Writing _autoExpand alone
        // would leave the descriptor treating it as unset.
        this._has_autoExpand = true;
    } //-- void setAutoExpand(boolean) 

    /**
     * Sets the value of field 'dataClass'.
     * 
     * @param dataClass the value of field 'dataClass'.
     */
    public void setDataClass(
            final java.lang.String dataClass) {
        // dataClass has no flag; a null value stands for an absent attribute.
        this._dataClass = dataClass;
    } //-- void setDataClass(java.lang.String) 

    /**
     * Sets the value of field 'editable'.
     * 
     * @param editable the value of field 'editable'.
     */
    public void setEditable(
            final boolean editable) {
        this._editable = editable;
        // Sets the flag as well, so the descriptor now reports editable even when the value equals
        // the initial true.
        this._has_editable = true;
    } //-- void setEditable(boolean) 

    /**
     * Sets the value of field 'explodeToMultipleNodes'.
     * 
     * @param explodeToMultipleNodes the value of field 'explodeToMultipleNodes'.
     */
    public void setExplodeToMultipleNodes(
            final boolean explodeToMultipleNodes) {
        this._explodeToMultipleNodes = explodeToMultipleNodes;
        this._has_explodeToMultipleNodes = true;
    } //-- void setExplodeToMultipleNodes(boolean) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new DataTemplate using DataTemplateDescriptor. The return type is
        // Object, so callers must cast.
        return (com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate) org.exolab.castor.xml.Unmarshaller.unmarshal(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator per call applies the BooleanValidator and StringValidator checks the
        // descriptor registered.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
