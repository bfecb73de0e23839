package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.jidesoft.grid.CellStyle;

/**
 * Adds no state, so the copy constructor copies only what CellStyle copies.
 */
public class MESCellStyle extends CellStyle {

   /**
    * Default constructor.
    */
   public MESCellStyle() {
      super();
   }

   /**
    * Copy constructor.
    *
    * @param other other MESCellStyle
    */
   public MESCellStyle(final MESCellStyle other) {
      super(other);
   }
}
