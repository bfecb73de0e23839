/*
 * An abstract explorer panel for parameters that puts lock, unlock, add-bundle and remove buttons
 * on the results panel. Each button is run by a manager object, and all managers read the panel's
 * state through one shared context. A table model change schedules a refresh of the buttons'
 * enabled state on the event thread, and choosing a non-null object type re-adapts the buttons.
 * Left clicks on a hierarchical parameter table go to the child manager, which may consume the
 * event. When a row selection settles, the selected rows are turned into a list of parameters and
 * passed to each registered selection listener. destruct tears all of this down once.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.ExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.HierarchicalParameterTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel.ParameterExplorerType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanelChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Subclasses pass the explorer model, help id, hierarchical flag and selection title through to
 * the base explorer panel.
 */
public abstract class SFCBaseParameterExplorer extends ExplorerPanel<ParameterExplorerModel.ParameterExplorerType>
{
	private static final long serialVersionUID = 1L;

	public static final String HELP_MESSAGE_ID = "ParameterExplorer";

	/**
	 * Editor instance, used to look up accelerators.
	 */
	private final RDEditorInstance editorInstance;

	/**
	 * Built at field initialisation, so it already exists when the constructor creates the
	 * managers. Its methods forward to this panel, so every manager sees the panel's current
	 * explorer type, table model and results table.
	 */
	private final IParameterExplorerContext parameterExplorerContext = new ParameterExplorerContext();

	/** Button managers for all buttons of explorer. */
	private final IParameterButtonManager 				addParameterBundleManager;
	private final IParameterButtonManager 				removeParameterManager;
	private final IParameterButtonManager 				dolockParameterManager;
	private final IParameterButtonManager 				unlockParameterManager;       
	private final AddParameterChildManager 				addParameterChildManager;

	/**
	 * Set by installTableModelListeners and cleared in destruct; destruct unregisters it only
	 * while it is non-null.
	 */
	private TableModelListener 							updateButtonSensitivityTableListener;

	private final SelectAllActionListener selectAllListener = new SelectAllActionListener();
	/**
	 * Stays null in single-selection mode or when the editor factory has no accelerator for the
	 * action; removeAccelerator ignores null.
	 */
	private KeyStroke acceleratorKeyStrokeSelectAll;
	private TableRowSelectionListener resultsTableSelectionListener;

	/**
	 * Created in the constructor and set to null by destruct, so listeners must be added or
	 * removed before destruct.
	 */
	private List<IParameterSelectionChangedListener> rowParameterSelectionListenerList;


	/**
	 * Receives the parameters of the settled row selection; the list is empty when no row is
	 * selected.
	 */
	public static interface IParameterSelectionChangedListener
	{
		public void parametersSelected(List<IParameter> theParameter);
	}


    /**
     * The managers are created after the superclass constructor has run, and selection support is
     * started last, once the results table is available.
     */
    public SFCBaseParameterExplorer(final RDEditorInstance theEditorInstance,
                                    final ExplorerModel<ParameterExplorerModel.ParameterExplorerType> theModel,
                                    final String theHelpMessageId,
                                    final boolean hierarchical,
                                    final String objectSelectionTitle)
	{
		super(theModel, theHelpMessageId, hierarchical, objectSelectionTitle);

		this.editorInstance = theEditorInstance;

		dolockParameterManager		= new DoLockParameterManager(parameterExplorerContext);
		unlockParameterManager		= new UnlockParameterManager(parameterExplorerContext);
		addParameterBundleManager	= new AddParameterBundleManager(parameterExplorerContext);
		removeParameterManager		= new RemoveParameterManager(parameterExplorerContext);
		addParameterChildManager	= new AddParameterChildManager(parameterExplorerContext, theEditorInstance);

		// The buttons are added in the order lock, unlock, add bundle, remove; the child manager
		// has no button and acts only on cell clicks.
		addComponentsToResultsPanel(dolockParameterManager.createButton(), unlockParameterManager.createButton(), addParameterBundleManager.createButton(),
				removeParameterManager.createButton());

		// Lets the base panel deliver cell clicks to onResultTableCellClicked.
		enableResultTableCellClicked();

		startParameterSelectionSupport();
	}



	@Override
	protected ExplorerPanelChildTableFactory createChildComponentFactoryForHierarchicalTable()
	{
		return new ParameterExplorerChildComponentFactory();
	}

	/**
	 * Installs the listener that updates the enabled state of the buttons on table changes.
	 */
	@Override
	protected void installTableModelListeners(final IExplorerTableModel theTableModel)
	{
		super.installTableModelListeners(theTableModel);

		// Each call creates a new listener and overwrites the field, so destruct removes only the
		// latest one, and only from the model current at that time.
		updateButtonSensitivityTableListener = new UpdateButtonsSensitivityTableListener();
		theTableModel.addTableModelListener(updateButtonSensitivityTableListener);
	}

