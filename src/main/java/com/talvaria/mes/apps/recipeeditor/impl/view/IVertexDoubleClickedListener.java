package com.talvaria.mes.apps.recipeeditor.impl.view;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.event.MouseEvent;

/**
 * For each double-click, VertexDoubleClickedMonitor calls vertexDoubleClicked, then
 * stepDoubleClicked or transitionDoubleClicked when the vertex is of that kind. isSlowClick tells
 * which kind of double-click fired.
 */
public interface IVertexDoubleClickedListener {
    
    /**
     * Called if the user double-clicked somewhere onto a vertex in a graph
     */
   void vertexDoubleClicked(ISFCGraph graph, ISFCVertex vertex, MouseEvent evt, boolean isSlowClick);
   
   /**
    * Called if the user double-clicked somewhere specifically on a step
    */
   void stepDoubleClicked(ISFCGraph graph, ISFCStep sfcStep, MouseEvent evt, boolean isSlowClick);
   
   /**
    * Called if the user double-clicked somewhere specifically on a transition
    */
   void transitionDoubleClicked(ISFCGraph graph, ISFCTransition sfcTransition, MouseEvent evt, boolean isSlowClick);
}
