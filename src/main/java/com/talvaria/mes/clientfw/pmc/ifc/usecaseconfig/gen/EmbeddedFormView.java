/*
 * Holds two optional boolean settings of an embedded form view and moves the object to and from
 * XML through Castor. Each setting has a stored value plus a presence flag. The setter writes
 * both, the delete method clears only the presence flag, and the get and is readers return the
 * stored value whatever the flag says. Unmarshal builds an instance from a reader, and marshal
 * writes one to a writer or SAX handler. Validate and isValid check an instance with a Castor
 * Validator.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class EmbeddedFormView.
 */
@SuppressWarnings("all")
public class EmbeddedFormView extends View implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _bindGridRowsWithPropertyPane.
     */
    private boolean _bindGridRowsWithPropertyPane = false;

    /**
     * keeps track of state for field: _bindGridRowsWithPropertyPane
     */
    private boolean _has_bindGridRowsWithPropertyPane;

    /**
     * Field _gridObjectsEditableThroughPropertyPane.
     */
    private boolean _gridObjectsEditableThroughPropertyPane = false;

    /**
     * keeps track of state for field: _gridObjectsEditableThroughPropertyPane
     */
    private boolean _has_gridObjectsEditableThroughPropertyPane;

      //----------------/
     //- Constructors -/
    //----------------/

    public EmbeddedFormView() {
        // Both settings start at false with their presence flags unset, so a fresh instance
        // reports has...() as false and get...() as false.
        super();
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     */
    public void deleteBindGridRowsWithPropertyPane(
    ) {
        // Only the presence flag is cleared and the stored value survives. After
        // setBindGridRowsWithPropertyPane(true) and then this call,
        // hasBindGridRowsWithPropertyPane() is false while getBindGridRowsWithPropertyPane() still
        // returns true.
        this._has_bindGridRowsWithPropertyPane= false;
    } //-- void deleteBindGridRowsWithPropertyPane() 

    /**
     */
    public void deleteGridObjectsEditableThroughPropertyPane(
    ) {
        // Follows the same rule as the other delete: presence goes to false, and the last stored
        // value stays readable through the getter and the is-method.
        this._has_gridObjectsEditableThroughPropertyPane= false;
    } //-- void deleteGridObjectsEditableThroughPropertyPane() 

    /**
     * Returns the value of field 'bindGridRowsWithPropertyPane'.
     * 
     * @return the value of field 'BindGridRowsWithPropertyPane'.
     */
    public boolean getBindGridRowsWithPropertyPane(
    ) {
        // Reads the stored value without checking presence, so an unset setting and one explicitly
        // set to false both give false; call hasBindGridRowsWithPropertyPane() to tell them apart.
        return this._bindGridRowsWithPropertyPane;
    } //-- boolean getBindGridRowsWithPropertyPane() 

    /**
     * Returns the value of field 'gridObjectsEditableThroughPropertyPane'.
     * 
     * @return the value of field 'GridObjectsEditableThroughPropertyPane'.
     */
    public boolean getGridObjectsEditableThroughPropertyPane(
    ) {
        return this._gridObjectsEditableThroughPropertyPane;
    } //-- boolean getGridObjectsEditableThroughPropertyPane() 

    /**
     * Method hasBindGridRowsWithPropertyPane.
     * 
     * @return true if at least one BindGridRowsWithPropertyPane has been added
     */
    public boolean hasBindGridRowsWithPropertyPane(
    ) {
        // True only after a setter call that has not been followed by the matching delete call.
        return this._has_bindGridRowsWithPropertyPane;
    } //-- boolean hasBindGridRowsWithPropertyPane() 

    /**
     * Method hasGridObjectsEditableThroughPropertyPane.
     * 
     * @return true if at least one GridObjectsEditableThroughPropertyPane has been added
     */
    public boolean hasGridObjectsEditableThroughPropertyPane(
    ) {
        return this._has_gridObjectsEditableThroughPropertyPane;
    } //-- boolean hasGridObjectsEditableThroughPropertyPane() 

    /**
     * Returns the value of field 'bindGridRowsWithPropertyPane'.
     * 
     * @return the value of field 'BindGridRowsWithPropertyPane'.
     */
    public boolean isBindGridRowsWithPropertyPane(
    ) {
        // Reads the same field as getBindGridRowsWithPropertyPane(), so the two readers always
        // agree.
        return this._bindGridRowsWithPropertyPane;
    } //-- boolean isBindGridRowsWithPropertyPane() 

    /**
     * Returns the value of field 'gridObjectsEditableThroughPropertyPane'.
     * 
     * @return the value of field 'GridObjectsEditableThroughPropertyPane'.
     */
    public boolean isGridObjectsEditableThroughPropertyPane(
    ) {
        // Returns the same field as getGridObjectsEditableThroughPropertyPane() and, like it,
        // ignores the presence flag.
        return this._gridObjectsEditableThroughPropertyPane;
    } //-- boolean isGridObjectsEditableThroughPropertyPane() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any ValidationException raised here becomes a false result; runtime exceptions are
            // not caught and still reach the caller.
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
        // Delegates to Castor's static Marshaller, which, as the declared exceptions show, can
        // fail with a ValidationException when the object breaks the schema.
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
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'bindGridRowsWithPropertyPane'.
     * 
     * @param bindGridRowsWithPropertyPane the value of field 'bindGridRowsWithPropertyPane'.
     */
    public void setBindGridRowsWithPropertyPane(
            final boolean bindGridRowsWithPropertyPane) {
        this._bindGridRowsWithPropertyPane = bindGridRowsWithPropertyPane;
        // The presence flag is set on every call, including when the value is false, so setting
        // false still counts as present.
        this._has_bindGridRowsWithPropertyPane = true;
    } //-- void setBindGridRowsWithPropertyPane(boolean) 

    /**
     * Sets the value of field 'gridObjectsEditableThroughPropertyPane'.
     * 
     * @param gridObjectsEditableThroughPropertyPane the value of field 'gridObjectsEditableThroughPropertyPane'.
     */
    public void setGridObjectsEditableThroughPropertyPane(
            final boolean gridObjectsEditableThroughPropertyPane) {
        this._gridObjectsEditableThroughPropertyPane = gridObjectsEditableThroughPropertyPane;
        // As with the other setter, storing false still marks the setting present.
        this._has_gridObjectsEditableThroughPropertyPane = true;
    } //-- void setGridObjectsEditableThroughPropertyPane(boolean) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast checks that the result is an EmbeddedFormView, but the declared return type is
        // Object, so callers still cast the result themselves.
        return (com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView) org.exolab.castor.xml.Unmarshaller.unmarshal(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView.class, reader);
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
        // A new Validator is created on each call, so no state carries over between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
