package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.swing.ShadowFactory;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorResources;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTDragNDropSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;
import com.talvaria.mes.clientfw.docking.ifc.ui.RenderingImageCache;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicToolTipUI;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.graphics.GraphicsUtilities;

/**
 * Abstract base class for Tileable components.
 * 
 */
public abstract class AbstractTileableComponent extends JPanel implements IDestructible {
    private static final Log                       LOGGER                                             = LogFactory.getLog(AbstractTileableComponent.class);
    private static final long                      serialVersionUID                                   = 1L;

    private static final RenderingQualityHelper    RENDERING_QUALITY_HELPER                           = new RenderingQualityHelper();

    private static final TileableComponentMouseListener COMPONENT_MOUSE_LISTENER                        = new TileableComponentMouseListener();

    protected ITileable                            tileable;
    protected final String                         searchTitle;
    protected String                               componentName                                      = null;

    private static final Map<String, ImageIcon>    IMAGE_CACHE                                        = new HashMap<String, ImageIcon>();

    public static final int                        INNER_BORDER_TOP_GAP_DELTA                         = 2;

    protected static final int                     DEFAULT_LABEL_HEIGHT                               = 14;

    protected static final Font                    BOLD_FONT                                          = new JLabel().getFont()
                                                                                                              .deriveFont(java.awt.Font.BOLD);
    protected static final Color                   TILE_BORDER_COLOR                                  = UIManager
                                                                                                              .getColor("RA-TileableComponent.border.color");
    protected static final Color                   TILE_SHADOW_COLOR                                  = UIManager
                                                                                                              .getColor("RA-TileableComponent.shadow.color");

    /**
     *  drop shadow image cache
     */
    private static final RenderingImageCache       SHADOW_IMAGE_CACHE                                 = new RenderingImageCache();

    /**
     *  background tile image cache
     */
    private static final RenderingImageCache       BACKGROUND_IMAGE_CACHE                             = new RenderingImageCache();

    /**
     * set to true to enable sticking out effect on tileables
     * (which means that 'Opened' projects are displayed just as the hovered ones - hot-spot effect)
     * <p>
     * Note that this can affect the performance (heavy due to tile re-painting - heavy
     * rendering, no caching, no directly hit mechanism for re-paint region extraction)
     */
    public static final boolean                    USE_STICK_OUT_EFFECT_FOR_OPENED_TILES              = false;

    /**
     * set to true to enable sticking out effect on tileables
     * (when hovering the tileables are displayed differently - hot-spot effect)
     * <p>
     * Note that this can affect the performance only when the tileable are about to be hovered
     * (which means - when the shadow is not generated already)
     */
    public static final boolean                    USE_STICK_OUT_EFFECT_FOR_HOVERED_TILES             = true;

    public static final String                     STICK_OUT_EFFECT_OPENED_TILES_SUBTYPE              = "open";
    public static final String                     STICK_OUT_EFFECT_HOVERED_TILES_SUBTYPE             = "hot";

    private static final Point                     NO_OFFSET                                          = new Point(0, 0);

    /**
     * flag that will be true only if we are within the tile navigator component,
     * false for the card lay out version (depending on the size of the icon versions of the tileable as well,
     * font size and default scaling is "hard coded" in this case)
     */
    protected final boolean                        isActive;
    private boolean                                uiCreated               = false;

    /**
     * use right align for type icon
     */
    protected static final boolean                 RIGHT_ALIGNED_TYPE_ICON                            = true;

    /**
     * use Bottom align for type icon
     */
    protected static final boolean                 BOTTOM_ALIGNED_TYPE_ICON                           = true;

    /**
     * rendering hint to decide whether to render special effects such as translucency for the 'Open' projects
     * (those projects that are currently open)
     * <p>
     * By default we always render the "Open" projects with some basic translucency,
     * and not to 'stick-out'
     */
    public static final RenderingHints.Key         APPLY_SPECIAL_EFFECTS_ON_TILEABLES_RENDERING_HINT = new MarkOpenTileablesRenderingHint();

