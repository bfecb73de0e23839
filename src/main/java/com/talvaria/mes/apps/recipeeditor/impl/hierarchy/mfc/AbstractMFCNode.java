/*
 * Adds a fixed graph vertex to the MFC id from AbstractMFCElement. The same vertex is also exposed
 * as a generic graph cell, so by default both getters return one object.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;

/**
 * Abstract base class containing the common code for all MFC nodes.
 */
public abstract class AbstractMFCNode extends AbstractMFCElement implements IMFCNode {

	// ---------------------------------------------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------------------------------------------

	private final IVertex graphVertex;

	// ---------------------------------------------------------------------------------------------------------------
	// Construction
	// ---------------------------------------------------------------------------------------------------------------
	
	public AbstractMFCNode(String id, IVertex vertex) {
		super(id);
		
		// Final, so a node stays bound to one vertex for its whole lifetime.
		graphVertex = vertex;
	}

	// ---------------------------------------------------------------------------------------------------------------
	// MFC node features: getters
	// ---------------------------------------------------------------------------------------------------------------

	@Override
	public IVertex getGraphVertex() {

		return graphVertex;
	}

	@SuppressWarnings("javadoc")
	@Override
	public ICell getGraphCell() {

		// Goes through getGraphVertex rather than the field, so a subclass that overrides
		// getGraphVertex also changes the returned cell.
		return getGraphVertex();
	}
}
