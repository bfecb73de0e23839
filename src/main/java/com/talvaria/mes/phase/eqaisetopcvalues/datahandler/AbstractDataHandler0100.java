/*
 * Shared helpers for the type-specific data handlers. They copy one tag's phase value and its
 * enabled and overridden flags into tag data, unwrap a MeasuredValue into a BigDecimal, and build
 * output descriptors through the object factory. They also load every enabled tag value from a
 * process parameter by its tag ID. Subclasses pass their data type code to the constructor and
 * hand it on when they create tag data.
 */
package com.talvaria.mes.phase.eqaisetopcvalues.datahandler;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;

import java.math.BigDecimal;
import java.util.List;

/**
 * Common base for the data handlers of the set OPC values phase.
 */
public abstract class AbstractDataHandler0100 implements IDataHandler0100
{
   /**
    * Data type code given by the subclass; passed to each SetOPCTagData0100 the subclass creates.
    */
   protected short dataType;

   public AbstractDataHandler0100(short dataType1)
   {
      super();
      dataType = dataType1;
   }

   public void initTagValueFromPhaseData(AITagData0200 tagData, String tagID, Object phaseValue, boolean isEnabled,
         boolean isManuallyOverridden)
   {
      AITagValue0200 tagValue = tagData.getTagValue(tagID);
      tagValue.setEnabled(isEnabled);
      tagValue.setPhaseValueFromAIValue(phaseValue);
      tagValue.setManuallyOverridden(isManuallyOverridden);
   }

   public BigDecimal bigDecimalFromAITagValue(AITagValue0200 tagValue)
   {
      // The phase value must be a MeasuredValue or null; any other type makes the cast throw
      // ClassCastException.
      return bigDecimalFromMeasuredValue((MeasuredValue) tagValue.getPhaseValue());
   }

   public BigDecimal bigDecimalFromMeasuredValue(MeasuredValue value)
   {
      // A null measured value gives null instead of failing, so an unset numeric tag yields a null
      // result.
      return value != null ? value.getValue() : null;
   }

   public IBuildingBlockOutputDescriptor createOutputDescriptor(String key, String name, Class<?> type)
   {
      // Creates the descriptor reflectively through the constructor taking key, name and value
      // type, in that order.
      return ObjectFactory.getInstance()
            .createObject(IBuildingBlockOutputDescriptor.class, new Class<?>[]
         { String.class, String.class, Class.class }, new Object[]
         { key, name, type });
   }

   @Override
   public void initTagValuesFromProcessParameter(AITagData0200 tagData, IAIPropertyProcessParameter0200 algParam)
   {
      // Only enabled tag values are loaded; disabled ones keep their current phase value.
      for (AITagValue0200 tagValue : tagData.getEnabledTagValues())
      {
         tagValue.setPhaseValueFromAIValue(algParam.getParameterValue(tagValue.getTagID()));
      }
   }

}
