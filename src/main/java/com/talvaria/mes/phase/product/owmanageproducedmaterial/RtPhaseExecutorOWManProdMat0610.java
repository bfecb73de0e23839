/*
 * Runs a weighing phase that manages the produced material of one order step output.
 * Property-change events and scanned barcodes identify, annul or replace sublots and containers,
 * and each request goes through an identification context that checks the item, may open an
 * exception, and performs the action in the exception transaction callback. Start releases any
 * held scale, clears identification state, reads the operation mode, computes target weight and
 * tolerances if needed, and applies the incoming prorate factor once. Completion checks planned
 * quantity and the done state, stores yield and prorate factor on the output, writes phase output
 * and data, and saves the order step when done. Fall-through cleanup releases scale and container
 * and fires a container-empty trigger; a failed trigger records a system exception that blocks
 * events and completion until it is signed.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.parameter.product.wdoperationmode.MESParamWDOpMode0100;
import com.talvaria.mes.parameter.product.wdoperationmode.OWOperationModeChoicelistEnum0100;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.checks.OWPhaseIdentificationCheckSuite0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews.AnnulSublotIdentificationModel0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews.OWIdentificationMode0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews.OWManProdMatExceptionView0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews.OWOverrideProrateExceptionView0610;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggersFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.mes.services.wd.ifc.IOutputWeighingService;
import com.talvaria.mes.services.wd.ifc.IWeighingService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.services.wd.ifc.ProrateFactorInvalidValueException;
import com.talvaria.mes.services.wd.ifc.ProrateFactorNoEligibleOSIOSOException;
import com.talvaria.mes.services.wd.ifc.ProrateFactorNotApplicableException;
import com.talvaria.mes.services.wd.ifc.messaging.OSOPositionCompletedBroadcastSender;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.IdentifiedItemBarcodeProcessor0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.OWOperationContext0610;
import com.talvaria.mes.shared.product.wd.OWOperationMode0610;
import com.talvaria.mes.shared.product.wd.ScannerSupport0610;
import com.talvaria.mes.shared.product.wd.StatusTransitionFailureHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.checks.AbstractPhaseIdentificationCheckSuiteIdentifiedItem0610;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** OW phase executor for managing produced material.
 *
 * <br> Identifies, annuls and replaces sublots and containers of the order step output,
 *      either manually, from the exception view or by scanner support.
 */
