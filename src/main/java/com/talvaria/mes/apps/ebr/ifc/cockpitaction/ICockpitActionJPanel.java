package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IDependentOnRuntimeEntity;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The panel displayed by a cockpit action is expected to implement this interface.
 *
 */
public interface ICockpitActionJPanel extends IDependentOnRuntimeEntity {

	/**
	 * This returns the root JPanel for the component when using the scroll pane 
	 * as root component.
	 * @return the root panel
	 */
	public JPanel getJPanel();
	
	/**
	 * This returns the scroll pane when this is to be used as the root component.
	 * @return the scroll pane
	 */
	public JScrollPane getScrollPane();
	
	/**
	 * This returns the help URL to point to for this panel.
	 * @return the help URL
	 */
	public String getHelpURL();
	
	/**
	 * Returns the title for the status bar or {@code null} if none should be displayed.
	 * @return the status bar title
	 */
	public String getStatusBarTitle();
	
	/**
	 * This methods builds the swing component UI parts.
	 */
	public void buildUI();
}
