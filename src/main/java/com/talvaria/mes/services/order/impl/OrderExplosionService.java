package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Step;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMFC;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessBomItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAStep;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.order.ifc.AbstractOrderExplosionServiceCustomizationHooks;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IMFCDescriptor;
import com.talvaria.mes.services.order.ifc.IOrderExplosionService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.order.ifc.explinfo.IOrderExplListener;
import com.talvaria.mes.services.order.ifc.explinfo.IOrderExplMsg;
import com.talvaria.mes.services.order.impl.explinfo.OrderExplMsg;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.s88.ifc.BomUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeConfiguration;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Baseimplementation of the {@link IOrderExplosionService order-explosion service}.
 * <p>
 * The order-explosion is invoked on a process-order when this order gets released for production.
 * The scope is thereby to create so-called <i>order-steps</i>, derived from the routing of the
 * control-recipe as-well as the bill-of-materials for for the related process-order.<br>
 * Furthermore S88-structures are created by this service, if relevant: If the related control-recipe is
 * not yet intended for S88 a normal routing is produced; otherwise phases are created and linked
 * accordingly. In this case we refer to this structures as
 * <i>S88-Planning (or Unit-Procedure-) Structure</i> respectively.
 * </p>
 * <p>
 * This base implementation provides several hooks to enrich service-implementation to fit customer
 * specific needs.
 * </p>
 * <p>
 * As described above on the class level there are the following possible operations:
 * <dl>
 * <dt><b>Execute explosion</b></dt>
 * <dd>Execute explosion for the given {@link ProcessOrderItem process-order}. At least the following
 * steps are executed:
 * <ul>
 * <li>Create the S88 unit-procedure-structure (or the following route in case of non-S88 control-recipe)</li>
 * <li>Create related order-steps</li>
 * <li>Create related order-step-inputs and -outputs</li>
 * </ul>
 * </dd>
 * <dt><b>Undo explosion</b></dt>
 * <dd>Undo explosion for the given {@link ProcessOrderItem process-order}. It results basically in
 * removing the order-steps provided that the following rules apply:
 * <ul>
 * <li>The order has been exploded before.</li>
 * <li>The order-steps must not have been processed.</li>
 * </ul>
 * </dd>
 * </dl>
 * Note that all operations perform necessary transactions for persisting change to the database.
 * </p>
 *
 * @see IOrderExplosionService#executeExplosion(ProcessOrderItem)
 * @see IOrderExplosionService#undoExplosion(ProcessOrderItem)
 *
 */
public class OrderExplosionService extends AbstractOrderExplosionServiceCustomizationHooks implements IOrderExplosionService {
    private static final Log LOGGER = LogFactory.getLog(OrderExplosionService.class);

    /**
     * we have only a maximum of 9 digits available in the planning UDA's of OSI and OSO objects.
     *
     * This limit applies to all OSI and OSO but shouldn't affect Weighing OSIs.
     */
    private static final int MAXSCALESUPPORTEDBYNUDA = 9;
    /**
     * Fifteen nines, the largest planned OSI quantity accepted by convertAndScaleOSIQuantity.
     */
    private static final BigDecimal MAXPLANNEDQTYSUPPORTED = new BigDecimal("999999999999999"); // 15
    // digits length

    /** thread-local variable holding the current order-explosion listener */
    private final ThreadLocal<IOrderExplListener> currentListener = new ThreadLocal<IOrderExplListener>();

    /**
     * Returns the control-recipe of the given process-order taking additionally care that the given
     * process-order is eligible for the desired transition.
     *
     * @param poi
     *            the process-order
     * @param transitionName
     *            the (application specific) name of the desired process-order transition.
     * @return the checked ControlRecipe
     * @throws MESException
     *             if the given process-order does not have an assigned control-recipe;<br/>
     *             also in case the current status does not allow a transition by the given
     *             transition-name.
     */
    private ControlRecipe assertTransitionPossibleAndGetControlRecipe(final ProcessOrderItem poi, final String transitionName)
            throws MESException {
        ControlRecipe controlRecipe = OrderUtils.getControlRecipe(poi);
        // A missing control recipe is checked before the transition, so it gets its own message.
        if (controlRecipe == null) {
            throw new MESOrderExplosionException(getMissingControlRecipeMsgID(poi, transitionName));
        }

        if (!FSMHelper.canApplyTransition(poi, "orderStatus", transitionName)) {
            throw new MESOrderExplosionException(getTransitionFailureMsgID(poi, transitionName));
        }

        return controlRecipe;
    }

    /** simply returns the message-ID depending on the given parameters. */
    private String getMissingControlRecipeMsgID(final ProcessOrderItem poi, final String transitionName) {
        // Only "explode" and "reset" are known here. Workflow orders get the "_WO" message
        // variant.
        if (StringUtils.equals(transitionName, "explode")) {
            return OrderUtils.isWorkflowOrder(poi) ? "ExceptionControlRecipeDoesNotExist_WO" : "ExceptionControlRecipeDoesNotExist";
        } else if (StringUtils.equals(transitionName, "reset")) {
            return OrderUtils.isWorkflowOrder(poi) ? "ExceptionProcessOrderHasNoAssignedControlRecipe_WO"
                    : "ExceptionProcessOrderHasNoAssignedControlRecipe";
        }

        // Any other transition name is a programming error, not a user-facing message.
        throw new IllegalArgumentException("Unforeseen transition: " + transitionName);
    }

    /** simply returns the message-ID depending on the given parameters. */
    private String getTransitionFailureMsgID(final ProcessOrderItem poi, final String transitionName) {
        if (StringUtils.equals(transitionName, "explode")) {
            return OrderUtils.isWorkflowOrder(poi) ? "ExceptionExecuteExplosionNotPossibleOnAllreadyExplodedPoi_WO"
                    : "ExceptionExecuteExplosionNotPossibleOnAllreadyExplodedPoi";
        } else if (StringUtils.equals(transitionName, "reset")) {
            return OrderUtils.isWorkflowOrder(poi) ? "ExceptionExplosionResetNotPossibleOnUnexplodedPoi_WO_ErrorMsg"
                    : "ExceptionExplosionResetNotPossibleOnUnexplodedPoi_ErrorMsg";
        }

        throw new IllegalArgumentException("Unforeseen transition: " + transitionName);
    }

    /**
     * Delegates to {@link #executeExplosion(ProcessOrderItem)} and registers the given listener
     * during the execution.
     *
     * @param poi
     *            the process-order to be exploded.
     * @param listener
     *            the listener into which informational messages of the explosion get delivered (via
     *            {@link IOrderExplListener#receiveMsg(IOrderExplMsg)} during the execution.
     * @see #registerListener(IOrderExplListener)
     */
    @Transactional
    public void executeExplosion(final ProcessOrderItem poi, final IOrderExplListener listener) throws DatasweepException,
            MESException {

        // The thread-local listener is set and cleared only when one is given. A null argument
        // leaves any listener already set on this thread untouched.
        if (listener != null) {
            registerListener(listener);
        }

        try {
            executeExplosion(poi); // delegate to another method
        } finally {
            if (listener != null) {
                unregisterListener();
            }
        }
    }

    /**
     * Sets the given listener to the current thread-local variable.
     *
     * @param listener
     *            the not-null listener which receives the desired messages
     * @see #unregisterListener()
     */
    private void registerListener(final IOrderExplListener listener) {
        this.currentListener.set(listener);
    }

    /**
     * Removes the previously registered Listener.
     *
     * @see #registerListener(IOrderExplListener)
     */
    private void unregisterListener() {
        this.currentListener.set(null);
    }

    /**
     * It executes the order-explosion for the given process-order item.
     * <p>
     * This function delegates to {@link #executeExplosion(ProcessOrderItem, int)} with a cardinality
     * of <b>one</b> for the number of phases/procedures to be created.
     * </p>
     *
     * @param poi
     *            the not-null process-order
     * @see #executeExplosion(ProcessOrderItem, int)
     */
    @Transactional
    public void executeExplosion(final ProcessOrderItem poi) throws DatasweepException, MESException {
        // One processable per planning procedure is the default for this entry point.
        int numberOfProcessables = 1;
        executeExplosion(poi, numberOfProcessables);
    }

    /**
     * It executes the order-explosion for the given process-order item.
     *
     * @param poi
     *            the not-null process-order
     * @param numberOfProcessables
     *            the number of processables, that are created for the every Planning-Procedure in
     *            case of an S88-compliant recipe.
     */
    protected void executeExplosion(final ProcessOrderItem poi, final int numberOfProcessables) throws DatasweepException,
            MESException {
        TimeMeasurementUtility timeMeasurer = new TimeMeasurementUtility();
        if (LOGGER.isInfoEnabled()) {
            timeMeasurer.start();
        }

        // This throws before anything is created if the recipe is missing or the order cannot take
        // the "explode" transition.
        ControlRecipe controlRecipe = assertTransitionPossibleAndGetControlRecipe(poi, "explode");

        Boolean validationActive = (Boolean) PCContext.getFunctions().getVPControlConfig().getValue();
        MasterRecipe masterRecipe = controlRecipe.getMasterRecipe();
        State mrState = masterRecipe.getCurrentVersioningState().getState();

        // Rejection needs all three conditions: validation is switched on, the master recipe's
        // versioning state is not effective, and the recipe configuration does not allow non-valid
        // master recipes.
        if (validationActive && !VersioningUtility.isStateEffective(mrState)
                && !RecipeConfiguration.allowNonValidMasterRecipeForOrder()) {
            final String messageID = OrderUtils.isWorkflowOrder(poi) ? "ExceptionMasterRecipeNotInStateValid_WO_ErrorMsg"
                    : "ExceptionMasterRecipeNotInStateValid_ErrorMsg";
            throw new MESOrderExplosionException(messageID);
        }

        // information to listeners
        sendOrderExplosionNotification(poi, "StartedExplosion", poi.getName(), "Started Explosion for order " + poi.getName()
                + ".");

        IS88RecipeLoaderService loaderService = ServiceFactory
                .getService(IS88RecipeLoaderService.class);
        // The cache is activated before the try block and deactivated in its finally block, so it
        // never stays active after a failed explosion.
        loaderService.activateMasterRecipeCache();

        try {

            if (RecipeConfiguration.copyS88StructuresOfMasterRecipeIntoControlRecipe()) {
                // In copy mode the master recipe is loaded while the cache is active.
                loaderService.loadMasterRecipe(masterRecipe);
            }

            /* build the MFC quantities map */
            MeasuredValue mvScalingFactor = calculateOrderScalingFactor(poi);
            Map<String, MeasuredValue> mfcIn2Qty = new HashMap<String, MeasuredValue>(); // <String,OSIQty>
            Map<String, MeasuredValue> mfcOut2Qty = new HashMap<String, MeasuredValue>(); // <String,OSOQty>
            // Quantities must be calculated before any order step exists, because OSI and OSO
            // creation only reads planned quantities from these two maps.
            explCalcMFCQuantities(poi, mfcIn2Qty, mfcOut2Qty, mvScalingFactor);
            // The hook gets the filled, mutable maps. Whatever it leaves in them becomes the
            // planned quantity of the OSIs and OSOs.
            explCustomizeCalculatedMFCQuantities(poi, mfcIn2Qty, mfcOut2Qty, mvScalingFactor);

            /* create OrderSteps, OrderStepInputs, and OrderStepOutputs */
            List<OrderStep> allOrderSteps = explCreateOrderSteps(poi);
            explCustomizeCreatedOrderSteps(poi, allOrderSteps);

            // The same scaling factor used for the quantities is handed on here.
            explCreateOSIAndOSO(poi, allOrderSteps, mfcIn2Qty, mfcOut2Qty, mvScalingFactor);
            explCustomizeCreatedOSIAndOSO(poi, allOrderSteps);
            // For non-S88 recipes this saves the control recipe after marking its first order step
            // as initial.
            explSetInitialOrderSteps(poi, allOrderSteps);

            /* S88 recipes and relation handling */
            explS88Structure(poi, numberOfProcessables, allOrderSteps);

            /* save the order step objects and finish any customer specific changes */
            finalizeOrderSteps(allOrderSteps);
            explCustomizeCreatedStructures(poi);

            /* to make the related process-order in execute-state we apply this transition */
            IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
            // The status transition comes last. If any earlier step throws, the order is not moved
            // on by this method.
            orderService.applyOrderStatusTransitionExc("explode", poi);

        } finally {
            LOGGER.debug("deactivateMasterRecipeCache");
            loaderService.deactivateMasterRecipeCache();
            // Cached order steps are cleared on every exit, whether or not the explosion
            // succeeded.
            controlRecipe.clearOrderStepCache();
        }

        if (LOGGER.isInfoEnabled()) {
            timeMeasurer.stop();
            LOGGER.info("Order explosion took " + timeMeasurer.deltaAsSeconds() + " s / " + timeMeasurer.deltaAsMinutes()
                    + " min.");
        }

        // information to listeners
        sendOrderExplosionNotification(poi, "FinishedExplosion", poi.getName(), "Explosion for order " + poi.getName()
                + " finished.");
    }

