/*
 * Reads an order step output's planned quantity mode from its named UDA choice element and
 * converts it to PlannedQuantityMode.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

public class WDOSOServiceHelper0610 {

	/**
	 * Hide Constructor for helper
	 */
	private WDOSOServiceHelper0610() {
	}
	
	public static PlannedQuantityMode getPlannedQuantityMode(final OrderStepOutput oso) {
		final IMESChoiceElement mode = MESNamedUDAOrderStepOutput.getPlannedQuantityMode(oso);
		// A missing choice element is returned as null rather than being passed to valueOf.
		return mode != null ? PlannedQuantityMode.valueOf(mode) : null;
	}

}
