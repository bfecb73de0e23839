package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.view.RecipeDesignerCursors;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.AbstractMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.DefaultGraphSelectionModel;

/**
 * Class that handles inserting a loop edge in the graph. The loop editing state is overlaid on the editor while the
 * editor is still the active target.
 * <p>
 * 
 * The way it works is this: </br>
 * 1) Selection changed listener on the editor. </br>
 * 2) Mouse move handler on the editor. </br>
 * 3) Mouse release handler on the editor and the toolbar (to detect right clicks and cancel the loop editing mode).
 * </br>
 * 4) Esc key handler added to the toolbar. </br>
 * 5) Esc key handler added to the editor. </br>
 * 
 */
class LoopTargetController implements GraphSelectionListener {

	/** The SFC graph editor to work with. */
	private ISFCGraph sfcGraph;

	/** The toolbar from which the loop editing mode is started. */
	private ProcessFlowToolbar popupmenu;

	/** Reference to the step for which we are editing a loop. */
	private ISFCStep sourceStep;

	/**
	 * Handler that changes the mouse cursor based on the type of element the mouse is over (we can only
	 * accept steps).
	 */
	private final IMarqueeHandler marqueeHandler = new AbstractMarqueeHandler() {

		/**
		 * Adjusts the cursor based on the mouse location.
		 * 
		 * @param e the mouse event
		 */
		public void mouseMoved(MouseEvent e) {
			// A null element means the mouse is over empty canvas, which shows the in-progress
			// cursor rather than the invalid-target cursor.
			ISFCElement elementUnderMouse = sfcGraph.getElementAt(ISFCElement.class, e.getPoint());
			if (elementUnderMouse == null) {
				RecipeDesignerCursors.setCursor(sfcGraph.toJGraph(), RecipeDesignerCursors.getLoopCreationInProgressCursor());
			} else {
				// Only steps can be loop targets; transitions, groups and other elements under the
				// mouse get the invalid-target cursor.
				boolean validTarget = elementUnderMouse instanceof ISFCStep && isValidTarget((ISFCStep) elementUnderMouse);
				if (validTarget) {
					RecipeDesignerCursors.setCursor(sfcGraph.toJGraph(), RecipeDesignerCursors.getLoopCreationValidTargetCursor());
				} else {
					RecipeDesignerCursors.setCursor(sfcGraph.toJGraph(), RecipeDesignerCursors.getLoopCreationInvalidTargetCursor());
				}
			}
			// Marks the move event consumed so handlers that honour consumption leave the loop
			// cursor in place.
			e.consume();
		}
	};

