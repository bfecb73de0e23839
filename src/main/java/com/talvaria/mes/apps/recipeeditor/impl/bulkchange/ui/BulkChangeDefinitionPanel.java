/*
 * Shows the building-block replacement pairs of one bulk change file in a table, one row per
 * definition plus a trailing placeholder row, and lets the user delete the selected pair. Rows are
 * built from the file's request at start-up and rebuilt by refresh whenever the enabled state
 * flips. After that they are patched in place by the property listener, which handles "newBB",
 * "oldBB", "definitions" removals and "readOnly" events from the file. Deleting goes through the
 * file rather than the model, so the row disappears only when the file reports the removal back.
 * destruct must be called to detach every listener; afterwards addNotify refuses to run.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service.BulkChangeHelper;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractAddEmptyElementListener;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Column 0 holds the icon, column 1 the new building block and column 2 the old one;
 * getSelectedChangeType and updateTableHeader rely on that order.
 */
public class BulkChangeDefinitionPanel extends JPanel implements IDestructible
{
	private static final long serialVersionUID = 1L;
	private static final int TABLE_COLUMN_WIDTH_ICON = 25;
	private static final int TABLE_COLUMN_WIDTH_OLD_BB_IDENTIFIER_AND_REVISION = 400;
	private static final int TABLE_COLUMN_WIDTH_NEW_BB_IDENTIFIER_AND_REVISION = 400;
	private static final int BULK_CHANGE_DEFINITION_PANEL_HEIGHT = 150;
	/**
	 * View column indexes used by getSelectedChangeType and updateTableHeader, not property names.
	 */
	private static final int TABLE_COLUMN_NEW_BB_INDEX = 1;
	private static final int TABLE_COLUMN_OLD_BB_INDEX = 2;
	private static final String REMOVE_BULK_CHANGE_DEFINITION_ACTION = "removeBulkChangeDefinition";
	private static final Color SELECTED_CELL_BACKGROUND_COLOR = new Color(201, 217, 235);
	private static final Color NOT_SELECTED_CELL_FOREGROUND_COLOR = new Color(100, 100, 100);
	private static final String BULK_CHANGE_BUILDING_BLOCK_LABEL = "BulkChange_BuildingBlock_Label";
	private static final String BULK_CHANGE_BUILDING_BLOCK_WITH_USAGEASGROUP_LABEL = "BulkChange_BuildingBlockWithUsageAsGroup_Label";
	private static final String PREFIX_BB_TITLE_LABEL = "BulkChange_";
	private static final String CHANGETYPE_NEW_BB_TITLE_LABEL = "NewBuildingBlock";
	private static final String CHANGETYPE_OLD_BB_TITLE_LABEL = "OldBuildingBlock";
	private static final String SBB_PREFIX = "SBB";
	private static final String POSTFIX_BB_TITLE_LABEL = "_Label";
	/**
	 * Source of all rows and target of deletions; it is set to null by destruct, and wasDestructed
	 * tests exactly that.
	 */
	private transient IBulkChangeFile bulkChangeFile;
	/**
	 * Replaced each time the model is rebuilt, and the old one is destructed first so it no longer
	 * reacts to the discarded model.
	 */
	private transient AddEmptyElementListener addEmptyRowListener;
	private transient ListSelectionListener selectionChangedListener = new SelectionChangedListener();
	private transient UpdateBulkChangeUIPropertyChangeListener bbPropertyChangeListener;
	private SortableTable dynamicTable;
	private BulkChangeDefinitionCellRenderer bulkChangeDefinitionCellRenderer;
	protected BasicTableModelEx<BCRDefinition> dynamicTableModel;
	private JButton removeBulkChangeDefinitionButton;
	private transient ActionListener removeElementListener;
	/**
	 * Stays null unless addNotify found an editor instance, so destruct unregisters it only in
	 * that case.
	 */
	private transient KeyStroke removeBulkChangeDefinitionAccelerator = null;

	public static class BulkChangeDefinitionCellRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = -1L;

		public BulkChangeDefinitionCellRenderer()
		{
		}

