package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Holds the decorators registered per decoratee class and places them on a decoratee.
 */
public interface IDecoratorRegistry {

   /**
    * Creates and registers a decorator. The signs of the position's coordinates choose the docking:
    * a negative x is measured from the east side, a negative y from the south side.
    * @param id decorator id
    * @param position position relative to the docking corner
    * @param size size of the decorator
    * @param zOrder z order, at least 0
    * @param decoratorRenderer renderer
    * @param decorateeClass class of the decorated cells
    * @return the new decorator
    */
   IDecorator addDecorator(String id, Point2D position, Dimension size, int zOrder, IDecoratorRenderer decoratorRenderer, Class decorateeClass);

   /**
    * Same as {@link #addDecorator(String, Point2D, Dimension, int, IDecoratorRenderer, Class)} with a z order of 0.
    */
   IDecorator addDecorator(String id, Point2D position, Dimension size, IDecoratorRenderer decoratorRenderer, Class decorateeClass);

   /**
    * Registers the given decorator for its decoratee class.
    * @param decorator the decorator
    */
   void addDecorator(IDecorator decorator);

   /**
    * @param decorateeClass class of the decorated cells
    * @return the decorators of the class sorted by ascending z order, never null
    */
   List<IDecorator> getDecorators(Class decorateeClass);

   /**
    * @param decorator the decorator
    * @param decorateeSize size of the decoratee
    * @return bounds of the decorator relative to the decoratee's origin
    */
   Rectangle2D getDecoratorBounds(IDecorator decorator, Dimension2D decorateeSize);

   /**
    * @param relativePositionInDecoratee position relative to the decoratee's origin
    * @param decorateeClass class of the decorated cell
    * @param decorateeSize size of the decoratee
    * @return the decorators containing the position, never null
    */
   List<IDecorator> getDecoratorsAt(Point2D relativePositionInDecoratee, Class decorateeClass, Dimension2D decorateeSize);

   /**
    * Unregisters the decorator.
    * @param decorator the decorator
    */
   void removeDecorator(IDecorator decorator);
}
