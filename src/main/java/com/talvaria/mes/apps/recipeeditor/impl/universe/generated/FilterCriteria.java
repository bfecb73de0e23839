/*
 * Keeps an ordered list of Criterion entries that can be edited in place and converted to and from
 * XML with Castor. Every accessor works on the single ArrayList made in the constructor: add and
 * set methods fill it, indexed and array getters read it, and remove and clear shrink it. The
 * static unmarshal turns XML from a Reader into a new instance, and marshal writes the current
 * list back out to a Writer or a SAX ContentHandler. validate throws on an invalid instance, and
 * isValid turns that into a boolean.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class FilterCriteria.
 * 
 */
@SuppressWarnings("all")
public class FilterCriteria implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _criterionList.
     */
    private java.util.List<Criterion> _criterionList;


      //----------------/
     //- Constructors -/
    //----------------/

    public FilterCriteria() {
        super();
        // The list exists from construction on and the field is never reassigned, so
        // getCriterionCount is 0 on a fresh instance, and no method has to guard against a null
        // list.
        this._criterionList = new java.util.ArrayList<Criterion>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vCriterion
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addCriterion(
            final Criterion vCriterion)
    throws java.lang.IndexOutOfBoundsException {
        // Adds to the tail; the entry's index becomes the count before the call. Null and repeated
        // entries are both kept as given.
        this._criterionList.add(vCriterion);
    }

    /**
     * 
     * 
     * @param index
     * @param vCriterion
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addCriterion(
            final int index,
            final Criterion vCriterion)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before the entry now at index and moves it and all later ones one place right;
        // an index from 0 to the count inclusive works, so with two entries index 2 appends and
        // index 3 throws.
        this._criterionList.add(index, vCriterion);
    }

    /**
     */
    public void clearCriterion(
    ) {
        // The same list object is kept and only emptied, so arrays obtained earlier from
        // getCriterion() still hold their entries.
        this._criterionList.clear();
    }

    /**
     * Method enumerateCriterion.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends Criterion> enumerateCriterion(
    ) {
        // Backed by the live list rather than a copy; changing the list during the walk makes the
        // next nextElement call throw ConcurrentModificationException.
        return java.util.Collections.enumeration(this._criterionList);
    }

    /**
     * Method getCriterion.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Criterion at the given index
     */
    public Criterion getCriterion(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._criterionList.size()) {
            // The explicit check gives a message with this method's name and the allowed range;
            // with four entries that range is [0..3], and an empty list shows [0..-1].
            throw new IndexOutOfBoundsException("getCriterion: Index value '" + index + "' not in range [0.." + (this._criterionList.size() - 1) + "]");
        }

        return (Criterion) _criterionList.get(index);
    }

    /**
     * Method getCriterion.Returns the contents of the collection in an
     * Array.  
     * 
     * @return this collection as an Array
     */
    public Criterion[] getCriterion(
    ) {
        Criterion[] array = new Criterion[0];
        // toArray fills a new array sized to the list because the one passed has length 0; the
        // result is detached from the list, while its Criterion objects are the same instances.
        return (Criterion[]) this._criterionList.toArray(array);
    }

    /**
     * Method getCriterionCount.
     * 
     * @return the size of this collection
     */
    public int getCriterionCount(
    ) {
        return this._criterionList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // A ValidationException means the instance is invalid and yields false; other runtime
            // exceptions are not caught here.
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
        // Castor serializes this instance and its Criterion entries as XML onto out; errors come
        // back as MarshalException or ValidationException.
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
        // Produces the same XML as the Writer overload, but as SAX events fed to handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeCriterion.
     * 
     * @param vCriterion
     * @return true if the object was removed from the collection.
     */
    public boolean removeCriterion(
            final Criterion vCriterion) {
        // Only the first entry equal to vCriterion by its equals method goes, and later entries
        // shift down one index; a false result leaves the list as it was.
        boolean removed = _criterionList.remove(vCriterion);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vCriterion
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setCriterion(
            final int index,
            final Criterion vCriterion)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._criterionList.size()) {
            // Replacing needs an existing slot, so the index must be below the count; index equal
            // to the count, which addCriterion(int, Criterion) accepts, throws here.
            throw new IndexOutOfBoundsException("setCriterion: Index value '" + index + "' not in range [0.." + (this._criterionList.size() - 1) + "]");
        }

        // The count stays the same; the previous entry at that index is no longer in the list.
        this._criterionList.set(index, vCriterion);
    }

    /**
     * 
     * 
     * @param vCriterionArray
     */
    public void setCriterion(
            final Criterion[] vCriterionArray) {
        //-- copy array
        _criterionList.clear();

        // The old contents are cleared before the copy, so afterwards the list holds exactly the
        // array's entries; a null array throws NullPointerException here with the list already
        // empty.
        for (int i = 0; i < vCriterionArray.length; i++) {
                // Only the references are copied, so editing the array afterwards does not change
                // the list.
                this._criterionList.add(vCriterionArray[i]);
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
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.FilterCriteria
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor reads the XML from reader into a new FilterCriteria; the method is declared to
        // return Object, so the caller casts.
        return (FilterCriteria) org.exolab.castor.xml.Unmarshaller.unmarshal(FilterCriteria.class, reader);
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
        // Each call builds its own Validator; an invalid instance shows up as a thrown
        // ValidationException, not a return value.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