		/**
		 * Applied to columns 1 and up only, so the icon column keeps the table's default
		 * rendering.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// Only the single cell under the selected column gets the light blue, bold, black
			// look; the other cells of a selected row just turn white, and unselected cells are
			// drawn grey.
			if (column != 0 && isSelected && table.getSelectedColumn() == column) // column 0 is the icon column
			{
				cellComponent.setBackground(SELECTED_CELL_BACKGROUND_COLOR);
				cellComponent.setFont(cellComponent.getFont().deriveFont(Font.BOLD));
				cellComponent.setForeground(Color.BLACK);
			}
			else
			{
				if (isSelected)
				{
					cellComponent.setForeground(Color.WHITE);
				}
				else
				{
					cellComponent.setForeground(NOT_SELECTED_CELL_FOREGROUND_COLOR);
				}
			}

			return cellComponent;
		}

	}

	/**
	 * The file name also names the panel, and the toolbar, table and scroll pane names are derived
	 * from it through getName.
	 */
	public BulkChangeDefinitionPanel(IBulkChangeFile theBulkChangeFile)
	{
		bulkChangeFile = theBulkChangeFile;
		setName(theBulkChangeFile.getFileName());
		createUI();
	}

	private void createUI()
	{
		setLayout(new BorderLayout());
		createDynamicTableWithModel();
		add(createToolBarPanelRow(), BorderLayout.NORTH);
		add(createScrollPaneForTable(), BorderLayout.CENTER);
		// Keeps the computed preferred width but fixes the height at 150 pixels.
		setPreferredSize(new Dimension((int) getPreferredSize().getWidth(), BULK_CHANGE_DEFINITION_PANEL_HEIGHT));
		bbPropertyChangeListener = new UpdateBulkChangeUIPropertyChangeListener();
		bulkChangeFile.addPropertyChangeListener(bbPropertyChangeListener);
		// This must come after the toolbar exists, because a change to disabled runs refresh,
		// which enables or disables the delete button; for an editable file nothing happens here,
		// since a new panel is already enabled.
		setEnabled(!bulkChangeFile.isReadOnly());
		updateSensitivityOfDeleteButton();
	}

	private IMESBulkChangeRequest getBulkChangeRequest()
	{
		return bulkChangeFile.getBulkChangeRequest();
	}

	public final ListSelectionListener getSelectionChangedListener()
	{
		return selectionChangedListener;
	}

	private BasicTableModelEx<BCRDefinition> createDynamicTableModel()
	{
		List<BCRDefinition> emptyObjects = new ArrayList<>();
		// The model starts empty and becomes editable only for a file that is not read-only; rows
		// are added afterwards by initializeDynamicTableModel.
		return BeanTableModelCreator.createTableModel(BCRDefinition.class, emptyObjects, !bulkChangeFile.isReadOnly());
	}

	/**
	 * One row per request definition, in the request's order, so a row index equals the definition
	 * index used by the file's indexed events.
	 */
	private List<BCRDefinition> getInitialElementsOfTable()
	{
		List<BCRDefinition> objectsForTableModel = new ArrayList<>();
		List<? extends IMESBulkChangeDefinition> definitions = getBulkChangeRequest().getBulkChangeDefinitions();

		for (IMESBulkChangeDefinition definition : definitions)
		{
			String newBBText = "";
			// A side with no key stays an empty string rather than null.
			if (definition.getNewBBKey() != null)
			{
				String newBBRevision = definition.getNewBBRevision();
				// On this initial load a block counts as a custom building block when it has a
				// revision, whereas the property listener decides from the structure type.
				newBBText = getCBBNameRevisionAndUsageAsGroupMessage(definition.getNewBBName(), newBBRevision, getLocalizedAllowedUsageTypes(definition.getNewAllowedUsageTypes()),
						(newBBRevision != null));
			}

			String oldBBText = "";
			if (definition.getOldBBKey() != null)
			{
				String oldBBRevision = definition.getOldBBRevision();
				oldBBText = getCBBNameRevisionAndUsageAsGroupMessage(definition.getOldBBName(), oldBBRevision, getLocalizedAllowedUsageTypes(definition.getOldAllowedUsageTypes()),
						(oldBBRevision != null));
			}

			objectsForTableModel.add(new BCRDefinition(newBBText, oldBBText));
		}
		return objectsForTableModel;
	}

