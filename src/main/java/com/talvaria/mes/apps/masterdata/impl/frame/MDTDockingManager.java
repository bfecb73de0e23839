/*
 * Extends the framework docking manager so that closing a frame first passes the master
 * controller's pre-close check. A master-details frame is then emptied in place, and any other
 * frame is removed. Master-details frames are marked by a client property and have their close
 * button disabled. Clearing one destructs its main component, drops its master data object from
 * the editor model and retitles the frame. Removal records which tab shows next and focuses it,
 * and otherwise falls back to the first showing frame that holds master data.
 */
package com.talvaria.mes.apps.masterdata.impl.frame;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.FrameContainer;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorUtility;
import com.talvaria.mes.clientfw.docking.ifc.MESDefaultDockingManager;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.awt.Container;
import java.util.Collection;

import javax.swing.RootPaneContainer;

public class MDTDockingManager extends MESDefaultDockingManager {

	/**
	 * Client property key whose value Boolean.TRUE marks a frame as a master-details view.
	 */
	private static final String IS_MASTER_DETAILS_VIEW = "isMasterDetailsView";

	public MDTDockingManager(RootPaneContainer rootPaneContainer, Container mainContainer) {
		super(rootPaneContainer, mainContainer);
	}

	@Override
	public FrameContainer customizeFrameContainer(FrameContainer inFrameContainer) {
		FrameContainer frameContainer = super.customizeFrameContainer(inFrameContainer);
		// Keeps the tab strip visible even when a container holds a single frame.
		frameContainer.setHideOneTab(false);
		return frameContainer;
	}

	@Override
	public void removeFrame(String key) {
		// Routes the framework's remove-by-key through closeFrame so that the pre-close check
		// applies. The returned result is discarded.
		closeFrame(getFrame(key));
	}

	public MDTActionResult closeFrame(DockableFrame dockableFrame) {
		MDTActionResult closePreFlightResult = MDTEditorMasterController.getInstance().beforeHideFrame(dockableFrame);
		// Only the two cancel results stop the close. Every other result proceeds.
		if (closePreFlightResult == MDTActionResult.CanceledByUser ||
				closePreFlightResult == MDTActionResult.CanceledBySystem) {
			return closePreFlightResult;
		}

		// close frame...
		if (isMasterDetailsView(dockableFrame)) {
			MDTEditorInstance editor = MDTEditorMasterController.getInstance().getEditor();

			// Returns false when the frame holds no master data, and then the title and focus are
			// left unchanged.
			boolean wasObjectRemoved = clearDockableFrame(dockableFrame, editor);
			if (wasObjectRemoved) {
				// The cast below needs an MESDockableFrame, and this check runs after the frame
				// has already been cleared.
				if (!(dockableFrame instanceof MESDockableFrame)) {
					throw new IllegalArgumentException("Passed dockable frame is no 'MESDockableFrame'");
				}

				// The new title comes from the editor's factory, looked up by the frame key.
				String dockableTitle = editor.getFactory().getDockableTitle(dockableFrame.getKey());
				((MESDockableFrame) dockableFrame).updateTitle(dockableTitle, false);

				activateFirstShowingFrame();
			}
		} else {
			// Frames that are not master-details views are removed from the manager entirely.
			removeDockableFrameInternal(dockableFrame);
		}

		return MDTActionResult.Handled;
	}

