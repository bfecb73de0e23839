/*
 * Presents one row of the X_ContextData AT definition, held in the inherited dgtATRow, as typed
 * properties. Each getter reads one X_ column and casts it to its Java type. Each setter reads the
 * old value through its getter, writes the new value into the row, then fires a property change so
 * listeners see both values. The class keeps no fields of its own, so the row is the only state
 * and every read reflects the last write. The refresh and save hooks only delegate to MESATObject.
 */
package com.talvaria.mes.services.commons.impl.contextdata.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

/**
 * This class has been auto generated. Please do not change.
 * G e n e r a t e d !!
 */
@SuppressWarnings("serial")
public abstract class MESGeneratedContextData extends com.talvaria.mes.commons.base.ifc.objects.MESATObject
	implements com.talvaria.mes.services.commons.ifc.contextdata.generated.IMESGeneratedContextData {

    /**
     * Same AT definition name as ATDEFINITION_NAME in the filter.
     */
    @Override
	public String getATDefinitionName() {
        return "X_ContextData";
    }
	
	/**
	 * Each constructor only forwards to the matching MESATObject constructor and adds no state,
	 * since every value is read from and written to dgtATRow.
	 */
	public MESGeneratedContextData(long key) {
		super(key);
	}
	
	public MESGeneratedContextData(MESGeneratedContextData mesObject) {
		super(mesObject);
	}

	public MESGeneratedContextData(ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESGeneratedContextData() {
		super();
	}

	/**
	 * Kept as a pure delegation because no values are cached here that would need re-reading after
	 * a refresh; the getters always go to the row.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}
	
	/**
	 * The column holds a MeasuredValue and only its number is returned, so any unit is dropped.
	 */
	@Override
	public java.math.BigDecimal getBigDecimalValue() {
        // The cast throws ClassCastException if the column holds anything other than a
        // MeasuredValue; an empty column gives null, which is passed through.
        MeasuredValue mvBigDecimalValue = (MeasuredValue) dgtATRow.getValue("X_bigDecimalValue");
    	// For example, a stored 12.5 with unit kg reads back as 12.5, and writing that back
    	// through setBigDecimalValue stores 12.5 with an empty unit, so kg is lost.
    	return mvBigDecimalValue == null ? null : mvBigDecimalValue.getValue();
	}
	
	@Override
	public void setBigDecimalValue(java.math.BigDecimal bigDecimalValue) {
        // Old and new values are both wrapped with an empty unit, so the change event carries
        // MeasuredValue objects, not BigDecimal. Null stays null.
        final java.math.BigDecimal oldValueBigDecimalValue = getBigDecimalValue();
        // The old value comes from getBigDecimalValue, which has already dropped any unit, so the
        // event's old MeasuredValue has the empty unit even if the column held one.
        final MeasuredValue oldMeasuredValue = oldValueBigDecimalValue == null ? null : MeasuredValueUtilities.createMV(oldValueBigDecimalValue, "");
        final MeasuredValue measuredValue = bigDecimalValue == null ? null : MeasuredValueUtilities.createMV(bigDecimalValue, "");
        // Passing null writes null into the column, clearing it rather than storing a zero.
        dgtATRow.setValue("X_bigDecimalValue", measuredValue);
        firePropertyChange("bigDecimalValue", oldMeasuredValue, measuredValue);
	}

	@Override
	public java.lang.Boolean getBooleanValue() {
        // Returns null for an empty column; a stored value of another type throws
        // ClassCastException here.
        return (java.lang.Boolean) dgtATRow.getValue("X_booleanValue");
	}
	
	@Override
	public void setBooleanValue(java.lang.Boolean booleanValue) {
        // As in every setter here, the old value is read before writing so the property change
        // event carries both.
        final java.lang.Boolean oldValueBooleanValue = getBooleanValue();
        dgtATRow.setValue("X_booleanValue", booleanValue);
        firePropertyChange("booleanValue", oldValueBooleanValue, booleanValue);
	}

	@Override
	public java.lang.String getContextID() {
        return (java.lang.String) dgtATRow.getValue("X_contextID");
	}
	
	@Override
	public void setContextID(java.lang.String contextID) {
        final java.lang.String oldValueContextID = getContextID();
        // Event property names omit the X_ prefix of the column name, so listeners must register
        // for contextID, not X_contextID.
        dgtATRow.setValue("X_contextID", contextID);
        firePropertyChange("contextID", oldValueContextID, contextID);
	}

	@Override
	public java.lang.String getDataKey() {
        return (java.lang.String) dgtATRow.getValue("X_dataKey");
	}
	
	@Override
	public void setDataKey(java.lang.String dataKey) {
        final java.lang.String oldValueDataKey = getDataKey();
        dgtATRow.setValue("X_dataKey", dataKey);
        firePropertyChange("dataKey", oldValueDataKey, dataKey);
	}

	@Override
	public java.lang.String getDataType() {
        return (java.lang.String) dgtATRow.getValue("X_dataType");
	}
	
	@Override
	public void setDataType(java.lang.String dataType) {
        final java.lang.String oldValueDataType = getDataType();
        dgtATRow.setValue("X_dataType", dataType);
        firePropertyChange("dataType", oldValueDataType, dataType);
	}

	/**
	 * Raw Long form of the duration, which MESContextData converts to and from MESDuration.
	 */
	@Override
	public java.lang.Long getDurationValue() {
        return (java.lang.Long) dgtATRow.getValue("X_durationValue");
	}
	
	@Override
	public void setDurationValue(java.lang.Long durationValue) {
        final java.lang.Long oldValueDurationValue = getDurationValue();
        dgtATRow.setValue("X_durationValue", durationValue);
        firePropertyChange("durationValue", oldValueDurationValue, durationValue);
	}

	@Override
	public java.lang.Long getLongValue() {
        // X_longValue and X_durationValue are separate Long columns, so setting one never changes
        // the other.
        return (java.lang.Long) dgtATRow.getValue("X_longValue");
	}
	
	@Override
	public void setLongValue(java.lang.Long longValue) {
        final java.lang.Long oldValueLongValue = getLongValue();
        dgtATRow.setValue("X_longValue", longValue);
        firePropertyChange("longValue", oldValueLongValue, longValue);
	}

	/**
	 * Stored as given with its own unit, unlike bigDecimalValue, which the setter always wraps
	 * with an empty unit.
	 */
	@Override
	public MeasuredValue getMeasuredValueValue() {
        return (MeasuredValue) dgtATRow.getValue("X_measuredValueValue");
	}
	
	@Override
	public void setMeasuredValueValue(MeasuredValue measuredValueValue) {
        final MeasuredValue oldValueMeasuredValueValue = getMeasuredValueValue();
        dgtATRow.setValue("X_measuredValueValue", measuredValueValue);
        firePropertyChange("measuredValueValue", oldValueMeasuredValueValue, measuredValueValue);
	}

	@Override
	public java.lang.String getStringValue() {
        return (java.lang.String) dgtATRow.getValue("X_stringValue");
	}
	
	@Override
	public void setStringValue(java.lang.String stringValue) {
        final java.lang.String oldValueStringValue = getStringValue();
        dgtATRow.setValue("X_stringValue", stringValue);
        firePropertyChange("stringValue", oldValueStringValue, stringValue);
	}

	@Override
	public com.datasweep.compatibility.ui.Time getTimestampValue() {
        // The column must hold the datasweep compatibility Time type; a java.util.Date or other
        // time type there fails this cast.
        return (com.datasweep.compatibility.ui.Time) dgtATRow.getValue("X_timestampValue");
	}
	
	@Override
	public void setTimestampValue(com.datasweep.compatibility.ui.Time timestampValue) {
        final com.datasweep.compatibility.ui.Time oldValueTimestampValue = getTimestampValue();
        dgtATRow.setValue("X_timestampValue", timestampValue);
        firePropertyChange("timestampValue", oldValueTimestampValue, timestampValue);
	}

	/**
	 * Adds nothing before saving; any checks or column preparation come from
	 * MESATObject.prepareATRowForSave, and its Response is returned unchanged.
	 */
	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}
}
