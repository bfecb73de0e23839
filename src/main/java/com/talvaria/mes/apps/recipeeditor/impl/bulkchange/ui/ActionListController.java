/*
 * Shows a bulk-change request as a sortable action list and drives its execution. The table model
 * is built from the request's targets, keyed by each target's old header of the original
 * structure, and a property change listener keeps it in step with later target and status changes.
 * Execution applies the "execute" transition, starts the run through the execution service and
 * polls the returned handle every 500 ms with a Swing timer to update rows, progress icons and the
 * editor model. When the handle reports completion, the finish or cancel transition is applied.
 * The handle and cancelSignature are shared between polling, cancel handling and completion.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionHandle;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionProgressForStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionService;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureDescriptorByKey;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Owns the table model, statistics, UI, timer and request listener, and releases them in destruct.
 */
class ActionListController implements IDestructible
{
    /**
     * Supplies the request and holds the currently-executing flag that the UI and statistics read.
     */
    private IBulkChangeFile bulkChangeFile;
    private IMESBulkChangeRequest bulkChangeRequest;

    /**
     * Null until executeBulkChange starts a run, and reset to null by completeBulkChange, so a
     * non-null value marks a run that has not yet been completed here.
     */
    private IBulkChangeExecutionHandle bulkChangeExecutionHandle;
    private ActionListTableModel actionListTableModel;
    private ActionListProgressStatistics statistics;

    /**
     * Swing timer created per run, so its ticks run updateDuringExecution on the event dispatch
     * thread; it is stopped when the run completes or the controller is destructed.
     */
    private Timer checkBulkChangeExecutionTimer;
    private CheckCompletedBulkChangeTargetsAndUpdateActionListActionListener checkBulkChangeExecutionListener;

    private BulkChangeRequestPropertyChangeListener replacementTargetsChangedListener;

    /**
     * Signature given when the user confirmed a cancel; completeBulkChange passes it to the
     * "cancel" transition when the result is CANCELED, and it stays null if the cancel transition
     * needs no privilege.
     */
    private IESignatureExecutor cancelSignature;

    private static final String CANCEL_CONFIRMATION_LABEL_MESSAGEID =
        "BulkChange_ConfirmCancelChangeRequest_Msg"; //$NON-NLS-1$
    /**
     * Polling interval of the execution timer, in milliseconds.
     */
    private static final int UPDATE_UI_MILLIS_TO_SLEEP = 500;

    private ActionListUI actionListUI = null;

    public ActionListController(IBulkChangeFile theBulkChangeFile)
    {
        this.bulkChangeFile = theBulkChangeFile;
        this.bulkChangeRequest = theBulkChangeFile.getBulkChangeRequest();
        this.bulkChangeExecutionHandle = null;
        // The table model must exist before the statistics, which read it, and before the UI,
        // which takes this controller.
        createActionListTableModel();
        statistics = new ActionListProgressStatistics(actionListTableModel);

        actionListUI = new ActionListUI(this);
        actionListUI.createUI();
        actionListUI.updateUI();

        // Runs after createUI because it writes the stored time into the UI.
        initializePlannedExecutionTime();

        // Registered last, so every target already in the request is added once by
        // createActionListTableModel and only later changes come through the listener.
        replacementTargetsChangedListener = new BulkChangeRequestPropertyChangeListener();
        bulkChangeRequest.addPropertyChangeListener(replacementTargetsChangedListener);
    }

    private void initializePlannedExecutionTime()
    {
        Time plannedExecutionTime = bulkChangeRequest.getPlannedExecutionTime();
        if (plannedExecutionTime != null)
        {
            Calendar calendar = plannedExecutionTime.getCalendar();
            actionListUI.setPlannedExecutionTime(calendar);
        }
    }

    void setPlannedExecutionTime(Calendar newCal)
    {
        // A null calendar clears the planned time on the request; otherwise it is wrapped in a
        // Time.
        bulkChangeRequest.setPlannedExecutionTime(newCal != null ? new Time(newCal) : null);
    }

    private void createActionListTableModel()
    {
        actionListTableModel = new SortedActionListTableModel();
        // The raw double cast retypes the request's target list so it can be iterated as
        // bulk-change targets.
        for (IMESBulkChangeTarget target : (List<IMESBulkChangeTarget>) (List) bulkChangeRequest.getTargets())
        {
            addBulkChangeTargetToTableModel(target);
        }
    }

