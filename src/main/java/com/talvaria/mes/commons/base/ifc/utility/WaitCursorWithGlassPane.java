package com.talvaria.mes.commons.base.ifc.utility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.RootPaneContainer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A WaitCursor with glass pane style. Displays a wait cursor while the
 * glass pane is displayed.
 */
public class WaitCursorWithGlassPane extends WaitCursor {
    private static final Log LOGGER = LogFactory.getLog(WaitCursorWithGlassPane.class);

    private static final Color FALLBACK_GLASS_PANE_BACKGROUND_COLOR = Color.WHITE;
    /**
     * Alpha on the 0..255 scale. 128 is roughly half transparent.
     */
    private static final int FALLBACK_GLASS_PANE_BACKGROUND_OPACITY = 128;
    private static final Component FALLBACK_GLASS_PANE = null;

    private static Color defaultGlassPaneBackgroundColor = FALLBACK_GLASS_PANE_BACKGROUND_COLOR;
    private static int defaultGlassPaneBackgroundOpacity = FALLBACK_GLASS_PANE_BACKGROUND_OPACITY;
    private static Component defaultGlassPane = FALLBACK_GLASS_PANE;

    /**
     * Instance settings copy the static defaults when the instance is constructed. Changing a
     * default afterwards does not affect existing instances.
     */
    protected Color glassPaneBackgroundColor = defaultGlassPaneBackgroundColor;
    protected int glassPaneOpacity = defaultGlassPaneBackgroundOpacity;
    /**
     * Always starts null, since the default pane is never changed. getGlassPane creates the pane
     * on first display, and the instance keeps reusing it.
     */
    protected Component glassPaneForWaitCursor = defaultGlassPane;

    /**
     * Constructs a new {@link WaitCursorWithGlassPane}.
     *
     * @param component - the component to display the wait cursor for
     */
    public WaitCursorWithGlassPane(final Component component) {
        super(component);
    }

    /**
     * Constructs a new {@link WaitCursorWithGlassPane}.
     *
     * @param component - the component to display the wait cursor for
     * @param mouseListener - the mouse listener passed to the wait cursor
     */
    public WaitCursorWithGlassPane(final Component component, final MouseListener mouseListener) {
        super(component, mouseListener);
    }

    /**
     * Constructs a new {@link WaitCursorWithGlassPane}.
     *
     * @param component - the component to display the wait cursor for
     * @param keyListener - the key listener passed to the wait cursor
     */
    public WaitCursorWithGlassPane(final Component component, final KeyListener keyListener) {
        super(component, keyListener);
    }

    /**
     * Constructs a new {@link WaitCursorWithGlassPane}.
     *
     * @param component - the component to display the wait cursor for
     * @param mouseListener - the mouse listener passed to the wait cursor
     * @param keyListener - the key listener passed to the wait cursor
     */
    public WaitCursorWithGlassPane(final Component component, final MouseListener mouseListener,
                                   final KeyListener keyListener) {
        super(component, mouseListener, keyListener);
    }

    /**
     * Sets the default background color of the glass pane.
     *
     * @param defaultBackgroundColor - the new default background color of the glass pane
     */
    public static void setDefaultGlassPaneBackgroundColor(final Color defaultBackgroundColor) {
        defaultGlassPaneBackgroundColor = defaultBackgroundColor;
    }

    /**
     * Sets the default background opacity for the glass pane.
     *
     * @param defaultBackgroundOpacity - the new default background opacity for the glass pane
     */
    public static void setDefaultGlassPaneBackgroundOpacity(final int defaultBackgroundOpacity) {
        // Not range-checked here. A value outside 0..255 fails only when a pane's background is
        // set from it.
        defaultGlassPaneBackgroundOpacity = defaultBackgroundOpacity;
    }

    /**
     * Returns the default background color for the glass pane.
     *
     * @return the default background color for the glass pane
     */
    public static Color getDefaultGlassPaneBackgroundColor() {
        return defaultGlassPaneBackgroundColor;
    }

    /**
     * Returns the default background opacity for the glass pane.
     *
     * @return the default background opacity for the glass pane
     */
    public static int getDefaultGlassPaneBackgroundOpacity() {
        return defaultGlassPaneBackgroundOpacity;
    }

