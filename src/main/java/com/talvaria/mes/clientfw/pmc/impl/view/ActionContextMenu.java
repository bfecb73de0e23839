/*
 * Shows a pop-up menu of actions when the popup trigger fires over a tree row whose node wraps an
 * IDataNode. A mouse event is resolved to a tree path, then to a TreeNode and its data node. That
 * node's object is loaded and its actions are set before they are read. Actions marked
 * INonContextMenuAction are dropped and the rest become menu items.
 */
package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.compatibility.ui.TreeNode;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.action.INonContextMenuAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.impl.DataExplosionManager;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Press and release events are both checked for the popup trigger.
 */
public class ActionContextMenu extends MouseAdapter {

	private static final Log LOGGER = LogFactory.getLog(ActionContextMenu.class);
	private static final String ACTION_CONTEXT_MENU_NAME = "ActionContextMenu";

	private JTree tree;
	private IClientController clientController;

	public ActionContextMenu(JTree sourceTree, IClientController clientController) {
		this.tree = sourceTree;
		this.clientController = clientController;
	}

	@Override
	public void mousePressed(MouseEvent evt) {
		mouseReleased(evt);
	}

	@Override
	public void mouseReleased(MouseEvent evt) {
		int x = evt.getX();
		int y = evt.getY();

		if (evt.isPopupTrigger()) {
			// Returns null when the click is not on any row, and then nothing is shown.
			TreePath path = tree.getPathForLocation(x, y);
			TreeNode treeNode;

			if (path != null) {
				Object node = path.getLastPathComponent();

				if (!(node instanceof TreeNode)) {
					return;
				}
				treeNode = (TreeNode) node;

				Object userObj = treeNode.getNodeObject();
				if (userObj instanceof IDataNode) {
					showActionContextMenu(x, y, (IDataNode) userObj);
				}
			}
		}
	}

	public void showActionContextMenu(int x, int y, IDataNode node) {
		// Loading and setting actions come first, so the read on the following line sees the
		// actions set here.
		clientController.loadDataNodeObjectByKey(node);
		DataExplosionManager.setNodeAvailableActions(node, clientController);
		IAction[] actions = node.getAvailableActions(node.getNavigationPane());
		List<IAction> menuActions = new ArrayList<IAction>();
		for (IAction action : actions) {
			// add only actions that are not marked as INonContextMenuAction
			if (!(action instanceof INonContextMenuAction)) {
				menuActions.add(action);
			}
		}
		// Nothing is shown when the node has no actions or every action is a non-context-menu
		// action.
		if (menuActions.isEmpty()) {
			return;
		}

		// create the pop-up menu
		ComponentOrientationAwarePopupMenu componentOrientationAwarePopupMenu = new ComponentOrientationAwarePopupMenu(ACTION_CONTEXT_MENU_NAME);
		for (IAction action : menuActions) {
			// The space is written into the action itself, so it stays after the menu closes.
			if ("".equals(action.getValue(Action.NAME))) {
				action.putValue(Action.NAME, " ");
			}
			try {
				JMenuItem menuItem = new JMenuItem(action);
				// For example, a configuration id of "edit" gives the name "MenuItem_edit". If the
				// configuration object was deleted, that action is skipped with a warning and the
				// loop goes on.
				menuItem.setName("MenuItem_" + action.getConfiguration().getId());
				componentOrientationAwarePopupMenu.add(menuItem);
			} catch (MESObjectDeletedException e) {
				String msg = MESObjectDeletedCheckedException.getObjectDeletedMessage(e.getDeletedObject());
				LOGGER.warn(msg);
			}
		}

		// For a disabled node, the object is still loaded and the menu still built, but it is
		// never shown.
		if (node.isEnabled()) {
			componentOrientationAwarePopupMenu.show(tree, x, y);
		}

	}

}
