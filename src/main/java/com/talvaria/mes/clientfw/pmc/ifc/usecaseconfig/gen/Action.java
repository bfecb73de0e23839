/*
 * Holds one action entry of a use case configuration as a bean bound to XML by Castor. It has
 * scalar settings with plain getters and setters, an ordered list of Parameter children, and
 * marshal, unmarshal and validate methods that hand the whole object to Castor's Marshaller,
 * Unmarshaller and Validator. The disabled flag is paired with a has-flag, so an explicit false
 * can be told from a value never set. The parameter list is created in the constructor and never
 * replaced, so the list methods never see null. The other fields start null, except disabled,
 * which starts false.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.ActionTypes;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.AlignType;

/**
 * Class Action.
 */
@SuppressWarnings("all")
public class Action implements java.io.Serializable {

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
     * Field _actionClass.
     */
    private java.lang.String _actionClass;

    /**
     * Field _defaultLabel.
     */
    private java.lang.String _defaultLabel;

    /**
     * Field _disabled.
     */
    private boolean _disabled = false;

    /**
     * keeps track of state for field: _disabled
     */
    private boolean _has_disabled;

    /**
     * Field _icon.
     */
    private java.lang.String _icon;

    /**
     * Field _labelId.
     */
    private java.lang.String _labelId;

    /**
     * Field _tooltipId.
     */
    private java.lang.String _tooltipId;

    /**
     * Field _messagePack.
     */
    private java.lang.String _messagePack;

    /**
     * Field _privilege.
     */
    private java.lang.String _privilege;

    /**
     * Field _templateRef.
     */
    private java.lang.Object _templateRef;

    /**
     * Field _type.
     */
    private ActionTypes _type;

    /**
     * Field _align.
     */
    private AlignType _align;

    /**
     * Field _parameterList.
     */
    private java.util.ArrayList _parameterList;

      //----------------/
     //- Constructors -/
    //----------------/

