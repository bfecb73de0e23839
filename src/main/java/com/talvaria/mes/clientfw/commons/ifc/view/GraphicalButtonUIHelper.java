package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Helper class to layout the text of a graphical button, used by several subclasses of GraphicalButtonUI.
 * 
 */
class GraphicalButtonUIHelper {

    /**
     * similar to SwingUtilites.layoutCompoundLabel(). Firstly, applies default insets to b, resulting into viewRect.
     * Secondly, uses the layoutCompoundLabel() method. Compared to the layoutCompoundLabel method, an addtional
     * textRect is calculated, using the textInsets
     * 
     * @param ui from where to read the viewRect, textRect and textInsets
     * @param b
     * @param text the original text of the button
     * @param fm font metrics to respect when calculating line wraps
     * @return the text to display in the widget
     */
    static String layout(GraphicalButtonUI ui, final AbstractButton b, final String text, final FontMetrics fm) {
        // An hgap of 0 gives the text the full width between the insets.
        return layout(ui, b, text, fm, 0);
    }

    /**
     * similar to SwingUtilites.layoutCompoundLabel(). Firstly, applies default insets to b, resulting into viewRect.
     * Secondly, uses the layoutCompoundLabel() method. Compared to the layoutCompoundLabel method, an addtional
     * textRect is calculated, using the textInsets
     * 
     * @param ui from where to read the viewRect, textRect and textInsets
     * @param b
     * @param text the original text of the button
     * @param fm font metrics to respect when calculating line wraps
     * @param hgap horizontal gap when calculating the second Rectangle for layoutCompoundLabel(). Usually this hgap is
     * 0, it is > 0 for graphical button UIs which provide additional texts on the button border
     * @return the text to display in the widget
     */
    static String layout(GraphicalButtonUI ui, final AbstractButton b, final String text, final FontMetrics fm,
            final int hgap) {
        // This writes into the ui's own viewRect, iconRect and textRect. When called from
        // basicButtonPaint, the textRect passed to paintText is that same object, so the caller
        // sees the new layout.
        Insets insets = b.getInsets();
        ui.viewRect.x = insets.left;
        ui.viewRect.y = insets.top;
        ui.viewRect.width = b.getWidth() - (insets.right + ui.viewRect.x);
        ui.viewRect.height = b.getHeight() - (insets.bottom + ui.viewRect.y);

        ui.textRect.setBounds(0, 0, 0, 0);
        ui.iconRect.setBounds(0, 0, 0, 0);

        // layout the text and image
        String layoutText = SwingUtilities.layoutCompoundLabel(fm, text, b.getIcon(), b.getVerticalAlignment(),
                b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(), ui.viewRect,
                ui.iconRect, ui.textRect, text == null ? 0 : b.getIconTextGap());

        // Read through the getter so that subclass overrides, such as the added vertical gap,
        // apply here.
        Insets tmpInsets = ui.getTextInsets();
        if (tmpInsets != null) {
            // recalculate the textRect using the textInsets.
            Rectangle viewRectText = new Rectangle();
            Rectangle iconRectNew = new Rectangle();
            viewRectText.x = insets.left + tmpInsets.left;
            viewRectText.y = insets.top + tmpInsets.top;
            // hgap narrows only the width, so text is clipped before a right-hand hint. Example:
            // width 200, insets 5/5, textInsets 10/10 and hgap 60 give x 15 and width 200 - (5 +
            // 10 + 15) - 60 = 110.
            viewRectText.width = b.getWidth() - (insets.right + tmpInsets.right + viewRectText.x) - hgap;
            viewRectText.height = b.getHeight() - (insets.bottom + tmpInsets.bottom + viewRectText.y);

            // The icon rectangle is thrown away; only ui.textRect receives the second-pass result.
            layoutText = SwingUtilities.layoutCompoundLabel(b, fm, text, b.getIcon(), b.getVerticalAlignment(),
                    b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                    viewRectText, iconRectNew, ui.textRect, text == null ? 0 : b.getIconTextGap());
        }
        return layoutText;
    }

}
