/*
 * Shows a boolean context data entry as an override editor. The original value appears as a single
 * label, and the new value is picked with a true and a false radio button in one button group.
 * createNewValuePanel creates the group that the selection helpers later read, so the override
 * value and the exception text can only be read once that panel has been built. The selected
 * button's key is mapped back to a Boolean, and the button's value text goes into the exception
 * message. No input check is needed, because a radio choice cannot be malformed.
 */
package com.talvaria.mes.phase.writecontextdata.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.phase.writecontextdata.ContextDataWrapper0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * A special panel for boolean values
 * 
 */
public class OverrideBooleanValuePanel0100 extends AbstractOverrideValuePanel0100 {
	private static final long serialVersionUID = 1L;

	/** Key for 'true' */
	private static final String KEY_TRUE = "True";

	/** Button group for the radio buttons to select 'true' or 'false' */
	private ButtonGroup buttonGroup;

	/**
	 * Constructor
	 * @param theDataWrapper Data wrapper
	 * @param theStatusOfPanel Phase status 
	 */
	public OverrideBooleanValuePanel0100(ContextDataWrapper0100 theDataWrapper, IPhaseExecutor.Status theStatusOfPanel) {
		super(theDataWrapper, theStatusOfPanel);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	protected Component createOrigValuePanel() {
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setName(getDataWrapper().getDataKey() + "origValuePanel");
		GridLayout gl = new GridLayout(1, 1);
		gl.setHgap(9);
		panel.setLayout(gl);
		// The label spans the middle and right columns less the 9-pixel gap set on the grid; with
		// column widths of 200 and 100 the label would get 291 pixels.
		int size = PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9;
		addOriginalValueLabel(getDataWrapper().getDataKey(), panel, size);
		return panel;
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	protected Component createNewValuePanel() {
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setName(getDataWrapper().getDataKey() + "NewValuePanel");
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// A new group is built on each call and replaces the one the selection helpers read;
		// adding both buttons to it makes the choice exclusive.
		buttonGroup = new ButtonGroup();

		// The key "True" ties this button to KEY_TRUE, and its label is the localized text for
		// Boolean.TRUE.
		PhaseRadioButton0300 rb = new PhaseRadioButton0300(KEY_TRUE, I18nMessageUtility.getI18NValue(Boolean.TRUE),
				true, false);
		rb.setName("buttonTrue" + createComponentNameSuffix());

		buttonGroup.add(rb);
		panel.add(rb);
		// Puts a 9-pixel vertical gap between the two buttons in the column.
		panel.add(Box.createRigidArea(new Dimension(0, 9)));
		rb = new PhaseRadioButton0300("False", I18nMessageUtility.getI18NValue(Boolean.FALSE), true, false);
		rb.setName("buttonFalse" + createComponentNameSuffix());

		buttonGroup.add(rb);
		panel.add(rb);

		return panel;
	}

	/**
	 * @return Selected button
	 */
	private PhaseRadioButton0300 getSelectedButton() {
		// Each button's model is compared with the group's selected model, because ButtonGroup
		// exposes only the selected model and not the button itself; the result is null when
		// nothing is selected.
		java.util.List<AbstractButton> listAbstractButtons = Collections.list(buttonGroup.getElements());
		PhaseRadioButton0300 selectedButton = null;
		for (AbstractButton currentButton : listAbstractButtons) {
			if (currentButton.getModel() == buttonGroup.getSelection()) {
				selectedButton = (PhaseRadioButton0300) currentButton;
				break;
			}
		}
		return selectedButton;
	}

	/**
	 * @return Selected value
	 */
	private Boolean getSelectedValue() {
		// Stays null when no button is selected, so an untouched editor gives no override value
		// instead of false.
		Boolean value = null;
		PhaseRadioButton0300 button = getSelectedButton();
		if (button != null) {
			value = KEY_TRUE.equals(button.getKey()) ? Boolean.TRUE : Boolean.FALSE;
		}
		return value;
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public Object getOverrideValue() {
		return getSelectedValue();
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String getOverrideValuesInfoForException() {
		// The last message argument is the selected button's value, or an empty string when
		// nothing is selected.
		String value = defaultExceptionValue();
		PhaseRadioButton0300 button = getSelectedButton();
		return I18nMessageUtility.getLocalizedMessage("PhaseWriteContextData0100",
				"OverrideContextDataParameterExcepText_msg", getDataWrapper().getDataKey(), value,
				button != null ? button.getValue() : "");
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public boolean checkOverrideValuesWithErrorDialog(IMESRtPhase thePhase) {
		// The radio buttons allow only true, false or no selection, so there is nothing to reject.
		return true;
	}
}