	/**
	 * A non-custom block shows only its name. A custom block named Mix with revision 2 is shown
	 * through the building-block message with those two values, plus the localized usage types
	 * when the replacement level supports usage as group.
	 */
	private String getCBBNameRevisionAndUsageAsGroupMessage(String bbName, String bbRevision, String allowedUsageTypes, final boolean isCBB)
	{
		if (!isCBB)
		{
			return bbName;
		}
		return HierarchyLevelAndStructureTypeTraits.isUsageAsGroupSupported(getBulkChangeRequest().getLevelOfReplacement())
				? SFCEditorMessages.getMessage(BULK_CHANGE_BUILDING_BLOCK_WITH_USAGEASGROUP_LABEL, new Object[] { bbName, bbRevision, allowedUsageTypes })
				: SFCEditorMessages.getMessage(BULK_CHANGE_BUILDING_BLOCK_LABEL, new Object[] { bbName, bbRevision });
	}

	private String getLocalizedAllowedUsageTypes(Long allowedUsageTypes)
	{
		// Turns the stored bit set into usage types first, and then into their localized text.
		return BuildingBlockUsageType.getLocalizedRepresentation(BuildingBlockUsageType.getUsageTypesFromBitSet(allowedUsageTypes));
	}

	private void createDynamicTableWithModel()
	{
		// The model has to exist before the table, because the table is built on a wrapper around
		// it.
		initializeDynamicTableModelIncludingEmptyRow();
		dynamicTable = createAndConfigureDynamicTable(createTableModelForDynamicTable(dynamicTableModel));
		// The listener is attached only when a selection model exists, and destruct checks for one
		// in the same way.
		if (dynamicTable.getSelectionModel() != null)
		{
			dynamicTable.getSelectionModel().addListSelectionListener(selectionChangedListener);
		}
		// The icon column is both preferred and capped at its width, so it cannot be widened.
		setColumnWidth(dynamicTable, "icon", getIconColumnWidth(), true);
		configureColumnWidthOfDynamicTable();
		// This needs the columns at indexes 1 and 2 to exist already.
		updateTableHeader();
	}

	private void initializeDynamicTableModelIncludingEmptyRow()
	{
		dynamicTableModel = initializeDynamicTableModel();
		// Detaching the old listener first stops it from adding placeholder rows to a model that
		// is being thrown away.
		if (addEmptyRowListener != null)
		{
			addEmptyRowListener.destruct();
			addEmptyRowListener = null;
		}
		addEmptyRowListener = new AddEmptyElementListener(dynamicTableModel);
		// Appends the blank placeholder row after the real definitions.
		addEmptyRow();
	}

	private BasicTableModelEx<BCRDefinition> initializeDynamicTableModel()
	{
		List<BCRDefinition> objectsForTableModel = getInitialElementsOfTable();
		BasicTableModelEx<BCRDefinition> basicTableModelForTable = createDynamicTableModel();
		basicTableModelForTable.addObjects(objectsForTableModel);
		return basicTableModelForTable;
	}

	protected void addEmptyRow()
	{
		addEmptyRowListener.addEmptyRow();
	}

	protected TableModelForDynamicTable<BCRDefinition> createTableModelForDynamicTable(BasicTableModelEx<BCRDefinition> modelToWrap)
	{
		return new TableModelForDynamicTable<>(modelToWrap);
	}

	protected SortableTable createAndConfigureDynamicTable(TableModelForDynamicTable<BCRDefinition> model)
	{
		SortableTable aTable = createDynamicTable(model);

		configureDynamicTable(aTable);
		return aTable;
	}

	protected SortableTable createDynamicTable(TableModelForDynamicTable<BCRDefinition> model)
	{
		return new SortableTableEx(model);
	}

	private void configureDynamicTable(SortableTable aTable)
	{
		aTable.setName("BulkChangeDefinitionTable_" + getName());
		// Sorting is switched off, so the row order matches the definition order of the request.
		aTable.setSortable(false);
		aTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		aTable.setTableStyleProvider(new RowStripeTableStyleProvider());

		if (aTable instanceof SortableTableEx)
		{
			SortableTableEx sortableTableEx = (SortableTableEx) aTable;
			sortableTableEx.setRenderReadOnlyCellsWithSpecialStyle(false);
			sortableTableEx.setShowToolTips(false);
		}

		// An edit in progress ends when the table loses focus, instead of staying open.
		aTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		configureCellRendererOfDynamicTable(aTable);
	}

