/*
 * Describes a material requirement: position, material, order step, a quantity with its unit,
 * allocated batch IDs and a MaterialParameterTypeEnum. Setters return void, so calls cannot be
 * chained.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.math.BigDecimal;
import java.util.List;

public interface IDCSMaterialParameter extends IBeanInterface {
    public String getMaterialPosition();

    public void setMaterialPosition(String materialPosition);

    public String getMaterialID();

    public void setMaterialID(String materialID);

    public String getOrderStepID();

    public void setOrderStepID(String orderStepID);

    public BigDecimal getQuantity();

    public void setQuantity(BigDecimal quantity);

    public String getUnitOfMeasure();

    public void setUnitOfMeasure(String unitOfMeasure);

    public List<String> getAllocatedBatches();

    /**
     * Batch IDs are added one at a time and read back through getAllocatedBatches.
     */
    public void addAllocatedBatch(String allocatedBatch);

    public MaterialParameterTypeEnum getType();

    public void setType(MaterialParameterTypeEnum dataTypeEnum);
}
