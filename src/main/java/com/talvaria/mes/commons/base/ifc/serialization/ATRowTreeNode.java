/*
 * Builds a tree of active table rows: each node keeps its row in a SerializableATRowWrapper,
 * optionally with column names to ignore, plus child nodes added through addChild, since
 * getChildren hands out only a read-only view.
 */
package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.client.ATRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ATRowTreeNode implements IATRowTreeNode {

    private static final long serialVersionUID = -4754052888100309196L;
   
    private final SerializableATRowWrapper atRowWrapper;
    
    private List<IATRowTreeNode> children = new ArrayList<>();

    public ATRowTreeNode(final ATRow atRow) {
    	this.atRowWrapper = new SerializableATRowWrapper(atRow);
    }

    public ATRowTreeNode(final ATRow atRow, final Collection<String> columnsToIgnore) {
       this.atRowWrapper = new SerializableATRowWrapper(atRow, columnsToIgnore);
    }
    
    @Override
    public ATRow getATRow() {
    	return atRowWrapper.get();
    }
    
    @Override
    public List<IATRowTreeNode> getChildren() {
    	// The view wraps the live list rather than copying it, so children added later through
    	// addChild show up in views already handed out.
    	return Collections.unmodifiableList(children);
    }

    public void addChild(final IATRowTreeNode childNode) {
    	this.children.add(childNode);
    }
}
