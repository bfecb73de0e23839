// Stand-in for com.datasweep.compatibility.ui.TreeView (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeView extends CControl {
	private static final long serialVersionUID = 1L;

	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree = new JTree(model);

	public TreeView() {
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		setLayout(new BorderLayout());
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	public JTree getJTree() {
		return tree;
	}

	void nodeStructureChanged(javax.swing.tree.TreeNode node) {
		model.nodeStructureChanged(node);
	}

	public TreeNode addNode(String text) {
		TreeNode node = new TreeNode(this, text);
		root.add(node);
		model.nodeStructureChanged(root);
		return node;
	}

	public TreeNode[] getNodes() {
		TreeNode[] nodes = new TreeNode[root.getChildCount()];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = (TreeNode) root.getChildAt(i);
		}
		return nodes;
	}

	@Override
	public void removeAll() {
		root.removeAllChildren();
		model.nodeStructureChanged(root);
	}

	public TreeNode getSelectedNode() {
		TreePath path = tree.getSelectionPath();
		return path != null && path.getLastPathComponent() instanceof TreeNode ? (TreeNode) path.getLastPathComponent() : null;
	}

	public void setSelectedNode(TreeNode node) {
		if (node == null) {
			tree.clearSelection();
		} else {
			tree.setSelectionPath(new TreePath(node.getPath()));
		}
	}
}
