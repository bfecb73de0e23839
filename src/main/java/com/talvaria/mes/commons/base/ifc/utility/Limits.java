/*
 * A NumericPair of lower and upper MeasuredValue bounds whose toString prints them as "[lower ..
 * upper]" using the inherited string helpers.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.MeasuredValue;

public class Limits extends NumericPair<MeasuredValue>
{
    public Limits(MeasuredValue lower, MeasuredValue upper)
    {
        super(lower, upper);
    }

    @Override
    public String toString()
    {
       return String.format("[%1$s .. %2$s]", lowerAsString(), upperAsString());
    }
}
