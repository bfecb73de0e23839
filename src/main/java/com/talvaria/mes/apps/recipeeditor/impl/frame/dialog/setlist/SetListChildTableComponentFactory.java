/*
 * Builds the child table under each category row of the set list and wires its mouse handling.
 * After the base class builds the table, a double-click listener maps the clicked view row to the
 * model row. It then passes the underlying object and its category to the SetListInternal given at
 * construction. Child tables backed by the paste buffer model also get a context menu listener.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.clientfw.commons.ifc.grid.DefaultHierarchicalChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;

import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

/**
 * Creates the child table of each category row of the set list. A double click on an object
 * reports the object to the set list; the paste buffer table also gets its context menu.
 */
class SetListChildTableComponentFactory extends DefaultHierarchicalChildTableFactory
{
   private final SetListInternal setList;

   public SetListChildTableComponentFactory(final SetListInternal theSetList)
   {
      super();
      setList= theSetList;
   }

   @Override
   protected SortableTable createChildTable(final TableModel childTableModel, final HierarchicalTable parentTable,
         final int rowInParentTableModel)
   {
      // The base class builds the table; this override only adds listeners to it.
      final SortableTable childTable= super.createChildTable(childTableModel, parentTable, rowInParentTableModel);
      // The cast expects every child model to be a SetListDetailTableModel; any other model throws
      // ClassCastException here.
      final SetListHierarchicalModel.SetListDetailTableModel<?, ?> detailTableModel=
            (SetListHierarchicalModel.SetListDetailTableModel<?, ?>) childTableModel;

      childTable.addMouseListener(new MouseAdaptorForClickCount()
      {
         @Override
         protected void mouseSingleClicked(final MouseEvent e)
         {
            // only a double click opens an object
         }

         @Override
         protected void mouseDoubleClicked(final MouseEvent e)
         {
            final int viewRow= childTable.rowAtPoint(e.getPoint());
            // rowAtPoint returns -1 when the double click lands below the last row, and such
            // clicks are ignored.
            if(viewRow < 0)
            {
               return;
            }
            // Sorting can reorder the view, so the view row is converted to a model row before the
            // object is looked up.
            final int modelRow= SortableTableEx.convertRowIndexToModel(viewRow, childTable, detailTableModel);
            setList.observeObjectDoubleClicked(detailTableModel.getExternalObjectAtInternalIndex(modelRow),
                  detailTableModel.getCategory());
         }
      });

      // Only the paste buffer model gets the context menu; other child tables react to double
      // clicks alone.
      if(detailTableModel instanceof SetListHierarchicalModel.SetListDetailTableModelForPasteBuffer)
      {
         childTable.addMouseListener(new SetListPasteBufferContextMenuMouseListener(childTable,
               (SetListHierarchicalModel.SetListDetailTableModelForPasteBuffer) detailTableModel));
      }
      return childTable;
   }
}
