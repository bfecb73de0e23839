/*
 * Wraps one datetime range definition row and sums up its limits as a single string for the
 * process parameter interface. getDataAsString reads the six limits through the generated getters
 * and pairs each lower limit with its upper one via getLHString. formatTime renders each limit
 * that is set.
 */
package com.talvaria.mes.parameter.ipcdatetimevaluerangedefinition;

import java.text.DateFormat;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Handle business logic, which isn't 'tool' generated,
 * fitting to the MESGeneratedParamIPCDTRangeDef0100 class. <br>
 */
public class MESParamIPCDTRangeDef0100 extends MESGeneratedParamIPCDTRangeDef0100 implements IMESProcessParameterData {

    public MESParamIPCDTRangeDef0100(long id) {
        super(id);
    }

    public MESParamIPCDTRangeDef0100(MESParamIPCDTRangeDef0100 source) {
        super(source);
    }

    public MESParamIPCDTRangeDef0100(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESParamIPCDTRangeDef0100() {
        super();
    }

    /**
     * The outermost pair comes first, e.g. "LLL-HHH [..]; LL-HH [..]; L-H [..]" when nothing is
     * set. The default value is left out.
     */
    public String getDataAsString( ) {
        Time lLimit = getLLimit();
        Time llLimit = getLLLimit();
        Time lllLimit = getLLLLimit();
        Time hLimit = getHLimit();
        Time hhLimit = getHHLimit();
        Time hhhLimit = getHHHLimit();

        String lh = getLHString("L-H", lLimit, hLimit);
        String llhh = getLHString("LL-HH", llLimit, hhLimit);
        String lllhhh = getLHString("LLL-HHH", lllLimit, hhhLimit);
        return lllhhh + "; " + llhh + "; " + lh;
    }

    /**
     * A null limit becomes an empty side, so "L-H" with only the upper limit set reads "L-H
     * [..x]".
     */
    private String getLHString (String caption, Time lowerLimit, Time higherLimit) {
        return caption + " [" + (lowerLimit == null ? "" : formatTime(lowerLimit)) +
                ".." + (higherLimit == null ? "" : formatTime(higherLimit)) + "]";
    }

    private String formatTime(Time value) {
        // Uses the full date-time-with-seconds format; value must be non-null, which getLHString
        // checks.
        DateFormat dateFormat = MESDateUtility.getDateTimeFormat(IMESDateFormatConfig.FULL_DATETIME_SECONDS);
        return dateFormat.format(value.getCalendar().getTime());
    }

}
