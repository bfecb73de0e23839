/*
 * Base business object for one row of the RS_ParamDetailInfo0100 definition, holding one string
 * attribute in the RS_Value column. Constructors and lifecycle hooks pass straight to the
 * bulk-saveable superclass, and each value change is reported to property listeners.
 */
package com.talvaria.mes.commons.parameter.detailinfo;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressWarnings("serial")
public abstract class MESGeneratedParamDetailInfo0100 extends BulkSaveableMESATObject {

	
	/**
	 * Read only through getATDefinitionName, so a subclass bound to another definition must
	 * override that method.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamDetailInfo0100";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}	
	
	public MESGeneratedParamDetailInfo0100(long rowATRowKey) {
		super(rowATRowKey);
	}

	public MESGeneratedParamDetailInfo0100(MESGeneratedParamDetailInfo0100 object) {
		super(object);
	}

	public MESGeneratedParamDetailInfo0100(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESGeneratedParamDetailInfo0100() {
		super();
	}
	
	/**
	* Called after the ATRow instance was refreshed.
	* Adjust variable references in any derived sub classes here.
	*/
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();		
	}

	// Attribute definition: Value
	public String getValue() {
		return (String)dgtATRow.getValue("RS_Value");
	}

	public void setValue(String value) {
		// Read before writing so listeners get the prior value; reading after the set would report
		// the new value twice.
		String oldValue = getValue();
		dgtATRow.setValue("RS_Value", value);
		// Listeners see the property name "value", not the column name RS_Value.
		pcs.firePropertyChange("value", oldValue, value);
	}
	

	/**
	* Called before save.
	*
	* @return the response of the super class preparation
	*/
	@Override
	public Response prepareATRowForSave(boolean bulkAction) {
		return super.prepareATRowForSave(bulkAction);
	}
	
	/**
	 * Final, so subclasses such as the runtime variant cannot alter the save; it only forwards its
	 * arguments.
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(Time SaveTime, String comment, AccessPrivilege SaveAP)
			throws DatasweepException {
		super.Save(SaveTime, comment, SaveAP);
	}	

}
