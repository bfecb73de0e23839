/*
 * Builds the Swing panel of a print-report phase, choosing its content from the model's status.
 * Preview, active and completed all use the same icon-plus-two-column layout: preview and active
 * show the model's instruction text in a large label, active also sets up the confirm button, and
 * completed shows a localized completion message. The confirm button is read back from that
 * layout, so a PhaseColumnLayout must be set before it is requested.
 */
package com.talvaria.mes.phase.product.wdprintreport;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * View of wdprintreport.
 */
public class WDPrintReportView0610 extends WDOWAbstractWeighPhaseView0610<IWDPrintReportModel0610> {

	private static final long serialVersionUID = 1L;

	/**
	 * Loaded once at class initialization and shared by every instance; each status places it in
	 * the first column.
	 */
	private static final ImageIcon ICON = PCContext.getFunctions().getImage("ebr_wd_PrintReport0610");

	/**
	 * Message pack for the localized completion label and navigator text.
	 */
	static final String MSG_PACK_PRINTREPORT = "wd_PrintReport0610";

	protected WDPrintReportView0610(final IDelegate0610<IWDPrintReportModel0610> delegate) {
		super(delegate);
	}

	@Override
	protected void createUI() {
		setOpaque(false);
		// Any other status adds nothing and sets no layout.
		switch (getModel().getStatus()) {
		case PREVIEW:
			createUIPreview();
			break;
		case ACTIVE:
			createUIActive();
			break;
		case COMPLETED:
			createUICompleted();
			break;
		default:
			break;
		}
	}

	private void createUIPreview() {
		setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
				getModel().getStatus()));
		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
		final JLabel label = PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1(),
				"InstructionText1");
		label.setText(getModel().getInstructionTextColumn1());
		add(label, PhaseColumnLayout.Column.SECOND_COLUMN);
	}

	private void createUIActive() {
		setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
				getModel().getStatus()));
		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
		final JLabel label = PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1(),
				"InstructionText1");
		label.setText(getModel().getInstructionTextColumn1());
		add(label, PhaseColumnLayout.Column.SECOND_COLUMN);
		// Runs only in active status and after setLayout, because getConfirmButton reads the
		// button from the layout.
		configureConfirmButton();
	}

	private void createUICompleted() {
		setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
				getModel().getStatus()));
		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
		final JLabel label = PhaseSwingHelper.createJLabelMedium("", "InstructionText1");
		label.setText(I18nMessageUtility.getLocalizedMessage(MSG_PACK_PRINTREPORT, "printReportCompleted_Label"));

		add(label, PhaseColumnLayout.Column.SECOND_COLUMN);
	}

	@Override
	protected JButton getConfirmButton() {
		// The cast throws ClassCastException if any other layout is installed.
		return ((PhaseColumnLayout) getLayout()).getConfirmButton();
	}

	@Override
	protected String getNavigatorInfoColumn() {
		// Fall-through phases show a fixed dash marker instead of the localized navigation text.
		return getModel().isFallThrough() ? "---"
				: I18nMessageUtility.getLocalizedMessage(MSG_PACK_PRINTREPORT, "printReportNavigationInfo_Button");
	}

}
