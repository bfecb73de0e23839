/*
 * Builds a Swing tree on a form that mirrors a hierarchy of data nodes, and keeps that tree in
 * step with the client controller. draw() finds the tree view, then either rebuilds everything
 * from the root data node or updates only the selected node's subtree. It then registers mouse,
 * expansion, keyboard and controller listeners again, first removing earlier ones by type so each
 * kind is attached once. Every tree node carries its data node as its node object, and "..."
 * placeholder children make unloaded nodes expandable. Clicks, Enter and expansions flow back to
 * the controller, and changes on the focused or selected object trigger repaints.
 */
package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.TreeNode;
import com.datasweep.compatibility.ui.TreeView;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.LabelWithDataGenerator;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.view.BasicView;
import com.talvaria.mes.clientfw.pmc.impl.DataExplosionManager;
import com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager;
import com.talvaria.mes.clientfw.pmc.impl.manager.PMCObjectLockManager;
import com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.DataNode;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Navigation view whose tree is rebuilt or partly refreshed on each draw, and whose listeners and
 * hover state live as long as the instance.
 */
public class NavigationPaneImpl extends BasicView {

	private static final Log LOGGER = LogFactory.getLog(NavigationPaneImpl.class);
	/**
	 * Suffixes appended to the ApplicationStart_ProductionManagementClient form path when the
	 * configurable icons are read.
	 */
	private static final String MODIFIED_NODE_ICON = "modifiedNodeIcon";
	private static final String LOCKED_OBJECT_ICON = "lockedObjectIcon";
	/**
	 * Text of placeholder children; removeDummyChildNodes finds them by comparing this text
	 * case-insensitively.
	 */
	private static final String DUMMY_NODE_TEXT = "...";

	/**
	 * Fetched again from the view on every draw and shared by the listeners and actions below.
	 */
	private JTree jTree;
	private TreeView view;
	
	/**
	 * Default colour, replaced by the background of the form's treeSelectionColor label when a
	 * first-time draw finds that label.
	 */
	private Color treeSelectionColor = Color.GRAY;

	private ImageIcon modifiedNodeIcon = null;
	protected ImageIcon newNodeIcon = null;
	private ImageIcon lockedObjectIcon = null;

	/**
	 * Target icon size; getImage scales only when both values are positive, so at -1 icons keep
	 * their native size.
	 */
	private int iconWidth = -1;
	private int iconHeight = -1;
	
	/**
	 * Data node under the mouse pointer, or null; the mouse listener clears its highlight before
	 * highlighting another node.
	 */
	private IDataNode lastHighlightedNode = null;
	/**
	 * Created once per pane; the removal passes match TreeNodeListener by type, so repeated draws
	 * do not stack duplicate registrations on the controller.
	 */
	private final PropertyChangeListener focusedNodeListener = new TreeNodeListener("FocusedObject"); //$NON-NLS-1$
	private final PropertyChangeListener selectedNodeListener = new TreeNodeListener("SelectedObject"); //$NON-NLS-1$
	private final PropertyChangeListener watchedObjectListener = new WatchedObjectListener();
	private final MouseAdapter navigationPaneMouseListener = new NavigationPaneMouseListener();
	private final TreeExpansionListener navigationPaneTreeExpansionListener = new NavigationPaneTreeExpansionListener();

	/**
	 * The tree node for the current data node is looked up before anything is redrawn, because
	 * whether it exists decides between a full rebuild and an incremental update.
	 */
	public synchronized void draw() {
		this.view = getUseCaseTree();
		IDataNode selectedDataNode = getDataNode();
		TreeNode selectedTreeNodeBefore = findNode(getView().getNodes(), selectedDataNode);
		IDataNode rootNode = DataExplosionManager.getRootNode(selectedDataNode);

		drawNavigationPane(selectedDataNode, rootNode, isFirstTime(selectedDataNode, rootNode, selectedTreeNodeBefore));
	}
	
	/**
	 * Finds the form component of type TreeView named "treeView"; getView() returns this cached
	 * value until the next draw.
	 */
	private TreeView getUseCaseTree() {
		return (TreeView) FixedRootLayoutManager.getTargetComponent(getForm(), TreeView.class, "treeView"); //$NON-NLS-1$
	}

