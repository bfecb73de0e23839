package com.talvaria.mes.shared0400.product.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESUnitOfMeasureStringCellEditor;

/**
 * Version of editor to edit units of measure in the standard grid.
 * 
 */
public class MESUnitOfMeasureCellEditor extends MESUnitOfMeasureStringCellEditor
{
  /**
   * Adds nothing of its own, so all editing behavior comes from the string unit-of-measure editor.
   */
  private static final long serialVersionUID = 1L;
}
