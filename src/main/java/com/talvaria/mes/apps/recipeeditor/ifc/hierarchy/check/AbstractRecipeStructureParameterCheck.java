/*
 * Base for checks of recipe element parameters, plus static helpers for capability lookup and
 * common ancestors. Re-checks work per element: a relevant list or property change removes this
 * check's messages for that element and re-runs checkParametersOfRecipeElement. A full check
 * clears everything and visits every element. Newly added elements are checked directly, and a
 * rename re-checks an element only when it had messages from this check.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;

public abstract class AbstractRecipeStructureParameterCheck extends AbstractRecipeStructureCheck
{
	/**
	 * Collects the distinct parent elements, so three parameters on two elements give a two-entry
	 * set. The lowest common ancestor is then taken from the first parent's model, so all parents
	 * are expected to belong to that same model.
	 */
	public static IRecipeElement getLowestCommonAncestor(Collection<? extends IParameter> parameters)
	{
		ArraySet<IRecipeElement> elements = new ArraySet<IRecipeElement>();
		for(IParameter parameter : parameters)
			elements.add(parameter.getParent());

		IRecipeElement firstElement = CollectionUtility.getFirstElement(elements);
		return firstElement.getRecipeStructureModel().getLowestCommonAncestor(elements);
	}

	public static boolean hasCapability(final IRecipeElement recipeElement, final IRecipeEntityCapability capability)
	{
		return getCapabilityParameter(recipeElement, capability) != null;
	}

	@SuppressWarnings("unchecked")
	public static ICapabilityParameter getCapabilityParameter(final IRecipeElement recipeElement,
			final IRecipeEntityCapability capability)
	{
		// Double cast reinterprets the CAPABILITY list in place as capability parameters. It
		// relies on every parameter of that type being an ICapabilityParameter.
		List<ICapabilityParameter> capabilityParameter =
				(List<ICapabilityParameter>) (List) recipeElement.getParameters(ParameterType.CAPABILITY);
		for(ICapabilityParameter param : capabilityParameter)
		{
			// equals is called on the argument, so capability must be non-null. A parameter whose
			// getCapability returns null simply never matches, and the first match wins.
			if(capability.equals(param.getCapability()))
				return param;
		}

		return null;
	}

	protected abstract boolean isRelevantParameterType(ParameterType type);

	protected abstract boolean isRelevantPropertyChange(PropertyChangeEvent event);

	protected abstract void checkParametersOfRecipeElement(IRecipeElement element);

	@Override
	public void checkRecipeStructureModelCompletely()
	{
		getCheckMessagesModel().removeAll(this);
		for(IRecipeElement element : getRecipeStructureModel().getAllElements())
			checkParametersOfRecipeElement(element);
	}

	@Override
	public void parameterListChanged(IRecipeElement element, IParameterListChange change)
	{
		if(isRelevantParameterType(change.getParameterType()))
			checkParametersOfRecipeElementAgain(element);
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement element, PropertyChangeEvent event)
	{
		// Event source is cast to IParameter, so property events delivered here must originate
		// from parameters.
		IParameter parameter = (IParameter) event.getSource();
		if(isRelevantParameterType(parameter.getType()) && isRelevantPropertyChange(event))
			checkParametersOfRecipeElementAgain(element);
	}

	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event)
	{
		// Only added elements and their descendants are checked, with no removal first. Existing
		// elements keep their messages.
		for(IRecipeElement element : event.getAddedElementsIncludingTheirDescendants())
			checkParametersOfRecipeElement(element);
	}

	@Override
	protected void elementRenamed(IRecipeElement element, String oldName, String newName)
	{
		// removeAll's result gates the re-check: an element with no messages from this check is
		// not checked again.
		if(getCheckMessagesModel().removeAll(this, element))
			checkParametersOfRecipeElement(element);
	}

	protected final void checkParametersOfRecipeElementAndDescendantsAgain(IRecipeElement element)
	{
		// Each visited element has its own messages cleared before being checked again.
		for(IRecipeElement descendant : element.getDescendants(true))
			checkParametersOfRecipeElementAgain(descendant);
	}

	protected final void checkParametersOfRecipeElementAgain(IRecipeElement element)
	{
		getCheckMessagesModel().removeAll(this, element);
		checkParametersOfRecipeElement(element);
	}

	protected ICheckMessage addParameterRelatedError(String message, String key, IParameter parameter, String property)
	{
		return getCheckMessagesModel().addParameterRelatedMessage(message, key, CheckMessageLevel.ERROR, parameter, property, this);
	}

	protected ICheckMessage addParameterRelatedMessage(String message, String key, CheckMessageLevel level, IParameter parameter, String property)
	{
		return getCheckMessagesModel().addParameterRelatedMessage(message, key, level, parameter, property, this);
	}

	/**
	 * Reports one error covering several parameters of a given type, passing a reference element
	 * alongside them.
	 */
	protected ICheckMessage addParameterRelatedError(String message, String key, IRecipeElement refRecipeElement,
			ParameterType parameterType, Collection<? extends IParameter> parameters, String property)
	{
		return getCheckMessagesModel().addParameterRelatedMessage(message, key, CheckMessageLevel.ERROR, refRecipeElement, parameterType, parameters, property, this);
	}

	protected void addParameterChildRelatedMessage(String message, String key, CheckMessageLevel level, IParameterChild parameterChild, String property, IRecipeStructureCheck check)
	{
		getCheckMessagesModel().addParameterChildRelatedMessage(message, key, level, parameterChild, property, this);
	}

	protected void addParameterChildRelatedError(String message, String key, IParameterChild parameterChild, String property)
	{
		addParameterChildRelatedMessage(message, key, CheckMessageLevel.ERROR, parameterChild, property, this);
	}

	protected void addParameterChildrenRelatedError(String message, String key, Collection<? extends IParameterChild> parameterChildren)
	{
		getCheckMessagesModel().addParameterChildrenRelatedMessage(message, key, CheckMessageLevel.ERROR, parameterChildren, this);
	}

	protected CheckMessageLevel getDefaultMessageLevel(IParameter parameter)
	{
		// Example: an unlocked parameter in a building-block model gives WARNING. A locked one
		// there, or any parameter outside a building block, gives ERROR.
		boolean notLockedParameterInBuildingBlock = !parameter.isLocked() && getRecipeStructureModel().isBuildingBlock();
		boolean isError = !notLockedParameterInBuildingBlock;
		return isError ? CheckMessageLevel.ERROR : CheckMessageLevel.WARNING;
	}
}
