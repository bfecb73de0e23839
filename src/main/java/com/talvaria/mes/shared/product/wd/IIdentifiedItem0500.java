/*
 * Describes an item found by identification, which may be a sublot or a container, as isSublot and
 * isContainer report. It offers its names, tare, produced quantity and an output status for a
 * given order step output. ConfirmScaleLoadExceptionView0500 compares getIdentificationString with
 * a scale's current load.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;

public interface IIdentifiedItem0500
{
  boolean isSublot();
  Sublot getSublot();
  
  boolean isContainer();
  IMESContainerEquipment getContainer ();
  
  String getName();
  String getDisplayString();
  String getIdentificationString();
  
  MeasuredValue getTare();
  MeasuredValue getProducedQuantity();
  Long getOutputStatus(OrderStepOutput orderStepOutput);
}
