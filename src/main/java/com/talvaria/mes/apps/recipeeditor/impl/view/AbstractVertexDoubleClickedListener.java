package com.talvaria.mes.apps.recipeeditor.impl.view;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.event.MouseEvent;

/**
 * Empty base implementation, so a listener overrides only the callbacks it needs.
 * VertexDoubleClickedMonitor calls vertexDoubleClicked first, then the step or transition variant.
 */
public abstract class AbstractVertexDoubleClickedListener 
        implements IVertexDoubleClickedListener {

    @Override
    public void vertexDoubleClicked(ISFCGraph graph, ISFCVertex vertex, MouseEvent evt, boolean isSlowClick) {
       //  override if you want to do something in case the user double clicked on a vertex
    }

    @Override
    public void stepDoubleClicked(ISFCGraph graph, ISFCStep sfcStep, MouseEvent evt, boolean isSlowClick) {
       //  override if you want to do something in case the user double clicked on a step
    }

    @Override
    public void transitionDoubleClicked(ISFCGraph graph, ISFCTransition sfcTransition, MouseEvent evt, boolean isSlowClick) {
       //  override if you want to do something in case the user double clicked on a transition
    }

}
