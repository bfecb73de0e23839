package com.talvaria.mes.phase.product.createworkflow;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The view for the skip option of a create workflow phase 0100
 */
public class CreateWorkflowExceptionView0100 extends AbstractPhaseExceptionView0200<CreateWorkflowModel0100> {

	private static final long serialVersionUID = 1L;

	/**
	 * Public action key passed when the skip confirm button is configured. Other code may refer to
	 * this value, so keep it unchanged.
	 */
	public static final String SKIP_CREATE_WORKFLOW = "SKIP_CREATE_WORKFLOW";

	/**
	 * Creates a new CreateWorkflowExceptionView0100.
	 * 
	 * @param theModel
	 *            the model.
	 */
	public CreateWorkflowExceptionView0100(CreateWorkflowModel0100 theModel) {
		super(theModel);
	}

	@Override
	protected void createUI() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		add(createSkipPanel());
	}

	/**
	 * Creates the skip panel.
	 * 
	 * @return the JPanel
	 */
	private JPanel createSkipPanel() {
		JPanel skipPanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN);
		skipPanel.setUI(new PhaseExceptionPanelUI(skipPanel));
		createSkipLabelInFirstColumn(skipPanel);
		configureConfirmButton(skipPanel);
		return skipPanel;
	}

	/**
	 * Create skip label in first column
	 *
	 * @param skipPanel
	 *            the skip panel.
	 */
	private void createSkipLabelInFirstColumn(JPanel skipPanel) {
		// The text comes from the same message pack that the main view and ErrorEnum0100 use.
		String skipLabel = I18nMessageUtility.getLocalizedMessage("PhaseEbrCreateWorkflow0100", "skipCreateWorkflowExceptionLabel");
		JLabel jSkipLabel = PhaseSwingHelper.createJLabelSmall(skipLabel, "skipExceptionLabel");
		skipPanel.add(jSkipLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
	}

	/**
	 * Configures the confirm button on the skip panel.
	 * 
	 * @param skipPanel
	 *            the skip panel.
	 */
	private void configureConfirmButton(JPanel skipPanel) {
		// This cast depends on createExceptionPanel having given the panel a PhaseColumnLayout. It
		// fails if that helper ever sets a different layout. The confirm button is owned by the
		// layout, not created here.
		ConfirmButton skipConfirmButton = ((PhaseColumnLayout) skipPanel.getLayout()).getConfirmButton();
		skipConfirmButton.setName("ConfirmButtonSkipCreateWorkflow");
		configureConfirmButton(skipConfirmButton, SKIP_CREATE_WORKFLOW);
	}

}
