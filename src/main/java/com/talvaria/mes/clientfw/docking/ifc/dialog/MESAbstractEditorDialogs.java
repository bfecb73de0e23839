package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.jidesoft.dialog.JideOptionPane;
import com.jidesoft.dialog.StandardDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialogResult;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.MesResizableInputDialog;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareJDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class offering services related to dialog boxes.
 */
public abstract class MESAbstractEditorDialogs implements IMESEditorDialogs {
	private static final Log LOGGER = LogFactory.getLog(MESAbstractEditorDialogs.class);

	/**
	 * Minimum size applied by configureDialog.
	 */
	public static final int MIN_DIALOG_WIDTH = 200;
	public static final int MIN_DIALOG_HEIGHT = 150;

	private final IMESMessageProvider messageProvider;

	static {
		// Runs once when the class is loaded. The option pane UI is therefore registered in the
		// UIManager before any JideOptionPane here is created.
		BasicJideOptionPaneUIFixed.installUIInUIManager();
	}

	/**
	 * Constructor
	 *
	 * @param msgProvider
	 *            the error message provider to be used
	 */
	public MESAbstractEditorDialogs(IMESMessageProvider msgProvider) {
		this.messageProvider = msgProvider;
	}

	/**
	 * Returns the language sensitive error message corresponding to the given id.
	 *
	 * @param msgID
	 *            the message id
	 * @return the language sensitive string
	 */
	protected final String getMessage(String msgID) {
		// A null id returns null without asking the message provider.
		return msgID != null ? this.messageProvider.getLocalizedMessage(msgID) : null;
	}

	/**
	 * Returns the language sensitive error message corresponding to the given id.
	 *
	 * @param msgID
	 *            the message id
	 * @param params
	 *            an array of string, which are used in the message
	 * @return the language sensitive string
	 */
	protected final String getMessage(String msgID, String... params) {
		// The cast passes params as the varargs array itself, so each string becomes its own
		// message argument rather than the whole array being one argument.
		return msgID != null ? this.messageProvider.getLocalizedMessage(msgID, (Object[]) params) : null;
	}

	/**
	 * Returns a rooted component which is used as owner of dialogs.
	 *
	 * @param component
	 *            the current UI component of which the parent component should be
	 *            looked for
	 * @return root component
	 */
	private Component getParentForMessageDialog(Component component) {
		// A null component yields a null owner without a warning. The dialog helpers then show
		// their dialog without an owner frame.
		if (component == null) {
			return null;
		}

		Component componentToLookFor = this.getComponentToLookFor(component);
		Component owner = null;

		// The owner comes from the editor instance's frame when there is one. Otherwise the
		// component itself is used if it is a Frame. If neither applies, null is returned and a
		// warning is logged.
		if (MESAbstractEditorInstance.hasEditorInstance(componentToLookFor)) { // Check that a component has any
			// EditorInstance, e.g. an associated
			// controller
			MESAbstractEditorInstance editorInstance = MESAbstractEditorInstance.getEditorInstance(componentToLookFor);
			if (editorInstance != null) {
				owner = editorInstance.getFrame();
			}
		}

		if (owner == null && componentToLookFor instanceof Frame) { // focus owner is still a frame -> deduce that one
			owner = componentToLookFor;
		}

		if (owner == null) {
			LOGGER.warn("Could not determine frame in editor settings for component " + component);
		}

		return owner;
	}

	/**
	 * Determines a component which will be used for searching to determine a frame
	 * to be used as owner for a dialog. If the method argument component is not
	 * <code>null</code> this component will be returned (assuming that this
	 * component is always a valid starting point for the search). Otherwise the
	 * currently focused component will be derived.
	 *
	 * @param component
	 *            the parent component specified by the caller of this method
	 * @return a component which can be used for searching a proper parent
	 */
	protected Component getComponentToLookFor(Component component) {
		// With a non-null component that component is returned. Only a null argument falls back to
		// the permanent focus owner.
		return component != null ? component : MESEditorUtil.getPermanentFocusOwner();
	}

	@Override
	public Frame getParentFameForDialog(Component component) {
		// Returns null both when no owner is found and when the owner is not a Frame. Each case is
		// logged as an error.
		Component owner = this.getParentForMessageDialog(component);
		if (owner == null) {
			LOGGER.error("Could not determine parent for dialogs for component " + component);
		} else if (!(owner instanceof Frame)) {
			LOGGER.error("Determined parent for dialogs for component " + component + " is not a Frame");
			return null;
		}
		return (Frame) owner;
	}

