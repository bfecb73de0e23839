/*
 * Turns Ctrl plus mouse wheel on a HierarchicalTable into stepping the one expanded row: wheel
 * down expands the next expandable row and wheel up the previous one, after collapsing all rows
 * and clearing the selection. With a selection, the search starts from it. Without one, it starts
 * from the currently expanded row or the table edge. The listener must be registered on a
 * HierarchicalTable, since the event source is cast to it.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class HierarchicalTableMouseWheelExpander implements MouseWheelListener {
   @Override
   public void mouseWheelMoved(MouseWheelEvent e) {
      if (e.isConsumed()) {
         return;
      }

      // Ctrl must be held and Alt and AltGr released, while Shift or Meta do not matter. Example:
      // Ctrl+Shift passes, Ctrl+Alt does not.
      if ((e.getModifiersEx() & (MouseWheelEvent.CTRL_DOWN_MASK | MouseWheelEvent.ALT_DOWN_MASK | MouseWheelEvent.ALT_GRAPH_DOWN_MASK)) != MouseWheelEvent.CTRL_DOWN_MASK) {
         return;
      }

      HierarchicalTable hierarchicalTable = (HierarchicalTable) e.getSource();
      // A rotation of 0 takes the previous-row branch.
      if (e.getWheelRotation() > 0) {
         expandNextRow(hierarchicalTable);
      } else {
         expandPreviousRow(hierarchicalTable);
      }

      // Consumed even when no row qualified.
      e.consume();
   }

   private void expandNextRow(HierarchicalTable hierarchicalTable) {
      int rowToExpand = -1;
      int lastRow = hierarchicalTable.getRowCount() - 1;

      int[] selectedRows = hierarchicalTable.getSelectedRows();
      if (selectedRows.length > 0) {
         int startRow = selectedRows[0];
         if (hierarchicalTable.isExpanded(startRow)) {
            startRow++;
         }
         for (int row = startRow; row <= lastRow; row++) {
            if (isExpandable(hierarchicalTable, row)) {
               rowToExpand = row;
               break;
            }
         }
      } else {
         // The bottom-up scan keeps the last expandable row seen and stops at the lowest expanded
         // row. It thus picks the expandable row nearest below that row, or that expanded row
         // again if none lies below. Example: row 2 expanded and rows 4 and 5 expandable gives 4.
         for (int row = lastRow; row >= 0; row--) {
            if (hierarchicalTable.isExpanded(row)) {
               if (rowToExpand == -1) {
                  rowToExpand = row;
               }
               break;
            } else if (isExpandable(hierarchicalTable, row)) {
               rowToExpand = row;
            }
         }
      }

      expandSingleRowAndClearSelection(hierarchicalTable, rowToExpand);
   }

   private boolean isExpandable(HierarchicalTable hierarchicalTable, int row) {
      HierarchicalTableModel hierarchicalTableModel = (HierarchicalTableModel) TableModelWrapperUtils.getActualTableModel(hierarchicalTable.getModel(), HierarchicalTableModel.class);
      int actualRow = TableModelWrapperUtils.getActualRowAt(hierarchicalTable.getModel(), row, HierarchicalTableModel.class);
      // Needs both the model's expandable flag and a child, checked on the row mapped through the
      // model wrappers.
      return hierarchicalTableModel.isExpandable(actualRow) && hierarchicalTableModel.hasChild(actualRow);
   }

   private void expandSingleRowAndClearSelection(HierarchicalTable hierarchicalTable, int rowToExpand) {
      if (rowToExpand < 0) {
         return;
      }

      hierarchicalTable.collapseAllRows();
      hierarchicalTable.expandRow(rowToExpand);
      // With the selection cleared, the next wheel step searches from the newly expanded row.
      hierarchicalTable.clearSelectionPermanently();
   }

   private void expandPreviousRow(HierarchicalTable hierarchicalTable) {
      int rowToExpand = -1;
      int[] selectedRows = hierarchicalTable.getSelectedRows();
      if (selectedRows.length > 0) {
         int lastSelected = selectedRows[selectedRows.length - 1];
         if (hierarchicalTable.isExpanded(lastSelected)) {
            lastSelected--;
         }
         for (int row = lastSelected; row >= 0; row--) {
            if (isExpandable(hierarchicalTable, row)) {
               rowToExpand = row;
               break;
            }
         }
      } else {
         // Top-down mirror of the scan in expandNextRow: picks the expandable row nearest above
         // the first expanded row, or that row itself.
         for (int row = 0; row < hierarchicalTable.getRowCount(); row++) {
            if (hierarchicalTable.isExpanded(row)) {
               if (rowToExpand == -1) {
                  rowToExpand = row;
               }
               break;
            } else if (isExpandable(hierarchicalTable, row)) {
               rowToExpand = row;
            }
         }
      }

      expandSingleRowAndClearSelection(hierarchicalTable, rowToExpand);
   }
}
