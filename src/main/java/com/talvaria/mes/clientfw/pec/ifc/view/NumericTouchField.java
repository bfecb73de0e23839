package com.talvaria.mes.clientfw.pec.ifc.view;

/**
 * The Numeric Text Field.
 */
public class NumericTouchField extends AlphaNumericTouchField {

    /**
     * The name of the popup numeric keyboard form.
     */
    public static final String POPUP_NUMERIC_KEYBOARD_FORM_NAME = "pec-NumKeyboard";

    /** The description. */
    private static final String DESCRIPTION = "Touch screen optimized numeric field.";

    /**
     * The key board form root.
     *
     * @return the key board form name
     */
    @Override
    public String getKeyBoardFormName() {
        // Replaces the inherited keyboard form so the popup opens the numeric keyboard form
        // "pec-NumKeyboard" instead.
        return POPUP_NUMERIC_KEYBOARD_FORM_NAME;
    }

    /**
     * {@inheritDoc} The activity description.
     *
     * @return the activity description
     */
    @Override
    public String getActivityDescription() {
        return DESCRIPTION;
    }
}
