// Stand-in for com.talvaria.scales.Range (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales;

public class Range {

    private com.datasweep.plantops.common.measuredvalue.IMeasuredValue lower;

    private com.datasweep.plantops.common.measuredvalue.IMeasuredValue upper;

    private com.datasweep.plantops.common.measuredvalue.IMeasuredValue resolution;

    public Range(com.datasweep.plantops.common.measuredvalue.IMeasuredValue lower,
            com.datasweep.plantops.common.measuredvalue.IMeasuredValue upper,
            com.datasweep.plantops.common.measuredvalue.IMeasuredValue resolution) {
        this.lower = lower;
        this.upper = upper;
        this.resolution = resolution;
    }

    public com.datasweep.plantops.common.measuredvalue.IMeasuredValue getLower() {
        return lower;
    }

    public com.datasweep.plantops.common.measuredvalue.IMeasuredValue getResolution() {
        return resolution;
    }

    public com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure getUnitOfMeasure() {
        return upper == null ? null : upper.getUnitOfMeasure();
    }

    public com.datasweep.plantops.common.measuredvalue.IMeasuredValue getUpper() {
        return upper;
    }

    public boolean isIn(com.datasweep.plantops.common.measuredvalue.IMeasuredValue value)
            throws com.datasweep.compatibility.client.DatasweepException {
        return value != null && lower != null && upper != null && lower.compareTo(value) <= 0 && upper.compareTo(value) >= 0;
    }

    public String getSymbol() {
        return upper == null ? null : upper.getSymbol();
    }

    public static Range getRangeInfinite(Range[] ranges, com.datasweep.plantops.common.measuredvalue.IMeasuredValue value) {
        return null;
    }

    public static Range getRange(Range[] ranges, com.datasweep.plantops.common.measuredvalue.IMeasuredValue value) {
        return null;
    }

    public int getScale() {
        return resolution == null ? 0 : resolution.getScale();
    }

    public static int getScale(Range[] ranges, com.datasweep.plantops.common.measuredvalue.IMeasuredValue value) {
        Range range = getRange(ranges, value);
        return range == null ? 0 : range.getScale();
    }
}