public class RtPhaseExecutorOWManProdMat0610 extends OWAbstractWeighPhaseExecutor0610<
        IOWManProdMatModel0610, OWManProdMatView0610, OWManProdMatExceptionView0610, WDOWAbstractWeighActionView0610<IOWManProdMatModel0610>> {

    /**
     * Used only to log prorate factor failures, both in the automatic application at start and in
     * the prorate override transaction callback.
     */
    private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorOWManProdMat0610.class);

    static final String VERSION = "0610";


    /** Common identification action */
    public static final String KEY_IDENTIFICATION = "EXCEPTION_KEY_IDENTIFICATION";

    /** The exceptionDef parameter choicelist which contains the RiskClass choicelist. */
    public static final String RISK_CLASS_CHOICE = "RiskClass";

    /** Check key of the exception raised when the container status transition fails on annulling. */
    static final String CHECK_KEY_ANNUL_CONTAINER_STATUS_TRANSITION = "AnnulContainerStatusTransitionFailed";
    /** Helper class implements behaviour of the status transition fired exception. */
    private StatusTransitionFailureHelper0610.RecordStatusTransitionFailed recordAnnulStatusTransitionException;

    /**
     * Returns the recorder set by annulAllPreparedItems or performIdentification; it is null when
     * no annul check is pending or after resetExceptionRequestForStatusTransitionFailed cleared
     * it.
     */
    StatusTransitionFailureHelper0610.RecordStatusTransitionFailed getRecordStatusTransitionException() {
        return recordAnnulStatusTransitionException;
    }

    /**
     * Registered through setExceptionRequested when the container-empty trigger fails during
     * fall-through; start, propertyChange, performPhaseCompletionCheck and exceptionSigned all
     * test this key or its recorder.
     */
    private static final String CHECK_KEY_CONTAINER_STATUS_TRANSITION_FAILED_ON_FALLTHROUGH = "ContainerStatusTransitionFailedOnFallThroughExc";
    /** Helper class implements behaviour of the status transition fired exception. */
    private StatusTransitionFailureHelper0610.RecordStatusTransitionFailed recordContainerStatusFailedOnFallThrough;

    /**
     * Constructs a new instance.
     *
     * @param inPhaseCompleter the phase completer
     * @param inRtPhase the runtime phase
     */
    public RtPhaseExecutorOWManProdMat0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
        // Both constructors only delegate to the superclass; the model, views and fields are not
        // touched here.
        super(inPhaseCompleter, inRtPhase);
    }

    /**
     * Constructs a new instance.
     *
     * @param inPhase the phase
     * @param inStep the step
     */
    public RtPhaseExecutorOWManProdMat0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
        super(inPhase, inStep);
    }

    /**
     * The exception view grids are refreshed before any branch so that the view shows the signed
     * state; the superclass handler is always called last, after the key-specific handling.
     */
    @Override
    public void exceptionSigned(final String checkKey) {

        // refresh grids of the exception view
        OWManProdMatExceptionView0610 userTriggeredExceptionView = getUserTriggeredExceptionView();
        if (userTriggeredExceptionView != null) {
            userTriggeredExceptionView.refreshGrids();
        }

        // The KEY_IDENTIFICATION key does not take this branch; only the manual identification
        // key, or a system-triggered key signed while the model is in done state, leads to
        // auto-completion.
        if ("MANUAL_IDENTIFICATION".equals(checkKey) || systemtriggeredExceptionSignedInDone(checkKey)) {
            triggerAutoCompleteAfterReturnFromExceptionView();
        } else if (CHECK_KEY_CONTAINER_STATUS_TRANSITION_FAILED_ON_FALLTHROUGH.equals(checkKey)) {
            // Clearing the requested flag releases the guard in propertyChange and
            // performPhaseCompletionCheck, and resetting the target container stops the resume
            // path in start from retrying the failed transition.
            removeIsExceptionRequested(CHECK_KEY_CONTAINER_STATUS_TRANSITION_FAILED_ON_FALLTHROUGH);
            // Reset current target container to "unsymbolic" state
            getModel().resetCurrentTargetContainer();
        }

        super.exceptionSigned(checkKey);
    }

    private boolean systemtriggeredExceptionSignedInDone(final String checkKey) {
        // True only in done state and only for keys that the system-triggered exceptions class
        // recognizes, so the same key signed before done does not auto-complete.
        return getModel().isDone() && OWManProdMatSystemtriggeredExceptions0610.isSystemtriggered(checkKey);
    }

    @Override
    public void exceptionCanceled(final String checkKey) {
        // Cancelling the annul transition exception clears its requested flag and nulls the
        // recorder, so start on resume will not find a pending request; any other key is ignored
        // and the superclass is not called.
        if (CHECK_KEY_ANNUL_CONTAINER_STATUS_TRANSITION.equals(checkKey)) {
            resetExceptionRequestForStatusTransitionFailed();
        }
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Escape for now in case of an 'ContainerStatusTransitionFailedOnFallThroughExc'
        if (requestContainerStatusFailedExceptionOnFallThrough()) {
            return;
        }

        // Reached only when no fall-through exception is pending; otherwise the pending exception
        // was recorded again and the event, including the superclass handling, was swallowed.
        String propertyName = evt.getPropertyName();

        // identify sublot
        if (propertyName.equals("MANUAL_IDENTIFICATION")) {
            // The boolean result of performIdentification is not used here; a failed check or
            // guard has already informed the user.
            performIdentification(evt.getNewValue(), OWManProdMatIdentificationContext0610.IdentifyPreparedSublot);
        }

        // annul prepared sublot and container
        else if (propertyName.equals("ANNUL_PREPARED_SUBLOT")) {
            // The new value must be an AnnulSublotIdentificationModel0610 for this property,
            // otherwise the cast throws a ClassCastException.
            AnnulSublotIdentificationModel0610 annulSublotIdentifyModel = (AnnulSublotIdentificationModel0610) evt.getNewValue();

            // Single mode annuls one item through the normal identification path; any other mode
            // annuls all prepared items at once through a single exception.
            if (annulSublotIdentifyModel.isAnnulModeSingle()) {
                performIdentification(annulSublotIdentifyModel, OWManProdMatIdentificationContext0610.AnnulPreparedSublotAndContainer);
            } else {
                annulAllPreparedItems();
            }
        }

        // replace weighed sublot and container
        else if (propertyName.equals("REPLACE_WEIGHED_SUBLOT")) {
            performIdentification(evt.getNewValue(), OWManProdMatIdentificationContext0610.ReplaceWeighedSublot);
        } else if (("CHECKKEY_OVERRIDE_PRORATE_FACTOR".equals(propertyName)) && (evt.getNewValue() instanceof BigDecimal)) {
            handleOverrideProrateFactor((BigDecimal) evt.getNewValue());
        }
        // Every event that passed the fall-through guard is forwarded to the superclass, whether
        // or not one of the branches above handled it.
        super.propertyChange(evt);
    }

    private void annulAllPreparedItems() {

        // set fields
        initializeStatusHoldingFields();

        // Clearing identifiedItem first matters because exceptionTransactionCallback uses a
        // non-null identifiedItem in preference to the prepared list; with it null, the callback
        // fetches all prepared items again.
        OWManProdMatIdentificationContext0610 identificationContext = OWManProdMatIdentificationContext0610.AnnulPreparedSublotAndContainer;

        // refresh the sublots and container documents
        getModel().requestLazyRefreshOfSublotsAndContainers();

        // get prepared sublots/containers
        List<IIdentifiedItem0610> preparedItems = getModel().getPreparedItems();

        // any items to annul
        if (!preparedItems.isEmpty()) {
            // The trigger check covers all prepared items together, and its recorder replaces any
            // earlier one; the exception key, risk class and message all come from the annul
            // context.
            recordAnnulStatusTransitionException = identificationContext.checkContainerTrigger(preparedItems, this);
            displayException(identificationContext.getExceptionKey(),
                    identificationContext.getRiskClass(this),
                    identificationContext.getExtendedExceptionMessage(this, preparedItems, null));
        } else {
            // Nothing to annul: show an info dialog
            WDHelper0610.showInfoDialog("ow_ManProdMat0610", "noItemsToAnnul_InfoMsg", (Object[]) null);
        }
    }

    /**
     * Validates the new factor against this single output before storing it; applying the factor
     * happens later, in exceptionTransactionCallback under the override check key. For example,
     * 1.2 becomes a scalar measured value, and if the service rejects it an error dialog appears
     * and the model keeps its previous incoming factor.
     */
    @SuppressWarnings("unchecked")
    private void handleOverrideProrateFactor(final BigDecimal newProrateFactorBd) {
        MeasuredValue newProrateFactor = MeasuredValueUtilities.createScalar(newProrateFactorBd);
        OrderStepOutput outputOS = getModel().getOrderStepOutput();

        try {
            ServiceFactory.getService(IWeighingService.class).checkIsProrateFactorApplicableToOrderStepOutputs(newProrateFactor,
                    Collections.singletonList(outputOS));

        } catch (ProrateFactorNotApplicableException | ProrateFactorInvalidValueException | ProrateFactorNoEligibleOSIOSOException e) {
            // Error message to the user
            WDHelper0610.showErrorDialog(e.getLocalizedMessage());
            return;
        }
        // Stored only after validation passed, so the transaction callback always applies a factor
        // that the weighing service already accepted for this output.
        getModel().setIncomingProrateFactor(newProrateFactor);
        OWOverrideProrateExceptionView0610.fillOverrideProrateFactorException(this, newProrateFactor);
    }

    protected final MESRtPhaseDataOWManProdMat0610 addRtPhaseData() {
        // Casts the phase data created by the runtime phase to this phase's type; this holds only
        // if the runtime phase was configured with the matching data class.
        return (MESRtPhaseDataOWManProdMat0610) getRtPhase().addRtPhaseData();
    }

    protected final MESRtPhaseDataOWManProdMat0610 getRtPhaseData() {
        return (MESRtPhaseDataOWManProdMat0610) getRtPhase().getRtPhaseData();
    }

    /**
     * The cast goes through List<?> because generics do not allow a direct cast from the element
     * type of the runtime phase list to this subtype.
     */
    protected final List<MESRtPhaseDataOWManProdMat0610> getAllRtPhaseData() {
        // Downcast is correct, because this method returns the same as
        // (MESRtPhaseDataOWManProdMat0610) getRtPhase().getAllRtPhaseData().get(i));
        @SuppressWarnings("unchecked")
        List<MESRtPhaseDataOWManProdMat0610> allRtPhaseData = (List<MESRtPhaseDataOWManProdMat0610>) (List<?>) getRtPhase().getAllRtPhaseData();
        return allRtPhaseData;
    }

    protected final MESRtPhaseOutputOWManProdMat0610 getRtPhaseOutput() {
        return (MESRtPhaseOutputOWManProdMat0610) getRtPhase().getRtPhaseOutput();
    }

    /**
     * Flag for the fall through: true = stop fall through
     */
    protected boolean stopFallThrough() {
        // Always returns true, so the fall-through is always stopped for this phase.
        return true;
    }

    /**
     * The order matters: the identified sublot status is restored before cleanContext, because
     * restoreSublotOutputStatusIfWasIdentified reads the identified sublot from the same context
     * that cleanContext removes.
     */
    @Override
    protected void cleanupAfterFallThrough() {
        // release scale
        WDScalesHelper0610.resetGxPContextAndReleaseScaleIfMatchingGxPContext(getModel().getOrderStepOutput(),
                getModel().getSelectedScalesEquipment(),
                rtPhase);

        // reset identified sublot, if necessary
        restoreSublotOutputStatusIfWasIdentified();

        // release container
        fallThroughHandleContainer();

        // reset context values (via generics context)
        cleanContext();
    }

    @SuppressWarnings("unchecked")
    private void fallThroughHandleContainer() {

        // Without a target container there is nothing to release, and the fall-through leaves the
        // model untouched.
        if (getModel().hasTargetContainer()) {
            IMESContainerEquipment currentContainer = getModel().getCurrentTargetContainer();
            IMESContainerEquipmentService containerEquipSrv = ServiceFactory.getService(IMESContainerEquipmentService.class);

            // Only a container bound to this phase but not prepared for the output gets the empty
            // trigger and is released; a prepared or unbound container is only detached from the
            // model.
            if (isNewlyIdentifiedContainer(currentContainer)) {

                List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireTriggerResults = evaluateContainerEmptyTrigger(
                        currentContainer);

                // Reset the container when the status triggers were successful
                if (wasTriggerSuccessful(fireTriggerResults)) {
                    // The container is reset only on success; on failure it stays the current
                    // target so that the resume path in start can find and simulate it again.
                    getModel().resetCurrentTargetContainer();
                } else {
                    handleContainerEmptyTriggerFailedOnFallThrough(fireTriggerResults);
                }

                // The group release and the save happen whether or not the trigger succeeded; a
                // failed trigger is reported separately through the system-triggered exception.
                containerEquipSrv.releaseGroup(currentContainer, rtPhase);

                try {
                    currentContainer.save();
                } catch (DatasweepException e) {
                    String containerId = currentContainer.getS88Equipment().getIdentifier();
                    // Wraps the checked save failure so the fall-through aborts with the container
                    // identifier in the message.
                    throw new MESRuntimeException("Saving of container " + containerId + " failed.", e);
                }
            }
            // Container is prepared or not bound: only reset the current target container
            else {
                getModel().resetCurrentTargetContainer();
            }
        }
    }

    private boolean wasTriggerSuccessful(List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireTriggerResults) {
        // Success means every pair carries result code OK; allMatch on an empty list returns true,
        // so a container with no status graph assignments counts as successful.
        return fireTriggerResults.stream().map(Pair::getSecond).allMatch(tr -> tr.getResultCode() == S88StatusGraphFireTriggerResultCode.OK);
    }

    /**
     * Simulates first and fires the real trigger only if every simulated result is OK; when the
     * real firing fails, its results replace the simulated ones so the caller reports the actual
     * failures.
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> evaluateContainerEmptyTrigger(
            final IMESContainerEquipment currentContainer) {
        List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireTriggerResults;

        // Simulate status transitions for the cleaning state machines of container which is left over
        fireTriggerResults = simulateContainerEmptyTrigger(currentContainer);

        // Fire transition, if simulation worked w/o errors
        if (wasTriggerSuccessful(fireTriggerResults)) {
            try {
                fireContainerEmptyTrigger(currentContainer);
            } catch (MESFireStatusGraphTriggersFailedException e) {
                fireTriggerResults = e.getAllResults();
            }
        }

        return fireTriggerResults;
    }

    void handleContainerEmptyTriggerFailedOnFallThrough(
            final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireTriggerResults) {

        // The requested flag is set at once, on the calling thread, so start and the guards see
        // the pending exception even before the deferred recording below has run.
        setExceptionRequested(CHECK_KEY_CONTAINER_STATUS_TRANSITION_FAILED_ON_FALLTHROUGH);
        // The results are copied into a list of trigger results now, because the runnable runs
        // later and needs only the second element of each pair.
        final List<IS88StatusGraphFireTriggerResult> results = fireTriggerResults.stream().map(Pair::getSecond).collect(Collectors.toList());

        class RecordSystemTriggeredExc implements Runnable {
            @Override
            public void run() {
                // Record exception status transition failed on fallthrough
                recordContainerStatusFailedOnFallThrough = new StatusTransitionFailureHelper0610.RecordStatusTransitionFailed(
                        RtPhaseExecutorOWManProdMat0610.this,
                        CHECK_KEY_CONTAINER_STATUS_TRANSITION_FAILED_ON_FALLTHROUGH, results);
                // The recorder is kept in the field so that
                // requestContainerStatusFailedExceptionOnFallThrough can record it again while it
                // is requested and not yet signed.
                recordContainerStatusFailedOnFallThrough.recordException();

            }
        }

        // Recording is deferred to the Swing event dispatch thread because it opens exception UI;
        // this method itself may run outside that thread during fall-through.
        SwingUtilities.invokeLater(new RecordSystemTriggeredExc());
    }

    /**
     * Fire the status trigger of container (empty trigger: CONT_EMPTY)
     *
     * @param currentContainer the container to transition
     * @throws MESFireStatusGraphTriggersFailedException if container transition failed
     */
    private void fireContainerEmptyTrigger(final IMESContainerEquipment currentContainer) throws MESFireStatusGraphTriggersFailedException {
        // Fires the CONT_EMPTY trigger of the container cleaning status graph on the root entity
        // of the container's S88 equipment, so the whole group transitions together.
        IS88EquipmentExecutionService execEquipSrv = ServiceFactory.getService(IS88EquipmentExecutionService.class);
        IMESChoiceElement cleaningProcessCE = S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement();
        execEquipSrv.fireGraphTriggerOnGroup(currentContainer.getS88Equipment().getRootEntity(), cleaningProcessCE, "CONT_EMPTY", getRtPhase(), null);

    }

    /**
     * Simulate the status trigger of container (empty trigger: CONT_EMPTY)
     *
     * @param currentContainer the container to transition
     * @return the simulated trigger results
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateContainerEmptyTrigger(
            final IMESContainerEquipment currentContainer) {
        // Same target, purpose and trigger as fireContainerEmptyTrigger, but without changing any
        // status; a simulation failure is turned into its per-assignment results instead of being
        // thrown.
        IS88EquipmentExecutionService execEquipSrv = ServiceFactory.getService(IS88EquipmentExecutionService.class);
        IMESChoiceElement cleaningProcessCE = S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement();
        try {
            return execEquipSrv.simulateFireGraphTriggerOnGroup(currentContainer.getS88Equipment().getRootEntity(),
                    cleaningProcessCE,
                    "CONT_EMPTY",
                    getRtPhase(),
                    null);
        } catch (MESFireStatusGraphTriggersFailedException e) {
            return e.getAllResults();
        }
    }

    private boolean isContainerPrepared(final IMESContainerEquipment currentContainer) {
        // Asks the container service whether the container was prepared for this phase's order
        // step output; fallThroughHandleContainer treats such containers differently from newly
        // identified ones.
        return ServiceFactory.getService(IMESContainerEquipmentService.class)
                .isContainerPreparedForOSO(currentContainer, getModel().getOrderStepOutput());

    }

    private boolean isNewlyIdentifiedContainer(final IMESContainerEquipment currentContainer) {
        IMESContainerEquipmentService containerEquipService = ServiceFactory.getService(IMESContainerEquipmentService.class);
        // A container counts as newly identified only when it is not prepared for the output and
        // is bound to this runtime phase.
        return !isContainerPrepared(currentContainer) && containerEquipService.isBound(currentContainer, rtPhase);
    }

    private void cleanContext() {
        // Removes six operation context entries tied to this executor: sublot status before
        // recording, identified sublot, operation mode, tare, tare type and weighing method.
        OWOperationContext0610.removeSublotOutputStatusBeforeRecording(this);
        OWOperationContext0610.removeIdentifiedSublot(this);
        OWOperationContext0610.removeOWOperationMode(this);
        OWOperationContext0610.removeTare(this);
        OWOperationContext0610.removeTareType(this);
        OWOperationContext0610.removeWeighingMethod(this);
    }

    private void restoreSublotOutputStatusIfWasIdentified() {
        // The sublot comes from the operation context, so this must run before cleanContext
        // removes it.
        Sublot sublot = OWOperationContext0610.getIdentifiedSublot(this);
        if (sublot != null) {
            // Only an identified sublot has its output status reset from the value kept at
            // recording; without one nothing changes.
            getModel().resetSublotOutputStatusFromRecording(sublot);
        }
    }

    @Override
    protected OWManProdMatModel0610 createModel() {
        return new OWManProdMatModel0610(this);
    }

    @Override
    protected OWManProdMatView0610 createView() {
        // The done-state listener is registered on each new view, so switching the view's done
        // state reaches this executor.
        OWManProdMatView0610 view = new OWManProdMatView0610(createDelegate());
        view.registerDoneStateListener(new DoneStateChangeListener0610(this));
        return view;
    }

    @Override
    protected OWManProdMatExceptionView0610 createExceptionView() {
        return new OWManProdMatExceptionView0610(createDelegate());
    }

    @Override
    protected WDOWAbstractWeighActionView0610<IOWManProdMatModel0610> createActionView() {
        // This phase has no weigh action view; the method returns null.
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void performPhaseCompletion() {

        // The order step is read before the try block because it is saved only in the done branch
        // below.
        OrderStep orderStep = getModel().getOrderStep();

        try {
            boolean isOperationModeForPrepare = getModel().isOperationModePrepare();
            boolean isOperationModeDone = getModel().isDone();

            OrderStepOutput firstOutput = getModel().getOrderStepOutput();

            // In prepare mode no yield or prorate factor is read, so the phase output and phase
            // data get null for both; otherwise the values come from the output's named UDAs,
            // which setYieldAndProrateFactor filled during the done check.
            MeasuredValue yield = !isOperationModeForPrepare ? MESNamedUDAOrderStepOutput.getYield(firstOutput) : null;
            MeasuredValue prorateFactor = !isOperationModeForPrepare ? MESNamedUDAOrderStepOutput.getProrateFactor(firstOutput) : null;

            // sets yield & prorate
            setPhaseOutput(prorateFactor, yield); // transfer phase output

            // The same two values go both to the phase output and to the phase data, so the two
            // records agree.
            getModel().writePhaseData(prorateFactor, yield); // write phase data

            // Save OrderStep
            if (!isOperationModeForPrepare && isOperationModeDone) {
                // The order step is saved only when the phase is done and not in prepare mode,
                // which is the case in which setYieldAndProrateFactor changed the output UDAs.
                orderStep.Save(null, null, PCContext.getDefaultAccessPrivilege());
            }

            // broadcast is used when phase is done
            if (isOperationModeDone) {
                // The position-completed broadcast goes out after commit whenever the phase is
                // done, including prepare mode.
                new OSOPositionCompletedBroadcastSender(firstOutput).sendAfterCommit();
            }

        } catch (DatasweepException e) {
            // A persistence failure aborts completion as an unchecked runtime exception.
            throw new MESRuntimeException(e);
        }
    }

    private void setYieldAndProrateFactor() {
        MeasuredValue prorateFactor = null;
        MeasuredValue yield = null;
        // Yield and prorate factor are calculated and stored only in done state outside prepare
        // mode; in any other state the output UDAs stay as they are.
        if (getModel().isDone() && !getModel().isOperationModePrepare()) {
            IMeasuredValue yieldIN = getModel().calculateYield();

            OrderStepOutput outputOS = getModel().getOrderStepOutput();

            // The calculated IMeasuredValue is cast to MeasuredValue because the named UDA setters
            // take the concrete type.
            MESNamedUDAOrderStepOutput.setYield(outputOS, (MeasuredValue) yieldIN);
            MESNamedUDAOrderStepOutput.setProrateFactor(outputOS,
                    (MeasuredValue) getModel().calculateProrateFactor());
        }

    }

    private void setPhaseOutput(final IMeasuredValue prorateFactor, final IMeasuredValue yield) {
        // The model's result is stored as its string form under "Result", next to the
        // ProrateFactor and Yield outputs, which are null in prepare mode.
        getRtPhaseOutput().setOutputValue("Result", getModel().getResult().toString());

        getRtPhaseOutput().setOutputValue("ProrateFactor", prorateFactor);

        getRtPhaseOutput().setOutputValue("Yield", yield);
    }

    @Override
    protected boolean performPhaseCompletionCheck() {
        // Escape for now in case of an 'ContainerStatusTransitionFailedOnFallThroughExc'
        if (requestContainerStatusFailedExceptionOnFallThrough()) {
            return false;
        }
        // The planned quantity check runs before the done check, so an invalid planned quantity is
        // reported even when the phase is not done.
        if (!performPlannedQuantityCheck()) {
            WDHelper0610.showErrorDialog("ow_ManProdMat0610", "plannedQuantityInvalid_ErrorMsg");
            return false;
        }

        boolean completed = performDoneCheck(); // ok, if true

        // identifiedItem is cleared after the done check on every path that gets this far, so a
        // later callback does not reuse a stale scan.
        initializeStatusHoldingFields();

        return completed; // (PhaseCompletionCheck returns false if an exception is fired)
    }

    boolean performPlannedQuantityCheck() {
        OrderStepOutput orderStepOutput = getModel().getOrderStepOutput();

        // Valid when the planned quantity mode is none, or when the planned quantity is positive.
        // For example, a planned quantity of 0 kg with any other mode returns false and blocks
        // completion.
        if (getModel().isPlannedQuantityModeNone()
                || !MeasuredValueUtilities.isNullOrZeroOrNegative(orderStepOutput.getPlannedQuantity())) {
            return true;
        }

        return false;
    }

    /**
     * When the phase is not done there is nothing to verify and the check passes; in done state
     * the yield-relevant data is refreshed and compared with what the user saw.
     */
    private boolean performDoneCheck() {

        if (getModel().isDone()) {

            // The grid rows are captured before refreshView so they can be compared with the rows
            // after refresh and the done-state position update.
            List<OWManProdMatRow0610> listBeforeRefresh = getView().getGridList();

            getView().refreshView();
            // change position for yield calculation
            getModel().setPositionStatusForDoneState();

            // This writes the yield and prorate factor UDAs that performPhaseCompletion later
            // reads back.
            setYieldAndProrateFactor(); // set yield and prorate

            List<OWManProdMatRow0610> listAfterRefresh = getView().getGridList();

            // If the refresh changed any row, completion is refused so the user sees and re-checks
            // the new yield and prorate values before signing.
            if (hasSignedDataChanged(listBeforeRefresh, listAfterRefresh)) {
                WDHelper0610.showErrorDialog("ow_ManProdMat0610", "yieldAndProrateChanged_ErrorMsg");
                return false;
            }

            // list contains prepared sublot?
            boolean preparedExist = !getModel().getFilteredItems(SublotOutputStatus.PREPARED).isEmpty();

            // Outside prepare mode every prepared item must have been weighed before the phase may
            // be done; in prepare mode prepared items are allowed.
            if ((!getModel().isOperationModePrepare()) && preparedExist) {
                WDHelper0610.showErrorDialog("ow_ManProdMat0610", "weightOfItemsMissing_ErrorMsg");
                return false;
            }
            // The system-triggered exception check runs last; per performPhaseCompletionCheck,
            // completion is refused when it raises an exception.
            return performDoneCheckSystemtriggeredExceptions();
        }
        return true;
    }

    private boolean hasSignedDataChanged(final List<OWManProdMatRow0610> oldlist, final List<OWManProdMatRow0610> newlist) {

        // Rows are compared by size first and then by equals at each index, so order matters. For
        // example, rows [a, b] against [b, a] count as changed.
        if (oldlist.size() != newlist.size()) {
            return true;
        }

        for (int i = 0; i < oldlist.size(); i++) {
            if (!oldlist.get(i).equals(newlist.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean performDoneCheckSystemtriggeredExceptions() {
        // A new helper is created for each check; it is given this executor and returns whether
        // completion may go on.
        return new OWManProdMatSystemtriggeredExceptions0610(this).checkAndHandleExceptions();
    }

    @Override
    protected boolean isScaleActive() {
        // The scale is never reported as active for this phase; start releases any selected scale
        // instead.
        return false;
    }

    @Override
    protected void start() {

        // Computed before the resume branch: true when the fall-through exception key is requested
        // but not yet signed.
        boolean statusTransitionExceptionOnFallThroughRequested = isExceptionRequested(
                CHECK_KEY_CONTAINER_STATUS_TRANSITION_FAILED_ON_FALLTHROUGH) && !isExceptionSigned(
                        CHECK_KEY_CONTAINER_STATUS_TRANSITION_FAILED_ON_FALLTHROUGH);

        if (isResuming()) {
            // Remove exception, if the risk was undertaken, but callback has failed
            boolean annulExceptionRequestedButNotSigned = (isExceptionRequested(CHECK_KEY_ANNUL_CONTAINER_STATUS_TRANSITION)
                    && !isExceptionSigned(CHECK_KEY_ANNUL_CONTAINER_STATUS_TRANSITION));

            /*
             * Avoid endless loop, by checking wether the recordAnnulStatusTransitionException object was reset (reset means "risk undertaken")
             */
            if (annulExceptionRequestedButNotSigned && recordAnnulStatusTransitionException == null) {
                // The request is removed only when the recorder is null, meaning no annul check is
                // pending in memory, so a resumed phase does not keep re-raising the same
                // exception.
                removeIsExceptionRequested(CHECK_KEY_ANNUL_CONTAINER_STATUS_TRANSITION);
            }

            // If 'ContainerStatusTransitionFailedOnFallThroughExc' was requested and was not signed before, we have to reset the current container in any case when
            // we resume the phase
            // Note there are almost no cases to ignore this exception ("risk undertaken"), due in any case the fallthrouh can not be done smoothly
            // Only in the case considering the risk was undertaken for real, we must skip a loop of containerstatus transitions by checking the recordExcption
            // object
            if (statusTransitionExceptionOnFallThroughRequested && recordContainerStatusFailedOnFallThrough == null) {
                // Runs only on resume with the fall-through exception requested and no in-memory
                // recorder, which points to a session that ended before the exception was
                // recorded.
                handleContainerStatusFailureOnFallThroughOnResume();
            }

        }

        // initialize data

        IMESScaleEquipment selectedScale = getModel().getSelectedScalesEquipment();
        // A scale left selected from an earlier run has its GxP context reset if it matches and is
        // freed from the scales resource, since this phase does not keep a scale.
        if (selectedScale != null) {
            WDScalesHelper0610.resetGxPContextAndReleaseScaleIfMatchingGxPContext(getModel().getOrderStepOutput(),
                    selectedScale,
                    rtPhase);
            ScalesResource.getInstance().freeCurrentScale();
        }

        // Identified sublot, identified container and current target container are all cleared, so
        // every start begins without an identification.
        getModel().removeIdentifiedSublot();
        getModel().removeIdentifiedContainer();
        getModel().resetCurrentTargetContainer();

        getModel().setPreparedSublotIdentified(false);
        // The operation mode is set from the parameter before the prorate factor step, and target
        // weight and tolerances are computed before it, from the output as it is at start.
        initializeOWOperationMode();
        initTargetWeightAndTolerances();
        applyIncomingProrateFactorAutomatically();
    }

    private void initTargetWeightAndTolerances() {
        OrderStepOutput osi = getModel().getOrderStepOutput();

        // The service computes the values only when enforcement is configured and not yet
        // computed; a data or unit-of-measure error aborts start as a runtime exception.
        if (isTargetWeightAndTolerancesCalculationNecessary(osi)) {
            try {
                ServiceFactory.getService(IOutputWeighingService.class).calcTargetWeightAndTolerances(osi);
            } catch (InvalidDataException | MESIncompatibleUoMException e) {
                throw new MESRuntimeException(e);
            }
        }
    }

    private boolean isTargetWeightAndTolerancesCalculationNecessary(final OrderStepOutput oso) {
        boolean targetWeightEnforcement = ServiceFactory.getService(IOutputWeighingService.class).isTargetWeightEnforcementConfigured(oso);
        // A filled nominal target weight UDA marks the calculation as done, so later starts and
        // resumes skip it.
        boolean targetWeightUdasFilled = MESNamedUDAOrderStepOutput.getNominalTargetWeight(oso) != null;

        return targetWeightEnforcement && !targetWeightUdasFilled;
    }

    /**
     * Runs only on resume: it simulates the trigger but never fires it, resets the current
     * container in any case, and re-requests the exception only if the simulation still fails.
     */
    private void handleContainerStatusFailureOnFallThroughOnResume() {
        // Check if the container was an identified one and fall through was not executed properly (i.e trigger
        // failed)
        if (getModel().hasTargetContainer()) {
            // Simulate transition
            List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireTriggerResults = simulateContainerEmptyTrigger(
                    getModel().getCurrentTargetContainer());
            // reset the current container (unsymbolic solution)
            getModel().resetCurrentTargetContainer();
            if (!wasTriggerSuccessful(fireTriggerResults)) {
                handleContainerEmptyTriggerFailedOnFallThrough(fireTriggerResults);
            }
        }
    }

    private void initializeOWOperationMode() {
        getModel().setOWOperationMode(getOWOperationModeFromParameter());
    }

    /**
     * Reads the OW operation mode for either 'Continuous' or for 'Prepare only'
     *
     * @return determines the OW operation mode in the version 0610 OWOperationMode0610
     */
    public OWOperationMode0610 getOWOperationModeFromParameter() {
        // Only the "Prepare only" choice maps to PREPARE; every other value, including null, gives
        // CONTINUOUS.
        OWOperationModeChoicelistEnum0100 owOperationModeLong = getOWOperationModeChoicelistEnumFromParameter();
        OWOperationMode0610 owOperationMode = OWOperationMode0610.CONTINUOUS; // always "Continuous" as default
        if (OWOperationModeChoicelistEnum0100.PREPARE_ONLY.equals(owOperationModeLong)) {
            owOperationMode = OWOperationMode0610.PREPARE; // case "Prepare only" mode
        }
        return owOperationMode;
    }

    private OWOperationModeChoicelistEnum0100 getOWOperationModeChoicelistEnumFromParameter() {
        // Reads the process parameter named "Operation mode"; the result feeds the model's
        // prepare-mode checks used throughout this class.
        MESParamWDOpMode0100 opModeParam = getProcessParameterData(MESParamWDOpMode0100.class, "Operation mode");
        return opModeParam.getOperationMode();
    }

    private void applyIncomingProrateFactorAutomatically() {

        MeasuredValue incomingProrateFactorParameter = getModel().getIncomingProrateFactorFromParameter();

        // A fixed prorate factor parameter without a value means the factor must not be applied
        // automatically.
        boolean fixedUnassignedProrateFactor = incomingProrateFactorParameter == null
                && getModel().isParameterFixed("Prorate factor");

        // Skipped on resume, on any runtime phase instance other than the first, for the fixed
        // unassigned case, and when the planned quantity already shows an applied factor; this
        // keeps the factor from being applied more than once.
        if (isResuming() || !isFirstInstanceOfRtPhaseAtAll() || fixedUnassignedProrateFactor || wasProrateFactorAlreadyApplied()) {
            return;
        }

        try {
            // A successful application changes the planned quantity, so the view recalculates the
            // number of sublots and the limits.
            applyIncomingProrateFactor(incomingProrateFactorParameter);
            // refresh number of sublots and limits
            view.updateNumberSublotsAndLimits();
        } catch (ProrateFactorInvalidValueException e) {
            LOGGER.error("Prorate factor value invalid", e);
            try {
                // When the value is invalid, a zero prorate factor is applied instead and the user
                // is told which value was rejected; if even that fails, only the failure is shown.
                applyZeroIncomingProrateFactor();
                // refresh number of sublots and limits
                view.updateNumberSublotsAndLimits();
                WDHelper0610.showErrorDialog(
                        I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                "OverrideProrateFactorInvalidValue",
                                new Object[]{ incomingProrateFactorParameter }));
            } catch (ProrateFactorNotApplicableException | ProrateFactorNoEligibleOSIOSOException ex) {
                LOGGER.error("Prorate factor could not be applied", ex);
                WDHelper0610.showErrorDialog(ex.getLocalizedMessage());
            }
        } catch (ProrateFactorNoEligibleOSIOSOException e) { // No input, error
            LOGGER.error("No eligible OSI's / OSO's to apply the prorate factor", e);
            WDHelper0610.showErrorDialog(e.getLocalizedMessage());
        } catch (ProrateFactorNotApplicableException e) {
            LOGGER.error("Prorate factor could not be applied", e);
            WDHelper0610.showErrorDialog(e.getLocalizedMessage());
        }
    }

    /**
     * Checks whether a prorate factor has been applied before.
     *
     * @return if a prorate factor has been applied before
     */
    private boolean wasProrateFactorAlreadyApplied() {

        // A planned quantity differing from the original one means the prorate factor was already applied;
        // it must not be applied twice.
        MeasuredValue originOutputQty = getModel().getOriginalPlannedQuantity();
        // For example, with planned quantity mode as defined, an original 100 kg and a current 120
        // kg mean a factor was applied; the original quantity must not be null, since equals is
        // called on it.
        MeasuredValue currentOutputQty = getModel().getPlannedQuantity();
        return getModel().isPlannedQuantityModeAsDefined() && !originOutputQty.equals(currentOutputQty);
    }

    @Override
    protected void exceptionTransactionCallback(final String checkKey, final IMESExceptionRecord exceptionRecord, final IESignatureExecutor sigExecutor) {
        // Only the identification, annul and replace keys map to a context; for other keys this
        // step is skipped.
        OWManProdMatIdentificationContext0610 identificationContext = getIdentificationContext(checkKey);

        // Identify the items only if an identification context has been defined and there are items to identify

        if (identificationContext != null) {
            List<IIdentifiedItem0610> identifiedItemList = new ArrayList<>();

            // An item found by scan or manual input in performIdentification takes precedence;
            // only when there is none does the annul context fall back to all prepared items.
            if (identifiedItem != null) {// identified by a scan
                identifiedItemList.addAll(Collections.singletonList(identifiedItem));
            }

            // Fetch all prepared items when annulling all prepared sublots and containers
            else if (identificationContext == OWManProdMatIdentificationContext0610.AnnulPreparedSublotAndContainer) {
                identifiedItemList.addAll(getModel().getPreparedItems());
            }

            // With no item to act on, no identification runs and the annul exception request stays
            // untouched.
            if (!identifiedItemList.isEmpty()) {
                doIdentificationInExceptionTransactionCallback(identifiedItemList, identificationContext);
            }
        }

        // Apply prorate factor in case of 'Correction of Prorate Factor'-Exception
        if ("CHECKKEY_OVERRIDE_PRORATE_FACTOR".equals(checkKey)) {
            // apply prorate factor
            try {
                // Applies the factor that handleOverrideProrateFactor validated and stored; a
                // failure is rethrown unchecked so the surrounding exception transaction fails.
                applyIncomingProrateFactor(getModel().getIncomingProrateFactor());
                // update prorate factor and refresh view
                view.updateNumberSublotsAndLimits();
            } catch (ProrateFactorNotApplicableException | ProrateFactorInvalidValueException | ProrateFactorNoEligibleOSIOSOException e) {
                LOGGER.error("Prorate factor could not be applied", e);
                throw new MESRuntimeException(e);
            }
        }
    }

    /**
     * The order is required: the annul exception is marked recorded before the action runs, and
     * the request flag and recorder are cleared only afterwards.
     */
    private void doIdentificationInExceptionTransactionCallback(final List<IIdentifiedItem0610> identifiedItems,
                                                                final OWManProdMatIdentificationContext0610 identificationContext) {
        // 1. Set exception to recorded state if requested
        if (isExceptionRequested(CHECK_KEY_ANNUL_CONTAINER_STATUS_TRANSITION)) {
            setExceptionRecorded(CHECK_KEY_ANNUL_CONTAINER_STATUS_TRANSITION);
        }
        // 2. Call identification process
        doIdentification(identifiedItems, identificationContext);
        // 3. reset the fired exception
        resetExceptionRequestForStatusTransitionFailed();
    }

    /**
     * Clearing both the requested flag and the recorder means neither exceptionCanceled nor the
     * resume check in start will find a pending annul exception.
     */
    private void resetExceptionRequestForStatusTransitionFailed() {
        // 1. Reset exception requested status (required == false)
        removeIsExceptionRequested(CHECK_KEY_ANNUL_CONTAINER_STATUS_TRANSITION);
        // 2. Reset status holder object
        recordAnnulStatusTransitionException = null;
    }

    private OWManProdMatIdentificationContext0610 getIdentificationContext(final String checkKey) {

        // Determine identification context for the exception key
        if (KEY_IDENTIFICATION.equals(checkKey) || "MANUAL_IDENTIFICATION".equals(checkKey)) {
            return OWManProdMatIdentificationContext0610.IdentifyPreparedSublot;
        } else if ("ANNUL_PREPARED_SUBLOT".equals(checkKey)) {
            return OWManProdMatIdentificationContext0610.AnnulPreparedSublotAndContainer;
        } else if ("REPLACE_WEIGHED_SUBLOT".equals(checkKey)) {
            return OWManProdMatIdentificationContext0610.ReplaceWeighedSublot;
        } else {
            return null;
        }
    }

    @Override
    protected String getInstructionTextColumn1FromParameter() {
        // The instruction text is column 1 of the process parameter named "Instruction".
        MESParamInstruction0300 instrParam = getProcessParameterData(MESParamInstruction0300.class, "Instruction");
        return instrParam.getColumn1();
    }

    @Override
    protected String getExceptionTextFromParameter(final String exceptionParameterName) {
        // Uses the exception description of the named exceptionDef process parameter.
        MESParamExceptionDef0300 exceptionParam = getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
        return exceptionParam.getExceptionDescr();
    }

    /**
     * Read the exception risk from the parameter exceptionDef.
     *
     * @param exceptionParameterName the exceptionDef process parameter name
     * @return the exception's risk class
     */
    @Override
    protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName) {
        long choiceValue;
        MESParamExceptionDef0300 exceptionParam = getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
        // The risk assessment number is used as the choice value for the RiskClass choice list,
        // and that element is turned into the record's risk class; this requires a non-null risk
        // assessment.
        choiceValue = exceptionParam.getRiskAssessment().longValue();

        return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement(RISK_CLASS_CHOICE, choiceValue));
    }

    /**
     * Disable the default completion signature UI extension.
     * {@inheritDoc}
     */
    @Override
    public boolean isPhaseUIExtensionEnabled(final IPhaseUIExtension phaseUIExtension) {
        // Every UI extension is enabled except the completion signature extension, so this phase
        // shows no default completion signature.
        return !(phaseUIExtension instanceof IPhaseCompletionSignatureUIExtension);
    }

    /** Identification from cockpit or exception view. */
    private final IdentifiedItemBarcodeProcessor0610 barcodeProcessor = new IdentifiedItemBarcodeProcessor0610();

    /**
     * The item found by the latest identification; it is set in performIdentification, read in
     * performChecks and exceptionTransactionCallback, and cleared by
     * initializeStatusHoldingFields.
     */
    private IIdentifiedItem0610 identifiedItem;

    public IdentifiedItemBarcodeProcessor0610 getBarcodeProcessor() {
        return barcodeProcessor;
    }

    /**
     * Handles a scanned barcode.
     * {@inheritDoc}
     */
    @Override
    protected void handleBarcode(final String barcode) {
        // In the cockpit execution view, a scale barcode confirms the phase at once; any other
        // barcode confirms only when identifying it as a prepared sublot succeeds.
        if (isExecutionViewOfCockpitDisplayed()) {
            if (isConfirmationRequestedByScan(barcode)
                    || performIdentification(barcode, OWManProdMatIdentificationContext0610.IdentifyPreparedSublot)) {
                getView().firePhaseConfirmed();
            }
        } else if (isExceptionViewActive()) {
            // In the exception view the barcode uses that view's current identification context;
            // with no context the scan is ignored.
            OWManProdMatIdentificationContext0610 context = userTriggeredExceptionView.getIdentificationContext();

            if (context != null) {
                performIdentification(barcode, context);
            }

        }
    }

    private boolean isConfirmationRequestedByScan(final String barcode) {
        // A scale barcode confirms the phase
        return ScannerSupport0610.isBarcodeScale(barcode);
    }

    private boolean isExceptionViewActive() {
        // True only when a user-triggered exception view has been created and is displayed.
        return (userTriggeredExceptionView != null) && isExceptionViewDisplayed();
    }

    /**
     * Returns true only when the checks evaluate to SUCCESS. The blocked guard applies to every
     * context, while the done, prepare-only and already-identified guards apply only to
     * identifying a prepared sublot; each of these shows its own error dialog.
     */
    private boolean performIdentification(final Object arg, final OWManProdMatIdentificationContext0610 context) {
        if (getModel().isBlocked()) {
            return false;
        }

        if (checkDoneModeSelected(context)) {
            return false;
        }

        if (checkPrepareOnlyMode(context)) {
            return false;
        }

        if (isAnItemIdentifiedAlready(context)) {
            return false;
        }

        // The previous item is cleared before the lookup, so a failed lookup leaves identifiedItem
        // null instead of holding a stale item.
        initializeStatusHoldingFields();

        // The argument may be a barcode string or an event value such as the annul model, and the
        // mode chosen from it decides how the item is fetched and how the check result is handled.
        OWIdentificationMode0610 mode = OWIdentificationMode0610.valueOf(arg);
        identifiedItem = mode.fetchIdentifiedItem(this, arg);
        if (identifiedItem == null) {
            return false;
        }

        // The container trigger check for this single item replaces any earlier annul recorder
        // before the checks run.
        recordAnnulStatusTransitionException = context.checkContainerTrigger(Collections.singletonList(identifiedItem), this);

        // identification process, if exception view is not displayed
        return mode.handleCheckResult(this,
                performChecks(context),
                identifiedItem) == AbstractPhaseIdentificationCheckSuiteIdentifiedItem0610.CheckSuiteEvaluationResult.SUCCESS;

    }

    private boolean requestContainerStatusFailedExceptionOnFallThrough() {
        // Escape for now in case of an 'ContainerStatusTransitionFailedOnFallThroughExc'
        if ((recordContainerStatusFailedOnFallThrough != null) && recordContainerStatusFailedOnFallThrough.isExceptionRequestedAndNotSigned()) {
            recordContainerStatusFailedOnFallThrough.recordException();
            return true;
        }

        return false;
    }

    private boolean checkDoneModeSelected(final OWManProdMatIdentificationContext0610 context) {
        // Identifying a prepared sublot is refused in done state, but annulling and replacing are
        // still allowed.
        if (context == OWManProdMatIdentificationContext0610.IdentifyPreparedSublot && getModel().isDone()) {
            WDHelper0610.showErrorDialog("ow_ManProdMat0610", "noIdentificationInDoneMode_ErrorMsg");
            return true;
        }
        return false;
    }

    private boolean checkPrepareOnlyMode(final OWManProdMatIdentificationContext0610 context) {
        // In prepare-only mode sublots are only prepared, so identifying one is refused with an
        // error dialog.
        if (context == OWManProdMatIdentificationContext0610.IdentifyPreparedSublot && getModel().isOperationModePrepare()) {
            WDHelper0610.showErrorDialog("ow_ManProdMat0610", "noIdentificationInPrepareOnly_ErrorMsg");
            return true;
        }
        return false;
    }

    private boolean isAnItemIdentifiedAlready(final OWManProdMatIdentificationContext0610 context) {
        // Only one identified sublot or container may be open at a time for identification; annul
        // and replace skip this guard.
        if (context == OWManProdMatIdentificationContext0610.IdentifyPreparedSublot && hasIdentifiedItem()) {
            WDHelper0610.showErrorDialog("ow_ManProdMat0610", "itemAlreadyIdentified_ErrorMsg");
            return true;
        }
        return false;
    }

    private boolean hasIdentifiedItem() {
        // Either an identified sublot or an identified container in the model counts as an
        // identified item.
        return (getModel().getIdentifiedSublot() != null)
                || (getModel().getIdentifiedContainer() != null);
    }

    private void initializeStatusHoldingFields() {
        identifiedItem = null;
    }

    @SuppressWarnings("unchecked")
    private OWPhaseIdentificationCheckSuite0610 performChecks(final OWManProdMatIdentificationContext0610 context) {
        // A refreshed output is used so the checks see the current persisted state, not values
        // cached in the model.
        OrderStepOutput output = getModel().getRefreshedOrderStepOutput();

        ExecuteCheckParameter checkParameter;
        // The check parameter carries either the sublot or the container of the identified item,
        // together with the output.
        if (identifiedItem.isSublot()) {
            checkParameter = new ExecuteCheckParameter(identifiedItem.getSublot(), output);
        } else {
            checkParameter = new ExecuteCheckParameter(identifiedItem.getContainer(), output);
        }

        // The suite is built from the phase parameters and the context, runs its checks, and is
        // returned so performIdentification can evaluate the result.
        OWPhaseIdentificationCheckSuite0610 checkSuite = new OWPhaseIdentificationCheckSuite0610(getParameters(), context);

        // Strategy pattern with param
        checkSuite.createCheckSuite().executeCheck(checkParameter);

        return checkSuite;
    }

    /**
     * The context performs the actual identification, annul or replace on the model; after that
     * the signature panel is reconfigured, because the action may change what needs to be signed.
     */
    public void doIdentification(final List<IIdentifiedItem0610> identifiedItems, final OWManProdMatIdentificationContext0610 identificationContext) {
        // Generalization by context
        identificationContext.performAction(identifiedItems, getModel(), this);

        class RefreshSignaturePanel implements Runnable {

            @Override
            public void run() {
                getView().configureSignaturePanel();
            }
        }

        RefreshSignaturePanel refreshSignaturePanel = new RefreshSignaturePanel();

        // The panel is Swing UI, so when this runs outside the event dispatch thread, for example
        // in the transaction callback, the refresh is queued; on the event thread it runs at once.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(refreshSignaturePanel);
        } else {
            refreshSignaturePanel.run();
        }
    }

    /**
     * Applies the incoming prorate factor via {@link IWeighingService#applyProrateFactorToOrderStepOutputs}
     *
     * @param measuredValue the prorate factor to apply
     * @throws ProrateFactorNotApplicableException
     * @throws ProrateFactorInvalidValueException
     * @throws ProrateFactorNoEligibleOSIOSOException
     */
    @SuppressWarnings("unchecked")
    private void applyIncomingProrateFactor(final IMeasuredValue measuredValue)
            throws ProrateFactorNotApplicableException, ProrateFactorInvalidValueException, ProrateFactorNoEligibleOSIOSOException {
        // The factor is applied to this phase's single order step output only; the service's
        // checked exceptions are passed on to the caller.
        OrderStepOutput outputOS = getModel().getOrderStepOutput();

        IWeighingService weighingService = ServiceFactory.getService(IWeighingService.class);
        weighingService.applyProrateFactorToOrderStepOutputs(measuredValue, Collections.singletonList(outputOS));
    }

    /**
     * Apply zero prorate factor via {@link IWeighingService#applyZeroProrateFactorToOrderStepOutputs}
     *
     * @throws ProrateFactorNotApplicableException
     * @throws ProrateFactorNoEligibleOSIOSOException
     */
    private void applyZeroIncomingProrateFactor() throws ProrateFactorNotApplicableException, ProrateFactorNoEligibleOSIOSOException {
        // Used only as a fallback when the incoming factor value is invalid; it applies the zero
        // factor to the same single output.
        OrderStepOutput outputOS = getModel().getOrderStepOutput();

        ServiceFactory.getService(IWeighingService.class).applyZeroProrateFactorToOrderStepOutputs(Collections.singletonList(outputOS));
    }

}
