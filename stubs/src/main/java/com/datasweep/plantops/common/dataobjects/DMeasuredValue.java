// Stand-in for com.datasweep.plantops.common.dataobjects.DMeasuredValue (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

import java.math.BigDecimal;

public class DMeasuredValue {

    private BigDecimal value;
    private String unitOfMeasure;
    private int scale;

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
