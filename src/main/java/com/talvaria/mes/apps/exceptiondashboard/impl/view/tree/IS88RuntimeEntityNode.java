package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Interface for a tree node containing a runtime object
 *
 * @param <T> Type of the runtime object
 */
public interface IS88RuntimeEntityNode<T> extends IS88RuntimeObjectNode<T> {

	/**
	 * Returns the exception record context of the contained runtime object
	 *
	 * @return Exception record context, or {@code null} if the runtime object is none
	 */
	IS88ExceptionRecordContext getExceptionRecordContext();

	/**
	 * Adds information about an exception to this tree node
	 *
	 * @param exRc Exception record item
	 */
	void addException(IMESExceptionRecordItem exRc);

	/**
	 * @return {@code true} if at least one exception is added
	 */
	boolean hasExceptions();

	/**
	 * Returns a cloned runtime entity node containing copies of all nodes in
	 * the subtree of this node.
	 *
	 * @return Cloned subtree
	 */
	IS88RuntimeEntityNode<T> cloneSubtree();
}
