/*
 * Deprecated subclass under the impl-package name. It only forwards constructors to the same-named
 * ifc-package editor.
 */
package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@Deprecated
@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"},
justification = "same name to stay compatible")
public class MESStringPropertyEditor extends
    com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESStringPropertyEditor {


  public MESStringPropertyEditor() {
    super();
  }

  // Passes the field length straight through to the superclass.
  public MESStringPropertyEditor(int fieldLength) {
    super(fieldLength);
  }



}
