/*
 * Wraps one row of the RS_PhDatGetValues0210 AT as bean properties for ten numbered attribute
 * slots, each slot holding an identifier, a string, a measured value, a choice, a boolean and a
 * time. Every getter reads its column from the inherited dgtATRow, and every setter writes that
 * column and then fires a change event through pcs under the property name, not the column name.
 * String-typed columns are decoded on read and encoded on write through StringUtilsEx, while
 * measured values, booleans and times are cast and stored without conversion. The class is
 * abstract, so instances come from a concrete subclass; the constructors, the refresh hook and the
 * save preparation all hand straight to MESRtPhaseData.
 */
package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 *
 * This class provides access to runtime phase data stored in the RS_PhDatGetValues0210 AT.
 *
 **/
public abstract class MESGeneratedRtPhaseDataGetValues0210 extends MESRtPhaseData {

    /**
     * Names the AT definition whose row this class wraps. Each column literal below is RS_
     * followed by the matching bean property name, so property attr1Identifier lives in column
     * RS_attr1Identifier. Being protected and static, subclasses can read it without an instance.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhDatGetValues0210";

    /**
     * Returns the constant instead of building a name, so every instance of a subclass that does
     * not override this binds to the same definition.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Constructs data object for existing AT given by objectId.
     * @param objectId data object identifier
     */
    public MESGeneratedRtPhaseDataGetValues0210(long objectId) {
        // Loading the row for objectId is left entirely to MESRtPhaseData; this class declares no
        // instance fields, so nothing else needs initialising.
        super(objectId);
    }

    /**
     * Makes a copy of the source object
     * @param source object
     */
    public MESGeneratedRtPhaseDataGetValues0210(MESGeneratedRtPhaseDataGetValues0210 source) {
        // The superclass copy is the whole copy, because the only field declared here is the
        // static definition name; whether the source row is shared or duplicated is decided by
        // MESRtPhaseData.
        super(source);
    }

    /**
     * Constructs data object based on existing AT row.
     * @param baseATRow existing AT row
     */
    public MESGeneratedRtPhaseDataGetValues0210(com.datasweep.compatibility.client.ATRow baseATRow) {
        // The given row reaches dgtATRow through the superclass, and every accessor below then
        // reads and writes it by the RS_PhDatGetValues0210 column names.
        super(baseATRow);
    }

    /**
     * Constructs data empty object.
     */
    public MESGeneratedRtPhaseDataGetValues0210() {
        // No row-specific setup happens here; what each column holds before the first setter runs
        // is whatever MESRtPhaseData provides.
        super();
    }


