/*
 * Keeps the older editor name usable by extending the grid choice-item cell editor without change,
 * with a nested factory subclass that likewise adds nothing.
 */
package com.talvaria.mes.commons.parameter.listofchoices;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESChoiceItemCellEditor;

/**
 * @deprecated use {@link MESChoiceItemCellEditor}
 */
@Deprecated
public class MESChoiceItemEditor0200 extends MESChoiceItemCellEditor {

  private static final long serialVersionUID = 1L;

  /**
   * @deprecated use {@link MESChoiceItemCellEditorFactory}
   */
  @Deprecated
  public static class MESChoiceItemEditorFactory extends MESChoiceItemCellEditorFactory{}

}
