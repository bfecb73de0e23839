/*
 * Builds the sortable child table for a detail table model, wiring in the outer panel's mouse
 * listener.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseListener;

interface ISetlistChildTableFactory {

    SortableTable createChildTable(SetListHierarchicalModel.SetListDetailTableModel detailTableModel, MouseListener outerPanelMouseListener);

}
