package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

import java.awt.event.MouseEvent;

/**
 * Holds the listeners for mouse events on decorators and dispatches the events to them.
 */
public interface IDecoratorEventRegistry {

   /**
    * Registers a listener for decorators of cells implementing the given class.
    * @param decorateeClass decorated class
    * @param eventListener listener to add
    */
   void addDecoratorEventListener(Class decorateeClass, IDecoratorEventListener eventListener);

   /**
    * Removes a listener registered for the given decorated class.
    * @param decorateeClass decorated class
    * @param eventListener listener to remove
    */
   void removeDecoratorEventListener(Class decorateeClass, IDecoratorEventListener eventListener);

   /**
    * Registers a listener for decorators with the given id.
    * @param decoratorId decorator id
    * @param eventListener listener to add
    */
   void addDecoratorEventListenerForId(String decoratorId, IDecoratorEventListener eventListener);

   /**
    * Removes a listener registered for the given decorator id.
    * @param decoratorId decorator id
    * @param eventListener listener to remove
    */
   void removeDecoratorEventListenerForId(String decoratorId, IDecoratorEventListener eventListener);

   /**
    * Fires the mouse event to the decorators of the cells at the mouse location until the event is consumed.
    * @param mouseEvent mouse event whose source is the graph
    */
   void fireDecoratorMouseEventForAffectedDecorator(MouseEvent mouseEvent);

   /**
    * Notifies the listeners of the event's decorator.
    * @param decoratorMouseEvent decorator mouse event
    */
   void fireDecoratorMouseEvent(DecoratorMouseEvent decoratorMouseEvent);
}
