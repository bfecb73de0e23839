package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.client.ATRow;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so that a whole tree of rows can be written in one object graph.
 */
public interface IATRowTreeNode extends Serializable {

	public abstract ATRow getATRow();

	/**
	 *  Returns an unmodifiable version of the children
	 */
	public abstract List<? extends IATRowTreeNode> getChildren();

}
