/*
 * Stores a mutable forest in three structures: a list of roots, a map from each node to its
 * parent, and a map from each parent to its child list. Nodes enter only through addRoot and
 * addChildToParent, which keep the three structures in step, and an existing root may later be
 * attached under a parent. copyFrom rebuilds another forest by walking it depth first from each
 * root. The sort methods reorder the root list and child lists in place, which changes the order
 * later returned by getRoots and getChildren.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.forest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForestModel<Node> implements IForestModel<Node> {

	private final List<Node>			roots = new ArrayList<Node>();
	
	/**
	 * Every node in the forest is a key here, and roots map to null, so membership must be tested
	 * with containsKey rather than get.
	 */
	private final Map<Node, Node>		parentOfNode = new HashMap<Node, Node>();
	
	private final Map<Node, List<Node>> childrenOfNode = new HashMap<Node, List<Node>>();

	
	@Override
	public List<Node> getRoots() {
		return Collections.unmodifiableList(roots);
	}

	@Override
	public boolean isRoot(Node node) {
		return roots.contains(node);
	}

	@Override
	public boolean isLeaf(Node node) {
		// A child list is created only when the first child is added, so unknown nodes also count
		// as leaves.
		return !childrenOfNode.containsKey(node);
	}

	@Override
	public Node getParent(Node node) {
		return parentOfNode.get(node);
	}

	@Override
	public List<Node> getChildren(Node node) {
		final List<Node> list = childrenOfNode.get(node);
		return (list != null) ? Collections.unmodifiableList(list) : Collections.<Node>emptyList();
	}

	@Override
	public Collection<Node> getNodes() {
		// The wrapped key set is a live view, so nodes added later show up in a collection
		// returned earlier.
		return Collections.unmodifiableSet(parentOfNode.keySet());
	}

	/**
	 * Removes all roots and children.
	 * 
	 */
	public void clear() {
		roots.clear();
		parentOfNode.clear();
		childrenOfNode.clear();
	}
	
	/**
	 * Returns true if node belongs to forest, otherwise false.
	 * 
	 * @param node The node
	 * 
	 * @return true if node belongs to forest, otherwise false
	 */
	public boolean belongsToForest(Node node) {
		return parentOfNode.containsKey(node);
	}
	
	public void addRoot(Node root) {
		if( root == null ) {
			throw new IllegalArgumentException("root must not be null");
		}
		if( belongsToForest(root) ) {
			throw new IllegalArgumentException("root already belongs to forest");
		}
		parentOfNode.put(root, null);
		roots.add(root);
	}
	
	public void addChildToParent(Node child, Node parent) {
		if( child == null ) {
			throw new IllegalArgumentException("child must not be null");
		}
		if( !belongsToForest(parent) ) {
			throw new IllegalArgumentException("parent belong to forest");
		}
		// Adding a root as a child removes it from the roots and moves its whole tree under the
		// parent, e.g. roots A and B, then addChildToParent(B, A) leaves roots [A] with B below A.
		// A node that already has a parent is rejected, so no node gets two parents.
		if( belongsToForest(child) ) {
			if( isRoot(child) ) {
				roots.remove(child);
			}
			else {
				throw new IllegalArgumentException("child is no root and already belongs to forest");
			}
		}
		List<Node> list = childrenOfNode.get(parent);
		if( list == null ) {
			list = new ArrayList<Node>();
			childrenOfNode.put(parent, list);
		}
		list.add(child);		
		parentOfNode.put(child, parent);
	}

	
	/**
	 * Sorts roots and children using the given comparator.
	 * 
	 * @param comparator the comparator
	 */
	public void sort(Comparator<? super Node> comparator) {
		sortRoots(comparator);
		sortAllChildren(comparator);
	}
	
	public void sortRoots(Comparator<? super Node> comparator) {
		Collections.sort(roots, comparator);
	}
	
	public void sortChildren(Node parent, Comparator<? super Node> comparator) {
		final List<Node> childrenList = childrenOfNode.get(parent);
		if( childrenList != null ) {
			Collections.sort(childrenList, comparator);
		}
	}
	
	public void sortAllChildren(Comparator<? super Node> comparator) {
		final Collection<List<Node>> childrenLists = childrenOfNode.values();
		for(List<Node> childrenList : childrenLists) {
			Collections.sort(childrenList, comparator);	
		}
	}

	/**
	 * addRoot throws if a source root is already in this forest, so copying into a forest that
	 * shares nodes fails partway; calling clear first avoids this.
	 */
	public void copyFrom(IForestModel<Node> source) {
		for(Node root : source.getRoots()) {
			addRoot(root);
			copySubTreeFrom(source, root);
		}
	}
	
	/**
	 * Recursion depth equals the depth of the source tree.
	 */
	private void copySubTreeFrom(IForestModel<Node> source, Node rootOfSubTree) {
		for(Node node : source.getChildren(rootOfSubTree)) {
			addChildToParent(node, rootOfSubTree);
			copySubTreeFrom(source, node);
		}
	}

}
