/*
 * Exposes the BasicTableModel operations of a wrapped model through a wrapper built on
 * TableModelWithStringConversionsApplied, so callers holding the wrapper can still add, remove,
 * read and bind row objects. Each BasicTableModel method here simply forwards through
 * getBasicTableModel to the wrapped model, without mapping any row or column index. Table model
 * listeners are the one exception: requests for them are answered from this wrapper rather than
 * from the wrapped model.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.Property;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Extends ContextSensitiveTableModelWrapper so that you can still access
 * BasicTableModel methods.
 *
 * @param <TableModelType> Actual type of BasicTableModel to be wrapped
 * @param <T> Type of "object" that this BasicTableModel stores
 */
public class ContextSensitiveBasicTableModelWrapper<TableModelType extends BasicTableModel<T>,T> 
	extends TableModelWithStringConversionsApplied<TableModelType> 
{

	/**
	 * Creates an instance that extends the behavior of some wrapped table model.
	 *
	 * @param modelToWrap The table model which is forwarded to.
	 */
	public ContextSensitiveBasicTableModelWrapper(TableModelType modelToWrap) 
	{
		// Without the flag, string conversions are switched off by passing false.
		super(modelToWrap, false);
	}

	/**
	 * Constructor.
	 * 
	 * @param modelToWrap
	 * 		The table model which is forwarded to.
	 * @param applyStringConversions
	 * 		Whether string conversions are applied.
	 */
	public ContextSensitiveBasicTableModelWrapper(TableModelType modelToWrap, boolean applyStringConversions) 
	{
		super(modelToWrap, applyStringConversions);
	}
	
	/**
	 * Every forwarding method below goes through this accessor, so a subclass that overrides it
	 * redirects all of them at once.
	 */
	protected TableModelType getBasicTableModel() {
		return getWrappedTableModel();
	}
	
	//
	//  BasicTableModel functions (override if you need more)
	//
	  
	public void addObject(int index, T obj) {
		getBasicTableModel().addObject(index, obj);
	}

	public void addObject(T obj) {
		getBasicTableModel().addObject(obj);
	}

	public void addObjects(List<T> objects) {
		getBasicTableModel().addObjects(objects);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		getBasicTableModel().addPropertyChangeListener(listener);
	}

	public void bind(List<T> objects) throws Exception {
		getBasicTableModel().bind(objects);
	}

	public void clear() {
		getBasicTableModel().clear();
	}

	public int findColumn(String columnName) {
		return getBasicTableModel().findColumn(columnName);
	}

	/**
	 * The event is fired by the wrapped model, not handed directly to this wrapper's listeners.
	 */
	public void fireTableChanged(TableModelEvent e) {
		getBasicTableModel().fireTableChanged(e);
	}

	public void fireTableDataChanged() {
		getBasicTableModel().fireTableDataChanged();
	}

	public void fireTableRowsDeleted(int firstRow, int lastRow) {
		getBasicTableModel().fireTableRowsDeleted(firstRow, lastRow);
	}

	public void fireTableRowsInserted(int firstRow, int lastRow) {
		getBasicTableModel().fireTableRowsInserted(firstRow, lastRow);
	}

	public void fireTableRowsUpdated(int firstRow, int lastRow) {
		getBasicTableModel().fireTableRowsUpdated(firstRow, lastRow);
	}

	public void fireTableStructureChanged() {
		getBasicTableModel().fireTableStructureChanged();
	}

	/**
	 * The unchecked cast holds because the array comes from getTableModelListeners only when the
	 * requested type is exactly TableModelListener.
	 */
	public <LT extends EventListener> LT[] getListeners(Class<LT> listenerType) {
		// Table model listeners are reported from this wrapper, not from the wrapped model; every
		// other listener type is looked up on the wrapped model.
		if (listenerType == TableModelListener.class) {
			return (LT[]) getTableModelListeners();
		}
		return getBasicTableModel().getListeners(listenerType);
	}

	public Property getPropertyAt(int columnIndex) {
		return getBasicTableModel().getPropertyAt(columnIndex);
	}

	/**
	 * Public so that getListeners and outside callers can read the listeners registered on this
	 * wrapper.
	 */
	@Override
	public TableModelListener[] getTableModelListeners() {
		return super.getTableModelListeners();
	}

	public boolean isEditable() {
		return getBasicTableModel().isEditable();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		getBasicTableModel().propertyChange(evt);
	}

	public void removeObject(int index) {
		getBasicTableModel().removeObject(index);
	}

	public void removeObject(T object) {
		getBasicTableModel().removeObject(object);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		getBasicTableModel().removePropertyChangeListener(listener);
	}

	public void setEditable(boolean editable) {
		getBasicTableModel().setEditable(editable);
	}

	public void unbind(List<T> objects) throws Exception {
		getBasicTableModel().unbind(objects);
	}
	
	/**
	 * The row index is used as is, so it must already be in the wrapped model's row coordinates.
	 */
	public T getObject(int row) {
		return getBasicTableModel().getObject(row);
	}

	/**
	 * As with getObject, the row index goes to the wrapped model unchanged.
	 */
	public void setObject(T object, int row) {
		getBasicTableModel().setObject(object, row);
	}
}
