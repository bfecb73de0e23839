package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.beans.PropertyChangeEvent;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphSelectionEvent;

/**
 * Same contract as IFocusedGraphListener, but typed to ISFCGraph so implementations avoid casting.
 */
public interface IFocusedSFCGraphListener {
	
	/**
	 * Is called when the focused graph changes.
	 * 
	 * @param oldFocusedGraph can be null
	 * @param newFocusedGraph can be null
	 */
	void focusedGraphChanged(ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph);
	
	/**
	 * Redirect changes of the focused graph to the listeners of this event
	 */
	void graphModelChanged(GraphModelEvent e);
	
	
	/**
	 * Redirected changes of a selection from the focused graph
	 */
	void graphSelectionChanged(GraphSelectionEvent e);
	
	/**
	 * Forwarded property change of the focused SFC graph.
	 */
	void graphPropertyChanged(PropertyChangeEvent evt);

}
