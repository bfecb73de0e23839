/*
 * Button UI that adds a second hint line below the middle of the button and centres the button
 * text vertically within the text insets. paint first runs the full base painting, then draws the
 * second hint on top. paintText ignores the laid-out text it is given and redoes the layout
 * through GraphicalButtonUIHelper before drawing.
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

public class GraphicalDoubleHintButtonUI extends GraphicalButtonUI {

    /**
     * 2nd hint text
     */
    private final String hintText2;

    @SuppressWarnings("PMD")
    public GraphicalDoubleHintButtonUI(final Icon normalIcon, final Icon focusedIcon,
            final Icon pressedIcon, final Icon disabledIcon, final String hint, final String hint2,
            final Boolean barcode, final Image barcodeImg, final Image disabledBarcode, final Integer hintTextVGap,
            final Insets theInsets) {
        super(normalIcon, focusedIcon, pressedIcon, disabledIcon, hint, barcode, barcodeImg, disabledBarcode,
                hintTextVGap, theInsets);
        this.hintText2 = hint2;
    }

    @SuppressWarnings("PMD")
    public GraphicalDoubleHintButtonUI(final Icon normalIcon, final Icon focusedIcon,
            final Icon pressedIcon, final Icon disabledIcon, final String hint1, final String hint2, final Boolean barcode,
            final Image barcodeImg, final Image disabledBarcode, final Integer hintTextVGap) {
        this(normalIcon, focusedIcon, pressedIcon, disabledIcon, hint1, hint2, barcode, barcodeImg, disabledBarcode,
                hintTextVGap, null);
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        // The second hint is drawn even when a barcode is shown, because the base skips only its
        // own hint in that case.
        super.paint(g, c);
        paintSecondHintText(g, c, hintText2);

    }

    /**
     * Paints the second line of hint text.
     *
     * @param g
     * @param c
     */
    private void paintSecondHintText(final Graphics g, final JComponent c, final String hintTextLocal) {
        // A null or empty second hint draws nothing.
        if (StringUtils.isEmpty(hintTextLocal)) {
            return;
        }
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

        FlatLabel hint = new FlatLabel();
        hint.setFont(hint.getFont().deriveFont(10.0f));
        hint.setStyle(2);
        hint.setText(hintTextLocal);
        hint.setTextAlign(20);
        hint.setPreferredSize(new Dimension(c.getWidth() - 2 * HOR_GAP, 14));
        // The second line starts half the height plus 6 px below verticalGap; for example, a
        // height of 60 and a gap of 4 give y = 4 + 30 + 6 = 40.
        int additionalHeight = c.getHeight() / 2;
        Graphics g1 = g.create(HOR_GAP, verticalGap + additionalHeight + 6, c.getWidth() - HOR_GAP, c.getHeight());
        final AbstractButton b = (AbstractButton) (c);
        hint.getJComponent().setForeground(b.getForeground());
        hint.getJComponent().setOpaque(false);
        hint.getJComponent().paint(g1);
        g1.dispose();
    }

    @Override
    protected void paintText(final Graphics g, final AbstractButton b, final Rectangle textRect, final String dummyText) {
        // The text passed in is replaced by a fresh layout of the button text, which also rewrites
        // the shared rectangles.
        String text = GraphicalButtonUIHelper.layout(this, b, b.getText(), b.getFontMetrics(g.getFont()));
        if (StringUtils.isNotEmpty(text)) {
            Insets insets = getTextInsets();
            // Centres the text between the top and bottom insets. With a height of 60, a text
            // height of 16 and insets of 4 top and 8 bottom, y = (60 − 16 − 12) / 2 + 4 = 20; x is
            // pinned to the left inset.
            int y = (b.getHeight() - textRect.height - insets.bottom - insets.top) / 2 + insets.top;
            Rectangle newRect = new Rectangle(insets.left, y, textRect.width, textRect.height);
            super.paintText(g, b, newRect, text);
        }
    }
}
