/*
 * Base for checks that inspect the graph models of recipe elements. A complete check clears all of
 * this check's messages and then visits each element that has a graph model. A graph change
 * re-checks the source element after removing only that element's messages. It then checks every
 * added element and descendant that has a graph.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;

public abstract class AbstractRecipeStructureGraphCheck extends AbstractRecipeStructureCheck
{
	protected boolean isRelevantChange(IElementContainerGraphModelChangedEvent event)
	{
		return true;
	}

	protected abstract void checkGraphOfRecipeElement(IRecipeElement element);

	/**
	 * Removal is limited to this element, so findings on other elements survive the re-check.
	 */
	protected final void checkGraphOfRecipeElementAgain(IRecipeElement element)
	{
		getCheckMessagesModel().removeAll(this, element);
		checkGraphOfRecipeElement(element);
	}

	@Override
	public void checkRecipeStructureModelCompletely()
	{
		getCheckMessagesModel().removeAll(this);
		for(IRecipeElement element : getRecipeStructureModel().getAllElements())
			if(element.getGraphModel() != null)
				checkGraphOfRecipeElement(element);
	}

	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event)
	{
		IRecipeElementContainer source = event.getSource();
		if(source instanceof IRecipeElement)
		{
			IRecipeElement element = (IRecipeElement) source;
			if(isRelevantChange(event))
				checkGraphOfRecipeElementAgain(element);
		}
		// Added elements are checked without any prior removal, and those without a graph model
		// are skipped, matching the full check.
		for(IRecipeElement addedElement : event.getAddedElementsIncludingTheirDescendants())
			if(addedElement.getGraphModel() != null)
				checkGraphOfRecipeElement(addedElement);
	}
}