	/**
	 * This code is executed by the table listener.
	 */
	private void updateEnabledStateOfButtons()
	{
		// Runs through invokeLater from the table listener, after the model event has been
		// delivered.
		addParameterBundleManager.updateEnabledStateOfButton();
		removeParameterManager.updateEnabledStateOfButton();
		dolockParameterManager.updateEnabledStateOfButton();
		unlockParameterManager.updateEnabledStateOfButton();
	}

	@Override
	protected void setSelectedObjectType(final ParameterExplorerType theObjectType)
	{
		super.setSelectedObjectType(theObjectType);

		// A null type leaves the buttons as they were.
		if (theObjectType != null) {
			adaptButtons();
		}
	}

	/**
	 * Adapt the buttons.
	 */
	private void adaptButtons()
	{                        
		addParameterBundleManager.adaptButton();
		removeParameterManager.adaptButton();
		dolockParameterManager.adaptButton();
		unlockParameterManager.adaptButton();
	}

	/**
	 * Only the multi-selection branch registers the select-all accelerator; its key stroke is kept
	 * so destruct can unregister it.
	 */
	protected void setSelectionMode(final boolean theMulti)
	{
		if (theMulti) {
			getResultsTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			acceleratorKeyStrokeSelectAll = addAccelerator("selectAllParameters", selectAllListener); //$NON-NLS-1$
		}
		else {
			getResultsTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}

	}

	/**
	 * @return {@link ParameterExplorerTableModelBase} of parameter explorer.
	 */
	protected ParameterExplorerTableModelBase<?> getCurrentParameterExplorerTableModel()
	{
		final IExplorerTableModel tableModel = getCurrentTableModel();
		// Returns null rather than failing when the current model is of another type.
		return (tableModel instanceof ParameterExplorerTableModelBase) ? (ParameterExplorerTableModelBase<?>)tableModel : null;
	}

	/**
	 * @return parameter type or <code>null</code> if none.
	 */
	protected ParameterType getCurrentParameterType()
	{
		final ParameterExplorerType explorerType = getCurrentExplorerType();
		// Null when no explorer type is selected.
		return (explorerType != null) ? explorerType.getParameterType() : null;
	}

	/**
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanel#onResultTableCellClicked(com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel,
	 *      int, int, int, java.awt.event.MouseEvent)
	 */
	@Override
	protected void onResultTableCellClicked(final IExplorerTableModel theTableModel, final int theOriginalRowIndex, final int theColumnIndex,
	                                        final MouseEvent theEvent)
	{
		// Right and middle clicks return without touching the event.
		if (!SwingUtilities.isLeftMouseButton(theEvent)) {
			// Only left mouse button clicks are handled
			return;
		}

		if (!(theTableModel instanceof HierarchicalParameterTableModelBase)) {
			return;
		}

		// The child manager is given both the view row and the model row, since sorting can make
		// them differ.
		final int resultsTableRowIndex = getResultsTableRowIndexFromOriginalRowIndex(theOriginalRowIndex);
		final boolean consumed = addParameterChildManager.addParameterChild((HierarchicalParameterTableModelBase)theTableModel,
				resultsTableRowIndex, theOriginalRowIndex, theColumnIndex, theEvent);
		// The event is marked consumed only when the child manager reports that it handled the
		// click.
		if (consumed) {
			theEvent.consume();
		}
	}