	/**
	 * Standard implementation for a value input dialog where the value needs to be a
	 * String.
	 * 
	 * @param component
	 *            for computing the parent of the dialog
	 * @param titleKey
	 *            the title of the dialog
	 * @param message
	 *            - message displayed in the dialog for the user, like
	 *            &quot;Enter a new plan priority:&quot; input - the input which is
	 *            used to pre-set the one in the dialog.
	 * @return the new value which was entered in the dialog. <code>null</code> if
	 *         the dialog was aborted.
	 */
	private String valueDialog(Component component, String titleKey, String message, String input) {
		return this.valueDialog(component, titleKey, message, input, false, 0);
	}

	/**
	 * Value dialog with multi-language support.
	 *
	 * @param component
	 *            for computing the parent of the dialog
	 * @param titleMsgID
	 *            the title message id
	 * @param labelMsgID
	 *            the label message id, like
	 *            &quot;Enter a new plan priority:&quot;
	 * @param initialValue
	 *            the initial value, which will be displayed in the dialog
	 * @return the new value which was entered in the dialog. <code>null</code> if
	 *         the dialog was aborted. Null is also returned if an empty string was
	 *         entered. An empty string is not supposed to be returned as a result
	 */
	private String i18NValueDialog(Component component, String titleMsgID, String labelMsgID, String initialValue) {
		String result = this.valueDialog(component, this.getMessage(titleMsgID), this.getMessage(labelMsgID),
				initialValue);
		// Because empty input becomes null, callers cannot tell an empty entry from a cancelled
		// dialog.
		if (StringUtils.isEmpty(result)) { // return null instead of an empty string value ... see JavaDoc!
			result = null;
		}
		return result;
	}

	/**
	 * Standard implementation for a value input dialog where the value needs to be a
	 * String.
	 * 
	 * @param component
	 *            for computing the parent of the dialog
	 * @param title
	 *            the title of the dialog
	 * @param message
	 *            - message displayed in the dialog for the user, like &quot;Enter a
	 *            new plan priority:&quot; input - the input which is used to
	 *            pre-set the one in the dialog.
	 * @param isMandatory
	 *            whether the input is shown with a mandatory marker
	 * @param maxRowsCount
	 *            the input limit passed on to the input dialog
	 * @return the new value which was entered in the dialog. <code>null</code> if
	 *         the dialog was aborted.
	 */
	private String valueDialog(Component component, String title, String message, String input, boolean isMandatory,
							   int maxRowsCount) {
		// A null input is shown as an empty field. The shorter overloads pass maxRowsCount 0 and
		// no mandatory marker.
		return (String) MesResizableInputDialog.showInputDialog(this.getParentForMessageDialog(component), message,
				title, JOptionPane.QUESTION_MESSAGE, null, null, null, StringUtils.defaultString(input), isMandatory,
				maxRowsCount);
	}

	@Override
	public String stringDialog(Component component, String titleMsgID, String labelMsgID, String initialValue) {
		return this.stringDialog(component, titleMsgID, labelMsgID, initialValue, false);
	}

	@Override
	public String stringDialog(Component component, String titleMsgID, String labelMsgID, String initialValue,
							   boolean withMandatoryMarker) {
		return this.stringDialog(component, titleMsgID, labelMsgID, initialValue, withMandatoryMarker, 0);
	}

	@Override
	public String stringDialog(Component component, String titleMsgID, String labelMsgID, String initialValue,
							   boolean isMandatory, int maxRowsCount) {
		return this.valueDialog(component, this.getMessage(titleMsgID), this.getMessage(labelMsgID), initialValue,
				isMandatory, maxRowsCount);
	}

	@Override
	public String stringDialogWithLocalizedMessages(Component component, String localizedTitle, String localizedLabel,
													String initialValue, boolean isMandatory, int maxRowsCount) {
		return this.valueDialog(component, localizedTitle, localizedLabel, initialValue, isMandatory,
				maxRowsCount);
	}

