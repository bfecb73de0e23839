package com.talvaria.mes.apps.masterdata.ifc.frame.action;

/**
 * The result of an action. Describes if the action was handled or canceled.
 */
public enum MDTActionResult {
    /** The action was not handled */
    Unhandled,

    /** The action was handled */
    Handled,

    /** The action was canceled by the user */
    CanceledByUser,

    /** The action was canceled by the system */
    CanceledBySystem,
}
