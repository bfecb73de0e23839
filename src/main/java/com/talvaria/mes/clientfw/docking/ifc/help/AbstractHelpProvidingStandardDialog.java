package com.talvaria.mes.clientfw.docking.ifc.help;

import com.jidesoft.dialog.StandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;

import java.awt.Dimension;
import java.awt.Frame;

/**
 * Base dialog providing the help URL for its help link ID via {@link MESHelpUtil}.
 */
public abstract class AbstractHelpProvidingStandardDialog extends StandardDialog implements IHelpURLProvider {

	private static final long serialVersionUID = 1L;
	private final String helpLinkId;

	public AbstractHelpProvidingStandardDialog(final Frame owner, final String helpLinkId, final int width, final int height) {
		super(owner);
		this.helpLinkId = helpLinkId;

		// The same size is used as preferred and minimum, so the dialog opens at this size and can
		// be enlarged but not shrunk below it.
		Dimension dialogSize = new Dimension(width, height);
		setPreferredSize(dialogSize);
		setMinimumSize(dialogSize);

		setResizable(true);
		setUndecorated(false);
	}

	/**
	 * Provides the dialogs fitting the context of the implementation.
	 *
	 * @return The dialogs used to show this dialog.
	 */
	abstract protected IMESEditorDialogs getDialogs();

	/** Shows this dialog providing its help URL, using the settings of its editor instance */
	public void showDialog() {
		MESAbstractEditorInstance editorInstance = MESAbstractEditorInstance.getEditorInstance(this);
		getDialogs().showDialogProvidingHelpURL(this, editorInstance.getSettings(), null);
	}

	@Override
	public String getHelpURL() {
		// Computed on each call rather than stored, using this dialog and its help link ID.
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
	}

}
