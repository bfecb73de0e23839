package com.talvaria.mes.clientfw.pec.ifc.keyboard;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * This class implements the Alpha numeric keyboard
 * The keyboard has the following layout.
 * |------------------------------------|
 * |Description | Edit box | <- | -> | BS|
 * |____________________________________|
 * ||4x13 array of buttons              |
 * ||                                   |
 * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
 * |____________________________________|
 * |SH|CL|SP                    |OK |X  |
 *
 *
 * where
 *
 * 4x13 array of buttons will contain Alpha Numeric keys
 * SH is Shift, CL is Caps Lock
 * SP is Space
 * BS is Back space
 * <-, -> are cursors
 * OK, X - Confirm and Cancel actions
 * |,~,_ fences and the keyboard will fit inside this fence.
 *
 * In configuration mode a click on a key configures the key instead of typing it.
 */
public class AlphaNumericKeyboard extends VirtualKeyboard implements CComponentEventListener {

    /** Preferred Width in pixels */
    private static final int PANEL_PREF_WIDTH = 700;

    /** Preferred Height in pixels */
    private static final int PANEL_PREF_HEIGHT = 320;

    /** Height of Input Panel in pixel*/
    private static final int INPUTPANEL_HEIGHT = 60;

    /** Height of FilledPanel panel in pixels */
    private static final int FILLEDPANEL_HEIGHT = 200;

    /** Height of control panel in pixel */
    private static final int CONTROLPANEL_HEIGHT = 60;

    /** Rows in Keyboard array. */
    public static final int KEYBOARD_ROWS = 4;

    /** Columns in Keyboard array. */
    public static final int KEYBOARD_COLUMNS = 13;

    /** Generic Height in pixels for the buttons in Keyboard  */
    private static final int CONTROL_HEIGHT = 50;

    /** Width of the different Button. */
    private static final int BUTTON_WIDTH = 70;

    /** Instance of function shift. */
    private FlatButton shift = new FlatButton();

    /** Instance of function capsLock. */
    private FlatButton capsLock = new FlatButton();

    /** Instance of function space. */
    private FlatButton space = new FlatButton();

    /** Instance of function caretLeft. */
    private FlatButton caretLeft = new FlatButton();

    /** Instance of function caretRight. */
    private FlatButton caretRight = new FlatButton();

    /**  Represent function shift is active or not. */
    private boolean shiftActive = true;

    /** Represent function capsLock is active or not. */
    private boolean capsLockActive = false;

    /**
     * Holds only the 4x13 grid of key buttons. setKeyboardConfigurations casts every control of
     * this panel to FlatButton, so adding any other control here would make that cast fail.
     */
    private Panel keyboardPanel = null;

    private Panel genericPanel;

    private Panel controlPanel;

    private FlatButton confirm;

    private FlatButton cancel;

    private FlatButton backspace;

    /**
     * Creates a new Instance of Alpha Numeric Keyboard.
     *
     */
    public AlphaNumericKeyboard() {

        // Set the Preferred size for the keyboard
        setPreferredSize(new Dimension(PANEL_PREF_WIDTH, PANEL_PREF_HEIGHT));

        // create panels from top to down
        add(addInputPanel("Panel1", PANEL_PREF_WIDTH, INPUTPANEL_HEIGHT));
        // Panels are stacked in the order they are added: the input row first, then the key grid,
        // then the control row.
        add(addFilledPanel("Panel2", PANEL_PREF_WIDTH, FILLEDPANEL_HEIGHT, KEYBOARD_ROWS, KEYBOARD_COLUMNS));
        add(addControlPanel("Panel3", PANEL_PREF_WIDTH, CONTROLPANEL_HEIGHT));

        getTextControl().focus();
    }

