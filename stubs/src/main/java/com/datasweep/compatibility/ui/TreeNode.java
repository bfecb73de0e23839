// Stand-in for com.datasweep.compatibility.ui.TreeNode (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;

	private final TreeView view;
	private Object nodeObject;

	TreeNode(TreeView view, String text) {
		super(text);
		this.view = view;
	}

	public String getText() {
		return (String) getUserObject();
	}

	public Object getNodeObject() {
		return nodeObject;
	}

	public void setNodeObject(Object nodeObject) {
		this.nodeObject = nodeObject;
	}

	public TreeNode addNode(String text) {
		TreeNode node = new TreeNode(view, text);
		add(node);
		view.nodeStructureChanged(this);
		return node;
	}

	public int getNodeCount() {
		return getChildCount();
	}

	public TreeNode getNode(int index) {
		return (TreeNode) getChildAt(index);
	}

	public void removeNode(int index) {
		remove(index);
		view.nodeStructureChanged(this);
	}

	@Override
	public void removeAllChildren() {
		super.removeAllChildren();
		view.nodeStructureChanged(this);
	}

	public void removeAll() {
		removeAllChildren();
	}

	public void expand() {
		view.getJTree().expandPath(new TreePath(getPath()));
	}
}
