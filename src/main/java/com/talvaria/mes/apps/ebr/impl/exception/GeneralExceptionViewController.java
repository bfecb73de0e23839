package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel;
import com.talvaria.mes.apps.commons.ifc.messaging.ExceptionRecordItemSavedHandler;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionViewInputWithCommentActivity;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionView;
import com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionViewUIEventListener;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.pec.ifc.view.ScrollSupport;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeEntityUtility;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of {@link IGeneralExceptionViewController}.
 */
public class GeneralExceptionViewController implements IGeneralExceptionViewUIEventListener, IGeneralExceptionViewController {

    private static final Log LOGGER = LogFactory.getLog(GeneralExceptionViewController.class);

    /**
     * This is the configuration key that holds the risk class used for canceled exceptions.
     */
    private static final String RISK_CLASS_CONFIG_KEY = "LibraryHolder/apps-ebr-impl.jar/CanceledExceptionRisk";

    /**
     * Possible states of the phase triggered exception lifecylce.
     */
    private enum PhaseTriggeredExcStates {
        /** the exception view has been opened for a phase triggered exception, but no exception has yet been created */
        PHASE_TRIGGERED,

        /** a "canceled exception" was created on behalf of a user to indicate that his phase triggered exception was cancelled. */
        CANCELLED_EXCEPTION,

        /** the exception view contains the phase triggered exception with signature and reason performed. */
        EXCEPTION_SIGNED
    }

    /** The MVC view of the general exception view. */
    private final GeneralExceptionView generalExceptionView = new GeneralExceptionView();

    /** Service to load and store exception records. Gets initialized lazily. */
    private IS88ExceptionRecordingService exceptionRecordingService;

    /** the model for the exception table displayed inside {@link #generalExceptionView}. */
    private BasicExceptionTableModel tableModel;

    /** Support for listening to Exception Record modifications, which might require to refresh the exception view. */
    private volatile ExceptionRecordItemSavedHandler exceptionRecordItemSavedHandler = null;

    /** The record creation handler active while the view is open. */
    private volatile IExceptionRecordCreationHandler exceptionRecordCreationHandler;

    /** the message to be displayed when trying to cancel the exception creation process. */
    private volatile String returnToMessage;

    /** Tracks the exceptional state of the exception view, if it has been triggered by a phase. */
    private PhaseTriggeredExcStates phaseTriggeredExceptionState = null;

    /**
     * Indicates that the exception view is currently open for a phase triggered exception.
     * If another phase triggered exception wants to be opened while the lock is active, it should be ignored.
     */
    private boolean lockedForPhaseTriggeredException = false;

    /** the message that was passed when locking for triggered phase exception, to enable comparisons. */
    private String lockedPhaseTriggeredExceptionMessage;

    // -- exception record change tracking

    /**
     * Starts to listen for Exception Record changes triggered by the user himself and by other clients.
     */
    private synchronized void startReceiving() {
        // The saved-event handler is created once and reused across later open and close cycles;
        // stopping does not discard it.
        if (exceptionRecordItemSavedHandler == null) {
            exceptionRecordItemSavedHandler = new ExceptionRecordItemSavedHandler(this);
        }
        exceptionRecordItemSavedHandler.startReceiving();
    }

    /**
     * Stops listening for Exception Record changes.
     */
    private synchronized void stopReceiving() {
        if (exceptionRecordItemSavedHandler != null) {
            exceptionRecordItemSavedHandler.stopReceiving();
        }
    }


    // -- open / close

    private IS88ExceptionRecordingService getExceptionRecordingService() {
        // The service is looked up on first use and cached in this field.
        if (exceptionRecordingService == null) {
            exceptionRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
        }
        return exceptionRecordingService;
    }