    /**
     * Adds the control panel.
     *
     * @param panelName the panel name
     * @param width Width in pixels
     * @param height Height in pixels
     * @return <code>Panel</code>
     *          The panel is returned On successful completion of the method
     */
    private Panel addControlPanel(final String panelName, final int width, final int height) {

        controlPanel  = addPanel(panelName, width, height);

        // Centres the 50 px buttons vertically in the 60 px panel: (60 - 50) / 2 = 5.
        int startY = (height - CONTROL_HEIGHT) / 2;

        // shift button
        shift.setName("labelShift");
        shift.setPreferredSize(new Dimension(BUTTON_WIDTH, CONTROL_HEIGHT));
        shift.setLocation(0, startY);
        shift.addCComponentEventListener(this);


        // capsLock button
        capsLock.setName("labelCapsLock");
        capsLock.setPreferredSize(new Dimension(BUTTON_WIDTH, CONTROL_HEIGHT));
        // Buttons sit side by side with SPACER gaps. Shift is at x = 0, caps lock at 75, space at
        // 150 (400 wide), confirm at 555 and cancel at 630. Cancel ends at 700, the preferred
        // width.
        capsLock.setLocation(BUTTON_WIDTH + SPACER, startY);
        capsLock.addCComponentEventListener(this);


        //space button
        int buttonWidth = 400;
        space.setName("labelSpace");
        space.setPreferredSize(new Dimension(buttonWidth, CONTROL_HEIGHT));
        space.setLocation(2 * (BUTTON_WIDTH + SPACER), startY);
        space.addCComponentEventListener(this);

        // confirm
        confirm = getConfirmButton();
        confirm.setPreferredSize(new Dimension(BUTTON_WIDTH, CONTROL_HEIGHT));
        confirm.setLocation(2 * (BUTTON_WIDTH + SPACER) + buttonWidth + SPACER, startY);
        confirm.addCComponentEventListener(this);

        // cancel
        cancel = getCancelButton();
        cancel.setPreferredSize(new Dimension(BUTTON_WIDTH, CONTROL_HEIGHT));
        cancel.setLocation(3 * BUTTON_WIDTH + buttonWidth + 4 * SPACER, startY);
        cancel.addCComponentEventListener(this);

        // add cells to control panel
        controlPanel.add(shift);
        controlPanel.add(capsLock);
        controlPanel.add(space);
        controlPanel.add(confirm);
        controlPanel.add(cancel);

        return controlPanel;

    }

    /**
     * Adds the input panel.
     *
     * @param panelName the panel name
     * @param width Width in pixels
     * @param height Height in pixels
     * @return <code>Panel</code>
     *          The panel is returned On successful completion of the method
     */
    private Panel addInputPanel(final String panelName, final int width, final int height) {

        genericPanel = addPanel(panelName, width, height);
        int startY = (height - CONTROL_HEIGHT) / 2;

        // Width left for description and edit box after caret left, caret right and backspace
        // (treated as two 70 px buttons) and the gaps: 700 - 140 - 30 = 530. With integer
        // division, the description gets 212 and the edit box gets 318.
        int totalWidth = PANEL_PREF_WIDTH - (BUTTON_WIDTH * 2) - (6 * SPACER);

        // description
        int buttonWCaret = (totalWidth / 5) * 2;

        // Edit box
        int buttonWEdit = (totalWidth / 5) * 3;

        FlatLabel description = getDescription();
        description.setPreferredSize(new Dimension(buttonWCaret, CONTROL_HEIGHT));
        description.setLocation(0, startY);

        // editbox
        Edit textControl = getTextControl();
        textControl.setPreferredSize(new Dimension(buttonWEdit, CONTROL_HEIGHT));
        textControl.setLocation(buttonWCaret + SPACER, startY);

        // caretLeft
        caretLeft.setName("labelCaretLeft");
        caretLeft.setPreferredSize(new Dimension(CONTROL_HEIGHT, CONTROL_HEIGHT));
        // Caret left starts at 212 + 318 + 10 = 540, caret right at 595 and backspace at 650.
        // Backspace ends at 700.
        caretLeft.setLocation(buttonWCaret + buttonWEdit + 2 * SPACER, startY);
        caretLeft.addCComponentEventListener(this);

        // caretRight
        caretRight.setName("labelCaretRight");
        caretRight.setPreferredSize(new Dimension(CONTROL_HEIGHT, CONTROL_HEIGHT));
        caretRight.setLocation(buttonWCaret + buttonWEdit + CONTROL_HEIGHT + 3 * SPACER, startY);
        caretRight.addCComponentEventListener(this);

        // labelBackspace
        backspace = getBackSpaceButton();
        backspace.setPreferredSize(new Dimension(CONTROL_HEIGHT, CONTROL_HEIGHT));
        backspace.setLocation(buttonWCaret + buttonWEdit + 2 * CONTROL_HEIGHT + 4 * SPACER, startY);
        backspace.addCComponentEventListener(this);

        // add to genericpanel
        genericPanel.add(description);
        genericPanel.add(textControl);
        genericPanel.add(backspace);
        genericPanel.add(caretRight);
        genericPanel.add(caretLeft);

        return genericPanel;
    }

