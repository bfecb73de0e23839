package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IWorkflowRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

/**
 *         Model of the hierarchy of a workflow structure whose root entity is a master workflow. Some aspects of the model are based on a
 *         S88-recipe service implementation.
 */
final class WorkflowRecipeStructureModel extends AbstractMESMasterRecipeBasedRecipeStructureModel implements IWorkflowRecipeStructureModel {
	
	/**
	 * Constructor.
	 *
	 * @param rootElement
	 *            the root element
	 */
	public WorkflowRecipeStructureModel(final IRecipeElement rootElement) {
		// The root is validated only after the superclass constructor has stored it, so
		// getEntityOfElement can resolve its entity. A root that is not a master workflow makes
		// construction throw.
		super(rootElement, RecipeStructureType.WORKFLOW);
		validateRootEntity(rootElement);
	}
	
	/**
	 * Constructor.
	 *
	 * @param name
	 *            the workflow structure name
	 */
	public WorkflowRecipeStructureModel(final String name) {
		this(createRootElementForWorkflowStructure(name));
	}
	
	/**
	 * Helper method creating a {@link RecipeElement} workflow structure.
	 *
	 * @param name
	 *            name of the new structure
	 * @return created root element containing workflow.
	 */
	private static RecipeElement createRootElementForWorkflowStructure(final String name) {
		// Each call creates a new master workflow through the S88 recipe service. This model then
		// wraps it as its root element.
		IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
		IMESMasterRecipe masterWorkflow = recipeService.createMasterWorkflow(name);
		return RecipeElementFactory.createRootElement(masterWorkflow);
	}
	
	@Override
	public void validateRootEntity(IRecipeElement rootElement) {
		// Superclass checks run first. Only then is the processing type of the root entity tested.
		super.validateRootEntity(rootElement);
		
		IMESMasterRecipe rootEntity = getEntityOfElement(rootElement);
		if (rootEntity.getProcessingType() != S88ProcessingType.WORKFLOW)
			throw new MESRuntimeException("Expecting a master workflow root entity!");
	}
	
	@Override
	public void setName(final String newName) {
		
		// This comparison must be taken before super.setName, because afterwards getName already
		// returns the new name. For example, with name "A" and cockpit name "A", renaming to "B"
		// also sets the cockpit name to "B". If the cockpit name was "C", it stays "C".
		boolean cockpitNameDiffers = ObjectUtilsEx.areDifferent(getName(), getCockpitName());
		
		super.setName(newName);
		// The cockpit name follows the name as long as both were equal before the change.
		if (!cockpitNameDiffers)
			setCockpitName(newName);
		
	}
	
	@Override
	public String getCockpitName() {
		// The cockpit name and workflow type are kept as named UDAs on the underlying master
		// recipe. This class has no field for them.
		return MESNamedUDAMasterRecipe.getWorkflowCockpitName(getFTPCMasterRecipe());
	}
	
	public void setCockpitName(final String cockpitName) {
		MESNamedUDAMasterRecipe.setWorkflowCockpitName(getFTPCMasterRecipe(), cockpitName);
	}
	
	@Override
	public IMESChoiceElement getWorkflowType() {
		return MESNamedUDAMasterRecipe.getWorkflowType(getFTPCMasterRecipe());
	}
	
	public void setWorkflowType(final IMESChoiceElement workflowType) {
		MESNamedUDAMasterRecipe.setWorkflowType(getFTPCMasterRecipe(), workflowType);
	}
	
	@Override
	public boolean isProductionRelevant() {
		// These flags and the review mode are read and written directly on the root entity. This
		// model holds no state of its own for them.
		return getRootEntity().getIsWorkflowProductionRelevant();
	}
	
	public void setProductionRelevant(final boolean isProductionRelevant) {
		getRootEntity().setIsWorkflowProductionRelevant(isProductionRelevant);
	}
	
	@Override
	public boolean isAppendableDuringProcessing() {
		return getRootEntity().getIsWorkflowAppendableDuringProcessing();
	}
	
	public void setAppendableDuringProcessing(final boolean isAppendableDuringProcessing) {
		getRootEntity().setIsWorkflowAppendableDuringProcessing(isAppendableDuringProcessing);
	}
	
	public IMESChoiceElement getReviewMode() {
		return getRootEntity().getReviewMode();
	}
	
	public void setReviewMode(final IMESChoiceElement reviewMode) {
		getRootEntity().setReviewMode(reviewMode);
	}
	
}
