package com.talvaria.mes.phase.product.owidentifycontainer;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListModel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListView;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Column;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Layout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.product.wd.AutoFontJLabel0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.lang3.StringUtils;

/**
 * View of the identify container phase. createUI builds either the equipment grid layout or the
 * completed summary, depending on the phase status.
 */
public class OWIdentifyContainerView0610 extends WDOWAbstractWeighPhaseView0610<IOWIdentifyContainerModel0610>
{
	// $codepro.audit.disable constantNamingConvention
	private static final long						serialVersionUID	= 1L;
	// $codepro.audit.enable constantNamingConvention

	// $codepro.audit.disable constantNamingConvention
	private static final ImageIcon					ICON				= PCContext.getFunctions().getImage("ebr_ow_ContainerIdent0610");
	// $codepro.audit.enable constantNamingConvention

	private MESStandardGrid							containerGrid;

	// $codepro.audit.disable nonTransientInstanceFields
	private final EquipmentPropertyListView			propertyListView;
	// $codepro.audit.enable nonTransientInstanceFields

	private ConfirmButton confirmButton = null;

	/**
	 * Constructor
	 * 
	 * @param aDelegate
	 *            the delegate to be used to convert the received requests to
	 *            method calls of the executor instance
	 */
	protected OWIdentifyContainerView0610(IDelegate0610<IOWIdentifyContainerModel0610> aDelegate)
	{
		// propertyListView is final and built here, before createUI runs.
		// getEquipmentPropertyListView therefore never returns null, even in the completed layout,
		// where its createUI is never called.
		super(aDelegate);

		final PropertyListModelAdapter0610 pListModelAdapter = new PropertyListModelAdapter0610(aDelegate);
		propertyListView = new EquipmentPropertyListView(new EquipmentPropertyListModel(pListModelAdapter), "ow_IdentCont0610");
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610#getConfirmButton()
	 */
	@Override
	protected JButton getConfirmButton()
	{
		return confirmButton;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610#getNavigatorInfoColumn()
	 */
	@Override
	protected String getNavigatorInfoColumn() {
		return getModel().getTargetContainerId();
	}
	
	/**
	 * Creates the real user interface.
	 */
	@Override
	protected void createUI()
	{
		// PREVIEW and ACTIVE share the grid layout and COMPLETED gets the summary. Any other
		// status leaves the view empty, and confirmButton stays null.
		switch(getModel().getStatus())
		{
			case PREVIEW:
			case ACTIVE:
				createUIShowingGrid();
				break;
			case COMPLETED:
				createUICompleted();
				break;
			default:
				break;
		}

	}
	
	/**
	 * Creates the user interface for the case that the grid of required equipment is shown.
	 */
	private void createUIShowingGrid()
	{	
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		add(createInstructionPanel());
		add(createIdentifyContainerGrid());
		
		propertyListView.createUI();
		add(propertyListView);

		// Create the confirm button panel
		final Status phaseStatus = getModel().getStatus();
		// The confirm button belongs to the layout of this panel. getConfirmButton returns null
		// until this runs, and always returns null in the completed layout.
		final JPanel buttonPanel = PhaseSwingHelper.createPanel(Layout.LAYOUT_ICON_SINGLE_COLUMN, phaseStatus);
		final PhaseColumnLayout phaseLayout = (PhaseColumnLayout) buttonPanel.getLayout();
		confirmButton = phaseLayout.getConfirmButton();

		// Only an active phase gets a configured confirm button. A preview shows the same layout,
		// read-only.
		if(phaseStatus == Status.ACTIVE)
		{
			configureConfirmButton();
		}
		else
		{
			setEnabled(false);
		}

		add(buttonPanel, BorderLayout.SOUTH);

		// In Swing, disabling a container does not disable its children. The whole tree is walked
		// so no grid, list or button accepts input in preview.
		if(phaseStatus != Status.ACTIVE)
		{
			WDHelper0610.disableComponentTree(new Component[] { this });
		}
	}

	/**
	 * Create JPanel containing instruction and icon.
	 * 
	 * @return instruction panel
	 */
	private JPanel createInstructionPanel()
	{
		final JPanel instructionPanel = PhaseSwingHelper.createPanel();
		configureInstructionPanel(instructionPanel, ICON, false);
		return instructionPanel;
	}
	
	/**
	 * Builds the grid for the equipment identification.
	 */
	private MESStandardGrid createIdentifyContainerGrid()
	{
		// The rows are rebuilt from the model. refreshActiveGrid uses the same call, so both paths
		// show the same content.
		final List<RtPhaseTableRowModelIdentCont0610> identifyContRowList = getModel().createEquipmentTableList();
		containerGrid = PhaseSwingHelper.createFilledPhaseStandardGrid(getModel().getStatus(),
				RtPhaseTableRowModelIdentCont0610.class, identifyContRowList);
		// The following is needed to make multi-line cells work
		containerGrid.setMultiLineCells("0,1,2,3");
		// Make rows visible from beginning:
		if(IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()))
		{
			// The refresh and focus request wait until the grid is in the component tree. A
			// non-active phase only disables the grid and never refreshes it.
			containerGrid.addAncestorListener(new EquipmentGridListener());			
		}
		else
		{
			containerGrid.setEnabled(false);
		}

		return containerGrid;
	}
	
	/**
	 * Refreshes the grid and requests the focus once the grid is added to the component tree.
	 * 
	 */
	private class EquipmentGridListener implements AncestorListener
	{
		/**
		 * Swing calls this whenever the grid or an ancestor is added to the hierarchy or made
		 * visible. The refresh can therefore run more than once.
		 */
		@Override
		public void ancestorAdded(AncestorEvent pEvent)
		{
			refreshActiveGrid();
			containerGrid.requestFocus();
		}

		@Override
		public void ancestorRemoved(AncestorEvent pEvent)
		{
			// Not used
		}

		@Override
		public void ancestorMoved(AncestorEvent event)
		{
			// Not used
		}
	}

	/**
	 * Updates the list of required equipment. 
	 */
	public void refreshActiveGrid()
	{
		// Update equipment property list
		propertyListView.refreshActiveGrid();
		
		// Requires createUIShowingGrid to have run, because containerGrid is null before that. All
		// rows are replaced and any previous selection is cleared.
		containerGrid.setObjects(getModel().createEquipmentTableList());
		containerGrid.setAllRowObjectsDeSelected();
	}


	/**
	 * Creates user interface when the phase has been completed.
	 */
	private void createUICompleted()
	{
		// Three columns: icon, caption and container id.
		setLayout(new PhaseColumnLayout(this, Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus()));
		setOpaque(false);
		final JLabel instructionImage = new JLabel(ICON);
		add(instructionImage, Column.FIRST_COLUMN);

		final JLabel containerLabel = PhaseSwingHelper.createJLabelMedium("", "InstructionText1");
		containerLabel.setText(I18nMessageUtility.getLocalizedMessage("ow_IdentCont0610", "displayText_Completed"));
		containerLabel.setText("Container");

		add(containerLabel, Column.SECOND_COLUMN);
		JLabel containerValue = null;

		containerValue = AutoFontJLabel0610.creatAutoFontJLabelMedium("", "Container");

		final String containerVal = getModel().getTargetContainerId();
		// A null or empty target container id is shown as "---".
		containerValue.setText(StringUtils.isEmpty(containerVal) ? "---" : containerVal);

		add(containerValue, Column.THIRD_COLUMN);
	}
	
	/**
	 * @see com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610#getEquipmentPropertyListView()
	 */
	public EquipmentPropertyListView getEquipmentPropertyListView()
	{
		return propertyListView;
	}
	
}
