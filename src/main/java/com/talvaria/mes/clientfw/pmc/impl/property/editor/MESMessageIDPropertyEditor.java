/*
 * Subclass, not marked deprecated, under the impl-package name. It forwards both constructors to
 * the same-named ifc-package editor.
 */
package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"},
justification = "same name to stay compatible")
public class MESMessageIDPropertyEditor extends
    com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESMessageIDPropertyEditor {


  public MESMessageIDPropertyEditor() {
    super();
  }

  // Hands the message pack argument unchanged to the superclass constructor.
  public MESMessageIDPropertyEditor(String messagePack) {
    super(messagePack);
  }

}
