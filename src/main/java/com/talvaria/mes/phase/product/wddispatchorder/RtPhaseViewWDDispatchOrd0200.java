/*
 * Builds the Swing panel where an operator picks the work centers an order is dispatched to.
 * createUI first places the instruction and button panels. It then adds a centre panel by phase
 * status: selectable toggles for the order's allowed work centers when active, read-only toggles
 * when completed, or a label saying any work center is allowed when the list is empty. Active
 * toggles are kept in workCenterButtons, which the executor reads through workCentersConfigured,
 * getNumberOfSelectedWorkCenters and getSelectedWorkCenters. Select-all and unselect-all clicks go
 * to the executor, which calls back selectAllWorkCenters or unselectAllWorkCenters.
 */
package com.talvaria.mes.phase.product.wddispatchorder;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.shared.phase.components.swing.SelectionToggleButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Provides a work center selection
 * 
 * 
 */
public class RtPhaseViewWDDispatchOrd0200 extends AbstractPhaseMainView0200<RtPhaseModelWDDispatchOrd0200>	 {

	
	
	private static final long serialVersionUID = 1L;

	/** action listeners */
	private transient ActionListener executeButtonListener = null;

	/**
	 * Enabled state of the two action buttons: NO_BUTTON disables both, BOTH_BUTTONS enables both,
	 * and each ONLY_ mode enables just the named one. setButtonPanelMode applies it.
	 */
	private enum ButtonPanelMode { NO_BUTTON, ONLY_SELECT_BUTTON, ONLY_UNSELECT_BUTTON, BOTH_BUTTONS }

	// Work Center definition
	private PhaseButton selectAllButton	 = null;
	/**
	 * Both action buttons are assigned in createButtonPanel and stay null until then.
	 */
	private PhaseButton unselectAllButton = null;
	/**
	 * Filled only by createActiveActionPanel, so it stays empty in preview, completed and
	 * all-work-centers cases. Iteration follows HashMap hashing, not the sorted display order.
	 */
	private final Map<WorkCenter, SelectionToggleButton0300> workCenterButtons = new HashMap<WorkCenter, SelectionToggleButton0300>();	 
	
	/** Process order item of the final assembly */
	private ProcessOrderItem poi = null;
	
	/**
	 * Creates a work selection user dialog for the given model 
	 * @param model the model
	 */
	protected RtPhaseViewWDDispatchOrd0200(final RtPhaseModelWDDispatchOrd0200 model) {
		super(model);
		
	}

	
	/**
	 * Uses the order identifier from the Order parameter as navigator info.
	 */
	protected String getNavigatorInfoColumn() {
		return getModel().getOrderIdentifier();
	}
	
	/**
	 * Looks the order up by name only while nothing is cached. A missing order leaves poi null, so
	 * the next call tries again. Only the first item of the order is used.
	 */
	protected ProcessOrderItem getProcessOrderItem() {
		
		if( poi==null) {
			final ProcessOrder order = PCContext.getFunctions().getProcessOrderByName(getModel().getOrderIdentifier());
			if(order != null) {
				// get the one and only top level item
				this.poi = (ProcessOrderItem)order.getProcessOrderItems().get(0);
			} 
		}
		return poi;
	}
	
	
	/**
	 * 
	 * @return true in case the order is exploded
	 */
	protected boolean isExploded() {
		// Needs poi already set, as createUI does through getProcessOrderItem before calling this.
		// True only when the orderStatus state is named exactly Exploded, compared
		// case-sensitively.
		return  poi.getCurrentState("orderStatus").getState().getName().equals("Exploded");
	}

	
	/**
	 * Comparator for work centers.
	 */
	public static class WorkCenterComparator implements Comparator<WorkCenter>, Serializable {
		private static final long serialVersionUID = 7719095238503449037L;
		/**
		 * Compares two work centers by name
		 */
		public int compare(final WorkCenter o1, final WorkCenter o2) {
			// Uses plain String.compareTo on names, so ordering is case-sensitive: WC-B sorts
			// before wc-a because upper-case letters have lower char values.
			return o1.getName().compareTo(o2.getName());
		}
	}
	/**
	 * Gets the list of allowed work centers
	 * @return the list of allowed work centers
	 */
	@SuppressWarnings("unchecked")
	protected List<WorkCenter> getWorkCenters() {
		
		// the top order is always the first in the list
		final ControlRecipe currentRecipe = (ControlRecipe) poi.getRuntimeRecipe( 0);
		// Work centers are read from the first order step of the first runtime recipe of the
		// cached item.
		final OrderStep orderStep = (OrderStep)currentRecipe.getOrderSteps().get(0);
		
		// An empty list means no restriction, and the panel builders then show the
		// all-work-centers label instead of toggles.
		final List<WorkCenter> results = MESNamedUDAOrderStep.getWorkCenters( orderStep );
		
		// sorting:
		if( results.size()!= 0 ) {
			// Sorts in place so the toggle grid reads alphabetically; for example Mill, Drill,
			// Lathe becomes Drill, Lathe, Mill.
			Collections.sort(results, new WorkCenterComparator());
		}
		return results;
	}

	
	
