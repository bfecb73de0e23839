/*
 * Builds the main Swing view of the create-workflow phase: an instruction panel stacked above a
 * grid that holds an info panel of label/value rows and a confirm button. A row is added only when
 * its value is non-empty. In preview status, the workflow row shows the workflow definition
 * parameter's identifier; otherwise it shows the identifier stored in the phase data. refresh
 * tears down and rebuilds the whole component tree, and this is how the model's asynchronous
 * refresh after finding the master workflow reaches the screen.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.GridFieldProperties;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.LabelUpdateRunnable;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * The view for the create workflow phase
 */
public class CreateWorkflowView0100 extends AbstractPhaseMainView0200<CreateWorkflowModel0100> {

	private static final long serialVersionUID = 1L;

	/**
	 * Preferred widths for the label column and the value column of each info row, handed to
	 * GridFieldProperties.
	 */
	private static final int MAIN_PANEL_LABEL_WIDTH_COL1 = 200;
	private static final int MAIN_PANEL_VALUE_WIDTH = 580;

	/**
	 * Creates a new CreateWorkflowView0100.
	 * 
	 * @param theModel
	 *            the model.
	 */
	public CreateWorkflowView0100(CreateWorkflowModel0100 theModel) {
		super(theModel);
	}

	/**
	 * Creates the ui.
	 */
	public void createUI() {
		// The instruction panel and the main panel are stacked vertically in that order. The view
		// is non-opaque so the parent's background shows through.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);

		// instruction panel
		add(createInstructionPanel(getModel().getInstructionText(), UIConstants.DEFAULT_PANEL_WIDTH));

		// main panel
		add(createMainPanel());
	}

	/**
	 * Creates the main panel.
	 * 
	 * @return the main panel.
	 */
	private JPanel createMainPanel() {
		// main panel
		JPanel mainPanel = createBasicPanel("mainPanel");

		// info panel
		JPanel infoPanel = createInfoPanel();

		// These insets stay on c when it is reused for the confirm button, so both cells get the
		// same margin.
		int margin = 9;
		GridBagConstraints c = new GridBagConstraints();

		// info panel
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(margin, margin, margin, margin);
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		mainPanel.add(infoPanel, c);

		// Weights of 1 give the button's cell all the extra space, and the LAST_LINE_END anchor
		// keeps the button in the lower right while the info panel stays top-left.
		c.gridx = 1;
		c.gridy = 0;
		c.weighty = 1;
		c.weightx = 1;
		c.anchor = GridBagConstraints.LAST_LINE_END;
		// The barcode type follows the phase status. The button is registered with the base view
		// and configured before it is added to the panel.
		ConfirmButton confirmButton = new ConfirmButton(PhaseSwingHelper.getBarcodeType(getModel().getStatus()));
		setConfirmButton(confirmButton);
		configureConfirmButton();
		mainPanel.add(confirmButton, c);

		return mainPanel;
	}

	/**
	 * Creates the information panel
	 * 
	 * @return information panel
	 */
	private JPanel createInfoPanel() {
		JPanel infoPanel = createBasicPanel("infoPanel");

		// nextRow() advances for every row, even when the previous row was left out, so grid row
		// indexes can have gaps. GridBagLayout gives a row with no components no height.
		GridFieldProperties layoutProps = new GridFieldProperties(MAIN_PANEL_LABEL_WIDTH_COL1, MAIN_PANEL_VALUE_WIDTH);
		// In preview, the phase-data workflow id has not been filled: the model's init copies the
		// definition identifier only in ACTIVE status, so the definition identifier is shown
		// directly.
		final boolean isPreview = IPhaseExecutor.Status.PREVIEW.equals(getModel().getStatus());
		// workflow
		createHeaderFieldIfDefined(infoPanel, "WorkflowIdentifier_Label", layoutProps, 
		        isPreview ? getModel().getWorkflowDefinitionIdentifier() : getModel().getWorkflowIdentifier());
		// master workflow
		createHeaderFieldIfDefined(infoPanel, "MasterWorkflow_Label", layoutProps.nextRow(), getModel().getParamMasterWorkflow());
		// workcenter
		createHeaderFieldIfDefined(infoPanel, "Workcenter_Label", layoutProps.nextRow(), getModel().getExecutor().getParamWorkcenterIdentifier());
		// station
		createHeaderFieldIfDefined(infoPanel, "Station_Label", layoutProps.nextRow(), getModel().getExecutor().getParamStationIdentifier());
		// planned start
		createHeaderFieldIfDefined(infoPanel, "PlannedStart_Label", layoutProps.nextRow(), displayString(getModel().getPlannedStartDate()));
		// planned end
		createHeaderFieldIfDefined(infoPanel, "PlannedEnd_Label", layoutProps.nextRow(), displayString(getModel().getPlannedEndDate()));
		// detail info
		createHeaderFieldIfDefined(infoPanel, "DetailInfo_Label", layoutProps.nextRow(), getModel().getDetailInformation());
		return infoPanel;
	}
	/**
	 * create the header field if value is not null or empty.
	 * 
	 * @param infoPanel
	 *            the information panel.
	 * @param theLabel
	 *            the label.
	 * @param layoutProps
	 *            the layout properties.
	 * @param value
	 *            the value.
	 */
	private void createHeaderFieldIfDefined(JPanel infoPanel, String theLabel, GridFieldProperties layoutProps, final String value) {
		// StringUtils.isEmpty treats both null and "" as empty. For example, a null detail info or
		// a null planned start (turned into "" by displayString) produces no row.
		if(!StringUtils.isEmpty(value)) {
			createHeaderField(infoPanel, theLabel, layoutProps, value);
		}
	}