	/**
	 * A full rebuild needs a root; given one, it happens when the selected node has no data or is
	 * not yet shown. Example: root present, selected node already in the tree and holding data
	 * gives false, so only its subtree is updated.
	 */
	private boolean isFirstTime(IDataNode selectedDataNode,
			IDataNode rootNode, TreeNode selectedTreeNodeBefore) {
		if (rootNode == null) {
			return false;
		}
		return selectedDataNode.getData() == null  || selectedTreeNodeBefore == null;
	}

	/**
	 * Order matters: the renderer is installed first, then listeners are dropped, the tree is
	 * built and expanded, selection is set, and only then are listeners attached again.
	 */
	private void drawNavigationPane(IDataNode selectedDataNode,
			IDataNode rootNode, boolean isFirstTime) {
		LOGGER.debug(">NPI.draw enter"); //$NON-NLS-1$
		
		jTree = getView().getJTree();
		// A non-positive toggle count stops mouse clicks from expanding or collapsing rows, so a
		// click only selects the node.
		jTree.setToggleClickCount(-1);
		if (isFirstTime) {
			initializeParameters();
			// A full rebuild clears all nodes and drops the renderer, so the check below installs
			// a new CustomTreeCellRenderer.
			getView().removeAll();
			jTree.setCellRenderer(null);
		}
		// A custom renderer that is already installed means this is an update, and a repaint is
		// enough.
		if (jTree.getCellRenderer() instanceof CustomTreeCellRenderer) {
			jTree.repaint();
		} else {
			// Tree tooltips only appear once the tree is registered with the shared
			// ToolTipManager.
			ToolTipManager.sharedInstance().registerComponent(jTree);
			jTree.setCellRenderer(new CustomTreeCellRenderer(this));
			jTree.setLargeModel(true);
		}
		// While these listeners are detached, expand() calls made during the build do not reach
		// the expansion listener, so no expansion requests go back to the controller.
		removeTreeListeners();
		TreeNode selectedTreeNode = getSelectedTreeNode(rootNode, selectedDataNode, isFirstTime);
		supportAcceleratorKeys();
		
		getView().setSelectedNode(selectedTreeNode);
		if ((selectedTreeNode != null) && (selectedDataNode.isExpanded())) {
			selectedTreeNode.expand();
		}
		addTreeListeners();
		addClientControllerListeners();
		LOGGER.debug("<NPI.draw leave"); //$NON-NLS-1$
	}

	/**
	 * Runs only on first-time draws; reads the highlight colour from a form label and the two
	 * icons from configuration.
	 */
	private void initializeParameters() {

		FlatLabel targetComponent = (FlatLabel) FixedRootLayoutManager
				.getTargetComponent(getForm(), FlatLabel.class, "treeSelectionColor"); //$NON-NLS-1$
		if (targetComponent != null) {
			treeSelectionColor = targetComponent.getBackColor();
		}

		// getKeyed is given a default image and a description; only a DsImage result replaces the
		// icon, otherwise the field keeps its earlier value, which starts as null.
		Keyed keyed = MESConfiguration.getMESConfiguration().getKeyed(
				"Form/ApplicationStart_ProductionManagementClient/" + LOCKED_OBJECT_ICON, //$NON-NLS-1$
				PCContext.getFunctions().getDsImage("Locked_16"), //$NON-NLS-1$
				"Icon to indicate locked objects."); //$NON-NLS-1$
		if (keyed != null) {
			if (keyed instanceof DsImage) {
				this.lockedObjectIcon = ((DsImage) keyed).getImage();
			}
		}
		keyed = MESConfiguration.getMESConfiguration().getKeyed(
				"Form/ApplicationStart_ProductionManagementClient/" + MODIFIED_NODE_ICON, //$NON-NLS-1$
				PCContext.getFunctions().getDsImage("Unsaved_16"), //$NON-NLS-1$
				"Icon to indicate unsaved data."); //$NON-NLS-1$
		if ((keyed != null) && (keyed instanceof DsImage)) {
			this.modifiedNodeIcon = ((DsImage) keyed).getImage();
		}
	}

