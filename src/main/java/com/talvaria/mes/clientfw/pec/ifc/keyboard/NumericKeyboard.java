package com.talvaria.mes.clientfw.pec.ifc.keyboard;

import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Dimension;
import java.math.BigDecimal;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

/**
 * This class contains implementation of Numeric Keyboard dialog.
 *
 * The keyboard has the following layout.
 * |--------------------------|
 * |Edit box          |    UOM|
 * |__________________________|
 * ||BS |OK |X                |
 * ||4x3 array of buttons     |
 * ||                         |
 * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~
 *
 *
 * where

 * 4x3 array of buttons will contain the Numeric keys; the key R3C0 toggles the sign.
 * BS is Back space
 * OK, X - Confirm and Cancel actions
 * |,~,_ fences and the keyboard will fit inside this fence.
 *
 * In configuration mode a click on a key configures the key instead of typing it.
 */
public class NumericKeyboard extends VirtualKeyboard implements CComponentEventListener {

    /** for the Input Panel, the internal Height. */
    private static final int INPUT_PANEL_INTERNAL_HEIGHT = 30;

    /** for the Input Panel, the internal Width and Height of the Icons in pixels */
    private static final int INPUT_PANEL_ICONS_WIDTH_HEIGHT = 30;

    /** for the Filled Panel, the Height of the Panel in pixels. */
    private static final int FILLED_PANEL_HEIGHT = 290;

    /** for the variable PanelPreferredWidth, the Width of the Panel in pixels. */
    private static final int PANEL_PREF_WIDTH = 350;

    /** for the variable PanelPreferredHeight, the Height of the Panel in pixels. */
    private static final int PANEL_PREF_HEIGHT = 430;

    /** KEYBOARD_ROWS - rows in the middle panel.*/
    public static final int KEYBOARD_ROWS = 4;

    /** KEYBOARD_COLUMNS - columns in the middle panel. */
    public static final int KEYBOARD_COLUMNS = 3;

    private Panel keyboardPanel = null;

    /** The Constant three. */
    private static final int THREE = 3;

    /** The Constant four. */
    private static final int FOUR = 4;

    private Panel genericPanel;

    private FlatButton backspace;

    private FlatButton confirm;

    private FlatButton cancel;

    /**
     * Instantiates a new numeric keyboard.
     */
    public NumericKeyboard() {

        // Set the Preferred size for the component.
        this.setPreferredSize(new Dimension(PANEL_PREF_WIDTH, PANEL_PREF_HEIGHT));

        // Add the InputPanel.
        add(addInputPanel("Panel1", PANEL_PREF_WIDTH));

        // Add the FilledPanel
        add(addFilledPanel("Panel2", PANEL_PREF_WIDTH, FILLED_PANEL_HEIGHT, KEYBOARD_ROWS, KEYBOARD_COLUMNS));

        getTextControl().focus();
    }

    /**
     * Gets the middle panel.
     *
     * @param name the name
     * @param width the width
     * @param height the height
     * @param rows the rows
     * @param columns the columns
     * @return the middle panel
     */
    private Panel addFilledPanel(final String name, final int width, final int height, final int rows, final int columns) {

        keyboardPanel = addPanel(name, width, height);

        // set the keyboard layout to grid
        keyboardPanel.setLayoutStyle(1);
        keyboardPanel.setGridLayoutColumns(columns);
        // One extra row holds backspace, confirm and cancel, giving a 5x3 grid.
        keyboardPanel.setGridLayoutRows(rows + 1);

        // Backspace Button
        backspace = getBackSpaceButton();
        backspace.addCComponentEventListener(this);

        // Confirm Button
        confirm = getConfirmButton();
        confirm.addCComponentEventListener(this);

        // Cancel Button
        cancel = getCancelButton();
        cancel.addCComponentEventListener(this);

        keyboardPanel.add(backspace);
        keyboardPanel.add(confirm);
        keyboardPanel.add(cancel);

        return keyboardPanel;
    }

