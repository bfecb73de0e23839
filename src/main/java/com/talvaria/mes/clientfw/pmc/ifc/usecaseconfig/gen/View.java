package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

import java.util.ArrayList;

import org.exolab.castor.xml.Unmarshaller;

/**
 * Class View.
 * 
 */
public class View implements java.io.Serializable {

    // -------------/
    // - Variables -/
    // -------------/
    /**
     * Field _id.
     */
    private java.lang.String _id;

    /**
     * Field _idref.
     */
    private java.lang.Object _idref;

    /**
     * Field _formName.
     */
    private java.lang.String _formName;

    /**
     * Field _layoutRef.
     */
    private java.lang.Object _layoutRef;

    /**
     * Field _targetRegion.
     */
    private java.lang.String _targetRegion;

    /**
     * Field _parameterList.
     */
    private java.util.ArrayList _parameterList;

    /**
     * Field _actionList.
     */
    private java.util.ArrayList _actionList;

    /**
     * Field _dataHandlerList.
     */
    private java.util.ArrayList _dataHandlerList;


    // ----------------/
    // - Constructors -/
    // ----------------/
    public View() {
        super();
        // All three lists exist from construction on, so counts, clears and enumerations work on a
        // new View. The lists are raw, so only the typed add and set methods keep the element
        // types.
        _parameterList = new ArrayList();
        _actionList = new ArrayList();
        _dataHandlerList = new ArrayList();

    }


    // -----------/
    // - Methods -/
    // -----------/
    /**
     * Method addAction.
     *
     * @param vAction
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void addAction(final Action vAction)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null and duplicate actions are accepted as they are.
        _actionList.add(vAction);
    }


    /**
     * Method addAction.
     *
     * @param index
     * @param vAction
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void addAction(final int index,
        final Action vAction)
    throws java.lang.IndexOutOfBoundsException {
        // ArrayList accepts an index from 0 up to the size. Any other index throws
        // IndexOutOfBoundsException and leaves the list unchanged. Later elements move up by one.
        _actionList.add(index, vAction);
    }


    /**
     * Method addDataHandler.
     *
     * @param vDataHandler
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void addDataHandler(final DataHandler vDataHandler)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null and duplicate handlers are accepted as they are.
        _dataHandlerList.add(vDataHandler);
    }


    /**
     * Method addDataHandler.
     *
     * @param index
     * @param vDataHandler
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void addDataHandler(final int index,
        final DataHandler vDataHandler)
    throws java.lang.IndexOutOfBoundsException {
        // The index must be from 0 up to the size, otherwise ArrayList throws. Later elements move
        // up by one.
        _dataHandlerList.add(index, vDataHandler);
    }


    /**
     * Method addParameter.
     *
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void addParameter(final Parameter vParameter)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null and duplicate parameters are accepted as they are.
        _parameterList.add(vParameter);
    }


    /**
     * Method addParameter.
     *
     * @param index
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void addParameter(final int index,
        final Parameter vParameter)
    throws java.lang.IndexOutOfBoundsException {
        // The index must be from 0 up to the size, otherwise ArrayList throws. Later elements move
        // up by one.
        _parameterList.add(index, vParameter);
    }


    /**
     * Method clearAction.
     *
     */
    public void clearAction() {
        _actionList.clear();
    }


    /**
     * Method clearDataHandler.
     *
     */
    public void clearDataHandler() {
        _dataHandlerList.clear();
    }


    /**
     * Method clearParameter.
     *
     */
    public void clearParameter() {
        _parameterList.clear();
    }


    /**
     * Method enumerateAction.
     *
     * @return Enumeration
     *
     */
    public java.util.Enumeration enumerateAction() {
        // The enumeration walks the live list. Changing the list while enumerating makes the
        // iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_actionList.iterator());
    }


    /**
     * Method enumerateDataHandler.
     *
     * @return Enumeration
     *
     */
    public java.util.Enumeration enumerateDataHandler() {
        return new org.exolab.castor.util.IteratorEnumeration(_dataHandlerList.iterator());
    }


