/*
 * Renders a navigator row's action column with up to three buttons that are built once in the
 * constructor and reused for every row. configureCellRenderer rebuilds the panel's children from
 * the model's texts: a button for each non-empty text, a blank of the same size for each empty
 * one, and a gap after each. Rollover and pressed looks go only to the button whose index matches
 * the given column. configureMarathonButton names the same button objects and adds their click
 * listeners, and getMarathonButton returns them by index.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.IActionColumnPanelModel;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link NavigatorActionColumnPanelRenderer} is used to render the action column of the
 * navigator.
 *
 */
public class NavigatorActionColumnPanelRenderer extends AbstractNavigatorPanelRenderer<IActionColumnPanelModel> {

	private static final long serialVersionUID = 1L;

	/**
	 * Three buttons with their gaps take 3 * (122 + 19) = 423 of these 558 pixels.
	 */
	private static final Dimension PREFERRED_SIZE = new Dimension(558, 42);

	/**
	 * Each button contained in the action column has this preferred size.
	 */
	static final Dimension PREFERRED_SIZE_ACTION_BUTTON = new Dimension(122, 42);

	/**
	 * Messages are logged under the NavigatorViewFlyWeight category, not under this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(NavigatorViewFlyWeight.class);

	private static final int INFO_BUTTON_INDICATOR_MARGIN = 16;
	private static final String ACTION_BUTTON_ACTIVE_IMAGE = "ebr_Navigator_ActionButton_Active";
	private static final String ACTION_BUTTON_PRESSED_IMAGE = "ebr_Navigator_ActionButton_Pressed";
	private static final String ACTION_BUTTON_FOCUSED_IMAGE = "ebr_Navigator_ActionButton_Focused";
	private static final Object ACTION_BUTTON_DISABLED_IMAGE = "ebr_Navigator_ActionButton_Disabled";
	private static final Dimension DISTANCE_ACTION_BUTTONS = new Dimension(19, 42);

	/**
	 * Format for the suffix of each action button's name; index 1 gives "_Action1".
	 */
	private static final String ACTION_BUTTON_POSTFIX = "_Action%s"; //$NON-NLS-1$
	static final int MAX_NUMBER_ACTIONS = 3;

	/**
	 * Built once and shared by every row this renderer draws. They are transient, so they are left
	 * out when the panel is serialized.
	 */
	private final transient GraphicalButtonActivity[] actionButtons = new GraphicalButtonActivity[MAX_NUMBER_ACTIONS];

	/**
	 * Create a new action column panel renderer.
	 */
	NavigatorActionColumnPanelRenderer() {
		super(PREFERRED_SIZE);

		for (int i = 0; i < MAX_NUMBER_ACTIONS; i++) {
			GraphicalButtonActivity activity = new GraphicalButtonActivity();
			activity.setPreferredSize(PREFERRED_SIZE_ACTION_BUTTON);
			activity.setConfigurationItem("ButtonImageNormal", ACTION_BUTTON_ACTIVE_IMAGE);
			activity.setConfigurationItem("ButtonImagePressed", ACTION_BUTTON_PRESSED_IMAGE);
			activity.setConfigurationItem("ButtonImageFocused", ACTION_BUTTON_FOCUSED_IMAGE);
			activity.setConfigurationItem("ButtonImageDisabled", ACTION_BUTTON_DISABLED_IMAGE);
			activity.setConfigurationItem("IndicatorMargin", INFO_BUTTON_INDICATOR_MARGIN);
			activity.refreshImages();
			actionButtons[i] = activity;
			
			// These are only the initial children; configureCellRenderer removes them and adds
			// back just the ones the model needs.
			add(activity.getJComponent());
		}

		StyleSheetUtility.style(this);
	}

	@Override
	public final void configureCellRenderer(final IActionColumnPanelModel model, final boolean rollover,
			final boolean pressed) {
		// The three-argument form cannot say which action button is rolled over or pressed, so
		// only the five-argument overload is supported.
		throw new UnsupportedOperationException(
				"Please use getCellRenderer(IMESRtPhase rtPhase, boolean rollover, int hoveredColumn)"); //$NON-NLS-1$
	}

