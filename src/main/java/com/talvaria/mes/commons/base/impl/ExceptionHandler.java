package com.talvaria.mes.commons.base.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.pnuts.EventSheetEnvironment;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.PictureBox;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of the exception handling mechanism. For more information see javadoc of the IExceptionHandler
 * interface.
 */
public class ExceptionHandler implements IExceptionHandler {

    /** Class level logger. */
    private static final Log LOGGER = LogFactory.getLog(ExceptionHandler.class);

    /** Name of the Form-resource which is responsible for showing a MessageBox. */
    private static final String MESSAGEBOX_FORM_NAME = "pmc-DialogMessageBox";

    /** MES Configuration ID of the Form-resource which is responsible for showing a MessageBox. */
    private static final String MESSAGEBOX_FORM_CONFIG_ID = "Form/mes_DialogMessageBox";

    /** Icon resource name for 'error' MessageBox. */
    private static final String ERROR_ICON = "message_error_48";

    /** Icon resource name for 'warning' MessageBox. */
    private static final String WARNING_ICON = "message_warning_48";

    /** Icon resource name for 'info' MessageBox. */
    private static final String INFO_ICON = "message_info_48";

    /** Icon resource name for 'question' MessageBox. */
    private static final String QUESTION_ICON = "message_question_48";

    /** Icon resource name for 'veto' MessageBox. */
    private static final String VETO_ICON = "message_error_48";

    /** Id for default 'error' message box caption. */
    private static final String ERROR_DEFAULT_CAPTION = "errorCaption";

    /** Id for default 'warning' message box caption. */
    private static final String WARNING_DEFAULT_CAPTION = "warningCaption";

    /** Id for default 'information' message box caption. */
    private static final String INFO_DEFAULT_CAPTION = "infoCaption";

    /** Id for default 'question' message box caption. */
    private static final String QUESTION_DEFAULT_CAPTION = "questionCaption";

    /** Id for default 'veto' message box caption. */
    private static final String VETO_DEFAULT_CAPTION = "vetiCaption";

    /** Name of the form for showing details about a problem. */
    private static final String ERROR_DETAILS_FORM_NAME = "pmc-DialogErrorDetails";

    /** Name of the 'Help' button in the message box. */
    private static final String HELP_BUTTON_NAME = "btnHelp";

    /** Name of the 'OK' button in the message box. */
    private static final String OK_BUTTON_NAME = "btnOk";

    /** Name of the 'Cancel' button in the message box. */
    private static final String CANCEL_BUTTON_NAME = "btnCancel";

    /** Name of the 'Yes' button in the message box. */
    private static final String YES_BUTTON_NAME = "btnYes";

    /** Name of the 'No' button in the message box. */
    private static final String NO_BUTTON_NAME = "btnNo";

    /** Name of the 'Details' button in the message box. */
    private static final String DETAILS_BUTTON_NAME = "btnDetails";

    /** Name of the Edit-box for the message in the message box. */
    private static final String MESSAGE_EDITBOX_NAME = "editMessage";

    /** Name of the PictureBox, hosting the icon of the message box. */
    private static final String ICON_PICTUREBOX_NAME = "picturebox1";

    /** Name of the Panel, hosting the main part of the message box. */
    private static final String MESSAGE_PANEL_NAME = "panelMessage";

    /** Name of the Panel, hosting the buttons of the message box. */
    private static final String BUTTON_PANEL_NAME = "panelButtons";

    @Override
    public int handleError(final String localizedMessage, final String localizedCaption, final String helpUrl,
            final int options, final Throwable causeOfTheProblem) {
        if (causeOfTheProblem != null) {
            // The cause is logged before any dialog, so it is recorded even in an event sheet,
            // where handleBase logs only the message.
            LOGGER.error(causeOfTheProblem.getLocalizedMessage(), causeOfTheProblem);
        }
        return handle(localizedMessage, localizedCaption, ERROR_DEFAULT_CAPTION, ERROR_ICON,
                helpUrl, options, causeOfTheProblem);
    }

    @Override
    public int handleError(final String localizedMessage, final String localizedCaption, final String helpUrl,
            final String causeOfTheProblem, int options) {
        if (causeOfTheProblem != null) {
            // A string cause is used unchanged as the Details text, without stack trace
            // formatting.
            LOGGER.error(causeOfTheProblem);
        }
        return handleBase(localizedMessage, localizedCaption, ERROR_DEFAULT_CAPTION, ERROR_ICON,
                helpUrl, options, causeOfTheProblem);
    }

