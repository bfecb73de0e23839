package com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table model whose rows are messages. Implementations also set up the columns of the table that
 * displays them.
 */
public interface IMessagesTableModel<EntryType extends IRDMessage> extends TableModel {

  /**
   * Configures the given table column model for this messages table model
   * 
   * @param tableColumnModel The table column model to configure. Refers to the model of the table that is then managed by the displayer.
   */
  void configureTable(TableColumnModel tableColumnModel);

  /**
   * Gets the message from within the filtered messages list that is placed with 'rowIndex'.
   * <p>
   * NOTE for implementers: the 'rowIndex' must reflect the index within the visible view region as given by jDesktop components.
   * 
   * @param rowIndex The row index of the message from within the filtered messages list. Is in range [0; nbrOfRows).
   * 
   * @return The message as mentioned by 'rowIndex'
   */
  EntryType getMessage(int rowIndex);
}