    /** send an order explosion notification via IOrderExplListener.receiveMsg(nonI18NMsg, msgID, msgParam) */
    private void sendOrderExplosionNotification(ProcessOrderItem poi, String msgID, String msgParam, String nonI18NMsg) {
        informListeners(poi, new OrderExplMsg(nonI18NMsg, // message in "en" locale almost readable, except if localized bundles are available
                msgID, // message ID
                msgParam)); // message parameter
    }

    /* MFC Quantity calculation */

    /**
     * Calculates the MFC-Quantities of the related control-recipe and returns in the given Maps:
     * input-quantities into input-MFCs (parameter <code>mfcIn2Qty</code>) and output-MFC-quantities
     * into output-MFCs (parameter <code>mfcOut2Qty</code>).
     *
     * @param poi
     *            the not null process-order item from which the order-explosion is triggered.
     * @param mfcIn2Qty
     *            the initially (and also to fill) empty map of <code>."&lt;MFC-Name&gt;" => [input <MFC-Qty>]</code>
     *            .
     * @param mfcOut2Qty
     *            the initially (and also to fill) empty map of <code>."&lt;MFC-Name&gt;" => [output <MFC-Qty>]</code>
     *            .
     * @param mvScalingFactor
     *            the scaling factor to apply on the quantities in the BOM-instance.
     */
    protected void explCalcMFCQuantities(final ProcessOrderItem poi, final Map<String, MeasuredValue> mfcIn2Qty, // filled here!
            final Map<String, MeasuredValue> mfcOut2Qty, // filled here!
            final MeasuredValue mvScalingFactor) throws DatasweepException, MESException {

        /* get in-MFCs with there Part (dependend data), plus scaling factor */
        MasterRecipe mr = OrderUtils.getControlRecipe(poi).getMasterRecipe();
        List<MFC> vectMFC = mr.getMFCs();
        createInitialMFCQuantities(vectMFC, mfcIn2Qty, mfcOut2Qty);

        /* create measured-value-converter */
        IMeasuredValueConverter mvConverterForOrder = OrderUtils.getMVConverterForOrder(poi);

        for (MFC mfc : vectMFC) {
            explCalcQuantitiesForSingleMFC(mfc, mfcIn2Qty, mfcOut2Qty, mvScalingFactor, mvConverterForOrder);
        }
    }

    /**
     * Adds to both given maps (<code>mfcIn2Qty</code>, <code>mfcOut2Qty</code>) a zero Quantity with
     * the UoM from the assigned Part (Hierarchy) foreach MFC, depending on the MFC type:
     * <ul>
     * <li>put into MFCIn2Qty for MFC type ("Source" and "In/Out")</li>
     * <li>put into MFCIn2Qty and MFCOut2Qty for MFC type ("Transfer")</li>
     * <li>put into MFCOut2Qty for MFC type ("Sink")</li>
     * <li>put into MFCIn2Qty for other MFC types</li>
     * </ul>
     */
    protected void createInitialMFCQuantities(final List<MFC> vectMFC, final Map<String, MeasuredValue> mfcIn2Qty,
            final Map<String, MeasuredValue> mfcOut2Qty) {

        // Grams are the fallback unit when neither the BOM item quantity nor the part gives one.
        UnitOfMeasure defaultQtyUOM = MeasuredValueUtilities.createUoM("g");
        for (MFC mfc : vectMFC) {
            String mfcName = mfc.getName();

            IUnitOfMeasure mfcUOM = defaultQtyUOM;
            ProcessBomItem pbi = mfc.getProcessBomItem();
            // The BOM item's unit has priority over the part's unit.
            if (pbi != null && pbi.getQuantity() != null) {
                mfcUOM = pbi.getQuantity().getUnitOfMeasure();
            } else {
                Part dwPart = OrderUtils.getPartOfMFC(mfc);
                if ((dwPart != null) && (MESNamedUDAPart.getUnitOfMeasure(dwPart) != null)) {
                    mfcUOM = MESNamedUDAPart.getUnitOfMeasure(dwPart);
                }
            }

            MeasuredValue qtyMFCX = MeasuredValueUtilities.createZero(mfcUOM);
            switch (mfc.getType()) {
            case 1: // source
                mfcIn2Qty.put(mfcName, qtyMFCX);
                break;
            case 2: // transfer
                // A transfer MFC shares one zero instance in both maps. The later calculations
                // replace the entries with put and never change the instance itself.
                mfcIn2Qty.put(mfcName, qtyMFCX);
                mfcOut2Qty.put(mfcName, qtyMFCX);
                break;
            case 3: // sink
                mfcOut2Qty.put(mfcName, qtyMFCX);
                break;
            default:
                // Every other type is treated as input, so it gets a zero entry in mfcIn2Qty only.
                mfcIn2Qty.put(mfcName, qtyMFCX);
            }
        }
    }

    /**
     * This function does the per MFC calculation of OSI/OSO quantities. Distinction will be made
     * according MFC-Type
     */
    private void explCalcQuantitiesForSingleMFC(final MFC mfc, final Map<String, MeasuredValue> mfcIn2Qty,
            final Map<String, MeasuredValue> mfcOut2Qty, MeasuredValue mvScalingFactor,
            final IMeasuredValueConverter mvConverterForOrder) throws DatasweepException, MESException {

        String mfcName = mfc.getName();

        MeasuredValue mvQuantity;

        switch (mfc.getType()) {
        case 1: // source
            mvQuantity = explCalcMFCInputQuantity(mfc, mvScalingFactor, mvConverterForOrder);
            // A null result leaves the initial zero quantity in the map.
            if (mvQuantity != null) {
                mvQuantity = convertAndScaleOSIQuantity(mfc, mvScalingFactor, mvQuantity);
                mfcIn2Qty.put(mfcName, mvQuantity);
            }
            break;
        case 2: // transfer
            // A transfer whose in-step is a weighing step keeps the zero input quantity from
            // createInitialMFCQuantities.
            if (!isWeighingStep(mfc.getInStep())) { /* no weighings -> in-step of transfer */
                // The transfer input quantity is the MFC's planned input quantity times the
                // scaling factor. The BOM fixed flag and scrap do not apply here.
                mvQuantity = explCalcMFCTransferInputQuantity(mfc, mvScalingFactor);
                if (mvQuantity != null) {
                    mvQuantity = convertAndScaleOSIQuantity(mfc, mvScalingFactor, mvQuantity);
                    mfcIn2Qty.put(mfcName, mvQuantity);
                }
            }

            // A transfer whose out-step is a weighing step keeps the zero output quantity from
            // createInitialMFCQuantities.
            if (!isWeighingStep(mfc.getOutStep())) { /* no weighings -> out-step of transfer */
                mvQuantity = explCalcMFCOutputQuantity(mfc, mvScalingFactor);
                if (mvQuantity != null) {
                    mvQuantity = scaleOSOQuantity(mfc, mvScalingFactor, mvQuantity);
                    mfcOut2Qty.put(mfcName, mvQuantity);
                }
            }
            break;
        case 3: // sink
            if (!isWeighingStep(mfc.getOutStep())) { /* no weighings -> out-step of sink */
                mvQuantity = explCalcMFCOutputQuantity(mfc, mvScalingFactor);
                if (mvQuantity != null) {
                    mvQuantity = scaleOSOQuantity(mfc, mvScalingFactor, mvQuantity);
                    mfcOut2Qty.put(mfcName, mvQuantity);
                }
            }
            break;
        // Other MFC types keep the zero quantity put into mfcIn2Qty by createInitialMFCQuantities.
        default:
            // nothing to do
            break;
        }
    }

    /**
     * Calculates the input quantity of a source MFC from its BOM item, the scaling factor and the
     * expected scrap.
     *
     * @param converterOrder
     *            the converter used when adding the absolute scrap
     */
    protected MeasuredValue explCalcMFCInputQuantity(final MFC mfc, final MeasuredValue mvProcessOrderItemQTY,
            final IMeasuredValueConverter converterOrder) throws DatasweepException, MESException {

        /* get the MFC container quantity */
        ProcessBomItem pbi = mfc.getProcessBomItem();
        MeasuredValue mvMFCQTY = pbi.getQuantity();
        Long fixedQuantity = MESNamedUDAProcessBomItem.getQuantityFixed(pbi);

        /* multiply the MFC container quantity with the scaling factor (if necessary) */
        MeasuredValue mvMFCInputQty;
        // A BOM item flagged as fixed keeps its quantity whatever the order size. Every other item
        // is multiplied by the order scaling factor before scrap is added.
        if (MesClassUtility.LONG_TRUE.equals(fixedQuantity)) {
            // if quantity is fixed: don't multiply with scaling factor
            mvMFCInputQty = mvMFCQTY;
        } else {
            // if quantity is not marked as fixed: always multiply with scaling factor
            mvMFCInputQty = MeasuredValueUtilities.multiply(mvMFCQTY, mvProcessOrderItemQTY);
        }

        /* add the expected scrap relative [BigDecimal relativeScrap] */
        MeasuredValue mvRelative = MESNamedUDAProcessBomItem.getExpectedScrapRelative(pbi);
        if (!OrderUtils.isNullOrZero(mvRelative)) {

            String relativeUnitOfMeasure = mvRelative.getSymbol();
            // symbol can be null for an CanonicalMeasuredValue
            final boolean isPercentageScrap = (relativeUnitOfMeasure == null ? false : (0 < relativeUnitOfMeasure.length()));
            if (isPercentageScrap && !relativeUnitOfMeasure.equals("%")) {
                throw new MESOrderExplosionException("ExceptionBomItemsExpectedScrapRelHasWrongUnit", relativeUnitOfMeasure);
            }

            BigDecimal relativeScrap = mvRelative.getValue();
            // The percentage is turned into a fraction. Dividing by 100 always ends, so
            // BigDecimal.divide needs no rounding mode here. For example, 5 % becomes 0.05.
            BigDecimal addScrap = relativeScrap.divide(BigDecimal.valueOf(100L));

            MeasuredValue summand = MeasuredValueUtilities.createMV(BigDecimal.valueOf(1.0).add(addScrap), "");
            // The quantity is multiplied by 1 plus the fraction. For example, 200 g with 5 %
            // relative scrap becomes 200 × 1.05 = 210 g. Relative scrap is applied before absolute
            // scrap, so the absolute amount is never scaled by the percentage.
            mvMFCInputQty = MeasuredValueUtilities.multiply(mvMFCInputQty, summand);
        }

        /* add the expected scrap absolute [BigDecimal absoluteScrap] */
        MeasuredValue mvAbsolute = MESNamedUDAProcessBomItem.getExpectedScrapAbsolute(pbi);
        if (!OrderUtils.isNullOrZero(mvAbsolute)) {
            if (StringUtils.isEmpty(mvAbsolute.getSymbol())) {
                // An absolute scrap with no unit takes the unit of the quantity computed so far.
                // For example, a plain 3 added to 210 g gives 213 g.
                mvAbsolute = MeasuredValueUtilities.createMV(mvAbsolute.getValue(), mvMFCInputQty.getSymbol());
            }
            mvMFCInputQty = MeasuredValueUtilities.add(mvMFCInputQty, mvAbsolute, converterOrder);
        }

        return mvMFCInputQty;
    }