	/** A keystroke that indicates loop editing mode be canceled. */
	private static final KeyStroke CANCEL_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	/** Handler that triggers the cancelling of the loop editing mode. */
	private final ActionListener escKeyHandler = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			finishLoopEditMode();
		}
	};

	/** Handler that cancels the loop editing mode when the right mouse button is clicked. */
	private final MouseAdapter rightMouseHandler = new MouseAdapter() {
		@Override
		public void mouseReleased(MouseEvent e) {
			// The platform's context-menu trigger is checked on release, so a right click ends the
			// loop editing mode.
			if (MouseAdaptorForClickCount.isContextMenuTriggered(e)) {
				finishLoopEditMode();
			}
		}
	};

	/**
	 * Creates an instance.
	 * 
	 * @param myPopupmenu The context menu supported by this controller.
	 */
	public LoopTargetController(ProcessFlowToolbar myPopupmenu) {
		popupmenu = myPopupmenu;
	}

	/**
	 * Returns the SFC graph editor this object is associated with.
	 * 
	 * @return the associated SFC graph editor
	 */
	public ISFCGraph getSFCGraph() {
		return sfcGraph;
	}

	/**
	 * Associates this object with an SFC graph editor.
	 * 
	 * @param theSFCGraph the SFC graph editor to associate with
	 */
	public void setSFCGraph(ISFCGraph theSFCGraph) {
		sfcGraph = theSFCGraph;
	}

	@Override
	public void valueChanged(GraphSelectionEvent event) {
		// The cast assumes the JGraph selection model is a DefaultGraphSelectionModel; any other
		// model fails here with a ClassCastException.
		DefaultGraphSelectionModel selectionModel = (DefaultGraphSelectionModel) event.getSource();
		Object targetStep = null;
		// A selection of zero or several cells leaves the target null, which ends the mode without
		// inserting an edge.
		if (selectionModel.getSelectionCount() == 1) {
			targetStep = selectionModel.getSelectionCell();
		}
		if (targetStep instanceof ISFCStep) {
			insertLoopForSelectedStep((ISFCStep) targetStep);
		} else {
			finishLoopEditMode();
		}
	}

	/**
	 * Returns if the given step or group is a valid source step of a loop edge.
	 * 
	 * @param sourceStepOrGroup The source to check.
	 * @return <code>true</code> if the element is a step to which a loop edge can be connected else
	 *         <code>false</code>.
	 */
	public boolean isValidSource(ISFCStepOrGroup sourceStepOrGroup) {
		// A null source or a group fails this check, so neither can start a loop.
		if (!(sourceStepOrGroup instanceof ISFCStep)) {
			return false;
		}
		ISFCStep source = (ISFCStep) sourceStepOrGroup;
		Object outPort = source.getOutPort();
		boolean valid = sfcGraph.getEdgeInserter().canStartNewEdgeConnection(outPort);
		// Besides a free out port, the source must be a regular step.
		return valid && source.isRegular();
	}

	/**
	 * Figures out whether the target step selected by the user can be the target step in a loop to this context step.
	 * 
	 * @param targetStep The selected step
	 * @return <code>true</code> if the selected target step can be the target step of a loop to the steps in the
	 *         configured context step, else <code>false</code>
	 */
	private boolean isValidTarget(ISFCStep targetStep) {
		// The source step is null until startLoopEditMode has run, so no target is valid before
		// then.
		if (sourceStep == null || targetStep == null) {
			return false;
		}
		Object outPort = sourceStep.getOutPort();
		Object inPort = targetStep.getInPort();
		boolean validPorts = sfcGraph.getEdgeInserter().canInsertNewEdgeConnection(outPort, inPort);
		// Being connectable is not enough: the edge must also count as a loop edge in the model,
		// and the target must be a regular step.
		return validPorts && targetStep.isRegular() && GraphUtil.isLoopEdge(sfcGraph.getModel(), sourceStep, targetStep);
	}

	/**
	 * Inserts a loop edge to the selected target step if the selected step is valid.
	 * 
	 * @param targetStep the step to insert a loop connection for
	 */
	private void insertLoopForSelectedStep(ISFCStep targetStep) {
		if (isValidTarget(targetStep)) {
			sfcGraph.getEdgeInserter().insertNewEdgeConnection(sourceStep.getOutPort(), targetStep.getInPort());
		}
		// The mode ends after any single-step selection, valid or not, so each click is exactly
		// one attempt.
		finishLoopEditMode();
	}

	/**
	 * Adds listeners needed for editing loop connection and sets edit mode cursor.
	 * 
	 * @param theSource the step to insert a loop connection for
	 */
	public void startLoopEditMode(ISFCStep theSource) {
		// setSFCGraph must have been called first, since every line below dereferences the graph.
		sourceStep = theSource;
		sfcGraph.toJGraph().getSelectionModel().addGraphSelectionListener(this);
		sfcGraph.addMarqueeHandler(marqueeHandler);
		popupmenu.setCursor(RecipeDesignerCursors.getLoopCreationInProgressCursor());
		// WHEN_IN_FOCUSED_WINDOW lets Esc cancel the mode whichever component in the window has
		// focus; it is bound on both the graph and the toolbar.
		sfcGraph.toJGraph().registerKeyboardAction(escKeyHandler, CANCEL_STROKE, JComponent.WHEN_IN_FOCUSED_WINDOW);
		popupmenu.registerKeyboardAction(escKeyHandler, CANCEL_STROKE, JComponent.WHEN_IN_FOCUSED_WINDOW);
		sfcGraph.toJGraph().addMouseListener(rightMouseHandler);
		popupmenu.addMouseListener(rightMouseHandler);
	}

	/**
	 * Remove listeners needed for editing loop connection.
	 */
	private void finishLoopEditMode() {
		// This runs on every exit path (insert, Esc, right click, other selection) and undoes
		// every registration made in startLoopEditMode.
		sfcGraph.toJGraph().getSelectionModel().removeGraphSelectionListener(this);
		sfcGraph.removeMarqueeHandler(marqueeHandler);
		// The graph cursor is reset here because the marquee handler may have left the loop cursor
		// in place.
		sfcGraph.toJGraph().setCursor(RecipeDesignerCursors.getDefaultCursor());
		popupmenu.setCursor(RecipeDesignerCursors.getDefaultCursor());

		// unregisterKeyboardAction drops every binding for Esc on each component, not only the one
		// added for loop editing.
		sfcGraph.toJGraph().unregisterKeyboardAction(CANCEL_STROKE);
		popupmenu.unregisterKeyboardAction(CANCEL_STROKE);

		sfcGraph.toJGraph().removeMouseListener(rightMouseHandler);
		popupmenu.removeMouseListener(rightMouseHandler);
	}
}
