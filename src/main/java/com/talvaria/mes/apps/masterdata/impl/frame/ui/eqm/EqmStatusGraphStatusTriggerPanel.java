package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.pane.CollapsiblePanes;
import com.jidesoft.plaf.CollapsiblePaneUI;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Panel content for editing S88 status graphs, showing the states and the triggers in collapsible panes.
 * 
 * @see EqmStatusGraphStatusTablePanel
 * 
 */
public class EqmStatusGraphStatusTriggerPanel extends JPanel implements IHelpURLProvider, IDestructible, IDropTargetComponent {

	
	private static final long serialVersionUID = 1L;
	

	/**
	 * Object to be edited/shown
	 */
	protected transient IEquipmentStatusGraphDataHolder objectToEdit = null;

	/**
	 * Help link to use, can be <code>null</code>.
	 */
	private final String helpLinkId;

	private CollapsiblePanes container;
	
	/**
	 * Table panel showing the states
	 */
	private EqmStatusGraphStatusTablePanel statusTablePanel = null;
	
	/**
	 * Table panel showing the triggers
	 */
	private EqmStatusGraphTriggerTablePanel triggerTablePanel = null;

	/**
	 * Pane containing the table showing the states.
	 */
	private CollapsiblePane statesPane = null;
	
	/**
	 * Pane containing the table showing the triggers.
	 */
	private CollapsiblePane triggerPane = null;
	
	/**
	 * The name is set before createUI because both table panel identifiers are derived from
	 * getName().
	 */
	public EqmStatusGraphStatusTriggerPanel(IEquipmentStatusGraphDataHolder editObject, String identifier, String helpId) {
		super();
		objectToEdit = editObject;
		helpLinkId = helpId;
		setName(identifier);

		createUI();
	}
	
	/**
	 * Creates the complete GUI
	 */
	private void createUI() {
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));		
		container = new CollapsiblePanes();
		container.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	
		statesPane = createUIForStates();
				
		triggerPane = createUIForTrigger();		
						
		container.add(statesPane);
		container.add(triggerPane);
		// Called after both panes are added, so the expansion comes after them.
		container.addExpansion(); 
		
		add(container);
	}
	
	/**
	 * Creates the UI for the state editor
	 * @return the pane containing the state table
	 */
	private CollapsiblePane createUIForStates() {
		CollapsiblePane stateTablePane = createCollapsiblePane("GraphStateTableCollapsiblePane", MDTEditorMessages.getMessage("EqmStatusGraphStatesPane_Label"));
		statusTablePanel = new EqmStatusGraphStatusTablePanel(objectToEdit, "statusTablePanel_" + getName());
		
		stateTablePane.setContentPane(statusTablePanel);
	
		return stateTablePane;
	}
	
	private CollapsiblePane createCollapsiblePane(String name, String localizedTitle) {
		CollapsiblePane pane = new CollapsiblePane(localizedTitle);
		pane.setName(name);
		pane.setStyle(2);	
		pane.setFocusPainted(false);
		
		return pane;
	}
	
	/**
	 * Creates the UI for the trigger editor
	 * 
	 * @return the pane containing the trigger table
	 */
	private CollapsiblePane createUIForTrigger() {
		CollapsiblePane triggerPane = createCollapsiblePane("GraphTriggerTableCollapsiblePane", MDTEditorMessages.getMessage("EqmStatusGraphTriggerPane_Label"));
		triggerTablePanel = new EqmStatusGraphTriggerTablePanel(objectToEdit, "triggerTablePanel_" + getName());														
		triggerPane.setContentPane(triggerTablePanel);
		
		return triggerPane;
	}

	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
	}
	
	/**
	 * Refreshes the content of this panel
	 */
	public void objectWasRefreshed() { 
		// Both tables reload from the edited graph.
		statusTablePanel.refresh();
		triggerTablePanel.refresh();	
	}
	
	/**
	 * @return the collection of all drop target components
	 */
	@Override
	public Collection<Component> getDropTargetComponents() {	
		// The drop targets are this panel, the title panes of both collapsible panes and both
		// table panels. The cast assumes the panes use a CollapsiblePaneUI delegate.
		List<Component> dropTargetComps = new ArrayList<>();
		dropTargetComps.add(this);
		
		//Title panes
		dropTargetComps.add(((CollapsiblePaneUI)statesPane.getUI()).getTitlePane());
		dropTargetComps.add(((CollapsiblePaneUI)triggerPane.getUI()).getTitlePane());
		
		//Table components
		dropTargetComps.add(statusTablePanel);
		dropTargetComps.add(triggerTablePanel);
		
		return dropTargetComps;
	}	
	
	public EqmStatusGraphTriggerTablePanel getTriggerPanel() {
		return triggerTablePanel;
	}

	@Override
	public void setEnabled(boolean enable) {
		// Returns early when nothing changes, so the tables are not refreshed needlessly.
		if (isEnabled() == enable) {
			return;
		}

		super.setEnabled(enable);

		statusTablePanel.setEnabled(enable);
		statusTablePanel.refresh();

		triggerTablePanel.setEnabled(enable);
		triggerTablePanel.refresh();
	}

	@Override
	public void destruct() { 
		if (wasDestructed()) {
			return;
		}
		
		// Child panels are destructed before they are removed from this panel.
		statusTablePanel.destruct();
		triggerTablePanel.destruct();		
		
		removeAll();

		// Nulling objectToEdit marks this panel as destructed; see wasDestructed.
		objectToEdit = null;	
		statesPane = null;
		triggerPane = null;
	}

	@Override
	public boolean wasDestructed() {
		return objectToEdit == null;
	}
	
}
