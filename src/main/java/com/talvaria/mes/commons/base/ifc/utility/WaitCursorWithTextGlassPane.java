package com.talvaria.mes.commons.base.ifc.utility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows a wait cursor while the glass pane with the given text, color, and font is displayed.
 */
public class WaitCursorWithTextGlassPane extends WaitCursorWithGlassPane {
    /**
     * The empty default text gives a pane whose label shows no text.
     */
    private static final String FALLBACK_GLASS_PANE_TEXT = "";
    private static final Color FALLBACK_GLASS_PANE_TEXT_COLOR = Color.BLACK;
    /**
     * If Arial is not installed, Java maps the name to its default logical font and keeps size 30.
     */
    private static final Font FALLBACK_GLASS_PANE_FONT = new Font("Arial", Font.PLAIN, 30);

    private static String defaultGlassPaneText = FALLBACK_GLASS_PANE_TEXT;
    private static Color defaultGlassPaneTextColor = FALLBACK_GLASS_PANE_TEXT_COLOR;
    private static Font defaultGlassPaneFont = FALLBACK_GLASS_PANE_FONT;

    /**
     * Copied from the static defaults when the instance is constructed. Later default changes
     * affect only new instances.
     */
    protected String glassPaneText = defaultGlassPaneText;
    protected Color glassPaneTextColor = defaultGlassPaneTextColor;
    protected Font glassPaneTextFont = defaultGlassPaneFont;

    /**
     * Constructs a new {@link WaitCursorWithTextGlassPane}. The glass pane will be displayed with the
     * default text, the default color, and the default text font.
     *
     * @param component - the component to display the wait cursor for
     */
    public WaitCursorWithTextGlassPane(final Component component) {
        super(component);
    }

    /**
     * Constructs a new {@link WaitCursorWithTextGlassPane}. The glass pane will be displayed with the
     * default text, the default color, and the default text font.
     *
     * @param component - the component to display the wait cursor for
     * @param mouseListener - the mouse listener passed to the wait cursor
     */
    public WaitCursorWithTextGlassPane(final Component component, final MouseListener mouseListener) {
        super(component, mouseListener);
    }

    /**
     * Constructs a new {@link WaitCursorWithTextGlassPane}. The glass pane will be displayed with the
     * default text, the default color, and the default text font.
     *
     * @param component - the component to display the wait cursor for
     * @param keyListener - the key listener passed to the wait cursor
     */
    public WaitCursorWithTextGlassPane(final Component component, final KeyListener keyListener) {
        super(component, keyListener);
    }

    /**
     * Constructs a new {@link WaitCursorWithTextGlassPane}. The glass pane will be displayed with the
     * default text, the default color, and the default text font.
     *
     * @param component - the component to display the wait cursor for
     * @param mouseListener - the mouse listener passed to the wait cursor
     * @param keyListener - the key listener passed to the wait cursor
     */
    public WaitCursorWithTextGlassPane(final Component component, final MouseListener mouseListener,
                                       final KeyListener keyListener) {
        super(component, mouseListener, keyListener);
    }

    /**
     * Constructs a new {@link WaitCursorWithTextGlassPane}. The glass pane will be displayed with the given
     * text, the default color, and the default text font.
     *
     * @param component - the component to display the wait cursor for
     * @param text - the text displayed in the glass pane
     */
    public WaitCursorWithTextGlassPane(final Component component, final String text) {
        super(component);
        // setGlassPaneText is final, so this constructor call cannot reach a subclass override.
        // The pane does not exist yet, so only the field is set.
        setGlassPaneText(text);
    }

    /**
     * Constructs a new {@link WaitCursorWithTextGlassPane}. The glass pane will be displayed with the given
     * text, the default color, and the default text font.
     *
     * @param component - the component to display the wait cursor for
     * @param mouseListener - the mouse listener passed to the wait cursor
     * @param text - the text displayed in the glass pane
     */
    public WaitCursorWithTextGlassPane(final Component component, final MouseListener mouseListener,
                                       final String text) {
        super(component, mouseListener);
        setGlassPaneText(text);
    }

    /**
     * Constructs a new {@link WaitCursorWithTextGlassPane}. The glass pane will be displayed with the given
     * text, the default color, and the default text font.
     *
     * @param component - the component to display the wait cursor for
     * @param keyListener - the key listener passed to the wait cursor
     * @param text - the text displayed in the glass pane
     */
    public WaitCursorWithTextGlassPane(final Component component, final KeyListener keyListener,
                                       final String text) {
        super(component, keyListener);
        setGlassPaneText(text);
    }

    /**
     * Constructs a new {@link WaitCursorWithTextGlassPane}. The glass pane will be displayed with the given
     * text, the default color, and the default text font.
     *
     * @param component - the component to display the wait cursor for
     * @param mouseListener - the mouse listener passed to the wait cursor
     * @param keyListener - the key listener passed to the wait cursor
     * @param text - the text displayed in the glass pane
     */
    public WaitCursorWithTextGlassPane(final Component component, final MouseListener mouseListener,
                                       final KeyListener keyListener, final String text) {
        super(component, mouseListener, keyListener);
        setGlassPaneText(text);
    }

    /**
     * Sets the default glass pane text.
     *
     * @param defaultText - the new default text of the glass pane
     */
    public static void setDefaultGlassPaneText(final String defaultText) {
        // Affects only instances created afterwards. Existing panes keep their text.
        defaultGlassPaneText = defaultText;
    }

    /**
     * Sets the default color of the glass pane text.
     *
     * @param defaultTextColor - the new default color of the glass pane text
     */
    public static void setDefaultGlassPaneTextColor(final Color defaultTextColor) {
        defaultGlassPaneTextColor = defaultTextColor;
    }