    public boolean isBulkChangeEditable()
    {
        return bulkChangeRequest.isEditable();
    }

    public ActionListTableModel getActionListTableModel()
    {
        return actionListTableModel;
    }

    public IMESBulkChangeRequest getBulkChangeRequest()
    {
        return bulkChangeRequest;
    }

    public ActionListProgressStatistics getStatistics()
    {
        return statistics;
    }

    /**
     * Copies the executing and cancel-in-progress flags into the statistics before refresh
     * recomputes them from the table rows.
     */
    public void calculateStatistics()
    {
        statistics.setExecuting(bulkChangeFile.isCurrentlyExecuting());
        statistics.setCancelRequested(isCancelInProgress());
        statistics.refresh();
    }

    /**
     * Rows are identified by the target's old header of the original structure; removal, refresh
     * and completion updates all look rows up by that same header.
     */
    private void addBulkChangeTargetToTableModel(final IMESBulkChangeTarget bulkChangeTarget)
    {
        IS88StructureHeader oldHeaderOfOriginalStructure = bulkChangeTarget.getOldHeaderOfOriginalStructure();
        ActionListObject object = new ActionListObject(oldHeaderOfOriginalStructure);
        object.copyValuesFromTarget(bulkChangeTarget);
        actionListTableModel.addObject(object);
    }

    private void removeBulkChangeTargetFromTableModel(final IS88StructureHeader replacementTargetHeader)
    {
        ActionListObject object = actionListTableModel.getObject(replacementTargetHeader);
        if (object != null)
        {
            actionListTableModel.removeObject(object);
        }
    }

    /**
     * Replaces the stored header of the row found for this header, so the row reflects the
     * header's current values.
     */
    private void refreshBulkChangeTargetInTableModel(IS88StructureHeader structureHeaderOfTarget)
    {
        ActionListObject object = actionListTableModel.getObject(structureHeaderOfTarget);
        object.setStructureHeader(structureHeaderOfTarget);
    }

    public boolean isBulkChangeExecutable()
    {
        return bulkChangeFile.isExecutable();
    }

    /**
     * A request whose current state carries the auto-runnable property is executable but not
     * offered for manual execution.
     */
    public boolean isBulkChangeManuallyExecutable()
    {
        return isBulkChangeExecutable() && !isAutoRunnable();
    }

    boolean isAutoRunnable()
    {
        // The check only asks whether the semantic property is present on the current state; its
        // value is not inspected.
        return FSMHelper.getSemanticPropertyOptionalValue(
            bulkChangeRequest.getObjectState().getState(), "mes.statusControlled.AutoRunnable") != null;
    }

    /**
     * Asks for a signature when the execute transition needs a privilege, applies the transition,
     * starts the service and then starts polling; a declined signature or a failed transition
     * leaves everything unchanged.
     */
    public void executeBulkChange()
    {
        boolean processingStarted = false;

        IESignatureExecutor executeSignature = null;
        {
            final String executeTransitionKey = "execute";
            final Transition executeTransition = bulkChangeRequest.getTransition(executeTransitionKey);
            final AccessPrivilege requiredPrivilegeForExecution = bulkChangeRequest.getAccessPrivilegeForTransition(
                executeTransition);

            if (requiredPrivilegeForExecution != null)
            {
                executeSignature = SingletonProviderRecipeDesigner.getDialogSupport().requestSignature(
                    requiredPrivilegeForExecution, actionListUI.getParentFrame());
                // A null signature means the user cancelled the signature dialog, so nothing is
                // started.
                if (executeSignature == null)
                {
                    return;
                }
            }
        }
        if (!executeTransition("execute", executeSignature))
        {
            return;
        }

        // The flag and UI are switched before the service call so the panel shows the run while it
        // starts; the finally block undoes both when the call did not succeed.
        bulkChangeFile.setCurrentlyExecuting(true);
        actionListUI.updateUIForProcessingStarted();
        try
        {
            IBulkChangeExecutionService service =
                ServiceFactory.getService(IBulkChangeExecutionService.class);
            bulkChangeExecutionHandle = service.executeBulkChange(bulkChangeRequest);
            processingStarted = true;
        }
        catch (MESException e)
        {
            SingletonProviderRecipeDesigner.getDialogSupport().exceptionDialog(getPanel(), null, e);
            // The finally block still runs after this return, resetting the flag and UI, and the
            // timer is never started.
            return;
        }
        finally
        {
            if (!processingStarted)
            {
                bulkChangeFile.setCurrentlyExecuting(false);
                actionListUI.updateUIForProcessingStopped();
            }
        }
        // Reached only after the service returned a handle, so the timer never polls a null handle
        // at its first tick.
        checkBulkChangeExecutionListener =
            new CheckCompletedBulkChangeTargetsAndUpdateActionListActionListener();
        checkBulkChangeExecutionTimer =
            new Timer(UPDATE_UI_MILLIS_TO_SLEEP, checkBulkChangeExecutionListener);
        checkBulkChangeExecutionTimer.start();
    }

