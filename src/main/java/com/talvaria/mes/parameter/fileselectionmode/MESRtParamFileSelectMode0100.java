package com.talvaria.mes.parameter.fileselectionmode;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamFileSelectMode0100 extends MESParamFileSelectMode0100 {
	/**
	 * Hides the inherited constant. The override of getATDefinitionName below is what switches
	 * this class to the runtime definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParFileSelectMode0100";

	@Override
	public String getATDefinitionName() {
		return MESRtParamFileSelectMode0100.ATDEFINITION_NAME;
	}
	
	/**
	* Constructor for MESRtParamFileSelectMode0100
	* @param objectId ID of ATObject
	*/
	public MESRtParamFileSelectMode0100(long objectId) {
		// The superclass constructor also applies the SELECT_FILE default here.
		super(objectId);
	}

	/**
	* Constructor for MESRtParamFileSelectMode0100
	* @param atObject Existing MESParamFileSelectMode0100
	*/
	public MESRtParamFileSelectMode0100(MESParamFileSelectMode0100 atObject) {
		super(atObject);
	}

	/**
	* Constructor for MESRtParamFileSelectMode0100
	* @param atRow Existing MESRtParamFileSelectMode0100 ATRow
	*/
	public MESRtParamFileSelectMode0100(ATRow atRow) {
		super(atRow);
	}

	/**
	* Constructor for MESRtParamFileSelectMode0100
	*/
	public MESRtParamFileSelectMode0100() {
		super();
	}

}
