/*
 * Keeps an ordered, growable list of DBColumn entries and converts it to and from XML with Castor.
 * Entries go in through the add and set methods and come out by index, as an array copy or as an
 * enumeration. All of these read and change the one ArrayList made in the constructor. The static
 * unmarshal builds a new instance from a Reader, marshal writes this instance to a Writer or a SAX
 * ContentHandler, and validate or isValid check it with a Castor Validator. Nothing here
 * synchronizes access to the list.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class DatabaseColumns.
 * 
 */
@SuppressWarnings("all")
public class DatabaseColumns implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dBColumnList.
     */
    private java.util.List<DBColumn> _dBColumnList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DatabaseColumns() {
        super();
        // The list is made here and never replaced, so no method needs a null check on it; it
        // starts empty, so getDBColumnCount returns 0 until something is added.
        this._dBColumnList = new java.util.ArrayList<DBColumn>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vDBColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDBColumn(
            final DBColumn vDBColumn)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end, so the new entry's index equals the old count; ArrayList accepts
        // null and duplicate entries, and nothing here rejects either.
        this._dBColumnList.add(vDBColumn);
    }

    /**
     * 
     * 
     * @param index
     * @param vDBColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDBColumn(
            final int index,
            final DBColumn vDBColumn)
    throws java.lang.IndexOutOfBoundsException {
        // ArrayList allows an index from 0 to the size inclusive and shifts later entries right;
        // with three entries, index 3 appends and index 4 throws IndexOutOfBoundsException.
        this._dBColumnList.add(index, vDBColumn);
    }

    /**
     */
    public void clearDBColumn(
    ) {
        // Empties the list in place rather than replacing it, so the field stays non-null, and
        // arrays returned earlier by getDBColumn() keep their entries.
        this._dBColumnList.clear();
    }

    /**
     * Method enumerateDBColumn.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends DBColumn> enumerateDBColumn(
    ) {
        // The enumeration walks the live list, not a snapshot; if the list changes while it is
        // being walked, the next nextElement call throws ConcurrentModificationException.
        return java.util.Collections.enumeration(this._dBColumnList);
    }

    /**
     * Method getDBColumn.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the DBColumn at the given index
     */
    public DBColumn getDBColumn(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._dBColumnList.size()) {
            // Checking before get lets the message name this method and the valid range; with two
            // entries it reads [0..1], and on an empty list it reads [0..-1] because no index is
            // valid.
            throw new IndexOutOfBoundsException("getDBColumn: Index value '" + index + "' not in range [0.." + (this._dBColumnList.size() - 1) + "]");
        }

        return (DBColumn) _dBColumnList.get(index);
    }

    /**
     * Method getDBColumn.Returns the contents of the collection in an
     * Array.  
     * 
     * @return this collection as an Array
     */
    public DBColumn[] getDBColumn(
    ) {
        DBColumn[] array = new DBColumn[0];
        // A zero-length array makes toArray allocate a new one of exactly the list's size, so
        // reordering or nulling the returned slots leaves the list alone, though the DBColumn
        // objects are shared.
        return (DBColumn[]) this._dBColumnList.toArray(array);
    }

    /**
     * Method getDBColumnCount.
     * 
     * @return the size of this collection
     */
    public int getDBColumnCount(
    ) {
        return this._dBColumnList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Only ValidationException becomes false; any other runtime exception thrown during
            // validation still reaches the caller.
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
        // Castor's static Marshaller writes this object, list entries included, as XML onto out;
        // failures surface as MarshalException or ValidationException.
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
        // Same conversion as the Writer overload, but the XML is delivered as SAX events to
        // handler instead of as text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeDBColumn.
     * 
     * @param vDBColumn
     * @return true if the object was removed from the collection.
     */
    public boolean removeDBColumn(
            final DBColumn vDBColumn) {
        // Removes only the first entry that equals vDBColumn by its equals method and shifts later
        // ones left; false means nothing matched and the list is unchanged.
        boolean removed = _dBColumnList.remove(vDBColumn);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vDBColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDBColumn(
            final int index,
            final DBColumn vDBColumn)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._dBColumnList.size()) {
            // Unlike addDBColumn(int, DBColumn), an index equal to the count is rejected here,
            // because set only replaces an existing slot and never grows the list.
            throw new IndexOutOfBoundsException("setDBColumn: Index value '" + index + "' not in range [0.." + (this._dBColumnList.size() - 1) + "]");
        }

        this._dBColumnList.set(index, vDBColumn);
    }

    /**
     * 
     * 
     * @param vDBColumnArray
     */
    public void setDBColumn(
            final DBColumn[] vDBColumnArray) {
        //-- copy array
        _dBColumnList.clear();

        // The list is emptied first, so the array's entries replace the old ones instead of
        // joining them; a null array throws NullPointerException on this line after the clear,
        // leaving the list empty.
        for (int i = 0; i < vDBColumnArray.length; i++) {
                // References are copied one by one, so later changes to the array's slots do not
                // reach the list.
                this._dBColumnList.add(vDBColumnArray[i]);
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
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.DatabaseColumns
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new DatabaseColumns from the XML on reader; the declared return type is
        // Object, so callers cast the result back.
        return (DatabaseColumns) org.exolab.castor.xml.Unmarshaller.unmarshal(DatabaseColumns.class, reader);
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
        // A new Validator is made on every call, so nothing carries over between checks; problems
        // are reported by throwing, which is what isValid relies on.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
