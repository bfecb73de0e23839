package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;

/**
 * This {@link AbstractRecipeStructureCheck} specialization provides the basis for implementing
 * recipe {@link IParameter} related checks that only need to check a single {@link IParameter}
 * instance at once.
 */
public abstract class AbstractRecipeStructureSingleParameterCheck extends AbstractRecipeStructureParameterCheck
{
  /**
   * Determines whether the specified {@code element} is relevant in the respect of this
   * {@link AbstractRecipeStructureSingleParameterCheck} instance. If this method returns
   * {@code false} for an {@link IRecipeElement}, the {@link #checkParameter(IParameter)} method is
   * not called for the {@link IParameter}s declared by that {@link IRecipeElement}.
   * <p>
   * This method has a default implementation that always returns {@code true}. Subclasses should
   * override it when the previously described behavior is desired.
   * 
   * @param element
   *          the {@link IRecipeElement} the {@code isRelevant}-result will refer to as
   *          specified in {@link #checkParameter(IParameter)}
   * @return {@code true} if the specified {@code element} is relevant with respect to this
   *         {@link AbstractRecipeStructureSingleParameterCheck} instance and its parameters should
   *         be checked
   */
  protected boolean isRelevantRecipeElement(IRecipeElement element)
  {
    // Default: every element is relevant.
    return true;
  }

  /**
   * Checks the specified recipe {@link IParameter} instance. The application of this check to the
   * {@link IParameter} presented to this method must not require any information about other
   * parameters, otherwise it can result in invalid results in frequent cases.
   * <p>
   * Previous check messages related to the {@link IParameter} are removed from the
   * {@link ICheckMessagesModel} retrieved via the {@link #getCheckMessagesModel()} method before
   * re-checking. This method only needs to call the various
   * <code>add<i>XYZ</i>RelatedMessage</code> methods of this check in order to add messages
   * related to failed checks.
   * <p>
   * This method is invoked whenever a relevant parameter is added or modified, so it does not need
   * to be called in the implementations of the event handling methods declared in
   * {@link IRecipeStructureCheck}.
   * 
   * @param parameter
   *          the {@link IParameter} to check
   * @see #isRelevantRecipeElement(IRecipeElement)
   * @see #isRelevantParameterType(ParameterType)
   * @see AbstractRecipeStructureParameterCheck#isRelevantPropertyChange(PropertyChangeEvent)
   */
  protected abstract void checkParameter(IParameter parameter);

  @Override
  protected void checkParametersOfRecipeElement(IRecipeElement element)
  {
    // Parameters of an irrelevant element are never checked, so they never get messages from this
    // check.
    if(isRelevantRecipeElement(element) == false) return;
    // Every parameter type is visited, and only the types this check accepts are checked.
    for(ParameterType parameterType : ParameterType.values())
    {
      if(isRelevantParameterType(parameterType))
        for(IParameter parameter : element.getParameters(parameterType))
          checkParameter(parameter);
    }
  }

  @Override
  public void parameterListChanged(IRecipeElement element, IParameterListChange change)
  {
    // Unlike the superclass, which re-checks the whole element, only added parameters are checked
    // here. Removed ones just lose their messages, and unchanged parameters keep theirs.
    if(isRelevantParameterType(change.getParameterType()) && isRelevantRecipeElement(element))
    {
      // Added parameters are checked without clearing their messages first.
      for(IParameter parameter : change.getAddedParameters())
        checkParameter(parameter);

      for(IParameter parameter : change.getRemovedParameters())
        getCheckMessagesModel().removeAll(this, parameter);
    }
  }

  /**
   * {@inheritDoc}
   * <p>
   * This method checks the changed {@link IParameter}s specified by {@code propertyChange} with
   * {@link #checkParameter(IParameter)} if {@link #isRelevantPropertyChange(PropertyChangeEvent)}
   * returns {@code true} for it and if {@link #isRelevantParameterType(ParameterType)} returns
   * {@code true} for the relevant parameter's type.
   */
  @Override
  public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent propertyChange)
  {
    // The event source is assumed to be an IParameter; any other source throws ClassCastException.
    IParameter parameter = (IParameter) propertyChange.getSource();
    if(isRelevantParameterType(parameter.getType()) && isRelevantPropertyChange(propertyChange) && isRelevantRecipeElement(parentElement))
      checkParameterAgain(parameter);
  }

  /**
   * Checks the specified {@code parameter} again and removes all related previous check messages
   * first.
   * 
   * @param parameter
   *          the {@link IParameter} that must be checked again
   */
  protected final void checkParameterAgain(IParameter parameter)
  {
    // Removal must come first. In the reverse order it would delete the messages just added by
    // checkParameter.
    getCheckMessagesModel().removeAll(this, parameter);
    checkParameter(parameter);
  }
}
