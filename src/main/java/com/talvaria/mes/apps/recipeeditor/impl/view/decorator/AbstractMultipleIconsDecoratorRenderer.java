package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.jidesoft.popup.JidePopup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.graphics.GraphicsUtilities;

/**
 * Base functionality to render multiple icons to one image to use as icon for a {@link JLabel} for use as renderer.
 * Implement a concrete sub-class to get the icon-UI information of icons to render for a given {@link IRecipeElement}.
 */
public abstract class AbstractMultipleIconsDecoratorRenderer extends AbstractRecipeElementDecoratorRenderer implements IClickableDecoratorRenderer {

    private static final long serialVersionUID = 8155203746142837780L;
    private static final Log LOGGER = LogFactory.getLog(AbstractMultipleIconsDecoratorRenderer.class);

    /**
     * Pixel spacing for every alignment: HORIZONTAL_GAP separates neighbouring icons under left
     * and right alignment, and the insets keep the first icon away from the image edge.
     */
    static final int HORIZONTAL_GAP = 4;
    static final int HORIZONTAL_INSET = 2;
    static final int VERTICAL_INSET = 2;

    /**
     * Only LEFT, CENTER and RIGHT, and TOP, CENTER and BOTTOM, pass checkArguments. For a
     * constructed instance the default branches of the alignment switches below are therefore
     * never reached.
     */
    private final int horizontalAlignment;
    private final int verticalAlignment;

    private final int imageWidth;
    private final int imageHeight;
    /**
     * Created lazily and then reused. It draws into the same image that imageIcon wraps, so each
     * render changes the icon in place. The field is transient, so it is null after
     * deserialization and is created again on first use.
     */
    private transient Graphics2D imageGraphics;
    private ImageIcon imageIcon;
    /**
     * Fully transparent, so any pixels not covered by an icon stay see-through after clearing.
     */
    private static final Color CLEAR_COLOR = new Color(0, 0, 0, 0);
    
    /**
     * Placement result of the last configure call: icons in drawing order, possibly ending with
     * the more-items marker. Tooltip, clickability and click lookups hit-test against this list.
     */
    private final transient List<BoundsWithIconInformation> boundsWithInformations = new ArrayList<>();

    // A renderer optionally supports the placement of a "more items marker" in case there's no space
    // to show all icons. In case this marker shall not be shown, null must be passed as base image name.
    private final String moreItemsMarkerImageBaseName;
    private static final String MORE_ITEMS_MARKER_DEFAULT_IMAGE_BASE_NAME = "MultipleIconsRenderer_MoreItemsMarker";
    /**
     * Zero means the marker image has not been loaded yet. See
     * initializeMoreItemsMarkerConfigurationIfNecessary.
     */
    private int widthReservedForMoreItemsMarker;
    private ImageIcon moreItemsMarkerImage;
    private boolean flipMoreItemsMarkerImageHorizontally;
    private boolean flipMoreItemsMarkerImageVertically;

    private static final boolean DEBUG_MODE = false;

    /**
     * Integer.MAX_VALUE means unlimited. A value of 0 places no icon at all.
     */
    private int maxNumberOfIcons;
    private boolean showMoreIconsMarkerPopup;
    
    /**
     * Null means opaque drawing; otherwise it is applied for the duration of each render pass.
     */
    private transient Composite alphaComposite;

    /*
     * possible values for horizontal alignment are taken from SwingConstants (without leading and trailing elements)
     */
    private static class BoundsWithIconInformation {
        
        private final Rectangle bounds;
        private final IIconUIInformation iconInformation;
        
        private boolean flipImageHorizontally;
        private boolean flipImageVertically;

        public BoundsWithIconInformation(Rectangle rect, IIconUIInformation iconInfo) {
            this(rect, iconInfo, false, false);
        }

        public BoundsWithIconInformation(Rectangle rect, IIconUIInformation iconInfo, boolean flipHorizontally, boolean flipVertically) {
            this.bounds = rect;
            this.iconInformation = iconInfo;
            this.flipImageHorizontally = flipHorizontally;
            this.flipImageVertically = flipVertically;
        }
        
        public boolean contains(Point2D point) {
            return this.bounds.contains(point);
        }
    }

    /**
     * Create a new instance with the given image width and height, left as horizontal alignment and top as vertical alignment
     * 
     * @param width width of the generated image
     * @param height height of the generated image
     */
    public AbstractMultipleIconsDecoratorRenderer(final int width, final int height) {
        this(width, height, SwingConstants.LEFT, SwingConstants.TOP);
    }

