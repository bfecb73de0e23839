package com.talvaria.mes.commons.parameter.keyvaluestring;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamKeyValString0100 extends MESParamKeyValString0100
{

	/**
	 * Hides the parent constant. Together with the override below, rows use
	 * RS_RtParKeyValString0100 while keeping the inherited columns, getters and setters.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParKeyValString0100";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamKeyValString0100(long key) {
		super(key);
	}

	public MESRtParamKeyValString0100(MESParamKeyValString0100 copy) {
		super(copy);
	}

	public MESRtParamKeyValString0100(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a new object of this AT definition. To actually store this object
	 * it is necessary to call Save() *and* CommitToDB().
	 * 
	 * @see BulkSaveable BulkSaveable
	 */
	public MESRtParamKeyValString0100() {
		super();
	}
}