    protected MeasuredValue explCalcMFCTransferInputQuantity(final MFC mfc, final MeasuredValue mvProcessOrderItemQTY)
            throws MESIncompatibleUoMException {

        MeasuredValue mvMFCInputQty = MESNamedUDAMFC.getPlannedQuantityIn(mfc);
        if (mvMFCInputQty == null) {
            // no planned quantity defined
            return null;
        }

        mvMFCInputQty = MeasuredValueUtilities.multiply(mvMFCInputQty, mvProcessOrderItemQTY);
        return mvMFCInputQty;
    }

    protected MeasuredValue explCalcMFCOutputQuantity(final MFC mfc, final MeasuredValue mvProcessOrderItemQTY)
            throws MESIncompatibleUoMException {

        MeasuredValue mvMFCOutputQty = MESNamedUDAMFC.getPlannedQuantityOut(mfc);
        if (mvMFCOutputQty == null) {
            // no planned quantity defined
            return null;
        }

        mvMFCOutputQty = MeasuredValueUtilities.multiply(mvMFCOutputQty, mvProcessOrderItemQTY);
        return mvMFCOutputQty;
    }

    /**
     * Scale and convert the given OSI quantity
     *
     * @param mfc
     * @param mvScalingFactor
     * @param mvOSIQuantity
     * @return the converted MV.
     * @throws MESIncompatibleUoMException
     */
    protected final MeasuredValue convertAndScaleOSIQuantity(MFC mfc, MeasuredValue mvScalingFactor, MeasuredValue mvOSIQuantity)
            throws MESIncompatibleUoMException {
        MeasuredValue mvOSIOSOQuantityConverted = mvOSIQuantity;
        // check if UoM-conversion is necessary
        ProcessBomItem pbi = mfc.getProcessBomItem();
        if (null != pbi) {
            IMeasuredValueConverter conv = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(pbi.getPart());
            IUnitOfMeasure bomUoM = pbi.getQuantity().getUnitOfMeasure();
            // The quantity is converted to the BOM item's unit only if the part's converter
            // supports that pair of units. Otherwise it keeps its own unit and only its scale
            // changes.
            if (conv.canConvert(mvOSIOSOQuantityConverted.getUnitOfMeasure(), bomUoM)) {
                mvOSIOSOQuantityConverted = (MeasuredValue) conv.convert(mvOSIOSOQuantityConverted, bomUoM);
            }
        }

        // the OPis whose quantity represents this MFC define default scale
        int osiScaleDefault = getOSIScale(mfc);

        // now round the converted value to be compatible with defaultScale of resulting osi
        MeasuredValue mvOSIOSOQuantity = MeasuredValueUtilities.setScale(mvOSIOSOQuantityConverted,
                calculateOSIOSOScale(osiScaleDefault, mvScalingFactor));

        // Only the integer size is capped: anything above fifteen nines stops the explosion. The
        // scale set above has already been applied at this point.
        if (mvOSIOSOQuantity.getValue().compareTo(MAXPLANNEDQTYSUPPORTED) > 0) {
            throw new MESRuntimeException("Planned quantities bigger than " + MAXPLANNEDQTYSUPPORTED.toPlainString()
                    + " are not supported: " + mvOSIOSOQuantity);
        }
        return mvOSIOSOQuantity;
    }

    private int getOSIScale(MFC mfc) {
        int osiScaleDefault = 0;
        ProcessBomItem bomItem = mfc.getProcessBomItem();
        if (bomItem != null) {
            // When a BOM item exists but has no quantity, the scale stays 0. It does not fall back
            // to the MFC's planned input quantity in that case.
            if (bomItem.getQuantity() != null) {
                osiScaleDefault = bomItem.getQuantity().getScale();
            }
        } else {
            MeasuredValue mvMFCInputQty = MESNamedUDAMFC.getPlannedQuantityIn(mfc);
            if (mvMFCInputQty != null) {
                osiScaleDefault = mvMFCInputQty.getScale();
            }
        }
        return osiScaleDefault;
    }

    /**
     * Calculates the scale of OSI/OSO quantities compatible with the input MFC quantity according
     * scaling:
     * <ul>
     * <li>the scaleDefault is the scale of the "originProcessBOMItem.quantity";
     * <li>(scaleDefault - log10(scaleFactor)) is rounded up; negative results become zero
     * </ul>
     *
     * @param scaleDefault
     * @param mvScalingFactor
     * @return the scale to apply
     */
    private int calculateOSIOSOScale(int scaleDefault, MeasuredValue mvScalingFactor) {
        // The scale is the default scale minus log10 of the factor, rounded up and floored at
        // zero. With scaleDefault 3 and factor 0.25, 3 + 0.602 = 3.602 gives 4 decimals. With
        // factor 100 it gives 1. With scaleDefault 2 and factor 10000, -2 becomes 0.
        double d = Math.ceil(scaleDefault - Math.log10(mvScalingFactor.getValue().doubleValue()));
        return d < 0 ? 0 : Double.valueOf(d).intValue();
    }

    /**
     * Scales the given {@code mvOSOQuantity} by the given scaling Factor {@code mvScalingFactor}.<br/>
     * A scale higher than {@link OrderExplosionService#MAXSCALESUPPORTEDBYNUDA} is reduced unless the
     * OSO belongs to a Weighing step.
     *
     * @param mfc
     * @param mvScalingFactor
     * @param mvOSOQuantity
     * @return the scaled quantity
     */
    protected final MeasuredValue scaleOSOQuantity(MFC mfc, MeasuredValue mvScalingFactor, MeasuredValue mvOSOQuantity) {
        int scaleDefault = getOSOScale(mfc);

        MeasuredValue result = MeasuredValueUtilities.setScale(mvOSOQuantity,
                calculateOSIOSOScale(scaleDefault, mvScalingFactor));

        if (!isWeighingStep(mfc.getOutStep())) {
            if (result.getScale() > MAXSCALESUPPORTEDBYNUDA) {
                // round result
                try {
                    // Non-weighing OSO quantities are rounded half-up to at most 9 decimals, the
                    // limit of the planning UDAs. For example, 1.23456789012 becomes 1.234567890.
                    // Weighing out-steps keep their full scale.
                    result = MeasuredValueUtilities.createMV(result.getValue().setScale(9, BigDecimal.ROUND_HALF_UP),
                            result.getSymbol());
                } catch (Exception ex) {
                    throw new MESRuntimeException(ex);
                }
            }
        }

        return result;
    }

    private int getOSOScale(final MFC mfc) {
        // The OSO scale comes only from the MFC's planned output quantity. Without one it is 0.
        MeasuredValue mvMFCOutputQty = MESNamedUDAMFC.getPlannedQuantityOut(mfc);
        int scaleDefault = 0;
        if (mvMFCOutputQty != null) {
            scaleDefault = mvMFCOutputQty.getScale();
        }
        return scaleDefault;
    }

    /**
     * Returns <code>true</code> iff the given step is a Weighing step (based on
     * {@link MESNamedUDAStep#getType(Step)}.
     */
    private static boolean isWeighingStep(final Step step) {
        return ((Object) EnumRouteStepTypes.WEIGHING).equals(MESNamedUDAStep.getType(step));
    }

    /* OrderStep creation */

    /**
     * Creates {@link OrderStep}'s according the to the {@link RouteStep}'s of the related
     * {@link IMESControlRecipe control-recipe}.<br>
     * Even empty Collections of OrderSteps are allowed.
     *
     * @param poi
     *            process-order for which OrderSteps are to be created (store POI in each
     *            OrderStep).
     * @return collection of created OrderSteps, which were created on behalf of the given
     *         process-order
     * @throws DatasweepException
     */
    protected List<OrderStep> explCreateOrderSteps(final ProcessOrderItem poi) throws DatasweepException {
        ControlRecipe dwControlRecipe = OrderUtils.getControlRecipe(poi);
        MasterRecipe mr = dwControlRecipe.getMasterRecipe();
        List<? extends Step> vectSR = mr.getRoute().getSteps();

        List<OrderStep> listOrderSteps = new ArrayList<OrderStep>(vectSR.size());
        for (Step dwStepRouteStep : vectSR) {

            String csIdx = dwStepRouteStep.getName();
            OrderStep dwOrderStep = dwControlRecipe.createOrderStep(dwStepRouteStep);
            listOrderSteps.add(dwOrderStep);

            /* copy all defined UDAs */
            OrderUtils.genericUDACopying("Step", dwStepRouteStep, "OrderStep", dwOrderStep);

            /* append order step number */
            String orderStepNumber = poi.getName() + "-" + csIdx;
            // Order step numbers are set after the generic UDA copy, so they override any copied
            // value of the same name. For example, order "PO1" and route step "10" give "PO1-10".
            MESNamedUDAOrderStep.setNumber(dwOrderStep, orderStepNumber);
            MESNamedUDAOrderStep.setWorkCenters(dwOrderStep, dwStepRouteStep.getWorkCenters());

            /* append usage-type */
            MESNamedUDAOrderStep.setUsageType(dwOrderStep, MESNamedUDAProcessOrderItem.getUsageType(poi));

            dwOrderStep.setDescription(dwStepRouteStep.getDescription());

            String nonI18NMsg = "Created OS " + orderStepNumber + " (" + dwOrderStep.getName() + ") for RouteStep " + csIdx;
            IOrderExplMsg msg = new OrderExplMsg(nonI18NMsg, "CreatedOS", orderStepNumber, dwOrderStep.getName(), csIdx);
            informListeners(poi, msg);
        }

        // The list is unmodifiable, so hooks and later steps cannot add or remove order steps from
        // it.
        return Collections.unmodifiableList(listOrderSteps);
    }

    /* Order-Step-Input/Output creation */

