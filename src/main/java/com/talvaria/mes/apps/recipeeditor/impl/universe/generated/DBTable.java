/*
 * Castor-bound XML data class that holds the settings of one database table: several name and text
 * fields, a DatabaseColumns element, and two ordered lists of JoinTable and VirtualJoinTable
 * entries. Scalar fields are plain get and set pairs. Each list is one ArrayList created by the
 * constructor, and every list method works on that same instance. The methods add, insert,
 * replace, remove, clear, count, copy out to an array, replace from an array, or enumerate the
 * list. Marshal, unmarshal and validate hand the whole object to Castor.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class DBTable.
 * 
 */
@SuppressWarnings("all")
public class DBTable implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _tableName.
     */
    private java.lang.String _tableName;

    /**
     * Field _aliasTableName.
     */
    private java.lang.String _aliasTableName;

    /**
     * Field _udaTableName.
     */
    private java.lang.String _udaTableName;

    /**
     * Field _boundClass.
     */
    private java.lang.String _boundClass;

    /**
     * Field _objectTypeMsgID.
     */
    private java.lang.String _objectTypeMsgID;

    /**
     * Field _whereCondition.
     */
    private java.lang.String _whereCondition;

    /**
     * Field _orderBy.
     */
    private java.lang.String _orderBy;

    /**
     * Field _databaseColumns.
     */
    private DatabaseColumns _databaseColumns;

    /**
     * Field _joinTableList.
     */
    private java.util.List<JoinTable> _joinTableList;

    /**
     * Field _virtualJoinTableList.
     */
    private java.util.List<VirtualJoinTable> _virtualJoinTableList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DBTable() {
        // Both lists start empty, never null, so counts, enumerations and array getters work
        // before anything is added or unmarshalled.
        super();
        this._joinTableList = new java.util.ArrayList<JoinTable>();
        this._virtualJoinTableList = new java.util.ArrayList<VirtualJoinTable>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vJoinTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addJoinTable(
            final JoinTable vJoinTable)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. This form never raises the declared IndexOutOfBoundsException, and
        // it accepts null entries because ArrayList does.
        this._joinTableList.add(vJoinTable);
    }

    /**
     * 
     * 
     * @param index
     * @param vJoinTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addJoinTable(
            final int index,
            final JoinTable vJoinTable)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts at the index and shifts later entries right. The index may range from 0 up to
        // the current size, where it appends. For example, on a list of 2 entries, index 2 appends
        // and index 3 makes ArrayList throw IndexOutOfBoundsException.
        this._joinTableList.add(index, vJoinTable);
    }

    /**
     * 
     * 
     * @param vVirtualJoinTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addVirtualJoinTable(
            final VirtualJoinTable vVirtualJoinTable)
    throws java.lang.IndexOutOfBoundsException {
        // Appends to the virtual join list, which is kept apart from the join list, so the counts
        // and indices of one list say nothing about the other.
        this._virtualJoinTableList.add(vVirtualJoinTable);
    }

    /**
     * 
     * 
     * @param index
     * @param vVirtualJoinTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addVirtualJoinTable(
            final int index,
            final VirtualJoinTable vVirtualJoinTable)
    throws java.lang.IndexOutOfBoundsException {
        // The index range is the same as for the indexed addJoinTable: from 0 up to the current
        // size of the virtual list.
        this._virtualJoinTableList.add(index, vVirtualJoinTable);
    }

    /**
     */
    public void clearJoinTable(
    ) {
        // Empties the existing list instance instead of replacing it, so the field stays non-null.
        this._joinTableList.clear();
    }

    /**
     */
    public void clearVirtualJoinTable(
    ) {
        // Empties the virtual list in place, as clearJoinTable does for the join list.
        this._virtualJoinTableList.clear();
    }

    /**
     * Method enumerateJoinTable.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends JoinTable> enumerateJoinTable(
    ) {
        // The enumeration walks the live list through its iterator. Adding or removing entries
        // while it is in use can fail with ConcurrentModificationException.
        return java.util.Collections.enumeration(this._joinTableList);
    }

    /**
     * Method enumerateVirtualJoinTable.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends VirtualJoinTable> enumerateVirtualJoinTable(
    ) {
        // A live view over the virtual list, with the same rule against changing the list while
        // enumerating.
        return java.util.Collections.enumeration(this._virtualJoinTableList);
    }

    /**
     * Returns the value of field 'aliasTableName'.
     * 
     * @return the value of field 'AliasTableName'.
     */
    public java.lang.String getAliasTableName(
    ) {
        return this._aliasTableName;
    }

    /**
     * Returns the value of field 'boundClass'.
     * 
     * @return the value of field 'BoundClass'.
     */
    public java.lang.String getBoundClass(
    ) {
        return this._boundClass;
    }

    /**
     * Returns the value of field 'databaseColumns'.
     * 
     * @return the value of field 'DatabaseColumns'.
     */
    public DatabaseColumns getDatabaseColumns(
    ) {
        // Returns the held DatabaseColumns object itself; it is null until set or unmarshalled.
        return this._databaseColumns;
    }

    /**
     * Method getJoinTable.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the JoinTable at the given index
     */
    public JoinTable getJoinTable(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._joinTableList.size()) {
            // The explicit check produces a message that names the method and the valid range. On
            // an empty list the range reads [0..-1], so index 0 throws with that text.
            throw new IndexOutOfBoundsException("getJoinTable: Index value '" + index + "' not in range [0.." + (this._joinTableList.size() - 1) + "]");
        }

        return (JoinTable) _joinTableList.get(index);
    }

    /**
     * Method getJoinTable.Returns the contents of the collection in an
     * Array.  
     * 
     * @return this collection as an Array
     */
    public JoinTable[] getJoinTable(
    ) {
        // The zero-length array only supplies the element type. toArray fills a new array of the
        // right size, so changes to the returned array do not touch the list.
        JoinTable[] array = new JoinTable[0];
        return (JoinTable[]) this._joinTableList.toArray(array);
    }

    /**
     * Method getJoinTableCount.
     * 
     * @return the size of this collection
     */
    public int getJoinTableCount(
    ) {
        // Counts only join tables; virtual join tables are counted separately.
        return this._joinTableList.size();
    }

    /**
     * Returns the value of field 'objectTypeMsgID'.
     * 
     * @return the value of field 'ObjectTypeMsgID'.
     */
    public java.lang.String getObjectTypeMsgID(
    ) {
        return this._objectTypeMsgID;
    }

    /**
     * Returns the value of field 'orderBy'.
     * 
     * @return the value of field 'OrderBy'.
     */
    public java.lang.String getOrderBy(
    ) {
        return this._orderBy;
    }

    /**
     * Returns the value of field 'tableName'.
     * 
     * @return the value of field 'TableName'.
     */
    public java.lang.String getTableName(
    ) {
        return this._tableName;
    }

    /**
     * Returns the value of field 'udaTableName'.
     * 
     * @return the value of field 'UdaTableName'.
     */
    public java.lang.String getUdaTableName(
    ) {
        return this._udaTableName;
    }

    /**
     * Method getVirtualJoinTable.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the VirtualJoinTable at the given index
     */
    public VirtualJoinTable getVirtualJoinTable(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._virtualJoinTableList.size()) {
            // Same bounds check and message format as getJoinTable, applied to the virtual list.
            throw new IndexOutOfBoundsException("getVirtualJoinTable: Index value '" + index + "' not in range [0.." + (this._virtualJoinTableList.size() - 1) + "]");
        }

        return (VirtualJoinTable) _virtualJoinTableList.get(index);
    }

    /**
     * Method getVirtualJoinTable.Returns the contents of the collection in an
     * Array.  
     * 
     * @return this collection as an Array
     */
    public VirtualJoinTable[] getVirtualJoinTable(
    ) {
        // Copies the virtual list into a new array, as the array form of getJoinTable does.
        VirtualJoinTable[] array = new VirtualJoinTable[0];
        return (VirtualJoinTable[]) this._virtualJoinTableList.toArray(array);
    }

    /**
     * Method getVirtualJoinTableCount.
     * 
     * @return the size of this collection
     */
    public int getVirtualJoinTableCount(
    ) {
        // Size of the virtual list alone, used as the upper bound for its indexed get and set.
        return this._virtualJoinTableList.size();
    }

    /**
     * Returns the value of field 'whereCondition'.
     * 
     * @return the value of field 'WhereCondition'.
     */
    public java.lang.String getWhereCondition(
    ) {
        return this._whereCondition;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Only ValidationException is turned into false; any other exception thrown during
        // validation still propagates.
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
        // Castor's static Marshaller writes the object as XML to the writer. Failures are not
        // caught and reach the caller as the declared exceptions.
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
        // Same as the Writer form, but the object is emitted as SAX events to the handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeJoinTable.
     * 
     * @param vJoinTable
     * @return true if the object was removed from the collection.
     */
    public boolean removeJoinTable(
            final JoinTable vJoinTable) {
        // Removes the first entry equal to the argument by equals. When nothing matches, it
        // returns false and the list is unchanged.
        boolean removed = _joinTableList.remove(vJoinTable);
        return removed;
    }

    /**
     * Method removeVirtualJoinTable.
     * 
     * @param vVirtualJoinTable
     * @return true if the object was removed from the collection.
     */
    public boolean removeVirtualJoinTable(
            final VirtualJoinTable vVirtualJoinTable) {
        // Removes the first equal entry from the virtual list only and reports whether one was
        // found.
        boolean removed = _virtualJoinTableList.remove(vVirtualJoinTable);
        return removed;
    }

    /**
     * Sets the value of field 'aliasTableName'.
     * 
     * @param aliasTableName the value of field 'aliasTableName'.
     */
    public void setAliasTableName(
            final java.lang.String aliasTableName) {
        // Like all scalar setters here, it stores the value as given; schema constraints are
        // checked only by validate.
        this._aliasTableName = aliasTableName;
    }

    /**
     * Sets the value of field 'boundClass'.
     * 
     * @param boundClass the value of field 'boundClass'.
     */
    public void setBoundClass(
            final java.lang.String boundClass) {
        this._boundClass = boundClass;
    }

    /**
     * Sets the value of field 'databaseColumns'.
     * 
     * @param databaseColumns the value of field 'databaseColumns'.
     */
    public void setDatabaseColumns(
            final DatabaseColumns databaseColumns) {
        // Keeps a reference to the given object, so later changes made to it are seen through this
        // table.
        this._databaseColumns = databaseColumns;
    }

    /**
     * 
     * 
     * @param index
     * @param vJoinTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setJoinTable(
            final int index,
            final JoinTable vJoinTable)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._joinTableList.size()) {
            // Replacing needs an existing entry, so, unlike the indexed add, the index must be
            // below the size. On a list of 2 entries, index 2 throws here.
            throw new IndexOutOfBoundsException("setJoinTable: Index value '" + index + "' not in range [0.." + (this._joinTableList.size() - 1) + "]");
        }

        // Overwrites the entry in place; the list size stays the same.
        this._joinTableList.set(index, vJoinTable);
    }

    /**
     * 
     * 
     * @param vJoinTableArray
     */
    public void setJoinTable(
            final JoinTable[] vJoinTableArray) {
        //-- copy array
        _joinTableList.clear();

        // The list is cleared first, so the array replaces all earlier entries. A null array
        // throws NullPointerException only after the clear, which leaves the list empty.
        for (int i = 0; i < vJoinTableArray.length; i++) {
                // Entries are copied one by one, so later changes to the array do not reach the
                // list.
                this._joinTableList.add(vJoinTableArray[i]);
        }
    }

    /**
     * Sets the value of field 'objectTypeMsgID'.
     * 
     * @param objectTypeMsgID the value of field 'objectTypeMsgID'.
     */
    public void setObjectTypeMsgID(
            final java.lang.String objectTypeMsgID) {
        this._objectTypeMsgID = objectTypeMsgID;
    }

    /**
     * Sets the value of field 'orderBy'.
     * 
     * @param orderBy the value of field 'orderBy'.
     */
    public void setOrderBy(
            final java.lang.String orderBy) {
        this._orderBy = orderBy;
    }

    /**
     * Sets the value of field 'tableName'.
     * 
     * @param tableName the value of field 'tableName'.
     */
    public void setTableName(
            final java.lang.String tableName) {
        this._tableName = tableName;
    }

    /**
     * Sets the value of field 'udaTableName'.
     * 
     * @param udaTableName the value of field 'udaTableName'.
     */
    public void setUdaTableName(
            final java.lang.String udaTableName) {
        this._udaTableName = udaTableName;
    }

    /**
     * 
     * 
     * @param index
     * @param vVirtualJoinTable
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setVirtualJoinTable(
            final int index,
            final VirtualJoinTable vVirtualJoinTable)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._virtualJoinTableList.size()) {
            // Same bounds rule as setJoinTable: the index must refer to an existing entry of the
            // virtual list.
            throw new IndexOutOfBoundsException("setVirtualJoinTable: Index value '" + index + "' not in range [0.." + (this._virtualJoinTableList.size() - 1) + "]");
        }

        // Overwrites the entry in place without changing the size of the virtual list.
        this._virtualJoinTableList.set(index, vVirtualJoinTable);
    }

    /**
     * 
     * 
     * @param vVirtualJoinTableArray
     */
    public void setVirtualJoinTable(
            final VirtualJoinTable[] vVirtualJoinTableArray) {
        //-- copy array
        _virtualJoinTableList.clear();

        // The virtual list was cleared before this loop, so the array replaces its entries, and a
        // null array leaves it empty.
        for (int i = 0; i < vVirtualJoinTableArray.length; i++) {
                // Copies references from the array one at a time; the array itself is not kept.
                this._virtualJoinTableList.add(vVirtualJoinTableArray[i]);
        }
    }

    /**
     * Sets the value of field 'whereCondition'.
     * 
     * @param whereCondition the value of field 'whereCondition'.
     */
    public void setWhereCondition(
            final java.lang.String whereCondition) {
        // The condition text is stored unchanged as given.
        this._whereCondition = whereCondition;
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
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.DBTable
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Declared to return Object although the cast makes the value a DBTable, so callers have
        // to cast the result again.
        return (DBTable) org.exolab.castor.xml.Unmarshaller.unmarshal(DBTable.class, reader);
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
        // A new Validator is created on each call. It reports a failed constraint by throwing
        // ValidationException, which is what isValid catches.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
