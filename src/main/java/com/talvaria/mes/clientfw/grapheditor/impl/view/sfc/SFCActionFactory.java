/*
 * Builds the seven actions of the SFC graph editor once, in the constructor, and keeps them in a
 * list for registration in the graph's input and action maps. Each action also registers a
 * Runnable in actionUpdaters that recomputes its enabled state. updateEnabledStates runs all of
 * them: once at the end of construction, and again whenever enabled states must follow later
 * changes. Action bodies pass edits to the graph's builder. Several read their target from the
 * "Cell" or "Position" action property, which must be set before they run.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.view.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.action.MousePositionActionDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCActionFactory;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The Class SFCActionFactory.
 */
public class SFCActionFactory implements ISFCActionFactory {

	/**
	 * Property key under which each action stores its identifier string.
	 */
	private static final String ACTION_ID = "ID"; //$NON-NLS-1$

	private final SFCGraph graph;
	private final ISFCGraphBuilder graphBuilder;

	/**
	 * All created actions in construction order, registered together by
	 * addActionsToGraphInputAndActionMap.
	 */
	private final List<Action> actions = new ArrayList<>();
	/**
	 * Enabled-state recomputations, one per action plus any added from outside; duplicates are
	 * allowed, and removeActionUpdater drops only the first equal entry.
	 */
	private final List<Runnable> actionUpdaters = new ArrayList<>();

	private final Action compactGraph;
	private final Action insertEmptyStep;
	private final Action renameSelectedCell;
	private final Action deleteSelectedCells;
	private final Action centerBranchingPoint;
	private final Action centerSequence;
	private final Action revertEdgeToDefaultLayout;

	/**
	 * Instantiates a new SFC action factory.
	 *
	 * @param theGraph
	 *            the graph
	 */
	public SFCActionFactory(SFCGraph theGraph) {
		super();

		graph = theGraph;
		// graph and graphBuilder must be assigned before updateEnabledStates runs below, because
		// the updaters read them.
		graphBuilder = graph.getGraphBuilder();

		compactGraph = createCompactGraph();
		actions.add(compactGraph);

		insertEmptyStep = createInsertEmptyStep();
		actions.add(insertEmptyStep);

		renameSelectedCell = createRenameSelectedCell();
		actions.add(renameSelectedCell);

		deleteSelectedCells = createDeleteSelectedCells();
		actions.add(deleteSelectedCells);

		centerBranchingPoint = createCenterBranchingPoint();
		actions.add(centerBranchingPoint);

		centerSequence = createCenterSequence();
		actions.add(centerSequence);

		revertEdgeToDefaultLayout = createRevertEdgeToDefaultLayout();
		actions.add(revertEdgeToDefaultLayout);

		// Sets each action's initial enabled state; later changes to editability, selection or
		// Cell properties need another call.
		updateEnabledStates();
	}

	@Override
	public void addActionsToGraphInputAndActionMap() {
		ActionUtil.addActionsWithAcceleratorToInputAndActionMap(actions, graph);
	}

	/**
	 * Final, so the constructor's call cannot reach a subclass override that would run before the
	 * subclass's fields are set.
	 */
	@Override
	public final void updateEnabledStates() {
		for (Runnable updater : actionUpdaters) {
			updater.run();
		}
	}

	@Override
	public final void addActionUpdater(Runnable actionUpdater) {
		actionUpdaters.add(actionUpdater);
	}

	@Override
	public void removeActionUpdater(Runnable actionUpdater) {
		actionUpdaters.remove(actionUpdater);
	}

	public final void addDefaultActionUpdater(final Action action) {
		// Enabled exactly when the whole graph is editable, whatever is selected.
		addActionUpdater(() -> action.setEnabled(graph.isFullyEditable()));
	}

