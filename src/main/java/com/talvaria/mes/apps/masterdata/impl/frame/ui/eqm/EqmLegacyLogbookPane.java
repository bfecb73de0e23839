package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.TimeSpaceSearchBar;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableStyleUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.pmc.ifc.model.ObjectHistoryStatusModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.ObjectStateHistoryHelper;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbook;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter;
import com.talvaria.mes.services.s88.ifc.EqmLegacyLogbookEntry;
import com.talvaria.mes.services.s88.ifc.IEqmLegacyLogbookEntry;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for displaying the legacy logbook for an equipment and the change history for the
 * connected s88 equipment if available.
 */
public class EqmLegacyLogbookPane extends AbstractTableWithTimeSearchBarPane<IEquipmentEntityDataHolder> {
	private static final Log LOGGER = LogFactory.getLog(EqmLegacyLogbookPane.class);

	private static final long serialVersionUID = 1L;

	/** fields that should be shown compressed (multi-row) in Table */
	static final List<String> MULTI_LINE_PROPERTIES = Arrays.asList("user1Identifier", "user2Identifier");

	/** fields that should be shown compressed (multi-row) in Table */
	static final List<String> MULTI_LINE_PROPERTIES_CHANGE_HISTORY = Arrays.asList();

	/**
	 * Column indices of the multi-line change history columns, filled on the first model that
	 * contains those properties.
	 */
	protected final List<Integer> multiLineCellsChangeHistory = new ArrayList<Integer>();

	private transient List<IEqmLegacyLogbookEntry> logBookEntries = new ArrayList<IEqmLegacyLogbookEntry>();

	private transient List<ObjectHistoryStatusModel> changeHistoryEntries = new ArrayList<ObjectHistoryStatusModel>();

	private SortableTable changeHistoryEntriesTable;

	/** class to be used for creating a table for the change history */
	private final Class dataDictClassChangeHistory = ObjectHistoryStatusModel.class;

	/** Search panel for the change history table */
	private TimeSpaceSearchBar searchPanelChangeHistory;

	/** Filter listener for the filter from/until fields for the change history table */
	private transient ActionListener filterListenerChangeHistory;

	/** Refresh button listener for the change history table */
	private transient ActionListener refreshBtnListenerChangeHistory;

	/** Fields that are configured (column index) and their configured length */
	private transient List<Pair<Long, Long>> configuredFieldLengthChangeHistory;

	/**
	 * Listener called by the event system as soon as the change history table has been made visible. Makes sure
	 * that the table is only loaded if it is made visible.
	 */
	private transient LoadChangeHistoryTableOnBecomeVisibleListener onGetVisibleListenerChangeHistory;

	/**
	 * Constructor.
	 * @param identifier The unique identifier of the corresponding frame.
	 * @param logbookOwner The equipment for which the legacy logbook should be shown.
	 * @param tooltipMessageKey The help message id.
	 */
	public EqmLegacyLogbookPane(final String identifier, final IEquipmentEntityDataHolder logbookOwner,
			final String tooltipMessageKey) {
		super(identifier, logbookOwner, IEqmLegacyLogbookEntry.class, tooltipMessageKey, "EQMLegacyLogbook",
				MULTI_LINE_PROPERTIES);
		// This must run before the first change history refresh, because that refresh iterates
		// this list without a null check.
		readDDFieldInfosChangeHistory();
	}

	/**
	 * {@inheritDoc}
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getTimestampProperty()
	 */
	@Override
	protected String getTimestampProperty() {
		// Name of the logbook entry property that the time filter of the base class works on.
		return "timestamp";
	}

	/**
	 * {@inheritDoc}
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getTableEntries(java.util.Date,
	 *      java.util.Date)
	 */
	@Override
	protected List<IEqmLegacyLogbookEntry> getTableEntries(final Date periodFilterStart, final Date periodFilterEnd) {
		// Resetting the list first means an owner without legacy equipment gives an empty table
		// instead of the previous entries.
		logBookEntries = new ArrayList<>();
		Equipment logbookOwner = getLegacyEquipment(getLogbookOwner().getObject());
		if (logbookOwner == null) {
			return logBookEntries;
		}

		logBookEntries = EqmLegacyLogbookEntry
				.getLogbookEntries(logbookOwner, periodFilterStart, periodFilterEnd);

		return logBookEntries;
	}

