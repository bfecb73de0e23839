/*
 * Declares the model contract of the identify-container phase, built on the weighing base model
 * typed to MESRtPhaseDataOWIdentCont0610. Implementations keep the identified equipment and build
 * and return the equipment table rows. They also give property-state values per equipment as
 * string arrays, hold an exception identifier and three exception-definition parameters, and track
 * a skip-confirm flag and a blocked state.
 */
package com.talvaria.mes.phase.product.owidentifycontainer;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.product.wd.IWDOWWeighBaseModel0610;

import java.util.List;

public interface IOWIdentifyContainerModel0610 extends IWDOWWeighBaseModel0610<MESRtPhaseDataOWIdentCont0610> {
   List<RtPhaseTableRowModelIdentCont0610> createEquipmentTableList();

   IMESS88Equipment getIdentifiedEquipment();

   void setIdentifiedEquipment(IMESS88Equipment equipment);

   void setIdentifiedEquipment(IMESS88Equipment equipment, boolean flag);

   List<RtPhaseTableRowModelIdentCont0610> getEquipmentTableList();

   List<String[]> getIdentifiedEquipmentPropertyStateValues(IMESS88Equipment equipment);

   void setEquipmentExceptionIdentifier(String identifier);

   String getEquipmentExceptionIdentifier();

   MESParamExceptionDef0300 getParameterUnbind();

   MESParamExceptionDef0300 getParameterIdentifyManually();

   MESParamExceptionDef0300 getParameterSkip();

   void setAllowConfirmBecauseSkipped(boolean allowConfirm);

   boolean getAllowConfirmBecauseSkipped();

   boolean blockIdentificationByBarcode();

   String getTargetContainerId();

   OrderStepOutput getOrderStepOutput();

   /**
    * Takes no argument, and no method here clears the blocked state, so through this contract
    * isPhaseBlocked can only be switched on.
    */
   void setPhaseBlocked();

   boolean isPhaseBlocked();

   void ensureBomPositionInRtPhaseData();
}