    /**
     * helper class to dispatch the mouse-events to get the tooltips when we are hovering above
     * instances of the inner components of the tileable (the tooltips configured)
     * <p>
     * May be NULL for "non-active" tileables - such as: configured build-in tileables (pie-chart),
     * visualization tileables and so on
     * <p>
     * For the "active" ones it will always kept non-null (for 'passive' ones, ignored),
     * and should be always put to NULL when the component is destructed!
     *
     */
    private MouseEventDispatcher                   tooltipMouseDispatcher                            = null;

    /**
     * constructor
     * @param pTileable the tileable to display
     * @param pSearchTitle the search term that will be highlighted as well
     * @param isActive flag
     */
    protected AbstractTileableComponent(final ITileable pTileable, final String pSearchTitle, final boolean isActive) {
        LOGGER.debug("AbstractTileableComponent: " + pTileable);
        tileable = pTileable;
        searchTitle = pSearchTitle;
        // A null title, footer or search title appears as "null" in the component name.
        final String title = tileable.getTitle() + "_" + tileable.getFooter() + " " + searchTitle;
        componentName = "TileableComponent_" + title;
        setName(componentName);
        this.isActive = isActive;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder());
        setOpaque(false);
        if (this.isActive) {
            // set the tile specific tooltip text
            ToolTipManager.sharedInstance().registerComponent(this);
            // One shared listener serves all tiles; destruct removes it again.
            addMouseListener(COMPONENT_MOUSE_LISTENER);
            /* Assign a tileable to a project. */
            if (pTileable.isDraggable() && MDTEditorMasterController.getInstance().getEditor().isEditModeEnabled()) {
                MDTDragNDropSupport.createAssignTileableDragSource(this);
            }
        }
    }

    /**
     * Order matters: children must exist before their foreground is set and before labels with
     * tooltip text are found. Labels added later get no dispatcher.
     */
    private void doCreateUI() {
        createUI();
        setForegroundColor(this);
        addTooltipMouseDispatchers();
    }

    private void addTooltipMouseDispatchers() {
        if (!isActive) {
            return;
        }
        tooltipMouseDispatcher = new MouseEventDispatcher(this);
        addTooltipMouseDispatchers(this);
    }

    private void addTooltipMouseDispatchers(final JComponent htmlPanel) {
        if (needsTooltipMouseDispatcher(htmlPanel)) {
            htmlPanel.addMouseListener(tooltipMouseDispatcher);
            htmlPanel.addMouseMotionListener(tooltipMouseDispatcher);
        }
        
        for (final Component c : htmlPanel.getComponents()) {
            if (c instanceof JComponent) {
                addTooltipMouseDispatchers((JComponent)c);
            }
        }
    }
    
    private void removeTooltipMouseDispatchers() {
        if (!isActive) {
            return;
        }
        // Listeners must be removed while the dispatcher field still holds the same instance that
        // was added.
        removeTooltipMouseDispatchers(this);
        tooltipMouseDispatcher = null;
    }

    private void removeTooltipMouseDispatchers(final JComponent htmlPanel) {
        if (needsTooltipMouseDispatcher(htmlPanel)) {
            htmlPanel.removeMouseListener(tooltipMouseDispatcher);
            htmlPanel.removeMouseMotionListener(tooltipMouseDispatcher);
        }
        for (final Component c : htmlPanel.getComponents()) {
            if (c instanceof JComponent) {
                removeTooltipMouseDispatchers((JComponent)c);
            }
        }
    }
    
    private boolean needsTooltipMouseDispatcher(final JComponent htmlPanel) {
        // Only labels that already have tooltip text when the UI is built get the dispatcher.
        return isActive && htmlPanel instanceof JLabel && htmlPanel.getToolTipText() != null;
    }
    
    protected abstract void createUI();

    /**
     * set the foreground color of all containing child components
     * @param container the container to set the foreground color for
     */
    private void setForegroundColor(final Container container) {
        // Applies the tileable's font colour to every descendant, but not to this panel itself.
        for (final Component comp : container.getComponents()) {
            comp.setForeground(tileable.getFontColor());
            if (comp instanceof Container) {
                setForegroundColor((Container) comp);
            }
        }
    }

    /**
     * Return the LayoutType of this component, e.g. "tile" or "card".
     * 
     * @return LayoutType
     * @see LayoutType
     */
    public abstract LayoutType getLayoutType();

    /**
     * Return whether to show Card-Tooltips.
     * 
     * @return true if Card-Tooltips are on, false otherwise.
     */
    protected boolean showCardTooltips() {
        // Card tooltips need both the layout type and the editor setting to allow them.
        return getLayoutType().isShowCardTooltips()
               && MDTEditorMasterController.getInstance().getEditor().isShowCardTooltips();
    }

    /**
     * Create a Tooltip displaying the Tileable in a card layout version.
     * 
     * @return the create card tooltip.
     */
    private JToolTip createCardToolTip() {
        // The tooltip tile is created inactive, so it registers no tooltip, mouse listener or drag
        // source of its own and cannot open tooltips itself.
        final AbstractTileableComponent tip = TileableComponentFactory.createTileableComponent(tileable,
                                                                                              LayoutType.CARD,
                                                                                              searchTitle,
                                                                                              false);
        tip.setName("ToolTip " + tip.getName());
        tip.setPreferredSize(tip.getLayoutType().getSize());

        final JToolTip toolTip = new ComponentTooltip(tip);

        toolTip.setLayout(new BorderLayout());
        toolTip.add(tip, BorderLayout.CENTER);
        toolTip.setComponent(this);
        toolTip.setOpaque(false);
        toolTip.setBorder(null);

        // use the card dismiss delay for this tooltip, the original delay is restored afterwards
        final int originalDismissDelay = ToolTipManager.sharedInstance().getDismissDelay();
        // The card delay is set only for this tooltip. Restoring it is queued on the event queue,
        // so it runs after the current tooltip handling returns. The finally block schedules the
        // restore even if setting the delay fails.
        if (CARD_TOOLTIP_DISMISS_DELAY != originalDismissDelay) {
            try {
                ToolTipManager.sharedInstance().setDismissDelay(CARD_TOOLTIP_DISMISS_DELAY);
            } finally {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        ToolTipManager.sharedInstance().setDismissDelay(originalDismissDelay);
                    }
                });
            }
        }
        
        return toolTip;
    }
    
    /**
     * Dismiss delay (in milliseconds) of card {@link JToolTip}s.
     */
    private static final int CARD_TOOLTIP_DISMISS_DELAY = 5000;

    private Point getCardToolTipLocation(final MouseEvent mouseEvent) {
        final Container tileableView = SwingUtilities.getAncestorOfClass(TileableView.class, this);

        return ToolTipHelper.getToolTipLocation(mouseEvent, tileableView, getLocationOnScreen(), LayoutType.CARD
                .getSize());
    }

    @Override
    public JToolTip createToolTip() {
        // Inactive components are never registered with ToolTipManager; returning null covers
        // direct calls.
        if (!isActive) {
            return null;
        }
        if (showCardTooltips()) {
            return createCardToolTip();
        } else {
            return super.createToolTip();
        }
    }

    @Override
    public Point getToolTipLocation(final MouseEvent mouseEvent) {
        if (showCardTooltips()) {
            return getCardToolTipLocation(mouseEvent);
        }
        return super.getToolTipLocation(mouseEvent);
    }

    @Override
    public String getToolTipText() {
        if (wasDestructed()) {
            LOGGER.error("Tileable component has no tileable, no tooltip text found.");
            return null;
        }
        if (showCardTooltips()) {
            // A non-null text makes ToolTipManager show a tooltip, whose content then comes from
            // createToolTip. Null shows none.
            return StringUtils.EMPTY;
        }
        return null;
    }

    /**
     * @return the tileable, not null as long the component is valid
     */
    public ITileable getTileable() {
        return tileable;
    }

    /**
     * @return the search title of the tileable
     */
    public String getSearchTitle() {
        return searchTitle;
    }

    @Override
    public void destruct() {
        // Dispatchers are removed before removeAll, because after that the labels can no longer be
        // reached through the children.
        removeTooltipMouseDispatchers();
        removeAll();
        removeMouseListener(COMPONENT_MOUSE_LISTENER);
        // A null tileable is what marks the component as destructed.
        tileable = null;
    
    }

    @Override
    public boolean wasDestructed() {
        return tileable == null;
    }

    /**
     * Scale and return the image with the given <br>
     * name of the desired <code>width</code> and <code>height</code>.
     * 
     * @param imgName
     *            The name of the image.
     * @param width
     *            The width of the component the image should fit in.
     * @param height
     *            the height of the component the image should fit in.
     * @return the scaled image for the given <code>width</code> and
     *         <code>height</code> or null if no <code>imgName</code> has been
     *         specified
     */
    protected final ImageIcon getImage(final String imgName, final int width, final int height) {
        if (StringUtils.isEmpty(imgName)) {
            return null;
        }
        // first look up cache
        String keyCache = imgName + "_" + width + "x" + height;
        // The cache is static and shared by all tiles, and entries are never removed.
        if (IMAGE_CACHE.containsKey(keyCache)) {
            return IMAGE_CACHE.get(keyCache);
        }
        // scale icon
        final ImageIcon scaledImageIcon = MDTEditorResources.getScaledImageIcon(getImage(imgName), width, height);
        // store in cache
        IMAGE_CACHE.put(keyCache, scaledImageIcon);
        return scaledImageIcon;
    }

    /**
     * Determine the image with the given <br>
     * name of the desired <code>width</code> and <code>height</code> and <code>color</code>.
     * 
     * @param imgName
     *            The name of the image.
     * @param width
     *            The width of the component the image should fit in.
     * @param height
     *            the height of the component the image should fit in.
     * @param color
     *            the image color
     * @return the scaled image for the given <code>width</code> and
     *         <code>height</code> or null if no <code>imgName</code> has been
     *         specified
     */
    protected final ImageIcon getImage(final String imgName, final int width, final int height, final Color color) {
        if (StringUtils.isEmpty(imgName)) {
            return null;
        }
        // first look up cache
        String keyCache = imgName + "_" + width + "x" + height + "_" + Integer.toHexString(color.getRGB());
        // The colour suffix keeps coloured variants apart from each other and from the uncoloured
        // entry, e.g. "icon.png_16x16_ffff0000".
        if (IMAGE_CACHE.containsKey(keyCache)) {
            return IMAGE_CACHE.get(keyCache);
        }

        // colorize image
        final ImageIcon baseImage = getImage(imgName);
        final BufferedImage image = new BufferedImage(baseImage.getIconWidth(), baseImage.getIconHeight(),
                BufferedImage.TYPE_INT_ARGB);
        ((Graphics2D) image.getGraphics()).drawImage(baseImage.getImage(), 0, 0, null);

        for (int y = 0; y < baseImage.getIconHeight(); y++) {
            for (int x = 0; x < baseImage.getIconWidth(); x++) {
                // Keeps each pixel's alpha byte and replaces its RGB with the colour's RGB; the
                // colour's own alpha is ignored. Example: pixel 0x80123456 with colour 0xFFFF0000
                // becomes 0x80FF0000, a half-transparent red shape.
                image.setRGB(x, y, (image.getRGB(x, y) & ~0x00FFFFFF) | (color.getRGB() & 0x00ffffff));
            }
        }

        // scale image
        final ImageIcon scaledImageIcon = MDTEditorResources.getScaledImageIcon(new ImageIcon(image), width, height);

        // store in cache
        IMAGE_CACHE.put(keyCache, scaledImageIcon);
        return scaledImageIcon;
    }

    /**
     * Return the image with the given <br>
     * name without scaling that.
     * 
     * @param imgName
     *            The name of the image.
     * @return the image or null if <code>imgName</code> is null
     */
    private ImageIcon getImage(final String imgName) {
        if (StringUtils.isEmpty(imgName)) {
            return null;
        }
        final ImageIcon retval;

        // resolve image name and look up using the permutation of the image name
        String baseName;
        // The base name is the part before the last dot. Example: "folder.png" gives "folder",
        // "a.b.png" gives "b", and "folder" stays "folder".
        final String[] nameParts = imgName.split("\\.");
        if (nameParts.length > 1) {
            baseName = nameParts[nameParts.length - 2];
        } else {
            baseName = nameParts[0];
        }
        retval = PCContext.getFunctions().getImage(baseName, false);
        return retval;
    }

    /**
     * has to be implemented by subclasses providing the arc radius
     * for rounded border corners
     * @return rounding value
     */
    protected abstract int getArcRadius();

    /**
     * returns the opacity value for the drop shadow image
     * @return opacity value
     */
    protected abstract float getShadowOpacity();

    /**
     * returns the starting gradient value
     */
    protected abstract float getGradientFrom();

    /**
     * returns the ending gradient value
     */
    protected abstract float getGradientUntil();

    /**
     * provides the cache key for the images based
     * on layout type, dimension and subtype
     * @return cache key
     */
    private String getCacheKey(final Dimension size, final String subType) {
        // A null subType is the plain tile; "hot" and "open" are the effect variants.
        return RenderingImageCache.getCacheKey(new String[] {getLayoutType().name(),
                                               (size.width + "x" + size.height),
                                               subType});
    }

    /**
     * provides the cache key for the images based
     * on layout type, dimension, background color and subtype
     * @return cache key
     */
    private String getCacheKey(final Color color, final Dimension size, final String subType) {
        // The colour is part of the key, so tiles with the same layout, size and colour share one
        // background. Example parts: CARD, 120x80, ff336699, hot.
        return RenderingImageCache.getCacheKey(new String[] {getLayoutType().name(),
                                               (size.width + "x" + size.height),
                                               Integer.toHexString(color.getRGB()),
                                               subType});
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Prebuilds the plain and hover shadows for the new size so paint does not have to blur.
        // The caches are static and keyed by layout and size, so tiles of equal size share one
        // image.
        super.setBounds(x, y, width, height);

        Dimension size = getSize();

        if (!SHADOW_IMAGE_CACHE.hasImage(getCacheKey(size, null))) {
            createShadow(size, null);
        }

        if (USE_STICK_OUT_EFFECT_FOR_HOVERED_TILES && !SHADOW_IMAGE_CACHE.hasImage(getCacheKey(size,
                                                                                                STICK_OUT_EFFECT_HOVERED_TILES_SUBTYPE))) {
            createShadow(size, STICK_OUT_EFFECT_HOVERED_TILES_SUBTYPE);
        }
    }

    /**
     * stick out effect on the corresponding tile
     * as needed - currently when the tile is hovered
     *
     * @return offset
     */
    public Point getOffset() {
        if (wasDestructed()) {
            LOGGER.error("Tileable component '" + componentName + "' has no tileable.");
            // NO_OFFSET is a shared mutable Point; callers must not modify the returned value.
            return NO_OFFSET;
        }
        if (!USE_STICK_OUT_EFFECT_FOR_HOVERED_TILES) {
            return NO_OFFSET;
        }
        if (tileable.isHovered()) {
            return getLayoutType().getHoverOffset();

        }
        return NO_OFFSET;
    }

    public Point getOffset(final String subType) {
        if (!USE_STICK_OUT_EFFECT_FOR_HOVERED_TILES) {
            return NO_OFFSET;
        }
        // "open" gets an offset only when USE_STICK_OUT_EFFECT_FOR_OPENED_TILES is on, which it is
        // not here. "hot" always gets the hover offset.
        if (subType != null) {
            if (STICK_OUT_EFFECT_OPENED_TILES_SUBTYPE.equals(subType)) {
                if (USE_STICK_OUT_EFFECT_FOR_OPENED_TILES) {
                    return getLayoutType().getHoverOffset();
                }
            } else if (STICK_OUT_EFFECT_HOVERED_TILES_SUBTYPE.equals(subType)) {
                return getLayoutType().getHoverOffset();
            }
        }
        return NO_OFFSET;
    }

    private void createShadow(final Dimension size, String subType) {
        // Guards against building the same shadow twice when called directly.
        if (SHADOW_IMAGE_CACHE.hasImage(getCacheKey(size, subType))) {
            return;
        }

        final BufferedImage image = GraphicsUtilities.createCompatibleTranslucentImage(size.width, size.height);
        final Graphics2D g2d = image.createGraphics();

        RENDERING_QUALITY_HELPER.enableHQRendering(g2d);

        final Point offset = getOffset(subType);
        // The template is painted in flat black and without the offset; the offset only widens the
        // blur.
        paintTile(g2d, false);

        // The blur grows by half the horizontal offset, using integer division. Example: shadow
        // width 5 and offset x -4 give 5 + 2 = 7.
        final ShadowFactory factory = new ShadowFactory((getLayoutType().getShadowWidth()
                                                         + Math.abs(offset.x) / 2),
                                                        getShadowOpacity(),
                                                        TILE_SHADOW_COLOR);
                factory.setRenderingHint("blur_quality", "fast");
        final BufferedImage shadow = factory.createShadow(image);

        RENDERING_QUALITY_HELPER.restoreDefaultRendering();

        SHADOW_IMAGE_CACHE.addImage(shadow, getCacheKey(size, subType));
    }

    private void createBackground(final Color bgColor, final Dimension size, String subType) {
        final Point offset = getOffset(subType);

        if (BACKGROUND_IMAGE_CACHE.hasImage(getCacheKey(bgColor, size, subType))) {
            return;
        }

        final BufferedImage bgImage = GraphicsUtilities.createCompatibleTranslucentImage(size.width, size.height);
        final Graphics2D g2d = bgImage.createGraphics();

        RENDERING_QUALITY_HELPER.enableHQRendering(g2d);
        // Only the plain and "hot" shadows are prebuilt in setBounds. For any other subtype no
        // image may exist yet, and the tile is then drawn without a shadow.
        final Image shadow = SHADOW_IMAGE_CACHE.getImage(getCacheKey(size, subType));

        if (shadow != null) {
            // The shadow is drawn one pixel lower, then the tile is shifted by the subtype offset,
            // so a hovered tile appears lifted above its shadow.
            g2d.drawImage(shadow, 0, 1, null);
        }

        if (offset != null) {
            g2d.translate(offset.x, offset.y);
        }

        paintTile(g2d, true);

        // Undo the translation before restoring rendering so later painting on this graphics is
        // not shifted.
        if (offset != null) {
            g2d.translate(-offset.x, -offset.y);
        }
        RENDERING_QUALITY_HELPER.restoreDefaultRendering();
        BACKGROUND_IMAGE_CACHE.addImage(bgImage, getCacheKey(bgColor, size, subType));
    }

    /**
     * paint the tile, optionally with gradient
     * @param g2d the graphics to paint on
     * @param withGradient true for the background image, false for the shadow template
     */
    private void paintTile(final Graphics2D g2d, final boolean withGradient) {
        if (withGradient) {
            final float gradEnd = getGradientUntil();
            final float gradStart = getGradientFrom();
            final double colorBrightness = getColorBrightness(tileable.getBackgroundColor());
            final float gradOffset = getGradientOffset(colorBrightness);
            // Example: from 0.2 and until 0.8 with a medium non-card colour (offset -0.15) give
            // 0.05 and 0.65.
            final float from = gradStart + gradOffset;

            final float until = gradEnd + gradOffset;
            // The gradient is acyclic, so beyond the end point the tile is plain background
            // colour.
            final GradientPaint linGrad = new GradientPaint(getHeight() * from,
                                                            getWidth() * from,
                                                            Color.WHITE,
                                                            getHeight() * until,
                                                            getWidth() * until,
                                                            tileable.getBackgroundColor(),
                                                            false);

            g2d.setPaint(linGrad);
        } else {
            g2d.setColor(Color.BLACK);
        }

        int arc = getArcRadius();
        final Dimension tileSize = getLayoutType().getTileSize();
        final Point tilePosition = getLayoutType().getTilePosition();
        g2d.fillRoundRect(tilePosition.x, tilePosition.y, tileSize.width, tileSize.height, arc, arc);

        if (withGradient) {
            g2d.setColor(TILE_BORDER_COLOR);
        }
        // In the shadow template the outline is also black, so the shadow covers the outline pixel
        // too. drawRoundRect covers width + 1 pixels.
        g2d.drawRoundRect(tilePosition.x, tilePosition.y, tileSize.width, tileSize.height, arc, arc);
    }

    private double getColorBrightness(final Color col) {
        // Weighted perceived brightness in the range 0 to 255. Example: white gives 255, pure red
        // 255 gives about 125 (medium band), pure blue 255 gives about 66.5 (medium, just above
        // the dark limit of 62).
        return Math.sqrt(0.241 * Math.pow(col.getRed(), 2) + 0.691 * Math.pow(col.getGreen(), 2) + 0.068
                * Math.pow(col.getBlue(), 2));
    }


    private float getGradientOffset(final double colorBrightness) {
        float gradOffset;

        final LayoutType layout = getLayoutType();

        // Bands: 62 or less is dark, up to 130 medium, up to 170 light, above that no shift.
        // Darker colours and the card layout get a more negative offset, which moves both gradient
        // ends toward the start point.
        if (colorBrightness <= 62) {
            if (layout.equals(LayoutType.CARD)) { // dark colors, card layout
                gradOffset = -0.35f;
            } else {
                gradOffset = -0.25f;
            }
        } else if (colorBrightness <= 130) {
            if (layout.equals(LayoutType.CARD)) { // medium colors, card
                // layout
                gradOffset = -0.2f;
            } else {
                gradOffset = -0.15f;
            }
        } else if (colorBrightness <= 170) { // light colors
            if (layout.equals(LayoutType.CARD)) { // light colors, card layout
                gradOffset = -0.1f;
            } else {
                gradOffset = -0.05f;
            }
        } else { // very light colors
            gradOffset = 0.0f;
        }
        return gradOffset;
    }

    @Override
    public void paint(final Graphics g) {
        // The UI is built lazily on the first paint; validate lays out the new children before
        // they are painted.
        if (!uiCreated) {
            doCreateUI();
            validate();
            uiCreated = true;
        }
        if (wasDestructed()) {
        	LOGGER.error("Cannot paint tileable component '" + componentName + "' without tileable.");
        	return;
        }
        
        super.paint(g);
    }

    @Override
    public void paintComponent(final Graphics g) {
        if (wasDestructed()) {
        	LOGGER.error("Tileable component '" + componentName + "' hat no tileable.");
        	return;
        }
    	
        String subType = null;
        final Object specialEffects = ((Graphics2D) g).getRenderingHint(APPLY_SPECIAL_EFFECTS_ON_TILEABLES_RENDERING_HINT);

        // The hover background is used only when the painter sets the hint to TRUE. Otherwise the
        // plain background is used even for a hovered tile.
        if (Boolean.TRUE.equals(specialEffects) && tileable.isHovered()) {
            subType = STICK_OUT_EFFECT_HOVERED_TILES_SUBTYPE;
        }

        final Color bgColor = tileable.getBackgroundColor();
        final Dimension size = getSize();
        
        if (!BACKGROUND_IMAGE_CACHE.hasImage(getCacheKey(bgColor, size, subType))) {
            createBackground(bgColor, size, subType);
        }
        final Image bgImage = BACKGROUND_IMAGE_CACHE.getImage(getCacheKey(bgColor, size, subType));

        if (bgImage != null) {
            g.drawImage(bgImage, 0, 0, null);
        }

    }

    @Override
    public void paintChildren(final Graphics g) {
        Point offset = null;
        final Object specialEffects = ((Graphics2D)g).getRenderingHint(APPLY_SPECIAL_EFFECTS_ON_TILEABLES_RENDERING_HINT);
        // Children move by the same offset as the tile background, so the contents follow the
        // lifted tile.
        if (Boolean.TRUE.equals(specialEffects)) {
            offset = getOffset();
            // getOffset returns the shared constant when there is no shift, so an identity check
            // is enough to skip translating.
            if (offset == NO_OFFSET) {
                offset = null;
            }
            if (offset != null) {
                g.translate(offset.x, offset.y);
            }
        }

        super.paintChildren(g);

        // Translate back so painting after the children is not shifted.
        if (offset != null) {
            g.translate(-offset.x, -offset.y);
        }
    }

    @Override
    public boolean contains(final int x, final int y) {
        final Dimension tileSize = getLayoutType().getTileSize();
        final Point tilePosition = getLayoutType().getTilePosition();
        // Both edges are inclusive, so the hit area is one pixel larger than the tile, matching
        // its drawn outline. The shadow margin outside the tile gets no mouse events. Example:
        // position (4,4), size 100x60 accepts x from 4 to 104.
        return x >= tilePosition.x && x <= tilePosition.x + tileSize.width && y >= tilePosition.y
                && y <= tilePosition.y + tileSize.height;
    }

    //
    // !!! WARNING: Inner class !!!
    //
    
    /**
     * marker class for the rendering hint to decide
     * whether to render special effects such as translucency for the 'Open' projects
     */
    private static class MarkOpenTileablesRenderingHint extends RenderingHints.Key {
        protected MarkOpenTileablesRenderingHint() {
            // RenderingHints.Key records each class and private key pair, so only this one
            // instance with key 0 may exist; creating a second one throws
            // IllegalArgumentException.
            super(0);
        }
        
        @Override
        public boolean isCompatibleValue(final Object val) {
            // Accepts only null or Boolean values.
            return val == null || val instanceof Boolean;
        }
    }

    /**
     * returns whether the type icon is neither bottom nor right aligned
     * @return alignment flag
     */
    protected boolean isNeitherBottomNoreRightAlignedTypeIcon() {
        return false;
    }

    /**
     * returns whether the type icon is bottom aligned but not right aligned
     * @return alignment flag
     */
    protected boolean isBottomAlignedButNotRightAligendTypeIcon() {
        return false;
    }

    //
    // !!! WARNING: Embedded class !!!
    //

    /**
     * 2D separator for the header and footer text by drawing the separator line
     */
    public static class SimpleSeparator extends JSeparator {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(final Graphics g) {
            final Dimension size = this.getSize();
            g.setColor(getForeground());
            // Draws only a horizontal line at half height in the foreground colour; no border or
            // background is painted.
            g.drawLine(0, size.height / 2, size.width, size.height / 2);
        }
    }

    //
    // !!! WARNING: Embedded class !!!
    //
    
    /**
     * extended Tooltip for the Card Layout tiles, doing the work for positioning and sizing
     */
    public static class ComponentTooltip extends JToolTip {
        private static final long    serialVersionUID = 1L;
        private final JComponent     componentToDisplay;

        /**
         * create the tooltip displaying the given component
         * @param component the tile
         */
        public ComponentTooltip(JComponent component) {
            // The UI paints nothing, so only the embedded card tile is visible.
            this.setUI(new ComponentTooltipUI());
            componentToDisplay = component;
        }

        @Override
        public Dimension getPreferredSize() {
            // Sized by the embedded tile, which was given the card layout size.
            return componentToDisplay.getPreferredSize();
        }

        @Override
        public String getTipText() {
            // No tip text, so no text is drawn over the embedded tile.
            return null;
        }

        @Override
        public void paint(final Graphics g) {
            super.paint(g);
        }

        @Override
        public void update(final Graphics g) {
            super.update(g);
        }

        //
        // !!! WARNING: Embedded class !!!
        //
        
        /**
         * Specialized {@link BasicToolTipUI} class that desists from painting the tooltip border and background color 
         * (we completely configure the tooltip content appearance ourselves in our inner component).
         */
        public static class ComponentTooltipUI extends BasicToolTipUI {
            @Override
            public void paint(final Graphics g, final JComponent c) {
                // Do not paint anything
            }
            @Override
            public void update(final Graphics g, final JComponent c) {
                // Do not paint the background
            }
        }
    }

}
