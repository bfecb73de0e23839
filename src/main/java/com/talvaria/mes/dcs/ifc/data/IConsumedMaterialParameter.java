/*
 * Reports consumption of a material against an order. It carries the material and its position,
 * the batch and sublot, a quantity with its unit, a timestamp and the performer. Two flags mark
 * full consumption and a mistaken entry. Setters return the interface for chaining.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.math.BigDecimal;
import java.util.Calendar;

public interface IConsumedMaterialParameter extends IBeanInterface {
    String getOrderID();

    IConsumedMaterialParameter setOrderID(String orderID);

    String getMaterialID();

    IConsumedMaterialParameter setMaterialID(String materialID);

    String getMaterialPosition();

    IConsumedMaterialParameter setMaterialPosition(String materialPosition);

    String getBatchID();

    IConsumedMaterialParameter setBatchID(String batchID);

    Calendar getTimestamp();

    IConsumedMaterialParameter setTimestamp(Calendar timestamp);

    /**
     * The quantity is unitless on its own; its unit comes from getUnitOfMeasure.
     */
    BigDecimal getQuantity();

    IConsumedMaterialParameter setQuantity(BigDecimal quantity);

    String getUnitOfMeasure();

    IConsumedMaterialParameter setUnitOfMeasure(String unitOfMeasure);

    String getPerformer();

    IConsumedMaterialParameter setPerformer(String performer);

    String getSublotID();

    IConsumedMaterialParameter setSublotID(String sublotID);

    /**
     * The getter has no is/get prefix, but it pairs with setConsumeCompletely below.
     */
    boolean consumeCompletely();

    IConsumedMaterialParameter setConsumeCompletely(boolean consumeCompletely);

    boolean isMistaken();

    IConsumedMaterialParameter setIsMistaken(boolean mistaken);
}
