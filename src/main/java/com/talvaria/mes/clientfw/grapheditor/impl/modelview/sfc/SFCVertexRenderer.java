/*
 * Paints a vertex in layers: the background image at full size first, then the content inside an
 * area shrunk by the selection border insets and, when an image is set, by label padding, and
 * finally a selection frame over the full size. installAttributes reads the "selectionBorder"
 * insets from the cell view and releaseRendererComponent clears them, so the insets in use always
 * belong to the cell most recently installed.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator.DecoratedVertexRenderer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import org.jgraph.graph.CellView;

/**
 * <tt>SFCVertexRenderer</tt> specialization of <tt>DecoratedVertexRenderer</tt> to paint the composite vertex.
 */
public class SFCVertexRenderer extends DecoratedVertexRenderer
{
    /** Version marker. */
    private static final long serialVersionUID = -7515466474639236030L;

    /** Insets of the selection border taken from the "selectionBorder" attribute, or null if none. */
    private Insets selectionBorderInsets = null;

    /** ROUNDING SelectionRect. */
    public static final int ROUND_SELECTIONRECT = 7;

    /** Additional width reserved for the label when an image is shown. */
    private static final int RIGHT_PADDING_FOR_LABEL = 5;

    /*
     * (overridden)
     *
     * @see org.jgraph.graph.VertexRenderer#releaseRendererComponent()
     */
    @Override
    public void releaseRendererComponent()
    {
        super.releaseRendererComponent();
        // Cleared so that a later cell without a "selectionBorder" attribute does not inherit the
        // previous cell's insets.
        selectionBorderInsets = null;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.jgraph.graph.VertexRenderer#installAttributes(org.jgraph.graph.CellView)
     */
    @Override
    protected void installAttributes(CellView view)
    {
        super.installAttributes(view);
        // Null when the attribute is absent; a value that is not an Insets throws
        // ClassCastException here.
        selectionBorderInsets = (Insets) view.getAllAttributes().get("selectionBorder");
    }

    /*
     * (non-Javadoc)
     *
     * @see org.jgraph.graph.VertexRenderer#paintVertex(Graphics)
     */
    @Override
    protected void paintVertex(Graphics g)
    {
        // The size is shrunk for content painting and must be restored afterwards.
        Dimension d = getSize();
        int topLeftX = 0;
        int topLeftY = 0;
        int additionalWidth = 0;
        int additionalHeight = 0;

        // Drawn before the translation, so the background covers the full, unshrunk area.
        paintBackgroundImage((Graphics2D) g);

        if (getImage() != null) {
            // The content area loses RIGHT_PADDING_FOR_LABEL pixels of width, and paintSelection
            // adds the same amount back.
            additionalWidth += RIGHT_PADDING_FOR_LABEL;
        }

        if (selectionBorderInsets != null) {
            topLeftX += selectionBorderInsets.left;
            topLeftY += selectionBorderInsets.top;
            // Example: insets top 2, left 3, bottom 4, right 5 on a 100x50 vertex with an image
            // give an origin of (3,2) and a content size of 87x44.
            additionalWidth += selectionBorderInsets.left + selectionBorderInsets.right;
            additionalHeight += selectionBorderInsets.top + selectionBorderInsets.bottom;
        }

        // the content is painted inside a translated coordinate system with reduced size

        // ***** inside
        g.translate(topLeftX, topLeftY);
        d.width -= additionalWidth;
        d.height -= additionalHeight;
        // paintContent sees only the reduced size.
        setSize(d);

        // the actual work
        paintContent((Graphics2D) g);

        // ---------restore translation and size
        g.translate(-topLeftX, -topLeftY);
        // Undoing both the translation and the size change is needed because paintSelection and
        // later cells read this renderer's size.
        d.width += additionalWidth;
        d.height += additionalHeight;
        setSize(d);

        // ***** to here
    }

    /*
     * (non-Javadoc)
     * @see org.jgraph.graph.VertexRenderer#paintSelection(Graphics2D)
     */
    @Override
    protected void paintSelection(Graphics2D g)
    {
        if ((selected) || (childrenSelected)) {
            Stroke stroke = g.getStroke();
            g.setStroke(getSelectionStroke());

            // A selected child takes precedence over the vertex's own selection and focus colors.
            if (childrenSelected) {
                g.setColor(gridColor);
            } else if ((hasFocus) && (selected)) {
                g.setColor(lockedHandleColor);
            } else if (selected) {
                g.setColor(highlightColor);
            }

            Dimension d = getSize();
            // The width is widened by the label padding removed during content painting.
            if (getImage() != null) {
                d.width = d.width + RIGHT_PADDING_FOR_LABEL;
            }

            if (selectionBorderInsets != null) {
                // With a selection border, the rounded frame starts one pixel outside the origin
                // and spans width+1 by height+1.
                g.drawRoundRect(-1, -1,
                        d.width + 1,
                        d.height + 1,
                        ROUND_SELECTIONRECT, ROUND_SELECTIONRECT);
            } else {
                // The -1 keeps the right and bottom edges inside the component.
                g.drawRect(0, 0, d.width - 1, d.height - 1);
            }

            // Restores the caller's stroke so later painting is unaffected.
            g.setStroke(stroke);
        }
    }
}