	/**
	 * A new ActionContextMenu is created on every call; removeTreeListeners removes the previous
	 * one by type before this runs again.
	 */
	private void addTreeListeners() {
		jTree.addMouseListener(navigationPaneMouseListener);
		jTree.addMouseMotionListener(navigationPaneMouseListener);
		jTree.addTreeExpansionListener(navigationPaneTreeExpansionListener);

		jTree.addMouseListener(new ActionContextMenu(getView().getJTree(), getClientController()));
	}

	/**
	 * Matching is by type rather than by identity, so older ActionContextMenu instances from
	 * earlier draws are removed as well.
	 */
	private void removeTreeListeners() {
		MouseListener[] mouseListeners = jTree.getMouseListeners();
		for (int i = 0; i < mouseListeners.length; i++) {
			if ((mouseListeners[i] instanceof NavigationPaneMouseListener)
					|| (mouseListeners[i] instanceof ActionContextMenu)) {
				jTree.removeMouseListener(mouseListeners[i]);
			}
		}
		TreeExpansionListener[] treeExpansionListeners = jTree.getTreeExpansionListeners();
		for (int i = 0; i < treeExpansionListeners.length; i++) {
			if ((treeExpansionListeners[i] instanceof NavigationPaneTreeExpansionListener)) {
				jTree.removeTreeExpansionListener(treeExpansionListeners[i]);
			}
		}
	}
	
	/**
	 * Subscribes to focus and selection changes on the controller so that watchedObjectListener
	 * follows whichever object is current.
	 */
	private void addClientControllerListeners() {
		if (getView() != null) {
			IClientController clientController = getClientController();
			// Drop listeners registered by an earlier call before adding the current ones
			removePropertyChangeListeners(clientController, "FocusedObject"); //$NON-NLS-1$
			removePropertyChangeListeners(clientController, "SelectedObject"); //$NON-NLS-1$
			clientController.addPropertyChangeListener("FocusedObject", focusedNodeListener); //$NON-NLS-1$
			clientController.addPropertyChangeListener("SelectedObject", selectedNodeListener); //$NON-NLS-1$
		}
	}

	/**
	 * Removes every TreeNodeListener registered for the property, whichever instance it came from.
	 */
	private void removePropertyChangeListeners(IClientController clientController, String propertyName) {
		PropertyChangeListener[] propertyChangeListeners = clientController.getPropertyChangeListeners(propertyName);
		for (int i = 0; i < propertyChangeListeners.length; i++) {
			if (propertyChangeListeners[i] instanceof TreeNodeListener) {
				clientController.removePropertyChangeListener(propertyName, propertyChangeListeners[i]);
			}
		}
	}

	/**
	 * Binds Enter while the tree has focus to the same selection path as a mouse click, except
	 * that messages are not skipped.
	 */
	private void supportAcceleratorKeys() {
		KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		jTree.getInputMap(JComponent.WHEN_FOCUSED).put(enterKeyStroke, "selectNode");
		jTree.getActionMap().put("selectNode", new AbstractAction() {

			private static final long serialVersionUID = 4583248540757457760L;

			@Override
			public void actionPerformed(ActionEvent e) {
				Object pathComponent = getJTree().getSelectionPath().getLastPathComponent();
				if (!(pathComponent instanceof TreeNode)) {
					return;
				}
				TreeNode selectedTreeNode = (TreeNode) pathComponent;
				// false means the controller is not told to skip messages; the mouse click handler
				// passes true.
				setSelectedDataNode(selectedTreeNode, false);
			}
		});
		// Provide a local accelerator key for displaying the context menu
		createContextMenuAcceleratorKey();
	}
	
	/**
	 * Registers an accelerator through the shared IAcceleratorKeyManager that opens the action
	 * menu for the selected node without using the mouse.
	 */
	private void createContextMenuAcceleratorKey() {
		IAcceleratorKeyManager manager = ServiceFactory
				.getService(IAcceleratorKeyManager.class);
		AbstractAction action = new AbstractAction() {
			private static final long serialVersionUID = 8332248540757457760L;

			public void actionPerformed(ActionEvent e) {
				// The node's object is loaded by key before its actions are asked for; no menu is
				// shown when it has none.
				IDataNode dataNode = (IDataNode) getView().getSelectedNode().getNodeObject();
				getClientController().loadDataNodeObjectByKey(dataNode);
				if (dataNode.getAvailableActions(dataNode.getNavigationPane()).length == 0) {
					return;
				}

				JTree jTree = getJTree();
				ActionContextMenu acm = new ActionContextMenu(jTree, getClientController());
				// show contextMenu on top left of selected row
				Point p = (jTree.getRowBounds(jTree.getRowForPath(jTree.getSelectionPath()))).getLocation();
				acm.showActionContextMenu(p.x, p.y, dataNode);
			}
		};
		manager.addAcceleratorKey(jTree, "showContextMenu", action);
	}

