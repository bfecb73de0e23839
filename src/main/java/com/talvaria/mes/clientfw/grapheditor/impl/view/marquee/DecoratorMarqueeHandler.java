/*
 * Forwards each mouse move that is not yet consumed to the decorator manager of the event's graph,
 * so decorators under the pointer receive the move.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.view.marquee;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.AbstractMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.GraphViewBase;

import java.awt.event.MouseEvent;

import org.jgraph.graph.GraphLayoutCache;

public class DecoratorMarqueeHandler extends AbstractMarqueeHandler {

  @Override
  public void mouseMoved(MouseEvent event) {

    // A move already consumed by a handler that saw it earlier is not passed on to decorators.
    if (event == null || event.isConsumed()) {
      return;
    }

    IDecoratorManager decoratorManager = getDecoratorManager(event);
    if (decoratorManager != null) {
      decoratorManager.fireDecoratorMouseEventForAffectedDecorator(event);
    }
  }

  private IDecoratorManager getDecoratorManager(MouseEvent event) {

    GraphLayoutCache graphLayoutCache = ((IGraphBase) event.getSource()).toJGraph().
        getGraphLayoutCache();
    // Only a GraphViewBase layout cache serves as the decorator manager; with any other cache the
    // move is ignored.
    if (graphLayoutCache instanceof GraphViewBase) {
      return (GraphViewBase) graphLayoutCache;
    }
    return null;
  }
}
