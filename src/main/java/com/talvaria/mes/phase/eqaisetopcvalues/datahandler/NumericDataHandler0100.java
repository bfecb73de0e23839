/*
 * Handles numeric equipment properties, whose tag data holds three tag values, "low", "value" and
 * "high". Its single shared instance creates that tag data. It copies each value with its enabled
 * and overridden flags between tag data and phase data, and also stores the live data type meaning
 * and the unit of measure in phase data. Outputs are the three numbers as BigDecimal, the unit of
 * measure and the automation-set result, with descriptors built under the same keys. Loading from
 * the equipment property resets the enabled tag values, then sets the three values from the
 * property's decimal value, minimum and maximum.
 */
package com.talvaria.mes.phase.eqaisetopcvalues.datahandler;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.phase.eqaisetopcvalues.MESRtPhaseDataEqAISetOPCVals0100;
import com.talvaria.mes.phase.eqaisetopcvalues.MESRtPhaseOutputEqAISetOPCVals0100;
import com.talvaria.mes.phase.eqaisetopcvalues.RtPhaseOutputNameHelper0100;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;
import com.talvaria.mes.shared.ai.tagdata.NumericAITagValue0200;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Data handler for numeric equipment properties with value, low and high limit.
 */
public class NumericDataHandler0100 extends AbstractDataHandler0100
{

   private static NumericDataHandler0100 instance;

   /**
    * Created lazily on the first call; later calls return the same instance.
    */
   public static NumericDataHandler0100 getInstance()
   {
      if (instance == null)
      {
         instance = new NumericDataHandler0100();
      }
      return instance;
   }

   private NumericDataHandler0100()
   {
      // 5 is the code that DataHandlerFactory0100 maps to this handler.
      super((short) 5);
   }

   @Override
   public void initTagDataFromPhaseData(SetOPCTagData0100 tagData, MESRtPhaseDataEqAISetOPCVals0100 phaseData)
   {
      // Each of the three tags is filled on its own, so each can be enabled or overridden
      // independently of the others.
      initTagValueFromPhaseData(tagData, "value", phaseData.getNumericValue(),
            phaseData.getValueIsEnabled(), phaseData.getIsValueOverridden());
      initTagValueFromPhaseData(tagData, "low", phaseData.getLow(), phaseData.getLowIsEnabled(),
            phaseData.getIsLowValueOverridden());
      initTagValueFromPhaseData(tagData, "high", phaseData.getHigh(), phaseData.getHighIsEnabled(),
            phaseData.getIsHighValueOverridden());
   }

   @Override
   public void setPhaseData(SetOPCTagData0100 tagData, MESRtPhaseDataEqAISetOPCVals0100 phaseData)
   {
      // One variable is reused for the three tags, so each group of three setters must follow its
      // own lookup.
      AITagValue0200 tagValue = tagData.getTagValueNullExcept("value");
      // bigDecimalFromAITagValue unwraps the MeasuredValue, so a tag with no phase value stores
      // null.
      phaseData.setNumericValue(bigDecimalFromAITagValue(tagValue));
      phaseData.setValueIsEnabled(tagValue.isEnabled());
      phaseData.setIsValueOverridden(tagValue.isManuallyOverridden());
      tagValue = tagData.getTagValueNullExcept("low");
      phaseData.setLow(bigDecimalFromAITagValue(tagValue));
      phaseData.setLowIsEnabled(tagValue.isEnabled());
      phaseData.setIsLowValueOverridden(tagValue.isManuallyOverridden());
      tagValue = tagData.getTagValueNullExcept("high");
      phaseData.setHigh(bigDecimalFromAITagValue(tagValue));
      phaseData.setHighIsEnabled(tagValue.isEnabled());
      phaseData.setIsHighValueOverridden(tagValue.isManuallyOverridden());
      // The live data type is dereferenced directly, so it must be set on the tag data before this
      // call.
      phaseData.setLiveDataType(tagData.getLiveDataType().getMeaning());
      phaseData.setUom(tagData.getUom());
   }

