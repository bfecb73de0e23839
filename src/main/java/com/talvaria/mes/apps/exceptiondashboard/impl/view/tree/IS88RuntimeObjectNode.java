package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeNode;

/**
 * Interface for a tree node containing a runtime object
 *
 * @param <T> Type of the runtime object
 */
public interface IS88RuntimeObjectNode<T> extends IMESTreeNode<T> {

	/**
	 * Narrows the return type so callers get a runtime object node without casting.
	 * Implementations cast the stored child, so every child must be such a node.
	 */
	@Override
	IS88RuntimeObjectNode getChildAt(int idx);

	/**
	 * @return {@code true} if this node has a showable report
	 */
	boolean hasReport();

	/**
	 * Shows the report of this node and all its children
	 *
	 * @param withPrintButton Flag passed on to the report print preview
	 */
	void showReport(boolean withPrintButton);

	/**
	 * Adds an additional node to this tree node
	 *
	 * @param childNode Additional node
	 */
	void add(IS88RuntimeObjectNode childNode);

	/**
	 * @return Key of the corresponding db entity
	 */
	long getDBKey();

	/**
	 * @return The number of runtime phases for the corresponding db entity
	 */
	int getNumberOfRuntimePhases();

	/**
	 * Returns {@code true} if the given object is represented by this node, {@code false} otherwise.
	 *
	 * @param otherObject Some object
	 * @return {@code true} if object matches; {@code false} otherwise
	 */
	boolean representsWrappedObject(final Object otherObject);

}
