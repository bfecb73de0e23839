/*
 * Holds an ordered, growable list of Property entries and maps it to and from XML through Castor.
 * The list is created once in the constructor and afterwards only edited in place, so every method
 * works on the same ArrayList. Index reads and replacements check the range themselves and quote
 * it in the exception message, while inserts rely on ArrayList's own checks. isValid, marshal,
 * unmarshal and validate all hand this object to Castor's Validator, Marshaller or Unmarshaller.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class Properties.
 * 
 */
@SuppressWarnings("all")
public class Properties implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _propertyList.
     */
    private java.util.List<Property> _propertyList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Properties() {
        super();
        // Created up front so the list is never null: a fresh instance reports a count of 0, and
        // getProperty() returns an empty array.
        this._propertyList = new java.util.ArrayList<Property>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vProperty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addProperty(
            final Property vProperty)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end with no checks; ArrayList accepts null and duplicates, so the same
        // Property can appear twice and is counted twice.
        this._propertyList.add(vProperty);
    }

    /**
     * 
     * 
     * @param index
     * @param vProperty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addProperty(
            final int index,
            final Property vProperty)
    throws java.lang.IndexOutOfBoundsException {
        // No own bounds check: ArrayList allows index equal to the size (append) and throws below
        // 0 or above the size. With 2 entries, index 2 appends and index 3 throws; later entries
        // shift one place right.
        this._propertyList.add(index, vProperty);
    }

    /**
     */
    public void clearProperty(
    ) {
        // Empties the list in place; arrays taken earlier from getProperty() are separate and keep
        // their elements.
        this._propertyList.clear();
    }

    /**
     * Method enumerateProperty.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends Property> enumerateProperty(
    ) {
        // Wraps an iterator over the live list, not a snapshot, so adding or removing entries
        // while enumerating makes the next element fetch throw ConcurrentModificationException.
        return java.util.Collections.enumeration(this._propertyList);
    }

    /**
     * Method getProperty.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Property at the given index
     */
    public Property getProperty(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._propertyList.size()) {
            // For an empty list the message reads [0..-1]; with 3 entries, index 3 yields 'not in
            // range [0..2]'.
            throw new IndexOutOfBoundsException("getProperty: Index value '" + index + "' not in range [0.." + (this._propertyList.size() - 1) + "]");
        }

        // Returns the stored reference itself, so changes made to the returned Property are seen
        // through this list.
        return (Property) _propertyList.get(index);
    }

    /**
     * Method getProperty.Returns the contents of the collection in an
     * Array.  
     * 
     * @return this collection as an Array
     */
    public Property[] getProperty(
    ) {
        Property[] array = new Property[0];
        // The zero-length array is too small for any non-empty list, so toArray allocates a new
        // array of exactly the list's size; the caller may change that array without touching the
        // list, though the Property objects are shared.
        return (Property[]) this._propertyList.toArray(array);
    }

    /**
     * Method getPropertyCount.
     * 
     * @return the size of this collection
     */
    public int getPropertyCount(
    ) {
        return this._propertyList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Any validation failure becomes false and the exception detail is dropped; call
            // validate directly to learn why.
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
        // Passes this object, with every Property in the list, to Castor's static marshaller,
        // which writes it as XML to the given writer.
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
        // Same as the Writer form, but the output goes to the handler as SAX events, which is why
        // IOException is also declared.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeProperty.
     * 
     * @param vProperty
     * @return true if the object was removed from the collection.
     */
    public boolean removeProperty(
            final Property vProperty) {
        // Removes only the first match. Property defines no equals, so matching is by identity,
        // and a separate Property with the same name and value is not removed (the method returns
        // false).
        boolean removed = _propertyList.remove(vProperty);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vProperty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setProperty(
            final int index,
            final Property vProperty)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._propertyList.size()) {
            // Unlike the two-argument addProperty, an index equal to the size is refused here,
            // because set must replace an existing slot rather than insert.
            throw new IndexOutOfBoundsException("setProperty: Index value '" + index + "' not in range [0.." + (this._propertyList.size() - 1) + "]");
        }

        // Overwrites in place; the list size and the order of the other entries stay the same.
        this._propertyList.set(index, vProperty);
    }

    /**
     * 
     * 
     * @param vPropertyArray
     */
    public void setProperty(
            final Property[] vPropertyArray) {
        //-- copy array
        _propertyList.clear();

        // The list is cleared before the copy, so a null array leaves it empty and then throws
        // NullPointerException at length. Null elements are copied as they are, and the array
        // itself is not kept.
        for (int i = 0; i < vPropertyArray.length; i++) {
                this._propertyList.add(vPropertyArray[i]);
        }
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
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.Properties
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new Properties from the XML on the reader; the declared return type is Object,
        // so callers must cast it back.
        return (Properties) org.exolab.castor.xml.Unmarshaller.unmarshal(Properties.class, reader);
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
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is made on each call, so no state carries over; it throws
        // ValidationException for the first rule it finds broken.
        validator.validate(this);
    }

}
