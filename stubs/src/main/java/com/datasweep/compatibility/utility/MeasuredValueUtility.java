// Stand-in for com.datasweep.compatibility.utility.MeasuredValueUtility (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.utility;

import com.datasweep.compatibility.client.MeasuredValue;

import java.text.DecimalFormat;
import java.util.Objects;

public class MeasuredValueUtility {

    public static int determineScale(DecimalFormat format, String text) {
        char separator = format.getDecimalFormatSymbols().getDecimalSeparator();
        int index = text.indexOf(separator);
        if (index < 0) {
            return 0;
        }
        int scale = 0;
        for (int i = index + 1; i < text.length() && Character.isDigit(text.charAt(i)); i++) {
            scale++;
        }
        return scale;
    }

    public static boolean isEquals(MeasuredValue value1, MeasuredValue value2) {
        return Objects.equals(value1, value2);
    }
}
