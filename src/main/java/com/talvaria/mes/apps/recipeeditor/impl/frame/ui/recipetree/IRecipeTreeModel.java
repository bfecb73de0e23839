/*
 * Tree model whose nodes are IRecipeTreeNode: besides the root it finds nodes by container or by
 * vertex, and takes notice that the children of a node, or of a recipe element container, have
 * changed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeModel;

public interface IRecipeTreeModel extends IMESTreeModel<IRecipeTreeNode> {

	@Override
	public IRecipeTreeNode getRoot();
	
	public IRecipeTreeNode findRecipeElementContainer(IRecipeElementContainer elementContainerToSearch);

	public IRecipeTreeNode findTreeNode(ISFCNonBranchingPointInRecipeStructure vertexInRecipeStructureToSearch);
	
	public void childrenOfNodeChanged(IRecipeTreeNode treeNode);
	
	public void childrenOfRecipeElementContainerChanged(IRecipeElementContainer recipeElementContainer);
}
