/*
 * Declares a contract for setting a layout form and placing views into a layout.
 */
package com.talvaria.mes.clientfw.commons.ifc.layout;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.view.IBaseView;

public interface ILayoutManager
{
  void setLayoutForm(Form layoutForm);

  void putIntoLayout(IBaseView theView);
}
