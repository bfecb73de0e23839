/*
 * The same tolerance wrapper, bound to RS_RtParTolDefinition0100. Its accessors, save path and
 * display text come unchanged from MESParamTolDefinition0100; only the AT name it reports differs.
 */
package com.talvaria.mes.parameter.product.tolerancedefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * MESRtParamTolDefinition0100 : Object wrapper of AT RS_RtParTolDefinition0100
 */
public class MESRtParamTolDefinition0100 extends MESParamTolDefinition0100 {

	protected static final  java.lang.String ATDEFINITION_NAME = "RS_RtParTolDefinition0100";


	/**
	 * Needed because the static field above only hides the parent's; without this override the
	 * inherited getter would still return RS_ParamTolDefinition0100.
	 */
	@Override
	public java.lang.String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamTolDefinition0100 (long id) {
		super(id);
	}
	
	public MESRtParamTolDefinition0100 (MESParamTolDefinition0100 object) {
		super(object);
	}
	
	public MESRtParamTolDefinition0100 (ATRow atRow) {
		super(atRow);
	}
	
	public MESRtParamTolDefinition0100 () {
		super();
	}


}