    /**
     * One timer tick: pushes newly completed targets and per-structure progress into the table and
     * the editor model, then completes the run if the handle reported completion.
     */
    private void updateDuringExecution()
    {
        // Completion is sampled before the progress and completed targets are fetched, so the
        // fetch of the same tick happens after the handle already reported completion.
        boolean completed = bulkChangeExecutionHandle.isCompleted();

        try
        {
            Collection<IBulkChangeExecutionProgressForStructure> progressOfTargetHeaders =
                bulkChangeExecutionHandle.getProgessForStructuresBeingProcessed();
            Collection<IMESBulkChangeTarget> completedTargets =
                bulkChangeExecutionHandle.getNewlyCompletedTargets();
            updateActionListUI(completedTargets, progressOfTargetHeaders);
            refreshUniverseAndOpenExplorerWhenTargetsCompleted(completedTargets);
        }
        finally
        {
            // In a finally block so the run is completed, the timer stopped and the UI reset even
            // if updating the list throws.
            if (completed)
            {
                completeBulkChange();
            }
        }
    }

    /**
     * Maps the handle's result to the closing step: FINISHED applies "finish" without asking for a
     * signature, CANCELED applies "cancel" with the signature stored by handleCancel, and ABORTED
     * only shows a generic error dialog.
     */
    private void completeBulkChange()
    {
        try
        {
            // Stopped first so no further tick reaches updateDuringExecution while the handle is
            // being cleared.
            checkBulkChangeExecutionTimer.stop();

            IBulkChangeExecutionHandle.BulkChangeExecutionResult result = bulkChangeExecutionHandle.getResult();
            switch (result)
            {
                case FINISHED:
                    executeTransition("finish", true);
                    break;
                case CANCELED:
                    executeTransition("cancel", cancelSignature);
                    break;
                case ABORTED:
                    String cancelMessage =
                        I18nMessageUtility.getLocalizedMessage(
                            "pmc_ExceptionMessage",
                            "defaultErrorMessage");

                    SingletonProviderRecipeDesigner.getDialogSupport().errorDialogWithLocalizedMessage(
                        getPanel(), cancelMessage);
                    break;
                default:
                    // The finally block still clears the handle and resets the UI before this
                    // exception propagates.
                    throw new MESRuntimeException("unexpected bulk change result "+result);
            }
        }
        finally
        {
            bulkChangeExecutionHandle = null;
            bulkChangeFile.setCurrentlyExecuting(false);
            actionListUI.updateUIForProcessingStopped();
        }
    }

    /**
     * Only acts while a run is active and no cancel has been requested yet, so repeated requests
     * are ignored; the UI is refreshed whether or not the cancel goes through.
     */
    public void handleCancelRequest()
    {
        if (bulkChangeExecutionHandle != null && !bulkChangeExecutionHandle.isCancelRequested())
        {
            try
            {
                handleCancel();
            }
            finally
            {
                actionListUI.updateUI();
            }
        }
    }

