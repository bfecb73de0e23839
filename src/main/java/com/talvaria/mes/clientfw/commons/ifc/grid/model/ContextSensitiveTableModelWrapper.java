package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorStyleTableModel;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapper;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Wrapper that wraps some ContextSensitiveTableModel
 * and forwards all calls to it.
 * 
 * Table model change events of the wrapped model are forwarded to the registered listeners
 * through the field updateEventsCollator, which can collate update events between
 * {@link #beginCollatingTableUpdatedEvents()} and {@link #endCollatingTableUpdatedEvents()}.
 * 
 * @param <TableModelType> Actual type of the table model to wrap
 */
public abstract class ContextSensitiveTableModelWrapper<TableModelType extends ContextSensitiveTableModel>
	implements ContextSensitiveTableModel, TableModelWrapper, EditorStyleTableModel, SortableTableModel.ColumnComparatorContextProvider
{
	/**
	 * The table model that this class extends.
	 */
	private TableModelType wrappedTableModel;
	
	/**
	 * Event collator that helps to avoid multiple firings of update events.
	 * 
	 * @see #beginCollatingTableUpdatedEvents
	 */
	private TableModelUpdateEventsCollator updateEventsCollator;
	
	/**
	 * List that collects the registered table model listeners.
	 */
	private final CopyOnWriteArrayList<TableModelListener> listeners = new CopyOnWriteArrayList<>();

	/**
	 * Listener that listens to updates directly in wrappedTableModel.
	 * Is registered at the wrapped table model while listeners are registered here.
	 */
	private TableModelListener listenerForWrappedModel = new ListenerForWrappedTableModel();
	
	/**
	 * Private inner class which is listening to the model which we wrap.
	 */
	private class ListenerForWrappedTableModel implements TableModelListener
	{
		@Override
		public void tableChanged(TableModelEvent e) 
		{
			// Every change in the wrapped model reaches the registered listeners only through this
			// overridable hook.
			observeTableModelChangeEventInWrappedModel(e);
		}
	}

	
	/**
	 * Creates an instance that extends the behavior of some wrapped table model.
	 * In this constructor table model events created in the wrapped model will not be exchanged with
	 * table model events collated in here - the wrapping model remains a "proxy".
	 * 
	 * @param modelToWrap
	 * 		The table model which is forwarded to.
	 * 
	 * @see #ContextSensitiveTableModelWrapper(ContextSensitiveTableModel, boolean)
	 */
	public ContextSensitiveTableModelWrapper(TableModelType modelToWrap)
	{
		// false keeps the wrapped model as the source of forwarded events.
		this(modelToWrap, false);
	}

	/**
	 * Creates an instance that extends the behavior of some wrapped table model.
	 * 
	 * @param modelToWrap
	 * 		The table model which is forwarded to.
	 * @param exchangeSourceOfChangeEvents
	 * 		If <tt>true</tt> this wrapper is used as the source of the fired table model change events.
	 * 		If <tt>false</tt> the wrapped model is used as the source.
	 */
	public ContextSensitiveTableModelWrapper(TableModelType modelToWrap, boolean exchangeSourceOfChangeEvents)
	{
		wrappedTableModel = modelToWrap;
		// The event source is fixed once, here. Passing this lets listeners see the wrapper, not
		// the wrapped model, as getSource().
		updateEventsCollator = new TableModelUpdateEventsCollator(exchangeSourceOfChangeEvents ? this : wrappedTableModel);
	}
	
	/**
	 * @return The wrapped table model.
	 */
	public final TableModelType getWrappedTableModel() 
	{
		return wrappedTableModel;
	}
	
	@Override
	public final TableModel getActualModel() 
	{
		return getWrappedTableModel();
	}
	
	/**
	 * Unregister events, list and the wrapped table model.
	 * After calling this, the wrapper cannot be used any more.
	 */
	void setNullWrappedTableModel() 
	{
		// The internal listener must be removed before the reference is dropped. Otherwise the
		// wrapped model keeps the wrapper alive and keeps calling into it. Call this only once: a
		// second call dereferences the null model.
		wrappedTableModel.removeTableModelListener(listenerForWrappedModel);
		wrappedTableModel = null;
		updateEventsCollator = null;
		listeners.clear();
		listenerForWrappedModel = null;
	}
	
	@Override
	public int getRowCount() 
	{
		return wrappedTableModel.getRowCount();
	}

	@Override
	public int getColumnCount() 
	{
		return wrappedTableModel.getColumnCount();
	}

	@Override
	public String getColumnName(int col) 
	{
		return (wrappedTableModel.getColumnName(col));
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) 
	{
		return (wrappedTableModel.getColumnClass(columnIndex));
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		return (wrappedTableModel.getValueAt(rowIndex, columnIndex));
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
	{
		wrappedTableModel.setValueAt(aValue, rowIndex, columnIndex);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		return (wrappedTableModel.isCellEditable(rowIndex, columnIndex));
	}

	@Override
	public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) 
	{
		return (wrappedTableModel.getConverterContextAt(rowIndex, columnIndex));
	}

	@Override
	public EditorContext getEditorContextAt(int rowIndex, int columnIndex) 
	{
		return (wrappedTableModel.getEditorContextAt(rowIndex, columnIndex));
	}

	@Override
	public Class<?> getCellClassAt(int rowIndex, int columnIndex) 
	{
		return wrappedTableModel.getCellClassAt(rowIndex, columnIndex);
	}

	@Override
	public int getEditorStyleAt(int rowIndex, int columnIndex) 
	{
		// Wrapped models without editor style support report the default style 0.
		if (wrappedTableModel instanceof EditorStyleTableModel) {
			return ((EditorStyleTableModel) wrappedTableModel).getEditorStyleAt(rowIndex, columnIndex);
		}
		// default editor style
		return 0;
	}
	
	@Override
	public ComparatorContext getColumnComparatorContext(SortableTableModel tableModel, int columnIndex)
	{
		// Returns null when the wrapped model provides no comparator context.
		if (wrappedTableModel instanceof SortableTableModel.ColumnComparatorContextProvider)
		{
			return ((SortableTableModel.ColumnComparatorContextProvider)wrappedTableModel).getColumnComparatorContext(tableModel, columnIndex);
		}
		return null;
	}
	
	@Override
	public void addTableModelListener(TableModelListener l)
	{
		// The internal listener is attached to the wrapped model only while at least one external
		// listener exists, so an unobserved wrapper stays unreferenced by the wrapped model.
		if (listeners.isEmpty())
		{
			wrappedTableModel.addTableModelListener(listenerForWrappedModel);
		}
		listeners.add(l);
	}

	@Override
	public void removeTableModelListener(TableModelListener l)
	{
		listeners.remove(l);
		// The internal listener is detached as soon as the last external listener is gone. Adding
		// a listener again later re-attaches it.
		if (listeners.isEmpty()) {
			wrappedTableModel.removeTableModelListener(listenerForWrappedModel);
		}
	}

	/**
	 * @return An array of all registered table model listeners.
	 */
	protected TableModelListener[] getTableModelListeners()
	{
		// Returns a copy. The copy-on-write list also lets listeners add or remove themselves
		// while events are being dispatched.
		return listeners.toArray(new TableModelListener[listeners.size()]);
	}

	/**
	 * This method is called to notify all registered table model listeners that the wrapped model
	 * has been changed.
	 * 
	 * @param e
	 * 		The event that describes the change, according to the protocol, passed by the wrapped model.
	 */
	protected void observeTableModelChangeEventInWrappedModel(TableModelEvent e)
	{
		// default: forward incoming event (as fired!) to all registered event listeners.
		fireTableChanged(e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType());
	}

	/**
	 * Further table model update events will only be collected in the event collator. No events will fire.
	 */
	protected void beginCollatingTableUpdatedEvents()
	{
		// Pair each begin with endCollatingTableUpdatedEvents(). Otherwise collected update events
		// are never delivered.
		updateEventsCollator.begin();
	}

	/**
	 * @see TableModelUpdateEventsCollator#end
	 */
	protected void endCollatingTableUpdatedEvents()
	{
		// Ends collating and hands the collected events to the currently registered listeners.
		updateEventsCollator.end(listeners);
	}

	/**
	 * Applies all collated events to the registered listeners.
	 * Does not stop collating events further on!
	 * 
	 * @see TableModelUpdateEventsCollator#flushCollatedEvents
	 */
	protected void flushCollatedTableUpdatedEvents()
	{
		// Collating stays active after this, so later updates are collected again.
		updateEventsCollator.flushCollatedEvents(listeners);
	}

	/**
	 * Records and thereby collates this event so that we are not firing so many update events for each and every change.
	 * 
	 * @param firstRow The first row index.
	 * @param lastRow The last row index.
	 * @param column The column index.
	 * @param type One of TableModelEvent.UPDATE, TableModelEvent.DELETE,
	 * 			TableModelEvent.INSERT.
	 */
	protected void fireTableChanged(int firstRow, int lastRow, int column, int type)
	{
		// The event is rebuilt from its parts, so the source is the one chosen in the constructor,
		// not the original event's source. While collating, update events are held back.
		updateEventsCollator.handleTableModelChangedEvent(firstRow, lastRow, column, type, listeners);
	}

	/**
	 * Applies a row update event.
	 * 
	 * @param rowIdx The updated row index.
	 */
	protected final void fireTableRowUpdated(int rowIdx)
	{
		// Marks every column of the row as updated.
		fireTableChanged(rowIdx, rowIdx, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE);
	}	

	/**
	 * Applies a cell update event.
	 * 
	 * @param rowIdx The updated row index.
	 * @param columnIdx The updated column index.
	 */
	protected final void fireTableCellUpdated(int rowIdx, int columnIdx)
	{
		fireTableChanged(rowIdx, rowIdx, columnIdx, TableModelEvent.UPDATE);
	}
	
}
