/*
 * Gives access to a manual tare entry: the parsed tare value and the text field it is typed into.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

import javax.swing.JTextField;

public interface IManualTareProvider0610
{
    IMeasuredValue getTare();

    JTextField getTareInputField();
}