    /**
     * Method enumerateParameter.
     *
     * @return Enumeration
     *
     */
    public java.util.Enumeration enumerateParameter() {
        return new org.exolab.castor.util.IteratorEnumeration(_parameterList.iterator());
    }


    /**
     * Method getAction.
     *
     * @param index
     * @return Action
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public Action getAction(final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _actionList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Action) _actionList.get(index);
    }


    /**
     * Method getAction.Returns the contents of the collection in an
     * Array.
     *
     * @return Action
     *
     */
    public Action[] getAction() {
        // Each call builds a new array, so writing into it leaves the list unchanged, though the
        // elements are the same objects. An empty list gives an empty array, not null.
        final int size = _actionList.size();
        final Action[] mArray = new Action[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Action) _actionList.get(index);
        }
        return mArray;
    }


    /**
     * Method getActionCount.
     *
     * @return int
     *
     */
    public int getActionCount() {
        return _actionList.size();
    }


    /**
     * Method getDataHandler.
     *
     * @param index
     * @return DataHandler
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public DataHandler getDataHandler(final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _dataHandlerList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (DataHandler) _dataHandlerList.get(index);
    }


    /**
     * Method getDataHandler.Returns the contents of the collection in an
     * Array.
     *
     * @return DataHandler
     *
     */
    public DataHandler[] getDataHandler() {
        // This is a new array per call with shared elements. An empty list yields length 0.
        final int size = _dataHandlerList.size();
        final DataHandler[] mArray = new DataHandler[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (DataHandler) _dataHandlerList.get(index);
        }
        return mArray;
    }


    /**
     * Method getDataHandlerCount.
     *
     * @return int
     *
     */
    public int getDataHandlerCount() {
        return _dataHandlerList.size();
    }


    /**
     * Returns the value of field 'formName'.
     *
     * @return String
     *
     */
    public java.lang.String getFormName() {
        return this._formName;
    }


    /**
     * Returns the value of field 'id'.
     *
     * @return String
     *
     */
    public java.lang.String getId() {
        return this._id;
    }


    /**
     * Returns the value of field 'idref'.
     *
     * @return Object
     *
     */
    public java.lang.Object getIdref() {
        return this._idref;
    }


    /**
     * Returns the value of field 'layoutRef'.
     *
     * @return Object
     *
     */
    public java.lang.Object getLayoutRef() {
        return this._layoutRef;
    }


    /**
     * Method getParameter.
     *
     * @param index
     * @return Parameter
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public Parameter getParameter(final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _parameterList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Parameter) _parameterList.get(index);
    }


    /**
     * Method getParameter.Returns the contents of the collection in an
     * Array.
     *
     * @return Parameter
     *
     */
    public Parameter[] getParameter() {
        // This is a new array per call with shared elements. An empty list yields length 0.
        final int size = _parameterList.size();
        final Parameter[] mArray = new Parameter[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Parameter) _parameterList.get(index);
        }
        return mArray;
    }


    /**
     * Method getParameterCount.
     *
     * @return int
     *
     */
    public int getParameterCount() {
        return _parameterList.size();
    }


    /**
     * Returns the value of field 'targetRegion'.
     *
     * @return String
     *
     */
    public java.lang.String getTargetRegion() {
        return this._targetRegion;
    }


    /**
     * Method isValid.
     *
     * @return boolean
     *
     */
    public boolean isValid() {
        // Only ValidationException is turned into false. Other exceptions thrown during validation
        // still propagate.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }


    /**
     * Method marshal.
     *
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     *
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Passing this means a subclass instance is marshalled with its own runtime class and
        // descriptor.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }


    /**
     * Method marshal.
     *
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     *
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     *
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }


    /**
     * Method removeAction.
     *
     * @param vAction
     * @return boolean
     *
     */
    public boolean removeAction(final Action vAction) {
        // Removes only the first element equal to vAction by equals. Returns false and changes
        // nothing if there is none.
        boolean removed = _actionList.remove(vAction);
        return removed;
    }


    /**
     * Method removeDataHandler.
     *
     * @param vDataHandler
     * @return boolean
     *
     */
    public boolean removeDataHandler(final DataHandler vDataHandler) {
        boolean removed = _dataHandlerList.remove(vDataHandler);
        return removed;
    }


    /**
     * Method removeParameter.
     *
     * @param vParameter
     * @return boolean
     *
     */
    public boolean removeParameter(final Parameter vParameter) {
        boolean removed = _parameterList.remove(vParameter);
        return removed;
    }


    /**
     * Method setAction.
     *
     * @param index
     * @param vAction
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void setAction(final int index,
        final Action vAction)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _actionList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element at that position rather than inserting, so the count stays the
        // same.
        _actionList.set(index, vAction);
    }


    /**
     * Method setAction.
     *
     * @param actionArray
     */
    public void setAction(final Action[] actionArray) {
        //-- copy array
        _actionList.clear();

        // The list is already cleared before the array is read, so a null array throws
        // NullPointerException and leaves the list empty. Null elements are copied in as they are.
        for (int i = 0; i < actionArray.length; i++) {
                _actionList.add(actionArray[i]);
        }
    }


    /**
     * Method setDataHandler.
     *
     * @param index
     * @param vDataHandler
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void setDataHandler(final int index,
        final DataHandler vDataHandler)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _dataHandlerList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _dataHandlerList.set(index, vDataHandler);
    }


    /**
     * Method setDataHandler.
     *
     * @param dataHandlerArray
     */
    public void setDataHandler(final DataHandler[] dataHandlerArray) {
        //-- copy array
        _dataHandlerList.clear();

        // A null array throws after the clear above and leaves no handlers. The list keeps the
        // array's order.
        for (int i = 0; i < dataHandlerArray.length; i++) {
                _dataHandlerList.add(dataHandlerArray[i]);
        }
    }


    /**
     * Sets the value of field 'formName'.
     *
     * @param formName the value of field 'formName'.
     *
     */
    public void setFormName(final java.lang.String formName) {
        this._formName = formName;
    }


    /**
     * Sets the value of field 'id'.
     *
     * @param id the value of field 'id'.
     *
     */
    public void setId(final java.lang.String id) {
        this._id = id;
    }


    /**
     * Sets the value of field 'idref'.
     *
     * @param idref the value of field 'idref'.
     *
     */
    public void setIdref(final java.lang.Object idref) {
        this._idref = idref;
    }


    /**
     * Sets the value of field 'layoutRef'.
     *
     * @param layoutRef the value of field 'layoutRef'.
     *
     */
    public void setLayoutRef(final java.lang.Object layoutRef) {
        this._layoutRef = layoutRef;
    }


    /**
     * Method setParameter.
     *
     * @param index
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException
     *
     */
    public void setParameter(final int index,
        final Parameter vParameter)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _parameterList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _parameterList.set(index, vParameter);
    }


    /**
     * Method setParameter.
     *
     * @param parameterArray
     */
    public void setParameter(final Parameter[] parameterArray) {
        //-- copy array
        _parameterList.clear();

        // A null array throws after the clear above and leaves no parameters. The list keeps the
        // array's order.
        for (int i = 0; i < parameterArray.length; i++) {
                _parameterList.add(parameterArray[i]);
        }
    }


    /**
     * Sets the value of field 'targetRegion'.
     *
     * @param targetRegion the value of field 'targetRegion'.
     *
     */
    public void setTargetRegion(final java.lang.String targetRegion) {
        this._targetRegion = targetRegion;
    }


    /**
     * Method unmarshal.
     *
     * @param reader
     * @return Object
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     *
     */
    public static java.lang.Object unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is to View but the declared return type is Object, so callers still cast the
        // result themselves.
        return (com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View)
            Unmarshaller.unmarshal(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View.class, reader);
    }


    /**
     * Method validate.
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     *
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is made per call. Any rule violation surfaces as ValidationException,
        // which isValid maps to false.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }


}
