/*
 * Mirrors IBatchService: each of its methods, overloads included, has a counterpart here with the
 * same name and parameters, but every one returns a Response and none declares a checked
 * exception.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.Map;

public interface IBatchServicePNuts extends IMESServicePNuts {

	Response areBatchIdentifiersUnique();

	Response createBatch(BatchBuilder builder);

	Response getOrCreateBatchForIntraMaterial(OrderStepOutput theOutput);
	
	Response loadBatch(String batchIdentifier);

	Response loadBatchByCompoundIdentifier(String batchIdentifier, String anyPartIdentifier);

	Response applyQualityStatusTransitionExc(Batch theBatch, String transitionName);

	Response getBatchProductionDate(Batch batch);

	Response getBatchRetestDate(Batch batch);

	Response getBatchCache();

	Response compareBatchStatus(Batch batch, String stateName);

	Response triggerBatchStatusUpdate();

	Response createBatchCompoundIdentifier(String aBatchIdentifier, String aPartIdentifier);

	Response createBatchName(Part part);

	Response createBatchName(BatchBuilder forBuilder);

	Response getBatchStatus(Batch batch);

	Response getLocalizedBatchStatusName(Batch batch);

	Response retrieveBatchIdentifier(Batch theBatch);

	Response retrieveBatchIdentifier(String aBatchIdentifier, String aPartIdentifier);

	Response getAllSourceBatches(Batch batch);

	Response getAllTargetBatches(Batch batch);

	Response loadBatchesByBatchIdentifier(String batchIdentifier);

	Response triggerStatusUpdateOfBatches();

	/**
	 * The two overloads differ only by notifyChange, which per IBatchService decides whether the
	 * AfterBatchChanged event runs.
	 */
	Response applyQualityStatusTransitionWithTxContext2(Batch batch, String transitionName, Time expiryDate, Time retestDate, TransactionHistoryContext thContext);

	Response applyQualityStatusTransitionWithTxContext2(Batch batch, String transitionName, Time expiryDate, Time retestDate, TransactionHistoryContext thContext, boolean notifyChange);

	/**
	 * udaMap is a raw Map here, while IBatchService types it as Map of String to Object, so keys
	 * and values are unchecked at compile time.
	 */
	Response changeBatchAttributes(Batch batch, MeasuredValue potency, Map udaMap, TransactionHistoryContext thContext);

	Response changeBatchAttributes(Batch batch, MeasuredValue potency, Map udaMap, TransactionHistoryContext thContext, boolean notifyChange);

	/**
	 * Unlike the other methods, this one takes a Response as an argument as well as returning one.
	 */
	Response extractExceptionFromResponse(Response response, Batch batch, String transitionName);

	/**
	 * The transition exception arrives as an argument rather than being declared, matching the
	 * rest of this interface.
	 */
	Response extractExceptionFromTransitionException(MESTransitionFailedException exception, Batch batch, String transitionName);

	Response setBatchExpiryDate(Batch batch, Time expiryDate);

}
