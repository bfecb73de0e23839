package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IWorkflowRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;

import java.beans.PropertyChangeEvent;

/**
 * This check is responsible for consistency of workflow property "isAppendableDuringProcessing". This property can be only set to true in case also property "isProductionRelevant" is set to true.
 */
public class WorkflowAppendableDuringProcessingPossibleCheck extends AbstractRecipeStructureCheck
{
  
  /**
   * Error message for workflow header if appendable operation is configured, but not relevant for production
   */
  public static final String ERROR_MSG_APPENDABLE_DURING_PROCESSING_NOT_POSSIBLE_DEFINED =
      "Workflow_AppendableDuringProcessingNotPossible_ErrorMsg";
  
  /**
   * Applicable for workflows only
   */
  @Override
  public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
  {
    // Because the check applies only to workflows, the casts to IWorkflowRecipeStructureModel in
    // checkWorkflowAgain hold.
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
    // The rule depends on both properties, so a change to either one re-evaluates it.
    if ("isWorkflowProductionRelevant".equals(propertyChangeEvent.getPropertyName()) 
        || "isWorkflowAppendableDuringProcessing".equals(propertyChangeEvent.getPropertyName()))
    {
      checkWorkflowAgain();
    }
  }
  
  /**
   * Checking workflow again
   */
  private void checkWorkflowAgain()
  {
    // Old messages are cleared first, so a corrected state removes the error and a re-check never
    // duplicates it.
    getCheckMessagesModel().removeAll(this);
    boolean isProductionRelevant = ((IWorkflowRecipeStructureModel)getRecipeStructureModel()).isProductionRelevant();
    boolean isAppendableDuringProcessing = ((IWorkflowRecipeStructureModel)getRecipeStructureModel()).isAppendableDuringProcessing();
    // Only the combination of not production relevant and appendable is an error; the other three
    // combinations are valid.
    if (!isProductionRelevant && isAppendableDuringProcessing)
    {
      String localizedMessage = getLocalizedMessage(ERROR_MSG_APPENDABLE_DURING_PROCESSING_NOT_POSSIBLE_DEFINED); 
      addRootElementRelatedErrorMessage(localizedMessage);
    }
  }
  
  /**
   * Adds check error message for workflow header
   * 
   * @param errorMsg error message to add
   */
  protected void addRootElementRelatedErrorMessage(String errorMsg)
  {
    // The message always points at the production-relevant property, even when the appendable flag
    // was the one changed.
    getCheckMessagesModel().
      addElementRelatedMessage(errorMsg, "0112RS", CheckMessageLevel.ERROR, getRecipeStructureModel().getRootElement(), 
                               "isWorkflowProductionRelevant", this);
  }
}
