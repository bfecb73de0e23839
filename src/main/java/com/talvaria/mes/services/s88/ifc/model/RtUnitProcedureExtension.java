/*
 * Typed wrapper for a runtime unit procedure. It is stored through setRtRecipeElement and cast
 * back on read, so storing a different element type makes the getter throw.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

public class RtUnitProcedureExtension extends AbstractRuntimeRecipeElementExtensionForExceptions {

	public IMESRtUnitProcedure getRtUnitProcedure() {
		return (IMESRtUnitProcedure) getRtRecipeElement();
	}

	public void setRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure) {
		setRtRecipeElement(rtUnitProcedure);
	}

}
