package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.jidesoft.grid.SortableTableHeaderMouseListener;
import com.jidesoft.utils.SystemInfo;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Sortable table of an MES grid with a minimal row height and select-all handling on the header of column 0.
 */
public class MESGridAutoRowTable extends SortableTableEx implements IMESGridAutoRowTable {

   private static final long serialVersionUID = 472282870214312908L;

   /**
    * MES grid model.
    */
   private final CommonMESGrid mesGrid;

   /**
    * Read from the grid on the first row height calculation and then kept. It is never reset.
    */
   private Integer minHeight = null;

   /**
    * Mouse click event listener specialized for the select column.
    */
   private transient SortableTableHeaderMouseListener mouseListenerForSelectColumn;

   /**
    * Constructor.
    *
    * @param theMESGrid {link MESGrid}
    */
   public MESGridAutoRowTable(final CommonMESGrid theMESGrid) {
      super();
      this.mesGrid = theMESGrid;

      this.setShowHorizontalLines(true);
      this.setShowVerticalLines(true);
      // Calling super here keeps subclass overrides of these setters from running during
      // construction.
      super.setSortable(true);
      this.setShowSortOrderNumber(false);
      super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected int calculateRowHeight(final int row) {
      if (null == this.minHeight) {
         this.minHeight = this.mesGrid.getMinimalRowHeight(this);
      }
      // A row is never lower than the minimum: a computed 18 with a minimum of 24 gives 24.
      int ret = super.calculateRowHeight(row);
      if (this.minHeight > ret) {
         ret = this.minHeight;
      }
      return ret;
   }

   @Override
   public SortableTableHeaderMouseListener getSortableHeaderMouseListener() {
      // Without a select-all check box, the default sorting listener is used.
      if (this.mesGrid.getSelectAllCheckBox() == null) {
          return super.getSortableHeaderMouseListener();
      }

      // Created on first use and then reused. Because it is transient, it is null after
      // deserialization and gets recreated here.
      if (this.mouseListenerForSelectColumn == null) {
         this.mouseListenerForSelectColumn = new SortableTableHeaderWithSelectColumnMouseListener();
      }
      return this.mouseListenerForSelectColumn;
   }

   /**
    * Own mouse listener for handling a click on a header cell for sorting. The selection is switched off
    * in this implementation for a click on the header cell of column 0: This is the column that displays
    * the select check boxes.
    */

   private class SortableTableHeaderWithSelectColumnMouseListener extends SortableTableHeaderMouseListener {

      @Override
      public void mouseClicked(final MouseEvent e) {
         // Consumed clicks, non-left clicks, Shift and Alt clicks, and Control clicks on Mac are
         // ignored.
         if (e.isConsumed()) {
            return;
         }

         if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
         }
         if (e.isShiftDown()) {
            return;
         }
         if (e.isAltDown()) {
            return;
         }
         if (SystemInfo.isMacOSX() && e.isControlDown()) {
            return;
         }

         Object source = e.getSource();
         if (!(source instanceof JTableHeader)) {
            return;
         }

         JTableHeader header = (JTableHeader) source;

         // while a column is being resized, don't respond to the mouse click
         // event.
         if (header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR)) {
            return;
         }

         if (!header.getTable().isEnabled()) {
            return;
         }

         // columnAtPoint gives a view index, or -1 outside any column. Every index except 0 sorts
         // as usual.
         int modelColumn = header.columnAtPoint(e.getPoint());
         if (modelColumn != 0) {
            super.mouseClicked(e);
         } else {
           // The header of column 0 flips select-all based on the check box state instead of
           // sorting. The check box is non-null here, because this listener is only handed out
           // when it exists.
           if (MESGridAutoRowTable.this.mesGrid.getSelectAllCheckBox().isSelected()) {
            MESGridAutoRowTable.this.mesGrid.setAllRowObjectsDeSelected();
         }
         else {
            MESGridAutoRowTable.this.mesGrid.setAllRowObjectsSelected();
         }
      }

   }
}
}
