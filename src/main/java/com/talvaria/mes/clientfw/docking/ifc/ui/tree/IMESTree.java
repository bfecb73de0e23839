package com.talvaria.mes.clientfw.docking.ifc.ui.tree;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.JComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Our custom interface for trees. We do this on top of swing-tree. The tree-widget is
 * rather tightly coupled to the corresponding Model, which is responsible for constructing and organizing the TreeNodes
 * 
 * @param <M> the Tree-Model type
 * @param <T> the Tree-Node type
 */
public interface IMESTree<M extends TreeModel, T extends IMESTreeNode> extends IDestructible {

    /** Return the model of this tree - this is shared between the view and the controller */
    public M getModel();

    /**
     * In MESAbstractTree this repaints the old node, then selects and scrolls to the new one.
     * Passing null clears the tree selection.
     */
    public void setSelectedNode(T selectedNode);

    /**
     * Returns the last node given to setSelectedNode. In MESAbstractTree, mouse clicks do not
     * update it, so it can differ from the tree's selection path.
     */
    public T getSelectedNode();

    /** Collapse all nodes below the root - does NOT change selection within the tree */
    public void collapseAll();

    /** Expand all nodes from the root - does NOT change selection within the tree */
    public void expandAll();

    /**
     * Expand the indicated subtree of the tree
     * 
     * @param source the treePath of the subtree root
     * @param currentDepth the depth of the source path
     * @param untilDepth the depth up to which the subtree is expanded, <code>null</code> for the full subtree
     */
    public void expandSubTree(TreePath source, int currentDepth, Integer untilDepth);

    /** Close the indicated subtree of the tree */
    public void collapsePath(TreePath subTree);

    /** Expand the indicated subtree of the tree */
    public void expandPath(TreePath subTree);

    /** Enable this tree (used when there's a long-running task and selections need to be locked until it finished */
    public void setEnabled(boolean b);

    /** Returns the Swing component of this tree */
    public JComponent getNativeComponent();
}
