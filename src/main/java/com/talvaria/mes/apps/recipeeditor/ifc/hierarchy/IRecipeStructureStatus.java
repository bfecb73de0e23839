/*
 * Read-only status view of a recipe structure: final and read-only flags, the recipe version's
 * state and status text, and the building block status.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

/**
 * Status information of a recipe structure.
 */
public interface IRecipeStructureStatus {
	boolean isFinal();
	boolean isReadOnly();  
	State getRecipeVersionState();
	String getRecipeVersionStatus();
	BuildingBlockStatus getBuildingBlockStatus();
}