    /**
     * Sets the background color and the opacity for the wait cursor glass pane.
     *
     * @param backgroundColor - the new background color of the wait cursor glass pane
     * @param opacity - the new opacity value of the wait cursor glass pane
     */
    public void setGlassPaneBackgroundColor(final Color backgroundColor, final int opacity) {
        this.glassPaneBackgroundColor = backgroundColor;
        this.glassPaneOpacity = opacity;
        // Before the pane exists, the values are only stored and picked up by createGlassPane.
        // Afterwards the live pane is updated at once.
        if (this.glassPaneForWaitCursor != null) {
            WaitCursorWithGlassPane.setBackgroundColor(this.glassPaneForWaitCursor, this.glassPaneBackgroundColor,
                                                       this.glassPaneOpacity);
        }
    }

    /**
     * Sets the background color for the wait cursor glass pane.
     *
     * @param backgroundColor - the new background color of the wait cursor glass pane
     */
    public void setGlassPaneBackgroundColor(final Color backgroundColor) {
        this.glassPaneBackgroundColor = backgroundColor;
        if (this.glassPaneForWaitCursor != null) {
            WaitCursorWithGlassPane.setBackgroundColor(this.glassPaneForWaitCursor, this.glassPaneBackgroundColor,
                                                       this.glassPaneOpacity);
        }
    }

    /**
     * Sets the background opacity for the wait cursor glass pane.
     *
     * @param opacity - the new opacity value of the wait cursor glass pane
     */
    public void setGlassPaneBackgroundOpacity(final int opacity) {
        this.glassPaneOpacity = opacity;
        if (this.glassPaneForWaitCursor != null) {
            WaitCursorWithGlassPane.setBackgroundColor(this.glassPaneForWaitCursor, this.glassPaneBackgroundColor,
                                                       this.glassPaneOpacity);
        }
    }

    /**
     * Returns the glass pane for the wait cursor. If it doesn't exist yet it will be created.
     *
     * @return the glass pane
     */
    private Component getGlassPane() {
        // Created at most once per instance. Later displays reuse the same pane, and the setters
        // keep its colors in sync.
        if (this.glassPaneForWaitCursor == null) {
            this.glassPaneForWaitCursor = createGlassPane();
        }
        return this.glassPaneForWaitCursor;
    }

    /**
     * Creates a new glass pane. Can be overwritten by subclasses if other types of glass panes should
     * be created.
     *
     * @return the newly created glass pane
     */
    protected Component createGlassPane() {
        return new WaitCursorGlassPane(this.glassPaneBackgroundColor, this.glassPaneOpacity);
    }

