/*
 * Describes a batch: its IDs, a BatchStatus, and a quantity and a potency, each paired with its
 * own unit-of-measure string. It also holds production, expiry and retest dates. Setters return
 * the interface, so calls can be chained.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.math.BigDecimal;
import java.util.Calendar;

public interface IBatchInformationResult extends IBeanInterface {
    String getBatchID();

    IBatchInformationResult setBatchID(String batchID);

    String getMaterialID();

    IBatchInformationResult setMaterialID(String materialID);

    /**
     * A BatchStatus may be OTHER with free text, so check isSetOtherValue before reading
     * getOtherValue.
     */
    BatchStatus getBatchStatus();

    IBatchInformationResult setBatchStatus(BatchStatus batchStatus);

    /**
     * The number alone is unitless; read its unit from getUnitOfMeasureOfBatchQuantity.
     */
    BigDecimal getBatchQuantity();

    IBatchInformationResult setBatchQuantity(BigDecimal batchQuantity);

    String getUnitOfMeasureOfBatchQuantity();

    IBatchInformationResult setUnitOfMeasureOfBatchQuantity(String unitOfMeasureOfBatchQuantity);

    BigDecimal getPotencyValue();

    String getUnitOfMeasureOfPotency();

    IBatchInformationResult setPotencyValue(BigDecimal potencyValue);

    IBatchInformationResult setUnitOfMeasureOfPotency(String potencyUnitOfMeasure);

    Calendar getProductionDate();

    IBatchInformationResult setProductionDate(Calendar productionDate);

    Calendar getExpiryDate();

    IBatchInformationResult setExpiryDate(Calendar expiryDate);

    Calendar getRetestDate();

    IBatchInformationResult setRetestDate(Calendar retestDate);

}