	private void configureCellRendererOfDynamicTable(SortableTable aTable)
	{
		// A single renderer instance is shared by all data columns and reused on every refresh.
		if (bulkChangeDefinitionCellRenderer == null)
		{
			bulkChangeDefinitionCellRenderer = new BulkChangeDefinitionCellRenderer();
		}
		TableColumnModel tableColumnModel = aTable.getColumnModel();
		int numberOfColumns = tableColumnModel.getColumnCount();
		// Starts at 1 so that column 0, the icon, is skipped.
		for (int ii = 1; ii < numberOfColumns; ii++)
		{
			TableColumn tableColumn = tableColumnModel.getColumn(ii);
			tableColumn.setCellRenderer(bulkChangeDefinitionCellRenderer);
		}
	}

	private void configureColumnWidthOfDynamicTable()
	{
		setColumnWidth(dynamicTable, "newBBIdentifierAndRevision", TABLE_COLUMN_WIDTH_NEW_BB_IDENTIFIER_AND_REVISION, false);
		setColumnWidth(dynamicTable, "oldBBIdentifierAndRevision", TABLE_COLUMN_WIDTH_OLD_BB_IDENTIFIER_AND_REVISION, false);
	}

	private String getRemoveBulkChangeDefinitionActionName()
	{
		return REMOVE_BULK_CHANGE_DEFINITION_ACTION;
	}

	private void updateSensitivityOfDeleteButton()
	{
		// The button is enabled only when the panel is enabled, the file is writable and a real
		// row is selected; with no selection or with the placeholder row selected it is disabled.
		boolean enabled = isEnabled() && !bulkChangeFile.isReadOnly();
		if (enabled)
		{
			final int selectedTableMatrixRow = dynamicTable.getSelectedRow();
			enabled = selectedTableMatrixRow != -1;
			if (enabled)
			{
				// The view row is used directly as the model index, which works because sorting is
				// off.
				final BCRDefinition definition = dynamicTableModel.getObject(selectedTableMatrixRow);
				enabled = !definition.isEmptyElement();
			}
		}

		removeBulkChangeDefinitionButton.setEnabled(enabled);
	}

	private ActionListener createRemoveElementListener()
	{
		return new RemoveElementListener();
	}

	private JButton createDeleteElementButton()
	{
		removeElementListener = createRemoveElementListener();
		removeBulkChangeDefinitionButton = new JButton();
		removeBulkChangeDefinitionButton.setName("removeBulkChangeDefinitionButton_" + bulkChangeFile.getFileName());
		// The icon name is derived from the action name, and the same action name then becomes the
		// button's final name, replacing the file-based name set above.
		String smallIconName = MESAbstractEditorFactory.getToggledIconName(getRemoveBulkChangeDefinitionActionName());
		removeBulkChangeDefinitionButton.setText(SFCEditorMessages.getMessage("BulkChange_RemoveDefinition_Label"));
		SFCEditorFactory.setButtonIcon(removeBulkChangeDefinitionButton, REMOVE_BULK_CHANGE_DEFINITION_ACTION, smallIconName, SFCEditorMessages.getMessage("BulkChange_RemoveDefinition_Hint"),
				true, true, true);

		removeBulkChangeDefinitionButton.setName(getRemoveBulkChangeDefinitionActionName());
		removeBulkChangeDefinitionButton.addActionListener(removeElementListener);
		return removeBulkChangeDefinitionButton;
	}

