/*
 * Swing button UI that paints a button from supplied state icons and then draws either a small
 * hint label near the top or a 2D barcode image at the top right on top of it. paint picks the
 * state icons and, if there is no rollover icon, fills a hover background first. It then hands off
 * either to the stock Metal painting or, when text insets are given, to basicButtonPaint.
 * basicButtonPaint's layout fills the shared viewRect, iconRect and textRect before the icon and
 * text are drawn. The barcode or hint drawing runs last so it lands on top, and subclasses hook in
 * through paintAllHintText, paintHintText, paintText and getTextInsets.
 */
package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.ui.FlatLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.text.View;

import org.apache.commons.lang3.StringUtils;

/**
 * UI for a GraphicalButtonActivity. May display an image with a hint in one line.
 */
public class GraphicalButtonUI extends MetalButtonUI {

    /**
     * Icons for each button state; paint reinstalls them on the button on every repaint, so icons
     * set on the button from outside are replaced at the next paint.
     */
    protected final Icon normal;
    protected final Icon rollover;
    protected final Icon focused;
    protected final Icon pressed;
    protected Icon disabled;
    protected final Image barcodeImage;
    protected final Image disabledBarcodeImage;
    protected final String hintText;
    /**
     * Chooses what paint draws last: true draws the barcode image, false draws the hint text.
     */
    protected boolean is2Dbarcode = false;

    /**
     * Hover fill colour, used only when no rollover icon was supplied.
     */
    private static final Color ROLLOVER_COL = new Color(0xE0, 0xE0, 0xE0);

    /**
     * horizontal padding
     */
    protected static final int HOR_GAP = 10;

    /**
     * Distance in pixels from the top edge at which the hint label and the barcode image are
     * placed.
     */
    protected final int verticalGap;

    /**
     * When null, paint falls back to the stock Metal painting; otherwise the text is laid out
     * inside these extra insets.
     */
    protected final Insets textInsets;

    /**
     * Scratch rectangles shared by layout, the helper layout and the paint methods; every layout
     * call overwrites them, so they hold the geometry of the most recent layout only.
     */
    protected Rectangle viewRect = new Rectangle();

    protected Rectangle textRect = new Rectangle();

    protected Rectangle iconRect = new Rectangle();

    /**
     * barcode and hintTextVGap are unboxed into primitive fields, so both must be non-null; the
     * rollover icon is the focused icon.
     */
    @SuppressWarnings("PMD")
    public GraphicalButtonUI(final Icon normalIcon, final Icon focusedIcon, final Icon pressedIcon,
            final Icon disabledIcon, final String hint, final Boolean barcode, final Image barcodeImg,
            final Image disabledBarcode, final Integer hintTextVGap, final Insets theTextInsets) {
        super();
        normal = normalIcon;
        focused = focusedIcon;
        rollover = focusedIcon;
        pressed = pressedIcon;
        disabled = disabledIcon;
        hintText = hint;
        is2Dbarcode = barcode;
        barcodeImage = barcodeImg;
        disabledBarcodeImage = disabledBarcode;
        verticalGap = hintTextVGap;
        textInsets = theTextInsets;
    }

    /**
     * Leaves textInsets null, which sends paint down the stock Metal path.
     */
    @SuppressWarnings("PMD")
    public GraphicalButtonUI(final Icon normalIcon, final Icon focusedIcon, final Icon pressedIcon,
            final Icon disabledIcon, final String hint, final Boolean barcode, final Image barcodeImg,
            final Image disabledBarcode, final Integer hintTextVGap) {
        this(normalIcon, focusedIcon, pressedIcon, disabledIcon, hint, barcode, barcodeImg, disabledBarcode,
                hintTextVGap, null);
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        AbstractButton b = (AbstractButton) c;
        // The state icons are set on the button on each paint so that the button's own painting
        // picks up the right one.
        b.setDisabledIcon(disabled);
        b.setPressedIcon(pressed);
        // Without a rollover icon the hover fill is drawn first, so the icon and text painted
        // afterwards sit on top of it.
        if (rollover != null) {
            b.setRolloverIcon(rollover);
        } else {
            paintRolloverBorder(g, c);
        }
        // Focus is shown by swapping the main icon, since paintFocus paints nothing.
        if (b.hasFocus()) {
            b.setIcon(focused);
        } else {
            b.setIcon(normal);
        }
        // Checks the field, not getTextInsets(), so a subclass whose getter never returns null
        // still takes the stock path when no insets were passed.
        if (textInsets == null) {
            super.paint(g, c);
        } else {
            basicButtonPaint(g, c);
        }
        // Drawn after the button so it overlays the icon and text; hints are skipped whenever a
        // barcode is shown.
        if (is2Dbarcode) {
            paint2DBarcode(g, c);
        } else {
            paintAllHintText(g, c);
        }
    }

