/*
 * Builds the view menu actions of the master-data editor, with one class whose name string picks
 * what it does. The constructor marks an action as a toggle from its name and gives every action
 * its own MESDockableFrameManager. actionPerformed runs under a wait cursor and dispatches by
 * name. Zoom goes to the master controller, and new search adds a tab. The two toggles flip the
 * card-tooltip flag or the perspective's archived filter, and any other name falls to
 * handleOtherActions, which toggles the edit window. AllActions creates the six actions and binds
 * the edit-window toggle to its frame in init. Its update syncs enabled and selected states with
 * the current tab, the editor and the perspective, and destruct releases the frame manager.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorPane;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorSearchTabPanel;
import com.talvaria.mes.apps.masterdata.impl.ui.AbstractTileableComponent;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableView;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrameManager;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Action base class for the view menu.
 */
public class MDTEditorViewAction extends MDTAbstractEditorAction {

	private static final long serialVersionUID = 1L;

	/**
	 * These names double as the action identifiers. The three that start with "toggle" become
	 * toggle actions in the constructor.
	 */
	private static final String NAME_TOGGLE_EDIT_MASTER_DATA = "toggleEditMasterData";
	private static final String NAME_ZOOMIN = "zoomIn";
	private static final String NAME_ZOOMOUT = "zoomOut";
	private static final String NAME_NEWSEARCH = "newSearch";
	private static final String NAME_TOGGLE_CARD_TOOLTIPS = "toggleCardTooltips";
	private static final String NAME_TOGGLE_HIDE_ARCHIVED_OBJECTS = "toggleHideArchivedObjects";

	/**
	 * Each action gets its own manager, built with this action and released in destruct. Only the
	 * edit-master-data toggle uses it.
	 */
	private MESDockableFrameManager dockableFrameManager;

