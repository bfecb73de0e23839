package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

/**
 * The panel for the status graph transitions.
 *
 */
public class EqmStatusGraphTransitionPanel extends JPanel implements IHelpURLProvider, IDestructible, IDropTargetComponent {

	/**
	 * The serial version uid.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The status-graph-element to edit.
	 */
	protected transient IEquipmentStatusGraphDataHolder objectToEdit = null;

	/**
	 * The help link id for which this view provides the url. This is used to get the context url.
	 */
	private final String helpLinkId;

	/**
	 * The transition table panel.
	 */
	private EqmStatusGraphTransitionHierarchicalTablePanel transitionTablePanel = null;

	/**
	 * Creates a new instance with the specified parameters.
	 *
	 * @param editObject the status-graph-element to edit.
	 */
	public EqmStatusGraphTransitionPanel(final IEquipmentStatusGraphDataHolder editObject, final String identifier, final String helpId) {
		super();
		this.objectToEdit = editObject;
		this.helpLinkId = helpId;
		this.setName(identifier);
		createUI();
	}

	/**
	 * Creates the actual ui.
	 */
	private void createUI() {
		setLayout(new BorderLayout());

		// The name comes from this panel's name. For example, identifier "X" gives
		// "transitionTablePanel_X".
		transitionTablePanel = new EqmStatusGraphTransitionHierarchicalTablePanel(objectToEdit, "transitionTablePanel_" + getName());
		add(transitionTablePanel, BorderLayout.CENTER);
	}

	public void objectWasRefreshed() {
		transitionTablePanel.refresh();
	}

	/*
	 * @see com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider#getHelpURL()
	 */
	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, this.helpLinkId);
	}

	/*
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(final boolean enable) {
		super.setEnabled(enable);
		// Enabling or disabling always collapses the transitions and redraws the table.
		transitionTablePanel.collapseTransitions();
		transitionTablePanel.refresh();
	}

	// --- interface IDropTargetComponent ----------------------------------------

	@Override
	public Collection<Component> getDropTargetComponents() {
		List<Component> list = new ArrayList<Component>();
		// The panel and its table panel are both offered as drop targets.
		list.add(this);
		list.add(transitionTablePanel);

		return list;
	}

	// --- implements IDestructible ----------------------------------------------

	@Override
	public void destruct() {
		// Repeated calls do nothing. A panel built with a null editObject already counts as
		// destructed, so its table panel is never destructed.
		if (wasDestructed()) {
			return;
		}
		// Clearing this marks the panel destructed, as wasDestructed checks this field.
		objectToEdit = null;
		transitionTablePanel.destruct();
		removeAll();
	}

	@Override
	public boolean wasDestructed() {
		return objectToEdit == null;
	}

}