    /**
     * uses BasicButtonUI.paint(Graphics g, JComponent c) as template but applies textInsets from the respective button
     *
     * @param g
     * @param c
     */
    protected void basicButtonPaint(final Graphics g, final JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();

        // Fills viewRect, iconRect and textRect; it must run before the painting below, which
        // reads them.
        String text = layout(b, b.getFontMetrics(g.getFont()), b.getWidth(), b.getHeight());

        // The shift offset is reset and never set again on press here, so pressed text is not
        // moved.
        clearTextShiftOffset();

        // Paint the Button Background
        if (model.isArmed() && model.isPressed()) {
            paintButtonPressed(g, b);
        }

        // Paint the Icon
        if (b.getIcon() != null) {
            paintIcon(g, c, iconRect);
        }

        // An html client property holds a prepared text view; when present it is painted into
        // textRect instead of plain text.
        if ((text != null) && !text.equals("")) {
            View v = (View) c.getClientProperty("html");
            if (v != null) {
                v.paint(g, textRect);
            } else {
                paintText(g, b, textRect, text);
            }
        }

        if (b.isFocusPainted() && b.hasFocus()) {
            paintFocus(g, b, viewRect, textRect, iconRect);
        }
    }

    /**
     * similar to
     * SwingUtilites.layoutCompoundLabel().
     * Firstly, applies default insets to b, resulting into viewRect. Secondly, uses the layoutCompoundLabel()
     * method. Compared to the layoutCompoundLabel method, an addtional textRect is calculated, using the textInsets
     *
     * @param b
     * @param fm
     * @param width
     * @param height
     * @return the text to display in the widget
     */
    private String layout(final AbstractButton b, final FontMetrics fm, final int width, final int height) {
        // Example: a 100×50 button with 5 px insets on every side gives viewRect (5, 5, 90, 40).
        Insets insets = b.getInsets();
        viewRect.x = insets.left;
        viewRect.y = insets.top;
        viewRect.width = width - (insets.right + viewRect.x);
        viewRect.height = height - (insets.bottom + viewRect.y);

        textRect.setBounds(0, 0, 0, 0);
        iconRect.setBounds(0, 0, 0, 0);

        // layout the text and image
        String text = SwingUtilities.layoutCompoundLabel(b, fm, b.getText(), b.getIcon(), b.getVerticalAlignment(),
                b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewRect,
                iconRect, textRect, b.getText() == null ? 0 : b.getIconTextGap());
        // The first layout still fixes iconRect against the full viewRect, and only textRect is
        // redone. Continuing the example, text insets of 4 top and bottom and 10 left and right
        // give a text area of (15, 9, 70, 32).
        if (textInsets != null) {
            // recalculate the textRect using the textInsets.
            Rectangle viewRectText = new Rectangle();
            // Throwaway icon rectangle so the second layout cannot move the icon.
            Rectangle iconRectNew = new Rectangle();
            viewRectText.x = insets.left + textInsets.left;
            viewRectText.y = insets.top + textInsets.top;
            viewRectText.width = width - (insets.right + textInsets.right + viewRectText.x);
            viewRectText.height = height - (insets.bottom + textInsets.bottom + viewRectText.y);

            text = SwingUtilities.layoutCompoundLabel(b, fm, b.getText(), b.getIcon(), b.getVerticalAlignment(),
                    b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                    viewRectText, iconRectNew, textRect, b.getText() == null ? 0 : b.getIconTextGap());
        }
        // Returns the possibly clipped text from the last layout that ran.
        return text;
    }

