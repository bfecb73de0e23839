/*
 * Answers a DCS batch-information request by finding a batch from the request's batch and material
 * identifiers and copying its status, quantity, potency and dates into a result bean.
 * getBatchInformation loads the batch by id, rejects a material mismatch, and falls back to a
 * compound lookup when batch identifiers are not unique. It then either fills the bean or returns
 * an error response that carries the requested identifiers. Every response is built through
 * createResponseObject, which wraps the bean with a map of extra information.
 */
package com.talvaria.mes.services.wip.impl.dcs;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.data.BatchStatus;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationResult;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedBatchInformationResult;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedBatchInformationResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.wip.ifc.dcs.IDCSInformationService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DCSInformationService implements IDCSInformationService {

    /**
     * One batch service shared by all instances and by the static helpers below; every lookup,
     * status and date query goes through it.
     */
    protected static final IBatchService BATCH_SERVICE = ServiceFactory.getService(IBatchService.class);

    @Override
    public IDCSResponse<IExtendedBatchInformationResult> getBatchInformation(
            IBatchInformationParameter dcsObject, Map<String, Object> otherInformations) {
        IBatchInformationResult batchInformationResult = DCSServiceFactory
                .createBean(IBatchInformationResult.class);

        String materialId = dcsObject.getMaterialID();
        Batch batch = BATCH_SERVICE.loadBatch(dcsObject.getBatchID());
        // The mismatch check runs only when a batch was found and a material was given. For
        // example, a batch whose part number is "A" requested with material "B" is rejected, while
        // a blank material skips the check.
        if (batch != null && !StringUtils.isBlank(materialId) && !materialId.equals(batch.getPartNumber())) {
            return createErrorResponse(dcsObject, otherInformations,
                    DCSServiceErrorTexts.GET_BATCH_INFORMATION_ERROR_BATCH_WITH_DIFFERENT_MATERIAL.getText(),
                    batchInformationResult);
        }
        // The compound lookup runs only when the plain lookup missed and identifiers are not
        // unique; with unique identifiers a miss goes straight to the unknown-batch error below.
        if (batch == null && !(BATCH_SERVICE.areBatchIdentifiersUnique())) {
            // With non-unique identifiers the batch id alone cannot pick a batch, so a blank
            // material ends the request here.
            if (StringUtils.isBlank(materialId)) {
                return createErrorResponse(dcsObject, otherInformations,
                        DCSServiceErrorTexts.GET_BATCH_INFORMATION_ERROR_BATCH_NOT_FOUND_MATERIAL_NEEDED.getText(),
                        batchInformationResult);
            }
            // Search batch by compound identifier (batch id and material id).
            batch = BATCH_SERVICE.loadBatchByCompoundIdentifier(dcsObject.getBatchID(), materialId);
        }

        // Reached by a miss under unique identifiers or by a failed compound lookup.
        if (batch == null) {
            return createErrorResponse(dcsObject, otherInformations,
                    DCSServiceErrorTexts.GET_BATCH_INFORMATION_ERROR_BATCH_UNKNOWN.getText(), batchInformationResult);
        }

        setBatchInformationToResponse(batchInformationResult, batch);
        // On success the extra-information map comes from setOtherInformations; the error paths
        // instead pass the caller's map through unchanged.
        return createResponseObject(batchInformationResult,
                setOtherInformations(batch, otherInformations));
    }

    /**
     * Wraps the still-empty bean, sets the error text, and echoes the request's identifiers so the
     * caller can tell which request failed.
     */
    private IDCSResponse<IExtendedBatchInformationResult> createErrorResponse(IBatchInformationParameter dcsObject,
            Map<String, Object> otherInformations, String error, IBatchInformationResult batchInformationResult) {
        IDCSResponse<IExtendedBatchInformationResult> response = createResponseObject(batchInformationResult,
                otherInformations);
        response.setReplyErrorMessage(error);
        // Must follow createResponseObject, because it reads the result back out of the built
        // response.
        setAtLeastDataFromRequest(dcsObject, response);
        return response;
    }

    protected IDCSResponse<IExtendedBatchInformationResult> createResponseObject(
            IBatchInformationResult batchInformationResult, Map<String, Object> otherInfos) {
        DCSResponse response = new DCSResponse();
        response.setResult(new ExtendedBatchInformationResult(batchInformationResult, otherInfos));
        return response;
    }

    private static void setAtLeastDataFromRequest(
            IBatchInformationParameter dcsObject, IDCSResponse<IExtendedBatchInformationResult> response) {
        // Writes the request's batch and material ids, not the batch's, into the status result
        // held by the response.
        IBatchInformationResult batchStatusResult = response.getResult().getBatchStatusResult();
        batchStatusResult.setBatchID(dcsObject.getBatchID());
        batchStatusResult.setMaterialID(dcsObject.getMaterialID());
    }

    /**
     * Ignores both arguments and returns a new empty map; being protected, it is the hook a
     * subclass overrides to add entries.
     */
    protected Map<String, Object> setOtherInformations(Batch batch, Map<String, Object> otherInformations) {
        return new HashMap<>();
    }

    private static void setBatchInformationToResponse(
            IBatchInformationResult batchInformationResult, Batch batch) {

        // Uses the loaded batch's own name and part number, which may differ from the request only
        // in the fields the checks above allowed.
        batchInformationResult.setBatchID(batch.getName());
        batchInformationResult.setMaterialID(batch.getPartNumber());

        setBatchStatus(batchInformationResult, batch);
        setQuantity(batch, batchInformationResult);
        setPotency(batchInformationResult, batch);
        setProductionDate(batchInformationResult, batch);
        setExpiryDate(batchInformationResult, batch);
        setRetestDate(batchInformationResult, batch);
    }

    private static void setBatchStatus(IBatchInformationResult batchInformationResult, Batch batch) {
        String batchStatus = BATCH_SERVICE.getBatchStatus(batch);
        // A null status leaves the status field unset rather than mapping it to "other".
        if (batchStatus == null) {
            return;
        }

        // Matching is exact and case-sensitive; any other text, such as "blocked" or "In Review",
        // is passed on as an "other" status.
        if ("Blocked".equals(batchStatus)) {
            batchInformationResult.setBatchStatus(BatchStatus.BLOCKED);
        }
        else if ("Quarantined".equals(batchStatus)) {
            batchInformationResult.setBatchStatus(BatchStatus.QUARANTINED);
        }
        else if ("Released".equals(batchStatus)) {
            batchInformationResult.setBatchStatus(BatchStatus.RELEASED);
        }
        else {
            batchInformationResult.setBatchStatus(BatchStatus.newBatchStatusOther(batchStatus));
        }
    }

    private static void setQuantity(Batch batch, IBatchInformationResult batchInformationResult) {
        MeasuredValue quantity = batch.getQuantity();
        if (quantity != null) {
            batchInformationResult.setBatchQuantity(quantity.getValue());
            batchInformationResult.setUnitOfMeasureOfBatchQuantity(quantity.getSymbol());
        }
        else {
            // A batch without a quantity reports zero, with the unit taken from getUoMForBatch.
            batchInformationResult.setBatchQuantity(BigDecimal.ZERO);
            batchInformationResult.setUnitOfMeasureOfBatchQuantity(getUoMForBatch(batch));
        }
    }

    /**
     * Unit precedence: the batch's named UDA unit first, then the part's unit, then an empty
     * string.
     */
    private static String getUoMForBatch(Batch batch) {
        UnitOfMeasure unitOfMeasure = MESNamedUDABatch.getUnitOfMeasure(batch);
        if (unitOfMeasure != null) {
            return unitOfMeasure.getSymbol();
        }

        Part part = batch.getPart();
        if (part != null) {
            return part.getUnitOfMeasure();
        }

        return "";
    }

    private static void setPotency(IBatchInformationResult batchInformationResult, Batch batch) {
        MeasuredValue potencyMeasuredValue = batch.getPotency();
        // Potency is optional; without it both potency fields stay unset.
        if (potencyMeasuredValue != null) {
            batchInformationResult.setPotencyValue(potencyMeasuredValue.getValue());
            batchInformationResult.setUnitOfMeasureOfPotency(potencyMeasuredValue.getSymbol());
        }
    }

    private static void setProductionDate(IBatchInformationResult batchInformationResult, Batch batch) {
        // Production and retest dates come from the batch service, while the expiry date is read
        // from the batch itself; each null date leaves its field unset.
        Time productionDate = BATCH_SERVICE.getBatchProductionDate(batch);
        if (productionDate != null) {
            batchInformationResult.setProductionDate(productionDate.getCalendar());
        }
    }

    private static void setExpiryDate(IBatchInformationResult batchInformationResult, Batch batch) {
        Time expiryDate = batch.getExpirationTime();
        if (expiryDate != null) {
            batchInformationResult.setExpiryDate(expiryDate.getCalendar());
        }
    }

    private static void setRetestDate(IBatchInformationResult batchInformationResult, Batch batch) {
        Time retestDate = BATCH_SERVICE.getBatchRetestDate(batch);
        if (retestDate != null) {
            batchInformationResult.setRetestDate(retestDate.getCalendar());
        }
    }
}
