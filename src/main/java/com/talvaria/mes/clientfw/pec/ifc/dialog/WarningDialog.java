/*
 * Warning-type dialog that adds the base class's default OK and Cancel buttons.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

public class WarningDialog extends PECBaseDialog {

  private static final long serialVersionUID = 1L;

  public WarningDialog() {
    super(PECBaseDialog.DialogType.WARNING);
    addOKCancelButtons();
  }

}
