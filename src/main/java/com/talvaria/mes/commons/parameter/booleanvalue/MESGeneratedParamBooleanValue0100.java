/*
 * Maps one row of the RS_ParamBooleanValue0100 application table to an object whose single Boolean
 * column, RS_Value, is read and written through the inherited dgtATRow. Each write fires a
 * property change on the inherited pcs so listeners can react. Row refresh, save preparation and
 * saving are handed straight to the base class, and Save is final so subclasses cannot replace it.
 */
package com.talvaria.mes.commons.parameter.booleanvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Generated ORM Class for RS_ParamBooleanValue0100 ATRow
 */

public abstract class MESGeneratedParamBooleanValue0100 extends BulkSaveableMESATObject {
	protected static final String ATDEFINITION_NAME = "RS_ParamBooleanValue0100"; 

	/**
	 * Subclasses bound to another table override this, as MESRtParamBooleanValue0100 does, so
	 * inherited row handling targets their table.
	 */
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamBooleanValue0100(long swObjectID) {
		super(swObjectID);
	}

	public MESGeneratedParamBooleanValue0100(MESGeneratedParamBooleanValue0100 other) {
		super(other);
	}

	public MESGeneratedParamBooleanValue0100(ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedParamBooleanValue0100() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	///////////////////////////////////////////////////////////////////////////
	// Value
	///////////////////////////////////////////////////////////////////////////

	public Boolean getValue() {
		// The cast expects the row to hold RS_Value as a Boolean; an empty column comes back as
		// null.
		return (Boolean) dgtATRow.getValue("RS_Value");
	}
	
	public void setValue(Boolean value) {
		// The old value is read before the row is written so the event fired below can report both
		// the previous and the new value.
		Boolean oldValue = getValue();
		dgtATRow.setValue("RS_Value", value);
		pcs.firePropertyChange("value", oldValue, value);
	}

	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		Response response = super.prepareATRowForSave(isBulkSave);
		return response;
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(Time transactionTime, String comment, AccessPrivilege privilege) throws DatasweepException {
		super.Save(transactionTime, comment, privilege);
	}
}