	/**
	 * Nodes to expand are collected during the build and expanded afterwards, once all children
	 * exist. On a first-time draw each expanded node's subtree is also synchronised with its data
	 * children.
	 */
	private TreeNode getSelectedTreeNode(IDataNode rootNode, IDataNode selectedDataNode, boolean isFirstTime) {
		LOGGER.debug(">NPI.getSelectedTreeNode enter"); //$NON-NLS-1$
		List nodesToExpand = new ArrayList();
		TreeNode selectedElement;
		if (isFirstTime) {
			selectedElement = createRootTree(rootNode, selectedDataNode, nodesToExpand);
		} else {
			selectedElement = updateRootTree(selectedDataNode, nodesToExpand);
		}
		for (Iterator it = nodesToExpand.iterator(); it.hasNext();) {
			TreeNode nodeToExpand = (TreeNode) it.next();
			nodeToExpand.expand();
			if (isFirstTime) {
				updateSubTreeOfTreeNode(nodeToExpand);
			}
		}
		LOGGER.debug("<NPI.getSelectedTreeNode leave"); //$NON-NLS-1$
		return selectedElement;
	}

	private TreeNode createRootTree(IDataNode rootDataNode, IDataNode selectedDataNode, List treeNodesToExpand) {
		return createSubTree(rootDataNode, selectedDataNode, null, treeNodesToExpand);
	}

	/**
	 * If the selected data node is not in the tree, the fallback is null, so this returns null and
	 * nothing is updated.
	 */
	private TreeNode updateRootTree(IDataNode selectedDataNode, List nodesToExpand) {
		return updateSubTree(selectedDataNode, null, nodesToExpand);
	}

	/**
	 * Builds the tree node for a data node and then recurses into its children. Returns the tree
	 * node of selectedDataNode if it is in this subtree, otherwise null. A node without a parent
	 * (the root) gets no tree node, so its children are added at the top level of the view.
	 */
	private TreeNode createSubTree(IDataNode dataNode, IDataNode selectedDataNode, TreeNode parentTreeNode, List treeNodesToExpand) {
		LOGGER.debug(">NPI.createSubTree enter " + dataNode); //$NON-NLS-1$
		TreeNode element = null;
		TreeNode newTreeNode = null;
		if (dataNode.getParent() != null) {
			if (dataNode.getNavigationPane() != null) {
				updateCount(dataNode);
			}
			String nodeLabel = LabelWithDataGenerator.getCaption(dataNode);
			dataNode.setDisplayedValue(nodeLabel);
			
			if (parentTreeNode == null) {
				// A null parent means a top-level node in the view, which happens for the children
				// of the root.
				newTreeNode = getView().addNode(nodeLabel);
			} else {
				newTreeNode = parentTreeNode.addNode(nodeLabel);
			}
			newTreeNode.setNodeObject(dataNode);
			if (dataNode.equals(selectedDataNode)) {
				element = newTreeNode;
			}
		}
		// Auto-expansion may load children, so it must run before getChildren() below for those
		// children to be built in this same pass.
		autoExpand(dataNode, newTreeNode, treeNodesToExpand);
		List childrenOfDataNode = dataNode.getChildren();
		boolean hasToCreateChildren = !childrenOfDataNode.isEmpty();
		boolean hasDataTemplateChildren = dataNode.getTemplate().enumerateDataTemplate().hasMoreElements(); 
		// A placeholder is added only when no children are loaded yet, the template defines child
		// templates, the node is collapsed, and a tree node exists.
		if (!hasToCreateChildren && hasDataTemplateChildren && !dataNode.isExpanded() && (newTreeNode != null)) {
			newTreeNode.addNode(DUMMY_NODE_TEXT);
		}
		TreeNode childSelectedElement = createChildNodes(dataNode, selectedDataNode, treeNodesToExpand, element, newTreeNode, childrenOfDataNode);
		LOGGER.debug("<NPI.createSubTree leave " + dataNode); //$NON-NLS-1$
		return childSelectedElement;
	}