	/**
	 * Get the change history for the provided time period.
	 * @param periodFilterStart the start of the period of interest.
	 * @param periodFilterEnd the end of the period of interest.
	 * @return a {@link List} of {@link ObjectHistoryStatusModel} entries, providing the change history for the
	 *         provided time period.
	 */
	private List<ObjectHistoryStatusModel> getTableEntriesChangeHistory(final Date periodFilterStart,
			final Date periodFilterEnd) {
		// Reset for the same reason: an early return must not leave the rows of an earlier query.
		changeHistoryEntries = new ArrayList<ObjectHistoryStatusModel>();

		IMESS88Equipment s88Equipment = getLogbookOwner().getObject();
		final Equipment logbookOwner = getLegacyEquipment(s88Equipment);
		if (logbookOwner == null) {
			return changeHistoryEntries;
		}

		// The legacy equipment's key and object type identify it in the object state history.
		long objectKey = logbookOwner.getKey();
		short objectType = ClassUtility.toObjectType(logbookOwner);
		List<ObjectStateHistory> list = new ArrayList<>();

		for (final IMESEquipmentProperty prop : s88Equipment
				.getPropertiesOfTechnicalPropertyType(CapabilityValidationEquipmentPropertyType.class)) {
			final IMESChoiceElement propertyValue = prop.getEquipmentPropertyType().getCapability();
			if (CapabilityValidationEnum.Scales.getChoiceElement().equals(propertyValue)) {
				// Scales read their calibration and testing states, rooms read their cleaning
				// state, each within the filter period.
				list = ObjectStateHistoryHelper.retrieveObjectStateHistory(objectKey, objectType,
						"calibration", "testing", periodFilterStart,
						periodFilterEnd);
			} else if (CapabilityValidationEnum.Room.getChoiceElement().equals(propertyValue)) {
				list = ObjectStateHistoryHelper.retrieveObjectStateHistory(objectKey, objectType,
						"cleaning", periodFilterStart, periodFilterEnd);
			} else {
				// A first capability other than Scales or Room yields an empty history at once,
				// without asking the signature service.
				return changeHistoryEntries;
			}

			// Only the first capability-validation property is looked at, so further properties of
			// that type never change which states are read. If the equipment has no such property,
			// the list stays empty and the table shows no rows.
			break; // only the first property is evaluated
		}

		IESignatureService eSigService = ServiceFactory.getService(IESignatureService.class);

		for (ObjectStateHistory entry : list) {
			// The second argument is passed as false for every entry.
			List<IMESSignature> signatures = new ArrayList<>(eSigService.getESignatureListForContext(entry, false));

			// Entries without a signature are still listed, just without signature data.
			if (signatures.isEmpty()) {
				changeHistoryEntries.add(new ObjectHistoryStatusModel(entry));
			} else {
				// A history entry with several signatures shows only the first one, and the extra
				// ones are logged as an error.
				changeHistoryEntries.add(new ObjectHistoryStatusModel(entry, signatures.get(0)));

				if (signatures.size() > 1) {
					LOGGER.error("Found more than 1 signature for ObjectStateHistory entity:" + entry
							+ ". Using first one.");
				}
			}
		}

		return changeHistoryEntries;
	}

	/**
	 * Check if the provided equipment is linked to a legacy equipment. If so, the link will be dereferenced, the
	 * legacy equipment provided. Otherwise the legacy equipment is searched by the s88 equipment identifier.
	 * @param logbookOwner The equipment to search for.
	 * @return The linked legacy equipment, or the one found by the identifier.
	 */
	private Equipment getLegacyEquipment(final IMESS88Equipment logbookOwner) {
		IMESEquipmentLogbookFilter filterLegacy = ObjectFactory.getInstance()
				.createObject(IMESEquipmentLogbookFilter.class);
		try {
			filterLegacy.forMigratedS88equipmentEqualTo(logbookOwner);
			filterLegacy.setMaxRows(1);
		} catch (DatasweepException e) {
			// The checked exception is wrapped because this method is called from table-building
			// code that does not declare it.
			throw new MESRuntimeException(e);
		}

		// The filter is limited to one row, so at most one link is examined and the first one
		// wins.
		for (final IMESEquipmentLogbook link : filterLegacy.getFilteredObjects()) {
			return link.getEquipment();
		}
		// With no migration link, the legacy equipment is looked up by the s88 identifier instead.
		// Callers still check the result for null.
		LOGGER.warn("No legacy equipment link found for s88 equipment: " + logbookOwner.getIdentifier());
		LOGGER.warn("Using the s88 equipment identifier to search for the legacy equipment data.");
		return PCContext.getFunctions().getEquipmentByName(logbookOwner.getIdentifier());
	}

