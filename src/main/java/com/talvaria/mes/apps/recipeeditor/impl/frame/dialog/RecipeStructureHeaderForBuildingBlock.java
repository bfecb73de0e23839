/*
 * Adapts a building block template to the recipe structure header contract by passing key, name,
 * revision, hierarchy level and refresh straight through to the wrapped template, which is fixed
 * at construction. The structure type is always BUILDING_BLOCK, and the raw revision is the same
 * as the display revision.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

/**
 * Default implementation of {@link IRecipeStructureHeader} based on {@link IBuildingBlockTemplate}.
 */
class RecipeStructureHeaderForBuildingBlock extends RecipeStructureHeaderBase {

	private final IBuildingBlockTemplate buildingBlockTemplate;

	public RecipeStructureHeaderForBuildingBlock(final IBuildingBlockTemplate buildingBlock) {
		super();
		// Rejects null up front so the delegating getters cannot fail later with a
		// NullPointerException.
		if (buildingBlock == null) {
			throw new IllegalArgumentException();
		}
		this.buildingBlockTemplate = buildingBlock;
	}

	@Override
	public long getKey() {
		return this.buildingBlockTemplate.getKey();
	}

	@Override
	public String getName() {
		return this.buildingBlockTemplate.getName();
	}

	@Override
	public String getRevision() {
		return this.buildingBlockTemplate.getRevision();
	}

	@Override
	public String getRawRevision() {
		// A building block has no separate raw revision, so this returns exactly what getRevision
		// returns.
		return getRevision();
	}

	@Override
	public HierarchyLevel getRootLevel() {
		return this.buildingBlockTemplate.getHierarchyLevel();
	}

	@Override
	public RecipeStructureType getStructureType() {
		return RecipeStructureType.BUILDING_BLOCK;
	}

	@Override
	public IBuildingBlockTemplate getHeaderObject() {
		return this.buildingBlockTemplate;
	}

	@Override
	public Keyed getLockableKeyed() {
		// Only a custom building block supplies its row as the lockable object. Any other template
		// returns null here.
		return this.buildingBlockTemplate.isCustomBuildingBlock() ? this.buildingBlockTemplate.getATRow() : null;
	}

	@Override
	public boolean refresh() {
		return this.buildingBlockTemplate.refresh();
	}

}
