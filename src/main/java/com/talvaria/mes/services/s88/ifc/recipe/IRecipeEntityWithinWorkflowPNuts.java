/*
 * Response-returning counterpart of getActivitySetStep from IRecipeEntityWithinWorkflow, its only
 * member.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.IRecipeEntityPNuts;

public interface IRecipeEntityWithinWorkflowPNuts extends IRecipeEntityPNuts
{

	public Response getActivitySetStep();

}
