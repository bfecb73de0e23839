package com.talvaria.mes.commons.parameter.masterrecipe;

import com.datasweep.compatibility.client.ATRow;

/**
 * 
 * Runtime variant of {@link MESParamMasterRecipe0100}, stored in its own AT definition.
 * 
 */
public class MESRtParamMasterRecipe0100 extends MESParamMasterRecipe0100 {

	/**
	 * Line: <code>protected static final String ATDEFINITION_NAME = "RS_RtParMasterRecipe0100";</code>
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParMasterRecipe0100";
	
	/*
	 * Returns the name of the AT definition backing this object.
	 */
	@Override
	public String getATDefinitionName() {
		// Points loads and saves at the runtime AT definition while keeping the inherited columns
		// and null defaults.
		return ATDEFINITION_NAME;
	}

	public MESRtParamMasterRecipe0100(long id) {
		super(id);
	}

	/**
	 * Accepts any MESParamMasterRecipe0100, including a non-runtime instance, as the source to
	 * copy from.
	 */
	public MESRtParamMasterRecipe0100(MESParamMasterRecipe0100 copyFromMe) {
		super(copyFromMe);
	}

	public MESRtParamMasterRecipe0100(ATRow aDataRow) {
		super(aDataRow);
	}

	/**
	 * Line: <code>public MESRtParamMasterRecipe0100()</code>
	 */
	public MESRtParamMasterRecipe0100() {
		super();
	}

}
