/*
 * Supplies a manual scale's info text, its weight, the entered value and which of gross or net
 * applies or is the default.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;

public interface IManualScaleWeighModeHandler0610
{

    String getManualScaleInfoText();

    MeasuredValue getScaleWeight();

    MeasuredValue getScaleValueEntered();

    /**
     * This returns a boxed Boolean, so, unlike the primitive checks here, it can return null.
     */
    Boolean isEnteredValueGross();

    boolean isDefaultOperationGross();

    boolean isOperationGrossApplicable();

    boolean isOperationNetApplicable();
}