    @Override
    public synchronized void displayGeneralExceptionView(final IExceptionRecordCreationHandler handler, final CControl specificContentControl) {
        // Only one display per controller is allowed, so close must come before displaying again.
        if (isGeneralExceptionViewDisplayed()) {
            throw new IllegalStateException("General Exception View is already displayed. Can't display it.");
        }
        // The handler must be set before initModel, because the table model is built by the
        // handler.
        exceptionRecordCreationHandler = handler;
        // init the model
        initModel();
        // display the view
        generalExceptionView.addUIEventListener(this);
        generalExceptionView.displayGeneralExceptionView(specificContentControl, handler);
        // Propagate the orientation from the panel to all its children
        if (specificContentControl != null) {
            // Orientation is adapted after the view has placed the specific content, so that all
            // of its children get the panel's orientation.
            AWTComponentOrientationAdapter.adaptContainer(specificContentControl.getJComponent());
        }
        // register for list changes
        startReceiving();
    }

    /**
     * Creates and initializes the {@link #tableModel}, adds it to the {@link #generalExceptionView}.
     */
    private void initModel() {
        tableModel = exceptionRecordCreationHandler.createAndInitTableModel();
        generalExceptionView.setExceptionViewTableModel(tableModel);
    }

    private String getCloseViewDialogMessage() {
        // A pending phase-triggered or canceled exception uses its own cancel prompt instead of
        // the "return to" message.
        if (phaseTriggeredExceptionState != null) {
            return ExceptionRecordCreationHelper.getCancelPhaseSpecificExceptionDialogMsg();
        } else {
            return ExceptionRecordCreationHelper.getCloseExceptionDialogReturnToI18nMsg(returnToMessage);
        }
    }

    @Override
    public synchronized boolean closeGeneralExceptionView(final boolean force) {
        if (!isGeneralExceptionViewDisplayed()) {
            throw new IllegalStateException("General exception view is not displayed. Can't close it.");
        }

        // A canceled exception cannot be cancelled from the view.
        if (!force && PhaseTriggeredExcStates.CANCELLED_EXCEPTION.equals(phaseTriggeredExceptionState)) {
            // Closing without force is refused while a canceled exception is pending; the info
            // dialog tells the user why.
            ExceptionRecordCreationHelper.showInfoDialogNoCancelCanceledException(returnToMessage);
            return false;
        }

        // ask the handler for the necessity to prompt.
        if (!force && exceptionRecordCreationHandler.shallIgnoreCloseExceptionViewRequest(getCloseViewDialogMessage())) {
            // The handler may veto the close, for example after prompting the user. In that case
            // the view and all state stay unchanged.
            return false;
        }

        // otherwise we are allowed to close, but need to handle the phase triggered case.
        if (!force && PhaseTriggeredExcStates.PHASE_TRIGGERED.equals(phaseTriggeredExceptionState)) {
            convertPhaseTriggeredExceptionToCanceledException();
            return false;
        } else {
            // Every path that really closes clears the phase state and releases the lock first, so
            // that a later phase can acquire the view again. This also covers a forced close while
            // a phase exception is still pending.
            phaseTriggeredExceptionState = null;
            unlockPhaseTriggeredException();
        }

        // and finally: close it!
        generalExceptionView.clearData();
        // The listener is removed and receiving stops before the handler is cleared. Clearing the
        // handler last makes isExceptionViewActive false and makes later save events be ignored.
        generalExceptionView.removeUIEventListener(this);
        generalExceptionView.closeGeneralExceptionView();
        stopReceiving();
        tableModel.clear();
        exceptionRecordCreationHandler = null;

        return true;
    }

