/*
 * Handles the tare button: the phase mode handler's tare completion runs only when its completion
 * check, called first with false, returns true.
 */
package com.talvaria.mes.phase.product.getweight.actions;

import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;

import java.awt.event.ActionEvent;

public class TareActionListener0610
    extends AbstractGetWeightActionListener0610{

  public TareActionListener0610(final IDelegateGetWeight0610 delegate) {
    super(delegate);
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    if(getPhaseModeHandler().performTareCompletionCheck(false)) {
      getPhaseModeHandler().performTareCompletion(false);
    }
  }
}
