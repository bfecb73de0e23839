/*
 * Holds one DataHandler entry as a Castor-bound bean: four attributes (id, idref, handlerClass,
 * privilege) and an ordered, growable list of Parameter children. Castor reads and writes it
 * through DataHandlerDescriptor, whose field handlers call the getters, setters, addParameter and
 * clearParameter here, so unmarshalling fills the list one element at a time. marshal, unmarshal
 * and validate each pass the object to Castor's Marshaller, Unmarshaller or Validator, which look
 * up that descriptor, and isValid turns validate into a boolean. The fields below are the only
 * state, and nothing here is synchronized.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

/**
 * Class DataHandler.
 */
@SuppressWarnings("all")
public class DataHandler implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _id.
     */
    private java.lang.String _id;

    /**
     * Field _idref.
     */
    private java.lang.Object _idref;

    /**
     * Field _handlerClass.
     */
    private java.lang.String _handlerClass;

    /**
     * Field _privilege.
     */
    private java.lang.String _privilege;

    /**
     * Field _parameterList.
     */
    private java.util.ArrayList _parameterList;

      //----------------/
     //- Constructors -/
    //----------------/

    public DataHandler() {
        super();
        // The list is created here and never reassigned, so the list methods need no null check.
        // It keeps Parameters in insertion order and accepts duplicates and null entries, since
        // ArrayList allows both.
        this._parameterList = new java.util.ArrayList();
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addParameter.
     * 
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addParameter(
            final Parameter vParameter)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. This is the call the descriptor's setValue handler makes for each
        // Parameter element read, so the list follows document order.
        this._parameterList.add(vParameter);
    } //-- void addParameter(Parameter) 

    /**
     * Method addParameter.
     * 
     * @param index
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addParameter(
            final int index,
            final Parameter vParameter)
    throws java.lang.IndexOutOfBoundsException {
        // ArrayList.add accepts an index from 0 to size inclusive and shifts later entries right.
        // With 2 entries, index 2 appends and index 3 throws IndexOutOfBoundsException.
        this._parameterList.add(index, vParameter);
    } //-- void addParameter(int, Parameter) 

    /**
     * Method clearParameter.
     */
    public void clearParameter(
    ) {
        // Empties the list in place. The descriptor's resetValue handler calls this to drop
        // existing Parameters.
        this._parameterList.clear();
    } //-- void clearParameter() 

    /**
     * Method enumerateParameter.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateParameter(
    ) {
        // Wraps a live iterator over the list, not a copy. Adding or removing Parameters while the
        // enumeration is in use makes ArrayList's fail-fast iterator throw
        // ConcurrentModificationException on the next element.
        return new org.exolab.castor.util.IteratorEnumeration(this._parameterList.iterator());
    } //-- java.util.Enumeration enumerateParameter() 

    /**
     * Returns the value of field 'handlerClass'.
     * 
     * @return the value of field 'HandlerClass'.
     */
    public java.lang.String getHandlerClass(
    ) {
        return this._handlerClass;
    } //-- java.lang.String getHandlerClass() 

    /**
     * Returns the value of field 'id'.
     * 
     * @return the value of field 'Id'.
     */
    public java.lang.String getId(
    ) {
        return this._id;
    } //-- java.lang.String getId() 

    /**
     * Returns the value of field 'idref'.
     * 
     * @return the value of field 'Idref'.
     */
    public java.lang.Object getIdref(
    ) {
        return this._idref;
    } //-- java.lang.Object getIdref() 

    /**
     * Method getParameter.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Parameter at the given index
     */
    public Parameter getParameter(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._parameterList.size()) {
            // The explicit check gives a message that names this method and the valid range. Index
            // 3 on two entries reports [0..1], and on an empty list every index fails with the
            // range shown as [0..-1].
            throw new IndexOutOfBoundsException("getParameter: Index value '" + index + "' not in range [0.." + (this._parameterList.size() - 1) + "]");
        }
        
        return (Parameter) _parameterList.get(index);
    } //-- Parameter getParameter(int) 

    /**
     * Method getParameter.Returns the contents of the collection in
     * an Array.  
     * 
     * @return this collection as an Array
     */
    public Parameter[] getParameter(
    ) {
        // A zero-length array makes toArray allocate a new Parameter[] of exactly the list's size.
        // The caller gets a copy: changing the array leaves the list untouched, and an empty list
        // yields an empty array, never null.
        Parameter[] array = new Parameter[0];
        return (Parameter[]) this._parameterList.toArray(array);
    } //-- Parameter[] getParameter() 

    /**
     * Method getParameterCount.
     * 
     * @return the size of this collection
     */
    public int getParameterCount(
    ) {
        return this._parameterList.size();
    } //-- int getParameterCount() 

    /**
     * Returns the value of field 'privilege'.
     * 
     * @return the value of field 'Privilege'.
     */
    public java.lang.String getPrivilege(
    ) {
        return this._privilege;
    } //-- java.lang.String getPrivilege() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Every ValidationException, whichever field caused it, becomes false and its message
            // is dropped. Call validate directly to see the reason.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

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
        // Castor's static Marshaller finds DataHandlerDescriptor for this class and writes the
        // attributes and Parameter elements through its handlers. The declared ValidationException
        // means an invalid object can stop marshalling.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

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
        // Same path as the Writer form, but emits SAX events to the handler instead of text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeParameter.
     * 
     * @param vParameter
     * @return true if the object was removed from the collection.
     */
    public boolean removeParameter(
            final Parameter vParameter) {
        // ArrayList.remove(Object) matches with equals and removes only the first match. If a
        // Parameter appears twice, one copy stays; false means nothing matched.
        boolean removed = _parameterList.remove(vParameter);
        return removed;
    } //-- boolean removeParameter(Parameter) 

    /**
     * Sets the value of field 'handlerClass'.
     * 
     * @param handlerClass the value of field 'handlerClass'.
     */
    public void setHandlerClass(
            final java.lang.String handlerClass) {
        this._handlerClass = handlerClass;
    } //-- void setHandlerClass(java.lang.String) 

    /**
     * Sets the value of field 'id'.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(
            final java.lang.String id) {
        this._id = id;
    } //-- void setId(java.lang.String) 

    /**
     * Sets the value of field 'idref'.
     * 
     * @param idref the value of field 'idref'.
     */
    public void setIdref(
            final java.lang.Object idref) {
        // Accepts any object without a cast. The descriptor marks idref as a reference field and
        // checks it with an IdRefValidator.
        this._idref = idref;
    } //-- void setIdref(java.lang.Object) 

    /**
     * 
     * 
     * @param index
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setParameter(
            final int index,
            final Parameter vParameter)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._parameterList.size()) {
            // Unlike addParameter(int, Parameter), an index equal to size is rejected here,
            // because set only replaces an existing entry. With 2 entries, index 1 replaces the
            // second and index 2 throws.
            throw new IndexOutOfBoundsException("setParameter: Index value '" + index + "' not in range [0.." + (this._parameterList.size() - 1) + "]");
        }
        
        this._parameterList.set(index, vParameter);
    } //-- void setParameter(int, Parameter) 

    /**
     * 
     * 
     * @param vParameterArray
     */
    public void setParameter(
            final Parameter[] vParameterArray) {
        //-- copy array
        _parameterList.clear();
        
        // The list is cleared before this loop, so a null array throws NullPointerException here
        // after the old Parameters are already gone. The elements are copied in, so later changes
        // to the array do not reach the list.
        for (int i = 0; i < vParameterArray.length; i++) {
                this._parameterList.add(vParameterArray[i]);
        }
    } //-- void setParameter(Parameter) 

    /**
     * Sets the value of field 'privilege'.
     * 
     * @param privilege the value of field 'privilege'.
     */
    public void setPrivilege(
            final java.lang.String privilege) {
        this._privilege = privilege;
    } //-- void setPrivilege(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new DataHandler from the reader using DataHandlerDescriptor. The return
        // type is Object, so callers must cast.
        return (com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler) org.exolab.castor.xml.Unmarshaller.unmarshal(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator per call checks this object against the field validators the
        // descriptor registered, such as IdValidator on id and minOccurs 0 on Parameter.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
