package com.talvaria.mes.services.s88equipment.ifc.tagverification.generated;

import com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types.ConstraintTypeType;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types.VerificationSchemeTypeType;

/**
 * Class VerificationSchemeType.
 */
public class VerificationSchemeType implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/

    /**
     * Field _verificationID.
     */
    private java.lang.String _verificationID;

    /**
     * Field _verificationType.
     */
    private VerificationSchemeTypeType _verificationType;

    /**
     * Field _comparisonType.
     */
    private ConstraintTypeType _comparisonType;

    /**
     * Field _comparisonValueList.
     */
    private java.util.ArrayList _comparisonValueList;

    /**
     * Field _tagPathPattern.
     */
    private java.lang.String _tagPathPattern;

    /**
     * Field _replacePattern.
     */
    private java.lang.String _replacePattern;

    /**
     * Field _messagePack.
     */
    private java.lang.String _messagePack;

    /**
     * Field _messageID.
     */
    private java.lang.String _messageID;

    // ----------------/
    // - Constructors -/
    // ----------------/

    /**
     * Constructor VerificationSchemeType.
     */
    public VerificationSchemeType() {
        // Holds one scheme's settings: verification ID and type, comparison type and values, tag
        // path and replace patterns, and message pack and ID.
        super();

        // Only the comparison value list is created up front. Every single-valued field stays null
        // until its setter is called.
        this._comparisonValueList = new java.util.ArrayList();
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method addComparisonValue.
     * 
     * @param vComparisonValue
     * @throws java.lang.IndexOutOfBoundsException if the internal array
     *         length has been exceeded.
     */
    public void addComparisonValue(final java.lang.String vComparisonValue)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null and duplicate strings are kept, because ArrayList accepts both.
        _comparisonValueList.add(vComparisonValue);
    }

    /**
     * Method addComparisonValue.
     * 
     * @param index
     * @param vComparisonValue
     * @throws java.lang.IndexOutOfBoundsException
     *         if the index given is outside the bounds of the collection
     */
    public void addComparisonValue(final int index, final java.lang.String vComparisonValue)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts later values one place right. ArrayList throws
        // IndexOutOfBoundsException for an index below zero or above the current size.
        _comparisonValueList.add(index, vComparisonValue);
    }

    /**
     * Method clearComparisonValue.
     */
    public void clearComparisonValue() {
        _comparisonValueList.clear();
    }

    /**
     * Method enumerateComparisonValue.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateComparisonValue() {
        // The enumeration reads the live list. Adding or removing values while enumerating makes
        // the iterator fail with ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_comparisonValueList.iterator());
    }

    /**
     * Returns the value of field 'comparisonType'.
     * 
     * @return ConstraintTypeType
     * @return the value of field 'comparisonType'.
     */
    public ConstraintTypeType getComparisonType() {
        // Null until setComparisonType is called; there is no default.
        return this._comparisonType;
    }

    /**
     * Method getComparisonValue.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     *         if the index given is outside the bounds of the collection
     * @return String
     */
    public java.lang.String getComparisonValue(final int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _comparisonValueList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (java.lang.String) _comparisonValueList.get(index);
    }

    /**
     * Method getComparisonValue.Returns the contents of the collection in an
     * Array. Note: Just in case the collection contents are changing in
     * another thread, we pass a 0-length Array of the correct type into the
     * API call. This way we <i>know</i> that the Array returned is of exactly
     * the correct length.
     * 
     * @return String
     */
    public java.lang.String[] getComparisonValue() {
        final java.lang.String[] array = new java.lang.String[0];
        // The zero-length array makes toArray allocate a new String[] of exactly the list size;
        // two values give an array of length 2. Changing the result does not touch the list.
        return (java.lang.String[]) this._comparisonValueList.toArray(array);
    }

    /**
     * Method getComparisonValueCount.
     * 
     * @return int
     */
    public int getComparisonValueCount() {
        return this._comparisonValueList.size();
    }

    /**
     * Returns the value of field 'messageID'.
     * 
     * @return String
     * @return the value of field 'messageID'.
     */
    public java.lang.String getMessageID() {
        return this._messageID;
    }

    /**
     * Returns the value of field 'messagePack'.
     * 
     * @return String
     * @return the value of field 'messagePack'.
     */
    public java.lang.String getMessagePack() {
        return this._messagePack;
    }

    /**
     * Returns the value of field 'replacePattern'.
     * 
     * @return String
     * @return the value of field 'replacePattern'.
     */
    public java.lang.String getReplacePattern() {
        return this._replacePattern;
    }

    /**
     * Returns the value of field 'tagPathPattern'.
     * 
     * @return String
     * @return the value of field 'tagPathPattern'.
     */
    public java.lang.String getTagPathPattern() {
        return this._tagPathPattern;
    }

    /**
     * Returns the value of field 'verificationID'.
     * 
     * @return String
     * @return the value of field 'verificationID'.
     */
    public java.lang.String getVerificationID() {
        return this._verificationID;
    }

    /**
     * Returns the value of field 'verificationType'.
     * 
     * @return VerificationSchemeTypeType
     * @return the value of field 'verificationType'.
     */
    public VerificationSchemeTypeType getVerificationType() {
        return this._verificationType;
    }

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid() {
        // Only ValidationException is turned into false; any other exception still propagates.
        try {
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any
     *         SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     */
    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException
     *         if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any
     *         SAXException is thrown during marshaling
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeComparisonValue.
     * 
     * @param vComparisonValue
     * @return boolean
     */
    public boolean removeComparisonValue(final java.lang.String vComparisonValue) {
        // Removes only the first value equal to the argument by String.equals. Returns false when
        // none matched.
        final boolean removed = _comparisonValueList.remove(vComparisonValue);
        return removed;
    }

    /**
     * Sets the value of field 'comparisonType'.
     * 
     * @param comparisonType the value of field 'comparisonType'.
     */
    public void setComparisonType(
            final ConstraintTypeType comparisonType) {
        // Setters store the given value without any check, null included. Schema rules are applied
        // only by validate, isValid or marshalling.
        this._comparisonType = comparisonType;
    }

    /**
     * Method setComparisonValue.
     * 
     * @param index
     * @param vComparisonValue
     * @throws java.lang.IndexOutOfBoundsException
     *         if the index given is outside the bounds of the collection
     */
    public void setComparisonValue(final int index, final java.lang.String vComparisonValue)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _comparisonValueList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _comparisonValueList.set(index, vComparisonValue);
    }

    /**
     * Method setComparisonValue.
     * 
     * @param comparisonValueArray
     */
    public void setComparisonValue(final java.lang.String[] comparisonValueArray) {
        // -- copy array
        _comparisonValueList.clear();

        // The list was cleared just before this loop, so the array fully replaces the content and
        // keeps its order. A null array fails after the clear, which leaves the list empty.
        for (int i = 0; i < comparisonValueArray.length; i++) {
            this._comparisonValueList.add(comparisonValueArray[i]);
        }
    }

    /**
     * Sets the value of field 'messageID'.
     * 
     * @param messageID the value of field 'messageID'.
     */
    public void setMessageID(final java.lang.String messageID) {
        this._messageID = messageID;
    }

    /**
     * Sets the value of field 'messagePack'.
     * 
     * @param messagePack the value of field 'messagePack'.
     */
    public void setMessagePack(final java.lang.String messagePack) {
        this._messagePack = messagePack;
    }

    /**
     * Sets the value of field 'replacePattern'.
     * 
     * @param replacePattern the value of field 'replacePattern'.
     */
    public void setReplacePattern(final java.lang.String replacePattern) {
        this._replacePattern = replacePattern;
    }

    /**
     * Sets the value of field 'tagPathPattern'.
     * 
     * @param tagPathPattern the value of field 'tagPathPattern'.
     */
    public void setTagPathPattern(final java.lang.String tagPathPattern) {
        this._tagPathPattern = tagPathPattern;
    }

    /**
     * Sets the value of field 'verificationID'.
     * 
     * @param verificationID the value of field 'verificationID'.
     */
    public void setVerificationID(final java.lang.String verificationID) {
        this._verificationID = verificationID;
    }

    /**
     * Sets the value of field 'verificationType'.
     * 
     * @param verificationType the value of field 'verificationType'.
     */
    public void setVerificationType(
            final VerificationSchemeTypeType verificationType) {
        this._verificationType = verificationType;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException
     *         if object is null or if any
     *         SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     * @return Object
     */
    public static java.lang.Object unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Always produces the base type, even for XML whose root element is verificationScheme.
        // VerificationScheme.unmarshal yields the subclass instead.
        return (VerificationSchemeType) org.exolab.castor.xml.Unmarshaller
                .unmarshal(VerificationSchemeType.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call. It checks this object against the descriptor
        // of its runtime class.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
