/*
 * Declares the order service. It attaches master recipes to process order items, creates orders,
 * order steps and step inputs, produces sublots from order step outputs, applies order status
 * transitions and records order change history. Most methods take or return the Datasweep client
 * types, and several operations come as overload families in which deprecated forms sit beside
 * current ones. Every produceSublot and produceSublots overload, and produceSublotsConcurrently,
 * declares the same five checked exceptions. They cover exceeded quantity variation, negative
 * quantity, incompatible units, disallowed sublot operations and missing suitable order step
 * inputs.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.ThreadLocalCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChange;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChangeFilter;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContextFilter;
import com.talvaria.mes.services.commons.ifc.order.OrderStepOutputProductionConfig;
import com.talvaria.mes.services.inventory.ifc.ProduceSublotInfo;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.order.ifc.exceptions.MESNoSuitableOrderStepInputsFoundException;

import java.util.List;

public interface IMESOrderService extends IMESService {
    /**
     * Returns a ControlRecipe for the given order and master recipe pair. It can fail with a
     * client-layer DatasweepException or with an MESException.
     */
    ControlRecipe attachMasterRecipe(ProcessOrderItem order, MasterRecipe recipe) throws DatasweepException, MESException;

    /**
     * Counterpart of attachMasterRecipe; it declares only MESException, not DatasweepException.
     */
    void detachMasterRecipe(ProcessOrderItem order) throws MESException;

    /**
     * Deprecated form that takes an explicit Batch beside the ProduceSublotInfo. The current
     * single-sublot overloads have no Batch parameter.
     */
    @Deprecated Sublot produceSublot(OrderStepOutput outPos, Batch batch, ProduceSublotInfo produceInfo, TransactionHistoryContext producResourceTransactionContext) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Adds the confirmQuantityIfVariationExceeds flag to the deprecated Batch form; otherwise the
     * parameter list is unchanged.
     */
    @Deprecated Sublot produceSublot(OrderStepOutput outPos, Batch batch, ProduceSublotInfo produceInfo, TransactionHistoryContext producResourceTransactionContext, boolean confirmQuantityIfVariationExceeds) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Deprecated form without a Batch, with the flag placed before the transaction context. The
     * current overload with the same types puts the flag last, so the argument order is the only
     * thing that separates the two at a call site.
     */
    @Deprecated Sublot produceSublot(OrderStepOutput outPos, ProduceSublotInfo produceInfo, boolean confirmQuantityIfVariationExceeds, TransactionHistoryContext producResourceTransactionContext) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Current single-sublot form with no Batch parameter: the production details come only from
     * ProduceSublotInfo.
     */
    Sublot produceSublot(OrderStepOutput outPos, ProduceSublotInfo produceInfo, TransactionHistoryContext producResourceTransactionContext) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Current form with the confirmQuantityIfVariationExceeds flag as the last argument.
     */
    Sublot produceSublot(OrderStepOutput outPos, ProduceSublotInfo produceInfo, TransactionHistoryContext producResourceTransactionContext, boolean confirmQuantityIfVariationExceeds) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Deprecated positional form. It spells out sublot name, quantity, tare, location and the source
     * sublot flags instead of taking a ProduceSublotInfo.
     */
    @Deprecated Sublot produceSublot(OrderStepOutput outPos, Batch batch, String sublotName, MeasuredValue qty, MeasuredValue tare, boolean deleteSourceSublot, Location destinationLocation, boolean removeQty0FromSourceSublot, TransactionHistoryContext transactionContext) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Deprecated multi-sublot form that takes a count, an explicit batch and a destination
     * location. Its quantity is the plantops IMeasuredValue interface type, not the client
     * MeasuredValue used by the single-sublot forms.
     */
    @Deprecated List<Sublot> produceSublots(OrderStepOutput outPos, Batch batch, int number, IMeasuredValue quantity, Location destinationLocation, TransactionHistoryContext transactionContext) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Current multi-sublot form: a count plus one ProduceSublotInfo, returning the created sublots
     * as a list.
     */
    List<Sublot> produceSublots(OrderStepOutput orderStepOutput, int numSublots, ProduceSublotInfo produceSublotInfo, TransactionHistoryContext transactionContext) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Like produceSublots, but it also takes an OrderStepOutputProductionConfig, the same config
     * type that closeOSOPosition takes.
     */
    List<Sublot> produceSublotsConcurrently(OrderStepOutput outPos, int number, ProduceSublotInfo produceInfo, OrderStepOutputProductionConfig config, TransactionHistoryContext transactionContext) throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
     * Declares only MESIncompatibleUoMException, unlike the production methods, which declare five
     * checked exceptions.
     */
    void closeOSOPosition(OrderStepOutput pos, OrderStepOutputProductionConfig config) throws MESIncompatibleUoMException;

    /** Delegates to {@link #changeQuantityOfProducedSublot} without a transaction history context. */
    @Deprecated default Sublot addQtyToProducedSublot(OrderStepOutput oso, Sublot targetSublot, MeasuredValue qty) {
        // Forwards null as the transaction context, so an implementation of
        // changeQuantityOfProducedSublot has to accept a null context for this deprecated path to
        // work.
        return changeQuantityOfProducedSublot(oso, targetSublot, qty, null);
    }

    /**
     * Declares no checked exceptions, unlike the produceSublot family, although it also takes an
     * order step output and a transaction context.
     */
    Sublot changeQuantityOfProducedSublot(OrderStepOutput orderStepOutput, Sublot targetSublot, MeasuredValue qty, TransactionHistoryContext transactionContext);

    /**
     * First of three duplicate overloads: an unchanged copy, a copy with a new quantity, and a
     * copy with a new part and quantity.
     */
    OrderStepInput duplicateOrderStepInput(OrderStepInput orderStepInput) throws DatasweepException, MESException;

    OrderStepInput duplicateOrderStepInput(OrderStepInput orderStepInput, MeasuredValue newQty) throws DatasweepException, MESException;

    OrderStepInput duplicateOrderStepInput(OrderStepInput orderStepInput, Part newPart, MeasuredValue newQty) throws DatasweepException, MESException;

    /**
     * The WithoutSaving pair mirrors only the first two duplicate overloads; there is no
     * WithoutSaving form that replaces the part.
     */
    OrderStepInput duplicateOrderStepInputWithoutSaving(OrderStepInput orderStepInput) throws DatasweepException, MESException;

    OrderStepInput duplicateOrderStepInputWithoutSaving(OrderStepInput orderStepInput, MeasuredValue newQty) throws DatasweepException, MESException;

    /** creates a new order step manually */
    OrderStep createOrderStepManually(ProcessOrderItem order, String osNumber) throws DatasweepException;

    /** create a OrderStepInput (i.e. for OrderStep manually created) */
    OrderStepInput createOrderStepInputManually(OrderStep oStep, String osiNumber, Part insPart, Part part, MeasuredValue qty) throws DatasweepException, MESException;

    /** create a OrderStepInput (i.e. for OrderStep manually created) */
    OrderStepInput createOrderStepInputManually(OrderStep oStep, String osiNumber, Part insPart, OrderStepOutput componentOSO, MeasuredValue qty) throws DatasweepException, MESException;

    /**
     * Creates an order from an order name, a part name given as a String, and a target quantity.
     * It declares only DatasweepException.
     */
    ProcessOrderItem createOrder(String orderName, String partName, MeasuredValue orderTargetQty) throws DatasweepException;

    /**
     * Takes only an identifier string, with no part or quantity, unlike createOrder.
     */
    ProcessOrderItem createWorkflowOrder(String orderIdentifier) throws DatasweepException;

    void enableAndFlushCache(boolean enable);

    /**
     * These three lookups resolve the owning ProcessOrderItem from a step, a step input or a step
     * output respectively.
     */
    ProcessOrderItem getOrderForOrderStep(OrderStep orderStep);

    ProcessOrderItem getOrderForOrderStepInput(OrderStepInput osi);

    ProcessOrderItem getOrderForOrderStepOutput(OrderStepOutput oso);

    boolean isOrderStepProducingOrderedPart(OrderStep step);

    List<ProcessOrderItem> getAllOrders();

    /**
     * Deprecated transition call that returns a Response and takes the transition name first. The
     * Exc variants instead return TransitionReturnData and declare MESTransitionFailedException.
     */
    @Deprecated Response applyOrderStatusTransition(String statusTransitionName, ProcessOrderItem processOrder);

    /**
     * Exc overloads that take a signature executor put the order first and the transition name
     * second; those without an executor reverse that order.
     */
    TransitionReturnData applyOrderStatusTransitionExc(ProcessOrderItem processOrder, String statusTransitionName, IESignatureExecutor signatureExecutor, boolean throwExceptionOnError) throws MESTransitionFailedException;

    /**
     * Same parameters as the throwExceptionOnError overload of applyOrderStatusTransitionExc,
     * under a name that separates it from that overload.
     */
    TransitionReturnData applyOrderStatusTransitionExcWithoutSavingSignature(ProcessOrderItem processOrder, String statusTransitionName, IESignatureExecutor signatureExecutor, boolean throwExceptionOnError) throws MESTransitionFailedException;

    TransitionReturnData applyOrderStatusTransitionExc(ProcessOrderItem processOrder, String statusTransitionName, IESignatureExecutor signatureExecutor) throws MESTransitionFailedException;

    TransitionReturnData applyOrderStatusTransitionExc(final String statusTransitionName, final ProcessOrderItem processOrder) throws MESTransitionFailedException;

    /**
     * Adds the wsDoSynchronousTransitionProcessing flag to the two-argument name-first form.
     */
    TransitionReturnData applyOrderStatusTransitionExc(final String statusTransitionName, final ProcessOrderItem processOrder, boolean wsDoSynchronousTransitionProcessing) throws MESTransitionFailedException;

    String createUniqueOrderName(String orderName);

    /**
     * Returns the order step inputs computed for a step and one of its outputs; the multiPart flag
     * is passed in with them.
     */
    List<OrderStepInput> calcProducingOSIList(OrderStep oStep, OrderStepOutput oso, boolean multiPart);

    /**
     * Short form of createAlternativeOSI: one planned quantity, a material position, a weighing
     * type and a lower and an upper tolerance. It returns the created objects as a list of
     * Dependent.
     */
    List<Dependent> createAlternativeOSI(OrderStepInput origOSI, Part alternativePart, MeasuredValue plannedQuantity, String materialPosition, Long weighingType, MeasuredValue lowerTolerance, MeasuredValue upperTolerance) throws DatasweepException, MESException;

    /**
     * Long form that adds a planned-quantity mode, allowed and default weighing methods, separate
     * relative and absolute tolerance pairs, and a potency.
     */
    List<Dependent> createAlternativeOSI(OrderStepInput orderStepInput, Part alternativePart, Long plannedQuantityMode, MeasuredValue plannedQuantity, String materialPosition, Long weighingType, Long allowedWeighingMethods, Long defaultWeighingMethod, MeasuredValue lowerRelTol, MeasuredValue upperRelTol, MeasuredValue lowerAbsTol, MeasuredValue upperAbsTol, MeasuredValue potency) throws DatasweepException, MESException;

    /**
     * Deprecated. createOrderChangeEntry takes an event type, description and signature without the
     * quantity fields.
     */
    @Deprecated IMESOrderDefChangeHistory createOrderDefinitionChangeHistoryEntry(ProcessOrderItem processOrderItem, long eventType, String newMatIdent, MeasuredValue newPlannedQty, MeasuredValue newLowerTol, MeasuredValue newUpperTol, long newWeighingType, String newMatPosition, String replaced, IMESSignature signature, MeasuredValue newLowerAbsTol, MeasuredValue newUpperAbsTol, MeasuredValue newPlannedPotency);

    /**
     * Records a change with only an event type, a description and a signature; no old or new value
     * is passed.
     */
    IMESOrderChange createOrderChangeEntry(ProcessOrderItem processOrderItem, long eventType, String description, IMESSignature signature);

    /**
     * This overload records a single field change as an old and new value under an event type.
     */
    IMESOrderChange createOrderChangeEntry(ProcessOrderItem processOrderItem, long eventType, String description, String oldValue, String newValue, IMESSignature signature);

    IMESOrderDefChangeHistoryFilter createOrderDefinitionChangeHistoryFilter();

    IMESOrderChangeFilter createOrderChangeFilter();

    /**
     * Takes an existing context plus an order step and returns a TransactionHistoryContext. The
     * return value can be passed as the transactionContext argument of the production methods.
     */
    TransactionHistoryContext configureTransactionHistoryContext(TransactionHistoryContext context, OrderStep orderStep);

    void createTargetBatch(ProcessOrderItem processOrder);

    /**
     * Takes no input, whereas createUniqueOrderName derives its result from a given order name.
     */
    String createOrderName();

    /**
     * Exposes the per-thread ProcessOrder cache held in a ThreadLocalCache; enableAndFlushCache
     * takes a single flag.
     */
    ThreadLocalCache<ProcessOrder> getProcessOrderCache();

    /**
     * Loads by a build order id string and returns a ProcessOrder, not the ProcessOrderItem type
     * that most other methods here use.
     */
    ProcessOrder loadOrder(String buildOrderId);

    /**
     * The automated and manual review checks each return a boolean for one order item.
     */
    boolean isAutomatedOrderReviewAllowed(ProcessOrderItem poi);

    boolean isManualOrderReviewAllowed(ProcessOrderItem poi);

    /**
     * Creates a {@link IMESOrderContextFilter}.
     *
     * @return A MES OrderContext filter.
     */
    IMESOrderContextFilter createOrderContextFilter();

    /**
     * @return a MES OrderContextFilter prepared for the {@link ProcessOrderItem processOrder} parameter.
     */
    IMESOrderContextFilter createOrderContextFilter(ProcessOrderItem processOrder);
}
