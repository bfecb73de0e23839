package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class VirtualDatabaseColumns.
 * 
 */
public class VirtualDatabaseColumns implements java.io.Serializable
{

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    /**
     * Internal list storage
     */
    private java.util.ArrayList _virtualDBColumnList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public VirtualDatabaseColumns()
    {
        super();
        // The list starts empty, so a new instance fails validation until at least one column is
        // added, because the descriptor requires between 1 and 10 entries.
        this._virtualDBColumnList = new java.util.ArrayList();
    }

    // -----------/
    // - Methods -
    // -----------/

    /**
     * @param vVirtualDBColumn
     * @throws java.lang.IndexOutOfBoundsException
     *         if the maximum collection size is reached
     */
    public void addVirtualDBColumn(final VirtualDBColumn vVirtualDBColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // check maximum size, throw exception if relevant
        if (_virtualDBColumnList.size() >= 10)
        {
            // The cap of 10 matches the maximum occurrence set in the descriptor, so an eleventh
            // add fails here before validation ever runs.
            throw new IndexOutOfBoundsException();
        }

        _virtualDBColumnList.add(vVirtualDBColumn);
    }

    /**
     * @param index
     * @param vVirtualDBColumn
     * @throws java.lang.IndexOutOfBoundsException
     *         if the maximum collection size is reached
     */
    public void addVirtualDBColumn(final int index, final VirtualDBColumn vVirtualDBColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // check maximum size, throw exception if relevant
        if (_virtualDBColumnList.size() >= 10)
        {
            // The cap is checked against the current size, not the index, so once 10 entries are
            // held an insert is refused at any position.
            throw new IndexOutOfBoundsException();
        }

        // Entries at and after the index move one place to the right.
        _virtualDBColumnList.add(index, vVirtualDBColumn);
    }

    /**
     * Method clearVirtualDBColumn.
     */
    public void clearVirtualDBColumn()
    {
        _virtualDBColumnList.clear();
    }

    /**
     * Method enumerateVirtualDBColumn.
     * 
     * @return an Enumeration over all VirtualDBColumn elements
     */
    public java.util.Enumeration enumerateVirtualDBColumn()
    {
        // The enumeration wraps the live list iterator, so the list must not change while the
        // enumeration is being walked.
        return new org.exolab.castor.util.IteratorEnumeration(_virtualDBColumnList.iterator());
    }

    /**
     * Method getVirtualDBColumn.
     * 
     * @param index
     * @return the value of the VirtualDBColumn at the given index
     * @throws java.lang.IndexOutOfBoundsException
     *         if the index given is outside the bounds of the collection
     */
    public VirtualDBColumn getVirtualDBColumn(final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _virtualDBColumnList.size())
        {
            throw new IndexOutOfBoundsException();
        }

        return (VirtualDBColumn) _virtualDBColumnList.get(index);
    }

    /**
     * Method getVirtualDBColumn.Returns the contents of the collection in an Array.
     * 
     * @return this collection as an Array
     */
    public VirtualDBColumn[] getVirtualDBColumn()
    {
        int size = _virtualDBColumnList.size();
        // Each call builds a new array; changing the array does not change this collection, but
        // the elements themselves are shared.
        VirtualDBColumn[] mArray = new VirtualDBColumn[size];
        for (int index = 0; index < size; index++)
        {
            mArray[index] = (VirtualDBColumn) _virtualDBColumnList.get(index);
        }
        return mArray;
    }

    /**
     * Method getVirtualDBColumnCount.
     * 
     * @return the size of this collection
     */
    public int getVirtualDBColumnCount()
    {
        return _virtualDBColumnList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // A validation failure becomes false; any other exception from validate still propagates.
        try
        {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex)
        {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     */
    public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException
     *         if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any SAXException is thrown during marshaling
     */
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeVirtualDBColumn.
     * 
     * @param vVirtualDBColumn
     * @return true if the object was removed from the collection.
     */
    public boolean removeVirtualDBColumn(final VirtualDBColumn vVirtualDBColumn)
    {
        // Only the first entry equal to the argument is removed, and false comes back when none
        // matches.
        boolean removed = _virtualDBColumnList.remove(vVirtualDBColumn);
        return removed;
    }

    /**
     * @param index
     * @param vVirtualDBColumn
     * @throws java.lang.IndexOutOfBoundsException
     *         if the index given is outside the bounds of the collection
     */
    public void setVirtualDBColumn(final int index, final VirtualDBColumn vVirtualDBColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _virtualDBColumnList.size())
        {
            throw new IndexOutOfBoundsException();
        }

        // check maximum size, throw exception if relevant
        if (index >= 10)
        {
            throw new IndexOutOfBoundsException();
        }

        // Replaces in place, so the count does not change.
        _virtualDBColumnList.set(index, vVirtualDBColumn);
    }

    /**
     * 
     * 
     * @param vVirtualDBColumnArray
     */
    public void setVirtualDBColumn(final VirtualDBColumn[] vVirtualDBColumnArray)
    {
        // -- copy array
        _virtualDBColumnList.clear();

        // The list is already cleared at this point, so the array replaces the contents rather
        // than adding to them. An empty array leaves the collection empty.
        for (int i = 0; i < vVirtualDBColumnArray.length; i++)
        {
            this._virtualDBColumnList.add(vVirtualDBColumnArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     * @return the unmarshaled com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualDatabaseColumns
     */
    public static java.lang.Object unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers cast the result back to
        // VirtualDatabaseColumns.
        return (VirtualDatabaseColumns) org.exolab.castor.xml.Unmarshaller.unmarshal(VirtualDatabaseColumns.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Applies the rules attached in VirtualDatabaseColumnsDescriptor, such as the 1 to 10
        // column count.
        validator.validate(this);
    }

}
