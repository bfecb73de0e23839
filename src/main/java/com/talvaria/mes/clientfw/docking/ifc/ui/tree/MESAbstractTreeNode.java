/*
 * Wraps a required object as a Swing tree node's user object; destruct clears that object and
 * detaches the node from its parent, and wasDestructed detects this by the user object being null.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class MESAbstractTreeNode<T> extends DefaultMutableTreeNode implements IMESTreeNode<T> {

	private static final long serialVersionUID = 1L;

	public MESAbstractTreeNode(T objectToDisplay) {
		super(objectToDisplay);

		// A null object is refused because a null user object is what marks a node as destructed.
		if (objectToDisplay == null) {
			throw new IllegalArgumentException("'objectToDisplay' must not be null");
		}
	}
	
	@Override
	public IMESTreeNode getChildAt(int childIndex) {
		return (IMESTreeNode) super.getChildAt(childIndex);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final T getWrappedObject() {
		return (T) getUserObject();
	}
	
	@Override
	public final boolean representsObject(T objectToLookFor) {
		return getWrappedObject().equals(objectToLookFor);
	}

	@Override
	public void destruct() {
		if(wasDestructed()) {
			return;
		}
		setUserObject(null);
		setParent(null);
	}
	
	public boolean wasDestructed() {
		return getUserObject()==null;
	}
}
