package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IWorkflowRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;

import java.beans.PropertyChangeEvent;

/**
 * Check for UDA related workflow type (both in workflow properties as well in workflow header section)
 */
public class WorkflowTypeCheck extends AbstractRecipeStructureCheck
{
  /**
   * Error message in case workflow does not define UDA related workflow type.
   */
  private static final String ERROR_MSG_NO_TYPE_DEFINED = 
      "Workflow_NoTypeDefined_ErrorMsg";
  
  private static final String PROPERTY_NAME_TYPE_IN_HEADER_PANEL =
      "UDA_X_workflowType";
  
  @Override
  public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
  {
    // Because the check applies only to workflows, the cast in checkWorkflowAgain holds.
    return recipeStructureModel.isWorkflow();
  }
  
  @Override
  public void checkRecipeStructureModelCompletely()
  {
    checkWorkflowAgain();
  }

  @Override
  public void structurePropertyChanged(IRecipeStructureModel wrapperStructureModel, PropertyChangeEvent propertyChangeEvent)
  {
    // Only a change to workflowType re-checks; the message is attached to the UDA header property
    // instead.
    if ("workflowType".equals(propertyChangeEvent.getPropertyName()))
    {
      checkWorkflowAgain();
    }
  }
  
  /**
   * Checking workflow type again
   */
  private void checkWorkflowAgain()
  { 
    // Old messages are cleared first, so setting a type removes the error and repeated checks do
    // not stack messages.
    getCheckMessagesModel().removeAll(this);
    // Only a null type is reported; any non-null value passes.
    if (((IWorkflowRecipeStructureModel)getRecipeStructureModel()).getWorkflowType() == null)
    {
      String localizedMessage = getLocalizedMessage(ERROR_MSG_NO_TYPE_DEFINED); 
      addRootElementRelatedErrorMessage(localizedMessage);
    }
  }
  
  /**
   * Add check error message for UDA related workflow type on workflow level
   * 
   * @param errorMsg error message to add
   */
  protected void addRootElementRelatedErrorMessage(String errorMsg)
  {
    getCheckMessagesModel().
      addElementRelatedMessage(errorMsg, "0081RS", CheckMessageLevel.ERROR, getRecipeStructureModel().getRootElement(), 
                               PROPERTY_NAME_TYPE_IN_HEADER_PANEL, this);
  }
}
