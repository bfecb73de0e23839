/*
 * Model contract for dispense and inline weighing against order step inputs. It covers input
 * selection and splitting, tare input, the weighing mode and method, the running sum of a weigh
 * cycle, keep-source and keep-target flags, and nominal quantities with their tolerances.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.util.List;

public interface IWDCommonWeighModel0500<RtPhaseDataType extends IMESRtPhaseData> extends IWDOWWeighBaseModel0500<RtPhaseDataType>
{
  MesWeighingMode getCurrentWeighingMode();
  IMESChoiceElement getWeighingMethod( );
  
  /**
   * Inputs can be looked up by a long key; the selected and split inputs are each held through a
   * getter and setter pair.
   */
  OrderStepInput getOSIByKey(long lInputKey);
  OrderStepInput getSelectedOSI();
  void setSelectedOSI( OrderStepInput oOrderStepInput );
  OrderStepInput getSplitOSI();
  void setSplitOSI( OrderStepInput oOrderStepInput );
  
  void setTareOsi( OrderStepInput oOrderStepInput );
  
  IMeasuredValue getSumActualQtyOfWeighCycle();
  void setSumActualQtyOfWeighCycle( IMeasuredValue mvSumActualQtyOfWeighCycle );
  
  boolean getKeepSource();
  void setKeepSource( boolean bKeepSource );
  
  boolean getKeepTarget();
  boolean containerRemainsOnScale();
  
  /**
   * Each nominal value has two forms, one without arguments and one for a given order step input.
   */
  IMeasuredValue getNominalQuantity();
  IMeasuredValue getNominalQuantity( OrderStepInput oOrderStepInput );
  IMeasuredValue getNominalLowerTolerance();
  IMeasuredValue getNominalLowerTolerance( OrderStepInput oOrderStepInput );
  IMeasuredValue getNominalUpperTolerance();
  IMeasuredValue getNominalUpperTolerance( OrderStepInput oOrderStepInput );
  
  boolean isCampaign();
  
  IMeasuredValue getInitialSourceWeightRemovalNet();
  void setInitialSourceWeightRemovalNet( IMeasuredValue mv );

  /**
   * The allowed methods depend on the selected input and on whether weighing has already started.
   */
  List<IMESChoiceElement> getAllowedWeighingMethods( OrderStepInput oSelectedOSI, boolean isWeighingStarted );
  IMESChoiceElement getRestrictedWeighingMethod( OrderStepInput oOrderStepInput );
  
  boolean isRemovalWeighing();
  boolean isRemovalWeighing( OrderStepInput oSelectedOSI );
  boolean isIdentificationOnly( OrderStepInput oOrderStepInput );
  
  /**
   * Redeclares checks that the base weigh model already declares, together with getWeighingMethod.
   */
  boolean isInlineWeighing();
  boolean isDispenseWeighing();
}
