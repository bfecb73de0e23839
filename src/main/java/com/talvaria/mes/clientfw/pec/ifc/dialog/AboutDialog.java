/*
 * Builds an informational About dialog: column 0 holds the optional icon, column 1 holds a
 * BasicAboutPanel that takes all spare space, and a button row sits below it. The button row has a
 * Details button, which opens a DetailsAboutDialog, and a default OK button. This override builds
 * the content without reading the header or message arguments. The preferred size is never smaller
 * than DEFAULT_SIZE.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.view.BasicAboutPanel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

/**
 * Ensures a consistent looking About Dialog can be used by all application modules.
 */
public class AboutDialog extends PECBaseDialog {

	private static final long serialVersionUID = 1L;
	private static final Dimension DEFAULT_SIZE = new Dimension(700, 437);

	public AboutDialog() {
		super(DialogType.INFO);
	}

	@Override
	public Dimension getPreferredSize() {
		// Each dimension is the larger of the default and the main panel's own preference. For
		// example, a panel preferring 650x500 gives 700x500. showModalDialog sizes the window from
		// this value.
		int width = Math.max(DEFAULT_SIZE.width, this.getMainPanel().getPreferredSize().width);
		int height = Math.max(DEFAULT_SIZE.height, this.getMainPanel().getPreferredSize().height);
		return new Dimension(width, height);
	}

	public int showDialog() {
		// The cast picks the showDialog(String) overload over the varargs alternatives.
		return showDialog((String) null);
	}

	@Override
	protected void createContentWithHeaderMessage(final String header, final String... message) {
		getMainPanel().setLayout(new GridBagLayout());
		setName(DIALOG_PREFIX + "-About");

		int gridY = 0;

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(BORDER_GAP, BORDER_GAP, 0, VGAP);
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.gridx = 0;
		// The icon takes row 0. gridY becomes 1, but gridy stays 0 until the button row, so the
		// about panel shares row 0 with the icon.
		gridBagConstraints.gridy = gridY++;
		final JLabel icon = getIcon();
		if (icon != null) {
			getMainPanel().add(icon, gridBagConstraints);
		}

		// layout the Dialog
		gridBagConstraints.insets = new Insets(BORDER_GAP, 0, VGAP, BORDER_GAP);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;

		// add About Content
		BasicAboutPanel contentPanel = new BasicAboutPanel();
		contentPanel.createContent(true);

		getMainPanel().add(contentPanel, gridBagConstraints);

		// The button row goes in row 1 under column 1 with zero weight, so any resizing grows only
		// the about panel.
		gridBagConstraints.insets = new Insets(0, 0, BORDER_GAP, 0);
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;

		// add Details Button
		final PECDialogButton detailsButton = new PECDialogButton(I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "Details_Btn"));
		detailsButton.setName(getDialogPrefix() + "Button_Details");
		detailsButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent ev) {
				// The wait cursor covers the main panel while the details dialog is created and
				// shown. The finally block restores it even if that throws.
				final WaitCursor cursor = new WaitCursor(AboutDialog.this.getMainPanel());
				try {
					cursor.begin();
					new DetailsAboutDialog().showDialog();
				} finally {
					cursor.end();
				}
			}
		});
		// This button is added straight to the panel, ahead of the OK button. It bypasses
		// addButtonToDialog, so it is neither remembered in the listener store nor made the
		// default focus.
		getButtonPanel().add(detailsButton);

		// add OK Button
		addDefaultButton(new ButtonConfiguration<AboutDialog>(OK_MSG, OK_MSG, DialogEvent.OK_OPTION,
				DialogEvent.OK_OPTION));

		// The button panel is added last, after both buttons are in it, using the row-1
		// constraints.
		getMainPanel().add(getButtonPanel(), gridBagConstraints);
	}

}
