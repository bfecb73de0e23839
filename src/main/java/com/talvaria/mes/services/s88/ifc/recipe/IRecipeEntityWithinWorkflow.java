package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

/**
 * Recipe entity interface type for all base objects which are assigned to an activityset step.
 */
public interface IRecipeEntityWithinWorkflow extends IRecipeEntity
{

	/**
	 * The activity set step this entity is assigned to.
	 */
	public ActivitySetStep getActivitySetStep();

}