    @Override
    public int handleError(final String localizedMessage) {
        // Options -1 gives a dialog with only an OK button.
        return handleError(localizedMessage, null, null, -1, null);
    }

    @Override
    public int handleWarning(final String localizedMessage, final String localizedCaption, final String helpUrl,
            final int options, final Throwable causeOfTheProblem) {
        if (causeOfTheProblem != null) {
            LOGGER.warn(causeOfTheProblem.getLocalizedMessage(), causeOfTheProblem);
        }
        return handle(localizedMessage, localizedCaption, WARNING_DEFAULT_CAPTION, WARNING_ICON,
                helpUrl, options, causeOfTheProblem);
    }

    @Override
    public int handleWarning(final String localizedMessage, final String localizedCaption, final String helpUrl,
            final String causeOfTheProblem, final int options) {
        if (causeOfTheProblem != null) {
            LOGGER.warn(causeOfTheProblem);
        }
        return handleBase(localizedMessage, localizedCaption, WARNING_DEFAULT_CAPTION, WARNING_ICON,
                helpUrl, options, causeOfTheProblem);
    }

    @Override
    public int handleWarning(final String localizedMessage) {
        // Options 2 gives OK and Cancel. From an event sheet the result is 2, which is a negative
        // answer.
        return handleWarning(localizedMessage, null, null, 2, null);
    }

    @Override
    public int handleInfo(final String localizedMessage, final String localizedCaption, final String helpUrl,
            final int options, final Throwable causeOfTheProblem) {
        if (causeOfTheProblem != null) {
            LOGGER.info(causeOfTheProblem.getLocalizedMessage(), causeOfTheProblem);
        }
        return handle(localizedMessage, localizedCaption, INFO_DEFAULT_CAPTION, INFO_ICON, helpUrl,
                options, causeOfTheProblem);
    }

    @Override
    public int handleInfo(final String localizedMessage, final String localizedCaption, final String helpUrl,
            final String causeOfTheProblem, final int options) {
        if (causeOfTheProblem != null) {
            LOGGER.info(causeOfTheProblem);
        }
        return handleBase(localizedMessage, localizedCaption, INFO_DEFAULT_CAPTION, INFO_ICON,
                helpUrl, options, causeOfTheProblem);
    }

    @Override
    public int handleQuestion(final String localizedMessage, final String localizedCaption, final String helpUrl,
            final int options, final Throwable causeOfTheProblem) {
        // Question causes are logged only at debug level.
        if (causeOfTheProblem != null) {
            LOGGER.debug(causeOfTheProblem.getLocalizedMessage(), causeOfTheProblem);
        }
        return handle(localizedMessage, localizedCaption, QUESTION_DEFAULT_CAPTION, QUESTION_ICON,
                helpUrl, options, causeOfTheProblem);
    }

    @Override
    public int handleQuestion(final String localizedMessage, final String localizedCaption, final String helpUrl,
            final String causeOfTheProblem, final int options) {
        if (causeOfTheProblem != null) {
            LOGGER.debug(causeOfTheProblem);
        }
        return handleBase(localizedMessage, localizedCaption, QUESTION_DEFAULT_CAPTION,
                QUESTION_ICON, helpUrl, options, causeOfTheProblem);
    }

    @Override
    public int handleUnexpectedProblem(final Throwable causeOfTheProblem) {
        LOGGER.error(causeOfTheProblem.getLocalizedMessage(), causeOfTheProblem);
        // The cause must not be null, because it is dereferenced above for logging. With options
        // -1 only OK is shown. The Details button appears because the stack trace text is always
        // present here.
        return handle(null, null, ERROR_DEFAULT_CAPTION, ERROR_ICON, null, -1, causeOfTheProblem);
    }

    @Override
    public int handleUnexpectedIssue(final String causeOfTheProblem) {
        LOGGER.error(causeOfTheProblem);
        return handleBase(null, null, ERROR_DEFAULT_CAPTION, ERROR_ICON, null, -1, causeOfTheProblem);
    }

    /**
     * This method, handle and handleBase are synchronized on the handler, so concurrent calls
     * through this instance show their dialogs one after another.
     */
    @Override
    public synchronized int handleVeto(PropertyVetoException pve) {
        // Only the exception's message is shown. No cause is passed, so nothing is logged and the
        // Details button stays hidden.
        return handle(pve.getLocalizedMessage(), null, VETO_DEFAULT_CAPTION, VETO_ICON, null, -1,
                null);
    }

