package com.talvaria.mes.shared0400.product.ui.basics.impl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.shared0400.product.ui.basics.PhaseUIConstants;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A GridBagLayout panel with one to three content columns in a single row. An optional confirm
 * button panel sits right after the last content column.
 */
public class ProductPhaseColumnLayoutPanel extends JPanel {

    private static final long serialVersionUID = 1870876101118121456L;

    public static final int LEFT_COLUMN_WIDTH = 200;
    /**
     * The right column takes the rounding remainder, so the three widths always add up to the
     * work-area width. For example, a width of 901 gives 200, 350 and 351.
     */
    public static final int MIDDLE_COLUMN_WIDTH = (UIConstants.PHASE_WORK_AREA_SIZE.width - LEFT_COLUMN_WIDTH) / 2;
    public static final int RIGHT_COLUMN_WIDTH = UIConstants.PHASE_WORK_AREA_SIZE.width - LEFT_COLUMN_WIDTH - MIDDLE_COLUMN_WIDTH;

    /**
     * The possible layouts, defines how many columns are available and how much horizontal space they have
     */
    public enum Layout {
        /**
         * Extra horizontal space goes only to columns with weight 1. In the two-2nd-wider and
         * three-column layouts the first column keeps its width.
         */
        LAYOUT_SINGLE_COLUMN(new int[] { LEFT_COLUMN_WIDTH + MIDDLE_COLUMN_WIDTH + RIGHT_COLUMN_WIDTH }, new int[] { 1 }), //
        LAYOUT_TWO_1ST_WIDER_COLUMN(new int[] { LEFT_COLUMN_WIDTH + MIDDLE_COLUMN_WIDTH, RIGHT_COLUMN_WIDTH }, new int[] { 1, 1 }), //
        LAYOUT_TWO_2ND_WIDER_COLUMN(new int[] { LEFT_COLUMN_WIDTH, MIDDLE_COLUMN_WIDTH + RIGHT_COLUMN_WIDTH }, new int[] { 0, 1 }), //
        LAYOUT_THREE_COLUMN(new int[] { LEFT_COLUMN_WIDTH, MIDDLE_COLUMN_WIDTH, RIGHT_COLUMN_WIDTH }, new int[] { 0, 1, 1 });

        private final int[] columns;
        private final int[] weights;

        private Layout(final int[] columnsWidth, final int[] columnsWeight) {
            this.columns = columnsWidth;
            // weights are used for gridbag constraints and define how much extra space is distributed to each column
            this.weights = columnsWeight;
        }

        public int getColumnWidth(final Column column) {
            if (column != null) {
                // The 9 matches the left inset used in addToColumn. A column beyond this layout's
                // widths throws ArrayIndexOutOfBoundsException. CONFIRM_BUTTON_COLUMN (3) always
                // does.
                return columns[column.column] - 9;
            }
            return 0;
        }
    }

    /**
     * The possible columns, one Layout does not necessarily support all Columns.
     */
    public enum Column {
        /**
         * The number indexes the layout's width and weight arrays and is also the gridx in
         * addToColumn.
         */
        FIRST_COLUMN(0), SECOND_COLUMN(1), THIRD_COLUMN(2), CONFIRM_BUTTON_COLUMN(3);
        private final int column;

        private Column(final int col) {
            this.column = col;
        }
    }

    private final Map<Integer, JComponent> columnComponents = new HashMap<>();
    private final Layout layout;
    private ConfirmButton confirmButton;
    private boolean defaultConfirmButton;
    private IPhaseExecutor.Status status;

    /**
     * Creates a new panel with the specified layout in an ACTIVE phase. The confirm button will be shown.
     * @param layout
     */
    public ProductPhaseColumnLayoutPanel(final Layout layout) {
        this(layout, IPhaseExecutor.Status.ACTIVE, true);
    }

    /**
     * Creates a new panel with the specified layout. The confirm button will be shown.
     * @param layout
     * @param status the {@link IPhaseExecutor.Status} of the current phase
     */
    public ProductPhaseColumnLayoutPanel(final Layout layout, final IPhaseExecutor.Status status) {
        this(layout, status, true);
    }

    /**
     * Creates a new panel with the specified layout.
     * @param layout
     * @param status the {@link IPhaseExecutor.Status} of the current phase
     * @param defaultConfirmButton the ConfirmButton will be shown if this boolean is set to true
     */
    public ProductPhaseColumnLayoutPanel(final Layout layout, final IPhaseExecutor.Status status, final boolean defaultConfirmButton) {
        super();
        this.layout = layout;
        this.status = status;
        this.setOpaque(false);
        this.defaultConfirmButton = defaultConfirmButton;
        GridBagLayout gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        if (this.defaultConfirmButton) {
            addConfirmPanel();
        }
    }

