package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class DBColumn.
 */
@SuppressWarnings("all")
public class DBColumn implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _propertyName
     */
    private java.lang.String _propertyName;

    /**
     * Field _columnName
     */
    private java.lang.String _columnName;

    /**
     * Field _identifier
     */
    private java.lang.String _identifier;

    /**
     * Field _isKey
     */
    private boolean _isKey;

    /**
     * keeps track of state for field: _isKey
     */
    private boolean _has_isKey;

    /**
     * Field _isState
     */
    private boolean _isState;

    /**
     * keeps track of state for field: _isState
     */
    private boolean _has_isState;

    /**
     * Field _stateJoinColumnName
     */
    private java.lang.String _stateJoinColumnName;

    /**
     * Field _fsmRelationShip
     */
    private java.lang.String _fsmRelationShip;

    /**
     * Field _titleMsgID
     */
    private java.lang.String _titleMsgID;

    /**
     * Field _titleMsgPack
     */
    private java.lang.String _titleMsgPack;

    /**
     * Field _isCalculation
     */
    private boolean _isCalculation;

    /**
     * keeps track of state for field: _isCalculation
     */
    private boolean _has_isCalculation;

    /**
     * Field _forceDataType
     */
    private short _forceDataType;

    /**
     * keeps track of state for field: _forceDataType
     */
    private boolean _has_forceDataType;

    /**
     * Field _isMsgID
     */
    private boolean _isMsgID;

    /**
     * keeps track of state for field: _isMsgID
     */
    private boolean _has_isMsgID;

    /**
     * Field _messagePack
     */
    private java.lang.String _messagePack;

    /**
     * Field _isMsgPack
     */
    private boolean _isMsgPack;

    /**
     * keeps track of state for field: _isMsgPack
     */
    private boolean _has_isMsgPack;

    /**
     * Field _isHidden
     */
    private boolean _isHidden;

    /**
     * keeps track of state for field: _isHidden
     */
    private boolean _has_isHidden;


      //----------------/
     //- Constructors -/
    //----------------/

    public DBColumn() {
        // Every field starts unset: strings are null, booleans false and the short 0, and every
        // _has_ flag is false.
        super();
    } //-- DBColumn()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     */
    public void deleteForceDataType(
    ) {
        // Only the presence flag is cleared. _forceDataType keeps its last value, so
        // getForceDataType still returns it while hasForceDataType reports false.
        this._has_forceDataType= false;
    } //-- void deleteForceDataType() 

    /**
     */
    public void deleteIsCalculation(
    ) {
        // As with deleteForceDataType, the stored value is kept and only hasIsCalculation turns
        // false.
        this._has_isCalculation= false;
    } //-- void deleteIsCalculation() 

    /**
     */
    public void deleteIsHidden(
    ) {
        // The stored value is kept, and only hasIsHidden turns false.
        this._has_isHidden= false;
    } //-- void deleteIsHidden() 

    /**
     */
    public void deleteIsKey(
    ) {
        // The stored value is kept, and only hasIsKey turns false.
        this._has_isKey= false;
    } //-- void deleteIsKey() 

    /**
     */
    public void deleteIsMsgID(
    ) {
        // The stored value is kept, and only hasIsMsgID turns false.
        this._has_isMsgID= false;
    } //-- void deleteIsMsgID() 

    /**
     */
    public void deleteIsMsgPack(
    ) {
        // The stored value is kept, and only hasIsMsgPack turns false.
        this._has_isMsgPack= false;
    } //-- void deleteIsMsgPack() 

    /**
     */
    public void deleteIsState(
    ) {
        // The stored value is kept, and only hasIsState turns false.
        this._has_isState= false;
    } //-- void deleteIsState() 

    /**
     * Returns the value of field 'columnName'.
     * 
     * @return the value of field 'ColumnName'.
     */
    public java.lang.String getColumnName(
    ) {
        // String fields have no presence flag, so null is the only sign that a value is unset.
        return this._columnName;
    } //-- java.lang.String getColumnName() 

    /**
     * Returns the value of field 'forceDataType'.
     * 
     * @return the value of field 'ForceDataType'.
     */
    public short getForceDataType(
    ) {
        // This returns 0 both when never set and when set to 0. Use hasForceDataType to tell the
        // two apart.
        return this._forceDataType;
    } //-- short getForceDataType() 

    /**
     * Returns the value of field 'fsmRelationShip'.
     * 
     * @return the value of field 'FsmRelationShip'.
     */
    public java.lang.String getFsmRelationShip(
    ) {
        return this._fsmRelationShip;
    } //-- java.lang.String getFsmRelationShip() 

    /**
     * Returns the value of field 'identifier'.
     * 
     * @return the value of field 'Identifier'.
     */
    public java.lang.String getIdentifier(
    ) {
        return this._identifier;
    } //-- java.lang.String getIdentifier() 

    /**
     * Returns the value of field 'isCalculation'.
     * 
     * @return the value of field 'IsCalculation'.
     */
    public boolean getIsCalculation(
    ) {
        // This returns false both when unset and when set to false. Use hasIsCalculation to tell
        // the two apart.
        return this._isCalculation;
    } //-- boolean getIsCalculation() 

    /**
     * Returns the value of field 'isHidden'.
     * 
     * @return the value of field 'IsHidden'.
     */
    public boolean getIsHidden(
    ) {
        // This returns false both when unset and when set to false. Use hasIsHidden to tell the
        // two apart.
        return this._isHidden;
    } //-- boolean getIsHidden() 

    /**
     * Returns the value of field 'isKey'.
     * 
     * @return the value of field 'IsKey'.
     */
    public boolean getIsKey(
    ) {
        // This returns false both when unset and when set to false. Use hasIsKey to tell the two
        // apart.
        return this._isKey;
    } //-- boolean getIsKey() 

    /**
     * Returns the value of field 'isMsgID'.
     * 
     * @return the value of field 'IsMsgID'.
     */
    public boolean getIsMsgID(
    ) {
        // This returns false both when unset and when set to false. Use hasIsMsgID to tell the two
        // apart.
        return this._isMsgID;
    } //-- boolean getIsMsgID() 

    /**
     * Returns the value of field 'isMsgPack'.
     * 
     * @return the value of field 'IsMsgPack'.
     */
    public boolean getIsMsgPack(
    ) {
        // This returns false both when unset and when set to false. Use hasIsMsgPack to tell the
        // two apart.
        return this._isMsgPack;
    } //-- boolean getIsMsgPack() 

    /**
     * Returns the value of field 'isState'.
     * 
     * @return the value of field 'IsState'.
     */
    public boolean getIsState(
    ) {
        // This returns false both when unset and when set to false. Use hasIsState to tell the two
        // apart.
        return this._isState;
    } //-- boolean getIsState() 

    /**
     * Returns the value of field 'messagePack'.
     * 
     * @return the value of field 'MessagePack'.
     */
    public java.lang.String getMessagePack(
    ) {
        return this._messagePack;
    } //-- java.lang.String getMessagePack() 

    /**
     * Returns the value of field 'propertyName'.
     * 
     * @return the value of field 'PropertyName'.
     */
    public java.lang.String getPropertyName(
    ) {
        return this._propertyName;
    } //-- java.lang.String getPropertyName() 

    /**
     * Returns the value of field 'stateJoinColumnName'.
     * 
     * @return the value of field 'StateJoinColumnName'.
     */
    public java.lang.String getStateJoinColumnName(
    ) {
        return this._stateJoinColumnName;
    } //-- java.lang.String getStateJoinColumnName() 

    /**
     * Returns the value of field 'titleMsgID'.
     * 
     * @return the value of field 'TitleMsgID'.
     */
    public java.lang.String getTitleMsgID(
    ) {
        return this._titleMsgID;
    } //-- java.lang.String getTitleMsgID() 

    /**
     * Returns the value of field 'titleMsgPack'.
     * 
     * @return the value of field 'TitleMsgPack'.
     */
    public java.lang.String getTitleMsgPack(
    ) {
        return this._titleMsgPack;
    } //-- java.lang.String getTitleMsgPack() 

    /**
     * Method hasForceDataType.
     * 
     * @return true if at least one ForceDataType has been added
     */
    public boolean hasForceDataType(
    ) {
        // This is one flag, not a count. It is true after any setForceDataType and false after
        // deleteForceDataType.
        return this._has_forceDataType;
    } //-- boolean hasForceDataType() 

    /**
     * Method hasIsCalculation.
     * 
     * @return true if at least one IsCalculation has been added
     */
    public boolean hasIsCalculation(
    ) {
        return this._has_isCalculation;
    } //-- boolean hasIsCalculation() 

    /**
     * Method hasIsHidden.
     * 
     * @return true if at least one IsHidden has been added
     */
    public boolean hasIsHidden(
    ) {
        return this._has_isHidden;
    } //-- boolean hasIsHidden() 

    /**
     * Method hasIsKey.
     * 
     * @return true if at least one IsKey has been added
     */
    public boolean hasIsKey(
    ) {
        return this._has_isKey;
    } //-- boolean hasIsKey() 

    /**
     * Method hasIsMsgID.
     * 
     * @return true if at least one IsMsgID has been added
     */
    public boolean hasIsMsgID(
    ) {
        return this._has_isMsgID;
    } //-- boolean hasIsMsgID() 

    /**
     * Method hasIsMsgPack.
     * 
     * @return true if at least one IsMsgPack has been added
     */
    public boolean hasIsMsgPack(
    ) {
        return this._has_isMsgPack;
    } //-- boolean hasIsMsgPack() 

    /**
     * Method hasIsState.
     * 
     * @return true if at least one IsState has been added
     */
    public boolean hasIsState(
    ) {
        return this._has_isState;
    } //-- boolean hasIsState() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Only ValidationException is turned into false. Any other exception thrown by validate
        // reaches the caller.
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
        // This writes the object as XML through Castor's static Marshaller. Its checked exceptions
        // are passed on unchanged.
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
        // This is the same as the Writer form, but it sends SAX events to the handler instead of
        // writing text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'columnName'.
     * 
     * @param columnName the value of field 'columnName'.
     */
    public void setColumnName(
            final java.lang.String columnName) {
        this._columnName = columnName;
    } //-- void setColumnName(java.lang.String) 

    /**
     * Sets the value of field 'forceDataType'.
     * 
     * @param forceDataType the value of field 'forceDataType'.
     */
    public void setForceDataType(
            final short forceDataType) {
        this._forceDataType = forceDataType;
        // The value is marked present even when it is 0, so hasForceDataType becomes true for any
        // call.
        this._has_forceDataType = true;
    } //-- void setForceDataType(short) 

    /**
     * Sets the value of field 'fsmRelationShip'.
     * 
     * @param fsmRelationShip the value of field 'fsmRelationShip'.
     */
    public void setFsmRelationShip(
            final java.lang.String fsmRelationShip) {
        this._fsmRelationShip = fsmRelationShip;
    } //-- void setFsmRelationShip(java.lang.String) 

    /**
     * Sets the value of field 'identifier'.
     * 
     * @param identifier the value of field 'identifier'.
     */
    public void setIdentifier(
            final java.lang.String identifier) {
        this._identifier = identifier;
    } //-- void setIdentifier(java.lang.String) 

    /**
     * Sets the value of field 'isCalculation'.
     * 
     * @param isCalculation the value of field 'isCalculation'.
     */
    public void setIsCalculation(
            final boolean isCalculation) {
        this._isCalculation = isCalculation;
        // The value is marked present even when it is false, so hasIsCalculation becomes true for
        // any call.
        this._has_isCalculation = true;
    } //-- void setIsCalculation(boolean) 

    /**
     * Sets the value of field 'isHidden'.
     * 
     * @param isHidden the value of field 'isHidden'.
     */
    public void setIsHidden(
            final boolean isHidden) {
        this._isHidden = isHidden;
        // The value is marked present even when it is false, so hasIsHidden becomes true for any
        // call.
        this._has_isHidden = true;
    } //-- void setIsHidden(boolean) 

    /**
     * Sets the value of field 'isKey'.
     * 
     * @param isKey the value of field 'isKey'.
     */
    public void setIsKey(
            final boolean isKey) {
        this._isKey = isKey;
        // The value is marked present even when it is false, so hasIsKey becomes true for any
        // call.
        this._has_isKey = true;
    } //-- void setIsKey(boolean) 

    /**
     * Sets the value of field 'isMsgID'.
     * 
     * @param isMsgID the value of field 'isMsgID'.
     */
    public void setIsMsgID(
            final boolean isMsgID) {
        this._isMsgID = isMsgID;
        // The value is marked present even when it is false, so hasIsMsgID becomes true for any
        // call.
        this._has_isMsgID = true;
    } //-- void setIsMsgID(boolean) 

    /**
     * Sets the value of field 'isMsgPack'.
     * 
     * @param isMsgPack the value of field 'isMsgPack'.
     */
    public void setIsMsgPack(
            final boolean isMsgPack) {
        this._isMsgPack = isMsgPack;
        // The value is marked present even when it is false, so hasIsMsgPack becomes true for any
        // call.
        this._has_isMsgPack = true;
    } //-- void setIsMsgPack(boolean) 

    /**
     * Sets the value of field 'isState'.
     * 
     * @param isState the value of field 'isState'.
     */
    public void setIsState(
            final boolean isState) {
        this._isState = isState;
        // The value is marked present even when it is false, so hasIsState becomes true for any
        // call.
        this._has_isState = true;
    } //-- void setIsState(boolean) 

    /**
     * Sets the value of field 'messagePack'.
     * 
     * @param messagePack the value of field 'messagePack'.
     */
    public void setMessagePack(
            final java.lang.String messagePack) {
        this._messagePack = messagePack;
    } //-- void setMessagePack(java.lang.String) 

    /**
     * Sets the value of field 'propertyName'.
     * 
     * @param propertyName the value of field 'propertyName'.
     */
    public void setPropertyName(
            final java.lang.String propertyName) {
        this._propertyName = propertyName;
    } //-- void setPropertyName(java.lang.String) 

    /**
     * Sets the value of field 'stateJoinColumnName'.
     * 
     * @param stateJoinColumnName the value of field
     * 'stateJoinColumnName'.
     */
    public void setStateJoinColumnName(
            final java.lang.String stateJoinColumnName) {
        this._stateJoinColumnName = stateJoinColumnName;
    } //-- void setStateJoinColumnName(java.lang.String) 

    /**
     * Sets the value of field 'titleMsgID'.
     * 
     * @param titleMsgID the value of field 'titleMsgID'.
     */
    public void setTitleMsgID(
            final java.lang.String titleMsgID) {
        this._titleMsgID = titleMsgID;
    } //-- void setTitleMsgID(java.lang.String) 

    /**
     * Sets the value of field 'titleMsgPack'.
     * 
     * @param titleMsgPack the value of field 'titleMsgPack'.
     */
    public void setTitleMsgPack(
            final java.lang.String titleMsgPack) {
        this._titleMsgPack = titleMsgPack;
    } //-- void setTitleMsgPack(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled DBColumn
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The declared return type is Object, but the cast makes sure it is a DBColumn, so callers
        // must cast the result back.
        return (DBColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(DBColumn.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // Each call uses a new Validator, so no state is kept between validations.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