    /**
     * Create a new instance with the given image width, height, horizontal and vertical alignment
     * 
     * @param width width of the generated image
     * @param height height of the generated image
     * @param hAlignment horizontal alignment for placing the icons on the generated image, see {@link SwingConstants}
     * @param vAlignment vertical alignment for placing the icons on the generated image, see {@link SwingConstants}
     */
    public AbstractMultipleIconsDecoratorRenderer(final int width, final int height, final int hAlignment, final int vAlignment) {
        this(width, height, hAlignment, vAlignment, MORE_ITEMS_MARKER_DEFAULT_IMAGE_BASE_NAME);
    }

    /**
     * Create a new instance with the given image width, height and more-items marker, default horizontal alignment (left)
     * and default vertical alignment (top)
     * 
     * @param width width of the generated image
     * @param height height of the generated image
     * @param moreIconsMarkerImageBaseName base name of the more-icons marker image or null for no marker (overflow icons are not rendered then)
     */
    public AbstractMultipleIconsDecoratorRenderer(final int width, final int height, final String moreIconsMarkerImageBaseName) {
        this(width, height, SwingConstants.LEFT, SwingConstants.TOP, moreIconsMarkerImageBaseName);
    }

    /**
     * Create a new instance with the given image width, height, horizontal and vertical alignment, more-items marker base name and other settings to defaults.
     * Defaults are: unlimited number of icons, more-items marker shown if enabled, opaque images.
     * 
     * @param width width of the generated image
     * @param height height of the generated image
     * @param hAlignment horizontal alignment for placing the icons on the generated image, see {@link SwingConstants}
     * @param vAlignment vertical alignment for placing the icons on the generated image, see {@link SwingConstants}
     * @param moreItemsMarkerImgBaseName base name of the more-icons marker image or null for no marker (overflow icons are not rendered then)
     */
    public AbstractMultipleIconsDecoratorRenderer(final int width, final int height, final int hAlignment, final int vAlignment, final String moreItemsMarkerImgBaseName) {
        this.imageWidth = width;
        this.imageHeight = height;
        this.horizontalAlignment = hAlignment;
        this.verticalAlignment = vAlignment;
        this.moreItemsMarkerImageBaseName = moreItemsMarkerImgBaseName;
        // Validation runs before setSize and any rendering, so an invalid alignment fails at
        // construction.
        checkArguments();
        setSize(new Dimension(this.imageWidth, this.imageHeight));

        // default settings are an opaque image, unlimited number of icons to show and show more-icons marker (if needed and enabled)
        setUnlimitedNumberOfIcons();
        setShowMoreIconsMarkerPopup(true);
        setOpaque();
    }

    private void checkArguments() {
        // SwingConstants.CENTER is valid on both axes. Any other value, such as LEADING or
        // TRAILING, is rejected.
        switch (this.horizontalAlignment) {
            case SwingConstants.LEFT:
            case SwingConstants.CENTER:
            case SwingConstants.RIGHT:
                break;
            default:
                throw new IllegalArgumentException(("Invalid horizontal alignment " + this.horizontalAlignment)); // NOSONAR squid:S1192
        }
        switch (this.verticalAlignment) {
            case SwingConstants.TOP:
            case SwingConstants.CENTER:
            case SwingConstants.BOTTOM:
                break;
            default:
                throw new IllegalArgumentException(("Invalid vertical alignment " + this.verticalAlignment)); // NOSONAR squid:S1192
        }
    }

    /**
     * Configure this renderer to render all icons if there is space (default)
     */
    // public, use case: provides API to change behaviour at runtime
    public final void setUnlimitedNumberOfIcons() {
        setMaxNumberOfIcons(Integer.MAX_VALUE);
    }

    /**
     * Configure this renderer to render up to one icon if there is space
     */
    public final void setSingleIconOnly() {
        setMaxNumberOfIcons(1);
    }

    /**
     * Configure this renderer to render a certain maximum of icons if there is the necessary space available
     * 
     * @param maxNumber the maximum number of icons to render
     */
    // public, use case: provides API to change behaviour at runtime
    public final void setMaxNumberOfIcons(final int maxNumber) {
        this.maxNumberOfIcons = maxNumber;
    }

    /**
     * Configure this renderer to render the marker for other icons if there is space (default), or not - a marker image must be set
     * 
     * @param showPopup true for rendering the marker, false for not rendering it
     */
    // public, use case: provides API to change behaviour at runtime
    public final void setShowMoreIconsMarkerPopup(final boolean showPopup) {
        this.showMoreIconsMarkerPopup = showPopup;
    }

    /**
     * Configure this renderer to render images transparently (alpha compositing)
     * 
     * @param alpha see {@link AlphaComposite#getInstance(int, float)}
     */
    // public, use case: provides API to change behaviour at runtime
    public final void setTransparent(final float alpha) {
        this.alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
    }

