package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.ATRow;

/**
 * Enable or disable an exception in a parameter section with risk class and message NOT DEFINED
 */
public class MESRtParamExcpEnableNDef0200 extends MESParamExcpEnableNDef0200 {
	/**
	 * Hides the parent's constant. Code that reads ATDEFINITION_NAME through the parent type still
	 * gets RS_ParamExcpEnableNDef0200, so callers use getATDefinitionName().
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParExcpEnableNDef0200";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor to instantiate an object of the type {@link MESRtParamExcpEnableNDef0200} with the given ATRow id
	 *
	 * @param id
	 *            The atrow id of the RS_RtParExcpEnableNDef0200 that shall be instantiated
	 */
	public MESRtParamExcpEnableNDef0200(long id) {
		super(id);
	}

	/**
	 * Copy constructor to instantiate an object of the type {@link MESRtParamExcpEnableNDef0200}
	 *
	 * @param source
	 *            The object of type {@link MESParamExcpEnableNDef0200} that shall be copied
	 */
	public MESRtParamExcpEnableNDef0200(MESParamExcpEnableNDef0200 source) {
		// Accepts any MESParamExcpEnableNDef0200, including non-runtime objects. Null columns get
		// defaults in the parent constructor.
		super(source);
	}

	/**
	 * Constructor to instantiate an object of the type {@link MESRtParamExcpEnableNDef0200} with the given ATRow.
	 * <i>Attention:</i> The given ATRow has to be of the type RS_RtParExcpEnableNDef0200.
	 *
	 * @param atRow
	 *            {@link ATRow} constructed by Server with either a table row ot an Instance of the type
	 *            {@link MESRtParamExcpEnableNDef0200}
	 */
	public MESRtParamExcpEnableNDef0200(ATRow atRow) {
		super(atRow);
	}

	/**
	 * Constructor to instantiate an object of the type RS_RtParExcpEnableNDef0200
	 */
	public MESRtParamExcpEnableNDef0200() {
		super();
	}

}
