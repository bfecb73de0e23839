package com.talvaria.mes.clientfw.grapheditor.ifc.geometry;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;

import org.jgraph.graph.AttributeMap;

/**
 * Class which represents a 2D point which cannot be changed after initialization. If there are attempts for such modifications, a
 * {@link UnsupportedOperationException} is thrown.
 */
public final class Point2DImmutable extends AttributeMap.SerializablePoint2D implements IImmutable, Cloneable
{
    /** make compiler happy */
    private static final long serialVersionUID = -8906393380961633634L;

    /**
     * Shared by getOrigin. A single instance can be handed to every caller because setLocation
     * throws.
     */
    private static final Point2DImmutable ORIGIN = new Point2DImmutable (0, 0);

    /**
     * Constructs and initializes a Point at the origin (0,0).
     */
    public Point2DImmutable ()
    {
        // Creates a new object at (0,0), not the shared ORIGIN instance.
        this (0, 0);
    }


    /**
     * Constructs and initializes a Point at the specified (x,y) location.
     * @param x, y the coordinates of the new Point.
     */
    public Point2DImmutable (double x, double y)
    {
        // Must call super: the overridden setLocation below throws, so this.setLocation here would
        // make construction fail.
        super.setLocation (x, y);
    }


    /**
     * Constructs and initializes a Point with the same location as the specified Point object.
     * @param point a point.
     */
    public Point2DImmutable (Point2D point)
    {
        // A null point fails on getX.
        this (point.getX (), point.getY ());
    }