    @Override
    public int handleVeto(final String localizedVetoMessage, final String localizedCaption, final String helpUrl,
            final int options, final Throwable causeOfTheProblem) {
        if (causeOfTheProblem != null) {
            // Veto causes are logged only at debug level, yet they are still offered in the
            // Details dialog.
            LOGGER.debug(causeOfTheProblem.getLocalizedMessage(), causeOfTheProblem);
        }
        return handle(localizedVetoMessage, localizedCaption, VETO_DEFAULT_CAPTION, VETO_ICON,
                helpUrl, options, causeOfTheProblem);
    }

    /**
     * Common method for all 'handleXXXX()' methods. Converts the problem into a text (message and stack trace) and calls
     * the base handle-method.
     *
     * @param message
     *            the localized message to show; may be {@code null}
     * @param caption
     *            the localized caption of the dialog; may be {@code null} if not available, default caption will be used
     * @param defaultCaptionId
     *            internal ID of the default-caption
     * @param icon
     *            internal ID of the icon
     * @param helpUrl
     *            an URL which points to some helpful documentation on how to solve the problem
     * @param options
     *            the interactive MessageBox options (YesNo, OkCancel, etc) to use
     * @param problem
     *            details of underlying problem
     * @return a code indicating which button the user has pressed
     */
    private synchronized int handle(final String message, final String caption, String defaultCaptionId,
            final String icon, final String helpUrl, final int options, final Throwable problem) {
        // The details text is the localized message, a blank line, then the full stack trace. If
        // the throwable has no message, PrintWriter.append writes the text "null" in its place.
        String problemText = null;
        if (problem != null) {
            final StringWriter writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            printWriter.append(problem.getLocalizedMessage())
                    .append(StringConstants.LINE_BREAK)
                    .append(StringConstants.LINE_BREAK);
            problem.printStackTrace(printWriter);
            problemText = writer.toString();
        }
        return handleBase(message, caption, defaultCaptionId, icon, helpUrl, options, problemText);
    }

    /**
     * Base handle method which handles all details with events, handling of buttons, etc. The flow of the code is the
     * following:
     *
     * <p><ol>
     * <li> 1. Determine the environment (Client/EventSheet) we are currently running at.</li>
     * <li> 2. If we are at the client, then take the MessageBoxDialog form and show it.</li>
     * <li> 2.1. If we are running in an event sheet, then only log the message and return a negative answer every
     *      time.</li>
     * </ol>
     * </p>
     *
     * @param message
     *            the localized message to show; may be {@code null}
     * @param caption
     *            the localized caption of the dialog; may be {@code null} if not available, default caption will be used
     * @param defaultCaptionId
     *            internal ID of the default-caption
     * @param iconId
     *            internal ID of the icon
     * @param helpUrl
     *            an URL which points to some helpful documentation on how to solve the problem
     * @param options
     *            the interactive MessageBox options (YesNo, OkCancel, etc) to use
     * @param problemText
     *            details of underlying problem
     * @return a code indicating which button the user has pressed
     */
    private synchronized int handleBase(final String message, final String caption, String defaultCaptionId,
            final String iconId, final String helpUrl, final int options, final String problemText) {
        // In case the code runs from an Event Sheet no dialog can be shown.
        if ((Object) PCContext.getEnvironment() instanceof EventSheetEnvironment) {
            // There is no way to ask the user, thus always return the negative answer.
            LOGGER.warn(message);
            // The value 2 counts as negative in isNegativeAnswer, so callers that ask a question
            // from an event sheet take the declining path without any dialog being shown. Only the
            // message is logged here. The cause was already logged by the public entry method.
            return 2;
        }

        // The form name can be overridden through MES configuration. When it is not configured,
        // pmc-DialogMessageBox is used.
        final String dialogFormName = MESConfiguration.getMESConfiguration().getString(MESSAGEBOX_FORM_CONFIG_ID,
                MESSAGEBOX_FORM_NAME, "Form name of the dialog-box; default is 'pmc-DialogMessageBox'.");
        Form messageBox = PCContext.getFunctions().getForm(dialogFormName);
        // A new listener is created for each call, so the Details and Help actions refer to this
        // dialog's problem text and URL.
        final ButtonListener dialogButtonsListener = new ButtonListener(helpUrl);

        // Without problem text, the Details button is hidden and its action does nothing.
        if (problemText != null) {
            dialogButtonsListener.setCauseOfProblem(problemText);
        }

        // Fill text of message-box
        Edit editMessage = (Edit) (Object) messageBox.findNamedControl(MESSAGE_EDITBOX_NAME);

        // Update icon
        PictureBox picturebox = (PictureBox) (Object) messageBox.findNamedControl(ICON_PICTUREBOX_NAME);
        // Apart from the message edit, which is checked for null below, the form must contain the
        // picture box, both panels and all six buttons under the names in the constants.
        picturebox.setImage(PCContext.getFunctions().getImage(iconId));

        // Refresh visibility and event-handlers of buttons - YES/NO | OK/CANCEL | HELP | DETAILS
        setupButtons(messageBox, dialogButtonsListener, options, helpUrl, problemText);

        // Fill the caption.
        if (caption != null) {
            // Explicitly set the captionID (empty) to avoid resolving by the MessageBox only.
            messageBox.setText(caption);
            messageBox.setTextId(new MessageIdHolder());
        } else {
            // With no explicit caption, the dialog caption is resolved from the default message
            // ID, for example errorCaption for errors.
            MessageIdHolder idHolder = new MessageIdHolder("dummy", messageBox);
            idHolder.setMessageId(defaultCaptionId);
            messageBox.setTextId(idHolder);
        }
        // When the message is null, the edit keeps whatever text the form already holds.
        if (editMessage != null && message != null) {
            // Explicitly set the textID (empty) to avoid resolving by the MessageBox only.
            editMessage.setText(message);
            editMessage.setTextId(new MessageIdHolder());
        }

        // Refresh the size of the dialog taking into account the size of the Panels (message + buttons)
        final Panel messagePanel = (Panel) (Object) messageBox.findNamedControl(MESSAGE_PANEL_NAME);
        final Panel buttonPanel = (Panel) (Object) messageBox.findNamedControl(BUTTON_PANEL_NAME);
        // Width comes from the message panel alone, while height stacks both panels. For example,
        // a message panel of 400x150 and a button panel 40 high give a 400x190 dialog.
        messageBox.setWidth(messagePanel.getWidth());
        messageBox.setHeight(messagePanel.getHeight() + buttonPanel.getHeight());

        final int result;
        if (editMessage != null) {
            editMessage.setTabStop(true);
        }

        // The returned value is the code that the dialog reports for the pressed button. Callers
        // interpret it with isNegativeAnswer.
        result = (Integer) PCContext.getFunctions().showAsDialog(messageBox);
        return result;
    }

