package com.talvaria.mes.clientfw.grapheditor.ifc.model.forest;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.layout.IVertexLayout;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.AttributeMapUtils;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Hint: You can join connected components of a graph by adding an virtual vertex as root and connecting this vertex
 * with all roots.
 * 
 * @param <Vertex> The vertex type
 */
public class ExplorableGraphToForestAdapter<Vertex> implements IForestModel<Vertex> {

	/**
	 * Keeps the reference to converted graph.
	 */
	private final IExplorableGraphModel		graphModel;
	
	/**
	 * Keeps a flag that indicates that the edges of the graphModel are directed from parent to child.
	 */
	private final boolean					edgesDirectedFromParentToChild;
	
	
	/**
	 * Creates an adapter that presents the forest that contains all connected components of a graph.
	 * 
	 * If the edges of the graphModel are directed from parent to child, then
	 * the component's roots are the graph's sources. Otherwise they are the graph's sinks.
	 * 
	 * @param graphModel                 The original graph model
	 * @param edgesDirectedFromParentToChild   true for directed edges from parent to child, false for directed edges from child to parent
	 */
	public ExplorableGraphToForestAdapter(IExplorableGraphModel graphModel, boolean edgesDirectedFromParentToChild) {
		this.graphModel = graphModel;
		this.edgesDirectedFromParentToChild = edgesDirectedFromParentToChild;
	}

	@Override
	public List<Vertex> getRoots() {
		// Roots are the graph's sources when edges point from parent to child, otherwise its
		// sinks, so isRoot and isLeaf swap roles with the flag.
		return edgesDirectedFromParentToChild ?
			GraphUtil.getSources(graphModel)
		:
			GraphUtil.getSinks(graphModel);
	}

	@Override
	public boolean isRoot(Vertex node) {
		return edgesDirectedFromParentToChild ?
			GraphUtil.isSource(graphModel, node)
		:
			GraphUtil.isSink(graphModel, node);
	}

	@Override
	public boolean isLeaf(Vertex node) {
		// A leaf is the opposite end from a root: a sink when edges run parent to child, a source
		// otherwise.
		return edgesDirectedFromParentToChild ?
			GraphUtil.isSink(graphModel, node)
		:
			GraphUtil.isSource(graphModel, node);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Vertex getParent(Vertex node) {
		// The parent sits at the tail of an edge into the node when edges run parent to child,
		// otherwise at the head of an edge out of it.
		return edgesDirectedFromParentToChild ?
			(Vertex) GraphUtil.getPredecessor(graphModel, node)
		:
			(Vertex) GraphUtil.getSuccessor(graphModel, node);
	}

	@Override
	public List<Vertex> getChildren(Vertex node) {
		// Children are the out-neighbours for parent-to-child edges and the in-neighbours
		// otherwise.
		return edgesDirectedFromParentToChild ?
			GraphUtil.getOutAdjacentVertices(graphModel, node)
		:
			GraphUtil.getInAdjacentVertices(graphModel, node);
	}

	@Override
	public Collection<Vertex> getNodes() {
		return GraphUtil.getVertices(graphModel);
	}

	
	/**
	 * Apply vertex layout to an editable graph model.
	 * 
	 * @param <Vertex> the vertex type
	 * @param layout the vertex layout
	 * @param graphModel The graphmodel
	 */
	public static<Vertex> void applyLayoutToGraphModel(IVertexLayout<Vertex> layout, IEditableGraphModel graphModel) {
		// Hashtable rejects null keys, so every vertex returned by the layout must be non-null.
		final Map<Object, Object> attributeMaps = new Hashtable<Object, Object>();
		for(final Vertex vertex : layout.getVertices()) {
			final Rectangle2D bounds = layout.getBounds(vertex);
			// Only vertices whose bounds differ from the model's go into the edit, so unchanged
			// vertices are left untouched.
			if( !ObjectUtilsEx.areEqual(bounds, graphModel.getBounds(vertex)) ) {
				attributeMaps.put(vertex, AttributeMapUtils.createAttributeMap("bounds", bounds));
			}
		}
		// All bounds changes are applied in one edit call, which is made even when the map is
		// empty.
		graphModel.edit(attributeMaps, null, null, null);
	}
	
}
