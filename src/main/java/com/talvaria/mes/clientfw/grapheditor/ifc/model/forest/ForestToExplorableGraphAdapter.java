package com.talvaria.mes.clientfw.grapheditor.ifc.model.forest;

import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presents a tree model (IForestModel) as a explorable graph model (IExplorableGraphModel). It uses the tuple 
 * Pair&lt;Node, Node&gt; as adapted Edge type. All edges are directed from parent to child.
 * 
 * The vertex type is equal to the node type of the tree model.
 * A Pair of in the tuple Pair(A, B) refers to source vertex A and target vertex B of a directed edge.
 * 
 * @param <Node> The node type.
 */
public class ForestToExplorableGraphAdapter<Node> implements IExplorableGraphModel<Node, Pair<Node, Node>> {

	/**
	 * Keeps the reference to converted graph.
	 */
	private final IForestModel<Node> treeModel;
	
	
	/**
	 * Creates the explorable graph model from a tree model. All edges are directed from parent to child.
	 * 
	 * @param treeModel The original tree model
	 */
	public ForestToExplorableGraphAdapter(IForestModel<Node> treeModel) {
		this.treeModel = treeModel;
	}



	@Override
	public Iterator<Node> vertices() {
		return treeModel.getNodes().iterator();
	}

	@Override
	public Iterator<Pair<Node, Node>> incidentEdges(Node v) {
		// Edges to the children come first, then the edge from the parent; a root gets none since
		// its parent is null.
		final List<Pair<Node, Node>> list = new ArrayList<Pair<Node, Node>>();
		for(Node child : treeModel.getChildren(v)) {
			// Every pair is oriented parent first, child second, matching getSourceVertex and
			// getTargetVertex.
			list.add(new Pair<Node, Node>(v, child));
		}
		final Node parent = treeModel.getParent(v);
		if( parent != null ) {
			list.add(new Pair<Node, Node>(parent, v));
		}
		return list.iterator();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node getSourceVertex(Pair<Node, Node> e) {
		return e.getFirst();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node getTargetVertex(Pair<Node, Node> e) {
		return e.getSecond();
	}
	
}
