/*
 * Builds a Swing panel that shows the row objects supplied by a traits object in a sortable table,
 * with a quick filter text field above it and a label below that counts filtered against total
 * rows. The traits give the bean class and row list, which become a base table model; the filter
 * field wraps that model and exposes a filtered display model, which is what the table shows. A
 * double-click maps the clicked view row back to the base model, stores that row's selected object
 * and notifies the registered selection listeners. The refresh button rebuilds the base model from
 * the traits. destruct detaches the listeners and nulls the components, after which wasDestructed
 * reports true.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.ISelectionCellEditorRowModel;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.ISelectionCellEditorWithQuickFilterTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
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
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelListener;

import org.apache.commons.lang3.ArrayUtils;

public class SelectionPaneWithQuickFilter extends JPanel implements IHelpURLProvider, IDestructible {

	private static final long serialVersionUID = 1L;

	protected static final int DEFAULT_GAP = 6;
	protected JPanel mainPanel;
	private ExplorerQuickTableFilterField quickFilterField;
	private SortableTable resultsTable; // NOPMD - DetachedTestCase - false positive
	/**
	 * Created in createResultsLabel, which createResultsPanel calls before createResultsTablePane
	 * registers this listener on the display model, so it is never null when it is added.
	 */
	private transient TableModelListener resultsTableModelChangeListener;
	/**
	 * Unfiltered base model built from the traits; the filter field and the display model sit on
	 * top of it, and a null value marks the pane as destructed.
	 */
	private BasicTableModelEx tableModel; // NOPMD - DetachedTestCase - false positive
	private JLabel resultsLabel;
	private JPanel additionalComponentsPanel;
	private ContextHelpButtonForDialogs helpButton; // NOPMD - DetachedTestCase - false positive
	/**
	 * Stays null until the first double-click, then keeps the last chosen object, even across a
	 * refresh.
	 */
	private transient Object selectedObject;
	private final transient ISelectionCellEditorWithQuickFilterTraits traits;
	private final transient MouseListener myMouseListener = new SelectionPaneMouseListener();

	public SelectionPaneWithQuickFilter(ISelectionCellEditorWithQuickFilterTraits cellEditorTraits) {
		super(new BorderLayout());

		this.traits = cellEditorTraits;
		// The model must exist before createUI, because createQuickFilterField wraps it.
		this.tableModel = createTableModel();

		createUI();
	}

	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, traits.getHelpMessageId());
	}

	public ExplorerQuickTableFilterField getQuickFilterField() {
		return quickFilterField;
	}

	/**
	 * The quick search panel must be built first: it creates quickFilterField, whose display model
	 * createResultsTablePane reads, and also additionalComponentsPanel, which the buttons below
	 * are added to.
	 */
	private void createUI() {
		JPanel quickSearchPanel = createQuickSearchPanel();
		JPanel resultsPanel = createResultsPanel();

		setBorder(BorderUtility.createEmptyBorder(DEFAULT_GAP, 0, DEFAULT_GAP, DEFAULT_GAP));
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(quickSearchPanel, BorderLayout.NORTH);
		mainPanel.add(resultsPanel, BorderLayout.CENTER);
		add(mainPanel, BorderLayout.CENTER);

		AWTComponentOrientationAdapter.adaptContainer(mainPanel);
		EscapeKeyListener.registerEscapeKeyListener(this);
		helpButton = new ContextHelpButtonForDialogs(this);
		// Each add inserts at index 0, so the refresh button added next ends up to the left of the
		// help button.
		addComponentToQuickSearchPanel(helpButton);
		addComponentToQuickSearchPanel(createRefreshButton());
	}

	private JPanel createQuickSearchPanel() {
		createQuickFilterField();

		JPanel quickSearchPanel = new ComponentOrientationAwareJPanel(new BorderLayout());
		quickSearchPanel.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("QuickSearch_Title"), DEFAULT_GAP, 2));
		JPanel filterFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, DEFAULT_GAP, 0));
		quickSearchPanel.add(filterFieldPanel, BorderLayout.WEST);
		filterFieldPanel.add(quickFilterField);

		additionalComponentsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		quickSearchPanel.add(additionalComponentsPanel, BorderLayout.EAST);
		return quickSearchPanel;
	}

	private void createQuickFilterField() {
		quickFilterField = new ExplorerQuickTableFilterField(tableModel);
		String message = SFCEditorMessages.getMessage("QuickSearch_Hint");
		quickFilterField.setHintText(message);
		// The filter text is matched only against the first column.
		quickFilterField.setColumnIndices(new int[] { 0 });
	}

	private JPanel createResultsPanel() {
		createResultsLabel();
		JPanel panel = new JPanel(new BorderLayout(2, 2));
		panel.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("FilterResults_Title"), DEFAULT_GAP));
		panel.add(createResultsTablePane());
		panel.add(resultsLabel, BorderLayout.SOUTH);
		// This reads resultsTable, so it must run after createResultsTablePane has been called on
		// the line above.
		updateResultsText();
		return panel;
	}

	private void createResultsLabel() {
		resultsLabel = new JLabel();
		// resultsTable does not exist yet, so the label starts with zero of zero rather than
		// calling updateResultsText.
		clearResultsText();
		resultsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		resultsLabel.setBorder(BorderUtility.createEmptyBorder(2, 2, 0, 0));
		resultsTableModelChangeListener = e -> updateResultsText();
	}

	private void updateResultsText() {
		// The first count is the rows left by the filter and the second is all rows; for example,
		// 3 of 10 rows matching gives the message arguments 3 and 10.
		setResultsText(resultsTable.getModel().getRowCount(), tableModel.getRowCount());
	}

	private void clearResultsText() {
		setResultsText(0, 0);
	}

	private void setResultsText(final int filteredCount, final int totalCount) {
		String message = SFCEditorMessages.getMessage("FilterResults_Text", filteredCount, totalCount);
		resultsLabel.setText(message);
	}

	private JScrollPane createResultsTablePane() {
		IFilterableTableModel displayTableModel = quickFilterField.getDisplayTableModel();
		resultsTable = new SortableTableEx(displayTableModel);
		resultsTable.setName("resultsTable");
		resultsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		resultsTable.setTableStyleProvider(new RowStripeTableStyleProvider());
		resultsTable.setShowSortOrderNumber(false);

		// Make the table search-able and navigateable.
		MESSearchableUtil.installSearchable(resultsTable).setMainIndex(0);
		setupResultsTableColumnWidths();

		// Applied after the auto-resize so that the cap from the traits limits the width of the
		// first column.
		resultsTable.getColumnModel().getColumn(0).setMaxWidth(traits.getFirstColumnMaxWidth());

		// Removing first keeps the listener registered only once on this model, so each model
		// change updates the label a single time.
		displayTableModel.removeTableModelListener(resultsTableModelChangeListener);
		displayTableModel.addTableModelListener(resultsTableModelChangeListener);

		quickFilterField.setEnabled(true);
		resultsTable.setEnabled(true);

		// A double-click selects the object of the clicked row
		resultsTable.addMouseListener(myMouseListener);

		return new JScrollPane(resultsTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	protected final void addComponentToQuickSearchPanel(Component component) {
		additionalComponentsPanel.add(component, 0);
	}

	private JButton createRefreshButton() {
		JButton button = new JButton();
		final String iconName = "refresh";
		final String localizedMessage = I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "RefreshMESDsListSelectionButton_Hint");
		SFCEditorFactory.setButtonIcon(button, iconName, SFCEditorFactory.getToggledIconName(iconName), localizedMessage, true, true, false);
		button.addActionListener(new RefreshActionListener());
		return button;
	}

	/**
	 * Fetches the row objects again through the traits, hands the new base model to the filter
	 * field, and reapplies the current filter text. It then points the table at the resulting
	 * display model, so the filter text survives the refresh.
	 */
	private void updateTableModel() {
		tableModel = createTableModel();
		quickFilterField.setTableModel(tableModel);
		quickFilterField.applyFilter();
		IFilterableTableModel displayTableModel = quickFilterField.getDisplayTableModel();
		resultsTable.setModel(displayTableModel);
		updateResultsText();
	}

	private void setupResultsTableColumnWidths() {
		// For example, a visible width of 600 gives each column a preferred width of 300 before
		// auto-resizing.
		int halfWidth = resultsTable.getVisibleRect().width / 2;

		int[] columnWidths = new int[resultsTable.getColumnCount()];

		// Every column gets half of the visible width as preferred width; the auto-resize
		// then distributes the available space among the columns.
		for (int i = 0; i < columnWidths.length; ++i) {
			columnWidths[i] = halfWidth;
		}

		TableUtils.autoResizeAllColumns(resultsTable, null, columnWidths, true, true);
		resultsTable.setColumnAutoResizable(true);
	}

	private BasicTableModelEx createTableModel() {
		List rowObjects = traits.getRowObjects();
		return BeanTableModelCreator.createTableModel(traits.getBoundClass(), rowObjects, true);
	}

	/**
	 * A listener that is already registered is ignored, so adding the same one twice still
	 * notifies it only once per selection.
	 */
	public void addMESSelectionListener(SelectionWithQuickFilterCellEditor.ISelectionListener listSelectionListener) {
		if (ArrayUtils.contains(listenerList.getListeners(SelectionWithQuickFilterCellEditor.ISelectionListener.class), listSelectionListener)) {
			return;
		}
		listenerList.add(SelectionWithQuickFilterCellEditor.ISelectionListener.class, listSelectionListener);
	}

	public Object getSelectedObject() {
		return selectedObject;
	}

	@Override
	public void destruct() {
		// The guard makes repeated calls do nothing; tableModel is set to null further down, and
		// that is what wasDestructed checks.
		if (!wasDestructed()) {
			MESSearchableUtil.uninstallSearchableFromComponent(resultsTable);
			// The listener is removed from the model the table currently shows, which after a
			// refresh is the latest display model.
			resultsTable.getModel().removeTableModelListener(resultsTableModelChangeListener);
			resultsTable.removeMouseListener(myMouseListener);
			resultsTable = null;
			resultsLabel = null;
			quickFilterField = null;
			EscapeKeyListener.unregisterEscapeKeyListener(this);
			helpButton.destruct();
			helpButton = null;
			tableModel = null;
			additionalComponentsPanel.removeAll();
			additionalComponentsPanel = null;
			mainPanel.removeAll();
			mainPanel = null;
		}
	}

	public boolean wasDestructed() {
		return tableModel == null;
	}

	private void fireSelectedObjectChanged(MouseEvent e) {
		// rowAtPoint gives a view row of the sorted, filtered table; getActualRowAt unwraps the
		// model wrappers down to the base model's class, so the index can be used with
		// tableModel.getObject.
		int row = TabelModelWrapperUtilsEx.getActualRowAt(resultsTable.getModel(), resultsTable.rowAtPoint(e.getPoint()), tableModel.getClass());
		//we could at least check the real object is of the class we expect, but we don't
		ISelectionCellEditorRowModel rowModel = (ISelectionCellEditorRowModel) tableModel.getObject(row);
		// Stored so that getSelectedObject returns it after the listeners have run.
		selectedObject = rowModel.getSelectedObject();
		fireSelectionStatusChanged(selectedObject);
	}

	protected void fireSelectionStatusChanged(Object object) {
		// The array holds pairs of listener class and listener, so the loop steps by two; with two
		// listeners the length is 4 and i visits 2, then 0.
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying those
		// that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == SelectionWithQuickFilterCellEditor.ISelectionListener.class) {
				((SelectionWithQuickFilterCellEditor.ISelectionListener) listeners[i + 1]).objectSelected(object);
			}
		}
	}

	private class SelectionPaneMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			// Events already handled by another listener, and clicks on a disabled table, are
			// ignored.
			if (e.isConsumed() || !resultsTable.isEnabled()) {
				return;
			}
			// Only a click count of exactly 2 selects; a third fast click has count 3 and does
			// nothing.
			if (e.getClickCount() == 2) {
				fireSelectedObjectChanged(e);
				// Consuming the event stops any later listener that checks isConsumed from
				// handling the same double-click again.
				e.consume();
			}
		}
	}

	/**
	 * Wired to the refresh button created in createRefreshButton.
	 */
	private class RefreshActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			updateTableModel();
		}
	}
}