    /**
     * Pauses the run while the user decides, then either cancels it or resumes it; every path that
     * does not set cancelRequest, including a declined confirmation or signature, resumes.
     */
    @SuppressFBWarnings(value = "RCN_REDUNDANT_NULLCHECK_WOULD_HAVE_BEEN_A_NPE", justification = "multithreading may set null")
    private void handleCancel()
    {
        bulkChangeExecutionHandle.pause();

        boolean cancelRequest = false;
        // Local variable shadowing the field; it is copied into the field only when the cancel is
        // actually issued.
        IESignatureExecutor cancelSignature = null;
        try
        {
            boolean confirmCancel =
                SFCEditorDialogs.INSTANCE.confirmDialog(
                    getPanel(), CANCEL_CONFIRMATION_LABEL_MESSAGEID);
            if (confirmCancel)
            {
                BulkChangeExecutionProgress progress = statistics.getExecutionProgress();
                // When statistics already report FINISHED there is nothing left to cancel, so the
                // run is resumed and allowed to complete normally.
                if (!BulkChangeExecutionProgress.FINISHED.equals(progress))
                {
                    final String cancelTransitionKey = "cancel";
                    final Transition cancelTransition = bulkChangeRequest.getTransition(cancelTransitionKey);
                    final AccessPrivilege requiredPrivilegeForCancellation =
                        bulkChangeRequest.getAccessPrivilegeForTransition(cancelTransition);

                    if (requiredPrivilegeForCancellation == null)
                    {
                        cancelRequest = true;
                    }
                    else
                    {
                        cancelSignature = SingletonProviderRecipeDesigner.getDialogSupport().requestSignature(
                            requiredPrivilegeForCancellation, actionListUI.getParentFrame());
                        if (cancelSignature != null)
                        {
                            cancelRequest = true;
                        }
                    }
                }
            }
        }
        finally
        {
            // Rechecked because, as the annotation notes, the handle may have been set to null
            // while the dialogs were open.
            if (bulkChangeExecutionHandle != null)
            {
                if (cancelRequest)
                {
                    this.cancelSignature = cancelSignature;
                    bulkChangeExecutionHandle.cancel();
                }
                else
                {
                    bulkChangeExecutionHandle.resume();
                }
            }
        }
    }

    /**
     * Requests a signature for the transition unless suppressSignature is true, in which case the
     * transition runs with a null signature; returns false if the user refuses the signature.
     */
    private boolean executeTransition(String transitionKey, boolean suppressSignature)
    {
        Transition transition = bulkChangeRequest.getTransition(transitionKey);
        IESignatureExecutor signature = null;
        if (!suppressSignature)
        {
            AccessPrivilege requiredPrivilege = bulkChangeRequest.getAccessPrivilegeForTransition(transition);
            if (requiredPrivilege != null)
            {
                signature =
                    SingletonProviderRecipeDesigner.getDialogSupport().requestSignature(requiredPrivilege,
                        actionListUI.getParentFrame());
                if (signature == null)
                {
                    return false;
                }
            }
        }

        return executeTransition(transitionKey, signature);
    }

    /**
     * Applies the transition through the editor model owning this panel; on
     * MESTransitionFailedException the errors are shown and false is returned instead of
     * propagating.
     */
    private boolean executeTransition(String transitionKey, IESignatureExecutor signature)
    {
        RDEditorInstance instance = RDEditorInstance.getRDEditorInstance(getPanel());
        try
        {
            instance.getModel().applyStatusTransition(bulkChangeFile, transitionKey, signature);
            return true;
        }
        catch (MESTransitionFailedException ex)
        {
            Transition transition = bulkChangeRequest.getTransition(transitionKey);
            displayErrors(ex.getErrors(), transition, instance);
            return false;
        }
    }

    /**
     * Builds one message: a localized title naming the failed transition, then one line per error.
     */
    private void displayErrors(
            List<com.datasweep.compatibility.client.Error> errors, Transition failedTransition, RDEditorInstance instance)
    {
        ISFCEditorDialogs dialogSupport = SingletonProviderRecipeDesigner.getDialogSupport();
        String message =
            instance.getResources().getLocalizedMessage(
                "StatusTransitionFailed_Title", new Object[] {failedTransition.getLocalizedName()});
        StringBuilder buffer = new StringBuilder(message);
        for (com.datasweep.compatibility.client.Error error : errors)
        {
            buffer.append(StringConstants.LINE_BREAK);
            // For errors with message id "0050" the first argument is appended instead of the
            // formatted error message.
            if ("0050".equals(error.getMessageId()))
            {
                buffer.append(error.getArguments()[0]);
            }
            else
            {
                buffer.append(error.getFormatErrorMessage());
            }
        }

        dialogSupport.errorListDialogWithLocalizedMessage(getPanel(), buffer.toString());
    }

