/*
 * Gives script callers a Response-based counterpart of IMESOrderService. Every method here returns
 * Response and declares no checked exceptions, so core results come back through that object:
 * booleans, lookups, lists, void operations and the cache. Method names follow the core, but
 * deprecation marks and some parameter names do not. Several overloads that are deprecated in the
 * core carry no mark here, and a few booleans are named differently from the core overload that
 * has the same types.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.order.OrderStepOutputProductionConfig;
import com.talvaria.mes.services.inventory.ifc.ProduceSublotInfo;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;

/** Response-returning wrapper interface for {@link com.talvaria.mes.services.order.ifc.IMESOrderService} */
public interface IMESOrderServicePNuts extends IMESServicePNuts {

    /**
     * The boolean review checks of the core come back wrapped in a Response here.
     */
    Response isAutomatedOrderReviewAllowed(ProcessOrderItem poi);

    Response isManualOrderReviewAllowed(ProcessOrderItem poi);

    Response isOrderStepProducingOrderedPart(OrderStep step);

    /**
     * Has no DatasweepException or MESException in its signature, unlike the core
     * attachMasterRecipe.
     */
    Response attachMasterRecipe(ProcessOrderItem order, MasterRecipe mr);

    Response createOrderStepManually(ProcessOrderItem order, String osNumber);

    Response createOrderStepInputManually(OrderStep oStep, String osiNumber, Part insPart, OrderStepOutput componentOSO, MeasuredValue qty);

    Response createOrderStepInputManually(OrderStep oStep, String osiNumber, Part insPart, Part part, MeasuredValue qty);

    /**
     * Duplicate overloads match the three core forms one to one, followed by the two WithoutSaving
     * forms.
     */
    Response duplicateOrderStepInput(OrderStepInput orderStepInput);

    Response duplicateOrderStepInput(OrderStepInput orderStepInput, MeasuredValue newQty);

    Response duplicateOrderStepInput(OrderStepInput orderStepInput, Part newPart, MeasuredValue newQty);

    Response duplicateOrderStepInputWithoutSaving(OrderStepInput orderStepInput);

    Response duplicateOrderStepInputWithoutSaving(OrderStepInput orderStepInput, MeasuredValue newQty);

    /**
     * The core loadOrder returns a ProcessOrder; here that value is carried in the Response.
     */
    Response loadOrder(String buildOrderId);

    Response createOrder(String orderName, String partName, MeasuredValue measuredValue);

    Response createWorkflowOrder(String orderIdentifier);

    Response getOrderForOrderStep(OrderStep step);

    Response getOrderForOrderStepInput(OrderStepInput osi);

    Response getOrderForOrderStepOutput(OrderStepOutput oso);

    /**
     * Not marked deprecated here, although the core method of the same name is. The transition
     * name still comes first.
     */
    Response applyOrderStatusTransition(String transitionName, ProcessOrderItem processOrder);

    /**
     * Takes the transaction context explicitly; addQtyToProducedSublot below has no context
     * parameter.
     */
    Response changeQuantityOfProducedSublot(OrderStepOutput oso, Sublot targetSublot, MeasuredValue qty, TransactionHistoryContext transactionContext);

    /**
     * Has the same parameter types as the deprecated Batch-taking core produceSublot, without a
     * deprecation mark.
     */
    Response produceSublot(OrderStepOutput orderStepOutput, Batch parentBatch, ProduceSublotInfo produceInfo, TransactionHistoryContext transactionContext);

    Response produceSublot(OrderStepOutput outPos, Batch batch, ProduceSublotInfo produceInfo, TransactionHistoryContext producResourceTransactionContext, boolean confirmQuantityIfVariationExceeds);

    /**
     * Positional form that mirrors the deprecated core overload with separate name, quantity,
     * tare, location and source-sublot flags.
     */
    Response produceSublot(OrderStepOutput outPos, Batch batch, String sublotName, MeasuredValue soQuantity, MeasuredValue tare, boolean deleteSourceSublot, Location destinationLocation, boolean removeQty0FromSourceSublot, TransactionHistoryContext transactionContext);

    /**
     * The flag comes before the transaction context here. The last produceSublot overload in this
     * interface puts it after, matching the two core orderings.
     */
    Response produceSublot(OrderStepOutput orderStepOutput, ProduceSublotInfo produceInfo, boolean confirmQuantityIfVariationExceeds, TransactionHistoryContext transactionContext);

    Response produceSublot(OrderStepOutput orderStepOutput, ProduceSublotInfo produceSaveInfo, TransactionHistoryContext transactionContext);

    Response produceSublot(OrderStepOutput orderStepOutput, ProduceSublotInfo produceInfo, TransactionHistoryContext prodResTrContext, boolean confirmQuantityIfVariationExceeds);

    Response applyOrderStatusTransitionExc(ProcessOrderItem processOrder, String transitionName, IESignatureExecutor signatureExecutor);

