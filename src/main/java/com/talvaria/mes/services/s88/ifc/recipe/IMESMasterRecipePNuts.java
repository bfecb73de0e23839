/*
 * Mirrors the 31 methods of IMESMasterRecipe as calls that return a Response. These cover getters
 * for revision, status, state, quantity, part produced, ERP BOM and workflow flags, setters for
 * the editable values, and operations such as refreshStatus, replaceERPBOM and
 * applyVersioningStateChangeRequests. Setters and void operations also return a Response here.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.List;

/**
 * Interface for master recipes.
 */
public interface IMESMasterRecipePNuts extends IMESRecipePNuts {

	Response getIsWorkflowAppendableDuringProcessing();

	Response getIsWorkflowOneClickStartable();

	Response getIsWorkflowProductionRelevant();

	Response hasExpandedRepresentation();

	Response isStatusFinal();

	Response getMasterRecipe();

	Response getPlannedQuantity();

	Response getPartProduced();

	Response getState();

	/**
	 * Takes a raw List where IMESMasterRecipe takes List<VersioningStateChangeRequest>, and unlike
	 * that counterpart it declares no DatasweepException.
	 */
	Response applyVersioningStateChangeRequests(List requests);

	Response getReviewMode();

	Response getEffectivityPeriod();

	Response getProcessingType();

	Response getErpBom();

	Response getErpBomHeader();

	Response getLocalizedVersioningState();

	Response getMajorRevision();

	Response getRevision();

	Response getShortDescription();

	Response getStatus();

	/**
	 * Declares no DatasweepException, unlike refreshStatus in IMESMasterRecipe.
	 */
	Response refreshStatus();

	Response replaceERPBOM(IMESERPBomHeader erpBomHeader);

	Response replaceMaterialProduced(Part part);

	Response setErpBomHeader(IMESERPBomHeader erpBomHeader);

	Response setIsWorkflowAppendableDuringProcessing(boolean isAppendableDuringProcessing);

	Response setIsWorkflowOneClickStartable(boolean oneClickWorkflow);

	Response setIsWorkflowProductionRelevant(boolean isProductionRelevant);

	Response setProcessingType(S88ProcessingType processingType);

	Response setReviewMode(IMESChoiceElement reviewMode);

	Response setRevision(String revision);

	Response setShortDescription(String shortDescription);

}
