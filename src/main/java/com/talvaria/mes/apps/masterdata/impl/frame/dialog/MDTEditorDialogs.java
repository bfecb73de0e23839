/*
 * Supplies the master data editor's dialogs on top of the inherited editor dialog support.
 * Exceptions are first offered to the inherited simple error display; otherwise they are logged as
 * errors and shown with details. The validation dialog works out the most severe message level,
 * which picks its title and whether the user may confirm. The rename prompt loops until a name
 * passes the length, duplicate and identifier checks, or until the user cancels. Server exceptions
 * become localized messages through the object type's data handler, and the static helpers show
 * dialogs through the singleton dialog support or only log when silent.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.jidesoft.dialog.StandardDialog;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorUtility;
import com.talvaria.mes.clientfw.commons.ifc.deviation.SignatureExecutionHelper;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESXRefLogger;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MDTEditorDialogs extends MESAbstractEditorDialogs implements IMDTEditorDialogs {

	private static final Log LOGGER = LogFactory.getLog(MDTEditorDialogs.class);

	/**
	 * The one-argument getMessage calls in this class are inherited from the base class that
	 * receives this message catalog.
	 */
	public MDTEditorDialogs() {
		super(MDTEditorMessages.getInstance());
	}

	@Override
	public void exceptionDialog(Component component, String message, Throwable t) {
		// If the base class can show a simple dialog for this throwable, the event is logged only
		// at info level and no detail dialog follows.
		if (displaySimpleErrorDialogIfPossible(component, t)) {
			LOGGER.info(message, t);
			return;
		}
		LOGGER.error(message, t);
		String exceptionDetails = getExceptionDetails(t);
		// Here message is a message key, not text: errorDialogWithDetails looks it up and uses the
		// generic internal error key when it is null or empty.
		errorDialogWithDetails(component, message, exceptionDetails);
	}

	/**
	 * Same flow as exceptionDialog, except the message is shown exactly as passed instead of being
	 * looked up as a key.
	 */
	public void exceptionDialogWithLocalizedMesage(Component component, String localizedMessage, Throwable t) {
		if (displaySimpleErrorDialogIfPossible(component, t)) {
			LOGGER.info(localizedMessage, t);
			return;
		}
		LOGGER.error(localizedMessage, t);
		String exceptionDetails = getExceptionDetails(t);
		messageDialog(component, getMessage("Error_Title"), localizedMessage, JOptionPane.ERROR_MESSAGE, exceptionDetails);
	}

	private void errorDialogWithDetails(Component parentComponent, String errorID, final String details) {
		String message;
		if (!StringUtils.isEmpty(errorID)) {
			message = getMessage(errorID);
		} else {
			message = getMessage("InternalError_ErrorMsg");
		}
		messageDialog(parentComponent, getMessage("Error_Title"), message, JOptionPane.ERROR_MESSAGE, details);
	}

	@Override
	public boolean validationDialog(Frame f, String messageError, String messageConfirmation,
		List<IValidationMessage> validations) {
		// The level starts at INFO and only ever rises, because it assumes enum ordinals grow with
		// severity; an empty list leaves INFO, and WARNING followed by INFO ends at WARNING.
		IValidationMessage.ValidationLevel level = IValidationMessage.ValidationLevel.INFO;
		int maxOrdinal = IValidationMessage.ValidationLevel.values().length - 1;

		for (IValidationMessage validationMessage : validations) {
			IValidationMessage.ValidationLevel nextLevel = validationMessage.getValidationLevel();

			if (nextLevel.ordinal() <= level.ordinal()) {
				continue;
			}

			level = nextLevel;
			// The last enum constant cannot be exceeded, so the scan can stop as soon as it is
			// reached.
			if (level.ordinal() == maxOrdinal) {
				break;
			}
		}
		String title;
		if (level == IValidationMessage.ValidationLevel.INFO) {
			title = getMessage("Validation_Title_Info");
		} else if (level == IValidationMessage.ValidationLevel.WARNING) {
			title = getMessage("Validation_Title_Warning");
		} else {
			title = getMessage("Validation_Title");
		}
		MDTEditorValidationDialog mesValidationDialog = new MDTEditorValidationDialog(title, f);
		String htmlValidationText = getValidationText(validations);
		String mainMessageText;
		// At INFO or WARNING the user gets Yes and No buttons and the confirmation text. At any
		// other level only OK is offered, and OK sets RESULT_CANCELLED, so this method then
		// returns false.
		if (level == IValidationMessage.ValidationLevel.INFO || level == IValidationMessage.ValidationLevel.WARNING) {
			mainMessageText = messageConfirmation;
			mesValidationDialog.setShowYesNoButton(true);
		} else {
			mainMessageText = messageError;
		}
		mesValidationDialog.show(mainMessageText, htmlValidationText);

		// True only when the user pressed Yes.
		return mesValidationDialog.getDialogResult() == StandardDialog.RESULT_AFFIRMED;
	}

	@Override
	public boolean changeStatusDialog(Frame frame, IStatusControlledMasterDataHolder dataHolder) {
		// The master controller builds the dialog; this method only shows it and reports whether
		// it ended affirmed.
		AbstractHelpProvidingStandardDialog changeStatusDialog = MDTEditorMasterController.getInstance().createChangeStatusDialog(frame, dataHolder);
		changeStatusDialog.showDialog();
		return changeStatusDialog.getDialogResult() == StandardDialog.RESULT_AFFIRMED;
	}

	private String getValidationText(List<IValidationMessage> validationMessages) {
		return ValidationMessageUtils.convertToHTMLValidationText(validationMessages);
	}

	@Override
	public IObjectDescriptor enterUniqueEntityName(final MESAbstractEditorInstance editor,
	                                               final IObjectDescriptor descriptor,
	                                               final String titleKey, boolean forceCheck, final int maxStringLen) {

		// workDescriptor keeps the latest input, so the next prompt is pre-filled with it.
		// identifier holds the last name that was sent to the checks.
		IObjectDescriptor workDescriptor = descriptor;
		String identifier = descriptor.getIdentifier();

		boolean bError;
		do {
			// Each pass starts out failed, and only passing both the duplicate check and the
			// identifier check clears the flag.
			bError = true;
			JFrame parent = editor.getFrame();

			String enteredName = stringDialog(parent, titleKey, "EnterName_Label",
			                          workDescriptor.getIdentifier(), false, maxStringLen);

			// A null result means the user cancelled, and null is returned to the caller.
			if (enteredName == null) {
				return null;
			}

			// Blank input simply shows the prompt again, with no error message.
			if (StringUtils.isBlank(enteredName)) {
				continue;
			}

			final int nameLength = enteredName.length();
			// For example, with maxStringLen 40 and a 45-character name, the next prompt is
			// pre-filled with the first 40 characters and the error reports 40, 45, the full name
			// and the type term.
			if (nameLength > maxStringLen) {
				// adjust work descriptor so that maxStringLen characters of invalid identifier is shown
				String invalidIdentifier = enteredName.substring(0, maxStringLen);
				workDescriptor = workDescriptor.changeIdentifier(invalidIdentifier);

				MDTEditorMessages instance = MDTEditorMessages.getInstance();
				final String localizedMessage = instance.getLocalizedMessage(
					"Rename_NameTooLong_ErrorMsg", new Object[]{maxStringLen, nameLength, enteredName, descriptor.getLocalizedTypeTerm()});
				errorDialogWithLocalizedMessage(parent, localizedMessage);
			} else {
				workDescriptor = workDescriptor.changeIdentifier(enteredName);
				boolean identifierHasChanged = !identifier.equals(workDescriptor.getIdentifier());
				// Because identifier takes on the checked name, entering the same name again after
				// a failed check skips the checks, unless forceCheck is set, and the prompt
				// reappears.
				if (identifierHasChanged) {
					identifier = workDescriptor.getIdentifier();
				}
				// Without a change (and no forced check) the user is asked again
				if (identifierHasChanged || forceCheck) {
					boolean bDuplicate = MDTEditorUtility.checkForDuplicate(workDescriptor, editor, true);
					if (!bDuplicate) {
						// Additional check whether the key contains invalid characters
						boolean bInvalidKey = MDTEditorUtility.checkForInvalidIdentifier(workDescriptor, editor, true);
						if (!bInvalidKey) {
							// Check succeed, so user-input is valid
							bError = false;
						}
					}
				}
			}
		} while (bError);

		return workDescriptor;
	}

	/**
	 * Only the first server error is translated. The data handler returns a message ID and may add
	 * extra values to outAdditionalArgs; if there are no errors the result is null and the caller
	 * falls back to the exception's own message.
	 */
	private String getLocalizedConstraintErrorMessage(final DatasweepException ex,
	                                                  IMasterDataHolder masterDataHolder,
	                                                  List<String> outAdditionalArgs) {
		com.datasweep.compatibility.client.Error[] errors = ex.getResponse().getErrors();
		if (errors.length == 0) {
			return null;
		} else {
			com.datasweep.compatibility.client.Error error = errors[0];
			return masterDataHolder.getObjectType().getDataHandler().getErrorMessageIDForPCError(error, outAdditionalArgs);
		}
	}

	@Override
	public void handleDatasweepException(final MESAbstractEditorInstance editor,
	                                     final IMasterDataHolder holder,
	                                     final DatasweepException ex) {

		String localizedMessage;
		List<String> additionalArgs = new ArrayList<String>();
		final String localizedConstraintErrorMessage = getLocalizedConstraintErrorMessage(ex, holder, additionalArgs);
		if (localizedConstraintErrorMessage != null) {
			Object[] args;
			// Without extra values the message gets the identifier and the type term; with them, a
			// third argument joins the values with ", ", so ["A", "B"] becomes "A, B".
			if (additionalArgs.isEmpty()) {
				args = new Object[]{holder.getIdentifier(), holder.getLocalizedTypeTerm()};
			} else {
				args = new Object[3];
				args[0] = holder.getIdentifier();
				args[1] = holder.getLocalizedTypeTerm();
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < additionalArgs.size(); i++) {
					builder.append(additionalArgs.get(i));
					if (i < additionalArgs.size() - 1) {
						builder.append(", ");
					}
				}
				args[2] = builder;
			}
			localizedMessage = MDTEditorMessages.getMessage(localizedConstraintErrorMessage, args);

			// Provide extended information in form of log entries to developers in case a deleted object is still referenced
			boolean logXrefReferences = "ObjectIsBeingReferenced_ErrorMsg".equals(localizedConstraintErrorMessage)
			                            && AppConfigurationUtility.isDevelopmentMode();

			if (logXrefReferences) {
				logXRefs(holder);
			}

		} else {
			// No mapped message ID exists, so the exception's own localized text is shown.
			localizedMessage = ex.getLocalizedMessage();
		}

		errorDialogWithLocalizedMessage(editor.getFrame(), localizedMessage);
	}

	/**
	 * The prefix names the identifier, the object type and the key. Objects that are neither
	 * IMESATObject nor Keyed are not logged at all.
	 */
	private void logXRefs(IMasterDataHolder holder) {
		String message = "Master data holder '" + holder.getIdentifier() +
		                 "' (" + holder.getObjectType() + ") [" + holder.getKey() + "] ";
		Object value = holder.getObject();
		if (value instanceof IMESATObject) {
			IMESATObject uiObject = (IMESATObject) value;
			MESXRefLogger.logXRefs(uiObject, message, null);
		} else if (value instanceof Keyed) {
			Keyed uiObject = (Keyed) value;
			MESXRefLogger.logXRefs(uiObject, message, null);
		}
	}


	/**
	 * Shows a warning dialog that the given holder was deleted in the meantime
	 * 
	 * @param deletedObject  holder
	 * @param component  parent component
	 * @param silent when true, don't show a dialog but only log the message
	 */
	public static void displayObjectDeletedErrorMessage(final IMasterDataHolder deletedObject, final Component component, boolean silent) {
		// Delegates to the String overload, so both overloads share the same message and the same
		// silent handling.
		String identifier = deletedObject.getIdentifier();
		displayObjectDeletedErrorMessage(identifier, component, silent);
	}

	/**
	 * Shows a warning dialog that the given object was deleted in the meantime
	 * 
	 * @param identifier identifier of object that was deleted
	 * @param component  parent component
	 * @param silent when true, don't show a dialog but only log the message
	 */
	public static void displayObjectDeletedErrorMessage(final String identifier, final Component component, boolean silent) {
		// When silent, the message is only logged at info level. Otherwise it goes through the
		// singleton dialog support, because a static method has no instance of its own.
		String errorMessage = MDTEditorMessages.getMessage("ObjectDeleted_ErrorMsg", new Object[] { identifier });
		if (silent) {
			LOGGER.info(errorMessage);
		} else {
			SingletonProviderMasterDataEditor.getDialogSupport().warningDialogWithLocalizedMessage(component, errorMessage);
		}
	}

	/**
	 * Shows an information dialog with the message of the given lock exception
	 * 
	 * @param e  MESException with appropriate error
	 * @param component  parent component
	 * @param silent when true, don't show a dialog but only log the message
	 */
	public static void displayObjectLockedErrorMessage(final MESException e, final Component component, boolean silent) {
		// The exception's own localized text is used, and it is shown as information rather than
		// as a warning.
		String errorMessage = e.getLocalizedMessage();
		if (silent) {
			LOGGER.info(errorMessage);
		} else {
			SingletonProviderMasterDataEditor.getDialogSupport().informationDialogWithLocalizedMessage(component, errorMessage);
		}
	}

	@Override
	public IESignatureExecutor requestSignature(AccessPrivilege accessPrivilege, JFrame frame) {
		// Delegates the signature request unchanged to the shared helper.
		return SignatureExecutionHelper.requestSignature(accessPrivilege, frame);
	}
}
