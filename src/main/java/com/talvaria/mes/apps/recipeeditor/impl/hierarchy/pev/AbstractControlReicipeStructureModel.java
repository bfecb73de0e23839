/*
 * Base structure model for control recipes, fixed to the CONTROL_RECIPE structure type. It reports
 * the raw revision, never a custom or system building block, and no baseline. Setting a baseline
 * or an access privilege is refused by throwing MESRuntimeException that names the structure type.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;

/**
 * Abstract implementation of the recipe structure model interface for control recipe elements
 */
abstract class AbstractControlReicipeStructureModel extends RecipeStructureModel {

	protected AbstractControlReicipeStructureModel(IControlRecipeElement rootElement) {
		super(rootElement, RecipeStructureType.CONTROL_RECIPE);
	}

	@Override public String getRevision() {
		// The revision is returned as stored, with no further formatting.
		return getRawRevision();
	}

	@Override public boolean isCustomBuildingBlock() {
		return false;
	}

	@Override public boolean isSystemBuildingBlock() {
		return false;
	}

	@Override public BaselineInfo getBaseline() {
		// No baseline is ever reported, which matches setBaseline refusing to store one.
		return null;
	}

	@Override public void setBaseline(BaselineInfo baselineInfo) {
		throw new MESRuntimeException("Cannot set base line of " + getStructureType());
	}

	@Override public void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilege) {
		throw new MESRuntimeException("Cannot set access privilege of " + getStructureType());
	}

}
