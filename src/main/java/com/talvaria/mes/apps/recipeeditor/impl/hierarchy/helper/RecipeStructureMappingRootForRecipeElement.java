/*
 * Mapping root for a single recipe element. The element itself is the mappable root, its own level
 * is the root level, and it owns the transitions under the root.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

class RecipeStructureMappingRootForRecipeElement extends AbstractRecipeStructureMappingRoot<IRecipeElement> {

	public RecipeStructureMappingRootForRecipeElement(IRecipeElement rootOfSubStructure) {
		super(rootOfSubStructure);
	}

	@Override
	public IRecipeElement getMappableRootElement() {
		return getRoot();
	}

	@Override
	public HierarchyLevel getRootLevel() {
		return getRoot().getLevel();
	}

	@Override
	protected IRecipeElement getParentOfTransitions() {
		return getRoot();
	}
}
