/*
 * A mutable builder that collects duration components through chained setters and itself
 * implements IDCSDuration. The plain getters return the stored fields. getMillis, getGDuration and
 * toString each build a new DCSDuration from the current fields, so they reflect every setter call
 * made before them. Defaults are zero for all components, a null fraction and sign +1.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.math.BigDecimal;

import org.apache.xmlbeans.GDuration;

public class DCSDurationBuilder implements IDCSDuration {

    private int day = 0;
    /**
     * Stays null until setFraction is called, and is passed as is to the DCSDuration constructor.
     */
    private BigDecimal fraction = null;
    private int hour = 0;
    private int minute = 0;
    private int second = 0;
    private int sign = 1;


    public DCSDurationBuilder() {
        super();
    }

    public DCSDurationBuilder setDay(int day) {
        this.day = day;
        return this;
    }

    public DCSDurationBuilder setFraction(BigDecimal fraction) {
        this.fraction = fraction;
        return this;
    }

    public DCSDurationBuilder setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public DCSDurationBuilder setMinute(int minute) {
        this.minute = minute;
        return this;
    }



    public DCSDurationBuilder setSecond(int second) {
        this.second = second;
        return this;
    }

    public DCSDurationBuilder setSign(int sign) {
        // Only +1 and -1 pass. Any other value throws and leaves the stored sign as it was.
        if (sign != 1 && sign != -1) {
            throw new IllegalArgumentException("sign must be +1 or -1.");
        }
        this.sign = sign;
        return this;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public int getHour() {
        return hour;
    }

    @Override
    public int getMinute() {
        return minute;
    }

    @Override
    public int getSecond() {
        return second;
    }

    @Override
    public BigDecimal getFraction() {
        return fraction;
    }

    @Override
    public long getMillis() {
        return toDuration().getMillis();
    }

    @Override
    public int getSign() {
        return sign;
    }

    /**
     * Creates a new instance on each call. Apart from the sign, no component is checked here, so
     * negative or large values reach GDuration as given.
     */
    public IDCSDuration toDuration() {
        return new DCSDuration(sign, day, hour, minute, second, fraction);
    }

    @Override
    public GDuration getGDuration() {
        return toDuration().getGDuration();
    }

    @Override
    public String toString() {
        return toDuration().getGDuration().toString();
    }

}
