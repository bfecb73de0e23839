/*
 * Keeps an ordered list of GridColumn entries and converts it to and from XML with Castor. All
 * list methods share the single ArrayList made in the constructor: entries are added, replaced,
 * removed or cleared, and read back by index, as a detached array or through an enumeration. The
 * static unmarshal creates an instance from a Reader, and marshal writes one to a Writer or SAX
 * ContentHandler. validate throws when the instance is invalid, and isValid reports the same as a
 * boolean.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class GridColumns.
 * 
 */
@SuppressWarnings("all")
public class GridColumns implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _gridColumnList.
     */
    private java.util.List<GridColumn> _gridColumnList;


      //----------------/
     //- Constructors -/
    //----------------/

    public GridColumns() {
        super();
        // The list is created once and never swapped, so it is never null and starts with a count
        // of 0.
        this._gridColumnList = new java.util.ArrayList<GridColumn>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vGridColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addGridColumn(
            final GridColumn vGridColumn)
    throws java.lang.IndexOutOfBoundsException {
        // Appends, so the entry lands at the old count; nulls and duplicates are accepted as they
        // come.
        this._gridColumnList.add(vGridColumn);
    }

    /**
     * 
     * 
     * @param index
     * @param vGridColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addGridColumn(
            final int index,
            final GridColumn vGridColumn)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts the entries from index onward one place right; valid indexes run from
        // 0 to the count inclusive, so with one entry index 1 appends and index 2 throws
        // IndexOutOfBoundsException.
        this._gridColumnList.add(index, vGridColumn);
    }

    /**
     */
    public void clearGridColumn(
    ) {
        // Clears in place, keeping the same list object; arrays returned earlier by
        // getGridColumn() are unaffected.
        this._gridColumnList.clear();
    }

    /**
     * Method enumerateGridColumn.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends GridColumn> enumerateGridColumn(
    ) {
        // Wraps an iterator over the live list; if the list changes mid-walk, the next nextElement
        // call throws ConcurrentModificationException.
        return java.util.Collections.enumeration(this._gridColumnList);
    }

    /**
     * Method getGridColumn.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the GridColumn at the given index
     */
    public GridColumn getGridColumn(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._gridColumnList.size()) {
            // The bounds check runs first so the message carries this method's name and the range;
            // five entries give [0..4], and an empty list gives [0..-1].
            throw new IndexOutOfBoundsException("getGridColumn: Index value '" + index + "' not in range [0.." + (this._gridColumnList.size() - 1) + "]");
        }

        // Returns the stored GridColumn itself, so changes made to it through the returned
        // reference show up in this list.
        return (GridColumn) _gridColumnList.get(index);
    }

    /**
     * Method getGridColumn.Returns the contents of the collection in an
     * Array.  
     * 
     * @return this collection as an Array
     */
    public GridColumn[] getGridColumn(
    ) {
        GridColumn[] array = new GridColumn[0];
        // With a zero-length argument, toArray returns a new array of the list's size; changes to
        // that array's slots never reach the list, but the GridColumn objects in it are shared.
        return (GridColumn[]) this._gridColumnList.toArray(array);
    }

    /**
     * Method getGridColumnCount.
     * 
     * @return the size of this collection
     */
    public int getGridColumnCount(
    ) {
        // The count is also the index an appended entry will receive and one past the highest
        // index getGridColumn(int) accepts.
        return this._gridColumnList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // A ValidationException marks the instance invalid and gives false; other runtime
            // exceptions still propagate.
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
        // Castor writes this instance and its GridColumn entries as XML onto out; failures arrive
        // as MarshalException or ValidationException.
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
        // Identical content to the Writer overload, but emitted as SAX events to handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeGridColumn.
     * 
     * @param vGridColumn
     * @return true if the object was removed from the collection.
     */
    public boolean removeGridColumn(
            final GridColumn vGridColumn) {
        // Takes out only the first entry equal to vGridColumn by its equals method and shifts the
        // rest down; false means no match and no change.
        boolean removed = _gridColumnList.remove(vGridColumn);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vGridColumn
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setGridColumn(
            final int index,
            final GridColumn vGridColumn)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._gridColumnList.size()) {
            // Index equal to the count is refused here, unlike in addGridColumn(int, GridColumn),
            // because set only overwrites an existing slot.
            throw new IndexOutOfBoundsException("setGridColumn: Index value '" + index + "' not in range [0.." + (this._gridColumnList.size() - 1) + "]");
        }

        // Overwrites in place; the count does not change.
        this._gridColumnList.set(index, vGridColumn);
    }

    /**
     * 
     * 
     * @param vGridColumnArray
     */
    public void setGridColumn(
            final GridColumn[] vGridColumnArray) {
        //-- copy array
        _gridColumnList.clear();

        // The list is cleared before the copy, so the array's entries replace the old ones; a null
        // array throws NullPointerException on this line after the list is already empty.
        for (int i = 0; i < vGridColumnArray.length; i++) {
                // References are copied individually, so the caller may reuse or change the array
                // afterwards without affecting the list.
                this._gridColumnList.add(vGridColumnArray[i]);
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
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.GridColumns
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor fills a new GridColumns from the XML on reader; because the return type is
        // Object, callers cast the result.
        return (GridColumns) org.exolab.castor.xml.Unmarshaller.unmarshal(GridColumns.class, reader);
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
        // Each validation uses a fresh Validator and signals problems by throwing, which isValid
        // depends on.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
