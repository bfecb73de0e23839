// Stand-in for com.datasweep.compatibility.client.UoMConversion (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUoMConversion;

import java.math.BigDecimal;

public class UoMConversion implements IUoMConversion {

    private IUnitOfMeasure sourceUnitOfMeasure;

    private IUnitOfMeasure targetUnitOfMeasure;

    private final BigDecimal factor;

    private final BigDecimal offset;

    /**
     * This stub keeps only factor and offset and drops both symbols and the server, so source and
     * target units stay null; the real class resolves the units from their symbols.
     */
    public UoMConversion(String sourceUomSymbol, String targetUomSymbol, BigDecimal factor, BigDecimal offset, Server server) {
        this.factor = factor;
        this.offset = offset;
    }

    UoMConversion(IUnitOfMeasure sourceUnitOfMeasure, IUnitOfMeasure targetUnitOfMeasure, BigDecimal factor, BigDecimal offset) {
        this.sourceUnitOfMeasure = sourceUnitOfMeasure;
        this.targetUnitOfMeasure = targetUnitOfMeasure;
        this.factor = factor;
        this.offset = offset;
    }

    public IUnitOfMeasure getSourceUnitOfMeasure() {
        return sourceUnitOfMeasure;
    }

    public IUnitOfMeasure getTargetUnitOfMeasure() {
        return targetUnitOfMeasure;
    }

    public BigDecimal getFactor() {
        return factor;
    }

    public BigDecimal getOffset() {
        return offset;
    }
}
