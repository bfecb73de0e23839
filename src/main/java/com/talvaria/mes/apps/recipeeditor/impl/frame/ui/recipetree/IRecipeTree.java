/*
 * Contract for a recipe tree: it exposes its IRecipeTreeModel, keeps selection listeners, and
 * finds tree nodes by recipe element container or by structure vertex.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTree;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeNode;

public interface IRecipeTree<T extends IMESTreeNode> extends IMESTree<IRecipeTreeModel, T> {

	@Override
	IRecipeTreeModel getModel();
	
	void addSelectionListener(IRecipeTreeSelectionListener listener);
	
	void  removeSelectionListener(IRecipeTreeSelectionListener listener);

	IRecipeTreeNode findRecipeElementContainer(IRecipeElementContainer elementContainerToSearch);

	IRecipeTreeNode findTreeNode(ISFCNonBranchingPointInRecipeStructure vertexToSearch);

	/**
	 * Receives each selection of a recipe tree node, with whether it came from a single click and
	 * the input modifier bits, which implementers can test against masks such as Ctrl.
	 */
	public interface IRecipeTreeSelectionListener {
		
		void nodeSelected(IRecipeTreeNode selectedNode, boolean singleClick, int modifiers);
		
	}
}
