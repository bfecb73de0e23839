/*
 * Describes where a mapping starts on one side: the structure model, an optional root element that
 * is paired directly, and the child elements and transitions together with the names used to match
 * them.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;

public interface IRecipeStructureMappingRoot
{
	IRecipeStructureModel getRecipeStructureModel();

	IRecipeElement getMappableRootElement();

	HierarchyLevel getRootLevel();

	Collection<IRecipeElement> getChildElements();

	/**
	 * RecipeElementMapper pairs children across the two sides by this name; duplicate names among
	 * the right root's children make Collectors.toMap throw IllegalStateException.
	 */
	String getChildName(IRecipeElement childElement);

	Collection<IRecipeElement> getDescendantElements();

	Collection<TransitionInRecipeStructure> getChildTransitions();
	
	String getChildName(TransitionInRecipeStructure childTransition);
}
