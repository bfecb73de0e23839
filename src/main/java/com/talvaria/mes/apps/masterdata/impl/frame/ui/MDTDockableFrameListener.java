package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.MDTDockingManager;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;

/**
 * Makes the editor's focused object follow the dockable frame that is shown or activated. It
 * detaches when that frame is removed.
 */
class MDTDockableFrameListener extends DockableFrameAdapter {

	private MDTEditorInstance editor;

	public MDTDockableFrameListener(MDTEditorInstance theEditor) {
		editor = theEditor;
	}

	/**
	 * Occurs if a dockable frame tab is shown.
	 * 
	 * @param theEvent
	 *            the dockable frame event
	 */
	@Override
	public void dockableFrameTabShown(DockableFrameEvent theEvent) {
		setFocusedObject(theEvent);
	}

	/**
	 * Sets the master data object of the event's dockable frame as focused object of the editor.
	 * 
	 * @param theDockableEvent
	 *            the dockable frame event
	 */
	private void setFocusedObject(DockableFrameEvent theDockableEvent) {
		DockableFrame dockableFrame = theDockableEvent.getDockableFrame();
		MDTEditorMasterController mc = MDTEditorMasterController.getInstance();
		// The object is null if none can be found for the dockable frame
		IMasterDataHolder selectedTab = mc.getEditViewManager().getMasterDataHolderOfEditorComponent(dockableFrame);
		// Frames without an associated master data holder leave the current focused object
		// unchanged.
		if (selectedTab != null) {
			editor.setFocusedObject(selectedTab);
		}
	}

	@Override
	public void dockableFrameActivated(DockableFrameEvent theDockableEvent) {
		setFocusedObject(theDockableEvent);
	}

	/**
	 * Occurs if a dockable frame is removed.
	 * 
	 * @param theEvent
	 *            the dockable frame event
	 */
	@Override
	public void dockableFrameRemoved(DockableFrameEvent theEvent) {
		clearDockableFrame(theEvent.getDockableFrame());
	}

	/**
	 * The listener unregisters itself before the editor reference is dropped. After this it cannot
	 * handle events, since setFocusedObject would dereference a null editor.
	 */
	private void clearDockableFrame(DockableFrame dockableFrame) {
		// Remove the listener and clear the dockable frame
		dockableFrame.removeDockableFrameListener(this);
		((MDTDockingManager) dockableFrame.getDockingManager()).clearDockableFrame(dockableFrame, editor);
		editor = null;
	}

}
