/*
 * Swing panel that shows a list of TableColumnProperty objects in a JIDE property pane and takes
 * ownership of them. setProperties is the single path for changing content: it removes the old
 * pane and its expand/collapse key actions, destructs every old property, stores the new list and
 * builds a new pane only if that list is non-empty. An anonymous table model ties cell editability
 * to the panel's enabled state. destruct empties the panel through setProperties and then sets the
 * list to null, which wasDestructed treats as its marker. The panel must not be used afterwards,
 * since getProperties and setProperties dereference the list.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.parameters;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.TreeTable;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.PropertyTableModelWithChoiceElementPropertyLookup;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.SFCPropertyPanel;
import com.talvaria.mes.clientfw.commons.ifc.action.MESActionUtil;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableColumnProperty;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.TableColumnPropertyConverter;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.PropertyTableHandlingValidationErrors;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class SFCParameterPropertyPanel extends JPanel implements IDestructible
{
	private static final Log LOGGER = LogFactory.getLog(SFCParameterPropertyPanel.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so the first setProperties destructs nothing and wasDestructed reports false.
	 */
	private List<TableColumnProperty> tableProperties = Collections.emptyList();
	/**
	 * Null while the list is empty and after destruct; getPropertyTable and getProperty then
	 * return null.
	 */
	private PropertyPane propertyPane;

	static
	{
		// Runs once when the class is initialised, before any instance can build a table.
		TableColumnPropertyConverter.register();
	}

	public SFCParameterPropertyPanel()
	{
		// A no-argument GridLayout lets the single pane, once added, fill the whole panel.
		super(new GridLayout());
		setName("parameterExplorerPropertyPanel");
		setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("ParameterTable_PropertyPane_Title"),
													2,
													0));
	}

	public List<TableColumnProperty> getProperties()
	{
		// Read-only view of the stored list; the property objects themselves are shared, not
		// copied.
		return Collections.unmodifiableList(tableProperties);
	}

	public void setProperties(final List<TableColumnProperty> properties)
	{
		if (propertyPane != null)
		{
			// The key actions are removed from the old table before the pane is dropped, which is
			// the only point at which that table can still be reached.
			uninstallExpandAndCollapseAllActions(getPropertyTable());
			remove(propertyPane);
			propertyPane = null;
		}

		for (final TableColumnProperty property : tableProperties)
		{
			// Old properties are destructed because the panel owns them. The new list is stored as
			// given, so its elements will be destructed by the next setProperties or by destruct.
			property.destruct();
		}

		this.tableProperties = properties;

		// An empty list leaves the panel with no pane and no key actions.
		if (!tableProperties.isEmpty())
		{
			propertyPane = createPropertyPane();
			// The actions need the table, so they are installed after the pane is created and
			// before it is shown.
			installExpandAndCollapseAllActions(getPropertyTable());
			add(propertyPane);
		}
	}

	private PropertyPane createPropertyPane()
	{
		final PropertyPane propertyPane = new PropertyPane(createPropertyTable(), 5);

		// Child names derive from the panel name, giving "parameterExplorerPropertyPanel_pane" and
		// "parameterExplorerPropertyPanel_table".
		propertyPane.setName(this.getName() + "_pane");
		propertyPane.setShowToolBar(false);
		propertyPane.setShowDescription(false);

		return propertyPane;
	}

	private PropertyTable createPropertyTable()
	{
		final PropertyTableModel propertyTableModel = createPropertyTableModel();
		final PropertyTableHandlingValidationErrors propertyTable = new PropertyTableHandlingValidationErrors(propertyTableModel);
		propertyTable.setName(this.getName() + "_table");
		propertyTable.setPreferredScrollableViewportSize(new Dimension(300, 400));
		propertyTable.expandFirstLevel();
		propertyTable.setRowAutoResizes(true);
		propertyTable.setTableStyleProvider(new RowStripeTableStyleProvider());
		propertyTable.setPaintMarginBackground(true);
		propertyTable.setMarginRenderer(new SFCPropertyPanel.RowIndicatorTableCellRenderer());
		propertyTable.setRenderReadOnlyCellsWithSpecialStyle(true);
		MESSearchableUtil.installSearchable(propertyTable).setRecursive(true);

		return propertyTable;
	}

	private PropertyTableModel createPropertyTableModel()
	{
		final PropertyTableModel propertyTableModel =
			new PropertyTableModelWithChoiceElementPropertyLookup(tableProperties)
		{
			private static final long serialVersionUID = -475146045299388127L;

			@Override
			protected boolean isPropertyEditable(final Property property)
			{
				// Checked each time the model is asked. Disabling the panel therefore makes every
				// cell read-only without rebuilding the model, while enabling it restores the base
				// rules.
				return SFCParameterPropertyPanel.this.isEnabled() && super.isPropertyEditable(property);
			}
		};
		return propertyTableModel;
	}

	public void selectProperty(final String propertyName)
	{
		// Resolves to null both when the name is unknown and when no table exists, such as when
		// the list is empty. Either case only logs a warning.
		final Property property = getProperty(propertyName);
		if (property != null)
		{
			getPropertyTable().setSelectedProperty(property);
		}
		else
		{
			LOGGER.warn("Property '" + propertyName + "' not found in model");
		}
	}

	private Property getProperty(final String propertyName)
	{
		final PropertyTable propertyTable = getPropertyTable();

		if (propertyTable != null)
		{
			final PropertyTableModel propertyTableModel = propertyTable.getPropertyTableModel();
			return propertyTableModel.getProperty(propertyName);
		}
		else
		{
			return null;
		}
	}

	private PropertyTable getPropertyTable()
	{
		return propertyPane != null ? propertyPane.getPropertyTable() : null;
	}

	@Override
	public void destruct()
	{
		// A second call does nothing, because the list is already null.
		if (!wasDestructed())
		{
			// The order matters: setProperties must run while the list is still non-null, because
			// it removes the pane and iterates the current properties to destruct them. Only then
			// is the list set to null as the destroyed marker.
			setProperties(Collections.<TableColumnProperty>emptyList());
			tableProperties = null;
		}
	}

	public boolean wasDestructed()
	{
		return tableProperties == null;
	}

	/**
	 * Bindings under this condition fire whenever the table's window has focus, not only the table
	 * itself. Install and uninstall must use the same condition to address the same input map.
	 */
	private static final int INPUT_CONDITION_FOR_ACTIONS = JComponent.WHEN_IN_FOCUSED_WINDOW;

	/**
	 * Public and static, so callers can add the same pair of actions to any TreeTable. Each action
	 * keeps a reference to the table.
	 */
	public static void installExpandAndCollapseAllActions(final TreeTable table)
	{
		final ExpandAllRowsAction expandAction = new ExpandAllRowsAction(table);
		MESActionUtil.configureAction(expandAction, SFCEditorMessages.getInstance(), false);
		MESActionUtil.addActionToInputAndActionMap(expandAction, table, INPUT_CONDITION_FOR_ACTIONS);

		final CollapseAllRowsAction collapseAction = new CollapseAllRowsAction(table);
		MESActionUtil.configureAction(collapseAction, SFCEditorMessages.getInstance(), false);
		MESActionUtil.addActionToInputAndActionMap(collapseAction, table, INPUT_CONDITION_FOR_ACTIONS);
	}

	public static void uninstallExpandAndCollapseAllActions(final TreeTable table)
	{
		// Removal is by the ID constants, which match the values each action stores under "ID".
		MESActionUtil.removeActionFromInputAndActionMap(ExpandAllRowsAction.ID, table, INPUT_CONDITION_FOR_ACTIONS);
		MESActionUtil.removeActionFromInputAndActionMap(CollapseAllRowsAction.ID, table, INPUT_CONDITION_FOR_ACTIONS);
	}

	private static class CollapseAllRowsAction extends AbstractAction
	{
		private static final long serialVersionUID = 8929044045814630277L;

		public static final String ID = "CollapseAllRows";

		private final TreeTable treeTable;

		public CollapseAllRowsAction(final TreeTable table)
		{
			treeTable = table;
			// Stores the identifier under the "ID" key, which pairs this action with the constant
			// used for removal.
			putValue("ID", ID);
		}

		@Override
		public void actionPerformed(final ActionEvent ae)
		{
			treeTable.collapseAll();
		}
	}

	private static class ExpandAllRowsAction extends AbstractAction
	{
		private static final long serialVersionUID = 8929044045814630277L;

		public static final String ID = "ExpandAllRows";

		private final TreeTable treeTable;

		public ExpandAllRowsAction(final TreeTable table)
		{
			treeTable = table;
			putValue("ID", ID);
		}

		@Override
		public void actionPerformed(final ActionEvent ae)
		{
			treeTable.expandFirstLevel();
		}
	}
}