    /**
     * Configure this renderer to render images fully opaque (no alpha compositing), this is the default when creating instances
     */
    // public, use case: provides API to change behaviour at runtime
    public final void setOpaque() {
        this.alphaComposite = null;
    }

    /**
     * Configure this renderer from the given parameters, this method is invoked by the super class before this JLabel is
     * rendered with method {@link JLabel#paintComponent(java.awt.Graphics)}.
     * 
     * @param recipeElement the model object to configure the rendering for or null if no such model object is there
     * @param isCellSelected current selection state
     * @param isCellFocused current focus state
     * @param isPreviewMode current preview state
     * @see javax.swing.plaf.LabelUI#paint(java.awt.Graphics, javax.swing.JComponent)
     */
    @Override
    protected void configure(final IRecipeElement recipeElement, final boolean isCellSelected, final boolean isCellFocused, final boolean isPreviewMode) {
        // Cleared first, so a null element leaves no stale bounds for tooltip and click
        // hit-testing.
        this.boundsWithInformations.clear();

        if (recipeElement == null) {
            setIcon(null);
            return;
        }

        // When false, setIcon(null) keeps the previous element's image from being shown.
        if (renderIconsToImage(getIconInformations(recipeElement))) {
            setIcon(getImageIcon());
        } else {
            setIcon(null);
        }
    }

    private ImageIcon getImageIcon() {
        initializeImageGraphicsAndIconIfNecessary();
        return this.imageIcon;
    }

    private void initializeImageGraphicsAndIconIfNecessary() {
        // Built once, with the size fixed at construction; later calls reuse the image, the
        // graphics and the icon.
        if (this.imageGraphics == null) {
            // Translucent, so the clear color really leaves transparent pixels.
            final BufferedImage image = GraphicsUtilities.createCompatibleTranslucentImage(this.imageWidth, this.imageHeight);
            this.imageGraphics = image.createGraphics();
            this.imageIcon = new ImageIcon(image);
        }
    }

    /**
     * Gets the list of icons to render as image for the given recipe element
     * 
     * @param recipeElement the recipe element which should be rendered
     * @return the icon information objects of icons to render in the image, the first icon is placed first according to the alignment
     */
    public abstract List<IIconUIInformation> getIconInformations(final IRecipeElement recipeElement);

    /**
     * Renders the given icon information objects to the image of this renderer.
     * Information objects are placed one after another according to the alignment set via constructor.
     * Each information object must contain an icon image.
     * 
     * @param iconInformations the icon information objects of icons to render in the image, the first icon is placed first according to the alignment
     * @return true if some icons have been rendered, false otherwise
     */
    private boolean renderIconsToImage(final List<IIconUIInformation> iconInformations) {
        // An empty list returns before the image is touched; configure then sets no icon.
        if (iconInformations.isEmpty()) {
            return false;
        }
        determineIconsToRenderAndTheirBounds(iconInformations);
        renderDeterminedIconsToImage();
        // Can still be false when not even the first icon fits and no marker is added.
        return !this.boundsWithInformations.isEmpty();
    }

    /**
     * Place as many icons on the image as possible with consideration of priority
     * @param iconInformations information objects in priority of being rendered
     */
    private void determineIconsToRenderAndTheirBounds(final List<IIconUIInformation> iconInformations) {
        // This Dimension is reduced below when a marker is needed, so a fresh one is built from
        // the image size on each call.
        final Dimension dimension = new Dimension(this.imageWidth, this.imageHeight);
        placeIconsToRenderWithinAvailableSpace(iconInformations, dimension);
        // Not all icons are placed either when space ran out or when maxNumberOfIcons was reached;
        // both cases lead to the marker. Example: a maximum of 1 with three icons gives one icon
        // plus the marker.
        final boolean areAllIconsPlaced = iconInformations.size() <= this.boundsWithInformations.size();
        
        if(!areAllIconsPlaced) {
            // subList is a view of iconInformations covering everything after the icons placed by
            // the first pass.
            final List<IIconUIInformation> skippedIconInformations = iconInformations.subList(this.boundsWithInformations.size(), iconInformations.size());
            // May switch showMoreIconsMarkerPopup off when the marker image is missing, so it must
            // run before the check below.
            initializeMoreItemsMarkerConfigurationIfNecessary();
            
            if(this.showMoreIconsMarkerPopup) {
                // Reduce available space by the "more items marker" before rendering possible items
                dimension.width -= (HORIZONTAL_GAP + this.widthReservedForMoreItemsMarker);
                
                // Second pass from scratch with reduced width. Example, left alignment, image
                // width 60, marker 8 wide: icons must end before 60 - 4 - 8 = 48.
                placeIconsToRenderWithinAvailableSpace(iconInformations, dimension);
                // The marker is appended after the icons of the second pass.
                addMoreItemsMarkerForSkippedItems(iconInformations.subList(this.boundsWithInformations.size(), iconInformations.size()));
            } else {
                // no "more items marker" is used
                LOGGER.warn("Not enough space to render all icons, skipped " + skippedIconInformations);
            }
        }
    }

