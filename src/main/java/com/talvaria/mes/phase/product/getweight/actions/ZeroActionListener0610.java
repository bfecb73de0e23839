/*
 * Handles the zero button and keeps its enabled state in step with the zero status. The
 * constructor registers a property-change listener on the delegate that disables the button when
 * ZERO_STATUS changes to ScalesLoaded. isButtonEnabled applies the same rule to the model's
 * current status. A click runs the zero completion only after its check passes.
 */
package com.talvaria.mes.phase.product.getweight.actions;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightPropertyEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;

import java.awt.event.ActionEvent;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class ZeroActionListener0610
    extends AbstractGetWeightActionListener0610 {

  public ZeroActionListener0610(final IDelegateGetWeight0610 delegate) {
    super(delegate);
    initializeSensitivityControl(delegate);
  }

  private void initializeSensitivityControl(final IDelegateGetWeight0610 delegate) {
    delegate.addPropertyChangeListener(e -> {
          if (StringUtils
              .equals(GetWeightPropertyEnum0610.ZERO_STATUS.name(), e.getPropertyName())) {
            PhaseButton button = getButton();
            // Until setButton is called the button is null, so events arriving earlier change
            // nothing.
            if (button != null) {
              // Any new value other than ScalesLoaded re-enables the button, including null.
              button.setEnabled(!Objects.equals(ZeroStatusEnum0610.ScalesLoaded, e.getNewValue()));
            }
          }
        });
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    if(getPhaseModeHandler().performZeroCompletionCheck(false)) {
      getPhaseModeHandler().performZeroCompletion(false);
    }
  }

  @Override
  public boolean isButtonEnabled() {
    return !Objects.equals(ZeroStatusEnum0610.ScalesLoaded, getModel().getZeroStatusEnum());
  }
}
