/*
 * Group mapping root that names children by their original names. An element uses the original
 * name from its source group info, and a transition uses the "originalName" attribute in the
 * parent's graph model. When that name is missing, temporary groups fall back to the ordinary
 * child name and other groups throw.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;

class RecipeStructureMappingRootForGroupUsingOriginalNames extends RecipeStructureMappingRootForGroup {

	public RecipeStructureMappingRootForGroupUsingOriginalNames(IRecipeElementGroup recipeElementGroup) {
		super(recipeElementGroup);
	}

	@Override
	public String getChildName(IRecipeElement child) {
		final SourceGroupInfo info = child.getSourceGroupInfo();
		if (info == null) {
			if (!getRoot().isTemporary()) {
				throw new MESRuntimeException("No source group info for child element " + child + " in read-only group " + getRoot().getName());
			} else {
				return super.getChildName(child);
			}
		}
		return info.getOriginalElementName();
	}

	@Override
	public String getChildName(TransitionInRecipeStructure child) {
		// The attribute is read from the graph model of the group's parent element, the element
		// that getParentOfTransitions gives for this root.
		String name = (String) getParentOfTransitions().getGraphView().getGraphBuilder().getModel().getAttribute(child.getTransition(), "originalName");
		if (name == null) {
			if (!getRoot().isTemporary()) {
				throw new MESRuntimeException("No original name for child transition " + child + " in read-only group " + getRoot().getName());
			} else {
				return super.getChildName(child);
			}
		}
		return name;
	}
}
