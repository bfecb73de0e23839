/*
 * Runs an archive or purge job on one object from a modal dialog. The caller's object is stored
 * and the dialog is shown. Apply asks for an electronic signature and then starts a worker thread,
 * which calls the subclass's processing hook. Progress messages from that hook are passed to the
 * event dispatch thread and appended to the dialog's info field. Button states are recomputed from
 * the worker's running and success flags before and after the job. The cached form and the object
 * to process are shared between the UI thread and the worker.
 */
package com.talvaria.mes.apps.commonmasterdata.ifc.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.clientfw.commons.ifc.deviation.SignatureExecutionHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeExecutionType;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeProcessingService;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractArchivePurgeAction<OT> extends BasicAction
{
    private static final long serialVersionUID = 1L;
    private static final String ARCHIVE_PURGE_JOB_DIALOG_NAME = "pmc_ArchivePurgeJobDialog";
    private static final String MSG_PACK = "ui_ArchivePurgeDialog";
    /**
     * Loaded lazily by getDialog and cleared once showAsDialog returns, so each invocation gets
     * the form anew; the worker thread reads this field directly for its wait cursor.
     */
    private Form dialog;
    /**
     * Resolved once when the class is initialized and shared by every instance and subclass.
     */
    protected static final IArchivePurgeProcessingService ARCHIVE_PURGE_PROCESSING_SVC = ServiceFactory
        .getService(IArchivePurgeProcessingService.class);
    /**
     * Passed to performArchivePurgeRelatedAction; its callbacks may arrive on the worker thread,
     * so it forwards each message to the event dispatch thread.
     */
    protected final IArchivePurgeUIListener uiListener = new ArchivePurgeUIListener();
    /**
     * Null until an Apply passes both checks, and reset to null by cancel or close;
     * updateButtonSensitivity treats null as the idle state.
     */
    private AbstractArchivePurgeAction<OT>.ExecuteArchivePurgeJobThread executeArchivePurgeJobThread;
    private final String signatureName;
    private final String dialogTitleMsgIDPrefix;
    private IMESSignature signature;
    /**
     * Set by executeAction before the dialog opens and read later by the worker thread.
     */
    private OT archivePurgeObjToProcess;
    public static final String ACTION = "AbstractArchivePurgeJobAction";
    public static final String OBJECT = "Object";

    /**
     * eSigName is looked up as an access privilege name when Apply is pressed; the prefix becomes
     * the start of the dialog title's message ID.
     */
    protected AbstractArchivePurgeAction(final String eSigName, final String theDialogTitleMsgIDPrefix)
    {
        super(true);
        this.signatureName = eSigName;
        this.dialogTitleMsgIDPrefix = theDialogTitleMsgIDPrefix;
    }

    /**
     * Returns false only when the dialog closes with result 2, and true for any other result.
     */
    protected boolean executeAction(final OT objectToProcess) throws ActionFailedException
    {
        this.archivePurgeObjToProcess = objectToProcess;
        return popUpDialog(objectToProcess);
    }

    public void init()
    {
        updateButtonSensitivity();
    }

    protected abstract boolean handleApplyAllowed();

    /**
     * The info field is cleared before the checks, so a refused Apply still leaves it empty. The
     * job starts only if the subclass allows it and a signature is obtained, in that order, so no
     * signature is requested when the subclass refuses.
     */
    public void handleApply()
    {
        getEditArchivePurgeInfo().setText("");

        if (handleApplyAllowed() && requestSignature())
        {
            this.executeArchivePurgeJobThread = new ExecuteArchivePurgeJobThread();
            this.executeArchivePurgeJobThread.start();
        }

        getDialog().validate();
    }

    /**
     * Returns false without prompting when no privilege has this name. A null executor counts as
     * unsigned; otherwise the saved signature is kept for buildProcessingContext.
     */
    private boolean requestSignature()
    {
        final AccessPrivilege accessPrivilegeByName = PCContext.getFunctions().getAccessPrivilegeByName(
            this.signatureName);
        if (accessPrivilegeByName == null)
        {
            return false;
        }

        final IESignatureExecutor executor = SignatureExecutionHelper
            .requestSignature(accessPrivilegeByName, null);

        final boolean signed = executor != null;
        if (signed)
        {
            this.signature = executor.save();
        }
        return signed;
    }

    public void handleCancel()
    {
        handleCancelClose();
    }

    public void handleClose()
    {
        handleCancelClose();
    }

    /**
     * interrupt only sets the thread's interrupt flag, so the job stops only if the processing
     * code reacts to it. Dropping the reference makes the next button refresh treat the action as
     * idle.
     */
    protected void handleCancelClose()
    {
        if (this.executeArchivePurgeJobThread != null)
        {
            this.executeArchivePurgeJobThread.interrupt();
            this.executeArchivePurgeJobThread = null;
        }
    }

    protected abstract IMESArchivePurgeEvent performArchivePurgeRelatedAction(final OT objectToProcess,
        final ArchivePurgeProcessingContext processingContext, final IArchivePurgeUIListener listener);

    protected abstract IMESChoiceElement getDisplayObjectType(final OT objectToProcess);

    private boolean popUpDialog(final OT objectToProcess)
    {
        final Form dialog = getDialog();

        customizeDialog(dialog, objectToProcess);

        dialog.setProperty(OBJECT, objectToProcess);
        dialog.setProperty(ACTION, this);

        // The message ID is prefix + choice meaning + "Dialog_Title"; with prefix "P" and meaning
        // "M" this gives "PMDialog_Title".
        dialog
            .setText(getLocalizedMessage(this.dialogTitleMsgIDPrefix + getDisplayObjectType(objectToProcess)
                .getMeaning() + "Dialog_Title"));

        // Buttons are set before the modal call, which blocks until the dialog is closed.
        init();

        // dialog result 2 is treated as cancellation
        final boolean confirmed = ((Integer) PCContext.getFunctions().showAsDialog(dialog)).intValue() != 2;
        // Drops the cached form so that a later invocation fetches it again through getDialog.
        this.dialog = null;
        return confirmed;
    }

    protected String getLocalizedMessage(final String msgID, final String... args)
    {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK, msgID, args);
    }

    protected final Form getDialog()
    {
        if (this.dialog == null)
        {
            this.dialog = PCContext.getFunctions().getForm(ARCHIVE_PURGE_JOB_DIALOG_NAME);
        }
        return this.dialog;
    }

    protected void customizeDialog(final Form dialogToCustomize, @SuppressWarnings("unused") final OT objectToProcess)
    {// NOSONAR
    }

    private FlatButton getBtnApply()
    {
        return (FlatButton) getDialog().findNamedControl("buttonApply");
    }

    private FlatButton getBtnClose()
    {
        return (FlatButton) getDialog().findNamedControl("buttonClose");
    }

    private FlatButton getBtnCancel()
    {
        return (FlatButton) getDialog().findNamedControl("buttonCancel");
    }

    private Edit getEditArchivePurgeInfo()
    {
        return (Edit) getDialog().findNamedControl("editArchivePurgeInfo");
    }

    protected void clearArchivePurgeJobInfo()
    {
        getEditArchivePurgeInfo().setText("");
    }

    protected void setArchivePurgeJobInfo(final String message)
    {
        getEditArchivePurgeInfo().setText(message);
    }

    /**
     * With existing text "A" and message "B", the result is "A", LINE_BREAK, "B"; with null or
     * empty text, the result is just "B".
     */
    protected void appendArchivePurgeJobInfo(final String message)
    {
        final String text = getEditArchivePurgeInfo().getText();
        final String s;
        if (StringUtils.isEmpty(text))
        {
            s = message;
        }
        else
        {
            s = text + StringConstants.LINE_BREAK + message;
        }
        getEditArchivePurgeInfo().setText(s);

        getDialog().validate();
    }

    protected OT getObjectToProcess()
    {
        return this.archivePurgeObjToProcess;
    }

    /**
     * There are three states. While a job runs, all three buttons are disabled and Cancel is the
     * default. After a successful job only Close is enabled, and it is the default. With no
     * thread, or after a failed job, Apply and Cancel are enabled, so a retry is possible.
     */
    private void updateButtonSensitivity()
    {
        if (this.executeArchivePurgeJobThread != null && this.executeArchivePurgeJobThread.isJobRunning())
        {
            getBtnApply().setEnabled(false);
            getBtnClose().setEnabled(false);

            getBtnCancel().setEnabled(false);
            GUIHelper.setAsDefaultButton(getBtnCancel(), true);
        }
        else if (this.executeArchivePurgeJobThread != null &&
                 this.executeArchivePurgeJobThread.isArchivePurgeJobSuccessful())
        {
            getBtnApply().setEnabled(false);
            getBtnClose().setEnabled(true);

            getBtnCancel().setEnabled(false);
            GUIHelper.setAsDefaultButton(getBtnClose(), true);
        }
        else
        {
            getBtnApply().setEnabled(true);
            getBtnClose().setEnabled(false);

            getBtnCancel().setEnabled(true);
        }
    }

    /**
     * The execution type is always MANUAL and the container name is null. The signature is the one
     * stored by the last successful requestSignature.
     */
    protected ArchivePurgeProcessingContext buildProcessingContext()
    {
        final ArchivePurgeExecutionType type = ArchivePurgeExecutionType.MANUAL;
        final String containerName = null;
        return new ArchivePurgeProcessingContext(type, containerName, this.signature);
    }

    private class ArchivePurgeUIListener implements IArchivePurgeUIListener
    {
        @Override
        public void observeProgressMessage(final String progressMessage)
        {
            appendArchivePurgeJobInfoInEDT(progressMessage);
        }

        /**
         * The edit control is a Swing component, so the append is routed through the event
         * dispatch thread rather than run on the caller's thread.
         */
        private void appendArchivePurgeJobInfoInEDT(final String localizedMessage)
        {
            SwingUtilitiesEx.invokeInEventDispatchThread(new Runnable()
            {
                @Override
                public void run()
                {
                    appendArchivePurgeJobInfo(localizedMessage);
                }
            });
        }
    }

    private class ExecuteArchivePurgeJobThread extends Thread
    {
        /**
         * Both flags are volatile because the worker writes them while updateButtonSensitivity
         * reads them on the event dispatch thread.
         */
        private volatile boolean running = false;
        private volatile boolean archivePurgeJobSuccessful = false;

        @Override
        public void run()
        {
            // The flags are set and the buttons are refreshed synchronously before any work
            // starts, so the dialog shows the running state first.
            setJobRunning(true);
            setArchivePurgeJobSuccessful(false);
            setButtonModeInEDT();

            // try-with-resources closes the wait cursor on every exit path, including the early
            // return in the catch block.
            try (AutoWaitCursor cursor = new AutoWaitCursor(dialog.getJComponent()))
            {
                final ArchivePurgeProcessingContext processingContext = buildProcessingContext();

                final IMESArchivePurgeEvent archivePurgeRelatedEvent =
                    performArchivePurgeRelatedAction(archivePurgeObjToProcess, processingContext, uiListener);

                // Success comes from the returned event; a null event raises a
                // NullPointerException, which the catch below treats as a failure.
                setArchivePurgeJobSuccessful(archivePurgeRelatedEvent.hasProcessingSucceeded());
            }
            catch (final RuntimeException e)
            {
                setArchivePurgeJobSuccessful(false);
                showRuntimeExceptionInEDT(e);
                return;
            }
            finally
            {
                // Runs after success and failure alike, clearing the running flag before the final
                // button refresh.
                setJobRunning(false);
                setButtonModeInEDT();
            }
        }

        /**
         * invokeAndWait blocks the worker until the refresh has run, so the flags read there match
         * the current job state.
         */
        private void setButtonModeInEDT()
        {
            SwingInvoker.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                {
                    updateButtonSensitivity();
                }
            });
        }

        private void showRuntimeExceptionInEDT(final RuntimeException e)
        {
            SwingInvoker.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                {
                    // The handler is called on the event dispatch thread, and the worker waits for
                    // it before finishing.
                    getExceptionHandler().handleUnexpectedProblem(e);
                }
            });
        }

        private boolean isJobRunning()
        {
            return this.running;
        }

        private void setJobRunning(final boolean isRunning)
        {
            this.running = isRunning;
        }

        public boolean isArchivePurgeJobSuccessful()
        {
            return this.archivePurgeJobSuccessful;
        }

        private void setArchivePurgeJobSuccessful(final boolean archivePurgeRelatedJobSuccessful)
        {
            this.archivePurgeJobSuccessful = archivePurgeRelatedJobSuccessful;
        }
    }
}
