/*
 * Tree node that stands for one vertex of the recipe structure, tells whether it represents a
 * given recipe element container, and reports an int read-only marker code for rendering.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeNode;

public interface IRecipeTreeNode<T extends ISFCNonBranchingPointInRecipeStructure> extends IMESTreeNode<T> {

	public T getVertexInRecipeStructure();

	public boolean representsRecipeElement(IRecipeElementContainer elementContainerToSearch);

	public int showReadOnlyMarker();

}
