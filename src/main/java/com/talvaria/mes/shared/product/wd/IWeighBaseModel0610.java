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

/**
 * Readonly interface for weighing base model data.
 *
 */
public interface IWeighBaseModel0610<RtPhaseDataType extends IMESRtPhaseData> extends IListenableModel
{
  // Model Data

  /**
   * Returns the reference to the order step input or output.
   * 
   * @return OrderStepInput/Output
   */
  OrderStep getOrderStep();

  /**
   * Returns the reference to the phase.
   * 
   * @return IMESRtPhase
   */
  IMESRtPhase getRtPhase();

  /**
   * Returns the reference to the header.
   * 
   * @return IMESRtUnitProcedure
   */
  IMESRtUnitProcedure getRtUnitProcedure();

  /**
   * Returns the IPhaseExecutor status of the associated phase.
   * 
   * @return Status
   */
  IPhaseExecutor.Status getStatus();

  /**
   * Returns true if the phase status is PREVIEW.
   * 
   * @return boolean
   */
  boolean isPhasePreview();

  /**
   * Returns true if the phase status is ACTIVE.
   * 
   * @return boolean
   */
  boolean isPhaseActive();

  /**
   * Returns true if the phase status is COMPLETED.
   * 
   * @return boolean
   */
  boolean isPhaseCompleted();

  /**
   * Returns true if the phase status is BLOCKED.
   * 
   * @return boolean
   */
  boolean isBlocked();

  /**
   * Returns the runtime phase data.
   * 
   * @return RtPhaseDataType
   */
  RtPhaseDataType getRtPhaseData();

  /**
   * Returns the selected text of the instruction text combo box. This text will be displayed in the Verification Dialog upon Confirmation.
   * 
   * @return String
   */
  String getInstructionTextColumn1();

  /**
   * Returns true if a scales is assigned to the order step. Otherwise return false.
   * 
   * @return boolean
   */
  boolean isScalesEquipmentInUse();

  /**
   * Returns information about the selected scales identified by the barcode or the manually selected scales.
   * 
   * @return IMESScaleEquipment.
   */
  IMESScaleEquipment getSelectedScalesEquipment();

  /**
   * Opens a connection to the scales and returns the reference to the scales.
   * 
   * @return Scales.
   */
  Scales getAndConnectToSelectedScales();

  /**
   * Returns the reference to the scales.
   * 
   * @return Scales.
   * @throws MESScalesResourceNotAvailableException
   */
  Scales getAndConnectToSelectedScalesExc() throws MESScalesResourceNotAvailableException;

  /**
   * Returns the barcode identifying the selected scales.
   * 
   * @return barcode.
   */
  String getSelectedScalesBarcode();

  /**
   * Return true if scales to be used have been loaded. Otherwise return false.
   * 
   * @return boolean
   */
  boolean isScalesLoaded();

  /**
   * Returns true if the manual scale checkbox is selected. Otherwise return false.
   * 
   * @return boolean
   * 
   */
  boolean isManualScale();

  /* Methods to register/unregister components for automatic complete/incomplete processing */

  /**
   * If all registered components are complete, the complete processing is run. Otherwise the incomplete processing is run.
   * 
   * @param aComponent
   */
  void addComponentForCompletion(JComponent aComponent);

  /**
   * Unregisters a component added with addComponentForCompletion, so it no longer counts when
   * deciding between the complete and the incomplete processing.
   */
  void removeComponentForCompletion(JComponent aComponent);

}
