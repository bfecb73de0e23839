package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class LayoutView.
 */
@SuppressWarnings("all")
public class LayoutView extends View implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _layoutManagerClass.
     */
    private String _layoutManagerClass;

      //----------------/
     //- Constructors -/
    //----------------/

    public LayoutView() {
        super();
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'layoutManagerClass'.
     * 
     * @return the value of field 'LayoutManagerClass'.
     */
    public String getLayoutManagerClass(
    ) {
        return this._layoutManagerClass;
    } //-- java.lang.String getLayoutManagerClass() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Any validation failure becomes false and its message is dropped. Call validate() to
        // learn why an object is invalid.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor validates the object before writing it, so a null layoutManagerClass makes this
        // throw a ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'layoutManagerClass'.
     * 
     * @param layoutManagerClass the value of field
     * 'layoutManagerClass'.
     */
    public void setLayoutManagerClass(
            final String layoutManagerClass) {
        // null is stored as given. The attribute is required, so the object stays invalid until a
        // value is set again.
        this._layoutManagerClass = layoutManagerClass;
    } //-- void setLayoutManagerClass(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The value is cast to LayoutView but declared as Object, so callers must cast the result.
        return (LayoutView) org.exolab.castor.xml.Unmarshaller.unmarshal(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is created on each call. It checks the rules in LayoutViewDescriptor,
        // such as the required layoutManagerClass.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