    private void updateActionListUI(Collection<IMESBulkChangeTarget> completedTargets,
            Collection<IBulkChangeExecutionProgressForStructure> progressOfTargetHeaders)
    {
        // Progress is applied before completions so a target that finished during this tick ends
        // with its in-progress icon removed by the completion step.
        updateActionListProgressInformation(progressOfTargetHeaders);
        updateActionListForCompleted(completedTargets);

        actionListUI.updateUI();
        actionListUI.repaintTable();
    }

    /**
     * Each structure reported in progress must already have a row; a missing row raises a runtime
     * exception, which updateDuringExecution's finally block does not swallow.
     */
    private void updateActionListProgressInformation(
            Collection<IBulkChangeExecutionProgressForStructure> progressOfTargetHeaders)
    {
        for (IBulkChangeExecutionProgressForStructure next : progressOfTargetHeaders)
        {
            IS88StructureHeader s88StructureBeingProcessed = next.getS88StructureBeingProcessed();
            ActionListObject actionListObject = actionListTableModel.getObject(s88StructureBeingProcessed);
            if (actionListObject != null)
            {
                actionListObject.updateProgress(next);
                // Any progress state other than DONE counts as still running and keeps or adds the
                // in-progress icon.
                if (isTargetStillInProgress(next))
                {
                    actionListUI.addInProgressIcon(actionListObject);
                }
                else
                {
                    actionListUI.removeInProgressIcon(actionListObject);
                }

            }
            else
            {
                throw new MESRuntimeException("ActionListObject for bulk change target in progress not found in ActionListTableModel: " +
                    s88StructureBeingProcessed);
            }
        }

        actionListUI.scrollTopmostInProgressActionListObjectToVisible();
    }

    private boolean isTargetStillInProgress(
        IBulkChangeExecutionProgressForStructure bulkChangeProgressForStructure)
    {
        return bulkChangeProgressForStructure.getProgressInformation() != BulkChangeExecutionProgressForTarget.DONE;
    }

    private void updateActionListForCompleted(Collection<IMESBulkChangeTarget> completedTargets)
    {
        for (IMESBulkChangeTarget target : completedTargets)
        {
            updateActionListObjectForCompletedTarget(target);
        }
    }

    /**
     * Copies the final values of the target into its row, found by the target's old original
     * header, and clears its icon; a missing row is treated as an error.
     */
    private void updateActionListObjectForCompletedTarget(IMESBulkChangeTarget completedTarget)
    {
        ActionListObject actionListObject =
            actionListTableModel.getObject(completedTarget.getOldHeaderOfOriginalStructure());
        if (actionListObject != null)
        {
            actionListObject.copyValuesFromTarget(completedTarget);
            actionListUI.removeInProgressIcon(actionListObject);
        }
        else
        {
            throw new MESRuntimeException("ActionListObject for completed bulk change target not found in ActionListTableModel: " + completedTarget);
        }
    }

    /**
     * Tells the editor model which structures the completed targets changed: each target
     * contributes its updated original header and its new structure header, whichever are
     * non-null, so up to two descriptors per target. An empty collection still passes an empty
     * list.
     */
    private void refreshUniverseAndOpenExplorerWhenTargetsCompleted(
            Collection<IMESBulkChangeTarget> completedTargets)
    {
        RDEditorInstance instance = RDEditorInstance.getRDEditorInstance(getPanel());
        if (instance != null)
        {
            List<IRecipeStructureDescriptorByKey> s88Structures =
                new ArrayList<IRecipeStructureDescriptorByKey>();
            for (IMESBulkChangeTarget next : completedTargets)
            {
                IS88StructureHeader updatedHeader = next.getUpdatedHeaderOfOriginalStructure();
                if (updatedHeader != null)
                {
                    s88Structures.add(new RecipeStructureDescriptorFromS88StructureHeader(updatedHeader));
                }
                IS88StructureHeader newStructureHeader = next.getHeaderOfNewStructure();
                if (newStructureHeader != null)
                {
                    s88Structures.add(new RecipeStructureDescriptorFromS88StructureHeader(
                        newStructureHeader));
                }
            }
            instance.getModel().observeSideEffectChangesOfStructures(s88Structures);
        }
        else
        {
            // The panel must belong to an editor instance while execution is running; otherwise
            // polling fails here.
            throw new MESRuntimeException(
                "no editor instance found");
        }
    }