	/**
	 * Provides a work selection
	 */
	@Override
	protected void  createUI() {
		
		setLayout(new BorderLayout());
		setOpaque(false);
		
		add( createInstructionPanel( getModel().getInstructionTextColumn1(), UIConstants.DEFAULT_PANEL_WIDTH), BorderLayout.NORTH);
		// Must come before the status switch, because creating the button panel assigns the two
		// action buttons. Every setButtonPanelMode call below dereferences those buttons.
		add( createButtonPanel( ), BorderLayout.SOUTH);
		
		
		// Statuses without a case add no centre panel and keep the NO_BUTTON state set by
		// createButtonPanel.
		switch( getModel().getStatus()) {
		
			case PREVIEW: 
				// in preview mode we hide all
				setButtonPanelMode( ButtonPanelMode.NO_BUTTON);
				break;
		
			case ACTIVE:
				// we need a process order, the order must be exploded to be allowed to execute this
				poi = getProcessOrderItem();
				// Only an existing, exploded order gets selectable toggles. Either failure shows
				// an error dialog and leaves both buttons disabled with no centre panel.
				if( poi == null) {
					PhaseViewHelper0200.showErrorDialog( getModel().getRtPhase(), RtPhaseExecutorWDDispatchOrd0200.MSGPACK, "OrderUnknown_ErrorMsg" );
					setButtonPanelMode( ButtonPanelMode.NO_BUTTON);
					break;
				}
				
				if( !isExploded()) {
					PhaseViewHelper0200.showErrorDialog( getModel().getRtPhase(), RtPhaseExecutorWDDispatchOrd0200.MSGPACK, "OrderInvalidStatus_ErrorMsg" );
					setButtonPanelMode( ButtonPanelMode.NO_BUTTON);
					break;
				}
				
				add( createActiveActionPanel(), BorderLayout.CENTER);
				break;
			
			case COMPLETED:
				// A completed phase shows the configured work centers read-only. An unknown order
				// simply gets no centre panel.
				poi = getProcessOrderItem();
				if( poi != null) {
					add( createCompletedActionPanel(), BorderLayout.CENTER);
				}
				break;
		}
	}
	

	
	/**
	 * Creates the button panel
	 * @return the button panel
	 */
	protected Component createButtonPanel() {
		final JPanel buttonPanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN,
																getModel().getStatus());
		// The confirm button belongs to the panel's PhaseColumnLayout, so it is taken from the
		// layout rather than created here.
		setConfirmButton(((PhaseColumnLayout)buttonPanel.getLayout()).getConfirmButton());
		configureConfirmButton();
		
		final String selectAllLabel = I18nMessageUtility.getLocalizedMessage( RtPhaseExecutorWDDispatchOrd0200.MSGPACK, "Phase_SelectAllButtonLabel");
		// In completed status the select-all button is created without a barcode; other statuses
		// use the helper's default. The unselect-all button is always created without one.
		if (IPhaseExecutor.Status.COMPLETED.equals(getModel().getStatus())) {	
			selectAllButton = PhaseSwingHelper.createPhaseButton(selectAllLabel, getModel().getStatus(), GraphicalButton.BarcodeType.NoBarcode);
		}
		else {
			selectAllButton = PhaseSwingHelper.createPhaseButton(selectAllLabel, getModel().getStatus());
		}
		
		final String unSelectAllLabel = I18nMessageUtility.getLocalizedMessage( RtPhaseExecutorWDDispatchOrd0200.MSGPACK, "Phase_UnselectAllButtonLabel");
		unselectAllButton = PhaseSwingHelper.createPhaseButton(unSelectAllLabel, getModel().getStatus(), GraphicalButton.BarcodeType.NoBarcode);
		
		// Listeners are attached only in ACTIVE status, so in other statuses clicks on these
		// buttons reach no handler.
		configureActionButtons();
		
		final JPanel actionButtonPanel = PhaseSwingHelper.createPanel();
		actionButtonPanel.setLayout(new BoxLayout(actionButtonPanel, BoxLayout.X_AXIS));
		actionButtonPanel.setAlignmentX(0);
		actionButtonPanel.add(selectAllButton);
		actionButtonPanel.add(Box.createRigidArea(new Dimension(9, 0)));
		actionButtonPanel.add(unselectAllButton);
		
