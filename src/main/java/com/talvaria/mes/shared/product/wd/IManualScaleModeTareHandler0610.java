/*
 * Supplies a tare from the model and a pair holding an info label and its text.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

public interface IManualScaleModeTareHandler0610
{
    MeasuredValue getTareFromModel();

    Pair<String, String> getInfoLabelAndText();

}