    public Action() {
        super();
        // This one list serves every parameter method; setParameter with an array refills it
        // rather than replacing it.
        this._parameterList = new java.util.ArrayList();
    } //-- com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action()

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
        // Appends at the end. ArrayList accepts duplicates and null, and removeParameter later
        // drops only the first equal entry.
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
        // The index may equal the size to append. E.g. with 2 parameters, index 2 appends and
        // index 3 throws IndexOutOfBoundsException from ArrayList itself.
        this._parameterList.add(index, vParameter);
    } //-- void addParameter(int, Parameter) 

    /**
     * Method clearParameter.
     */
    public void clearParameter(
    ) {
        // Empties the list in place; arrays returned earlier by getParameter() keep their
        // elements.
        this._parameterList.clear();
    } //-- void clearParameter() 

    /**
     */
    public void deleteDisabled(
    ) {
        // Only resets the has-flag. _disabled keeps its last value, so getDisabled can still
        // return true while hasDisabled reports false.
        this._has_disabled= false;
    } //-- void deleteDisabled() 

    /**
     * Method enumerateParameter.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateParameter(
    ) {
        // The enumeration runs over the live list. Changing the list while enumerating may make
        // ArrayList's fail-fast iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._parameterList.iterator());
    } //-- java.util.Enumeration enumerateParameter() 

    /**
     * Returns the value of field 'actionClass'.
     * 
     * @return the value of field 'ActionClass'.
     */
    public java.lang.String getActionClass(
    ) {
        // Null until set, like every String field of this class.
        return this._actionClass;
    } //-- java.lang.String getActionClass() 

    /**
     * Returns the value of field 'align'.
     * 
     * @return the value of field 'Align'.
     */
    public AlignType getAlign(
    ) {
        return this._align;
    } //-- AlignType getAlign() 

    /**
     * Returns the value of field 'defaultLabel'.
     * 
     * @return the value of field 'DefaultLabel'.
     */
    public java.lang.String getDefaultLabel(
    ) {
        return this._defaultLabel;
    } //-- java.lang.String getDefaultLabel() 

    /**
     * Returns the value of field 'disabled'.
     * 
     * @return the value of field 'Disabled'.
     */
    public boolean getDisabled(
    ) {
        // getDisabled and isDisabled read the same field. False means either set to false or never
        // set, and hasDisabled tells the two apart.
        return this._disabled;
    } //-- boolean getDisabled() 

    /**
     * Returns the value of field 'icon'.
     * 
     * @return the value of field 'Icon'.
     */
    public java.lang.String getIcon(
    ) {
        return this._icon;
    } //-- java.lang.String getIcon() 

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
        // Typed Object, so callers cast to whatever type was stored here.
        return this._idref;
    } //-- java.lang.Object getIdref() 

    /**
     * Returns the value of field 'labelId'.
     * 
     * @return the value of field 'LabelId'.
     */
    public java.lang.String getLabelId(
    ) {
        return this._labelId;
    } //-- java.lang.String getLabelId() 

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
            // Checked here so the message names the method and the valid range. E.g. index 5 with
            // 3 parameters reports [0..2], and an empty list reports [0..-1].
            throw new IndexOutOfBoundsException("getParameter: Index value '" + index + "' not in range [0.." + (this._parameterList.size() - 1) + "]");
        }
        
        // The cast relies on the adders taking only Parameter; the raw list does not enforce the
        // type itself.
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
        Parameter[] array = new Parameter[0];
        // A zero-length typed array makes toArray allocate a new Parameter[] of the list's size.
        // The result is a copy whose changes leave the list alone, but the Parameter objects
        // themselves are shared.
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
     * Returns the value of field 'templateRef'.
     * 
     * @return the value of field 'TemplateRef'.
     */
    public java.lang.Object getTemplateRef(
    ) {
        return this._templateRef;
    } //-- java.lang.Object getTemplateRef() 

    /**
     * Returns the value of field 'tooltipId'.
     * 
     * @return the value of field 'TooltipId'.
     */
    public java.lang.String getTooltipId(
    ) {
        return this._tooltipId;
    } //-- java.lang.String getTooltipId() 

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'Type'.
     */
    public ActionTypes getType(
    ) {
        return this._type;
    } //-- ActionTypes getType() 

    /**
     * Method hasDisabled.
     * 
     * @return true if at least one Disabled has been added
     */
    public boolean hasDisabled(
    ) {
        // True after any setDisabled call, setDisabled(false) included, until deleteDisabled. The
        // initial false of _disabled alone does not count.
        return this._has_disabled;
    } //-- boolean hasDisabled() 

    /**
     * Returns the value of field 'disabled'.
     * 
     * @return the value of field 'Disabled'.
     */
    public boolean isDisabled(
    ) {
        return this._disabled;
    } //-- boolean isDisabled() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Turns validation into a boolean. Only a ValidationException means invalid; any other
        // exception from the validator propagates.
        try {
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
        // Castor's static marshal writes this object as XML to the writer, using the descriptor
        // Castor has for this class.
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
        // The same serialization as the writer variant, but the output goes as SAX events to the
        // handler instead of as text.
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
        // Matches by equals and removes only the first equal Parameter. It returns false and
        // changes nothing when none is found.
        boolean removed = _parameterList.remove(vParameter);
        return removed;
    } //-- boolean removeParameter(Parameter) 

    /**
     * Sets the value of field 'actionClass'.
     * 
     * @param actionClass the value of field 'actionClass'.
     */
    public void setActionClass(
            final java.lang.String actionClass) {
        // No checks; passing null clears the value, as with every setter here.
        this._actionClass = actionClass;
    } //-- void setActionClass(java.lang.String) 

    /**
     * Sets the value of field 'align'.
     * 
     * @param align the value of field 'align'.
     */
    public void setAlign(
            final AlignType align) {
        this._align = align;
    } //-- void setAlign(AlignType) 

    /**
     * Sets the value of field 'defaultLabel'.
     * 
     * @param defaultLabel the value of field 'defaultLabel'.
     */
    public void setDefaultLabel(
            final java.lang.String defaultLabel) {
        this._defaultLabel = defaultLabel;
    } //-- void setDefaultLabel(java.lang.String) 

    /**
     * Sets the value of field 'disabled'.
     * 
     * @param disabled the value of field 'disabled'.
     */
    public void setDisabled(
            final boolean disabled) {
        this._disabled = disabled;
        // Setting any value, false included, marks the field as present, which hasDisabled then
        // reports.
        this._has_disabled = true;
    } //-- void setDisabled(boolean) 

    /**
     * Sets the value of field 'icon'.
     * 
     * @param icon the value of field 'icon'.
     */
    public void setIcon(
            final java.lang.String icon) {
        this._icon = icon;
    } //-- void setIcon(java.lang.String) 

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
        this._idref = idref;
    } //-- void setIdref(java.lang.Object) 

    /**
     * Sets the value of field 'labelId'.
     * 
     * @param labelId the value of field 'labelId'.
     */
    public void setLabelId(
            final java.lang.String labelId) {
        this._labelId = labelId;
    } //-- void setLabelId(java.lang.String) 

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
            // Unlike the two-argument addParameter, this cannot append, so the index must be below
            // the size; an empty list rejects every index.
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
        
        // The list is cleared before the copy, so an empty array leaves no parameters. Elements
        // are copied one by one, so later changes to the array do not reach the list.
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
     * Sets the value of field 'templateRef'.
     * 
     * @param templateRef the value of field 'templateRef'.
     */
    public void setTemplateRef(
            final java.lang.Object templateRef) {
        this._templateRef = templateRef;
    } //-- void setTemplateRef(java.lang.Object) 

    /**
     * Sets the value of field 'tooltipId'.
     * 
     * @param tooltipId the value of field 'tooltipId'.
     */
    public void setTooltipId(
            final java.lang.String tooltipId) {
        this._tooltipId = tooltipId;
    } //-- void setTooltipId(java.lang.String) 

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(
            final ActionTypes type) {
        this._type = type;
    } //-- void setType(ActionTypes) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new Action from the XML read from reader; the declared return type is
        // Object, so callers cast the result.
        return (com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action) org.exolab.castor.xml.Unmarshaller.unmarshal(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action.class, reader);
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
        // A new Validator is made on every call and checks this object, throwing
        // ValidationException when it does not conform; isValid wraps this call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
