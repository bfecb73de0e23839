/*
 * Tag data for one equipment property in the set OPC values phase, adding pre-write checks and the
 * write cycle to AITagData0200. checkSetup and checkValues validate before a write.
 * prepareForWriting adds one EquipmentPropertyTagWithValue per enabled tag with a tag path to a
 * caller's list. handleAutomationSetResult reads the per-tag errors back from the automation
 * service's result map. Errors are recorded on the tag values or on the tag data. The
 * automation-set state goes from initial to failure, or to the result's success flag.
 */
package com.talvaria.mes.phase.eqaisetopcvalues.datahandler;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.livedata.ifc.LDError;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.EquipmentPropertyTagWithValue;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.CategorizedMESException0200;
import com.talvaria.mes.shared.ai.CategoryMsgID0200;
import com.talvaria.mes.shared.ai.ErrorMsgID0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * In dieser Klasse werden die Werte verwaltet.
 */
public class SetOPCTagData0100 extends AITagData0200
{

   public SetOPCTagData0100(AbstractPhaseEqAIModel0200 aiModel, IMESS88Equipment phaseEquipment,
         IMESEquipmentPropertyType eqPropType, short dataType)
   {
      super(aiModel, phaseEquipment, eqPropType, dataType);
   }

   /**
    * Records a setup error naming the property type and returns false when no equipment property
    * was found for it.
    */
   public boolean checkSetup()
   {
      if (eqProperty == null)
      {
         addError(new CategorizedMESException0200(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY,
               ErrorMsgID0200.WRITE__PROPERTY_NOT_FOUND__ERROR_MSG, new String[] { eqPropertyType.getIdentifier() }));
         return false;
      }
      return true;
   }

   public boolean checkValues()
   {
      // Earlier errors are cleared, and every enabled tag without a value is flagged, not only the
      // first one found.
      clearAllErrors();
      boolean ok = true;
      for (AITagValue0200 tagValue : getEnabledTagValues())
      {
         if (tagValue.getAsAIValue() == null)
         {
            tagValue.setError(CategoryMsgID0200.MISSING_VALUES_ERROR_CATEGORY,
                  ErrorMsgID0200.WRITE_PRECHECK__NO_VALUE__ERROR_MSG);
            tagValue.setInvalidValue(true);
            ok = false;
         }
      }
      return ok;
   }

   public boolean prepareForWriting(List<EquipmentPropertyTagWithValue> tagsWithValues1)
   {
      // Errors and the automation-set state are reset before collecting tags, so a failure from an
      // earlier attempt does not carry over.
      clearAllErrors();
      setAutomationSet(AutomationSet.INITIAL_STATE);
      if (eqProperty != null)
      {
         for (AITagValue0200 tagValue : getEnabledTagValues())
         {
            if (tagValue.hasTagPath())
            {
               // Appends to the caller's list rather than replacing it.
               tagsWithValues1.add(new EquipmentPropertyTagWithValue(eqPropertyType, tagValue.getTagID(),
                     tagValue.getAsAIValue()));
            }
            else
            {
               // A tag without a path is not written; it gets an error and marks the whole set as
               // failed, but the remaining tags are still added.
               tagValue.setError(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY,
                     ErrorMsgID0200.WRITE_PRECHECK__NO_PATH__ERROR_MSG);
               setAutomationSet(AutomationSet.FAILURE);
            }
         }
         // Returns true only when no tag-specific error is recorded after the loop.
         return !hasTagSpecificErrors();
      }
      else
      {
         addError(new CategorizedMESException0200(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY,
               ErrorMsgID0200.WRITE__PROPERTY_NOT_FOUND__ERROR_MSG, new String[] { eqPropertyType.getIdentifier() }));
         setAutomationSet(AutomationSet.FAILURE);
         return false;
      }
   }

   public boolean handleAutomationSetResult(Map<EquipmentPropertyTagWithValue, LDError> result)
   {
      boolean success = true;
      // A copy of the enabled tag values, used to tick off each tag once a result for it is seen.
      List<AITagValue0200> forCheck = new ArrayList<AITagValue0200>(getEnabledTagValues());
      AITagValue0200 tagValue;
      for (Map.Entry<EquipmentPropertyTagWithValue, LDError> entry : result.entrySet())
      {
         // Entries belonging to other property types are skipped.
         if (!entry.getKey().getPropertyType().equals(eqPropertyType))
         {
            continue;
         }
         tagValue = getTagValueNullExcept(entry.getKey().getTagID());
         LDError error = entry.getValue();
         // A null error or one that is not an error counts as success for that tag.
         if (error != null && error.isError())
         {
            success = false;
            tagValue.setError(CategoryMsgID0200.REPARABLE_EXECUTION_ERROR_CATEGORY,
                  ErrorMsgID0200.WRITE__LIVE_DATA_ERROR__ERROR_MSG, new String[] { error.getErrorString() });
         }
         forCheck.remove(tagValue);
         // Stops reading the map once every enabled tag has a result.
         if (forCheck.isEmpty())
         {
            break;
         }

      }
      if (!forCheck.isEmpty())
      {
         // Every enabled tag must have a result; three enabled tags with results for only two of
         // them leave one in the list and throw.
         throw new MESRuntimeException("Automation service did not return write result for " + forCheck.size()
               + " tag values of the " + getProperty() + " equipment property.");
      }
      // The set succeeds only if no entry for this property reported an error.
      setAutomationSet(success);
      return success;
   }

}