    /**
     * Creates a special "canceled exception" to indicate the termination of the phase triggered
     * exception process.<br/>
     * A canceled exception consists of:
     * <ul>
     * <li>a canned text describing the circumstances.</li>
     * <li>a comment, with a single signature.</li>
     * </ul>
     */
    private void convertPhaseTriggeredExceptionToCanceledException() {
        // tracking
        setPhaseTriggeredExceptionState(PhaseTriggeredExcStates.CANCELLED_EXCEPTION);
        // the signature override is used to identify a canceled exception.
        IESignatureExecutor signatureExecutor = getSignatureExecutor("PEC_Signature_CanceledException");
        // The risk class of a canceled exception is configurable and defaults to low.
        Long canceledExceptionRiskClass = MESConfiguration.getMESConfiguration().getLong(RISK_CLASS_CONFIG_KEY,
                    IMESExceptionRecord.RiskClass.low.longValue(),
                    "The exception-specific risk level of "
                                    + "the cancel recording specific system-triggered exception.");
        String message = I18nMessageUtility.getLocalizedMessage("wad_ExceptionMessage",
                    "canceledException_msg");
        // The view is converted first, and only then is the handler told, so it works on the
        // already-converted input.
        generalExceptionView.convertToCanceledException(signatureExecutor, canceledExceptionRiskClass, message);
        exceptionRecordCreationHandler.convertExceptionToCanceledException();
    }

    /**
     * @see com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionViewController#setReturnToMessage(java.lang.String)
     */
    @Override
    public void setReturnToMessage(final String inReturnToMessage) {
        returnToMessage = inReturnToMessage;
    }

    // public access for subclasses

    /**
     * Indicates whether the general exception view has already been opened by this controller instance.
     *
     * @return <code>true</code> if the general exception view is currently displayed
     */
    public boolean isGeneralExceptionViewDisplayed() {
        // The displayed state comes from the view. It can differ from isExceptionViewActive, which
        // only checks whether a handler is set.
        return generalExceptionView.isViewDisplayed();
    }

    /**
     * Locks the handler for any other exception requests during a triggered phase exception,
     * until the current exception is closed, or a canceled exception is created.
     *
     * @param exceptionMessage the exception message that wants to be displayed with the triggered phase exception
     */
    private synchronized void lockForPhaseTriggeredException(final String exceptionMessage) {
        // The message is kept so that later acquire, release and require calls can tell the owning
        // phase apart from other requests.
        lockedForPhaseTriggeredException = true;
        lockedPhaseTriggeredExceptionMessage = exceptionMessage;
    }

    /**
     * Unlocks the handler after a triggered phase exception has either been cancelled,
     * or closed.
     */
    private synchronized void unlockPhaseTriggeredException() {
        lockedForPhaseTriggeredException = false;
        lockedPhaseTriggeredExceptionMessage = null;
    }

    /**
     * Checks and acquires the exception record creation handler for a rt-phase.
     * Checks whether the exception record creation handler/exception-view is active and willing to record
     * a triggered phase exception.
     * If is so, this handler deactivates all other attempts to use the exception record creation handler.
     *
     * @param theRtPhase       the rt-phase that wants to record an exception
     * @param exceptionMessage the exception message that wants to be displayed with the triggered phase exception
     * @return true if the rt-phase got the exception handler
     */
    @Override
    public synchronized boolean checkAndAcquireExceptionViewForRtPhase(final IMESRtPhase theRtPhase, final String exceptionMessage) {
        boolean result = false;
        // check for a triggered exception for this phase
        if (lockedForPhaseTriggeredException && isLockedForPhaseTriggeredException(exceptionMessage) && phaseTriggeredExceptionState == null) {
            // this is a phase with a triggered exception
            result = true;
        } else if (!isExceptionViewActive() && !lockedForPhaseTriggeredException) {
            // here something interesting happens: the exception view is not active, no lock for it is applied and a phase tries to make use of it.
            lockForPhaseTriggeredException(exceptionMessage);
            result = true;
        } else if (isExceptionViewActive()
                        && exceptionRecordCreationHandler.acceptsForcedExceptionsForRtPhase(theRtPhase) && noPhaseTriggeredExceptionActive()) {
            // this is a case for the shared EXCH which is already open and a loc phase opens the exception view to add an exception to the shared exch
            lockForPhaseTriggeredException(exceptionMessage);
            result = true;
        }
        return result;
    }

    /**
     * Is the Exception View open?
     *
     * @return true if the Exception View is open
     */
    private boolean isExceptionViewActive() {
        // Active means a handler is set, which is true between display and close.
        return exceptionRecordCreationHandler != null;
    }

