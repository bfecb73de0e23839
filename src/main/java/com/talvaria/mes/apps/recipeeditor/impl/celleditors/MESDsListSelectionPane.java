/*
 * Builds the searchable list of DsLists shown in the popup. The constructor first resolves the
 * named list filter "s88_" plus the attribute, then loads the matching DsLists into a complete
 * table model of DsListRowModel rows. A quick filter field wraps that model and supplies a
 * filtered display model, which the results table shows. A label under the table reports how many
 * rows are shown out of the total. A double-click maps the clicked view row back to the complete
 * model, stores that DsList and notifies the registered selection listeners. A refresh button
 * reloads the lists, and destruct releases the components and listeners.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.ListFilter;
import com.datasweep.compatibility.client.NamedFilter;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.celleditors.MESDsListSelectionCellEditor.IMESDsListSelectionListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerQuickTableFilterField;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.docking.ifc.help.ContextHelpButtonForDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelListener;

/**
 * Panel for selecting DsList from a list of given lists.
 * <p>
 * The user can search and select a DsList from the list.
 */
@SuppressFBWarnings(value="SE_BAD_FIELD_STORE", justification="Check only makes sense for serialization packages")
class MESDsListSelectionPane extends JPanel implements IHelpURLProvider, MouseListener, IDestructible {

  private static final long          serialVersionUID    = 1L;

  private static final int           DEFAULT_GAP         = 6;

  private static final String        HELP_MESSAGE_ID     = "MESDsListSelectionPanel";

  /**
   * This becomes the preferred table size and also the preferred viewport size, so the popup opens
   * large even for short lists.
   */
  private static final Dimension     RESULTS_TABLE_SIZE                    = new Dimension(1000, 500);

  /** Maximum width of the 'Identifier' column. */
  private static final int           IDENTIFIER_COLUMN_MAX_WIDTH           = 520;

  protected JPanel mainPanel;


  /**
   * This is created from completeDsListsModel, so the model must exist before the UI is built.
   */
  private ExplorerQuickTableFilterField quickFilterField;

  /** The table displaying all filter results. */
  private SortableTable                 resultsTable;

  /** Listens to changes to the results table model. */
  private transient TableModelListener            resultsTableModelChangeListener;

  /** All filter result objects that are displayed in the result table. */
  private BasicTableModelEx         completeDsListsModel;

  /**
   * The list filter is resolved once in the constructor, and refresh reuses it.
   */
  private ListFilter                  dsListFilter;

  /** the selected DsList */
  private DsList      selectedDsList;

  private JLabel                        resultsLabel;

  private JPanel                        additionalComponentsPanel;

  private ContextHelpButtonForDialogs   helpButton;

  public MESDsListSelectionPane(final String attribute) {
    super(new BorderLayout());

    // The order matters: the filter must be resolved before the model is loaded, and the model
    // must exist before createUI wraps it in the quick filter field.
    getDsListFilter(attribute);
    completeDsListsModel = createTableModel();
    createUI();
  }

  private void createUI() {
    // createQuickSearchPanel creates additionalComponentsPanel, which the two
    // addComponentToQuickSearchPanel calls below rely on.
    final JPanel quickSearchPanel = createQuickSearchPanel();
    final JPanel resultsPanel = createResultsPanel();

    setBorder(BorderUtility.createEmptyBorder(DEFAULT_GAP, 0, DEFAULT_GAP, DEFAULT_GAP));
    mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(quickSearchPanel, BorderLayout.NORTH);
    mainPanel.add(resultsPanel, BorderLayout.CENTER);

    add(mainPanel, BorderLayout.CENTER);
    AWTComponentOrientationAdapter.adaptContainer(mainPanel);
    EscapeKeyListener.registerEscapeKeyListener(this);

    helpButton = new ContextHelpButtonForDialogs(this);
    // Each addition is inserted at index 0, so the refresh button added next ends up before the
    // help button.
    addComponentToQuickSearchPanel(helpButton);
    addComponentToQuickSearchPanel(createRefreshButton());
  }

