package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareSpringLayout;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

/**
 * Bar holding a single export button. getExportResultButton returns null until createUI has run.
 */
public class ExportResultBar extends JPanel {
	private static final long serialVersionUID = 1L;

	private final String namePrefix;

	/**
	 * The export result button.
	 */
	private JButton exportResultButton;

	/**
	 * Creates the export result bar.
	 * 
	 * @param theCompName
	 *            the name of the panel.
	 */
	public ExportResultBar(String theCompName, String theNamePrefix) {
		setName(theCompName);
		namePrefix = theNamePrefix;
	}

	/**
	 * Creates the UI of the export result bar.
	 * 
	 */
	public void createUI() {
		createExportResultPanel();
	}

	/**
	 * Creates the export result button panel.
	 */
	private void createExportResultPanel() {
		setLayout(new BorderLayout(3, 3));

		JPanel buttonPanel = createButtonPanel();
		buttonPanel.setName(createMarathonIdentifier("TableExportResultPanel_"));
		add(buttonPanel, BorderLayout.CENTER);
		setBorder(BorderUtility.createEmptyBorder(3, 3, 0, 0));
	}

	/**
	 * Creates the button panel with the export button.
	 * 
	 * @return the created panel
	 */
	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		SpringLayout layout = new ComponentOrientationAwareSpringLayout();
		buttonPanel.setLayout(layout);

		// Instantiate the export result button.
		JButton eButton = createExportResultButton();
		buttonPanel.add(eButton);
		// Only the button's west and north edges are constrained, 8 px in from the west. The
		// container's own size is therefore not derived by the layout, which is why a fixed size
		// is set below.
		layout.putConstraint(SpringLayout.WEST, eButton, 8, SpringLayout.WEST, buttonPanel);
		layout.putConstraint(SpringLayout.NORTH, eButton, 0, SpringLayout.NORTH, buttonPanel);

		// Both the button panel and this bar are pinned to 55 x 55 as preferred and maximum size,
		// so the enclosing layout does not stretch them.
		buttonPanel.setPreferredSize(new Dimension(55, 55));
		buttonPanel.setMaximumSize(buttonPanel.getPreferredSize());

		// Set the preferred size of this panel.
		setPreferredSize(new Dimension(55, 55));
		setMaximumSize(getPreferredSize());

		return buttonPanel;
	}

	/**
	 * Creates the button for exporting the result.
	 * 
	 * @return the created button.
	 */
	private JButton createExportResultButton() {
		exportResultButton = new JButton();
		String smallIconName = MDTEditorFactory.getToggledIconName("printLogbook");
		String toolTip = MDTEditorMessages.getMessage("printLogbookReportButton_Hint");
		MDTEditorFactory.setButtonIcon(exportResultButton, "printLogbook", smallIconName,
				toolTip, true, true, false);
		// adds the marathon identifier
		exportResultButton.setName(createMarathonIdentifier("TableExportResultButton_"));
		return exportResultButton;
	}

	/**
	 * Builds component names from prefix, type and panel name. For example, prefix "X", type
	 * "Btn_" and name "Bar1" give "XBtn_Bar1".
	 */
	private String createMarathonIdentifier(String theCompType) {
		return namePrefix + theCompType + getName();
	}

	public JButton getExportResultButton() {
		return exportResultButton;
	}

}