		// Both buttons start disabled. createActiveActionPanel later computes the real mode once
		// the toggles exist.
		setButtonPanelMode(ButtonPanelMode.NO_BUTTON);
		
		buttonPanel.add(actionButtonPanel, PhaseColumnLayout.Column.FIRST_COLUMN);
		return buttonPanel;
	}

	
	/**
	 * Creates the active action panel
	 * @return the active action panel
	 */
	protected Component createActiveActionPanel() {
		
		final JPanel actionPanel = PhaseSwingHelper.createPanel();
		
		final List<WorkCenter> allWorkCenters = getWorkCenters();
		boolean isDefault = false;
		// With no configured work centers no toggles are added, so workCentersConfigured stays
		// false and the completion check requires no selection.
		if( allWorkCenters.size() == 0 ) {
			return handleAllWorkCentersPossible( actionPanel);
		}

		actionPanel.setBorder(new EmptyBorder(0, 9, 0, 9));
		// Zero rows with five columns lets the grid grow as needed: seven work centers fill two
		// rows, five plus two.
		actionPanel.setLayout(new GridLayout(0, 5, 4, 4));
		
		// The work center list is given
		for (final WorkCenter wc:allWorkCenters) {
			final SelectionToggleButton0300 button =
				new SelectionToggleButton0300(wc.getName());
			workCenterButtons.put(wc, button);
			actionPanel.add(button, PhaseColumnLayout.Column.FIRST_COLUMN);
			// The client's current work center, if listed, starts selected, and isDefault records
			// this for the initial button mode.
			if ( wc.equals(PCContext.getFunctions().getCurrentWorkCenter()) ) {
				button.setDefaultSelected();
				isDefault=true;
			}
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Recounts every toggle on each click. With three toggles, 0 selected enables
					// only select-all, 3 selected enables only unselect-all, and 1 or 2 selected
					// enable both.
					int selectionCount = 0;
					for (SelectionToggleButton0300 button : workCenterButtons.values()) {
						if (button.isSelected()) {
							selectionCount++;
						}
					}
					if (selectionCount == 0) {
						setButtonPanelMode(ButtonPanelMode.ONLY_SELECT_BUTTON);
					}
					else if (selectionCount == workCenterButtons.size()) {
						setButtonPanelMode(ButtonPanelMode.ONLY_UNSELECT_BUTTON);
					}
					else {
						setButtonPanelMode(ButtonPanelMode.BOTH_BUTTONS);
					}						
				}
			});			
		}

		calculateInitialPanelMode( allWorkCenters.size(), isDefault);
		return actionPanel;
	}

	/**
	 * Creates the completed action panel
	 * @return the completed action panel
	 */
	protected Component createCompletedActionPanel() {
		
		final JPanel actionPanel = PhaseSwingHelper.createPanel();
		
		final List<WorkCenter> allWorkCenters = getWorkCenters();
		if( allWorkCenters.size() == 0 ) {
			return handleAllWorkCentersPossible( actionPanel);
		}
		actionPanel.setBorder(new EmptyBorder(0, 9, 0, 9));		
		actionPanel.setLayout(new GridLayout(0, 5, 4, 4));
		
		// The work center list is given
		for (final WorkCenter wc:allWorkCenters) {
			final SelectionToggleButton0300 button =
				new SelectionToggleButton0300(wc.getName());
			// Completed toggles cannot be selected and are not stored in workCenterButtons, so the
			// selection getters see none of them.
			button.setSelectable( false);
			actionPanel.add(button, PhaseColumnLayout.Column.FIRST_COLUMN);
		}
		setButtonPanelMode(ButtonPanelMode.NO_BUTTON);
		return actionPanel;
	}	
	
	/**
	 * Gets the action button to select all available work centers.
	 * @return The action button.
	 */
	public PhaseButton getSelectAllButton() {
		return selectAllButton;
	}
	
	/**
	 * Gets the action button to unselect all available work centers.
	 * @return The action button.
	 */
	public PhaseButton getUnselectAllButton() {
		return unselectAllButton;
	}
	
	/**
	 * Selects all available work centers. This method is called by the correspondent action button.
	 */
	protected void selectAllWorkCenters() {
		for (SelectionToggleButton0300 workCenterButton : workCenterButtons.values()) {
			workCenterButton.setSelected(true);
		}
		// Sets the mode directly instead of relying on the per-toggle listeners to recount.
		setButtonPanelMode(ButtonPanelMode.ONLY_UNSELECT_BUTTON);
	}
	
	/**
	 * Unselects all available work centers. This method is called by the correspondent action button.
	 */
	protected void unselectAllWorkCenters() {
		for (SelectionToggleButton0300 workCenterButton : workCenterButtons.values()) {
			workCenterButton.setSelected(false);
		}
		setButtonPanelMode(ButtonPanelMode.ONLY_SELECT_BUTTON);
	}
	
	
	
	/**
	 * Relies on PhaseSwingHelper.createPanel() giving the panel a FlowLayout, because the casts
	 * below throw ClassCastException otherwise.
	 */
	private JPanel handleAllWorkCentersPossible(final JPanel actionPanel) {
		// no work center list is given, so all work centers are possible
		((FlowLayout)actionPanel.getLayout()).setHgap(9);
		((FlowLayout)actionPanel.getLayout()).setVgap(9);
		actionPanel.add(PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage( RtPhaseExecutorWDDispatchOrd0200.MSGPACK, "AllWorkCentersPossible_Label"), 976),
						PhaseColumnLayout.Column.FIRST_COLUMN);

		setButtonPanelMode(ButtonPanelMode.NO_BUTTON);
		
		return actionPanel;
	}
		
	/**
	 * Maps each mode to the enabled flags of the two action buttons. Both buttons must already
	 * exist.
	 */
	private void setButtonPanelMode(ButtonPanelMode buttonPanelMode) {
		switch (buttonPanelMode) {
			case NO_BUTTON: {
				selectAllButton.setEnabled(false);
				unselectAllButton.setEnabled(false);
				break;
			}
			case ONLY_SELECT_BUTTON: {
				selectAllButton.setEnabled(true);
				unselectAllButton.setEnabled(false);
				break;
			}
			case ONLY_UNSELECT_BUTTON: {
				selectAllButton.setEnabled(false);
				unselectAllButton.setEnabled(true);
				break;				
			}
			case BOTH_BUTTONS: {
				selectAllButton.setEnabled(true);
				unselectAllButton.setEnabled(true);
				break;				
			}
			default: {
				throw new MESRuntimeException("UNKNOWN BUTTON MODE!");
			}
		}		
	}
	
	/**
	 * Picks the first mode from the preselection alone. A single work center that is preselected
	 * means everything is selected, giving ONLY_UNSELECT_BUTTON. Several work centers with one
	 * preselected gives BOTH_BUTTONS. With nothing preselected only select-all is enabled.
	 */
	private void calculateInitialPanelMode(int workCenters, boolean selected) {
		if ( workCenters== 1) {
			if (selected) {
				setButtonPanelMode(ButtonPanelMode.ONLY_UNSELECT_BUTTON);
			}
			else {
				setButtonPanelMode(ButtonPanelMode.ONLY_SELECT_BUTTON);
			}
		}
		else {
			if (selected) {
				setButtonPanelMode(ButtonPanelMode.BOTH_BUTTONS);
			}
			else {
				setButtonPanelMode(ButtonPanelMode.ONLY_SELECT_BUTTON);
			}			
		}
	}
	
	
	private void configureActionButtons() {
		if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus())) {
			// The executor is the listener, and its actionPerformed dispatches on the event
			// source. The null check registers it only on the first call.
			if (executeButtonListener == null) {
				executeButtonListener = getModel().getExecutor();
				selectAllButton.addActionListener(executeButtonListener);
				unselectAllButton.addActionListener(executeButtonListener);
			}
		}
	}	
	/**
	 * True only when createActiveActionPanel built toggles. The executor's completion check
	 * demands a selection only in that case.
	 */
	protected boolean workCentersConfigured() {
		if( workCenterButtons.size() > 0){
			return true;
		}
		return false;
	}

	/**
	 * Counts the selected toggles. The executor requires a nonzero count when work centers are
	 * configured, and writes the selection only when the count is positive.
	 */
	protected int getNumberOfSelectedWorkCenters() {
		int nums = 0;
		for (SelectionToggleButton0300 button : workCenterButtons.values()) {
			if (button.isSelected()) {
				nums++;
			}
		}
		return nums;
	}
	
	/**
	 * Collects the selected work centers in HashMap iteration order, not the alphabetical display
	 * order. The executor stores this list on the first order step.
	 */
	protected List<WorkCenter> getSelectedWorkCenters() {
		final List<WorkCenter> selectedWorkCenters = new ArrayList<WorkCenter>();
		final Iterator it = workCenterButtons.entrySet().iterator();
		while( it.hasNext()) {
			 final WorkCenter wc = (WorkCenter)((Map.Entry)it.next()).getKey();
			 final SelectionToggleButton0300 button = workCenterButtons.get(wc);
			 if( button.isSelected()) {
				 selectedWorkCenters.add(wc);
			 }
		}
		return selectedWorkCenters;
	}
}
