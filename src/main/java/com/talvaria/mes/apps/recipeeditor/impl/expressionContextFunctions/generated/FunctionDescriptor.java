/*
 * Carries one function's name, class name, property path, group id and an optional sort index, and
 * moves them to and from XML through Castor. ExpressionContextFunctions keeps instances of this
 * class in its list. The string fields stay null until set, and the setters accept any value, null
 * included. Because an int cannot be null, the sort index pairs with a flag, so callers should
 * check hasSortIndex before trusting getSortIndex.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expressionContextFunctions.generated;

/**
 * Class FunctionDescriptor.
 * 
 */
@SuppressWarnings("all")
public class FunctionDescriptor implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _functionName.
     */
    private java.lang.String _functionName;

    /**
     * Field _className.
     */
    private java.lang.String _className;

    /**
     * Field _propertyPath.
     */
    private java.lang.String _propertyPath;

    /**
     * Field _groupId.
     */
    private java.lang.String _groupId;

    /**
     * Field _sortIndex.
     */
    private int _sortIndex;

    /**
     * keeps track of state for field: _sortIndex
     */
    private boolean _has_sortIndex;


      //----------------/
     //- Constructors -/
    //----------------/

    public FunctionDescriptor() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     */
    public void deleteSortIndex(
    ) {
        // Only the flag is cleared; _sortIndex keeps its old value. After setSortIndex(5) and
        // deleteSortIndex(), hasSortIndex is false, yet getSortIndex still returns 5.
        this._has_sortIndex= false;
    }

    /**
     * Returns the value of field 'className'.
     * 
     * @return the value of field 'ClassName'.
     */
    public java.lang.String getClassName(
    ) {
        return this._className;
    }

    /**
     * Returns the value of field 'functionName'.
     * 
     * @return the value of field 'FunctionName'.
     */
    public java.lang.String getFunctionName(
    ) {
        return this._functionName;
    }

    /**
     * Returns the value of field 'groupId'.
     * 
     * @return the value of field 'GroupId'.
     */
    public java.lang.String getGroupId(
    ) {
        return this._groupId;
    }

    /**
     * Returns the value of field 'propertyPath'.
     * 
     * @return the value of field 'PropertyPath'.
     */
    public java.lang.String getPropertyPath(
    ) {
        return this._propertyPath;
    }

    /**
     * Returns the value of field 'sortIndex'.
     * 
     * @return the value of field 'SortIndex'.
     */
    public int getSortIndex(
    ) {
        // Returns the stored value whatever the flag says: 0 on a fresh instance, or the last
        // value set even after deleteSortIndex.
        return this._sortIndex;
    }

    /**
     * Method hasSortIndex.
     * 
     * @return true if at least one SortIndex has been added
     */
    public boolean hasSortIndex(
    ) {
        // True exactly when setSortIndex has been called since creation or since the last
        // deleteSortIndex; no count of values is kept.
        return this._has_sortIndex;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Only ValidationException becomes false; other exceptions from validate reach the
            // caller.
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
        // The static Castor Marshaller writes this descriptor as XML; failures arrive as
        // MarshalException or ValidationException.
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
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'className'.
     * 
     * @param className the value of field 'className'.
     */
    public void setClassName(
            final java.lang.String className) {
        // Stores the value as given, null included; no check is made here.
        this._className = className;
    }

    /**
     * Sets the value of field 'functionName'.
     * 
     * @param functionName the value of field 'functionName'.
     */
    public void setFunctionName(
            final java.lang.String functionName) {
        this._functionName = functionName;
    }

    /**
     * Sets the value of field 'groupId'.
     * 
     * @param groupId the value of field 'groupId'.
     */
    public void setGroupId(
            final java.lang.String groupId) {
        this._groupId = groupId;
    }

    /**
     * Sets the value of field 'propertyPath'.
     * 
     * @param propertyPath the value of field 'propertyPath'.
     */
    public void setPropertyPath(
            final java.lang.String propertyPath) {
        this._propertyPath = propertyPath;
    }

    /**
     * Sets the value of field 'sortIndex'.
     * 
     * @param sortIndex the value of field 'sortIndex'.
     */
    public void setSortIndex(
            final int sortIndex) {
        // The value and the flag are set together, so hasSortIndex turns true even when the value
        // is 0.
        this._sortIndex = sortIndex;
        this._has_sortIndex = true;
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
     * com.talvaria.mes.apps.recipeeditor.impl.expressionContextFunctions.generated.FunctionDescriptor
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The declared return type is Object despite the cast, so callers cast the result
        // themselves.
        return (FunctionDescriptor) org.exolab.castor.xml.Unmarshaller.unmarshal(FunctionDescriptor.class, reader);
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
        // A fresh Validator checks this instance and throws ValidationException on failure.
        validator.validate(this);
    }

}
