/*
 * Declares accessors for a runtime procedure object. Every getter and setter here returns a
 * Response rather than the bare value or void, so callers read the outcome out of that Response.
 * The state has three setter and getter forms: a choice element, a numeric value and a meaning
 * string. The other properties are the control recipe, the completion time, the recipe procedure,
 * the instance count and the runtime activity set key.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

public interface IMESGeneratedRtProcedurePNuts extends IMESATObjectPNuts {

	public Response getControlRecipe();
	public Response getCompleted();
	public Response getState();
	public Response getProcedure();
	public Response getInstanceCount();
	public Response getRuntimeActivitySetKey();
	/**
	 * The value and meaning forms give the same state property as getState in Long and String
	 * form, for callers that hold no IMESChoiceElement.
	 */
	public Response getStateAsValue();
	public Response getStateAsMeaning();

	public Response setCompleted(
		Time param_completed
	);

	public Response setControlRecipe(
		ControlRecipe param_controlRecipe
	);

	public Response setInstanceCount(
		Long param_instanceCount
	);

	public Response setProcedure(
		IMESProcedure param_procedure
	);

	public Response setRuntimeActivitySetKey(
		Long param_runtimeActivitySetKey
	);

	public Response setState(
		IMESChoiceElement param_state
	);

	public Response setStateAsMeaning(
		String param_state
	);

	public Response setStateAsValue(
		Long param_state
	);
}
