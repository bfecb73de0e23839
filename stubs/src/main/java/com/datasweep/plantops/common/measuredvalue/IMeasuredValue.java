// Stand-in for com.datasweep.plantops.common.measuredvalue.IMeasuredValue (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.measuredvalue;

import com.datasweep.compatibility.client.DatasweepException;

import java.math.BigDecimal;

public interface IMeasuredValue<T extends IMeasuredValue<T>> {

    BigDecimal getValue();

    IUnitOfMeasure getUnitOfMeasure();

    String getSymbol();

    int getScale();

    int signum();

    T setScale(int scale);

    T negate();

    T abs();

    T add(IMeasuredValue<?> mv);

    T subtract(IMeasuredValue<?> mv) throws DatasweepException;

    T multiply(IMeasuredValue<?> mv);

    T divide(IMeasuredValue<?> mv, int scale);

    int compareTo(IMeasuredValue<?> mv) throws DatasweepException;

    T convert(IUnitOfMeasure uom);

    T convert(IUoMConversion conversion);

    T newInstance(IUnitOfMeasure uom, BigDecimal value, int scale);

    T findPercent(IMeasuredValue<?> base);
}