    /**
     * Draws one hint line as a 10 pt label with its origin moved to (HOR_GAP, verticalGap). For
     * example, a 120 px wide button gives a 100×14 label starting 10 px from the left.
     */
    protected void paintHintText(final Graphics g, final JComponent c, final String hintTextLocal) {
        // A null or empty hint draws nothing and leaves the rendering hint untouched.
        if (StringUtils.isEmpty(hintTextLocal)) {
            // no hint text desired.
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
        // The child graphics inherits the antialias-off hint just set on g, and that hint also
        // stays on g for anything drawn after it in the same paint.
        Graphics hintGraphics = g.create(HOR_GAP, verticalGap, c.getWidth(), c.getHeight());
        final AbstractButton b = (AbstractButton) (c);
        hint.getJComponent().setForeground(b.getForeground());
        hint.getJComponent().setOpaque(false);
        hint.getJComponent().paint(hintGraphics);
        hintGraphics.dispose();
    }

    /**
     * Paints the 2D barcode image if the proper property was set.
     *
     * @param g
     * @param c
     */
    protected void paint2DBarcode(final Graphics g, final JComponent c) {
        // Draws the image right-aligned at verticalGap: x is the button width minus the image
        // width minus HOR_GAP, e.g. 200 − 40 − 10 = 150.
        if (is2Dbarcode && (null != barcodeImage)) {
            FlatLabel qrCode = new FlatLabel();
            qrCode.setBackColor(Color.WHITE);
            ImageIcon imgToUse = null;
            JLabel label = (JLabel) qrCode.getNativeComponent();
            AbstractButton b = (AbstractButton) c;
            // When enabled, a 2 px white line border frames the image on the white-backed label;
            // when disabled, a non-opaque label with no border shows the disabled image.
            if (b.isEnabled()) {
                label.setBorder(BorderFactory.createLineBorder(Color.WHITE, 2));
                imgToUse = new ImageIcon(barcodeImage);
            } else {
                if (disabledBarcodeImage == null) {
                    // Without a disabled barcode image nothing is drawn while disabled.
                    return;
                }
                label.setBorder(BorderFactory.createEmptyBorder());
                label.setOpaque(false);
                imgToUse = new ImageIcon(disabledBarcodeImage);
            }
            // Add 4 for 2 pixels border
            Dimension scaledDimension = new Dimension(imgToUse.getIconWidth() + 4, imgToUse.getIconHeight() + 4);
            qrCode.setImage(imgToUse);
            qrCode.setPreferredSize(scaledDimension);
            Graphics barcodeGraphics = g.create(c.getWidth() - imgToUse.getIconWidth() - HOR_GAP, verticalGap,
                    c.getWidth(), c.getHeight());
            qrCode.getJComponent().paint(barcodeGraphics);

            barcodeGraphics.dispose();
        }
    }

    /**
     * Hook that paint calls only when no barcode is shown; the base draws the single hint and
     * subclasses add more.
     */
    protected void paintAllHintText(final Graphics g, final JComponent c) {
        paintHintText(g, c, hintText);
    }

    /**
     * Overwritten, do not paint the focus.
     */
    @Override
    protected void paintFocus(final Graphics g, final AbstractButton b, final Rectangle viewRect,
            final Rectangle textRect, final Rectangle iconRect) {
    }

    /**
     * Left empty so a pressed button gets no pressed background fill.
     */
    @Override
    protected void paintButtonPressed(final Graphics g, final AbstractButton b) {
        // don't paint the border
    }

    /**
     * paint a border when the mouse is hovering above the component.
     *
     * @param g
     *            Graphics under which the border is drawn
     * @param c
     *            Component on which the border is drawn (to check the current position of the mouse pointer)
     */
    public void paintRolloverBorder(final Graphics g, final JComponent c) {
        // Runs only for an enabled button under the mouse.
        if (c.isEnabled() && (((AbstractButton) c).getModel().isRollover())) {
            Border border = c.getBorder();
            if (border == null) {
                border = BorderFactory.createEmptyBorder();
            }
            // The component insets minus the border's own insets give the fill margins; when the
            // border alone makes up the insets the two cancel and the whole button is filled.
            Insets bIns = border.getBorderInsets(c);
            // The old colour is restored after the fill so later painting on g is unaffected.
            Color oldCol = g.getColor();
            Insets ins = c.getInsets();
            ins.left -= bIns.left;
            ins.right -= bIns.right;
            ins.top -= bIns.top;
            ins.bottom -= bIns.bottom;
            g.setColor(ROLLOVER_COL);

            g.fillRect(ins.left, ins.top, c.getSize().width - ins.left - ins.right,
                    c.getSize().height - ins.top - ins.bottom);
            g.setColor(oldCol);
        }
    }

    /**
     * Raw constructor insets, possibly null; the helper layout reads them through this getter, so
     * subclass overrides take effect there.
     */
    protected Insets getTextInsets() {
        return textInsets;
    }

    public int getVerticalGap() {
        return verticalGap;
    }
}