	private void updateSubTreeOfTreeNode(TreeNode treeNode) {
		List nodesToExpand = new ArrayList();
		IDataNode dataNode = (IDataNode) treeNode.getNodeObject();
		updateSubTreeOfTreeNode(treeNode, dataNode, nodesToExpand);
	}

	/**
	 * Despite its name, selectedTreeNode is a data node; the tree node showing it is searched for
	 * in the whole view, with selectedElement as fallback.
	 */
	private TreeNode updateSubTree(IDataNode selectedTreeNode, TreeNode selectedElement, List nodesToExpand) {
		TreeNode actualTreeNodeOfDataNode = getTreeNodeOfDataNode(selectedTreeNode, selectedElement);
		if (actualTreeNodeOfDataNode != null) {
			updateSubTreeOfTreeNode(actualTreeNodeOfDataNode, selectedTreeNode, nodesToExpand);
		}
		return actualTreeNodeOfDataNode;
	}

	/**
	 * Rebuilds the children of treeNode only when their count differs from the data node's
	 * children or a refresh is flagged. Example: a node with 3 data children and only a
	 * placeholder has 0 children after placeholder removal, so it is rebuilt.
	 */
	private void updateSubTreeOfTreeNode(TreeNode treeNode, IDataNode selectedTreeNode, List nodesToExpand) {
		LOGGER.debug(">NPI.updateSubTreeOfTreeNode enter " + selectedTreeNode); //$NON-NLS-1$
		// Placeholders go first so they are not counted as real children in the comparison below.
		removeDummyChildNodes(treeNode);

		List dataNodes = selectedTreeNode.getChildren();
		boolean needsUpdate = dataNodes.size() != treeNode.getChildCount();
		boolean needsRefresh = selectedTreeNode.getChildrenNeedRefresh();
		if (needsUpdate || needsRefresh) {
			treeNode.setNodeObject(selectedTreeNode);
			treeNode.removeAll();
			updateChildNodes(treeNode, dataNodes, needsRefresh, nodesToExpand);
			if (needsRefresh) {
				// The flag is cleared only after the reload, so the next draw does not refresh
				// these children again.
				selectedTreeNode.setChildrenNeedRefresh(false);
			}
		}
		LOGGER.debug("<NPI.updateSubTreeOfTreeNode leave " + selectedTreeNode); //$NON-NLS-1$
	}

	/**
	 * Only children with a navigation pane are drawn. When several match, the last non-null result
	 * wins; otherwise the incoming selectedTreeNode is kept.
	 */
	private TreeNode createChildNodes(IDataNode dataNode, IDataNode selectedDataNode, List treeNodesToExpand, 
			TreeNode selectedTreeNode, TreeNode newTreeNode, List childrenOfDataNode) {
		LOGGER.debug(">NPI.createChildNodes enter " + dataNode + " " + childrenOfDataNode.size()); //$NON-NLS-1$ //$NON-NLS-2$
		TreeNode childSelectedElement = selectedTreeNode;
		Iterator iter = childrenOfDataNode.iterator();
		while (iter.hasNext()) {
			IDataNode childDataNode = (IDataNode) iter.next();
			if (childDataNode.getNavigationPane() != null) {
				TreeNode calculatedElement = createSubTree(childDataNode, selectedDataNode, newTreeNode, treeNodesToExpand);
				if (calculatedElement != null) {
					childSelectedElement = calculatedElement;
				}
			}
		}
		LOGGER.debug("<NPI.createChildNodes leave " + dataNode); //$NON-NLS-1$
		return childSelectedElement;
	}

