package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractAddEmptyElementListener;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractDynamicTableEntry;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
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
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import org.apache.commons.lang3.StringUtils;

/**
 * Template panel with table for editing of single master data objects of
 * different nested types.
 *
 * @param <HolderType>
 *            Type of the master data holder that should be edited in this
 *            panel.
 */
public abstract class AbstractDynamicTablePanel<HolderType extends IMasterDataHolder,ContainedElementType extends AbstractDynamicTableEntry>
				extends JPanel
				implements IDestructible, IDropTargetComponent, IValidatibleComponent {
	private static final long serialVersionUID = 1L;

	/** The default width of the icon column. */
	protected static final int TABLE_COLUMN_WIDTH_ICON = 25;

	protected transient HolderType objectToEdit = null;

	private transient AddEmptyS88ElementListener addEmptyRowListener;
	private transient TableModelListener tableModelChangedListener = new VerifyElementsListener();
	private transient ListSelectionListener selectionChangedListener = new SelectionChangedListener();
	
	protected SortableTable dynamicTable;
	protected BasicTableModelEx<ContainedElementType> dynamicTableModel;

	/**
	 * Creates a new panel for the specified master data
	 * holder object.
	 *
	 * @param editObject
	 *            Object to edit in this panel.
	 * @param identifier
	 *            Identifier string for this panel.
	 */
	public AbstractDynamicTablePanel(HolderType editObject, String identifier) {
		// Assigned before createUI() so that overrides called during construction can read the
		// holder. Subclass fields are not yet initialised at that point. A null holder makes
		// wasDestructed() report true from the start.
		this.objectToEdit = editObject;
		setName(identifier);
		
		createUI();
	}

	/**
	 * Order matters: the table must exist before the scroll pane wraps it. Button state is set
	 * only once the toolbar and its buttons exist.
	 */
	private void createUI() {
		setLayout(new BorderLayout());
		createDynamicTableWithModel();
		JComponent toolBarRow = createToolBarPanelRow();
		add(toolBarRow, BorderLayout.NORTH);
		JComponent tableAndTextAreaPanelRow = createScrollPaneForTable();
		add(tableAndTextAreaPanelRow, BorderLayout.CENTER);

		updateButtonSensitivity();
	}

	public final ListSelectionListener getSelectionChangedListener() {
		return selectionChangedListener;
	}

	/**
	 * Creates a table model that will be used as implementation of the basic table model underlying the dynamic table.
	 * @return Dynamic table model to be used as implementation model.
	 */
	protected abstract BasicTableModelEx<ContainedElementType> createDynamicTableModel();

	protected abstract List<ContainedElementType> getInitialElementsOfGraph();

	/**
	 * Creates the table model with embedding dynamic table model.
	 */
	private void createDynamicTableWithModel() {
		// Creating the table model and setting the S88 element's to be edited.
		initializeDynamicTableModelIncludingEmptyRow();

		// The table shows a wrapper around dynamicTableModel, not the model itself, so that cell
		// editability can depend on the identifier.
		dynamicTable = createAndConfigureDynamicTable(createTableModelForDynamicTable(dynamicTableModel));
		if (dynamicTable.getSelectionModel() != null) {
			dynamicTable.getSelectionModel().addListSelectionListener(selectionChangedListener);
		}

		// With justifyWidth set, the icon column is fixed at getIconColumnWidth() pixels (25 by
		// default) and cannot be widened.
		setColumnWidth(dynamicTable, "icon", getIconColumnWidth(), true);
		
		configureColumnWidthOfDynamicTable();
		dynamicTable.setEnabled(true);
	}

	private void initializeDynamicTableModelIncludingEmptyRow() {
		dynamicTableModel = initializeDynamicTableModel();
		dynamicTableModel.addTableModelListener(tableModelChangedListener);

		// The listener of a previous model is destructed first, so only the current model gets an
		// empty row added.
		if (addEmptyRowListener != null) {
			addEmptyRowListener.destruct();
			addEmptyRowListener = null;
		}
		// an empty row shall be always present - hence, a listener is added to the
		// data model to turn every S88 function object into an element of the dynamic
		// graph.
		addEmptyRowListener = new AddEmptyS88ElementListener(dynamicTableModel);
		// Added after the initial elements, so the empty row follows them. The table model
		// listener is registered after addObjects(), so loading the initial elements triggers no
		// validation.
		addEmptyRow();
	}

	private BasicTableModelEx<ContainedElementType> initializeDynamicTableModel() {
		List<ContainedElementType> initialElementsOfGraph = getInitialElementsOfGraph();
		BasicTableModelEx<ContainedElementType> model = createDynamicTableModel();
		model.addObjects(initialElementsOfGraph);
		return model;
	}

	protected void addEmptyRow() {
		addEmptyRowListener.addEmptyRow();
	}

	protected TableModelForDynamicTable<ContainedElementType> createTableModelForDynamicTable(BasicTableModelEx<ContainedElementType> modelToWrap) {
		return new TableModelForDynamicTable<>(modelToWrap);
	}

	/**
	 * Creates the dynamic table for visualization of this panel and registers the model that shall underlie the dynamic table
	 * and that shall be extended by an empty row by default.
	 * @param tableModelForDynamicTable Model for the dynamic table.
	 * @return A fully configured table that is ready to be added to the UI of this panel.
	 */
	protected SortableTable createAndConfigureDynamicTable(TableModelForDynamicTable<ContainedElementType> tableModelForDynamicTable) {
		SortableTable dynamicTable = createDynamicTable(tableModelForDynamicTable);
		configureDynamicTable(dynamicTable);
		return dynamicTable;
	}

	/**
	 * Creates a table for visualization of this panel and registers the model that shall underlie the dynamic table
	 * and that shall be extended by an empty row by default.
	 * @param tableModelForDynamicTable Model for the dynamic table.
	 * @return A basic table that is ready to be added to the UI.
	 */
	protected SortableTable createDynamicTable(TableModelForDynamicTable<ContainedElementType> tableModelForDynamicTable) {
		return new SortableTableEx(tableModelForDynamicTable);
	}

	/**
	 * Configures the given basic table for usage in the dynamic table.
	 * @param dynamicTable Dynamic table to configure; may neither be <code>null</code>.
	 */
	protected void configureDynamicTable(SortableTable dynamicTable) {
		dynamicTable.setName("ElementPropertyTable_" + getName());
		// Sorting stays off, so view rows keep model order.
		dynamicTable.setSortable(false);
		dynamicTable.setTableStyleProvider(new RowStripeTableStyleProvider());

		if(dynamicTable instanceof SortableTableEx) {
			SortableTableEx dynamicTableEx = (SortableTableEx) dynamicTable;
			
			dynamicTableEx.setRenderReadOnlyCellsWithSpecialStyle(true);
			dynamicTableEx.setShowToolTips(true);
		}
		// Terminate edit mode if focus is lost which is important for the
		// visualization in the parent panel (which listens to text values
		// changes)
		dynamicTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	/**
	 * Configures the column width of the already created and configured dynamic table depending on the kind of table/panel that shall
	 * be generated.
	 */
	protected abstract void configureColumnWidthOfDynamicTable();

	protected abstract ContainedElementType createEmptyUIElement();

	/**
	 * Creates the panel that shows the toolbar.
	 *
	 * @return Panel containing the toolbar.
	 */
	private JPanel createToolBarPanelRow() {
		JComponent toolBarComponent = createToolbar();
		
		BorderLayout toolbarLayout = new BorderLayout(3, 3);
		JPanel toolbarPanel = new JPanel(toolbarLayout);
		toolbarPanel.setName("ToolbarPanel_" + getName());
		toolbarPanel.add(toolBarComponent, BorderLayout.CENTER);
		return toolbarPanel;
	}

	/**
	 * Creates the toolbar for the panel.
	 *
	 * @return Toolbar for this panel.
	 */
	protected JComponent createToolbar() {
		JToolBar toolBar = new JToolBar();
		toolBar.setName("TableToolbar_" + getName());
		toolBar.setBorder(BorderFactory.createEmptyBorder(5, 2, 3, 2));
		toolBar.setFloatable(false);
		toolBar.setRollover(true);
		
		// The glue pushes the delete button to the right edge of the toolbar.
		toolBar.add(Box.createHorizontalGlue());
		
		JButton deleteElementButton = createDeleteElementButton();
		toolBar.add(deleteElementButton);
		
		return toolBar;
	}

	/**
	 * Updates button states depending on the current element selection, i.e.,
	 * if elements are selected or not.
	 */
	protected abstract void updateButtonSensitivity();

	/**
	 * Removes the given element that is nested in the currently edited master data holder.
	 * @param elementToBeRemoved Element to be removed; may neither be <code>null</code> nor empty.
	 */
	protected abstract void removeElement(ContainedElementType elementToBeRemoved);

	/**
	 * Creates the button for deleting the selected elements.
	 *
	 * @return button for deleting selected elements.
	 */
	protected abstract JButton createDeleteElementButton();

	protected abstract String getDeleteElementActionName();

	/**
	 * @return Width of the table panel in terms of pixels.
	 */
	protected abstract int getTableWidth();

	/**
	 * Creates the scroll pane that contains the table.
	 *
	 * @return Component containing the scroll pane with the table.
	 */
	private JScrollPane createScrollPaneForTable() {
		JScrollPane scrollPane = new JScrollPane(dynamicTable);

		Color shadowColor = UIDefaultsLookup.getColor("controlShadow");
		Border scrollPaneBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2),
						BorderFactory.createLineBorder(shadowColor));
		scrollPane.setBorder(scrollPaneBorder);
		scrollPane.setName("TableScrollPane_" + getName());
		return scrollPane;
	}

	public void setColumnWidth(SortableTable table, String columnIdentifier, int columnWidth, boolean justifyWidth) {
		BasicTableModelEx<?> basicModel = TabelModelWrapperUtilsEx.getInnerTableModel(table.getModel(),
						BasicTableModelEx.class);
		int columnIndex = BasicTableModelEx.getColumnIndexOfProperty(basicModel, columnIdentifier);
		// A property with no column is silently skipped, so callers may pass identifiers the model
		// lacks.
		if (columnIndex == -1) {
			return; // no column for this property
		}
		// The model column index is used directly on the column model, which assumes columns have
		// not been moved.
		TableColumn column = table.getColumnModel().getColumn(columnIndex);
		column.setPreferredWidth(columnWidth);
		if (justifyWidth) {
			column.setMaxWidth(columnWidth);
		}
		// The property name becomes the column identifier so that the column can be looked up by
		// name later.
		column.setIdentifier(columnIdentifier);
	}

	/**
	 * Creates a new S88 object nested in the master data holder currently being
	 * edited for the given new element of the dynamic table.
	 *
	 * @param dynamicTableRow Element of the dynamic table the object is created for.
	 * @return <code>true</code> if the object was created.
	 */
	protected abstract boolean createNewS88Object(ContainedElementType dynamicTableRow);

	/**
	 * Rebuilds the model and its empty-row listener, then installs a new wrapper. The widths are
	 * reapplied because columns built for the new model lose the earlier settings.
	 */
	public final void refresh() {
		// Re-initialize the table.
		initializeDynamicTableModelIncludingEmptyRow();

		// set the wrapping model
		TableModelForDynamicTable<ContainedElementType> tableModel = createTableModelForDynamicTable(dynamicTableModel);
		dynamicTable.setModel(tableModel);
		
		setColumnWidth(dynamicTable, "icon", getIconColumnWidth(), true);
		configureColumnWidthOfDynamicTable();
		updateButtonSensitivity();
		validateIdentifiers();
	}

	protected int getIconColumnWidth() {
		return TABLE_COLUMN_WIDTH_ICON;
	}

	@Override
	public void setEnabled(boolean enable) {
		// Update all sub-components.
		super.setEnabled(enable);
		dynamicTable.setEnabled(enable);
		updateButtonSensitivity();
	}

	protected void selectionChanged(ListSelectionEvent e) {
		// Does nothing by default
	}

	protected boolean validateIdentifiers() {
		return true;
	}

	@Override
	public boolean validateComponent() {
		return validateIdentifiers();
	}

	@Override
	public void destruct() {
		// The second and later calls do nothing, because objectToEdit is nulled at the end.
		if (wasDestructed()) {
			return;
		}
		
		ListSelectionModel selectionModel = dynamicTable.getSelectionModel();
		if(selectionModel != null) {
			selectionModel.removeListSelectionListener(selectionChangedListener);
			selectionChangedListener = null;
		}
		
		// Destructed before clear(), so emptying the model adds no new empty row through this
		// listener.
		addEmptyRowListener.destruct();
		addEmptyRowListener = null;
		
		// Removed before clear(), so events fired while clearing do not reach
		// VerifyElementsListener.
		dynamicTableModel.removeTableModelListener(tableModelChangedListener);
		dynamicTableModel.clear();
		
		tableModelChangedListener = null;
		removeAll();
		// Nulled last, since it is the marker that wasDestructed() checks.
		objectToEdit = null;
	}

	@Override
	public boolean wasDestructed() {
		return objectToEdit == null;
	}

	public Collection<Component> getDropTargetComponents() {
		List<Component> result = new ArrayList<Component>();
		// Both the panel and the table are returned, so drops land on either one.
		result.add(this);
		result.add(dynamicTable);

		return result;
	}

	public static class TableModelForDynamicTable<T extends AbstractDynamicTableEntry> extends ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle<BasicTableModelEx<T>> {

		public TableModelForDynamicTable(BasicTableModelEx<T> modelToWrap) {
			super(modelToWrap);
		}

		@Override
		protected boolean isCellContentsModifiable(int zeroBasedRow, int columnIndex) {
			if(!super.isCellContentsModifiable(zeroBasedRow, columnIndex)) {
				return false;
			}
			
			// The identifier cell has its own rule. Every other cell depends on whether that row
			// already has a non-empty identifier.
			boolean isIdentifier = (columnIndex == getWrappedTableModel().getColumnIndexOfProperty("identifier"));
			
			if(isIdentifier) {
				return isIdentifierColumnModifiable(zeroBasedRow);
			}
			else {
				String initiallySpecifiedIdentifier = getWrappedTableModel().getObject(zeroBasedRow).getIdentifier();
				
				// Both null and "" count as unspecified. For example, the empty row's other cells
				// stay read-only until an identifier is typed.
				boolean identifierSpecified = StringUtils.isNotEmpty(initiallySpecifiedIdentifier);
				
				return isNonIdentifierColumnModifiable(zeroBasedRow, columnIndex, identifierSpecified);
			}
		}

		/**
		 * Called by {@link #isCellContentsModifiable(int, int)} to check whether the specified cell that is located within the column of the identifier is modifiable.
		 * @param zeroBasedRow Zero-based row index to check.
		 * @return <code>true</code> if the cell is modifiable.
		 */
		protected boolean isIdentifierColumnModifiable(int zeroBasedRow) {
			return true;
		}

		/**
		 * Called by {@link #isCellContentsModifiable(int, int)} to check whether the specified cell that is located within a column other than the identifier column is modifiable.
		 * @param zeroBasedRow Zero-based row index to check.
		 * @param columnIndex Zero-based column index to check.
		 * @param identifierSpecified Indicator whether the identifier has been specified at all or not.
		 * @return <code>true</code> if the cell is modifiable.
		 */
		protected boolean isNonIdentifierColumnModifiable(int zeroBasedRow, int columnIndex, boolean identifierSpecified) {
			// By default a row must have an identifier before its other cells can be edited.
			return identifierSpecified;
		}
	}

	protected class VerifyElementsListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			validateModel(e);
		}

		protected void validateModel(final TableModelEvent e) {
			// Only events from the current model are handled. Events from other models are
			// ignored.
			if (e.getSource() != dynamicTableModel) {
				return;
			}

			boolean isForRemoval = e.getType() == TableModelEvent.DELETE;
			int column = e.getColumn();
			// Only single-row events are validated. Multi-row events such as bulk loads skip
			// validation.
			boolean dataUpdate = e.getFirstRow() == e.getLastRow();

			if (dataUpdate) {
				int row = e.getFirstRow();

				ContainedElementType element = dynamicTableModel.getObject(row);
				// Edits to the empty placeholder row are not validated, but its removal is.
				if (element.isEmptyElement() && !isForRemoval) {
					// Nothing to do here.
					return;
				}
				boolean identifierColumn = column == BasicTableModelEx.getColumnIndexOfProperty(dynamicTableModel, "identifier");
				// Identifiers are rechecked only when the identifier column changed or a row was
				// removed.
				if (identifierColumn || isForRemoval) {
					validateIdentifiers();
				}
			}
		}
	}

	private final class AddEmptyS88ElementListener extends AbstractAddEmptyElementListener {
		private AddEmptyS88ElementListener(BasicTableModelEx<ContainedElementType> tableModel) {
			super(tableModel);
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// super may append a new empty row, so button state and validation run afterwards.
			super.propertyChange(evt);

			updateButtonSensitivity();

			String property = evt.getPropertyName();
			if ("identifier".equals(property)) {
				validateIdentifiers();
			}
		}

		protected boolean isMasterObjectEditable() {
			// Rows count as editable only while the panel is enabled and the holder is not
			// read-only.
			return isEnabled() && !objectToEdit.isReadOnly();
		}

		@Override
		protected boolean addEmptyRow(PropertyChangeEvent evt) {
			if (!super.addEmptyRow(evt)) {
				return false;
			}

			// The event source is taken to be the edited row element.
			ContainedElementType createdDynamicTableElement = (ContainedElementType) evt.getSource();
			// When creating the nested S88 object fails, false is reported, just as when super
			// declines.
			if (!createNewS88Object(createdDynamicTableElement)) {
				return false;
			}

			return true;
		}

		@Override
		protected ContainedElementType createEmptyElement() {
			return createEmptyUIElement();
		}

	}

	private final class SelectionChangedListener
			implements ListSelectionListener {

		@Override
		public void valueChanged(final ListSelectionEvent e) {
			// Button state is updated before the subclass hook sees the selection change.
			updateButtonSensitivity();
			selectionChanged(e);
		}
	}
}
