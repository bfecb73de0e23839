/*
 * Deprecated subclass keeping the impl-package name. Its constructors forward to the same-named
 * ifc-package editor without adding behavior.
 */
package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@Deprecated
@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"},
justification = "same name to stay compatible")
public class MESFloatPropertyEditor extends
    com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESFloatPropertyEditor {


  public MESFloatPropertyEditor() {
  }
  // Forwards field length, format and scale to the superclass in the same order.
  public MESFloatPropertyEditor(int fieldLength, String fieldFormat, int scale) {
    super(fieldLength, fieldFormat, scale);
  }

}