	/**
	 * Adds one tree node per child that has a navigation pane, with a placeholder where the
	 * template has child templates. Expanded children are updated recursively and queued for
	 * expansion.
	 */
	private void updateChildNodes(TreeNode treeNode, List dataNodes, boolean forceRefresh, List treeNodesToExpand) {
		LOGGER.debug(">NPI.updateChildNodes enter " + treeNode); //$NON-NLS-1$
		Iterator iter = dataNodes.iterator();
		while (iter.hasNext()) {
			IDataNode dataNode = (IDataNode) iter.next();
			if (dataNode.getNavigationPane() == null) {
				continue;
			}
			if (forceRefresh) {
				// With forceRefresh set, each child's data is reloaded before its count and
				// caption are worked out.
				dataNode.refreshData();
			}
			updateCount(dataNode);
			String nodeLabel = LabelWithDataGenerator.getCaption(dataNode);
			dataNode.setDisplayedValue(nodeLabel);
			
			TreeNode newTreeNode = treeNode.addNode(nodeLabel);
			newTreeNode.setNodeObject(dataNode);
			
			if (dataNode.getTemplate().enumerateDataTemplate().hasMoreElements()) {
				newTreeNode.addNode(DUMMY_NODE_TEXT); // placeholder child so the node can be expanded
			}
			if (dataNode.isExpanded()) {
				// updateSubTree looks for the tree node in the whole view and falls back to the
				// parent passed here; the result is queued for expand() in getSelectedTreeNode.
				treeNodesToExpand.add(updateSubTree(dataNode, treeNode, treeNodesToExpand));
			}
		}
		LOGGER.debug("<NPI.updateChildNodes leave " + treeNode); //$NON-NLS-1$
	}

	/**
	 * Compares each child's toString() with the placeholder text and removes any match.
	 */
	private void removeDummyChildNodes(final TreeNode currentNode) {
		for (int i = 0; i < currentNode.getNodeCount(); i++) {
			Object obj = currentNode.getNode(i);
			if (obj.toString().equalsIgnoreCase(DUMMY_NODE_TEXT)) {
				currentNode.removeNode(i);
			}
		}
	}

	/**
	 * For templates marked auto-expand, the tree node is queued for expansion and the children are
	 * loaded through DataExplosionManager unless the node is already expanded; for the root, only
	 * the loading applies.
	 */
	private void autoExpand(IDataNode dataNode, TreeNode newTreeNode, List treeNodesToExpand) {
		if (dataNode.getTemplate().getAutoExpand()) {
			if (newTreeNode != null) {
				treeNodesToExpand.add(newTreeNode);
			}
			if (!dataNode.isExpanded()) {
				DataExplosionManager.explodeChildren(dataNode, getClientController());
			}
		}
	}

	/**
	 * Works only when the record count is unknown (negative) and the node shows counts. It takes
	 * the first loaded child, or a new DataNode built from the first data template, gets or
	 * creates that child's data handler, and sets the filter count if it is a FilterDataHandler.
	 */
	private void updateCount(IDataNode dataNode) {
		if (dataNode.getNrOfFoundRecords() >= 0) {
			return;
		}
		if (!dataNode.showCount()) {
			return;
		}
		DataTemplate dataTemplate = dataNode.getTemplate().getDataTemplate(0);
		if (dataTemplate == null) {
			return;
		}
		IDataNode childDataNode;
		List childrenOfDataNode = dataNode.getChildren();
		if (!CollectionUtility.isEmpty(childrenOfDataNode)) { 
			childDataNode = (IDataNode) childrenOfDataNode.get(0);
		} else {
			childDataNode = new DataNode(dataTemplate, dataNode);
		}
		IDataHandler dataHandler = childDataNode.getDataHandlerInstance();
		if (dataHandler == null) {
			dataHandler = DataExplosionManager.createDataHandler(dataTemplate, childDataNode);
		}
		if (dataHandler instanceof FilterDataHandler) {
			((FilterDataHandler) dataHandler).setFilterCount();
		}
	}

	private TreeNode getTreeNodeOfDataNode(IDataNode selectedTreeNode, TreeNode selectedElement) {
		TreeNode theNode = findNode(getView().getNodes(), selectedTreeNode);
		if (theNode == null) {
			theNode = selectedElement;
		}
		return theNode;
	}