    /**
     * Places up to {@link #maxNumberOfIcons} icons, prioritized by the list order, which are possible to be placed
     * within the available space.<br>
     * Each placed icon is added to {@link #boundsWithInformations} with its bounds and corresponding icon information.<br>
     * If an icon cannot be rendered within the available space, the method stops placing further icons.<br>
     * Each placed icon is horizontally separated from the next one by the constant {@link #HORIZONTAL_GAP}.<br>
     * Icon information objects without image cause a {@link MESRuntimeException}.<br>
     * The icons not placed are the ones after the first {@code boundsWithInformations.size()} entries of the given list.
     * 
     * @param iconInformations an iterable list of icon information objects, sorted by priority
     * @param availableSpace the currently available space
     */
    private void placeIconsToRenderWithinAvailableSpace(final List<IIconUIInformation> iconInformations, final Dimension availableSpace) {
        // Every pass starts empty, so the second pass in determineIconsToRenderAndTheirBounds
        // replaces the first.
        this.boundsWithInformations.clear();
        int posY = getStartPosY();
        int posX = getStartPosX();
        // Example, left alignment, width 60, icons 16 wide: x ranges 2-18, 22-38 and 42-58 fit (58
        // < 60). The fourth would end at 78, which stops the loop.
        for (IIconUIInformation iconInformation: iconInformations) {
            final BoundsWithIconInformation boundsWithIconInformation = getBoundsWithIconInformation(iconInformation, posX, posY);
            final Rectangle rect = boundsWithIconInformation.bounds;
            // The image is fetched before the fit check, and the fit check comes before the count
            // limit. So even the first icon that no longer fits must have an image.
            if (!canRenderIcon(rect, availableSpace)) {
                break;
            }
            // Checked before adding, so the list never holds more than maxNumberOfIcons entries.
            if (this.boundsWithInformations.size() == this.maxNumberOfIcons) {
                // no need to continue adding icon information
                break;
            }

            this.boundsWithInformations.add(boundsWithIconInformation); // must contain a valid image
            posX = advanceXPosForIconAndGap(rect);
        }
    }

    /**
     * @param iconInformation to icon ui information to get the image icon from, must contain an image
     * @param xPosition the start x position to calculate bounds from
     * @param yPosition the start y position to calculate bounds from
     * @return bounds with icon information
     * @throws MESRuntimeException if the icon information has no image
     */
    private BoundsWithIconInformation getBoundsWithIconInformation(final IIconUIInformation iconInformation, final int xPosition, final int yPosition) {
        final ImageIcon image = iconInformation.getImage(); // must contain a valid image
        // Applies to every icon the loop reaches, including the first one that does not fit.
        if (image == null) {
            throw new MESRuntimeException("image must not be null");
        }
        final Rectangle bounds = getBounds(image, xPosition, yPosition);
        return new BoundsWithIconInformation(bounds, iconInformation);
    }

    /**
     * @param iconImage must not be null
     * @param xPosition the start x position to calculate the rectangle from
     * @param yPosition the start y position to calculate the rectangle from
     * @return the bounds of an icon calculated from the given x and y position dependent upon the alignment
     */
    private Rectangle getBounds(final ImageIcon iconImage, final int xPosition, final int yPosition) {
        // Bounds take the icon's own size. renderIconToImage relies on this for its source
        // rectangle when flipping.
        final int imageWidth = iconImage.getIconWidth();
        final int imageHeight = iconImage.getIconHeight();
        // Example, right alignment, width 60: start x is 58, so an icon 16 wide gets left x 42.
        final int startX = getIconLeftX(xPosition, imageWidth);
        final int startY = getIconTopY(yPosition, imageHeight);
        return new Rectangle(startX, startY, imageWidth, imageHeight);
    }

