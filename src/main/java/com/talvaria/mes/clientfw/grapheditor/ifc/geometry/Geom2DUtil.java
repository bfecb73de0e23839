package com.talvaria.mes.clientfw.grapheditor.ifc.geometry;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Utility class for various geometry calculations.
 */
public class Geom2DUtil
{
    /**
     * Calculates the distance from a point 'pnt' to the boundary of a rectangle 'rect'.
     * @param rect a rectangle
     * @param pnt a point
     * @return the closest distance between 'pnt' and the boundary of 'rect'.
     */
    public static double distance (final Rectangle2D rect, final Point2D pnt)
    {
        // dx and dy are the distances to the nearer vertical and nearer horizontal edge. Which one
        // counts depends on the region tested below. For rect (0,0,10,10), point (13,14) is in a
        // corner region: dx 3, dy 4, result 5. Point (2,5) is inside: min(2,5) = 2.
        final double dx = Math.min (Math.abs (rect.getMinX () - pnt.getX ()), Math.abs (rect.getMaxX () - pnt.getX ()));
        final double dy = Math.min (Math.abs (rect.getMinY () - pnt.getY ()), Math.abs (rect.getMaxY () - pnt.getY ()));

        // The comparisons are strict, so a point lying exactly on an edge counts as inside and
        // yields 0.
        final boolean isLeft = pnt.getX () < rect.getMinX ();
        final boolean isRight = pnt.getX () > rect.getMaxX ();
        final boolean isAbove = pnt.getY () < rect.getMinY ();
        final boolean isBelow = pnt.getY () > rect.getMaxY ();
        final boolean inX = !isLeft && !isRight;
        final boolean inY = !isAbove && !isBelow;

        if (inX && inY)
        {
            return Math.min (dx, dy);
        }
        else if (inX)
        {
            // EW-Seite

            return dy;
        }
        else if (inY)
        {
            // NS-Seite

            return dx;
        }
        else
        {
            // Eckbereich

            return Math.sqrt (dx * dx + dy * dy);
        }
    }

    /**
     * @param rect a rectangle (may be <code>null</code>)
     * @return the aspect ratio of the given rectangle. If {@code rect} is <code>null</code> or has a height == 0, {@code NaN} is returned.
     */
    public static double getAspectRatio (Rectangle2D rect)
    {
        // NaN is returned rather than 0. Callers must test with Double.isNaN, because NaN never
        // compares equal, even to itself. Example: 200 x 100 gives 2.0.
        if (rect != null && rect.getHeight () != 0)
        {
            return rect.getWidth () / rect.getHeight ();
        }
        // if the denominator is 0, return the NaN value
        return Double.NaN;
    }

    /**
     * Normalizes a rectangle all negative values for x/y/width/height are replaced with positive values with changed x/y coordinates.
     * 
     * @param rect a rectangle
     * @return the rectangle passed.
     */
    public static Rectangle normalize (Rectangle rect)
    {
        // Works in place on the passed object; null fails on the field access. Example: x 10,
        // width -4 becomes x 6, width 4, covering the same span 6..10.
        if (rect.width < 0)
        {
            rect.width *= -1;
            rect.x -= rect.width;
        }
        if (rect.height < 0)
        {
            rect.height *= -1;
            rect.y -= rect.height;
        }
        return rect;
    }
    
    
    
    /**
     * Creates an instance of {@link Rectangle2D.Double} with the same content as the given rectangle. Intended for
     * use when a mutable rectangle shall be created from a possibly immutable rectangle.
     * @param rect rectangle whose content shall be used to fill the new instance. May be <code>null</code>.
     * @return the new instance or <code>null</code> if {@code rect} was <code>null</code>.
     */
    public static Rectangle2D createMutableDoubleRectangle (Rectangle2D rect)
    {
        if (rect == null)
        {
            return null;
        }
        return new Rectangle2D.Double (rect.getX (), rect.getY (), rect.getWidth (), rect.getHeight ());
    }

    

    /**
     * Creates an instance of {@link Point2D.Double} with the same content as the given point. Intended for
     * use when a mutable point shall be created from a possibly immutable point.
     * @param p point whose content shall be used to fill the new instance. May be <code>null</code>.
     * @return the new instance or <code>null</code> if {@code p} was <code>null</code>.
     */
    public static Point2D createMutableDoublePoint (Point2D p)
    {
        if (p == null)
        {
            return null;
        }
        return new Point2D.Double (p.getX (), p.getY ());
    }

    
    
