/*
 * Maps each workflow-creation error to a message id in the PhaseEbrCreateWorkflow0100 pack and
 * shows it, either in a plain phase error dialog or in a dialog with exception details. Every show
 * method returns the localized text it displayed, so callers get the same message the user saw.
 * showCorrespondingErrorDialogWithDetails translates a WorkflowStarterException's error code into
 * the matching constant.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.talvaria.mes.apps.ebr.ifc.phase.WorkflowStarterException;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * List of error messages, which may be caused by workflow creation
 */
public enum ErrorEnum0100 {
	
	/**
	 * Each constructor argument is the message id looked up in the phase's message pack.
	 */
	WORKCENTER_STATION_INCONSISTENT("WorkcenterStationInconsistent_Error"),
	NO_VALID_WORKCENTER("NoValidWorkcenter_Error"),
	NO_VALID_STATION("NoValidStation_Error"),
	NO_VALID_WORKFLOW("NoValidWorkflow_Error"),
	WORKFLOW_IDENTIFIER_TOO_LONG("WorkflowIdentifierTooLong_Error"),
	BAD_WORKFLOW_IDENTIFIER("BadWorkflowIdentifier_Error"),
	ERROR_ON_RELEASE("errorOnRelease_Error"),
	ERROR_ON_EXPLODE("errorOnExplode_Error"),
	TIMEOUT_ON_WAIT_OF_UP_STARTABLE_MESSAGE("timeoutUpStartableMsg_Error"),
	TIMEOUT_ON_WAIT_OF_UP_STARTED_MESSAGE("timeoutUpStartedMsg_Error"),
	ERROR_ON_START("errorOnStart_Error"),
	APPEND_NOT_ALLOWED("appendNotAllowed_Error"),
	ERROR_ON_APPEND("errorOnAppend_Error")
	
	;

	private String msgId;

	private ErrorEnum0100(String theMsgId) {
		msgId = theMsgId;
	}

	/**
	 * Shows the localized error message in error dialog
	 */
	public String showErrorDialog(final Object... messageArgs) {
		// The dialog localizes the text itself. The returned text is localized separately with the
		// same arguments, so the two match.
		new PhaseErrorDialog().showDialog("PhaseEbrCreateWorkflow0100", msgId, messageArgs);
		return getLocalizedMessage(messageArgs);
		
	}

	/**
	 * Get the localized message that would be shown in error dialog
	 */
	public String getLocalizedMessage(final Object... messageArgs) {
		return I18nMessageUtility.getLocalizedMessage("PhaseEbrCreateWorkflow0100", msgId, messageArgs);
	}
	
	
	/**
	 * Shows the localized error message in error dialog with details
	 */
	public String showErrorDialogWithDetails(final Throwable details, final Object...messageArgs) {
        // The text is localized once and used both for the dialog and as the return value.
        ExceptionDialogWithDetails dialog = new ExceptionDialogWithDetails();
        String localizedMessage = getLocalizedMessage(messageArgs);
        dialog.showDialog(localizedMessage, details);
        return localizedMessage;
	    
	}

	/**
	 * Shows the corresponding error dialog
	 */
	public static String showCorrespondingErrorDialogWithDetails(final WorkflowStarterException exc) {
        WorkflowStarterException.WorkflowError error = exc.getError();
		// Only seven WorkflowStarterException codes are mapped, each to the constant of the same
		// name. The exception is passed as details and no message arguments are given.
		switch (error) {
		case APPEND_NOT_ALLOWED:
		    return APPEND_NOT_ALLOWED.showErrorDialogWithDetails(exc);
		case ERROR_ON_APPEND:
		    return ERROR_ON_APPEND.showErrorDialogWithDetails(exc);
		case ERROR_ON_EXPLODE:
		    return ERROR_ON_EXPLODE.showErrorDialogWithDetails(exc);
		case ERROR_ON_RELEASE:
		    return ERROR_ON_RELEASE.showErrorDialogWithDetails(exc);
		case ERROR_ON_START:
		    return ERROR_ON_START.showErrorDialogWithDetails(exc);
		case TIMEOUT_ON_WAIT_OF_UP_STARTABLE_MESSAGE:
		    return TIMEOUT_ON_WAIT_OF_UP_STARTABLE_MESSAGE.showErrorDialogWithDetails(exc);
		case TIMEOUT_ON_WAIT_OF_UP_STARTED_MESSAGE:
		    return TIMEOUT_ON_WAIT_OF_UP_STARTED_MESSAGE.showErrorDialogWithDetails(exc);
		// Any other code gets a fixed, untranslated title that is shown with the exception, and
		// that title is returned.
		default:
		    final String title = "Unknown problem";
		    new ExceptionDialogWithDetails().showDialog(title, exc);
		    return title;
		}
	}

}