	/**
	 * @param model the model which contains the data for the rendering
	 * @param rolloverRow a flag indicating if the row is the rollover row
	 * @param rollOverColumnIndex the index of the action button under the rollover
	 * @param pressedRow clicked row 
	 * @param pressedColumnIndex the index of the pressed action button
	 */
	void configureCellRenderer(final IActionColumnPanelModel model, final boolean rolloverRow,
			final int rollOverColumnIndex, final boolean pressedRow, final int pressedColumnIndex) {
		// Clears whatever the previous row left, so an empty text list leaves the panel with no
		// children.
		this.removeAll();
		List<String> actionButtonTexts = model.getActionButtonTexts();
		if (!actionButtonTexts.isEmpty()) {
			if (actionButtonTexts.size() > MAX_NUMBER_ACTIONS) {
				// addActionButtons drops any text past the third; this only logs a warning.
				LOGGER.warn("There are more than " + MAX_NUMBER_ACTIONS + " button texts for actions defined. They will be ignored.");
			}
			addActionButtons(actionButtonTexts, rolloverRow, rollOverColumnIndex, pressedRow, pressedColumnIndex);
		}
	}

	private void addActionButtons(final List<String> listActionButtonTexts, final boolean rolloverRow,
			final int rollOverColumnIndex, final boolean pressedRow, final int pressedColumnIndex) {
		// For example, texts ["Start", "", "Stop", "X"] give button 0 labelled "Start", a blank
		// the size of button 1, and button 2 labelled "Stop", each followed by a gap. "X" is
		// ignored.
		int buttons = Math.min(MAX_NUMBER_ACTIONS, listActionButtonTexts.size());
		for (int i = 0; i < buttons; i++) {
			GraphicalButtonActivity activity = actionButtons[i];
			String buttonText = listActionButtonTexts.get(i);
			if (StringUtils.isEmpty(buttonText)) {
				// keep the space of an action without text empty
				Component filler = Box.createRigidArea(activity.getPreferredSize());
				add(filler);
			} else {
				activity.setText(buttonText);
				// A button shows rollover only if its row is the rollover row and i equals
				// rollOverColumnIndex, and the same holds for pressed. Any index outside 0..2
				// marks no button.
				decorate((JButton) activity.getButton().getJComponent(), rolloverRow && i == rollOverColumnIndex, pressedRow && i == pressedColumnIndex);
				add(activity.getJComponent());
			}
			// gap between the action buttons
			Component filler2 = Box.createRigidArea(DISTANCE_ACTION_BUTTONS);
			add(filler2);
		}
	}

	/**
	 * True only for an index in the used range whose text is non-null and non-empty.
	 */
	public boolean hasActionButton(final IActionColumnPanelModel model, final int actionIndex) {
		String text = getActionButtonText(model, actionIndex);
		return StringUtils.isNotEmpty(text);
	}

	private String getActionButtonText(final IActionColumnPanelModel model, final int actionIndex) {
		List<String> actionButtonTexts = model.getActionButtonTexts();
		// Only the first three texts count. With five texts maxActionIndex is 2; with none it is
		// -1, so every index gives null.
		int maxActionIndex =  Math.min(MAX_NUMBER_ACTIONS, actionButtonTexts.size()) - 1;
		if (0 <= actionIndex && actionIndex <= maxActionIndex) {
			return actionButtonTexts.get(actionIndex);
		} else {
			return null;
		}
	}

	@Override
	void configureMarathonButton(NavigatorViewFlyWeight f, IActionColumnPanelModel model) {
		// All three buttons are named and wired whatever the model's texts. The listener's column
		// is the action index i.
		for (int i = 0; i < MAX_NUMBER_ACTIONS; i++) {
			GraphicalButtonActivity activity = actionButtons[i];
			if (activity != null) {
				// For example, the marathon name "N" gives "N_Action0", "N_Action1" and
				// "N_Action2".
				activity.setName(model.getMarathonButtonName() + getActionPostfix(i));
				addActionListener(activity, f, model.getRowIndex(), i);
			}
		}
	}

	private static String getActionPostfix(final int actionIndex) {
		return String.format(ACTION_BUTTON_POSTFIX, actionIndex);
	}

	/**
	 * Get the underlying GraphicalButtonActivity for a given action index
	 *  
	 * @param actionIndex the index of the button to be returned
	 * @return the GraphicalButtonActivity
	 */
	@Override
	GraphicalButtonActivity getMarathonButton(final int actionIndex) {
		// An index out of range returns null instead of throwing.
		if (actionIndex >= 0 && actionIndex < MAX_NUMBER_ACTIONS) {
			return actionButtons[actionIndex];
		} else {
			return null;
		}
	}
}
