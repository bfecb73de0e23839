package com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorEventListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorEventRegistry;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.ClassUtils;
import org.jgraph.JGraph;

/**
 * Event registry for handling decorator mouse events.
 * @category Decorator
 */
public class DecoratorEventRegistry implements IDecoratorEventRegistry {

   /** Maps decoratee classes and event listeners executed when the mouse event occurs on the related decorators. */
   private ConcurrentHashMap<Class, CopyOnWriteArrayList<IDecoratorEventListener>> eventListenersForDecorateeClass;

   /** Maps decorator IDs and event listeners executed when the mouse event occurs on the related decorators. */
   private ConcurrentHashMap<String, CopyOnWriteArrayList<IDecoratorEventListener>> eventListenersForDecoratorId;

   /**
    * Ctor.
    */
   public DecoratorEventRegistry() {
      this.eventListenersForDecorateeClass = new ConcurrentHashMap<Class, CopyOnWriteArrayList<IDecoratorEventListener>>();
      this.eventListenersForDecoratorId = new ConcurrentHashMap<String, CopyOnWriteArrayList<IDecoratorEventListener>>();
   }

   /**
    * Registers a listener for decorators of cells implementing the given class.
    * @param decorateeClass decorated class
    * @param eventListener listener to add
    */
   public void addDecoratorEventListener(final Class decorateeClass, final IDecoratorEventListener eventListener) {
      // If two threads race, putIfAbsent makes the loser adopt the winner's list, so no listener
      // is lost. A null class throws NullPointerException in ConcurrentHashMap.
      CopyOnWriteArrayList<IDecoratorEventListener> decoratorEventListeners = this.eventListenersForDecorateeClass.get(decorateeClass);
      if (decoratorEventListeners == null) {
         decoratorEventListeners = new CopyOnWriteArrayList<IDecoratorEventListener>();
         final CopyOnWriteArrayList<IDecoratorEventListener> oldListeners = this.eventListenersForDecorateeClass.putIfAbsent(decorateeClass, decoratorEventListeners);
         if (oldListeners != null) {
            decoratorEventListeners = oldListeners;
         }
      }
      // A listener is held at most once per class. Registering it again has no effect.
      if (!decoratorEventListeners.contains(eventListener)) {
         decoratorEventListeners.addIfAbsent(eventListener);
      }
   }

   /**
    * Removes a listener registered for the given decorated class.
    * @param decorateeClass decorated class
    * @param eventListener listener to remove
    */
   public void removeDecoratorEventListener(final Class decorateeClass, final IDecoratorEventListener eventListener) {
      // Lists remain in the map even when they become empty. Removing an unknown listener does
      // nothing.
      final List<IDecoratorEventListener> decoratorEventListeners = this.eventListenersForDecorateeClass.get(decorateeClass);
      if (decoratorEventListeners == null) {
         return;
      }
      decoratorEventListeners.remove(eventListener);
   }

   /**
    * Registers a listener for decorators with the given id.
    * @param decoratorId decorator id
    * @param eventListener listener to add
    */
   public void addDecoratorEventListenerForId(final String decoratorId, final IDecoratorEventListener eventListener) {
      // Same race handling as for classes. A null id throws NullPointerException.
      CopyOnWriteArrayList<IDecoratorEventListener> decoratorEventListeners = this.eventListenersForDecoratorId.get(decoratorId);
      if (decoratorEventListeners == null) {
         decoratorEventListeners = new CopyOnWriteArrayList<IDecoratorEventListener>();
         final CopyOnWriteArrayList<IDecoratorEventListener> oldListeners = this.eventListenersForDecoratorId.putIfAbsent(decoratorId, decoratorEventListeners);
         if (oldListeners != null) {
            decoratorEventListeners = oldListeners;
         }
      }
      if (!decoratorEventListeners.contains(eventListener)) {
         decoratorEventListeners.addIfAbsent(eventListener);
      }
   }

