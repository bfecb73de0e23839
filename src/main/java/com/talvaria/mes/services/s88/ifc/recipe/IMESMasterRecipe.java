package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateChangeResponse;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsHolder;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.List;

/**
 *
 *         Interface for master recipes.
 *
 *         major and minor version concept is used
 */
public interface IMESMasterRecipe extends IMESRecipe,
                                          IS88RootEntity,
                                          IEntityWithUsageType,
                                          IPackagingLevelsHolder
{
	/**
	 * Revision follows the major and minor version concept; getMajorRevision returns only the
	 * major part.
	 */
	@Override
	String getRevision();

	String getMajorRevision();

	@Override
	void setRevision(String revision);

	String getShortDescription();

	void setShortDescription(String shortDescription);

	S88ProcessingType getProcessingType();

	void setProcessingType(S88ProcessingType processingType);

	MasterRecipe getMasterRecipe();

	String getStatus();

	/**
	 * Boolean test on the status that getStatus returns as a string; refreshStatus below refreshes
	 * that status.
	 */
	boolean isStatusFinal();

	State getState();

	String getLocalizedVersioningState();

	MESTimeRange getEffectivityPeriod();
	
	MeasuredValue getPlannedQuantity();

	IMESERPBom getErpBom();

	IMESERPBomHeader getErpBomHeader();

	void setErpBomHeader(IMESERPBomHeader erpBomHeader);

	boolean hasExpandedRepresentation();

	/**
	 * Applies all given requests in one call and returns the outcome as a StateChangeResponse;
	 * failures can also surface as DatasweepException.
	 */
	StateChangeResponse applyVersioningStateChangeRequests(List<VersioningStateChangeRequest> requests) throws DatasweepException;

	IMESChoiceElement getReviewMode();

	void setReviewMode(IMESChoiceElement reviewMode);

	/**
	 * Workflow flags: one-click start, production relevance and appendable during processing; only
	 * the last two have property name constants below.
	 */
	boolean getIsWorkflowOneClickStartable();

	void setIsWorkflowOneClickStartable(boolean oneClickWorkflow);

	boolean getIsWorkflowProductionRelevant();

	void setIsWorkflowProductionRelevant(boolean isProductionRelevant);

	boolean getIsWorkflowAppendableDuringProcessing();

	void setIsWorkflowAppendableDuringProcessing(boolean isAppendableDuringProcessing);

	/**
	 * Refresh the status of this master recipe.
	 *
	 * @throws DatasweepException
	 */
	void refreshStatus() throws DatasweepException;

	/**
	 * Replaces the produced material read by getPartProduced, stored under PROPERTY_PART_PRODUCED.
	 */
	void replaceMaterialProduced(Part part);

	void replaceERPBOM(IMESERPBomHeader erpBomHeader);

	/**
	 * Property for the material describing the product.
	 */
	String PROPERTY_PART_PRODUCED = "partProduced";

	/**
	 * Read side of PROPERTY_PART_PRODUCED; replaceMaterialProduced changes it.
	 */
	Part getPartProduced();

	/**
	 * Property name for the processing type.
	 */
	String PROPERTY_PROCESSING_TYPE = "processingType";

	/**
	 * Property name for the status.
	 */
	String PROPERTY_STATUS = "status";

	/**
	 * Property name for planned quantity.
	 */
	String PROPERTY_PLANNED_QUANTITY = "plannedQuantity";

	/**
	 * Property name for minimum quantity.
	 */
	String PROPERTY_MINIMUM_QUANTITY = "minimumQuantity";

	/**
	 * Property name for maximum quantity.
	 */
	String PROPERTY_MAXIMUM_QUANTITY = "maximumQuantity";

	/**
	 * Property name of the review mode.
	 */
	String PROPERTY_REVIEW_MODE = "reviewMode";

	/**
	 * Property name of the workflow production relevant.
	 */
	String PROPERTY_WORKFLOW_PRODUCTION_RELEVANT = "isWorkflowProductionRelevant";

	/**
	 * Property name of the workflow appendable during processing.
	 */
	String PROPERTY_WORKFLOW_APPENDABLE_DURING_PROCESSING = "isWorkflowAppendableDuringProcessing";

	/**
	 * Name of user defined attribute for the recipe structure valid flag.
	 */
	String PROPERTY_UDA_RECIPE_STRUCTURE_VALID = "nameduda_X_isRecipeStructureValid";

	/*
	 * Prefix for packaging level properties sent to UI.
	 */
	String UI_PROPERTIES_PACKAGING_LEVEL_PREFIX = "packagingLevel_";
}
