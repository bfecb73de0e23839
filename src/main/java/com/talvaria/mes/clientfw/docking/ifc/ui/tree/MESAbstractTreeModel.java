package com.talvaria.mes.clientfw.docking.ifc.ui.tree;

import javax.swing.tree.DefaultTreeModel;

/**
 * Our custom Tree-Model the tree-widget is rather tightly coupled to the corresponding Model, which is responsible for
 * constructing and organizing the TreeNodes.
 * 
 * @param <T> the node-type supported by this model
 */
public abstract class MESAbstractTreeModel<T extends IMESTreeNode> extends DefaultTreeModel implements IMESTreeModel<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs a tree's data model with the given root node.
     * 
     * @param rootNode the root node of the tree
     */
    public MESAbstractTreeModel(T rootNode) {
        super(rootNode);
    }

    @Override
    public T getRoot() {

        return (T) super.getRoot();
    }

    public boolean wasDestructed() {
        // destruct sets the root to null, so a repeated destruct does nothing.
        return getRoot() == null;
    }

    @Override
    public void destruct() {
        if (!wasDestructed()) {
            disposeSubtree(getRoot());
            // Nodes are disposed before the root is cleared, because the root is the only way to
            // reach them. setRoot notifies the model listeners.
            setRoot(null);
        }
    }

    /**
     * Children are disposed before their parent. The child count is read once, before any child is
     * destructed.
     */
    private void disposeSubtree(final IMESTreeNode rootNode) {
        int childCount = rootNode.getChildCount();
        for (int i = 0; i < childCount; i++) {
            disposeSubtree(rootNode.getChildAt(i));
        }
        rootNode.destruct();
    }
}
