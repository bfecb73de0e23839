/*
 * Keeps the top-level ordered list of UniverseObject entries and converts the whole structure to
 * and from XML with Castor. Marshalling a Universe passes each UniverseObject it holds to Castor,
 * and from each object its table, filter, column and property parts, so one call covers the whole
 * tree. The list is made once in the constructor and then edited in place by the add, set, remove
 * and clear methods. Index reads and replacements check the range themselves and report it in the
 * exception message.
 */
package com.talvaria.mes.apps.recipeeditor.impl.universe.generated;

/**
 * Class Universe.
 * 
 */
@SuppressWarnings("all")
public class Universe implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _universeObjectList.
     */
    private java.util.List<UniverseObject> _universeObjectList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Universe() {
        super();
        // Never null afterwards: an empty Universe reports 0 objects, and getUniverseObject()
        // returns an empty array.
        this._universeObjectList = new java.util.ArrayList<UniverseObject>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vUniverseObject
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addUniverseObject(
            final UniverseObject vUniverseObject)
    throws java.lang.IndexOutOfBoundsException {
        // Appends without checks; null and repeated entries are accepted, and each one counts
        // toward getUniverseObjectCount.
        this._universeObjectList.add(vUniverseObject);
    }

    /**
     * 
     * 
     * @param index
     * @param vUniverseObject
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addUniverseObject(
            final int index,
            final UniverseObject vUniverseObject)
    throws java.lang.IndexOutOfBoundsException {
        // Relies on ArrayList's own range rule, 0 to size inclusive. With 4 objects, index 4
        // appends, index 5 or -1 throws, and index 0 pushes all four one place right.
        this._universeObjectList.add(index, vUniverseObject);
    }

    /**
     */
    public void clearUniverseObject(
    ) {
        // Drops all entries in place; arrays returned earlier by getUniverseObject() are separate
        // and keep their contents.
        this._universeObjectList.clear();
    }

    /**
     * Method enumerateUniverseObject.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends UniverseObject> enumerateUniverseObject(
    ) {
        // Live view over the list: changing the list while walking it makes nextElement throw
        // ConcurrentModificationException.
        return java.util.Collections.enumeration(this._universeObjectList);
    }

    /**
     * Method getUniverseObject.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the UniverseObject at the given index
     */
    public UniverseObject getUniverseObject(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._universeObjectList.size()) {
            // For example, with 2 objects, index 2 or -1 ends here with the range [0..1]; an empty
            // Universe reports [0..-1].
            throw new IndexOutOfBoundsException("getUniverseObject: Index value '" + index + "' not in range [0.." + (this._universeObjectList.size() - 1) + "]");
        }

        // Returns the held object itself, so edits to it change this Universe's content without
        // any setter call.
        return (UniverseObject) _universeObjectList.get(index);
    }

    /**
     * Method getUniverseObject.Returns the contents of the collection in an
     * Array.  
     * 
     * @return this collection as an Array
     */
    public UniverseObject[] getUniverseObject(
    ) {
        UniverseObject[] array = new UniverseObject[0];
        // toArray finds the empty array too small and returns a new array sized to the list,
        // holding the same UniverseObject references.
        return (UniverseObject[]) this._universeObjectList.toArray(array);
    }

    /**
     * Method getUniverseObjectCount.
     * 
     * @return the size of this collection
     */
    public int getUniverseObjectCount(
    ) {
        // Counts every slot, including null and duplicate entries.
        return this._universeObjectList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Maps any ValidationException to false and discards its message.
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
        // Hands the whole tree to Castor, which writes it as XML text to the writer.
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
        // Emits the same structure as SAX events, so a caller can feed it into another XML
        // pipeline without building an intermediate string.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeUniverseObject.
     * 
     * @param vUniverseObject
     * @return true if the object was removed from the collection.
     */
    public boolean removeUniverseObject(
            final UniverseObject vUniverseObject) {
        // UniverseObject defines no equals, so only the very same instance is found. Only its
        // first occurrence is removed, and false means nothing matched.
        boolean removed = _universeObjectList.remove(vUniverseObject);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vUniverseObject
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setUniverseObject(
            final int index,
            final UniverseObject vUniverseObject)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._universeObjectList.size()) {
            // Index equal to the size is refused here, unlike the two-argument add, because set
            // must land on an existing slot.
            throw new IndexOutOfBoundsException("setUniverseObject: Index value '" + index + "' not in range [0.." + (this._universeObjectList.size() - 1) + "]");
        }

        // Replaces that slot only; the size and the order of the other entries stay as they were.
        this._universeObjectList.set(index, vUniverseObject);
    }

    /**
     * 
     * 
     * @param vUniverseObjectArray
     */
    public void setUniverseObject(
            final UniverseObject[] vUniverseObjectArray) {
        //-- copy array
        _universeObjectList.clear();

        // Refills the list with the array's elements in order, after the clear above. The array
        // itself is not kept, so later changes to it do not reach this list. A null array throws
        // NullPointerException, with the list already emptied.
        for (int i = 0; i < vUniverseObjectArray.length; i++) {
                this._universeObjectList.add(vUniverseObjectArray[i]);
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
     * com.talvaria.mes.apps.recipeeditor.impl.universe.generated.Universe
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Parses the reader into a new Universe; the declared return type is Object, so a cast is
        // needed at the call site.
        return (Universe) org.exolab.castor.xml.Unmarshaller.unmarshal(Universe.class, reader);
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
        // A fresh Validator checks this object by Castor's rules for the class and throws on the
        // first problem it finds.
        validator.validate(this);
    }

}
