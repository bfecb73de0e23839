/*
 * Deprecated subclass under the impl-package name. Both constructors forward to the same-named
 * ifc-package editor, with nothing added.
 */
package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@Deprecated
@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"},
justification = "same name to stay compatible")
public class MESNamedFilterObjectPropertyEditor extends
    com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESNamedFilterObjectPropertyEditor {


  public MESNamedFilterObjectPropertyEditor() {
    super();
  }

  // Passes the namedFilter argument unchanged to the superclass constructor.
  public MESNamedFilterObjectPropertyEditor(String namedFilter) {
    super(namedFilter);
  }


  

}
