/*
 * Typed accessors for one parameter row of the RS_ParamIPCDTValDef0210 AT definition, holding a
 * date-time format code and an editable flag. Each getter casts the raw column value from
 * dgtATRow, and each setter writes the column then notifies property listeners through pcs. Save
 * and save preparation pass straight to the bulk-saveable base.
 */
package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
This class is the base class of MESParamIPCDTValDef0210
 */
public abstract class MESGeneratedParamIPCDTValDef0210 extends BulkSaveableMESATObject {

	/**
	 * The atDefinition name of the object.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamIPCDTValDef0210";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamIPCDTValDef0210(long key) {
		super(key);
    }

    public MESGeneratedParamIPCDTValDef0210(MESGeneratedParamIPCDTValDef0210 source) {
		super(source);
    }

    public MESGeneratedParamIPCDTValDef0210(ATRow baseATRow) {
        super(baseATRow);
    }
	
	public MESGeneratedParamIPCDTValDef0210() {
	}
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * The raw column value; MESParamIPCDTValDef0210 decodes it with DateFormatEnum0210.valueOf.
	 */
	public Long getDateTimeFormat() {
		return (Long)this.dgtATRow.getValue("RS_DateTimeFormat");
	}
	
	
	public void setDateTimeFormat(Long value) {
		// The old value is read before the write so listeners receive both the previous and the
		// new value.
		Long oldValue = this.getDateTimeFormat();
		this.dgtATRow.setValue("RS_DateTimeFormat", value);
		this.pcs.firePropertyChange("dateTimeFormat", oldValue, value);
	}
	
	/**
	True if the value may be edited
	 */
	public Boolean getValueEditable() {
		return (Boolean)this.dgtATRow.getValue("RS_ValueEditable");
	}
	
	
	public void setValueEditable(Boolean value) {
		Boolean oldValue = this.getValueEditable();
		this.dgtATRow.setValue("RS_ValueEditable", value);
		this.pcs.firePropertyChange("valueEditable", oldValue, value);
	}
	
	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		Response res = super.prepareATRowForSave(isBulkSave);
		return res;
	}

	/**
	 * The capitalised name comes from the superclass, hence the suppressed naming warning; final
	 * keeps subclasses from replacing the save path.
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
    public final void Save(Time time, String optString, AccessPrivilege accessPrivilege) throws DatasweepException {
        super.Save(time, optString, accessPrivilege);
    }
}