    /**
     * Adds bounds for the "more items marker" - that is, the icon information to get the marker icon from
     * and the marker location within the available space - to the list of of icon information already rendered
     * @param skippedIconInformations List of UI information objects that have not be rendered
     */
    private void addMoreItemsMarkerForSkippedItems(final List<IIconUIInformation> skippedIconInformations) {
        // reuse the Y position as for other UI information objects
        final int startY = getStartPosY();
        
        // calculate correct (re-)start x position
        final int posX;
        // With no icon placed, the marker takes the position of the first icon.
        if(this.boundsWithInformations.isEmpty()) {
            // the very first icon is about to be rendered
            posX = getStartPosX();
        } else {
            // add the previously rendered icon's bounds to get the re-start position
            final BoundsWithIconInformation lastInformation = this.boundsWithInformations.get(this.boundsWithInformations.size() - 1);
            final Rectangle iconBounds = lastInformation.bounds;
            posX = advanceXPosForIconAndGap(iconBounds);
        }

        // The marker is added without canRenderIcon. Under left alignment its width was reserved
        // by the second pass.
        final BoundsWithIconInformation iconInformationToRenderForSkippedItems = getIconInformationToRenderForSkippedItems(skippedIconInformations, posX, startY);
        this.boundsWithInformations.add(iconInformationToRenderForSkippedItems);
    }
    
    /**
     * Make sure the configuration regarding the "more items marker" is up to date:<br>
     * * the image and its reserved width are set once,<br>
     * * without a marker image the marker is switched off and<br>
     * * the default marker image is flipped vertically when the icons are aligned to the top.
     */
    private void initializeMoreItemsMarkerConfigurationIfNecessary() {
        // Runs only while no marker width is known. After a missing image the marker stays off
        // until setShowMoreIconsMarkerPopup(true) is called again, which retries the lookup.
        if (this.widthReservedForMoreItemsMarker == 0 && this.showMoreIconsMarkerPopup) {
            // A null base name yields a null image, so a renderer without a marker ends up in the
            // branch below and switches the marker off.
            this.moreItemsMarkerImage = AbstractIconUIInformation.getImage(this.moreItemsMarkerImageBaseName);

            if(this.moreItemsMarkerImage == null) {
                LOGGER.error("no more-items marker image found " + this.moreItemsMarkerImageBaseName);
                setShowMoreIconsMarkerPopup(false);
                return;
            }
            
            this.widthReservedForMoreItemsMarker = this.moreItemsMarkerImage.getIconWidth();

            // only the default marker image is flipped, a custom marker image is rendered as it is
            flipMoreItemsMarkerImageHorizontally = false;
            // The vertical flip applies only to the default image at TOP alignment. Custom images,
            // and other alignments, are drawn unflipped.
            flipMoreItemsMarkerImageVertically = MORE_ITEMS_MARKER_DEFAULT_IMAGE_BASE_NAME.equals(moreItemsMarkerImageBaseName) && verticalAlignment == SwingConstants.TOP;
        }
    }

    /**
     * Create the {@link IIconUIInformation} which shows a popup when the marker image is clicked in the graph, showing
     * the informations to all other icons not rendered anymore and allowing interaction with other (left-out) icon information objects 
     * @param skippedIconInformations the icon information objects that have not been rendered
     * @param xPos the x position of the marker
     * @param yPos the y position of the marker
     * @return the bounds with the marker icon information
     */
    private BoundsWithIconInformation getIconInformationToRenderForSkippedItems(final List<IIconUIInformation> skippedIconInformations, final int xPos, final int yPos) {
        final BoundsWithIconInformation boundsWithIconInformation = getBoundsWithIconInformation(new MoreItemsMarkerIconUIInformation(skippedIconInformations, this.moreItemsMarkerImage), xPos, yPos);
        
        // Set after construction, because the two-argument constructor defaults both flags to
        // false.
        boundsWithIconInformation.flipImageHorizontally = flipMoreItemsMarkerImageHorizontally;
        boundsWithIconInformation.flipImageVertically = flipMoreItemsMarkerImageVertically;
        
        return boundsWithIconInformation;
    }

    private void renderDeterminedIconsToImage() {
        final Graphics2D g = getImageGraphics();

        // The image is reused between calls; clearing removes the icons of the previous element.
        clearImage();

        Composite oldComposite = null;
        // The Graphics2D is cached, so the previous composite is restored in finally, even if
        // drawing throws.
        if (this.alphaComposite != null) {
            oldComposite = g.getComposite();
            g.setComposite(this.alphaComposite);
        }
        try {
            for (BoundsWithIconInformation boundsWithIconInformation: this.boundsWithInformations) {
                renderIconToImage(boundsWithIconInformation);
            }
        } finally {
            if (oldComposite != null) {
                g.setComposite(oldComposite);
            }
        }
    }

    private void clearImage() {
        final Graphics2D g = getImageGraphics();
        g.setBackground(CLEAR_COLOR);
        // Clears the whole image, not only the former icon bounds.
        g.clearRect(0, 0, this.imageWidth, this.imageHeight);
    }

    private Graphics2D getImageGraphics() {
        initializeImageGraphicsAndIconIfNecessary();
        return this.imageGraphics;
    }