    /**
     * startup of AlphaNumericKeyboard.
     */
    @Override
    protected void startup() {

        // Images are set here rather than in the constructor. The controls are then added to their
        // panels again.
        ImageIcon imageSpace = PCContext.getFunctions().getImage("pec_buttonSpace");
        space.setImage(imageSpace);

        ImageIcon imageCaretLeft = PCContext.getFunctions().getImage("pec_buttonCaretLeft");
        caretLeft.setImage(imageCaretLeft);

        ImageIcon imageShift = PCContext.getFunctions().getImage("pec_buttonShift");
        shift.setImage(imageShift);

        ImageIcon imageCapsLock = PCContext.getFunctions().getImage("pec_buttonCapsLock");
        capsLock.setImage(imageCapsLock);

        ImageIcon imageCaretRight = PCContext.getFunctions().getImage("pec_buttonCaretRight");
        caretRight.setImage(imageCaretRight);


        ImageIcon imageConfirm = PCContext.getFunctions().getImage("pec_buttonOk");
        confirm.setImage(imageConfirm);

        ImageIcon imageBackspace = PCContext.getFunctions().getImage("pec_buttonBackspace");
        backspace.setImage(imageBackspace);

        // Add the caret and backspace buttons
        genericPanel.add(caretRight);
        genericPanel.add(caretLeft);
        genericPanel.add(backspace);

        // Set the Keyboard configurations.
        setKeyboardConfigurations();

        // add cells to control panel
        controlPanel.add(shift);
        controlPanel.add(capsLock);
        controlPanel.add(space);

        ImageIcon imageCancel = PCContext.getFunctions().getImage("pec_buttonCancel");
        cancel.setImage(imageCancel);

        controlPanel.add(confirm);
        controlPanel.add(cancel);
    }

    /**
     * Method to set the the button text from the Resource Bundle.
     *
     */
    private void setKeyboardConfigurations() {

        CComponent[] filledPanelComponents = keyboardPanel.getControls();
        for (int i = 0, l = filledPanelComponents.length; i < l; i++) {
            FlatButton fButton = (FlatButton) filledPanelComponents[i];
            String msgId = null;
            // Shift and caps lock both select the shifted message ids; there is no separate
            // caps-lock text.
            if (capsLockActive || shiftActive) {
                msgId = VirtualKeyboardHelper.toAlphaKeyShiftMsgId(fButton.getName());
            } else {
                msgId = VirtualKeyboardHelper.toAlphaKeyMsgId(fButton.getName());
            }

            String buttonText = VirtualKeyboardHelper.getLocalizedMessage(msgId);

            // "N/A" marks an undefined key. Its text is always blanked. Outside configuration mode
            // the key is also disabled; in configuration mode it stays enabled so it can be
            // configured.
            boolean isNotAvailable = "N/A".equals(buttonText);
            boolean isButtonEnabled = true;
            if (!this.isConfigMode() && isNotAvailable) {
                // if no config mode and button text not defined, set button as disabled
                isButtonEnabled = false;
            }

            //set properties to the button
            fButton.setEnabled(isButtonEnabled);

            fButton.setText(isNotAvailable ? "" : buttonText);

        }

    }

    /**
     * Add inner panel to the AlphaNumericKeyboard.
     *
     * @param panelName the panel name
     * @param width Width in pixels
     * @param height Height in pixels
     * @param rows Rows
     * @param columns Columns
     * @return <code>Panel</code>
     *          The panel is returned On successful completion of the method
     */
    private Panel addFilledPanel(final String panelName, final int width, final int height, final int rows, final int columns) {

        keyboardPanel = addPanel(panelName, width, height);

        // set the keyboard layout to grid
        keyboardPanel.setLayoutStyle(1);
        keyboardPanel.setGridLayoutColumns(columns);
        keyboardPanel.setGridLayoutRows(rows);

        // create the buttons
        for (int i = 0; i < rows; i++) {

            for (int j = 0; j < columns; j++) {
                FlatButton button = new FlatButton();
                // Names follow R<row>C<column>, from R0C0 to R3C12. handleEvent recognises grid
                // keys by this pattern, and the helper derives message ids from it.
                button.setName("R" + i + "C" + j);
                button.addCComponentEventListener(this);

                // add button to Panel
                keyboardPanel.add(button);
            }
        }

        // Toggle the shift state.
        switchCase();

        // repaint the keyboard.
        refreshKeyboard();

        // The switchCase call above flips the initial shiftActive from true to false, so the
        // keyboard opens unshifted with neither shift nor caps lock highlighted.
        return keyboardPanel;
    }


