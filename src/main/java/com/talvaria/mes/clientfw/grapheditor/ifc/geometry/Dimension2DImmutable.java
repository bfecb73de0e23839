/*
 * Gives a width and height pair that cannot change after construction, and still works wherever a
 * java.awt.geom.Dimension2D is expected. Both values are final fields set by the constructor.
 * setSize throws, and Dimension2D's setSize(Dimension2D) calls it, so that overload throws too.
 * makeImmutable hands back IImmutable dimensions as they are and copies any other dimension into a
 * new instance.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.geometry;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

import java.awt.geom.Dimension2D;

/**
 * Class which represents a 2D dimension which cannot be changed after initialization. If there are attempts for such modifications, a
 * {@link UnsupportedOperationException} is thrown.
 */
public final class Dimension2DImmutable extends Dimension2D implements IImmutable
{
    private final double width;

    private final double height;


    /**
     * Constructs a dimension of the given width and height.
     */
    public Dimension2DImmutable (double width, double height)
    {
        this.width = width;
        this.height = height;
    }


    /** {@inheritDoc} */
    @Override
    public double getWidth ()
    {
        return this.width;
    }


    /** {@inheritDoc} */
    @Override
    public double getHeight ()
    {
        return this.height;
    }


    /**
     * Trying to call this method results in an exception of type {@link UnsupportedOperationException} because the geometric properties of
     * this class must not be modified.
     */
    @Override
    public void setSize (double w, double h)
    {
        throw new UnsupportedOperationException ("Tried to modify an immutable object");
    }


    /**
     * If the given dimension is mutable, a new immutable dimension is created and returned. Otherwise the dimension is returned
     * without changes.
     */
    public static Dimension2D makeImmutable (Dimension2D dimension)
    {
        // Anything marked IImmutable is returned as is, without a copy. A null dimension fails
        // this check and then throws on getWidth below.
        if (dimension instanceof IImmutable)
        {
            return dimension;
        }
        // A mutable dimension is copied by value. For example, java.awt.Dimension(3,4) becomes
        // Dimension2DImmutable[3.0, 4.0], and later changes to the original do not affect the
        // copy.
        return new Dimension2DImmutable (dimension.getWidth (), dimension.getHeight ());
    }


    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        // Uses the runtime class's simple name with both values as doubles, for example
        // "Dimension2DImmutable[3.0, 4.0]".
        return getClass ().getSimpleName () + "[" + getWidth () + ", " + getHeight () + "]";
    }
}
