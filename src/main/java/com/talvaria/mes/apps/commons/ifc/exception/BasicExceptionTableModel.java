package com.talvaria.mes.apps.commons.ifc.exception;

import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Table model of exception rows, backed by the delegate M. A record's comment rows always directly
 * follow the record's row, and only record rows are selectable.
 */
public abstract class BasicExceptionTableModel<R extends IBasicExceptionTableRowModel, M extends ContextSensitiveBasicTableModelWrapper>
  extends ListenableModel
  implements IBasicExceptionTableModel<IBasicExceptionTableRowModel, ContextSensitiveBasicTableModelWrapper>
{
  private static final Log LOGGER = LogFactory.getLog(BasicExceptionTableModel.class);

  /**
   * Zero-based index of the selected row, or -1 when none is selected. Only setSelectedRowIndex,
   * deselectedRow and addExceptionCommentAt change it.
   */
  private int indexOfSelectedRow = -1;

  /**
   * the typed delegate
   */
  private M model;
  
  /**
   * creates list of rowmodels out of a list of Exception Records with their context,
   * followed by a rowmodel for each comment of the respective exception record.
   * @param exceptionItems list of exception records with their context
   * @return the list of rowmodels
   */
  protected List<R> createRowModelList(List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionItems)
  {
    // Order matters: each record row is followed by its comment rows. addExceptionCommentAt relies
    // on this layout to find where a new comment goes.
    List<R> modelList = new ArrayList<>();
    
    for (Pair<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionItem : exceptionItems)
    {
      IMESExceptionRecord record = exceptionItem.getFirst();
      IS88ExceptionRecordContext context = exceptionItem.getSecond();

      modelList.add(createRowModel(record, context));
     
      for (IMESExceptionComment comment : record.getExceptionComments())
      {
        modelList.add(createRowModel(comment, context));
      }
    }
    
    return modelList;
  }
  
  protected abstract R createRowModel(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext context);
  protected abstract R createRowModel(IMESExceptionComment exceptionComment, IS88ExceptionRecordContext context);
  
  protected final void setModel(M theModel)
  {
    this.model = theModel;
  }
  
  public final M getModel()
  {
    return this.model;
  }
 
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableModel#setSelectedRowIndex(int)
   */
  @Override
  public void setSelectedRowIndex(int index)
  {
    // Fires only on an actual change, so selecting the same row again sends no event.
    if (this.indexOfSelectedRow != index)
    {
      this.indexOfSelectedRow = index;
      // since the selected row index has been changed, the selected exception record has been 
      // changed as well, update it here
      fireSelectedIndexChangeEvent(Boolean.TRUE);
    }
  }
  
  public void fireSelectedIndexChangeEvent(final Boolean newValue)
  {
    // The old value is always null, so PropertyChangeSupport fires even when newValue is the same
    // as last time.
    this.firePropertyChange(EXCEPTION_RECORD_SELECTED, null, newValue);
  }
  
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableModel#getSelectedRowIndex()
   */
  @Override
  public int getSelectedRowIndex()
  {
    return this.indexOfSelectedRow;
  }
    
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableModel#getRowModel(int)
   */
  @SuppressWarnings("unchecked")
  @Override
  public R getRowModel(int rowIndex)
  {
    // Unchecked cast. The delegate returns whatever row objects were added to it.
    return (R) getModel().getObject(rowIndex);
  }
  
  /**
   * Returns null when no row wraps the record.
   */
  public R getRowModelOfExceptionRecord(IMESExceptionRecord exceptionRecord)
  {
    int index = this.getIndexOfExceptionRecord(exceptionRecord);
    if (index == -1)
    {
      return null;
    }
    
    return this.getRowModel(index);
  }
  
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableModel#deselectedRow()
   */
  @Override
  public void deselectedRow()
  {
    if (this.indexOfSelectedRow != -1)
    {
      this.indexOfSelectedRow = -1;
      // since the selected row index has been changed, the selected exception record has been 
      // changed as well, update it here
      fireSelectedIndexChangeEvent(Boolean.FALSE);
    }
  }

  /**
   * Adds a new ER to the ET represented by this model.
   * 
   * @param exceptionRecord
   *          the new ER
   * @param updateSelectedRowIndex
   *          Selects the newly added Exception Record in the table.
   * @param context 
   *          the context of the exception record
   * @post getSelectedRowIndex() will return the index of the added exception record.
   */
  protected void addExceptionRecord(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext context, boolean updateSelectedRowIndex)
  {
    // A model with no delegate yet silently ignores additions.
    if (getModel() == null)
    {
      return;
    }
    IBasicExceptionTableRowModel rowModel = createRowModel(exceptionRecord, context);
    getModel().addObject(rowModel);
    if(updateSelectedRowIndex) 
    {
      // indexOf returns the first equal row. Rows compare by the wrapped record, so this is the
      // row just added unless the record was already present.
      setSelectedRowIndex(indexOf(rowModel));    
    }
  }
  
  /**
   * Adds a new ERI to the ET.
   * 
   * @param exceptionRecordItem
   *          the new ERI
   * @param updateSelectedRowIndex
   *          Selects the newly added ERI in the table.
   * @param context 
   *          the context of the exception record item
   */
  public <T extends IMESExceptionRecordItem> void addExceptionRecordItem(
      T exceptionRecordItem, IS88ExceptionRecordContext context, boolean updateSelectedRowIndex)
  {
    if (getModel() == null)
    {
      return;
    }
    
    // Any item that is not a record is cast to a comment. Any other item type would throw
    // ClassCastException.
    if (exceptionRecordItem instanceof IMESExceptionRecord)
    {
      addExceptionRecord((IMESExceptionRecord) exceptionRecordItem, context, updateSelectedRowIndex);
    }
    else
    {
      int indexOfExceptionRecord = getIndexOfExceptionRecord(((IMESExceptionComment) exceptionRecordItem)
          .getExceptionRecord());
      addExceptionCommentAt(indexOfExceptionRecord, ((IMESExceptionComment) exceptionRecordItem), context);
    }
  }
  
  /**
   * Scans rows until getRowModel returns null. Comment rows hold no record and so never match. The
   * argument must not be null.
   */
  public int getIndexOfExceptionRecord(IMESExceptionRecord exceptionRecordToFind)
  {
    int rowIndex = 0;
    IBasicExceptionTableRowModel rowModel = getRowModel(rowIndex);
    
    while (rowModel != null)
    {
      if (exceptionRecordToFind.equals(getRowModel(rowIndex).getExceptionRecord()))
      {
        return rowIndex;
      }
      rowIndex ++;
      rowModel = getRowModel(rowIndex);
    }
    
    return -1;
  }
  
  /**
   * Same scan as getIndexOfExceptionRecord, matching on the comment. Record rows never match here.
   */
  protected int getIndexOfExceptionComment(IMESExceptionComment exceptionCommentToFind)
  {
    int rowIndex = 0;
    IBasicExceptionTableRowModel rowModel = getRowModel(rowIndex);
    
    while (rowModel != null)
    {
      if (exceptionCommentToFind.equals(getRowModel(rowIndex).getExceptionComment()))
      {
        return rowIndex;
      }
      rowIndex ++;
      rowModel = getRowModel(rowIndex);
    }
    
    return -1;
  }
  
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableModel#contains(T)
   */
  @Override
  public <T extends IMESExceptionRecordItem> boolean contains(T exceptionRecordItem)
  {
    if (getModel() == null)
    {
      return false;
    }
    
    // The probe row gets a null context. This is fine because row equality compares only the
    // wrapped record and comment.
    IBasicExceptionTableRowModel rowModel = (exceptionRecordItem instanceof IMESExceptionRecord) 
        ? createRowModel((IMESExceptionRecord) exceptionRecordItem, null) 
            : createRowModel(((IMESExceptionComment) exceptionRecordItem), null);
    
    return indexOf(rowModel) > -1;
  }

  /**
   * Linear scan using row-model equality; returns -1 when nothing matches.
   */
  private int indexOf(IBasicExceptionTableRowModel rowModel)
  {
    for (int i = 0; i < getModel().getRowCount(); i++)
    {
      if (getRowModel(i).equals(rowModel))
      {
        return i;
      }
    }
    
    return -1;
  }

  // helper

  /**
   * Inserts the comment after the exception record and its existing comments.
   */
  protected void addExceptionCommentAt(int excRecordIndex, IMESExceptionComment exceptionComment, IS88ExceptionRecordContext context)
  {
    // Skips the comment rows that follow the record, since comments are not selectable. Example:
    // record at 2 and comments at 3 and 4 puts the new comment at 5.
    int i = excRecordIndex + 1;
    IBasicExceptionTableRowModel rowModel = getRowModel(i);
    while (rowModel != null && !rowModel.isSelectable())
    {
      i++;
      rowModel = getRowModel(i);
    }
    getModel().addObject(i, createRowModel(exceptionComment, context));
    if (this.indexOfSelectedRow >= i)
    {
      this.indexOfSelectedRow++;
    }
  }
  
  protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue)
  {
    // Every selection change is logged at debug level.
    LOGGER.debug("firePropertyChange " + propertyName);
    this.propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableModel#getSelectedExceptionRecord()
   */
  @Override
  public IMESExceptionRecord getSelectedExceptionRecord()
  {
    IBasicExceptionTableRowModel row = getSelectedExceptionRecordRowModel();
    return row == null ? null : row.getExceptionRecord();
  }
  
  public IS88ExceptionRecordContext getSelectedExceptionRecordContext()
  {
    IBasicExceptionTableRowModel row = getSelectedExceptionRecordRowModel();
    return row == null ? null : row.getReferencedExceptionRecordContext();
  }
  
  /**
   * Returns null when nothing is selected.
   */
  public IBasicExceptionTableRowModel getSelectedExceptionRecordRowModel()
  {
    if(indexOfSelectedRow == -1)
    {
      return null;
    }
    
    return getRowModel(this.indexOfSelectedRow);
  }
  
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableModel#clear()
   */
  @Override
  public void clear()
  {
    // Unlike the add methods there is no null check here, so the delegate must already be set.
    this.getModel().clear();
    deselectedRow();
  }

}
