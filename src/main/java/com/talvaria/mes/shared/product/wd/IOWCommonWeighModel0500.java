/*
 * Model contract for weighing tied to an order step output. It adds an operation mode, planned
 * quantities and tolerances, and unit conversion for that output. It also holds the identified
 * sublot or container and the sublot output status captured before recording. It builds on the
 * shared weigh model and keeps the same runtime phase data type.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public interface IOWCommonWeighModel0500<RtPhaseDataType extends IMESRtPhaseData> extends IWDOWWeighBaseModel0500<RtPhaseDataType>
{
  /**
   * The argument replaces the current operation mode, which the three isOperationMode checks then
   * reflect.
   */
  void setOWOperationMode( OWOperationMode0500 oOWOperationModeOverride );

  OWOperationMode0500 getOWOperationMode();

  boolean isOperationModeWeigh();
  boolean isOperationModePrepare();
  boolean isOperationModeContinuous();
  
  boolean isPlannedQuantityModeNone();
  boolean isPlannedQuantityModeAsDefined();
  
  MeasuredValue getOriginalPlannedQuantity();
  MeasuredValue getPlannedQuantity();
  /**
   * Converts the given tolerances for a quantity using the supplied converter; it declares
   * MESIncompatibleUoMException for units that cannot be converted.
   */
  Tolerances getConvertedTolerances( IMeasuredValue mvQuantity, Tolerances tolerances, IMeasuredValueConverter converter ) throws MESIncompatibleUoMException;
  
  IMeasuredValueConverter getConverterForOrderStepOutput();
  IUnitOfMeasure getUnitOfMeasureOfOrderStepOutput();

  /**
   * Redeclares the base getter with the same generic phase data type, alongside its save methods
   * and saveContext.
   */
  RtPhaseDataType getRtPhaseData();
  void saveRtPhaseData();
  void saveContext();
  
  OrderStepOutput getOrderStepOutput();
  OrderStepOutput getRefreshedOrderStepOutput();
  
  Tolerances determineAbsoluteTolerances();

  /**
   * The sublot, container and status before recording each have a getter, a setter and a separate
   * remove method.
   */
  Sublot getIdentifiedSublot();
  void setIdentifiedSublot(Sublot sublot);
  void removeIdentifiedSublot();
  
  IMESContainerEquipment getIdentifiedContainer();
  void setIdentifiedContainer(IMESContainerEquipment container);
  void removeIdentifiedContainer();
  
  IMeasuredValue getTare();
  
  SublotOutputStatus getSublotOutputStatusBeforeRecording();
  void setSublotOutputStatusBeforeRecording(SublotOutputStatus sublotOutputStatusBeforeRecording);
  void removeSublotOutputStatusBeforeRecording ();
}
