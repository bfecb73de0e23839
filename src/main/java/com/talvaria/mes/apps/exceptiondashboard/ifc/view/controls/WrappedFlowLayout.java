/*
 * Computes preferred and minimum sizes for a flow layout by simulating how its visible components
 * wrap into rows at the container's current width, so the container asks for the height of all
 * rows. Both sizes share layoutSize, which fills rows from each component's preferred or minimum
 * size and lets addRow fold every finished row into the running dimension. Actually placing the
 * components is left to FlowLayout.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A {@link FlowLayout} that wraps its components into further rows when the container is too
 * narrow and reports the height of all those rows as its preferred size, so a panel using it
 * grows in height instead of hiding the components that do not fit in one row.
 */
public class WrappedFlowLayout extends FlowLayout
{
    private static final long serialVersionUID = 1L;

    public WrappedFlowLayout(final int align, final int hgap, final int vgap)
    {
        super(align, hgap, vgap);
    }

    @Override
    public Dimension preferredLayoutSize(final Container target)
    {
        return layoutSize(target, true);
    }

    @Override
    public Dimension minimumLayoutSize(final Container target)
    {
        Dimension minimum = layoutSize(target, false);
        // The minimum is hgap + 1 below the layoutSize width: with hgap 5, no insets and a widest
        // row of 200, layoutSize gives 210 and this gives 204.
        minimum.width -= getHgap() + 1;
        return minimum;
    }

    private Dimension layoutSize(final Container target, final boolean preferred)
    {
        synchronized (target.getTreeLock())
        {
            // Before the first layout the container has no width yet; then everything is
            // measured as one row.
            int targetWidth = target.getSize().width;
            if (targetWidth == 0)
            {
                targetWidth = Integer.MAX_VALUE;
            }

            int hgap = getHgap();
            int vgap = getVgap();
            Insets insets = target.getInsets();
            // Room for the components of one row: width 300, no insets and hgap 5 leave 290.
            int maxWidth = targetWidth - (insets.left + insets.right + hgap * 2);

            Dimension dim = new Dimension(0, 0);
            int rowWidth = 0;
            int rowHeight = 0;

            int count = target.getComponentCount();
            for (int i = 0; i < count; i++)
            {
                Component m = target.getComponent(i);
                if (m.isVisible())
                {
                    Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
                    // Wraps only a non-empty row, so a component wider than maxWidth still gets a
                    // row of its own instead of an empty row before it.
                    if (rowWidth > 0 && rowWidth + hgap + d.width > maxWidth)
                    {
                        addRow(dim, rowWidth, rowHeight);
                        rowWidth = 0;
                        rowHeight = 0;
                    }
                    if (rowWidth != 0)
                    {
                        rowWidth += hgap;
                    }
                    rowWidth += d.width;
                    rowHeight = Math.max(rowHeight, d.height);
                }
            }
            // Adds the last open row; with no visible component this is a zero row, so only insets
            // and gaps remain.
            addRow(dim, rowWidth, rowHeight);

            dim.width += insets.left + insets.right + hgap * 2;
            // Two rows 20 and 30 high with vgap 5 give 20 + 5 + 30 = 55, then 65 with the outer
            // gaps and no insets.
            dim.height += insets.top + insets.bottom + vgap * 2;
            return dim;
        }
    }

    private void addRow(final Dimension dim, final int rowWidth, final int rowHeight)
    {
        dim.width = Math.max(dim.width, rowWidth);
        // The vertical gap goes only between rows; it depends on height already gathered, so a
        // zero-height first row adds no gap before the next.
        if (dim.height > 0)
        {
            dim.height += getVgap();
        }
        dim.height += rowHeight;
    }
}