    /**
     * Creates transient (not persisted) {@link OrderStepInput}'s <b>and</b> {@link OrderStepOutput}
     * 's according the information w.r.t TPMs and '{@link ProcessBomItem ProcessBomItems}' from the
     * related {@code poi process-order}.<br/>
     * These transient OSx instances get related to OrderSteps with a relation for back-tracking
     * (get the OrderStepX for some given OSX).<br/>
     * Neither the OSx <b>nor</b> the OS instances are saved into the system after this operation.
     *
     * @param poi
     *            the process-order item from which the order-explosion is triggered.
     * @param allOrderSteps
     *            all (not-null) order-step-objects with which the to create OSx will be
     *            associated. The OS cannot be fetched from the server since they are not saved at
     *            the call of this method.
     * @param mfcIn2Qty
     *            the not-null map with all previously created MFC-containers on behalf of the
     *            quantities from the <code>poi process-order item</code>.
     * @param mfcOut2Qty
     *            the not-null map with all previously created MFC-containers on behalf of the
     *            quantities from the <code>poi process-order item</code>.
     * @param mvScalingFactor
     *            the not null scaling factor by which source quantities are to scale.
     * @throws DatasweepException
     *             in case of any internal Datasweep exceptions.
     * @throws MESException
     *             in case of an application error.
     */
    protected void explCreateOSIAndOSO(final ProcessOrderItem poi, final List<OrderStep> allOrderSteps,
            final Map<String, MeasuredValue> mfcIn2Qty, final Map<String, MeasuredValue> mfcOut2Qty,
            final MeasuredValue mvScalingFactor) throws DatasweepException, MESException {
        MasterRecipe mr = OrderUtils.getControlRecipe(poi).getMasterRecipe();
        if (BomUtility.isDummyBOM(mr.getProcessBOM())) {
            // no OSIs and no OSOs generated for a dummy BOM
            return;
        }

        /* foreach (SOURCE) MFCIn -> create OSI */
        /* control maps MFCIn -> set of OSIs */
        MultiMap<String, OrderStepInput> mfcIn2OSIs = new MultiMap<String, OrderStepInput>();

        /* control maps MFCOut -> set of OSOs */
        MultiMap<String, OrderStepOutput> mfcOut2OSOs = new MultiMap<String, OrderStepOutput>();

        /* a map to resolve quickly the order steps assigned to a route step */
        MultiMap<String, OrderStep> dwRouteStepName2OrderSteps = createRouteStepName2OrderStepsMap(allOrderSteps);

        // Descriptors without a material parameter key come first, one per MFC. Descriptors for
        // shared keys follow, one per key.
        List<IMFCDescriptor> mfcDescriptors = getMFCDescriptors(mr);

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("... Creating OSIs and OSOs for MFCs");
        }
        for (IMFCDescriptor mfcDescriptor : mfcDescriptors) {
            explCreateOSx(poi, mfcIn2Qty, mfcOut2Qty, mfcIn2OSIs, mfcOut2OSOs, dwRouteStepName2OrderSteps, mfcDescriptor);
        }

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("... Creating OSI and OSO mapping for MFCs");
        }
        // Associations are built in a second pass, because an MFC's OSIs may link to OSOs of
        // successor MFCs whose descriptors come later in the list.
        for (IMFCDescriptor mfcDescriptor : mfcDescriptors) {
            explCreateOSx2OSx(poi, mfcDescriptor, mfcIn2OSIs, mfcOut2OSOs);
        }
    }

    protected List<IMFCDescriptor> getMFCDescriptors(MasterRecipe mr) {
        List<? extends MFC> vectMFC = mr.getMFCs();

        // MFCs containing a materialParameterKey are "matching" material-parameters within this
        // S88-Structure and thus only one OSI/OSO instance is required.
        MultiMap<Long, MFC> matParmKey2InMFCs = new MultiMap<Long, MFC>();
        MultiMap<Long, MFC> matParmKey2OutMFCs = new MultiMap<Long, MFC>();

        /* order MFCs by materialParameterKeys */
        for (MFC mfc : vectMFC) {
            // A transfer MFC is both input and output related, so it enters both maps. An unknown
            // type fails the whole explosion.
            if (isInputRelated(mfc)) {
                matParmKey2InMFCs.add(MESNamedUDAMFC.getMaterialInParameterKey(mfc), mfc);
            }

            if (isOutputRelated(mfc)) {
                matParmKey2OutMFCs.add(MESNamedUDAMFC.getMaterialOutParameterKey(mfc), mfc);
            }
        }

        // then group MFCs that match the same key-value or create dedicated OSIs/OSOs
        List<IMFCDescriptor> mfcDescriptors = new ArrayList<IMFCDescriptor>();

        // first treat MFCs without key
        for (MFC mfc : matParmKey2InMFCs.removeAndGet(null)) {
            mfcDescriptors.add(new MFCDescriptor.MFCInputDescriptor(mfc));
        }
        for (MFC mfc : matParmKey2OutMFCs.removeAndGet(null)) {
            mfcDescriptors.add(new MFCDescriptor.MFCOutputDescriptor(mfc));
        }

        // then treat MFCs that match the same key-values
        for (Long parmKey : matParmKey2InMFCs.keySet()) {

            List<MFC> mfcs = matParmKey2InMFCs.getValuesAsList(parmKey);
            mfcDescriptors.add(new MFCDescriptor.MFCInputDescriptor(mfcs));
        }

        for (Long parmKey : matParmKey2OutMFCs.keySet()) {

            List<MFC> mfcs = matParmKey2OutMFCs.getValuesAsList(parmKey);
            mfcDescriptors.add(new MFCDescriptor.MFCOutputDescriptor(mfcs));
        }

        return mfcDescriptors;
    }

    private boolean isInputRelated(MFC mfc) {
        int mfcType = mfc.getType();
        switch (mfcType) {
        case 1:
        case 2:
            return true;
        case 3:
        case 4:
        case 5:
            return false;
        default:
            // Only types 1 to 5 are accepted. Any other value throws.
            throw new MESRuntimeException("Unknown MFC type: " + mfcType);
        }
    }

    private boolean isOutputRelated(MFC mfc) {
        int mfcType = mfc.getType();
        switch (mfcType) {
        case 1:
            return false;
        case 2:
        case 3:
        case 4:
        case 5:
            return true;
        default:
            throw new MESRuntimeException("Unknown MFC type: " + mfcType);
        }
    }

    /**
     * Creates the necessary {@link OrderStepInput order-step-inputs (OSI)} and/or
     * {@link OrderStepOutput order-step-outputs (OSO)} for the given MFC descriptor, depending on
     * whether it is input and/or output related.
     * <p>
     * <b>Note:</b> The routeStepName2OrderSteps-Mapping is used to find the order-steps of the
     * MFC's in- and out-steps.
     * </p>
     *
     * @param poi
     *            the not null process-order for which the MFCs and OrderSteps are defined.
     * @param mfcIn2Qty
     *            the not null map with transfer quantities for all MFCs of the parent
     *            master-recipe.
     * @param mfcOut2Qty
     *            the not null map with transfer quantities for all MFCs of the parent
     *            master-recipe.
     * @param mfcIn2OSIs
     *            the not null map with already existing associations MFCIn To {@link OrderStepInput
     *            OSI}'s.
     * @param mfcOut2OSOs
     *            the not null map with already existing associations MFCOut To {@link OrderStepOutput
     *            OSO}'s.
     * @param routeStepName2OrderSteps
     *            the not null map associating the routeStepName to all orderSteps of this
     *            controlRecipe assigned to the routeStep with the given routeStepName
     * @param mfcDescriptor
     *            the not null MFCs, from which the new OSI's/OSO's must be created.
     * @throws MESException
     *             in case of any application-specific errors.
     * @throws DatasweepException
     *             in case of any internal Datasweep errors.
     */
    protected void explCreateOSx(final ProcessOrderItem poi, final Map<String, MeasuredValue> mfcIn2Qty,
            final Map<String, MeasuredValue> mfcOut2Qty, final MultiMap<String, OrderStepInput> mfcIn2OSIs,
            final MultiMap<String, OrderStepOutput> mfcOut2OSOs, final MultiMap<String, OrderStep> routeStepName2OrderSteps,
            final IMFCDescriptor mfcDescriptor) throws MESException, DatasweepException {

        if (LOGGER.isTraceEnabled()) {
            final int TYPE = mfcDescriptor.getMfcType();
            if (mfcDescriptor.isInput()) {
                LOGGER.trace(" .. Creating OSIs for MFC " + mfcDescriptor + " (" + TYPE + ")...");
            }
            if (mfcDescriptor.isOutput()) {
                LOGGER.trace(" .. Creating OSOs for MFC " + mfcDescriptor + " (" + TYPE + ")...");
            }
        }
        // information to listeners
        String messageTxt = "Create initial Order Step Inputs and Outputs for " + mfcDescriptor + "...";
        informListeners(poi, new OrderExplMsg(messageTxt, "CreateInitialOSIOSO", mfcDescriptor.getName()));

        /* collect order step and route step names */
        List<OrderStep> vectOSPrev = new ArrayList<OrderStep>();
        List<OrderStep> vectOSNext = new ArrayList<OrderStep>();
        determineOutAndInOrderStepsForMfc(mfcDescriptor, routeStepName2OrderSteps, vectOSPrev, vectOSNext);

        if (LOGGER.isTraceEnabled()) {
            if (mfcDescriptor.isInput()) {
                LOGGER.trace("  . Consuming order steps for in step OS " + vectOSNext + " (RS "
                        + vectOSNext.stream().map(os -> os.getRouteStep()).collect(Collectors.toList()) + ")");
            }
            if (mfcDescriptor.isOutput()) {
                LOGGER.trace("  . Producing order steps for out step OS " + vectOSPrev + " (RS "
                        + vectOSPrev.stream().map(os -> os.getRouteStep()).collect(Collectors.toList()) + ")");
            }
        }

        int TYPE = mfcDescriptor.getMfcType(); // not null

        // Inputs are created only for types 1 and 2, and outputs only for types 3 and 2.
        // Descriptors of other types pass through without creating OSIs or OSOs.
        if (mfcDescriptor.isInput()) {
            /* MFC is a input MFC: OSI */
            if (TYPE == 1) {
                explCreateOSI(poi, mfcDescriptor, // in MFC items
                        vectOSNext, // order steps following
                        mfcIn2OSIs, // destination of transient OSI structure --> mfcIn2OSIs
                        mfcIn2Qty, 1);
            } else if (TYPE == 2) {
                explCreateOSI(poi, mfcDescriptor, // in MFC items
                        vectOSNext, // order steps following
                        mfcIn2OSIs, // destination of transient OSI structure --> mfcIn2OSIs
                        mfcIn2Qty, 2);
            }
        }

        if (mfcDescriptor.isOutput()) {
            /* MFC is a output MFC: OSO */
            if (TYPE == 3) {
                explCreateOSO(poi, mfcDescriptor, // in MFC items
                        vectOSPrev, // order steps precede
                        mfcOut2OSOs, // destination of transient OSO structure --> mfcOut2OSOs
                        mfcOut2Qty, // quantities calculated
                        1);
            } else if (TYPE == 2) {
                explCreateOSO(poi, mfcDescriptor, // in MFC items
                        vectOSPrev, // order steps precede
                        mfcOut2OSOs, // destination of transient OSO structure --> mfcOut2OSOs
                        mfcOut2Qty, // quantities calculated
                        2);
            }
        }
    }

    /**
     * Creates the associations between the previously created order step inputs and outputs of the
     * given MFC grouping.
     * <p>
     * For output related MFCs the OSOs are associated with the OSIs of the same MFCs; for input
     * related MFCs the OSIs are associated with the OSOs of the successor MFCs (or, without
     * successors, with the OSOs of the same order step). Sink MFCs are skipped.
     * </p>
     *
     * @param poi
     *            the process-order from which the order-explosion is triggered/performed.
     * @param mfcDescriptor
     *            the to be treated MFC grouping.
     * @param mfcIn2OSIs
     *            the already created and transient OSIs of the processed PROI.
     * @param mfcOut2OSOs
     *            the already created and transient OSOs of the processed PROI.
     * @throws DatasweepException
     *             in case of any internal Datasweep-exceptions.
     */
    protected void explCreateOSx2OSx(final ProcessOrderItem poi, final IMFCDescriptor mfcDescriptor,
            final MultiMap<String, OrderStepInput> mfcIn2OSIs, final MultiMap<String, OrderStepOutput> mfcOut2OSOs)
            throws DatasweepException {

        int TYPE = mfcDescriptor.getMfcType();
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(" .. Creating OSI and OSO mappings for MFC " + mfcDescriptor + " (" + TYPE + ")...");
        }

        // information to listeners
        String messageTxt = "Create dependent Order Step Inputs and Outputs for  " + mfcDescriptor + "...";
        informListeners(poi, new OrderExplMsg(messageTxt, "CreateFollowUpOSIOSO", mfcDescriptor.getName()));

        /* sink MFC without any successor has no OSIs and thus no following OSOs */
        if (TYPE == 3) {
            return;
        }

        // A transfer descriptor is both output and input related, so both kinds of association are
        // made for it.
        if (mfcDescriptor.isOutput()) {
            explCreateOSO2OSI(poi, mfcDescriptor, mfcOut2OSOs, mfcIn2OSIs);
        }

        if (mfcDescriptor.isInput()) {
            explCreateOSI2OSO(poi, mfcDescriptor, mfcIn2OSIs, mfcOut2OSOs);
        }
    }

    /**
     * Returns the given OrderSteps for every RouteStep name in a map.
     *
     * @return routeStepName -> OrderStep in a MultiMap
     */
    private MultiMap<String, OrderStep> createRouteStepName2OrderStepsMap(List<OrderStep> allOrderSteps) {
        MultiMap<String, OrderStep> dwRouteStepName2OrderSteps = new MultiMap<String, OrderStep>();

        /* loop all OSs and create the mapping */
        for (OrderStep os : allOrderSteps) {

            String routeStepName = os.getRouteStep().getName();

            // A multimap is used, so one route step name may map to several order steps.
            dwRouteStepName2OrderSteps.add(routeStepName, os);
        }

        return dwRouteStepName2OrderSteps;
    }

    /**
     * Provides the list of order-steps (<code>producingOrderStepsForMfc</code>,
     * <code>consumingOrderStepsOfMfc</code>) for the given MFC grouping, determined by the in-step
     * and the out-step of the MFC.
     *
     * @param mfcDescriptor
     *            the grouped MFCs thereof the referenced OS/RS should be provided.
     * @param routeStepName2OrderSteps
     *            to which related {@link OrderStep}s each {@link RouteStep} must be related to
     *            (necessary for the OSX-OS back-tracking).
     * @param producingOrderStepsForMfc
     *            in case of existing output mfc: data structure for producing order-steps
     * @param consumingOrderStepsOfMfc
     *            in case of existing input mfc: data structure for consuming order-steps
     */
    protected void determineOutAndInOrderStepsForMfc(final IMFCDescriptor mfcDescriptor,
            final MultiMap<String, OrderStep> routeStepName2OrderSteps, final List<OrderStep> producingOrderStepsForMfc,
            final List<OrderStep> consumingOrderStepsOfMfc) {

        // MFCIn --> OSNext
        if (mfcDescriptor.isInput()) {
            Step inStep = mfcDescriptor.getInStep();
            // An input MFC without an in-step has no consuming order steps, so no OSI is created
            // for it.
            if (inStep != null) {
                String routeStepName = inStep.getName();
                Collection<OrderStep> osNext = routeStepName2OrderSteps.get(routeStepName);
                consumingOrderStepsOfMfc.addAll(osNext);
            }
        }

        // MFCOut --> OSPrev
        if (mfcDescriptor.isOutput()) {
            Step outStep = mfcDescriptor.getOutStep();
            // An output MFC without an out-step has no producing order steps, so no OSO is created
            // for it.
            if (outStep != null) {
                String routeStepName = outStep.getName();
                Collection<OrderStep> osPrev = routeStepName2OrderSteps.get(routeStepName);
                producingOrderStepsForMfc.addAll(osPrev);
            }
        }
    }

    /**
     * Creates all necessary OSIs of the given grouped input-MFCs <code>mfcDescriptor</code>.<br
     * >
     * In case of <code>mfcDescriptor.getType()</code>:
     * <ul>
     * <li>transferIn: exactly one input MFC without pred. MFC</li>
     * <li>source: one-input MFCs</li>
     * </ul>
     *
     * @param poi
     *            the process-order from which these OSIs should grouped.
     * @param mfcDescriptor
     *            the grouped MFC descriptor defining a single input MFC (it may be a multi
     *            descriptor though in case of transalternative definition).
     * @param ossNext
     *            the nested order-steps, in which the newly created OSIs are assigned to.
     * @param mfc2OSIs
     *            the data structure where created OrderStepInputs are added to:<br>
     *            <code>inMFCName -> List&lt;OSI&gt;</code>.
     * @param mfcIn2Qty
     *            the quantities of the input MFCs, used as planned quantity of the created OSIs.
     * @param processingType
     *            the processing-type for the newly created OSI.
     * @throws DatasweepException
     *             in case of an internal Datasweep exception.
     * @throws MESException
     *             in case of any application exceptions.
     */
    protected void explCreateOSI(final ProcessOrderItem poi, final IMFCDescriptor mfcDescriptor, final List<OrderStep> ossNext,
            final MultiMap<String, OrderStepInput> mfc2OSIs, final Map<String, MeasuredValue> mfcIn2Qty,
            final int processingType) throws MESException, DatasweepException {

        /* for control only fetch the input MFC */
        MeasuredValue qtyInputMessage = mfcIn2Qty.get(mfcDescriptor.getSomeMfcItem().getName());

        // The index restarts at 1 for each descriptor and counts consuming order steps. For
        // example, a descriptor named "M" used by two steps yields "M-I-1" and "M-I-2".
        int srcOSCount = 0;
        for (OrderStep os : ossNext) {
            srcOSCount++; // the next index

            /* finally create the order-step-input */
            OrderStepInput osi = createSingleOSI(poi, mfcDescriptor, os, srcOSCount, qtyInputMessage, processingType);

            /* register the created OSI */
            rememberOSICreation(osi, mfc2OSIs, mfcDescriptor);
        }
    }

    /**
     * Creates an {@link OrderStepInput} for the given MFC descriptor which should be consumed within
     * the given {@link OrderStep} <code>os</code>.<br/>
     * Additionally {@link ProcessBomItem} (or material parameter) and {@link MFC} data is copied to
     * the OSI - depending on the processing type.
     *
     * @param poi
     *            the not-null {@link ProcessOrderItem} for thich the OSI should get created.
     * @param os
     *            the OrderStep where the OSI should get created
     * @param plannedQuantity
     *            the planned quantity (for the OSI)
     * @param index
     *            an index to generate a runtime specific suffix for the OSI-Name
     * @param processingType
     *            the processing-type for the created OSI.
     * @throws DatasweepException
     *             if the new OSI could not be created.
     */
    private OrderStepInput createSingleOSI(ProcessOrderItem poi, IMFCDescriptor mfcDescriptor, OrderStep os, int index,
            MeasuredValue plannedQuantity, int processingType) throws DatasweepException {

        String name = mfcDescriptor.getName();
        String osiNumber = name + "-I-" + index;

        Part part = mfcDescriptor.getPart();

        /* fetch the order-step number information for logging */
        String osNumber = MESNamedUDAOrderStep.getNumber(os);

        /* create OSI */
        OrderStepInput osi = MESOrderService.createOriginOrderStepInput(os, osiNumber, part, plannedQuantity, processingType);
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("    Creating OSI " + osiNumber + " (" + osi.getName() + ") for OS " + osNumber + " ("
                    + os.getName() + ")");
        }

        // Processing type 1 (source) copies BOM item attributes. Any other type copies the
        // attributes of the material parameter named by the descriptor's key.
        if (processingType == 1) {
            ProcessBomItem pbi = mfcDescriptor.getBomItem();
            copyBomItem2OSI(pbi, osi);
        } else {
            copyMaterialParameterAttributesToOSI(mfcDescriptor.getMaterialParameterKey(), osi);
        }
        // This must follow the copy above, because the planned quantity mode is read from the
        // OSI's UDAs, which that copy may set.
        initializeOriginalPlannedQuantityIfModeAsDefined(osi);
        MESNamedUDAOrderStepInput.setTotalPositionStatus(osi, OSIPositionStatus.NOT_STARTED.longValue());

        /* copy information belonging to MFC to OSI */
        copyMFC2OSI(mfcDescriptor, osi);

        /* put into Customer Hooks */
        explCustomizeCreatedOSI(osi, mfcDescriptor, poi);

        /* send explosion message to recipe-monitor */
        IOrderExplMsg explosionMsg = buildOSIExplosionMessage(osi, osiNumber, plannedQuantity, osNumber);
        informListeners(poi, explosionMsg);
        return osi;
    }

    private void copyBomItem2OSI(ProcessBomItem pbi, OrderStepInput osi) throws DatasweepException {
        OrderUtils.genericUDACopying("ProcessBomItem", pbi, "OrderStepInput", osi);
        MESNamedUDAOrderStepInput.setLowerToleranceRelative(osi, pbi.getLowerBoundaryQuantity());
        MESNamedUDAOrderStepInput.setUpperToleranceRelative(osi, pbi.getUpperBoundaryQuantity());

    }

    private void copyMaterialParameterAttributesToOSI(Long materialParameterKey, OrderStepInput osi) throws DatasweepException {

        IMESMaterialParameter param = ObjectFactory.getInstance().createObjectByKey(
                IMESMaterialParameter.class, materialParameterKey);
        OrderUtils.genericATRow2UDACopying("X_MaterialParameter", param.getATRow(), "OrderStepInput", osi);
        MESNamedUDAOrderStepInput.setPosition(osi, param.getMFCPosition());
    }

    private void copyMFC2OSI(IMFCDescriptor mfcDescriptor, OrderStepInput osi) throws DatasweepException {
        OrderUtils.genericUDACopying("MFC", mfcDescriptor.getSomeMfcItem(), "OrderStepInput", osi);

        Long materialParameterKey = mfcDescriptor.getMaterialParameterKey();
        // The same key goes into both UDAs. Only the material parameter key is later rewritten by
        // remapMaterialParameterReference, so the MR key keeps the master recipe's value.
        MESNamedUDAOrderStepInput.setMaterialInParameterMRKey(osi, materialParameterKey);
        // This key may be replaced by the key of the copied S88 material parameter during
        // explS88Structure.
        MESNamedUDAOrderStepInput.setMaterialParameterKey(osi, materialParameterKey);
        MESNamedUDAOrderStepInput.setMfcNames(osi, mfcDescriptor.getMfcItemNames());
    }

    /** registers an OSI into the mapping onto the in-MFC, also for all MFCs in given MFC descriptor */
    private void rememberOSICreation(OrderStepInput osi, MultiMap<String, OrderStepInput> mfc2OSIs, IMFCDescriptor mfcDescriptor) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("    MFC " + mfcDescriptor.getName() + " -> OSI " + MESNamedUDAOrderStepInput.getNumber(osi) + " ("
                    + osi.getName() + ")");
        }
        // register main MFC
        mfc2OSIs.add(mfcDescriptor.getName(), osi);

        // register all other subordinated MFCs
        for (MFC mfc : mfcDescriptor.getMfcItems()) {
            // The guard avoids adding the OSI a second time when an MFC's name equals the
            // descriptor name already registered above.
            if (!mfc2OSIs.containsKeyValue(mfc.getName(), osi)) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("    (MFC " + mfc.getName() + " -> OSI " + MESNamedUDAOrderStepInput.getNumber(osi) + ")");
                }
                // register subordinated MFC
                mfc2OSIs.add(mfc.getName(), osi);
            }
        }
    }

    /* OSO */

    /**
     * Creates all necessary OSOs of the given grouped output-MFCs <code>mfcDescriptor</code>.<br
     * >
     * In case of <code>mfcDescriptor.getType()</code>:
     * <ul>
     * <li>transferOut: exactly one output MFC without succ. MFC</li>
     * <li>sink: one-output MFCs</li>
     * </ul>
     *
     * @param poi
     *            the process-order from which these OSIs should grouped.
     * @param mfcDescriptor
     *            the grouped MFC descriptor defining a single output MFC (it may be a multi
     *            descriptor though in case of transalternative definition).
     * @param vectStpOrderPrev
     *            the preceding order-steps, in which the newly created OSOs are assigned to.
     * @param mfc2OSOs
     *            the data structure where created OrderStepOutputs are added to:<br>
     *            <code>outMFCName -> List&lt;OSO&gt;</code>.
     * @param mfcOut2Qty
     *            the quantities of the out MFCs, used as planned quantity of the created OSOs.
     * @param processingType
     *            the processing-type for the newly created OSO.
     * @throws DatasweepException
     *             in case of an internal Datasweep exception.
     */
    protected void explCreateOSO(final ProcessOrderItem poi, final IMFCDescriptor mfcDescriptor,
            final List<OrderStep> vectStpOrderPrev, final MultiMap<String, OrderStepOutput> mfc2OSOs,
            final Map<String, MeasuredValue> mfcOut2Qty, final int processingType) throws DatasweepException {

        /* for control only fetch the output MFC */
        MeasuredValue qtyOutputMessage = mfcOut2Qty.get(mfcDescriptor.getSomeMfcItem().getName());

        // The index restarts at 1 for each descriptor. With two producing steps, a descriptor
        // named "M" yields "M-O-1" and "M-O-2".
        int idxCreatingOSO = 0;
        for (OrderStep os : vectStpOrderPrev) {
            idxCreatingOSO++;

            OrderStepOutput oso = createSingleOSO(poi, mfcDescriptor, os, idxCreatingOSO, qtyOutputMessage, processingType);

            rememberOSOCreation(oso, mfc2OSOs, mfcDescriptor);
        }
    }

    private OrderStepOutput createSingleOSO(ProcessOrderItem poi, IMFCDescriptor mfcDescriptor, OrderStep os, int index,
            MeasuredValue plannedQuantity, int processingType) throws DatasweepException {
        /* create OSO and reference the OS */
        OrderStepOutput oso = os.addOrderStepOutput(mfcDescriptor.getPart(), processingType);

        String osNumber = MESNamedUDAOrderStep.getNumber(os);

        /* generate OSO number */
        String osoNumber = mfcDescriptor.getName() + "-O-" + index;
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("    Creating OSO " + osoNumber + " (" + oso.getName() + ") for OS " + osNumber + " ("
                    + os.getName() + ")");
        }

        MESNamedUDAOrderStepOutput.setNumber(oso, osoNumber);

        Long materialParameterKey = mfcDescriptor.getMaterialParameterKey();

        // material-parameter -> OSO
        if (materialParameterKey != null) {
            copyMaterialParameterAttributesToOSO(materialParameterKey, oso);
        }

        copyMFC2OSO(mfcDescriptor, oso);

        /* set status and planned quantity */
        MESNamedUDAOrderStepOutput.setStatus(oso, EnumOrderStepInputStatus.OSI_STATUS_CREATED.getValue());
        MESNamedUDAOrderStepOutput.setTotalPositionStatus(oso, OSOPositionStatus.NOT_STARTED.longValue());

        // OSOs of weighing out-steps get no planned quantity and no original planned quantity.
        if (!isWeighingStep(mfcDescriptor.getOutStep())) {
            oso.setPlannedQuantity(plannedQuantity);
            // This runs after the planned quantity is set and after the material parameter copy,
            // since it reads both the mode and the planned quantity from the OSO.
            initializeOriginalPlannedQuantityIfModeAsDefined(oso);
        }
        // put into Customer Hooks
        explCustomizeCreatedOSO(oso, mfcDescriptor, poi, plannedQuantity);

        // send explosion message to recipe-monitor
        IOrderExplMsg explosionMsg = buildOSOExplosionMessage(oso, osoNumber, plannedQuantity, osNumber);
        informListeners(poi, explosionMsg);
        return oso;
    }

    private void copyMaterialParameterAttributesToOSO(Long materialParameterKey, OrderStepOutput oso) throws DatasweepException {

        IMESMaterialParameter param = ObjectFactory.getInstance().createObjectByKey(
                IMESMaterialParameter.class, materialParameterKey);
        OrderUtils.genericATRow2UDACopying("X_MaterialParameter", param.getATRow(), "OrderStepOutput", oso);
        MESNamedUDAOrderStepOutput.setMaterialParameterKey(oso, materialParameterKey);
        MESNamedUDAOrderStepOutput.setPosition(oso, param.getMFCPosition());
    }

    /** copy information belonging to MFC to OSO **/
    private void copyMFC2OSO(IMFCDescriptor mfcDescriptor, OrderStepOutput oso) {

        MFC someItem = mfcDescriptor.getSomeMfcItem();
        MESNamedUDAOrderStepOutput.setContainerUsage(oso, MESNamedUDAMFC.getContainerUsage(someItem));
        MESNamedUDAOrderStepOutput.setContainerType(oso, MESNamedUDAMFC.getContainerType(someItem));
        MESNamedUDAOrderStepOutput.setMfcNames(oso, mfcDescriptor.getMfcItemNames());
    }

    /** registers an OSO into the mapping onto the out-MFC, also for all MFCs in given MFC descriptor */
    private void rememberOSOCreation(OrderStepOutput oso, MultiMap<String, OrderStepOutput> mfc2OSOs,
            IMFCDescriptor mfcDescriptor) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("    MFC " + mfcDescriptor.getName() + " -> OSO " + MESNamedUDAOrderStepOutput.getNumber(oso) + " ("
                    + oso.getName() + ")");
        }
        // register main MFC
        mfc2OSOs.add(mfcDescriptor.getName(), oso);

        // register all other subordinated MFCs
        for (MFC mfc : mfcDescriptor.getMfcItems()) {
            // The guard avoids adding the OSO a second time when an MFC's name equals the
            // descriptor name already registered above.
            if (!mfc2OSOs.containsKeyValue(mfc.getName(), oso)) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("    (MFC " + mfc.getName() + " -> OSO " + MESNamedUDAOrderStepOutput.getNumber(oso) + ")");
                }
                // register subordinated MFC
                mfc2OSOs.add(mfc.getName(), oso);
            }
        }
    }

    private void initializeOriginalPlannedQuantityIfModeAsDefined(OrderStepInput osi) {
        /* UDA "OriginalPlannedQuantity" */
        if (((Object) PlannedQuantityMode.AS_DEFINED.getChoiceElement())
                .equals(MESNamedUDAOrderStepInput.getPlannedQuantityMode(osi))) {

            MESNamedUDAOrderStepInput.setOriginalPlannedQuantity(osi, osi.getPlannedQuantity());
        }
    }

    private void initializeOriginalPlannedQuantityIfModeAsDefined(OrderStepOutput oso) {
        /* UDA "OriginalPlannedQuantity" */
        if (((Object) PlannedQuantityMode.AS_DEFINED.getChoiceElement())
                .equals(MESNamedUDAOrderStepOutput.getPlannedQuantityMode(oso))) {

            MESNamedUDAOrderStepOutput.setOriginalPlannedQuantity(oso, oso.getPlannedQuantity());
        }
    }

    private OrderExplMsg buildOSIExplosionMessage(OrderStepInput osi, String osiNumber, MeasuredValue mvOSIQty, String osNumber) {
        String nonI18NMsg = "Added OSI " + osiNumber + " (qty=" + mvOSIQty.toString() + ",name=" + osi.getName() + ") to OS "
                + osNumber;
        String qtyStr = MeasuredValueUtilities.toDisplayString(mvOSIQty);
        OrderExplMsg explosionMsg = new OrderExplMsg(nonI18NMsg, "AddedOSI", osiNumber, qtyStr, osi.getName(), osNumber);
        return explosionMsg;
    }

    private OrderExplMsg buildOSOExplosionMessage(OrderStepOutput oso, String osoNumber, MeasuredValue mvOSOQty, String osNumber) {
        String nonI18NMsg = "Added OSO " + osoNumber + " (qty=" + mvOSOQty.toString() + ",name=" + oso.getName() + ") to OS "
                + osNumber;
        String qtyStr = MeasuredValueUtilities.toDisplayString(mvOSOQty);
        OrderExplMsg explosionMsg = new OrderExplMsg(nonI18NMsg, "AddedOSO", osoNumber, qtyStr, oso.getName(), osNumber);
        return explosionMsg;
    }

    /**
     * Associates every previously created OSO to every previously created OSI of the given MFC
     * <code>mfcDescriptor</code>, inlcuding subordinated MFCs.
     * <p>
     * The mapping is not extracted by the MFC information but by the stored mapping structures
     * (<code>mfc2OSIs</code>, <code>mfc2OSOs</code>).
     * </p>
     *
     * @param poi
     *            the not-null process-order for which S88-Structure is built up.
     * @param mfcDescriptor
     *            the MFC to create OSOs for, no matter if a single one or grouped transalternative.
     * @param mfc2OSOs
     *            the already created OSOs, which will be connected to OSIs of the MFC successors.
     * @param mfc2OSIs
     *            the already created OSIs, which becomes an OSI-successor for all OSOs related to
     *            the given MFC.
     * @throws DatasweepException
     *             indicates internal Datasweep errors.
     */
    protected void explCreateOSO2OSI(final ProcessOrderItem poi, final IMFCDescriptor mfcDescriptor,
            final MultiMap<String, OrderStepOutput> mfc2OSOs, final MultiMap<String, OrderStepInput> mfc2OSIs)
            throws DatasweepException {

        Collection<OrderStepOutput> setPrevOSOs = mfc2OSOs.get(mfcDescriptor.getName());

        // ArraySet collapses an OSI that was registered under several MFC names of the group into
        // one entry. Without it the OSI would be associated twice.
        Collection<OrderStepInput> setNextOSIs = new ArraySet<OrderStepInput>();
        for (MFC mfc : mfcDescriptor.getMfcItems()) {
            setNextOSIs.addAll(mfc2OSIs.get(mfc.getName()));
        }

        // cross new OSO's and OSI's
        // foreach (OSOPrev1, OSOPrev2, ...) -> (OSINext)
        for (OrderStepOutput prevOSO : setPrevOSOs) {
            for (OrderStepInput nextOSI : setNextOSIs) {
                associateOSOWithTransferOSI(prevOSO, nextOSI, poi);
            }
        }
    }

    /** associates one OSO with aOSI */
    private void associateOSOWithTransferOSI(OrderStepOutput oso, OrderStepInput osi, ProcessOrderItem poi) {

        OrderStep os = oso.getOrderStep();

        String osiOSNumber = MESNamedUDAOrderStep.getNumber(osi.getOrderStep());
        String osoOSNumber = MESNamedUDAOrderStep.getNumber(os);

        String osiNumber = MESNamedUDAOrderStepInput.getNumber(osi);
        String osoNumber = MESNamedUDAOrderStepOutput.getNumber(oso);

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("    Associate OSO " + osoNumber + " (" + oso.getName() + ") [" + osoOSNumber + "]" + " to OSI "
                    + osiNumber + " (" + osi.getName() + ") [" + osiOSNumber + "]");
        }

        // information to listeners
        String messageTxt = "Associate OSO " + osoOSNumber + "." + osoNumber + " -> OSI " + osiOSNumber + "." + osiNumber;
        informListeners(poi, new OrderExplMsg(messageTxt, "CreateOSO", osoOSNumber, osoNumber, osiOSNumber, osiNumber));

        // A false result is reported to the listener and then raised as a runtime exception, which
        // ends the explosion.
        boolean associateOrderStepInput = oso.associateOrderStepInput(osi);
        if (!associateOrderStepInput) {
            LOGGER.error("oso.associateOrderStepInput failed");
            OrderExplMsg msg = new OrderExplMsg("oso.associateOrderStepInput failed", "associateOrderStepInputFailed");
            informListeners(poi, msg);
            throw new MESRuntimeException(msg.getNonI18NString() + ": "
                    + I18nMessageUtility.getLocalizedMessage(msg.getMessagePackName(), msg.getMessageID(), msg.getMessageParameter()));
        }
    }

    /**
     * Creates a relation from OSI to OSO on behalf of a single OS for all necessary OSI's of the
     * given MFC descriptor <code>mfcDescriptor</code>.<br>
     * <p>
     * The OSOs are taken from the successor MFCs; if there are none, the OSOs of the OSIs' order
     * steps are used. Only OSIs and OSOs of the same order step are associated.
     * </p>
     *
     * @param poi
     *            the not-null process-order from which the S88-Structure explosion is triggered.
     * @param mfcDescriptor
     *            the not-null MFC descriptor in/for which some OSIs must be created.
     * @param mfc2OSIs
     *            all mappings between MFCs and their already created OSIs.
     * @param mfc2OSOs
     *            all existing order-step-outputs.
     * @throws DatasweepException
     *             indicates internal Datasweep errors.
     */
    protected void explCreateOSI2OSO(final ProcessOrderItem poi, final IMFCDescriptor mfcDescriptor,
            final MultiMap<String, OrderStepInput> mfc2OSIs, final MultiMap<String, OrderStepOutput> mfc2OSOs)
            throws DatasweepException {

        /* all previously created (current) OSIs (for the MFCIn) */
        Collection<OrderStepInput> setNextOSIs = mfc2OSIs.get(mfcDescriptor.getName());

        // If no OSI was created for this MFC, for example because it has no in-step, there is
        // nothing to link.
        if (setNextOSIs.isEmpty()) {
            return;
        }

        /* all previously created OSOs (from the successor MFCs) */
        List<String> names = mfcDescriptor.getMfcSuccessorNames();
        Collection<OrderStepOutput> setPrevOSOs = new ArraySet<OrderStepOutput>();
        // OSOs come from the successor MFCs when there are any. Otherwise they come from the OSIs'
        // own order steps, and then only same-step pairs are linked below.
        if (!names.isEmpty()) {
            for (String mfcName : names) {
                setPrevOSOs.addAll(mfc2OSOs.get(mfcName));
            }
        } else {
            // without successors take all OSOs of the OSIs' order steps
            for (OrderStepInput osi : setNextOSIs) {
                OrderStep os = osi.getOrderStep();
                List<OrderStepOutput> stepOSOs = os.getOrderStepOutputItems();
                setPrevOSOs.addAll(stepOSOs);
            }
        }

        // OSO's and OSI's have the same parent OS
        /* cross new OSO's and OSI's */
        // foreach (OSIPrev) -> (OSONext1, OSONext2, ...)
        for (OrderStepInput osi : setNextOSIs) { /* OSIs from current step */
            // general relation: OS -> OSI
            String osiOSNumber = MESNamedUDAOrderStep.getNumber(osi.getOrderStep());

            /* find all OSO's for that OSI */
            for (OrderStepOutput oso : setPrevOSOs) {
                // general relation: OS -> OSO -> OSI
                String osoOSNumber = MESNamedUDAOrderStep.getNumber(oso.getOrderStep());

                /* check if the current OSO belongs to the same OS as the OSI */
                if (osiOSNumber.equals(osoOSNumber)) {
                    associateOSIWithSuccessorOSOInSameOrderStep(osi, oso, osiOSNumber, poi);
                }
            }
        }
    }

    /**
     * Creates the association between <code>osi</code> as the predecessor and <code>oso</code> as
     * the successor.
     *
     * @param osi
     *            the OrderStepInput associated to an MFC which is pred. of some MFCSuccessor.
     * @param oso
     *            the OrderStepOutput of the OS of the MFCSuccessor.
     * @param onsNumber
     *            the parent OrderStep number of the OSI and OSO
     * @param poi
     *            the poi in which the OSIs and OSOs were created.
     */
    private void associateOSIWithSuccessorOSOInSameOrderStep(OrderStepInput osi, OrderStepOutput oso, String onsNumber,
            ProcessOrderItem poi) {

        String osiNumber = MESNamedUDAOrderStepInput.getNumber(osi);
        String osoNumber = MESNamedUDAOrderStepOutput.getNumber(oso);

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("    Associate OSI " + osiNumber + " (" + osi.getName() + ") to OSO " + osoNumber + " (" + oso.getName()
                    + ") [" + onsNumber + "]");
        }

        // information to listeners
        String messageTxt = "Associate OSI " + onsNumber + "." + osiNumber + " -> OSO " + onsNumber + "." + osoNumber;
        informListeners(poi, new OrderExplMsg(messageTxt, "AssociateOSO", onsNumber, osoNumber, onsNumber, osiNumber));

        // associate
        boolean associateOrderStepOutput = osi.associateOrderStepOutput(oso);
        // A false result is reported to the listener and then raised as a runtime exception, which
        // ends the explosion.
        if (!associateOrderStepOutput) {
            LOGGER.error("osi.associateOrderStepOutput failed");
            OrderExplMsg msg = new OrderExplMsg("Error associating OSO to OSI", "ErrorAssociatingOSOtoOSI");
            informListeners(poi, msg);
            throw new MESRuntimeException(msg.getNonI18NString() + ": "
                    + I18nMessageUtility.getLocalizedMessage(msg.getMessagePackName(), msg.getMessageID(), msg.getMessageParameter()));
        }
    }

    protected void explSetInitialOrderSteps(final ProcessOrderItem poi, final List<OrderStep> allOrderSteps) {
        IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
        ControlRecipe cr = OrderUtils.getControlRecipe(poi);
        // S88 recipes get no initial order step here.
        if (s88RecipeService.isS88Recipe(cr)) {
            return; // no initial order steps for S88 recipes
        }

        for (OrderStep os : allOrderSteps) {
            // Only the first order step in route order whose route step has no predecessors
            // becomes initial. Other steps without predecessors are not marked.
            List<?> previousSteps = os.getRouteStep().getPreviousSteps();
            if (previousSteps == null || previousSteps.size() == 0) {
                cr.addInitialOrderStep(os);
                try {
                    // The control recipe is saved right away. A failed save is rethrown as a
                    // runtime exception with the first server error message.
                    cr.Save(null, null, PCContext.getDefaultAccessPrivilege());
                    return; // only the first step without predecessors becomes initial
                } catch (DatasweepException e) {
                    Response response = e.getResponse();
                    String responseMessage = response != null ? response.getFirstErrorMessage() : "<No error message available>";
                    throw new MESRuntimeException("Could not save Control Recipe: " + responseMessage, e);
                }
            }
        }
    }

    /**
     * Creates all necessary S88-Instances
     * <ul>
     * <li>S88-copy if the master-recipe of the control-recipe</li>
     * <li>runtime-structures depending on the given number of processables</li>
     * </ul>
     *
     * @param poi
     *            the not-null process-order from which the S88-Structure explosion is triggered.
     * @param numberOfProcessables
     *            the number of processables that has to be created per procedure.
     * @param allOrderSteps
     *            the order-steps whose material parameter references are remapped to the copied
     *            S88 structure
     * @throws DatasweepException
     *             indicates internal Datasweep errors.
     */
    protected void explS88Structure(final ProcessOrderItem poi, final int numberOfProcessables, final List<OrderStep> allOrderSteps)
            throws DatasweepException {

        TimeMeasurementUtility timeMeasurer = null;
        if (LOGGER.isInfoEnabled()) {
            timeMeasurer = new TimeMeasurementUtility();
            timeMeasurer.start();
        }

        IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
        ControlRecipe cr = OrderUtils.getControlRecipe(poi);
        // Non-S88 recipes return early, so no runtime procedures and no timing log are produced
        // for them.
        if (!s88RecipeService.isS88Recipe(cr)) {
            return; // nothing to do for non-S88 recipes
        }

        MasterRecipe mr = cr.getMasterRecipe();
        // The S88 master recipe must already have an expanded representation, otherwise the
        // explosion stops.
        if (!s88RecipeService.hasExpandedRepresentation(mr)) {
            throw new MESRuntimeException("S88 master recipe '" + mr.getUniqueName() + "'must be expanded");
        }

        boolean recipeProxyAttached = RecipeConfiguration.copyS88StructuresOfMasterRecipeIntoControlRecipe();
        IMESMasterRecipe mrS88 = getMESMasterRecipe(mr, recipeProxyAttached);

        IMESControlRecipe crS88 = s88RecipeService.createControlRecipe(cr); // don't save -> later

        /* S88-Recipe */
        List<IMESProcedure> procedures = mrS88.getAllProcedures();
        boolean hasProcedures = !procedures.isEmpty();
        if (hasProcedures) {

            List<IMESProcedure> proceduresCrS88 = null;
            if (recipeProxyAttached) {
                proceduresCrS88 = new ArrayList<IMESProcedure>(procedures.size());
                for (IMESProcedure procedure : procedures) {
                    // In copy mode each procedure is deep-copied into the control recipe and gets
                    // its material parameter keys remapped. Otherwise the master recipe's
                    // procedures are cached directly.
                    IMESProcedure procedureCrS88 = (IMESProcedure) procedure.deepCopy(crS88);

                    remapMaterialParameterReference(procedureCrS88, allOrderSteps);

                    proceduresCrS88.add(procedureCrS88);
                }
                crS88.populateCache(proceduresCrS88);
                sendOrderExplosionNotification(poi, "CreateS88", mrS88.getName(),
                        "Created S88 Structure according master recipe " + mrS88.getName() + ".");
            } else {
                crS88.populateCache(procedures);
            }
        }

        if (LOGGER.isInfoEnabled()) {
            // The timer is only non-null when info logging is enabled, the same condition checked
            // here.
            timeMeasurer.stop();
            LOGGER.info("Explode S88 structure took " + timeMeasurer.deltaAsSeconds() + " s / " + timeMeasurer.deltaAsMinutes()
                    + " min.");
        }

        // Runtime procedures are built from whatever procedures the control recipe now holds.
        explS88RtStructure(crS88, numberOfProcessables);
    }

    private IMESMasterRecipe getMESMasterRecipe(MasterRecipe mr, boolean recipeProxyAttached) {
        if (recipeProxyAttached) {
            return ServiceFactory.getService(IS88RecipeLoaderService.class).loadMasterRecipe(mr);
        }

        /*
         * Creates a new instance of a mes master recipe.
         */
        return ServiceFactory.getService(IS88RecipeService.class).createMasterRecipe(mr);
    }

    /** replaces the material parameter keys of the OSIs and OSOs by those of the copied S88 structure */
    private void remapMaterialParameterReference(final IMESProcedure procedureCrS88, final List<OrderStep> allOrderSteps)
            throws DatasweepException {

        Map<Long, Long> sourceMPKey2TargetMPKey = new HashMap<Long, Long>();
        for (IMESUnitProcedure up : procedureCrS88.getAllUnitProcedures()) {
            for (IMESOperation op : up.getAllOperations()) {
                for (IMESPhase phase : op.getAllPhases()) {
                    for (IMESMaterialParameter mp : phase.getMaterialParameters()) {
                        // The map goes from each copied parameter's source entity, the master
                        // parameter, to the key of the copy.
                        sourceMPKey2TargetMPKey.put(mp.getFkSourceEntity(), mp.getKey());
                    }
                }
            }
        }

        for (OrderStep os : allOrderSteps) {
            for (OrderStepInput osi : (Vector<OrderStepInput>) os.getOrderStepInputItems()) {
                Long sourceMPKey = MESNamedUDAOrderStepInput.getMaterialParameterKey(osi);
                if (sourceMPKey2TargetMPKey.containsKey(sourceMPKey)) {
                    MESNamedUDAOrderStepInput.setMaterialParameterKey(osi, sourceMPKey2TargetMPKey.get(sourceMPKey));
                }
            }

            for (OrderStepOutput oso : (Vector<OrderStepOutput>) os.getOrderStepOutputItems()) {
                Long sourceMPKey = MESNamedUDAOrderStepOutput.getMaterialParameterKey(oso);
                if (sourceMPKey2TargetMPKey.containsKey(sourceMPKey)) {
                    MESNamedUDAOrderStepOutput.setMaterialParameterKey(oso, sourceMPKey2TargetMPKey.get(sourceMPKey));
                }
            }
        }
    }

    /**
     * Creates runtime-instances (runtime procedures) for every of the given count for every already
     * created (from the S88 master-recipe) planning-procedure.
     * <p>
     * The implementation of this method provides a performance optimized version for saving all
     * created runtime structures.
     * </p>
     *
     * @param controlRecipeEntity
     *            the S88 capable control-recipe
     * @param numberOfRtProceduresPerProcedure
     *            the number of runtime procedures for every existing planning procedure
     * @throws DatasweepException
     *             in case of internal DataSweep exceptions
     */
    protected void explS88RtStructure(final IMESControlRecipe controlRecipeEntity, final int numberOfRtProceduresPerProcedure)
            throws DatasweepException {

        TimeMeasurementUtility timeMeasurer = null;
        if (LOGGER.isInfoEnabled()) {
            // The timer is created only when the elapsed time will actually be logged.
            timeMeasurer = new TimeMeasurementUtility();
            timeMeasurer.start();
        }

        @SuppressWarnings("unchecked")
        List<IMESProcedure> procedures = controlRecipeEntity.getAllProcedures();
        List<IMESRtProcedure> rtProcedures = new ArrayList<IMESRtProcedure>(procedures.size() * numberOfRtProceduresPerProcedure);

        // create runtime procedure for every procedure with appropriate runtime iteration
        for (IMESProcedure procedure : procedures) {
            // Runtime iterations are numbered from 1 to the given count for each procedure. A
            // count of 0 creates none.
            for (long idx = 1; idx <= numberOfRtProceduresPerProcedure; idx++) {

                IS88ExecutionService s88ExecutionService = ServiceFactory
                        .getService(IS88ExecutionService.class);
                IMESRtProcedure rtProcedure = s88ExecutionService.createRtProcedure(procedure, controlRecipeEntity, idx);

                rtProcedures.add(rtProcedure);
            }
        }

        // All runtime procedures are saved in one bulk call instead of one save each.
        BulkSaveableMESATObject.saveOptimized(rtProcedures);

        if (LOGGER.isInfoEnabled()) {
            timeMeasurer.stop();
            LOGGER.info("Creating runtime procedures took " + timeMeasurer.deltaAsSeconds() + " s / "
                    + timeMeasurer.deltaAsMinutes() + " min.");
        }
    }

    /*
     * Order steps finalization
     */

    /**
     * Finalizes the created {@link OrderStep}s by saving them via {@link #saveAllOrderSteps(List)}.
     *
     * @param allOrderSteps
     *            an unmodifiable collection with all created order-steps.
     */
    protected void finalizeOrderSteps(final List<OrderStep> allOrderSteps) throws DatasweepException {
        saveAllOrderSteps(allOrderSteps);
    }

    /**
     * Saves every given orderStep.
     *
     * @param orderSteps
     *            the OrderStep-Objects to save.
     */
    protected void saveAllOrderSteps(final List<OrderStep> orderSteps) throws DatasweepException {
        for (OrderStep os : orderSteps) {
            os.Save(null, null, PCContext.getDefaultAccessPrivilege());
        }
    }

    /*
     * Listener management
     */

    /**
     * Informs every registered {@link #currentListener listener} (just one at the moment) about the
     * given message.
     *
     * @param poi
     *            the process-order at the process of creation of the message
     * @param msg
     *            the fully defined message to send to the listeners.
     */
    protected void informListeners(final ProcessOrderItem poi, final IOrderExplMsg msg) {
        // The listener is thread-local, so explosions on other threads never receive these
        // messages.
        IOrderExplListener currentListener = this.currentListener.get();

        if (currentListener != null) {
            currentListener.receiveMsg(msg);
        }
    }

    /*
     * Undo explosion (reset of process-order from execute status
     */

    /**
     * Undoes the explosion of the given {@link ProcessOrderItem process-order-item}: the S88 structure
     * is detached, the order-steps are physically removed from the database and the order status
     * transition "reset" is applied.
     *
     * @throws MESException
     *             an application exception is thrown if the given process order item has no
     *             control-recipe or its status does not allow the reset, or if the change of
     *             order-state returns with an error.
     * @throws DatasweepException
     */
    @Transactional
    public void undoExplosion(final ProcessOrderItem poi) throws DatasweepException, MESException {
        ControlRecipe controlRecipe = assertTransitionPossibleAndGetControlRecipe(poi, "reset");

        /* first remove the S88 structure, then the order-steps structures */
        undoExplS88Structure(poi);

        // The S88 structure is detached before the order steps are checked for reset eligibility.
        OrderUtils.assertOrderStepsAllowProcessOrderItemReset(controlRecipe);

        removeOrderSteps(controlRecipe.getOrderSteps());
        // The order step cache is cleared after removal, so the control recipe does not hand back
        // removed steps.
        controlRecipe.clearOrderStepCache();

        IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
        // The status is reset only after all order steps are gone.
        orderService.applyOrderStatusTransitionExc("reset", poi);
    }

    private void removeOrderSteps(final List<OrderStep> orderSteps) {

        IMatMgmtSupportService matMgmtSupportService = ServiceFactory
                .getService(IMatMgmtSupportService.class);

        for (OrderStep os : orderSteps) {

            for (OrderStepInput osi : (Vector<OrderStepInput>) os.getOrderStepInputItems()) {
                // clean batches from OSI, afterwards
                matMgmtSupportService.deallocateAllBatchesForOrderStepInput(osi);
                os.removeOrderStepInput(osi); /* remove the order step input */
            }

            for (Object object : os.getOrderStepOutputItems()) {
                os.removeOrderStepOutput((OrderStepOutput) object); /* remove the order step output */
            }

            // remove saved OS
            Response response = os.remove();
            if (response.isError()) {
                throw new MESRuntimeException("PC call OrderStep.remove failed: " + response.getFirstErrorMessage(),
                        new DatasweepException(response));
            }
        }
    }

    private void undoExplS88Structure(final ProcessOrderItem poi) throws DatasweepException {
        ControlRecipe cr = OrderUtils.getControlRecipe(poi);
        IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);

        s88RecipeService.detachS88StructureFromControlRecipe(cr);
    }

    public MeasuredValue calculateOrderScalingFactor(ProcessOrderItem order) throws MESException {
        final MeasuredValue mvProcessOrderQty = order.getQuantity();
        final ControlRecipe cr = OrderUtils.getControlRecipe(order);
        final MasterRecipe mr = cr.getMasterRecipe();
        final MeasuredValue mvBomQty = mr.getProcessBOM().getTargetQuantity();
        MeasuredValue mvScalingFactor;

        IMeasuredValueConverter converter = OrderUtils.getMVConverterForOrder(order);
        // A null or zero BOM target quantity leaves nothing to divide by. That is allowed only for
        // non-production orders that have no positive quantity.
        if (OrderUtils.isNullOrZero(mvBomQty)) {
            if (allowOrderWithoutQuantity(order, mvProcessOrderQty)) {
                // The fallback factor is 1 with no unit at scale 9, so BOM quantities are used
                // unchanged.
                mvScalingFactor = PCContext.getFunctions().createMeasuredValue(BigDecimal.ONE, (UnitOfMeasure) null,
                        OrderExplosionService.MAXSCALESUPPORTEDBYNUDA);
            } else {
                // ERROR: no scaling factor defined though quantity required
                throw new MESOrderExplosionException("ExceptionBomsTargetQuantityIsZero");
            }
        } else {

            // The scaling factor is order quantity divided by the BOM target quantity, kept at 9
            // decimals. For example, 500 kg over 200 kg gives 2.5, and 1 kg over 3 kg gives
            // 0.333333333. The order's converter lets the two quantities be compared across units.
            mvScalingFactor = MeasuredValueUtilities.divide(mvProcessOrderQty, mvBomQty,
                    OrderExplosionService.MAXSCALESUPPORTEDBYNUDA, converter);
        }
        return mvScalingFactor;
    }

    /**
     * Returns <code>true</code> if the given {@code mvOrderQty} is null, zero or negative <b>and</b>
     * this order is not a PRODUCTION order based on the UDA "{@link MESNamedUDAProcessOrderItem#getUsageType(ProcessOrderItem)
     * usageType}".
     *
     * @param order
     *            the order which is supposed to be processed.
     * @param mvOrderQty
     *            the quantity from the {@link ProcessOrderItem}
     * @return as described above
     *
     */
    private boolean allowOrderWithoutQuantity(final ProcessOrderItem order, final MeasuredValue mvOrderQty) {
        IMESChoiceElement usageType = MESNamedUDAProcessOrderItem.getUsageType(order);
        IMESChoiceElement usageTypeOrDefault = EnumRecipeUsageType.getUsageTypeOrDefault(usageType);

        // Both conditions must hold. A production order is never allowed through, and neither is
        // any order with a positive quantity. A missing usage type is mapped to PRODUCTION by
        // getUsageTypeOrDefault before the comparison.
        return !EnumRecipeUsageType.PRODUCTION.equals(usageTypeOrDefault)
                && MeasuredValueUtilities.isNullOrZeroOrNegative(mvOrderQty);
    }
}