	private void removeDockableFrameInternal(DockableFrame dockableFrameToRemove) {
		// Resetting the field keeps a frame recorded by an earlier removal from being taken for
		// this one.
		newlyShownDockableFrame = null;
		DockableFrameAdapter frameCollectorListener = new DockableFrameAdapter() {
			@Override
			public void dockableFrameTabShown(DockableFrameEvent e) {
				newlyShownDockableFrame = e.getDockableFrame();
			}
		};

		// The listener goes on every frame except the one being removed, so the tab that becomes
		// shown as a result of the removal is recorded.
		for (String frameKey : (Collection<String>) (Collection) getAllFrames()) {
			DockableFrame curFrame = getFrame(frameKey);
			if (ObjectUtilsEx.isSame(curFrame, dockableFrameToRemove)) {
				continue;
			}

			curFrame.addDockableFrameListener(frameCollectorListener);
		}
		// This calls super.removeFrame and not the override, so closeFrame is not entered again.
		super.removeFrame(dockableFrameToRemove.getKey());
		// The listener is detached from every remaining frame once removal is done.
		for (String frameKey : (Collection<String>) (Collection) getAllFrames()) {
			DockableFrame curFrame = getFrame(frameKey);
			curFrame.removeDockableFrameListener(frameCollectorListener);
		}

		// activate the frame which was shown after the current frame was removed
		if (newlyShownDockableFrame != null && !isEmptyView(newlyShownDockableFrame)) {
			// ensure the tab of the editor was selected
			newlyShownDockableFrame.requestFocus();
			newlyShownDockableFrame = null;
		} else {
			// otherwise activate/focus first showing frame
			activateFirstShowingFrame();
		}
	}

	/**
	 * Written by the listener callback in removeDockableFrameInternal and read right after the
	 * removal.
	 */
	private DockableFrame newlyShownDockableFrame;

	/**
	 * Walks the keys in getAllVisibleFrameKeys order and focuses the first frame that is showing
	 * and holds master data. If there is none, it does nothing.
	 */
	private void activateFirstShowingFrame() {
		for (String frameKey : getAllVisibleFrameKeys()) {
			DockableFrame curFrame = getFrame(frameKey);
			if (curFrame.isShowing() && !isEmptyView(curFrame)) {
				curFrame.requestFocus();
				break;
			}
		}
	}

	/**
	 * A frame counts as empty when the edit view manager maps it to no master data holder.
	 */
	private boolean isEmptyView(DockableFrame curFrame) {
		MDTEditorMasterController masterController = MDTEditorMasterController.getInstance();
		IMasterDataHolder masterDataHolder = masterController.getEditViewManager()
				.getMasterDataHolderOfEditorComponent(curFrame);
		return masterDataHolder == null;
	}

	public boolean clearDockableFrame(DockableFrame dockableFrame, MDTEditorInstance editor) {
		IMasterDataHolder masterDataHolderOfEditorComponent;
		MDTEditorMasterController masterController = MDTEditorMasterController.getInstance();
		masterDataHolderOfEditorComponent = masterController.getEditViewManager()
				.getMasterDataHolderOfEditorComponent(dockableFrame);
		if (masterDataHolderOfEditorComponent == null) {
			return false;
		}

		Component mainComponentOfDockableFrame = MDTEditorUtility.getMainComponentOfDockableFrame(dockableFrame);
		if (mainComponentOfDockableFrame instanceof IDestructible) {
			((IDestructible) mainComponentOfDockableFrame).destruct();
		}

		// The content pane is emptied only after the main component has been destructed.
		dockableFrame.getContentPane().removeAll();

		// The editor's focus is cleared only when it points at this holder, and this happens
		// before the holder leaves the model.
		if (ObjectUtilsEx.isSame(editor.getFocusedObject(), masterDataHolderOfEditorComponent)) {
			editor.setFocusedObject(null);
		}
		editor.getModel().removeMasterDataObject(masterDataHolderOfEditorComponent);
		return true;
	}

	public boolean isMasterDetailsView(DockableFrame dockableFrame) {
		Object clientProperty = dockableFrame.getClientProperty(IS_MASTER_DETAILS_VIEW);
		// A missing property gives null, which Boolean.TRUE.equals treats as false.
		return Boolean.TRUE.equals(clientProperty);
	}

	/**
	 * Throwing before the property is set means a non-MES frame is never marked.
	 */
	public void setToMasterDetailsView(DockableFrame dockableFrame) {
		if (!(dockableFrame instanceof MESDockableFrame)) {
			throw new IllegalArgumentException("Passed dockable frame is no 'MESDockableFrame'");
		}

		dockableFrame.putClientProperty(IS_MASTER_DETAILS_VIEW, Boolean.TRUE);
		// disable close function
		((MESDockableFrame) dockableFrame).configureCloseButton(false);
	}
}
