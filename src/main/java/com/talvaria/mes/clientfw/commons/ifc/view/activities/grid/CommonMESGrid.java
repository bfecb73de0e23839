package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.RegisterJideEditorsAndConverters;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableStyleUtils;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESTouchScreenUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.commons.base.ifc.RegisterJideTools;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IEspeciallyStylable;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The graphical presentation of the data in the grid.
 *
 */
public  abstract class CommonMESGrid extends JPanel implements IMESGrid, IEspeciallyStylable {

    private static final long serialVersionUID = -4412204697045638060L;

    /** My logger for this class. */
    private static final Log LOGGER = LogFactory.getLog(CommonMESGrid.class);

    /** The table displaying the grid.
     * Holds the outer model, i.e. the sortable model.
     */
    private final SortableTable jideGrid;

    private JScrollPane scrollPane = null;

    /** Background for multiple row selection. */
    private Color multiSelectionBackground;

    /**
     * Action requesting the focus for this grid.
     */
    private final AbstractAction requestFocusAction = new RequestFocusAction();

    /** The select all checkbox in the header of the select column. */
    private JCheckBox selectAllCheckBox;

    /** Listener firing the selection events of this grid. */
    private final transient MESGridFireSelectionEventListener fireSelectionEventListener =
            new MESGridFireSelectionEventListener(this);

    /** Index of the select column. */
    public static final int SELECT_COLUMN = 0;

    static {
        // Runs once when the class is loaded, before any grid builds its JIDE table, so the JIDE
        // tools, editors and converters are registered for every instance.
        RegisterJideTools.registerJideTools();
        RegisterJideEditorsAndConverters.doRegister();
    }

    /**
     * Standard constructor
     */
    protected CommonMESGrid() {
        super();

        this.setLayout(new BorderLayout());
        {
            jideGrid = new GridAutoRowTable(this);
            jideGrid.setName("mesGridTable");
            // Added directly because a JTable only installs its own header when it sits inside a
            // scroll pane. Once enableScrollbars wraps the table, the scroll pane shows the header
            // instead.
            this.add(jideGrid.getTableHeader(), BorderLayout.NORTH);
            this.add(jideGrid, BorderLayout.CENTER);
        }

        // Items common for all grids.

        // Register the common mouse listener.
        // for single click/selection
        final MESGridEventMouseListener listener = hasTouchScreen()
                ? new MESGridEventMouseListenerOnTouchScreen(this)
                        : new MESGridEventMouseListener(this);

        // The touch-screen decision is made once, here. The listener chosen at construction stays
        // for the lifetime of the grid.
        jideGrid.addMouseListener(listener);
        jideGrid.addKeyListener(new MESGridEventKeyboardListener(this));
    }

    /** {@inheritDoc} */
    @Override
    public final JTable getGrid() {
        return jideGrid;
    }

    /**
     *
     * <b>
     * Local helper
     * <b>
     * Returns the sorting columns.<br>
     *
     * @return The actually active sorting columns.
     */
    protected List<ISortableTableModel.SortItem> getSortingColumns() {
        final TableModel model = jideGrid.getModel();
        // Without a SortableTableModel as the outer model, an empty list is returned and
        // restoreSortingColumns does nothing. The pair can therefore surround a model change
        // whether or not the grid is sortable.
        if (!(model instanceof SortableTableModel)) {
            // Nothing sortable.
            return Collections.<ISortableTableModel.SortItem>emptyList();
        }
        return ((SortableTableModel)model).getSortingColumns();
    }

    /**
     * Restores sorting columns.
     *
     * @param sortingColumns
     *            a corresponding return value of {@link #getSortingColumns()}.
     */
    protected void restoreSortingColumns(final List<ISortableTableModel.SortItem> sortingColumns) {
        if (sortingColumns == null) {
            return;
        }

        final TableModel model = jideGrid.getModel();
        if (!(model instanceof SortableTableModel)) {
            return;
        }

        ((SortableTableModel) model).setSortingColumns(sortingColumns);
    }

