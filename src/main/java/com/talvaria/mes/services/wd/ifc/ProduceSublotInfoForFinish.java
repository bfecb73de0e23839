/*
 * Carries the quantity, the tare and two flags used when a sublot is produced at finish. The
 * setters return this, so calls can be chained after the constructor. A new object creates a
 * target sublot and keeps the source sublot unless told otherwise.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.services.inventory.ifc.AbstractSublotInfo;

public class ProduceSublotInfoForFinish extends AbstractSublotInfo<ProduceSublotInfoForFinish> {

  private MeasuredValue quantity;
  private MeasuredValue tare;
  private boolean createTargetSublot = true;
  private boolean deleteSourceSublot = false;
  
  public ProduceSublotInfoForFinish(MeasuredValue theQuantity, MeasuredValue theTare) {
    this.quantity = theQuantity;
    this.tare = theTare;
  }
  
  /**
   * Casts the argument to MeasuredValue. Any other IMeasuredValue implementation throws
   * ClassCastException, while null passes through unchanged.
   */
  public ProduceSublotInfoForFinish quantity(IMeasuredValue sublotQuantity) {
    this.quantity = (MeasuredValue) sublotQuantity;
    return this;
  }
  
  /**
   * Same cast rule as quantity applies to the tare.
   */
  public ProduceSublotInfoForFinish tare(IMeasuredValue theTare) {
    this.tare = (MeasuredValue) theTare;
    return this;
  }
  
  public ProduceSublotInfoForFinish createTargetSublot(boolean argCreateTargetSublot) {
    this.createTargetSublot = argCreateTargetSublot;
    return this;
  }
  
  public ProduceSublotInfoForFinish deleteSourceSublot(boolean doDeleteSource) {
    this.deleteSourceSublot = doDeleteSource;
    return this;
  }

  public MeasuredValue getQuantity() {
    return quantity;
  }

  public MeasuredValue getTare() {
    return tare;
  }

  public boolean isCreateTargetSublot() {
    return createTargetSublot;
  }

  public boolean isDeleteSourceSublot() {
    return deleteSourceSublot;
  }

  
  
}
