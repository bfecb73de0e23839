/*
 * Extends the recipe contract with the underlying ControlRecipe, its master recipe, its current
 * state and processing type, and the runtime procedures and phases beneath it.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;

import java.util.List;

/**
 *
 *         Interface for control recipes.
 *         
 *
 */
public interface IMESControlRecipe extends IMESRecipe {
	ControlRecipe getControlRecipe();
	
	IMESMasterRecipe getMESMasterRecipe();
	
	void populateCacheRtProcedures(List<IMESRtProcedure> rtProcedures);
	
	List<IMESRtProcedure> getAllRtProcedures();
	
	boolean hasSeparateControlRecipe();
	
	/**
	 * This is the only method declared here with the checked DatasweepException, so callers must
	 * catch it or rethrow it.
	 */
	List<IMESRtPhase> getAllRtPhases() throws DatasweepException;
	
	S88ProcessingType getProcessingType();
	
	State getCurrentState();
	
	String getLocalizedState();
}
