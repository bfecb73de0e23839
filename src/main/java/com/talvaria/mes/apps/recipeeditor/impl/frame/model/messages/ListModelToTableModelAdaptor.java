package com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages;

import com.jidesoft.list.CompoundListDataEvent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * This class maps any {@link ListModel} to a special {@link TableModel} that supports mapping of list elements to table rows.
 * In addition, the class must be concretized in order to implement a mapping of the row element (i.e. entry of the original collection) to the columns.
 * The entry to column mapping type is hidden behind the concrete sub type of the adaptor.
 * 
 * @param <E> Type of entry of the given list model.
 * 
 * @see BeanListModelToTableModelAdaptor for an implementation that applies the "Column is a bean-property" strategy for the mapping of entries to columns.
 */
public abstract class ListModelToTableModelAdaptor<E> extends AbstractTableModel implements TableModel {
  private static final long serialVersionUID = 1L;

  /** The wrapped list model that is basis for this table model. Changes to the underlying model will automatically reported as table model change. */
  private final ListModel<E> wrappedListModel;

  private final ListModelChangedListener listModelChangedListener;

  /**
   * Create a new instance of {@link ListModelToTableModelAdaptor}.
   * 
   * @param listModelToWrap list model to wrap. Must not be <code>null</code>.
   */
  public ListModelToTableModelAdaptor(ListModel<E> listModelToWrap) {
    super();
    this.wrappedListModel = listModelToWrap;
    this.listModelChangedListener = new ListModelChangedListener();
    // List index and row index are the same. Each list change is reported as a row event over the
    // same index range.
    this.wrappedListModel.addListDataListener(this.listModelChangedListener);

  }

  private class ListModelChangedListener implements ListDataListener {
    @Override
    public void intervalAdded(ListDataEvent e) {
      fireTableRowsInserted(e.getIndex0(), e.getIndex1());
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
      fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
      // A compound event is split into its sub-events. Nested compounds are unpacked through the
      // recursive call.
      if (e instanceof CompoundListDataEvent) {
        ListDataEvent[] events = ((CompoundListDataEvent) e).getEvents();
        for (ListDataEvent event : events) {
          switch (event.getType()) {
          case ListDataEvent.CONTENTS_CHANGED:
            contentsChanged(event);
            break;
          case ListDataEvent.INTERVAL_ADDED:
            intervalAdded(event);
            break;
          case ListDataEvent.INTERVAL_REMOVED:
            intervalRemoved(event);
            break;
          default:
            // Any other type throws, and the sub-events that follow it are not reported.
            throw new MESRuntimeException("Unsupported event type " + event);
          }
        }
        // A non-empty compound is fully covered by its sub-events. An empty one falls through to
        // an update of its own index range.
        if (events.length > 0) {
          return;
        }
      }
      fireTableRowsUpdated(e.getIndex0(), e.getIndex1());
    }
  }

  protected ListModel<E> getWrappedListModel() {
    return this.wrappedListModel;
  }

  @Override
  public int getRowCount() {
    return this.wrappedListModel.getSize();
  }

  /**
   * Gets the directly addressed element at 'rowIndex' from the wrapped list model.
   * 
   * @param rowIndex The row index addressing the row and the corresponding element within the wrapped list model. Must be valid, not checked!
   * 
   * @return Entry of the wrapped list model corresponding to 'rowIndex'.
   */
  protected E getRowObjectAt(int rowIndex) {
    // No index translation: row n is element n of the wrapped list.
    return this.wrappedListModel.getElementAt(rowIndex);
  }

}
