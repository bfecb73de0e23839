package com.talvaria.mes.parameter.product.wdusebydate;

import com.datasweep.compatibility.client.ATRow;

/**
 * Class for <code>RS_RtParWDUseByDate0100</code> object, holding the properties of basic recipe element 
 * <code>WDUseByDate0100</code>. Object is related to recipe element.
 */
public class MESRtParamWDUseByDate0100 extends MESParamWDUseByDate0100 {
	
	/** Constant for name of represented ATDefinition (value <code>RS_RtParWDUseByDate0100</code>). */ 
	protected static final String ATDEFINITION_NAME = "RS_RtParWDUseByDate0100";
	
	/**
	 * Required so this class maps to RS_RtParWDUseByDate0100; the static field above only hides
	 * the parent's constant.
	 */
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamWDUseByDate0100(long atRowId) {
		super(atRowId);
	}

	/**
	 * The argument may be any MESParamWDUseByDate0100, not only an Rt instance.
	 */
	public MESRtParamWDUseByDate0100(MESParamWDUseByDate0100 obj) {
		super(obj);
	}

	public MESRtParamWDUseByDate0100(ATRow row) {
		super(row);
	}

	public MESRtParamWDUseByDate0100() {
	}

}
