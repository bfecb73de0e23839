package com.talvaria.mes.clientfw.docking.ifc.ui.tree;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Interface to our TreeModels
 * 
 * @param <T> the node-type supported by this model
 */
public interface IMESTreeModel<T extends TreeNode> extends TreeModel, IDestructible {

    /** This yields an array of all the ancestors of the given tree node in top-down order **/
    public TreeNode[] getPathToRoot(TreeNode aNode);
}