	@Override
	public Integer intDialog(Component component, String titleMsgID, String labelMsgID, int initialValue,
							 boolean allowNegative, boolean allowZero) {
		String inputIntString = this.i18NValueDialog(component, titleMsgID, labelMsgID, String.valueOf(initialValue));
		if (inputIntString == null) {
			return null;
		}

		// Not trimmed. " 5" or "abc" throw NumberFormatException, and so does anything outside the
		// int range. NumberFormatException is an IllegalArgumentException, so a caller catching
		// that type handles both parse and sign errors.
		int result = Integer.parseInt(inputIntString);
		if ((!allowNegative && result < 0) || (!allowZero && result == 0)) {
			throw new IllegalArgumentException(this.getMessage("InvalidValue_ErrorMsg"));
		}
		return result;
	}

	@Override
	public Float floatDialog(Component owner, String titleMsgID, String labelMsgID, float initialValue,
							 boolean allowNegative, boolean allowZero) {
		String inputFloatString = this.i18NValueDialog(owner, titleMsgID, labelMsgID, String.valueOf(initialValue));
		if (inputFloatString == null) {
			return null;
		}
		// The initial value round-trips through String.valueOf, for example 1.0E8f becomes "1.0E8"
		// and is accepted back. Float.parseFloat ignores surrounding whitespace. -0.0 equals 0, so
		// "-0" is rejected when zero is not allowed, even if negatives are allowed.
		float result = Float.parseFloat(inputFloatString);
		if ((!allowNegative && result < 0) || (!allowZero && result == 0)) {
			throw new IllegalArgumentException(this.getMessage("InvalidValue_ErrorMsg"));
		}
		return result;
	}

	@Override
	public Double doubleDialog(Component owner, String titleMsgID, String labelMsgID, double initialValue,
							   boolean allowNegative, boolean allowZero) {
		String inputFloatString = this.i18NValueDialog(owner, titleMsgID, labelMsgID, String.valueOf(initialValue));
		if (inputFloatString == null) {
			return null;
		}
		// Same rules as floatDialog, with double precision. Unparseable input throws
		// NumberFormatException.
		double result = Double.parseDouble(inputFloatString);
		if ((!allowNegative && result < 0) || (!allowZero && result == 0)) {
			throw new IllegalArgumentException(this.getMessage("InvalidValue_ErrorMsg"));
		}
		return result;
	}

	/**
	 * Shows a confirmation dialog for a question.
	 *
	 * @param component
	 *            the currently focused component
	 * @param questionMsg
	 *            the localized question message
	 * @param yesNo
	 *            true for yes/no buttons, false for OK/cancel buttons
	 * @param cancel
	 *            in case of yesNo is true, cancel buttons needed or not?
	 * @return 0 for yes, 1 for no or 2 for cancel
	 */
	protected int confirmDialogWithLocalizedMessage(Component component, String questionMsg, boolean yesNo, boolean cancel) {
		Component parentComponent = this.getParentForMessageDialog(component);
		int optionType;
		if (yesNo) {
			if (cancel) {
				optionType = JOptionPane.YES_NO_CANCEL_OPTION;
			} else {
				optionType = JOptionPane.YES_NO_OPTION;
			}
		} else {
			optionType = JOptionPane.OK_CANCEL_OPTION;
		}

		// With null options the standard buttons are used. The return is YES/OK 0, NO 1, CANCEL 2,
		// or -1 when the window is closed.
		return JOptionPane.showOptionDialog(parentComponent, questionMsg, this.getDefaultCaption("questionCaption"),
				optionType, JOptionPane.QUESTION_MESSAGE, null, null, null);
	}

	@Override
	public boolean confirmDialogWithDefault(Component component, boolean yesAsDefault, String questionMsg,
											String... params) {
		String localizedQuestion = this.getMessage(questionMsg, params);
		// Only the first button (Yes) gives true. No and closing the window both give false.
		return this.confirmDialogWithDefaultInternal(component, yesAsDefault, localizedQuestion, true, false) == 0;
	}

	@Override
	public boolean confirmDialogWithDefaultWithLocalizedMessage(Component component, boolean yesAsDefault,
																String localizedQuestion) {
		return this.confirmDialogWithDefaultInternal(component, yesAsDefault, localizedQuestion, true, false) == 0;
	}