    /**
     * Trying to call this method results in an exception of type {@link UnsupportedOperationException} because the geometric properties of
     * this class must not be modified.
     */
    @Override
    public void setLocation (double x, double y)
    {
        // The inherited Point2D.setLocation(Point2D) delegates to this method, so it throws as
        // well.
        throw new UnsupportedOperationException ("Tried to modify an immutable object");
    }


    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        StringBuilder builder = new StringBuilder ();
        builder.append (getClass ().getSimpleName ());
        builder.append ("[").append (getX ()).append (", ").append (getY ()).append ("]");
        return builder.toString ();
    }


    /**
     * Creates a new instance of {@link Point2D} with the same content as this object.
     * @return a new mutable instance with same geometric content as this object.
     */
    public Point2D createMutableClone ()
    {
        // The copy is a plain AttributeMap.SerializablePoint2D. It does not implement IImmutable,
        // so makeImmutable would wrap it again.
        return new AttributeMap.SerializablePoint2D (getX (), getY ());
    }


    /**
     * In contrast to the overwritten clone-method this method creates a new mutable instance.
     * @return a new mutable instance with same geometric content as this object.
     * @see Point2DImmutable#createMutableClone
     */
    @Override
    public Object clone ()
    {
        // The result is not a Point2DImmutable, so casting a clone of this class back to
        // Point2DImmutable throws ClassCastException. super.clone is not used.
        return createMutableClone ();
    }


    /**
     * Rounds the coordinates of this object by using {@link Geom2DUtil#roundToIntCoordinates(java.awt.geom.Point2D)}.
     * @return a {@link Point} with rounded coordinates.
     */
    public Point roundToIntCoordinates ()
    {
        // Rounds halves up, e.g. (1.5, -1.5) gives (2, -1).
        return Geom2DUtil.roundToIntCoordinates (this);
    }


    /**
     * Translates this instance by (dx, dy).
     * @param dx shift on the x-axis
     * @param dy shift on the y-axis
     * @return the result of the translation.
     */
    public Point2DImmutable translate (double dx, double dy)
    {
        return translate (this, dx, dy);
    }


    /**
     * Translates this instance by (dx, dy) = delta.
     * @param delta translation vector
     * @return the result of the translation.
     */
    public Point2DImmutable translate (final Point2D delta)
    {
        return translate (this, delta);
    }


    /**
     * Calculates the difference of this instance and the given point (works in the same way as
     * {@link Point2DImmutable#translate(Point2D)}, but uses the inverse of p).
     * @param p a point (e.g. the origin of a coordinate system)
     * @return a vector c with p + c = this.
     */
    public Point2DImmutable difference (final Point2D p)
    {
        return difference (this, p);
    }


    /**
     * Scales the coordinates of this instance by a given scaleFactor.
     * @param scaleFactor factor applied to both coordinates
     * @return the scaled point.
     */
    public Point2DImmutable scale (double scaleFactor)
    {
        return scale (this, scaleFactor);
    }


    /**
     * If the given point is mutable, a new immutable point 'point' is created and returned. Otherwise the point is returned
     * without changes.
     * @param point a point
     * @return an immutable point (point != p) or the given point (point == p).
     */
    public static Point2D makeImmutable (Point2D point)
    {
        // Any IImmutable Point2D is returned as is, not only Point2DImmutable. Null is not
        // IImmutable and fails in the constructor.
        if (point instanceof IImmutable)
        {
            return point;
        }
        return new Point2DImmutable (point);
    }


    /**
     * Translates a given point p by (dx, dy).
     * @param p point to translate
     * @param dx shift on the x-axis
     * @param dy shift on the y-axis
     * @return a result z with: z = p + (dx, dy)
     */
    public static Point2DImmutable translate (Point2D p, double dx, double dy)
    {
        // Always returns a new object, even for dx = dy = 0. p itself is never changed.
        return new Point2DImmutable (p.getX () + dx, p.getY () + dy);
    }


    /**
     * Adds two points.
     * @param p first point
     * @param delta second point which corresponds to a translation vector
     * @return the result of the translation.
     */
    public static Point2DImmutable translate (final Point2D p, final Point2D delta)
    {
        return translate (p, delta.getX (), delta.getY ());
    }


    /**
     * Calculates the difference of a given point p and another point q.
     * @param p a point
     * @param q another point
     * @return a vector c with q + c = p.
     */
    public static Point2DImmutable difference (final Point2D p, final Point2D q)
    {
        // Example: p (5,7), q (2,3) gives (3,4), and q + (3,4) = p.
        return new Point2DImmutable (p.getX () - q.getX (), p.getY () - q.getY ());
    }


    /**
     * Scales the coordinates of p by a given scaleFactor.
     * @param p point to scale
     * @param scaleFactor factor applied to both coordinates
     * @return the scaled point.
     */
    public static Point2DImmutable scale (final Point2D p, final double scaleFactor)
    {
        // Scales about the origin, not about any other point. A factor of 0 gives a new (0,0)
        // object, not ORIGIN.
        return new Point2DImmutable (p.getX () * scaleFactor, p.getY () * scaleFactor);
    }


    /**
     * @return the origin point (0,0) as {@link Point2DImmutable}
     */
    public static Point2D getOrigin ()
    {
        return ORIGIN;
    }


    /**
     * Builds a bounding rectangle over a given list of points.
     * @param points a collection with at least one element
     * @return a {@link Rectangle2D} object (actual type: {@link Rectangle2D.Double}) which completely contains the points given by
     *         {@code points}. Never returns <code>null</code>.
     */
    public static Rectangle2D getBounds (Collection<Point2D> points)
    {
        // Required: without points, the infinite start values would remain and the width would
        // come out as negative infinity.
        if (points.isEmpty ())
        {
            throw new IllegalArgumentException ("points must not be empty!");
        }
        
        // fully qualified because the inherited Point2D.Double hides java.lang.Double here
        double minX = java.lang.Double.POSITIVE_INFINITY;
        // The start values are the infinities, so the first point replaces all four. A NaN
        // coordinate propagates through Math.min and Math.max into the result.
        double minY = java.lang.Double.POSITIVE_INFINITY;
        double maxX = java.lang.Double.NEGATIVE_INFINITY;
        double maxY = java.lang.Double.NEGATIVE_INFINITY;
        
        for (Point2D point : points)
        {
            minX = Math.min (point.getX (), minX);
            minY = Math.min (point.getY (), minY);
            maxX = Math.max (point.getX (), maxX);
            maxY = Math.max (point.getY (), maxY);
        }
        
        // Example: points (1,5) and (4,2) give x 1, y 2, width 3, height 3. A single point gives a
        // zero-size rectangle.
        return new Rectangle2D.Double (minX, minY, maxX - minX, maxY - minY);
    }
    
    
    /**
     * @return an instance of {@link SerializationProxy} which is used for serialization.
     */
    private Object writeReplace()
    {
        // The stream holds a SerializationProxy instead of this object. On reading, its
        // readResolve rebuilds a Point2DImmutable through the constructor. Changing either
        // serialVersionUID breaks reading existing streams.
        return new SerializationProxy (getX (), getY ());
    }

    
    /**
     * A proxy class which is used to deserialize {@link Point2DImmutable} objects.
     */
    private static class SerializationProxy extends Point2D.Double
    {
        /** generated */
        private static final long serialVersionUID = 5839720272230824300L;

        /**
         * Wraps a new proxy object around the {@link Point2DImmutable} object.
         * @param x coordinate from point
         * @param y coordinate from point
         */
        public SerializationProxy (double x, double y)
        {
            // Only x and y are kept; this plain Point2D.Double state is what gets serialized.
            super (x, y);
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
            
            return new Point2DImmutable (getX (), getY ());
        }
    }
}