    /**
     * Sets the default font of the glass pane text.
     *
     * @param defaultTextFont - the new default font for the glass pane text
     */
    public static void setDefaultGlassPaneTextFont(final Font defaultTextFont) {
        defaultGlassPaneFont = defaultTextFont;
    }

    /**
     * Returns the default text of the glass pane.
     *
     * @return the default text of the glass pane
     */
    public static String getDefaultGlassPaneText() {
        return defaultGlassPaneText;
    }

    /**
     * Returns the default text color of the glass pane.
     *
     * @return the default text color of the glass pane
     */
    public static Color getDefaultGlassPaneTextColor() {
        return defaultGlassPaneTextColor;
    }

    /**
     * Returns the default font of the glass pane text.
     *
     * @return - the default font of the glass pane text
     */
    public static Font getDefaultGlassPaneFont() {
        return defaultGlassPaneFont;
    }

    /**
     * Sets the text to display in the wait cursor glass pane.
     *
     * @param text - the text to display in the wait cursor glass pane
     */
    public final void setGlassPaneText(final String text) {
        this.glassPaneText = text;
        // Requires the live pane to be a WaitCursorTextGlassPane. If createGlassPane returns
        // another type, this cast throws ClassCastException.
        if (this.glassPaneForWaitCursor != null) {
            ((WaitCursorTextGlassPane)this.glassPaneForWaitCursor).setText(this.glassPaneText);
        }
    }

    /**
     * Sets the color of the text in the wait cursor glass pane.
     *
     * @param textColor - the text color of the wait cursor glass pane
     */
    public void setGlassPaneTextColor(final Color textColor) {
        this.glassPaneTextColor = textColor;
        // Same cast requirement as in setGlassPaneText.
        if (this.glassPaneForWaitCursor != null) {
            ((WaitCursorTextGlassPane)this.glassPaneForWaitCursor).setTextColor(this.glassPaneTextColor);
        }
    }

    /**
     * Sets the font to display in the wait cursor glass pane.
     *
     * @param glassPaneTextFont - the font to display in the wait cursor glass pane
     */
    public void setGlassPaneTextFont(Font glassPaneTextFont) {
        this.glassPaneTextFont = glassPaneTextFont;
        // Same cast requirement as in setGlassPaneText.
        if (this.glassPaneForWaitCursor != null) {
            ((WaitCursorTextGlassPane)this.glassPaneForWaitCursor).setTextFont(this.glassPaneTextFont);
        }
    }

    @Override
    protected Component createGlassPane() {
        // Text, color and font are taken at creation. Later changes reach the pane only through
        // the setters above.
        return new WaitCursorTextGlassPane(this.glassPaneText, this.glassPaneTextColor, this.glassPaneTextFont,
                                           this.glassPaneBackgroundColor, this.glassPaneOpacity);
    }

    /**
     * WaitCursorTextGlassPane specific subclass of the WaitCursorGlassPane.
     *
     */
    public static class WaitCursorTextGlassPane extends WaitCursorWithGlassPane.WaitCursorGlassPane {
        private static final long serialVersionUID = 1L;
        private final JLabel textLabel;

        /**
         * Constructs the glass pane with the given text.
         *
         * @param text - the text to display in the glass pane
         */
        public WaitCursorTextGlassPane(final String text) {
            // Uses the static defaults current at construction time for everything except the
            // text.
            this(text, defaultGlassPaneTextColor, defaultGlassPaneFont,
                 WaitCursorWithGlassPane.getDefaultGlassPaneBackgroundColor(),
                 WaitCursorWithGlassPane.getDefaultGlassPaneBackgroundOpacity());
        }

        /**
         * Constructs the glass pane with the given text, color, and font.
         *
         * @param text - the text to display in the glass pane
         * @param textColor - the color of the text
         * @param textFont - the font of the text
         * @param backgroundColor - the color of the background
         * @param opacity - the opacity of the background
         */
        public WaitCursorTextGlassPane(final String text, final Color textColor, final Font textFont,
                                       final Color backgroundColor, final int opacity) {
            super(backgroundColor, opacity);
            // Null or empty text yields a label without text, so the pane shows only the
            // translucent background.
            if (!StringUtils.isEmpty(text)) {
                this.textLabel = new JLabel(text);
            } else {
                this.textLabel = new JLabel();
            }
            // Not opaque, so the translucent pane background shows behind the text.
            this.textLabel.setOpaque(false);
            // A null color sets the foreground to null, so the label inherits its parent's
            // foreground.
            setTextColor(textColor);
            // With a null font, the label keeps the font from the look and feel.
            if (textFont != null) {
                setTextFont(textFont);
            }
            // The parent's GridBagLayout centres this single label, since it uses default
            // constraints.
            add(this.textLabel);
        }

        /**
         * Sets the text to display in the glass pane.
         *
         * @param text - the text to display in the glass pane
         */
        private void setText(final String text) {
            // Private, but the enclosing class can call it because this is a nested class.
            this.textLabel.setText(text);
        }

        /**
         * Sets the color of the glass pane text.
         *
         * @param color - the color of the glass pane text
         */
        private void setTextColor(final Color color) {
            if (this.textLabel != null) {
                this.textLabel.setForeground(color);
            }
        }

        /**
         * Sets the font of the glass pane text.
         *
         * @param font - the font of the glass pane text
         */
        private void setTextFont(final Font font) {
            if (this.textLabel != null) {
                this.textLabel.setFont(font);
            }
        }
    }

}
