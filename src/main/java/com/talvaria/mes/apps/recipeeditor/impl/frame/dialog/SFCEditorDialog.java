package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESAbstractEditorDialog;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Common superclass of Recipe Designer's modal dialogs.
 * 
 */
public abstract class SFCEditorDialog extends MESAbstractEditorDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Dialog constructor
	 *
	 * @param owner
	 *            Reference to Client's main panel.
	 * @param titleMsgID
	 *            Text for the titlebar of the dialog. Localized using the key defined in
	 *            {@link ISFCEditorDialogs.EditorMsgPackType#DEFAULT}.
	 */
	public SFCEditorDialog(final JFrame owner, final String titleMsgID) {
		// Passes no caption and no icon, so the dialog shows only the title.
		this(owner, titleMsgID, null, null);
	}

	/**
	 * Dialog constructor
	 *
	 * @param owner
	 *            Reference to Client's main panel.
	 * @param captionMsgID
	 *            Text for the header of the dialog. Localized using the key defined in
	 *            {@link ISFCEditorDialogs.EditorMsgPackType#DEFAULT}.
	 * @param titleMsgID
	 *            Text for the titlebar of the dialog. Localized using the key defined in
	 *            {@link ISFCEditorDialogs.EditorMsgPackType#DEFAULT}.
	 * @param icon
	 *            <code>ImageIcon</code> for the upper-left corner of the dialog. If it is null, no icon is displayed.
	 */
	public SFCEditorDialog(final JFrame owner, final String captionMsgID, final String titleMsgID,
			final ImageIcon icon) {
		// Texts are resolved through the Recipe Designer message pack. The icon is given as an
		// ImageIcon, so no icon name is passed.
		super(owner, SFCEditorMessages.getInstance(), captionMsgID, titleMsgID, null /* iconName */, icon);
	}

}
