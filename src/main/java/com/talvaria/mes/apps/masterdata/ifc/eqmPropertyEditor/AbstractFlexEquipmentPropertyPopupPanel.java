/*
 * Shows a resizable popup with a table of flexible properties (an identifier and a data type, plus
 * a value column outside property-type editing), and hands loading and saving to the owning cell
 * editor. createUI must run before the table is used: it builds the model and table, the empty-row
 * listener, an optional toolbar with a delete button, and the scroll pane. Each model change
 * reaches VerifyElementsListener, which trims edited identifiers. Unless the change only touched
 * the empty row or the icon column, the listener then calls updateButtonStates, which clears the
 * row errors and asks subclasses whether OK is enabled. destruct detaches the listeners and nulls
 * the table, and wasDestructed tests that.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTImageSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractAddEmptyElementListener;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractDynamicTableEntry;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract superclass for the Attribute/Feature Panel.
 * 
 */
public abstract class AbstractFlexEquipmentPropertyPopupPanel<EquipmentObjectType, FlexiblePropertyType extends AbstractFlexibleDefinition<?>, FlexiblePropertyValueType>
		extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<EquipmentObjectType> implements IDestructible {
	/**
	 * Insets of the empty border that createUI puts around the whole panel.
	 */
	private static final int BORDER_TOP = 10;
	private static final int BORDER_BOTTOM = 5;
	private static final int BORDER_LEFT = 5;
	private static final int BORDER_RIGHT = 5;
	private static final int GRIDLAYOUT_HGAP = 5;
	private static final int GRIDLAYOUT_VGAP = 5;

	/**
	 * Preferred column widths applied in createFlexiblePropertyTableWithModel; the icon and data
	 * type columns get fixed widths.
	 */
	private static final int TABLE_COLUMN_WIDTH_ICON = 25;
	private static final int TABLE_COLUMN_WIDTH_IDENTIFIER = 200;
	private static final int TABLE_COLUMN_WIDTH_VALUE = 450;
	private static final int TABLE_COLUMN_WIDTH_DATATYPE = 150;
	/**
	 * Icon, identifier and data type only: 25 + 200 + 150 = 375 pixels, used as the scroll pane
	 * width while editing a property type.
	 */
	private static final int TABLE_WIDTH_PROPERTYTYPE = 
			TABLE_COLUMN_WIDTH_ICON + TABLE_COLUMN_WIDTH_IDENTIFIER + TABLE_COLUMN_WIDTH_DATATYPE;
	/**
	 * All four columns: 25 + 200 + 450 + 150 = 825 pixels, used when the value column is shown.
	 */
	private static final int TABLE_WIDTH_ENTITY = 
			TABLE_COLUMN_WIDTH_ICON + TABLE_COLUMN_WIDTH_IDENTIFIER + TABLE_COLUMN_WIDTH_VALUE + TABLE_COLUMN_WIDTH_DATATYPE;
	/**
	 * Initial preferred height of the scroll pane, and the floor that adjustDialogHeight applies;
	 * TABLE_MAX_HEIGHT is its ceiling and TABLE_HEIGHT_OFFSET the slack added to the table's own
	 * height.
	 */
	private static final int TABLE_HEIGHT = 200;
	private static final int TABLE_MAX_HEIGHT = 500;
	private static final int TABLE_HEIGHT_OFFSET = 50;

	/**
	 * Fixed once in the constructor; it gates the toolbar, the delete shortcut, button updates and
	 * whether the table is enabled.
	 */
	private final boolean isEditable;
	protected SortableTableEx flexiblePropertyTable;
	/**
	 * Null until createFlexiblePropertyTableWithModel runs and again after destruct, which is why
	 * getFlexiblePropertyValues checks it.
	 */
	private BasicTableModelEx<FlexiblePropertyType> flexiblePropertyTableModel = null;
	private JScrollPane tableScrollPane;
	private AddEmptyElementListener addEmptyRowListener;
	/**
	 * Created in the constructor, attached to the model only when the model is built, and detached
	 * in destruct.
	 */
	private final TableModelListener tableModelChangedListener;
	/**
	 * Next free GridBag row; it is protected so subclasses can append rows after createUI.
	 */
	protected int panelRowIndex;

	/**
	 * Owning cell editor that supplies the read-only style, loads and saves the rows, and decides
	 * which columns are editable.
	 */
	private final AbstractFlexEquipmentPropertyTypeCellEditorWithPopup<EquipmentObjectType, FlexiblePropertyType, FlexiblePropertyValueType, AbstractFlexEquipmentPropertyPopupPanel<EquipmentObjectType, FlexiblePropertyType, FlexiblePropertyValueType>> editor;

	public AbstractFlexEquipmentPropertyPopupPanel(
			AbstractFlexEquipmentPropertyTypeCellEditorWithPopup<EquipmentObjectType, FlexiblePropertyType, FlexiblePropertyValueType, AbstractFlexEquipmentPropertyPopupPanel<EquipmentObjectType, FlexiblePropertyType, FlexiblePropertyValueType>> theEditor,
			EquipmentObjectType objectToEdit, String helpMsgId, String title) {
		super(objectToEdit, helpMsgId, theEditor.hasReadOnlyStyle());
		this.editor = theEditor;
			
		setTitle(title);
		setResizable(true);
		// Final, so later changes to the read-only state are not reflected in this panel.
		this.isEditable = !isCompletelyReadOnly();

		// The listener is not attached here because the model does not exist until createUI.
		tableModelChangedListener = new VerifyElementsListener();
	}

	@Override
	public void addNotify() {
		super.addNotify();

		// The shortcut is bound under the same condition as the toolbar delete button. If the
		// factory has no accelerator for the delete action name, no key binding is made.
		if (isEditable && this.isEditingPropertyType()) {
			// configure the action
			MESAbstractEditorInstance editorInstance = MESAbstractEditorInstance.getEditorInstance(this);

			MESAbstractEditorFactory factory = editorInstance.getFactory();

			KeyStroke accelerator = factory.getAccelerator(getDeleteActionName());
			if (accelerator != null) {
				// WHEN_IN_FOCUSED_WINDOW lets the keystroke fire whenever the panel's window has
				// focus, not only when the table has it.
				this.registerKeyboardAction(new RemoveElementListener(), accelerator,
						JComponent.WHEN_IN_FOCUSED_WINDOW);
			}
		}
	}

	protected abstract String getDeleteActionName();

	/**
	 * Adds an empty row to the table
	 */
	protected void addEmptyRow() {
		// Uses the listener created in createUI, so it must not be called before createUI.
		addEmptyRowListener.addEmptyRow();
	}

	protected boolean isEditable() {
		return isEditable;
	}

	protected abstract FlexiblePropertyType newFlexibleDefinition();

	/**
	 * Removes the selected rows from the table, but not the empty row.
	 */
	private void removeSelectedRows() {
		int[] selectedRows = flexiblePropertyTable.getSelectedRows();
		if (selectedRows.length == 0) {
			return;
		}
		// Rows are removed from the last selection to the first, so deleting a model row does not
		// shift rows still to be processed. For example, with view rows 1 and 3 selected, row 3
		// goes first, then row 1. The empty element is never removed.
		for (int i = selectedRows.length - 1; i >= 0; i--) {
			int viewRow = selectedRows[i];
			int modelRow = flexiblePropertyTable.getActualRowAt(viewRow);
			FlexiblePropertyType element = flexiblePropertyTableModel.getObject(modelRow);
			if (!element.isEmptyElement()) {
				flexiblePropertyTableModel.removeObject(modelRow);
			}
		}
		// Reselects the first selected view index, which now holds the row that moved up into its
		// place.
		int viewRow = selectedRows[0];
		MESTableUtils.selectRow(flexiblePropertyTable, viewRow);
	}

	/**
	 * Clears the error messages of all rows and updates the state of the OK button.
	 */
	public void updateButtonStates() {
		// Outside editable property-type mode nothing is validated and old errors stay as they
		// are.
		if (!(isEditable && this.isEditingPropertyType())) {
			return;
		}

		// Errors are cleared before getNewButtonEnabledValue runs, so messages from an earlier
		// check do not linger.
		for (FlexiblePropertyType element : flexiblePropertyTableModel.getObjects()) {
			element.clearErrorMessages();
		}

		boolean newButtonEnabledValue = getNewButtonEnabledValue();

		// If the dialog has no button named "OK", only the errors are cleared.
		JButton newButton = getButton("OK");
		if (newButton != null) {
			newButton.setEnabled(newButtonEnabledValue);
		}
	}

	/**
	 * @return true, if the table contains unique attribute identifiers and the
	 *         identifier is not empty. If not, false is returned.
	 */
	protected abstract boolean getNewButtonEnabledValue();

	/**
	 * Marks every non-empty row with that identifier, so each duplicate gets the message. The
	 * identifier must not be null because equals is called on it.
	 */
	protected void displayErrorNonUniqueIdentifier(String identifier, String errMessage) {
		for (FlexiblePropertyType element : flexiblePropertyTableModel.getObjects()) {
			if (!element.isEmptyElement() && identifier.equals(element.getIdentifier())) {
				element.addErrorMessage(errMessage);
			}
		}
	}

	/**
	 * rowIndex counts positions in getObjects. Only the row at that position is marked, and only
	 * if it is non-empty and has the same identifier; for example, rowIndex 2 marks the third
	 * object only if its identifier matches.
	 */
	protected void displayErrorUnsupportedDataType(String identifier, String errMessage, int rowIndex) {
		int row = 0;
		for (FlexiblePropertyType element : flexiblePropertyTableModel.getObjects()) {
			if (!element.isEmptyElement() && identifier.equals(element.getIdentifier()) && rowIndex == row) {
				element.addErrorMessage(errMessage);
			}
			row++;
		}
	}

	/**
	 * Unlike the other helpers, this one can mark the empty element too, since it matches null or
	 * "" identifiers at rowIndex.
	 */
	protected void displayErrorEmptyIdentifier(String errMessage, int rowIndex) {
		int row = 0;
		for (FlexiblePropertyType element : flexiblePropertyTableModel.getObjects()) {
			if (StringUtils.isEmpty(element.getIdentifier()) && rowIndex == row) {
				element.addErrorMessage(errMessage);
			}
			row++;
		}
	}

	@Override
	public final void setSelectedObject(Object theSelectedObject, boolean updateFields) {
		// Drops the previous object's rows before the superclass applies the new selection. The
		// method is final so subclasses cannot skip this step.
		flexiblePropertyTableModel.clear();
		super.setSelectedObject(theSelectedObject, updateFields);
	}

	protected void createUI() {
		// The model has to exist before AddEmptyElementListener is built, because its constructor
		// passes the model on.
		createFlexiblePropertyTableWithModel();
		addEmptyRowListener = new AddEmptyElementListener();

		setBorder(BorderFactory.createEmptyBorder(BORDER_TOP, BORDER_LEFT, BORDER_BOTTOM, BORDER_RIGHT));
		setLayout(new GridBagLayout());
		
		panelRowIndex = 0;
		// The toolbar takes the first row only in editable property-type mode. Otherwise the table
		// starts at row 0.
		if (isEditable && this.isEditingPropertyType()) {
			add(createToolBarPanel(), createGridBagConstraints(panelRowIndex++, 4));
		}
		tableScrollPane = createTableRow();
		GridBagConstraints gbc = createGridBagConstraints(panelRowIndex++, 4);
		// weighty 1 with fill BOTH lets the table take all extra height when the dialog is
		// resized.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		add(tableScrollPane, gbc);
		// Outside property-type editing, a spacer panel is added after the table.
		if (!this.isEditingPropertyType()) {
			add(createSpacerPanel(8), 0, ++panelRowIndex);
		}
	}

	private JPanel createToolBarPanel() {
		JComponent toolbar = createToolbar();
		BorderLayout borderLayout = new BorderLayout(3, 3);
		JPanel toolbarPanel = new JPanel(borderLayout);
		toolbarPanel.setName("AssignedObjectsTableToolbarPanel_" + getName());
		toolbarPanel.add(toolbar, BorderLayout.CENTER);
		return toolbarPanel;
	}

	private JComponent createToolbar() {
		JToolBar toolbar = new JToolBar();
		toolbar.setName("LiveDatGroupTableToolbar_" + getName());
		// remove border
		toolbar.setBorder(BorderFactory.createEmptyBorder());
		toolbar.setFloatable(false);
		toolbar.setRollover(true);
		// Horizontal glue pushes the delete button to the right edge.
		toolbar.add(Box.createHorizontalGlue());
		toolbar.add(createDeleteButton());
		return toolbar;
	}

	private JButton createDeleteButton() {
		RemoveElementListener removeElementListener = new RemoveElementListener();
		JButton button = new JButton();
		// The delete action name keys the button's hint, its component name and the accelerator
		// looked up in addNotify.
		String uniqueName = MDTEditorMessages.getHint(getDeleteActionName());
		MESAbstractEditorFactory.setButtonIcon(button, MDTImageSupport.getImage("removeAssignment", true),
				MDTImageSupport.getImage(MESAbstractEditorFactory.getToggledIconName("removeAssignment"), false),
				uniqueName, true, true, false);
		button.setName(getDeleteActionName());
		button.addActionListener(removeElementListener);
		return button;
	}

	protected void createFlexiblePropertyTableWithModel() {
		flexiblePropertyTableModel = createFlexiblePropertyTableModel();
		flexiblePropertyTable = createFlexiblePropertyTable(flexiblePropertyTableModel);
		// Sorting is off, so rows stay in model order.
		flexiblePropertyTable.setSortable(false);
		flexiblePropertyTable.setRenderReadOnlyCellsWithSpecialStyle(true);
		flexiblePropertyTable.setTableStyleProvider(new RowStripeTableStyleProvider());
		flexiblePropertyTable.setShowToolTips(true);
		// Swing client property that stops cell editing when the table loses focus, so a pending
		// edit is not left open when the user clicks elsewhere.
		flexiblePropertyTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		setColumnWidth(flexiblePropertyTable, "icon", TABLE_COLUMN_WIDTH_ICON, true);
		setColumnWidth(flexiblePropertyTable, AbstractFlexibleDefinition.IDENTIFIER, TABLE_COLUMN_WIDTH_IDENTIFIER, false);
		// The value column is sized only when it exists; ValueElementFilter hides it while a
		// property type is being edited.
		if(!this.isEditingPropertyType()) {
			setColumnWidth(flexiblePropertyTable, AbstractFlexibleDefinition.VALUE, TABLE_COLUMN_WIDTH_VALUE, false);
		}
		setColumnWidth(flexiblePropertyTable, AbstractFlexibleDefinition.DATA_TYPE, TABLE_COLUMN_WIDTH_DATATYPE, true);
		flexiblePropertyTable.setEnabled(isEditable);

		// Attached last, after the table is configured.
		flexiblePropertyTableModel.addTableModelListener(tableModelChangedListener);
	}

	protected abstract BasicTableModelEx<FlexiblePropertyType> createFlexiblePropertyTableModel();

	protected abstract SortableTableEx createFlexiblePropertyTable(BasicTableModelEx<FlexiblePropertyType> flexiblePropertyTableModel);

	private JScrollPane createTableRow() {
		JScrollPane scrollPane = new JScrollPane(flexiblePropertyTable);
		int tableWidth = this.isEditingPropertyType() ? TABLE_WIDTH_PROPERTYTYPE : TABLE_WIDTH_ENTITY;
		scrollPane.setPreferredSize(new Dimension(tableWidth, TABLE_HEIGHT));
		return scrollPane;
	}

	/**
	 * A null argument adds the empty row instead of a definition.
	 */
	protected void addTableRow(FlexiblePropertyType attributeDefinitionWithValue) {
		if (attributeDefinitionWithValue != null) {
			flexiblePropertyTableModel.addObject(attributeDefinitionWithValue);
		} else {
			addEmptyRow();
		}
	}

	/**
	 * Base constraints: left-aligned, horizontal fill, 5-pixel top and left insets, and no weight.
	 */
	private GridBagConstraints createGridBagConstraints(int rowIdx) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = rowIdx;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5, 5, 0, 0);
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		return gbc;
	}

	/**
	 * Adds full horizontal weight and a column span to the base constraints.
	 */
	private GridBagConstraints createGridBagConstraints(int rowIdx, int gridwidth) {
		GridBagConstraints gbc = createGridBagConstraints(rowIdx);
		gbc.weightx = 1;
		gbc.gridwidth = gridwidth;
		return gbc;
	}

	@Override
	protected void transferDataFromEditedObjectToUI() {
		editor.transferDataFromEditedObjectToUI(this);
		// Makes sure the table shows at least the empty row after loading.
		if(flexiblePropertyTableModel.getRowCount() <= 0) {
			addEmptyRow();
		}
	}

	@Override
	protected void transferDataFromUIToEditedObject() {
		editor.transferDataFromUIToEditedObject(this);
	}
	
	protected boolean isPropertyRelatedDataEditable() {
		return editor.isPropertyRelatedDataEditable();
	}

	protected boolean isPropertyTypeRelatedDataEditable() {
		return editor.isPropertyTypeRelatedDataEditable();
	}
	
	/**
	 * Table height plus 50, kept between 200 and 500. For example, a preferred height of 120 gives
	 * 170, raised to 200; 400 gives 450; 600 gives 650, capped at 500. The width stays the same.
	 */
	protected void adjustDialogHeight() {
		int height = Math.max(TABLE_HEIGHT, (int)flexiblePropertyTable.getPreferredSize().getHeight() + TABLE_HEIGHT_OFFSET);
		height = Math.min(TABLE_MAX_HEIGHT, height);
		tableScrollPane.setPreferredSize(new Dimension((int)tableScrollPane.getPreferredSize().getWidth(), height));
	}
	
	/**
	 * Keyed by identifier, so a later row with a duplicate identifier overwrites an earlier one,
	 * and the empty row goes in as well. After destruct the map is empty.
	 */
	public Map<String, FlexiblePropertyValueType> getFlexiblePropertyValues() {
		Map<String, FlexiblePropertyValueType> map = new HashMap<>();
		if (flexiblePropertyTableModel != null) {
			for (FlexiblePropertyType element : flexiblePropertyTableModel.getObjects()) {
				map.put(element.getIdentifier(), (FlexiblePropertyValueType) element.getValue());
			}
		}
		return map;
	}

	/**
	 * Returns an empty immutable list before createUI or after destruct.
	 */
	protected List<FlexiblePropertyType> getFlexiblePropertiesWithoutEmptyProperty() {
		if (addEmptyRowListener == null) {
			return Collections.emptyList();
		}
		return addEmptyRowListener.getObjectsWithoutEmptyProperty();
	}

	/**
	 * Supplies new rows from newFlexibleDefinition and treats the panel as editable only in
	 * editable property-type mode.
	 */
	private final class AddEmptyElementListener extends AbstractAddEmptyElementListener {
		public AddEmptyElementListener() {
			super(flexiblePropertyTableModel);
		}

		@Override
		protected boolean isMasterObjectEditable() {
			return AbstractFlexEquipmentPropertyPopupPanel.this.isEditable && AbstractFlexEquipmentPropertyPopupPanel.this.isEditingPropertyType();
		}

		@Override
		protected AbstractDynamicTableEntry createEmptyElement() {
			return newFlexibleDefinition();
		}
	}

	/**
	 * For each data dictionary column, sets editability: the value column follows
	 * isPropertyRelatedDataEditable and every other column follows
	 * isPropertyTypeRelatedDataEditable. It also drops the value column while a property type is
	 * being edited.
	 */
	class ValueElementFilter implements AbstractMESBeanIntrospectionSupport.IPropertyFilter {
		@Override
		public String getId() {
			return null;
		}

		@Override
		public boolean accept(DataDictionaryElement ddElement) {
			boolean skipColumn = ddElement.getName().equals(AbstractFlexibleDefinition.VALUE);
			if (skipColumn) {
				ddElement.setEditable(isPropertyRelatedDataEditable());
			} else {
				ddElement.setEditable(isPropertyTypeRelatedDataEditable());
			}
			return skipColumn ? !isEditingPropertyType() : true;
		}
	}

	/**
	 * This table model listener ensures that the button row is updated if the
	 * table structure changes.
	 */
	protected class VerifyElementsListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			boolean updateButtonStates = isUpdateButtonStatesRequired(e);
			if (updateButtonStates) {
				updateButtonStates();
			}
		}

		/**
		 * Returns false for events from another model. It also returns false for a single-row
		 * change to the empty row and for changes to the icon column. Delete events and multi-row
		 * changes return true unless they name the icon column.
		 */
		protected boolean isUpdateButtonStatesRequired(TableModelEvent tableModelEvent) {
			boolean updateButtonStates = true;
			if (tableModelEvent.getSource() != flexiblePropertyTableModel) {
				updateButtonStates = false;
			} else {
				int changedColumnIndex = tableModelEvent.getColumn();
				if (tableModelEvent.getType() != TableModelEvent.DELETE) {
					int firstRow = tableModelEvent.getFirstRow();
					if (firstRow == tableModelEvent.getLastRow()) {
						FlexiblePropertyType dynamicTableEntry = flexiblePropertyTableModel.getObject(firstRow);
						if (dynamicTableEntry.isEmptyElement()) {
							updateButtonStates = false;
						} else if (changedColumnIndex == BasicTableModelEx
								.getColumnIndexOfProperty(flexiblePropertyTableModel, AbstractFlexibleDefinition.IDENTIFIER)) {
							// A single-row edit of the identifier column stores the trimmed
							// identifier, so leading and trailing spaces never reach validation.
							String identifier = dynamicTableEntry.getIdentifier();
							String trimmedIdentifier = identifier.trim();
							dynamicTableEntry.setIdentifier(trimmedIdentifier);
						}
					}
				}
				if (changedColumnIndex != TableModelEvent.ALL_COLUMNS) {
					if (changedColumnIndex == BasicTableModelEx.getColumnIndexOfProperty(flexiblePropertyTableModel,
							"icon")) {
						// don't check for the icon
						updateButtonStates = false;
					}
				}
			}
			return updateButtonStates;
		}
	}

	private class RemoveElementListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			removeSelectedRows();
		}
	}

	public void destruct() {
		// A second call does nothing, because the table is nulled here and wasDestructed tests it.
		// The model listener is removed before the model reference is dropped.
		if (!wasDestructed()) {
			addEmptyRowListener.destruct();
			addEmptyRowListener = null;

			flexiblePropertyTableModel.removeTableModelListener(tableModelChangedListener);
			flexiblePropertyTableModel = null;

			flexiblePropertyTable = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#wasDestructed()
	 */
	@Override
	public boolean wasDestructed() {
		return flexiblePropertyTable == null;
	}
}
