package com.talvaria.mes.parameter.product.wdoperationmode;

import com.datasweep.compatibility.client.ATRow;

/**
 * Implementation class for the "RS_RtParWDOpMode0100" Attribute Type.
 * 
 */
public class MESRtParamWDOpMode0100 extends MESParamWDOpMode0100 {

	/**
	 * Hiding the parent constant alone would not change the inherited getter. The override below
	 * is what maps these objects to RS_RtParWDOpMode0100.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParWDOpMode0100";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * Default ATRow constructor. Required signature for all part classes.
	 * 
	 * @param id
	 *            The ATRowID for the standard initialize method.
	 */
	public MESRtParamWDOpMode0100(long id) {
		super(id);
	}

	/**
	 * Default copy constructor. Required signature for all part classes.
	 * 
	 * @param param
	 *            The object to be copied.
	 */
	public MESRtParamWDOpMode0100(MESParamWDOpMode0100 param) {
		super(param);
	}

	/**
	 * ATRow constructor for knowledge service.
	 * 
	 * @param row
	 *            the ATRow representing the object in database
	 */
	public MESRtParamWDOpMode0100(ATRow row) {
		// The parent constructor sets the FLEXIBLE default here too when the row has no mode.
		super(row);
	}

	/**
	 * Empty constructor for new DB object. Required signature for all part classes.
	 */

	public MESRtParamWDOpMode0100() {
		super();
	}
}