	/**
	 * Depth-first pre-order search that returns the first tree node whose node object equals the
	 * data node, or null.
	 */
	private TreeNode findNode(TreeNode[] nodes, IDataNode selectedDataNode) {
		for (int i = 0; i < nodes.length; i++) {
			TreeNode currentTreeNode = nodes[i];
			Object nodeObject = currentTreeNode.getNodeObject();
			if (nodeObject instanceof IDataNode) {
				if (nodeObject != null && ((IDataNode) nodeObject).equals(selectedDataNode)) {
					return currentTreeNode;
				}
			}
			TreeNode calculatedNode = findNode(getChildrenOfTreeNode(currentTreeNode), selectedDataNode);
			if (calculatedNode != null) {
				return calculatedNode;
			}
		}
		return null;
	}

	/**
	 * Same depth-first search, matching the exact node text.
	 */
	TreeNode findNode(TreeNode[] nodes, String nodeLabel) {
		for (int i = 0; i < nodes.length; i++) {
			TreeNode currentTreeNode = nodes[i];
			if (currentTreeNode.getText().equals(nodeLabel)) {
				return currentTreeNode;
			}
			TreeNode calculatedNode = findNode(getChildrenOfTreeNode(currentTreeNode), nodeLabel);
			if (calculatedNode != null) {
				return calculatedNode;
			}
		}
		return null;
	}

	private TreeNode[] getChildrenOfTreeNode(TreeNode treeNode) {
		TreeNode[] children = new TreeNode[treeNode.getChildCount()];
		for (int i = 0; i < children.length; i++) {
			children[i] = (TreeNode) treeNode.getChildAt(i);
		}
		return children;
	}

	/**
	 * Loads a named image and scales it to iconWidth x iconHeight with hint 0
	 * (Image.SCALE_DEFAULT) when both are positive.
	 */
	ImageIcon getImage(String imageName) {
		ImageIcon Icon = PCContext.getFunctions().getImage(imageName);
		if ((Icon != null) && (getIconHeight() > 0) && (iconWidth > 0)) {
			Icon = new ImageIcon(Icon.getImage().getScaledInstance(iconWidth, getIconHeight(), 0));
		}
		return Icon;
	}

	protected int getIconHeight() {
		return iconHeight;
	}

	protected ImageIcon getLockedObjectIcon() {
		return lockedObjectIcon;
	}

	protected TreeView getView() {
		return view;
	}

	protected ImageIcon getModifiedNodeIcon() {
		return modifiedNodeIcon;
	}

	protected Color getTreeSelectionColor() {
		return treeSelectionColor;
	}

	private JTree getJTree() {
		return jTree;
	}
	
	/**
	 * Shows a wait cursor while the node's object is loaded by key and then selected in the
	 * controller. A deleted object is reported through PMCObjectLockManager, and a veto is logged
	 * and passed to the IExceptionHandler service.
	 */
	private void setSelectedDataNode(TreeNode selectedTreeNode, boolean skipShowMessage) {
		IDataNode selectedNode = (IDataNode) selectedTreeNode.getNodeObject();
		if (null == selectedNode) {
			return;
		}
		try (AutoWaitCursor cursor = new AutoWaitCursor()) {
			getClientController().loadDataNodeObjectByKey(selectedNode);
			try {
				getClientController().setSelectedDataNode(selectedNode, skipShowMessage);
				
			} catch (MESObjectDeletedException e) {
				PMCObjectLockManager.INSTANCE.displayObjectDeleted(e.getDeletedObject());				
			} catch (PropertyVetoException e) {
				LOGGER.debug("Do not change the focus on veto.", e); //$NON-NLS-1$
				ServiceFactory.getService(IExceptionHandler.class)
						.handleVeto(e);
			}
		}
	}

