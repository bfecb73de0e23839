package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.talvaria.mes.clientfw.docking.ifc.ui.tree.MESAbstractTreeModel;

class PRCS88ProcssOrderTreeModel extends MESAbstractTreeModel<IS88RuntimeObjectNode> {

    private static final long serialVersionUID = 1L;

    PRCS88ProcssOrderTreeModel(IS88RuntimeObjectNode root) {
        super(root);
    }

    /**
     * Returns null for a null target.
     */
    IS88RuntimeObjectNode findRuntimeObjectNode(Object objectToFind) {
        return findRuntimeObjectNode(objectToFind, getRoot());
    }

    /**
     * Performs a recursive search through the entire tree (from the given inTreeNode as root) for the given
     * objectToFind.
     *
     * @param objectToFind The wrapped runtime object the recursive search is trying to find.
     * @param inTreeNode the tree node the current recursive search is searching
     * @return the node that wraps the given objectToFind, if possible.
     */
    private IS88RuntimeObjectNode findRuntimeObjectNode(Object objectToFind, IS88RuntimeObjectNode inTreeNode) {
        if (objectToFind == null) {
            return null;
        } else if (inTreeNode.representsWrappedObject(objectToFind)) {
            return inTreeNode;
        } else {
            int childCount = inTreeNode.getChildCount();
            for (int i = 0; i < childCount; i++) {
                IS88RuntimeObjectNode node = findRuntimeObjectNode(objectToFind, inTreeNode.getChildAt(i));
                if (node != null)
                    // found it!
                    return node;
            }
        }
        return null;
    }
}
