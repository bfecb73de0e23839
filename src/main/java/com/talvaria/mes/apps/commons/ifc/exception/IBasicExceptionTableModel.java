package com.talvaria.mes.apps.commons.ifc.exception;

import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;

/**
 * Selection and lookup over a table of exception record and comment rows. Selection changes are
 * published as EXCEPTION_RECORD_SELECTED property changes.
 */
public interface IBasicExceptionTableModel<R extends IBasicExceptionTableRowModel, S extends ContextSensitiveBasicTableModelWrapper>
  extends IMESPropertyChangeSupport
{

  /**
   * Property name of the selected exception record property. 
   * Exposes the selected exception record.
   */
  public static final String EXCEPTION_RECORD_SELECTED = "ExceptionRecordSelected";

  /**
   * returns information if an exception record item is contained in this model
   * 
   * @param exceptionRecordItem
   *          the exception record item in question
   * @return true if this model contains the exception record item
   */
  public abstract <T extends IMESExceptionRecordItem> boolean contains(T exceptionRecordItem);

  /**
   * Sets index of selected row
   * 
   * @param index
   *          zero based row index, -1 means no row selected
   */
  public abstract void setSelectedRowIndex(int index);

  /**
   * Returns index of selected row
   * 
   * @return zero based row index, -1 means no row selected
   */
  public abstract int getSelectedRowIndex();

  /**
   * Call if no row was selected in the table view.<br>
   *
   */
  public abstract void deselectedRow();

  /**
   * The record of the selected row, or null when no row is selected.
   */
  public abstract IMESExceptionRecord getSelectedExceptionRecord();
  
  /**
   * Returns the exception record model of a given index
   * 
   * @param rowIndex
   *          the index of the row
   * @return the exception record model
   */
  R getRowModel(int rowIndex);

  /**
   * clears the table
   */
  public abstract void clear();

}