    /**
     * Displays the wait cursor for a given root pane container.
     *
     * @param rootPaneContainer - the root pane container to display the wait cursor for
     * @param rootPaneContainerInfo - the wait cursor root pane container info object
     */
    @Override
    protected void displayWaitCursorForRootPaneContainer(final RootPaneContainer rootPaneContainer,
                                                         final WaitCursorRootPaneContainerInfo rootPaneContainerInfo) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(">>> Starting wait cursor (with glass pane) for root pane container " + rootPaneContainer);
        }
        // The focus owner is saved before the glass pane requests focus below, so that ending the
        // wait cursor can hand focus back. It may be null when no component has focus.
        rootPaneContainerInfo.setOriginalFocusOwner(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());

        // The original glass pane is saved before it is replaced, because
        // displayNormalCursorForRootPaneContainer puts it back from this info object.
        rootPaneContainerInfo.setOriginalGlassPane(rootPaneContainer.getGlassPane());

        final Component glassPane = getGlassPane();
        rootPaneContainer.setGlassPane(glassPane);
        configureGlassPaneForWaitCursor(glassPane);

        repaintRootPaneContainer(rootPaneContainer);

        // Focus is requested for the glass pane last, after it is installed and repainted, to move
        // keyboard focus off the components underneath.
        glassPane.requestFocus();
    }

    /**
     * Displays the normal cursor for a given root pane container.
     *
     * @param rootPaneContainer - the root pane container to display the normal cursor for
     * @param rootPaneContainerInfo - the wait cursor root pane container info object
     */
    @Override
    protected void displayNormalCursorForRootPaneContainer(final RootPaneContainer rootPaneContainer,
                                                           final WaitCursorRootPaneContainerInfo rootPaneContainerInfo) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("<<< Ending wait cursor (with glass pane) for root pane container " + rootPaneContainer);
        }

        // Takes the pane currently installed in the container, not the cached field, and resets it
        // before the original pane is restored.
        final Component glassPane = rootPaneContainer.getGlassPane();
        configureGlassPaneForNormalCursor(glassPane);

        rootPaneContainer.setGlassPane(rootPaneContainerInfo.getOriginalGlassPane());

        repaintRootPaneContainer(rootPaneContainer);

        final Component originalFocusOwner = rootPaneContainerInfo.getOriginalFocusOwner();
        // Nothing is refocused when no component owned focus at the start.
        if (originalFocusOwner != null) {
            originalFocusOwner.requestFocus();
        }
    }

    /**
     * Repaints and revalidates the root pane container of the wait cursor
     *
     * @param rootPaneContainer - the root pane container to repaint and revalidate
     */
    @Override
    protected void repaintRootPaneContainer(final RootPaneContainer rootPaneContainer) {
        (((Component)rootPaneContainer)).revalidate();
        // The container is revalidated before the superclass repaint, so the swapped glass pane is
        // laid out before it is painted.
        super.repaintRootPaneContainer(rootPaneContainer);
    }

    /**
     * Validates and paints pending changes of the glass pane immediately, if it exists.
     */
    public void repaintGlassPane() {
        if (this.glassPaneForWaitCursor != null) {
            // Validates first so painting uses the current layout. It then paints dirty regions at
            // once instead of waiting for the event queue to handle the repaint requests.
            final RepaintManager manager = RepaintManager.currentManager(this.glassPaneForWaitCursor);
            manager.validateInvalidComponents();
            manager.paintDirtyRegions();
        }
    }

    /**
     * Utility method to set the background color and opacity of a panel.
     *
     * @param component - the component to set the background color for
     * @param backgroundColor - the background color to set for the panel
     * @param opacity - the opacity value
     */
    public static void setBackgroundColor(final Component component,
                                          final Color backgroundColor, final int opacity) {
        // Opacity becomes the alpha channel and must lie in 0..255, otherwise the Color
        // constructor throws IllegalArgumentException. Any alpha already in backgroundColor is
        // dropped. For example, white with 128 covers about half (128/255 ≈ 0.5). A null component
        // or color throws NullPointerException.
        component.setBackground(new Color(backgroundColor.getRed(), backgroundColor.getGreen(),
                                          backgroundColor.getBlue(), opacity));
    }

    /**
     * Glass pane displayed when the wait cursor is active.
     */
    public static class WaitCursorGlassPane extends JPanel {
        private static final long serialVersionUID = 1L;

        /**
         * Constructs the WaitCursorGlassPane.
         */
        public WaitCursorGlassPane() {
            // Reads the static defaults that are current at construction time.
            this(WaitCursorWithGlassPane.defaultGlassPaneBackgroundColor,
                 WaitCursorWithGlassPane.defaultGlassPaneBackgroundOpacity);
        }

        /**
         * Constructs the WaitCursorGlassPane.
         *
         * @param backgroundColor - the background color of the glass pane
         * @param opacity - the opacity of the background color
         */
        public WaitCursorGlassPane(final Color backgroundColor, final int opacity) {
            // GridBagLayout centres a single child added with default constraints, which the text
            // subclass relies on for its label.
            super(new GridBagLayout());
            // Not opaque, so Swing paints the components beneath first and the translucent fill in
            // paintComponent blends over them.
            setOpaque(false);
            setBackgroundColor(this, backgroundColor, opacity);
            // Created hidden. The pane shows only once it is made visible.
            setVisible(false);
        }

        @Override
        protected void paintComponent(final Graphics g) {
            // The background is filled by hand because a non-opaque JPanel does not paint its own
            // background. super.paintComponent is not called.
            final Graphics2D d2 = (Graphics2D)g;
            d2.setColor(getBackground());
            d2.fillRect(0, 0, this.getWidth(), this.getHeight());
        }
    }
}
