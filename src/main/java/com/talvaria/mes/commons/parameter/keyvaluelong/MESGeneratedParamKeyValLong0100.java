/*
 * Wraps one row of the RS_ParamKeyValLong0100 AT definition as a key/value pair, with a String key
 * in column RS_DataKey and a Long value in column RS_DataValue. Each getter reads straight from
 * the inherited dgtATRow, and each setter writes to it and then fires a property change through
 * the inherited pcs. The refresh, prepare and save hooks add nothing of their own and pass
 * straight to BulkSaveableMESATObject.
 */
package com.talvaria.mes.commons.parameter.keyvaluelong;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Generated class of AT RS_ParamKeyValLong0100.
 * 
 * DO NOT MODIFY!
 */
public abstract class MESGeneratedParamKeyValLong0100 extends BulkSaveableMESATObject {

	/**
	 * MESRtParamKeyValLong0100 declares its own field with this name and overrides
	 * getATDefinitionName. A static field is hidden rather than overridden, so the getter, not
	 * this field, decides which definition an object uses.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamKeyValLong0100";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamKeyValLong0100(final long recordNumber) {
		super(recordNumber);
	}

	public MESGeneratedParamKeyValLong0100(final MESGeneratedParamKeyValLong0100 mesAtObject) {
		super(mesAtObject);
	}

	public MESGeneratedParamKeyValLong0100(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedParamKeyValLong0100() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	@SuppressWarnings("squid:S00100")
	public String getDataKey() {
		return (String) dgtATRow.getValue("RS_DataKey");
	}

	public void setDataKey(final String newValue) {
		// The old value is read before setValue so the event carries the value being replaced;
		// reading it afterwards would report the new value twice.
		final String oldValue = getDataKey();
		dgtATRow.setValue("RS_DataKey", newValue);
		pcs.firePropertyChange("dataKey", oldValue, newValue);
	}

	@SuppressWarnings("squid:S00100")
	public Long getDataValue() {
		return (Long) dgtATRow.getValue("RS_DataValue");
	}

	public void setDataValue(final Long newValue) {
		final Long oldValue = getDataValue();
		dgtATRow.setValue("RS_DataValue", newValue);
		pcs.firePropertyChange("dataValue", oldValue, newValue);
	}

	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}

	@Override
	@SuppressWarnings("squid:S1602")
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(final Time datetime, final String comment, final AccessPrivilege accessPrivilege)
			throws DatasweepException {
		// Because this is final, no subclass, including MESRtParamKeyValLong0100, can change how a
		// save runs.
		super.Save(datetime, comment, accessPrivilege);
	}
}
