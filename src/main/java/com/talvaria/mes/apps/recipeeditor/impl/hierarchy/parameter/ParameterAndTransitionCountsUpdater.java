package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.List;

/**
 * Keeps the cached parameter and transition counts of recipe elements current after structure
 * changes. A change is applied to the changed element and all of its ancestors, because each count
 * covers a whole sub-hierarchy.
 */
public class ParameterAndTransitionCountsUpdater extends AbstractRecipeStructureChangeListener
{
	public ParameterAndTransitionCountsUpdater() 
	{
	}


	// implementation of AbstractRecipeStructureChangeListener

	@Override
	public void elementGraphModelChanged(final IElementContainerGraphModelChangedEvent event)
	{
		// If recipe child elements have been added or removed, recipe parameter elements may have been moved up or down
		// the hierarchy - in order to ensure that each recipe element caches the correct information about the number of
		// parameters in its sub-hierarchy, the parameter counts of all affected
		// recipe elements must be updated. Similar for transitions. 
		boolean transitionOrElementMoved = event.containsRecipeElementAdditionOrRemoval()
				|| event.containsNameChange(ISFCTransition.class) 
				|| event.containsAdditionOrRemovalOfSFCElement(ISFCTransition.class);
				
		// A transition rename also triggers a recount, not only additions and removals.
		if (transitionOrElementMoved)
		{
			updateCountsOfRecipeElementContainerAndAncestors(event.getSource());
		}
	}

	@Override
	public void parameterListChanged(
			final IRecipeElement changedRecipeElement, final IParameterListChange parameterListChange)
	{
		updateCountsOfRecipeElementAndAncestors(changedRecipeElement);
	}
	
	private void updateCountsOfRecipeElementContainerAndAncestors(
			final IRecipeElementContainer changedRecipeElementContainer)
	{
		// Only recipe elements hold the counts updated here. Any other kind of container is
		// ignored.
		if (!(changedRecipeElementContainer instanceof IRecipeElement))
		{
			return;
		}

		updateCountsOfRecipeElementAndAncestors((IRecipeElement) changedRecipeElementContainer);
	}

	private void updateCountsOfRecipeElementAndAncestors(final IRecipeElement changedRecipeElement)
	{
		// Passing true includes the changed element itself in the list, so it is recounted
		// together with every ancestor.
		List<IRecipeElement> ancestorsAndSelf = changedRecipeElement.getAncestors(true);
		for(IRecipeElement ancestorOrSelf : ancestorsAndSelf)
		{
			ancestorOrSelf.updateParameterAndTransitionCounts();
		}
	}
}
