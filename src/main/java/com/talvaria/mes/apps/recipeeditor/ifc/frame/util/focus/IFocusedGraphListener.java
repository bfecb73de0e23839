package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;

import java.beans.PropertyChangeEvent;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphSelectionEvent;

/**
 * Observes the focused graph and receives its model, selection and property events forwarded from
 * whichever graph currently has focus.
 */
public interface IFocusedGraphListener {
	
	/**
	 * Is called when the focused graph changes.
	 * 
	 * @param oldFocusedGraph can be null
	 * @param newFocusedGraph can be null
	 */
	void focusedGraphChanged(IGraphBase oldFocusedGraph, IGraphBase newFocusedGraph);
	
	/**
	 * Redirect changes of the focused graph to the listeners of this event
	 */
	void graphModelChanged(GraphModelEvent e);
	
	
	/**
	 * Redirected changes of a selection from the focused graph
	 */
	void graphSelectionChanged(GraphSelectionEvent e);
	
	/**
	 * Forwarded property change of the focused graph.
	 */
	void graphPropertyChanged(PropertyChangeEvent evt);

}