    /**
     * Rounds the minimum coordinates (i.e. the corner with the smallest x and y coordinate) of
     * the rectangle to the nearest int value (see {@link Math#round(double)}. Width and height are
     * rounded, too.
     * @param rect a rectangle
     * @return a {@link Rectangle} with rounded values
     */
    public static Rectangle roundToIntCoordinates (final Rectangle2D rect)
    {
        // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2. Width is rounded on its own,
        // not derived from the rounded max edge. So x 0.4, w 0.4 gives x 0, w 0, although maxX 0.8
        // would round to 1.
        final int x = (int) Math.round (rect.getMinX ());
        final int y = (int) Math.round (rect.getMinY ());
        final int w = (int) Math.round (rect.getWidth ());
        final int h = (int) Math.round (rect.getHeight ());
        
        return new Rectangle (x, y, w, h);
    }



    /**
     * Casts the location coordinates of the rectangle to int values. Width and height are cast, too.
     * No rounding takes place!
     * @param rect a rectangle
     * @return a {@link Rectangle} with cast values
     */
    public static Rectangle castToIntCoordinates (final Rectangle2D rect)
    {
        // A double-to-int cast truncates toward zero: 1.7 gives 1 and -1.7 gives -1. NaN gives 0,
        // and out-of-range values clamp to the int limits.
        final int x = (int) rect.getX ();
        final int y = (int) rect.getY ();
        final int w = (int) rect.getWidth ();
        final int h = (int) rect.getHeight ();
        
        return new Rectangle (x, y, w, h);
    }



    /**
     * Rounds the coordinates of the given point to int values (see {@link Math#round(double)}).
     * @param p a point.
     * @return a {@link Point}, which correspond to the given coordinates.
     */
    public static Point roundToIntCoordinates (final Point2D p)
    {
        // Same rounding as the rectangle version: (2.5, -2.5) gives (3, -2).
        final int x = (int) Math.round (p.getX ());
        final int y = (int) Math.round (p.getY ());
        
        return new Point (x, y);
    }


    /**
     * Simply cast the coordinates of the given point to int values. No rounding takes place!
     * @param p a point.
     * @return a {@link Point}, which correspond to the given coordinates.
     */
    public static Point castToIntCoordinates (final Point2D p)
    {
        // Truncates toward zero, so (-0.9, 0.9) gives (0, 0).
        final int x = (int) p.getX ();
        final int y = (int) p.getY ();
        
        return new Point (x, y);
    }


    /**
     * Checks if the first dimension {@code d1} fits into the second one {@code d2}.
     * @param d1 dimension to compare
     * @param d2 dimension to compare
     * @return <code>true</code> if {@code d1} fits into {@code d2} (i.e. all coordinates of {@code d1} are equal or less than
     * the coordinates of {@code d2}), <code>false</code> otherwise.
     */
    public static boolean fitsInto (Dimension2D d1, Dimension2D d2)
    {
        // Equal sizes count as fitting. Only sizes are compared; no positions are involved.
        return d1.getWidth () <= d2.getWidth () && d1.getHeight () <= d2.getHeight ();
    }


    /**
     * Enlarges the first dimension so that the second dimension fits into it.
     * @param d1 dimension to adjust. Contains the result after return.
     * @param d2 dimension to unite with first dimension d1.
     */
    public static void uniteWith (Dimension2D d1, Dimension2D d2)
    {
        // Mutates d1 only. Each axis is maximised on its own: 3x8 united with 5x2 gives 5x8.
        d1.setSize (Math.max (d1.getWidth (), d2.getWidth ()),
                    Math.max (d1.getHeight (), d2.getHeight ()));
    }


    /**
     * Enlarges the first dimension so that the second dimension fits into it.
     * @param d1 dimension to adjust. Contains the result after return.
     * @param d2 dimension to unite with first dimension d1.
     */
    public static void uniteWith (Dimension d1, Dimension d2)
    {
        // Same per-axis maximum for the int-based Dimension. d2 is left unchanged.
        d1.width = Math.max (d1.width, d2.width);
        d1.height = Math.max (d1.height, d2.height);
    }


    /// Prevent constructor

    private Geom2DUtil ()
    {
    }
}