    /**
     * @param table
     *            the JTable instance.
     * @return Minimal row height. On a touchscreen device the value is doubled; if the minimal
     *         row height is 0 there, the table's row height is doubled instead.
     */
    public int getMinimalRowHeight(final JTable table) {
        // On a touch screen, a minimal height of 20 becomes 40, and a minimal height of 0 with a
        // table row height of 16 becomes 32. Otherwise the value is returned unchanged, and 0
        // means no minimum.
        int minimalRowHeight = getMinimalRowHeight();
        if (hasTouchScreen()) {
            if (0 == minimalRowHeight) {
                minimalRowHeight = table.getRowHeight();
            }
            minimalRowHeight *= 2;
        }
        return minimalRowHeight;
    }

    /**
     * Registers the specified mouse listener to receive mouse events from grid.
     *
     * @param l
     *            the mouse listener.
     */
    @Override
    public synchronized void addMouseListener(final MouseListener l) {
        // Register the listener at the jideGrid.
        jideGrid.addMouseListener(l);
    }

    /**
     * Registers the specified key listener to receive key events from grid.
     *
     * @param l
     *            the key listener.
     */
    @Override
    public synchronized void addKeyListener(final KeyListener l) {
        // Listeners added to this panel are forwarded to the table, so they receive the table's
        // events and the panel itself receives none.
        jideGrid.addKeyListener(l);
    }

    /**
     * Applies the given style sheet to the grid.
     *
     * @param styleName the style name
     */
    public void applyStyleSheet(final String styleName) {
        // store selection color to compare with selection color update from style sheet
        final Color selectionBackground = jideGrid.getSelectionBackground();
        MESGridStyleSheetUtility.applyStyleSheet(jideGrid, styleName);
        // The selection color read before the style sheet is applied serves as the fallback. If
        // "row-select-color" is not configured, the same color comes back and the multi-selection
        // background below becomes null.
        final Color configuredColor = StyleSheetUtility.getConfiguredColor(styleName, "row-select-color", selectionBackground);
        // show color only, if configured background has changed
        final Color backgroundForMultiSelection = Objects.equals(configuredColor, selectionBackground) ? null : configuredColor;
        setMultiSelectionBackground(backgroundForMultiSelection);
    }

    /**
     *
     * <b>
     * Local helper
     * <b>
     * Method used to apply alternate row colors <br>
     *
     * @param rowColors colors array
     */
    public void setRowColors(final Color[] rowColors) {
        MESGridStyleSheetUtility.setRowColors(jideGrid, rowColors);
    }

    /**
     * Method which sets the background color of the table header.
     *
     * @param headerColor
     *            the header background color
     */
    public void setHeaderColor(final Color headerColor) {
        jideGrid.getTableHeader().setBackground(headerColor);
    }

    /**
     * Method which sets the text color of the table header.
     *
     * @param headerColor
     *            the header text color
     */
    public void setHeaderTextColor(final Color headerColor) {
        jideGrid.getTableHeader().setForeground(headerColor);
    }

