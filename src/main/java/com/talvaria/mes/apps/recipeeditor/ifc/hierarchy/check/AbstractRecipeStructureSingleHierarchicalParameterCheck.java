package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;

/**
 * This {@link AbstractRecipeStructureCheck} specialization provides the basis for implementing
 * hierarchical recipe {@link IParameter} related checks that only need to check a single
 * {@link IParameter} instance at once.
 */
public abstract class AbstractRecipeStructureSingleHierarchicalParameterCheck extends
		AbstractRecipeStructureSingleParameterCheck
{
	/**
	 * Determines whether the specified {@code propertyChange} performed on the specified
	 * {@code parameterChild} is in case of hierarchical parameters such a property change which must
	 * be responded by the {@link IRecipeStructureCheck}.
	 * 
	 * @param parameterChild
	 *            the {@link IParameterChild} instance the specified {@code propertyChange} was
	 *            performed on
	 * @param propertyChange
	 *            the {@link PropertyChangeEvent} that has just been launched on the specified
	 *            {@code parameterChild}
	 * @return {@code true} if the specified {@code propertyChange} must be responded by re-checking
	 *         the {@link IParameter} indicated by the specified {@code parameterChild} object
	 * @see #checkParameter(IParameter)
	 */
	protected abstract boolean isRelevantParameterChildPropertyChange(IParameterChild parameterChild,
			PropertyChangeEvent propertyChange);

	/**
	 * A change to a parameter's child list re-checks the whole parent parameter, clearing its
	 * earlier messages, if both type and element are relevant.
	 */
	@Override
	public void parameterChildrenListChanged(IParameterChildrenListChange change)
	{
		ParameterType parameterType = change.getParameterType();
		IRecipeElement parentElement = change.getParentElement();
		if(isRelevantParameterType(parameterType) && isRelevantRecipeElement(parentElement))
			checkParameterAgain(change.getParentParameter());
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * The {@code parameterChild} is passed to {@link #isRelevantParameterChildPropertyChange(
	 * IParameterChild, PropertyChangeEvent)}, and only if it returns {@code true}, the
	 * {@link #checkParameter(IParameter)} method is called for the parent {@link IParameter} of the
	 * child.
	 */
	@Override
	public void parameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent propertyChange)
	{
		// The three filters run in order, so the child-specific filter is asked only for relevant
		// types. The whole parent parameter is re-checked, not just the changed child.
		if(isRelevantParameterType(parameterChild.getType()) && isRelevantParameterChildPropertyChange(
				parameterChild, propertyChange) && isRelevantRecipeElement(parameterChild.getParentElement()))
			checkParameterAgain(parameterChild.getParentParameter());
	}
}
