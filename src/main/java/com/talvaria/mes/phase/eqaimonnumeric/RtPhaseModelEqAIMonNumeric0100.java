/*
 * Keeps the runtime state of a phase that watches one numeric value from the first entry of the AI
 * tag data list against a condition taken from the phase's numeric process parameter. That
 * parameter supplies the property name, comparator, meaning, one or two limits and the monitor
 * duration. They are turned into localized condition and duration texts, and the tag value and its
 * timestamp are copied into the runtime phase data and phase output, each saved only on request.
 * initTagDataFromPhaseData goes the other way and restores the tag value from saved phase data.
 * durationAsString must be set through setDurationAsString before setPhaseData, or a null duration
 * text is stored.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.parameter.monnumericvalue.MESParamMonNumValue0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExecutor0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIGetModel0100;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0100;
import com.talvaria.mes.shared.ai.tagdata.NumericAITagData0100;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseModelEqAIMonNumeric0100 extends AbstractPhaseEqAIGetModel0100<MESRtPhaseDataEqAIMonNumeric0100, MESRtPhaseOutputEqAIMonNumeric0100> {
   
   /**
    * Used by both save paths to log a DatasweepException before it is rethrown.
    */
   protected static final Log LOGGER = LogFactory.getLog(RtPhaseModelEqAIMonNumeric0100.class);

   /**
    * Placeholder text used by nvl, toString and getUoM whenever a value is missing.
    */
   private static final String MISSING_ATTRIBUTE = "??";
   
   /**
    * Starts as null and is filled only by the setDurationAsString overloads; setPhaseData(boolean)
    * copies whatever it holds into the phase data.
    */
   private String durationAsString; // this will be displayed instead of the duration as MESDuration
   
   protected RtPhaseModelEqAIMonNumeric0100(AbstractPhaseEqAIExecutor0100 executor) {
      super(executor);
      // getNumericProperty looks up the parameter by index 0 of this list, so this name must
      // remain the first entry.
      propertyProcessParameterNames.add("Numeric property");
      // Adds data type code 5 to the types accepted through the base class.
      supportedDataTypes.add(Short.valueOf((short) 5));
   }
   
   private void setTagData(final NumericAITagData0100 aiTagData, MESRtPhaseDataEqAIMonNumeric0100 rtData) {
      MeasuredValue measuredValue = rtData.getValue();
      // The timeout flag stays null when no value timestamp was stored, and is false when one was.
      Boolean valueTimeout = rtData.getValueTimestamp() == null ? null : Boolean.FALSE;
      Boolean valueAIFailed = rtData.getValueAIFailed();
      // A missing failure flag in the saved data is treated as failed: null gives true, TRUE gives
      // true, and only FALSE gives false.
      aiTagData.initTagValue("value", measuredValue, rtData.getValueTimestamp(), valueTimeout, true, valueAIFailed == null || valueAIFailed);
   }

   private void setPhaseData(MESRtPhaseDataEqAIMonNumeric0100 rtData, NumericAITagData0100 tagData) {
      rtData.setUom(tagData.getUom());
      AITagValue0100 tagValue = tagData.getTagValueNullExcept("value");
      // A null phase value is stored as timed out and is stamped with the current time as its
      // timeout time.
      Object phaseValue = tagValue.getPhaseValue();
      
      rtData.setValue((MeasuredValue) phaseValue);
      rtData.setTimedOut(phaseValue == null);
      if (phaseValue == null) {
         rtData.setTimeoutTimestamp(new Time());
      }
      rtData.setValueTimestamp(tagValue.getTimestamp());
      rtData.setValueAIFailed(tagValue.hasError());
      rtData.setLiveDataType(tagData.getLiveDataType().getMeaning());
      rtData.setResult(getResultAsString(tagValue));
   }

   /**
    * Gives the N/A string when the tag value has an error. Otherwise it gives the localized
    * ConditionMet text if a phase value exists and ConditionNotMet if not. The view also uses it
    * for its Result label.
    */
   public static String getResultAsString(AITagValue0100 tagValue) {
      return tagValue.hasError() ? AITagData0100.getNAString() : I18nMessageUtility.getLocalizedMessage("EQAIMonNumeric0100", 
            tagValue.getPhaseValue() != null ? "ConditionMet" : "ConditionNotMet");
   }

   @Override
   protected void initTagDataFromPhaseData() {
      // Does nothing unless runtime phase data exists and at least one tag data entry is present.
      if (hasRtPhaseData() && !tagDataList.isEmpty()) {
         MESRtPhaseDataEqAIMonNumeric0100 rtDataNumValue = getRtPhaseData();
         setTagData((NumericAITagData0100) tagDataList.get(0), rtDataNumValue);
      }
   }
   
   @Override
   public void setPhaseData(boolean save) {
      MESRtPhaseDataEqAIMonNumeric0100 rtData = getRtPhaseData();
      // Equipment, condition and duration texts are refreshed on every call, before any tag data
      // is looked at.
      rtData.setEqIdentifier(getPhaseInputEquipmentIdentifier());
      rtData.setEqShortDescription(getPhaseInputEquipmentShortDescription());
      
      rtData.setCondition(getConditionAsString());
      rtData.setMonitorDuration(getDurationAsString());

      if (tagDataList.isEmpty()) {
         // With no tag data, only the failure flag changes; the value, timestamps and result keep
         // their earlier contents.
         rtData.setValueAIFailed(true);
      } else {
         setPhaseData(rtData, (NumericAITagData0100) tagDataList.get(0));
      }
      if (save) {
         // A failed save is logged and rethrown as the unchecked MESRuntimeException, so the
         // caller sees the failure.
         try {
            rtData.Save(null, null, PCContext.getDefaultAccessPrivilege());
         } catch (DatasweepException ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw new MESRuntimeException(ex);
         }
      }
   }

   
   /**
    * Sets the phase output and, if requested, saves it to the DB.
    */
   @Override
   public void setPhaseOutput(boolean save) {
      MESRtPhaseOutputEqAIMonNumeric0100 output = getRtPhaseOutput();
        
      // With no tag data the output keeps its earlier value and timestamp.
      if (!tagDataList.isEmpty()) {
         AITagValue0100 tagValue = tagDataList.get(0)
               .getTagValueNullExcept("value");
         output.setValue((MeasuredValue) tagValue.getPhaseValue());
         output.setValueTimestamp(tagValue.getTimestamp());
      }
      // Defaults the monitoring exception flag to false only when it is unset, so a value already
      // set is kept.
      if (output.getMonitoringException() == null) {
         output.setMonitoringException(false);
      }
      if (save) {
         try {
            output.Save(null, null, PCContext.getDefaultAccessPrivilege());
         } catch (DatasweepException ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw new MESRuntimeException(ex);
         }
      }
   }

   // If no tag data is available, the UoM is unknown.
   // In this case a generic symbol is supplied.
   public String getUoM() {
      // Only the first tag data entry supplies the unit; an empty list yields the placeholder.
      return getTagDataList().size() > 0 ? getTagDataList().get(0).getUom() : MISSING_ATTRIBUTE;
   }
   
   public MESParamMonNumValue0100 getNumericProperty() {
      // Every getter below calls this again, so each read goes through the executor's parameter
      // lookup.
      return executor.getProcessParameterData(MESParamMonNumValue0100.class,
            propertyProcessParameterNames.get(0));
   }

   public MESDuration getMonitorDuration() {
      MESDuration duration = getNumericProperty().getMonitorDuration();
      // Returns an empty duration instead of null, so duration formatting and MESDuration.add
      // always get a value.
      return duration == null ? MESDuration.createEmpty() : duration;
   }

   public EqAIMonNumericComparator0100 getComparator() {
      return EqAIMonNumericComparator0100.valueOf(getNumericProperty().getComparator());
   }

   public EqAIMonNumericMeaning0100 getMeaning() {
      return EqAIMonNumericMeaning0100.valueOf(getNumericProperty().getMeaning());
   }

   public BigDecimal getValue1() {
      return getNumericProperty().getValue1();
   }

   public BigDecimal getValue2() {
      return getNumericProperty().getValue2();
   }

   public String getProperty() {
      return getNumericProperty().getProperty();
   }

   /**
    * Synchronized, and returns null when the list is empty; the view checks for that null before
    * registering listeners.
    */
   synchronized public final AITagData0100 getPropertyTagData() {
      if (getTagDataList().isEmpty()) {
         return null;
      }
      // For this phase we use only 1 numeric property value
      return getTagDataList().get(0);
   }

   /**
    * Check before executing Complete of a phase.
    */
   @Override
   public boolean checkBeforeComplete() {
      // Cleared first so that errors from an earlier check do not carry over.
      checkErrors.clear();
      boolean phaseCanBeCompleted = true;
      RtPhaseExecutorEqAIMonNumeric0100 myEx = (RtPhaseExecutorEqAIMonNumeric0100) executor;
      // Do not close phase if there are any initErrors AND no override exception has been signed.
      if (!initErrors.isEmpty() && !myEx.isAnOverrideExceptionSigned()) {
         phaseCanBeCompleted = false;
         checkErrors.addAll(initErrors);
      }
      return phaseCanBeCompleted;
   }

   public String getConditionAsString() {

      String meaningAsString = nvl(EqAIMonNumericMeaning0100.asLocalizedString(getMeaning()));
      String comparatorAsString = nvl(EqAIMonNumericComparator0100.asLocalizedString(getComparator()));
      // The unit is appended even to a missing limit, so a null value1 with unit kg gives "?? kg".
      String valueAsString = toString(getValue1(), getUoM());
      String conditionAsString = nvl(getProperty()) + " " + comparatorAsString + " " + valueAsString;
      // For the two range comparators the text is rebuilt around the property. The localized less
      // or less-or-equal text is placed on both sides, giving "value1 op property op value2", for
      // example "10 kg op Temp op 20 kg". Every other comparator keeps the text "property
      // comparator value1".
      if (getComparator() != null)
         switch (getComparator()) {
            case greaterAndLess:
            case greaterOrEqualAndLessOrEqual:
               String comparator2AsString = EqAIMonNumericComparator0100.asLocalizedString(getComparator() == EqAIMonNumericComparator0100.greaterAndLess ? EqAIMonNumericComparator0100.less
                     : EqAIMonNumericComparator0100.lessOrEqual);
               String value2AsString = toString(getValue2(), getUoM());
               conditionAsString = valueAsString + " " + comparator2AsString + " " + nvl(getProperty()) + " "
                     + comparator2AsString + " " + value2AsString;
               break;
            default:
               break;
         }
      // The finished condition text and the meaning text fill the two slots of the conditionLabel
      // message.
      return I18nMessageUtility.getLocalizedMessage("EQAIMonNumeric0100", "conditionLabel", new Object[] { conditionAsString, meaningAsString });
   }

   public void setDurationAsString(Time startAt) {
      // The duration is formatted in seconds. In PREVIEW status, or when no start time is given,
      // this plain text is all that is stored.
      String duration = MESDurationHelper.durationToString(getMonitorDuration(), TimeUnit.SECONDS);
      if (getStatus() != IPhaseExecutor.Status.PREVIEW && startAt != null) {
         // The end time is the start plus the monitor duration; it is added to the duration text
         // in full date-time-with-seconds form.
         Time endAt = MESDuration.add(startAt, getMonitorDuration());
         String endAtAsStr = MESDateUtility.getLocalizedDateTime(endAt, IMESDateFormatConfig.FULL_DATETIME_SECONDS);
         duration = I18nMessageUtility.getLocalizedMessage("EQAIMonNumeric0100", "durationLabel", new Object[] { duration, endAtAsStr });
      }
      setDurationAsString(duration);
   }
   
   public void setDurationAsString(String duration) {
      this.durationAsString = duration;
   }

   public String getDurationAsString() {
      return durationAsString;
   }
   
   private static String nvl (String str) {
      // Both null and empty input become the placeholder.
      return StringUtils.defaultIfEmpty (str, MISSING_ATTRIBUTE);
   }

   private static String toString (BigDecimal dec, String uom) {
      // A null number becomes the placeholder. A unit that is not null is always appended, so
      // getUoM's own placeholder can give "?? ??".
      String strVal = (dec == null) 
            ? MISSING_ATTRIBUTE
            : BigDecimalUtilities.toStringAsDecimal(dec);
      if (uom != null) {
         strVal += " " + uom;
      }
      return strVal;
   }
   
   public void cancelMonitoring() {
      // Only the first tag data entry is cancelled, and a null entry is skipped.
      if (!tagDataList.isEmpty()) {
         AITagData0100 aiTagData = tagDataList.get(0);
         if (aiTagData != null) {
            aiTagData.cancelMonitoringAtAI();
         }
      }
   }
   
   public void evaluateCondition() {
      if (!tagDataList.isEmpty()) {
         AITagData0100 aiTagData = tagDataList.get(0);
         if (aiTagData != null) {
            // Both limits are passed whatever the comparator, along with the comparator's
            // operators.
            aiTagData.evaluateCondition(getComparator().asOperators(), getValue1(), getValue2());
         }
      }
   }
}