    /**
     * Is the Exception View currently in the no state for a phase triggered exception?
     * @return true if the Exception View currently does not contain a phase triggered exception or a cancelled exception created as a response for the phase triggered exception
     */
    private boolean noPhaseTriggeredExceptionActive() {
        return phaseTriggeredExceptionState == null;
    }

    /**
     * Is the the passed exception message possibly assuming a phase triggered exception?
     * @param exceptionMessage the message that wants to be displayed for the triggered phase exception
     * @return true if the the passed message is possibly assuming a phase triggered exception, this check ignores some other states
     */
    private boolean isLockedForPhaseTriggeredException(final String exceptionMessage) {
        // The check is null-safe; two null messages count as equal.
        return Objects.equals(exceptionMessage, lockedPhaseTriggeredExceptionMessage);
    }

    /**
     * Releases the exception record creation handler acquired for a rt-phase.
     *
     * @param rtPhase the rt-phase that wants to release the exception handler
     * @param exceptionMessage the message that was displayed for the triggered phase exception
     */
    @Override
    public synchronized void releaseViewForRtPhase(final IMESRtPhase rtPhase, final String exceptionMessage) {
        // un-initialize the lock for system triggered exceptions.
        if (lockedForPhaseTriggeredException
                        && isLockedForPhaseTriggeredException(exceptionMessage)
                        && phaseTriggeredExceptionState == null) {
            // If a view is open whose handler does not accept this phase, the lock is left in
            // place and the call does nothing.
            if (isExceptionViewActive()) {
                // is the active view really the view created by this phase
                if (!exceptionRecordCreationHandler.acceptsForcedExceptionsForRtPhase(rtPhase)) {
                    return;
                }
            }
            unlockPhaseTriggeredException();
        }
    }

    /**
     * @see com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionViewController#requireExceptionRecord
     */
    @Override
    public synchronized void requireExceptionRecord(IRuntimeEntity currentRtEntity, final String signatureName, final String exceptionText,
                    final IMESExceptionRecord.RiskClass riskClass, final IMESExceptionRecord.ExceptionCategory category, final IMESExceptionRecord.ExceptionCause cause) {
        // check if record can be set

        if (!isGeneralExceptionViewDisplayed()) {
            throw new IllegalStateException("Can't call requireExceptionRecord if exception view is not displayed.");
        }
        // check for a triggered exception and disallow other requests while the system triggered exception is not signed
        if (lockedForPhaseTriggeredException && !isLockedForPhaseTriggeredException(exceptionText)) {
            LOGGER.warn("Can't require another exception record if another exception record is not yet signed in exception view.");
            return;
        }

        // Only runtime phases set the PHASE_TRIGGERED state. Requests from other runtime entities
        // leave the state as it is, so closing the view does not turn them into canceled
        // exceptions.
        if (currentRtEntity instanceof IMESRtPhase) {
            // set the marker in the implementing handler, which states that the current exception is triggered by a phase.
            // this allows the implementing handler to process the exception differently from a user triggered exception.
            exceptionRecordCreationHandler.setExceptionTriggeredByPhase(true);
            setPhaseTriggeredExceptionState(PhaseTriggeredExcStates.PHASE_TRIGGERED);
        }

        IMESExceptionRecord record = createExceptionRecord(exceptionText, riskClass, category, cause);
        IESignatureExecutor signatureExecutor = getSignatureExecutor(signatureName);
        // Reasons from the privilege parameter are applied only to a local signature, and only
        // when there is a runtime entity to look them up from.
        if (!signatureExecutor.isGlobalSignature() && null != currentRtEntity) {
            setExternalPerformerAndVerifierReason(currentRtEntity, signatureExecutor, signatureName, riskClass);
        }
        generalExceptionView.forceException(record, signatureExecutor);
    }

