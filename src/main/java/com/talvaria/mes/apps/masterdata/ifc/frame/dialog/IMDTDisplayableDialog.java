package com.talvaria.mes.apps.masterdata.ifc.frame.dialog;

/**
 * A dialog which can be displayed.
 */
public interface IMDTDisplayableDialog {

    /**
     * Display the dialog.
     */
    void display();
}
