/*
 * Wraps a master recipe as a recipe structure header. The constructor asks the S88 recipe service
 * to build an MES master recipe around the given object, and every getter then reads from that
 * wrapper. The display revision is the extended revision and the raw revision is the major
 * revision. The root level is always RECIPE, and the structure type is derived from the recipe's
 * structure category.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

/**
 * Default implementation of the {@link IRecipeStructureHeader} interface based on {@link MasterRecipe}.
 */
class RecipeStructureHeaderForMasterRecipe extends RecipeStructureHeaderBase {

	private final IMESMasterRecipe masterRecipe;

	public RecipeStructureHeaderForMasterRecipe(MasterRecipe mr) {
		super();
		// Null is rejected before the service lookup, so no wrapper is ever built for a missing
		// recipe.
		if (mr == null) {
			throw new IllegalArgumentException();
		}
		// The wrapper the service returns is kept for the object's lifetime, and refresh delegates
		// to it.
		IS88RecipeService s88Service = ServiceFactory.getService(IS88RecipeService.class);
		this.masterRecipe = s88Service.createMasterRecipe(mr);
	}

	@Override
	public long getKey() {
		return this.masterRecipe.getKey();
	}

	@Override
	public String getName() {
		return this.masterRecipe.getName();
	}

	@Override
	public String getRevision() {
		return this.masterRecipe.getExtendedRevision();
	}

	@Override
	public String getRawRevision() {
		return this.masterRecipe.getMajorRevision();
	}

	@Override
	public HierarchyLevel getRootLevel() {
		return HierarchyLevel.RECIPE;
	}

	@Override
	public RecipeStructureType getStructureType() {
		// Maps the wrapper's S88 structure category onto the editor's structure type instead of
		// using a fixed value.
		return RecipeStructureType.fromS88StructureCategory(this.masterRecipe.getStructureCategory());
	}

	@Override
	public MasterRecipe getHeaderObject() {
		return this.masterRecipe.getMasterRecipe();
	}

	@Override
	public Keyed getLockableKeyed() {
		// Unlike the building block header, the lock target does not depend on a custom flag: it
		// is always the underlying master recipe from getHeaderObject.
		return this.getHeaderObject();
	}

	@Override
	public boolean refresh() {
		return this.masterRecipe.refresh();
	}

}
