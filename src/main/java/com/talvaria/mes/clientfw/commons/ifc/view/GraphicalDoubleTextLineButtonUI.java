/*
 * Button UI that puts the top hint at the top of the text insets, the button text at the bottom
 * and an optional right hint in the lower right corner. getTextInsets always returns insets
 * widened by the vertical gap. Both text methods lay out again through GraphicalButtonUIHelper,
 * which rewrites the shared textRect before it is used. When a right hint exists, the text area is
 * narrowed by the hint label width so the two do not overlap.
 */
package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.ui.FlatLabel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class GraphicalDoubleTextLineButtonUI extends GraphicalButtonUI {
    /**
     * right hint text displayed within the button
     */
    private final String rightHint;

    /**
     * vertical gap between the right hint label and the lower border of the button
     */
    protected static final int VER_HINT_GAP = 2;

    /**
     * Size of the right hint label box; its width is also the amount by which the text area is
     * narrowed.
     */
    protected static final int HEIGHT_RIGHT_HINT_LABEL = 16;

    protected static final int WIDTH_RIGHT_HINT_LABEL = 60;

    /**
     * creates a GraphicalDoubleTextLineButtonUI without right hint. The hintTextVGap is added to the top and bottom
     * text insets.
     *
     */
    public GraphicalDoubleTextLineButtonUI(final Icon normalIcon, final Icon focusedIcon, final Icon pressedIcon,
            final Icon disabledIcon, final String firstLine, final Boolean barcode, final Image barcodeImg,
            final Image disabledBarcode, final Integer hintTextVGap, final Insets theInsets) {
        // Without a right hint the text keeps its full width.
        this(normalIcon, focusedIcon, pressedIcon, disabledIcon, firstLine, barcode, barcodeImg, disabledBarcode,
                hintTextVGap, theInsets, null);
    }

    /**
     * creates a GraphicalDoubleTextLineButtonUI. The hintTextVGap is added to the top and bottom text insets.
     *
     */
    public GraphicalDoubleTextLineButtonUI(final Icon normalIcon, final Icon focusedIcon, final Icon pressedIcon,
            final Icon disabledIcon, final String firstLine, final Boolean barcode, final Image barcodeImg,
            final Image disabledBarcode, final Integer hintTextVGap, final Insets theInsets, final String argRightHint) {
        super(normalIcon, focusedIcon, pressedIcon, disabledIcon, firstLine, barcode, barcodeImg, disabledBarcode,
                hintTextVGap, theInsets);
        rightHint = argRightHint;
    }

    @Override
    protected void paintText(final Graphics g, final AbstractButton b, final Rectangle textRect, final String text) {
        // With a right hint the layout gets an hgap of 60, and the drawing rect loses another 60
        // px of width.
        int offsetIfRightHintExists = StringUtils.isEmpty(rightHint) ? 0 : WIDTH_RIGHT_HINT_LABEL;
        String layoutText = GraphicalButtonUIHelper.layout(this, b, b.getText(), b.getFontMetrics(g.getFont()),
                offsetIfRightHintExists);
        if (StringUtils.isNotEmpty(layoutText)) {
            Insets insets = getTextInsets();
            // Bottom-aligned: y is the height minus the text height minus the bottom inset, e.g.
            // 60 − 16 − 7 = 37. When called from basicButtonPaint, textRect is the field the
            // helper just refilled.
            Rectangle r = new Rectangle(insets.left, b.getHeight() - textRect.height - insets.bottom,
                    textRect.width - offsetIfRightHintExists, textRect.height);
            super.paintText(g, b, r, layoutText);
        }
    }

    @Override
    protected void paintHintText(final Graphics g, final JComponent c, final String text) {
        final AbstractButton b = (AbstractButton) (c);
        // Lays out the hint string, not the button text, so textRect holds the hint's size before
        // drawing.
        String layoutText = GraphicalButtonUIHelper.layout(this, b, text, b.getFontMetrics(g.getFont()));
        if (StringUtils.isNotEmpty(layoutText)) {
            Insets insets = getTextInsets();
            // textRect here is the field, just refilled by the helper layout, and the hint is
            // pinned at the top-left text inset.
            Rectangle r = new Rectangle(insets.left, insets.top, textRect.width, textRect.height);
            super.paintText(g, b, r, layoutText);
        }
    }

    /**
     * Paints the right hint text in the lower right corner.
     *
     * @param g
     * @param c
     */
    private void paintRightHintText(final Graphics g, final JComponent c) {
        // A null or empty right hint draws nothing.
        if (StringUtils.isEmpty(rightHint)) {
            // no hint text desired.
            return;
        }
        int align = 68;
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

        FlatLabel rightHintLabel = new FlatLabel();
        // Uses the current graphics font, unlike the 10 pt hint labels in the base class.
        rightHintLabel.setFont(g.getFont());
        rightHintLabel.setStyle(2);
        rightHintLabel.setText(rightHint);
        rightHintLabel.setTextAlign(align);
        rightHintLabel.setPreferredSize(new Dimension(WIDTH_RIGHT_HINT_LABEL, HEIGHT_RIGHT_HINT_LABEL));
        // Lower-right placement: for example, a 200×60 button gives x = 200 − 60 − 10 = 130 and y
        // = 60 − 16 − 2 = 42.
        int y = c.getHeight() - HEIGHT_RIGHT_HINT_LABEL - VER_HINT_GAP;
        int x = c.getWidth() - WIDTH_RIGHT_HINT_LABEL - HOR_GAP;
        Graphics g1 = g.create(x, y, c.getWidth() - HOR_GAP, c.getHeight());
        final AbstractButton b = (AbstractButton) (c);
        rightHintLabel.getJComponent().setForeground(b.getForeground());
        rightHintLabel.getJComponent().setOpaque(false);
        rightHintLabel.getJComponent().paint(g1);
        g1.dispose();
    }

    /**
     * Never returns null. The vertical gap is added to top and bottom, so insets (2, 5, 3, 5) with
     * a gap of 4 give (6, 5, 7, 5), and no insets give (4, 0, 4, 0).
     */
    @Override
    protected Insets getTextInsets() {
        Insets insets = super.getTextInsets();
        int vGap = this.getVerticalGap();
        if (insets != null) {
            return new Insets(insets.top + vGap, insets.left, insets.bottom + vGap, insets.right);
        } else {
            return new Insets(vGap, 0, vGap, 0);
        }
    }

    /**
     * Replaces the base single hint with the top hint, drawn as button-style text, plus the corner
     * hint; both are still skipped when a barcode is shown.
     */
    @Override
    protected void paintAllHintText(final Graphics g, final JComponent c) {
        // top hint text
        paintHintText(g, c, hintText);
        // right hint text
        paintRightHintText(g, c);
    }
}
