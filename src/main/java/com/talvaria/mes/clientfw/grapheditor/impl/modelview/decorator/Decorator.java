package com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorDocking;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;

import java.awt.Dimension;
import java.awt.geom.Point2D;

/**
 * This class wraps a visual location on a vertex, which is used to paint decorators.
 * @category Decorator
 */
public class Decorator implements IDecorator {

   private final String id;
   private final DecoratorDocking docking;
   private final Point2D position;
   private final Dimension size;
   private final int zOrder;
   private final IDecoratorRenderer renderer;
   private final Class decorateeClass;

   /**
    * Ctor.
    * @param theId id, which can be used to remove a decorator from its decorated vertex; must not be null.
    * @param theDocking docking, which represents the kind of decorator and used for calculating painting's position inside of vertex; must not be null.
    * @param thePosition position, which is used for constructing final docking point; must not be null.
    * @param theSize size; must not be null.
    * @param zPos z position, which must be at least 0.
    * @param theRenderer renderer; must not be null. Its size is set to the given size.
    * @param theDecorateeClass decorated class. Must not be null.
    */
   public Decorator(final String theId, final DecoratorDocking theDocking, final Point2D thePosition, final Dimension theSize, final int zPos,
      final IDecoratorRenderer theRenderer, final Class theDecorateeClass) {

      // Only zPos is validated here. A null renderer fails with a NullPointerException when its
      // size is set below.
      if (zPos < 0) {
         throw new IllegalArgumentException("zPos must be at least 0");
      }

      this.id = theId;
      this.docking = theDocking;
      // Stored as a Point2DImmutable rather than the caller's instance.
      this.position = new Point2DImmutable(thePosition);
      // Kept by reference, so changing the caller's Dimension later also changes getSize(). The
      // renderer receives the same object.
      this.size = theSize;
      this.zOrder = zPos;
      this.renderer = theRenderer;
      // The renderer size is set at construction. DecoratedVertexRenderer sets it again before
      // each paint.
      this.renderer.setSize(theSize);
      this.decorateeClass = theDecorateeClass;
   }

   /**
    * Ctor using a z position of 0.
    * @param theId id, which can be used to remove a decorator from its decorated vertex; must not be null.
    * @param theDocking docking, which represents the kind of decorator and used for calculating painting's position inside of vertex; must not be null.
    * @param thePosition position, which is used for constructing final docking point; must not be null.
    * @param theSize size; must not be null.
    * @param theRenderer renderer; must not be null. Its size is set to the given size.
    * @param theDecorateeClass decorated class. Must not be null.
    */
   public Decorator(final String theId, final DecoratorDocking theDocking, final Point2D thePosition, final Dimension theSize, final IDecoratorRenderer theRenderer,
      final Class theDecorateeClass) {

      this(theId, theDocking, thePosition, theSize, 0, theRenderer, theDecorateeClass);
   }

   /** {@inheritDoc} */
   @Override
   public String getId() {
      return this.id;
   }

   /** {@inheritDoc} */
   @Override
   public DecoratorDocking getDocking() {
      return this.docking;
   }

   /** {@inheritDoc} */
   @Override
   public Point2D getPosition() {
      return this.position;
   }

   /** {@inheritDoc} */
   @Override
   public Dimension getSize() {
      return this.size;
   }

   /** {@inheritDoc} */
   @Override
   public int getZOrder() {
      return this.zOrder;
   }

   /** {@inheritDoc} */
   @Override
   public IDecoratorRenderer getRenderer() {
      return this.renderer;
   }

   /** {@inheritDoc} */
   @Override
   public Class getDecorateeClass() {
      return this.decorateeClass;
   }

   /**
    * @return decorator label
    * @see IDecorator#getId()
    */
   @Override
   public String toString() {
      // Example: an id of status gives Decorator[status].
      return this.getClass().getSimpleName() + '[' + this.getId() + "]";
   }

}
