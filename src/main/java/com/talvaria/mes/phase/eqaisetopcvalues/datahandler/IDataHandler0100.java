/*
 * Contract for handlers that move one equipment property's tag values between SetOPCTagData0100
 * and several other places: the phase data, the phase outputs, equipment properties and process
 * parameters. A handler creates the tag data with createTagData and fills it from phase data, an
 * equipment property or a process parameter. It then writes the tag data back to phase data and to
 * the outputs that createOutputDescriptors defines for the same phase input index.
 */
package com.talvaria.mes.phase.eqaisetopcvalues.datahandler;

import com.talvaria.mes.phase.eqaisetopcvalues.MESRtPhaseDataEqAISetOPCVals0100;
import com.talvaria.mes.phase.eqaisetopcvalues.MESRtPhaseOutputEqAISetOPCVals0100;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

import java.util.List;

public interface IDataHandler0100
{

   public void initTagDataFromPhaseData(SetOPCTagData0100 tagData, MESRtPhaseDataEqAISetOPCVals0100 phaseData);

   public void setPhaseData(SetOPCTagData0100 tagData, MESRtPhaseDataEqAISetOPCVals0100 phaseData);

   public void setPhaseOutput(int phaseInputIndex, SetOPCTagData0100 tagData,
         MESRtPhaseOutputEqAISetOPCVals0100 phaseOutputData);

   /**
    * The keys produced here for a phase input index must be the ones setPhaseOutput writes for
    * that index.
    */
   public List<IBuildingBlockOutputDescriptor> createOutputDescriptors(int phaseInputIndex,
         String propertyIdentifier);

   public void initTagValuesFromEquipmentProperty(AITagData0200 tagData);

   public SetOPCTagData0100 createTagData(AbstractPhaseEqAIModel0200 aiModel,
         IMESEquipmentPropertyType eqPropType);

   public void initTagValuesFromProcessParameter(AITagData0200 tagData, IAIPropertyProcessParameter0200 algParam);

}