	/**
	 * yesAsDefault is a Boolean so null can mean no preference. With Yes/No/Cancel, null makes
	 * Cancel the default. With Yes/No, null leaves no default. With OK/Cancel, null makes Cancel
	 * the default and FALSE leaves none. The return value is the index into options, or -1 if the
	 * dialog is closed without a button.
	 */
	private int confirmDialogWithDefaultInternal(Component component, Boolean yesAsDefault, String question,
												 boolean confirmWithTranslatedYesNo, boolean confirmWithCancel) {
		Component parentComponent = this.getParentForMessageDialog(component);
		int optionType;
		String[] options;
		String defaultOption;
		String localizedYes = I18nMessageUtility.getI18NValue(true);
		String localizedNo = I18nMessageUtility.getI18NValue(false);
		String localizedCancel = I18nMessageUtility.getLocalizedMessage("ui_Common", "Button_Cancel");
		String localizedOK = I18nMessageUtility.getLocalizedMessage("ui_Common", "Button_OK");

		if (confirmWithTranslatedYesNo) {
			if (confirmWithCancel) {
				optionType = JOptionPane.YES_NO_CANCEL_OPTION;
				options = new String[] { localizedYes, localizedNo, localizedCancel };
				defaultOption = Boolean.TRUE.equals(yesAsDefault) ? localizedYes
						: Boolean.FALSE.equals(yesAsDefault) ? localizedNo : localizedCancel;
			} else {
				optionType = JOptionPane.YES_NO_OPTION;
				options = new String[] { localizedYes, localizedNo };
				defaultOption = Boolean.TRUE.equals(yesAsDefault) ? localizedYes
						: Boolean.FALSE.equals(yesAsDefault) ? localizedNo : null;
			}
		} else {
			optionType = JOptionPane.OK_CANCEL_OPTION;
			options = new String[] { localizedOK, localizedCancel };
			defaultOption = Boolean.TRUE.equals(yesAsDefault) ? localizedOK : (yesAsDefault == null) ? localizedCancel : null;
		}

		return JOptionPane.showOptionDialog(parentComponent, question, this.getDefaultCaption("questionCaption"),
				optionType, JOptionPane.QUESTION_MESSAGE, null, options, defaultOption);
	}

	@Override
	public boolean confirmDialog(Component component, String questionMsg, String... params) {
		String localizedQuestion = this.getMessage(questionMsg, params);
		return this.confirmDialogWithLocalizedMessage(component, localizedQuestion, true, false) == 0;
	}

	@Override
	public ConfirmDialogResult confirmDialogWithCancel(Component component, String questionMsg, String... params) {
		String localizedQuestion = this.getMessage(questionMsg, params);
		int buttonResult = this.confirmDialogWithLocalizedMessage(component, localizedQuestion, true, true);
		if (buttonResult == 0)
			return ConfirmDialogResult.Yes;
		if (buttonResult == 1)
			return ConfirmDialogResult.No;
		// Both a Cancel press and closing the window (-1) map to Cancelled.
		return ConfirmDialogResult.Cancelled;
	}

	@Override
	public void informationDialogWithLocalizedMessage(Component component, String localizedInfoMessage) {
		this.messageDialog(component, this.getDefaultCaption("infoCaption"), localizedInfoMessage,
				JOptionPane.INFORMATION_MESSAGE, false);
	}

	@Override
	public void informationDialog(Component component, String infoMsgID) {
		String localizedInfoMessage = this.getMessage(infoMsgID);
		this.informationDialogWithLocalizedMessage(component, localizedInfoMessage);
	}

	@Override
	public void warningDialog(Component labelComponent, String warningMsgID) {
		this.warningDialogWithLocalizedMessage(labelComponent, this.getMessage(warningMsgID));
	}

	@Override
	public void warningDialog(Component labelComponent, String warningMsgID, String... params) {
		this.warningDialogWithLocalizedMessage(labelComponent, this.getMessage(warningMsgID, params));
	}

	@Override
	public void warningDialogWithLocalizedMessage(Component labelComponent, String localizedWarningMsg) {
		this.messageDialog(labelComponent, this.getDefaultCaption("warningCaption"), localizedWarningMsg,
				JOptionPane.WARNING_MESSAGE, false);
	}

	@Override
	public void errorDialog(Component labelComponent, String errorMsgID, String... params) {
		String localizedErrorMessage = this.getMessage(errorMsgID, params);
		this.errorDialogWithLocalizedMessage(labelComponent, localizedErrorMessage);
	}

