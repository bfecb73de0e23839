/*
 * Info-type base dialog whose constructor adds a close button to it.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

public class InfoDialog extends PECBaseDialog{
  
  private static final long serialVersionUID = 1L;

  /**
   * Constructor using the dialog Type
   */
  public InfoDialog(){
    super(DialogType.INFO);
    this.addCloseButton();
  }
}
