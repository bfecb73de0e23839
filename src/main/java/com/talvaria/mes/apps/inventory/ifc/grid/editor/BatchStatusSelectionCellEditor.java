/*
 * Provides a grid cell editor for picking a batch status by handing the generic
 * FSMStatusSelectionCellEditor one fixed converter configuration.
 */
package com.talvaria.mes.apps.inventory.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.FSMStatusSelectionCellEditor;

public class BatchStatusSelectionCellEditor extends FSMStatusSelectionCellEditor
{
  private static final long serialVersionUID = 1L;
  private static final String BATCH_STATE_LOCALIZATION_CONVERTER = "BatchStateLocalizationConverter";

  /**
   * Built once and shared by every instance; the no-argument constructor passes this same holder
   * to the superclass.
   */
  private static final FsmStatusConverterHolder BATCH_STATE_HOLDER = new FsmStatusConverterHolder(BATCH_STATE_LOCALIZATION_CONVERTER,
                                                                                                  (short)105,
                                                                                                  "BatchQuality");

  public BatchStatusSelectionCellEditor()
  {
    super(BATCH_STATE_HOLDER);
  }

}