    public Layout getLayoutType() {
        return layout;
    }

    /**
     * Returns the component stored in a specific column.
     * @param column which column
     * @return the stored component. add(component) will be called on this component for adding contents.
     */
    public JComponent getColumn(final Column column) {
        // When the confirm panel is shown, it is stored under CONFIRM_BUTTON_COLUMN and is
        // returned here.
        JComponent result = columnComponents.get(column.column);
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException("This layout does not have the column " + column);
        }
    }

    public ConfirmButton getConfirmButton() {
        return confirmButton;
    }

    /**
     * Adds a component to a specific column; a column can hold only one component. This mechanism can be used in order
     * to add a {@link java.awt.FlowLayout}-JPanel, that has extra space to both sides and several components side by
     * side. <br>
     * Example:
     *
     * <pre>
     * {@code
     * JPanel flowLayoutPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
     * flowLayoutPanel.add(textBox);     // add textbox to panel
     * flowLayoutPanel.add(barcodeIcon); // add barcode icon to panel
     * addToColumn(Column.FIRST_COLUMN, flowLayoutPanel);
     * }
     * </pre>
     *
     * @param column which column
     * @param component the component to add
     */
    public void addToColumn(final Column column, final JComponent component) {
        addToColumn(column, component, GridBagConstraints.HORIZONTAL);
    }

    /**
     * Basically the same as {@link #addToColumn(Column, JComponent)}, but with additional control on how the component
     * should be oriented.
     *
     * @param column
     * @param component
     * @param fill GridBagConstraints.BOTH expands automatically in height and width.
     *        GridBagConstraints.HORIZONTAL expands automatically in width, but keeps it's height.
     *        GridBagConstraints.VERTICAL expands automatically in height, but keeps it's width.
     *        GridBagConstraints.NONE does not expand.
     */
    public void addToColumn(final Column column, final JComponent component, final int fill) {
        // Each column takes one component. A column the layout does not have fails with
        // ArrayIndexOutOfBoundsException on the weights lookup.
        if (columnComponents.get(column.column) != null) {
            throw new IllegalArgumentException("A component is already added to column " + column);
        } else {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy = 0;
            gbc.fill = fill;
            gbc.weighty = 1;
            gbc.weightx = layout.weights[column.column];
            int gap = 9;
            // Insets are 9 on the left, top and bottom and 0 on the right. The preferred width is
            // the column width minus the left gap, and the preferred height is kept.
            gbc.insets = new Insets(gap, gap, gap, 0);
            gbc.gridx = column.column;
            gbc.anchor = GridBagConstraints.FIRST_LINE_START;
            component.setPreferredSize(new Dimension(getLayoutType().columns[column.column] - gap, component
                    .getPreferredSize().height));
            component.setOpaque(false);
            add(component, gbc);
            columnComponents.put(column.column, component);
        }
    }

    /**
     * This is called from the constructor, which is why it is final.
     */
    public final void addConfirmPanel() {
        confirmButton = new ConfirmButton(getBarcodeType());
        confirmButton.setEnabled(IPhaseExecutor.Status.ACTIVE.equals(status));
        JPanel confirmPanel = new JPanel(new GridBagLayout());
        confirmPanel.setPreferredSize(PhaseUIConstants.CONFIRM_BUTTON_PANEL_SIZE);
        confirmPanel.setOpaque(false);
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(9, 9, 9, 9);
        gbc.weighty = 1;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.LAST_LINE_END;
        confirmPanel.add(confirmButton, gbc);
        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        gbc.weightx = 0;
        // The panel goes directly after the last content column. In a two-column layout that is
        // gridx 2, not the enum's 3.
        gbc.gridx = getColumnCount();
        columnComponents.put(ProductPhaseColumnLayoutPanel.Column.CONFIRM_BUTTON_COLUMN.column, confirmPanel);
        add(confirmPanel, gbc);
        StyleSheetUtility.style(confirmButton);
    }

    public final int getColumnCount() {
        return layout.columns.length;
    }

    private GraphicalButton.BarcodeType getBarcodeType() {
        GraphicalButton.BarcodeType result;
        // Switching on a null status throws NullPointerException, so a status is required whenever
        // the confirm button is created.
        switch (status) {
        case ACTIVE:
            result = GraphicalButton.BarcodeType.ActiveBarcode;
            break;

        case COMPLETED:
            result = GraphicalButton.BarcodeType.DoneBarcode;
            break;

        default:
            // Any status other than ACTIVE or COMPLETED shows the active barcode without listening
            // for scans.
            result = GraphicalButton.BarcodeType.ShowActiveBarcodeDontListen; // inactive
            break;
        }

        return result;
    }

}
