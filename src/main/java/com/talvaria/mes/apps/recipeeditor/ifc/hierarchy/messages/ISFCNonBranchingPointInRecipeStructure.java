package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;

/**
 * Vertex in recipe structure, but no branching points.
 *
 * @param <V> Original SFC-Vertex, but not a branching node
 */
@SuppressWarnings("javadoc")
public interface ISFCNonBranchingPointInRecipeStructure<V extends ISFCNonBranchingPoint>
		extends ISFCVertexInRecipeStructure<V> {

	/**
	 * Narrows the vertex to a non-branching SFC point.
	 */
	@Override
	V getVertex();

	String getName();

}
