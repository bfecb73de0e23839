/*
 * Builds the Swing view of a phase that changes the status of an equipment, with a layout chosen
 * by the model's phase status. createUI is the entry point and places the panels built by the
 * create methods on a grid bag. For ACTIVE and PREVIEW it shows the instruction, the equipment and
 * property type, a radio-button list of transitions and the confirm panel. For COMPLETED it shows
 * the performed transition and resulting status instead of the list. The ButtonGroup comes from
 * the model: the choice list adds its radio buttons to it, and setButtonsEnabled later walks the
 * same group.
 */
package com.talvaria.mes.phase.eqchangestatus;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0201;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseMainView0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;
import com.talvaria.mes.commons.shared.phase.viewhelper.swing.LayoutHelper0201;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * View of the phase equipment change status
 */
public class RtPhaseViewEqChangeStatus0100 extends AbstractPhaseMainView0100<RtPhaseModelEqChangeStatus0100> {

	private static final Log LOGGER = LogFactory.getLog(RtPhaseViewEqChangeStatus0100.class);
	/**
	 * Message pack used for every localized caption in this view and for formatting the equipment
	 * identifier text.
	 */
	private static final String MSGPACK = "PhaseEqmEqChangeStatus0100";
	/**
	 * Fixed size of the caption labels in the left column of the info and transition panels.
	 */
	private static final Dimension LABEL_SIZE_SMALL = new Dimension(200, 30);
	/**
	 * Width works out to MIDDLE_COLUMN_WIDTH + RIGHT_COLUMN_WIDTH - 28. With one small label (200)
	 * and 18 pixels added, it matches the width MIDDLE + RIGHT + 190 that createUI passes to the
	 * equipment info panel in the active layout.
	 */
	private static final Dimension LABEL_SIZE_LARGE = new Dimension(PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
			+ PhaseColumnLayout.RIGHT_COLUMN_WIDTH + 190 - LABEL_SIZE_SMALL.width - 18, 30);

