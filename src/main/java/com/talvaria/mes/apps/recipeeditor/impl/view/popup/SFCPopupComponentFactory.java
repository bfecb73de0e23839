/*
 * Builds the context popups for an editable SFC graph. A click on an empty area gets a menu with
 * step insertion, temporary copy and paste, rename, the two save-as-building-block actions, delete
 * and layout actions, followed by the inherited read-only and development-mode entries. A step or
 * group gets a shared process-flow toolbar, and an edge gets a one-item revert menu. The
 * constructor creates and registers the actions, then pushes them to the graph and to its input
 * and action maps. It also hooks an updater into the action factory that refreshes enabled states,
 * and tells the toolbar whether loops are allowed for the container's structure type and level.
 * destruct reverses the updater registration and releases the action references, and it does so
 * only once.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelBrowser;
import com.talvaria.mes.clientfw.commons.ifc.action.IActionWithStateUpdate;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.action.MousePositionActionDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCActionFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.Component;
import java.awt.Point;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SFCPopupComponentFactory extends AbstractSFCPopupComponentFactory {

	private Action saveSelectedCellAsBuildingBlockAction;
	private Action saveSelectedCellsAsHigherLevelBuildingBlockAction;
	private AbstractSFCPopupAction copyAction;
	private IActionWithStateUpdate pasteAction;
	private Runnable actionEnabledStateUpdater;
	/**
	 * Created once and reused for every step or group popup; getContextMenuPopupForCellContext
	 * reconfigures it for each cell.
	 */
	private final ProcessFlowToolbar processFlowToolbar = new ProcessFlowToolbar();

	public SFCPopupComponentFactory(final ISFCGraph theSFCGraph,
	        final IRecipeElementContainer recipeElementContainer,
	        final RDEditorInstance theEditor) {
		super(theSFCGraph);
		// Actions are created and registered before the next two calls, so those calls have the
		// full set to work with.
		addActions(theEditor.getDiagramBrowser());
		putActionsToGraph();
		addActionsToInputAndActionMapOfGraph();

		// The method reference is kept in a field because destruct must remove the same object;
		// evaluating this::updateEnabledStateOfActions again can yield a different instance that
		// would not match.
		actionEnabledStateUpdater = this::updateEnabledStateOfActions;
		getActionFactory().addActionUpdater(actionEnabledStateUpdater);

		// The flag is computed once from the container's structure type and level of contained
		// elements and fixed on the toolbar for this factory's lifetime.
		final boolean areLoopsEnabled = HierarchyLevelAndStructureTypeTraits
		                .areLoopsInSFCGraphSupported(recipeElementContainer.getStructureType(),
		                        recipeElementContainer.getLevelOfContainedElements());
		processFlowToolbar.setLoopsEnabled(areLoopsEnabled);
	}

	private void addActions(final SFCEditorTabPanelBrowser browser) {
		super.addReadOnlyActions(browser);
		super.addDevelopementModeActions(browser);

		saveSelectedCellAsBuildingBlockAction = new SaveSelectedCellAsBuildingBlockAction();
		addAction(saveSelectedCellAsBuildingBlockAction);

		saveSelectedCellsAsHigherLevelBuildingBlockAction = new SaveSelectedCellsAsHigherLevelBuildingBlockAction();
		addAction(saveSelectedCellsAsHigherLevelBuildingBlockAction);

		copyAction = new TemporaryBuildingBlockCopyAction();
		addAction(copyAction);
		final TemporaryBuildingBlockPasteAction actualPasteAction = new TemporaryBuildingBlockPasteAction();
		// The paste action that is registered and shown in menus is the
		// MousePositionActionDecorator built around the real paste action and the graph; the
		// undecorated instance is not kept.
		pasteAction = new MousePositionActionDecorator(actualPasteAction, getJGraph());
		addAction(pasteAction);
		// After each copy completes, the paste action re-evaluates its state at once rather than
		// waiting for the next general update.
		copyAction.setAfterActionPerformedTask(pasteAction::updateState);
	}

	@Override
	protected JPopupMenu createContextMenuPopupForEmptyContext(final ISFCActionFactory actionFactory) {
		// Starts from the base class menu and appends this factory's entries; the inherited
		// read-only and development-mode items come last.
		JPopupMenu popupMenu = super.createContextMenuPopupForEmptyContext(actionFactory);

		popupMenu.add(actionFactory.getInsertEmptyStep());
		popupMenu.add(copyAction);
		popupMenu.add(pasteAction);
		popupMenu.addSeparator();
		popupMenu.add(actionFactory.getRenameSelectedCell());
		popupMenu.add(saveSelectedCellAsBuildingBlockAction);
		popupMenu.add(saveSelectedCellsAsHigherLevelBuildingBlockAction);
		popupMenu.add(actionFactory.getDeleteSelectedCells());
		popupMenu.addSeparator();
		popupMenu.add(actionFactory.getCenterSequence());
		popupMenu.add(actionFactory.getCompactGraph());
		popupMenu.addSeparator();

		addReadOnlyActions(popupMenu);
		addDevelopmentModeActions(popupMenu);
		return popupMenu;
	}

	@Override
	protected void configureContextMenuPopupForEmptyContext(final ISFCActionFactory actionFactory) {
		// Component.getMousePosition returns null when the pointer is not over the graph, in which
		// case both actions get a null "Position". Otherwise the insert and paste actions receive
		// the same point before the base configuration runs.
		final Point mousePoint = getJGraph().getMousePosition();
		actionFactory.getInsertEmptyStep().putValue("Position", mousePoint);
		pasteAction.putValue("Position", mousePoint);

		super.configureContextMenuPopupForEmptyContext(actionFactory);
	}

	@Override
	protected Component getContextMenuPopupForCellContext(final ISFCGraph forSfcGraph, final Object cell) {
		Component popup = null;
		// When the graph is not fully editable, cells get no popup and null is returned.
		if (!forSfcGraph.isFullyEditable()) {
			return popup;
		}
		if (cell instanceof ISFCStepOrGroup) {
			final ISFCStepOrGroup stepOrGroup = (ISFCStepOrGroup) cell;
			// The returned component is the shared toolbar itself, reconfigured for this step or
			// group.
			processFlowToolbar.configure(forSfcGraph, stepOrGroup);

			popup = processFlowToolbar;
		} else if (cell instanceof ISFCEdge) {
			// A new menu is built on each call, but the revert action is shared. The edge is
			// stored under "Cell" on that action, so the most recently opened edge menu decides
			// which edge it acts on. Any other cell type gets null.
			final JPopupMenu newPopup = new ComponentOrientationAwarePopupMenu();
			final Action revertAction = getActionFactory().getRevertEdgeToDefaultLayout();
			final JMenuItem menuItem = new JMenuItem(revertAction);
			newPopup.add(menuItem);
			revertAction.putValue("Cell", cell);
			// Enabled states are refreshed after "Cell" is set, so they reflect this edge.
			updateEnabledStateOfActions();
			popup = newPopup;
		}
		return popup;
	}

	@Override
	public void destruct() {
		// The wasDestructed guard makes repeated calls do nothing. The updater is removed through
		// the stored reference before that reference is cleared.
		if (!wasDestructed()) {
			getActionFactory().removeActionUpdater(actionEnabledStateUpdater);
			actionEnabledStateUpdater = null;

			saveSelectedCellAsBuildingBlockAction = null;
			saveSelectedCellsAsHigherLevelBuildingBlockAction = null;
			copyAction = null;
			pasteAction = null;
			// The base class is destructed last, after this class has released its own references.
			super.destruct();
		}
	}
}
