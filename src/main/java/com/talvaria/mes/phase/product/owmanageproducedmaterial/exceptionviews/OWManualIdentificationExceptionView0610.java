/*
 * Builds the manual-identification exception view: an instruction label in the first column, a
 * labeled sublot-ID field in the second, and the layout's confirm button. The view is enabled only
 * when the model is not in prepare operation mode, and the field and button copy that state.
 * Pressing confirm fires a MANUAL_IDENTIFICATION view property change carrying the identification
 * model to the hosting view; OWIdentificationMode0610.valueOf maps such a model to MANUAL.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.IOWManProdMatModel0610;
import com.talvaria.mes.shared.product.wd.IdentificationModel0610;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class OWManualIdentificationExceptionView0610
		extends AbstractIdentificationExceptionView0610<IdentificationModel0610> {

	/**
	 * Property name of the change fired on confirm.
	 */
	public static final String MANUAL_IDENTIFICATION = "MANUAL_IDENTIFICATION";
	public static final String MANUALIDENT_EXCEPTION_TEXT_MSGID = "ManualIdentExceptionTxt";
	/**
	 * Inserted into component names, e.g. a field's default name plus "_ManIdent_SublotId".
	 */
	private static final String QUALIFIER = "_ManIdent";

	/**
	 * Private so instances come only from the factory, which builds the UI in the required order.
	 */
	private OWManualIdentificationExceptionView0610(OWManProdMatExceptionView0610 view) {
		super(view);
	}


	public static AbstractUsertriggeredExceptionView0610 createUserTriggeredExceptionView(OWManProdMatExceptionView0610 exceptionView) {
		OWManualIdentificationExceptionView0610 view = new OWManualIdentificationExceptionView0610(exceptionView);
		JPanel usertriggeredExceptionPanel = view.createUsertriggeredExceptionPanel();
		// Must run before the field and button are created, because they copy isEnabled() when
		// built.
		view.setEnabled(!exceptionView.getModel().isOperationModePrepare());

		if (!view.isEnabled()) {
			usertriggeredExceptionPanel.setEnabled(false);
		}

		// Columns are filled before the confirm button; createConfirmButtonPanel casts the panel's
		// layout to PhaseColumnLayout.
		view.createInstructionManualIdentifyInFirstColumn(usertriggeredExceptionPanel);
		view.createFieldsManualIdentifyInSecondColumn(usertriggeredExceptionPanel);
		view.createConfirmButtonPanel(usertriggeredExceptionPanel);

		return view;
	}

	private void createInstructionManualIdentifyInFirstColumn(final JPanel exceptionPanel) {
		exceptionPanel.add(PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", MANUALIDENT_EXCEPTION_TEXT_MSGID),
				"_ManIdentInstructionText1"), PhaseColumnLayout.Column.FIRST_COLUMN);
	}

	private void createFieldsManualIdentifyInSecondColumn(final JPanel exceptionPanel) {
		JPanel panel = PhaseSwingHelper.createPanel();
		// Zero rows lets the grid grow one label-field pair per row, with 9-pixel gaps.
		panel.setLayout(new GridLayout(0, 2, 9, 9));
		// The field is stored in edtSublotId before initializeIdentificationModel runs.
		edtSublotId = addManualEntryField(panel, "_SublotId", "Item_Label", "_ManIdentSublotID");
		initializeIdentificationModel();
		exceptionPanel.add(panel, PhaseColumnLayout.Column.SECOND_COLUMN);
	}

	private JTextField addManualEntryField(final JPanel secondColumnPanel, final String editFieldNameSuffix, final String msgId,
			final String labelName) {
		// MAX_LENGTH bounds the text the field accepts.
		final JTextField field = PhaseSwingHelper.createJTextField(IPhaseExecutor.Status.ACTIVE, MAX_LENGTH);

		field.setName(field.getName() + QUALIFIER + editFieldNameSuffix);
		field.setEnabled(isEnabled());

		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Rigid areas of half the standard edit height above and below the field add one edit
		// height of padding in total, keeping it level with its right-aligned label.
		panel.add(Box.createRigidArea(new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width, (UIConstants.EDIT_PREFERRED_SIZE.height / 2))));
		panel.add(field);
		panel.add(Box.createRigidArea(new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width, (UIConstants.EDIT_PREFERRED_SIZE.height / 2))));

		JLabel label =  createIdentLabel(msgId, labelName);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		secondColumnPanel.add(label);

		secondColumnPanel.add(panel);

		return field;
	}

	private void createConfirmButtonPanel(final JPanel exceptionPanel) {
		// Requires the panel's layout to be a PhaseColumnLayout, which owns the confirm button.
		ConfirmButton confirmButton = ((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton();
		confirmButton.setName("ConfirmButtonManualIdentificationException");
		confirmButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Sends the same identificationModel instance each time; null is passed as the old
				// value.
				hostingView.fireViewPropertyChange(MANUAL_IDENTIFICATION, null, identificationModel);
			}
		});
		// A disabled view also disables confirming, so no manual identification can be fired in
		// prepare mode.
		confirmButton.setEnabled(isEnabled());
	}

	private JLabel createIdentLabel(String msgId, String labelName) {
		// Text comes from the "ow_ManProdMat0610" message bundle for the given message id.
		JLabel label = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", msgId), labelName);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

}
