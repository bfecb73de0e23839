package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParEscalActionPNuts;

/**
 * Data object which corresponds to capability parameter child specified to handle escalation action.
 */
public interface IMESCapabilityParEscalActionPNuts extends IMESGeneratedCapabilityParEscalActionPNuts {

//###################################################################################################################
// CAPABILITY PARAM ESCALATION ACTION
//###################################################################################################################
	
	/**
	 * Duration of auto execution. 
	 * @return duration
	 */
	Response getDurationAutoExecutionAsDuration();
	
	// setters

	/**
	 * Duration of auto execution.
	 * @param duration	duration
	 */
	Response setDurationAutoExecutionAsDuration(MESDuration duration);	

}
