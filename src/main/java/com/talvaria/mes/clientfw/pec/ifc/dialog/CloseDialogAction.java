/*
 * Closes a dialog with the int result of one DialogEvent by storing it on the dialog and hiding
 * the dialog. For the OK event it first asks the dialog to validate and leaves the dialog open if
 * validation fails.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogAction<T extends AbstractPECBaseDialog> implements ActionListener {
    private final T dialog;
    private final DialogEvent closeDialogEvent;
    
    CloseDialogAction(final T abstractPECBaseDialog, final DialogEvent closeEvent) {
        this.closeDialogEvent = closeEvent;
        this.dialog = abstractPECBaseDialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent evt) {
        int value = closeDialogEvent.getValue();
        // Only OK is gated by validation; cancel, no, closed and custom values always close.
        if (value == DialogEvent.OK_OPTION.getValue()) {
            if (!dialog.validateDialog()) {
                // do not close the dialog
                return;
            }
        }
        dialog.setDialogResult(value);
        dialog.setVisible(false);
    }
}
