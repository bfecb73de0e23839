/*
 * Shows the entries of a master data object for a chosen time span in a sortable table, with a
 * date search bar above it. createUI builds the table first and then the toolbar through
 * createSearchPanel, which sets searchPanel. The table is not filled in createUI: an ancestor
 * listener calls refreshTableModel once, when the table is first added to a shown hierarchy.
 * Subclasses supply the entries for a from/until range, plus the labels, timestamp property and
 * initial day of the filter. Changing either date or pressing refresh reloads the model, and
 * destruct detaches the listeners and nulls the table.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableStyleUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * T is the master data type being edited.
 */
public abstract class AbstractTableWithTimeSearchBarPane<T extends IMasterDataHolder> extends JPanel
		implements IDestructible, IHelpURLProvider, IDropTargetComponent {
	private static final long serialVersionUID = 1L;

	/**
	 * Not read in this class; subclasses use it, and destruct clears it.
	 */
	protected T objectToEdit;

	/**
	 * Null before createUI and after destruct; wasDestructed depends on this.
	 */
	private SortableTable entriesTable;

	private final String helpLinkId;
	/**
	 * Built by createSearchPanel; refreshTableModel, getDropTargetComponents and destruct
	 * dereference it, so it must exist before they run.
	 */
	private TimeSpaceSearchBar searchPanel;

	/**
	 * Both listeners are kept in fields so destruct can remove the same instances it added.
	 */
	private ActionListener filterListener;
	private ActionListener refreshBtnListener;

	/**
	 * holds the configured field lengths (size), determined by the data dictionary
	 */
	private Map<String, Long> configuredFieldLength;
	private final Class dataDictClass;
	private final String marathonSpecific;
	/**
	 * Model column indexes of the multi-line properties, filled once by updateMultiLineCells and
	 * then reused on every refresh.
	 */
	protected final List<Integer> multiLineCells = new ArrayList<Integer>();

	/**
	 * An empty list turns off all multi-line row handling in refreshTableUI.
	 */
	private final List<String> theMultiLineProperties;
	/**
	 * While false, refreshTableModel applies the data dictionary widths; it becomes true after the
	 * first lazy load.
	 */
	protected boolean tableHasBecomeVisible = false;
	private LoadTableOnBecomeVisibleListener onGetVisibleListener;

	// marks a missing column index
	public static final int NO_IDX = -1;

	/**
	 * The identifier becomes the component name, which is built into the table and scroll pane
	 * names; field lengths are read from theDDClass right away.
	 */
	public AbstractTableWithTimeSearchBarPane(String identifier, T theObjectToEdit, Class theDDClass,
			String theHelpLinkId, String theMarathonSpecific, List<String> theMultiLinePropertyNames) {
		super(new BorderLayout());
		objectToEdit = theObjectToEdit;
		helpLinkId = theHelpLinkId;
		dataDictClass = theDDClass;
		marathonSpecific = theMarathonSpecific;
		theMultiLineProperties = theMultiLinePropertyNames;
		setName(identifier);
		readDDFieldInfos();
	}

	/**
	 * Maps each property name to its data dictionary length and skips lengths of zero or less; a
	 * length of 40 later becomes a preferred column width of 40 pixels.
	 */
	private void readDDFieldInfos() {
		ExtendedBeanInfo aQryElementInfo = ExtendedBeanUtility.getExtendedBeanInfo(dataDictClass);

		configuredFieldLength = new HashMap<String, Long>();
		for (ExtendedPropertyDescriptor extPropDescriptor : aQryElementInfo.getExtendedPropertyDescriptors()) {
			String propName = extPropDescriptor.getName();
			int maxLength = extPropDescriptor.getDataDictionaryElement().getLength();
			if (maxLength > 0) {
				configuredFieldLength.put(propName, (long) maxLength);
			}
		}
	}

	/**
	 * Gets the help URL that should be shown if the help command is activated and the panel is shown.
	 * 
	 * @return the help URL
	 */
	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
	}

	/**
	 * Order matters: the table exists before the toolbar, and the lazy-load listener is attached
	 * last, once searchPanel has been built by createToolBarPanel.
	 */
	public void createUI() {
		// create the main layout and setup the border
		setBorder(BorderFactory.createEmptyBorder());
		setEntriesTable(createTable());
		JPanel mainPanel = new JPanel(new BorderLayout());
		Color shadowColor = UIDefaultsLookup.getColor("controlShadow");
		JScrollPane scrollPane = new JScrollPane(getEntriesTable(), //
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, //
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);//
		// Named with the marathon-specific prefix and the pane name, so the name is unique per
		// pane.
		scrollPane.setName(createMarathonIdentifier("TableScrollPane_"));
		Border innerBorder = BorderFactory.createLineBorder(shadowColor);
		Border outerBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		Border finalBorder = BorderFactory.createCompoundBorder(innerBorder, outerBorder);
		scrollPane.setBorder(finalBorder);
		mainPanel.add(scrollPane, BorderLayout.CENTER);
		mainPanel.add(createToolBarPanel(), BorderLayout.NORTH);
		mainPanel.setBorder(BorderUtility.createEmptyBorder(2));
		add(mainPanel, BorderLayout.CENTER);
		// Loading is deferred until the table is shown, so the subclass query does not run for
		// panes that are never displayed.
		loadTableOnBecomeVisible();
	}

	protected void loadTableOnBecomeVisible() {
		onGetVisibleListener = new LoadTableOnBecomeVisibleListener();
		getEntriesTable().addAncestorListener(onGetVisibleListener);
	}

	protected SortableTable createTable() {
		// create the table
		SortableTableEx newTable = new SortableTableEx() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean getScrollableTracksViewportWidth() {
				// Stretches the table to the viewport only when it is narrower; with a preferred
				// width of 600 in an 800-pixel viewport it fills 800, but at 1000 it keeps its
				// width and the horizontal scrollbar appears.
				return getPreferredSize().width < getParent().getWidth();
			}
		};
		newTable.setName("AssignedObjectsTable_" + getName());
		newTable.setTableStyleProvider(new RowStripeTableStyleProvider());
		newTable.setShowSortOrderNumber(false);
		newTable.setShowToolTips(true);
		newTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// If the initial model yields no multi-line indexes, multiLineCells stays empty, and
		// updateMultiLineCells tries again on the next refresh.
		refreshTableUI(newTable);
		return newTable;
	}

	/**
	 * Reads both dates from searchPanel, asks the subclass for the rows and replaces the whole
	 * model with a bean model over dataDictClass.
	 */
	public final void refreshTableModel() {
		// load the entries of the selected time span
		List modelObjects = getTableEntries(searchPanel.getDatecomboFrom().getDate(), searchPanel.getDatecomboUntil()
				.getDate());
		BasicTableModelEx tableModel = BeanTableModelCreator.createTableModel(dataDictClass, modelObjects, true);
		getEntriesTable().setModel(tableModel);
		// Once auto creation is off, later setModel calls keep the existing columns and their
		// widths instead of rebuilding them.
		getEntriesTable().setAutoCreateColumnsFromModel(false);

		TableColumnModel columnModel = getEntriesTable().getColumnModel();
		// The dictionary widths are applied only before the first lazy load, so reloads after that
		// do not reset widths the user changed.
		if (tableHasBecomeVisible == false) {
			// set the field length
			for (Map.Entry<String, Long> lengthEntry : configuredFieldLength.entrySet()) {
				int columnIndex = tableModel.getColumnIndexOfProperty(lengthEntry.getKey());
				Long fieldLength = lengthEntry.getValue();
				columnModel.getColumn(columnIndex).setPreferredWidth(fieldLength.intValue());
			}
		}

		// Set the resizable only after adding the model
		getEntriesTable().setColumnAutoResizable(false);
		getEntriesTable().setAutoResizeMode(JideTable.AUTO_RESIZE_OFF);
		getEntriesTable().setColumnResizable(true);
		// Reapplies the multi-line renderers to the current columns after the new model is set.
		refreshTableUI(getEntriesTable());
	}

	/**
	 * Unwraps nested TableModelWrappers until it reaches a BasicTableModel; any other model gives
	 * -1. The index returned is in the innermost model's column space.
	 */
	private static int getIndexOfProperty(TableModel model, String propName) {
		if (model instanceof BasicTableModel) {
			return getIndexOfPropertyBasic((BasicTableModel) model, propName);
		}
		if (model instanceof TableModelWrapper) {
			TableModel actualModel = ((TableModelWrapper) model).getActualModel();
			return getIndexOfProperty(actualModel, propName);
		}
		return -1;
	}

	/**
	 * Linear scan by property name; the first matching column wins.
	 */
	private static int getIndexOfPropertyBasic(BasicTableModel tableModel, String propName) {
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			if (ObjectUtilsEx.areEqual(propName, tableModel.getPropertyAt(i).getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Enables row heights that vary per row and resize automatically, so wrapped text in
	 * multi-line columns gets taller rows.
	 */
	private void refreshTableUI(SortableTable theTable) {
		if (theMultiLineProperties.isEmpty()) {
			return;
		}
		theTable.setVariousRowHeights(true);
		theTable.getRowHeights();

		theTable.setRowAutoResizes(true);
		// Add renderer for multiline cells
		int columnCount = theTable.getColumnCount();
		TableColumnModel columnModel = theTable.getColumnModel();
		MESCellRendererManager.initDefaultRenderer();
		updateMultiLineCells(theTable.getModel());
		for (Integer multiLineColumnInt : multiLineCells) {
			final int multiLineColumn = multiLineColumnInt.intValue();
			TableCellRenderer multiLineRenderer = TableStyleUtils.getMESMultilineTableCellRenderer();
			// Skips cached indexes that the current table does not have; index 5 is ignored when
			// there are only 4 columns.
			if (multiLineColumn < columnCount) {
				TableColumn col = columnModel.getColumn(multiLineColumn);
				col.setCellRenderer(multiLineRenderer);
				col.setWidth(col.getPreferredWidth());
			}
		}
	}

	/**
	 * Fills the cache only while it is empty, in the order of theMultiLineProperties, and skips
	 * properties not found in the model.
	 */
	private void updateMultiLineCells(TableModel tableModel) {
		if (multiLineCells.isEmpty()) {
			for (String propName : theMultiLineProperties) {
				int colIndex = getIndexOfProperty(tableModel, propName);
				if (colIndex != -1) {
					multiLineCells.add(Integer.valueOf(colIndex));
				}
			}
		}

	}

	/**
	 * Returns the beans of dataDictClass whose time falls in the given span; it is called on every
	 * refresh.
	 */
	protected abstract List<?> getTableEntries(Date from, Date until);

	protected JComponent createToolBarPanel() {
		return createSearchPanel();
	}

	/**
	 * Builds the search bar from the data dictionary descriptor of the timestamp property and sets
	 * its initial range from getDayFromFilter.
	 */
	protected JComponent createSearchPanel() {
		ExtendedBeanInfo aQryElementInfo = ExtendedBeanUtility.getExtendedBeanInfo(dataDictClass);
		String timeProperty = getTimestampProperty();
		ExtendedPropertyDescriptor dateProperty = aQryElementInfo.getExtendedPropertyDescriptor(timeProperty);

		searchPanel = new TimeSpaceSearchBar(getName(), getMarathonSpecific(), dateProperty);
		searchPanel.createUI(getLabelFrom(), getLabelUntil());
		searchPanel.initializeFilter(getDayFromFilter());

		// The listeners are attached after initializeFilter, so setting the initial dates cannot
		// trigger a reload through them.
		addListenersToInputFilter();
		addRefreshButtonListener(searchPanel.getRefreshButton());
		return searchPanel;
	}

	protected abstract String getTimestampProperty();

	protected abstract String getLabelFrom();

	protected abstract String getLabelUntil();

	protected abstract Calendar getDayFromFilter();

	/**
	 * Reloads under a wait cursor on the editor frame; try-with-resources restores the cursor even
	 * if the reload throws.
	 */
	private void addRefreshButtonListener(JButton theRefreshButton) {
		refreshBtnListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent theE) {
				MDTEditorInstance editor = MDTEditorMasterController.getInstance().getEditor();
				try (AutoWaitCursor cursor = new AutoWaitCursor(editor.getFrame());) {
					refreshTableModel();
				}
			}
		};
		theRefreshButton.addActionListener(refreshBtnListener);
	}

	/**
	 * One listener instance serves both date combos, so a change to either date reloads the table.
	 */
	private void addListenersToInputFilter() {
		class FilterActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent theE) {
				// Update the table
				refreshTableModel();
			}
		}
		filterListener = new FilterActionListener();

		searchPanel.getDatecomboFrom().addActionListener(filterListener);
		searchPanel.getDatecomboUntil().addActionListener(filterListener);
	}

	/**
	 * Concatenates the prefix, the component type and the pane name; prefix "X_", type
	 * "TableScrollPane_" and name "Orders" give "X_TableScrollPane_Orders".
	 */
	protected String createMarathonIdentifier(String theCompType) {
		return getMarathonSpecific() + theCompType + getName();
	}

	@Override
	public Collection<Component> getDropTargetComponents() {
		// Includes the pane, the table and both date combos, so searchPanel must already be built.
		final List<Component> result = new ArrayList<Component>();
		result.add(this);
		result.add(getEntriesTable());
		result.add(searchPanel.getDatecomboFrom());
		result.add(searchPanel.getDatecomboUntil());
		return result;
	}

	@Override
	public void destruct() {
		if (getEntriesTable() != null) {
			if (filterListener != null) {
				searchPanel.getDatecomboFrom().removeActionListener(filterListener);
				searchPanel.getDatecomboUntil().removeActionListener(filterListener);
				filterListener = null;
			}
			if (refreshBtnListener != null) {
				if (searchPanel.getRefreshButton() != null) {
					searchPanel.getRefreshButton().removeActionListener(refreshBtnListener);
				}
				refreshBtnListener = null;
			}
			// The lazy-load listener may already have removed itself on first show; removing it
			// again has no effect.
			getEntriesTable().removeAncestorListener(onGetVisibleListener);
			onGetVisibleListener = null;
			setEntriesTable(null);
		}
		searchPanel = null;
		objectToEdit = null;
	}

	@Override
	public boolean wasDestructed() {
		// Also returns true before createUI, because the table is only set there.
		return getEntriesTable() == null;
	}

	public SortableTable getEntriesTable() {
		return entriesTable;
	}

	public void setEntriesTable(SortableTable entriesTable) {
		this.entriesTable = entriesTable;
	}

	public String getMarathonSpecific() {
		return marathonSpecific;
	}

	/**
	 * One-shot listener that triggers the first load when the table becomes part of a shown
	 * hierarchy.
	 */
	class LoadTableOnBecomeVisibleListener implements AncestorListener {

		@Override
		public void ancestorAdded(AncestorEvent event) {
			// Removes itself first so that later hide and show cycles do not reload the table; the
			// flag is set only after the refresh, so the first load still applies the dictionary
			// widths.
			getEntriesTable().removeAncestorListener(this);
			refreshTableModel();
			tableHasBecomeVisible = true;
		}

		@Override
		public void ancestorRemoved(AncestorEvent event) {
			// do nothing
		}

		@Override
		public void ancestorMoved(AncestorEvent event) {
			// do nothing
		}

	}

}