	/**
	 * Moves watchedObjectListener from the old value to the new one when the watched property
	 * changes, so only the current focused or selected object triggers repaints. AbstractClient is
	 * checked before IMESPropertyChangeSupport.
	 */
	private class TreeNodeListener
	implements PropertyChangeListener {
		private final String propertyNameToWatch;

		public TreeNodeListener(String propertyName) {
			super();
			this.propertyNameToWatch = propertyName;
		}

		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals(propertyNameToWatch)) {
				Object oldObject = evt.getOldValue();
				if ((oldObject != null) && (oldObject instanceof AbstractClient)) {
					((AbstractClient) oldObject).removePropertyChangeListener(watchedObjectListener);
				} else if ((oldObject != null) && (oldObject instanceof IMESPropertyChangeSupport)) {
					((IMESPropertyChangeSupport) oldObject).removePropertyChangeListener(watchedObjectListener);
				}
				Object newObject = evt.getNewValue();
				if ((newObject != null) && (newObject	instanceof AbstractClient)) {
					((AbstractClient) newObject).addPropertyChangeListener(watchedObjectListener);
				} else if ((newObject != null) && (newObject instanceof IMESPropertyChangeSupport)) {
					((IMESPropertyChangeSupport) newObject).addPropertyChangeListener(watchedObjectListener);
				}
			}
		}
	}

	/**
	 * Repaints the whole tree on any property change of a watched object.
	 */
	private class WatchedObjectListener
	implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			getJTree().repaint();
		}
	}

	/**
	 * Collapse only records the state on the data node. Expansion loads the node's object and asks
	 * the controller to expand it; a veto is only logged.
	 */
	private class NavigationPaneTreeExpansionListener
	implements TreeExpansionListener {
		public void treeCollapsed(TreeExpansionEvent event) {
			TreePath path = event.getPath();
			if (path != null) {
				Object pathComponent = path.getLastPathComponent();
				TreeNode treeNode = (TreeNode)pathComponent;
				IDataNode dataNode = (IDataNode) treeNode.getNodeObject();
				dataNode.setExpanded(false);
			}
		}

		public void treeExpanded(TreeExpansionEvent event) {
			TreePath path = event.getPath();
			if (path != null) {
				Object pathComponent = path.getLastPathComponent();
				TreeNode treeNode = (TreeNode)pathComponent;
				IDataNode dataNode = (IDataNode) treeNode.getNodeObject();
				
				getClientController().loadDataNodeObjectByKey(dataNode);
				try {
					getClientController().expandDataNode(dataNode);
				} catch (MESObjectDeletedException e) {
					PMCObjectLockManager.INSTANCE.displayObjectDeleted(e.getDeletedObject());	
				} catch (PropertyVetoException e) {
					LOGGER.debug("Do not change the selection on veto.", e); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * A left click on a row selects its data node with messages skipped; mouse motion moves the
	 * hover highlight between data nodes.
	 */
	private class NavigationPaneMouseListener
	extends MouseAdapter {
		public void mouseClicked(MouseEvent evt) {

			if (evt.getButton() != MouseEvent.BUTTON1) {
				return;
			}
			TreePath selectionPath = getView().getJTree().getPathForLocation(evt.getX(), evt.getY());
			if (selectionPath == null) {
				return;
			}
			Object pathComponent = selectionPath.getLastPathComponent();
			if (!(pathComponent instanceof TreeNode)) {
				return;
			}
			TreeNode selectedTreeNode = (TreeNode) pathComponent;
			setSelectedDataNode(selectedTreeNode, true);
		}

		public void mouseExited(MouseEvent evt) {
			if (lastHighlightedNode != null) {
				lastHighlightedNode.setHighlighted(false);
				lastHighlightedNode = null;
				getJTree().repaint();
			}
		}

		public void mouseMoved(MouseEvent evt) {
			// Clears the previous highlight before setting the new one, so at most one node is
			// highlighted; the tree is repainted on every move over a row.
			TreePath selectionPath = getView().getJTree().getPathForLocation(evt.getX(), evt.getY());
			if ((selectionPath != null) && (selectionPath.getLastPathComponent() instanceof TreeNode)) {
				final TreeNode selectedNode = (TreeNode) selectionPath.getLastPathComponent();
				IDataNode selectedDataNode = (IDataNode) selectedNode.getNodeObject();
				if (lastHighlightedNode != null) {
					lastHighlightedNode.setHighlighted(false);
				}
				if (selectedDataNode != null) {
					selectedDataNode.setHighlighted(true);
				}
				lastHighlightedNode = selectedDataNode;
				getJTree().repaint();
			} else {
				if (lastHighlightedNode != null) {
					lastHighlightedNode.setHighlighted(false);
					lastHighlightedNode = null;
					getJTree().repaint();
				}
			}
		}
	}
}
