/*
 * Holds the settings of one join entry (table name, alias table name, alias suffix, uda table
 * name, bound class and join condition as strings) plus an isInnerJoin flag, an optional
 * DatabaseColumns holder and a list of further JoinTable entries, so instances nest into a tree.
 * The flag is paired with _has_isInnerJoin, so a false that was set can be told apart from one
 * never set. The string fields and the DatabaseColumns holder have no such pair and simply start
 * null. The nested list follows the same add, get, set, remove and clear pattern as the other list
 * holders. Castor marshal, unmarshal and validate convert the object to and from XML and check it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class JoinTable.
 * 
 */
@SuppressWarnings("all")
public class JoinTable implements java.io.Serializable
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
     * Field _aliasSuffix.
     */
    private java.lang.String _aliasSuffix;

    /**
     * Field _udaTableName.
     */
    private java.lang.String _udaTableName;

    /**
     * Field _boundClass.
     */
    private java.lang.String _boundClass;

    /**
     * Field _joinCondition.
     */
    private java.lang.String _joinCondition;

    /**
     * Field _isInnerJoin.
     */
    private boolean _isInnerJoin;

    /**
     * keeps track of state for field: _isInnerJoin
     */
    private boolean _has_isInnerJoin;

    /**
     * Field _databaseColumns.
     */
    private DatabaseColumns _databaseColumns;

    /**
     * Field _joinTableList.
     */
    private java.util.List<JoinTable> _joinTableList;


      //----------------/
     //- Constructors -/
    //----------------/

    public JoinTable() {
        super();
        // Only the nested list is made here; the string fields and _databaseColumns stay null, and
        // both _isInnerJoin and _has_isInnerJoin start false.
        this._joinTableList = new java.util.ArrayList<JoinTable>();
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
        // Adds a child one level below this entry, at the end of its list; null and duplicate
        // children are accepted as given.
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
        // Inserts a child before the one now at index; from 0 to the count inclusive is allowed,
        // so with two children index 2 appends and index 3 throws IndexOutOfBoundsException.
        this._joinTableList.add(index, vJoinTable);
    }

    /**
     */
    public void clearJoinTable(
    ) {
        // Drops only the direct children from this entry's list; the child objects themselves are
        // not changed.
        this._joinTableList.clear();
    }

    /**
     */
    public void deleteIsInnerJoin(
    ) {
        // Resets only the has-flag; _isInnerJoin keeps its last value, so after
        // setIsInnerJoin(true) then deleteIsInnerJoin(), hasIsInnerJoin() is false while
        // getIsInnerJoin() still returns true.
        this._has_isInnerJoin= false;
    }

    /**
     * Method enumerateJoinTable.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends JoinTable> enumerateJoinTable(
    ) {
        // Enumerates only the direct children, walking the live list, so changing the list
        // mid-walk makes the next nextElement call throw ConcurrentModificationException.
        return java.util.Collections.enumeration(this._joinTableList);
    }

    /**
     * Returns the value of field 'aliasSuffix'.
     * 
     * @return the value of field 'AliasSuffix'.
     */
    public java.lang.String getAliasSuffix(
    ) {
        return this._aliasSuffix;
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
        // Returns the stored holder itself, and null until setDatabaseColumns is called; columns
        // added through the returned object show up in this JoinTable.
        return this._databaseColumns;
    }

    /**
     * Returns the value of field 'isInnerJoin'.
     * 
     * @return the value of field 'IsInnerJoin'.
     */
    public boolean getIsInnerJoin(
    ) {
        // Returns false both when the flag was never set and when it was set to false; only
        // hasIsInnerJoin tells the two apart.
        return this._isInnerJoin;
    }

    /**
     * Returns the value of field 'joinCondition'.
     * 
     * @return the value of field 'JoinCondition'.
     */
    public java.lang.String getJoinCondition(
    ) {
        return this._joinCondition;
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
            // Checks against the direct children only; with three children the message shows
            // [0..2], and with none it shows [0..-1].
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
        JoinTable[] array = new JoinTable[0];
        // The zero-length argument makes toArray return a new array of the list's size, detached
        // from the list but holding the same child objects.
        return (JoinTable[]) this._joinTableList.toArray(array);
    }

    /**
     * Method getJoinTableCount.
     * 
     * @return the size of this collection
     */
    public int getJoinTableCount(
    ) {
        // Counts direct children only, not entries nested further down the tree.
        return this._joinTableList.size();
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
     * Method hasIsInnerJoin.
     * 
     * @return true if at least one IsInnerJoin has been added
     */
    public boolean hasIsInnerJoin(
    ) {
        // True from the first setIsInnerJoin call until deleteIsInnerJoin; the value passed does
        // not matter, so setIsInnerJoin(false) also makes this true.
        return this._has_isInnerJoin;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any ValidationException yields false; other runtime exceptions from the check
            // propagate.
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
        // Castor writes this object as XML onto out; failures come back as MarshalException or
        // ValidationException.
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
        // Same conversion as the Writer overload, with the XML sent as SAX events to handler.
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
        // Removes the first direct child equal to vJoinTable by its equals method; deeper levels
        // of the tree are not searched, and false means nothing changed.
        boolean removed = _joinTableList.remove(vJoinTable);
        return removed;
    }

    /**
     * Sets the value of field 'aliasSuffix'.
     * 
     * @param aliasSuffix the value of field 'aliasSuffix'.
     */
    public void setAliasSuffix(
            final java.lang.String aliasSuffix) {
        this._aliasSuffix = aliasSuffix;
    }

    /**
     * Sets the value of field 'aliasTableName'.
     * 
     * @param aliasTableName the value of field 'aliasTableName'.
     */
    public void setAliasTableName(
            final java.lang.String aliasTableName) {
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
        // Keeps the reference given, not a copy, so later changes to that holder are seen here;
        // passing null removes the holder.
        this._databaseColumns = databaseColumns;
    }

    /**
     * Sets the value of field 'isInnerJoin'.
     * 
     * @param isInnerJoin the value of field 'isInnerJoin'.
     */
    public void setIsInnerJoin(
            final boolean isInnerJoin) {
        // The value and the has-flag are always set together; without the flag line,
        // hasIsInnerJoin could not report that a value was supplied.
        this._isInnerJoin = isInnerJoin;
        this._has_isInnerJoin = true;
    }

    /**
     * Sets the value of field 'joinCondition'.
     * 
     * @param joinCondition the value of field 'joinCondition'.
     */
    public void setJoinCondition(
            final java.lang.String joinCondition) {
        // Stored as given; null or empty text is accepted and the condition is not checked here.
        this._joinCondition = joinCondition;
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
            // Only existing slots can be replaced, so an index equal to the count is refused here
            // although addJoinTable(int, JoinTable) accepts it.
            throw new IndexOutOfBoundsException("setJoinTable: Index value '" + index + "' not in range [0.." + (this._joinTableList.size() - 1) + "]");
        }

        // Replaces the child at index with vJoinTable; the count stays the same and the old child
        // leaves this list.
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

        // Children are cleared before copying, so the array's entries replace the old ones; a null
        // array throws NullPointerException here after the clear, leaving no children.
        for (int i = 0; i < vJoinTableArray.length; i++) {
                // Each reference is copied, so later changes to the array do not change the
                // children of this entry.
                this._joinTableList.add(vJoinTableArray[i]);
        }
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
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.JoinTable
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new JoinTable from the XML on reader; the declared return type is
        // Object, so callers cast it back.
        return (JoinTable) org.exolab.castor.xml.Unmarshaller.unmarshal(JoinTable.class, reader);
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
        // A fresh Validator per call reports an invalid object by throwing, which isValid turns
        // into false.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
