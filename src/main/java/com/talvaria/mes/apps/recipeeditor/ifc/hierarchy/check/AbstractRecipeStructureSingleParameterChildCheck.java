package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;

/**
 * This {@link AbstractRecipeStructureSingleHierarchicalParameterCheck} specialization provides the
 * basis for implementing hierarchical recipe {@link IParameter} related checks that only need to
 * check a single {@link IParameterChild} instance at once, without requiring information from other
 * parameter children or parameters.
 * <p>
 * Refer to the {@link AbstractRecipeStructureSingleHierarchicalParameterCheck} documentation for
 * further information about the applicability of this {@link AbstractRecipeStructureCheck}
 * specialization.
 */
public abstract class AbstractRecipeStructureSingleParameterChildCheck extends
		AbstractRecipeStructureSingleHierarchicalParameterCheck
{
	/**
	 * {@inheritDoc}
	 * <p>
	 * This method returns {@code false} always. Implementations of this typed specialization have no
	 * need to override the method.
	 * <p>
	 * If relevant for a particular {@link AbstractRecipeStructureCheck} subclass, the property
	 * changes of the {@link IParameterChild} instances must be checked explicitly in the
	 * {@link #checkParameterChild(IParameterChild)} implementation.
	 */
	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent propertyChange)
	{
		return false;
	}

	/**
	 * Checks the specified {@link IParameterChild} instance. The application of this check to the
	 * child presented to this method must not require any information about other parameter
	 * children, otherwise it can result in invalid results in frequent cases.
	 * <p>
	 * Previous check messages related to the child are removed from the {@link ICheckMessagesModel}
	 * retrieved via the {@link #getCheckMessagesModel()} method before re-checking. This method only
	 * needs to call the various <code>add<i>XYZ</i>RelatedMessage</code> methods of this check in
	 * order to add messages related to failed checks. An example implementation for this method
	 * based on the general {@link #addParameterChildRelatedMessage(String, String, CheckMessageLevel,
	 * IParameterChild, String, IRecipeStructureCheck)} method looks as follows:
	 * 
	 * <pre>
	 * protected void checkParameterChild(IParameterChild parameterChild)
	 * {
	 *   addParameterChildRelatedMessage(message, key, CheckMessageLevel.ERROR, parameterChild, null, this);
	 * }
	 * </pre>
	 * 
	 * @param parameterChild
	 *          the {@link IParameterChild} to check
	 */
	protected abstract void checkParameterChild(IParameterChild parameterChild);

	/**
	 * The cast assumes every parameter of a relevant type is an IHierarchicalParameter.
	 * isRelevantParameterType must accept only such types, or this throws ClassCastException.
	 */
	@Override
	protected void checkParameter(IParameter parameter)
	{
		for(IParameterChild parameterChild : ((IHierarchicalParameter) parameter).getParameterChildren())
			checkParameterChild(parameterChild);
	}

	/**
	 * This replaces the superclass behaviour of re-checking the whole parent parameter. Only added
	 * children are checked and removed children lose their messages, so siblings keep theirs.
	 */
	@Override
	public void parameterChildrenListChanged(IParameterChildrenListChange change)
	{
		ParameterType parameterType = change.getParameterType();
		IRecipeElement parentElement = change.getParentElement();
		if(isRelevantParameterType(parameterType) && isRelevantRecipeElement(parentElement))
		{
			// Added children are checked without clearing their messages first.
			for(IParameterChild addedChild : change.getAddedParameterChildren())
				checkParameterChild(addedChild);

			for(IParameterChild removedChild : change.getRemovedParameterChildren())
				getCheckMessagesModel().removeAll(this, removedChild);
		}
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * The method invokes {@link #checkParameterChild(IParameterChild)} for the changed child if
	 * {@link #isRelevantParameterChildPropertyChange(IParameterChild, PropertyChangeEvent)} returns
	 * {@code true} for it and if {@link #isRelevantParameterType(ParameterType)} returns {@code
	 * true} for the child's type.
	 */
	@Override
	public void parameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent propertyChange)
	{
		// Only the changed child is re-checked, not its parent parameter as in the superclass.
		if(isRelevantParameterType(parameterChild.getType()) && isRelevantParameterChildPropertyChange(
				parameterChild, propertyChange) && isRelevantRecipeElement(parameterChild.getParentElement()))
			checkParameterChildAgain(parameterChild);
	}

	/**
	 * Checks the specified {@code parameterChild} again and removes all related previous check
	 * messages first.
	 * 
	 * @param parameterChild
	 *          the {@link IParameterChild} that must be checked again
	 */
	protected final void checkParameterChildAgain(IParameterChild parameterChild)
	{
		// Clearing must come first. The reverse order would discard the messages the new check
		// just added for this child.
		getCheckMessagesModel().removeAll(this, parameterChild);
		checkParameterChild(parameterChild);
	}
}