    /**
     * Adjust the GUI of the MessageBox regarding the current usecase. Sets visibility of buttons regarding the provided {@code
     * options} and data relevant to the error.
     *
     * @param dialogForm
     *            reference to the MessageBox Form.
     * @param dialogButtonsListener
     *            listener of some of the buttons
     * @param options
     *            visibility options
     * @param helpUrl
     *            if not {@code null} then the 'Help' button will be set to visible
     * @param problem
     *            if not {@code null} then the 'Details' button will be set to visible
     */
    private void setupButtons(Form dialogForm, ButtonListener dialogButtonsListener, int options, String helpUrl,
            String problem) {
        // Option codes: -1 OK, 0 YES/NO, 1 YES/NO/CANCEL, 2 OK/CANCEL
        final FlatButton buttonYes = (FlatButton) (Object) dialogForm.findNamedControl(YES_BUTTON_NAME);
        // Option codes map to buttons as follows: -1 shows OK, 0 shows Yes/No, 1 shows
        // Yes/No/Cancel, and 2 shows OK/Cancel. Any other value hides all four. Each tab stop
        // mirrors visibility so that keyboard focus never lands on a hidden button.
        buttonYes.setVisible((options == 0) || (options == 1));
        buttonYes.setTabStop((options == 0) || (options == 1));
        final FlatButton buttonNo = (FlatButton) (Object) dialogForm.findNamedControl(NO_BUTTON_NAME);
        buttonNo.setVisible((options == 0) || (options == 1));
        buttonNo.setTabStop((options == 0) || (options == 1));
        final FlatButton buttonOk = (FlatButton) (Object) dialogForm.findNamedControl(OK_BUTTON_NAME);
        buttonOk.setVisible((options == -1) || (options == 2));
        buttonOk.setTabStop((options == -1) || (options == 2));
        final FlatButton buttonCancel =
                (FlatButton) (Object) dialogForm.findNamedControl(CANCEL_BUTTON_NAME);
        buttonCancel.setVisible((options == 2) || (options == 1));
        buttonCancel.setTabStop((options == 2) || (options == 1));

        // The 'Details' and 'Help' buttons are only visible if data for displaying is provided. The 'Details' button
        // launches a separate dialog box.
        final FlatButton buttonDetails =
                (FlatButton) (Object) dialogForm.findNamedControl(DETAILS_BUTTON_NAME);
        // Details is shown only when problem text exists, and Help only when a URL is given.
        buttonDetails.setVisible(problem != null);
        buttonDetails.setTabStop(problem != null);
        // Add our own listener for the 'Details' button.
        ((JButton) buttonDetails.getJComponent()).addActionListener(dialogButtonsListener);

        final FlatButton buttonHelp = (FlatButton) (Object) dialogForm.findNamedControl(HELP_BUTTON_NAME);
        buttonHelp.setVisible(helpUrl != null);
        buttonHelp.setTabStop(helpUrl != null);
    }

