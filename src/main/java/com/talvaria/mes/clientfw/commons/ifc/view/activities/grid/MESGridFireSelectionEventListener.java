/*
 * Converts list selection changes into per-row rowSelected and rowUnselected script events on the
 * grid. It keeps the state it last reported for each row and compares each changed row's current
 * membership in the grid's selected indices against that state. Only real transitions fire, so
 * repeated or overlapping selection events stay silent. initialize seeds the memory from the
 * current selection so rows already selected do not fire again.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MESGridFireSelectionEventListener implements ListSelectionListener {

   /**
    * MES grid model.
    */
   private final CommonMESGrid mesGrid;

   /**
    * Entry i holds the last reported state of row i; the list grows on demand as higher rows
    * appear.
    */
   private List<Boolean> firedRowIndexSelection;

   /**
    * Constructor.
    *
    * @param theMESGrid MES grid model
    */
   public MESGridFireSelectionEventListener(final CommonMESGrid theMESGrid) {
      super();
      this.mesGrid = theMESGrid;
   }

   /**
    * Zero or negative rows leave the memory empty; selected indices at or beyond nrRows are
    * ignored.
    */
   protected void initialize(final int nrRows) {
      this.firedRowIndexSelection = new ArrayList<Boolean>(nrRows);
      if (nrRows <= 0) {
         return;
      }
      this.initialize(0, nrRows);

      for (Integer selectedRowIndex : this.mesGrid.getSelectedRowIndices()) {
         int intValue = selectedRowIndex;
         if (intValue < nrRows) {
            this.firedRowIndexSelection.set(intValue, Boolean.TRUE);
         }
      }
   }

   private void initialize(final int fromRow, final int toRow) {
      for (int i = fromRow; i < toRow; i++) {
         this.firedRowIndexSelection.add(Boolean.FALSE);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void valueChanged(final ListSelectionEvent listSelectionEvent) {
      this.fireSelectionEvent(listSelectionEvent.getFirstIndex(), listSelectionEvent.getLastIndex());
   }

   /**
    * The range is inclusive: an event with indices 2 to 4 checks rows 2, 3 and 4.
    */
   private void fireSelectionEvent(final int fromIndex, final int toIndex) {
      for (int i = fromIndex; i <= toIndex; i++) {
         boolean selectionState = this.mesGrid.getSelectedRowIndices().contains(i);
         boolean previousSelection;
         int size = this.firedRowIndexSelection.size();
         if (i < size) {
            previousSelection = this.firedRowIndexSelection.get(i).booleanValue();
         }
         else {
            previousSelection = false;
            // Rows past the memory are padded with FALSE up to i; with size 3 and i = 5, entries
            // 3, 4 and 5 are added.
            this.initialize(size, i + 1);
         }

         if (selectionState && !previousSelection) {
            this.mesGrid.fireRowSelected(i);
         }
         else if (!selectionState && previousSelection) {
            this.mesGrid.fireRowUnselected(i);
         }
         // Recorded after firing, so each transition fires only once.
         this.firedRowIndexSelection.set(i, selectionState);
      }
   }
}
