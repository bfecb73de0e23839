// Stand-in for com.datasweep.compatibility.client.MeasuredValue (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUoMConversion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

public class MeasuredValue implements IMeasuredValue<MeasuredValue> {

    private final BigDecimal value;
    private final IUnitOfMeasure unitOfMeasure;
    private final int scale;

    MeasuredValue(BigDecimal value, IUnitOfMeasure unitOfMeasure, int scale) {
        this.value = value.setScale(scale, RoundingMode.HALF_UP);
        this.unitOfMeasure = unitOfMeasure;
        this.scale = scale;
    }

    public BigDecimal getValue() {
        return value;
    }

    public IUnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getSymbol() {
        return unitOfMeasure != null ? unitOfMeasure.getSymbol() : null;
    }

    public int getScale() {
        return scale;
    }

    public int signum() {
        return value.signum();
    }

    public MeasuredValue setScale(int newScale) {
        return new MeasuredValue(value, unitOfMeasure, newScale);
    }

    public MeasuredValue negate() {
        return new MeasuredValue(value.negate(), unitOfMeasure, scale);
    }

    public MeasuredValue abs() {
        return new MeasuredValue(value.abs(), unitOfMeasure, scale);
    }

    public MeasuredValue add(IMeasuredValue<?> mv) {
        IMeasuredValue<?> other = inThisUnit(mv);
        return new MeasuredValue(value.add(other.getValue()), unitOfMeasure, Math.max(scale, other.getScale()));
    }

    public MeasuredValue subtract(IMeasuredValue<?> mv) throws DatasweepException {
        IMeasuredValue<?> other = inThisUnit(mv);
        return new MeasuredValue(value.subtract(other.getValue()), unitOfMeasure, Math.max(scale, other.getScale()));
    }

    public MeasuredValue multiply(IMeasuredValue<?> mv) {
        return new MeasuredValue(value.multiply(mv.getValue()), productUnit(unitOfMeasure, mv.getUnitOfMeasure()),
                scale + mv.getScale());
    }

    public MeasuredValue divide(IMeasuredValue<?> mv, int resultScale) {
        IUnitOfMeasure unit;
        BigDecimal divisor = mv.getValue();
        if (mv.getUnitOfMeasure() == null) {
            unit = unitOfMeasure;
        } else if (unitOfMeasure != null) {
            divisor = inThisUnit(mv).getValue();
            unit = null;
        } else {
            throw new IllegalArgumentException("cannot divide a scalar by " + mv.getSymbol());
        }
        return new MeasuredValue(value.divide(divisor, resultScale, RoundingMode.HALF_UP), unit, resultScale);
    }

    public int compareTo(IMeasuredValue<?> mv) {
        return value.compareTo(inThisUnit(mv).getValue());
    }

    public MeasuredValue convert(IUnitOfMeasure uom) {
        if (Objects.equals(getSymbol(), uom != null ? uom.getSymbol() : null)) {
            return new MeasuredValue(value, uom, scale);
        }
        IUoMConversion from = unitOfMeasure != null ? unitOfMeasure.getUoMBaseConversions() : null;
        IUoMConversion to = uom != null ? uom.getUoMBaseConversions() : null;
        if (from == null || to == null || !Objects.equals(from.getTargetUnitOfMeasure().getSymbol(),
                to.getTargetUnitOfMeasure().getSymbol())) {
            throw new IllegalArgumentException("cannot convert " + getSymbol() + " to " + uom.getSymbol());
        }
        BigDecimal base = value.multiply(from.getFactor()).add(from.getOffset());
        return new MeasuredValue(base.subtract(to.getOffset()).divide(to.getFactor(), scale, RoundingMode.HALF_UP), uom,
                scale);
    }

    public MeasuredValue convert(IUoMConversion conversion) {
        return new MeasuredValue(value.multiply(conversion.getFactor()).add(conversion.getOffset()),
                conversion.getTargetUnitOfMeasure(), scale);
    }

    public MeasuredValue newInstance(IUnitOfMeasure uom, BigDecimal newValue, int newScale) {
        return new MeasuredValue(newValue, uom, newScale);
    }

    public MeasuredValue findPercent(IMeasuredValue<?> base) {
        BigDecimal result = value.movePointRight(2).divide(inThisUnit(base).getValue(), scale, RoundingMode.HALF_UP);
        return new MeasuredValue(result, null, scale);
    }

    public MeasuredValue takePercent(IMeasuredValue<?> percent, boolean calculateScale) {
        BigDecimal result = value.multiply(percent.getValue()).movePointLeft(2);
        return new MeasuredValue(result, unitOfMeasure, calculateScale ? result.scale() : scale);
    }

    public String toString(Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
        String text = format.format(value);
        return unitOfMeasure != null ? text + " " + getSymbol() : text;
    }

    private IMeasuredValue<?> inThisUnit(IMeasuredValue<?> mv) {
        return Objects.equals(getSymbol(), mv.getSymbol()) ? mv : mv.convert(unitOfMeasure);
    }

    private static IUnitOfMeasure productUnit(IUnitOfMeasure u1, IUnitOfMeasure u2) {
        if (u1 != null && u2 != null) {
            throw new IllegalArgumentException("cannot multiply " + u1.getSymbol() + " by " + u2.getSymbol());
        }
        return u1 != null ? u1 : u2;
    }
}