   /**
    * Removes a listener registered for the given decorator id.
    * @param decoratorId decorator id
    * @param eventListener listener to remove
    */
   public void removeDecoratorEventListenerForId(final String decoratorId, final IDecoratorEventListener eventListener) {
      final List<IDecoratorEventListener> decoratorEventListeners = this.eventListenersForDecoratorId.get(decoratorId);
      if (decoratorEventListeners == null) {
         return;
      }
      decoratorEventListeners.remove(eventListener);
   }

   /**
    * Fires the mouse event to the decorators of all cells at the mouse location until the event is consumed.
    * @param mouseEvent mouse event; may be null
    */
   public void fireDecoratorMouseEventForAffectedDecorator(final MouseEvent mouseEvent) {
      // For a null or already consumed event, nothing is fired.
      if (mouseEvent == null) {
         return;
      }
      if (mouseEvent.isConsumed()) {
         return;
      }
      // The event source must implement IGraphBase; otherwise a ClassCastException is thrown.
      final IGraphBase graphBase = (IGraphBase) mouseEvent.getSource();
      final Point mouseLocation = mouseEvent.getPoint();

      final JGraph jGraph = graphBase.toJGraph();
      final Object firstCell = jGraph.getFirstCellForLocation(mouseLocation.getX(), mouseLocation.getY());
      if (firstCell == null) {
         return;
      }
      Object cell = firstCell;
      // Walks through the cells stacked at the location, starting with the first. It stops when
      // the walk returns to that cell, when no next cell exists, or when a listener consumes the
      // event.
      do {
         final List<IDecorator> decorators = graphBase.getDecoratorsForCellAt(cell, mouseLocation);
         for (final IDecorator decorator : decorators) {
            final DecoratorMouseEvent decoratorMouseEvent = new DecoratorMouseEvent(mouseEvent, decorator, graphBase, cell);
            this.fireDecoratorMouseEvent(decoratorMouseEvent);
            // Checked after each decorator, so decorators after the consuming one are not
            // notified.
            if (mouseEvent.isConsumed()) {
               return;
            }
         }
         cell = jGraph.getNextCellForLocation(cell, mouseLocation.getX(), mouseLocation.getY());
      } while (!ObjectUtilsEx.isSame(cell, firstCell) && cell != null);
   }

   /**
    * Notifies the listeners registered for the interfaces of the decorated cell and for the decorator's id.
    * @param decoratorMouseEvent decorator mouse event
    */
   public void fireDecoratorMouseEvent(final DecoratorMouseEvent decoratorMouseEvent) {
      final IDecorator decorator = decoratorMouseEvent.getDecorator();

      final Class decoratedClass = decoratorMouseEvent.getDecoratedCell().getClass();
      // All interfaces of the class, its superclasses and their super-interfaces, without
      // duplicates. Listeners registered for a superclass or the class itself are never called.
      final List<Class<?>> decoratedInterfaces = ClassUtils.getAllInterfaces(decoratedClass);
      // Class listeners run before id listeners. Consumption is not checked in this method, so
      // every listener for this decorator runs.
      for (final Class decoratedInterface : decoratedInterfaces) {
         final List<IDecoratorEventListener> decoratorEventListeners = this.eventListenersForDecorateeClass.get(decoratedInterface);
         if (decoratorEventListeners != null) {
            for (final IDecoratorEventListener eventListener : decoratorEventListeners) {
               eventListener.observeDecoratorMouseEvent(decoratorMouseEvent);
            }
         }
      }

      final List<IDecoratorEventListener> decoratorEventListeners = this.eventListenersForDecoratorId.get(decorator.getId());
      if (decoratorEventListeners != null) {
         for (final IDecoratorEventListener eventListener : decoratorEventListeners) {
            eventListener.observeDecoratorMouseEvent(decoratorMouseEvent);
         }
      }
   }

}
