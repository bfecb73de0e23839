package com.talvaria.mes.clientfw.commons.ifc.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;

/**
 * Places all visible components in a row or column depending on the orientation.
 * <ul>
 * <li>If the container is too small for the preferred sizes of the components, it first tries the
 * opposite orientation.</li>
 * <li>If the components still do not fit, their preferred sizes are scaled down to fit into the
 * container.</li>
 * </ul>
 * <p>
 * Across the layout direction the components are centered. It does not set maximum size as it can be
 * handled better on the component level.
 * </p>
 */
public class LinearLayoutManager implements LayoutManager {
    // ------------------------------- constants

    /**
     * The default gap between components (in pixels). The default is 5 pixels.
     */
    private static final int DEFAULT_HORIZONTAL_GAP = 5;
    /**
     * The default gap between components (in pixels). The default is 5 pixels.
     */
    private static final int DEFAULT_VERTICAL_GAP = 5;

    // ------------------------------- enums

    /**
     * The orientation of the layout manager.
     */
    public enum Orientation {
        /**
         * Show the components in a row.
         */
        HORIZONTAL,

        /**
         * Show the components in a column.
         */
        VERTICAL;

        /**
         * @return the value that is the opposite of the current instance, i.e. the orientation with
         *         90 degrees.
         */
        public Orientation opposite() {
            // Used by layoutContainer to try the other direction when the configured one does not
            // fit.
            return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
        }
    }

    // ------------------------------- member variables

    private Orientation orientation;

    /**
     * the gap between components horizontally
     */
    private int hgap;

    /**
     * the gap between components vertically
     */
    private int vgap;

    // ------------------------------- constructors

    /**
     * Creates a new instance with the given orientation and a horizontal and vertical gap of 5
     * pixel.
     *
     * @param theOrientation
     *            the orientation, use {@link Orientation#HORIZONTAL} or {@link Orientation#VERTICAL}
     */
    public LinearLayoutManager(Orientation theOrientation) {
        // Both gaps default to 5 pixels.
        this(theOrientation, DEFAULT_HORIZONTAL_GAP, DEFAULT_VERTICAL_GAP);
    }

    /**
     * Creates a new instance with the given orientation and the horizontal and vertical gap.
     *
     * @param theOrientation
     *            the orientation, use {@link Orientation#HORIZONTAL} or {@link Orientation#VERTICAL}
     * @param horizontalGap
     *            the horizontal gap between components
     * @param verticalGap
     *            the vertical gap between components
     */
    public LinearLayoutManager(Orientation theOrientation, int horizontalGap, int verticalGap) {
        this.orientation = theOrientation;
        this.hgap = horizontalGap;
        this.vgap = verticalGap;
    }

    // ------------------------------- helper methods

    /**
     * @return <code>true</code> if the layout manager is in horizontal mode.
     */
    public boolean isHorizontalLayout() {
        return orientation == Orientation.HORIZONTAL;
    }

    // ------------------------------- implementation methods

    /**
     * {@inheritDoc}
     */
    public Dimension preferredLayoutSize(Container target) {
        // Always measured in the configured orientation. The opposite-orientation fallback is only
        // applied while laying out, so the reported preferred size never reflects it.
        return calculateSize(target, orientation, true);
    }

    /**
     * Calculates the preferred or minimum size depending on the flag setting.
     *
     * @param target
     *            the target container
     * @param theOrientation
     *            the orientation to process
     * @param usePreferredSize
     *            if <code>true</code> the preferred size is used, otherwise the minimal
     * @return the preferred or minimum size
     */
    private Dimension calculateSize(Container target, Orientation theOrientation, boolean usePreferredSize) {
        // Holds the AWT tree lock so the child list and visibility cannot change while sizes are
        // summed.
        synchronized (target.getTreeLock()) {
            Dimension dimension = new Dimension(0, 0);
            boolean isFirst = true;

            // The size is the sum of the children along the layout direction and the largest child
            // across it, plus gaps and padding. For example, three visible children 50 wide,
            // horizontal, hgap 5, no insets: 150 + 2 gaps of 5 + 2 * 5 of edge padding = 170.
            int componentCount = target.getComponentCount();
            for (int index = 0; index < componentCount; index++) {
                Component component = target.getComponent(index);
                if (component.isVisible()) {
                    addComponentDimension(dimension, component, theOrientation, usePreferredSize);
                    // Gaps are only added between visible children: n visible children give n - 1
                    // gaps, and no visible child gives none.
                    if (isFirst) { // don't add in first iteration
                        isFirst = false;
                    } else {
                        addGap(dimension, theOrientation);
                    }
                }
            }

            Insets insets = target.getInsets();
            // The gap is also used as padding on both outer edges, in addition to the insets.
            dimension.width += insets.left + insets.right + hgap * 2;
            dimension.height += insets.top + insets.bottom + vgap * 2;
            return dimension;
        }
    }

