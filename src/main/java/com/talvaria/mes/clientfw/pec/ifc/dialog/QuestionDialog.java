/*
 * Question dialog whose Yes and No buttons raise OK_OPTION and CANCEL_OPTION; the click helpers
 * press them by label text and return clickButton's result.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

public class QuestionDialog extends PECBaseDialog {

  private static final long serialVersionUID = 1L;

  public QuestionDialog() {
    super(PECBaseDialog.DialogType.QUESTION);
    addOKCancelButtons(YES_MSG, NO_MSG, DialogEvent.OK_OPTION, DialogEvent.CANCEL_OPTION);
  }

  /**
   * Simulates the OK button
   */
  public boolean clickButtonYes() {
    return clickButton(YES_MSG);
  }

  /**
   * Simulates the CANCEL button
   */
  public boolean clickButtonNo() {
    return clickButton(NO_MSG);
  }

}