	private static final long serialVersionUID = 1L;

	
	/**
	 * Creates a panel which contains the transition radio button panel. If
	 * there are no transitions, the panel gets the given default width.
	 * 
	 * @param transitionMap transition texts mapped to their ids
	 * @param buttonGroup group the radio buttons are added to
	 * @param isTransitionsEditable whether the radio buttons are editable
	 * @param defaultWidth preferred width of an empty panel
	 * @return the panel with the radio buttons
	 */
	protected static JPanel createChoiceListPanel(Map<String,String> transitionMap, ButtonGroup buttonGroup, boolean isTransitionsEditable, int defaultWidth) {
		JPanel radioPanel = PhaseSwingHelper.createPanel();
		radioPanel.setBorder(BorderFactory.createEmptyBorder(9, 9, 9, 9));

		radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));

		// Buttons follow the map's iteration order, with the key as the visible text and the value
		// as the transition id.
		Iterator<Map.Entry<String, String>> iter = transitionMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String transitionText = entry.getKey();
			String transitionId = entry.getValue();
			PhaseRadioButton0201 rb = new PhaseRadioButton0201(transitionText, transitionId, isTransitionsEditable, false);
			buttonGroup.add(rb);
			radioPanel.add(rb);

			// Get the transitions one under the other separated by 9 pixels
			if (iter.hasNext()) {
				radioPanel.add(Box.createRigidArea(new Dimension(0, 9)));
			}
		}
		// With no transitions, only the preferred width is fixed, so the empty panel still holds
		// its column.
		if (transitionMap.size() == 0) {
			radioPanel.setPreferredSize(new Dimension(defaultWidth, 0));
		}

		return radioPanel;
	}

	/**
	 * Creates a new view for the given model.
	 * 
	 * @param model the phase model
	 */
	protected RtPhaseViewEqChangeStatus0100(RtPhaseModelEqChangeStatus0100 model) {
		super(model);
	}

	/** 
	 * Delegates to the superclass.
	 * 
	 * @see java.awt.Container#add(java.awt.Component, java.lang.Object)
	 */
	@Override
	public void add(Component comp, Object constraints) {
		super.add(comp, constraints);
	}

	/**
	 * Picks the transitions and their editability from the phase status. Any status other than
	 * PREVIEW or ACTIVE returns null, but createUI only calls this for those two.
	 */
	protected Component createChoiceListPanel(int defaultWidth) {
		ButtonGroup choiceListButtonGroup = getModel().getButtonGroup();
		Map<String,String>  transitionsMap = getModel().getAllowedTransitionsAsMap();
		JPanel choiceListPanel = null;
		switch(getModel().getStatus()) {
		case PREVIEW:
			// Preview lists all allowed transitions, read-only.
			choiceListPanel = createChoiceListPanel(transitionsMap, choiceListButtonGroup, false, defaultWidth);
			break;
		case ACTIVE:
			try {
				// Must run before getApplicableTransitionsAsMap, and it is what can throw the
				// configuration exception handled below.
				getModel().initPhaseInputEquipmentProperty();
				choiceListPanel = createChoiceListPanel(getModel().getApplicableTransitionsAsMap(),
														choiceListButtonGroup, !getModel().isExceptionSigned(), defaultWidth);
			} catch(RtPhaseModelEqChangeStatus0100.S88EquPropertyConfigurationException e) {
				final String errorMsg = e.getLocalizedMessage();
				// The error dialog is queued on the event dispatch thread instead of being shown
				// while the UI is still being built.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						PhaseViewHelper0100.showErrorDialog(getModel().getRtPhase(),
							errorMsg);
					}
				});
				// On a configuration error the view falls back to the allowed transitions,
				// read-only, so the layout still gets a panel.
				choiceListPanel = createChoiceListPanel(transitionsMap, choiceListButtonGroup, false, defaultWidth);
			}
			break;
		default:
			break;
		}
		if (choiceListPanel != null) {
			// The name lets the panel be found by name among the view's components.
			choiceListPanel.setName("choiceListPanel");
		}
		return choiceListPanel;
	}

	protected Component createEqInfoPanel(int defaultWidth) {
		String equLabelText = PhaseViewHelper0100.formatIdentifierAndShortDescription(MSGPACK, "EquipmentDisplayStringNoShortDescription",
				"EquipmentDisplayStringWithShortDescription", getModel().getEquipmentIdentifier(), getModel()
						.getEquipmentShortDescription());
		String paramValueText = getModel().getParamPropertyType();

		JPanel equInfoPanel = createPanelWithEmptyBorder();
		equInfoPanel.setName("eqInfoPanel");
		equInfoPanel.setBorder(BorderFactory.createEmptyBorder(9, 9, 9, 9));
		// Two rows: captions in column 0, and values in column 1 spanning two cells.
		equInfoPanel.setLayout(new GridBagLayout());

		JLabel equValueLabel = createJLabelWIthEmptyBorder(
				I18nMessageUtility.getLocalizedMessage(MSGPACK, "Equipment_Label"), LABEL_SIZE_SMALL);
		JLabel paramValueLabel = createJLabelWIthEmptyBorder(I18nMessageUtility.getLocalizedMessage(MSGPACK,
				"PropertyType_Label"), LABEL_SIZE_SMALL);

		GridBagConstraints gb = new GridBagConstraints();
		gb.anchor = GridBagConstraints.FIRST_LINE_START;

		// Caption weight 0 and value weight 1 mean any extra horizontal space goes to the value
		// column.
		gb.weightx = 0.0;
		LayoutHelper0201.setGBConstraints(gb, 0, 0, 1, 1);
		equInfoPanel.add(equValueLabel, gb);
		LayoutHelper0201.setGBConstraints(gb, 0, 1, 1, 1);
		equInfoPanel.add(paramValueLabel, gb);

		// The caption labels are already added, so the variables are reused for the value labels.
		equValueLabel = createJLabelWIthEmptyBorder(equLabelText, LABEL_SIZE_LARGE);
		paramValueLabel = createJLabelWIthEmptyBorder(paramValueText, LABEL_SIZE_LARGE);

		gb.weightx = 1.0;
		LayoutHelper0201.setGBConstraints(gb, 1, 0, 2, 1);
		equInfoPanel.add(equValueLabel, gb);
		LayoutHelper0201.setGBConstraints(gb, 1, 1, 2, 1);
		equInfoPanel.add(paramValueLabel, gb);

		return equInfoPanel;
	}

	/*
	 * Creates a JLabel with setPreferredSize and returns it.
	 */
	protected JLabel createJLabelWIthEmptyBorder(String text, Dimension preferredSize) {
		JLabel result = PhaseSwingHelper.createJLabel(text);
		if (preferredSize != null) {
			result.setPreferredSize(preferredSize);
		}
		result.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		return result;
	}

	/*
	 * Creates a JPanel with empty Border and returns it.
	 */
	protected JPanel createPanelWithEmptyBorder() {
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(9, 0, 9, 9));
		return panel;
	}

	protected Component createTransitionPanel(int defaultWidth) {
		MESRtPhaseDataEqChangeStatus0100 phaseData = getModel()
				.getRtPhaseData();

		// Without phase data both values stay empty, and the labels are still created.
		String transitionText = "";
		String currentStatusText = "";
		if (phaseData != null) {
			transitionText = phaseData.getSelectedTransition();
			currentStatusText = phaseData.getFsmNewStatus();
		}

		JPanel equInfoPanel = createPanelWithEmptyBorder();
		equInfoPanel.setName("transitionPanel");
		// Replaces the border set by createPanelWithEmptyBorder, giving 9 pixels on every side.
		equInfoPanel.setBorder(BorderFactory.createEmptyBorder(9, 9, 9, 9));
		equInfoPanel.setLayout(new GridBagLayout());

		GridBagConstraints gb = new GridBagConstraints();
		gb.anchor = GridBagConstraints.FIRST_LINE_START;

		JLabel transitionValueLabel = createJLabelWIthEmptyBorder(
				I18nMessageUtility.getLocalizedMessage(MSGPACK, "TransitionPerformed_Label"), LABEL_SIZE_SMALL);
		JLabel currentStatusValueLabel = createJLabelWIthEmptyBorder(
				I18nMessageUtility.getLocalizedMessage(MSGPACK, "CurrentStatus_Label"), LABEL_SIZE_SMALL);

		// Captions take a quarter and values half of any extra width, so the value column grows
		// twice as fast.
		gb.weightx = 0.25;
		LayoutHelper0201.setGBConstraints(gb, 0, 0, 1, 1);
		equInfoPanel.add(transitionValueLabel, gb);
		LayoutHelper0201.setGBConstraints(gb, 0, 1, 1, 1);
		equInfoPanel.add(currentStatusValueLabel, gb);

		JLabel transitionLabel = createJLabelWIthEmptyBorder((transitionText != null ? transitionText : ""),
				LABEL_SIZE_LARGE);
		JLabel currentStatusLabel = createJLabelWIthEmptyBorder(currentStatusText, LABEL_SIZE_LARGE);

		gb.weightx = 0.5;
		LayoutHelper0201.setGBConstraints(gb, 1, 0, 2, 1);
		equInfoPanel.add(transitionLabel, gb);
		LayoutHelper0201.setGBConstraints(gb, 1, 1, 2, 1);
		equInfoPanel.add(currentStatusLabel, gb);

		return equInfoPanel;
	}

	/*
	 * Builds the layout of the view depending on the phase status.
	 */
	@Override
	public void createUI() {
		// Simulate transparent background
		setOpaque(false);
		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstr = new GridBagConstraints();
		// gridBagConstr is reused for every panel. Only the fields passed to setGBConstraints and
		// the anchor are changed between adds.
		switch (getModel().getStatus()) {
		case ACTIVE:
		case PREVIEW:
			// grid (3, 2)
			gridBagConstr.anchor = GridBagConstraints.FIRST_LINE_START;
			LayoutHelper0201.setGBConstraints(gridBagConstr, 0, 0, 1, 2);
			add(createInstructionPanel(getModel().getInstructionTextColumn1(), 200), gridBagConstr);
			LayoutHelper0201.setGBConstraints(gridBagConstr, 1, 0, 3, 1);
			add(createEqInfoPanel(PhaseColumnLayout.MIDDLE_COLUMN_WIDTH+PhaseColumnLayout.RIGHT_COLUMN_WIDTH+190), gridBagConstr);
			LayoutHelper0201.setGBConstraints(gridBagConstr, 1, 1, 2, 1);	// Two columns width
			add(createChoiceListPanel(PhaseColumnLayout.MIDDLE_COLUMN_WIDTH+PhaseColumnLayout.RIGHT_COLUMN_WIDTH), gridBagConstr);
			// Pins the confirm panel to the bottom of its cell.
			gridBagConstr.anchor = GridBagConstraints.PAGE_END;
			LayoutHelper0201.setGBConstraints(gridBagConstr, 3, 1, 1, 1);
			add(createConfirmPanel(), gridBagConstr);
			break;
		case COMPLETED:
			// Completed layout: the instruction spans the full width on row 0, the equipment info
			// is on row 1, the performed transition on row 2, and confirm is at (3,2).
			gridBagConstr.anchor = GridBagConstraints.FIRST_LINE_START;
			LayoutHelper0201.setGBConstraints(gridBagConstr, 0, 0, 3, 1);
			add(createInstructionPanel(getModel().getInstructionTextColumn1(), PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
					+ PhaseColumnLayout.RIGHT_COLUMN_WIDTH), gridBagConstr);
			LayoutHelper0201.setGBConstraints(gridBagConstr, 0, 1, 2, 1);	// Two columns position and width
			add(createEqInfoPanel(PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH), gridBagConstr);
			LayoutHelper0201.setGBConstraints(gridBagConstr, 0, 2, 2, 1);	// Two columns position and width
			add(createTransitionPanel(PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH), gridBagConstr);
			gridBagConstr.anchor = GridBagConstraints.PAGE_END;
			LayoutHelper0201.setGBConstraints(gridBagConstr, 3, 2, 1, 1);
			add(createConfirmPanel(), gridBagConstr);
			break;
		default:
			// An unknown status only logs and adds no components, leaving the view empty.
			LOGGER.error("Unknown phase status: " + getModel().getStatus());
			break;
		}
	}

	/*
	 * Returns the identifier of the phase input equipment, or an empty string if there is none.
	 */
	@Override
	protected String getNavigatorInfoColumn() {
		IMESS88Equipment equipment = getModel().getPhaseInputEquipment();
		return equipment == null ? "" : equipment.getIdentifier();
	}

	/*
	 * Enables or disables all transition radio buttons.
	 */
	protected void setButtonsEnabled(Boolean enabled) {
		ButtonGroup buttonGroup = getModel().getButtonGroup();
		for (Enumeration<AbstractButton> buttons = buttonGroup.getElements(); buttons.hasMoreElements();) {
			// Relies on every element of the model's group being a PhaseRadioButton0201, as added
			// by createChoiceListPanel. Any other button type throws ClassCastException.
			PhaseRadioButton0201 button = (PhaseRadioButton0201) buttons.nextElement();
			// The Boolean is unboxed here, so a null argument throws NullPointerException.
			button.setEnabled(enabled);
		}
	}

}
