package com.talvaria.mes.clientfw.pec.ifc.keyboard;

import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.pec.ifc.view.DefaultActivityControl;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;

/**
 * The Class VirtualKeyboard.
 */
public class VirtualKeyboard extends DefaultActivityControl {

    /** The Constant SPACER. */
    public static final int SPACER = 5;

    /** The Constant PARAM_CONFIG_MODE. */
    public static final String PARAM_CONFIG_MODE = "configMode";

    /** The Constant LABEL_CAPTION. */
    public static final String LABEL_CAPTION = "labelCaption";

    /** The confirm. */
    private FlatButton confirm = new FlatButton();

    /** The cancel. */
    private FlatButton cancel = new FlatButton();

    /** The backspace. */
    private FlatButton backspace = new FlatButton();

    /** The description. */
    private FlatLabel description = new FlatLabel();

    /** The text control. */
    private Edit textControl = new Edit();

    /**
     * Add a Panel to the Virtual Keyboard Activity Control.
     *
     * @param name the name
     * @param width Width in pixels
     * @param height Height in pixels
     * @return the panel
     */
    protected Panel addPanel(final String name, final int width, final int height) {

        Panel panel = new Panel();
        // dock at the top
        panel.setDock(1);
        panel.setName(name);
        panel.setPreferredSize(new Dimension(width, height));

        // no border
        panel.setBorderStyle(0);

        return panel;
    }

    /**
     * Checks if is config mode.
     *
     * @return true, if is config mode
     */
    protected boolean isConfigMode() {
        // A missing configuration item means configuration mode is off.
        return getConfigurationItem(PARAM_CONFIG_MODE) != null && (Boolean) getConfigurationItem(PARAM_CONFIG_MODE);
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    protected FlatLabel getDescription() {
        // Each getter assigns the fixed name and returns the same instance, so a subclass gets one
        // shared control per role.
        this.description.setName(LABEL_CAPTION);
        return description;
    }

    /**
     * Gets the text control.
     *
     * @return the text control
     */
    protected Edit getTextControl() {
        this.textControl.setName("labelValue");
        return textControl;
    }

    /**
     * Gets the confirm button.
     *
     * @return the confirm button
     */
    protected FlatButton getConfirmButton() {
        confirm.setName("labelConfirm");
        return confirm;
    }

    /**
     * Gets the cancel button.
     *
     * @return the cancel button
     */
    protected FlatButton getCancelButton() {
        cancel.setName("labelCancel");
        return cancel;
    }

    /**
     * Gets the back space button.
     *
     * @return the back space button
     */
    protected FlatButton getBackSpaceButton() {
        backspace.setName("labelBackspace");
        return backspace;
    }

    /* (non-Javadoc)
     * @see com.talvaria.activity.ValueProvider#configurationDescriptors()
     */
    @Override
    public ItemDescriptor[] configurationDescriptors() {
        String shortDescription = "shortDescription";
        return new ItemDescriptor[]{ ItemDescriptor.createItemDescriptor(VirtualKeyboard.class, PARAM_CONFIG_MODE, boolean.class,
                new Object[]{shortDescription, "Start the Keyboard in configuration mode or not."}) };
    }

    /**
     * Startup of the keyboard; nothing to do here.
     */
    @Override
    protected void startup() {


    }

    /**
     * Button actions are handled here.
     *
     * @param src the src
     * @param evt the evt
     */
    protected void handleEvent(final Object src, final String evt) {
        // The non-short-circuit & always evaluates evt.equals, so evt must be non-null.
        if ((src instanceof FlatButton) & evt.equals("click")) {
            FlatButton button = (FlatButton) src;
            // Confirm closes the dialog with 0 and cancel with 2; callers tell the outcomes apart
            // by this code.
            if (button.equals(confirm)) {
                PCContext.getFunctions().closeDialog(0);
            } else if (button.equals(cancel)) {
                PCContext.getFunctions().closeDialog(2);
            } else if (button.equals(backspace)) {
                actionBackspace();
            }
        }

    }

    /**
     * Execute the action that an user pressed the Alphanumeric BACKSPACE key.
     */
    private void actionBackspace() {
        // Deletes the one character before the selection end; any selected text other than that
        // character stays. For "abc" with the caret at 2 the result is "ac" with the caret at 1.
        // At position 0 nothing happens.
        int indexCurrentPosition = textControl.getSelectionEnd();

        if (indexCurrentPosition == 0) {
            return;
        }

        String currentText = textControl.getText();
        String textBeforeCaret = currentText.substring(0, indexCurrentPosition - 1);
        String textAfterCaret = currentText.substring(indexCurrentPosition);
        textControl.setText(textBeforeCaret + textAfterCaret);
        this.setCaretPosition(indexCurrentPosition - 1);
    }

    /**
     * Executes the action that an user pressed the Alphanumeric keys.
     *
     * @param typedCharacter the typed character
     */
    protected void actionInsertText(final String typedCharacter) {
        // Inserts at the selection end without replacing a selection. The caret always advances by
        // exactly one, whatever the length of the inserted text.
        int currentCaretPosition = textControl.getSelectionEnd();
        String currentText = textControl.getText();
        String textBeforeCaret = currentText.substring(0, currentCaretPosition);
        String textAfterCaret = currentText.substring(currentCaretPosition);
        textControl.setText(textBeforeCaret + typedCharacter + textAfterCaret);
        setCaretPosition(currentCaretPosition + 1);
    }

    /**
     * Sets the caret to the given position in the text control.
     *
     * @param currentCaretPosition the new caret position
     */
    protected void setCaretPosition(final int currentCaretPosition) {
        // Start and end are set to the same value, which collapses any selection to a plain caret.
        textControl.setSelectionStart(currentCaretPosition);
        textControl.setSelectionEnd(currentCaretPosition);
    }
}
