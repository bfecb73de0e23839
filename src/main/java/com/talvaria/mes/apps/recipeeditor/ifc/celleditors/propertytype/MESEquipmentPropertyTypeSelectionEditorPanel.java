/*
 * A JIDE popup panel that lets the user pick one equipment property type from a filterable,
 * sortable table. createUI must run before initTableModel, and it builds the pieces in a fixed
 * chain: selection model, then a check-box quick filter pane over it, then a quick search field
 * over the pane's display model, then the results table over the field's display model.
 * initTableModel loads the rows, preselects an existing property, hides the non-visible columns
 * and keeps a "visible of total" count label current. A double click or the remove button fires an
 * item state change that carries the selected row's value, or null when nothing is selected.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.commons.ifc.swing.QuickFilterListFocusListener;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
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
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

@SuppressWarnings("squid:S1200")
public class MESEquipmentPropertyTypeSelectionEditorPanel extends PopupPanel implements MouseListener {

    /**
     * Message category used for the popup title, the object type list entry and the remove button
     * hint; the other texts come from SFCEditorMessages.
     */
    private static final String PROPERTY_TYPE_EDITOR_MSG_CAT = "DataDictionary_Default_MESEquipmentPropertyTypeSelectionRowModel";
    private static final long serialVersionUID = 1L;
    // constants
    public static final int FIXED_QUICKFILTER_LIST_COUNT = 4;
    /**
     * Preferred popup size, set in the constructor; the popup is also resizable and stretches to
     * fit.
     */
    private static final Dimension POPUP_SIZE = new Dimension(800, 600);
    protected static final int DEFAULT_GAP = 6;
    /**
     * Used as both preferred and maximum size of the object type scroll pane, which keeps that
     * side of the horizontal split narrow.
     */
    private static final int OBJ_SEL_COMP_PREFERRED_WIDTH = 200;
    private static final int OBJ_SEL_COMP_PREFERRED_HEIGHT = 200;
    // quick filters/search fields
    private QuickTableFilterField quickFilterField;
    // results
    private SortableTable resultsTable;
    private MESEquipmentPropertyTypeSelectionModel tableModel; // must be specific to also have access to the getQuickFilterColumnIndices() and getQuickSearchColumnIndices() methods
    // layout components
    protected JPanel mainPanel;
    /**
     * Shows the filtered row count against the total row count.
     */
    private JLabel resultsLabel;
    /**
     * Created in createResultsLabel but only registered on the table's model in initTableModel.
     */
    @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "serialization not supported")
    private TableModelListener resultTableModelListener;
    // quick filters
    private MESEquipmentPropertyTypeSelectionEditorQuickFilterPane quickFilterPane;
    // quick search/filter
    private JPanel panelForAdditionalComponentsBesideQuickSearch;
    // objectTypeFilter
    private JList objectTypeList;
    // buttons
    private JButton removeButton;

    /**
     * Sets up only the popup frame, without standard buttons; the content is built later by
     * createUI.
     */
    public MESEquipmentPropertyTypeSelectionEditorPanel() {
        super(new BorderLayout());
        setTitle(I18nMessageUtility.getLocalizedMessage(PROPERTY_TYPE_EDITOR_MSG_CAT, "popupPanelTitle_Label"));
        setNeedButtons(false);
        setResizable(true);
        setStretchToFit(true);
        setPreferredSize(POPUP_SIZE);
    }

    /**
     * The order of steps matters: the filter pane needs tableModel, the search field wraps the
     * pane's display model, the results table wraps the field's display model, and the remove
     * button goes into the panel made by createQuickSearchPanel.
     */
    public void createUI(final IMESChoiceElement usage, final IMESChoiceElement technicalType) {
        tableModel = new MESEquipmentPropertyTypeSelectionModel(usage, technicalType, FIXED_QUICKFILTER_LIST_COUNT);
        JPanel quickFilterPanel = createQuickFilterPanel(technicalType);
        JPanel quickSearchPanel = createQuickSearchPanel();
        // Main index 0 makes type-ahead search in the table work on column 0.
        JPanel resultsPanel = createResultsPanel(0);
        JideSplitPane splitPane = new JideSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.addPane(quickFilterPanel);
        splitPane.addPane(resultsPanel);
        setBorder(BorderUtility.createEmptyBorder(1, 1, 1, 1));
        this.mainPanel = new JPanel(new BorderLayout());
        this.mainPanel.add(quickSearchPanel, BorderLayout.NORTH);
        this.mainPanel.add(splitPane, BorderLayout.CENTER);
        add(this.mainPanel, BorderLayout.CENTER);
        createRemoveButton();
        addComponentToQuickSearchPanel(removeButton);
    }

    /**
     * Creates the quick search text field.
     */
    private void createQuickFilterField() {
        // Built over the filter pane's display model, so text search only sees rows left by the
        // check-box filters.
        this.quickFilterField = new MESEquipmentPropertyTypeSelectionEditorQuickTableFilterField(this.quickFilterPane.getDisplayTableModel(), this.tableModel.getQuickSearchColumnIndices());
        String hintQuickSearch = SFCEditorMessages.getMessage("QuickSearch_Hint");
        this.quickFilterField.setHintText(hintQuickSearch);
        // The search text field is the popup's default focus component.
        setDefaultFocusComponent(this.quickFilterField.getTextField());
    }

    /**
     * Creates the quick search panel with the search field on the left and a panel for additional components on the
     * right.
     *
     * @return the quick search panel
     */
    private JPanel createQuickSearchPanel() {
        createQuickFilterField();
        JPanel quickSearchPanel = new ComponentOrientationAwareJPanel(new BorderLayout());
        quickSearchPanel.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("QuickSearch_Title"), DEFAULT_GAP, 2));
        // westpanel
        final JPanel westPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        quickSearchPanel.add(westPanel, BorderLayout.WEST);
        westPanel.add(this.quickFilterField);
        // east
        this.panelForAdditionalComponentsBesideQuickSearch = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        quickSearchPanel.add(this.panelForAdditionalComponentsBesideQuickSearch, BorderLayout.EAST);
        return quickSearchPanel;
    }

    private JPanel createQuickFilterPanel(final IMESChoiceElement technicalType) {
        createQuickFilterPane(technicalType);
        JComponent filterComponent = createObjectSelectionComponent();
        JideSplitPane quickFilterAndSelectionSplitPane = new JideSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        quickFilterAndSelectionSplitPane.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("QuickFilter_Title"), DEFAULT_GAP));
        quickFilterAndSelectionSplitPane.addPane(filterComponent);
        quickFilterAndSelectionSplitPane.addPane(this.quickFilterPane);
        return quickFilterAndSelectionSplitPane;
    }

    private void createQuickFilterPane(final IMESChoiceElement technicalType) {
        // One filter list is created for each index returned by getQuickFilterColumnIndices.
        this.quickFilterPane = new MESEquipmentPropertyTypeSelectionEditorQuickFilterPane(this.tableModel, this.tableModel.getQuickFilterColumnIndices());
        // use check box lists
        this.quickFilterPane.setUseCheckBoxList(true);
        // Lets a click anywhere on a list row toggle its check box.
        this.quickFilterPane.setAllowRowSelectionToCheckCheckBoxes();
        // disable dummy lists
        int listIndex = 0;
        for (int columnIndex : this.tableModel.getQuickFilterColumnIndices()) {
            if (this.tableModel.isDummyColumn(columnIndex)) {
                this.quickFilterPane.disableList(listIndex);
            }
            listIndex++;
        }
        // Runs after the disableList calls, so the overridden setEnabled already knows which lists
        // must stay disabled.
        setQuickFilterPaneEnabled(technicalType);
    }

    private JComponent createObjectSelectionComponent() {
        createObjectTypeFilterList();
        JScrollPane result = new JScrollPane(this.objectTypeList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        JLabel label = new JLabel();
        label.setText(SFCEditorMessages.getMessage("ObjectSelection_Title"));
        label.setBorder(BorderUtility.createEmptyBorder(2, 2, 0, 0));
        label.setHorizontalAlignment(JLabel.CENTER);
        result.setColumnHeaderView(label);
        result.setPreferredSize(new Dimension(OBJ_SEL_COMP_PREFERRED_WIDTH, OBJ_SEL_COMP_PREFERRED_HEIGHT));
        result.setMaximumSize(new Dimension(OBJ_SEL_COMP_PREFERRED_WIDTH, OBJ_SEL_COMP_PREFERRED_HEIGHT));
        return result;
    }

    private void createObjectTypeFilterList() {
        String objectTypeFilter = I18nMessageUtility.getLocalizedMessage(PROPERTY_TYPE_EDITOR_MSG_CAT, "propertyType_objectTypeFilter");
        Object[] values = { objectTypeFilter };
        this.objectTypeList = new JList(values);
        QuickFilterListFocusListener focusListener = new QuickFilterListFocusListener();
        this.objectTypeList.addFocusListener(focusListener);
        this.objectTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        MESSearchableUtil.installSearchable(this.objectTypeList);
        this.objectTypeList.setSelectedIndex(0);
    }

    private JPanel createResultsPanel(int mainIndex) {
        JScrollPane scrollPane = createResultsPane(mainIndex);
        createResultsLabel();
        JPanel result = new JPanel(new BorderLayout(2, 2));
        result.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("FilterResults_Title"), DEFAULT_GAP));
        result.add(scrollPane);
        result.add(this.resultsLabel, BorderLayout.SOUTH);
        return result;
    }

    private JScrollPane createResultsPane(int mainIndex) {
        createResultsTable(mainIndex);
        int v = JScrollPane.VERTICAL_SCROLLBAR_ALWAYS;
        int h = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
        return new JScrollPane(this.resultsTable, v, h);
    }

    private void createResultsTable(int mainIndex) {
        // The table shows the search field's display model, so resultsTable.getModel() returns the
        // filtered rows, not tableModel.
        this.resultsTable = new SortableTable(this.quickFilterField.getDisplayTableModel());
        this.resultsTable.setName("resultsTable");
        MESSearchableUtil.installSearchable(this.resultsTable).setMainIndex(mainIndex);
        this.resultsTable.setTableStyleProvider(new RowStripeTableStyleProvider());
        this.resultsTable.setShowSortOrderNumber(false);
        this.resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The panel itself handles table clicks.
        this.resultsTable.addMouseListener(this);
        // Connects the field to the table it filters.
        this.quickFilterField.setTable(this.resultsTable);
    }

    private void setupResultsTableColumnWidths() {
        // each column may take up to half of the visible width
        int columnWidth = this.resultsTable.getVisibleRect().width / 2;
        int[] columnWidths = new int[this.resultsTable.getColumnCount()];
        for (int i = 0; i < columnWidths.length; i++) {
            columnWidths[i] = columnWidth;
        }
        TableUtils.autoResizeAllColumns(this.resultsTable, null, columnWidths, true, true);
        // After the initial sizing, the user may resize columns.
        this.resultsTable.setColumnAutoResizable(true);
    }

    private void createResultsLabel() {
        this.resultsLabel = new JLabel();
        setResultsText();
        this.resultsLabel.setHorizontalAlignment(JLabel.CENTER);
        this.resultsLabel.setBorder(BorderUtility.createEmptyBorder(2, 2, 0, 0));
        // Recomputes the count label each time the filtered model changes.
        this.resultTableModelListener = new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                updateResultsText();
            }
        };
    }

    private void setResultsText() {
        // Initial text before any data is loaded: 0 of 0.
        setResultsText(0, 0);
    }

    private void setResultsText(final int visibleRows, final int totalRows) {
        String resultsText = SFCEditorMessages.getMessage("FilterResults_Text", Integer.valueOf(visibleRows), Integer.valueOf(totalRows));
        this.resultsLabel.setText(resultsText);
    }

    private void updateResultsText() {
        // The first count is the filtered display model, the second is the full model; for
        // example, 12 of 40 after filtering.
        setResultsText(this.resultsTable.getModel().getRowCount(), this.tableModel.getRowCount());
    }

    private void setQuickFilterPaneEnabled(final IMESChoiceElement technicalType) {
        // The overridden setEnabled keeps any list marked by disableList disabled.
        this.quickFilterPane.setEnabled(true);
    }

    /**
     * Reloads the rows for usage and then refreshes the selection, columns, widths and count
     * label; needs createUI to have run first.
     */
    public void initTableModel(IMESChoiceElement usage, final Object existingProperty) {
        this.tableModel.initEQMProperties(usage);
        // Removing before adding means repeated calls leave exactly one registration of the
        // listener.
        this.resultsTable.getModel().removeTableModelListener(this.resultTableModelListener);
        this.resultsTable.getModel().addTableModelListener(this.resultTableModelListener);
        setSelectedTableRow(existingProperty);
        // call setVisibleColumns() just in case anything has changed
        setVisibleColumns();
        setupResultsTableColumnWidths();
        // Set explicitly, because the listener only reacts to later model changes.
        updateResultsText();
    }

    /**
     * Compares column 0 of each filtered row with existingProperty and selects the first match;
     * with no match (for example a null argument), the selection and remove button stay as they
     * were.
     */
    private void setSelectedTableRow(final Object existingProperty) {
        // select existing property automatically
        for (int rowIndex = 0; rowIndex < this.resultsTable.getModel().getRowCount(); rowIndex++) {
            // use selection model column:
            Object rowProperty = this.resultsTable.getModel().getValueAt(rowIndex, 0);
            if (rowProperty.equals(existingProperty)) {
                this.resultsTable.changeSelection(rowIndex, 0, false, false);
                updateEnabledStateOfRemoveButton();
                break;
            }
        }
    }

    private void createRemoveButton() {
        this.removeButton = new JButton();
        // Stays disabled until a row is selected.
        this.removeButton.setEnabled(false);
        String removeButtonHint = I18nMessageUtility.getLocalizedMessage(PROPERTY_TYPE_EDITOR_MSG_CAT, "removeButton_Hint");
        // The toggled icon name is derived from the base name "removeAssignment".
        String removeButtonIconName = MESEquipmentPropertyTypeSelectionEditorUiElementsFactory.getToggledIconName("removeAssignment");
        MESEquipmentPropertyTypeSelectionEditorUiElementsFactory.setButtonIcon(this.removeButton, "removeAssignment", removeButtonIconName, removeButtonHint, true, true, false);
        ActionListener actionListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                removePropertyTypeSelection();
            }
        };
        this.removeButton.addActionListener(actionListener);
    }

    private void updateEnabledStateOfRemoveButton() {
        boolean removeEnabled = this.resultsTable.getSelectedRow() != -1;
        this.removeButton.setEnabled(removeEnabled);
    }

    private void removePropertyTypeSelection() {
        // Selection is cleared first, so the event below carries null and tells listeners the
        // assignment was removed.
        this.resultsTable.clearSelection();
        fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_FIRST, getSelectedObject(), ItemEvent.SELECTED));
        updateEnabledStateOfRemoveButton();
    }

    @Override
    public Object getSelectedObject() {
        int selectedRow = this.resultsTable.getSelectedRow(); // only one selection possible
        if (selectedRow != -1) {
            // Reads view column 0, which is the first visible column once setVisibleColumns has
            // run.
            return this.resultsTable.getValueAt(selectedRow, 0);
        }
        return null;
    }

    public void setSelectedObject(Object object) {
        super.setSelectedObject(object, false);
    }

    protected final void addComponentToQuickSearchPanel(Component component) {
        // Inserting at index 0 places each newly added component before the earlier ones.
        this.panelForAdditionalComponentsBesideQuickSearch.add(component, 0);
    }

    /**
     * Removes every column and re-adds only the indices from getVisibleGridColumnIndices, in that
     * order; for example, with 5 columns and visible {0, 2, 3}, three columns remain. The column
     * model must hold all columnCount columns in model order, since allColumns is filled by view
     * position.
     */
    private void setVisibleColumns() {
        int columnCount = this.tableModel.getColumnCount();
        TableColumn[] allColumns = new TableColumn[columnCount];
        // process from back because columns collection gets shifted by each removal
        for (int columnIndex = columnCount - 1; columnIndex >= 0; columnIndex--) {
            TableColumn archivedColumn = this.resultsTable.getColumnModel().getColumn(columnIndex);
            allColumns[columnIndex] = archivedColumn;
            this.resultsTable.removeColumn(archivedColumn);
        }
        int[] visibleGridColumns = this.tableModel.getVisibleGridColumnIndices();
        for (int visibleColumns : visibleGridColumns) {
            TableColumn visibleColumn = allColumns[visibleColumns];
            this.resultsTable.addColumn(visibleColumn);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // single click updates the remove button, double click selects the row's object
        if (e.getClickCount() == 1) {
            // A click may have changed the selection, so the remove button state is recomputed.
            updateEnabledStateOfRemoveButton();
        }
        if (e.getClickCount() == 2) {
            // A double click commits the row under the current selection as the chosen object.
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_FIRST, getSelectedObject(), ItemEvent.SELECTED));
        }
    }

    @Override
    public void mousePressed(MouseEvent e) { // nothing to do
    }

    @Override
    public void mouseReleased(MouseEvent e) { // nothing to do
    }

    @Override
    public void mouseEntered(MouseEvent e) { // nothing to do
    }

    @Override
    public void mouseExited(MouseEvent e) { // nothing to do
    }

}
