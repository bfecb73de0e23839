/*
 * Holds an ordered, changeable list of FunctionDescriptor entries and moves it to and from XML
 * through Castor. Callers fill the list with the add and set methods, or get a filled instance
 * from the static unmarshal. marshal writes the instance out, and validate and isValid check it
 * with Castor's Validator. The constructor creates the list, and no method shown replaces it, so
 * every accessor works on that one instance. Being an ArrayList, it keeps nulls and duplicates as
 * given.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expressionContextFunctions.generated;

/**
 * Class ExpressionContextFunctions.
 * 
 */
@SuppressWarnings("all")
public class ExpressionContextFunctions implements java.io.Serializable
{

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _functionDescriptorList.
     */
    private java.util.List<FunctionDescriptor> _functionDescriptorList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ExpressionContextFunctions() {
        super();
        // Creating the list here means no method needs a null check; the array setter clears this
        // same list instead of swapping in a new one.
        this._functionDescriptorList = new java.util.ArrayList<FunctionDescriptor>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vFunctionDescriptor
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addFunctionDescriptor(
            final FunctionDescriptor vFunctionDescriptor)
    throws java.lang.IndexOutOfBoundsException {
        // Appends after the last entry, so the count grows by one; no null or duplicate check is
        // made.
        this._functionDescriptorList.add(vFunctionDescriptor);
    }

    /**
     * 
     * 
     * @param index
     * @param vFunctionDescriptor
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addFunctionDescriptor(
            final int index,
            final FunctionDescriptor vFunctionDescriptor)
    throws java.lang.IndexOutOfBoundsException {
        // Unlike get and set, no explicit bound check is made here, so ArrayList applies its own
        // rule: index may equal the size. With 3 entries, index 3 appends and index 4 throws
        // IndexOutOfBoundsException.
        this._functionDescriptorList.add(index, vFunctionDescriptor);
    }

    /**
     */
    public void clearFunctionDescriptor(
    ) {
        this._functionDescriptorList.clear();
    }

    /**
     * Method enumerateFunctionDescriptor.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends FunctionDescriptor> enumerateFunctionDescriptor(
    ) {
        // The enumeration walks the live list, so adding or removing entries while it is in use
        // makes the underlying iterator throw ConcurrentModificationException.
        return java.util.Collections.enumeration(this._functionDescriptorList);
    }

    /**
     * Method getFunctionDescriptor.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the FunctionDescriptor at the given index
     */
    public FunctionDescriptor getFunctionDescriptor(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._functionDescriptorList.size()) {
            // The message shows the valid range from the current size; for an empty list it reads
            // "[0..-1]".
            throw new IndexOutOfBoundsException("getFunctionDescriptor: Index value '" + index + "' not in range [0.." + (this._functionDescriptorList.size() - 1) + "]");
        }

        return (FunctionDescriptor) _functionDescriptorList.get(index);
    }

    /**
     * Method getFunctionDescriptor.Returns the contents of the collection in an
     * Array.  
     * 
     * @return this collection as an Array
     */
    public FunctionDescriptor[] getFunctionDescriptor(
    ) {
        FunctionDescriptor[] array = new FunctionDescriptor[0];
        // Passing a zero-length array makes toArray allocate a new array of exactly the list's
        // size. Changing that array does not change the list, though the descriptor objects are
        // shared.
        return (FunctionDescriptor[]) this._functionDescriptorList.toArray(array);
    }

    /**
     * Method getFunctionDescriptorCount.
     * 
     * @return the size of this collection
     */
    public int getFunctionDescriptorCount(
    ) {
        return this._functionDescriptorList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Only ValidationException is turned into false; any other exception from validate
            // still propagates to the caller.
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
        // The static Castor Marshaller writes this object as XML to the writer; mapping failures
        // arrive as MarshalException and validation failures as ValidationException.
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
     * Method removeFunctionDescriptor.
     * 
     * @param vFunctionDescriptor
     * @return true if the object was removed from the collection.
     */
    public boolean removeFunctionDescriptor(
            final FunctionDescriptor vFunctionDescriptor) {
        // remove compares with equals and removes only the first matching entry; it returns false
        // and leaves the list unchanged when none matches.
        boolean removed = _functionDescriptorList.remove(vFunctionDescriptor);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vFunctionDescriptor
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setFunctionDescriptor(
            final int index,
            final FunctionDescriptor vFunctionDescriptor)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._functionDescriptorList.size()) {
            throw new IndexOutOfBoundsException("setFunctionDescriptor: Index value '" + index + "' not in range [0.." + (this._functionDescriptorList.size() - 1) + "]");
        }

        // Replaces in place after the bound check above, so the size and the positions of the
        // other entries stay the same.
        this._functionDescriptorList.set(index, vFunctionDescriptor);
    }

    /**
     * 
     * 
     * @param vFunctionDescriptorArray
     */
    public void setFunctionDescriptor(
            final FunctionDescriptor[] vFunctionDescriptorArray) {
        //-- copy array
        _functionDescriptorList.clear();

        // The list was cleared first, so the array's entries replace the old content in array
        // order. A null array fails at length only after the clear, which leaves the list empty.
        for (int i = 0; i < vFunctionDescriptorArray.length; i++) {
                this._functionDescriptorList.add(vFunctionDescriptorArray[i]);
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
     * com.talvaria.mes.apps.recipeeditor.impl.expressionContextFunctions.generated.ExpressionContextFunctions
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Although the result is cast to this class, the declared return type is Object, so
        // callers must cast it again.
        return (ExpressionContextFunctions) org.exolab.castor.xml.Unmarshaller.unmarshal(ExpressionContextFunctions.class, reader);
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
        // A new Validator is made on every call; it throws ValidationException on the first rule
        // broken and returns normally otherwise.
        validator.validate(this);
    }

}
