/*
 * Common model contract for weighing on a selected scale. It covers target and source containers
 * with their tares, pallet data, weighing method selection, release check boundaries and the
 * weighing kind (dispense, inline or output). The dispense, order step input model and the order
 * step output model both extend it.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.util.List;

public interface IWDOWWeighBaseModel0500<RtPhaseDataType extends IMESRtPhaseData> extends IWeighBaseModel0500<RtPhaseDataType>
{
  boolean isFallThrough();
  void setFallThroughTriggered( boolean bFallThroughTriggered );
  
  /**
   * Looked up by parameter name.
   */
  boolean isParameterFixed( String sParameterName );
  
  void setSelectedScalesEquipment(IMESScaleEquipment iScaleEquipment);
  long getSelectedScalesResolutionFactor();
  
  Sublot getTargetSublot();
  void setTargetSublot( Sublot oTargetSublot );
  
  /**
   * The container count and the per-container tare for pallet weighing are stored as a pair.
   */
  Long getNumberOfContainersOnPallet();
  void setNumberOfContainersOnPallet( Long lNumberOfContainersOnPallet );
  IMeasuredValue getContainerOnPalletTare();
  void setContainerOnPalletTare( IMeasuredValue mvContainerOnPalletTare );
  
  boolean isLastReleaseCheckFailed();
  
  /**
   * The flag controls whether a final null method is included in the list.
   */
  List<IMESChoiceElement> getAllWeighingMethods( boolean bIncludingLastNullMethod );

  void setSelectedWeighingMethod( IMESChoiceElement iMethod );
  IMESChoiceElement getWeighingMethod( );
  
  boolean isNetWeighing();
  boolean isGrossWeighing();
  boolean isPalletWeighing();
  
  void updateOrderStep( OrderStep oOrderStep );
  /**
   * Boundaries come back as an array, and checkAgainstBoundary tests a quantity; both take a
   * decision-mode flag.
   */
  IMeasuredValue[] getReleaseCheckBoundary( boolean bUseInDecisionMode );
  boolean checkAgainstBoundary( MeasuredValue mvQuantityToCheck, boolean useInDecisionMode );
  
  /**
   * The target and source containers each have checks for presence and tare, a getter, a setter
   * and a reset.
   */
  boolean hasTargetContainer();
  boolean hasTargetContainerTare();
  IMESContainerEquipment getCurrentTargetContainer ();
  void setCurrentTargetContainer( IMESContainerEquipment oCurrentTargetContainer );
  void resetCurrentTargetContainer();
  
  boolean hasSourceContainer();
  boolean hasSourceContainerTare();
  IMESContainerEquipment getCurrentSourceContainer();
  void setCurrentSourceContainer( IMESContainerEquipment oCurrentSourceContainer );
  void resetCurrentSourceContainer();

  /**
   * A single boolean chooses between dispense and inline, while output weighing is set without an
   * argument.
   */
  void setIsDispenseOrInline( boolean bIsDispense );
  void setIsOutputWeighing();
  boolean isDispenseWeighing();
  boolean isInlineWeighing();
  boolean isOutputWeighing ();
  
  void setPreparedSublotIdentified( boolean bIsSublotIdentified );
  boolean isPreparedSublotIdentified();
}