    /**
     * Gets the input panel.
     *
     * @param name the name
     * @param width the width
     * @return the input panel
     */
    private Panel addInputPanel(final String name, final int width) {

        genericPanel = addPanel(name, width, 140);

        // Internal Width for Edit Control.
        int widthOfTheInsideComponent =  (width / THREE) * 2 - 20;

        // for the Internal Label for Displaying the UOM
        int labelW = (width / THREE) * 1 - 20;

        // editbox
        Edit textControl = getTextControl();
        textControl.setPreferredSize(new Dimension(widthOfTheInsideComponent + INPUT_PANEL_ICONS_WIDTH_HEIGHT + SPACER, INPUT_PANEL_ICONS_WIDTH_HEIGHT));
        textControl.setLocation(0, INPUT_PANEL_INTERNAL_HEIGHT + 30);
        // Label (EA) at the right side of the Text Box
        FlatLabel label = createOrGetActivityControl(FlatLabel.class, "uom");
        label.setPreferredSize(new Dimension(labelW, INPUT_PANEL_ICONS_WIDTH_HEIGHT));
        label.setLocation(textControl.getWidth() + SPACER, INPUT_PANEL_INTERNAL_HEIGHT + 75);

        // add components to the Generic Panel
        genericPanel.add(textControl);
        genericPanel.add(label);

        return genericPanel;
    }

    /**
     * startup of NumericKeyboard.
     */
    @Override
    protected void startup() {

        ImageIcon imageConfirm = PCContext.getFunctions().getImage("pec_buttonOk");
        confirm.setImage(imageConfirm);

        ImageIcon imageBackSpace = PCContext.getFunctions().getImage("pec_buttonBackspace");
        backspace.setImage(imageBackSpace);

        ImageIcon imageCancel = PCContext.getFunctions().getImage("pec_buttonCancel");
        cancel.setImage(imageCancel);

        // The grid fills in add order, so these three buttons form the top row and the twelve keys
        // added below take the remaining rows.
        keyboardPanel.add(backspace);
        keyboardPanel.add(confirm);
        keyboardPanel.add(cancel);

        // create the buttons
        for (int i = 0; i < KEYBOARD_ROWS; i++) {
            for (int j = 0; j < KEYBOARD_COLUMNS; j++) {
                FlatButton button = new FlatButton();
                button.setName("R" + i + "C" + j);
                // Key texts are fixed here once; unlike the alphanumeric keyboard, there is no
                // shift state.
                button.setText(VirtualKeyboardHelper.getLocalizedMessage(VirtualKeyboardHelper.toNumericKeyMsgId(button.getName())));
                button.addCComponentEventListener(this);

                keyboardPanel.add(button);
            }
        }

    }
    /* (non-Javadoc)
     * @see com.talvaria.activity.CComponentEventListener#ccomponentEventFired(com.talvaria.activity.CComponentEvent)
     */
    public Object ccomponentEventFired(final CComponentEvent ev) {
        this.handleEvent(ev.getSource(), ev.getEvent());
        return null;

    }

    /**
     * Handle the button actions for Numeric Keyboard.
     *
     * @param src the src
     * @param evt the evt
     *
     */
    @Override
    protected void handleEvent(final Object src, final String evt) {
        if ((src instanceof FlatButton) & evt.equals("click")) {
            FlatButton button = (FlatButton) src;

            // A missing configuration item counts as false, the same rule isConfigMode applies.
            Boolean isConfigMode = (Boolean) getConfigurationItem(PARAM_CONFIG_MODE);
            isConfigMode = isConfigMode != null ? isConfigMode : false;
            if (isConfigMode) {
                VirtualKeyboardHelper.cofigureNumKey((FlatButton) src);
                return;
            } else {
                // R3C0 is checked before the generic key pattern, so the sign key toggles the sign
                // and never inserts its own text.
                if (button.getName().endsWith("R3C0")) {
                    actionSign();
                } else if (button.getName().matches("R[0-9][0-9]*C[0-9][0-9]*")) {
                    actionInsertText(button.getText());
                }
            }
        }

        getTextControl().focus();

        super.handleEvent(src, evt);

    }

    /**
     * Negate an entry in Text field
     */
    private void actionSign() {

        Edit textControl = getTextControl();

        // A comma is accepted as the decimal separator: "1,5" becomes "1.5", is negated, and is
        // written back as "-1,5". Blank text is left unchanged.
        String value = textControl.getText().replace(',', '.');
        if (StringUtils.isBlank(value)) {
            return;
        }

        try {
            textControl.setText(new BigDecimal(value).negate().toString().replace('.', ','));
        } catch (NumberFormatException e) {
            IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
            exceptionHandler.handleError(e.getLocalizedMessage(), "Error", null, -1, null);
        }
    }
}