    /**
     * Adds no work beyond the superclass refresh. Every getter reads dgtATRow on each call and
     * this class caches nothing, so there is no local state that a refresh would have to bring
     * back in line.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
        
    }


    /**
     * Slot 1 columns. The Identifier, StringValue and ChoiceValue getters cast the raw column to
     * String and pass it through decodeStringForUI, so callers get the UI form; a column holding
     * anything other than a String or null throws ClassCastException at the cast.
     */
    public String getAttr1Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr1Identifier"));
    }
    
    /**
     * Each setter in this class follows the same three steps: read the old value through its own
     * getter, write the new value into the column, then fire a change event named after the
     * property.
     */
    public void setAttr1Identifier(String value) {
        String propertyName = "attr1Identifier";
        // The old value has to be read before setValue; read afterwards, the getter would return
        // the new value and the event would report no change.
        String oldValue = getAttr1Identifier();
        // Encoding is applied only on the way into the row and decoding only on the way out, so a
        // set followed by a get returns the original string only as far as decodeStringForUI
        // reverses encodeStringForDB.
        dgtATRow.setValue("RS_attr1Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        // The event carries the caller's unencoded argument as the new value and the decoded
        // column as the old one, so listeners compare two UI-form strings and never see the
        // database form.
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Handled exactly like the identifier: same cast, same decode; the two columns differ only in
     * name.
     */
    public String getAttr1StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr1StringValue"));
    }
    
    /**
     * Trace for setAttr1StringValue("abc"): old becomes the decoded RS_attr1StringValue, the
     * column receives encodeStringForDB("abc"), and the event attr1StringValue is fired with old
     * and "abc".
     */
    public void setAttr1StringValue(String value) {
        String propertyName = "attr1StringValue";
        String oldValue = getAttr1StringValue();
        dgtATRow.setValue("RS_attr1StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Measured values get no decoding: the column object is cast to MeasuredValue and returned as
     * it is, so an empty column yields null.
     */
    public com.datasweep.compatibility.client.MeasuredValue getAttr1MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr1MVValue");
    }
    
    /**
     * Unlike the string setters, the MeasuredValue goes into the row without encoding, so the
     * event's old and new values are the same kind of object the row holds.
     */
    public void setAttr1MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr1MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr1MVValue();
        dgtATRow.setValue("RS_attr1MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * The choice is held as an encoded string rather than as a choice object, so it uses the same
     * decode and encode pair as the other string columns.
     */
    public String getAttr1ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr1ChoiceValue"));
    }
    
    /**
     * No check against a list of allowed choices happens here; whatever string is passed is
     * encoded and stored.
     */
    public void setAttr1ChoiceValue(String value) {
        String propertyName = "attr1ChoiceValue";
        String oldValue = getAttr1ChoiceValue();
        dgtATRow.setValue("RS_attr1ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Returns the Boolean wrapper as stored. If the column holds null, this returns null, and a
     * caller assigning the result to a primitive boolean gets a NullPointerException from
     * unboxing.
     */
    public Boolean getAttr1BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr1BooleanValue");
    }
    
    /**
     * The wrapper parameter admits null as well as TRUE and FALSE, and the value is stored without
     * conversion.
     */
    public void setAttr1BooleanValue(Boolean value) {
        String propertyName = "attr1BooleanValue";
        Boolean oldValue = getAttr1BooleanValue();
        dgtATRow.setValue("RS_attr1BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * The value comes back as the com.datasweep.compatibility.ui.Time the row holds, not a
     * java.util or java.time type; no conversion takes place.
     */
    public com.datasweep.compatibility.ui.Time getAttr1DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr1DateTimeValue");
    }
    
    /**
     * Stores the Time object directly, so callers that work with another date type convert before
     * calling.
     */
    public void setAttr1DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr1DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr1DateTimeValue();
        dgtATRow.setValue("RS_attr1DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 2 repeats slot 1 column for column; only the digit in the column literal and in the
     * property name changes, as in RS_attr2Identifier and attr2Identifier.
     */
    public String getAttr2Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr2Identifier"));
    }
    
    /**
     * When editing a setter, its property name literal and column literal must name the same slot
     * and kind as the getter it calls; otherwise the event would report the old value of one
     * column under the name of another.
     */
    public void setAttr2Identifier(String value) {
        String propertyName = "attr2Identifier";
        String oldValue = getAttr2Identifier();
        dgtATRow.setValue("RS_attr2Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr2StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr2StringValue"));
    }
    
    public void setAttr2StringValue(String value) {
        String propertyName = "attr2StringValue";
        String oldValue = getAttr2StringValue();
        dgtATRow.setValue("RS_attr2StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Same cast-and-return as slot 1's measured value; a null column gives null.
     */
    public com.datasweep.compatibility.client.MeasuredValue getAttr2MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr2MVValue");
    }
    
    public void setAttr2MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr2MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr2MVValue();
        dgtATRow.setValue("RS_attr2MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr2ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr2ChoiceValue"));
    }
    
    public void setAttr2ChoiceValue(String value) {
        String propertyName = "attr2ChoiceValue";
        String oldValue = getAttr2ChoiceValue();
        dgtATRow.setValue("RS_attr2ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Same wrapper behaviour as slot 1: null in the column comes back as null, not FALSE.
     */
    public Boolean getAttr2BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr2BooleanValue");
    }
    
    public void setAttr2BooleanValue(Boolean value) {
        String propertyName = "attr2BooleanValue";
        Boolean oldValue = getAttr2BooleanValue();
        dgtATRow.setValue("RS_attr2BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr2DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr2DateTimeValue");
    }
    
    public void setAttr2DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr2DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr2DateTimeValue();
        dgtATRow.setValue("RS_attr2DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 3 columns, handled as in slot 1: the three string kinds are decoded on read and encoded
     * on write, the other three are cast and stored directly.
     */
    public String getAttr3Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr3Identifier"));
    }
    
    public void setAttr3Identifier(String value) {
        String propertyName = "attr3Identifier";
        String oldValue = getAttr3Identifier();
        dgtATRow.setValue("RS_attr3Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr3StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr3StringValue"));
    }
    
    public void setAttr3StringValue(String value) {
        String propertyName = "attr3StringValue";
        String oldValue = getAttr3StringValue();
        dgtATRow.setValue("RS_attr3StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.client.MeasuredValue getAttr3MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr3MVValue");
    }
    
    /**
     * Trace for setAttr3MVValue(m): old becomes the current RS_attr3MVValue, m is written to that
     * column unchanged, and attr3MVValue is fired with old and m; no encoding step is involved.
     */
    public void setAttr3MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr3MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr3MVValue();
        dgtATRow.setValue("RS_attr3MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr3ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr3ChoiceValue"));
    }
    
    public void setAttr3ChoiceValue(String value) {
        String propertyName = "attr3ChoiceValue";
        String oldValue = getAttr3ChoiceValue();
        dgtATRow.setValue("RS_attr3ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public Boolean getAttr3BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr3BooleanValue");
    }
    
    /**
     * Trace for setAttr3BooleanValue(null): null is stored in RS_attr3BooleanValue, and a later
     * getAttr3BooleanValue() returns null rather than FALSE.
     */
    public void setAttr3BooleanValue(Boolean value) {
        String propertyName = "attr3BooleanValue";
        Boolean oldValue = getAttr3BooleanValue();
        dgtATRow.setValue("RS_attr3BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr3DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr3DateTimeValue");
    }
    
    public void setAttr3DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr3DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr3DateTimeValue();
        dgtATRow.setValue("RS_attr3DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 4 columns. Every slot has the same six kinds, Identifier, StringValue, MVValue,
     * ChoiceValue, BooleanValue and DateTimeValue, so the ten slots give sixty columns and sixty
     * getter and setter pairs.
     */
    public String getAttr4Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr4Identifier"));
    }
    
    public void setAttr4Identifier(String value) {
        String propertyName = "attr4Identifier";
        String oldValue = getAttr4Identifier();
        dgtATRow.setValue("RS_attr4Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr4StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr4StringValue"));
    }
    
    public void setAttr4StringValue(String value) {
        String propertyName = "attr4StringValue";
        String oldValue = getAttr4StringValue();
        dgtATRow.setValue("RS_attr4StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.client.MeasuredValue getAttr4MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr4MVValue");
    }
    
    public void setAttr4MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr4MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr4MVValue();
        dgtATRow.setValue("RS_attr4MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr4ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr4ChoiceValue"));
    }
    
    /**
     * Trace for setAttr4ChoiceValue("x"): old becomes the decoded RS_attr4ChoiceValue, the column
     * receives encodeStringForDB("x"), and attr4ChoiceValue is fired with old and "x".
     */
    public void setAttr4ChoiceValue(String value) {
        String propertyName = "attr4ChoiceValue";
        String oldValue = getAttr4ChoiceValue();
        dgtATRow.setValue("RS_attr4ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public Boolean getAttr4BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr4BooleanValue");
    }
    
    public void setAttr4BooleanValue(Boolean value) {
        String propertyName = "attr4BooleanValue";
        Boolean oldValue = getAttr4BooleanValue();
        dgtATRow.setValue("RS_attr4BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr4DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr4DateTimeValue");
    }
    
    public void setAttr4DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr4DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr4DateTimeValue();
        dgtATRow.setValue("RS_attr4DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 5 columns, handled the same way. No accessor touches a column of another slot, so
     * writing one slot leaves the other nine unchanged.
     */
    public String getAttr5Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr5Identifier"));
    }
    
    public void setAttr5Identifier(String value) {
        String propertyName = "attr5Identifier";
        String oldValue = getAttr5Identifier();
        dgtATRow.setValue("RS_attr5Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr5StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr5StringValue"));
    }
    
    /**
     * Same encode-before-store path as every string setter; a change here leaves
     * RS_attr5Identifier and RS_attr5ChoiceValue untouched.
     */
    public void setAttr5StringValue(String value) {
        String propertyName = "attr5StringValue";
        String oldValue = getAttr5StringValue();
        dgtATRow.setValue("RS_attr5StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.client.MeasuredValue getAttr5MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr5MVValue");
    }
    
    public void setAttr5MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr5MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr5MVValue();
        dgtATRow.setValue("RS_attr5MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr5ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr5ChoiceValue"));
    }
    
    public void setAttr5ChoiceValue(String value) {
        String propertyName = "attr5ChoiceValue";
        String oldValue = getAttr5ChoiceValue();
        dgtATRow.setValue("RS_attr5ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public Boolean getAttr5BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr5BooleanValue");
    }
    
    public void setAttr5BooleanValue(Boolean value) {
        String propertyName = "attr5BooleanValue";
        Boolean oldValue = getAttr5BooleanValue();
        dgtATRow.setValue("RS_attr5BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr5DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr5DateTimeValue");
    }
    
    public void setAttr5DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr5DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr5DateTimeValue();
        dgtATRow.setValue("RS_attr5DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 6 columns. Because each getter reads dgtATRow on every call, a value the superclass
     * writes into the row is visible on the next get without any refresh in this class.
     */
    public String getAttr6Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr6Identifier"));
    }
    
    public void setAttr6Identifier(String value) {
        String propertyName = "attr6Identifier";
        String oldValue = getAttr6Identifier();
        dgtATRow.setValue("RS_attr6Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr6StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr6StringValue"));
    }
    
    public void setAttr6StringValue(String value) {
        String propertyName = "attr6StringValue";
        String oldValue = getAttr6StringValue();
        dgtATRow.setValue("RS_attr6StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.client.MeasuredValue getAttr6MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr6MVValue");
    }
    
    /**
     * Stores the MeasuredValue as given; the event's new value is that same argument.
     */
    public void setAttr6MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr6MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr6MVValue();
        dgtATRow.setValue("RS_attr6MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr6ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr6ChoiceValue"));
    }
    
    public void setAttr6ChoiceValue(String value) {
        String propertyName = "attr6ChoiceValue";
        String oldValue = getAttr6ChoiceValue();
        dgtATRow.setValue("RS_attr6ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public Boolean getAttr6BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr6BooleanValue");
    }
    
    public void setAttr6BooleanValue(Boolean value) {
        String propertyName = "attr6BooleanValue";
        Boolean oldValue = getAttr6BooleanValue();
        dgtATRow.setValue("RS_attr6BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr6DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr6DateTimeValue");
    }
    
    public void setAttr6DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr6DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr6DateTimeValue();
        dgtATRow.setValue("RS_attr6DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 7 columns, handled as in the earlier slots.
     */
    public String getAttr7Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr7Identifier"));
    }
    
    public void setAttr7Identifier(String value) {
        String propertyName = "attr7Identifier";
        String oldValue = getAttr7Identifier();
        dgtATRow.setValue("RS_attr7Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr7StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr7StringValue"));
    }
    
    public void setAttr7StringValue(String value) {
        String propertyName = "attr7StringValue";
        String oldValue = getAttr7StringValue();
        dgtATRow.setValue("RS_attr7StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.client.MeasuredValue getAttr7MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr7MVValue");
    }
    
    public void setAttr7MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr7MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr7MVValue();
        dgtATRow.setValue("RS_attr7MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Reads and decodes RS_attr7ChoiceValue; the setter below stores it encoded.
     */
    public String getAttr7ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr7ChoiceValue"));
    }
    
    public void setAttr7ChoiceValue(String value) {
        String propertyName = "attr7ChoiceValue";
        String oldValue = getAttr7ChoiceValue();
        dgtATRow.setValue("RS_attr7ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public Boolean getAttr7BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr7BooleanValue");
    }
    
    public void setAttr7BooleanValue(Boolean value) {
        String propertyName = "attr7BooleanValue";
        Boolean oldValue = getAttr7BooleanValue();
        dgtATRow.setValue("RS_attr7BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr7DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr7DateTimeValue");
    }
    
    /**
     * Trace for setAttr7DateTimeValue(t): old becomes the current RS_attr7DateTimeValue, t is
     * stored unchanged, and attr7DateTimeValue is fired with old and t.
     */
    public void setAttr7DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr7DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr7DateTimeValue();
        dgtATRow.setValue("RS_attr7DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 8 columns, handled the same way; here too the string getters depend on the column
     * holding a String or null, since any other object fails at the cast.
     */
    public String getAttr8Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr8Identifier"));
    }
    
    public void setAttr8Identifier(String value) {
        String propertyName = "attr8Identifier";
        String oldValue = getAttr8Identifier();
        dgtATRow.setValue("RS_attr8Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr8StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr8StringValue"));
    }
    
    public void setAttr8StringValue(String value) {
        String propertyName = "attr8StringValue";
        String oldValue = getAttr8StringValue();
        dgtATRow.setValue("RS_attr8StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.client.MeasuredValue getAttr8MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr8MVValue");
    }
    
    public void setAttr8MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr8MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr8MVValue();
        dgtATRow.setValue("RS_attr8MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr8ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr8ChoiceValue"));
    }
    
    public void setAttr8ChoiceValue(String value) {
        String propertyName = "attr8ChoiceValue";
        String oldValue = getAttr8ChoiceValue();
        dgtATRow.setValue("RS_attr8ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public Boolean getAttr8BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr8BooleanValue");
    }
    
    /**
     * A null argument is stored as null, and the event then reports null as the new value.
     */
    public void setAttr8BooleanValue(Boolean value) {
        String propertyName = "attr8BooleanValue";
        Boolean oldValue = getAttr8BooleanValue();
        dgtATRow.setValue("RS_attr8BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr8DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr8DateTimeValue");
    }
    
    public void setAttr8DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr8DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr8DateTimeValue();
        dgtATRow.setValue("RS_attr8DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 9 columns, handled as in slot 1.
     */
    public String getAttr9Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr9Identifier"));
    }
    
    public void setAttr9Identifier(String value) {
        String propertyName = "attr9Identifier";
        String oldValue = getAttr9Identifier();
        dgtATRow.setValue("RS_attr9Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr9StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr9StringValue"));
    }
    
    public void setAttr9StringValue(String value) {
        String propertyName = "attr9StringValue";
        String oldValue = getAttr9StringValue();
        dgtATRow.setValue("RS_attr9StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.client.MeasuredValue getAttr9MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr9MVValue");
    }
    
    public void setAttr9MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr9MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr9MVValue();
        dgtATRow.setValue("RS_attr9MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr9ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr9ChoiceValue"));
    }
    
    /**
     * Same encode-and-notify steps as the other choice setters, bound to RS_attr9ChoiceValue and
     * property attr9ChoiceValue.
     */
    public void setAttr9ChoiceValue(String value) {
        String propertyName = "attr9ChoiceValue";
        String oldValue = getAttr9ChoiceValue();
        dgtATRow.setValue("RS_attr9ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public Boolean getAttr9BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr9BooleanValue");
    }
    
    public void setAttr9BooleanValue(Boolean value) {
        String propertyName = "attr9BooleanValue";
        Boolean oldValue = getAttr9BooleanValue();
        dgtATRow.setValue("RS_attr9BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr9DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr9DateTimeValue");
    }
    
    public void setAttr9DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr9DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr9DateTimeValue();
        dgtATRow.setValue("RS_attr9DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Slot 10 is the last slot. Its names carry a two-digit index, RS_attr10Identifier for the
     * column and attr10Identifier for the property; since every name is a literal, nothing parses
     * or bounds the index.
     */
    public String getAttr10Identifier() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr10Identifier"));
    }
    
    public void setAttr10Identifier(String value) {
        String propertyName = "attr10Identifier";
        String oldValue = getAttr10Identifier();
        dgtATRow.setValue("RS_attr10Identifier", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr10StringValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr10StringValue"));
    }
    
    public void setAttr10StringValue(String value) {
        String propertyName = "attr10StringValue";
        String oldValue = getAttr10StringValue();
        dgtATRow.setValue("RS_attr10StringValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.client.MeasuredValue getAttr10MVValue() {
        return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_attr10MVValue");
    }
    
    public void setAttr10MVValue(com.datasweep.compatibility.client.MeasuredValue value) {
        String propertyName = "attr10MVValue";
        com.datasweep.compatibility.client.MeasuredValue oldValue = getAttr10MVValue();
        dgtATRow.setValue("RS_attr10MVValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public String getAttr10ChoiceValue() {
        return com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_attr10ChoiceValue"));
    }
    
    public void setAttr10ChoiceValue(String value) {
        String propertyName = "attr10ChoiceValue";
        String oldValue = getAttr10ChoiceValue();
        dgtATRow.setValue("RS_attr10ChoiceValue", com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    /**
     * Same wrapper behaviour as the other boolean getters: an empty column comes back as null.
     */
    public Boolean getAttr10BooleanValue() {
        return (Boolean)dgtATRow.getValue("RS_attr10BooleanValue");
    }
    
    public void setAttr10BooleanValue(Boolean value) {
        String propertyName = "attr10BooleanValue";
        Boolean oldValue = getAttr10BooleanValue();
        dgtATRow.setValue("RS_attr10BooleanValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }
    
    public com.datasweep.compatibility.ui.Time getAttr10DateTimeValue() {
        return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_attr10DateTimeValue");
    }
    
    /**
     * Like every setter here it only changes dgtATRow and fires an event; the setters themselves
     * make no save call.
     */
    public void setAttr10DateTimeValue(com.datasweep.compatibility.ui.Time value) {
        String propertyName = "attr10DateTimeValue";
        com.datasweep.compatibility.ui.Time oldValue = getAttr10DateTimeValue();
        dgtATRow.setValue("RS_attr10DateTimeValue", value);
        pcs.firePropertyChange(propertyName, oldValue, value);
    }

    /**
     * Returns the superclass's Response unchanged; no column is adjusted beforehand, so the row
     * reaches the save with exactly what the setters left in dgtATRow.
     */
    @Override
    protected Response prepareATRowForSave() {
        return super.prepareATRowForSave();
    }
}
