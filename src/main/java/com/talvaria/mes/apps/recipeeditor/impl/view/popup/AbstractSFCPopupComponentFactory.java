package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelBrowser;
import com.talvaria.mes.clientfw.commons.ifc.action.MESActionUtil;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.popup.IPopupComponentFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCActionFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;

/**
 * <p>
 * Factory base class for creating the context menus for the SFC graph.
 *
 */
abstract class AbstractSFCPopupComponentFactory implements IPopupComponentFactory
{
	private static final Log LOGGER = LogFactory.getLog(AbstractSFCPopupComponentFactory.class);
	/**
	 * Shared key under which each action finds its graph through
	 * AbstractSFCPopupAction.getSFCGraph.
	 */
	static final String ACTION_GRAPH_KEY = JGraph.class.getSimpleName();

	private ISFCGraph sfcGraph;

	private List<Action> actions = new ArrayList<Action>();
	private Action goBackAction;
	private Action goUpAction;
	private Action closeTabPageAction;
	private Action saveSFCGraphToFileAction;

	private JPopupMenu contextMenuForEmptySpace;

	public AbstractSFCPopupComponentFactory(ISFCGraph theSFCGraph)
	{
		sfcGraph = theSFCGraph;
	}

	protected JGraph getJGraph()
	{
		return sfcGraph.toJGraph();
	}

	protected void addReadOnlyActions(SFCEditorTabPanelBrowser theTabPanelBrowser)
	{
		goBackAction = theTabPanelBrowser.createGoBackAction();
		addAction(goBackAction);

		goUpAction = theTabPanelBrowser.createGoUpAction();
		addAction(goUpAction);

		closeTabPageAction = theTabPanelBrowser.createCloseTabPageAction();
		addAction(closeTabPageAction);
	}

	protected void addDevelopementModeActions(SFCEditorTabPanelBrowser theTabPanelBrowser)
	{
		if (AppConfigurationUtility.isDevelopmentMode())
		{
			saveSFCGraphToFileAction = theTabPanelBrowser.createSaveSFCGraphToFileAction();
			addAction(saveSFCGraphToFileAction);
		}
	}

	protected void addAction(Action theActionObject)
	{
		if (!actions.add(theActionObject))
		{
			LOGGER.error("Could not add action '" + theActionObject.toString() + "' to popup");
		}
	}

	protected void updateEnabledStateOfActions()
	{
		MESActionUtil.updateEnabledStates(actions);
	}

	/**
	 * Simplified call putValue in order to make sure, that all actions have a
	 * valid JGraph object.
	 */
	protected void putActionsToGraph()
	{
		// Only actions already added receive the graph, so call this after the last addAction.
		actions.forEach(action -> action.putValue(ACTION_GRAPH_KEY, sfcGraph));
	}

	/**
	 * Add all actions with accelerator to the input and action map. Without
	 * this, the shortcut keys would not work.
	 */
	protected void addActionsToInputAndActionMapOfGraph()
	{
		getActionFactory().addActionsToGraphInputAndActionMap();
		// Likewise covers only actions already added. Accelerators of actions added later are not
		// bound.
		ActionUtil.addActionsWithAcceleratorToInputAndActionMap(actions, getJGraph());
	}

	protected ISFCActionFactory getActionFactory()
	{
		return sfcGraph.getActionFactory();
	}

	public void showErrorMessageDialog(JGraph theRequestedGraph, final String theMessageText)
	{
		SingletonProviderRecipeDesigner.getDialogSupport().errorDialogWithLocalizedMessage(theRequestedGraph, theMessageText);
	}

	public Component getContextMenuPopupForEmptyContext(JGraph theRequestedGraph)
	{
		// Each factory is bound to one graph. A request for any other graph throws.
		if (!ObjectUtilsEx.isSame(theRequestedGraph, getJGraph()))
		{
			throw new MESRuntimeException("factory can only be used for a single SFC graph");
		}
		ISFCActionFactory actionFactory = getActionFactory();
		// The popup is created once and reused. Its configuration is refreshed on every request.
		if (contextMenuForEmptySpace == null)
		{
			contextMenuForEmptySpace = createContextMenuPopupForEmptyContext(actionFactory);
		}
		configureContextMenuPopupForEmptyContext(actionFactory);

		return contextMenuForEmptySpace;
	}

	/**
	 * Creates the (still empty) context menu popup for clicking onto an empty
	 * place.
	 * 
	 * @param actionFactory
	 *            the action factory
	 * @return The context menu popup for clicking onto an empty place.
	 */
	protected JPopupMenu createContextMenuPopupForEmptyContext(ISFCActionFactory actionFactory)
	{
		return new ComponentOrientationAwarePopupMenu();
	}

	protected void addReadOnlyActions(JPopupMenu contextMenu)
	{
		// addReadOnlyActions(SFCEditorTabPanelBrowser) must run first, or these fields are still
		// null.
		contextMenu.add(goBackAction);
		contextMenu.add(goUpAction);
		contextMenu.add(closeTabPageAction);
	}

	protected void addDevelopmentModeActions(JPopupMenu contextMenu)
	{
		// Matches the same development-mode test used when the action was created, so the field is
		// set whenever it is used here.
		if (AppConfigurationUtility.isDevelopmentMode())
		{
			contextMenu.addSeparator();
			contextMenu.add(saveSFCGraphToFileAction);
		}
	}

	protected void configureContextMenuPopupForEmptyContext(ISFCActionFactory actionFactory)
	{
		// The single selected cell is stored before the enabled states are recomputed, so the
		// states reflect it.
		actionFactory.getCenterSequence().putValue("Cell", sfcGraph.getSingleSelectedCell());

		actionFactory.updateEnabledStates();
	}

	public Component getContextMenuPopupForCellContext(JGraph theRequestedGraph, Object theSelectedCell)
	{
		if (!ObjectUtilsEx.isSame(theRequestedGraph, getJGraph()))
		{
			throw new MESRuntimeException("factory can only be used for a single SFC graph");
		}
		// The clicked cell becomes the selection before the menu is built, so the actions judge
		// that cell.
		getJGraph().setSelectionCell(theSelectedCell);

		return getContextMenuPopupForCellContext(sfcGraph, theSelectedCell);
	}

	/**
	 * Creates the context menu popup for a context defined by the given cell.
	 * The real implementation will be added by the particular factory that
	 * derive from this base class.
	 * 
	 * @param sfcGraph
	 *            The SFC graph
	 * @param cell
	 *            The cell
	 * @return The context menu popup for a context defined by the given cell.
	 */
	protected abstract Component getContextMenuPopupForCellContext(ISFCGraph sfcGraph, Object cell);

	public boolean wasDestructed()
	{
		// A null graph is the marker for the destructed state.
		return sfcGraph == null;
	}

	@Override
	public void destruct()
	{
		// A second call does nothing.
		if (!wasDestructed())
		{
			contextMenuForEmptySpace = null;
			// Runs while sfcGraph is still set, since getJGraph needs it. The graph is cleared
			// from each action before the list is dropped.
			ActionUtil.removeActionsWithAcceleratorFromInputAndActionMap(actions, getJGraph());
			actions.forEach(action -> action.putValue(ACTION_GRAPH_KEY, null));
			actions.clear();
			actions = null;
			goBackAction = null;
			goUpAction = null;
			closeTabPageAction = null;
			saveSFCGraphToFileAction = null;
			sfcGraph = null;
		}
	}	
}
