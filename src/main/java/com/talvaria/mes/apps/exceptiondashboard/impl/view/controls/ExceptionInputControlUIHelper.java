package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.converter.EnumConverter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

/**
 * Helper class for ExceptionInputControl. Creates UI components.
 * 
 * 
 */
public class ExceptionInputControlUIHelper {
	
	/**
	 * Shared width for buttons made here. The height is fixed at 37.
	 */
	static final int BUTTON_WIDTH = 150;

	/**
	 * Create ListComboBox
	 * 
	 * @param marathonName
	 *            The marathonName for the used enumeration.
	 * @param enumConverter
	 *            The used enumeration converter.
	 * @return The created ListComboBox.
	 */
	public static ListComboBox createChoicelist(final String marathonName, final EnumConverter enumConverter) {
		// The list items are the converter's objects, and the converter also controls how they are
		// displayed.
		final ListComboBox listCombo = new FixedHeightListComboBox(marathonName, enumConverter.getObjects());
		listCombo.setConverter(enumConverter);

		return listCombo;
	}

	/**
	 * Create a button (bar) with the passed action command
	 * 
	 * @param control
	 *            The {@link ActionListener} for the button
	 * @param buttonText
	 *            The button text.
	 * @param actionCommand
	 *            The action command of the button.
	 * @return The configured {@link JButton}.
	 */
	public static JButton createButton(final ExceptionInputControl control, final String buttonText,
			final String actionCommand) {
		final JButton addButton = new AddButton(buttonText);
		addButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 37));
		addButton.addActionListener(control);
		addButton.setActionCommand(actionCommand);
		// The component name equals the action command, so each button can be identified by it.
		addButton.setName(actionCommand);
		return addButton;
	}

	/**
	 * Creates a ListComboBox with emtpy string as standard value, the field is
	 * not editable.
	 * 
	 * @return The created ListComboBox
	 */
	public static ListComboBox createListComboBoxPredefinedText() {

		// A single space entry makes the box start with a blank item and not an empty list.
		final String[] emptyString = { " " };
		final Class< ? > stringClass = String.class;

		final ListComboBox listCombo = new FixedHeightListComboBox("PredefinedComment", emptyString,
				stringClass);
		// Not editable, so only the listed entries can be chosen.
		listCombo.setEditable(false);
		return listCombo;
	}

	/**
	 * Create a title and add it to the passed component.
	 * 
	 * @param title
	 *            The title to be displayed.
	 * @param component
	 *            The {@link JComponent} decorated with a title.
	 * @return A {@link JPanel} containing the title and the component.
	 */
	public static JPanel createTitledComponent(final String title, final JComponent component) {
		final JPanel panel = new JPanel();
		panel.setBackground(ExceptionReviewUIConfig.getBackground());
		panel.setOpaque(false);
		final SpringLayout layout = new SpringLayout();
		panel.setLayout(layout);
		// The component is named after its title.
		component.setName(title);

		// --- Create a label to put over the component
		final JLabel label = new JLabel(title);
		panel.add(label);
		panel.add(component);

		// --- Adjust constraints for layout managers
		if (AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
			layout.putConstraint(SpringLayout.EAST, label, 0, SpringLayout.EAST, panel);
		} else {
			layout.putConstraint(SpringLayout.WEST, label, 0, SpringLayout.WEST, panel);
		}
		layout.putConstraint(SpringLayout.NORTH, label, 0, SpringLayout.NORTH, panel);

		// Places the component 2 pixels below the label.
		layout.putConstraint(SpringLayout.NORTH, component, 2, SpringLayout.SOUTH, label);
		layout.putConstraint(SpringLayout.WEST, component, 0, SpringLayout.WEST, panel);

		// Tying the panel's east and south edges to the component makes the panel's preferred size
		// follow the component.
		layout.putConstraint(SpringLayout.EAST, panel, 0, SpringLayout.EAST, component);
		layout.putConstraint(SpringLayout.SOUTH, panel, 0, SpringLayout.SOUTH, component);

		return panel;
	}

}
