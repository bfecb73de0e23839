package com.talvaria.mes.clientfw.grapheditor.ifc.model.forest;

import java.util.Collection;
import java.util.List;

/**
 * Describes a forest of nodes.
 * 
 * @param <Node> The node type.
 */
public interface IForestModel<Node> {

	/**
	 * Returns a collection of all roots.
	 * 
	 * @return A collection of all roots.
	 */
	public List<Node> getRoots();

	/**
	 * Returns true if node is a root of the forest, otherwise false.
	 * 
	 * @param node The node
	 * 
	 * @return true if node is a root of the forest, otherwise false
	 */
	public boolean isRoot(Node node);

	/**
	 * Returns true if node has no children, otherwise false.
	 * 
	 * @param node The node
	 * 
	 * @return true if node has no children, otherwise false
	 */
	public boolean isLeaf(Node node);

	/**
	 * Returns the parent of a node. It returns null if the node is a root (no parent).
	 * 
	 * @param node The node
	 * 
	 * @return The parent node or null if node is root
	 */
	public Node getParent(Node node);

	/**
	 * Returns the children of a node.
	 * 
	 * @param node The node
	 * 
	 * @return The list of children
	 */
	public List<Node> getChildren(Node node);

	/**
	 * Returns a collection of all nodes.
	 * 
	 * @return A collection of all nodes.
	 */
	public Collection<Node> getNodes();

}
