package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import java.util.Objects;

import javax.swing.JOptionPane;

/**
 * Result from a pop up panel dialog with a standard dialog result value (e.g. OK) and the optional resulting
 * object value (e.g. the selected color).
 */
public class PopupPanelDialogResult {

    private final int resultValue;
    private final Object resultObject;

    /**
     * Constructor.
     *
     * @param theResultValue - The dialog result value.
     * @param theResultObject - The resulting Object.
     */
    public PopupPanelDialogResult(final int theResultValue, final Object theResultObject) {
        this.resultValue = theResultValue;
        this.resultObject = theResultObject;
    } // end of Constructor(int, Object)

    /**
     * Constructor. Creates the panel result with a given dialog that has been closed.
     *
     * @param theDialog - The dialog after it has been closed.
     */
    public PopupPanelDialogResult(final PopupPanelDialog theDialog) {
        // Reads the result code and value once, so the dialog must already be closed. Later
        // changes to the dialog are not reflected.
        this.resultValue = theDialog.getDialogResult();
        this.resultObject = theDialog.getDialogResultValue();
    }

    /**
     * Gets the dialog result value.
     *
     * @return The dialog result value
     */
    public int getResultValue() {
        return this.resultValue;
    } // end of getResultValue()

    /**
     * Gets the dialog result object.
     *
     * @return The dialog result object (could be <code>null</code>).
     */
    public Object getResultObject() {
        return this.resultObject;
    } // end of getResultObject()

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Codes other than 0 and -1, including PopupPanelDialog.RESULT_APPLIED (1), take the last
        // branch.
        final StringBuilder dialogResult = new StringBuilder();
        if (this.resultValue == JOptionPane.OK_OPTION) {
            dialogResult.append("Affirmed: ");
            // A null object prints as an empty string.
            dialogResult.append(Objects.toString(this.resultObject, ""));
        }
        else if (this.resultValue == JOptionPane.CLOSED_OPTION) {
            dialogResult.append("Cancelled");
        }
        else {
            dialogResult.append("Popup dialog result undefined");
        }
        return dialogResult.toString();
    } // end of toString()

} // end of class PopupPanelDialogResult
