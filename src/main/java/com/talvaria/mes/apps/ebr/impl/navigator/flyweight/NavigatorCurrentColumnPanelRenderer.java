/*
 * Renders a navigator row's current column with two prebuilt double-line buttons that differ in
 * their images: buttonNormal shows the active image, and buttonRollover shows the focused one.
 * configureCellRenderer keeps only one of them as the panel's child, chosen by the rollover flag,
 * and fills it with the phase name and the operation name as hint. Only buttonRollover is named,
 * wired for clicks and returned by getMarathonButton.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorDoubleTextLineButton;
import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.ICurrentColumnPanelModel;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import javax.swing.JButton;

/**
 * {@link NavigatorCurrentColumnPanelRenderer} is used to render the current column of the
 * navigator.
 *
 */
class NavigatorCurrentColumnPanelRenderer extends AbstractNavigatorPanelRenderer<ICurrentColumnPanelModel> {

	private static final long serialVersionUID = 1L;

	private static final String CURRENT_BUTTON_ACTIVE_IMAGE = "ebr_Navigator_CurrentButton_Active";
	private static final String CURRENT_BUTTON_PRESSED_IMAGE = "ebr_Navigator_CurrentButton_Pressed";
	private static final String CURRENT_BUTTON_FOCUSED_IMAGE = "ebr_Navigator_CurrentButton_Focused";

	public static final String CURRENT_BUTTON_POSTFIX = "_Current"; //$NON-NLS-1$
	
	private final transient NavigatorDoubleTextLineButton buttonNormal = new NavigatorDoubleTextLineButton();
	private final transient NavigatorDoubleTextLineButton buttonRollover;

	/**
	 * Create a new current column panel renderer
	 */
	NavigatorCurrentColumnPanelRenderer() {
		buttonNormal.setPreferredSize(PREFERRED_BUTTON_SIZE);
		buttonNormal.setConfigurationItem("ButtonImageNormal", CURRENT_BUTTON_ACTIVE_IMAGE);
		buttonNormal.setConfigurationItem("ButtonImagePressed", CURRENT_BUTTON_PRESSED_IMAGE);
		// In its focused state the normal button keeps the active image, while the rollover button
		// uses the focused image for both its normal and focused states.
		buttonNormal.setConfigurationItem("ButtonImageFocused", CURRENT_BUTTON_ACTIVE_IMAGE);

		buttonNormal.setConfigurationItem("IndicatorMargin", 16);
		buttonNormal.setConfigurationItem("ConfigHintTextVGap", 4);
		buttonNormal.refreshImages();
		
		buttonRollover = new NavigatorDoubleTextLineButton();
		buttonRollover.setPreferredSize(PREFERRED_BUTTON_SIZE);
		buttonRollover.setConfigurationItem("ButtonImageNormal", CURRENT_BUTTON_FOCUSED_IMAGE);
		buttonRollover.setConfigurationItem("ButtonImagePressed", CURRENT_BUTTON_PRESSED_IMAGE);
		buttonRollover.setConfigurationItem("ButtonImageFocused", CURRENT_BUTTON_FOCUSED_IMAGE);

		buttonRollover.setConfigurationItem("IndicatorMargin", 16);
		buttonRollover.setConfigurationItem("ConfigHintTextVGap", 4);
		buttonRollover.refreshImages();

		// Both buttons start as children; configureCellRenderer replaces them with the one it
		// needs.
		add(buttonNormal.getJComponent());
		add(buttonRollover.getJComponent());
		validate();
		StyleSheetUtility.style(this);
	}

	@Override
	public final void configureCellRenderer(final ICurrentColumnPanelModel model, final boolean rollover,
			final boolean pressed) {
		String phaseNameString = model.getPhaseNameString();
		this.removeAll();
		// The rollover look comes from buttonRollover's images, which is why decorate below gets
		// rollover false.
		NavigatorDoubleTextLineButton button = rollover ? buttonRollover : buttonNormal;
		button.setText(phaseNameString);
		button.setConfigurationItem("ButtonHintText", model.getOperationName());
		button.refreshImages();
		add(button.getJComponent());
		decorate((JButton) button.getButton().getJComponent(), false, pressed);
	}

	@Override
	void configureMarathonButton(NavigatorViewFlyWeight f, ICurrentColumnPanelModel model) {
		buttonRollover.setName(model.getMarathonButtonName() + CURRENT_BUTTON_POSTFIX);
		// Column 0 is passed as the event's column index for this button.
		addActionListener(buttonRollover, f, model.getRowIndex(), 0);
	}
	
	@Override
	GraphicalButtonActivity getMarathonButton() {
		return buttonRollover;
	}
}
