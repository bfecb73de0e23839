package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Own variant of TableModelWrapperUtils ensuring that wrapped model of {@link TableModelWrapper} is still
 * a {@link TableModel}
 * 
 *
 */
public class MESTableModelWrapperUtils {

  public static <T extends TableModel> T getActualTableModel(JTable table, Class<T> innerModelClass) {
    // Starts from the table's current model as the outermost wrapper.
    return getActualTableModel(table.getModel(), innerModelClass);
  }


  public static <T extends TableModel> T getActualTableModel(TableModel outerModel, Class<T> innerModelClass) {
    // The cast is unchecked; the result is returned as T without any runtime type check here.
    return (T) TableModelWrapperUtils.getActualTableModel(outerModel, innerModelClass);
  }

}