    /**
     * Enables the scrollbars, if configured and not yet done.
     */
    @Override
    public void enableScrollbars() {
        // Check also, if scrollpane is already created.
        if (getCreateScrollbar() && null == scrollPane) {
            // set panel layout
            this.removeAll();
            // Scrollbars are shown as needed.
            scrollPane = new JScrollPane(jideGrid,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            // Update the viewport settings (name, background)
            final JViewport viewport = getViewport();
            if (null != viewport) {
                viewport.setName("gridViewport");
                // Matches the panel background, so the area below the last row does not show the
                // viewport's default color.
                viewport.setBackground(getBackground());
            }

            // removeAll above dropped the header and table added in the constructor, and the
            // scroll pane now carries both. The null check on scrollPane turns later calls into
            // no-ops.
            this.add(scrollPane);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final JViewport getViewport() {
        return (null == scrollPane) ? null : scrollPane.getViewport();
    }

    @Override
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * @return <code>true</code> if a touch screen is available,
     * otherwise <code>false</code>
     */
    protected static boolean hasTouchScreen() {
        return MESTouchScreenUtility.hasTouchScreen();
    }

    /**
     * May be overwritten to define whether a double click selects the clicked row.
     *
     * @return <code>true</code> or <code>false</code>
     */
    protected boolean selectRowOnDoubleClick() {
        return true;
    }

    /**
     * May be overwritten to ensure that single click or touch selects the touched row.
     *
     * @return <code>true</code> in case of a single click or touch must select the touched row.
     * Default value is <code>true</code> in case the application is running on a touch screen, and
     * <code>false</code> otherwise.
     */
    protected boolean selectRowOnSingleClick() {
        return hasTouchScreen();
    }

    /**
     * Get the required ExtendedBeanInfo
     *
     * @return the ExtendedBeanInfo or <code>null</code>, if it wasn't possible to get the
     *         beanInfo.
     */
    public ExtendedBeanInfo getExtendedBeanInfo() {
        // May be null, e.g. when no bean info can be obtained for getBoundClassName().
        return ExtendedBeanUtility.getExtendedBeanInfo(getBoundClassName(), PCContext.getServerImpl());
    }

    /**
     * Build a list of our grid column descriptors.
     *
     * @return List of grid column descriptors.
     */
    protected List<IGridColumnDescriptor> buildGridColumnDefs() {
        final List<IGridColumnDescriptor> columnDefinitions = new ArrayList<IGridColumnDescriptor>();

        final int nrColumns = getNrColumns();

        // Build column definitions
        for (int colIdx = 1; colIdx <= nrColumns; ++colIdx) {
            // Descriptors are numbered from 1 and null ones are skipped, so list positions can
            // differ from column numbers. For example, with descriptor 2 null, descriptors 1 and 3
            // end up at positions 0 and 1.
            final IGridColumnDescriptor columnDescriptor = getGridColumnDescriptor(colIdx);

            if (columnDescriptor != null) {
                columnDefinitions.add(columnDescriptor);
            }
        }

        return columnDefinitions;
    }

    /**
     * Do the configuration of our grid.</br>
     */
    public void configureTable() {

        // Must run first. The selection calls later in this method go through getSelectionModel,
        // which returns null, and so does nothing, until a GridStandardSelectionModel is
        // installed. It also reads the outer model, so setTableModel must already have been
        // called.
        configureSelectionModel(jideGrid);

        // The count of columns configurable is the count of columns of the outer model.
        int nrColumns = jideGrid.getColumnCount();
        // Configured widths and multi-line indices do not count the select column, so it is
        // excluded here. For example, 5 table columns with a select column leave 4 configurable
        // ones.
        if (getWithSelectColumn()) {
            nrColumns--;
        }
        final TableColumnModel colMdl = jideGrid.getColumnModel();

        configurePreferredColumnWidth(colMdl, nrColumns);
        configureMultiLineColumns(colMdl, nrColumns);

        configureSelectionMode();

        configureHorizontalAlignment(colMdl);

        setAllRowObjectsDeSelected();

        if (getAutoSelectFirstRow()) {
            selectFirstRowIfNotEmpty();
        }

        if (getWithSelectColumn()) {
            // Last step: a JPanel is added as table header value.
            setCheckboxIntoTableHeaderOfSelectColumn();
        }
    }

    /**
     * Adds the select all checkbox into the table header row.
     */
    private void setCheckboxIntoTableHeaderOfSelectColumn() {

        // The select column is always view column 0. configureHorizontalAlignment never touches
        // column 0 when a select column exists, so this header renderer is not replaced by it.
        final TableColumn column = getGrid().getColumnModel().getColumn(SELECT_COLUMN);

        selectAllCheckBox = new JCheckBox();
        selectAllCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        selectAllCheckBox.setName("gridSelectAllCheckBox");
        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(selectAllCheckBox);

        // The panel holding the checkbox is the header value.
        column.setHeaderValue(panel);
        // Make our own header renderer.
        column.setHeaderRenderer(new MESGridSelectColumnTableHeaderRenderer());
    }

    /**
     * @return the select all checkbox which is located in the table header above column 0.
     */
    protected JCheckBox getSelectAllCheckBox() {
        return selectAllCheckBox;
    }

    /** {@inheritDoc} */
    @Override
    public void startup() {
        final int minimalRowHeight = getMinimalRowHeight(jideGrid);
        // 0 means no minimal height, so the table keeps its current row height.
        if (0 != minimalRowHeight) {
            jideGrid.setRowHeight(minimalRowHeight);
        }
        // JIDE: other rows might be higher
        jideGrid.setVariousRowHeights(true);
        // Together with setVariousRowHeights, this lets rows grow above the minimal height, e.g.
        // for multi-line cells.
        jideGrid.setRowAutoResizes(true);

        // Does nothing if scrollbars are not configured or the scroll pane already exists.
        enableScrollbars();
    }

    /**
     * Configure our selection model.
     *
     * @param table
     *            The table to configure the selection model for. Needed, because it is set outside of the method into tables SelectionModel
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void configureSelectionModel(final SortableTable table) {
        // Important note: The order of actions in this method is important!

        // Change the selection model
        final GridStandardSelectionModel selectionModel;

        if (getWithSelectColumn()) {
            // A select column requires the inner model to be an AbstractGridTableModel. Any other
            // model fails this cast with a ClassCastException.
            final AbstractGridTableModel innerModel = (AbstractGridTableModel) getInnerModel();
            selectionModel = new GridSelectColumnSelectionModel<>(innerModel, getOuterModel());
            // Only grids with a select column keep the header checkbox in step with the selection.
            selectionModel.addListSelectionListener(new MESGridSynchronizeWithTitleCheckboxListener(this));
        } else {
            selectionModel = new GridStandardSelectionModel(getOuterModel());
        }

        // Register our fire-selection-event-listener to handle selection events
        selectionModel.addListSelectionListener(fireSelectionEventListener);

        // changing the selection model:
        table.setSelectionModel(selectionModel);
    }

    protected void configureHorizontalAlignment(final TableColumnModel colMdl) {
        // Set horizontal alignment:
        final int nrColumns = getNrColumns();
        for (int colIdx  = 1; colIdx <= nrColumns; ++colIdx)  {
            final IGridColumnDescriptor col = getGridColumnDescriptor(colIdx);
            if (col == null) {
                continue;
            }

            // Values of 0 or less mean "not set". The renderer gets the value minus one, so a
            // stored 1 becomes 0.
            final int horizontalHeaderAlignment = col.getHorizontalHeaderAlignment();
            // Only update the header alignment if a value is set
            if (horizontalHeaderAlignment > 0) {
                // Descriptors are numbered from 1. With a select column at view index 0,
                // descriptor 1 is grid column 1; without it, descriptor 1 is grid column 0.
                final int gridColIdx = getWithSelectColumn() ? colIdx : colIdx - 1;
                colMdl.getColumn(gridColIdx).setHeaderRenderer(
                        new MESGridHorizontalAligmentTableHeaderRenderer(horizontalHeaderAlignment - 1));
            }
        }
    }

    protected void configureSelectionMode() {
        // A grid without user selection is also disabled, and its selection mode is left
        // unchanged.
        final boolean allowUserSelection = getAllowUserSelection();
        // a non selectable grid might be enabled or disabled, too
        jideGrid.setEnabled(allowUserSelection);
        jideGrid.setRowSelectionAllowed(allowUserSelection);
        if (allowUserSelection) {
            setSelectionMode(getAllowMultiSelection() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                    : ListSelectionModel.SINGLE_SELECTION);
        }
    }

    protected void configureMultiLineColumns(final TableColumnModel colMdl, final int lastVisibleColumn) {
        final int[] multiLineCols = parseCSVString(getMultiLineCells());
        if (multiLineCols.length > 0) {
            MESCellRendererManager.initDefaultRenderer();
            final TableCellRenderer multilineCellRenderer = TableStyleUtils.getMESMultilineTableCellRenderer();
            for (int col : multiLineCols) {
                // the select column is not counted in the configuration
                int lastVisibleCol = lastVisibleColumn;

                // Configured indices are zero-based over the data columns. With a select column,
                // both the index and the bound shift by one, so a configured 0 becomes view column
                // 1. Indices at or beyond the bound are ignored.
                if (getWithSelectColumn()) {
                    col++;
                    lastVisibleCol++;
                }

                if (col < lastVisibleCol) {
                    final TableColumn tableCol = colMdl.getColumn(col);
                    tableCol.setCellRenderer(multilineCellRenderer);
                    // update column with cell renderer for multi line cell
                    tableCol.setWidth(tableCol.getPreferredWidth());
                }

            }
        }
    }

    /**
     * Gives the select column a fixed preferred width of 20, then applies the configured widths to
     * the following columns in order. For example, "100,50" with a select column sets column 0 to
     * 20, column 1 to 100 and column 2 to 50.
     */
    protected void configurePreferredColumnWidth(final TableColumnModel colMdl, int lastVisibleColumn) {
        int modelIdx = 0;

        if (getWithSelectColumn()) {
            colMdl.getColumn(modelIdx).setPreferredWidth(20);
            ++modelIdx;
        }

        final int[] preferredWidths = parseCSVString(getPreferredColumnWidth());
        if (preferredWidths.length > 0) {
            int idx = 0;
            // Takes the shorter of the column count and the width list, so surplus widths are
            // ignored and surplus columns keep their width.
            lastVisibleColumn = Math.min(lastVisibleColumn, preferredWidths.length);
            for (idx = 0; idx < lastVisibleColumn; idx++) {
                colMdl.getColumn(modelIdx).setPreferredWidth(preferredWidths[idx]);
                ++modelIdx;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void resizeColumnsToFit() {
        TableUtils.autoResizeAllColumns(jideGrid);
    }

    /** {@inheritDoc} */
    @Override
    public void setTableModel(final TableModel model) {
        jideGrid.setModel(model);
        // Set the row count of our fire-selection-event-listener to enable event firing
        final int rowCount = model.getRowCount();
        fireSelectionEventListener.initialize(rowCount);
    }

    /**
     * Return the inner MESGrid table model.
     *
     * @return The inner MESGrid table model.
     */
    @Override
    public TableModel getInnerModel() {
        // Unwraps all JIDE wrappers, such as the sortable model, down to the actual model. With no
        // wrapper, this is the outer model itself.
        return TableModelWrapperUtils.getActualTableModel(getOuterModel());
    }

    /**
     * Method which returns the currently set outer table model
     *
     * @return The currently set table model instance.
     */
    @Override
    public TableModel getOuterModel() {
        return jideGrid.getModel();
    }

    /** {@inheritDoc} */
    @Override
    public void clearTableModel() {
        final TableModel model = getInnerModel();

        // Only an AbstractGridTableModel is cleared; any other inner model keeps its rows.
        if (model instanceof AbstractGridTableModel) {
            ((AbstractGridTableModel)model).clear();
        }
    }

    @Override
    public void clear() {
        clearTableModel();
    }

    /**
     * @param selObject
     *            an object representing the row elements
     * @return Returns the index of the specified row object, found in the underlying list in the
     *         grid; -1 if no such row can be found in the underlying list.
     */
    @Override
    public int getRowIndex(final Object selObject) {

        // Linear search with Objects.equals, so a null selObject matches a null entry. With
        // duplicates, the first position wins.
        final List<?> objects = getObjects();

        if (null == objects || objects.isEmpty()) {
            return -1;
        }

        // TBD: This may be a time-consuming search in a big grid ...
        // therefore we could place these row objects into a HashSet.
        int i = 0;
        for (final Object o : objects) {
            if (Objects.equals(o, selObject)) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Converts the specified <i>row index</i> of the <i>inner</i> model to a <i>row index</i> of the
     * <i>outer</i> model.
     *
     * @param modelRowIndex the inner row index
     * @return the outer row index
     */
    @SuppressWarnings("deprecation")
    protected int getOuterRowIndex(final int modelRowIndex) {
        // The outer model may be sorted. For example, if inner row 3 is shown first after sorting,
        // this returns 0 for input 3.
        return TableModelWrapperUtils.getRowAt(getOuterModel(), modelRowIndex);
    }

    /**
     * Converts the specified <i>row index</i> of the <i>outer</i> model to a <i>row index</i> of the
     * <i>inner</i> model.
     *
     * @param rowIndex the outer row index
     * @return the inner row index
     */
    @SuppressWarnings("deprecation")
    protected int getInnerRowIndex(final int rowIndex) {
        // Inverse of getOuterRowIndex: in that example, outer row 0 gives inner row 3.
        return TableModelWrapperUtils.getActualRowAt(getOuterModel(), rowIndex);
    }

    /**
     * Returns the unique JIDE grid selection model of the internal JIDE grid.
     *
     * @return the JIDE GridStandardSelectionModel or null if not configured.
     */
    protected GridStandardSelectionModel getSelectionModel() {
        final ListSelectionModel selectionModel = jideGrid.getSelectionModel();
        // Null before configureSelectionModel has run, or if another model was installed on the
        // table. The selection methods below then do nothing or return an empty result.
        if (selectionModel instanceof GridStandardSelectionModel) {
            return (GridStandardSelectionModel)selectionModel;
        } else {
            if (null != selectionModel) {
                LOGGER.debug("'selectionModel' is no 'GridStandardSelectionModel' but: " + selectionModel.getClass().getSimpleName());
            } else {
                LOGGER.error("'selectionModel' is 'null'");
            }
        }
        return null;
    }

    /**
     * Sets the selection mode for the table; uses only the selection mode
     * constants defined in <code>ListSelectionModel</code>.
     *
     * @param selectionMode
     *            the single selection state for the table; uses the selection
     *            mode constants defined in <code>ListSelectionModel</code>
     *            (MULTIPLE_INTERVAL_SELECTION, SINGLE_INTERVAL_SELECTION,
     *            or SINGLE_SELECTION)
     * @see javax.swing.ListSelectionModel#SINGLE_SELECTION
     * @see javax.swing.ListSelectionModel#SINGLE_INTERVAL_SELECTION
     * @see javax.swing.ListSelectionModel#MULTIPLE_INTERVAL_SELECTION
     */
    @Override
    public void setSelectionMode(final int selectionMode) {
        jideGrid.setSelectionMode(selectionMode);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSomethingSelected() {
        return getSelectedRowObjects().size() > 0;
    }

    /** {@inheritDoc} */
    @Override
    public List<Integer> getSelectedRowIndices() {
        // Query the third party grid control for row index:
        final IGridSelectionModel selectionModel = getSelectionModel();
        if (selectionModel == null) {
            return Collections.<Integer>emptyList();
        }
        return CollectionUtility.toIntegerList(selectionModel.getSelectedRowIndices());
    }

    /** {@inheritDoc} */
    @Override
    public void setSelectedRow(final int selRowIdx) {
        // Negative indices, e.g. -1 from getRowIndex, are ignored.
        if (-1 < selRowIdx) {
            final IGridSelectionModel selectionModel = getSelectionModel();
            if (selectionModel != null) {
                selectionModel.setRowIndexSelected(selRowIdx, false);
            }
        }
    }

    /**
     * Set the specified row as unselected.
     *
     * @param selRowIdx
     *            The row index to set the unselected for.
     */
    @Override
    public void setUnselectedRow(final int selRowIdx) {
        if (-1 < selRowIdx) {
            final IGridSelectionModel selectionModel = getSelectionModel();
            if (selectionModel != null) {
                selectionModel.setRowIndexUnselected(selRowIdx);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setSelectedRows(final int lowerLimit, final int upperLimit) {
        // In multi-selection mode the old selection is cleared even when the range is invalid. In
        // single-selection mode only lowerLimit is used.
        if (getAllowMultiSelection()) {
            // Deselect all rows before selecting the range
            setAllRowObjectsDeSelected();
            if (-1 < lowerLimit && lowerLimit <= upperLimit) {
                final IGridSelectionModel selectionModel = getSelectionModel();
                if (selectionModel != null) {
                    selectionModel.setRowIntervalSelected(lowerLimit, upperLimit);
                }
            }
        } else {
            setSelectedRow(lowerLimit);
        }
    }

    /**
     * Set the specified range of rows to unselected.
     *
     * @param lowerLimit
     *            The start row.
     * @param upperLimit
     *            The end row.
     */
    @Override
    public void setUnselectedRows(final int lowerLimit, final int upperLimit) {

        if (-1 < lowerLimit && lowerLimit <= upperLimit) {
            final IGridSelectionModel selectionModel = getSelectionModel();
            if (selectionModel != null) {
                selectionModel.setRowIntervalUnselected(lowerLimit, upperLimit);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setSelectedRows(final int[] selectedRowIndices) {
        // In multi-selection mode, a null or empty array clears the selection. In single-selection
        // mode only the first index is used, and an empty array leaves the selection as it is.
        final int arrLen = (selectedRowIndices == null) ? 0 : selectedRowIndices.length;
        if (getAllowMultiSelection()) {
            // Deselect all rows before selecting the range
            setAllRowObjectsDeSelected();

            final IGridSelectionModel selectionModel = getSelectionModel();
            if (selectionModel != null && selectedRowIndices != null) {
                for (final int idx : selectedRowIndices) {
                    if (-1 < idx) {
                        selectionModel.setRowIndexSelected(idx, true);
                    }
                }
            }
        } else {
            if (arrLen > 0) {
                setSelectedRow(selectedRowIndices[0]);
            }
        }
    }

    /**
     * Set the specified rows to unselected state.
     *
     * @param selectedRowIndices
     *            The row indexes.
     */
    @Override
    public void setUnselectedRows(final int[] selectedRowIndices) {
        final IGridSelectionModel selectionModel = getSelectionModel();
        if (selectionModel == null) {
            return;
        }
        // Negative entries are skipped.
        for (final int idx : selectedRowIndices) {
            if (-1 < idx) {
                selectionModel.setRowIndexUnselected(idx);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setSelectedRowIndices(final List<Integer> rowIndices) {
        // Unlike setSelectedRows(int[]), an empty list keeps the current selection instead of
        // clearing it.
        if (rowIndices == null || rowIndices.isEmpty()) {
            return;
        }
        // Perform the selection of the rows:
        setSelectedRows(CollectionUtility.toIntArray(rowIndices));
    }

    /**
     * Set all rows specified by <code>rowIndices</code> to unselected state.
     *
     * @param rowIndices
     *            the indices (zero-based) of the rows to be set to unselected state.
     */
    @Override
    public void setUnselectedRowIndices(final List<Integer> rowIndices) {
        if (rowIndices == null || rowIndices.isEmpty()) {
            return;
        }
        // Perform the deselection of the rows:
        setUnselectedRows(CollectionUtility.toIntArray(rowIndices));
    }

    /** {@inheritDoc} */
    @Override
    public void setAllRowObjectsSelected() {
        final int upperLimit;

        if (getAllowMultiSelection()) {
            // An empty object list gives -1, so nothing is selected after the clear in
            // setSelectedRows.
            upperLimit = getObjects().size() - 1;
        } else {
            // In single-selection mode setSelectedRows only uses the lower limit, so this selects
            // row 0 alone.
            upperLimit = 1;
        }

        setSelectedRows(0, upperLimit);
    }

    /** {@inheritDoc} */
    @Override
    public void setAllRowObjectsDeSelected() {
        // JIDE: Take the selection from the grid control. Note that the mouse could have
        // selected more rows.
        final IGridSelectionModel selectionModel = getSelectionModel();
        if (selectionModel != null) {
            selectionModel.clearSelectedRowIndices();
        }
    }

    /**
     * Selects the first row if grid is not empty.
     */
    public void selectFirstRowIfNotEmpty() {
        // Guards against selecting a row in an empty grid.
        if (jideGrid.getRowCount() > 0) {
            // Set selection to first row
            setSelectedRow(0);
        }
    }

    /**
     * Selects the first row if grid is not empty.
     * If there is already any selection, nothing will change.
     */
    public void autoSelectFirstRowIfNothingSelected() {
        // Any existing selection, including one made by the user, is kept.
        if (!isSomethingSelected()) {
            selectFirstRowIfNotEmpty();
        }
    }

    /**
     * Parses the given comma separated string and returns the parsed integers. This is done by
     * splitting the string first up into it's parts and parsing them afterwards. A part that is
     * not a number causes a {@link NumberFormatException}.
     *
     * Returns an empty array, if <code>csvString</code> is <code>null</code> or empty. So it is
     * safe to process the return value in a for each loop.
     *
     * @param csvString
     *            the comma separated value string
     * @return array of parsed integers.
     */
    private static int[] parseCSVString(final String csvString) {
        // StringUtils.split returns null for null input and an empty array for an empty string. It
        // treats adjacent commas as one separator, so "1,,2," yields [1, 2].
        final String[] parts = StringUtils.split(csvString, ',');
        if (parts == null) {
            return new int[0];
        }
        int i = 0;

        final int[] result = new int[parts.length];
        for (String part : parts) {
            // whitespaces must be removed before parsing
            final int val = Integer.parseInt(StringUtils.deleteWhitespace(part));
            result[i++] = val;
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);

        final JViewport viewport = getViewport();
        if (null != viewport) {
            // The viewport is null until enableScrollbars has created the scroll pane.
            viewport.setEnabled(enabled);
        }
        jideGrid.setEnabled(enabled);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled() {
        // Reports the table's state, which configureSelectionMode may have set to false even when
        // the panel itself is enabled.
        return jideGrid.isEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public void setSortable(final boolean sortable) {
        jideGrid.setSortable(sortable);
    }

    @Override
    public void setReorderingAllowed(final boolean allowed) {
        jideGrid.getTableHeader().setReorderingAllowed(allowed);
    }

    protected void fireRowSelected(final int selRowIdx) {
        // Empty hook, overwritten by derived classes
    }

    protected void fireRowUnselected(final int selRowIdx) {
        // Empty hook, overwritten by derived classes
    }

    protected void fireRowDeleted(final InputEvent ie) {
        // Empty hook, overwritten by derived classes
    }

    protected void mouseButtonClicked(final boolean isDoubleClicked, final InputEvent inputEvent) {
        // Empty hook, overwritten by derived classes
    }

    public void applySpecialStyling() {
        applyStyleSheet("CommonMESGrid");
    }

    protected void configureMultiLineColumns(final List<StandardColumnConfig> columnConfigs) {
        // generate string from columnConfigs
        final StringBuilder builder = new  StringBuilder();
        for (int index = 0; index < columnConfigs.size(); index++) {
            if (columnConfigs.get(index).isMultiline()) {
                // Produces e.g. "0,2," for multi-line columns at config positions 0 and 2.
                // parseCSVString drops the trailing comma. Positions count only columnConfigs,
                // without the select column.
                builder.append(index);
                builder.append(",");
            }
        }
        setMultiLineCells(builder.toString());
    }

    protected void configurePreferredWidthColumns(final List<StandardColumnConfig> columnConfigs) {
        // generate string from columnConfigs
        final StringBuilder builder = new  StringBuilder();
        for (StandardColumnConfig columnConfig : columnConfigs) {
            // Every config contributes a width, so positions line up with
            // configurePreferredColumnWidth. For example, widths 100 and 50 give "100,50,".
            builder.append(columnConfig.getWidth());
            builder.append(",");
        }
        setPreferredColumnWidth(builder.toString());
    }

    /**
     * @return the vertical scroll bar. May return null if scroll pane is not yet created!
     */
    public JScrollBar getVerticalScrollBar() {
        // Null until enableScrollbars has created the scroll pane.
        if (null == scrollPane) {
            return null;
        } else {
            return scrollPane.getVerticalScrollBar();
        }
    }

    private void setMultiSelectionBackground(final Color selectionBackground) {
        final Color oldValue = multiSelectionBackground;
        multiSelectionBackground = selectionBackground;
        // PropertyChangeSupport fires no event when the old and new values are equal and non-null.
        firePropertyChange("multiSelectionBackground", oldValue, selectionBackground);
    }

    protected Color getMultiSelectionBackground() {
        // Null in single-selection mode, even when a style sheet configured a color.
        return getAllowMultiSelection() ? multiSelectionBackground : null;
    }

    @Override
    public void enableFocusAcceleratorKey() {
        final IAcceleratorKeyManager actionMapManager = ServiceFactory.getService(IAcceleratorKeyManager.class);

        // disableFocusAcceleratorKey removes the key using the same name and the same action
        // instance, so both must stay in step.
        actionMapManager.addAcceleratorKey(jideGrid, "getGridFocus", requestFocusAction);
    }

    @Override
    public void disableFocusAcceleratorKey() {
        final IAcceleratorKeyManager actionMapManager = ServiceFactory.getService(IAcceleratorKeyManager.class);

        actionMapManager.removeAcceleratorKey(jideGrid, "getGridFocus", requestFocusAction);
    }

    /**
     * The applicable table implementation.
     */
    @Deprecated
    public static class GridAutoRowTable extends MESGridAutoRowTable {

        private static final long serialVersionUID = 2014408424662502530L;

        public GridAutoRowTable(CommonMESGrid theMESGrid) {
            super(theMESGrid);
        }
    }

    private class RequestFocusAction extends AbstractAction {
        private static final long serialVersionUID = 532461598076627311L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            // Focus goes to the inner table, which holds the key listeners, not to the panel.
            jideGrid.requestFocus();
        }
    }

}
