/*
 * Shows a panel for a stylable master data object whose content is one fixed text label at the top
 * of a border layout, and resolves its help address from the stored help link id. The edited
 * object reference doubles as the destruction flag: destruct clears it and wasDestructed reports
 * true once it is null.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IStylableMasterDataHolder;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel content for changing the graphical behavior of the status graph editing
 *
 */
public class EqmStatusGraphStylePanel extends JPanel implements IHelpURLProvider, IDestructible {

	private static final long serialVersionUID = 1L;

	/**
	 * Object to be edited/shown
	 */
	protected transient IStylableMasterDataHolder objectToEdit = null;

	/**
	 * Help link to use, can be <code>null</code>.
	 */
	private final String helpLinkId;

	public EqmStatusGraphStylePanel(IStylableMasterDataHolder editObject, String identifier,
			String helpId) {
		super();
		// A null editObject here makes the panel count as destructed from the start.
		objectToEdit = editObject;
		helpLinkId = helpId;
		setName(identifier);

		createUI();
	}

	/**
	 * Creates the whole GUI
	 */
	private void createUI() {
		setLayout(new BorderLayout());
		
		JLabel label = new JLabel("To be completed");
		add(label, BorderLayout.NORTH);
	}
	
	@Override
	public void destruct() {
		// Calling this again just sets null again, so repeated calls are harmless.
		objectToEdit = null;
	}

	@Override
	public boolean wasDestructed() {
		return objectToEdit == null;
	}

	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
	}
	
	@Override
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
	}

}