	@Override
	public void errorDialogWithLocalizedMessage(Component labelComponent, String detailMsg) {
		// Unlike the other dialogs, the title comes from the editor's message provider and the
		// dialog uses the resizable overload.
		this.messageDialog(labelComponent, this.getMessage("Error_Title"), detailMsg, JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public Color colorDialog(Component component, String titleMsgID, Color initialColor) {
		return JColorChooser.showDialog(this.getParentForMessageDialog(component), this.getMessage(titleMsgID),
				initialColor);
	}

	/**
	 * Opens a modal message dialog.
	 * 
	 * @param component
	 *            the parent component of the dialog
	 * @param caption
	 *            the caption of the dialog
	 * @param message
	 *            the message itself
	 * @param type
	 *            the type of the dialog, info, warning, error etc.
	 */
	protected void messageDialog(Component component, String caption, String message, int type) {
		this.messageDialog(component, caption, message, type, null, true);
	}

	/**
	 * Opens a modal message dialog.
	 * 
	 * @param component
	 *            the parent component of the dialog
	 * @param caption
	 *            the caption of the dialog
	 * @param message
	 *            the message itself
	 * @param type
	 *            the type of the dialog, info, warning, error etc.
	 */
	protected void messageDialog(Component component, String caption, String message, int type, boolean resizable) {
		this.messageDialog(component, caption, message, type, null, resizable);
	}

	/**
	 * Opens a modal message dialog.
	 * 
	 * @param component
	 *            the parent component of the dialog
	 * @param caption
	 *            the caption of the dialog
	 * @param message
	 *            the message itself
	 * @param type
	 *            the type of the dialog, info, warning, error etc.
	 * @param stackTrace
	 *            optional stack trace
	 */
	protected void messageDialog(Component component, String caption, String message, int type, String stackTrace) {
		this.messageDialog(component, caption, message, type, stackTrace, true);
	}

	protected void messageDialog(Component component, String caption, String message, int type, String stackTrace,
								 boolean resizable) {
		Component parent = this.getParentForMessageDialog(component);
		showMessageDialog(parent, caption, message, type, stackTrace, resizable);
	}

	/**
	 * JIDE dialogs for an owner.
	 *
	 * @param owner
	 *            the owner of the dialog
	 * @param caption
	 *            the caption of the dialog
	 * @param message
	 *            the message itself
	 * @param type
	 *            the message type
	 * @param details
	 *            details can be null
	 * @param resizable
	 *            true if resizable
	 */
	public static void showMessageDialog(Component owner, String caption, String message, int type, String details,
										 boolean resizable) {
		// The details are attached but hidden at first.
		JideOptionPane pane = new JideOptionPane(message, type);

		pane.setDetails(details);
		pane.setDetailsVisible(false);

		JDialog dialog = pane.createDialog(owner, caption);
		dialog.setResizable(false);
		dialog.pack(); // to make sure all components are visible
		dialog.toFront();
		// The dialog from createDialog is modal, so this blocks until the user closes it. Only
		// then does dispose run.
		dialog.setVisible(true);
		dialog.dispose();
	}

	/**
	 * Returns the language sensitive default caption for the message dialog.
	 * 
	 * @param captionMsgId
	 *            the caption message id
	 * @return the language sensitive string
	 */
	protected String getDefaultCaption(String captionMsgId) {
		return I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", captionMsgId);
	}

	/**
	 * Displays a simple error dialog with the localized message of the given
	 * exception if applicable. Applicable in this case means that the exception
	 * is a {@link MESException}, {@link MESException#hasLocalizedMessage()}
	 * returns <code>true</code> and the localized message is not empty.
	 * 
	 * @param labelComponent
	 *            reference to the parent component
	 * @param exc
	 *            the exception
	 * @return true if a simple error dialog was displayed otherwise false
	 */
	protected boolean displaySimpleErrorDialogIfPossible(Component labelComponent, Throwable exc) {
		// A MESException without a localized message, or with an empty one, shows nothing and
		// returns false, leaving the caller to report it another way.
		if (exc instanceof MESException && ((MESException) exc).hasLocalizedMessage()) {
			String localizedMessage = exc.getLocalizedMessage();
			if (!StringUtils.isEmpty(localizedMessage)) {
				this.errorDialogWithLocalizedMessage(labelComponent, localizedMessage);
				return true;
			}
		}
		return false;
	}

	public static String getExceptionDetails(Throwable t) {
		if (t == null) {
			return null;
		}

		// Falls back to getMessage when the localized message is empty.
		final String message = StringUtils.isEmpty(t.getLocalizedMessage()) ? t.getMessage() : t.getLocalizedMessage();

		StringBuilder result = new StringBuilder();
		// The message is skipped when it just repeats the class name. Example: new
		// RuntimeException("java.lang.RuntimeException") yields only the stack trace. Otherwise
		// the message is logged and followed by two line breaks.
		if (!StringUtils.isEmpty(message) && !t.getClass().getName().equals(message)) {
			LOGGER.error(message);
			result.append(message);
			result.append(StringConstants.LINE_BREAK);
			result.append(StringConstants.LINE_BREAK);
		}

		String stackTrace = getStackTrace(t);
		result.append(stackTrace);
		return result.toString();
	}

	public static String getStackTrace(Throwable aThrowable) {
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		// A null argument throws NullPointerException here. getExceptionDetails returns null
		// before reaching this point.
		aThrowable.printStackTrace(printWriter);
		return result.toString();
	}

	/**
	 * Creates a modal dialog which can be activated for different perspectives. As
	 * long as no type of perspective is activated the dialog is not visible. When
	 * the perspective is switched back the dialog is activated again. The creator
	 * of this dialog needs to specify the type of perspective where this dialog
	 * should be activated resp. made visible.
	 * 
	 * @param owner
	 *            the window from which the dialog is launched
	 * @param titleMsgID
	 *            a message id transporting the dialog title
	 * @return a perspective aware dialog (JDialog).
	 */
	@Override
	public JDialog createPerspectiveAwareModalDialog(Frame owner, String titleMsgID) {
		// The dialog is always modal.
		Frame ownerFrame = owner != null ? owner : GUIHelper.getWindow(); // Without an owner use the application
		// window
		JDialog perspectiveDialog = new PerspectiveAwareJDialog(ownerFrame, true);
		this.configureDialog(perspectiveDialog, titleMsgID);
		return perspectiveDialog;
	}

	/**
	 * Configures the given dialog with all settings which should be provided for
	 * every such dialog.
	 * 
	 * @param dialog
	 *            the dialog to be configured.
	 * @param titleMsgID
	 *            a message id transporting the dialog title
	 */
	@Override
	public void configureDialog(JDialog dialog, String titleMsgID) {
		dialog.setTitle(this.messageProvider.getLocalizedMessage(titleMsgID));
		// Every configured dialog gets a minimum size of 200 by 150.
		dialog.setMinimumSize(new Dimension(MIN_DIALOG_WIDTH, MIN_DIALOG_HEIGHT));
	}

	/**
	 * Shows the given standard dialog in a modal way. If settings and an editor key
	 * are given the dialog coordinates will be stored. After the usage the dialog
	 * will be disposed. Please note that the method
	 * {@link IMESEditorDialogs#showDialogProvidingHelpURL(StandardDialog, IMESEditorSettings, String)}
	 * is available which should be used when the dialog provides a help URL.
	 * 
	 * @param dialog
	 *            the dialog to be shown.
	 * @param settings
	 *            editor settings or <code>null</code> if no location should be
	 *            stored.
	 * @param editorKey
	 *            the editor key in the settings <code>null</code> if no location
	 *            should be stored.
	 */
	@Override
	public void showDialog(JDialog dialog, IMESEditorSettings settings, String editorKey) {
		// Expects a modal dialog. Otherwise setVisible returns immediately and the dialog is
		// disposed as soon as it is shown.
		this.showDialogWithoutPostProcessing(dialog, settings, editorKey);
		dialog.dispose();
	}

	/**
	 * Shows the given standard dialog in a modal way. If settings and an editor key
	 * are given the dialog coordinates will be stored. After the usage the dialog
	 * will be disposed. The method does return a boolean which a caller can use to
	 * see whether the dialog has been canceled or not.
	 * 
	 * @param dialog
	 *            the dialog to be shown.
	 * @param settings
	 *            editor settings or <code>null</code> if no location should be
	 *            stored.
	 * @param editorKey
	 *            the editor key in the settings <code>null</code> if no location
	 *            should be stored.
	 * @return <code>true</code> if the dialog has been confirmed otherwise
	 *         <code>false</code>
	 */
	@Override
	public boolean showDialog(StandardDialog dialog, IMESEditorSettings settings, String editorKey) {
		this.showDialogWithoutPostProcessing(dialog, settings, editorKey);
		// The result must be read before dispose. It is compared with JOptionPane.OK_OPTION (0),
		// so any other value, including a closed window, counts as not confirmed.
		int result = dialog.getDialogResult();
		dialog.dispose();
		return result == JOptionPane.OK_OPTION;
	}

	@Override
	public boolean showDialogProvidingHelpURL(StandardDialog dialog, IMESEditorSettings settings, String editorKey) {
		// Same restore, show and store order as showDialogWithoutPostProcessing. The bounds are
		// stored once MESHelpUtil's call returns.
		this.restoreDialogDimensions(dialog, settings, editorKey);
		MESHelpUtil.showDialogProvidingHelpURL(dialog);
		this.storeDialogDimensions(settings, editorKey);
		int result = dialog.getDialogResult();
		dialog.dispose();
		return result == JOptionPane.OK_OPTION;
	}

	@Override
	public void showDialogWithFixHelpURL(JDialog dialog, String helpURL, IMESEditorSettings settings, String editorKey) {
		this.restoreDialogDimensions(dialog, settings, editorKey);
		MESHelpUtil.showExternalDialogWithHelp(dialog, helpURL);
		this.storeDialogDimensions(settings, editorKey);
		dialog.dispose();
	}

	/**
	 * Shows the given popup panel dialog in a modal way. If settings and an editor
	 * key are given the dialog coordinates will be stored. After the usage the
	 * dialog will be disposed. The method does return a dialog result object
	 * containing the the dialog reference as well as the confirmation state and a
	 * confirmed objects provided by the dialog.
	 * 
	 * @param dialog
	 *            the dialog to be shown.
	 * @param settings
	 *            editor settings or <code>null</code> if no location should be
	 *            stored.
	 * @param editorKey
	 *            the editor key in the settings <code>null</code> if no location
	 *            should be stored.
	 * @return the dialog result object.
	 */
	@Override
	public PopupPanelDialogResult showDialog(PopupPanelDialog dialog, IMESEditorSettings settings, String editorKey) {
		this.showDialogWithoutPostProcessing(dialog, settings, editorKey);
		// The result object is created while the dialog still holds its confirmed value. The reset
		// comes afterwards so that the same dialog instance starts empty when it is shown again.
		PopupPanelDialogResult result = new PopupPanelDialogResult(dialog);
		dialog.setCurrentConfirmedValue(null); // reset transient value for next dialog
		dialog.dispose(); // disposes dialog

		return result;
	}

	/**
	 * Stores only after setVisible returns. For a modal dialog that is after it closes, so the
	 * user's final size and location are saved. A non-modal dialog returns at once and its initial
	 * bounds would be stored.
	 */
	private void showDialogWithoutPostProcessing(JDialog dialog, IMESEditorSettings settings, String editorKey) {
		this.restoreDialogDimensions(dialog, settings, editorKey);
		dialog.setVisible(true);
		this.storeDialogDimensions(settings, editorKey);
	}

	/**
	 * Always packs first, so any stored bounds applied by restoreWindow override the packed size.
	 * putObject registers the dialog under editorKey. storeDialogDimensions passes only the key,
	 * so it relies on this registration having been made with the same key.
	 */
	private void restoreDialogDimensions(JDialog dialog, IMESEditorSettings settings, String editorKey) {
		// If settings or editor key is not set we only pack the dialog
		dialog.pack();
		// We check that editor settings and the editor key are not null
		if (settings != null && editorKey != null) {
			// We assume that dimensions and location are stored under
			// the given key
			settings.putObject(editorKey, dialog);
			settings.restoreWindow(editorKey);
		} else {
			// We just show the dialog at a position which is relative to
			// its parent
			dialog.setLocationRelativeTo(dialog.getParent());
		}
	}

	private void storeDialogDimensions(IMESEditorSettings settings, String editorKey) {
		// If settings or editor key are not set we do nothing
		if (settings != null && editorKey != null) {
			settings.storeWindow(editorKey);
		}
	}
}
