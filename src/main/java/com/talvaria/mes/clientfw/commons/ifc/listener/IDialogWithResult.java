package com.talvaria.mes.clientfw.commons.ifc.listener;

/**
 * Intended to be implemented/used by dialogs/popovers/frames (any window) that display information,
 * which need to communicate the users choice to a save buttons listener. Analog to
 * {@link com.jidesoft.dialog.StandardDialog} but with fewer values.
 */
public interface IDialogWithResult {
    /**
     * Sets the dialog result to some value. Should be called whenever the user chooses some button.
     */
    void setDialogResult(int dialogResult);
}
