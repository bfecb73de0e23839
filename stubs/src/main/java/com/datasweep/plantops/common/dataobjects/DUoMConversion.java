// Stand-in for com.datasweep.plantops.common.dataobjects.DUoMConversion (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DUoMConversion {
    private com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure sourceDUnitOfMeasure;
    private com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure targetDUnitOfMeasure;
    private java.math.BigDecimal factor;
    private java.math.BigDecimal offset;
    public com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure getSourceDUnitOfMeasure() {
        return sourceDUnitOfMeasure;
    }
    public com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure getTargetDUnitOfMeasure() {
        return targetDUnitOfMeasure;
    }
    public java.math.BigDecimal getFactor() {
        return factor;
    }
    public java.math.BigDecimal getOffset() {
        return offset;
    }
}
