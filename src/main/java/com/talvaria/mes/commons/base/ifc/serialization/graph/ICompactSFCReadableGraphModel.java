/*
 * Read side of a compact SFC graph, generic over vertex, edge and group handles. A vertex is a
 * step, a transition or a branching point, and each kind has its own accessors. Edges join a
 * source and a target vertex through bend points. Groups name subsets of vertices and edges.
 * Vertices and groups also carry extra named attributes.
 */
package com.talvaria.mes.commons.base.ifc.serialization.graph;

import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.List;

public interface ICompactSFCReadableGraphModel<V, E, G> {

	String GROUP_INFO_ATTRIBUTE_NAME = "groupInfo";

	List<V> getVertices();

	CompactSFCVertexType getVertexType(V vertex);

	Point2D getLocation(V vertex);

	boolean isStep(V vertex);

	CompactStepType getStepType(V vertex);

	String getName(V vertex);

	boolean isTransition(V vertex);

	String getTransitionCondition(V vertex);

	String getDescription(V vertex);

	Serializable getAdditionalAttribute(V vertex, String attributeName);

	boolean isBranchingPoint(V vertex);

	CompactBranchingPointType getBranchingPointType(V vertex);

	CompactBranchingPointKind getBranchingPointKind(V vertex);

	List<E> getEdges();

	V getSource(E e);

	V getTarget(E e);

	List<Point2D> getBends(E e);

	List<G> getGroups();

	String getGroupName(G group);

	List<V> getVerticesInGroup(G group);

	List<? extends V> getStepsInGroup(G group);

	List<E> getEdgesInGroup(G group);

	Serializable getAdditionalGroupAttribute(G group, String attributeName);
}
