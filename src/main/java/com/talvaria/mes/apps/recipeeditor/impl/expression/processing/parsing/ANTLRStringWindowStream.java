package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing;

import org.antlr.runtime.ANTLRStringStream;

/**
 * Derived class of {@link ANTLRStringStream} that resets itself correctly for the added functionality of declaring
 * (valid) limits of the character input stream. Mostly mirrors implementation of {@link ANTLRStringStream} to the
 * extend available.
 */
public class ANTLRStringWindowStream extends ANTLRStringStream
{
    public ANTLRStringWindowStream(char[] data, int numberOfActualCharsInArray)
    {
        super(data, numberOfActualCharsInArray);
    }

    public ANTLRStringWindowStream(String input)
    {
        super(input);
    }

    @Override
    public void reset()
    {
        super.reset();
        // The base reset rewinds the position and mark depth but keeps the marker list, so it is
        // dropped here as well; otherwise a later rewind could reach a mark saved before the
        // reset.
        this.markers = null;
    }

    /**
     * Moves the window of declared (valid) character array indices to {@code [start; stop]}.
     * <p>
     * Provided indices <b>must</b> be indices of the complete (!) character array, i.e. original indices minus any
     * window offset. In contrast, {@link #index()}, {@link #LT(int)} and other, similar methods expect relative indices
     * rewritten by available character window.
     * 
     * @param start
     *            inclusive start index of character array slice
     * @param stop
     *            inclusive stop index of character array slice
     */
    public void setWindow(int start, int stop)
    {
        // new stop index denotes end of declared (valid) character array range (excluding too low indices, see below)
        n = stop + 1;

        // A backward seek only moves the index without recomputing line and column. Resetting to 0
        // first makes the seek below consume forward to start, so line and column are rebuilt.
        if (start < index())
        {
            // invalidate marker indices if window start does no longer exceed marker indices as original
            // implementation does not properly re-sync markers and index
            reset();
        }
        else
        {
            // discard markers without rewinding
            markers = null;
            // Depth and marker list are cleared together so they stay consistent.
            markDepth = 0;
        }

        // set read index to window start
        seek(start);
    }
}
