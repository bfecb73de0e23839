/*
 * Draws the info cell of a navigator row as a graphical button, reusing one button for every row
 * it is asked to draw. The constructor sets the fixed size, the pressed image and the indicator
 * margin once. configureCellRenderer then swaps the normal and focused images depending on whether
 * the row model reports exception records, sets the row's info text, reloads the images and
 * applies the rollover and pressed decoration. configureMarathonButton names the button after the
 * row and hands it to the flyweight with the info column index.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.IInfoPanelModel;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import javax.swing.JButton;

class NavigatorInfoColumnPanelRenderer extends AbstractNavigatorPanelRenderer<IInfoPanelModel> {

    private static final long serialVersionUID = 1L;

    /**
     * Passed to the button as its "IndicatorMargin" configuration item.
     */
    private static final int INFO_BUTTON_INDICATOR_MARGIN = 16;

    private static final String INFO_BUTTON_ACTIVE_IMAGE = "ebr_Navigator_InfoButton_Active";
    static final String INFO_BUTTON_ACTIVE_EXCEPTION_IMAGE = "ebr_Navigator_InfoButton_Active_Exception";
    private static final String INFO_BUTTON_PRESSED_IMAGE = "ebr_Navigator_InfoButton_Pressed";
    private static final String INFO_BUTTON_FOCUS_IMAGE = "ebr_Navigator_InfoButton_Focused";
    private static final String INFO_BUTTON_FOCUS_EXCEPTION_IMAGE = "ebr_Navigator_InfoButton_Focused_Exception";
    private static final String INFO_BUTTON_POSTFIX = "_Info";

    /**
     * One button serves all rows, so every per-row setting must be rewritten on each
     * configureCellRenderer call. It is transient, so it is not serialized with the panel.
     */
    private final transient GraphicalButtonActivity button = new GraphicalButtonActivity();

    NavigatorInfoColumnPanelRenderer() {
        this.button.setPreferredSize(PREFERRED_BUTTON_SIZE);
        this.button.setConfigurationItem("ButtonImagePressed", INFO_BUTTON_PRESSED_IMAGE);
        this.button.setConfigurationItem("IndicatorMargin", INFO_BUTTON_INDICATOR_MARGIN);
        add(this.button.getJComponent());
        validate();
        StyleSheetUtility.style(this);
    }

    @Override
    public final void configureCellRenderer(final IInfoPanelModel model, final boolean rollover, final boolean pressed) {
        // This single flag picks both the normal and the focused image. The pressed image stays
        // the one set in the constructor.
        boolean hasExceptionRecords = model.hasExceptionRecords();

        String activeImageName = hasExceptionRecords ? INFO_BUTTON_ACTIVE_EXCEPTION_IMAGE : INFO_BUTTON_ACTIVE_IMAGE;
        this.button.setConfigurationItem("ButtonImageNormal", activeImageName);

        String focusedImageName = hasExceptionRecords ? INFO_BUTTON_FOCUS_EXCEPTION_IMAGE : INFO_BUTTON_FOCUS_IMAGE;
        this.button.setConfigurationItem("ButtonImageFocused", focusedImageName);

        this.button.setText(model.getNavigatorInfoColumn());

        // Runs after both image names change, so the next paint uses this row's images and not the
        // previous row's.
        this.button.refreshImages();
        // The cast relies on the inner button component being a JButton.
        decorate((JButton)this.button.getButton().getJComponent(), rollover, pressed);
    }

    @Override
    void configureMarathonButton(final NavigatorViewFlyWeight flyweight, final IInfoPanelModel model) {
        // The name is the row's button name with "_Info" appended. The listener reports
        // INFO_BUTTON_IDX for this row index.
        button.setName(model.getMarathonButtonName() + INFO_BUTTON_POSTFIX);
        addActionListener(button, flyweight, model.getRowIndex(), NavigatorViewFlyWeight.INFO_BUTTON_IDX);
    }

    @Override
    GraphicalButtonActivity getMarathonButton() {
        return button;
    }
}
