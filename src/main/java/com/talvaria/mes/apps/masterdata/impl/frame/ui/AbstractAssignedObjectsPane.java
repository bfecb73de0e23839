package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SensitiveSortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A panel that shows a list of objects, to which the object the editor should edit, is assigned or reassigned. It is
 * useful for those objects that do not need a tab themselves to handle the assignment. The following features are
 * included in this panel:
 * 
 * <ul>
 * <li>A searchable and sortable table that displays the property "identifier" of the assigned or reassigned objects as
 * well as some related information about these objects.
 * </ul>
 * 
 * 
 * @param <V> the type of the collection of objects that is shown in the table.
 * @param <T> the type of the object owning the entries in the table.
 */
public abstract class AbstractAssignedObjectsPane<T extends IMasterDataHolder, V extends IMasterDataHolder> extends
    JPanel implements ListSelectionListener, IDestructible, IHelpURLProvider, IDropTargetComponent {

  /**
   * Instances are serialized through JPanel; bump this if the serialized fields change.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Wrapper class around the object in the table to provide support of the ChangeTracker.
   */
  public abstract static class AbstractAssignedObject<W> implements IMESBasePropertyChangeSupport {

    /**
     * The remove action unwraps each selected row with this to get the object passed to
     * removeAssignment.
     */
    public abstract W getWrappedObject();

    /**
     * Wrapped rows never fire change events, so registering a listener does nothing.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener fxListener) {
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener fxListener) {
    }

  }

  /**
   * The object being edited.
   */
  protected final T objectToEdit;

  protected SortableTable assignedObjectsTable;

  /**
   * Set whether the assigned objects should be sorted by identifier. Defaults to <code>true</code>. Set to false in
   * case that you don't want to automatically sort by the identifier column.
   */
  protected boolean sortAssignedObjectsByIdentifier = true;

  protected JButton deleteButton;

  /**
   * The link ID of the help page that explains the displayed information and the usage of this data pane.
   */
  private final String helpLinkId;

  /**
   * -1 means "not resolved yet". The first lookup caches it, and it is never reset when the model
   * is rebuilt. This relies on every model built from getWrappedObjectClass having the same column
   * layout.
   */
  private int identifierColumnIndex = -1;

  private final MESAbstractEditorInstance editor;

  private RemoveAssignmentActionListener removeAssignmentListener;

  final private boolean hasToolbar;

  private final boolean allowDeletingAssignmentInReadOnlyMode;

  /**
   * Creates a new panel that shows a list of objects, to which the object the editor should edit, is assigned or
   * reassigned.
   * 
   * @param identifier the identifier that is used for the table name and toolbar name.
   * @param theObject the object to be edited
   * @param theHelpLinkId the help link id for the message page - null means no specific help available
   */
  public AbstractAssignedObjectsPane(final String identifier, final T theObject, final String theHelpLinkId,
      final MESAbstractEditorInstance theEditor, final boolean theHasToolbar,
      final boolean theAllowDeletingAssignmentInReadOnlyMode) {
    // createUI runs from this constructor and calls abstract methods (getAssignedObjects,
    // getWrappedObject, getDeleteActionName and others). Overrides must therefore not depend on
    // fields the subclass sets in its own constructor.
    super(new BorderLayout());
    objectToEdit = theObject;
    helpLinkId = theHelpLinkId;
    editor = theEditor;
    hasToolbar = theHasToolbar;
    allowDeletingAssignmentInReadOnlyMode = theAllowDeletingAssignmentInReadOnlyMode;

    // The name must be set before createUI, because the table, scroll pane, toolbar and button
    // names are all derived from it.
    setName(identifier);
    createUI();
  }

  /**
   * Creates a new panel that shows a list of objects, to which the object the editor should edit, is assigned or
   * reassigned.
   * 
   * @param identifier the identifier that is used for the table name and toolbar name.
   * @param theObject the object to be edited
   * @param theHelpLinkId the help link id for the message page - null means no specific help available
   */
  public AbstractAssignedObjectsPane(final String identifier, final T theObject, final String theHelpLinkId,
      final MESAbstractEditorInstance theEditor, final boolean theHasToolbar) {
    this(identifier, theObject, theHelpLinkId, theEditor, theHasToolbar, false);
  }

  public AbstractAssignedObjectsPane(final String identifier, final T theObject, final String theHelpLinkId,
      final MESAbstractEditorInstance theEditor) {
    this(identifier, theObject, theHelpLinkId, theEditor, true);
  }

  /**
   * Creates the UI of this panel.
   */
  private void createUI() {
    assignedObjectsTable = createTable();
    // Selection changes drive the enabled state of the delete button through valueChanged.
    if (assignedObjectsTable.getSelectionModel() != null) {
      assignedObjectsTable.getSelectionModel().addListSelectionListener(this);
    }
    final JScrollPane assignedObjectsTablePane = new JScrollPane(assignedObjectsTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    assignedObjectsTablePane.setName("AssignedObjectsTableScrollPane_" + getName());
    assignedObjectsTablePane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createLineBorder(UIDefaultsLookup.getColor("controlShadow")),
        BorderFactory.createEmptyBorder(0, 0, 0, 0)));
    add(assignedObjectsTablePane, BorderLayout.CENTER);

    // Without a toolbar, deleteButton and removeAssignmentListener stay null. Every later use of
    // them is guarded by hasToolbar.
    if (hasToolbar) {
      createToolbar();
    }

    setBorder(BorderUtility.createEmptyBorder(2));

    // The table must exist before this call, since this replaces its model and sorts it.
    refreshTableModel();

    // Runs after the model is set. No row is selected yet, so a toolbar's delete button starts
    // disabled.
    updateButtonSensitivityInternal();
  }

  /**
   * Creates the toolbar of this panel.
   */
  private void createToolbar() {
    final JComponent actualToolbar = createActualToolbar();
    actualToolbar.setName("AssignedObjectsTableToolbar_" + getName());
    // The extra panel carries its own name and a 3-pixel top and left inset.
    // getDropTargetComponents returns this panel as the toolbar's parent.
    final JPanel marathonFix = new JPanel(new BorderLayout(3, 3));
    marathonFix.setName("AssignedObjectsTableToolbarPanel_" + getName());
    marathonFix.add(actualToolbar, BorderLayout.CENTER);
    add(marathonFix, BorderLayout.NORTH);
    marathonFix.setBorder(BorderUtility.createEmptyBorder(3, 3, 0, 0));
  }

  public MESAbstractEditorInstance getEditor() {
    return editor;
  }

  private int getIdentifierColumnIndex() {
    if (identifierColumnIndex < 0) {
      // Assumes the table model is a SortableTableModel wrapping the BasicTableModelEx installed
      // by refreshTableModel; otherwise the cast fails.
      final BasicTableModelEx<AbstractAssignedObject<V>> tableModel = (BasicTableModelEx<AbstractAssignedObject<V>>) ((SortableTableModel) assignedObjectsTable
          .getModel()).getActualModel();
      identifierColumnIndex = findIdentifierColumnIndex(tableModel);
    }
    return identifierColumnIndex;
  }

  private int findIdentifierColumnIndex(final BasicTableModelEx<AbstractAssignedObject<V>> tableModel) {
    // The wrapped class must expose an "identifier" bean property. Without it, sorting and search
    // setup throw on every refresh.
    final int columnIndexOfIdentifier = BasicTableModelEx.getColumnIndexOfProperty(tableModel, "identifier");
    if (columnIndexOfIdentifier == -1) {
      throw new MESRuntimeException("No column found for property 'identifier'.");
    }
    return columnIndexOfIdentifier;
  }

  /**
   * Creates the table widget.
   */
  private SortableTable createTable() {
    final SortableTableEx table = new SensitiveSortableTableEx();
    table.setName("AssignedObjectsTable_" + getName());
    table.setTableStyleProvider(new RowStripeTableStyleProvider());
    table.setShowSortOrderNumber(false);
    table.setShowToolTips(true);
    // Multiple intervals are allowed because the remove action handles every selected row.
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    table.setColumnAutoResizable(false);
    return table;
  }

  /**
   * Creates the actual toolbar of this panel.
   */
  private JComponent createActualToolbar() {
    final JToolBar toolbar = new JToolBar();
    toolbar.setBorder(BorderFactory.createEmptyBorder());

    toolbar.setFloatable(false);
    toolbar.setRollover(true);

    // create buttons
    toolbar.add(Box.createHorizontalGlue());
    // The glue added just before this pushes the delete button to the right end of the toolbar.
    toolbar.add(createDeleteButton());
    return toolbar;
  }

  /**
   * Returns the name under which the delete action should be installed.
   */
  protected abstract String getDeleteActionName();

  /**
   * Create delete button.
   */
  private JButton createDeleteButton() {
    removeAssignmentListener = new RemoveAssignmentActionListener();

    final String deleteActionName = getDeleteActionName();

    // register accelerator
    final KeyStroke deleteAccelerator = editor.getFactory().getAccelerator(deleteActionName);
    registerKeyboardAction(removeAssignmentListener, deleteAccelerator, JComponent.WHEN_IN_FOCUSED_WINDOW);

    // create button
    deleteButton = new JButton();
    final String buttonIconName = MDTEditorFactory.getToggledIconName("removeAssignment");
    final String deleteLabel = MDTEditorMessages.getHint(deleteActionName);
    MDTEditorFactory.setButtonIcon(deleteButton, "removeAssignment", buttonIconName, deleteLabel, true, true, false);
    // Gives each pane's delete button a distinct name by appending "_" and the pane name.
    setMarathonButtonName(deleteButton);
    // add button listener
    deleteButton.addActionListener(removeAssignmentListener);

    return deleteButton;
  }

  /**
   * Removes the assigned object.
   * 
   * @param assignedObject the object. It must not be <code>null</code>.
   */
  protected abstract boolean removeAssignment(final V assignedObject);

  /**
   * Updates the sensitivity of the buttons depending on the current state of the table. By default it checks if at
   * least one table row is currently selected and activates the delete button accordingly.
   */
  protected void updateButtonSensitivity() {
    updateButtonSensitivityInternal();
  }

  /**
   * Updates the sensitivity of the buttons depending on the current state of the table. Checks if at least one table
   * row is currently selected.
   * 
   */
  private void updateButtonSensitivityInternal() {
    // With no toolbar there is no button to update.
    if (!hasToolbar) {
      return;
    }

    final boolean flag = isEnabled();
    final int selectedAssignedObjectIndex = assignedObjectsTable.getSelectedRow();

    // getSelectedRow returns -1 when nothing is selected.
    boolean deleteAssignedObjectEnabled = flag && selectedAssignedObjectIndex != -1;
    // A read-only object blocks deletion unless the pane was built to allow deleting in read-only
    // mode.
    if (!allowDeletingAssignmentInReadOnlyMode) {
      deleteAssignedObjectEnabled = deleteAssignedObjectEnabled && !objectToEdit.isReadOnly();
    }

    // Restricted mode without edit mode always disables deletion, even when read-only deletion is
    // allowed.
    if (!getEditor().isEditModeEnabled() && getEditor().isRestrictedModeEnabled()) {
      deleteAssignedObjectEnabled = false;
    }

    deleteButton.setEnabled(deleteAssignedObjectEnabled);
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    updateButtonSensitivity();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void destruct() {
    // Only the table part is null-guarded. wasDestructed reports true once the table has been
    // released.
    if (assignedObjectsTable != null) {
      if (assignedObjectsTable.getSelectionModel() != null) {
        assignedObjectsTable.getSelectionModel().removeListSelectionListener(this);
      }
      // Only clears when the installed model is itself a BasicTableModel; a wrapping model is left
      // as is.
      if (assignedObjectsTable.getModel() instanceof BasicTableModel) {
        ((BasicTableModel<AbstractAssignedObject<V>>) assignedObjectsTable.getModel()).clear();
      }
      assignedObjectsTable.setModel(null);
      assignedObjectsTable = null;
    }
    // The accelerator is looked up again by action name, so getDeleteActionName must return the
    // same name it returned during construction.
    final String deleteActionName = getDeleteActionName();
    if (deleteActionName != null) {
      final KeyStroke deleteAccelerator = editor.getFactory().getAccelerator(deleteActionName);
      if (deleteAccelerator != null) {
        unregisterKeyboardAction(deleteAccelerator);
      }
    }
    if (hasToolbar) {
      deleteButton.removeActionListener(removeAssignmentListener);
      removeAssignmentListener = null;
      deleteButton = null;
    }

  }

  @Override
  public boolean wasDestructed() {
    // Destruction is signalled solely by the released table reference.
    return assignedObjectsTable == null;
  }

  private void setMarathonButtonName(JButton button) {
    // For example, a button named "remove" in a pane named "Users" becomes "remove_Users".
    button.setName(button.getName() + "_" + getName());
  }

  /**
   * Gets the list of assigned objects.
   */
  protected abstract List<V> getAssignedObjects();

  /**
   * Refreshes the assigned objects.
   * 
   */
  protected abstract void refreshAssignedObjects();

  protected abstract AbstractAssignedObject<V> getWrappedObject(final V object);

  protected abstract Class getWrappedObjectClass();

  /**
   * Gets a list of columns (index) which shall have a <b>fixed</b> width. Every other column will get a <b>dynamic</b>
   * width automatically.
   */
  protected abstract List<Integer> getFixedWidthColumnIndexes();

  /**
   * Refreshes the shown objects as well as the table model.
   */
  public final void refresh() {
    // The data must be reloaded first, because refreshTableModel reads getAssignedObjects.
    refreshAssignedObjects();
    refreshTableModel();
  }

  /**
   * Rebuilds the table model from the currently assigned objects.
   */
  public final void refreshTableModel() {
    // Every call builds new wrappers and a new model, so the previous selection and the column
    // widths set here are replaced.
    final List<V> dataSet = getAssignedObjects();
    final List<AbstractAssignedObject<V>> tableEntries = new ArrayList<AbstractAssignedObject<V>>();
    for (V object : dataSet) {
      tableEntries.add(getWrappedObject(object));
    }

    final BasicTableModelEx beanTableModel = BeanTableModelCreator.createTableModel(getWrappedObjectClass(),
        tableEntries, false);
    assignedObjectsTable.setModel(beanTableModel);

    if (sortAssignedObjectsByIdentifier) {
      // Can be turned off with sortAssignedObjectsByIdentifier. The identifier column is looked up
      // even when this is off, because search needs it.
      assignedObjectsTable.sortColumn(getIdentifierColumnIndex(), true, true);
    }
    // Search is installed on every rebuild, with the identifier column as the main search column.
    MESSearchableUtil.installSearchable(assignedObjectsTable).setMainIndex(getIdentifierColumnIndex());
    // Each index is used both as a column-model index and as a table-model index, so the two must
    // line up.
    for (Integer index : getFixedWidthColumnIndexes()) {
      prepareFixedWidthColumn(beanTableModel, index);
    }
  }

  private void prepareFixedWidthColumn(final BasicTableModelEx<AbstractAssignedObject<V>> tableModel,
      final int columnIndex) {
    final TableColumn column = assignedObjectsTable.getColumnModel().getColumn(columnIndex);
    final TableCellRenderer headerRenderer = assignedObjectsTable.getTableHeader().getDefaultRenderer();
    // The header is rendered without a table, only to measure its preferred width.
    final Component minHeaderStamp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(),
        false, false, 0, 0);
    final int minHeaderWidth = minHeaderStamp.getPreferredSize().width;

    final TableCellRenderer cellRenderer = assignedObjectsTable.getDefaultRenderer(tableModel
        .getColumnClass(columnIndex));
    // A null value is rendered in row 0, so the content width is that of an empty cell, not of the
    // actual data.
    final Component minContentRenderer = cellRenderer.getTableCellRendererComponent(assignedObjectsTable, null,
        false, false, 0, columnIndex);
    final int minContentWidth = minContentRenderer.getPreferredSize().width;
    // Example: a header 60 px wide and content 20 px wide give min 20, preferred 60 and max 60.
    // The column can shrink to 20 but never grows past 60.
    final int minFixedWidth = Math.max(minHeaderWidth, minContentWidth);
    // minimum width must be at least that one for providing the length of the content.
    column.setMinWidth(minContentWidth);
    column.setPreferredWidth(minFixedWidth);
    column.setMaxWidth(minFixedWidth);
  }

  /**
   * @see com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider#getHelpURL()
   */
  @Override
  public String getHelpURL() {
    return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // The table's enabled state mirrors the pane. Buttons are then recomputed, because isEnabled
    // feeds their sensitivity.
    assignedObjectsTable.setEnabled(enabled);
    updateButtonSensitivity();
  }

  /**
   * ActionListener which removes the selected assignments.
   */
  private class RemoveAssignmentActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      if (deleteButton == null || !deleteButton.isEnabled()) {
        return;
      }
      removeAssignedObject();
    }

    public void removeAssignedObject() {
      // These are view indexes. Each one is mapped to its model row through getActualRowAt before
      // the object is fetched.
      int[] selectedRows = assignedObjectsTable.getSelectedRows();
      final int length = selectedRows.length;
      // With nothing selected this is a no-op, which also keeps selectedRows[0] below in range.
      if (length <= 0) {
        return;
      }

      @SuppressWarnings("unchecked")
      final BasicTableModelEx<AbstractAssignedObject<V>> actualModel = (BasicTableModelEx<AbstractAssignedObject<V>>) ((TableModelWrapper) assignedObjectsTable
          .getModel()).getActualModel();
      // Walks from the last selected row to the first. If a removal shrinks the table, the lower
      // indexes still to be handled stay valid.
      for (int i = length - 1; i >= 0; i--) {
        int rowIndex = selectedRows[i];
        final AbstractAssignedObject assignedObject = actualModel
            .getObject((assignedObjectsTable.getActualRowAt(rowIndex)));
        final V object = (V) assignedObject.getWrappedObject();
        removeAssignment(object);
      }
      // Selects the row now at the position of the first selected row.
      MESTableUtils.selectRow(assignedObjectsTable, selectedRows[0]);

    }

  }

  /**
   * @see IDropTargetComponent#getDropTargetComponents()
   */
  @Override
  public Collection<Component> getDropTargetComponents() {
    final List<Component> result = new ArrayList<Component>();
    result.add(this);
    result.add(assignedObjectsTable);
    // The scroll pane is always found, since createUI wraps the table in one.
    result.add(SwingUtilities.getAncestorOfClass(JScrollPane.class, assignedObjectsTable));
    if (hasToolbar) {
      // The toolbar's parent is the named wrapper panel built in createToolbar.
      result.add(SwingUtilities.getAncestorOfClass(JToolBar.class, deleteButton).getParent());
    }
    return result;
  }
}
