/*
 * Shows information in a dialog whose inherited OK button is renamed and relabelled as a Close
 * button, so it can be found by IDENT_CLOSE_BUTTON; MDTImportExportBaseDialog uses it to show log
 * content.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog;

import com.datasweep.plantops.swing.UIConstants;
import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;

import java.awt.Frame;

import javax.swing.JButton;

public class MDTInfoDialogWithClose
extends MDTEditorValidationDialog
{
	private static final long serialVersionUID = 1L;
	
	public static final String IDENT_CLOSE_BUTTON = "closeButton";
	public static final String MSGID_CLOSE_BUTTON = "impexpDialog_Close_Button";

	public MDTInfoDialogWithClose(String titleIn, Frame parentIn)
	{
		super(titleIn, parentIn, false);

	}

	/**
	 * Finds the button that createButtonPanel renamed, so that renaming must already have
	 * happened.
	 */
	protected JButton getCloseButton()
	{
		JButton okButton =
				(JButton) CommonSwingHelper.getComponentByName(this.getButtonPanel(), IDENT_CLOSE_BUTTON);
		return okButton;
	}

	// Turns the OK button of the inherited button panel into a close button.
	public ButtonPanel createButtonPanel()
	{
		final ButtonPanel buttonPanel = super.createButtonPanel();
		// The OK button is found by a name equal to UIConstants.okButtonText; once renamed, it
		// matches IDENT_CLOSE_BUTTON instead.
		final JButton okButton = (JButton) CommonSwingHelper.getComponentByName(buttonPanel,
				UIConstants.okButtonText);
		okButton.setName(IDENT_CLOSE_BUTTON);
		okButton.setText(MDTEditorMessages.getInstance().getLocalizedMessage(MSGID_CLOSE_BUTTON));

		return buttonPanel;
	}

}