	/**
	 * @param actionName
	 *            the name of the action (our unique identifier)
	 * @param theEditor
	 *            the user interface
	 */
	public MDTEditorViewAction(final String actionName, final MDTEditorInstance theEditor) {
		super(actionName, theEditor);
		// For example, "toggleCardTooltips" becomes a toggle action and "zoomIn" does not.
		setToggleAction(actionName.startsWith("toggle") || actionName.startsWith("fit") || actionName.startsWith("switch")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		dockableFrameManager = new MESDockableFrameManager(this);
	}

	public void actionPerformed(final ActionEvent event) {
		try {
			// The wait cursor on the editor frame is closed when the inner try ends, before the
			// outer catch shows any dialog.
			try (final AutoWaitCursor cursor = new AutoWaitCursor(getEditor().getFrame())) {

				if (getName().equals(NAME_ZOOMIN)) {
					MDTEditorMasterController.getInstance().zoomInCurrentTileableView();

				} else if (getName().equals(NAME_ZOOMOUT)) {
					MDTEditorMasterController.getInstance().zoomOutCurrentTileableView();

				} else if (getName().equals(NAME_NEWSEARCH)) {
					doNewSearch();

				} else if (getName().equals(NAME_TOGGLE_CARD_TOOLTIPS)) {
					toggleCardTooltips();

				} else if (getName().equals(NAME_TOGGLE_HIDE_ARCHIVED_OBJECTS)) {
					toggleHideArchivedObjects();

				} else { // this must be the last in the if-elseif-construction!
					// Any name not matched above lands here. Because the method is protected, a
					// subclass can extend it with further names.
					handleOtherActions();
				}
			}
		} catch (Exception e) {
			// Any exception from a branch is shown in an exception dialog on the editor frame
			// instead of propagating, including a failed cast of the editor pane or the selected
			// tab.
			getDialogs().exceptionDialog(getEditor().getFrame(), null, e);
		}
	}

	/**
	 * The editor pane is assumed to be an MDTEditorPane; the new search tab is added to its
	 * desktop tabbed pane.
	 */
	private void doNewSearch() {
		((MDTEditorPane) getEditor().getEditorPane()).getDesktopTabbedPane().addSearchTabPanel();
	}

	private void toggleCardTooltips() {
		final MDTEditorInstance editor = getEditor();
		// The flag is flipped before the synthetic mouse move below is sent.
		editor.setShowCardTooltips(!editor.isShowCardTooltips());
		final MDTEditorSearchTabPanel tabPanel = (MDTEditorSearchTabPanel) ((MDTEditorPane) getEditor().getEditorPane()).getDesktopTabbedPane().getSelectedComponent();
		final TileableView tileableView = tabPanel.getCurrentTileableView();
		if (null != tileableView) {
			// With no current tileable view, or with null pointer info, only the flag changes.
			final PointerInfo pointerInfo = MouseInfo.getPointerInfo();
			if (null != pointerInfo) {
				final Point p = pointerInfo.getLocation();
				// The screen point is copied before conversion, so p stays in screen coordinates
				// for the second conversion. For example, a pointer at screen (500,300) over a
				// view whose origin is at screen (100,100) gives containerP (400,200).
				final Point containerP = new Point(p);
				SwingUtilities.convertPointFromScreen(containerP, tileableView);
				final Component component = tileableView.getComponentAt(containerP);
				// Only tileable components get the event; a pointer over an empty area or over
				// another component type triggers nothing.
				if ((null != component) && (component instanceof AbstractTileableComponent)) {
					final Point componentP = new Point(p);
					SwingUtilities.convertPointFromScreen(componentP, component);
					// The synthetic MOUSE_MOVED event has no modifiers, a click count of 0 and no
					// popup trigger. It sits at the pointer's position in the component's own
					// coordinates and goes straight to the shared ToolTipManager, so the tooltip
					// is re-evaluated without the user moving the mouse.
					final MouseEvent mouseEvent = new MouseEvent(component, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, componentP.x, componentP.y, 0, false);
					ToolTipManager.sharedInstance().mouseMoved(mouseEvent);
				}
			}
		}
	}

	private void toggleHideArchivedObjects() {
		final MDTPerspective perspective = MDTEditorMasterController.getInstance().getCurrentPerspective();
		// After the filter flag on the current perspective is flipped, the controller is asked to
		// refresh the search model.
		perspective.setHideArchivedObjects(!perspective.getHideArchivedObjects());
		MDTEditorMasterController.getInstance().refreshSearchModel();
	}

	/**
	 * Handle other actions
	 */
	protected void handleOtherActions() {
		if (getName().equals(NAME_TOGGLE_EDIT_MASTER_DATA)) {
			// This is the same frame name that AllActions.init uses when it attaches this action.
			dockableFrameManager.toggleSubFrame("editMasterDataWindow", "createEditMasterDataWindow");
		}
	}

	/**
	 * Attaches the dockable frame corresponding to the editorFrameName to the dockable frame where this action "belongs".
	 * 
	 * @param editorFrameName
	 *            The method getEditorFrameName from the editor
	 */
	private void attachToDockingFrame(String editorFrameName) {
		// Although private, this is reached from the nested AllActions.
		dockableFrameManager.attachToDockingFrame(editorFrameName);
	}

	@Override
	public void destruct() {
		// After destruct the manager field is null, so the action must not be performed again.
		super.destruct();
		this.dockableFrameManager.destruct();
		this.dockableFrameManager = null;
	}

	/**
	 * Container class for all view-related {@link Action}-objects.
	 */
	public static class AllActions extends MESEditorActionBundleAdapter {

		private final MDTEditorInstance editor;
		private final MDTEditorViewAction actionToggleEditMasterData;
		private final MDTEditorViewAction actionZoomIn;
		private final MDTEditorViewAction actionZoomOut;
		private final MDTEditorViewAction actionNewSearch;
		private final MDTEditorViewAction actionToggleCardTooltips;
		private final MDTEditorViewAction actionToggleHideArchivedObjects;

		/**
		 * Creates all view actions.
		 * 
		 * @param theEditor
		 *            the underlying user interface
		 */
		public AllActions(final MDTEditorInstance theEditor) {
			// The editor is kept so that update can read its pane and tooltip flag.
			editor = theEditor;
			actionToggleEditMasterData = new MDTEditorViewAction(NAME_TOGGLE_EDIT_MASTER_DATA, editor);
			actionZoomIn = new MDTEditorViewAction(NAME_ZOOMIN, editor);
			actionZoomOut = new MDTEditorViewAction(NAME_ZOOMOUT, editor);
			actionNewSearch = new MDTEditorViewAction(NAME_NEWSEARCH, editor);
			actionToggleCardTooltips = new MDTEditorViewAction(NAME_TOGGLE_CARD_TOOLTIPS, editor);
			actionToggleHideArchivedObjects = new MDTEditorViewAction(NAME_TOGGLE_HIDE_ARCHIVED_OBJECTS, editor);
		}

		@Override
		public MESAbstractEditorAction[] getActions() {
			return new MESAbstractEditorAction[] { actionToggleEditMasterData, actionZoomIn, actionZoomOut, actionNewSearch, actionToggleCardTooltips, actionToggleHideArchivedObjects };
		}

		public void init(IMESDockableContainer dockableContainer) {
			// Only the edit-master-data toggle is bound to a docking frame, under the name it
			// toggles.
			actionToggleEditMasterData.attachToDockingFrame("editMasterDataWindow");

		}

		public void update() {
			// Layout stays null when there is no editor pane or when the selected tab is not a
			// search tab. That disables both zoom actions.
			LayoutType layout = null;
			MDTEditorPane editorPane = (MDTEditorPane) editor.getEditorPane();
			if (editorPane != null) {
				JPanel tabPanel = (JPanel) editorPane.getDesktopTabbedPane().getSelectedComponent();

				if (tabPanel instanceof MDTEditorSearchTabPanel) {
					layout = ((MDTEditorSearchTabPanel) tabPanel).getCurrentLayout();				
				}
			}
			// Zoom in is disabled at MAX_ZOOM_LEVEL and zoom out at MIN_ZOOM_LEVEL. At any level
			// in between, both are enabled.
			actionZoomIn.setEnabled(layout != null && layout != MDTEditorMasterController.MAX_ZOOM_LEVEL);
			actionZoomOut.setEnabled(layout != null && layout != MDTEditorMasterController.MIN_ZOOM_LEVEL);
			actionToggleCardTooltips.setSelected(editor.isShowCardTooltips());
			final MDTPerspective perspective = MDTEditorMasterController.getInstance().getCurrentPerspective();
			// With no current perspective, the hide-archived toggle is shown as selected.
			final boolean hideArchivedObjects = (null != perspective) ? perspective.getHideArchivedObjects() : true;
			actionToggleHideArchivedObjects.setSelected(hideArchivedObjects);
		}
	}

}
