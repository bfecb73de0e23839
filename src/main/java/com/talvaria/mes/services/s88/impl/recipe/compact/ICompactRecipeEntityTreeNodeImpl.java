package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

/**
 * Additional interface for package local access to the public interface {@link ICompactRecipeEntityTreeNode}.
 */
public interface ICompactRecipeEntityTreeNodeImpl extends ICompactRecipeEntityTreeNode{
	/**
	 * Changes the parent of the current node to the given one.
	 * @param parent Will receive the given node as new parent.
	 */
	void setParent(ICompactRecipeEntityTreeNode parent);
}
