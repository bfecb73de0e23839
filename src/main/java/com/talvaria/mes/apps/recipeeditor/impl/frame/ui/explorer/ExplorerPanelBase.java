package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.table.HierarchicalTableHandlingValidationErrors;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.ExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterTableModelBase;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableMouseWheelExpander;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.commons.ifc.swing.MouseWheelListenerUnconsumedEventHandler;
import com.talvaria.mes.clientfw.commons.ifc.swing.QuickFilterListFocusListener;
import com.talvaria.mes.clientfw.docking.ifc.help.ContextHelpButtonForDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Base panel for class explorer. <br>
 * For each object type a special TableModel is provided. If an objectType is selected in the ListView a different TableModel gets assigned to the Table.<br>
 * The Panel is divided in 3 Areas:<br>
 * 		- ChooseObjectType (Liste)
 * 		- Quickfilter (Hierarchischer Tree mit Checkboxen)
 * 		- Search (Suchen & Filtern)
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class ExplorerPanelBase<EXPLORER_OBJECT_TYPE extends IExplorerObjectType> 
		extends JPanel 
		implements ExplorerModel.IExplorerTableModelCreationListener<EXPLORER_OBJECT_TYPE>, IDestructible,
		IHelpURLProvider {
	private static final long serialVersionUID = -3590235729260722963L;
	
	protected static final int DEFAULT_GAP = 6;
	private static final boolean PRESERVE_QUICKSEARCHFILTER_ON_CHANGE_OBJECT = true;
	public static final int FIXED_QUICKFILTER_LIST_COUNT = 4;
	
	private static final String DEFAULT_HELP_MESSAGE_ID = "ExplorerPanel";
	private static final String DEFAULT_OBJECT_SELECTION_TITLE_MESSAGE_ID = "ObjectSelection_Title";
	
	private ExplorerModel<EXPLORER_OBJECT_TYPE> model;
	
	private EXPLORER_OBJECT_TYPE currentObjectType;
	/**
	 * This is true only while setTableModel runs. It is checked by tableModelCreated.
	 */
	private boolean isSettingTableModel;
	
	// Object Type List
	private JList objectTypeList;
	private ObjectTypeCellRenderer<EXPLORER_OBJECT_TYPE> objectTypeCellRenderer;
	private QuickFilterListFocusListener objectTypeListFocusListener;
	
	// Quick Filter
	private ExplorerQuickFilterPane quickFilterPane;
	
	// Quick Search
	protected JPanel mainPanel;
	/** container for all Components beside the quick search field (e.g. Filter-checkboxes for Parameter tables). */
	private JPanel panelForAdditionalComponentsBesideQuickSearch;
	/** panel that gets the quick filter field as content. */
	private JPanel panelWithQuickFilterField;
	private ExplorerQuickTableFilterField quickFilterField;
	
	// Results
	private JPanel panelForAdditionalComponentsInResultsPanel;
	private SortableTable resultsTable;
	/** Listener checking for table model changes (for updating result label text) */
	private TableModelListener resultTableModelChangeListener;
	/** Text label above the result table, reports the number of filter results in context of the number of total table rows */
	private JLabel resultsLabel;
	private final String helpMessageId;
	private ContextHelpButtonForDialogs helpButton;
	
	private final String objectSelectionTitleMsgId;
	
	
	//Preferred size of the object selection component.
	private static final int OBJ_SEL_COMP_PREFERRED_WIDTH = 200;
	private static final int OBJ_SEL_COMP_PREFERRED_HEIGHT = 240;
	
	private ExplorerObjectTypeListSelectionListener explorerObjectTypeListSelectionListener =
			new ExplorerObjectTypeListSelectionListener();
	private List<IExplorerTypeSelectionListener> explorerObjectTypeSelectionListenerList =
			new ArrayList<IExplorerTypeSelectionListener>();
	
	
	public ExplorerPanelBase(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel, String helpMsgId, 
			boolean isHierarchical) {
		this(theModel, helpMsgId, isHierarchical, 1);
	}
	
	public ExplorerPanelBase(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel, String helpMsgId,
			int mainIndex) {
		this(theModel, helpMsgId, false, mainIndex);
	}
	
	public ExplorerPanelBase(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel, String helpMsgId, 
			boolean isHierarchical, int mainIndex) {			
		this(theModel, helpMsgId, isHierarchical, mainIndex, null);
	}
	
	/**
	 * The listener is registered before createUI. createUI must run before setEmptyTableModel,
	 * which uses the results table, the quick search field and the filter pane built there.
	 */
	public ExplorerPanelBase(ExplorerModel<EXPLORER_OBJECT_TYPE> theModel, String helpMsgId, 
			     boolean isHierarchical, int mainIndex, String objectSelectionTitle) {
		super(new BorderLayout());
		
		this.model = theModel;
		this.model.addListener(this);

		// A null help id or title id falls back to the default message id.
		if (helpMsgId != null) {
            this.helpMessageId = helpMsgId;
        } else {
            this.helpMessageId = DEFAULT_HELP_MESSAGE_ID;
        }
		
		if (objectSelectionTitle != null) {
            this.objectSelectionTitleMsgId = objectSelectionTitle;
        } else {
            this.objectSelectionTitleMsgId = DEFAULT_OBJECT_SELECTION_TITLE_MESSAGE_ID;
        }

		createUI(isHierarchical, mainIndex);
		setEmptyTableModel();
					
		EscapeKeyListener.registerEscapeKeyListener(this);
	}
	

	/**
     * {@inheritDoc}
     */
	@Override
    public void destruct() {
		
		// Order matters here. setSelectedObjectType(null) still needs the model and the listener
		// list, and stopExplorerObjectTypeSelection sets that list to null, so clearing the
		// selection must come first. A second call does nothing, because wasDestructed is based on
		// the model being null.
		if (!wasDestructed()) {
			
			setSelectedObjectType(null);
			
			stopExplorerObjectTypeSelection();
			
			// Model deregistrieren
			this.model.removeListener(this);
								
			// Results deinstallieren
			MESSearchableUtil.uninstallSearchableFromComponent(resultsTable);
			resultsTable.getModel().removeTableModelListener(resultTableModelChangeListener);
			if (resultsTable instanceof HierarchicalTable) {
				destructHierarchicalResultsTable();
			}
			resultsTable = null;
			resultsLabel = null;
			
			// Object Types
			MESSearchableUtil.uninstallSearchableFromComponent(objectTypeList);
			objectTypeList.removeFocusListener(objectTypeListFocusListener);
			objectTypeListFocusListener = null;
			objectTypeList.setCellRenderer(null);
			objectTypeCellRenderer = null;
			objectTypeList.removeAll();
			objectTypeList = null;
			
			// Quick Search
			quickFilterPane.destruct();
			quickFilterPane = null;
			quickFilterField = null;
			
			EscapeKeyListener.unregisterEscapeKeyListener(this);
			
			helpButton.destruct();
			helpButton = null;
			
			// Model
			this.model.destruct();
			this.model = null;
			this.currentObjectType = null;
			
			panelForAdditionalComponentsBesideQuickSearch.removeAll();
			panelForAdditionalComponentsBesideQuickSearch = null;
			panelForAdditionalComponentsInResultsPanel.removeAll();
			panelForAdditionalComponentsInResultsPanel = null;
			
			mainPanel.removeAll();
			mainPanel = null;
		}
	}
	
	/**
	 * Returns true if this object was destructed - if and only if destructed() was called before.
	 * @return {@code true} if this object was destructed.
	 */
	public boolean wasDestructed() {
		// This works because the model is only nulled inside destruct and the constructor always
		// stores a model. After destruct, getCurrentTableModel returns null.
		return this.model == null;
	}
	
	protected final ExplorerModel<EXPLORER_OBJECT_TYPE> getModel() {
		return this.model;
	}
	
	/**
	 * Selects the object type.
	 * 
	 * @param objectType
	 * the new value - can be {@code null}
	 */
	public void selectObjectType(final EXPLORER_OBJECT_TYPE objectType) {
		// Selection goes through the list, whose selection listener then calls
		// setSelectedObjectType. List indices match getObjectTypes because the list model is built
		// from that list. A type that is not in the list throws IllegalArgumentException.
		if (ObjectUtilsEx.areEqual(this.currentObjectType, objectType)) {
			return;
		}
		if (objectType == null) {
			this.objectTypeList.clearSelection();
		} else {
			int index = this.model.getObjectTypes().indexOf(objectType);
			if (index < 0) {
				throw new IllegalArgumentException("invalid object type " + objectType);
			}
			this.objectTypeList.setSelectedIndex(index);
		}
	}
	
	/**
	 * Requests that all existing table models for all object types are recreated.
	 */
	protected void recreateTableModelsForAllObjectTypes() {
		// update current model from itself - do this always for simplicity reasons and just set null first
		final EXPLORER_OBJECT_TYPE prevObjectType = this.currentObjectType;
		this.setSelectedObjectType(null);
		this.model.refresh();
		this.setSelectedObjectType(prevObjectType);
	}
	
	protected List<EXPLORER_OBJECT_TYPE> getObjectTypes() {
		return this.model.getObjectTypes();
	}
	
	protected EXPLORER_OBJECT_TYPE getCurrentExplorerType() {
		return currentObjectType;
	}
	
	protected IExplorerTableModel getCurrentTableModel() {
		if (wasDestructed()) {
			return null;
		}
		
		final EXPLORER_OBJECT_TYPE objectType = getCurrentExplorerType();
		return this.model.getTableModel(objectType);
	}
	
	protected ExplorerQuickFilterPane getQuickFilterPane() {
		return quickFilterPane;
	}
	
	protected QuickTableFilterField getQuickFilterField() {
		return quickFilterField;
	}
	
	protected SortableTable getResultsTable() {
		return resultsTable;
	}
	
	/**
	 * Side effect: the row is expanded to build its child component. The row index is a results
	 * table (view) index. It is converted to a model index for the hierarchy checks but used
	 * unchanged for expandRow. The method returns null for a flat table, a non-hierarchical model,
	 * a non-expandable row, or a missing child component.
	 */
	protected SortableTable getChildTableOfResultsTable(final int rowIndexTable) {

		if (!(getResultsTable() instanceof HierarchicalTable)) {
            return null;
        }

		final HierarchicalTable tableCategory = (HierarchicalTable) getResultsTable();
		// When the table is hierarchical, the current model has to be a ParameterTableModelBase,
		// otherwise this cast throws.
		final ParameterTableModelBase categoryTableModel = 
				(ParameterTableModelBase) getCurrentTableModel();
		if (!(categoryTableModel instanceof HierarchicalTableModel)) {
            return null;
        }
		final HierarchicalTableModel table = (HierarchicalTableModel) categoryTableModel;
		final int indexTableModel = getOriginalRowIndexFromResultsTableRowIndex(rowIndexTable);
		if (!table.isHierarchical(indexTableModel) || !table.isExpandable(indexTableModel)) {
            return null;
        }
		tableCategory.expandRow(rowIndexTable);
		final Component comp = tableCategory.getChildComponentAt(rowIndexTable);
		if (comp == null) {
            return null;
        }

		final SortableTable tableParmsinCategory = 
				(SortableTable) JideSwingUtilities.getFirstChildOf(SortableTable.class, comp);
		return tableParmsinCategory;
	}
	
	/**
	 * Adds a new list selection listener in the results table (regarding hierarchical tables).
	 * @param listener
	 * the new list selection listener, it may be null
	 */
	protected void addSelectionListenerToResultsTable(final ListSelectionListener listener) {
		// In a hierarchical table the listener goes on the factory's selection group, so
		// selections in child tables are reported as well. This relies on the factory coming from
		// createChildComponentFactoryForHierarchicalTable.
		if (resultsTable instanceof HierarchicalTable) {
			((ExplorerPanelChildTableFactory) ((HierarchicalTable) resultsTable).getComponentFactory()).
				getListSelectionModelGroup().addGroupSelectionListener(listener);
		} else {
			resultsTable.getSelectionModel().addListSelectionListener(listener);
		}
	}

	/**
	 * Removes a list selection listener from the results table (regarding hierarchical tables).
	 * @param listener
	 * the  list selection listener to remove, it may be null
	 */
	protected void removeSelectionListenerFromResultsTable(final ListSelectionListener listener) {
		if (resultsTable instanceof HierarchicalTable) {
			((ExplorerPanelChildTableFactory) ((HierarchicalTable) resultsTable).getComponentFactory()).
				getListSelectionModelGroup().removeGroupSelectionListener(listener);
		} else {
			resultsTable.getSelectionModel().removeListSelectionListener(listener);
		}
	}
		
	/** 
	 * Adds the component as the leftmost child of the panel that contains the QuickSearchField (e.g. to show an
	 * error icon).
	 * @param component
	 * the component to add
	 */
	protected final void addComponentToQuickSearchField(final Component component) {
		this.panelWithQuickFilterField.add(component);
	}
	
	/**
	 * Adds the component at the leftmost position of the QuickSearchPanel.
	 * @param component
	 * the component to add
	 */
	protected final void addComponentToQuickSearchPanel(final Component component) {
		// Index 0 puts the component left of everything already there, including the help button
		// added in createUI.
		this.panelForAdditionalComponentsBesideQuickSearch.add(component, 0);
	}

	/**
	 * Adds the components at the leftmost position of the given panel in the given order.
	 * @param targetPanel
	 * the target panel
	 * @param components
	 * the components to add
	 */
	private void addComponentsToPanel(final JPanel targetPanel, final Component... components) {
		// A null array is ignored. Components are inserted at 0, 1, 2 and so on, so they keep
		// their given order ahead of existing children. For example, existing [help] plus (a, b)
		// gives [a, b, help].
		if (components == null) {
            return;
        }

		int idx = 0;

		for (Component component : components) {
			targetPanel.add(component, idx++);
		}
	}
	
	/**
	 * Adds the components at the leftmost position of the QuickSearchPanel in the given order.
	 * @param components
	 * the components to add
	 */
	protected final void addComponentsToQuickSearchPanel(final Component... components) {
		addComponentsToPanel(this.panelForAdditionalComponentsBesideQuickSearch, components);
	}
	
	/**
	 * Adds the components at the leftmost position of the results panel in the given order.
	 * @param components
	 * the components to add
	 */
	protected final void addComponentsToResultsPanel(final Component... components) {
		addComponentsToPanel(this.panelForAdditionalComponentsInResultsPanel, components);
	}
	

	private void createQuickFilterPane() {
		quickFilterPane = new ExplorerQuickFilterPane();
		quickFilterPane.setUseCheckBoxList(true);
		quickFilterPane.setAllowRowSelectionToCheckCheckBoxes();
	}
	
	/**
	 * The quick filter pane must exist before the split pane adds it.
	 */
	private JPanel createQuickFilterPanel() {
		createQuickFilterPane();

		final JComponent objectSelectionComponent = createObjectSelectionComponent();

		final JideSplitPane splitPane = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT); 
		splitPane.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("QuickFilter_Title"),
				DEFAULT_GAP));
		splitPane.addPane(objectSelectionComponent);
		splitPane.addPane(quickFilterPane);

		return splitPane;
	}

	
	
	private void createQuickFilterField() {		
		this.quickFilterField = new ExplorerQuickTableFilterField();
		final String message = SFCEditorMessages.getMessage("QuickSearch_Hint");
		this.quickFilterField.setHintText(message);
	}
		
	private JPanel createQuickSearchPanel() {
		createQuickFilterField();
				
		final JPanel panel = new ComponentOrientationAwareJPanel(new BorderLayout());
		panel.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("QuickSearch_Title"), 
				DEFAULT_GAP, 2));
		
		this.panelWithQuickFilterField = new JPanel(new FlowLayout(FlowLayout.LEFT, DEFAULT_GAP, 0));
		panel.add(this.panelWithQuickFilterField, BorderLayout.WEST);
		
		this.panelWithQuickFilterField.add(quickFilterField);
		
		this.panelForAdditionalComponentsBesideQuickSearch = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		panel.add(this.panelForAdditionalComponentsBesideQuickSearch, BorderLayout.EAST);
		
		return panel;
	}
	
	/**
	 * Creates a hierarchical or flat results table. Creation of a hierarchical results table also
	 * creates the sub tables.
	 * 
	 * @param isHierarchical
	 * {@code true} - create hierarchical results table, {@code false} - create flat results table
	 * @param mainIndexForQuickSearch
	 * index of the main column to be used by quick search
	 * 
	 * @see #createHierarchicalResultsTable()
	 * @see #createChildComponentFactoryForHierarchicalTable()
	 */
	private void createResultsTable(final boolean isHierarchical, final int mainIndexForQuickSearch) {
		if (isHierarchical) {
			this.resultsTable = createHierarchicalResultsTable();
		} else {
			this.resultsTable = new SortableTableEx();
		}
		
		// This client property makes the table stop cell editing when it loses focus, so edits are
		// not left pending.
		this.resultsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		this.resultsTable.setName("resultsTable");
		
		// The main index is the column used by type-ahead search in the results table.
		MESSearchableUtil.installSearchable(this.resultsTable).setMainIndex(mainIndexForQuickSearch);
		this.resultsTable.setTableStyleProvider(new RowStripeTableStyleProvider());
		// do not show the ascending/descending/unsorted marker numbering, if a column is sorted at multiple levels
		// this reduces the clutter since sorting is typically one level only
		this.resultsTable.setShowSortOrderNumber(false);
	}
	
	/**
	 * Creates a new hierarchical results table and installs the child component factory in it.
	 * 
	 * @return
	 * the new hierarchical results table
	 * 
	 * @see #createChildComponentFactoryForHierarchicalTable()
	 */
	private HierarchicalTableHandlingValidationErrors createHierarchicalResultsTable() 
	{
		final HierarchicalTableHandlingValidationErrors theResultsTable = new HierarchicalTableHandlingValidationErrors();
		theResultsTable.setRenderReadOnlyCellsWithSpecialStyle(true);
		// reevaluate rows to update values when category parameters change
		theResultsTable.setAutoRefreshOnRowUpdate(true);
		theResultsTable.setBackground(RDThirdPartyAdapter.HIERARCHICAL_TABLE_TITLE_COLOR);
		theResultsTable.setName("Parameter class table");
		theResultsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			
		// install the component factory
		final ExplorerPanelChildTableFactory tableFactory = createChildComponentFactoryForHierarchicalTable();
		tableFactory.installInTopLevelTable(theResultsTable);
					
		HierarchicalTableEx.installExpandAndCollapseAllActions(theResultsTable, SFCEditorMessages.getInstance());

		// The expander is registered before the handler for unconsumed events.
		theResultsTable.addMouseWheelListener(new HierarchicalTableMouseWheelExpander());
		final MouseWheelListenerUnconsumedEventHandler unconsumedEventHandler = MouseWheelListenerUnconsumedEventHandler.INSTANCE;
		theResultsTable.addMouseWheelListener(unconsumedEventHandler);
		
		return theResultsTable;
	}
	
	/**
	 * Creates the child table factory for hierarchical results tables. Can be overriden
	 * by sub classes to create customized child table factories.
	 * 
	 * @return
	 * the new child table component factory, it must not be null
	 */
	protected ExplorerPanelChildTableFactory createChildComponentFactoryForHierarchicalTable() 
	{
		return new ExplorerPanelChildTableFactory();
	}
	
	/**
	 * All group listeners are removed here, including ones added through
	 * addSelectionListenerToResultsTable.
	 */
	private void destructHierarchicalResultsTable() {
		final HierarchicalTable hierarchicalTable = (HierarchicalTable) resultsTable;
		final ExplorerPanelChildTableFactory factory = 
				(ExplorerPanelChildTableFactory) hierarchicalTable.getComponentFactory();
		// remove list selection group listener to not accumulate them over time
		factory.getListSelectionModelGroup().removeAllGroupSelectionListeners();
		factory.uninstallFromTopLevelTable(hierarchicalTable);
		
		HierarchicalTableEx.uninstallExpandAndCollapseAllActions(hierarchicalTable);
		hierarchicalTable.setModel(null);
	}
	
	private JScrollPane createResultsPane(final boolean isHierarchical, final int mainIndexForQuickSearch) {		
		createResultsTable(isHierarchical, mainIndexForQuickSearch);
		return new JScrollPane(resultsTable, 
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}
	
	private void createResultsLabel() {
		resultsLabel = new JLabel();
		setResultsText();
		resultsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		resultsLabel.setBorder(BorderUtility.createEmptyBorder(2, 2, 0, 0));

		// listener added to table model ==> update label when rows are filtered/removed
		resultTableModelChangeListener = new TableModelListener() {
			@Override
            public void tableChanged(TableModelEvent e) {
				updateResultsText();
			}
		};
	}
	
	/** Sets the text of the results label to zero shown rows out of zero total rows.
	 */
	private void setResultsText() {
		setResultsText(0, 0);
	}

	private void setResultsText(int rowsShown, int rowsTotal) {
		final String theResultsText = SFCEditorMessages.getMessage("FilterResults_Text",
				new Object[] {rowsShown, rowsTotal});
		resultsLabel.setText(theResultsText);
	}
	
	/** Called after the results table model or rows changed, including when the data model changes
	 * @see #setResultsText()
	 */
	private void updateResultsText() {
		// Shown rows are counted after quick filter and quick search, and total rows come from the
		// unfiltered current model. For example, 120 rows narrowed to 7 pass the arguments 7 and
		// 120 to FilterResults_Text.
		setResultsText(this.resultsTable.getModel().getRowCount(), getCurrentTableModel().getRowCount());
	}
	
	private JPanel createResultsPanel(final boolean isHierarchical, final int mainIndexForQuickSearch) {
		JScrollPane resultsPane = createResultsPane(isHierarchical, mainIndexForQuickSearch);		
		createResultsLabel();
		
		// DEFAULT_GAP / 3 is a 2 px gap between the label, table and extra components.
		final JPanel theResultsPanel = new JPanel(new BorderLayout(DEFAULT_GAP / 3, DEFAULT_GAP / 3));
		theResultsPanel.setBorder(BorderUtility.createSectionBorder(
				SFCEditorMessages.getMessage("FilterResults_Title"), DEFAULT_GAP));
		
		this.panelForAdditionalComponentsInResultsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		theResultsPanel.add(this.panelForAdditionalComponentsInResultsPanel, BorderLayout.NORTH);
		
		theResultsPanel.add(resultsPane);
		theResultsPanel.add(resultsLabel, BorderLayout.SOUTH);
		
		return theResultsPanel;
	}
	
	/**
	 * The list allows a single selection only, which makes getSelectedIndex the only value the
	 * selection listener needs.
	 */
	private void createObjectList() {
		final ExplorerObjectTypeListModel<EXPLORER_OBJECT_TYPE> listModel =
				new ExplorerObjectTypeListModel<EXPLORER_OBJECT_TYPE>(this.model.getObjectTypes());
		this.objectTypeList = new JList(listModel);
		objectTypeCellRenderer = new ObjectTypeCellRenderer<EXPLORER_OBJECT_TYPE>();
		this.objectTypeList.setCellRenderer(objectTypeCellRenderer);
		objectTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		MESSearchableUtil.installSearchable(objectTypeList);		
		startExplorerObjectTypeSelection();
		objectTypeListFocusListener = new QuickFilterListFocusListener();
		objectTypeList.addFocusListener(objectTypeListFocusListener);
	}
	
	private JComponent createObjectSelectionComponent() {
		createObjectList();
		
		final JScrollPane objectListScrollPane = new JScrollPane(objectTypeList, 
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
					
		final JLabel title = new JLabel();
		title.setText(SFCEditorMessages.getMessage(objectSelectionTitleMsgId));
		title.setBorder(BorderUtility.createEmptyBorder(2, 2, 0, 0));
		title.setHorizontalAlignment(SwingConstants.CENTER);
		objectListScrollPane.setColumnHeaderView(title);
	
		// Preferred and maximum size are the same, so the object list does not grow beyond 200 x
		// 240.
		objectListScrollPane.setPreferredSize(new Dimension(OBJ_SEL_COMP_PREFERRED_WIDTH, OBJ_SEL_COMP_PREFERRED_HEIGHT));
		objectListScrollPane.setMaximumSize(new Dimension(OBJ_SEL_COMP_PREFERRED_WIDTH, OBJ_SEL_COMP_PREFERRED_HEIGHT));

		return objectListScrollPane;
	}
		
	/**
	 * The help button is added to the quick search panel last, so components added later at index
	 * 0 appear to its left.
	 */
	private void createUI(final boolean isHierarchical, final int mainIndexForQuickSearch) {
		final JPanel quickFilterPanel = createQuickFilterPanel();
		final JPanel quickSearchPanel = createQuickSearchPanel();
		final JPanel resultsPanel = createResultsPanel(isHierarchical, mainIndexForQuickSearch);

		final JideSplitPane verticalSplitPaneResultAndLeft = new JideSplitPane(JideSplitPane.VERTICAL_SPLIT);
		verticalSplitPaneResultAndLeft.addPane(quickFilterPanel);
		verticalSplitPaneResultAndLeft.addPane(resultsPanel);

		this.setBorder(BorderUtility.createEmptyBorder(DEFAULT_GAP, 0, DEFAULT_GAP, DEFAULT_GAP));

		BorderLayout borderLayout = new BorderLayout();
		this.mainPanel = new JPanel(borderLayout);
		this.mainPanel.add(quickSearchPanel, BorderLayout.NORTH);
		this.mainPanel.add(verticalSplitPaneResultAndLeft, BorderLayout.CENTER);

		this.add(mainPanel, BorderLayout.CENTER);
		AWTComponentOrientationAdapter.adaptContainer(this.mainPanel);

		this.helpButton = new ContextHelpButtonForDialogs(this);
		addComponentToQuickSearchPanel(this.helpButton);
	}

	/**
	 * The id passes through getHelpMessageId so that subclasses can change it per state.
	 */
	public String getHelpURL() {
		// use our helpMessageId - possibly modified by derived classes
		final String linkId = MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(
				this, getHelpMessageId(this.helpMessageId));
		return linkId;
	}
	
	/**
	 * Calculates the id which can be used for help. Returns the id which is passed from the constructor
	 * by default. Can be overriden by derived classes, e.g. if the help id is not fixed, but depends on
	 * some other state.
	 * 
	 * @param helpMessageId
	 * the initial help message id
	 * 
	 * @return
	 * the help message id
	 */
	protected String getHelpMessageId(final String helpMessageId) {
		return helpMessageId;
	}

	/** Resizes all columns of the results table so that they have the same width, each 1/2 of the visible width of the table.
	 */
	protected void setupResultsTableColumnWidths() {
		// Every column gets half the visible width, whatever the column count. For example, 800 px
		// visible and 3 columns gives 400 px each, 1200 px in total, so the horizontal scrollbar
		// appears. Before the table is displayed the visible width is 0.
		final int colWidth = resultsTable.getVisibleRect().width / 2;
		final int[] widths = new int[resultsTable.getColumnCount()];
		
		for (int c = 0; c < widths.length; c++) {
			widths[c] = colWidth;
		}
		TableUtils.autoResizeAllColumns(resultsTable, null, widths, true, true);
		resultsTable.setColumnAutoResizable(true);
	}
	
	/**
	 * Returns the current table model row index where the given row index can be mapped to the results table model.
	 * Can be used to map the table model row index to the current explorer table model index (parameter table, property table).
	 * Considers filtering, duplicate keys, grouping and sorting of the current table model.
	 * Returns the row index unchanged if no sorting is set.
	 * @param rowIdxResultsTable 
	 * expects the currently displayed table model row index, which is the result of the quick search if set,
	 * ready to be mapped into the currentExplorerTableModel row indices.
	 * @return
	 * the totally unfiltered table model row index
	 */
	protected int getOriginalRowIndexFromResultsTableRowIndex(final int rowIdxResultsTable) {
		return SortableTableEx.convertRowIndexToModel(rowIdxResultsTable, 
				getResultsTable(), getCurrentTableModel());
	}
	
	/**
	 * Converts the supplied results table row indices to table model row indices, i.e. runs
	 * {@link #getOriginalRowIndexFromResultsTableRowIndex(int)} for each element in the supplied argument.
	 * 
	 * @param rowIndicesResultsTable
	 * the row indices of the results table to convert
	 * 
	 * @return
	 * the converted row indices
	 */
	protected int[] getOriginalRowIndicesFromResultsTableRowIndices(final int[] rowIndicesResultsTable) {
		// A null input comes back as null. Otherwise the output has the same length and order as
		// the input.
		if (rowIndicesResultsTable == null) {
			return rowIndicesResultsTable;
		}
		final int[] originalRowIndices = new int[rowIndicesResultsTable.length];
		for (int idx = 0; idx < rowIndicesResultsTable.length; idx++) {
			originalRowIndices[idx] = getOriginalRowIndexFromResultsTableRowIndex(rowIndicesResultsTable[idx]);
		}
		return originalRowIndices;
	}
	
	/**
	 * Returns the current results table row index, given the original unfiltered table model row index.
	 * 
	 * @param rwIdxCurrentTableModel
	 * the original unfiltered table model row index
	 * @return
	 * the current table model row index - can be used to access rows in the results table
	 */
	protected int getResultsTableRowIndexFromOriginalRowIndex(final int rwIdxCurrentTableModel) {
		// This is the reverse of getOriginalRowIndexFromResultsTableRowIndex.
		return SortableTableEx.convertRowIndexToTable(rwIdxCurrentTableModel, 
				getCurrentTableModel(), getResultsTable());
	}
	
	/**
	 * Detemines the data column index of the TableModel for the given view column index.
	 * @param viewColumnIndex 
	 * results table column index
	 * @return 
	 * column index in the currentExplorerTableModel
	 */
	protected int getOriginalColumnIndexFromResultsTableColumnIndex(final int viewColumnIndex) {
		// The view column is mapped to the display model first, then unwrapped down to the current
		// explorer model.
		final int modelColumnIndex = getResultsTable().convertColumnIndexToModel(viewColumnIndex);
		return TableModelWrapperUtils.getActualColumnAt(
				getResultsTable().getModel(), modelColumnIndex, getCurrentTableModel());
	}
	
	/**
	 * Returns the indices for the selected rows, regarding filtering and sorting, ready to be mapped
	 * into the currentExplorerTableModel row indices.
	 * @return
	 * int-array with selected indices of the current table model (not the filtered one)
	 */
	protected int[] getSelectedRowIndices() {
		return getOriginalRowIndicesFromResultsTableRowIndices(getResultsTable().getSelectedRows()); 
	}
	
	/**
	 * This does nothing when the type is equal to the current one. Leaving a non-null type always
	 * passes through the empty model first. Listeners are notified even when the new type is null.
	 */
	protected void setSelectedObjectType(final EXPLORER_OBJECT_TYPE objectType) {
		if (ObjectUtilsEx.areEqual(this.currentObjectType, objectType)) {
			return;
		}
		if (this.currentObjectType != null) {
			setEmptyTableModel();
		}
		if (objectType != null) {
			setTableModel(objectType);
		}
		fireExplorerObjectTypeSelected(objectType);
	}	
	
	/**
	 * All filtering is undone and the rows are collapsed before the model is replaced, so the
	 * hierarchical table does not keep filters or child components tied to the old model.
	 * Afterwards the table and the quick filter pane are disabled and no object type is current.
	 */
	private void setEmptyTableModel() {
		// deapply all filters before removing the model from the table (makes sure that everything is properly cleaned up)
		if (resultsTable instanceof HierarchicalTable) {
			SortableTableEx.unapplyAllFiltering(resultsTable.getModel());
			(((HierarchicalTable) resultsTable)).collapseAllRows();
		}
		final IExplorerTableModel tableModel = ExplorerModel.prepareModel(model.getEmptyTableModel());
		resultsTable.setModel(tableModel);
		
		final TableColumnModel columnModel = resultsTable.getColumnModel();		
		// Columns are removed from the highest index down so that the indices still to be visited
		// stay valid. The loop starts one below the last index, so the last column of the empty
		// model stays in the column model.
		for (int idx = tableModel.getColumnCount() - 1 - 1; idx >= 0; idx--) {
			final TableColumn column = columnModel.getColumn(idx);
			resultsTable.removeColumn(column);
		}
			
		quickFilterField.setColumnIndices(tableModel.getQuickSearchColumnIndices());
		quickFilterField.setTableModel(tableModel);
		
		quickFilterPane.setColumnIndices(tableModel.getQuickFilterColumnIndices());
		quickFilterPane.setTableModel(tableModel);

		setResultsText();
		
		quickFilterPane.setEnabled(false);
		resultsTable.setEnabled(false);
		
		this.currentObjectType = null;
	}
	
	/**
	 * Sets the table model on the GUI elements holding the results, quick search fields
	 * and the quick filter pane. The method is not re-entrant and safeguarded with a flag
	 * to prevent this.
	 * 
	 * @param objectType
	 * the selected object type, it must not be null
	 */
	private void setTableModel(final EXPLORER_OBJECT_TYPE objectType) {
		// This guard stops a nested call, such as one from tableModelCreated while the model is
		// being built for the current type. The flag is reset in finally, so an exception in
		// setTableModelInternal does not leave model switching blocked.
		if (isSettingTableModel) {
			return;
		}
		try (final AutoWaitCursor waitCursor = new AutoWaitCursor(this)) {
			isSettingTableModel = true;
			setTableModelInternal(objectType);
		} finally {
			isSettingTableModel = false;
		}
	}
	
	/**
	 * The wrappers are chained in a fixed order. The prepared model feeds the quick filter pane,
	 * the pane's display model feeds the quick search field, and the field's display model goes
	 * into the results table. Changing this order breaks the filter chain.
	 */
	private void setTableModelInternal(final EXPLORER_OBJECT_TYPE objectType) {
		// This must be set before getCurrentTableModel, which looks up the table model by the
		// current object type.
		currentObjectType = objectType;
		final IExplorerTableModel tableModel = getCurrentTableModel(); 
        
		final IExplorerTableModel preparedTableModel = ExplorerModel.prepareModel(tableModel);
		setTableModelInQuickFilterPane(preparedTableModel, preparedTableModel.getQuickFilterColumnIndices());
		
		// A null index array means that all visible grid columns are searched.
		int[] searchColumnIndices = preparedTableModel.getQuickSearchColumnIndices();
		if (searchColumnIndices == null) {
			// if no search columns specified, use all grid columns
			searchColumnIndices = preparedTableModel.getVisibleGridColumnIndices();
		}
		
		// The search field filters on top of the quick filter pane's output, not the raw model.
		// applyFilter refills the table after the pane model has changed.
		quickFilterField.setTableModel(quickFilterPane.getDisplayTableModel());
		quickFilterField.setColumnIndices(searchColumnIndices);
		// make sure table gets refilled if user has just re-checked some columns
		quickFilterField.applyFilter();
		
		resultsTable.setModel(quickFilterField.getDisplayTableModel());
		installColumnComparatorContextProvider(tableModel);
		setVisibleColumns(preparedTableModel);
		updateResultsText();
		// Widths are set after setVisibleColumns so only the visible columns get a width.
		setupResultsTableColumnWidths();
		
		// Removing first keeps the label listener from being registered twice when the results
		// model instance is the same as before.
		resultsTable.getModel().removeTableModelListener(resultTableModelChangeListener);
		resultsTable.getModel().addTableModelListener(resultTableModelChangeListener); // update the label showing how many rows were filtered out
				
		quickFilterField.setEnabled(true);
		quickFilterPane.setEnabled(true);
		resultsTable.setEnabled(true);
	}
	
	/**
	 * Precondition: the column model was just rebuilt from this model, so view column i is model
	 * column i. Every column is taken out, then only the visible ones are put back, in the order
	 * getVisibleGridColumnIndices returns them. For example, visible indices {2, 0} show model
	 * column 2 first and then column 0. An index at or above getColumnCount fails, and a repeated
	 * index adds the same TableColumn twice.
	 */
	private void setVisibleColumns(final IExplorerTableModel preparedTableModel) {
		int columnCount = preparedTableModel.getColumnCount();
		final TableColumn[] removedColumns = new TableColumn[columnCount];
		
		// Removed from the end so that getColumn(columnOffset) still refers to the original
		// position. Each column is stored under its model index for the re-add below.
		for (int columnOffset = columnCount - 1; columnOffset >= 0; columnOffset--) {
			final TableColumn column = resultsTable.getColumnModel().getColumn(columnOffset);
			removedColumns[columnOffset] = column;
			resultsTable.removeColumn(column);
		}
		
		final int[] columnIndices = preparedTableModel.getVisibleGridColumnIndices(); 
		for (int columnIndex : columnIndices) {	
			final TableColumn column = removedColumns[columnIndex];
			resultsTable.addColumn(column);
		}
	}
	
	/**
	 * enableAllLists resets the lists disabled for the previous type. listIdx is the position
	 * within quickFilterColumnIndices, not the column index. For example, with indices {3, 5, 7}
	 * and column 5 a dummy, list 1 is disabled.
	 */
	private void setTableModelInQuickFilterPane(final IExplorerTableModel preparedTableModel, 
			int[] quickFilterColumnIndices) {
		
		quickFilterPane.setTableModel(preparedTableModel);
		quickFilterPane.setColumnIndices(quickFilterColumnIndices);
		quickFilterPane.enableAllLists();
		
		// disable dummy lists
		int listIdx = 0;
		for (int columnIndex : quickFilterColumnIndices) {
			if (preparedTableModel.isDummyColumn(columnIndex)) {
				quickFilterPane.disableList(listIdx);
			}
			listIdx++;
		}
	}
	
	@Override
    public void tableModelCreated(final EXPLORER_OBJECT_TYPE objectType,
			final IExplorerTableModel createdTableModel) {
		// The table is rebuilt only when the created model belongs to the type being shown and no
		// set is already in progress. Listeners are installed for every created model, whichever
		// type it belongs to.
		if (!isSettingTableModel && ObjectUtilsEx.isSame(objectType, getCurrentExplorerType())) {
			setTableModel(objectType);
		}
		
		installTableModelListeners(createdTableModel);
	}

	/**
	 * The comparator context comes from the unwrapped original model, so sorting the results sees
	 * the real data. The results model must be a SortableTableModel for this cast.
	 */
	private void installColumnComparatorContextProvider(final IExplorerTableModel originalTableModel) {
		// during sorting, the underlying table model is sorted, and we need to update it to update all wrappers at once	
		final SortableTableModel.ColumnComparatorContextProvider columnComparatorProvider = 
				(SortableTableModel.ColumnComparatorContextProvider) TableModelWrapperUtils.getActualTableModel(
						originalTableModel, SortableTableModel.ColumnComparatorContextProvider.class);
		if (columnComparatorProvider != null) {
			SortableTableModel resultsTableModel = (SortableTableModel)resultsTable.getModel();
			resultsTableModel.setColumnComparatorContextProvider(columnComparatorProvider);
		}
	}
	
	/** Called after the results table model has been created and set. This method is used to install a model change listener.
	 * The default implementation does nothing and may be overridden to do some more or less specific actions related to the
	 * new table model, e.g. installing listeners on the table model.
	 * @param tableModel
	 * the recently installed table model (not null)
	 */
	protected void installTableModelListeners(final IExplorerTableModel tableModel) {
		// to be customized in derived classes
	}
	
	private void startExplorerObjectTypeSelection() {
		objectTypeList.addListSelectionListener(explorerObjectTypeListSelectionListener);
	}
	
	private void stopExplorerObjectTypeSelection() {
		this.explorerObjectTypeSelectionListenerList.clear();
		// After this, fireExplorerObjectTypeSelected and the add and remove listener methods must
		// not be called.
		this.explorerObjectTypeSelectionListenerList = null;
		
		objectTypeList.removeListSelectionListener(explorerObjectTypeListSelectionListener);
		this.explorerObjectTypeListSelectionListener = null;
	}
	
	
	private class ExplorerObjectTypeListSelectionListener implements ListSelectionListener {

		@SuppressWarnings("unchecked")
        @Override
		public void valueChanged(final ListSelectionEvent e) {
			// Adjusting events are skipped so that dragging across the list does not rebuild the
			// table at each step. Index -1 means that the selection was cleared.
			if (!e.getValueIsAdjusting()) {
				final JList list = (JList) e.getSource();
				final int selIdx = list.getSelectedIndex();
				if (selIdx == -1) {
					// noting selected
					setSelectedObjectType(null);
				} else {
					final ExplorerObjectTypeListModel<EXPLORER_OBJECT_TYPE> listModel = 
							(ExplorerObjectTypeListModel<EXPLORER_OBJECT_TYPE>) list.getModel();
	                final EXPLORER_OBJECT_TYPE objectType = listModel.getObjectAt(selIdx);
	
	                setSelectedObjectType(objectType);
				}
			}
		}
	}
		
	/**
	 * Listeners are called in registration order.
	 */
	private void fireExplorerObjectTypeSelected(final EXPLORER_OBJECT_TYPE objectType) {
		for (final IExplorerTypeSelectionListener explorerTypeSelectionListener :
				this.explorerObjectTypeSelectionListenerList) {
			explorerTypeSelectionListener.explorerTypeSelected(objectType);
		}
	}
	
	/**
	 * A listener that is already registered is not added again, and the method returns false.
	 * Listeners can only be added before destruct, which nulls the list.
	 */
	public boolean addExplorerTypeSelectionListener(final IExplorerTypeSelectionListener explorerTypeSelectionListener) {
		if (this.explorerObjectTypeSelectionListenerList.contains(explorerTypeSelectionListener)) {
			return false;
		}
		return this.explorerObjectTypeSelectionListenerList.add(explorerTypeSelectionListener);
	}

	
	public boolean removeExplorerTypeSelectionListener(final IExplorerTypeSelectionListener explorerTypeSelectionListener) {
	    return explorerObjectTypeSelectionListenerList.remove(explorerTypeSelectionListener);
	}
	
	public interface IExplorerTypeSelectionListener <EXPLORER_OBJECT_TYPE extends IExplorerObjectType> {
		public void explorerTypeSelected(final EXPLORER_OBJECT_TYPE objectType);
	}
}
