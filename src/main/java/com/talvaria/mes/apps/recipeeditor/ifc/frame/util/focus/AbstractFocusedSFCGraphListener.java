/*
 * Provides empty versions of the focused SFC graph callbacks, typed to ISFCGraph, so subclasses
 * override only what they need.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.beans.PropertyChangeEvent;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphSelectionEvent;

/**
 * Concrete class, so it can be used as it is for a listener that ignores all events.
 */
public class AbstractFocusedSFCGraphListener implements IFocusedSFCGraphListener {

	@Override
	public void focusedGraphChanged(
			ISFCGraph oldFocusedGraph,
			ISFCGraph newFocusedGraph) {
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
