package com.talvaria.mes.clientfw.grapheditor.impl.model;

import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.ConnectionSetUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.ParentMap;

public class DefaultGraphModelFixed extends DefaultGraphModel {

    private static final long serialVersionUID = 8570233190160270998L;
	private static final Log LOGGER = LogFactory.getLog(DefaultGraphModelFixed.class);

	/**
	 * Constructs an empty graph model.
	 */
	public DefaultGraphModelFixed() {
		super();
	}

	/**
	 * Constructs a graph model with the given roots, attributes and connection
	 * set.
	 */
	public DefaultGraphModelFixed(List roots, AttributeMap attributes, ConnectionSet cs) {
		super(roots, attributes, cs);
	}

	/**
	 * Inserts the specified cells into the model, after removing duplicate
	 * cells, cells that have a parent and cells that already are roots.
	 * 
	 * @param cells
	 *            Objects that will be inserted.
	 */
	@Override
    protected Object[] handleInsert(Object[] cells) {
		return super.handleInsert(purgeDuplicateAndNonRootCellsBeforeInsert(cells));
	}
	
	private Object[] purgeDuplicateAndNonRootCellsBeforeInsert(Object[] cells) {
    	// Null or empty input is passed through unchanged.
    	if (cells == null || cells.length == 0) {
    		return cells;
    	}
    	// A LinkedHashSet drops repeated cells but keeps the order of their first occurrence.
    	final Set set = new LinkedHashSet(Arrays.asList(cells));
    	if (set.size() != cells.length) {
    		LOGGER.warn(
    				"duplicate cell(s) during insert");
    	}
    	Iterator it = set.iterator();
    	while (it.hasNext()) {
    		// Cells that already have a parent are not inserted as roots.
    		if (getParent(it.next()) != null) {
    			it.remove();
    		}
    	}
    	// Cells that are already roots are dropped so they do not appear twice in the root list.
    	for(Object o : roots) {
    		if (set.remove(o)) {
    			String clName = o != null ? o.getClass().getSimpleName() : null;
    			LOGGER.warn(
                        "duplicate root cell during insert: "
                        + clName
                        + " / "
                        + o);
    		}
    	}
    	// The caller's array is returned as is when nothing was dropped, otherwise a new array.
    	return set.size() == cells.length ? cells : set.toArray();
    }

	// The connection set is merged into transEditCS; the superclass gets none.
	@Override
    protected void updateTransaction(Object[] inserted, Object[] removed, Map attributes, ConnectionSet cs, ParentMap pm) {
		ConnectionSetUtils.mergeSecondIntoFirst(transEditCS, cs);
		super.updateTransaction(inserted, removed, attributes, null, pm);
	}

	@Override
    public void endUpdate() {
		super.endUpdate();
		// Only the outermost endUpdate clears the transaction state, so nested updates keep
		// collecting into it.
		if (updateLevel == 0) {
			clearUpdateTransaction();
		}
	}

	protected void clearUpdateTransaction() {
		transEditAttrs = null;
		transEditCS = null;
		transEditPM = null;
		transAddedCells = null;
		transRemovedCells = null;
    }
}
