/*
 * Base contract for a listenable weigh model. It exposes the order step, the runtime phase and
 * unit procedure, the phase status and runtime data, the selected scale, and the components
 * registered for completion.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.clientfw.pec.ifc.model.IListenableModel;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.scales.Scales;

import javax.swing.JComponent;

public interface IWeighBaseModel0500<RtPhaseDataType extends IMESRtPhaseData> extends IListenableModel
{
  OrderStep getOrderStep();

  IMESRtPhase getRtPhase();
  
  IMESRtUnitProcedure getRtUnitProcedure();
  
  IPhaseExecutor.Status getStatus();
  
  boolean isPhasePreview();
  
  boolean isPhaseActive();
  
  boolean isPhaseCompleted();
  
  boolean isBlocked();
  
  RtPhaseDataType getRtPhaseData();
  
  String getInstructionTextColumn1();

  IMESScaleEquipment getSelectedScalesEquipment();
  
  /**
   * Two ways to connect to the selected scales: the Exc variant declares
   * MESScalesResourceNotAvailableException.
   */
  Scales getAndConnectToSelectedScales();
  
  Scales getAndConnectToSelectedScalesExc() throws MESScalesResourceNotAvailableException;
  
  String getSelectedScalesBarcode();
  
  boolean isScalesLoaded();
  
  boolean isManualScale();

  
  /**
   * Components are registered and unregistered in matching calls.
   */
  void addComponentForCompletion(JComponent component);
  
  void removeComponentForCompletion(JComponent component);
}
