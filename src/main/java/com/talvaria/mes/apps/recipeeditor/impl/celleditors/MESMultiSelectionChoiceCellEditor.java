/*
 * Provides the multi-selection choice cell editor under this package's name by extending the
 * client framework's editor without adding fields or overrides. Its nested factory also extends
 * the framework factory with an empty body. All editing, choice handling and factory behaviour
 * therefore comes unchanged from the framework classes these extend.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * @deprecated Use the class <code>com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultiSelectionChoiceCellEditor</code>.
 * This class is only maintained for backwards compatibility.
 */
@Deprecated
@SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "same name to stay compatible")
public class MESMultiSelectionChoiceCellEditor 
    extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultiSelectionChoiceCellEditor {

  private static final long serialVersionUID = 1L;

  /**
   * @deprecated Use the class <code>com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultiSelectionChoiceCellEditor.MESMultiSelectionChoiceCellEditorFactory</code>.
   */
  @Deprecated
  @SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "same name to stay compatible")
  public static class MESMultiSelectionChoiceCellEditorFactory 
  extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultiSelectionChoiceCellEditor.
  MESMultiSelectionChoiceCellEditorFactory { }

}
