/*
 * Draws the phase cell of a completed navigator row as a two-line button, with the phase name as
 * the main text and the operation name as the hint text. The constructor sets the size, the hint
 * text gap and the indicator margin once. Each configureCellRenderer call overwrites the text and
 * points the normal, pressed and focused images all at the model's inactive image, so rollover and
 * pressed states do not change the look. configureMarathonButton only names the button and
 * registers no action listener.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorDoubleTextLineButton;
import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.IPhaseColumnPanelModel;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

class NavigatorPhaseColumnPanelRenderer extends AbstractNavigatorPanelRenderer<IPhaseColumnPanelModel> {

    private static final long serialVersionUID = 1L;

    static final int INFO_BUTTON_INDICATOR_MARGIN = 16;
    static final int TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON = 4;

    /**
     * One button is shared by all completed rows, so the text and images are reset for each row
     * before it is painted.
     */
    private final transient NavigatorDoubleTextLineButton button = new NavigatorDoubleTextLineButton();

    private static final String HISTORICAL_BUTTON_POSTFIX = "_Historical";

    NavigatorPhaseColumnPanelRenderer() {
        this.button.setPreferredSize(PREFERRED_BUTTON_SIZE);
        this.button.setConfigurationItem("ConfigHintTextVGap", TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON);
        this.button.setConfigurationItem("IndicatorMargin", INFO_BUTTON_INDICATOR_MARGIN);
        add(button.getJComponent());
        StyleSheetUtility.style(this);
        validate();
    }

    @Override
    public void configureCellRenderer(final IPhaseColumnPanelModel model, final boolean rollover, final boolean pressed) {
        final String operationName = model.getOperationName();
        final String phaseNameString = model.getPhaseNameString();
        this.button.setText(phaseNameString);
        this.button.setConfigurationItem("ButtonHintText", operationName);
        this.button.getButton().setTabStop(false);
        final String inactiveImageName = model.getInactiveImageName();

        // All three states get the same image, and the rollover and pressed arguments are ignored.
        // Hovering over or pressing a completed phase cell therefore leaves it looking the same.
        this.button.setConfigurationItem("ButtonImageNormal", inactiveImageName);
        this.button.setConfigurationItem("ButtonImagePressed", inactiveImageName);
        this.button.setConfigurationItem("ButtonImageFocused", inactiveImageName);

        this.button.refreshImages();
    }

    @Override
    void configureMarathonButton(final NavigatorViewFlyWeight flyweight, final IPhaseColumnPanelModel model) {
        // The suffix "_Historical" tells this button apart from the same row's info button, which
        // uses "_Info".
        button.setName(model.getMarathonButtonName() + HISTORICAL_BUTTON_POSTFIX);
    }

    @Override
    GraphicalButtonActivity getMarathonButton() {
        return button;
    }
}
