/*
 * Mouse listener for an MES grid that receives single and double clicks from its click-counting
 * base class. Each click first fires the grid's script click event. Then, if the grid asks for it
 * on that click kind, the listener toggles the clicked row's selection. The protected handle
 * methods and getMesGrid let subclasses reroute clicks.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;

import java.awt.Point;
import java.awt.event.MouseEvent;

class MESGridEventMouseListener extends MouseAdaptorForClickCount {
   /**
    * MES grid model.
    */
   private final CommonMESGrid mesGrid;

   /**
    * Constructor.
    *
    * @param theMESGrid {@link MESGrid}
    */
   public MESGridEventMouseListener(final CommonMESGrid theMESGrid) {
      super();
      this.mesGrid = theMESGrid;
   }

   protected CommonMESGrid getMesGrid() {
      return this.mesGrid;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void mouseSingleClicked(final MouseEvent mouseEvent) {
      this.handleSingleClick(mouseEvent);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void mouseDoubleClicked(final MouseEvent mouseEvent) {
      this.handleDoubleClick(mouseEvent);
   }

   protected void handleSingleClick(final MouseEvent mouseEvent) {
      // The click event is fired before any selection change, so scripts see the state from before
      // the toggle.
      this.mesGrid.mouseButtonClicked(false, mouseEvent);

      if(this.mesGrid.selectRowOnSingleClick()){
         this.selecRowAndFireRowSelected(mouseEvent);
      }
   }

   protected void handleDoubleClick(final MouseEvent mouseEvent) {
      this.mesGrid.mouseButtonClicked(true, mouseEvent);

      if (this.mesGrid.selectRowOnDoubleClick()) {
         this.selecRowAndFireRowSelected(mouseEvent);
      }
   }

   private void selecRowAndFireRowSelected(MouseEvent mouseEvent) {
      // Toggling only happens with a select column and an enabled grid; otherwise the click only
      // fires its event.
      if (this.mesGrid.getWithSelectColumn() && this.mesGrid.isEnabled()) {
         Point mousePoint = mouseEvent.getPoint();

         // Column 0 and points outside any column (index -1) are excluded from toggling.
         if (this.mesGrid.getGrid().columnAtPoint(mousePoint) > 0) {
            int selRowIdx = this.mesGrid.getGrid().rowAtPoint(mousePoint);
            this.toggleSelectionOfRowIndex(selRowIdx);
         }
      }

      // Consumed whether or not a toggle happened.
      mouseEvent.consume();
   }

   /**
    * @param selRowIdx index of the row whose selection is toggled
    */
   private void toggleSelectionOfRowIndex(final int selRowIdx) {
      // A grid without a selection model makes the toggle a no-op.
      GridStandardSelectionModel selectionModel = this.mesGrid.getSelectionModel();
      if (selectionModel == null) {
         return;
      }
      selectionModel.toggleSelectionOfRowIndex(selRowIdx);
   }
}