  @Override
  public String getHelpURL() {
    return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_MESSAGE_ID);
  }

  protected final void addComponentToQuickSearchPanel(final Component component) {
    // Inserting at index 0 puts the latest component first in the right-aligned flow.
    additionalComponentsPanel.add(component, 0);
  }

  private JButton createRefreshButton() {
    final JButton button = new JButton();
    SFCEditorFactory.setButtonIcon(button, "refresh", SFCEditorFactory.getToggledIconName("refresh"),
        I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "RefreshMESDsListSelectionButton_Hint"), true, true,
        false);
    button.addActionListener(new RefreshActionListener());

    return button;
  }

  private JPanel createQuickSearchPanel() {
    createQuickFilterField();

    final JPanel quickSearchPanel = new ComponentOrientationAwareJPanel(new BorderLayout());
    quickSearchPanel.setBorder(BorderUtility.createSectionBorder(
        SFCEditorMessages.getMessage("QuickSearch_Title"), DEFAULT_GAP, DEFAULT_GAP / 3));

    final JPanel queryStringInputPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, DEFAULT_GAP, 0));
    quickSearchPanel.add(queryStringInputPanel, BorderLayout.WEST);
    queryStringInputPanel.add(quickFilterField);

    // additional components are aligned on the right side
    additionalComponentsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    quickSearchPanel.add(additionalComponentsPanel, BorderLayout.EAST);
    return quickSearchPanel;
  }


  private void createQuickFilterField() {
    quickFilterField = new ExplorerQuickTableFilterField(completeDsListsModel);
    final String message = SFCEditorMessages.getMessage("QuickSearch_Hint");
    quickFilterField.setHintText(message);
    // Quick search matches only the first column.
    quickFilterField.setColumnIndices(new int[]{0});
  }

  private JScrollPane createResultsTablePane() {
    // The table shows the quick filter's display model, not the complete model, so its row indices
    // are view indices that mouseClicked has to translate.
    resultsTable = new SortableTableEx(quickFilterField.getDisplayTableModel());
    resultsTable.setName("resultsTable");

    resultsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    resultsTable.setTableStyleProvider(new RowStripeTableStyleProvider());
    resultsTable.setShowSortOrderNumber(false);

    resultsTable.setPreferredSize(RESULTS_TABLE_SIZE);
    resultsTable.setPreferredScrollableViewportSize(resultsTable.getPreferredSize());

    // Type-ahead search in the table also works on column 0.
    MESSearchableUtil.installSearchable(resultsTable).setMainIndex(0);

    setupResultsTableColumnWidths();
    // limit the maximum width of the 'Identifier' column
    resultsTable.getColumnModel().getColumn(0).setMaxWidth(IDENTIFIER_COLUMN_MAX_WIDTH);

    // Removing before adding ensures the listener is registered only once on this display model.
    quickFilterField.getDisplayTableModel().removeTableModelListener(resultsTableModelChangeListener);
    quickFilterField.getDisplayTableModel().addTableModelListener(resultsTableModelChangeListener);
    quickFilterField.setEnabled(true);
    resultsTable.setEnabled(true);

    resultsTable.addMouseListener(this);

    return new JScrollPane(resultsTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }

  private void setupResultsTableColumnWidths() {
    // Every column is requested at half the table's current visible width; for example, a visible
    // width of 800 gives 400 per column.
    final int width = resultsTable.getVisibleRect().width / 2;

    final int[] widths = new int[resultsTable.getColumnCount()];
    for (int i = 0; i < widths.length; i++) {
      widths[i] = width;
    }
    TableUtils.autoResizeAllColumns(resultsTable, null, widths, true, true);
    resultsTable.setColumnAutoResizable(true);
  }

  private void createResultsLabel() {
    resultsLabel = new JLabel();
    clearResultsText();
    resultsLabel.setHorizontalAlignment(SwingConstants.CENTER);
    resultsLabel.setBorder(BorderUtility.createEmptyBorder(2, 2, 0, 0));
    // The label must exist before this listener is created, and both must exist before
    // createResultsTablePane registers it; so createResultsPanel calls this method first.
    resultsTableModelChangeListener = e -> updateResultsText();
  }

  private void updateResultsText() {
    // resultsTable's model is the filtered display model, so this counts the visible rows, while
    // the second argument counts all loaded lists.
    final int rowCount = resultsTable.getModel().getRowCount();
    setResultsText(rowCount, completeDsListsModel.getRowCount());
  }

  private void clearResultsText() {
    setResultsText(0, 0);
  }

  private void setResultsText(final int rowCount, final int countAll) {
    final String message = SFCEditorMessages.getMessage("FilterResults_Text",
        new Object[] {rowCount, countAll});
    resultsLabel.setText(message);
  }

  private JPanel createResultsPanel() {
    // Creating the label first also creates the model listener that the table pane registers.
    createResultsLabel();
    final JPanel panel = new JPanel(new BorderLayout(2, 2));
    panel.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage(
        "FilterResults_Title"), DEFAULT_GAP));

    panel.add(createResultsTablePane());
    panel.add(resultsLabel, BorderLayout.SOUTH);

    // This sets the initial count once the table exists, replacing the 0 of 0 set while the label
    // was created.
    updateResultsText();

    return panel;
  }

  /**
   * Looks up the named list filter for the given attribute and stores it as the DsList filter.
   * @param attribute
   */
  private void getDsListFilter(final String attribute) {
    // The filter name is the attribute prefixed with "s88_"; for example, attribute "Unit" looks
    // up "s88_Unit".
    final NamedFilter filterByName = PCContext.getFunctions().getFilterByName("s88_"+attribute);
    if (filterByName == null) {
      throw new MESRuntimeException("No filter found for attribute: '" + attribute + "'");
    }
    final Filter filter = filterByName.getFilter();
    // Only a ListFilter can be passed to getFilteredLists, so any other filter kind fails
    // construction here.
    if (!(filter instanceof ListFilter)) {
      throw new MESRuntimeException("Named filter '" + filterByName.getName() + "' is not a list filter.");
    }
    dsListFilter = (ListFilter) filter;
  }

  private BasicTableModelEx createTableModel() {
    final List<DsList> filteredLists = PCContext.getFunctions().getFilteredLists(dsListFilter);
    final List<DsListRowModel> rowModels = new ArrayList<MESDsListSelectionPane.DsListRowModel>();
    // Each DsList is wrapped so that the bean model can read the row's getters.
    for (final DsList list : filteredLists) {
      rowModels.add(new DsListRowModel(list));

    }
    final BasicTableModelEx createdTableModel = BeanTableModelCreator.<DsListRowModel>createTableModel(DsListRowModel.class, rowModels, true);
    return createdTableModel;
  }

  /**
   * @return the quickFilterField
   */
  public ExplorerQuickTableFilterField getQuickFilterField() {
    return quickFilterField;
  }

  public DsList getSelectedDsList() {
    return selectedDsList;
  }

  /**
   * Simple wrapper class for rows in the table displayed by the quick filter field.
   * <p>
   * Holds a DsList and provides getter-methods for its properties displayed in the table.
   */
  protected class DsListRowModel {

    private final DsList dsList;

    /**
     * The constructor is private, so rows are only created by createTableModel.
     */
    private DsListRowModel(final DsList theDsList) {
      super();
      dsList = theDsList;
    }

    public DsList getDsList() {
      return dsList;
    }

    public String getIdentifier() {
      return dsList.getName();
    }

    public String getDescription() {
      return dsList.getDescription();
    }

    @Override
    public String toString() {
      return dsList.toString();
    }
  }

  @Override
  public void mouseClicked(final MouseEvent e) {
    // Only an unconsumed double-click on an enabled table counts as a selection; single clicks
    // only move the table selection.
    if (e.isConsumed() || !resultsTable.isEnabled() || e.getClickCount() != 2) {
      return;
    }

    final int displayRow = resultsTable.rowAtPoint(e.getPoint());
    // A click below the last row gives -1 from rowAtPoint; otherwise the view row is translated
    // through the sorting and filtering wrappers to the matching row of completeDsListsModel.
    final int selectedRow = TabelModelWrapperUtilsEx.getActualRowAt(resultsTable.getModel(), displayRow,
        completeDsListsModel.getClass());

    if (selectedRow < 0) {
      return;
    }

    // The row object is read from the complete model, so the index must be the translated one, not
    // the view row.
    selectedDsList = ((DsListRowModel) completeDsListsModel.getObject(selectedRow)).getDsList();

    // notify selection status changed
    fireSelectionStatusChanged(selectedDsList);
    // Consuming the event makes any later handling of the same click return early at the check
    // above.
    e.consume();
  }

  @Override
  public void mousePressed(final MouseEvent e) {
    // nothing to do
  }

  @Override
  public void mouseReleased(final MouseEvent e) {
    // nothing to do
  }

  @Override
  public void mouseEntered(final MouseEvent e) {
    // nothing to do
  }

  @Override
  public void mouseExited(final MouseEvent e) {
    // nothing to do
  }

  /**
   * Adds a listener that is notified when a DsList is selected from the result list.
   *
   * @param DsListSelectionListener the DsListSelectionListener to add
   */
  public void addMESDsListSelectionListener(final IMESDsListSelectionListener DsListSelectionListener) {
    // adds a listener and ensures that not a single listener is added twice
    final Object[] listeners = listenerList.getListenerList();
    // The raw listener list alternates type keys and listeners; both are compared, and a listener
    // equal to one already registered is not added a second time.
    for (final Object listener : listeners) {
      if (listener.getClass().isInstance(DsListSelectionListener) && listener.equals(DsListSelectionListener)) {
        return;
      }
    }

    listenerList.add(IMESDsListSelectionListener.class, DsListSelectionListener);
  }

  /**
   * Removes a listener.
   *
   * @param DsListSelectionListener the DsListSelectionListener to remove
   */
  public void removeDsListSelectionListener(final IMESDsListSelectionListener DsListSelectionListener) {
    listenerList.remove(IMESDsListSelectionListener.class, DsListSelectionListener);
  }

  /**
   * Removes all listeners.
   */
  public void removeAllDsListSelectionListeners() {
    final Object[] listeners = listenerList.getListenerList();
    // EventListenerList stores type/listener pairs, so the loop steps by two from the last pair
    // and checks the type before casting the entry after it.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == IMESDsListSelectionListener.class) {
        // this can only be from type IMESDsListSelectionListener
        removeDsListSelectionListener((IMESDsListSelectionListener) listeners[i + 1]);
      }
    }
  }

  /**
   * Fires a selection notification to all DsListSelectionListeners.
   *
   * @param dsList the selected DsList
   */
  protected void fireSelectionStatusChanged(final DsList dsList) {

    final Object[] listeners = listenerList.getListenerList();
    // Listeners are called from the last pair to the first, so the most recently added listener is
    // notified first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == IMESDsListSelectionListener.class) {
        // this can only be from type IMESDsListSelectionListener
        ((IMESDsListSelectionListener) listeners[i + 1]).listSelected(dsList);
      }
    }
  }

  @Override
  public void destruct() {
    // The completeDsListsModel field is nulled in this block, so a second call does nothing.
    if (!wasDestructed()) {
      MESSearchableUtil.uninstallSearchableFromComponent(resultsTable);
      // The listener is removed from the model the table currently shows, which is the display
      // model it was registered on.
      resultsTable.getModel().removeTableModelListener(resultsTableModelChangeListener);
      resultsTable = null;
      resultsLabel = null;
      quickFilterField = null;

      EscapeKeyListener.unregisterEscapeKeyListener(this);
      // The help button is a destructible component and is released explicitly before its field is
      // cleared.
      helpButton.destruct();
      helpButton = null;
      completeDsListsModel = null;
      additionalComponentsPanel.removeAll();
      additionalComponentsPanel = null;
      mainPanel.removeAll();
      mainPanel = null;
    }
  }

  @Override
  public boolean wasDestructed() {
    return completeDsListsModel == null;
  }

  private class RefreshActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent e) {
      // A new model is loaded from the same filter, so lists added or removed since the pane
      // opened appear after a refresh.
      completeDsListsModel = null;
      completeDsListsModel = createTableModel();
      // The listener is detached before the table model is swapped, so it is not left on a display
      // model that is no longer shown.
      quickFilterField.getDisplayTableModel().removeTableModelListener(resultsTableModelChangeListener);
      quickFilterField.setTableModel(completeDsListsModel);
      // The current search text is applied to the new data, so the filtered view keeps matching
      // what the user typed.
      quickFilterField.applyFilter();
      resultsTable.setModel(quickFilterField.getDisplayTableModel());
      // Setting a new model resets the table's column setup, so the maximum width of the
      // Identifier column is applied again.
      resultsTable.getColumnModel().getColumn(0).setMaxWidth(IDENTIFIER_COLUMN_MAX_WIDTH);
      quickFilterField.getDisplayTableModel().addTableModelListener(resultsTableModelChangeListener);
      // The counts are refreshed directly, because the listener was attached after the new model
      // was filled.
      updateResultsText();
    }
  }
}