	@Override
	public void addNotify()
	{
		super.addNotify();
		// Once destructed the file is null, so putting the panel back into a visible hierarchy
		// fails here.
		if (wasDestructed())
		{
			throw new MESRuntimeException("button already destructed");
		}
		// The accelerator is looked up only when the panel sits inside an editor, and it fires the
		// same listener as the button while focus is anywhere inside the panel.
		if (MESAbstractEditorInstance.hasEditorInstance(this))
		{
			removeBulkChangeDefinitionAccelerator = RDEditorInstance.getEditorInstance(this).getFactory().getAccelerator(getRemoveBulkChangeDefinitionActionName());
			registerKeyboardAction(removeElementListener, removeBulkChangeDefinitionAccelerator, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
	}

	private JPanel createToolBarPanelRow()
	{
		JComponent toolbar = createToolbar();
		BorderLayout panel1Layout = new BorderLayout(3, 3);
		JPanel toolbarPanel = new JPanel(panel1Layout);
		toolbarPanel.setName("ToolbarPanel_" + getName());
		toolbarPanel.add(toolbar, BorderLayout.CENTER);
		return toolbarPanel;
	}

	protected JComponent createToolbar()
	{
		JToolBar tb = new JToolBar();
		tb.setName("TableToolbar_" + getName());
		tb.setBorder(BorderFactory.createEmptyBorder(5, 2, 3, 2));
		tb.setFloatable(false);
		tb.setRollover(true);
		tb.add(Box.createHorizontalGlue());
		tb.add(createDeleteElementButton());
		return tb;
	}

	private JScrollPane createScrollPaneForTable()
	{
		JScrollPane scrollPane = new JScrollPane(dynamicTable);
		Color c = UIDefaultsLookup.getColor("controlShadow");
		scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2), BorderFactory.createLineBorder(c)));
		scrollPane.setName("TableScrollPane_" + getName());
		return scrollPane;
	}

	/**
	 * Looks up the column by bean property name, so the width follows the property even though the
	 * table sees a wrapped model.
	 */
	public void setColumnWidth(SortableTable table, String propertyName, int colWidth, boolean fixWidth)
	{
		TableModel tableModel = table.getModel();
		// Strips the context-sensitive wrapper to reach the bean model, which alone knows the
		// property-to-column mapping.
		BasicTableModelEx<?> basicTableModel = (BasicTableModelEx<?>) TabelModelWrapperUtilsEx.getInnerTableModel(tableModel, BasicTableModelEx.class);
		int columnIndex = BasicTableModelEx.getColumnIndexOfProperty(basicTableModel, propertyName);
		// An unknown property name is ignored without error.
		if (columnIndex == -1)
		{
			return;
		}
		// The model index is used as a view index, which assumes the columns have not been
		// reordered.
		TableColumn column = table.getColumnModel().getColumn(columnIndex);
		column.setPreferredWidth(colWidth);
		if (fixWidth)
		{
			column.setMaxWidth(colWidth);
		}
		// Setting the identifier to the property name lets the column be found by name later.
		column.setIdentifier(propertyName);
	}

	/**
	 * Returns NEW for column 1 and OLD for column 2. Returns null for the icon column, and for no
	 * selection, where the selected column is -1.
	 */
	public IMESBulkChangeRequest.BuildingBlockChangeType getSelectedChangeType()
	{
		if (dynamicTable.getSelectedColumn() == TABLE_COLUMN_NEW_BB_INDEX)
		{
			return IMESBulkChangeRequest.BuildingBlockChangeType.NEW;
		}
		else if (dynamicTable.getSelectedColumn() == TABLE_COLUMN_OLD_BB_INDEX)
		{
			return IMESBulkChangeRequest.BuildingBlockChangeType.OLD;
		}
		return null;
	}

	/**
	 * Converts the selected view row into the underlying model row.
	 */
	public int getCurrentPosition()
	{
		int selectedRow = dynamicTable.getSelectedRow();
		int actualRowAt = dynamicTable.getActualRowAt(selectedRow);
		return actualRowAt;
	}

	/**
	 * Builds a resource key from the replacement level and the replacement kind and uses its
	 * localized text for headers 1 and 2. With no level the key is
	 * BulkChange_NewBuildingBlock_Label. With a level L and a system building-block replacement it
	 * is BulkChange_NewBuildingBlock_L_SBB_Label, and the old-block key follows the same pattern.
	 */
	public void updateTableHeader()
	{
		final HierarchyLevel levelOfReplacement = getBulkChangeRequest().getLevelOfReplacement();

		final StringBuilder newBBIdentifierBuilder = new StringBuilder(PREFIX_BB_TITLE_LABEL);
		final StringBuilder oldBBIdentifierBuilder = new StringBuilder(PREFIX_BB_TITLE_LABEL);

		newBBIdentifierBuilder.append(CHANGETYPE_NEW_BB_TITLE_LABEL);
		oldBBIdentifierBuilder.append(CHANGETYPE_OLD_BB_TITLE_LABEL);

		// The level is appended through its string form, so every level value needs its own
		// resource keys.
		if (levelOfReplacement != null)
		{
			newBBIdentifierBuilder.append("_").append(levelOfReplacement);
			oldBBIdentifierBuilder.append("_").append(levelOfReplacement);

			// The system building-block suffix is added only after the request knows which kind of
			// replacement it is.
			if (getBulkChangeRequest().isBBReplacementTypeKnown())
			{
				final boolean isSBBReplacement = getBulkChangeRequest().isSystemBBReplacement();

				if (isSBBReplacement)
				{
					oldBBIdentifierBuilder.append("_").append(SBB_PREFIX);
					newBBIdentifierBuilder.append("_").append(SBB_PREFIX);
				}
			}
		}

		newBBIdentifierBuilder.append(POSTFIX_BB_TITLE_LABEL);
		oldBBIdentifierBuilder.append(POSTFIX_BB_TITLE_LABEL);

		String newBBIdentifier = SFCEditorResources.getInstance().getLocalizedMessage(newBBIdentifierBuilder.toString());
		dynamicTable.getColumnModel().getColumn(TABLE_COLUMN_NEW_BB_INDEX).setHeaderValue(newBBIdentifier);
		String oldBBIdentifier = SFCEditorResources.getInstance().getLocalizedMessage(oldBBIdentifierBuilder.toString());
		dynamicTable.getColumnModel().getColumn(TABLE_COLUMN_OLD_BB_INDEX).setHeaderValue(oldBBIdentifier);
	}

	/**
	 * setModel creates the columns afresh, so the renderer, column widths and headers have to be
	 * applied again here.
	 */
	private final void refresh()
	{
		initializeDynamicTableModelIncludingEmptyRow();
		dynamicTable.setModel(createTableModelForDynamicTable(dynamicTableModel));
		setColumnWidth(dynamicTable, "icon", getIconColumnWidth(), true);
		configureCellRendererOfDynamicTable(dynamicTable);
		configureColumnWidthOfDynamicTable();
		// The button state depends on the new selection and enabled state, so it is recomputed
		// after the model swap.
		updateSensitivityOfDeleteButton();
		updateTableHeader();
	}

	protected int getIconColumnWidth()
	{
		return TABLE_COLUMN_WIDTH_ICON;
	}

	/**
	 * Returns early when the state is unchanged; otherwise it also enables or disables the table
	 * and rebuilds the whole model.
	 */
	public void setEnabled(boolean enable)
	{
		if (isEnabled() == enable)
		{
			return;
		}
		super.setEnabled(enable);
		dynamicTable.setEnabled(enable);
		refresh();
	}

	/**
	 * Called after every selection change, once the delete button has been updated; this version
	 * does nothing.
	 */
	protected void selectionChanged(ListSelectionEvent e)
	{
	}

	@Override
	public void destruct()
	{
		// The method can be called again safely, because the first call nulls the file.
		if (wasDestructed())
		{
			return;
		}

		// Detaches the selection listener while the table still exists.
		ListSelectionModel sm = dynamicTable.getSelectionModel();
		if (sm != null)
		{
			sm.removeListSelectionListener(selectionChangedListener);
			selectionChangedListener = null;
		}

		addEmptyRowListener.destruct();
		addEmptyRowListener = null;
		dynamicTableModel.clear();
		removeAll();

		// The accelerator, button and action listener are released only when the toolbar was
		// built.
		if (removeBulkChangeDefinitionButton != null && removeElementListener != null)
		{
			if (removeBulkChangeDefinitionAccelerator != null)
			{
				unregisterKeyboardAction(removeBulkChangeDefinitionAccelerator);
			}
			removeBulkChangeDefinitionButton.removeActionListener(removeElementListener);
			removeElementListener = null;
			removeBulkChangeDefinitionButton = null;
		}

		bulkChangeDefinitionCellRenderer = null;
		// The file is cleared last, since removing the listener needs it and clearing it is what
		// marks the panel as destructed.
		bulkChangeFile.removePropertyChangeListener(bbPropertyChangeListener);
		bbPropertyChangeListener = null;
		bulkChangeFile = null;
	}

	public boolean wasDestructed()
	{
		return bulkChangeFile == null;
	}

	/**
	 * A read-only wrapper around the bean model: no cell can be changed and no editor is offered,
	 * so the table only displays values, and changes arrive through the file's events.
	 */
	public static class TableModelForDynamicTable<T extends AbstractBulkChangeDynamicTableEntry> extends ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle<BasicTableModelEx<T>>
	{

		public TableModelForDynamicTable(BasicTableModelEx<T> modelToWrap)
		{
			super(modelToWrap);
		}

		@Override
		protected boolean isCellContentsModifiable(int rowIndex, int columnIndex)
		{
			return false;
		}

		protected boolean isCellEditorAvailable(int rowIndex, int columnIndex)
		{
			return false;
		}
	}

	/**
	 * A bean row read by the bean table model. Its setters fire property events that the
	 * placeholder listener compares against the two constants below.
	 */
	public class BCRDefinition extends AbstractBulkChangeDynamicTableEntry
	{
		public static final String NEW_BB_IDENTIFIER_AND_REVISION = "oldBBIdentifierAndRevision";
		public static final String OLD_BB_IDENTIFIER_AND_REVISION = "newBBIdentifierAndRevision";
		private String newBBIdentifierAndRevision;
		private String oldBBIdentifierAndRevision;

		/**
		 * An empty string on both sides is what createEmptyUIElement uses for the placeholder row.
		 */
		public BCRDefinition(String theNewBBIdentifierAndRevision, String theOldBBIdentifierAndRevision)
		{
			super();
			newBBIdentifierAndRevision = theNewBBIdentifierAndRevision;
			oldBBIdentifierAndRevision = theOldBBIdentifierAndRevision;
		}

		public String getNewBBIdentifierAndRevision()
		{
			return newBBIdentifierAndRevision;
		}

		/**
		 * Fires the change under the constant that the placeholder listener tests, so that
		 * listener refreshes the icons.
		 */
		public void setNewBBIdentifierAndRevision(String newValue)
		{
			String oldValue = newBBIdentifierAndRevision;
			newBBIdentifierAndRevision = newValue;
			firePropertyChange(NEW_BB_IDENTIFIER_AND_REVISION, oldValue, newValue);
		}

		public String getOldBBIdentifierAndRevision()
		{
			return oldBBIdentifierAndRevision;
		}

		public void setOldBBIdentifierAndRevision(String newValue)
		{
			String oldValue = oldBBIdentifierAndRevision;
			oldBBIdentifierAndRevision = newValue;
			firePropertyChange(OLD_BB_IDENTIFIER_AND_REVISION, oldValue, newValue);
		}
	}

	private final class AddEmptyElementListener extends AbstractAddEmptyElementListener
	{
		private AddEmptyElementListener(BasicTableModelEx<BCRDefinition> tableModel)
		{
			super(tableModel);
		}

		/**
		 * After the base handling, the delete button is re-evaluated on every row change, because
		 * the selected row may have stopped or started being the placeholder.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			super.propertyChange(evt);
			updateSensitivityOfDeleteButton();
			// Both names are checked, so a change on either side refreshes the icon of every row.
			if (BCRDefinition.NEW_BB_IDENTIFIER_AND_REVISION.equals(evt.getPropertyName()) || BCRDefinition.OLD_BB_IDENTIFIER_AND_REVISION.equals(evt.getPropertyName()))
			{
				updateIcon();
			}
		}

		/**
		 * Tells the base listener whether rows may be edited; this uses the same rule as the
		 * delete button, enabled panel and writable file.
		 */
		protected boolean isMasterObjectEditable()
		{
			return BulkChangeDefinitionPanel.this.isEnabled() && !bulkChangeFile.isReadOnly();
		}

		@Override
		protected BCRDefinition createEmptyElement()
		{
			return createEmptyUIElement();
		}

		private BCRDefinition createEmptyUIElement()
		{
			return new BCRDefinition("", "");
		}

		/**
		 * Each row recomputes its own icon, because one changed pair can affect the others.
		 */
		private void updateIcon()
		{
			List<BCRDefinition> objects = dynamicTableModel.getObjects();
			for (BCRDefinition object : objects)
			{
				object.updateIcon();
			}
		}
	}

	private final class SelectionChangedListener implements ListSelectionListener
	{
		@Override
		public void valueChanged(ListSelectionEvent e)
		{
			updateSensitivityOfDeleteButton();
			selectionChanged(e);
		}
	}

	private class RemoveElementListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Works on view rows and maps each one to a model row before asking the file to remove
			// it.
			final int[] selectedRows = dynamicTable.getSelectedRows();
			int n = selectedRows.length;
			if (n <= 0)
			{
				return;
			}

			// Walks from the last selected row to the first, so that removing a higher row cannot
			// shift the lower rows still waiting.
			for (int ii = n - 1; ii >= 0; ii--)
			{
				int row = selectedRows[ii];
				row = dynamicTable.getActualRowAt(row);
				BCRDefinition definition = dynamicTableModel.getObject(row);
				// The placeholder row has no definition in the file, so it is skipped.
				if (definition.isEmptyElement())
				{
					continue;
				}

				// Only the file is changed here; the table row goes away when the file's
				// "definitions" event reaches removeBCRDefinition.
				bulkChangeFile.removeDefinition(row);
			}

			// Reselects the first previously selected view position, which now holds the row that
			// followed the removed one.
			MESTableUtils.selectRow(dynamicTable, selectedRows[0]);
		}
	}

	private class UpdateBulkChangeUIPropertyChangeListener implements PropertyChangeListener
	{
		@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "corresponding properties are indexed according to Javadoc")
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			String prop = evt.getPropertyName();
			if (prop.equals("newBB"))
			{
				final int index = ((IndexedPropertyChangeEvent) evt).getIndex();
				final IBBStructureHeader head = (IBBStructureHeader) evt.getNewValue();
				setNewBBIdentifierAndRevision(index, head);
				// The warning is checked only for a new block, never for the old one.
				if (head != null && BulkChangeHelper.hasExternalReferenceToBeResolved(head))
				{
					displayExternalReferenceFoundWarning();
				}
			}
			else if (prop.equals("oldBB"))
			{
				final int index = ((IndexedPropertyChangeEvent) evt).getIndex();
				final IBBStructureHeader head = (IBBStructureHeader) evt.getNewValue();
				setOldBBIdentifierAndRevision(index, head);
			}
			else if (prop.equals("definitions"))
			{
				// Only removals are handled, which show up as an old value turning into null;
				// other definition changes are ignored here.
				if (evt.getOldValue() != null && evt.getNewValue() == null)
				{
					final int index = ((IndexedPropertyChangeEvent) evt).getIndex();
					removeBCRDefinition(index);
				}
			}
			else if (prop.equals("readOnly"))
			{
				boolean isReadOnly = bulkChangeFile.isReadOnly();
				setEnabled(!isReadOnly);
			}
		}

		/**
		 * Formats the header into the old-block text of the indexed row, or sets it to null when
		 * the header is null.
		 */
		private void setOldBBIdentifierAndRevision(int index, IBBStructureHeader head)
		{
			BCRDefinition definition = dynamicTableModel.getObject(index);
			if (head != null)
			{
				// Here a block counts as a custom building block by its structure type, not by
				// having a revision.
				boolean isCBB = head.getStructureCategory().getStructureType().equals(S88StructureType.CUSTOM_BUILDING_BLOCK);
				definition.setOldBBIdentifierAndRevision(
						getCBBNameRevisionAndUsageAsGroupMessage(head.getName(), head.getVersion(), BuildingBlockUsageType.getLocalizedRepresentation(head.getAllowedUsageTypes()), isCBB));
			}
			else
			{
				definition.setOldBBIdentifierAndRevision(null);
			}
			// Storing the row again makes the model notify the table about the changed cell.
			dynamicTableModel.setObject(definition, index);
			// Rebuilds the headers, because the level and replacement kind they depend on are read
			// from the request again.
			updateTableHeader();
		}

		private void setNewBBIdentifierAndRevision(int index, IBBStructureHeader head)
		{
			BCRDefinition definition = dynamicTableModel.getObject(index);
			if (head != null)
			{
				boolean isCBB = head.getStructureCategory().getStructureType().equals(S88StructureType.CUSTOM_BUILDING_BLOCK);
				definition.setNewBBIdentifierAndRevision(
						getCBBNameRevisionAndUsageAsGroupMessage(head.getName(), head.getVersion(), BuildingBlockUsageType.getLocalizedRepresentation(head.getAllowedUsageTypes()), isCBB));
			}
			else
			{
				definition.setNewBBIdentifierAndRevision(null);
			}
			dynamicTableModel.setObject(definition, index);
			updateTableHeader();
		}

		private void displayExternalReferenceFoundWarning()
		{
			// The warning is queued on the event thread, so it appears after the current event has
			// been handled rather than in the middle of it.
			SwingUtilities.invokeLater(() -> SingletonProviderRecipeDesigner.getDialogSupport().warningDialog(BulkChangeDefinitionPanel.this,
					"BulkChange_UnresolvedExternalReferenceInNewCBB_Msg"));
		}

		/**
		 * The row is removed at once, while the header update waits until the current event has
		 * finished.
		 */
		private void removeBCRDefinition(final int index)
		{
			dynamicTableModel.removeObject(index);
			SwingUtilities.invokeLater(BulkChangeDefinitionPanel.this::updateTableHeader);
		}
	}
}
