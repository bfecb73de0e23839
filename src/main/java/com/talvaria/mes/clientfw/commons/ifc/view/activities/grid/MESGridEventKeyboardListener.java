/*
 * Key listener on an MES grid that handles two key groups and ignores every key while the grid is
 * disabled. Space or Enter deselects the currently selected rows, but only when the grid has a
 * select column. Delete or Backspace asks the grid to fire its delete event.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MESGridEventKeyboardListener extends KeyAdapter {

   /**
    * MES grid model.
    */
   private final CommonMESGrid mesGrid;

   /**
    * Constructor.
    *
    * @param theMESGrid {@link MESGrid}
    */
   public MESGridEventKeyboardListener(final CommonMESGrid theMESGrid) {
      super();
      this.mesGrid = theMESGrid;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void keyPressed(final KeyEvent keyEvent) {
      super.keyPressed(keyEvent);

      if(!this.mesGrid.isEnabled()) {
         return;
      }

      int keyCode = keyEvent.getKeyCode();
      char keyChar = keyEvent.getKeyChar();

      // Both key codes and key characters are checked, so the handling works whether the event
      // carries a code or only a character.
      final boolean onSpace = keyCode == KeyEvent.VK_SPACE || keyCode == KeyEvent.VK_ENTER || keyChar == ' '
            || keyChar == '\n';
      if (onSpace) {
         this.selectRowAndFireRowSelected(keyEvent);
      }
      else if (keyCode == KeyEvent.VK_DELETE || keyCode == KeyEvent.VK_BACK_SPACE) {
         this.mesGrid.fireRowDeleted(keyEvent);
      }
   }

   private void selectRowAndFireRowSelected(final KeyEvent e) {
      if (this.mesGrid.getWithSelectColumn()) {
         this.toggleSelectionOfRowIndices();
      }

      // The event is consumed even without a select column, so later listeners do not also act on
      // the key.
      e.consume();
   }

   /**
    * Toggles the selection of all currently selected rows.
    */
   private void toggleSelectionOfRowIndices() {
      GridStandardSelectionModel selectionModel = this.mesGrid.getSelectionModel();
      if (selectionModel == null) {
         return;
      }

      // The loop visits every index from the lowest to the highest selected row and toggles only
      // those still selected. For example, with rows 2 and 5 selected, both become unselected and
      // rows 3 and 4 are left alone.
      final int beginIndex = selectionModel.getMinSelectionIndex();
      final int endIndex = selectionModel.getMaxSelectionIndex();

      // Toggle the selection for all selected rows
      for (int rowIndex = beginIndex; rowIndex < endIndex + 1; rowIndex++) {
         final boolean selected = selectionModel.isSelectedIndex(rowIndex);
         if (selected) {
            selectionModel.toggleSelectionOfRowIndex(rowIndex);
         }
      }
   }
}
