/*
 * Checks that a workflow's cockpit name is not blank and reports an error on the workflow's root
 * element when it is. A full model check and each change of the "cockpitName" property both rerun
 * the same check, which first clears this check's earlier messages and then adds at most one new
 * error.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IWorkflowRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.beans.PropertyChangeEvent;

/**
 * Check for UDA related workflow cockpit name (both in workflow properties as well in workflow header section).
 */
public class WorkflowCockpitNameCheck extends AbstractRecipeStructureCheck
{
  
  private static final String ERROR_MSG_NO_COCKPIT_NAME_DEFINED = 
      "Workflow_NoProcessingName_ErrorMsg";
  
  /**
   * Field name sent with the error so the message points at the header panel field rather than at
   * the "cockpitName" property.
   */
  private static final String PROPERTY_NAME_COCKPIT_NAME_IN_HEADER_PANEL =
      "UDA_X_workflowCockpitName";
  
  @Override
  public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
  {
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
    // Changes to any other property leave this check's messages as they are.
    if ("cockpitName".equals(propertyChangeEvent.getPropertyName()))
    {
      checkWorkflowAgain();
    }
  }
  
  private void checkWorkflowAgain()
  {
    // Clearing first lets an earlier error disappear once a name is entered, and stops repeated
    // checks from stacking copies of the same error.
    getCheckMessagesModel().removeAll(this);
    String cockpitName = ((IWorkflowRecipeStructureModel)getRecipeStructureModel()).getCockpitName();
    // Whatever StringUtilsEx.isBlank treats as blank counts as no name.
    if (StringUtilsEx.isBlank(cockpitName))
    {
      String localizedMessage = getLocalizedMessage(ERROR_MSG_NO_COCKPIT_NAME_DEFINED); 
      addRootElementRelatedErrorMessage(localizedMessage);
    }
  }
  
  /**
   * Add check error message for UDA related cockpit name on workflow level
   * 
   * @param errorMsg error message to add
   */
  protected void addRootElementRelatedErrorMessage(String errorMsg)
  {
    getCheckMessagesModel().
      addElementRelatedMessage(errorMsg, "0054RS", CheckMessageLevel.ERROR, getRecipeStructureModel().getRootElement(), 
                               PROPERTY_NAME_COCKPIT_NAME_IN_HEADER_PANEL, this);
  }
}
