/*
 * Lays out a phase work area as a row of up to three column panels, with a confirm-button panel
 * pinned to the bottom-right corner. Column panels are registered through addLayoutComponent with
 * a Column constraint and kept in a map keyed by column index. The constructor builds the confirm
 * panel itself and stores it under the confirm index. Each layoutContainer call first has the
 * chosen Layout constant recompute its column widths from the parent width; layoutColumns then
 * reads those widths to place panels left to right, and the confirm panel is placed last.
 * Preferred, minimum and maximum sizes are all the same value.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class PhaseColumnLayout implements LayoutManager2 {
    public enum Layout {
        /**
         * Each constant pairs base pixel widths with weights for sharing extra width; the two
         * arrays must be the same length, since both are indexed together.
         */
        LAYOUT_SINGLE_COLUMN(new int[]{LEFT_COLUMN_WIDTH + MIDDLE_COLUMN_WIDTH + RIGHT_COLUMN_WIDTH}, new float[]{1.0f}),
        LAYOUT_TWO_1ST_WIDER_COLUMN(new int[]{LEFT_COLUMN_WIDTH + MIDDLE_COLUMN_WIDTH, RIGHT_COLUMN_WIDTH}, new float[]{0.66f, 0.33f}),
        LAYOUT_TWO_2ND_WIDER_COLUMN(new int[]{LEFT_COLUMN_WIDTH, MIDDLE_COLUMN_WIDTH + RIGHT_COLUMN_WIDTH}, new float[]{0.25f, 0.75f}),
        LAYOUT_THREE_COLUMN(new int[]{LEFT_COLUMN_WIDTH, MIDDLE_COLUMN_WIDTH, RIGHT_COLUMN_WIDTH}, new float[]{0.2f, 0.4f, 0.4f}),
        LAYOUT_ICON_SINGLE_COLUMN(new int[]{ICON_COLUMN_WIDTH, ICON_MIDDLE_COLUMN_WIDTH + ICON_RIGHT_COLUMN_WIDTH}, new float[]{0f, 1f}),
        LAYOUT_ICON_TWO_COLUMN(new int[]{ICON_COLUMN_WIDTH, ICON_EQUAL_COLUMN_WIDTH, ICON_EQUAL_COLUMN_WIDTH}, new float[]{0f, 0.5f, 0.5f}),
        LAYOUT_ICON_TWO_1ST_WIDER_COLUMN(new int[]{ICON_COLUMN_WIDTH, ICON_MIDDLE_COLUMN_WIDTH, ICON_RIGHT_COLUMN_WIDTH}, new float[]{0f, 0.66f, 0.33f});

        private final int[] columns;
        private final float[] weights;
        /**
         * Lives on the enum constant, so it is shared by every PhaseColumnLayout using that
         * constant; layoutColumns relies on the values calculateCurrentWidthColumns wrote just
         * before it.
         */
        private List<Integer> currentWidths;

        Layout(final int[] inColumnWidths, final float[] columnWeights) {
            columns = inColumnWidths;
            weights = columnWeights;
            currentWidths = new ArrayList<>(columns.length); // current widths with added extra space (due to phase size)
        }

        public int getColumnWidth(final Column column) {
            if (column != null) {
                // For LAYOUT_THREE_COLUMN and FIRST_COLUMN this gives 200 - 9 = 191.
                return columns[column.column] - 9; // return width without margins
            } else {
                return 0;
            }
        }

        /**
         * Each column gets its base width plus the floor of its weighted share of extraWidth, and
         * the last column absorbs any shortfall against minComponentsWidth.
         */
        private void calculateCurrentWidthColumns(final int minComponentsWidth, final int extraWidth) {
            int currentWidth = 0;
            currentWidths.clear();

            for (int i = 0; i < columns.length; i++) {
                int width = columns[i];

                if (extraWidth > 0) {
                    // The compound assignment narrows the double back to int; with extraWidth 100
                    // in LAYOUT_THREE_COLUMN the columns gain 20, 40 and 40.
                    width += Math.floor(extraWidth * weights[i]);
                }
                currentWidth += width;
                currentWidths.add(width);

            }
            // set space(if exists) on current phase size and not on min phase size which is contained by minComponentsWidth
            if (currentWidth < minComponentsWidth) {
                // Example: if the columns total 900 and minComponentsWidth is 950, the last column
                // grows by 50 so the row reaches the requested width.
                Integer temp = currentWidths.get(columns.length - 1).intValue() + (minComponentsWidth - currentWidth);
                currentWidths.set(columns.length - 1, temp);
            }
        }
    }

    public enum Column {
        /**
         * The index is the key into columnPanels; index 3 lies past every Layout's column array,
         * so layoutColumns never places the confirm panel and layoutConfirmPanel handles it
         * instead.
         */
        FIRST_COLUMN(0), SECOND_COLUMN(1), THIRD_COLUMN(2), CONFIRM_BUTTON_COLUMN(3);
        private final int column;

        Column(final int col) {
            column = col;
        }
    }

    public static final int LEFT_COLUMN_WIDTH = 200;
    public static final int MIDDLE_COLUMN_WIDTH = (UIConstants.PHASE_WORK_AREA_SIZE.width - LEFT_COLUMN_WIDTH) / 2;
    /**
     * Taking the remainder makes the three widths sum exactly to the work-area width even when the
     * halving in MIDDLE_COLUMN_WIDTH drops a pixel.
     */
    public static final int RIGHT_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width - LEFT_COLUMN_WIDTH - MIDDLE_COLUMN_WIDTH;
    public static final int ICON_COLUMN_WIDTH = 100;
    public static final int ICON_MIDDLE_COLUMN_WIDTH = 470;
    public static final int ICON_RIGHT_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width - ICON_COLUMN_WIDTH - ICON_MIDDLE_COLUMN_WIDTH;
    public static final int ICON_EQUAL_COLUMN_WIDTH = (UIConstants.PHASE_WORK_AREA_SIZE.width - ICON_COLUMN_WIDTH) / 2;

    /**
     * A zero right inset means neighbouring columns are separated only by the next column's
     * 9-pixel left inset.
     */
    public static final Insets DEFAULT_INSETS = new Insets(9, 9, 9, 0);

    private final Map<Integer, JComponent> columnPanels = new HashMap<>();
    private final Layout layout;
    private ConfirmButton confirmButton;
    private boolean useConfirmButtonSpaceForOtherColumns;

    public PhaseColumnLayout(final Container target, final Layout layout) {
        this(target, layout, IPhaseExecutor.Status.ACTIVE);
    }

    public PhaseColumnLayout(final Container target, final Layout layout, final IPhaseExecutor.Status confirmBtnMode) {
        this(target, layout, confirmBtnMode, true);
    }

    /**
     * The flag is read on every layoutContainer call, so changing it through the setter takes
     * effect on the next layout pass.
     */
    public PhaseColumnLayout(final Container target, final Layout layout, final IPhaseExecutor.Status confirmBtnMode,
            final boolean useConfirmButtonSpaceForOtherColumns) {
        this.layout = layout;

        // The map entry is written directly instead of through addLayoutComponent, which would
        // reject the constraint-less add.
        JPanel newPanel = createConfirmPanel(confirmBtnMode);
        target.add(newPanel);
        columnPanels.put(Column.CONFIRM_BUTTON_COLUMN.column, newPanel);

        setUseConfirmButtonSpaceForOtherColumns(useConfirmButtonSpaceForOtherColumns);
    }

    public void setUseConfirmButtonSpaceForOtherColumns(final boolean value) {
        useConfirmButtonSpaceForOtherColumns = value;
    }

    public ConfirmButton getConfirmButton() {
        return confirmButton;
    }

    public JComponent getConfirmPanel() {
        return getPanel(Column.CONFIRM_BUTTON_COLUMN);
    }

    private JComponent getPanel(final Column column) {
        return columnPanels.get(column.column);
    }

    private JPanel createConfirmPanel(final IPhaseExecutor.Status confirmBtnMode) {
        // The button is enabled only for ACTIVE; other statuses still show a button, with the
        // barcode type chosen below.
        confirmButton = new ConfirmButton(getBarcodeType(confirmBtnMode));
        confirmButton.setEnabled(IPhaseExecutor.Status.ACTIVE.equals(confirmBtnMode));

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setName("confirmPanel");
        // The preferred height counts the 9-pixel top and bottom margins set on the constraints
        // below, which getMaxHeightColumns depends on.
        panel.setPreferredSize(new Dimension(190, confirmButton.getPreferredSize().height + 2 * 9));
        panel.setOpaque(false);

        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(9, 9, 9, 9);
        gc.weighty = 1.0;
        gc.weightx = 1.0;
        // Full weights with this anchor push the button into the panel's bottom-right corner.
        gc.anchor = GridBagConstraints.LAST_LINE_END;
        panel.add(confirmButton, gc);

        return panel;
    }

    private GraphicalButton.BarcodeType getBarcodeType(final IPhaseExecutor.Status confirmBtnMode) {
        GraphicalButton.BarcodeType barcodeType;

        // ACTIVE and COMPLETED have their own types; every other status falls to the default.
        switch (confirmBtnMode) {
        case ACTIVE:
            barcodeType = GraphicalButton.BarcodeType.ActiveBarcode;
            break;
        case COMPLETED:
            barcodeType = GraphicalButton.BarcodeType.DoneBarcode;
            break;
        default:
            barcodeType = GraphicalButton.BarcodeType.ShowActiveBarcodeDontListen;
            break;
        }

        return barcodeType;
    }

    @Override
    public void addLayoutComponent(final String name, final Component comp) {
        // Only Column constraints are accepted, so string-named adds are always refused.
        throw new IllegalArgumentException("cannot add to layout: constraints must be a Column");
    }

    @Override
    public void addLayoutComponent(final Component comp, final Object constraints) {
        if ((comp != null) && ! (comp instanceof JComponent)) {
            throw new IllegalArgumentException("cannot add to layout: component must be a JComponent");
        }

        if (constraints instanceof Column) {
            columnPanels.put(((Column)constraints).column, (JComponent)comp);

            // Replacing the confirm column drops the built button, so getConfirmButton returns
            // null afterwards.
            if (Column.CONFIRM_BUTTON_COLUMN.equals(constraints)) {
                confirmButton = null;
            }
        } else {
            throw new IllegalArgumentException("cannot add to layout: constraints must be a Column");
        }
    }

    @Override
    public void removeLayoutComponent(final Component comp) {
        for (Map.Entry<Integer, JComponent> entry : columnPanels.entrySet()) {
            if (entry.getValue().equals(comp)) {
                columnPanels.remove(entry.getKey());

                if (Column.CONFIRM_BUTTON_COLUMN.column == entry.getKey().intValue()) {
                    JComponent panel = entry.getValue();

                    if ((panel != null) && (confirmButton != null)) {
                        panel.remove(confirmButton);
                    }

                    confirmButton = null;
                }

                // Leaving the loop right after the removal means the iterator is not advanced over
                // the changed map.
                break;
            }
        }
    }

    @Override
    public Dimension preferredLayoutSize(final Container parent) {
        // All three size methods return the same dimension, so containers treat the phase as
        // fixed-size.
        return calculateLayoutSize(parent);
    }

    @Override
    public Dimension minimumLayoutSize(final Container parent) {
        return calculateLayoutSize(parent);
    }

    @Override
    public Dimension maximumLayoutSize(final Container target) {
        return calculateLayoutSize(target);
    }

    @Override
    public float getLayoutAlignmentX(final Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(final Container target) {
        return 0.5f;
    }

    private int calculateLayoutWidth(final Container parent) {
        final int WORKAREA_MINIMUM_WIDTH = 994; // minimum width of phase
        // Example: a parent 800 wide is still laid out 994 wide; one 1200 wide uses 1200.
        int width = WORKAREA_MINIMUM_WIDTH > parent.getSize().width ? WORKAREA_MINIMUM_WIDTH : parent.getSize().width; // return window width

        return width;
    }

    private int calculateLayoutHeight() {
        return getMaxHeightColumns();
    }

    private Dimension calculateLayoutSize(final Container parent) {
        return new Dimension(calculateLayoutWidth(parent), calculateLayoutHeight());
    }

    @Override
    public void layoutContainer(final Container parent) {
        int layoutHeight = calculateLayoutHeight();
        int layoutWidth = calculateLayoutWidth(parent);
        // The confirm panel width is reserved at the right edge before the columns are sized.
        int shrunkLayoutWidth = layoutWidth - UIConstants.CONFIRM_BUTTON_PANEL_SIZE.width;

        // if there is no confirm button column and the flag for using its space is set, the confirm space is given to the other columns
        if (useConfirmButtonSpaceForOtherColumns && ! columnPanels.containsKey(Column.CONFIRM_BUTTON_COLUMN.column)) {
            // expand available layout width by confirm panel (except margins)
            shrunkLayoutWidth += UIConstants.CONFIRM_BUTTON_PANEL_SIZE.width - 9;
        }

        final int WORKAREA_MINIMUM_WIDTH = 994; // minimum width of phase
        // Extra width is measured from the same 994 minimum, so at or below it the columns keep
        // their base widths; a parent 1200 wide gives 206.
        int extraWidth = parent.getSize().width > WORKAREA_MINIMUM_WIDTH ? parent.getSize().width - WORKAREA_MINIMUM_WIDTH : 0;

        layout.calculateCurrentWidthColumns(shrunkLayoutWidth, extraWidth);
        layoutColumns(layoutHeight);
        layoutConfirmPanel(layoutWidth, layoutHeight);
    }

    @Override
    public void invalidateLayout(final Container target) {
    }

    private int getMaxHeightColumns() {
        int maxHeight = 0;

        // Only indexes the layout defines are checked, so a two-column layout ignores any panel
        // stored at index 2.
        for (int i = Column.FIRST_COLUMN.column; i < layout.columns.length; i++) {
            JComponent panel = columnPanels.get(i);

            if ((panel != null) && panel.isVisible()) {
                // Adds the top and bottom DEFAULT_INSETS margins that layoutColumns leaves around
                // each column panel.
                int panelHeight = panel.getPreferredSize().height + 2 * 9;

                if (panelHeight > maxHeight) {
                    maxHeight = panelHeight;
                }
            }
        }

        // check also ConfirmPanel, because its preferred size is fixed but to smaller width - so its height can be bigger but its area is larger in width
        JComponent panel = columnPanels.get(Column.CONFIRM_BUTTON_COLUMN.column);

        if ((panel != null) && panel.isVisible() && (panel.getPreferredSize().height > maxHeight)) {
            // No margins are added here because the confirm panel built in createConfirmPanel
            // already counts them in its preferred height.
            maxHeight = panel.getPreferredSize().height;
        }

        // With no visible panel the phase still gets a height of 80.
        return maxHeight == 0 ? 80 : maxHeight;
    }

    private void layoutConfirmPanel(final int layoutWidth, final int layoutHeight) {
        JComponent panel = columnPanels.get(Column.CONFIRM_BUTTON_COLUMN.column);

        if ((panel != null) && panel.isVisible()) {
            int panelHeight = columnPanels.get(Column.CONFIRM_BUTTON_COLUMN.column).getPreferredSize().height;

            if (panelHeight > layoutHeight) {
                panelHeight = layoutHeight;
            }

            panel.setSize(new Dimension(UIConstants.CONFIRM_BUTTON_PANEL_SIZE.width, panelHeight));
            // Anchored to the bottom-right of the computed layout width, which can exceed the
            // parent's width when the parent is narrower than 994.
            panel.setBounds(layoutWidth - UIConstants.CONFIRM_BUTTON_PANEL_SIZE.width, layoutHeight - panelHeight,
                UIConstants.CONFIRM_BUTTON_PANEL_SIZE.width, panelHeight);
        }
    }

    private void layoutColumns(final int layoutHeight) {
        int currentX = 0;
        int top = DEFAULT_INSETS.top;
        int bot = layoutHeight - DEFAULT_INSETS.bottom;

        for (int i = 0; i < layout.columns.length; i++) {
            int left = currentX + DEFAULT_INSETS.left;
            // Example: a first column 220 wide gives left 9 and right 220, so the panel is 211
            // wide and the next column starts at x 220.
            int right = currentX + layout.currentWidths.get(i) - DEFAULT_INSETS.right;
            JComponent panel = columnPanels.get(i); // get appropriate component per column index

            // A missing or hidden panel still consumes its column width, so later columns keep
            // their positions.
            if ((panel != null) && panel.isVisible()) {
                panel.setSize(new Dimension(right - left, bot - top));
                panel.setBounds(left, top, right - left, bot - top);
            }

            currentX += layout.currentWidths.get(i);
        }
    }
}
