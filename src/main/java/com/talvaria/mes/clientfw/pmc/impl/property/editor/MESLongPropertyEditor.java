/*
 * Deprecated subclass under the impl-package name that forwards its constructors to the same-named
 * ifc-package editor.
 */
package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@Deprecated
@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"},
justification = "same name to stay compatible")
public class MESLongPropertyEditor extends
    com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESLongPropertyEditor {

  public MESLongPropertyEditor() {
  }

  // Passes field length and format to the superclass in the same order.
  public MESLongPropertyEditor(int fieldLength, String fieldFormat) {
    super(fieldLength, fieldFormat);
    
  }

}
