/*
 * Question dialog whose Yes and No buttons report the OK and Cancel options.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

public class PhaseQuestionDialog extends PhaseDialog
{
   private static final long serialVersionUID = 1L;

   public PhaseQuestionDialog()
   {
      super(DialogType.QUESTION);
      addOKCancelButtons(YES_MSG, NO_MSG, DialogEvent.OK_OPTION, DialogEvent.CANCEL_OPTION);
   }
}
