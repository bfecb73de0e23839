/*
 * Supplies empty implementations of every focused-graph callback, so a subclass overrides only the
 * ones it needs.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;

import java.beans.PropertyChangeEvent;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphSelectionEvent;

/**
 * Not declared abstract, so it can also be instantiated directly as a listener that ignores all
 * four events.
 */
public class AbstractFocusedGraphListener implements IFocusedGraphListener {

	@Override
	public void focusedGraphChanged(
			IGraphBase oldFocusedGraph,
			IGraphBase newFocusedGraph) {
	}

	@Override
	public void graphModelChanged(GraphModelEvent e) {
		
	}

	@Override
	public void graphSelectionChanged(GraphSelectionEvent e) {
		
	}

	@Override
	public void graphPropertyChanged(PropertyChangeEvent e) {
		
	}

}
