/*
 * Describes one produced-material booking: the order, material and its position, batch and sublot,
 * the time, quantity with its unit of measure, and the performer. Each setter stores its value and
 * returns this object for chaining, with no checks, so any field may be left null until it is
 * read. toString turns the fields into labelled text.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;

import java.math.BigDecimal;
import java.util.Calendar;

public class ProducedMaterialParameter implements IProducedMaterialParameter {

  private String orderID;
  private String materialID;
  private String materialPosition;
  private String batchID;
  private Calendar timestamp;
  /**
   * BigDecimal keeps the scale given by the caller, so 2.50 and 2.5 are printed differently.
   */
  private BigDecimal quantity;
  private String unitOfMeasure;
  private String performer;
  private String sublotID;

  @Override
  public String getOrderID() {
    return orderID;
  }

  @Override
  public IProducedMaterialParameter setOrderID(String orderID) {
    this.orderID = orderID;
    return this;
  }

  @Override
  public String getMaterialID() {
    return materialID;
  }

  @Override
  public IProducedMaterialParameter setMaterialID(String materialID) {
    this.materialID = materialID;
    return this;
  }

  @Override
  public String getMaterialPosition() {
    return materialPosition;
  }

  @Override
  public IProducedMaterialParameter setMaterialPosition(String materialPosition) {
    this.materialPosition = materialPosition;
    return this;
  }

  @Override
  public String getBatchID() {
    return batchID;
  }

  @Override
  public IProducedMaterialParameter setBatchID(String batchID) {
    this.batchID = batchID;
    return this;
  }

  @Override
  public Calendar getTimestamp() {
    return timestamp;
  }

  @Override
  public IProducedMaterialParameter setTimestamp(Calendar timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  @Override
  public BigDecimal getQuantity() {
    return quantity;
  }

  @Override
  public IProducedMaterialParameter setQuantity(BigDecimal quantity) {
    this.quantity = quantity;
    return this;
  }

  @Override
  public String getUnitOfMeasure() {
    return unitOfMeasure;
  }

  @Override
  public IProducedMaterialParameter setUnitOfMeasure(String unitOfMeasure) {
    this.unitOfMeasure = unitOfMeasure;
    return this;
  }

  @Override
  public String getPerformer() {
    return performer;
  }

  @Override
  public IProducedMaterialParameter setPerformer(String performer) {
    this.performer = performer;
    return this;
  }

  @Override
  public String getSublotID() {
    return sublotID;
  }

  @Override
  public IProducedMaterialParameter setSublotID(String sublotID) {
    this.sublotID = sublotID;
    return this;
  }

  @Override
  public String toString() {
    // The timestamp is not part of this text.
    StringBuilder str = new StringBuilder();

    DataHelper.appendField(str, "OrderID:             ", getOrderID());
    DataHelper.appendField(str, "MaterialID:          ", getMaterialID());
    // The material position is printed under the label BomPosition.
    DataHelper.appendField(str, "BomPosition:         ", getMaterialPosition());
    DataHelper.appendField(str, "BatchID:             ", getBatchID());
    // Quantity must be set before toString is called, since a null quantity throws
    // NullPointerException here. toPlainString avoids exponent notation, and the unit is joined
    // with no space: 1E+3 with unit kg prints 1000kg.
    DataHelper.appendField(str, "Quantity:            ", getQuantity().toPlainString() + getUnitOfMeasure());
    DataHelper.appendField(str, "Performer:           ", getPerformer());
    DataHelper.appendField(str, "Sublot:              ", getSublotID());

    return str.toString();
  }



}
