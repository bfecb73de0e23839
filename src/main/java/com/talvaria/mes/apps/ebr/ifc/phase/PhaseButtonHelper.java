/*
 * Builds the confirm button that phases show, along with the transparent panel that holds it. The
 * button's look comes from named image entries and a barcode flag. Its enabled state follows the
 * phase status. addConfirmButtonPanel ties the parts together: it creates the panel, then the
 * button, nests the button in the panel and adds the panel to the caller's main panel.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;

import java.awt.Dimension;

/**
 * This is a helper class to provide commonly used Phase Buttons.
 */
public class PhaseButtonHelper {

    /**
     * Fetched once, when the class loads, from the UI message resources under the confirm label
     * key.
     */
    public final static String CONFIRM = I18NHelper.getUIMessage("button_Confirm_Label");

    public final static int BUTTON_WIDTH = 166;

    public final static int BUTTON_HEIGHT = 56;

    public final static int LOCATION_X = 12;

    public final static int LOCATION_Y = 10;

    /**
     * Lazily filled cache for getConfirmButtonActivityName, so the name is built on first use
     * only.
     */
    private static String confirmButtonActivityName = null;

    private PhaseButtonHelper() {
    }

    /**
     * Builds the name from the activity class's simple name plus a suffix, giving
     * "GraphicalButtonActivity_ConfirmButton", and returns that same string on later calls.
     */
    public static String getConfirmButtonActivityName() {
        if (confirmButtonActivityName == null) {
            confirmButtonActivityName = GraphicalButtonActivity.class.getSimpleName() + "_ConfirmButton";
        }

        return confirmButtonActivityName;
    }

    /**
     * Create a generic confirm button.
     */
    public static GraphicalButtonActivity createConfirmButton(final Status status) {
        final GraphicalButtonActivity confirmButton = new GraphicalButtonActivity();
        confirmButton.setConfigurationItem("ButtonImageNormal",
                "PhaseButton_Normal");
        confirmButton.setConfigurationItem("ButtonImageFocused",
                "PhaseButton_Focus");
        confirmButton.setConfigurationItem("ButtonImagePressed",
                "PhaseButton_Pressed");
        confirmButton.setConfigurationItem("ButtonImageDisabled",
                "PhaseButton_Disabled");
        confirmButton.setConfigurationItem("BarcodeButton", true);
        confirmButton.setName("confirmButton");
        confirmButton.setActivityName(getConfirmButtonActivityName());
        confirmButton.getButton().setText(CONFIRM);
        confirmButton.setBorderStyle(0);
        confirmButton.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
        confirmButton.setLocation(LOCATION_X, LOCATION_Y);
        // The button can be clicked only in ACTIVE status; every other status leaves it disabled.
        confirmButton.getButton().setEnabled(status == Status.ACTIVE);
        // A completed phase also gets the done variant of the disabled barcode image, so it looks
        // different from a phase that has not yet started.
        if (status == Status.COMPLETED) {
            confirmButton.doneDisabledBarcodeImage();
        }
        PhaseControlHelper.setTransparent(confirmButton);

        return confirmButton;
    }

    private static Panel createButtonPanel() {
        final Panel panel = new Panel();
        panel.setLayoutStyle(0);
        // The 190x80 panel leaves room around the 166x56 button placed at (12,10): 12 px to its
        // right and 14 px below it.
        panel.setPreferredSize(new Dimension(190, 80));
        panel.setDock(4);
        panel.setBorderStyle(0);
        panel.setName("panelPhaseButton");
        PhaseControlHelper.setTransparent(panel);

        return panel;
    }

    /**
     * Convenience method to add a panel containing a new confirm button to the main panel.
     */
    public static final GraphicalButtonActivity addConfirmButtonPanel(final Panel mainPanel, final Status status) {
        final Panel panel = createButtonPanel();
        panel.setTabIndex(0);
        final GraphicalButtonActivity button = createConfirmButton(status);
        panel.add(button);
        // The inner Swing button is made transparent as well, since the call in
        // createConfirmButton only covers the activity wrapper.
        PhaseControlHelper.setTransparent(button.getButton());
        mainPanel.add(panel);
        button.setTabIndex(0);

        return button;
    }

}
