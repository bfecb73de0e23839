package com.talvaria.mes.clientfw.grapheditor.ifc.geometry;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.AttributeMap;

/**
 * Representation of a non modifiable rectangle.
 */
public final class Rectangle2DImmutable extends AttributeMap.SerializableRectangle2D implements IImmutable, Cloneable
{
    /** generated */
    private static final long serialVersionUID = -3871971466887120464L;

    /**
     * Constructor.
     * @param x x position of the rectangle.
     * @param y y position of the rectangle.
     * @param w width of the rectangle.
     * @param h height of the rectangle.
     */
    public Rectangle2DImmutable (double x, double y, double w, double h)
    {
        // Must call super: the overridden setRect below throws, so this.setRect here would make
        // construction fail.
        super.setRect (x, y, w, h);
    }

    /**
     * Constructor.
     * @param rect {@link Rectangle2D} providing the geometric properties for this object.
     */
    public Rectangle2DImmutable (Rectangle2D rect)
    {
        this (rect.getX (), rect.getY (), rect.getWidth (), rect.getHeight ());
    }

    /**
     * Constructor.
     * @param location top left location of the rectangle
     * @param size size of the rectangle
     */
    public Rectangle2DImmutable (Point2D location, Dimension2D size)
    {
        this (location.getX (), location.getY (), size.getWidth (), size.getHeight ());
    }


    /**
     * Constructor
     * @param xRange define the range on the x-axis
     * @param yRange define the range on the y-axis
     */
    public Rectangle2DImmutable (Range1D xRange, Range1D yRange)
    {
        // A null range is rejected with IllegalArgumentException, not a NullPointerException.
        // Width comes from getSize: [1, 4] gives 3, and a single-value range gives 0.
        if (xRange == null || xRange.isEmpty ())
        {
            throw new IllegalArgumentException ("xRange must not be empty");
        }
        if (yRange == null || yRange.isEmpty ())
        {
            throw new IllegalArgumentException ("yRange must not be empty");
        }

        super.setRect (xRange.getMin (), yRange.getMin (), xRange.getSize (), yRange.getSize ());
    }

    /**
     * Trying to call this method results in an {@link UnsupportedOperationException} because instances of this class must not be modified.
     */
    @Override
    public void setRect (double x, double y, double w, double h)
    {
        // Inherited mutators that delegate to this four-argument setRect throw as well.
        throw new UnsupportedOperationException ("Tried to modify an immutable object");
    }