	/**
	 * {@inheritDoc}
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getDayFromFilter()
	 */
	@Override
	protected Calendar getDayFromFilter() {
		return EquipmentUIHelper.getDayFromFilter(getLogbookOwner().getObject());
	}

	/**
	 * {@inheritDoc}
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getLabelFrom()
	 */
	@Override
	protected String getLabelFrom() {
		return MDTEditorMessages.getMessage("logbookFilterFrom_Label");
	}

	/**
	 * {@inheritDoc}
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#getLabelUntil()
	 */
	@Override
	protected String getLabelUntil() {
		return MDTEditorMessages.getMessage("logbookFilterTo_Label");
	}

	/**
	 * Returns the data holder of the equipment for which the Logbook should be shown.
	 * @return The data holder of the equipment for which the Logbook should be shown.
	 */
	protected IEquipmentEntityDataHolder getLogbookOwner() {
		return objectToEdit;
	}

	/**
	 * {@inheritDoc}
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane#createUI()
	 */
	@Override
	public void createUI() {
		// A single-cell grid lets the split pane fill the whole pane.
		setLayout(new GridLayout(1, 1));
		setBorder(BorderFactory.createEmptyBorder());

		final JScrollPane logbookScrollPane = createLogBookPane();

		final JScrollPane changeHistoryScrollPane = createChangeHistoryPane();

		final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, logbookScrollPane,
				changeHistoryScrollPane);
		// One-touch arrows let the user collapse either table completely.
		splitPane.setOneTouchExpandable(true);
		// A proportional divider location only takes effect once the split pane has a size; the
		// resize weight keeps extra space shared evenly between both tables afterwards.
		splitPane.setDividerLocation(0.5);
		splitPane.setResizeWeight(0.5);
		add(splitPane);
	}

	/**
	 * Create the pane containing the change history table.
	 * @return The pane representing the change history table.
	 */
	private JScrollPane createChangeHistoryPane() {
		changeHistoryEntriesTable = createTableChangeHistory();
		JLabel lbl;

		final JPanel top = new JPanel();
		top.setLayout(new BoxLayout(top, BoxLayout.PAGE_AXIS));
		JPanel tablePanel = new JPanel();
		tablePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.PAGE_AXIS));
		// The header is added by hand because the table sits in a panel rather than directly in a
		// scroll pane's viewport.
		tablePanel.add(changeHistoryEntriesTable.getTableHeader());
		tablePanel.add(changeHistoryEntriesTable);

		final Border tableBorder = BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(UIDefaultsLookup.getColor("controlShadow")),
				BorderFactory.createEmptyBorder(0, 0, 0, 0));
		tablePanel.setBorder(tableBorder);

		// table description
		lbl = new JLabel("<html><b>"
				+ MDTEditorMessages.getMessage("legacylogbookStatusHistories_Label") + "</b></html>");
		lbl.setAlignmentX(Component.LEFT_ALIGNMENT);
		top.add(lbl);
		top.add(Box.createVerticalStrut(5));

		JComponent searchPanel = createSearchPanelChangeHistory();
		searchPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		top.add(searchPanel);

		// The table is added after the label and search bar, so it appears below them in the
		// vertical box.
		top.add(tablePanel);
		top.setBorder(BorderUtility.createEmptyBorder(2));

		// create scroll pane
		JScrollPane result = new JScrollPane(top, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The name gives UI automation a stable handle on this scroll pane.
		result.setName(createMarathonIdentifier("ChangeHistoryTableScrollPane_"));
		result.setBorder(BorderUtility.createEmptyBorder(0));

		// because it takes some time to query the data, the data
		// is only loaded on demand, if this table becomes visible
		loadTableOnBecomeVisibleChangeHistory();

		return result;
	}

	/**
	 * Create the pane containing the legacy logbook table.
	 * @return The pane representing the legacy logbook table.
	 */
	private JScrollPane createLogBookPane() {
		setEntriesTable(createTable());

		final JPanel top = new JPanel();
		top.setLayout(new BoxLayout(top, BoxLayout.PAGE_AXIS));
		top.setAlignmentX(Component.LEFT_ALIGNMENT);

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.PAGE_AXIS));
		tablePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		tablePanel.add(getEntriesTable().getTableHeader());
		tablePanel.add(getEntriesTable());

		final Border tableBorder = BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(UIDefaultsLookup.getColor("controlShadow")),
				BorderFactory.createEmptyBorder(0, 0, 0, 0));
		tablePanel.setBorder(tableBorder);

		// table description
		JLabel lbl;
		lbl = new JLabel(
				"<html><b>" + MDTEditorMessages.getMessage("legacylogbook_Label") + "</b></html>");
		lbl.setAlignmentX(Component.LEFT_ALIGNMENT);
		top.add(lbl);
		top.add(Box.createVerticalStrut(5));

		JComponent panel = createToolBarPanel();
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		top.add(panel);

		top.add(tablePanel);
		top.setBorder(BorderUtility.createEmptyBorder(2));

		// create scroll pane
		JScrollPane result = new JScrollPane(top, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		result.setName(createMarathonIdentifier("LegacyLogbookTableScrollPane_"));
		result.setBorder(BorderUtility.createEmptyBorder(0));

		// because it takes some time to query the data, the data
		// is only loaded on demand, if this table becomes visible
		loadTableOnBecomeVisible();

		return result;
	}

	/**
	 * Create the table containing the change history entries.
	 * @return the change history entry table.
	 */
	private SortableTable createTableChangeHistory() {
		// create JIDE table
		SortableTable aTable = new SortableTableEx();
		aTable.setName("AssignedObjectsTable_" + getName()); //$NON-NLS-1$
		aTable.setTableStyleProvider(new RowStripeTableStyleProvider());
		aTable.setShowSortOrderNumber(false);
		aTable.setShowToolTips(true);
		aTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		refreshUIOfTable(aTable);

		return aTable;
	}

	/**
	 * Refresh the change history table model after a change in filter criteria changed.
	 */
	public void refreshTableModelChangeHistory() {
		// Reads the current from/until dates of the change history bar, not those of the logbook
		// bar.
		List<ObjectHistoryStatusModel> entries = getTableEntriesChangeHistory(
				searchPanelChangeHistory.getDatecomboFrom().getDate(),
				searchPanelChangeHistory.getDatecomboUntil().getDate());

		final BasicTableModelEx tableModel = BeanTableModelCreator.createTableModel(dataDictClassChangeHistory,
				entries, true);

		// set the model
		changeHistoryEntriesTable.setModel(tableModel);
		TableColumnModel columnModel = changeHistoryEntriesTable.getColumnModel();
		// Each configured index is used directly as a column index. It must therefore exist in the
		// model built from the same data dictionary class.
		for (Pair<Long, Long> fieldLength : configuredFieldLengthChangeHistory) {
			columnModel.getColumn(fieldLength.getFirst().intValue())
					.setPreferredWidth(fieldLength.getSecond().intValue());
		}
		// Auto-resize is turned off so the configured preferred widths are kept. Wide tables then
		// scroll horizontally instead of squeezing the columns.
		changeHistoryEntriesTable.setColumnAutoResizable(false);
		changeHistoryEntriesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		changeHistoryEntriesTable.setColumnResizable(true);

		refreshUIOfTable(changeHistoryEntriesTable);
	}

	/**
	 * Update the user interface of the provided table w.r.t. multi line fields.
	 * @param anEntriesTable the table to be updated.
	 */
	private void refreshUIOfTable(final SortableTable anEntriesTable) {
		// Everything below runs only once a property is listed for multi-line display; until then
		// the table keeps its normal row heights.
		if (MULTI_LINE_PROPERTIES_CHANGE_HISTORY.isEmpty()) {
			return;
		}

		Integer col;
		// set various row height, in order to show large multi-row fields
		anEntriesTable.setVariousRowHeights(true);
		anEntriesTable.getRowHeights();
		anEntriesTable.setRowAutoResizes(true);

		final int colCount = anEntriesTable.getColumnCount();
		final TableColumnModel columnModel = anEntriesTable.getColumnModel();

		// Default renderers are set up before the multi-line renderer replaces some of them.
		MESCellRendererManager.initDefaultRenderer();
		updateListOfMultiLineCells(anEntriesTable.getModel());

		for (Iterator<Integer> iterator = multiLineCellsChangeHistory.iterator(); iterator.hasNext();) {
			col = iterator.next();
			int colNr = col.intValue();
			final TableCellRenderer multiLineCellRenderer = TableStyleUtils.getMESMultilineTableCellRenderer();
			// Skips cached indices beyond the current column count, so a model with fewer columns
			// does not fail here.
			if (colNr < colCount) {
				TableColumn column = columnModel.getColumn(colNr);
				column.setCellRenderer(multiLineCellRenderer);
				// Re-applies the preferred width after the renderer has been swapped.
				column.setWidth(column.getPreferredWidth());
			}
		}
	}

	/**
	 * Update the list of columns that should use multi line renderers/editors if needed.
	 * @param tableModel the table model for which the columns should be updated.
	 */
	private void updateListOfMultiLineCells(final TableModel tableModel) {
		// Column indices are worked out once and then reused for every later model. If no listed
		// property is found, the list stays empty and the lookup is tried again on the next
		// refresh.
		if (multiLineCellsChangeHistory.isEmpty()) {
			for (Iterator<String> iterator = MULTI_LINE_PROPERTIES_CHANGE_HISTORY.iterator(); iterator
					.hasNext();) {
				String propertyName = iterator.next();
				final int idx = getIndexOfProperty(tableModel, propertyName);
				if (idx != -1) {
					multiLineCellsChangeHistory.add(Integer.valueOf(idx));
				}
			}
		}
	}

	/**
	 * Retrieve the index of the provided property in the given table model.
	 * @param tableModel the table model in which the property should be found.
	 * @param propertyName the property name to be searched.
	 * @return the column index if found, -1 otherwise.
	 */
	private static int getIndexOfProperty(final TableModel tableModel, final String propertyName) {
		if (tableModel instanceof BasicTableModel) {
			return getIndexOfPropertyBasic((BasicTableModel) tableModel, propertyName);
		} else if (tableModel instanceof TableModelWrapper) {
			// Sortable and filtered tables wrap their model, so the wrapper is unwrapped until the
			// underlying bean model is reached.
			return getIndexOfProperty(((TableModelWrapper) tableModel).getActualModel(), propertyName);
		} else {
			// Any other model type carries no property descriptors, so it is treated as if the
			// property were not found.
			return -1;
		}
	}

	/**
	 * Retrieve the index of the provided property in the basic table model.
	 * @param tableModel the basic table model in which the property should be found.
	 * @param propertyName the property name to be searched.
	 * @return the column index if found, -1 otherwise.
	 */
	private static int getIndexOfPropertyBasic(final BasicTableModel tableModel, final String propertyName) {
		for (int i = 0; i < tableModel.getColumnCount(); ++i) {
			Property propDesc = tableModel.getPropertyAt(i);
			if (ObjectUtilsEx.areEqual(propertyName, propDesc.getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Create a filter search bar, that will be used for the change history table.
	 * @return The filter bar.
	 */
	private JComponent createSearchPanelChangeHistory() {
		// We need to find the exact filter property(entryTime) as second parameter
		ExtendedPropertyDescriptor prop = ExtendedBeanUtility.getExtendedBeanInfo(dataDictClassChangeHistory)
				.getExtendedPropertyDescriptor("entryTime");
		searchPanelChangeHistory = new TimeSpaceSearchBar(getName(), getMarathonSpecific() + "1", prop);
		searchPanelChangeHistory.createUI(getLabelFrom(), getLabelUntil());
		// Both date bars start from the same day as the logbook filter.
		searchPanelChangeHistory.initializeFilter(getDayFromFilter());
		addListenersToInputFieldFilter();
		addRefreshButtonListeners(searchPanelChangeHistory.getRefreshButton());

		return searchPanelChangeHistory;
	}

	/**
	 * Add listen to the from and until fields in the search panel for the change history table.
	 */
	private void addListenersToInputFieldFilter() {
		class FilterActionListener implements ActionListener {
			@Override
			public void actionPerformed(final ActionEvent e) {
				refreshTableModelChangeHistory();
			}
		}

		filterListenerChangeHistory = new FilterActionListener();
		searchPanelChangeHistory.getDatecomboFrom().addActionListener(filterListenerChangeHistory);
		searchPanelChangeHistory.getDatecomboUntil().addActionListener(filterListenerChangeHistory);
	}

	/**
	 * Add listener to the refresh button in the filter search panel for the change history table.
	 * @param refreshButton the refresh button in the search panel.
	 */
	private void addRefreshButtonListeners(final JButton refreshButton) {

		refreshBtnListenerChangeHistory = new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				MDTEditorInstance editor = MDTEditorMasterController.getInstance().getEditor();
				// The wait cursor covers the editor frame while the query runs and is restored
				// even if the refresh throws.
				try (AutoWaitCursor autoCursor = new AutoWaitCursor(editor.getFrame())) {
					refreshTableModelChangeHistory();
				}
			}
		};

		refreshButton.addActionListener(refreshBtnListenerChangeHistory);
	}

	/**
	 * Read the configured fields and their widths from dd.
	 */
	@SuppressWarnings("deprecation")
	private void readDDFieldInfosChangeHistory() {
		ExtendedBeanInfo beanInfo = ExtendedBeanUtility.getExtendedBeanInfo(dataDictClassChangeHistory);

		configuredFieldLengthChangeHistory = new ArrayList<>();
		for (ExtendedPropertyDescriptor prop : beanInfo.getExtendedPropertyDescriptors()) {
			// The grid order is null when the property is not configured for the grid.
			Long gridPosition = MESNamedUDADataDictionaryElement.getGridOrder(prop.getDataDictionaryElement());
			int len = prop.getDataDictionaryElement().getLength();
			// Properties without a grid order, or with a length of zero or less, keep the default
			// column width.
			if ((gridPosition != null) && (len > 0)) {
				configuredFieldLengthChangeHistory
						.add(new Pair<>(Long.valueOf(gridPosition.longValue() - 1), Long.valueOf(len)));
			}
		}
	}

	/**
	 * Load the table on become visible.
	 */
	private void loadTableOnBecomeVisibleChangeHistory() {
		// Kept in a field so destruct can remove it again.
		onGetVisibleListenerChangeHistory = new LoadChangeHistoryTableOnBecomeVisibleListener();
		changeHistoryEntriesTable.addAncestorListener(onGetVisibleListenerChangeHistory);
	}

	/**
	 * Destruct the pane.
	 */
	@Override
	public void destruct() {
		super.destruct();
		// Listeners exist only after the UI was built, so destruct also works on a pane whose
		// createUI never ran.
		if (changeHistoryEntriesTable != null) {
			if (filterListenerChangeHistory != null) {
				searchPanelChangeHistory.getDatecomboFrom().removeActionListener(filterListenerChangeHistory);
				searchPanelChangeHistory.getDatecomboUntil().removeActionListener(filterListenerChangeHistory);
				filterListenerChangeHistory = null;
			}

			if (refreshBtnListenerChangeHistory != null) {
				// The refresh button may be absent, so it is checked before the listener is
				// removed.
				if (searchPanelChangeHistory.getRefreshButton() != null) {
					searchPanelChangeHistory.getRefreshButton().removeActionListener(refreshBtnListenerChangeHistory);
				}
				refreshBtnListenerChangeHistory = null;
			}

			// Removing the ancestor listener here covers the case where the table was never shown
			// and the listener never removed itself.
			changeHistoryEntriesTable.removeAncestorListener(onGetVisibleListenerChangeHistory);
			onGetVisibleListenerChangeHistory = null;
			changeHistoryEntriesTable = null;
		}
		// Cleared in every case so the pane holds no reference to the bar after destruct.
		searchPanelChangeHistory = null;
	}

	/**
	 * This listener will be called by the event system as soon as the change history table has been made visible.
	 * Makes sure that the table is only loaded if it is made visible.
	 */
	class LoadChangeHistoryTableOnBecomeVisibleListener implements AncestorListener {

		/**
		 * {@inheritDoc}
		 * @see javax.swing.event.AncestorListener#ancestorAdded(javax.swing.event.AncestorEvent)
		 */
		@Override
		public void ancestorAdded(final AncestorEvent event) {
			// The listener removes itself first, so the costly query runs only on the first time
			// the table is shown. Later reloads come only from the date fields or the refresh
			// button.
			changeHistoryEntriesTable.removeAncestorListener(this);

			refreshTableModelChangeHistory();

			// Set only after the first load has finished, so it is still false if that load
			// throws.
			tableHasBecomeVisible = true;
		}

		/**
		 * {@inheritDoc}
		 * @see javax.swing.event.AncestorListener#ancestorRemoved(javax.swing.event.AncestorEvent)
		 */
		@Override
		public void ancestorRemoved(final AncestorEvent event) {
			// do nothing
		}

		/**
		 * {@inheritDoc}
		 * @see javax.swing.event.AncestorListener#ancestorMoved(javax.swing.event.AncestorEvent)
		 */
		@Override
		public void ancestorMoved(final AncestorEvent event) {
			// do nothing
		}
	}
}
