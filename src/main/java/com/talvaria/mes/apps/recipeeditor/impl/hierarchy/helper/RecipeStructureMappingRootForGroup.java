/*
 * Mapping root for a group of recipe elements. It has no mappable root element, so transitions
 * under it are matched by name rather than through a graph. Its level is one above its members'
 * level, and its transitions belong to the group's parent element.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

class RecipeStructureMappingRootForGroup extends AbstractRecipeStructureMappingRoot<IRecipeElementGroup> {

	public RecipeStructureMappingRootForGroup(IRecipeElementGroup recipeElementGroup) {
		super(recipeElementGroup);
	}

	@Override
	public IRecipeElement getMappableRootElement() {
		return null;
	}

	@Override
	public HierarchyLevel getRootLevel() {
		return getRoot().getLevelOfContainedElements().getLevelAbove();
	}

	@Override
	protected IRecipeElement getParentOfTransitions() {
		return getRoot().getParent();
	}
}
