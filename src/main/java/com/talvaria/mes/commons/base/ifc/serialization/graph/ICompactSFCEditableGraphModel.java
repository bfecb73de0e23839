/*
 * Write side of a compact SFC graph. The create methods hand out vertex, edge and group handles.
 * Those handles are later passed back in, so vertices must be created before the edges and groups
 * that name them.
 */
package com.talvaria.mes.commons.base.ifc.serialization.graph;

import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.List;

public interface ICompactSFCEditableGraphModel<V, E, G> {

	void clear();

	V createStep(CompactStepType stepType, Point2D location, String name);

	V createTransition(Point2D location, String name, String condition, String description);

	V createBranchingPoint(Point2D location, CompactBranchingPointType type, CompactBranchingPointKind kind);

	void setAdditionalAttribute(V v, String attributeName, Serializable attributeValue);

	void setAdditionalGroupAttribute(G group, String attributeName, Serializable attributeValue);

	E createEdge(V source, V target, List<Point2D> bends);

	G createGroup(String name, List<V> vertices, List<E> edges);
}
