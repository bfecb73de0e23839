package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.HierarchicalTableModel;

/**
 * Hierarchical model that also exposes child values and can destroy a child along with its
 * underlying data.
 */
public interface IHierarchicalTableModel extends HierarchicalTableModel {

   /**
    * Returns the value of the child at the given row.
    * @param rowIndex
    * @return the value for the child.
    * @see HierarchicalTableModel#getChildAt(int)
    */
   Object getChildValueAt(int rowIndex);

   /**
    * Destroy an element with underlying data structures
    * @param value object to be destroyed
    * @param child location of value
    */
   void destroyChildValueAt(Object value, final int child);
}
