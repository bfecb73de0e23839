package com.talvaria.mes.parameter.product.instruction;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamInstruction0200 extends MESParamInstruction0200{

	/**
	 * Hiding alone does not retarget inherited code such as the length lookups. The override below
	 * is what selects the runtime definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParInstruction0200";

	@Override
	public String getATDefinitionName(){
		return ATDEFINITION_NAME;
	}

	/**
	 * The class constructor. Allows to create a wrapper from an existing AT row.
	 */
	public MESRtParamInstruction0200(long oid) {
		super(oid);
	}

	/**
	 * The class copy constructor. Allows to create a wrapper from an existing object of that type.
	 */
	public MESRtParamInstruction0200( MESParamInstruction0200 obj) {
		// Accepts any MESParamInstruction0200, including non-runtime instances.
		super(obj);
	}

	/**
	 * The class constructor. Allows to create a wrapper from an existing AT row.
	 */
	public MESRtParamInstruction0200(ATRow row) {
		super(row);
	}

	/**
	 * The class factory constructor. Allows to create a new wrapper and AT row in the database.
	 */
	public MESRtParamInstruction0200() {
		super();
	}
}
