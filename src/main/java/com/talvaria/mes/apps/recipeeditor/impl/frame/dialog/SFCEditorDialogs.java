/*
 * Provides the Recipe Designer's dialog support on top of the shared editor dialog base and
 * localizes texts through SFCEditorMessages. The exception dialogs follow one pattern:
 * displaySimpleErrorDialogIfPossible is tried first, and if it handles the exception, that
 * exception is logged only at info level. Otherwise the exception is logged as an error and a
 * message dialog with its details is shown. List dialogs go through a copy-to-clipboard dialog
 * with a minimum size, and signature requests are passed to SignatureExecutionHelper.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.commons.ifc.deviation.SignatureExecutionHelper;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of the {@link ISFCEditorDialogs} factory.
 */
public class SFCEditorDialogs extends MESAbstractEditorDialogs
		implements ISFCEditorDialogs {

	/** The logger. */
	private static final Log LOGGER = LogFactory.getLog(SFCEditorDialogs.class);

	/** Global dialog support for Recipe Designer purposes. */
	public static final ISFCEditorDialogs INSTANCE = SingletonProviderRecipeDesigner.getDialogSupport();

	/**
	 * Creates the dialog support using the Recipe Designer messages.
	 */
	public SFCEditorDialogs() {
		super(SFCEditorMessages.getInstance());
	}

	/**
	 * A null key returns null without a lookup. The varargs overload below has no such guard.
	 */
	protected String getMessage(final EditorMsgPackType msgPackType, final String key) {
		return key != null ? SFCEditorMessages.getMessage(msgPackType, key) : null;
	}

	protected String getMessage(final EditorMsgPackType msgPackType, final String key, final Object... params) {
		return SFCEditorMessages.getMessage(msgPackType, key, params);
	}

	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs#getComponentToLookFor(java.awt.Component)
	 */
	@Override
	protected Component getComponentToLookFor(final Component component) {
		Component result = component;
		// Fallback order: the given component, then the work area's focused tab panel, then the
		// base class's own resolution. The base class is consulted only when both earlier sources
		// are null, and it still receives the original null argument.
		if (result == null) {
			result = WorkAreaFocusManager.getInstance().getFocusedTabPanel();
		}
		if (result == null) {
			result = super.getComponentToLookFor(component);
		}
		return result;
	}

	@Override
	public void errorListDialogWithLocalizedMessage(final Component parent, final String messageText) {
		String message = messageText;
		// The text is shown as given. Only the title is looked up, under the key Error_Title.
		displayMessageListDialog(parent, this.getMessage("Error_Title"), message);
	}

	@Override
	public void informationListDialogWithLocalizedMessage(final Component parent, final String messageText) {
		displayMessageListDialog(parent, this.getDefaultCaption("infoCaption"), messageText); //$NON-NLS-1$
	}

	private void displayMessageListDialog(final Component parent, final String caption, final String message) {
		CopyToClipboardDialogWithStaticContent diag = new CopyToClipboardDialogWithStaticContent(parent, null, caption, message);
		// Sets the dialog's minimum size to 400 by 250 pixels before it is displayed.
		diag.setMinimumSize(new Dimension(400, 250));
		diag.display();
	}

	@Override
	public void exceptionDialog(final Component parent, final EditorMsgPackType msgPackType, final String errMsgID, final Throwable ex) {
		// If the simple dialog handled the exception, it is logged at info level and no detail
		// dialog follows.
		if (displaySimpleErrorDialogIfPossible(parent, ex)) {
			LOGGER.info(errMsgID, ex);
		} else {
			LOGGER.error(errMsgID, ex);
			this.errorDialogWithDetails(parent, msgPackType, errMsgID, getExceptionDetails(ex));
		}
	}

	private void errorDialogWithDetails(Component parent, EditorMsgPackType msgPackType, String errMsgID, final String details) {
		String message;
		// StringUtils.isEmpty covers both null and "", and either one falls back to the
		// InternalError_ErrorMsg text.
		if (!StringUtils.isEmpty(errMsgID)) {
			message = getMessage(msgPackType, errMsgID);
		} else {
			message = getMessage("InternalError_ErrorMsg");
		}
		this.messageDialog(parent, getMessage("Error_Title"), message, JOptionPane.ERROR_MESSAGE, details);
	}

	@Override
	public boolean confirmDialog(final Component parent, final EditorMsgPackType msgPackType, final String questionMsgID,
			final String... params) {
		// The String varargs are cast to Object[] so they pass through as the params array rather
		// than as a single Object argument.
		String message = this.getMessage(msgPackType, questionMsgID, (Object[]) params);
		// The dialog has a cancel button but no previous-all button. Only YES_OPTION counts as
		// confirmation, so any other result, such as No or Cancel, returns false.
		return this.confirmDialogWithLocalizedMessage(parent, message, true /* includeCancelBtn */, false /* previousAllBtn */) == JOptionPane.YES_OPTION;
	}

	@Override
	public void exceptionDialog(final Component parent, final String errMsgID, final Throwable exception) {
		// Resolves the message ID against the DEFAULT message pack.
		this.exceptionDialog(parent, EditorMsgPackType.DEFAULT, errMsgID, exception);
	}

	public void exceptionDialogWithLocalizedMesage(final Component parent, final String message, final Throwable ex) {
		// Same flow as exceptionDialog, except that the message is shown as given instead of being
		// looked up by ID.
		if (displaySimpleErrorDialogIfPossible(parent, ex)) {
			LOGGER.info(message, ex);
		} else {
			LOGGER.error(message, ex);
			final String exceptionDetails = getExceptionDetails(ex);
			this.messageDialog(parent, getMessage("Error_Title"), message, JOptionPane.ERROR_MESSAGE, exceptionDetails);
		}
	}

	/**
	 * Get the top level parent frame for a dialog of the given component.
	 * 
	 * @param component
	 * @return Top level {@link Frame}.
	 */
	public static Frame getParentForDialog(final Component component) {
		// Resolves through the shared INSTANCE obtained from SingletonProviderRecipeDesigner, not
		// through a particular dialog support object.
		return INSTANCE.getParentFameForDialog(component);
	}

	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs#requestSignature(java.lang.String, javax.swing.JFrame)
	 */
	@Override
	public IESignatureExecutor requestSignature(String accessPrivilegeName, JFrame parentFrame) {
		return SignatureExecutionHelper.requestSignature(accessPrivilegeName, parentFrame);
	}

	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialogs#requestSignature(com.datasweep.compatibility.client.AccessPrivilege, javax.swing.JFrame)
	 */
	@Override
	public IESignatureExecutor requestSignature(AccessPrivilege accessPrivilege, JFrame parentFrame) {
		return SignatureExecutionHelper.requestSignature(accessPrivilege, parentFrame);
	}

}
