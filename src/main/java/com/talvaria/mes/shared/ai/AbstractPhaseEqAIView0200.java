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
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.ui.AIGrid0200;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0200;
import com.talvaria.mes.shared.ai.ui.PhasePanelHelper0200;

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

/**
 * Abstract base view for the equipment AI phases.
 *
 * @param <ModelType> The model instance which holds the data of the phase
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractPhaseEqAIView0200 <ModelType extends AbstractPhaseEqAIModel0200>  extends AbstractPhaseMainView0200<AbstractPhaseEqAIModel0200>  {
    /**
     * Message pack of this view's texts. CategorizedMESException0200 also resolves every
     * ErrorMsgID0200 key against this pack.
     */
    public static final String MSGPACK = "PhaseEqmAI0200";
    
            
    /**
     * Column widths shared by the concrete views when they build their column configurations.
     */
    public static final int WIDTH_PROPERTY_COLUMN = 230;
    public static final int WIDTH_VALUE_COLUMN = 140; 
    public static final int WIDTH_UOM_COLUMN = 45;
    public static final int WIDTH_AUTOMATION_SET_COLUMN = 75;
    public static final int WIDTH_TIMESTAMP_COLUMN = 270; // e.g.: "2015-01-07T14:02:36.908"
    public static final int WIDTH_TIMESTAMP_COLUMN_SINGLE = 200; // used for columns which only have timestamps and no other datas
    public static final int WIDTH_LIMITS_COLUMN = 100;
    public static final int WIDTH_VALUE_COLUMN_WIDE = 155;

    
	private static final long serialVersionUID = 1L;
 
	protected AIGrid0200 dataGrid;
	private ActionListener executeButtonListener =  null;
	protected PhaseButton executeButton;

	
	/**
	 * Constructor which invokes the super constructor.
	 * @param model The model with the data
	 */
	protected AbstractPhaseEqAIView0200(AbstractPhaseEqAIModel0200 model) {
		super(model);
	}
	
	/**
	 * The navigator info column is the identifier of the selected equipment. 
	 */
	@Override
    protected String getNavigatorInfoColumn() {
	    // An empty string instead of null when no equipment is set, so the navigator column always
	    // gets a value.
	    IMESS88Equipment eq = getModel().getPhaseInputEquipment();
	    return eq != null ? eq.getIdentifier() : ""; //$NON-NLS-N$
    }
	
	/**
	 * Adds the instruction panel, the equipment panel with identifier and short
	 * description, the data grid panel and the confirm button panel in a
	 * vertical box layout.
	 */
	@Override
	protected void createUI() {
		// BoxLayout on the Y axis stacks the panels top to bottom in the order they are added
		// below.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		add(createInstructionPanel(getModel().getInstructionTextColumn1(), UIConstants.DEFAULT_PANEL_WIDTH));
		add(createEqInfoPanel(getModel().getPhaseInputEquipmentIdentifier(), getModel().getPhaseInputEquipmentShortDescription()));
        add(createDataGridPanel());
		add(createConfirmPanel()); // Add confirm button panel
	}

	/**
	 * Creates the UI panel for the equipment identifier. 
	 * @param id  The identifier of the equipment
	 * @param shortdescription  The short description of the equipment
	 * @return  The equipment UI panel
	 */
	protected Component createEqInfoPanel(String id, String shortdescription) {
		return PhasePanelHelper0200.createInfoPanel(MSGPACK,
                "equipmentEntity_Label",
                "equipmentEntityUnknown_Content",
                "equipmentEntityNoShortDescription_Content",
                "equipmentEntityWithShortDescription_Content", 
                id, 
                shortdescription,
                getModel(),
                "eqInfoPanel");
	}

	/**
	 * Creates the UI data grid panel.
	 * @return The data grid panel
	 */
	protected JPanel createDataGridPanel() {
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setLayout(new BorderLayout());

		// dataGrid must be assigned before the refresh; refreshActiveGrid does nothing while it is
		// null.
		dataGrid = createDataGrid(AITableRowModel0200.class);
        refreshActiveGrid();
        
        // Refreshes again each time the grid joins a displayed hierarchy, so the rows show the
        // model data of that moment and not of construction time.
        dataGrid.addAncestorListener(new EquipmentGridListener());
		
		panel.add(dataGrid, BorderLayout.CENTER);
		// The grid starts with no row selected.
		dataGrid.setAllRowObjectsDeSelected();
		return panel;
	}
	
	
	/**
	 * The columns come from the subclass's createColumnConfig and are configured before startup is
	 * called.
	 */
	protected AIGrid0200 createDataGrid(Class aRowModel) {
		AIGrid0200 grid = new AIGrid0200(getModel().getStatus(), aRowModel);
		grid.setCellDecorationEnabled(true);
		grid.configureGrid(createColumnConfig());
		grid.startup();
		return grid;
	}

	/**
	 * Creates the {@link StandardColumnConfig} objects which define the columns of the UI table.
	 * 
	 * @return The column configurations
	 */
	@SuppressWarnings("all")
	protected abstract List<StandardColumnConfig> createColumnConfig();
	
	
	/**
	 * Creates the UI panel with the execute and confirm buttons.
	 */
    @Override
	protected JPanel createConfirmPanel() {
		JPanel pnl = PhaseSwingHelper.createPanel();

		pnl.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
		ConfirmButton oButton = createConfirmButton();
		setConfirmButton(oButton);
		configureConfirmButton();
		
		// A subclass may return null here to leave out the execute button. The panel then holds
		// only the confirm button, and that button gets the focus.
		executeButton = createExecuteButton();
		JComponent btnToFocus = oButton; // confirm is default
		if (executeButton != null) {
			configureExecuteButton();
			pnl.add(executeButton, PhaseColumnLayout.Column.FIRST_COLUMN);
			// A disabled execute button is not given the focus; the confirm button keeps it.
			if (executeButton.isEnabled()) {
				btnToFocus = executeButton; // if enabled set this button as default
			}
		}
		pnl.add(oButton);
		
		// set the focus traversal policy with the default button
		this.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(btnToFocus)); 
		// Without this flag Swing ignores the policy set on this panel, because the panel is not a
		// focus cycle root.
		this.setFocusTraversalPolicyProvider( true );

		return pnl;
	}
	
	/**
	 * Refresh the active data grid with the row models of the phase model.
	 */
    public void refreshActiveGrid() {
	    // Guards calls made before createDataGridPanel has built the grid.
	    if (dataGrid == null) {
	        return;
	    }
		dataGrid.setObjects(getModel().getUIRowModels());	    
    }

	/**
	 * When the grid is present, the equipment table will be updated to reflect
	 * the latest data from the model
	 *
	 */
	private class EquipmentGridListener implements AncestorListener {
        @Override
        public void ancestorAdded(AncestorEvent theEvent) {
            refreshActiveGrid();
        }

        @Override
        public void ancestorMoved(AncestorEvent theEvent) {
            // do nothing
        }

        @Override
        public void ancestorRemoved(AncestorEvent theEvent) {
            //do nothing
        }
    }
	
	/**
	 * Creates the execute button with the localized caption and the status of the model.
	 */
	protected PhaseButton createExecuteButton() {
        String message = I18nMessageUtility.getLocalizedMessage(getModel().getMsgpack(), "ExecuteButton_Caption");
		return PhaseSwingHelper.createPhaseButton(message, getModel().getStatus());
	}

	/**
	 * The executor is attached as listener only while the status is ACTIVE, and only once, however
	 * often this is called.
	 */
	protected void configureExecuteButton() {
		// set the execute listener
		if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus())) {
		    // make sure the executeButtonListener is added only 1 time
		    if (executeButtonListener == null) {
		        executeButtonListener = getModel().getExecutor(); 
		        executeButton.addActionListener(executeButtonListener);
		    }
		}
	}
	
	/**
	 * Disables the execute button
	 */
	public void disableExecuteButton() {
		// Requires an execute button. This throws a NullPointerException if createExecuteButton
		// returned null or createConfirmPanel has not run yet.
		executeButton.setEnabled(false);
	}
}