	private void addActionUpdaterGraphEditableAndMoveableCellDefined(Action action, Class<? extends ISFCElement> type) {
		addActionUpdater(() -> {
			// Cell is read each time the updater runs; a null or wrong-typed value disables the
			// action.
			Object cell = action.getValue("Cell"); //$NON-NLS-1$
			action.setEnabled(graph.isFullyEditable() && type.isInstance(cell) && GraphConstantsEx.isMoveable(graphBuilder.getModel(), cell));
		});
	}

	// compact graph
	@Override
	public Action getCompactGraph() {
		return compactGraph;
	}

	private Action createCompactGraph() {
		Action action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				graphBuilder.compactGraph(10.0);
			}
		};
		action.putValue(ACTION_ID, "compactGraph"); //$NON-NLS-1$
		ActionUtil.configureAction(action);

		addDefaultActionUpdater(action);
		return action;
	}

	// insertEmptyStep
	@Override
	public Action getInsertEmptyStep() {
		return insertEmptyStep;
	}

	private Action createInsertEmptyStep() {
		Action action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// Position must be set before the action runs, otherwise IllegalStateException is
				// thrown.
				Point position = (Point) getValue("Position");
				if (position == null) {
					throw new IllegalStateException("Property Position not set");
				}
				// The screen position is snapped first, then converted to model coordinates.
				Point2D realPosition = graph.fromScreen(graph.snap(position));
				ISFCStep newStep = graphBuilder.createRegularStep(null, realPosition);
				// The new step becomes the only selected cell.
				graph.setSelectionCell(newStep);
			}
		};
		action.putValue(ACTION_ID, "newEmptyStep"); //$NON-NLS-1$
		ActionUtil.configureAction(action);

		// the position is set via a mouse position action decorator
		MousePositionActionDecorator decorated = new MousePositionActionDecorator(action, graph.toJGraph());

		// The updater targets the decorator, which is the object returned and stored in
		// insertEmptyStep.
		addDefaultActionUpdater(decorated);

		return decorated;
	}

	// rename cell
	@Override
	public Action getRenameSelectedCell() {
		return renameSelectedCell;
	}

	private Action createRenameSelectedCell() {
		Action action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				ISFCNonBranchingPoint cell = getRenamableSelectedElement();
				if (cell != null) {
					graph.startEditingAtCell(cell);
				}
			}
		};
		action.putValue(Action.ACCELERATOR_KEY, ActionUtil.getAcceleratorKeyStroke("edit_Accelerator"));
		action.putValue(ACTION_ID, "renameSelectedCells"); //$NON-NLS-1$
		ActionUtil.configureAction(action);

		actionUpdaters.add(new Runnable() {
			@Override
			public void run() {
				// Asks graph.isCellEditable about the single renamable cell, or about null when
				// there is none.
				action.setEnabled(graph.isCellEditable(getRenamableSelectedElement()));
			}
		});

		return action;
	}

	private ISFCNonBranchingPoint getRenamableSelectedElement() {
		// Only regular steps and transitions can be renamed; any other selection yields null.
		Object selectedCell = graph.getSingleSelectedCell();
		if (selectedCell instanceof ISFCStep) {
			ISFCStep step = (ISFCStep) selectedCell;
			if (step.isRegular()) {
				return step;
			}
		}
		if (selectedCell instanceof ISFCTransition) {
			return (ISFCTransition) selectedCell;
		}
		return null;
	}

	// delete cells
	@Override
	public Action getDeleteSelectedCells() {
		return deleteSelectedCells;
	}

	private Action createDeleteSelectedCells() {
		Action action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				Object[] cells = getDeleteableSelectedCells();
				// With nothing deletable, no removal call is made.
				if (cells.length > 0) {
					graph.getGraphLayoutCache().remove(cells);
				}
			}
		};
		action.putValue(Action.ACCELERATOR_KEY, ActionUtil.getAcceleratorKeyStroke("delete_Accelerator"));
		action.putValue(ACTION_ID, "deleteSelectedCells"); //$NON-NLS-1$
		ActionUtil.configureAction(action);

		// Enabled only while the graph is fully editable and at least one selected cell is
		// deletable.
		actionUpdaters.add(() -> action.setEnabled(getDeleteableSelectedCells().length > 0));

		return action;
	}

	private Object[] getDeleteableSelectedCells() {
		// A graph that isn't fully editable allows no deletion, whatever is selected.
		if (!graph.isFullyEditable()) {
			return new Object[0];
		}

		return getDeletableCells(graph.getSelectionCells());
	}

	private Object[] getDeletableCells(Object[] cells) {
		List list = new ArrayList(cells.length);
		for (Object cell : cells) {
			if (graph.isCellDeletable(cell)) {
				list.add(cell);
			}
		}

		// only shortcut here... code above is sufficient in case this shortcut does not work
		if (list.size() == cells.length) {
			// When every cell passes, the caller's array is returned as is; three selected cells
			// with one not deletable give a new array of two.
			return cells;
		}

		return list.toArray();
	}

	// center branching point
	@Override
	public Action getCenterBranchingPoint() {
		return centerBranchingPoint;
	}

	private Action createCenterSequence() {
		Action action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				Object cell = getValue("Cell"); //$NON-NLS-1$
				// The updater enables this only for a moveable ISFCVertexOrGroup in Cell, so the
				// throw means the action ran with a stale or unset Cell.
				if (!(cell instanceof ISFCVertexOrGroup)) {
					throw new IllegalStateException("No vertex or group set");
				}
				ISFCVertexOrGroup vertexOrGroup = (ISFCVertexOrGroup) cell;
				if (SFCGraphUtil.isJoin(vertexOrGroup)) {
					// The cast relies on isJoin being true only for branching points; a join is
					// centred before its descendants are laid out.
					graphBuilder.centerBranchingPointHorizontally((ISFCBranchingPoint) vertexOrGroup);
				}
				graphBuilder.layoutDescendantsAsSequence(vertexOrGroup);
			}
		};
		action.putValue(ACTION_ID, "centerSequence");
		ActionUtil.configureAction(action);

		addActionUpdaterGraphEditableAndMoveableCellDefined(action, ISFCVertexOrGroup.class);

		return action;
	}

	@Override
	public Action getCenterSequence() {
		return centerSequence;
	}

	private Action createCenterBranchingPoint() {
		Action action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				Object cell = getValue("Cell"); //$NON-NLS-1$
				// Same precondition as centerSequence, except that Cell must hold a branching
				// point.
				if (!(cell instanceof ISFCBranchingPoint)) {
					throw new IllegalStateException("No branching point set");
				}
				ISFCBranchingPoint branchingPoint = (ISFCBranchingPoint) cell;
				graphBuilder.centerBranchingPointHorizontally(branchingPoint);
			}
		};
		action.putValue(ACTION_ID, "centerBranchingPoint");
		ActionUtil.configureAction(action);

		addActionUpdaterGraphEditableAndMoveableCellDefined(action, ISFCBranchingPoint.class);

		return action;
	}

	// revert edge to default layout
	@Override
	public Action getRevertEdgeToDefaultLayout() {
		return revertEdgeToDefaultLayout;
	}

	private Action createRevertEdgeToDefaultLayout() {
		Action action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				Object cell = getValue("Cell"); //$NON-NLS-1$
				// Cell must hold an edge; the builder then resets that edge's layout.
				if (!(cell instanceof ISFCEdge)) {
					throw new IllegalStateException("No edge set");
				}
				ISFCEdge edge = (ISFCEdge) cell;
				graphBuilder.revertToDefaultLayout(edge);
			}
		};
		action.putValue(ACTION_ID, "revertEdgeToDefaultLayout");
		ActionUtil.configureAction(action);

		addActionUpdaterGraphEditableAndMoveableCellDefined(action, ISFCEdge.class);

		return action;
	}

}
