package com.talvaria.mes.services.s88equipment.ifc.tagverification.generated;

/**
 * Class EqmTagVerificationSchemeList.
 */
public class EqmTagVerificationSchemeList implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/

    /**
     * Field _verificationSchemeList.
     */
    private java.util.ArrayList _verificationSchemeList;

    // ----------------/
    // - Constructors -/
    // ----------------/

    /**
     * Constructor EqmTagVerificationSchemeList.
     */
    public EqmTagVerificationSchemeList() {
        // The list starts empty and is never null, so the count and array getters work before
        // anything is added.
        super();

        this._verificationSchemeList = new java.util.ArrayList();
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method addVerificationScheme.
     * 
     * @param vVerificationScheme
     * @throws java.lang.IndexOutOfBoundsException if the internal array
     *         length has been exceeded.
     */
    public void addVerificationScheme(final VerificationScheme vVerificationScheme)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null values and duplicates are kept, because ArrayList accepts both.
        _verificationSchemeList.add(vVerificationScheme);
    }

    /**
     * Method addVerificationScheme.
     * 
     * @param index
     * @param vVerificationScheme
     * @throws java.lang.IndexOutOfBoundsException
     *         if the index given is outside the bounds of the collection
     */
    public void addVerificationScheme(final int index, final VerificationScheme vVerificationScheme)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts later entries one place right. ArrayList throws
        // IndexOutOfBoundsException for an index below zero or above the current size.
        _verificationSchemeList.add(index, vVerificationScheme);
    }

    /**
     * Method clearVerificationScheme.
     */
    public void clearVerificationScheme() {
        _verificationSchemeList.clear();
    }

    /**
     * Method enumerateVerificationScheme.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateVerificationScheme() {
        // The enumeration reads the live list, not a copy. Changing the list while enumerating
        // makes the underlying iterator fail with ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_verificationSchemeList.iterator());
    }

    /**
     * Method getVerificationScheme.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     *         if the index given is outside the bounds of the collection
     * @return VerificationScheme
     */
    public VerificationScheme getVerificationScheme(final int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _verificationSchemeList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (VerificationScheme) _verificationSchemeList.get(index);
    }

    /**
     * Method getVerificationScheme.Returns the contents of the collection in
     * an Array. Note: Just in case the collection contents are changing in
     * another thread, we pass a 0-length Array of the correct type into the
     * API call. This way we <i>know</i> that the Array returned is of exactly
     * the correct length.
     * 
     * @return VerificationScheme
     */
    public VerificationScheme[] getVerificationScheme() {
        // Passing a zero-length array lets toArray allocate a new VerificationScheme[] of exactly
        // the list size; three entries give an array of length 3. The result is a copy, so
        // changing it leaves the list untouched.
        final VerificationScheme[] array = new VerificationScheme[0];
        return (VerificationScheme[]) this._verificationSchemeList.toArray(array);
    }

    /**
     * Method getVerificationSchemeCount.
     * 
     * @return int
     */
    public int getVerificationSchemeCount() {
        return this._verificationSchemeList.size();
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
        // ValidationException is declared because Castor may check the object against the schema
        // while writing.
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
     * Method removeVerificationScheme.
     * 
     * @param vVerificationScheme
     * @return boolean
     */
    public boolean removeVerificationScheme(final VerificationScheme vVerificationScheme) {
        // Removes only the first element equal to the argument. Returns false and leaves the list
        // unchanged when nothing matched.
        final boolean removed = _verificationSchemeList.remove(vVerificationScheme);
        return removed;
    }

    /**
     * Method setVerificationScheme.
     * 
     * @param index
     * @param vVerificationScheme
     * @throws java.lang.IndexOutOfBoundsException
     *         if the index given is outside the bounds of the collection
     */
    public void setVerificationScheme(final int index, final VerificationScheme vVerificationScheme)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _verificationSchemeList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _verificationSchemeList.set(index, vVerificationScheme);
    }

    /**
     * Method setVerificationScheme.
     * 
     * @param verificationSchemeArray
     */
    public void setVerificationScheme(final VerificationScheme[] verificationSchemeArray) {
        // -- copy array
        _verificationSchemeList.clear();

        // The list was cleared just before this loop, so the array fully replaces the content and
        // keeps its order. A null array fails after the clear, which leaves the list empty.
        for (int i = 0; i < verificationSchemeArray.length; i++) {
            this._verificationSchemeList.add(verificationSchemeArray[i]);
        }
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
        // The cast only narrows the value. The method still returns Object, so callers must cast
        // again.
        return (EqmTagVerificationSchemeList) org.exolab.castor.xml.Unmarshaller.unmarshal(
                EqmTagVerificationSchemeList.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException
     *         if this object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call. It checks the rules declared in the
        // descriptor, such as the minimum occurrence of verificationScheme.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