	/**
	 * display a time as formated string.
	 * 
	 * @param aTime
	 *            the time
	 * @return the formatted string.
	 */
	private String displayString(Time aTime) {
	    // Returning "" rather than formatting null makes the caller skip the row.
	    if (aTime == null) {
	        return "";
	    }
		// Formats in localized form with the full date-time pattern, including seconds.
		return MESDateUtility.getLocalizedDateTime(aTime, MESDateUtility.getDateTimeFormat(IMESDateFormatConfig.FULL_DATETIME_SECONDS));
	}

	/**
	 * create a basic panel.
	 * 
	 * @param panelName
	 *            the panel name.
	 * @return the basic JPanel.
	 */
	public JPanel createBasicPanel(String panelName) {
		JPanel basicPanel = new JPanel();
		basicPanel.setName(panelName);

		// Every panel built here, including each name/value row, is enabled only while the phase
		// status is ACTIVE.
		basicPanel.setEnabled(getModel().getStatus().equals(IPhaseExecutor.Status.ACTIVE));
		basicPanel.setOpaque(false);
		basicPanel.setLayout(new GridBagLayout());
		return basicPanel;
	}

	/**
	 * Builds a two-cell row: the localized label at grid cell (0,0) and the value at (1,0), which
	 * takes the extra space. The row is then placed in the target panel at the position and column
	 * span held by layoutProps.
	 */
	private void createHeaderField(JPanel targetPanel, String labelKey, GridFieldProperties layoutProps, final String value) {
	    final int INSETS_0 = 0;
		JPanel headerField = createBasicPanel("nameValuePanel_" + labelKey);
		String messagePack = getMessagePack();

		String label = I18nMessageUtility.getLocalizedMessage(messagePack, labelKey);
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.insets = new Insets(INSETS_0, INSETS_0, INSETS_0, INSETS_0);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridx = 0;
		constraints.gridy = 0;

		// The label and the value share one style key, e.g. "_Station_Label".
		String style = "_" + labelKey;
		headerField.add(PhaseSwingHelper.createMultiLineLabel(label, layoutProps.getPrefLabelWidth(), style), constraints);

		// use temporary value to be overwritten by correct value in the next step
		JLabel valueLabel = PhaseSwingHelper.createMultiLineLabel(value != null ? value : "", layoutProps.getPrefValueWidth() * layoutProps.getColumnSpan(), style);
		// The value width is the preferred value width times the column span, e.g. 580 × 1 = 580.
		// A LabelUpdateRunnable posted to the event thread later updates the label with the same
		// value and width.
		SwingUtilities.invokeLater(new LabelUpdateRunnable(valueLabel, value, layoutProps.getPrefValueWidth() * layoutProps.getColumnSpan()));

		constraints.gridx = 1;
		constraints.weighty = 1;
		constraints.weightx = 1;
		headerField.add(valueLabel, constraints);

		// Fresh constraints keep the row's inner insets and weightx from carrying over to its
		// placement in the target panel.
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridx = layoutProps.getX();
		constraints.gridy = layoutProps.getY();
		constraints.gridwidth = layoutProps.getColumnSpan();
		constraints.weighty = 1;
		targetPanel.add(headerField, constraints);

	}

	/**
	 * get message pack.
	 * 
	 * @return the message pack.
	 */
	private String getMessagePack() {
		// This is the same message pack that the skip panel and ErrorEnum0100 use for their texts.
		return "PhaseEbrCreateWorkflow0100";
	}

	@Override
	protected String getNavigatorInfoColumn() {
		// Shows the phase-data workflow id, which may still be null before init or before the
		// master workflow is determined.
		return getModel().getWorkflowIdentifier();
	}

	/**
	 * refreshes the view.
	 */
	public void refresh() {
		// The old confirm button is cleaned up before removeAll, because createUI creates and
		// registers a new one. The rebuilt tree is then restyled.
		cleanUpConfirmButton();
		removeAll();
		createUI();
		StyleSheetUtility.style(this);
	}
}
