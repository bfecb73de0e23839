package com.talvaria.mes.dcs.ifc.data;

import java.math.BigDecimal;

import org.apache.xmlbeans.GDuration;

/**
 * A duration of days, hours, minutes, seconds and fraction with a sign, which
 * can be translated to a {@link GDuration}.
 */
public interface IDCSDuration {
    /**
     * @return the day
     */
    int getDay();

    /**
     * @return the fraction
     */
    BigDecimal getFraction();

    /**
     * @return the milliseconds
     */
    long getMillis();

    /**
     * @return the hour
     */
    int getHour();

    /**
     * @return the minute
     */
    int getMinute();

    /**
     * @return the second
     */
    int getSecond();

    /**
     * @return the sign
     */
    int getSign();

    /**
     * @return the {@link GDuration}
     */
    GDuration getGDuration();

}
