/*
 * A Swing radio button that shows its text as HTML, takes its state icons from named images in the
 * image store, and paints its disabled state in a configured text color. The constructor sets
 * text, enabled state and icon prefix, then loads the icons. paint turns on text antialiasing; for
 * a disabled button it goes through a workaround that changes a global look-and-feel color for the
 * length of one paint call only.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.DsImage;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import org.apache.commons.text.StringEscapeUtils;

public class PECRadioButton extends JRadioButton {
    private static final long serialVersionUID = 1L;
    private static final String DEFAULT_ICON_PREFIX = "PECRadioButton_";
    /**
     * Start of each image name, to which a state suffix is appended; with the default prefix one
     * name is "PECRadioButton_Selected_Normal".
     */
    private final String iconPrefix;

    public PECRadioButton(final String rawText, final boolean enabled, final boolean highlight) {
        this(DEFAULT_ICON_PREFIX, rawText, enabled, highlight);
    }

    /**
     * The prefix must be assigned before setIcons runs, because every image name is built from it.
     */
    public PECRadioButton(final String prefix, final String rawText, final boolean enabled, final boolean highlight) {
        setTextAsHtml(rawText, highlight);
        // Turns off filling of the content area, so only text and icons are drawn.
        this.setContentAreaFilled(false);
        this.validate();
        this.setEnabled(enabled);
        this.iconPrefix = prefix;
        setIcons();
        this.setFocusPainted(false);
    }

    /**
     * Text already in HTML has its html tags stripped so that they are not nested. Plain text is
     * escaped, so "a<b" becomes "<html>a&lt;b</html>". Highlight wraps the content in an
     * underline.
     */
    public void setTextAsHtml(final String text, final boolean highlight) {
        String html;
        if (HTMLHelper.isHtmlText(text)) {
            html = HTMLHelper.removeTags(text, "html");
        } else {
            html = StringEscapeUtils.escapeHtml4(text);
        }
        if (highlight) {
            html = HTMLHelper.encloseWithTags(html, "u");
        }
        // The underline goes inside the outer html tag, so the result is a single HTML document
        // either way.
        this.setText(HTMLHelper.encloseWithTags(html, "html"));
    }

    /**
     * Any missing image leaves a null icon for that state. setIcons runs only from the
     * constructor, so the pressed icon follows the selection state at construction time and does
     * not change with later selection.
     */
    private void setIcons() {
        this.setDisabledIcon(getIcon(this.iconPrefix + "Unselected_Disabled"));
        this.setDisabledSelectedIcon(getIcon(this.iconPrefix + "Selected_Disabled"));

        this.setIcon(getIcon(this.iconPrefix + "Unselected_Normal"));
        this.setSelectedIcon(getIcon(this.iconPrefix + "Selected_Normal"));

        this.setRolloverIcon(getIcon(this.iconPrefix + "Unselected_Focused"));
        this.setRolloverSelectedIcon(getIcon(this.iconPrefix + "Selected_Focused"));

        if (this.isSelected()) {
            this.setPressedIcon(getIcon(this.iconPrefix + "SelectedPressedFocused"));
        } else {
            this.setPressedIcon(getIcon(this.iconPrefix + "UnselectedPressedFocus"));
        }
    }

    /**
     * Returns null instead of failing when the image store has no image of that name.
     */
    private ImageIcon getIcon(final String iconName) {
        DsImage image = PCContext.getFunctions().getDsImage(iconName);
        return (image != null) ? image.getImage() : null;
    }

    @Override
    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The hint is set on the shared Graphics before either paint path, so text is smoothed in
        // both enabled and disabled state.
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        if (this.isEnabled()) {
            super.paint(g2);
        } else {
            paintDisabledStateWorkAround(g2);
        }
    }

    /**
     * Paints the disabled button with the configured disabled text color by temporarily overriding the inactive text
     * color of the look and feel.
     */
    private void paintDisabledStateWorkAround(final Graphics g) {
        // The look-and-feel value is shared by all components. The finally block puts it back even
        // when painting throws, so other disabled components keep their normal color.
        // getSimpleName makes a subclass read its own stylesheet entry, with the current value as
        // the fallback.
        Color color = (Color) UIManager.get("textInactiveText");
        try {
            UIManager.put("textInactiveText",
                    StyleSheetUtility.getConfiguredColor(this.getClass().getSimpleName(), "disabled-color", color));
            super.paint(g);
        } finally {
            UIManager.put("textInactiveText", color);
        }
    }

}
