/*
 * Adds a switch for special styling of read-only cells and a call to bring the selection into
 * view.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

public interface ISortableTableEx extends IMESSortableTable {
   void setRenderReadOnlyCellsWithSpecialStyle(boolean renderReadOnlyCellsWithSpecialStyle);

   boolean isRenderReadOnlyCellsWithSpecialStyle();

    /** Ensures that a selection is visible. */
    void ensureSelectionVisible();
}
