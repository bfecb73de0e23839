/*
 * Binds a tree node to one vertex of the recipe structure: the wrapped object is the vertex, and
 * both accessors are final so subclasses keep this. toString returns the vertex name, which
 * JTree's default text conversion shows as the row label.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.MESAbstractTreeNode;

public abstract class AbstractRecipeTreeNode<VertexType extends ISFCNonBranchingPointInRecipeStructure> extends MESAbstractTreeNode<VertexType> implements IRecipeTreeNode<VertexType> {

	private static final long serialVersionUID = 1L;


	public AbstractRecipeTreeNode(VertexType representedVertexInStructure) {
		super(representedVertexInStructure);
	}

	@Override
	public final VertexType getVertexInRecipeStructure() {
		return this.getWrappedObject();
	}

	@Override
	public final String toString() {
		return this.getVertexInRecipeStructure().getName();
	}

}
