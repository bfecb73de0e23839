/*
 * Concrete parameter object that serves as process parameter data and reports its identifier as
 * the data string.
 */
package com.talvaria.mes.commons.parameter.masterworkflow;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamMasterWorkflow0100 extends MESGeneratedParamMasterWorkflow0100 implements IMESProcessParameterData {
	public MESParamMasterWorkflow0100(long mesatObjectId) {
		super(mesatObjectId);
	}

	public MESParamMasterWorkflow0100(MESParamMasterWorkflow0100 source) {
		super(source);
	}

	public MESParamMasterWorkflow0100(ATRow baseDgtATRow) {
		super(baseDgtATRow);
	}

	public MESParamMasterWorkflow0100() {
	}

	@Override
	public String getIdentifier() {
		String rc = super.getIdentifier();
		// Because null becomes "", getDataAsString never returns null.
		return rc != null ? rc : "";
	}

	public String getDataAsString() {
		return getIdentifier();
	}

}
