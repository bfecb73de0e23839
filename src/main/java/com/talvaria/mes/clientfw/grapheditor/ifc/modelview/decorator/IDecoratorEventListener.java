package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

import java.util.EventListener;

/**
 * Listener for mouse events on decorators.
 */
public interface IDecoratorEventListener extends EventListener {

   /**
    * Called for a mouse event on a decorator. A listener that handles the event consumes it.
    * @param decoratorMouseEvent the event
    */
   void observeDecoratorMouseEvent(DecoratorMouseEvent decoratorMouseEvent);
}
