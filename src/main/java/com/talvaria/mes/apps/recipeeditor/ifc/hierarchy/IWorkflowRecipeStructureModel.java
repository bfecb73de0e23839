/*
 * Adds workflow header fields to the recipe structure model, each with a getter and setter:
 * cockpit name, workflow type and review mode as choice elements, and production-relevant and
 * appendable-during-processing flags.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Workflow header data.
 */
public interface IWorkflowRecipeStructureModel extends IRecipeStructureModel {

    String PROPERTY_COCKPIT_NAME = "cockpitName";
    String PROPERTY_WORKFLOW_TYPE = "workflowType";
    /**
     * The property string here and the next one carry an isWorkflow prefix that the accessors
     * isProductionRelevant and isAppendableDuringProcessing do not.
     */
    String PROPERTY_PRODUCTION_RELEVANT = "isWorkflowProductionRelevant";
	String PROPERTY_APPENDABLE_DURING_PROCESSING = "isWorkflowAppendableDuringProcessing";
    String PROPERTY_REVIEW_MODE = "reviewMode";
	
    String getCockpitName();
    void setCockpitName(String cockpitName);
    
    IMESChoiceElement getWorkflowType();
    void setWorkflowType(IMESChoiceElement workflowType);
    
    boolean isProductionRelevant();
    void setProductionRelevant(boolean productionRelevant);
    
    boolean isAppendableDuringProcessing();
    void setAppendableDuringProcessing(boolean appendableDuringProcessing);
    
    IMESChoiceElement getReviewMode();
    void setReviewMode(IMESChoiceElement reviewMode);

}
