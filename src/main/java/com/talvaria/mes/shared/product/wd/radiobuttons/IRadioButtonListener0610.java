/*
 * Callback told which button was selected and which it released, or an empty string.
 */
package com.talvaria.mes.shared.product.wd.radiobuttons;

public interface IRadioButtonListener0610 {
    public void statusChanged(final String name, final String disabledName);
}
