package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.jgraph.JGraph;

/**
 * Panel that offers process flow editing actions for a context step or group of an SFC graph.
 * 
 */
public class ProcessFlowToolbar extends JPanel {

	private static final long serialVersionUID = -4985267332975673810L;

	/** The graph to work with. */
	private ISFCGraph graph;

	/** The context step or group for the process flow action. */
	private ISFCStepOrGroup contextStepOrGroup;

	/** The point on the screen at which to center alignment (where the context step was clicked on). */
	private Point centerContextStepOnScreen;

	/** Whether to enable the loop action or not. */
	private boolean loopsEnabled = true;

	/** Controller for managing the logic and operations related to setting up a loop edge. */
	private final LoopTargetController loopTargetController = new LoopTargetController(this);

	/** Action that inserts a transition and sequential step after or before the context step. */
	private final Action insertStepSequentiallyAction = new AbstractAction(
			getLocalizedMessage("insertStepSequentially_Action")) {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			insertTransitionAndStepSequentially();
		}
	};

	/** Action that inserts a selection branch beside the context step. */
	private final Action insertSelectionForkAction = new AbstractAction(
			getLocalizedMessage("insertSelectionFork_Action")) {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			insertSelectionBranchBesideContextStep();
		}
	};

	/** Action that inserts a simultaneous branch pair beside the context step. */
	private final Action insertSimultaneousForkAction = new AbstractAction(
			getLocalizedMessage("insertSimultaneousFork_Action")) {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			insertSimultaneousBranchBesideContextStep();
		}
	};

	/** Action that joins the closest open branch of the context step. */
	private final Action insertJoinAction = new AbstractAction(getLocalizedMessage("insertJoin_Action")) {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			joinClosestOpenBranchOfContextStep();
		}
	};

	/** Action that initiates loop editing mode with the context step. */
	private final Action insertLoopAction = new AbstractAction(getLocalizedMessage("insertLoop_Action")) {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			insertLoopFromContextStep();
		}
	};

	/** Toggle button that specifies whether the desired consequence of the current action is behind or in front. */
	private final JToggleButton inverseActionButton = new JToggleButton(
			getLocalizedMessage("inverseProcessFlowAction_Button"));

	/**
	 * Constructs an instance of this class.
	 */
	public ProcessFlowToolbar() {

		// Each suffix serves both as the icon base name and in the component name, for example
		// "ProcessFlowToolbar_Seq".
		add(configureButton(new JButton(insertStepSequentiallyAction), "Seq"));
		add(configureButton(new JButton(insertSelectionForkAction), "XOR"));
		add(configureButton(new JButton(insertSimultaneousForkAction), "AND"));
		add(configureButton(new JButton(insertJoinAction), "Join"));
		add(configureButton(new JButton(insertLoopAction), "Loop"));
		inverseActionButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateEnabledStateOfActions();
			}
		});
		add(inverseActionButton);
	}

	/**
	 * Sets the icon of a button if an icon with the given base name is available, otherwise gives the button a fixed
	 * size.
	 * 
	 * @param button the button to set the icon for
	 * @param iconName the base name of the icon, e.g. "Seq"
	 * @return the configured button
	 */
	private AbstractButton configureButton(AbstractButton button, String iconName) {
		String buttonText = button.getText();
		// When no icon is found, the button gets a fixed 80 by 24 size, so text-only buttons line
		// up at one width.
		boolean iconSet = SFCEditorFactory.setButtonIcon(button, iconName, SFCEditorFactory.getToggledIconName(iconName), buttonText, true, true, true);
		if (!iconSet) {
			button.setPreferredSize(new Dimension(80, 24));
			button.setMaximumSize(new Dimension(80, 24));
			button.setMinimumSize(new Dimension(80, 24));
		}
		// getClass() yields the runtime class, so a subclass would produce a different component
		// name prefix.
		button.setName(this.getClass().getSimpleName() + "_" + iconName);
		return button;
	}

	/**
	 * Specify whether to enable the loop action.
	 * 
	 * @param theLoopsEnabled whether to enable the loop action or not
	 */
	public void setLoopsEnabled(boolean theLoopsEnabled) {
		loopsEnabled = theLoopsEnabled;
		updateEnabledStateOfActions();
	}

	/**
	 * Configures the context menu to work with a graph and context step or group.
	 * 
	 * @param theGraph the graph to work with
	 * @param stepOrGroup the context step or group for the process flow action
	 */
	public void configure(ISFCGraph theGraph, ISFCStepOrGroup stepOrGroup) {
		graph = theGraph;
		contextStepOrGroup = stepOrGroup;
		// The screen point is captured once here; each later focusOnNewStep scrolls the new step
		// to this same spot.
		centerContextStepOnScreen = graph.getCellCenterInViewCoords(contextStepOrGroup);
		// The controller needs the graph before updateEnabledStateOfActions calls isValidSource.
		loopTargetController.setSFCGraph(graph);
		updateEnabledStateOfActions();
	}

	/**
	 * Enables and disables actions based on whether the appropriate action can be run for the context step or group.
	 * 
	 */
	private void updateEnabledStateOfActions() {
		// Until configure has supplied a graph and a context, every action stays disabled.
		if (graph != null && contextStepOrGroup != null) {
			ISFCGraphBuilder graphBuilder = graph.getGraphBuilder();
			// Passing !isInverseAction(), true means insert after the context and false means
			// before.
			insertStepSequentiallyAction.setEnabled(graphBuilder.canInsertStepSequentiallyAtStep(contextStepOrGroup,
					!isInverseAction()));
			insertSelectionForkAction.setEnabled(graphBuilder.canForkSelectionBranchBeside(contextStepOrGroup));
			insertSimultaneousForkAction.setEnabled(graphBuilder.canForkSimultaneousBranchBeside(contextStepOrGroup));
			insertJoinAction.setEnabled(graphBuilder.canJoinClosestOpenBranch(contextStepOrGroup));
			// The loop action needs both the enable flag and a context that is a regular step with
			// a port able to start an edge.
			insertLoopAction.setEnabled(loopsEnabled && loopTargetController.isValidSource(contextStepOrGroup));
		} else {
			insertStepSequentiallyAction.setEnabled(false);
			insertSelectionForkAction.setEnabled(false);
			insertSimultaneousForkAction.setEnabled(false);
			insertJoinAction.setEnabled(false);
			insertLoopAction.setEnabled(false);
		}
	}

	/**
	 * Gets the graph builder of the configured graph.
	 * 
	 * @return the graph builder of the configured graph
	 */
	private ISFCGraphBuilder getGraphBuilder() {
		return graph.getGraphBuilder();
	}

	/**
	 * Handles centering and selecting the given new step after an operation.
	 * 
	 * @param newStep the new step
	 */
	private void focusOnNewStep(ISFCStep newStep) {
		// A null result leaves the context, selection and scroll position unchanged.
		if (newStep == null) {
			return;
		}
		Point2D stepCenter = graph.getCellCenterInModelCoords(newStep);
		graph.scrollPointInModelToPositionOnScreen(stepCenter, centerContextStepOnScreen);
		((JGraph) graph).setSelectionCell(newStep);
		// The new step becomes the context, so repeated actions chain from it and enabled states
		// are recomputed for it.
		contextStepOrGroup = newStep;
		updateEnabledStateOfActions();
	}

	/**
	 * Returns whether to reverse the order such that the step or transition frame is added before rather than after.
	 * 
	 * @return whether to reverse the order such that the step or transition frame is added before rather than after
	 */
	private boolean isInverseAction() {
		return inverseActionButton.getModel().isSelected();
	}

	/**
	 * Inserts a transition and step sequentially after or before the context step.
	 * 
	 */
	private void insertTransitionAndStepSequentially() {
		// The second element of the returned pair is taken as the new step.
		focusOnNewStep(getGraphBuilder().insertTransitionAndStepAtStepOrGroup(contextStepOrGroup,
				!isInverseAction()).getSecond());
	}

	/**
	 * Inserts a selection branch beside or before the context step.
	 * 
	 */
	private void insertSelectionBranchBesideContextStep() {
		focusOnNewStep(getGraphBuilder().forkSelectionBranchBeside(contextStepOrGroup, !isInverseAction()));
	}

	/**
	 * Inserts a simultaneous branch pair beside or before the context step.
	 * 
	 */
	private void insertSimultaneousBranchBesideContextStep() {
		focusOnNewStep(getGraphBuilder().forkSimultaneousBranchBeside(contextStepOrGroup, !isInverseAction()));
	}

	/**
	 * Joins the closest open branch of the context step.
	 * 
	 */
	private void joinClosestOpenBranchOfContextStep() {
		focusOnNewStep(getGraphBuilder().joinClosestOpenBranch(contextStepOrGroup));
	}

	/**
	 * Initiates the loop editing mode of this popup and hides the parent of this popup.
	 * 
	 */
	private void insertLoopFromContextStep() {
		// Groups cannot be loop sources, which matches isValidSource rejecting anything but a
		// step.
		if (contextStepOrGroup instanceof ISFCGroup) {
			return;
		}
		loopTargetController.startLoopEditMode((ISFCStep) contextStepOrGroup);
		// The toolbar's parent is hidden so the user can pick the target in the graph while loop
		// editing mode is active.
		getParent().setVisible(false);
	}

	/**
	 * Returns a localized message from the resource bundle for this class.
	 * 
	 * @param msgID the message ID
	 * @return the localized message
	 */
	public static String getLocalizedMessage(String msgID) {
		return SFCEditorMessages.getMessage(msgID);
	}
}