    private void addComponentDimension(Dimension total, Component childOfContainer, Orientation theOrientation,
            boolean usePreferredSize) {
        Dimension childDimension;
        if (usePreferredSize) {
            childDimension = childOfContainer.getPreferredSize();
        } else {
            childDimension = childOfContainer.getMinimumSize();
        }

        // Along the layout direction the sizes add up; across it only the largest child counts.
        if (theOrientation == Orientation.HORIZONTAL) {
            total.width += childDimension.width;
            total.height = Math.max(total.height, childDimension.height);
        } else {
            total.width = Math.max(total.width, childDimension.width);
            total.height += childDimension.height;
        }
    }

    private void addGap(Dimension total, Orientation theOrientation) {
        if (theOrientation == Orientation.HORIZONTAL) {
            total.width += hgap;
        } else {
            total.height += vgap;
        }
    }

    /**
     * {@inheritDoc}
     */
    public Dimension minimumLayoutSize(Container target) {
        // Same calculation as the preferred size, but from each child's minimum size.
        return calculateSize(target, orientation, false);
    }

    /**
     * {@inheritDoc}
     */
    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {

            // A local copy, so falling back to the opposite orientation affects this pass only and
            // never changes the configured orientation.
            Orientation orientation = this.orientation;
            if (!layoutWithPreferredSizeFitsIntoContainer(target, orientation)) {
                // check if other orientation fits
                Orientation oppositeOrientation = orientation.opposite();
                // The opposite orientation is only taken if it fits. Otherwise the configured
                // orientation is kept and the children are scaled instead.
                if (layoutWithPreferredSizeFitsIntoContainer(target, oppositeOrientation)) {
                    orientation = oppositeOrientation;
                }
            }
            // The scaling is computed for whichever orientation was chosen above.
            layoutContainer(target, orientation);
        }
    }

    /**
     * Checks if with the given orientation if the preferred size of every component fits into the
     * container. That means that the width and height is not too much.
     *
     * @param target
     *            the container
     * @param theOrientation
     *            the orientation
     * @return <code>true</code> if the preferred size fits , otherwise <code>false</code>
     */
    private boolean layoutWithPreferredSizeFitsIntoContainer(Container target, Orientation theOrientation) {
        Insets insets = target.getInsets();
        int availableWidth = target.getWidth() - (insets.left + insets.right);
        int availableHeight = target.getHeight() - (insets.top + insets.bottom);
        Dimension dimension = calculateSize(target, theOrientation, true);
        // True only if both width and height fit. A single overflowing axis rejects the
        // orientation.
        return dimension.width <= availableWidth && dimension.height <= availableHeight;
    }

    /**
     * Arranges the child components and scales them down if necessary.
     *
     * @param target
     *            the container
     * @param theOrientation
     *            the orientation to apply
     */
    private void layoutContainer(Container target, Orientation theOrientation) {
        // One factor is applied to both width and height of every child, so proportions are kept.
        double scaling = getScalingForPreferredSizeToFitContainer(target, theOrientation);

        Insets insets = target.getInsets();
        // The space left for children once the insets and the edge padding on both sides are
        // removed. It is used to centre children across the layout direction.
        int innerWidth = target.getWidth() - (insets.left + insets.right + hgap * 2);
        int innerHeight = target.getHeight() - (insets.top + insets.bottom + vgap * 2);
        Dimension innerSize = new Dimension(innerWidth, innerHeight);

        // The first child starts after the left/top inset plus one gap of padding.
        Point nextLocation = new Point(insets.left + hgap, insets.top + vgap);

        int componentCount = target.getComponentCount();
        for (int index = 0; index < componentCount; index++) {
            Component component = target.getComponent(index);
            if (component.isVisible()) {
                // Only the preferred size is scaled. The minimum size is not considered here.
                Dimension scaledSize = getScaledSize(component.getPreferredSize(), scaling);
                layoutChildAndUpdateLocationForNextOne(component, nextLocation, scaledSize, innerSize,
                        theOrientation);
            }
        }
    }

    /**
     * @param target
     *            the container that this layout manager is for.
     * @param theOrientation
     *            the orientation to consider. Usually and normally it is the orientation that is
     *            set, but it also possible to consider the opposite orientation for switching.
     * @return the scale factor the preferred size must be multiplied to fit to the container.
     */
    private double getScalingForPreferredSizeToFitContainer(Container target, Orientation theOrientation) {
        Dimension preferredSize = calculateSize(target, theOrientation, true);
        // Gaps, insets and edge padding keep their size; only the remainder is scaled.
        Dimension notScalableSize = calculateNotScalableSizeIncludingInsets(target, theOrientation);

        // Free space is what the container has left for the children themselves. Scalable space is
        // what they would take at preferred size. For example, a container 115 wide with 30 fixed
        // and a preferred width of 200: free 85, scalable 170, factor 0.5.
        int freeWidth = target.getWidth() - notScalableSize.width;
        int freeHeight = target.getHeight() - notScalableSize.height;
        int scalableWidth = preferredSize.width - notScalableSize.width;
        int scalableHeight = preferredSize.height - notScalableSize.height;
        // If nothing is left for the children on either axis, preferred sizes are used unscaled.
        if (freeWidth > 0 && freeHeight > 0) {
            double widthScaling;
            if (preferredSize.width != 0) {
                widthScaling = (double) freeWidth / (double) scalableWidth;
            } else {
                // A zero preferred extent must not limit the factor, so the other axis decides
                // through Math.min.
                widthScaling = Double.MAX_VALUE;
            }
            double heightScaling;
            if (preferredSize.height != 0) {
                heightScaling = (double) freeHeight / (double) scalableHeight;
            } else {
                heightScaling = Double.MAX_VALUE;
            }
            // The smaller factor wins so the children fit on both axes. The result can exceed 1
            // when the container is larger than needed.
            return Math.min(widthScaling, heightScaling);
        }
        // 1.0 means preferred sizes are used unchanged.
        return 1.0f;
    }

    /**
     * Calculates the size that is not scaled, i.e. the gaps between the visible components and the
     * insets.
     */
    private Dimension calculateNotScalableSizeIncludingInsets(Container target, Orientation theOrientation) {
        // Mirrors calculateSize without the child sizes, so the two results differ exactly by the
        // children's contribution.
        synchronized (target.getTreeLock()) {
            Dimension dimension = new Dimension(0, 0);
            boolean isFirst = true;

            int componentCount = target.getComponentCount();
            for (int index = 0; index < componentCount; index++) {
                Component component = target.getComponent(index);
                if (component.isVisible()) {
                    if (isFirst) { // don't add in first iteration
                        isFirst = false;
                    } else {
                        addGap(dimension, theOrientation);
                    }
                }
            }

            Insets insets = target.getInsets();
            dimension.width += insets.left + insets.right + hgap * 2;
            dimension.height += insets.top + insets.bottom + vgap * 2;
            return dimension;
        }
    }

    /**
     * @param size
     *            the original size
     * @param scaling
     *            the scaling
     * @return the scaled size
     */
    private Dimension getScaledSize(Dimension size, double scaling) {
        // The cast truncates toward zero. For example, a width of 45 at factor 0.5 gives 22, not
        // 23.
        int scaledWidth = (int) (size.width * scaling);
        int scaledHeight = (int) (size.height * scaling);
        return new Dimension(scaledWidth, scaledHeight);
    }

    /**
     * Sets the given size to the given child at the specified location and updates specified
     * location for the next component taking into account the orientation.
     * <p>
     * The next component will be shifted by the size and then a gap of the given size to the right
     * (in horizontal orientation) or bottom (in vertical orientation).
     * </p>
     * <p>
     * Across the layout direction the component is centered in the container.
     * </p>
     *
     * @param child
     *            the child to layout
     * @param childLocation
     *            the location of the component in the container. Is updated with the location of
     *            the next component including possible padding.
     * @param childSize
     *            the size of the component
     * @param innerSizeOfContainer
     *            the size of the container width insets and padding excluded.
     * @param theOrientation
     *            the orientation to apply
     */
    private void layoutChildAndUpdateLocationForNextOne(Component child, Point childLocation, Dimension childSize,
            final Dimension innerSizeOfContainer, Orientation theOrientation) {

        if (theOrientation == Orientation.HORIZONTAL) {
            // Centred across the layout direction. For example, an inner height of 40 and a child
            // 20 high gives an offset of 10. Math.max pins a child taller than the inner height to
            // the start instead of a negative offset.
            int y = childLocation.y + Math.max(0, (innerSizeOfContainer.height - childSize.height) / 2);
            child.setBounds(childLocation.x, y, childSize.width, childSize.height);
            // Moves on by the child's size plus one gap, so the next child starts right after it.
            childLocation.x += childSize.width + hgap;
        } else {
            // Vertical counterpart: the child is centred horizontally inside the inner width.
            int x = childLocation.x + Math.max(0, (innerSizeOfContainer.width - childSize.width) / 2);
            child.setBounds(x, childLocation.y, childSize.width, childSize.height);
            childLocation.y += childSize.height + vgap;
        }
    }

    /**
     * Not needed.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    /**
     * Not needed.
     */
    public void removeLayoutComponent(Component comp) {
    }
}
