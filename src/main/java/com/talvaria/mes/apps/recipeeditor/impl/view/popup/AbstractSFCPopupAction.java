package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.clientfw.commons.ifc.action.IActionWithStateUpdate;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.event.ActionEvent;
import java.util.Optional;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.jgraph.JGraph;

/**
 * Base class for all actions intended as contents of the popup menu.
 * 
 * Actually every action that normally allows/prohibits function by enabling or
 * disabling the corresponding menu item should be configured as popup menu
 * action, unless there is an explicit use case for a non-popup action.
 *
 * Extends {@link AbstractAction}.
 */
abstract class AbstractSFCPopupAction extends AbstractAction implements IActionWithStateUpdate
{
	private static final long serialVersionUID = 1L;
	/**
	 * Empty by default, so actionPerformed runs nothing after the action unless a task was set.
	 */
	private Optional<Runnable> afterActionPerformedTask = Optional.empty();

	public AbstractSFCPopupAction(final String theActionId)
	{
		super();
		putValue("ID", theActionId);

		ActionUtil.configureAction(this);
	}

	/**
	 * Checks, if action is possible to be performed at the moment. This depends
	 * on the current selection of the SFC editor (i.e. the action might not be
	 * possible for a certain recipe element type, while it might be for another
	 * one).
	 * 
	 * @return true, if action can be executed, otherwise false
	 */
	protected abstract boolean canActionBePerformed();

	/**
	 * Performs the action
	 *
	 * @param theEvent
	 *            The event information of the trigger
	 */
	protected abstract void performAction(ActionEvent theEvent);

	/**
	 * Gets the label of the action
	 * 
	 * @return the label
	 */
	protected final String getLabel()
	{
		return (String) getValue(Action.NAME);
	}

	/**
	 * Builds log message for a basic test of a recipe element
	 * 
	 * @param isSuccessfulTest
	 *            true if test was successful, otherwise false
	 * @param logMessage
	 *            the main part of the message
	 */
	protected final String buildDebugLogMessage(boolean isSuccessfulTest, String logMessage)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(isSuccessfulTest ? "+" : "-").append(" '").append(getLabel()).append("' ");
		builder.append(isSuccessfulTest ? "" : "NOT").append(" allowed");
		// The graph is null until the popup factory stores it under the JGraph key. The Optional's
		// own toString is what gets appended.
		if (getSFCGraph() != null)
		{
			builder.append(" for selected recipe element '").append(getSelectedRecipeElementInSFCGraph().toString()).append("', ");
		}
		builder.append(logMessage);

		return builder.toString();
	}

	@Override
	public void updateState()
	{
		// With edit mode off, the action is disabled whatever canActionBePerformed says.
		setEnabled(canEditableActionBePerformed());
	}

	private boolean canEditableActionBePerformed()
	{
		if (!getEditorInstance().isEditModeEnabled())
		{
			return false;
		}
		return canActionBePerformed();
	}

	@Override
	public final void actionPerformed(final ActionEvent theEvent)
	{
		// The state is checked again at trigger time, since the selection may have changed after
		// the last updateState. The after-task runs only if performAction returns normally.
		if (canEditableActionBePerformed())
		{
			performAction(theEvent);
			afterActionPerformedTask.ifPresent(Runnable::run);
		}
	}

	/**
	 * Sets a runnable task that will be executed after the action has been
	 * carried out
	 * 
	 * @param theAfterActionPerformedTask
	 *            the task to be done after the action has been carried out
	 */
	public void setAfterActionPerformedTask(Runnable theAfterActionPerformedTask)
	{
		// Replaces any earlier task, so only one is kept. Optional.of rejects null.
		afterActionPerformedTask = Optional.of(theAfterActionPerformedTask);
	}

	protected Optional<IRecipeElement> getSelectedRecipeElementInSFCGraph()
	{
		return Optional.ofNullable(SFCEditorUtility.getSelectedRecipeElement(getSFCGraph()));
	}

	protected IRecipeElementContainer getRecipeElementContainerForSFCGraph()
	{
		return SFCEditorUtility.getRecipeElementContainer(getSFCGraph());
	}

	protected JGraph getJGraph()
	{
		return getSFCGraph().toJGraph();
	}

	protected ISFCGraph getSFCGraph()
	{
		// Same key as ACTION_GRAPH_KEY in the popup factory. It returns null before
		// putActionsToGraph and after destruct.
		return (ISFCGraph) getValue(JGraph.class.getSimpleName());
	}

	protected RDEditorInstance getEditorInstance()
	{
		// Needs the graph to be set, because getJGraph dereferences it.
		return RDEditorInstance.getRDEditorInstance(getJGraph());
	}

	protected ISFCEditorDialogs getDialogs()
	{
		return SingletonProviderRecipeDesigner.getDialogSupport();
	}
}
