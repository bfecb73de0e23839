/*
 * Holds one Form for layout managers that extend this class; the setter replaces it and the getter
 * returns it, null until set.
 */
package com.talvaria.mes.clientfw.pmc.ifc.layout;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.layout.ILayoutManager;

public abstract class BasicLayoutManager implements ILayoutManager {

  private Form baseLayoutForm;

  public void setLayoutForm(Form layoutForm) {
    this.baseLayoutForm = layoutForm;
  }

  public Form getLayoutForm() {
    return this.baseLayoutForm;
  }

}
