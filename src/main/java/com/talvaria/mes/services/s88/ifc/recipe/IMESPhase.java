package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPhase;

/**
 * A phase inside a workflow; getPhaseLib returns the phase library it belongs to.
 */
public interface IMESPhase extends IMESGeneratedPhase, IRecipeEntityWithinWorkflow, IEntityWithExceptionTexts {
	/**
	 * @return The phase lib to which this phase belongs.
	 */
	public IMESPhaseLib getPhaseLib();
}