	/**
	 * Adds an accelerator from the editor factory to the results table.
	 * 
	 * @param theActionKey the action
	 * @param theActionListener the action listener
	 * @return the registered key stroke or <code>null</code> if none
	 */
	private KeyStroke addAccelerator(final String theActionKey, final ActionListener theActionListener)
	{
		// The key stroke comes from the editor factory by action key. WHEN_IN_FOCUSED_WINDOW makes
		// it fire while any component in the window has focus, not only the table.
		final KeyStroke stroke = editorInstance.getFactory().getAccelerator(theActionKey);
		if (stroke != null) {
			getResultsTable().registerKeyboardAction(theActionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}

		return stroke;
	}

	/**
	 * Removes an accelerator
	 * 
	 * @param acceleratorKeyStroke
	 */
	private void removeAccelerator(final KeyStroke acceleratorKeyStroke)
	{
		// A null key stroke means nothing was registered, so there is nothing to remove.
		if (acceleratorKeyStroke != null) {
			getResultsTable().unregisterKeyboardAction(acceleratorKeyStroke);
		}
	}

	/**
	 * Releases listeners, accelerators and button managers.
	 */
	@Override
	public void destruct()
	{
		// The guard makes a second call do nothing, which matters because the fields below are
		// nulled.
		if (!wasDestructed()) {
			// Selection support is stopped first so that no listener is notified during teardown.
			stopParameterSelectionsSupport();

			if (updateButtonSensitivityTableListener != null) {
				getCurrentTableModel().removeTableModelListener(updateButtonSensitivityTableListener);
			}
			updateButtonSensitivityTableListener = null;

			removeAccelerator(acceleratorKeyStrokeSelectAll);
			acceleratorKeyStrokeSelectAll = null;

			addParameterBundleManager.destruct();
			removeParameterManager.destruct();
			dolockParameterManager.destruct();
			unlockParameterManager.destruct();
			addParameterChildManager.destruct();

			// The superclass is torn down last, so the results table and model are still reachable
			// for the removals above.
			super.destruct();
		}
	}

	private void startParameterSelectionSupport()
	{
		// A plain list: listeners are notified in the order they were added.
		rowParameterSelectionListenerList = new ArrayList<IParameterSelectionChangedListener>();

		resultsTableSelectionListener = new TableRowSelectionListener();
		getResultsTable().getSelectionModel().addListSelectionListener(resultsTableSelectionListener);
	}

	private void stopParameterSelectionsSupport()
	{
		rowParameterSelectionListenerList.clear();
		rowParameterSelectionListenerList = null;

		getResultsTable().getSelectionModel().removeListSelectionListener(resultsTableSelectionListener);
		resultsTableSelectionListener = null;
	}

	public boolean addParameterSelectionListener(final IParameterSelectionChangedListener theListenerToAdd)
	{
		// Duplicates are rejected by equals. Adding the same listener twice returns true and then
		// false, and it is notified once.
		if (rowParameterSelectionListenerList.contains(theListenerToAdd)) {
			return false;
		}
		return rowParameterSelectionListenerList.add(theListenerToAdd);
	}

	public boolean removeParameterSelectionListener(final IParameterSelectionChangedListener theListenerToRemove)
	{
		// Returns false when the listener was not registered.
		return rowParameterSelectionListenerList.remove(theListenerToRemove);
	}

	private void observeTableRowSelectionChanged()
	{
		// Selections in other table models notify nobody.
		if (!(getCurrentTableModel() instanceof ParameterTableModelBase)) {
			return;
		}

		final ParameterTableModelBase parameterTableModel = (ParameterTableModelBase)getCurrentTableModel();
		// Translates the table's selected view rows into row indices of the wrapped model of this
		// class, so getParameter receives model indices even when the table is sorted.
		final int[] indexes = TabelModelWrapperUtilsEx.getInnerSelectedRows(getResultsTable(), parameterTableModel.getClass());
		final List<IParameter> parameterList = new ArrayList<IParameter>();
		for (final int index : indexes) {
			parameterList.add(parameterTableModel.getParameter(index));
		}
		
		// Every listener receives the same list instance.
		for (final IParameterSelectionChangedListener listener : rowParameterSelectionListenerList) {
			listener.parametersSelected(parameterList);		
		}
	}

	/**
	 * The context-strategy for {@link SFCBaseParameterExplorer}.
	 */
	private class ParameterExplorerContext implements IParameterExplorerContext
	{
		@Override
		public ParameterType getCurrentParameterType()
		{
			return SFCBaseParameterExplorer.this.getCurrentParameterType();
		}

		@Override
		public ParameterExplorerType getCurrentExplorerType()
		{
			return SFCBaseParameterExplorer.this
			.getCurrentExplorerType();
		}

		@Override
		public ParameterExplorerTableModelBase<?> getCurrentTableModel()
		{
			// Casts without checking, unlike getCurrentParameterExplorerTableModel, which returns
			// null for other model types.
			return (ParameterExplorerTableModelBase<?>)SFCBaseParameterExplorer.this.getCurrentTableModel();
		}

		@Override
		public SortableTable getResultsTable()
		{
			return SFCBaseParameterExplorer.this.getResultsTable();
		}


		@Override
		public KeyStroke addAccelerator(final String theActionKey, final ActionListener theActionListener)
		{
			return SFCBaseParameterExplorer.this.addAccelerator(theActionKey, theActionListener);
		}

		@Override
		public void removeAccelerator(final KeyStroke acceleratorKeyStroke)
		{
			SFCBaseParameterExplorer.this.removeAccelerator(acceleratorKeyStroke);
		}
	}

	/**
	 * Installed on the results table's selection model in startParameterSelectionSupport and
	 * removed in stopParameterSelectionsSupport.
	 */
	private final class TableRowSelectionListener implements ListSelectionListener
	{
		public void valueChanged(final ListSelectionEvent e)
		{
			// Ignore adjusting, wait for final decision is done:
			if (e.getValueIsAdjusting()) {
				return;
			}
			// Called once per completed selection change, so a drag across rows notifies only at
			// the end.
			observeTableRowSelectionChanged();
		}
	
	}

	/**
	 * Updates the enabled state of all buttons asynchronously by {@link SwingUtilities#invokeLater(Runnable)}.
	 */
	private class UpdateButtonsSensitivityTableListener implements TableModelListener
	{
		@Override
		public void tableChanged(final TableModelEvent e)
		{
			// Deferred so that the buttons are updated after every listener has handled the same
			// model event.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					updateEnabledStateOfButtons();
				}
			});
		}
	}

	/**
	 * Registered only in multi-selection mode, where selecting all rows is allowed.
	 */
	private class SelectAllActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(final ActionEvent theE)
		{
			// Enable select all:			
			getResultsTable().selectAll();
		}
	}
}
