/*
 * Downward variant of the slave parameter move manager; it supplies only the "down" button key and
 * the MOVE_DOWN movement type to the shared base logic.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;

import javax.swing.JButton;

class MoveDownSlaveParameterManager
  extends AbstractMoveSlaveParameterManager {

  // Methods

  @Override
  public JButton createButton( SortableTable eventOrigin, ProcessParameterBundleManager slaveParametersManager ) {
    // Delegates to the base overload; "down" is the key that tells the base which button to build.
    return createButton( eventOrigin, "down", slaveParametersManager ); //$NON-NLS-1$
  }

  @Override
  protected MovementType getMovementType() {
    return MovementType.MOVE_DOWN;
  }
}
