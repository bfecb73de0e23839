/*
 * Gives JIDE style ranges value equality over position, length, styles and the three colors, with
 * hashCode built from the same seven values so that equal ranges hash alike.
 */
package com.talvaria.mes.apps.masterdata.ifc.ui;

import com.jidesoft.swing.StyleRange;

import java.util.Objects;

/**
 * Style range that compares by its content, so that property values holding equal formatting are equal.
 */
public class MyStyleRange extends StyleRange
{
    public MyStyleRange( int start, int length, int fontStyle, int additionalStyle )
    {
        super( start, length, fontStyle, additionalStyle );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( getStart(), getLength(), getFontStyle(), getAdditionalStyle(), getFontColor(),
                getBackgroundColor(), getLineColor() );
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        // Requires exactly the same class, so a plain StyleRange or a subclass with equal values
        // is never equal to this one, which keeps equals symmetric.
        if ( obj == null || getClass() != obj.getClass() )
        {
            return false;
        }
        MyStyleRange other = (MyStyleRange) obj;
        // Colors may be null, hence Objects.equals for them.
        return getStart() == other.getStart() && getLength() == other.getLength()
                && getFontStyle() == other.getFontStyle() && getAdditionalStyle() == other.getAdditionalStyle()
                && Objects.equals( getFontColor(), other.getFontColor() )
                && Objects.equals( getBackgroundColor(), other.getBackgroundColor() )
                && Objects.equals( getLineColor(), other.getLineColor() );
    }
}
