// Stand-in for com.datasweep.plantops.common.measuredvalue.IUoMConversion (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.measuredvalue;

import java.math.BigDecimal;

public interface IUoMConversion {

    IUnitOfMeasure getSourceUnitOfMeasure();

    IUnitOfMeasure getTargetUnitOfMeasure();

    BigDecimal getFactor();

    BigDecimal getOffset();
}
