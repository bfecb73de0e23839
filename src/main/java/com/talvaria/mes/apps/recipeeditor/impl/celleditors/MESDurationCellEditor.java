/*
 * Provides the duration cell editor under this package's name by extending the client framework's
 * editor without adding any behaviour. Its nested factory likewise extends the framework factory
 * with an empty body. Code that names either class here therefore gets exactly the framework's
 * editing, conversion and factory registration.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/** 
 * @deprecated Use the class <code>com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDurationCellEditor</code>.
 * This class is only maintained for backwards compatibility.
 */
@Deprecated
@SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "deprecated class")
public class MESDurationCellEditor extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDurationCellEditor {

  private static final long serialVersionUID = 1L;

  /** 
   * @deprecated Use the class <code>com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDurationCellEditor.MESDurationCellEditorFactory</code>.
   */
  @Deprecated
  @SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "deprecated class")
  public static class MESDurationCellEditorFactory 
  extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDurationCellEditor.MESDurationCellEditorFactory { }

}
