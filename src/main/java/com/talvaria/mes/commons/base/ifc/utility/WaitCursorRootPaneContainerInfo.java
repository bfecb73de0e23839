package com.talvaria.mes.commons.base.ifc.utility;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.RootPaneContainer;

/**
 * Data object containing original cursor, active count, focus owner, and glass pane of a root pane container.
 */
class WaitCursorRootPaneContainerInfo
{
    /**
     * Used only in toString. It is null for the throw-away object WaitCursor creates when ending a
     * container without an entry.
     */
    private final RootPaneContainer rootPaneContainer;
    private int waitCursorActiveCount;
    private Component originalFocusOwner;
    private Component originalGlassPane;
    private Cursor originalCursor;

    /**
     * Standard constructor. The given root pane container is only saved to be used in {@link #toString()}.
     * @param rootPaneCont
     *         the root pane container to get the info for.
     */
    WaitCursorRootPaneContainerInfo(final RootPaneContainer rootPaneCont)
    {
        this.rootPaneContainer = rootPaneCont;
        // Cached values start null; originalCursor is set only for Window containers.
        this.waitCursorActiveCount = 0;
        this.originalFocusOwner = null;
        this.originalGlassPane = null;
    }

    int getWaitCursorActiveCount()
    {
        return waitCursorActiveCount;
    }

    int incrementWaitCursorActiveCount()
    {
        // Returns the new value, and WaitCursor reads the old one first. No bound is checked here;
        // WaitCursor throws on negative counts.
        ++this.waitCursorActiveCount;

        return this.waitCursorActiveCount;
    }

    int decrementWaitCursorActiveCount()
    {
        --this.waitCursorActiveCount;

        return this.waitCursorActiveCount;
    }

    public Component getOriginalFocusOwner()
    {
        return originalFocusOwner;
    }

    public void setOriginalFocusOwner(Component focusOwner)
    {
        this.originalFocusOwner = focusOwner;
    }

    public Component getOriginalGlassPane()
    {
        return originalGlassPane;
    }

    public void setOriginalGlassPane(Component glassPane)
    {
        this.originalGlassPane = glassPane;
    }

    public Cursor getOriginalCursor()
    {
        return originalCursor;
    }

    public void setOriginalCursor(Cursor originalCursor)
    {
        this.originalCursor = originalCursor;
    }

    @Override
    public String toString()
    {
        return ("RootPaneContainerInfo [active count=" +
                     this.waitCursorActiveCount + " for " + this.rootPaneContainer + "; original focus owner=" + this.originalFocusOwner +
                     ", original glass pane=" + this.originalGlassPane + ", original cursor=" + this.originalCursor + "]");
    }
}
