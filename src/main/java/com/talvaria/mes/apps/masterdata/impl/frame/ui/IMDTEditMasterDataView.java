package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;

import javax.swing.JComponent;

/**
 * A view that edits one master data holder of type T. getEditObject returns that holder.
 */
public interface IMDTEditMasterDataView<T extends IMasterDataHolder> {

	public static final String HELP_ID = "editMasterData";

	/**
	 * Gets the name of the view.
	 * 
	 * @return the name
	 */
	public String getName();

	/**
	 * Sets the dockable frame of the view.
	 * 
	 * @param theDockingFrame
	 *            the docking frame
	 */
	public void setDockableFrame(DockableFrame theDockingFrame);

	public void objectWasRefreshed();

	/**
	 * Sets whether the UI elements to modify the data are set read only.
	 * <p>
	 * Calls this method if in this frame objects are to modified, but the current user has no required rights.
	 * 
	 * @param isReadOnly
	 */
	public void setReadOnly(boolean isReadOnly);

	public T getEditObject();

	/**
	 * Returns the Swing component that displays this view.
	 */
	public JComponent asJComponent();

}
