/*
 * Typed accessors over one row of the RS_PhDatWriteCtxData0100 application table. The row holds a
 * context key, the owning bundle id, a row-type code, an override flag and several typed value
 * columns. Every setter reads the old value, writes the new one into dgtATRow and fires a property
 * change with both. String columns are encoded on write and decoded on read, big decimals are
 * stored as unitless measured values, and durations are stored as longs. The save and refresh
 * hooks only delegate to the superclass.
 */
package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import java.math.BigDecimal;

public abstract class MESGeneratedRtPhaseDataWriteCtxData0100 extends MESRtPhaseData {

	protected static final String ATDEFINITION_NAME = "RS_PhDatWriteCtxData0100";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor with key.
	 */
	public MESGeneratedRtPhaseDataWriteCtxData0100(long key) {
		super(key);
	}

	/**
	 * Copy constructor.
	 */
	public MESGeneratedRtPhaseDataWriteCtxData0100(MESGeneratedRtPhaseDataWriteCtxData0100 source) {
		super(source);
	}

	/**
	 * Constructor.
	 */
	public MESGeneratedRtPhaseDataWriteCtxData0100(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedRtPhaseDataWriteCtxData0100() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	public Long getRowType() {
		return (Long) dgtATRow.getValue("RS_rowType");
	}

	public void setRowType(Long value) {
		// The old value is read before the write so the event can carry both values.
		// PropertyChangeSupport sends no event when old and new are equal and non-null.
		Long oldValue = getRowType();
		dgtATRow.setValue("RS_rowType", value);
		pcs.firePropertyChange("rowType", oldValue, value);
	}

	public Boolean getIsOverridden() {
		return (Boolean) dgtATRow.getValue("RS_isOverridden");
	}

	public void setIsOverridden(Boolean value) {
		Boolean oldValue = getIsOverridden();
		dgtATRow.setValue("RS_isOverridden", value);
		pcs.firePropertyChange("isOverridden", oldValue, value);
	}

	public String getBundleId() {
		// Decoding here mirrors the encodeStringForDB call in setBundleId, so callers see the
		// value they set.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_bundleId"));
	}

	public void setBundleId(String value) {
		// oldValue is the decoded form, so the event compares the decoded old value with the new
		// value as passed in, not with the encoded stored form.
		String oldValue = getBundleId();
		dgtATRow.setValue("RS_bundleId", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("bundleId", oldValue, value);
	}

	public String getContextKey() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_contextKey"));
	}

	public void setContextKey(String value) {
		String oldValue = getContextKey();
		dgtATRow.setValue("RS_contextKey", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("contextKey", oldValue, value);
	}

	
	public BigDecimal getBigDecimalValue() {
		// The column holds a MeasuredValue and only its numeric part is returned. An empty column
		// yields null.
		MeasuredValue ms = ((MeasuredValue) dgtATRow.getValue("RS_bigDecimalValue"));
		if (ms == null) {
			return null;
		} else {
			return ms.getValue();
		}
	}

	
	public void setBigDecimalValue(BigDecimal value) {
		BigDecimal oldValue = getBigDecimalValue();
		// The number is wrapped with an empty unit string. A null value clears the column instead
		// of storing an empty measured value.
		MeasuredValue ms =  value == null ? null : MeasuredValueUtilities.createMV(value, "");
		dgtATRow.setValue("RS_bigDecimalValue", ms);
		pcs.firePropertyChange("bigDecimalValue", oldValue, value);
	}

	public Boolean getBooleanValue() {
		return (Boolean) dgtATRow.getValue("RS_booleanValue");
	}

	public void setBooleanValue(Boolean value) {
		Boolean oldValue = getBooleanValue();
		dgtATRow.setValue("RS_booleanValue", value);
		pcs.firePropertyChange("booleanValue", oldValue, value);
	}

	public MESDuration getDurationValue() {
		Object durationValue = dgtATRow.getValue("RS_durationValue");
		if (durationValue != null) {
			// The stored long is turned back into a duration. An empty column yields null, not a
			// zero duration.
			return MESDuration.fromLong((Long) durationValue);
		}
		return null;
	}

	public void setDurationValue(MESDuration value) {
		MESDuration oldValue = getDurationValue();
		// Stored through MESDuration.toLong, the inverse of the fromLong call used by the getter.
		dgtATRow.setValue("RS_durationValue", value != null ? MESDuration.toLong(value) : null);
		pcs.firePropertyChange("durationValue", oldValue, value);
	}

	public Long getLongValue() {
		return (Long) dgtATRow.getValue("RS_longValue");
	}

	public void setLongValue(Long value) {
		Long oldValue = getLongValue();
		dgtATRow.setValue("RS_longValue", value);
		pcs.firePropertyChange("longValue", oldValue, value);
	}

	public MeasuredValue getMeasuredValueValue() {
		return (MeasuredValue) dgtATRow.getValue("RS_measuredValueValue");
	}

	public void setMeasuredValueValue(MeasuredValue value) {
		MeasuredValue oldValue = getMeasuredValueValue();
		dgtATRow.setValue("RS_measuredValueValue", value);
		pcs.firePropertyChange("measuredValueValue", oldValue, value);
	}

	public String getStringValue() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_stringValue"));
	}

	public void setStringValue(String value) {
		String oldValue = getStringValue();
		dgtATRow.setValue("RS_stringValue", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("stringValue", oldValue, value);
	}

	
	public Time getTimestampValue() {
		return (Time) dgtATRow.getValue("RS_timestampValue");
	}

	
	public void setTimestampValue(Time value) {
		Time oldValue = getTimestampValue();
		dgtATRow.setValue("RS_timestampValue", value);
		pcs.firePropertyChange("timestampValue", oldValue, value);
	}

	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}

}