    private void renderIconToImage(final BoundsWithIconInformation boundsWithIconInformation) {
        final Rectangle rect = boundsWithIconInformation.bounds;
        final int x = rect.x;
        final int y = rect.y;
        final int width = rect.width;
        final int height = rect.height;

        final Graphics2D g = getImageGraphics();
        final ImageIcon icon = boundsWithIconInformation.iconInformation.getImage();
        final boolean flipHorizontally = boundsWithIconInformation.flipImageHorizontally;
        final boolean flipVertically = boundsWithIconInformation.flipImageVertically;
        // The horizontal flip takes precedence: with both flags set, only the horizontal one
        // applies. The source rectangle equals the icon size because the bounds came from the
        // icon's dimensions.
        if(flipHorizontally) {
            /*
             * drawImage takes two corners of the target area followed by two corners of the
             * source area; swapping the target x coordinates mirrors the image horizontally.
             */
            g.drawImage(icon.getImage(), x + width, y, 
                                         x        , y + height, 
                                         0, 0, width, height, null);
        } else if(flipVertically) {
            // swapping the target y coordinates mirrors the image vertically
            g.drawImage(icon.getImage(), x        , y + height, 
                                         x + width, y        , 
                                         0, 0, width, height, null);
        } else {
            g.drawImage(icon.getImage(), x, y, null);
        }
    }

    /**
     * @return the x start position to render an icon dependent upon the alignment
     */
    private int getStartPosX() {
        switch (this.horizontalAlignment) {
            case SwingConstants.LEFT:
                return AbstractMultipleIconsDecoratorRenderer.HORIZONTAL_INSET;
            case SwingConstants.RIGHT:
                // Right alignment starts at the right edge minus the inset and places icons
                // leftwards.
                return this.imageWidth - AbstractMultipleIconsDecoratorRenderer.HORIZONTAL_INSET;
            case SwingConstants.CENTER:
                // Integer division, e.g. width 61 gives 30.
                return this.imageWidth / 2;
            default:
                throw new MESRuntimeException("Illegal horizontal alignment for X start position");
        }
    }

    /**
     * @return the y start position to render an icon dependent upon the alignment
     */
    private int getStartPosY() {
        switch (this.verticalAlignment) {
            case SwingConstants.TOP:
                return AbstractMultipleIconsDecoratorRenderer.VERTICAL_INSET;
            case SwingConstants.BOTTOM:
                // Example, height 20: start y 18, and getIconTopY puts a 16 high icon at top 2.
                return this.imageHeight - AbstractMultipleIconsDecoratorRenderer.VERTICAL_INSET;
            case SwingConstants.CENTER:
                return this.imageHeight / 2;
            default:
                throw new MESRuntimeException("Illegal vertical alignment for start Y position");
        }
    }

    private int getIconLeftX(final int xPos, final int iconWidth) {
        switch (this.horizontalAlignment) {
            case SwingConstants.LEFT:
                return xPos;
            case SwingConstants.RIGHT:
                return xPos - iconWidth;
            case SwingConstants.CENTER:
                // Example: x 30 and icon width 16 give left x 22.
                return xPos - iconWidth / 2;
            default:
                throw new MESRuntimeException("Illegal horizontal alignment for icon left X ");
        }
    }

    /** 
     * @param iconBounds bounds of the rendered icon
     * @return the new x position after rendering an icon and adding a gap
     */
    private int advanceXPosForIconAndGap(final Rectangle iconBounds) {
        final int imageLeftX = iconBounds.x;
        final int imageRightX = imageLeftX + iconBounds.width;
        // Example, left alignment: an icon at 2, 16 wide, gives 18 + 4 = 22. Right alignment: an
        // icon at 42 gives 42 - 4 = 38.
        return advanceXPosAfterIcon(advanceXPosForIcon(imageLeftX, imageRightX));
    }

    private int advanceXPosForIcon(final int imageLeftX, final int imageRightX) {
        switch (this.horizontalAlignment) {
            case SwingConstants.LEFT:
                return imageRightX;
            case SwingConstants.RIGHT:
                return imageLeftX;
            case SwingConstants.CENTER:
                // Under center alignment the position becomes the icon's midpoint, and
                // advanceXPosAfterIcon adds no gap.
                return (imageLeftX + imageRightX) / 2;
            default:
                throw new MESRuntimeException("Illegal horizontal alignment for X advance X position of icon");
        }
    }

    private int advanceXPosAfterIcon(final int xPos) {
        switch (this.horizontalAlignment) {
            case SwingConstants.LEFT:
                return xPos + HORIZONTAL_GAP;
            case SwingConstants.RIGHT:
                return xPos - HORIZONTAL_GAP;
            case SwingConstants.CENTER:
                return xPos;
            default:
                throw new MESRuntimeException("Illegal horizontal alignment for advance X position after icon");
        }
    }