    /**
     * Adapts an S88 structure header to the descriptor interface that the editor model expects:
     * the category is mapped to a structure type, and root level and key are read straight from
     * the header.
     */
    private static class RecipeStructureDescriptorFromS88StructureHeader
        implements IRecipeStructureDescriptorByKey
    {
        private final IS88StructureHeader s88StructureHeader;

        public RecipeStructureDescriptorFromS88StructureHeader(IS88StructureHeader s88Header)
        {
            this.s88StructureHeader = s88Header;
        }

        @Override
        public RecipeStructureType getStructureType()
        {
            return RecipeStructureType.fromS88StructureCategory(
                s88StructureHeader.getStructureCategory());
        }

        @Override
        public HierarchyLevel getRootLevel()
        {
            return s88StructureHeader.getRootLevel();
        }

        @Override
        public long getKey()
        {
            return s88StructureHeader.getKey();
        }

    }

    /**
     * Timer callback; each tick runs one polling step on the event dispatch thread.
     */
    private class CheckCompletedBulkChangeTargetsAndUpdateActionListActionListener implements ActionListener
    {

        @Override
        public void actionPerformed(ActionEvent e)
        {
            updateDuringExecution();
        }

    }

    /**
     * True only between a cancel request and the handle reporting completion; used by
     * calculateStatistics.
     */
    private boolean isCancelInProgress()
    {
        return bulkChangeExecutionHandle != null &&
            bulkChangeExecutionHandle.isCancelRequested() &&
            !bulkChangeExecutionHandle.isCompleted();
    }

    JPanel getPanel()
    {
        return actionListUI.getPanel();
    }

    /**
     * Detaches the request listener, stops and unhooks the timer, destroys the UI and clears the
     * table model; a second call does nothing because wasDestructed then returns true.
     */
    @Override
    public void destruct()
    {
        if (!wasDestructed())
        {
            // Removed before the request reference is cleared, since later removal would need the
            // request.
            bulkChangeRequest.removePropertyChangeListener(replacementTargetsChangedListener);
            bulkChangeRequest = null;
            bulkChangeFile = null;
            replacementTargetsChangedListener = null;
            if (checkBulkChangeExecutionTimer != null)
            {
                checkBulkChangeExecutionTimer.stop();
                checkBulkChangeExecutionTimer.removeActionListener(checkBulkChangeExecutionListener);
                checkBulkChangeExecutionTimer = null;
            }
            checkBulkChangeExecutionListener = null;
            actionListUI.destruct();
            actionListUI = null;
            if (actionListTableModel != null)
            {
                actionListTableModel.clear();
                actionListTableModel = null;
            }
        }

    }

    /**
     * Uses the table model as the marker, since destruct sets it to null last.
     */
    public boolean wasDestructed()
    {
        return actionListTableModel == null;
    }

    /**
     * Keeps the table and UI in step with the request: "status" only refreshes the UI, "targets"
     * adds or removes one target, and any other name starting with "targets" is handled as an
     * indexed change of one target.
     */
    private class BulkChangeRequestPropertyChangeListener implements PropertyChangeListener
    {
        @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "we know the casts work")
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            String propertyName = evt.getPropertyName();
            if (propertyName.equals("status"))
            {
                actionListUI.updateUI();
            }
            else if (propertyName.equals("targets"))
            {
                // A non-null new value is a target that was added; otherwise the old value is the
                // removed target, whose row is found by its old original header.
                if (evt.getNewValue() != null)
                {
                    IMESBulkChangeTarget newValue = (IMESBulkChangeTarget)evt.getNewValue();
                    addBulkChangeTargetToTableModel(newValue);
                }
                else
                {
                    IMESBulkChangeTarget oldValue = (IMESBulkChangeTarget)evt.getOldValue();
                    removeBulkChangeTargetFromTableModel(oldValue.getOldHeaderOfOriginalStructure());
                }
                actionListUI.updateUI();
            }
            else if (propertyName.startsWith("targets"))
            {
                // an indexed change of a single target: refresh the header of the target at that index
                IndexedPropertyChangeEvent indexedEvent = (IndexedPropertyChangeEvent)evt;
                int index = indexedEvent.getIndex();
                IMESBulkChangeTarget target = bulkChangeRequest.getTargets().get(index);
                refreshBulkChangeTargetInTableModel(target.getOldHeaderOfOriginalStructure());
                actionListUI.updateUI();
            }
        }
    }

}
