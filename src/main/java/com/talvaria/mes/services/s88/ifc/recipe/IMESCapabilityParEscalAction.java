package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParEscalAction;

/**
 * Data object which corresponds to capability parameter child specified to handle escalation action.
 */
public interface IMESCapabilityParEscalAction extends IMESGeneratedCapabilityParEscalAction, IMESCapabilityActionConfiguration {

//###################################################################################################################
// CAPABILITY PARAM ESCALATION ACTION
//###################################################################################################################
	/** 
	 * Name of property for duration auto execution
	 */
	String PROP_NAME_DURATION_AUTO_EXECUTION_AS_DURATION = "durationAutoExecutionAsDuration";

	/** A new escalation action raises no alarm unless configured to. */
	Boolean DEFAULT_ALARM_ENABLED = Boolean.FALSE;
	
	/**
	 * Duration of auto execution. 
	 * @return duration
	 */
	MESDuration getDurationAutoExecutionAsDuration();

	/**
	 * Duration of auto execution.
	 * @param duration	duration
	 */
	void setDurationAutoExecutionAsDuration(MESDuration duration);	

}
