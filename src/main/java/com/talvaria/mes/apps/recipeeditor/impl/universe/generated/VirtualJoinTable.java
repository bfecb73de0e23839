/*
 * Holds one XML element of the universe model that has a single VirtualDatabaseColumns child, and
 * moves it between XML and objects through the Castor library. Castor's Marshaller writes the
 * object out, its Unmarshaller builds a new instance from a reader, and its Validator checks the
 * object against the schema rules Castor holds for the class. isValid and validate share that
 * check: validate throws on failure and isValid turns the failure into false. Instances carry no
 * state beyond the child reference, so the calls can come in any order.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class VirtualJoinTable.
 * 
 */
@SuppressWarnings("all")
public class VirtualJoinTable implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _virtualDatabaseColumns.
     */
    private VirtualDatabaseColumns _virtualDatabaseColumns;


      //----------------/
     //- Constructors -/
    //----------------/

    public VirtualJoinTable() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'virtualDatabaseColumns'.
     * 
     * @return the value of field 'VirtualDatabaseColumns'.
     */
    public VirtualDatabaseColumns getVirtualDatabaseColumns(
    ) {
        // Returns the stored reference itself, so changes to the returned columns object change
        // this element's content.
        return this._virtualDatabaseColumns;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Only a ValidationException becomes false. Any other exception thrown while validating
        // reaches the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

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
        // Castor writes this object as XML to the writer. The declared ValidationException means
        // an invalid object can fail here instead of producing output.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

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
        // Same as the Writer overload, but the XML is sent as SAX events to the handler instead of
        // as text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'virtualDatabaseColumns'.
     * 
     * @param virtualDatabaseColumns the value of field 'virtualDatabaseColumns'.
     */
    public void setVirtualDatabaseColumns(
            final VirtualDatabaseColumns virtualDatabaseColumns) {
        this._virtualDatabaseColumns = virtualDatabaseColumns;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualJoinTable
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static, so no instance is needed: it builds and fills a new VirtualJoinTable from the
        // reader. The declared return type is Object, so callers cast the result.
        return (VirtualJoinTable) org.exolab.castor.xml.Unmarshaller.unmarshal(VirtualJoinTable.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is created on each call, so no validation state is kept between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