    @Override
    public String getLocalizedMessageForResponse(Response response) {
        String result = null;
        if (response != null) {
            // Only the first error's localized message is returned. The result is null when there
            // is no response or it holds no errors.
            final com.datasweep.compatibility.client.Error[] errors = response.getErrors();
            if (errors != null && errors.length > 0) {
                result = errors[0].getLocalizedErrorMessage();
            }
        }
        return result;
    }

    @Override
    public Object[] beautifyMsgArgs(Object[] msgArgs) {
        Object[] result = msgArgs;
        if (msgArgs != null && msgArgs.getClass().isArray()) {
            // A new array is returned, so the caller's array is left as it is. Keyed entries are
            // replaced by their display name, and a null argument array is returned as null.
            result = new Object[msgArgs.length];
            for (int i = 0; i < msgArgs.length; i++) {
                Object arg = msgArgs[i];
                if (arg instanceof Keyed) {
                    arg = ExtendedBeanUtility.getDisplayName(arg);
                }
                result[i] = arg;
            }
        }
        return result;
    }

    @Override
    public List<String> getIErrorMessageIDs(DatasweepException datasweepException) {
        List<String> list = new Vector<String>();
        // IDs are listed in the order of the response errors. The list is empty when the exception
        // carries no response.
        if (datasweepException.getResponse() != null) {
            for (int i = 0; i < datasweepException.getResponse().getErrors().length; i++) {
                list.add(datasweepException.getResponse().getErrors()[i].getMessageId());
            }
        }
        return list;
    }

    @Override
    public boolean isNegativeAnswer(int handleReturnValue) {
        // Only 1, 2 and -1 count as negative. Any other result, for example 0, is treated as a
        // positive answer. The event-sheet branch of handleBase returns 2, so it must stay in this
        // set.
        return (handleReturnValue == 1) || (handleReturnValue == 2) || (handleReturnValue == -1);
    }

    /**
     * Helper class for processing button pressed events on the GUI of the message box.
     */
    private static class ButtonListener implements ActionListener {

        /** URL of the help resource; help button handling is not supported. */
        private String helpUrl = null;

        /** Details must be set via setter method. */
        private String problem = null;

        /**
         * Set the details of the problem.
         **/
        public void setCauseOfProblem(String causeOfProblem) {
            problem = causeOfProblem;
        }

        /**
         * Constructor.
         * 
         * @param url
         *            URL which points to the help resource to show.
         */
        public ButtonListener(final String url) {
            helpUrl = url;
        }

        /**
         * Part of the <code>ActionListener</code> interface. Determines which button has been clicked and acts accordingly. <br/>
         * 1. If the 'Details' button was clicked -> Open 'error details' popup dialog <br/>
         * 2. If the 'Help' button was clicked -> Log an error, since help is not supported <br/>
         * Other buttons are handled by the MessageBox logic.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            JButton clickedButton = (JButton) e.getSource();

            // Buttons are told apart by component name, so the form's Details and Help buttons
            // must carry exactly these names.
            if (clickedButton.getName().equals(DETAILS_BUTTON_NAME)) {
                if (problem != null) {
                    Form detailsDlg = PCContext.getFunctions().getForm(ERROR_DETAILS_FORM_NAME);
                    // The details form must contain an Edit named editMessage to receive the
                    // problem text.
                    Edit errDetailsEdit = (Edit) (Object) detailsDlg.findNamedControl(Edit.class, MESSAGE_EDITBOX_NAME);
                    errDetailsEdit.setText(problem);
                    PCContext.getFunctions().showAsDialog(detailsDlg);
                }
            } else if (clickedButton.getName().equals(HELP_BUTTON_NAME)) {
                // The help URL is never opened. It is only written to the log.
                LOGGER.error("Help button handling is not supported!" + StringConstants.LINE_BREAK
                        + "Will not display '" + helpUrl + "'");

            }
        }
    }
}
