/*
 * Runs the view commands of the SFC recipe editor: zoom and grid commands act on the focused
 * graph, while toggle and show commands open or hide docked sub-windows, the universe dialog or an
 * MFC tab. Each action instance carries one command name, and actionPerformed passes it through
 * three handlers in turn, each of which compares the name with its own constants. AllActions
 * builds one instance per command, attaches the window toggles to their docking frames in init,
 * and refreshes enabled and selected states in update from the WorkAreaFocusManager.
 * SFCEditorViewPropertyPaneAction replaces the menu dispatch with a fixed window key and factory,
 * and can also show its frame and select a property in it. Docking state lives in a per-action
 * MESDockableFrameManager, which is created in the constructor and released in destruct.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc.MFCPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.PerspectiveAwareUniverse;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorDiagramPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelManager;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.SFCPropertyPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrameManager;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorUtil;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareJDialog;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.jgraph.JGraph;

public class SFCEditorViewAction extends SFCEditorAction {
	private static final long serialVersionUID = 1L;

	// Actions based on the focused graph
	private static final String NAME_TOGGLEGRID = "toggleGrid"; //$NON-NLS-1$
	private static final String NAME_ZOOMACTUAL = "zoomActual"; //$NON-NLS-1$
	private static final String NAME_ZOOMIN = "zoomIn"; //$NON-NLS-1$
	private static final String NAME_ZOOMOUT = "zoomOut"; //$NON-NLS-1$
	private static final String NAME_ZOOMCUSTOM = "zoomCustom"; //$NON-NLS-1$
	private static final String NAME_ZOOMFITTOSCREEN = "zoomFitToScreen"; //$NON-NLS-1$

	// Actions independent of the focused graph
	private static final String NAME_TOGGLE_RECIPE_MAP = "toggleRecipeMap"; //$NON-NLS-1$
	private static final String NAME_TOGGLE_RECIPE_EXPLORER = "toggleRecipeExplorer"; //$NON-NLS-1$
	private static final String NAME_SHOWUNIVERSE = "showUniverse"; //$NON-NLS-1$
	private static final String NAME_TOGGLE_SETLIST = "toggleSetList"; //$NON-NLS-1$

	public static final String NAME_TOGGLE_PROPERTYPANE_HEADER = "togglePropertyPaneHeader"; //$NON-NLS-1$
	public static final String NAME_TOGGLE_PROPERTYPANE_ENTITY = "togglePropertyPaneEntity"; //$NON-NLS-1$
	public static final String NAME_TOGGLE_PROPERTYPANE_BUILDINGBLOCK = "togglePropertyPaneBuildingBlock"; //$NON-NLS-1$

	private static final String NAME_TOGGLE_PHASE_PREVIEW = "togglePhasePreview"; //$NON-NLS-1$
	private static final String NAME_TOGGLE_VALIDATION_MESSAGES = "toggleValidationMessages"; //$NON-NLS-1$
	private static final String NAME_TOGGLE_COMPARISON_MESSAGES = "toggleComparisonMessages"; //$NON-NLS-1$

	private static final String NAME_SHOW_MFC = "showMFC"; //$NON-NLS-1$

	private static final String KEY_UNIVERSE_WINDOW = "universeExplorerWindow"; //$NON-NLS-1$

	/**
	 * Appended to a property pane's window key to find its inner SFCPropertyPanel in the editor
	 * settings, so "propertyPaneEntity" becomes "propertyPaneEntityInner".
	 */
	public static final String KEY_INNER_PROPERTY_PANE_SUFFIX = "Inner"; //$NON-NLS-1$

	/**
	 * Built on the first showUniverse call and reused after that; released and cleared in
	 * destruct.
	 */
	private PerspectiveAwareJDialog universeWindow;

	/**
	 * Each action owns its own manager, built around this action; destruct sets it to null, so the
	 * action must not toggle frames after that.
	 */
	private MESDockableFrameManager dockableFrameManager;

	public SFCEditorViewAction(final String name, final RDEditorInstance theEditor) {
		super(name, theEditor);
		// Whether the action is a toggle depends only on the name prefix: "toggleGrid" and
		// "togglePhasePreview" are toggles, while "zoomIn", "showUniverse" and "showMFC" are not.
		// None of the names defined here start with "fit" or "switch".
		setToggleAction(name.startsWith("toggle") //$NON-NLS-1$
				|| name.startsWith("fit") //$NON-NLS-1$
				|| name.startsWith("switch")); //$NON-NLS-1$
		dockableFrameManager = new MESDockableFrameManager(this);
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		try {
			// The graph handler and the diagram handler run only when their target has focus, but
			// handleOtherActions always runs, so window toggles work with nothing focused. Any
			// exception thrown by a handler, for example a NumberFormatException from a custom
			// zoom entry, ends up in the exception dialog owned by the editor frame.
			final IGraphBase focusedGraph = WorkAreaFocusManager.getInstance().getFocusedGraph();
			if (focusedGraph != null) {
				handleFocusedGraphOptionActions(focusedGraph);
			}

			final SFCEditorDiagramPane focusedSFCDiagramPane = WorkAreaFocusManager.getInstance()
					.getFocusedSFCDiagramPane();
			if (focusedSFCDiagramPane != null) {
				handleFocusedDiagramAction(focusedSFCDiagramPane);
			}
			handleOtherActions();
		}
		catch (final Exception e) {
			getDialogs().exceptionDialog(getEditor().getFrame(), null, e);
		}
	}

	/**
	 * Only graph commands match here; every other name passes through with no effect and is
	 * handled later by handleOtherActions.
	 */
	private void handleFocusedGraphOptionActions(final IGraphBase graph) {
		if (getName().equals(NAME_ZOOMACTUAL)) {
			doZoomDefault(graph.toJGraph());
		}
		else if (getName().equals(NAME_ZOOMIN)) {
			doZoomIn(graph.toJGraph());
		}
		else if (getName().equals(NAME_ZOOMOUT)) {
			doZoomOut(graph.toJGraph());
		}
		else if (getName().equals(NAME_ZOOMCUSTOM)) {
			doZoomCustom(graph.toJGraph());
		}
		else if (getName().equals(NAME_ZOOMFITTOSCREEN)) {
			doZoomFitToScreen(graph);
		}
		else if (getName().equals(NAME_TOGGLEGRID)) {
			doToggleGrid(graph.toJGraph());
		}
	}

	/**
	 * Called only when an SFC diagram pane has focus, and always after the graph handler for the
	 * same event.
	 */
	protected void handleFocusedDiagramAction(final SFCEditorDiagramPane diagramPane) {
		// Intentionally empty; subclasses may override
	}

	/**
	 * Handles "menu" actions by most commonly displaying a new window
	 */
	protected void handleOtherActions() {
		// Each window command hands a settings key and a factory method name to the frame manager.
		// A name that matches no branch does nothing, which is how the zoom and grid commands pass
		// through this method.
		if (getName().equals(NAME_TOGGLE_RECIPE_MAP)) {
			toggleSubFrame("recipeMapWindow", "createRecipeMapWindow"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (getName().equals(NAME_TOGGLE_RECIPE_EXPLORER)) {
			toggleSubFrame("recipeExplorerWindow", "createRecipeExplorerWindow"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (getName().equals(NAME_SHOWUNIVERSE)) {
			showUniverse();
		}
		else if (NAME_TOGGLE_SETLIST.equals(getName())) {
			toggleSetList();
		}
		else if (getName().equals(NAME_TOGGLE_PROPERTYPANE_HEADER)) {
			toggleSubFrame("propertyPaneBuildingBlockHeader", //$NON-NLS-1$
					"createPropertyPaneBuildingBlockHeader"); //$NON-NLS-1$
		}
		else if (getName().equals(NAME_TOGGLE_PROPERTYPANE_ENTITY)) {
			toggleSubFrame("propertyPaneEntity", "createPropertyPaneEntity"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (getName().equals(NAME_TOGGLE_PROPERTYPANE_BUILDINGBLOCK)) {
			toggleSubFrame("propertyPaneBuildingBlock", //$NON-NLS-1$
					"createPropertyPaneBuildingBlock"); //$NON-NLS-1$
		}
		else if (getName().equals(NAME_TOGGLE_PHASE_PREVIEW)) {
			toggleSubFrame("phasePreviewWindow", "createPhasePreviewWindow"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (getName().equals(NAME_TOGGLE_VALIDATION_MESSAGES)) {
			toggleSubFrame("validationMessagesWindow", "createValidationMessagesWindow"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (getName().equals(NAME_TOGGLE_COMPARISON_MESSAGES)) {
			toggleSubFrame("comparisonMessagesWindow", "createComparisonMessagesWindow"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		else if (getName().equals(NAME_SHOW_MFC)) {
			showMFC();
		}
	}

	/**
	 * The frame manager uses the key to find the window and the factory method name to build it
	 * when needed.
	 */
	protected void toggleSubFrame(final String windowKey,
			final String factoryMethod) {
		dockableFrameManager.toggleSubFrame(windowKey, factoryMethod);
	}

	protected void attachToDockingFrame(final String frameKey) {
		dockableFrameManager.attachToDockingFrame(frameKey);
	}

	protected void updateSelectedState() {
		dockableFrameManager.updateSelectedState();
	}


	private void toggleSetList() {
		// The wait cursor is held while the frame toggles and the set list refreshes its
		// categories, and try-with-resources resets it even if either step throws. The refresh
		// runs after the toggle.
		try (AutoWaitCursor waitCursor = createAutoWaitCursor()) {
			toggleSubFrame("setListWindow", "createSetListWindow"); //$NON-NLS-1$ //$NON-NLS-2$
			getEditor().getSetList().updateVisibleCategories();
		}
	}

	private void showUniverse() {
		try (AutoWaitCursor waitCursor = createAutoWaitCursor()) {
			// The dialog is built once: its parent is derived from the editor frame, it is
			// configured with the title key, and it is registered with the perspective manager.
			if (universeWindow == null) {
				final Frame parentFrame = MESEditorUtil.getParentFrame(getEditor().getFrame());
				universeWindow = new PerspectiveAwareUniverse(getEditor(), parentFrame, true);
				getDialogs().configureDialog(universeWindow, "UniverseExplorer_Title"); //$NON-NLS-1$
				getEditor().getPerspectiveManager().add(universeWindow);
			}
		}
		// Called outside the try block, so the wait cursor is already reset before the dialog is
		// shown.
		showDialog(universeWindow, KEY_UNIVERSE_WINDOW);
	}

	private SFCEditorTabPanel showMFC() {
		return showMFC(getEditor());
	}

	/**
	 * Reuses the MFC tab panel already assigned to the focused recipe structure model. If there is
	 * none, it builds an MFCPanel from the focused S88 file and assigns it, and records that the
	 * tab is new so the diagram browser can add it instead of only reselecting it.
	 */
	public static SFCEditorTabPanel showMFC(final RDEditorInstance editorInstance) {

		final WorkAreaFocusManager focusManager = WorkAreaFocusManager.getInstance();
		final IRecipeStructureModel recipeStructureModel = focusManager.getFocusedRecipeStructureModel();

		SFCEditorTabPanel panel = SFCEditorTabPanelManager.getTabPanelManager().getTabPanel(
				recipeStructureModel, SFCEditorTabPanelManager.TabPanelSubType.MFC);
		boolean isNewTab = false;
		if (panel == null) {
			// Create a new MFC panel for the focused file
			final IS88File file = focusManager.getFocusedS88File();
			final MFCPanel newPanel = new MFCPanel(file, editorInstance);

			// assign panel to recipe structure model
			SFCEditorTabPanelManager.getTabPanelManager().assignMFCPanel(newPanel);

			panel = newPanel;

			isNewTab = true;
		}

		// Needs a focused tab panel; update enables showMFC only when one exists and is not itself
		// an MFC pane.
		final JideTabbedPane tabbedPane = focusManager.getFocusedTabPanel().getTabbedPane();
		editorInstance.getDiagramBrowser().addPaneToTabbedPane(tabbedPane, panel, isNewTab);

		// Assumes that any panel stored under the MFC subtype is an MFCPanel; any other type
		// throws ClassCastException here.
		final MFCPanel mfcPanel = (MFCPanel) panel;
		// The fit is queued on the event thread so that it runs after the current event, which has
		// just added the tab to the tabbed pane.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				mfcPanel.zoomGraphToFitScreen();
			}
		});

		return panel;
	}

	private void doZoomDefault(final JGraph graph) {
		doZoom(graph, 1.0d);
	}

	private void doZoomCustom(final JGraph graph) {
		// The default value
		double displayScale = 1.0d;

		// The dialog starts at the current scale as a percent, so a scale of 1.5 shows "150.0".
		final String initialValue = String.valueOf(graph.getScale() * 100.0);
		final String value = getDialogs().stringDialog(graph, "EnterZoom_Title", "EnterZoom_Label", //$NON-NLS-1$ //$NON-NLS-2$
				initialValue);
		// A cancelled dialog (null) or an empty entry leaves the scale unchanged.
		if ((value != null) && (value.length() > 0)) {
			String input = value;

			// One trailing percent sign is stripped, so "150%" and "150" both give 1.5. doZoom
			// then clamps the result, so "5000" gives 50, which is set as 10.
			if (input.endsWith("%")) { //$NON-NLS-1$
				input = input.substring(0, input.length() - 1);
			}
			displayScale = Double.parseDouble(input) / 100.0;
			doZoom(graph, displayScale);
		}
	}

	private void doZoomIn(final JGraph graph) {
		// The maximum scale...
		double displayScale = 1.0d;
		final double maxScale = 10.0d;

		// Doubles the scale only while it is below 10; at 8 the result is 16, which doZoom clamps
		// to 10.
		if (graph.getScale() < maxScale) {
			displayScale = (2.0 * graph.getScale());
			doZoom(graph, displayScale);
		}
	}

	private void doZoomOut(final JGraph graph) {
		// The minimum scale...
		double displayScale = 1.0d;
		final double minScale = 0.1d;
		// Halves the scale only while it is above 0.1; at 0.15 the result is 0.075, which doZoom
		// clamps to 0.1.
		if (graph.getScale() > minScale) {
			displayScale = (graph.getScale() / 2.0);
			doZoom(graph, displayScale);
		}
	}

	private void doZoomFitToScreen(final IGraphBase graph) {
		graph.fitModelToViewPort(10.0d, 10);
	}

	private void doZoom(final JGraph graph, final double scaleFactor) {
		// The maximum scale...
		final double maxScale = 10.0d;
		// The minimum scale...
		final double minScale = 0.1d;

		// Every zoom path ends here, so the scale always stays within [0.1, 10]; these limits
		// match the enable checks in setGraphButtonsSensitive.
		graph.setScale(Math.max(Math.min(scaleFactor, maxScale), minScale));

		// Scrolls the selected cell back into view, since rescaling can move it off screen.
		if (graph.getSelectionCell() != null) {
			graph.scrollCellToVisible(graph.getSelectionCell());
		}
	}

	private void doToggleGrid(final JGraph graph) {
		// Enabled and visible are both set from the visible flag, so they end up matching even if
		// they differed before.
		final boolean newVisibility = !graph.isGridVisible();
		graph.setGridEnabled(newVisibility);
		graph.setGridVisible(newVisibility);
	}

	@Override
	public void destruct() {
		super.destruct();

		// The universe dialog is disposed before its own destruct runs, and the field is cleared
		// to drop the reference.
		if (universeWindow != null) {
			universeWindow.dispose();
			universeWindow.destruct();
			universeWindow = null;
		}

		dockableFrameManager.destruct();
		dockableFrameManager = null;
	}

	/**
	 * Property pane toggle that carries its own window key and factory name instead of looking
	 * them up from its command name.
	 */
	public static class SFCEditorViewPropertyPaneAction extends SFCEditorViewAction {
		private static final long serialVersionUID = 1L;
		private final String windowKey;
		private final String factoryName;

		public SFCEditorViewPropertyPaneAction(final String name, final RDEditorInstance theEditor,
				final String theWindowKey, final String theFactoryName) {
			super(name, theEditor);
			windowKey = theWindowKey;
			factoryName = theFactoryName;
		}

		/**
		 * Ignores the command name and always toggles the frame it was built with.
		 */
		@Override
		protected void handleOtherActions() {
			toggleSubFrame(windowKey, factoryName);
		}

		/**
		 * Shows the frame first so that the inner property panel is on screen when the property is
		 * selected.
		 */
		public void showDockingFrameAndSelectProperty(final String nameOfPropertyToSelect) {
			showDockingFrame();
			selectProperty(nameOfPropertyToSelect);
		}

		private void showDockingFrame() {
			// The frame is looked up in the editor settings by window key. It must already be
			// registered there as a DockableFrame, otherwise the cast or isHidden fails.
			final DockableFrame frame = (DockableFrame) getEditor().getSettings().getObject(windowKey);
			final boolean isInitiallyOpen = !frame.isHidden();
			final DockingManager dockingManager = getEditor().getDockableContainer().getDockingManager();
			final String key = frame.getKey();

			// A hidden frame is shown; an open one is activated so that it comes to the front.
			if (!isInitiallyOpen) {
				dockingManager.showFrame(key, true);
			}
			else {
				dockingManager.activateFrame(key);
			}
		}

		private void selectProperty(final String nameOfPropertyToSelect) {
			final String innerKey = windowKey + KEY_INNER_PROPERTY_PANE_SUFFIX;
			// The inner panel is stored under the window key plus the suffix, for example
			// "propertyPaneBuildingBlockInner".
			final SFCPropertyPanel innerPanel = (SFCPropertyPanel) getEditor().getSettings().getObject(
					innerKey);
			innerPanel.setSelectedProperty(nameOfPropertyToSelect);
		}
	}

	/**
	 * Special container that ensures enabled states and selected states of all SFCEditorViewAction actions on the toolbar-buttons
	 */
	public static class AllActions extends MESEditorActionBundleAdapter {
		private final SFCEditorViewAction actionZoomActual;
		private final SFCEditorViewAction actionZoomIn;
		private final SFCEditorViewAction actionZoomOut;
		private final SFCEditorViewAction actionZoomCustom;
		private final SFCEditorViewAction actionZoomFitToScreen;

		private final SFCEditorViewAction actionToggleGrid;

		private final SFCEditorViewAction actionToggleRecipeMapView;
		private final SFCEditorViewAction actionToggleRecipeExplorerView;
		private final SFCEditorViewAction actionShowUniverse;
		private final SFCEditorViewAction actionToggleSetListView;

		private final SFCEditorViewAction actionTogglePropertyPaneHeader;
		private final SFCEditorViewAction actionTogglePropertyPaneEntity;
		private final SFCEditorViewAction actionTogglePropertyPaneBuildingBlock;

		private final SFCEditorViewAction actionTogglePhasePreview;
		private final SFCEditorViewAction actionToggleValidationMessages;
		private final SFCEditorViewAction actionToggleComparisonMessages;

		private final SFCEditorViewAction actionShowMFC;

		/**
		 * Builds one action per command. The three property pane actions are of the subclass, with
		 * keys and factories that match the ones handleOtherActions uses for the same names.
		 */
		public AllActions(final RDEditorInstance editor) {
			actionZoomActual = new SFCEditorViewAction(NAME_ZOOMACTUAL, editor);
			actionZoomIn = new SFCEditorViewAction(NAME_ZOOMIN, editor);
			actionZoomOut = new SFCEditorViewAction(NAME_ZOOMOUT, editor);
			actionZoomCustom = new SFCEditorViewAction(NAME_ZOOMCUSTOM, editor);
			actionZoomFitToScreen = new SFCEditorViewAction(NAME_ZOOMFITTOSCREEN, editor);
			actionToggleGrid = new SFCEditorViewAction(SFCEditorViewAction.NAME_TOGGLEGRID, editor);
			actionToggleRecipeMapView = new SFCEditorViewAction(SFCEditorViewAction.NAME_TOGGLE_RECIPE_MAP, editor);
			actionToggleRecipeExplorerView = new SFCEditorViewAction(SFCEditorViewAction.NAME_TOGGLE_RECIPE_EXPLORER,
					editor);
			actionShowUniverse = new SFCEditorViewAction(SFCEditorViewAction.NAME_SHOWUNIVERSE, editor);
			actionToggleSetListView = new SFCEditorViewAction(NAME_TOGGLE_SETLIST, editor);
			actionTogglePropertyPaneHeader = new SFCEditorViewPropertyPaneAction(
					SFCEditorViewAction.NAME_TOGGLE_PROPERTYPANE_HEADER, editor,
					"propertyPaneBuildingBlockHeader", //$NON-NLS-1$
					"createPropertyPaneBuildingBlockHeader"); //$NON-NLS-1$
			actionTogglePropertyPaneEntity = new SFCEditorViewPropertyPaneAction(
					SFCEditorViewAction.NAME_TOGGLE_PROPERTYPANE_ENTITY, editor,
					"propertyPaneEntity", //$NON-NLS-1$
					"createPropertyPaneEntity"); //$NON-NLS-1$
			actionTogglePropertyPaneBuildingBlock = new SFCEditorViewPropertyPaneAction(
					SFCEditorViewAction.NAME_TOGGLE_PROPERTYPANE_BUILDINGBLOCK, editor,
					"propertyPaneBuildingBlock", //$NON-NLS-1$
					"createPropertyPaneBuildingBlock"); //$NON-NLS-1$
			actionTogglePhasePreview = new SFCEditorViewAction(SFCEditorViewAction.NAME_TOGGLE_PHASE_PREVIEW, editor);
			actionToggleValidationMessages = new SFCEditorViewAction(
					SFCEditorViewAction.NAME_TOGGLE_VALIDATION_MESSAGES, editor);
			actionToggleComparisonMessages = new SFCEditorViewAction(
					SFCEditorViewAction.NAME_TOGGLE_COMPARISON_MESSAGES, editor);
			actionShowMFC = new SFCEditorViewAction(SFCEditorViewAction.NAME_SHOW_MFC, editor);
		}

		@Override
		public SFCEditorAction[] getActions() {
			// A new array is returned on each call; in it the explorer toggle comes before the map
			// toggle, unlike in the field order.
			return new SFCEditorAction[] { actionZoomActual, actionZoomIn, actionZoomOut, actionZoomCustom,
					actionZoomFitToScreen, actionToggleGrid, actionToggleRecipeExplorerView,
					actionToggleRecipeMapView, actionShowUniverse, actionToggleSetListView,
					actionTogglePropertyPaneHeader, actionTogglePropertyPaneEntity,
					actionTogglePropertyPaneBuildingBlock,
					actionTogglePhasePreview, actionToggleValidationMessages, actionToggleComparisonMessages,
					actionShowMFC };
		}

		public void init(final IMESDockableContainer dockableContainer) {

			// Only the nine window toggles are attached to docking frames; the zoom, grid,
			// universe and MFC actions are not attached.
			actionToggleRecipeMapView.attachToDockingFrame("recipeMapWindow"); //$NON-NLS-1$
			actionToggleRecipeExplorerView.attachToDockingFrame("recipeExplorerWindow"); //$NON-NLS-1$
			actionToggleSetListView.attachToDockingFrame("setListWindow"); //$NON-NLS-1$
			actionTogglePropertyPaneHeader
					.attachToDockingFrame("propertyPaneBuildingBlockHeader"); //$NON-NLS-1$
			actionTogglePropertyPaneEntity
					.attachToDockingFrame("propertyPaneEntity"); //$NON-NLS-1$
			actionTogglePropertyPaneBuildingBlock
					.attachToDockingFrame("propertyPaneBuildingBlock"); //$NON-NLS-1$
			actionTogglePhasePreview.attachToDockingFrame("phasePreviewWindow"); //$NON-NLS-1$
			actionToggleValidationMessages.attachToDockingFrame("validationMessagesWindow"); //$NON-NLS-1$
			actionToggleComparisonMessages.attachToDockingFrame("comparisonMessagesWindow"); //$NON-NLS-1$
		}

		public void update() {
			// Graph buttons follow the focused graph, and the window toggles read their selected
			// state from their frame managers. Of the ten updateSelectedState calls, the universe
			// action is the only one whose action was never attached to a docking frame.
			final WorkAreaFocusManager fm = WorkAreaFocusManager.getInstance();
			final IGraphBase graph = fm.getFocusedGraph();
			if (graph != null) {
				setGraphButtonsSensitive(true, graph.toJGraph());
			}
			else {
				setGraphButtonsSensitive(false, null);
			}

			actionToggleRecipeMapView.updateSelectedState();
			actionToggleRecipeExplorerView.updateSelectedState();
			actionToggleSetListView.updateSelectedState();
			actionTogglePropertyPaneHeader.updateSelectedState();
			actionTogglePropertyPaneEntity.updateSelectedState();
			actionTogglePropertyPaneBuildingBlock.updateSelectedState();
			actionTogglePhasePreview.updateSelectedState();
			actionToggleValidationMessages.updateSelectedState();
			actionToggleComparisonMessages.updateSelectedState();
			actionShowUniverse.updateSelectedState();

			final IRecipeStructureModel model = fm.getFocusedRecipeStructureModel();
			// showMFC is enabled only when a recipe structure model has focus, its root level is
			// not below PROCEDURE, and the focused tab panel exists and is not already an MFC
			// pane.
			boolean enableShowMfc = model != null && !model.getRootLevel().isBelow(HierarchyLevel.PROCEDURE);

			if (enableShowMfc) {
				final SFCEditorTabPanel tabPanel = fm.getFocusedTabPanel();
				enableShowMfc = tabPanel != null
						&& tabPanel.getPaneType() != SFCEditorTabPanelManager.TabPanelSubType.MFC;
			}
			actionShowMFC.setEnabled(enableShowMfc);
		}

		/**
		 * graph is read only after isGraphFocused is checked through short-circuit evaluation, so
		 * it may be null when the flag is false.
		 */
		private void setGraphButtonsSensitive(final boolean isGraphFocused, final JGraph graph) {
			// Enabled state
			actionZoomActual.setEnabled(isGraphFocused);
			// Uses the same limits as the zoom code: at a scale of exactly 10 zoom-in is disabled,
			// and at exactly 0.1 zoom-out is disabled.
			actionZoomIn.setEnabled(isGraphFocused && (graph.getScale() < 10.0));
			actionZoomOut.setEnabled(isGraphFocused && (graph.getScale() > 0.1));
			actionZoomCustom.setEnabled(isGraphFocused);
			actionZoomFitToScreen.setEnabled(isGraphFocused);
			actionToggleGrid.setEnabled(isGraphFocused);

			// Selected State
			actionToggleGrid.setSelected(isGraphFocused && graph.isGridVisible());
		}
	}
}
