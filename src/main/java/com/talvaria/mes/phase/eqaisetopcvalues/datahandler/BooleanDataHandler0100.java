/*
 * Handles equipment properties of boolean data type, whose tag data holds one tag value with the
 * ID "value". Its single shared instance creates that tag data. It copies the value with its
 * enabled and overridden flags between tag data and phase data in both directions. It writes the
 * value and the automation-set result as two phase outputs, whose descriptors
 * createOutputDescriptors builds under the same keys. Loading from the equipment property resets
 * the enabled tag values first and then sets "value" from the property's boolean value.
 */
package com.talvaria.mes.phase.eqaisetopcvalues.datahandler;

import com.talvaria.mes.phase.eqaisetopcvalues.MESRtPhaseDataEqAISetOPCVals0100;
import com.talvaria.mes.phase.eqaisetopcvalues.MESRtPhaseOutputEqAISetOPCVals0100;
import com.talvaria.mes.phase.eqaisetopcvalues.RtPhaseOutputNameHelper0100;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;
import com.talvaria.mes.shared.ai.tagdata.BooleanAITagValue0200;

import java.util.ArrayList;
import java.util.List;

/**
 * Data handler for boolean equipment properties.
 */
public class BooleanDataHandler0100 extends AbstractDataHandler0100
{

   private static BooleanDataHandler0100 instance;

   /**
    * Created lazily on the first call; later calls return the same instance.
    */
   public static BooleanDataHandler0100 getInstance()
   {
      if (instance == null)
      {
         instance = new BooleanDataHandler0100();
      }
      return instance;
   }

   private BooleanDataHandler0100()
   {
      // 9 is the code that DataHandlerFactory0100 maps to this handler.
      super((short) 9);
   }

   @Override
   public void initTagDataFromPhaseData(SetOPCTagData0100 tagData, MESRtPhaseDataEqAISetOPCVals0100 phaseData)
   {
      initTagValueFromPhaseData(tagData, "value", phaseData.getBooleanValue(),
            phaseData.getValueIsEnabled(), phaseData.getIsValueOverridden());
   }

   @Override
   public void setPhaseData(SetOPCTagData0100 tagData, MESRtPhaseDataEqAISetOPCVals0100 phaseData)
   {
      // The tag data must contain a "value" tag, as built by createTagData.
      AITagValue0200 tagValue = tagData.getTagValueNullExcept("value");
      // The phase value is cast to Boolean, so it must be a Boolean or null.
      phaseData.setBooleanValue((Boolean) tagValue.getPhaseValue());
      phaseData.setValueIsEnabled(tagValue.isEnabled());
      phaseData.setIsValueOverridden(tagValue.isManuallyOverridden());
   }

   @Override
   public void setPhaseOutput(int phaseInputIndex, SetOPCTagData0100 tagData,
         MESRtPhaseOutputEqAISetOPCVals0100 phaseOutputData)
   {
      AITagValue0200 tagValue = tagData.getTagValueNullExcept("value");
      // Keys are built from the phase input index, so each configured property gets its own pair
      // of outputs; they must match the keys used in createOutputDescriptors.
      phaseOutputData.setOutputValue(RtPhaseOutputNameHelper0100.createValueOutputKey(phaseInputIndex),
            tagValue.getPhaseValue());
      phaseOutputData.setOutputValue(
            RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputKey(phaseInputIndex),
            tagData.isAutomationSetSuccessful());
   }

   @Override
   public List<IBuildingBlockOutputDescriptor> createOutputDescriptors(int phaseInputIndex,
         String propertyIdentifier)
   {
      // Two descriptors, both of type Boolean: the value itself and whether the automation set
      // succeeded.
      List<IBuildingBlockOutputDescriptor> descriptors = new ArrayList<IBuildingBlockOutputDescriptor>();
      descriptors
            .add(createOutputDescriptor(RtPhaseOutputNameHelper0100.createValueOutputKey(phaseInputIndex),
                  RtPhaseOutputNameHelper0100.createValueOutputName(propertyIdentifier), Boolean.class));
      descriptors.add(createOutputDescriptor(
            RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputKey(phaseInputIndex),
            RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputName(propertyIdentifier), Boolean.class));
      return descriptors;
   }

   @Override
   public void initTagValuesFromEquipmentProperty(AITagData0200 tagData)
   {
      // Without an equipment property there is nothing to load, so the tag values are left
      // untouched.
      if (tagData.getEquipmentProperty() == null)
      {
         return;
      }
      for (AITagValue0200 tagValue : tagData.getEnabledTagValues())
      {
         tagValue.resetValue();
      }
      // Sets the value directly with setPhaseValue, not through the AI value conversion used by
      // the other loading paths.
      tagData.getTagValue("value").setPhaseValue(
            tagData.getEquipmentProperty().getBooleanValue());
   }

   @Override
   public SetOPCTagData0100 createTagData(AbstractPhaseEqAIModel0200 aiModel, IMESEquipmentPropertyType eqPropType)
   {
      SetOPCTagData0100 tagData = new SetOPCTagData0100(aiModel, aiModel.getPhaseInputEquipment(), eqPropType,
            dataType);
      // The only tag value this handler uses; every other method looks it up by the same ID.
      tagData.addTagValue(new BooleanAITagValue0200(tagData, "value"));
      return tagData;
   }

}
