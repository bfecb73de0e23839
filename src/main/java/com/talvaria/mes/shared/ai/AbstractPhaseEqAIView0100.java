/*
 * Builds the Swing panel for an equipment phase as a vertical stack: instruction text, an
 * equipment info panel, a sortable data grid of row models taken from the model, and a confirm
 * panel with an optional execute button. Subclasses supply the grid columns through
 * createColumnConfig. The grid is filled when it is created and again each time it is attached to
 * a new ancestor, both through refreshActiveGrid, so it shows the model's current row models. The
 * grid is enabled, and the model's executor is registered on the execute button, only while the
 * model's status is ACTIVE.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.ui.AIGrid0100;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0100;
import com.talvaria.mes.shared.ai.ui.PhasePanelHelper;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseMainView0100;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public abstract class AbstractPhaseEqAIView0100<ModelType extends AbstractPhaseEqAIModel0100> extends AbstractPhaseMainView0100<AbstractPhaseEqAIModel0100>{

	private static final long serialVersionUID = 1L;

	/**
	 * Message pack for the info panel labels here, and for the error messages that
	 * CategorizedMESException0100 builds from ErrorMsgID0100.
	 */
	public static final String MSGPACK = "PhaseEqmAI0100";

	public static final int WIDTH_PROPERTY_COLUMN = 230;
	public static final int WIDTH_VALUE_COLUMN = 140;
	public static final int WIDTH_UOM_COLUMN = 45;
	public static final int WIDTH_AUTOMATION_SET_COLUMN = 75;
	public static final int WIDTH_TIMESTAMP_COLUMN = 270;

	/**
	 * Null until createDataGridPanel runs; refreshActiveGrid checks for that.
	 */
	protected AIGrid0100 dataGrid;
	protected PhaseButton executeButton;
	
	/**
	 * Kept so that configureExecuteButton registers the executor as a listener at most once, even
	 * if it is called repeatedly.
	 */
	private ActionListener executeButtonListener = null;
		
	/**
	 * Default constructor
	 * 
	 * @param model the model of this phase panel.
	 */
	protected AbstractPhaseEqAIView0100(AbstractPhaseEqAIModel0100 model) {
		super(model);
	}
	
	/**
	 * Returns the phase input equipment's identifier, or an empty string when no equipment is set.
	 */
	protected String getNavigatorInfoColumn() {
		IMESS88Equipment equipment = getModel().getPhaseInputEquipment();
		return equipment != null ? equipment.getIdentifier() : "";
	}
	
	/**
	 * The order of the adds sets the top-to-bottom order in the vertical BoxLayout: instructions,
	 * equipment info, grid, then buttons.
	 */
	protected void createUI() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setOpaque(false);

		this.add(createInstructionPanel(getModel().getInstructionTextColumn1(),UIConstants.DEFAULT_PANEL_WIDTH));
		this.add(createEqInfoPanel(getModel().getPhaseInputEquipmentIdentifier(), getModel().getPhaseInputEquipmentShortDescription()));
		this.add(createDataGridPanel());
		this.add(createConfirmPanel());
	}
	
	protected Component createEqInfoPanel(String eqIdentifier, String eqShortDescription) {
		return  PhasePanelHelper.createInfoPanel(MSGPACK, "equipmentEntity_Label", "equipmentEntityUnknown_Content", "equipmentEntityNoShortDescription_Content", 
				"equipmentEntityWithShortDescription_Content", eqIdentifier, eqShortDescription ,getModel(),"eqInfoPanel");
	}
	
	
	protected JPanel createDataGridPanel() {
		final JPanel gridPanel = PhaseSwingHelper.createPanel();
		gridPanel.setLayout(new BorderLayout());
		// The grid must exist before refreshActiveGrid is called, because that method does nothing
		// while dataGrid is null.
		dataGrid = createDataGrid(AITableRowModel0100.class);
		refreshActiveGrid();
		// Refills the grid whenever it is attached to a new ancestor, so rows that changed in the
		// model while the panel was hidden show again.
		dataGrid.addAncestorListener(new EquipmentGridListener());
		gridPanel.add(dataGrid, BorderLayout.CENTER);
		// Starts with no row selected after the initial fill.
		dataGrid.setAllRowObjectsDeSelected();
		return gridPanel;
	}
	
	protected AIGrid0100 createDataGrid(Class rowClass) {
		final AIGrid0100 grid = new AIGrid0100();
		grid.setOpaque(false);
		// The grid takes input only while the phase status is ACTIVE; any other status, including
		// null, leaves it disabled.
		grid.setEnabled(IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()));
		grid.setMinimalRowHeight(25);
		grid.setSortable(true);
		grid.setReorderingAllowed(false);
		grid.setCreateScrollbar(false);
		grid.setWithSelectColumn(false);
		grid.setUseShortLabels(false);
		grid.setBoundClassName(rowClass.getName());
		grid.setCellDecorationEnabled(true);
		// The column layout comes from the subclass's createColumnConfig.
		grid.configureGrid(createColumnConfig());
		grid.startup();
		return grid;
	}
	
	/**
	 * Creates the column configuration of the data grid for the phase.
	 * 
	 * @return the column configuration.
	 */
	protected abstract List<StandardColumnConfig> createColumnConfig();
	
	@Override
	protected JPanel createConfirmPanel() {
		// create the panel for the bottom
		final JPanel confirmPanel = PhaseSwingHelper.createPanel();
		confirmPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));

		final ConfirmButton confirmButton = createConfirmButton();
		setConfirmButton(confirmButton);

		configureConfirmButton();
		
		// createExecuteButton may be overridden to return null, which leaves only the confirm
		// button.
		executeButton = createExecuteButton();
		
		// Initial focus goes to the execute button when it exists and is enabled, and otherwise to
		// the confirm button.
		JComponent btnToFocus = confirmButton;
		if(executeButton != null) {
			
			configureExecuteButton();
			
			// Added before the confirm button, so it sits to its left in the right-aligned flow.
			confirmPanel.add(executeButton, PhaseColumnLayout.Column.FIRST_COLUMN);
			if(executeButton.isEnabled()) {
				btnToFocus = executeButton;
			}
		}
		
		confirmPanel.add(confirmButton);
		
		// set the focus traversal policy.
		this.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(btnToFocus));
		this.setFocusTraversalPolicyProvider(true);

		return confirmPanel;
	}
	
	/**
	 * Refresh the {@link AIGrid0100} component with the latest data.
	 */
	public void refreshActiveGrid() {
		// Does nothing until createDataGridPanel has built the grid.
		if (dataGrid == null)
			return;
		// Each call replaces the grid's contents with the model's current row models.
		dataGrid.setObjects(getModel().getUIRowModels());
	}
	
	/**
	 * Only ancestorAdded reacts; removal and moves leave the grid as it is.
	 */
	private class EquipmentGridListener implements AncestorListener {

		@Override
		public void ancestorAdded(AncestorEvent event) {
			refreshActiveGrid();
		}

		@Override
		public void ancestorRemoved(AncestorEvent event) {
		}

		@Override
		public void ancestorMoved(AncestorEvent event) {
		}
		
	}
	
	protected PhaseButton createExecuteButton() {
		// The caption is looked up in the model's message pack, not in MSGPACK, and the model
		// status is passed on to the helper.
		return PhaseSwingHelper.createPhaseButton(I18nMessageUtility.getLocalizedMessage(getModel().getMsgpack(), "ExecuteButton_Caption"), getModel().getStatus());
	}

	protected void configureExecuteButton() {
		// Only an ACTIVE phase gets a listener here. The model's executor is the ActionListener,
		// so pressing execute calls its actionPerformed.
		if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus())) {
			if(executeButtonListener == null) {
				executeButtonListener = getModel().getExecutor();
				executeButton.addActionListener(executeButtonListener);
			}
		}
	}
}