    private int getIconTopY(final int yPos, final int iconHeight) {
        switch (this.verticalAlignment) {
            case SwingConstants.TOP:
                return yPos;
            case SwingConstants.BOTTOM:
                return yPos - iconHeight;
            case SwingConstants.CENTER:
                return yPos - iconHeight / 2;
            default:
                throw new MESRuntimeException("Illegal argument for vertical alignment!");
        }
    }

    private boolean canRenderIcon(final Rectangle bounds, final Dimension availableSpace) {
        final int leftX = bounds.x;
        final int rightX = leftX + bounds.width;

        switch (this.horizontalAlignment) {
            case SwingConstants.LEFT:
                // Left: the right edge must stay strictly below the available width. Right and
                // center: only the left edge must not drop below 0, and the available width is not
                // consulted.
                return rightX < availableSpace.width;
            case SwingConstants.RIGHT:
                return leftX >= 0;
            case SwingConstants.CENTER:
                return leftX >= 0;
            default:
                throw new MESRuntimeException("Illegal horizontal alignment for check if rendering icon is possible");
        }
    }

    public void release() {
        // Drops only the hit-test data; the image is kept for the next configure.
        this.boundsWithInformations.clear();
    }

    /**
     * Calculates the icon to render regarding the mouse event position and returns its tool tip 
     * @param e the mouse event that occurred
     * @return the tool tip of the icon under the mouse event position or the tool tip of the whole decorator
     */
    public String getToolTipText(final DecoratorMouseEvent e) {
        try {
            // The renderer is shared between cells. It is configured for the event's cell,
            // queried, and released in finally, so no bounds of this cell remain.
            configure(e.getJGraph(), e.getDecoratedCell(), false, false, false);
            return getConfiguredDecoratorToolTipText(e);
        } finally { // NOSONAR squid:S2139
            release();
        }
    }

    /**
     * Version of {@link #getToolTipText(DecoratorMouseEvent)} working on an already configured renderer
     * @param e the mouse event that occurred
     * @return the tool tip of the icon under the mouse event position or the tool tip of the whole decorator
     */
    private String getConfiguredDecoratorToolTipText(final DecoratorMouseEvent e) {
        final Point2D mousePos = e.getRelativePosition();
        // The first entry containing the point wins, in placement order. Outside all icons, it
        // falls back to the component tooltip for the raw mouse event.
        for (BoundsWithIconInformation info: this.boundsWithInformations) {
            if (info.contains(mousePos)) {
                return info.iconInformation.getToolTip();
            }
        }
        return getToolTipText(e.getRawMouseEvent());
    }

    /**
     * Returns whether there is an icon at the specified mouse position or not
     * @param e the mouse event to test for clickability
     * @return true, if the icon under mouse event position is clickable, false otherwise
     */
    @Override
    public boolean isDecoratorClickable(final DecoratorMouseEvent e) {
        try {
            // Same configure, query and release sequence as getToolTipText; release runs even if
            // the query throws.
            configure(e.getJGraph(), e.getDecoratedCell(), false, false, false);
            return isConfiguredDecoratorClickable(e);
        } finally { // NOSONAR squid:S2139
            release();
        }
    }

    /**
     * Version of {@link #isDecoratorClickable(DecoratorMouseEvent)} working on an already configured renderer
     * @param e the mouse event to test for clickability
     * @return true, if the icon under mouse event position is clickable, false otherwise
     */
    private boolean isConfiguredDecoratorClickable(final DecoratorMouseEvent e) {
        final Point2D mousePos = e.getRelativePosition();
        for (BoundsWithIconInformation info: this.boundsWithInformations) {
            if (info.contains(mousePos)) {
                return info.iconInformation.isClickable();
            }
        }
        return false;
    }

    /**
     * Calls {@link IIconUIInformation#clicked(com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent)} of the
     * clicked icon - the one under the mouse position.
     */
    @Override
    public void decoratorClicked(final DecoratorMouseEvent event) {
        try {
            // Configured for the clicked cell, so the bounds match what was rendered for that
            // cell.
            configure(event.getJGraph(), event.getDecoratedCell(), false, false, false);
            configuredDecoratorClicked(event);
        } finally { // NOSONAR squid:S2139
            release();
        }
    }

    /**
     * Version of {@link #decoratorClicked(DecoratorMouseEvent)} working on an already configured renderer
     * @param event the mouse event of the click
     */
    private void configuredDecoratorClicked(final DecoratorMouseEvent event) {
        final Point2D mousePos = event.getRelativePosition();
        for (BoundsWithIconInformation info: this.boundsWithInformations) {
            // Unlike the tooltip lookup, non-clickable icons at the point are skipped and the
            // search goes on. At most one clicked call is made.
            if (info.contains(mousePos) && info.iconInformation.isClickable()) {
                info.iconInformation.clicked(event);
                break;
            }
        }
    }