    /**
     * Trying to call this method results in an {@link UnsupportedOperationException} because instances of this class must not be modified.
     */
    @Override
    public void setRect (Rectangle2D r)
    {
        // Rectangle2D.Double writes the fields directly here instead of delegating to the
        // four-argument setRect, so this mutator must be overridden as well.
        throw new UnsupportedOperationException ("Tried to modify an immutable object");
    }

    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        StringBuilder builder = new StringBuilder ();
        builder.append (getClass ().getSimpleName ());
        builder.append ("[");
        builder.append (getX ()).append (", ").append (getY ());
        builder.append (", ");
        builder.append (getWidth ()).append (", ").append (getHeight ());
        builder.append ("]");
        return builder.toString ();
    }

    /**
     * @return a new instance of {@link Rectangle2D} with the same geometric content as this object.
     */
    public Rectangle2D createMutableClone ()
    {
        // The copy is a plain AttributeMap.SerializableRectangle2D. It does not implement
        // IImmutable, so makeImmutable would wrap it again.
        return new AttributeMap.SerializableRectangle2D (getX (), getY (), getWidth (), getHeight ());
    }

    /**
     * Returns a mutable copy, not a Rectangle2DImmutable, so casting the clone back to this class
     * throws ClassCastException.
     */
    @Override
    public Object clone ()
    {
        return createMutableClone ();
    }
    
    /**
     * @return an immutable point at the top-left location of this rectangle.
     */
    public Point2D getLocation ()
    {
        // Returns a new immutable point on every call.
        return Rectangle2DImmutable.getLocation(this);
    }
    
    /**
     * @return an immutable dimension with the width and height of this rectangle.
     */
    public Dimension2D getSize ()
    {
        // Returns a new Dimension2DImmutable on every call.
        return Rectangle2DImmutable.getSize(this);
    }

    /**
     * @return the x-range of this object.
     */
    public Range1D getXRange ()
    {
        // Covers [minX, maxX]. A negative width gives an empty range.
        return Rectangle2DImmutable.getXRange (this);
    }


    /**
     * @return the y-range of this object.
     */
    public Range1D getYRange ()
    {
        return Rectangle2DImmutable.getYRange (this);
    }


    /**
     * @return a rounded rectangle representing this one.
     * @see Geom2DUtil#roundToIntCoordinates(java.awt.geom.Rectangle2D)
     */
    public Rectangle roundToIntCoordinates ()
    {
        return Geom2DUtil.roundToIntCoordinates (this);
    }


    /**
     * @param dx difference on the x axis.
     * @param dy difference on the y axis.
     * @return a new rectangle that is translated by the given vector
     */
    public Rectangle2DImmutable translate (double dx, double dy)
    {
        return Rectangle2DImmutable.translate (this, dx, dy);
    }


    /**
     * If the given rectangle is mutable, a new immutable rectangle 'rect' is created and returned. Otherwise the rectangle is returned
     * without changes.
     * @param rect a rectangle
     * @return an immutable rectangle (rect != p) or the given rectangle (rect == p).
     */
    public static Rectangle2D makeImmutable (Rectangle2D rect)
    {
        // Any IImmutable Rectangle2D is returned as is. Null is not IImmutable and fails in the
        // constructor.
        if (rect instanceof IImmutable)
        {
            return rect;
        }
        return new Rectangle2DImmutable (rect);
    }


    /**
     * USe this method to get an immutable view on the point at the top-left location of the bounded box.
     * @param rectangle rectangle
     * @return Top-Left corner
     */
    public static Point2D getLocation (final Rectangle2D rectangle)
    {
        return new Point2DImmutable (rectangle.getX (), rectangle.getY ());
    }


    /**
     * getCenter
     * @param rectangle rectangle
     * @return Returns rectangle's center
     */
    public static Point2D getCenter (final Rectangle2D rectangle)
    {
        return new Point2DImmutable (rectangle.getCenterX (), rectangle.getCenterY ());
    }

    /**
     * Creates a new Dimension2DImmutable from the width and height; the position is dropped.
     */
    public static Dimension2D getSize(final Rectangle2D rectangle)
    {
        return new Dimension2DImmutable(rectangle.getWidth(), rectangle.getHeight());
    }
    
    /**
     * @param rect a rectangle.
     * @return an object representing the x-range of the given rectangle.
     */
    public static Range1D getXRange (final Rectangle2D rect)
    {
        // Example: x 2, width 5 gives [2, 7].
        return new Range1D (rect.getMinX (), rect.getMaxX ());
    }


    /**
     * @param rect a rectangle.
     * @return an object representing the y-range of the given rectangle.
     */
    public static Range1D getYRange (final Rectangle2D rect)
    {
        return new Range1D (rect.getMinY (), rect.getMaxY ());
    }


    /**
     * Translates a given rectangle rect.
     * @param rect rectangle to translate
     * @param dx  difference on the x axis.
     * @param dy  difference on the y axis.
     * @return a new rectangle that is translated by the given vector
     */
    public static Rectangle2DImmutable translate (Rectangle2D rect, double dx, double dy)
    {
        // Only the location moves; width and height are copied unchanged.
        return new Rectangle2DImmutable (rect.getX () + dx, rect.getY () + dy, rect.getWidth (), rect.getHeight ());
    }

    /**
     * Translates the given rectangle by the given center coordinates.
     * @param r rectangle to be modified
     * @param centerX new center coordinate x
     * @param centerY new center coordinate y
     * @return a new rectangle that is translated to the given location
     */
    public static Rectangle2DImmutable translateCenter(Rectangle2D r, double centerX, double centerY)
    {
        double width = r.getWidth ();
        double height = r.getHeight ();
        // Example: a 10 x 4 rectangle centered at (0,0) gives x -5, y -2.
        return new Rectangle2DImmutable (centerX - width / 2, centerY - height / 2, width, height);
    }


    /**
     * grow
     * @param rect rectangle
     * @param dx double
     * @param dy double
     * @return Rectangle2D
     */
    public static Rectangle2DImmutable grow(final Rectangle2D rect, final double dx, final double dy)
    {
        // dx is applied on both sides: x 10, w 20, dx 3 gives x 7, w 26. A negative dx shrinks the
        // rectangle and can make the width negative; no check is made.
        double x = rect.getX () - dx;
        double y = rect.getY () - dy;
        double w = rect.getWidth () + 2 * dx;
        double h = rect.getHeight () + 2 * dy;

        return new Rectangle2DImmutable (x, y, w, h);
    }


    /**
     * grow
     * @param rect rectangle
     * @param insets insets
     * @return Rectangle2D
     */
    public static Rectangle2DImmutable grow (final Rectangle2D rect, Insets insets)
    {
        // The int insets are widened to double. Example: x 10, w 20 with left 2, right 3 gives x
        // 8, w 25.
        double x = rect.getX () - insets.left;
        double y = rect.getY () - insets.top;
        double w = rect.getWidth () + (insets.left + insets.right);
        double h = rect.getHeight () + (insets.top + insets.bottom);
        return new Rectangle2DImmutable (x, y, w, h);
    }

    /**
     * shrink
     * @param rect rectangle
     * @param insets insets
     * @return Rectangle2D
     */
    public static Rectangle2DImmutable shrink (final Rectangle2D rect, Insets insets)
    {
        // No clamping is done: w 10 with left 6 and right 6 gives w -2.
        double x = rect.getX () + insets.left;
        double y = rect.getY () + insets.top;
        double w = rect.getWidth () - (insets.left + insets.right);
        double h = rect.getHeight () - (insets.top + insets.bottom);
        return new Rectangle2DImmutable (x, y, w, h);
    }


    /**
     * Returns a rectangle with given center and size.
     * @param center center location
     * @param size size
     * @return Rectangle2D
     */
    public static Rectangle2DImmutable createFromCenterAndSize (final Point2D center, final Dimension2D size)
    {
        double width = size.getWidth ();
        double height = size.getHeight ();
        // Same centering as translateCenter: center (5,5) with size 4 x 2 gives x 3, y 4.
        double x = center.getX () - width / 2;
        double y = center.getY () - height / 2;
        return new Rectangle2DImmutable (x, y, width, height);
    }

    
    
    /**
     * @return an instance of {@link SerializationProxy} which is used for serialization.
     */
    private Object writeReplace()
    {
        // The stream holds a SerializationProxy instead of this object. On reading, its
        // readResolve rebuilds a Rectangle2DImmutable through the constructor. Changing either
        // serialVersionUID breaks reading existing streams.
        return new SerializationProxy (getX (), getY (), getWidth (), getHeight ());
    }

    
    /**
     * A proxy class which is used to deserialize {@link Rectangle2DImmutable} objects.
     */
    private static class SerializationProxy extends Rectangle2D.Double
    {
        /** generated */
        private static final long serialVersionUID = 4239694478706896203L;

        /**
         * Wraps a new proxy object around the {@link Rectangle2DImmutable} object.
         * @param x coordinate from rectangle
         * @param y coordinate from rectangle
         * @param w width from rectangle
         * @param h height from rectangle
         */
        public SerializationProxy (double x, double y, double w, double h)
        {
            // Only x, y, width and height are kept; this plain Rectangle2D.Double state is what
            // gets serialized.
            super (x, y, w, h);
        }


        /**
         * Creates an immutable representation of the proxy. This method is called when the proxy is deserialized by
         * {@link java.io.ObjectInputStream#readObject()}.
         * @return immutable representation of the proxy
         */
        @SuppressWarnings ("unused")
        private Object readResolve ()
        {
            // convert to immutable representation
            
            return new Rectangle2DImmutable (getX (), getY (), getWidth (), getHeight ());
        }
    }
}