    /**
     * The boolean here is named wsDoSynchronousTransitionProcessing. The core overload with these
     * same four parameter types names it throwExceptionOnError.
     */
    Response applyOrderStatusTransitionExc(ProcessOrderItem processOrder, String transitionName, IESignatureExecutor executor, boolean wsDoSynchronousTransitionProcessing);

    Response applyOrderStatusTransitionExc(String transitionName, ProcessOrderItem processOrder);

    Response applyOrderStatusTransitionExc(String transitionName, ProcessOrderItem processOrder, boolean wsDoSynchronousTransitionProcessing);

    /**
     * Same naming difference as above: the core WithoutSavingSignature method calls its fourth
     * argument throwExceptionOnError.
     */
    Response applyOrderStatusTransitionExcWithoutSavingSignature(ProcessOrderItem processOrder, String transitionName, IESignatureExecutor executor, boolean wsDoSynchronousTransitionProcessing);

    /**
     * Wraps the ThreadLocalCache of ProcessOrder that the core returns directly.
     */
    Response getProcessOrderCache();

    /**
     * Both createOrderChangeEntry overloads match the core ones by parameter types, with the order
     * item first and the signature last.
     */
    Response createOrderChangeEntry( ProcessOrderItem poi,long eventType,String description,IMESSignature signature);

    Response createOrderChangeEntry( ProcessOrderItem poi,long eventType,String description,String oldValue,String newValue,IMESSignature signature);

    Response createOrderChangeFilter( );

    Response createOrderContextFilter( );

    Response createOrderContextFilter( ProcessOrderItem procOrderItem);

    Response configureTransactionHistoryContext( TransactionHistoryContext context,OrderStep orderStep);

    /**
     * Matches the deprecated thirteen-parameter core method, but it is not marked deprecated.
     */
    Response createOrderDefinitionChangeHistoryEntry( ProcessOrderItem processOrderItem,long  eventType,String  newMatIdent,MeasuredValue  newPlannedQty,MeasuredValue  newLowerTol,MeasuredValue  newUpperTol,long  newWeighingType,String  newMatPosition,String  replaced,IMESSignature  signature,MeasuredValue  newLowerAbsTol,MeasuredValue  newUpperAbsTol,MeasuredValue  newPlannedPotency);

    /**
     * Filter factories take no arguments; the result arrives inside the Response.
     */
    Response createOrderDefinitionChangeHistoryFilter( );

    Response createOrderName( );

    Response createUniqueOrderName( String orderName);

    Response calcProducingOSIList( OrderStep oStep,OrderStepOutput oso,boolean multiPart);

    /**
     * Matches the seven-parameter core createAlternativeOSI by type order.
     */
    Response createAlternativeOSI( OrderStepInput orderStepInput,Part alternativePart,MeasuredValue plannedQuantity,String materialPosition,Long weighingType,MeasuredValue lowerTolerance,MeasuredValue upperTolerance);

    Response createAlternativeOSI( OrderStepInput orderStepInput,Part alternativePart,Long plannedQuantityMode,MeasuredValue plannedQuantity,String materialPosition,Long weighingType,Long allowedWeighingMethods,Long defaultWeighingMethod,MeasuredValue lowerRelTol,MeasuredValue upperRelTol,MeasuredValue lowerAbsTol,MeasuredValue upperAbsTol,MeasuredValue potency);

    Response getAllOrders( );

    /**
     * Mirrors the deprecated core produceSublots with an explicit batch, an IMeasuredValue
     * quantity and a location, but without a deprecation mark.
     */
    Response produceSublots( OrderStepOutput orderStepOutput,Batch parentBatch,int numSublots,IMeasuredValue quantityPerSublot, Location destinationLocation,TransactionHistoryContext transactionContext);

    Response produceSublots(OrderStepOutput orderStepOutput, int numSublots,ProduceSublotInfo produceSublotInfo, TransactionHistoryContext transactionContext);

    /**
     * Takes the production config, like the core concurrent method; closeOSOPosition below takes
     * the same config type.
     */
    Response produceSublotsConcurrently( OrderStepOutput outPos,int number,ProduceSublotInfo produceInfo,OrderStepOutputProductionConfig config,TransactionHistoryContext producResourceTransactionContext);

    /**
     * A void core operation whose only checked exception, MESIncompatibleUoMException, is not
     * declared here.
     */
    Response closeOSOPosition( OrderStepOutput pos, OrderStepOutputProductionConfig config);

    Response createTargetBatch( ProcessOrderItem processOrder);

    Response detachMasterRecipe( ProcessOrderItem poi);

    /**
     * A void core method; here a Response comes back.
     */
    Response enableAndFlushCache( boolean enable);

    /**
     * Corresponds to the deprecated core default method, which passes a null transaction context
     * to changeQuantityOfProducedSublot.
     */
    Response addQtyToProducedSublot( OrderStepOutput oso,Sublot targetSublot,MeasuredValue qty);

}