    /* (non-Javadoc)
     * @see com.talvaria.activity.CComponentEventListener#ccomponentEventFired(com.talvaria.activity.CComponentEvent)
     */
    public Object ccomponentEventFired(final CComponentEvent ev) {
        this.handleEvent(ev.getSource(), ev.getEvent());
        return null;

    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.clientfw.pec.ifc.keyboard.VirtualKeyboard#handleEvent(java.lang.Object, java.lang.String)
     */
    @Override
    protected void handleEvent(final Object src, final String evt) {

        // The non-short-circuit & always evaluates evt.equals, so evt must be non-null even when
        // src is not a button.
        if ((src instanceof FlatButton) & evt.equals("click")) {
            FlatButton button = (FlatButton) src;

            // In configuration mode every clicked button, including confirm, cancel and backspace,
            // is passed to configureAlphaKey. The early return skips refocusing and the base
            // handling, so the dialog cannot be closed by these buttons.
            if (isConfigMode()) {
                VirtualKeyboardHelper.configureAlphaKey((FlatButton) src);
                return;
            } else {
                if (button.equals(caretLeft)) {
                    actionMoveCaret(false);
                } else if (button.equals(caretRight)) {
                    actionMoveCaret(true);
                } else if (button.equals(shift)) {
                    // With caps lock on, switchCase keeps shiftActive true, so pressing shift
                    // changes nothing.
                    switchCase();
                    setKeyboardConfigurations();
                    refreshKeyboard();
                } else if (button.equals(capsLock)) {
                    // Caps lock is toggled before switchCase. Turning it on forces shiftActive to
                    // true; turning it off flips shiftActive from true to false.
                    actionCapsLock();
                    switchCase();
                    setKeyboardConfigurations();
                    refreshKeyboard();
                } else if (button.equals(space)) {
                    actionInsertText(" ");
                } else if (button.getName().matches("R[0-9][0-9]*C[0-9][0-9]*")) {
                    actionInsertText(button.getText());

                    // Shift applies to one key only: after a typed key it flips back. With caps
                    // lock on, switchCase keeps it active.
                    if (shiftActive) {
                        switchCase();
                        setKeyboardConfigurations();
                        refreshKeyboard();
                    }
                }
            }
        }

        // Runs for every event, including ones that are not clicks.
        getTextControl().focus();

        super.handleEvent(src, evt);

    }
    /**
     * Highlights the shift or caps lock button depending on the current state.
     */
    private void refreshKeyboard() {

        // Caps lock takes precedence; shift is highlighted only while caps lock is off.
        if (!capsLockActive && shiftActive) {
            shift.setBackColor(VirtualKeyboardHelper.getHightlightButtonBackgroundColor());
            capsLock.setBackColor(VirtualKeyboardHelper.getConfiguredButtonBackgroundColor());
        } else if (capsLockActive) {
            capsLock.setBackColor(VirtualKeyboardHelper.getHightlightButtonBackgroundColor());
            shift.setBackColor(VirtualKeyboardHelper.getConfiguredButtonBackgroundColor());
        } else {
            capsLock.setBackColor(VirtualKeyboardHelper.getConfiguredButtonBackgroundColor());
            shift.setBackColor(VirtualKeyboardHelper.getConfiguredButtonBackgroundColor());
        }
    }

    /**
     * Switch the cases.
     */
    private void switchCase() {
        // While caps lock is on, shiftActive is held at true; otherwise each call toggles it.
        if (capsLockActive) {
            shiftActive = true;
        } else {
            shiftActive = !shiftActive;
        }
    }

    /**
     * Executes the action that an user pressed the AlphaNumeric capsLock key.
     */
    private void actionCapsLock() {
        capsLockActive = !capsLockActive;
    }

    /**
     * Execute the action that an user pressed the AlphaNumeric caret keys.
     *
     * @param toTheRight the caret
     */
    private void actionMoveCaret(final boolean toTheRight) {
        // The new position is selection start plus or minus one; any selection collapses to that
        // point.
        int startSelection = this.getTextControl().getSelectionStart();
        if (toTheRight) {
            this.setCaretPosition(startSelection + 1);
        } else {
            this.setCaretPosition(startSelection - 1);
        }
    }
}
