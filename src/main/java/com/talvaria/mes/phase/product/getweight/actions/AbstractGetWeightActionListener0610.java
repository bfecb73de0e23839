/*
 * Base for the get-weight button listeners. It holds a delegate that supplies the model and the
 * phase mode handler, and the button the listener drives. Subclasses reach the model and handler
 * through getModel and getPhaseModeHandler inside actionPerformed. getButton returns null until
 * setButton has been called.
 */
package com.talvaria.mes.phase.product.getweight.actions;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.IPhaseModeHandler0610;

import java.awt.event.ActionListener;

public abstract class AbstractGetWeightActionListener0610 implements ActionListener {
    private final IDelegateGetWeight0610 delegate;
    /**
     * Set after construction through setButton, so code that reads it must allow for null.
     */
    private PhaseButton button;

    protected AbstractGetWeightActionListener0610(final IDelegateGetWeight0610 aDelegate) {
        this.delegate = aDelegate;
    }

    protected IGetWeightModel0610 getModel() {
        return this.delegate.getModel();
    }

    protected IPhaseModeHandler0610 getPhaseModeHandler() {
        return this.delegate.getPhaseModeHandler();
    }

    public void setButton(PhaseButton phaseButton) {
        this.button = phaseButton;
    }

    public PhaseButton getButton() {
        return this.button;
    }

    /**
     * By default the button is always enabled; subclasses override this to tie enablement to model
     * state.
     */
    public boolean isButtonEnabled() {
        return true;
    }
}