    /**
     * Creates the exception record to be displayed in the view.
     *
     * @param exceptionText the exception text
     * @param riskClass the risk class
     * @param category the category
     * @param cause the cause
     * @return the exception record
     */
    private IMESExceptionRecord createExceptionRecord(final String exceptionText, final IMESExceptionRecord.RiskClass riskClass,
                    final IMESExceptionRecord.ExceptionCategory category, final IMESExceptionRecord.ExceptionCause cause) {
        IMESExceptionRecord record = getExceptionRecordingService().createExceptionRecord();
        // A blank text is replaced by the default localized text only for user-triggered and
        // post-completion categories. Other categories keep the blank text as given. The category
        // is dereferenced only when the text is blank.
        if (StringUtilsEx.isBlank(exceptionText)
                        && (category.equals(IMESExceptionRecord.ExceptionCategory.userTriggered)
                                        || category.equals(IMESExceptionRecord.ExceptionCategory.postCompletion))) {
           record.setDescription(I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
                           "defaultExceptionText_Msg"));
        } else {
            record.setDescription(exceptionText);
        }
        record.setRiskClass(riskClass);
        record.setExceptionCategory(category);
        // A null cause leaves the record's cause as the recording service created it.
        if (null != cause) {
            record.setExceptionCause(cause);
        }
        return record;
    }

    /**
     * Synchronized so that the state changes in step with the synchronized lock and acquire
     * methods.
     */
    private synchronized void setPhaseTriggeredExceptionState(final PhaseTriggeredExcStates state) {
        phaseTriggeredExceptionState = state;
    }

    /**
     * @param signatureName the name of the signature for which an executor must be initialized
     * @return the signature executor associated with given global signature. Could be <code>null</code> if the signature is not configured
     */
    private IESignatureExecutor getSignatureExecutor(final String signatureName) {
        return ServiceFactory.getService(IESignatureService.class).getESignatureExecutor(signatureName);
    }

    /**
     * If "signatureExecutor" is local signature, it looks for exception privilege parameter i.e. a "reasoned access
     * privilege-parameter" associated to currentRtEntity corresponding to given "riskClass". If the privilege parameter
     * and signatureName are same then it sets the actual reason performed and actual reason verified to
     * signatureExecutor.
     *
     * @param currentRtEntity
     *            to inspect for adequate exception privilege parameter
     * @param signatureExecutor
     *            to set external reasons
     * @param signatureName
     *            used as secondary validation before setting std reason from privilege parameter to signatureExecutor
     * @param riskClass
     *            used as primary validation before setting the std reason from privilege parameter to
     *            signatureExecutor
     */
    private void setExternalPerformerAndVerifierReason(final IRuntimeEntity currentRtEntity, final IESignatureExecutor signatureExecutor,
                    String signatureName, IMESExceptionRecord.RiskClass riskClass) {
        IMESPrivilegeParameter privilegeParameterForRiskClass = RecipeEntityUtility.getPrivilegeParameterForRiskClass(currentRtEntity.getRecipeEntity(), riskClass);
        // Reasons are copied only when the privilege parameter for this risk class uses the same
        // access privilege as the requested signature. The verifier reason is set only for a
        // double signature.
        if (null != privilegeParameterForRiskClass
                        && signatureName.equals(privilegeParameterForRiskClass.getAccessPrivilege().getName())) {
            signatureExecutor.setExternalPerformerReason(privilegeParameterForRiskClass.getActualReasonPerformed());
            if (signatureExecutor.isDoubleSignature()) {
                signatureExecutor.setExternalVerifierReason(privilegeParameterForRiskClass.getActualReasonVerified());
            }
        }
    }
    
    /**
     * Synchronizes the exception table with a modified exception record item, if the event is relevant for the
     * active handler.
     *
     * @param exceptionRecordItemDescriptor the descriptor of the modified exception record item
     * @param contextDescriptor the exception record context from the modified exception record item
     * @param isNewRecord true if the exception record item represents a new created record
     */
    public void synchronizeExceptionRecordItem(final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
                    final S88ExceptionRecordContextDescriptor contextDescriptor, final boolean isNewRecord) {
        // Save events that arrive while no handler is active, before display or after close, are
        // ignored. The handler is read from a volatile field because this method is not
        // synchronized.
        if (null != exceptionRecordCreationHandler
                        && exceptionRecordCreationHandler
                        .isRelevantSynchronizationEvent(exceptionRecordItemDescriptor, contextDescriptor)) {
            if (isNewRecord) {
                IMESExceptionRecordItem refreshedInstance = exceptionRecordItemDescriptor.getRefreshedInstance();
                if (!tableModel.contains(refreshedInstance)) { // check, if this client has already
                    // added this newly created
                    // exception record item
                    IS88ExceptionRecordContext refreshedInstance2 = contextDescriptor.getRefreshedInstance();
                    tableModel.addExceptionRecordItem(refreshedInstance, refreshedInstance2, false);
                }
            } else {
                // Updated items are not re-added to the model. The table is only revalidated and
                // repainted so that existing rows show the change.
                exceptionRecordItemDescriptor.getRefreshedInstance();

                generalExceptionView.getExceptionViewTableActivity().validate();
                generalExceptionView.getExceptionViewTableActivity().repaint();
            }
        }
    }

    /**
     * Called by the {@link GeneralExceptionView} when a new {@link ExceptionViewInputWithCommentActivity}
     * instance is created.
     *
     * @param inExceptionInputActivity the new exception input activity
     */
    public void setExceptionInputActivity(final ExceptionViewInputWithCommentActivity inExceptionInputActivity) {
        generalExceptionView.setExceptionInputActivity(inExceptionInputActivity);
    }


    // ---------------------------------------------------------------------------------
    // -- methods triggered by user actions from input activity via view
    // ---------------------------------------------------------------------------------

    @Override
    public void addExceptionButtonClicked(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment exceptionComment,
                    final IESignatureExecutor sigExecutor) {
        boolean successful = exceptionRecordCreationHandler.addExceptionRecord(exceptionRecord, exceptionComment, sigExecutor);
        // The phase state moves to signed before the result is checked, so it advances even when
        // addExceptionRecord returned false.
        setPhaseTriggeredStateToSigned();

        generalExceptionView.resetData(); // always reset the data, even if exception has not been successfully created (might have been cancelled before)
        if (successful) {

            // add the exception record to the table
            Map<IMESExceptionRecord, IS88ExceptionRecordContext> addedExceptions = exceptionRecordCreationHandler.getAddedExceptions();
            addNewExceptionRecordsToTable(addedExceptions);

            // allow adding new exception records. Ask the handler
            boolean notifyAboutAddedExc = exceptionRecordCreationHandler.acceptsMoreExceptionsAfterAddedException();
            generalExceptionView.setAllowAddingExceptions(notifyAboutAddedExc);
            addCommentsToTableModel(addedExceptions);
        }
    }

    /**
     * @see #phaseTriggeredExceptionState
     */
    private synchronized void setPhaseTriggeredStateToSigned() {
        // A view opened for a user-triggered exception keeps a null state; only a phase-triggered
        // or canceled exception advances to signed.
        if (phaseTriggeredExceptionState != null) {
            setPhaseTriggeredExceptionState(PhaseTriggeredExcStates.EXCEPTION_SIGNED);
        }
    }

    /**
     * Add exception comments from added exception records to table model.
     *
     * @param addedExceptions
     *            the newly added exception records
     */
    private void addCommentsToTableModel(Map<IMESExceptionRecord, IS88ExceptionRecordContext> addedExceptions) {
        // After new records are added, the comments of each of them are added as rows too.
        for (IMESExceptionRecord mesExceptionRecord : addedExceptions.keySet()) {
            addCommentsToTableModel(mesExceptionRecord.getExceptionComments());
        }
    }

    /**
     * Add the passed comments to the table model (and hence to the table)
     *
     * @param additionalComments the comments to add
     */
    private void addCommentsToTableModel(List<IMESExceptionComment> additionalComments) {
        for (IMESExceptionComment mesExceptionComment : additionalComments) {
            addExceptionCommentToTableModel(mesExceptionComment);
        }
    }

    /**
     * Adds the passed exception records that have been created using the passed handler to the
     * exception table model, unless they are already contained.
     *
     * @param addedExceptions a map that has the exception records as key and the s88 contexts they are associated to as values.
     */
    private void addNewExceptionRecordsToTable(final Map<IMESExceptionRecord, IS88ExceptionRecordContext> addedExceptions) {
        for (Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext> addedExc : addedExceptions.entrySet()) {
            // Records that are already in the table, for example because a save event added them
            // first, are not added twice.
            if (!tableModel.contains(addedExc.getKey())) {
                tableModel.addExceptionRecordItem(addedExc.getKey(), addedExc.getValue(), true);
            }
        }
    }

    @Override
    public void addCommentButtonClicked(final IMESExceptionComment comment, IESignatureExecutor sigExecutor) {
        // A comment always belongs to the currently selected exception record row, so a row must
        // be selected when this is clicked.
        IMESExceptionRecord exceptionRecord = tableModel.getSelectedExceptionRecordRowModel().getExceptionRecord();
        // Only the first element of the handler's result is used as the success flag. The input
        // data is reset whether or not it succeeded.
        boolean successful = exceptionRecordCreationHandler.addExceptionComment(exceptionRecord, comment, sigExecutor).getFirst();
        generalExceptionView.resetData();
        if (successful) {
            addExceptionCommentToTableModel(comment);
        }
    }

    /**
     * Add {@link IMESExceptionComment} to table model. A comment is only added if the selected table row represents
     * an {@link IMESExceptionRecord}
     * @param comment
     *            the exception comment to add
     */
    private void addExceptionCommentToTableModel(final IMESExceptionComment comment) {
        // The context is taken from whichever row is selected at this moment, not from the comment
        // itself. Every comment added through this method is attached to that row's context.
        IBasicExceptionTableRowModel selectedExceptionRecordRowModel = tableModel.getSelectedExceptionRecordRowModel();
        tableModel.addExceptionRecordItem(comment, selectedExceptionRecordRowModel.getReferencedExceptionRecordContext(), true);
    }

    @Override
    public void addBookmarkButtonClicked() {
        IMESExceptionRecord selectedExceptionRecord = tableModel.getSelectedExceptionRecord();
        getExceptionRecordingService().toggleBookmark(selectedExceptionRecord);
        // The bookmark change is broadcast so that views listening for record modifications,
        // including this one, refresh their tables.
        ExceptionRecordItemSavedHandler.broadcastExceptionRecordModified(selectedExceptionRecord,
                        exceptionRecordCreationHandler.getExceptionRecordContext(selectedExceptionRecord));

    }

    @Override
    public void deselectedRow() {
        tableModel.deselectedRow();
    }

    @Override
    public void selectedRow(final BasicExceptionTableModel inTableModel, final int tableIndexOfSelected) {
        tableModel.setSelectedRowIndex(tableIndexOfSelected);
    }

    @Override
    public void setSpecificContentOuterPanel(final Panel inSpecificContentOuterPanel) {
        generalExceptionView.setSpecificContentOuterPanel(inSpecificContentOuterPanel);
    }

    @Override
    public void enableScrollSupport(final ScrollSupport inScrollSupport) {
        generalExceptionView.enableScrollSupport(inScrollSupport);

    }

    @Override
    public IGeneralExceptionView getGeneralExceptionView() {
        return generalExceptionView;
    }

    @Override
    public void setExceptionRecords(List<ExceptionRecordData> exceptionRecords) {
        // Record data is passed on only when the active handler is the runtime-phase kind.
        // Otherwise, including when no view is open, the call has no effect.
        if (null != exceptionRecordCreationHandler && exceptionRecordCreationHandler instanceof ExceptionRecordCreationHandlerForRtPhase) {
            ((ExceptionRecordCreationHandlerForRtPhase)exceptionRecordCreationHandler).setExceptionRecordData(exceptionRecords);
        }        
    }
}
