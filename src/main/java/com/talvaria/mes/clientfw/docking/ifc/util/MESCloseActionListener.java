/*
 * Closes a JIDE StandardDialog as confirmed. The result is set to affirmed before the dialog is
 * hidden, so anyone reading the result after it closes sees affirmed, and then the window is
 * disposed.
 */
package com.talvaria.mes.clientfw.docking.ifc.util;

import com.jidesoft.dialog.StandardDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MESCloseActionListener implements ActionListener {

	private final StandardDialog dialog;
	
	public MESCloseActionListener(StandardDialog theDialog) {
		dialog = theDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		dialog.setDialogResult(StandardDialog.RESULT_AFFIRMED);
		dialog.setVisible(false);
		dialog.dispose();
	}
}
