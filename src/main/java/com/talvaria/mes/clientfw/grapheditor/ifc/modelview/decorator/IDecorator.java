package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

import java.awt.Dimension;
import java.awt.geom.Point2D;

/**
 * A decorator: a visual location on a vertex that is painted on top of the vertex.
 */
public interface IDecorator {

   /**
    * @return id of the decorator, which can be used to remove it or to listen for its events.
    */
   String getId();

   /**
    * @return docking, telling from which corner of the decoratee the position is measured.
    */
   DecoratorDocking getDocking();

   /**
    * @return position relative to the docking corner of the decoratee.
    */
   Point2D getPosition();

   /**
    * @return size of the decorator.
    */
   Dimension getSize();

   /**
    * @return z order; decorators with a lower z order come first.
    */
   int getZOrder();

   /**
    * @return the renderer which paints the decorator.
    */
   IDecoratorRenderer getRenderer();

   /**
    * @return the class of the cells this decorator is drawn on.
    */
   Class getDecorateeClass();
}
