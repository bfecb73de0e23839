/*
 * Runtime variant that keeps the parameter's mode defaults and choice mapping but returns its own
 * definition name from getATDefinitionName.
 */
package com.talvaria.mes.parameter.product.sublotselectionmode;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamSublotSelMode0100 extends MESParamSublotSelMode0100 {
		
	/**
	 * Hides the superclass constant of the same name; static references through the parent type
	 * still see the parent's value.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParSublotSelMode0100";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamSublotSelMode0100(long objectId) {
		super(objectId);
	}

	public MESRtParamSublotSelMode0100(MESParamSublotSelMode0100 paramSublotSelMode0100) {
		super(paramSublotSelMode0100);
	}

	public MESRtParamSublotSelMode0100(ATRow atRow) {
		super(atRow);
	}

	/**
	 * Implicitly calls the parent no-arg constructor, which still applies the AutomaticSelection
	 * default.
	 */
	public MESRtParamSublotSelMode0100() {
	}	
	
}