   @Override
   public void setPhaseOutput(int phaseInputIndex, SetOPCTagData0100 tagData,
         MESRtPhaseOutputEqAISetOPCVals0100 phaseOutputData)
   {
      AITagValue0200 tagValue = tagData.getTagValueNullExcept("value");
      // Outputs carry the plain BigDecimal from the measured value; a missing value becomes a null
      // output.
      phaseOutputData.setOutputValue(RtPhaseOutputNameHelper0100.createValueOutputKey(phaseInputIndex),
            bigDecimalFromMeasuredValue((MeasuredValue) tagValue.getPhaseValue()));
      tagValue = tagData.getTagValueNullExcept("low");
      phaseOutputData.setOutputValue(RtPhaseOutputNameHelper0100.createLowOutputKey(phaseInputIndex),
            bigDecimalFromMeasuredValue((MeasuredValue) tagValue.getPhaseValue()));
      tagValue = tagData.getTagValueNullExcept("high");
      phaseOutputData.setOutputValue(RtPhaseOutputNameHelper0100.createHighOutputKey(phaseInputIndex),
            bigDecimalFromMeasuredValue((MeasuredValue) tagValue.getPhaseValue()));
      phaseOutputData.setOutputValue(
            RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputKey(phaseInputIndex),
            tagData.isAutomationSetSuccessful());
      // The unit of measure is written as a String, matching the type in its descriptor.
      phaseOutputData.setOutputValue(RtPhaseOutputNameHelper0100.createUnitOfMeasureOutputKey(phaseInputIndex),
            tagData.getUom());
   }

   @Override
   public List<IBuildingBlockOutputDescriptor> createOutputDescriptors(int phaseInputIndex,
         String propertyIdentifier)
   {
      // Five descriptors: value, low and high as BigDecimal, unit of measure as String, and
      // automation-set success as Boolean; their keys must match those written in setPhaseOutput.
      List<IBuildingBlockOutputDescriptor> descriptors = new ArrayList<IBuildingBlockOutputDescriptor>();
      descriptors.add(createOutputDescriptor(RtPhaseOutputNameHelper0100.createValueOutputKey(phaseInputIndex),
            RtPhaseOutputNameHelper0100.createValueOutputName(propertyIdentifier), BigDecimal.class));
      descriptors.add(createOutputDescriptor(RtPhaseOutputNameHelper0100.createLowOutputKey(phaseInputIndex),
            RtPhaseOutputNameHelper0100.createLowOutputName(propertyIdentifier), BigDecimal.class));
      descriptors.add(createOutputDescriptor(RtPhaseOutputNameHelper0100.createHighOutputKey(phaseInputIndex),
            RtPhaseOutputNameHelper0100.createHighOutputName(propertyIdentifier), BigDecimal.class));
      descriptors
            .add(createOutputDescriptor(
                  RtPhaseOutputNameHelper0100.createUnitOfMeasureOutputKey(phaseInputIndex),
                  RtPhaseOutputNameHelper0100.createUnitOfMeasureOutputName(propertyIdentifier),
                  String.class));
      descriptors.add(createOutputDescriptor(
            RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputKey(phaseInputIndex),
            RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputName(propertyIdentifier), Boolean.class));
      return descriptors;
   }

   @Override
   public void initTagValuesFromEquipmentProperty(AITagData0200 tagData)
   {
      // No equipment property means nothing to load, so the tag values are left unchanged.
      if (tagData.getEquipmentProperty() == null)
      {
         return;
      }
      // Only enabled tag values are reset here, yet setTagValues below sets all three whether
      // enabled or not.
      for (AITagValue0200 tagValue : tagData.getEnabledTagValues())
      {
         tagValue.resetValue();
      }
      // Maps the decimal value to "value", the minimum to "low" and the maximum to "high"; a
      // property with value 5, minimum 0 and maximum 10 gives low 0, value 5 and high 10.
      setTagValues(tagData, tagData.getEquipmentProperty().getDecimalValue(), tagData.getEquipmentProperty()
            .getDecimalValueMin(), tagData.getEquipmentProperty().getDecimalValueMax());
   }

   /**
    * Sets all three tag values through the AI value conversion, regardless of whether they are
    * enabled.
    */
   private void setTagValues(AITagData0200 tagData, BigDecimal value, BigDecimal min, BigDecimal max)
   {
      tagData.getTagValue("value").setPhaseValueFromAIValue(value);
      tagData.getTagValue("low").setPhaseValueFromAIValue(min);
      tagData.getTagValue("high").setPhaseValueFromAIValue(max);
   }

   @Override
   public SetOPCTagData0100 createTagData(AbstractPhaseEqAIModel0200 aiModel, IMESEquipmentPropertyType eqPropType)
   {
      SetOPCTagData0100 tagData = new SetOPCTagData0100(aiModel, aiModel.getPhaseInputEquipment(), eqPropType,
            dataType);
      // All three tag values receive the equipment property type, unlike the single boolean tag
      // value.
      tagData
            .addTagValue(new NumericAITagValue0200(tagData, "low", eqPropType));
      tagData.addTagValue(new NumericAITagValue0200(tagData, "value", eqPropType));
      tagData.addTagValue(new NumericAITagValue0200(tagData, "high", eqPropType));
      return tagData;
   }

}
