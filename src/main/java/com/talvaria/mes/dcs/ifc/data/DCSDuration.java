/*
 * Holds an XMLBeans GDuration limited to days, hours, minutes, seconds and fraction. The GDuration
 * constructor rejects a non-zero year or month, and the component constructor always passes zero
 * for both. The getters read from the wrapped GDuration, and getMillis derives milliseconds from
 * its fraction. equals and hashCode both rest on the wrapped GDuration alone.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.math.BigDecimal;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.xmlbeans.GDuration;

/**
 * Simple wrapper for an XMLBeans {@link GDuration} for adding additional
 * capabilities and enforcing Durations being of type xsd:dayTimeDuration. If an
 * instance of {@link DCSDuration} is created by a {@link GDuration} which
 * contains a year or month type, an {@link IllegalArgumentException} is thrown.
 */
public class DCSDuration implements IDCSDuration {

    private static final int THOUSAND = 1000;
    private final GDuration gDuration;

    public DCSDuration(GDuration gDuration) {
        this.gDuration = gDuration;

        // The field is assigned before the check. A null argument fails here with a
        // NullPointerException rather than the IllegalArgumentException below.
        if (this.gDuration.getMonth() != 0 || this.gDuration.getYear() != 0) {
            throw new IllegalArgumentException(
                    "Duration doesn't support Year and Month.");
        }
    }

    public DCSDuration(int sign, int day, int hour, int minute, int second,
            BigDecimal fraction) {
        // Year and month are fixed at 0, so the year/month check of the other constructor is not
        // needed.
        this.gDuration = new GDuration(sign, 0, 0, day, hour, minute, second,
                fraction);
    }

    @Override
    public GDuration getGDuration() {
        return gDuration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a DCSDurationBuilder with identical components is
        // never equal to a DCSDuration.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        IDCSDuration other = (IDCSDuration) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.gDuration, other.getGDuration());
        return equalsBuilder.isEquals();

    }

    @Override
    public final int getDay() {
        return gDuration.getDay();
    }

    @Override
    public final int getHour() {
        return gDuration.getHour();
    }

    @Override
    public final int getMinute() {
        return gDuration.getMinute();
    }

    @Override
    public final int getSecond() {
        return gDuration.getSecond();
    }

    @Override
    public long getMillis() {
        // Keeps only the part of the fraction below one, then scales it to milliseconds. Example:
        // fraction 0.25 gives 250, 1.5 gives 500, and 0.0007 gives 0 because longValue drops
        // everything below a millisecond.
        return gDuration.getFraction().remainder(BigDecimal.ONE)
                .multiply(new BigDecimal(THOUSAND)).longValue();
    }

    @Override
    public BigDecimal getFraction() {
        return gDuration.getFraction();
    }

    @Override
    public final int getSign() {
        return gDuration.getSign();
    }

    @Override
    public int hashCode() {
        // Matches equals, which also compares only the wrapped GDuration.
        return gDuration.hashCode();
    }

    @Override
    public String toString() {
        return gDuration.toString();
    }

}
