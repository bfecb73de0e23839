/*
 * Narrows the root-entity structure model to MES master recipes. validateRootEntity rejects any
 * root entity that is not an IMESMasterRecipe, and getRootEntity casts the inherited result to
 * that type. The master recipe, raw revision and lock key are then read directly from that entity.
 * Both building-block queries are fixed to false.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

/**
 * Checks of the root entity must be performed before the getters are called.
 */
abstract class AbstractMESMasterRecipeBasedRecipeStructureModel extends AbstractRootEntityBasedRecipeStructureModel {

	protected AbstractMESMasterRecipeBasedRecipeStructureModel(IRecipeElement rootElement,
			RecipeStructureType theStructureType) {
		super(rootElement, theStructureType);
	}

	@Override
	public void validateRootEntity(IRecipeElement rootElement) {
		IParameterizableEntity entityOfElement = getEntityOfElement(rootElement);
		if (!(entityOfElement instanceof IMESMasterRecipe)) {
			throw new MESRuntimeException(
					"root entity must be an MES master recipe entity but was " + entityOfElement.getClass());
		}
	}

	@Override
	protected final IMESMasterRecipe getRootEntity() {
		// The cast succeeds only for a root element that validateRootEntity would accept; any
		// other entity type raises ClassCastException here.
		return (IMESMasterRecipe) super.getRootEntity();
	}

	protected final MasterRecipe getFTPCMasterRecipe() {
		return getRootEntity().getMasterRecipe();
	}

	@Override
	public String getRawRevision() {
		// Replaces the inherited raw revision, which is the entity's plain revision, with the
		// major revision only; getRevision still comes unchanged from the base class.
		return getRootEntity().getMajorRevision();
	}

	@Override
	public final boolean isCustomBuildingBlock() {
		// MES master recipes are no building blocks
		return false;
	}

	@Override
	public final boolean isSystemBuildingBlock() {
		// MES master recipes are no building blocks
		return false;
	}

	@Override
	public final Keyed getLockableKeyed() {
		// Delegates to the master recipe entity, so locking for this model uses whatever key that
		// entity exposes.
		return getRootEntity().getLockableKeyed();
	}

}
