package com.talvaria.mes.shared.ai.editor;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * EQM Allowed Transition Editor - Dialog Panel for table and autofilter.
 */
public class EqAIPropertySelectionEditorPanel0100 extends PopupPanel implements MouseListener {

    private static final String PROPERTY_TYPE_EDITOR_MSG_CAT = "DataDictionary_Default_EqAIPropertySelectionModelRow0100";

    protected static final Log LOGGER = LogFactory.getLog(EqAIPropertySelectionEditorPanel0100.class);

    private static final long serialVersionUID = 1L;

    // number of lists in quick filter pane which are always shown
    public static final int FIXED_QUICKFILTER_LIST_COUNT = 4;

    // constants for defining the panel layout
    private static final Dimension POPUP_SIZE = new Dimension(800, 600);
    /** Gap used for the section borders */
    protected static final int DEFAULT_GAP = 6;

    private static final int OBJ_SEL_COMP_PREFERRED_WIDTH = 200;
    private static final int OBJ_SEL_COMP_PREFERRED_HEIGHT = 200;

    // components for the "Quick search" panel
    private QuickTableFilterField quickFilterField;

    // components for the "Filter results" panel
    private SortableTable resultsTable;

    // data model of the editor (calculates the data to display)
    private EqAIPropertySelectionModel0100 tableModel;
    /** Main panel holding the quick search panel and the splitter */
    protected JPanel mainPanel;
    // label showing the number of shown rows ("xx result(s) of max. yy items shown at the moment")
    private JLabel resultsLabel;
    /** Listener for updating the result text when the number of displayed items changed. */
    @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "serialization not supported")
    private TableModelListener resultTableModelListener;

    // quick filter pane for navigating objects
    private EqAIQuickFilterPane0100 quickFilterPane;

    /** Panel containing the quick search field and additional components, e.g the "remove button". */
    // can be used in subclasses to add additional components beside the "quick search" field
    private JPanel panelForAdditionalComponentsBesideQuickSearch;

    /** The local object type filter + label ("Object Type Filter") as scroll pane. */
    private JList objectTypeList;

    /** The local "remove button" for deleting the selected assignment. */
    private JButton removeButton;

    /**
     * Constructor
     */
    public EqAIPropertySelectionEditorPanel0100() {
        super(new BorderLayout());

        // The constructor sets only the popup frame; createUI must run before initTableModel,
        // which needs the model and the results table.
        setTitle(I18nMessageUtility.getLocalizedMessage(PROPERTY_TYPE_EDITOR_MSG_CAT, "popupPanelTitle_Label"));
        // No OK or Cancel buttons: a value is chosen by double-click or cleared with the remove
        // button.
        setNeedButtons(false);
        setResizable(true);
        setStretchToFit(true);
        setPreferredSize(POPUP_SIZE);
    }

    /**
     * Create GUI items
     *
     * @param mode
     *            Mode of the object
     * 
     */
    public void createUI(final EqAIPropertySelectionMode0100 mode) {
        // The model must exist first, since the quick filter pane is built on it.
        tableModel = new EqAIPropertySelectionModel0100(mode,
                FIXED_QUICKFILTER_LIST_COUNT);

        // table is assembled by two panes (quick filter and results)
        final JPanel quickFilterPanel = createQuickFilterPanel(mode);
        // Order matters: the quick search field reads the quick filter pane's display model, and
        // the results table below reads the field's display model.
        final JPanel quickSearchPanel = createQuickSearchPanel();
        final JPanel resultsPanel = createResultsPanel(0);
        final JideSplitPane splitPane = new JideSplitPane(0);
        splitPane.addPane(quickFilterPanel);
        splitPane.addPane(resultsPanel);

        // create main panel - contains the quick search panel and the splitter
        setBorder(BorderUtility.createEmptyBorder(1, 1, 1, 1));
        mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(quickSearchPanel, BorderLayout.NORTH);
        mainPanel.add(splitPane, BorderLayout.CENTER);
        add(mainPanel, BorderLayout.CENTER);

        // Must follow createQuickSearchPanel, which creates the panel the button is added to.
        createRemoveButton();
        // place the remove button next to the quick filter field
        addComponentToQuickSearchPanel(removeButton);
    }

    /**
     * Creates the quick filter field used as main component of the "quick search" panel.
     */
    private void createQuickFilterField() {
        // use the quick filter field model as data source
        quickFilterField = new EqAIQuickTableFilterField0100(quickFilterPane.getDisplayTableModel(),
                tableModel.getQuickSearchColumnIndices());

        final String hintMessage = SFCEditorMessages.getMessage("QuickSearch_Hint");
        quickFilterField.setHintText(hintMessage);
        // default focus - quick search text field
        setDefaultFocusComponent(quickFilterField.getTextField());
    }

    /**
     * Creates the "quick search" panel, which is used as header (= north area) of the objects panel.
     *
     * @return new panel
     */
    private JPanel createQuickSearchPanel() {
        // Needs quickFilterPane, so createQuickFilterPanel must already have run.
        createQuickFilterField();

        final JPanel quickSearchPanel = new JPanel(new BorderLayout());
        final String title = SFCEditorMessages.getMessage("QuickSearch_Title");
        quickSearchPanel.setBorder(BorderUtility.createSectionBorder(title, DEFAULT_GAP, 2));

        // west = quick filter field, for user input
        final JPanel centerPartPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        quickSearchPanel.add(centerPartPanel, BorderLayout.WEST);
        centerPartPanel.add(quickFilterField);

        // east = additional components, e.g. the remove button
        panelForAdditionalComponentsBesideQuickSearch = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        // Extra components go on the right; each new one is inserted at index 0, ahead of earlier
        // ones.
        quickSearchPanel.add(panelForAdditionalComponentsBesideQuickSearch, BorderLayout.EAST);

        return quickSearchPanel;
    }

    /**
     * Creates the "quick filter" panel which is used as first pane of the main splitter.
     *
     * @param mode
     *            initial mode of the Menu Component
     * @return new panel
     */
    private JPanel createQuickFilterPanel(final EqAIPropertySelectionMode0100 mode) {
        // create the "quick filter pane" - uses quick filter model, which is
        // initialized in createUI method
        createQuickFilterPane(mode);

        final JComponent objectSelectionComponent = createObjectSelectionComponent();

        // create splitter with object selection panel + quick filter pane
        final JideSplitPane subSplitter = new JideSplitPane(1);
        final String title = SFCEditorMessages.getMessage("QuickFilter_Title");
        subSplitter.setBorder(BorderUtility.createSectionBorder(title, DEFAULT_GAP));
        subSplitter.addPane(objectSelectionComponent);
        subSplitter.addPane(quickFilterPane);

        return subSplitter;
    }

    /**
     * Creates the "quick filter pane" used as second area of the quick filter splitter. This pane displays a quick
     * filter list for each quick filter column of the model.
     *
     * @param mode
     *            initial mode of the Menu Component
     */
    private void createQuickFilterPane(final EqAIPropertySelectionMode0100 mode) {
        // Check box lists let rows be selected by ticking them.
        quickFilterPane = new EqAIQuickFilterPane0100(tableModel, tableModel.getQuickFilterColumnIndices());
        quickFilterPane.setUseCheckBoxList(true);
        quickFilterPane.setAllowRowSelectionToCheckCheckBoxes();

        // Disables the quick filters of the current Mode
        int index = 0;
        // index counts positions in the filter column array, not model columns; for filter columns
        // {2, 5, 7} with column 5 a dummy column, list 1 is disabled.
        for (final int columnIndex : tableModel.getQuickFilterColumnIndices()) {
            // when the column is not relevant for filtering: disable
            if (tableModel.isDummyColumn(columnIndex)) {
                quickFilterPane.disableList(index);
            }
            index++;
        }

        // enable the quick filter pane depending on the mode
        setQuickFilterPaneEnabled(mode);
    }

    /**
     * Creates the "object selection panel".
     * 
     * @return new component
     */
    private JComponent createObjectSelectionComponent() {
        // The list must exist before the scroll pane wraps it.
        createObjectTypeFilterList();

        final JScrollPane scrollPane = new JScrollPane(objectTypeList, javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // column header view
        final JLabel columnHeaderLabel = new JLabel();
        columnHeaderLabel.setText(SFCEditorMessages.getMessage("ObjectSelection_Title"));
        columnHeaderLabel.setBorder(BorderUtility.createEmptyBorder(2, 2, 0, 0));
        columnHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
        scrollPane.setColumnHeaderView(columnHeaderLabel);

        // Preferred and maximum size are both 200 by 200, so the splitter cannot widen this
        // component beyond that.
        scrollPane.setPreferredSize(new Dimension(OBJ_SEL_COMP_PREFERRED_WIDTH, OBJ_SEL_COMP_PREFERRED_HEIGHT));
        scrollPane.setMaximumSize(new Dimension(OBJ_SEL_COMP_PREFERRED_WIDTH, OBJ_SEL_COMP_PREFERRED_HEIGHT));

        return scrollPane;
    }

    /**
     * Creates the list (= object selection filter) containing the object types used for the current table model.
     */
    private void createObjectTypeFilterList() {
        // just dummy object - list with dummy one label is shown
        final String objTypeString = I18nMessageUtility.getLocalizedMessage(PROPERTY_TYPE_EDITOR_MSG_CAT, "propertyType_objectTypeFilter");

        // The list holds a single localized label entry.
        final Object[] objectTypes = new Object[] { objTypeString };

        objectTypeList = new JList(objectTypes);
        final EqAIQuickFilterListFocusListener0100 quickFilterListFocusListener = new EqAIQuickFilterListFocusListener0100();

        objectTypeList.addFocusListener(quickFilterListFocusListener);
        // only one item can be selected at same time
        objectTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // add search functionality to list
        MESSearchableUtil.installSearchable(objectTypeList);
        // Its only entry is selected from the start.
        objectTypeList.setSelectedIndex(0);
    }

    /**
     * Creates items in "Filter results" panel; includes the table showing the results and the label indicating the number
     * of currently displayed items.
     *
     * @param mainIndex
     *            where to install the searchable feature
     * @return new panel
     */
    private JPanel createResultsPanel(final int mainIndex) {
        final JScrollPane resultsTableScrollPane = createResultsPane(mainIndex);
        createResultsLabel();

        final JPanel resultsPanel = new JPanel(new BorderLayout(2, 2));
        final String title = SFCEditorMessages.getMessage("FilterResults_Title");
        resultsPanel.setBorder(BorderUtility.createSectionBorder(title, DEFAULT_GAP));
        resultsPanel.add(resultsTableScrollPane);
        resultsPanel.add(resultsLabel, BorderLayout.SOUTH);

        return resultsPanel;
    }

    /**
     * Creates the scroll pane containing the result table.
     *
     * @param mainIndex
     *            where to install the searchable feature
     * @return new component
     */
    private JScrollPane createResultsPane(final int mainIndex) {
        createResultsTable(mainIndex);
        return new JScrollPane(resultsTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /**
     * Creates and initializes the result table.
     *
     * @param mainIndex
     *            where to install the searchable feature
     */
    private void createResultsTable(final int mainIndex) {
        // The table shows the field's filtered view, so its row count is the number of visible
        // rows, not the full model size.
        resultsTable = new SortableTable(quickFilterField.getDisplayTableModel());
        resultsTable.setName("resultsTable");

        // enable search (ctrl+f etc.) on the table
        MESSearchableUtil.installSearchable(resultsTable).setMainIndex(mainIndex);

        resultsTable.setTableStyleProvider(new RowStripeTableStyleProvider());
        resultsTable.setShowSortOrderNumber(false);
        resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // This panel handles clicks to update the remove button and to confirm a value.
        resultsTable.addMouseListener(this);

        // Links the filter field to the table it filters.
        quickFilterField.setTable(resultsTable);
    }

    /**
     * Initializes the size of table columns.
     */
    private void setupResultsTableColumnWidths() {
        // Each column gets half the visible width, whatever the column count; at 600 pixels, three
        // columns get 300 each. Before layout the visible width is 0.
        final int columnWidth = resultsTable.getVisibleRect().width / 2;
        final int[] preferredWidths = new int[resultsTable.getColumnCount()];
        for (int i = 0; i < preferredWidths.length; i++) {
            preferredWidths[i] = columnWidth;
        }
        // use auto resizing mode setup in JTable (when parameter is set to
        // null)
        TableUtils.autoResizeAllColumns(resultsTable, null, preferredWidths, true, true);
        resultsTable.setColumnAutoResizable(true);
    }

    /**
     * Creates label indicating the statistics of the current result, e.g. "xx result(s) of max. yy items shown at the
     * moment".
     */
    private void createResultsLabel() {
        // The label must exist before setResultsText writes to it.
        resultsLabel = new JLabel();

        setResultsText();

        // format results label
        resultsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        resultsLabel.setBorder(BorderUtility.createEmptyBorder(2, 2, 0, 0));

        // Created here but attached only in initTableModel, once the results table model is known.
        resultTableModelListener = new TableModelListener() {
            @Override
            public void tableChanged(final TableModelEvent e) {
                updateResultsText();
            }
        };
    }

    /**
     * Sets initial text of the label, i.e. calls {@link #setResultsText(int, int)} with zeros.
     */
    private void setResultsText() {
        // initial text
        setResultsText(0, 0);
    }

    /**
     * Sets the text of the results label at the bottom of the "Filters results" panel. The text shown indicates the
     * number of visible items and overall found element objects, e.g. "xx result(s) of max. yy items shown at the
     * moment".
     *
     * @param numberFound
     *            number of currently displayed (visible) rows
     * @param maxFound
     *            number of all rows to display
     */
    private void setResultsText(final int numberFound, final int maxFound) {
        // The message takes the visible count first and the total count second.
        final String text = SFCEditorMessages.getMessage("FilterResults_Text", new Object[] { numberFound, maxFound });
        resultsLabel.setText(text);
    }

    /**
     * Updates the label at the bottom of the "Filter results", indicating the number of shown rows. The result is
     * calculated by {@link #setResultsText(int, int)}, having the number of currently displayed (visible) rows as first
     * parameter, and the number of all rows as second.
     */
    private void updateResultsText() {
        // For example, 12 of 40 rows shown when the quick filter hides 28.
        setResultsText(resultsTable.getModel().getRowCount(), tableModel.getRowCount());
    }

    /**
     * Enables the quick filter pane for the specified mode.
     *
     * @param mode
     *            initial mode of the Menu Component
     */
    private void setQuickFilterPaneEnabled(final EqAIPropertySelectionMode0100 mode) {
        // A null mode leaves the pane in its current enabled state.
        if (mode == null) {
            return;
        }

        // every mode currently enables the whole quick filter pane
        switch (mode) {
            // Every mode, including ones without their own case, enables the pane.
            case MODE_ALL:
            default:
                quickFilterPane.setEnabled(true);
        }
    }

    /**
     * Initializes table model of assignment table and re-initializes quick search component contents.
     *
     * @param currentPropertyType
     *            EQM/AP represented by table row - only this item is selected (in case of the EQM/AP table)
     */
    public void initTableModel(final Object currentPropertyType) {
        // The data must be loaded before selection, column layout and counts below.
        tableModel.initEQMProperties();

        // Removing before adding keeps exactly one registration when this method runs more than
        // once.
        resultsTable.getModel().removeTableModelListener(resultTableModelListener);
        resultsTable.getModel().addTableModelListener(resultTableModelListener);

        // Matching uses model column 0, so it does not depend on the column order set next.
        setSelectedTableRow(currentPropertyType);

        // actual order of columns needs to be changed
        setVisibleColumns();

        // calculation of widths needs GUI creation, so cannot be done in
        // initialize GUI directly

        setupResultsTableColumnWidths();

        // initially set number of results
        updateResultsText();
    }

    /**
     * Selects table row for the currently edited EQM/AP
     *
     * @param currentPropertyType
     *            EQM/AP represented by table row - only this item is selected (in case of the EQM/AP table)
     */
    private void setSelectedTableRow(final Object currentPropertyType) {
        for (int i = 0; i < resultsTable.getModel().getRowCount(); i++) {
            // Only the first match is selected; a null currentPropertyType never matches, and a
            // null cell in column 0 throws.
            if (resultsTable.getModel().getValueAt(i, 0).equals(currentPropertyType)) {
                resultsTable.changeSelection(i, 0, false, false);
                // The remove button becomes enabled only when a row matched.
                updateEnabledStateOfRemoveButton();
                break;
            }
        }
    }

    /**
     * Creates the remove button.
     */
    private void createRemoveButton() {
        removeButton = new JButton();
        // Stays disabled until a row is selected.
        removeButton.setEnabled(false);
        final String hint = I18nMessageUtility.getLocalizedMessage(PROPERTY_TYPE_EDITOR_MSG_CAT, "removeButton_Hint"); //$NON-NLS-1$
        final String toggledIconName = EqAIEditorFactory0100.getToggledIconName("removeAssignment"); //$NON-NLS-1$
        // setButtonIcon also names the button "removeAssignment".
        EqAIEditorFactory0100.setButtonIcon(removeButton, "removeAssignment", toggledIconName, hint, true, true, false);

        final ActionListener listener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent actionEvent) {
                removePropertyTypeSelection();
            }
        };
        removeButton.addActionListener(listener);
    }

    /**
     * Updates enabled state of the remove button, reacting on table selection changes.
     */
    private void updateEnabledStateOfRemoveButton() {
        final boolean enabled = resultsTable.getSelectedRow() != -1;
        removeButton.setEnabled(enabled);
    }

    /**
     * Removes the current assignment. Called on clicking the "remove button" next to the quick search field.
     */
    private void removePropertyTypeSelection() {
        // Clearing first makes getSelectedObject() return null, so the event below carries a null
        // item.
        resultsTable.clearSelection();
        fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_FIRST, getSelectedObject(), ItemEvent.SELECTED));
        // No row is selected now, so this disables the button.
        updateEnabledStateOfRemoveButton();
    }

    /*
     * Returns the value of the first column of the selected row, or null if no row is selected.
     */
    public Object getSelectedObject() {
        // The row is a view index; getValueAt(row, 0) reads view column 0, which is the first
        // visible column after setVisibleColumns.
        final int row = resultsTable.getSelectedRow();
        if (row != -1) {
            return resultsTable.getValueAt(row, 0);
        }

        return null;
    }

    /**
     * Sets the selected EQM/AP
     */
    public void setSelectedObject(final Object selectedObject) {
        // Passes false as the second argument to the base setter.
        super.setSelectedObject(selectedObject, false);
    }

    /**
     * Adds component to the quick search panel, e.g. additional button.
     *
     * @param component
     *            component to add
     */
    protected final void addComponentToQuickSearchPanel(final Component component) {
        // place called component at first position of panel (on right hand side)
        panelForAdditionalComponentsBesideQuickSearch.add(component, 0);
    }

    // sets the order of the columns to fixed positions
    // it is important to change them in reverse order to avoid problems with
    // different number of columns
    private void setVisibleColumns() {
        // Assumes the table's column model holds one column per model column at this point;
        // getColumn throws otherwise.
        final int colCount = tableModel.getColumnCount();
        final TableColumn[] columnList = new TableColumn[colCount];

        // detach list of columns from the column model
        for (int aCnt = colCount - 1; aCnt >= 0; aCnt--) {
            // Removing from the end keeps lower indices valid, and columnList is indexed by model
            // position.
            final TableColumn col = resultsTable.getColumnModel().getColumn(aCnt);
            columnList[aCnt] = col;
            resultsTable.removeColumn(col);
        }

        // get list of visible columns from the table model
        final int[] colIndices = tableModel.getVisibleGridColumnIndices();

        // re-attach columns to model in the specified order
        for (final int colIndex : colIndices) {
            // Columns not listed stay removed; for indices {2, 0}, column 2 shows first, then
            // column 0, and column 1 is hidden.
            final TableColumn col = columnList[colIndex];
            resultsTable.addColumn(col);
        }
    }

    /*
     * Mouse listeners - needed to interact with the results table.
     */

    /** Reacts on clicking on the results table, e.g. to enable/disable remove button. */
    @Override
    public void mouseClicked(final MouseEvent e) {
        // A double-click also delivers a click count of 1 first, so the button state is already
        // current when the selection is fired.
        if (e.getClickCount() == 1) {
            updateEnabledStateOfRemoveButton();
        }
        if (e.getClickCount() == 2) {
            // With no selected row, this fires an event with a null item.
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_FIRST, getSelectedObject(), ItemEvent.SELECTED));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void mousePressed(final MouseEvent e) {
    }

    /** {@inheritDoc} */
    @Override
    public void mouseReleased(final MouseEvent e) {
    }

    /** {@inheritDoc} */
    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    /** {@inheritDoc} */
    @Override
    public void mouseExited(final MouseEvent e) {
    }
}
