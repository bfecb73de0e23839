package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * Adds localized, pack-aware dialogs and signature requests to the generic editor dialogs.
 */
public interface ISFCEditorDialogs extends IMESEditorDialogs {

	/**
	 * The editor message pack types
	 */
	public static enum EditorMsgPackType {
		/**
		 * The name is the lookup key for the message pack. SFCEditorMessages is constructed with
		 * this pack as its standard one.
		 */
		DEFAULT("ui_RecipeDesigner"),
		/**
		 * Separate pack for versioning texts, chosen explicitly by callers.
		 */
		VERSIONING("ui_RecipeDesigner_Versioning");

		/**
		 * Assigned only in the constructor, so each constant keeps its pack name.
		 */
		private String msgPackName;

		/**
		 * Constructor
		 *
		 * @param theMsgPackName The name of the message pack
		 */
		private EditorMsgPackType(String theMsgPackName) {
			msgPackName = theMsgPackName;
		}

		/**
		 * Returns the name of the message pack
		 * @return The name
		 */
		public String getMsgPackName() {
			return msgPackName;
		}
	}

	/**
	 * Shows an information dialog.
	 *
	 * @param parent  The parent window
	 * @param msgKey  The message key within the message pack
	 */
	public void informationListDialogWithLocalizedMessage(Component parent, String msgKey);

	/**
	 * Shows an error dialog.
	 *
	 * @param parent  The parent window
	 * @param msgKey  The message key within the message pack
	 */
	public void errorListDialogWithLocalizedMessage(Component parent, String msgKey);

	/**
	 * Shows an error dialog.
	 *
	 * @param parent  The parent window
	 * @param messagePack The message pack with the message
	 * @param msgKey  The message key within the message pack
	 * @param throwable The throwable producing the exception message
	 *
	 */
	public void exceptionDialog(Component parent, EditorMsgPackType messagePack, String msgKey, Throwable throwable);

	/**
	 * Displays a confirmation dialog from a resource bundle key
	 *
	 * @param parent  The parent window
	 * @param messagePack The message pack with the message
	 * @param msgKey  The key of the message issued by the function
	 * @param msgParams Additional message parameters
	 * @return <code>true</code> if, and only if, the operation is confirmed
	 */
	public boolean confirmDialog(Component parent, EditorMsgPackType messagePack, String msgKey, String... msgParams);

	/**
	 * Displays a signature request dialog.
	 * Additionally, before the dialog is displayed the signature reason is requested.
	 * Standard messages and message parameters for this reason are taken from the default message pack
	 *
	 * @param messageKey 	The key of the message issued by the function
	 * @param owner  		The window owner of the signature request dialog
	 * @return 	The signature executor (asynchronous signature for further processing) or null if user canceled
	 */
	public IESignatureExecutor requestSignature(String messageKey, JFrame owner);

	/**
	 * Displays a signature request dialog with a specific signature access privilege
	 *
	 * @param accessPrivilege The needed access privilege for signature (may be <code>null</code> for no privilege requirements)
	 * @param frame 		The parent's frame of the signature request dialog
	 * @return 	The signature executor (asynchronous signature for further processing) or null if user canceled
	 */
	public IESignatureExecutor requestSignature(AccessPrivilege accessPrivilege, JFrame frame);
}