    public interface IIconUIInformation {
        /** 
         * @return the tool tip to be shown when hovering the mouse over this icon
         */
        String getToolTip();
    
        /** 
         * @return the image to render at runtime, must not be null
         */
        ImageIcon getImage();
    
        /**
         * @return true if the item shall react on clicks, false otherwise
         */
        boolean isClickable();
    
        /**
         * React on the click on an icon representing this information
         * @param mouseEvent detailed mouse event UI information
         */
        void clicked(final DecoratorMouseEvent mouseEvent); // NOSONAR java:S1172
    }

    public static abstract class AbstractIconUIInformation implements IIconUIInformation {
        
        /**
         * Private constructor: only classes nested in this file can extend it.
         */
        private AbstractIconUIInformation() {
        }
        
        protected static ImageIcon getImage(final String baseIconName) {
            // A null base name gives null without a resource lookup.
            if(baseIconName != null) {
                return SFCEditorResources.getImage(baseIconName);
            }
            return null;
        }
    }
    
    public static class SimpleIconUIInformation extends AbstractIconUIInformation {
        
        private String toolTip;
        private ImageIcon imageIcon;
        
        public SimpleIconUIInformation() {
            // The casts select the (String, ImageIcon) constructor. The image must be set before
            // rendering, otherwise getBoundsWithIconInformation throws.
            this((String)null, (ImageIcon)null);
        }
        
        public SimpleIconUIInformation(final String tip, final String baseIconName) {
            this(tip, getImage(baseIconName));
        }
        
        public SimpleIconUIInformation(final String tip, final ImageIcon icon) {
            super();
            setToolTip(tip);
            setImage(icon);
        }
        
        public void setToolTip(final String tip) {
            this.toolTip = tip;
        }
        
        @Override
        public String getToolTip() {
            return this.toolTip;
        }
        
        public void setImage(final String baseIconName) {
            setImage(getImage(baseIconName));
        }
        
        public void setImage(final ImageIcon icon) {
            this.imageIcon = icon;
        }

        @Override
        public ImageIcon getImage() {
            return this.imageIcon;
        }

        @Override
        public boolean isClickable() {
            return false;
        }

        @Override
        public void clicked(final DecoratorMouseEvent mouseEvent) {
            // nothing to do
        }
    }

    /**
     * Marker for icons that have not been rendered: its tool tip lists their tool tips and a click toggles a popup
     * showing them.
     */
    public static class MoreItemsMarkerIconUIInformation extends SimpleIconUIInformation {

        private final List<IIconUIInformation> iconInformations;
        private JidePopup popup;

        public MoreItemsMarkerIconUIInformation(final List<IIconUIInformation> skippedInformations, final ImageIcon icon) {
            super(buildToolTip(skippedInformations), icon);
            this.iconInformations = skippedInformations;
        }

        /**
         * Builds an easy to read tool tip from the given icon UI information tool tip strings
         * @param skippedInformations the icon information objects that have not been rendered
         * @return a multiline tool tip containing the non-empty tool tips of the given objects
         */
        private static String buildToolTip(final List<IIconUIInformation> skippedInformations) {
            // Empty and null tool tips are skipped, and the separator only goes between kept
            // entries. For example, "A", "" and "B" yield A, separator, B. If all are empty, an
            // empty string is passed on.
            final StringBuilder builder = new StringBuilder();
            boolean first = true;
            for(IIconUIInformation information: skippedInformations) {
                final String toolTip = information.getToolTip();
                if(!StringUtils.isEmpty(toolTip)) {
                    if(!first) {
                        builder.append(MESHtmlUtils.LINE_SEPERATOR_MULTILINE_TOOLTIP);
                    }
                    builder.append(toolTip);
                    first = false;
                }
            }
            return MESHtmlUtils.buildMultilineToolTip(builder.toString());
        }

        /**
         * @return always true
         */
        @Override
        public boolean isClickable() {
            // intentionally always true, not only if there is at least one sub item
            return true;
        }

        @Override
        public void clicked(final DecoratorMouseEvent mouseEvent) {
            // The first click creates the popup for the skipped icons. A click while it is visible
            // hides and drops it, so the next click builds a new one.
            if(this.popup == null) {
                this.popup = new MultipleIconsDecoratorRendererMoreItemsPopup(mouseEvent, this.iconInformations);
            }
            if(this.popup.isPopupVisible()) {
                this.popup.hidePopup();
                this.popup = null;
            } else {
                this.popup.showPopup();
            }
        }
    }
}
