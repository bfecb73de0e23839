/*
 * Reads, monitors and writes the tags of one equipment property type through the automation
 * service. It keeps one AITagValue0100 per tag ID in a concurrent map, and tracks errors in two
 * places: a general list and each value's own error. Most check, read, monitor and write methods
 * start by calling clearAllErrors, so the errors reported describe only the latest operation.
 * Listeners get "reset", "read" and "AutomationException" events with null old and new values.
 * setEquipmentProperty supplies which tags have paths, and setToAI writes nothing until a property
 * is set.
 */
package com.talvaria.mes.shared.ai.tagdata;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDError;
import com.talvaria.mes.commons.livedata.ifc.Operators;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.automation.ITagResultContainer;
import com.talvaria.mes.services.s88equipment.ifc.automation.LiveDataSource;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationCancelledException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationInterruptedException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationInvalidTagException;
import com.talvaria.mes.shared.ai.AITagValueException0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.CategorizedMESException0100;
import com.talvaria.mes.shared.ai.CategoryMsgID0100;
import com.talvaria.mes.shared.ai.ErrorMsgID0100;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exposes per-tag values, error lists and property change events to callers.
 */
public class AITagData0100  implements IMESBasePropertyChangeSupport {
	protected static final Log LOGGER = LogFactory.getLog(AITagData0100.class);
	
	public static final String MSGPACK = "PhaseEqmAI0100";
	
//	Fired after reading, whether the value was reset to null, was a good value, or was of bad quality
	public static final String READ_FROM_AI_PROPERTY = "read";
//	Fired when reading from AI - resetting value before reading
	public static final String RESET_FROM_AI_PROPERTY = "reset";
	public static final String AUTOMATION_EXCEPTION_PROPERTY = "AutomationException";
	
	protected AbstractPhaseEqAIModel0100 model;
	
	protected IMESS88Equipment equipment;
	protected IMESEquipmentProperty eqProperty;
	protected IMESEquipmentPropertyType eqPropertyType;
	/**
	 * Keyed by tag ID, so adding a second value with the same ID replaces the first one.
	 */
	protected final Map<String, AITagValue0100> values;
	
	/**
	 * Builds the Time from a Calendar in the default time zone and locale; a null date gives null
	 * rather than the current time.
	 */
	public static Time convertDateToTime(Date date) {
		if (date == null) {
			return null;
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Time time = new Time(cal);
		
		return time;
	}
	
	public static String getNAString(){
		return I18NHelper.getUIMessage("notApplicable_Message");//N/A message
	}
	
	/**
	 * Lazy cache of the enabled values, built by getEnabledTagValues. It is cleared only in
	 * addTagValue, so enabled flags changed later are not picked up until a value is added.
	 */
	protected List<AITagValue0100> enabledValues = null;
	// Set (true, false or null) after automation command is executed
	protected Boolean isAutomationSet = null;
	protected final List<MESException> errors;
	/**
	 * Listeners get this instance as the event source.
	 */
	protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	
	protected final IAutomationService service;
	
	/**
	 * The automation service is looked up once here and shared by all reads, writes and monitor
	 * calls. The tag values map starts empty and is filled through addTagValue.
	 */
	public AITagData0100(AbstractPhaseEqAIModel0100 model, IMESS88Equipment equipment, IMESEquipmentPropertyType eqPropertyType) {
	  this.service = ServiceFactory.getService(IAutomationService.class);
		this.model = model;
		this.equipment = equipment;
		this.eqPropertyType = eqPropertyType;
		this.values = new ConcurrentHashMap<String, AITagValue0100>();
		this.errors = new ArrayList<MESException>();
	}
	
	/**
	 * An inner class rather than a static one, so the message methods can call the enclosing
	 * object's getProperty and name the equipment property type the error belongs to.
	 */
	class AITagDataException extends MESException {
		private static final long serialVersionUID = 5338160788846647140L;
		
		public AITagDataException(MESException originalCause) {
			// Copies pack, ID, arguments, message and cause from the wrapped exception, so it
			// localizes the same way but is a separate object.
			super(originalCause.getMessagePack(), originalCause.getMessageID(), originalCause.getMessageArgs(), originalCause.getMessage(), originalCause.getCause());
		}

		@Override
		public String getLocalizedMessage() {
			// Falls back to the raw message when no localized text exists, and to an empty string
			// when both are null. This keeps the outer message format from receiving null.
			String originalLocalizedMsg = hasLocalizedMessage() ? super.getLocalizedMessage() : super.getMessage();
			return I18nMessageUtility.getLocalizedMessage(MSGPACK, "MESExceptionWithPropertyContext_ErrorMsg", new Object[] { getProperty(), (originalLocalizedMsg != null ? originalLocalizedMsg : "") });
		}
		@Override
		public String getMessage() {
			// For example, a property identifier of "Temp" and a message of "timeout" give "Temp:
			// timeout".
			return getProperty() + ": " + super.getMessage();
		}
	}
	
	/**
	 * Categorized exceptions are stored as they are. Any other exception is wrapped so that its
	 * message carries the property identifier.
	 */
	public void addError(MESException e) {
		MESException e2 = null;
		if (e instanceof CategorizedMESException0100) {
		  e2 = e;
		} else {
		  e2 = new AITagDataException(e);
		}
		errors.add(e2);
		logError(e2);
	}
	
	protected void logError(MESException e) {
		// Logs the wrapped message, which includes the property prefix, with phase context added
		// by the model.
		LOGGER.error(model.addPhaseContextInfoToLogMsg(e.getMessage()));
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(propertyName, listener);
	}
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}
	/**
	 * Because old and new values are both null in every call here, PropertyChangeSupport never
	 * suppresses these events as unchanged.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		pcs.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	/**
	 * Keys must be tag IDs held in the values map. An unknown key throws MESRuntimeException
	 * through getTagValueNullExcept. Every entry is checked even after one fails, so each failing
	 * value can record its own error.
	 */
	public boolean checkConversions(Map<String, Object> valuesWithNewRawTagValue) {
		this.clearAllErrors();
		boolean conversionCheckSuccessful = true;

		for(Map.Entry<String, Object> valueEntry : valuesWithNewRawTagValue.entrySet()) {
			// The result depends on checkConversionToAIValue of each value, called with that key's
			// proposed raw value.
			if(!this.getTagValueNullExcept(valueEntry.getKey()).checkConversionToAIValue(valueEntry.getValue())) {
				conversionCheckSuccessful = false;
			}
		}
		
		return conversionCheckSuccessful;
	}
	
//	Checks that every enabled value has a phase value
	public boolean checkValuesAfterGet() {
		// Clears all errors first, so only the errors from this check remain.
		this.clearAllErrors();
		boolean valuesCheckSuccessful = true;

		for (AITagValue0100 iv : this.getEnabledTagValues()) {
			if (iv.getPhaseValue() == null) {
        // The error is reparable and of the confirm category, so the user can supply or confirm
        // the value.
        iv.setError(CategoryMsgID0100.REPARABLE_CONFIRM_ERROR_CATEGORY, ErrorMsgID0100.READ_POSTCHECK__NO_VALUE__ERROR_MSG);
        valuesCheckSuccessful = false;
			}
		}
		
		return valuesCheckSuccessful;
	}
	
//	Checks that every enabled value has an AI value
	public boolean checkValuesAfterSet(boolean useRawValue) {
		this.clearAllErrors();
		boolean valuesCheckSuccessful = true;
		// The useRawValue argument plays no part in the check.
		for (AITagValue0100 iv : this.getEnabledTagValues()) {
			if (iv.getAsAIValue() == null) {
				iv.setError(CategoryMsgID0100.REPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.WRITE_PRECHECK__NO_VALUE__ERROR_MSG);
				valuesCheckSuccessful = false;
			}
		}
		
		return valuesCheckSuccessful;
	}
	
//	Can be overridden if there's anything to check before the "get"
	public boolean checkBeforeGet() {
		// The base version only clears errors and always succeeds.
		this.clearAllErrors();
		boolean checkSuccessful = true;
		return checkSuccessful;
	}
	
	public boolean checkBeforeSet() {
		this.clearAllErrors();
		boolean checkSuccessful = true;
		for (AITagValue0100 iv : this.getEnabledTagValues()) {
			if (iv.getAsAIValue() == null) {
				iv.setError(CategoryMsgID0100.REPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.WRITE_PRECHECK__NO_VALUE__ERROR_MSG);
				// Unlike checkValuesAfterSet, this also marks the value invalid.
				iv.setInvalidValue(true);
				checkSuccessful = false;
			}
		}
		
		return checkSuccessful;
	}
	
	public boolean checkBeforeInputAtEquipment() {
		this.clearAllErrors();
		boolean checkSuccessful = true;
		for (AITagValue0100 iv : this.getEnabledTagValues()) {
			if (iv.getAsAIValue() == null) {
				// The same test as checkBeforeSet, but with a message for input at the equipment
				// and without marking the value invalid.
				iv.setError(CategoryMsgID0100.REPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.INPUT_AT_EQ_PRECHECK__NO_VALUE__ERROR_MSG);
				checkSuccessful = false;
			}
		}
		
		return checkSuccessful;
	}
	
	public void clearAllErrors() {
		errors.clear();
		// Also resets the errors of disabled values, not only enabled ones.
		for (AITagValue0100 iv : values.values()) {
			iv.resetError();
		}
	}
	
	public List<MESException> getAllErrors() {
		// Returns a new list: general errors first, then one error for each value that has one.
		// Changing the result does not change this object.
		List<MESException> allErrors = new ArrayList<MESException>(errors);
		for (AITagValue0100 iv : values.values()) {
			if (iv.hasError()) {
				allErrors.add(iv.getError());
			}
		}
		return allErrors;
	}
	
	public List<MESException> getErrors() {
		// The live list, unlike getAllErrors, so changes made through it affect hasGeneralErrors.
		return errors;
	}
	
	public List<MESException> getWarnings() {
		List<MESException> warnings = new ArrayList<MESException>();
		for (AITagValue0100 iv : values.values()) {
			// A null bad-quality flag counts as good quality, which avoids unboxing null.
			if (iv.isBadQuality() != null && iv.isBadQuality()) {
				warnings.add(new AITagValueException0100(
						 CategoryMsgID0100.BAD_QUALITY_WARNING_CATEGORY,
						 iv,
						 MSGPACK,
						 ErrorMsgID0100.READ__BAD_QUALITY__WARNING_MSG.getMsgID()
						 ));
			}
		}
		return warnings;
	}
	
	/**
	 * Reads every enabled tag that has a path in a single service call, stores each result in its
	 * value, and then fires "read". The result is true only if no value ended with an error.
	 */
	public boolean getFromAI() {
		this.clearAllErrors();
		
		List<String> tagIDs = prepareTagValuesForReading();
		
		// Nothing to read happens either when nothing is enabled, which returns true, or when
		// every enabled value lacks a path, which returns false because preparation recorded
		// no-path errors. In both cases no "read" event is fired.
		if (tagIDs.isEmpty()) {
			return !hasTagSpecificErrors();
		}
		
		ITagResultContainer result;
		try {
			result = this.service.readValues(this.equipment, this.eqPropertyType, tagIDs, LiveDataSource.OPCDevice);
		} catch (AutomationException e) {
			// A failed service call is a general error, not a per-tag one. Values stay reset from
			// preparation, and listeners get the exception event instead of "read".
			addError(new CategorizedMESException0100(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, e));
			firePropertyChange(AUTOMATION_EXCEPTION_PROPERTY, null, null);
			return false;
		}
		// Starts false if preparation left any no-path errors.
		boolean everythingOK = !hasTagSpecificErrors();
		for (AITagValue0100 iv : this.getEnabledTagValues()) {
			if (!result.getResults().containsKey(iv.getTagID())) {
				// Keeps an existing error, such as the no-path error from preparation, instead of
				// replacing it with the no-value message.
				if (!iv.hasError()) {
					iv.setError(CategoryMsgID0100.REPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.READ__NO_VALUE__ERROR_MSG);
				}
			} else {
				boolean valueRead_OK = processValueFromAI(iv, result.getResults().get(iv.getTagID()));
				if (valueRead_OK) {
					// Quality is marked only after a successful conversion. A value whose tag ID
					// is in the bad-quality set is still stored, and it is reported later by
					// getWarnings.
					iv.setBadQuality(result.getIDsOfTagsWithBadQuality().contains(iv.getTagID()));
				}
			}
			if (iv.hasError()) {
				everythingOK = false;
			}
		}
		
		fireReadFromAIPropertyChange();
		
		return everythingOK;
	}
	
	public void fireReadFromAIPropertyChange() {
		firePropertyChange(READ_FROM_AI_PROPERTY, null, null);
	}
	
	/**
	 * Needs the single tag "value" to be enabled and the equipment to have this property type. It
	 * resets the value, fires "reset", and blocks in the service until the condition is met, the
	 * timeout passes, or the call is cancelled.
	 */
	public boolean monitorFromAI(Operators operator, Object rightOperand, Object alternativeOperand, int timeoutInMinutes) {
		this.clearAllErrors();
		
		if (!this.hasEquipmentThePropertyType()) {
			addError(new MESException(MSGPACK, "Monitor_ForeignProperty_ErrorMsg"));
			firePropertyChange(AUTOMATION_EXCEPTION_PROPERTY, null, null);
			return false;
		}

		TagData tdRes = null;
		boolean everythingOK = true;
		
		AITagValue0100 iv = this.get1TagValue();
		if (iv.isEnabled()) {
			String tagID = iv.getTagID();
			List<String> tagIDs = new ArrayList<String>(1);
			tagIDs.add(tagID);
			try {
				// The value is cleared before the call so that listeners notified by "reset" show
				// no stale reading while the monitor waits.
				iv.setPhaseValue(null);
				firePropertyChange(RESET_FROM_AI_PROPERTY, null, null);
				
				tdRes = this.service.monitorValue(this.equipment, this.eqPropertyType, tagID, operator, rightOperand, alternativeOperand, timeoutInMinutes);	
			} catch (IllegalArgumentException e) {
				addError(new MESException(e));
				firePropertyChange(AUTOMATION_EXCEPTION_PROPERTY, null, null);
				return false;
			} catch (AutomationCancelledException e) {
				// Cancellation and interruption return false with no error recorded and no event
				// fired. The phase value stays null from the reset above.
				return false;
			} catch (AutomationInterruptedException e) {
				return false;
			} catch (AutomationException e) {
				addError(e);
				firePropertyChange(AUTOMATION_EXCEPTION_PROPERTY, null, null);
				return false;
			}
			
			// A null result, without an exception, still fires "read", so listeners see the
			// cleared value.
			if (tdRes == null) {
        iv.setPhaseValue(null);
        fireReadFromAIPropertyChange();
				return false;
			}
			
			ILiveDataService liveDataService = ServiceFactory.getService(ILiveDataService.class);
			List<Integer> qualityGoodValues = liveDataService.getConfiguredTagQualityGoodValues();
			
			boolean valueRead_OK = processValueFromAI(iv, tdRes);
			if (valueRead_OK) {
				try {
					// The cast to int makes the boxed key an Integer, so contains can match the
					// Integer entries of the configured list. If the quality cannot be read, the
					// value counts as bad quality.
					iv.setBadQuality(!qualityGoodValues.contains((int) tdRes.getQuality()));
				} catch (FTException e) {
					iv.setBadQuality(true);
				}
			}
			if (iv.hasError()) {
				everythingOK = false;
			}
			
		} 
		else {
			addError(new MESException(MSGPACK, "Monitor_NoValue_ErrorMsg"));
			firePropertyChange(AUTOMATION_EXCEPTION_PROPERTY, null, null);
			return false;
		}
		
		fireReadFromAIPropertyChange();
		
		return everythingOK;
	}

	/**
	 * Returns false and sets an error on the value when the tag data has an error, holds no value,
	 * the conversion fails, or reading it throws FTException. Timestamp, quality and the invalid
	 * flag change only after a successful conversion.
	 */
	protected boolean processValueFromAI(AITagValue0100 iv, TagData tdRes) {
    boolean operationSuccessful = true;

		if (!tdRes.hasError()) {
			try {
				if (tdRes.getValue() != null) {
					// If the conversion fails, the method returns false. Any error recorded is the
					// one set inside setPhaseValueFromAIValue.
					operationSuccessful = iv.setPhaseValueFromAIValue(tdRes.getValue());
					if (operationSuccessful) {
          // get timestamp and convert
          iv.setTimestamp(convertDateToTime(tdRes.getTimestamp()));
          //Update the following fields only if there is no error
          iv.setQuality((long) tdRes.getQuality());
          // Clears the invalid mark that prepareTagValuesForReading set before the read.
          iv.setInvalidValue(false);      
					}
				} else {
  				iv.setError(CategoryMsgID0100.REPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.READ__NO_VALUE__ERROR_MSG);
  				operationSuccessful = false;
				}
			} catch (FTException e) {
				operationSuccessful = false; 
        iv.setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.READ__FT_EXCEPTION__ERROR_MSG, new String[] { e.getLocalizedMessage() });
				LOGGER.error(e.getMessage(), e);
			}
		} else {
			operationSuccessful = false;
			// An error reported inside the tag data uses the same message as a thrown FTException,
			// with that error's localized text as the argument.
			iv.setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.READ__FT_EXCEPTION__ERROR_MSG, new String[] { tdRes.getError().getLocalizedMessage() });
		}
		
		return operationSuccessful;
  }

	/**
	 * Called prior to the values reading 
	 * @return tagIDs 
	 */
	protected List<String> prepareTagValuesForReading() {
		// Every enabled value is reset and marked invalid, whether or not it has a path. Only
		// values with a path add their ID to the list, so a later successful read is what clears
		// the invalid mark.
		List<String> tagIDs = new ArrayList<String>();
        for (AITagValue0100 iv : this.getEnabledTagValues()) {
        	iv.resetValue();

            if (iv.hasTagPath()) {
              tagIDs.add(iv.getTagID());
        	} else {
        		iv.setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.READ_PRECHECK__NO_PATH__ERROR_MSG);
        	}
        	
        	iv.setInvalidValue(true);
        }
        
		return tagIDs;
	}
	
	public Map<String, Object> prepareTagValuesForWriting() {
		// Values without a path get an error and are left out of the map. setToAI then finds that
		// error and writes no tag at all.
		Map<String, Object> tagIDToValueMap = new HashMap<String, Object>();
        for (AITagValue0100 iv : this.getEnabledTagValues()) {
        	if (iv.hasTagPath()) {
        		tagIDToValueMap.put(iv.getTagID(), iv.getAsAIValue());
        	}
      	else {
        	iv.setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.WRITE_PRECHECK__NO_PATH__ERROR_MSG);
        }
      }
        
		return tagIDToValueMap;
	}
	
	public String getUom() {
		// Returns null when the property type has no engineering unit, instead of failing on
		// toString.
		return eqPropertyType.getEngineeringUnit() == null ? null : eqPropertyType.getEngineeringUnit().toString();
	}
	public String getProperty() {
		return eqPropertyType.getIdentifier();
	}
	public IMESChoiceElement getLiveDataType() {
		return eqPropertyType.getLiveDateType();
	}
	
	public Boolean isAutomationSet() {
		return isAutomationSet;
	}
	public void setIsAutomationSet(Boolean isAutomationSet) {
		this.isAutomationSet = isAutomationSet;
	}
	/**
	 * False both before any write, when the flag is null, and after a failed write.
	 */
	public boolean isAutomationSetSuccessful() {
		return Boolean.TRUE.equals(isAutomationSet);
	}
	public boolean isAutomationSetError() {
		return Boolean.FALSE.equals(isAutomationSet);
	}
	
	protected void addTagValue(AITagValue0100 tagData) {
		// The tag ID read here is the map key used later by getTagValue and the service results.
		values.put(tagData.getTagID(), tagData);
		// force refresh of enabledValues list at getEnabledTagValues
		enabledValues = null;
	}
	
	public List<AITagValue0100> getEnabledTagValues() {
		if (enabledValues == null) {
			// Built from the concurrent map, whose iteration order is not the insertion order, so
			// callers should not rely on list position.
			enabledValues = new ArrayList<AITagValue0100>();
			for (AITagValue0100 tv : values.values()) {
				if (tv.isEnabled()) {
					enabledValues.add(tv);
				}
			}
		}
    return enabledValues;
  } 
	
	public AbstractPhaseEqAIModel0100 getModel() {
		return model;
	}
	
	public AITagValue0100 getTagValue(String tagID) {
		return values.get(tagID);
	}
	
//	Returns the tag value of a single-tag property (tag ID "value")
	public AITagValue0100 get1TagValue() {
		return getTagValueNullExcept("value");
	}
	
	/**
	 * Use this instead of getTagValue where a missing ID means a broken setup. The error is logged
	 * and thrown as an unchecked exception, never returned as null.
	 */
	public AITagValue0100 getTagValueNullExcept(String tagID) {
		AITagValue0100 iv = getTagValue(tagID);
		if (iv == null) {
			String errorMsg = "Tag ID " + tagID + " is not supported."; 
			LOGGER.error(errorMsg);
			throw new MESRuntimeException(errorMsg);
		}
		
		return iv;
	}
	
	public boolean hasGeneralErrors() {
		return !errors.isEmpty();
	}
	
	public boolean hasTagSpecificErrors() {
		for(AITagValue0100 iv : this.values.values()) {
			// Stops at the first value with an error, disabled values included.
			if (iv.hasError()) return true;
		}
		
		return false;
	}
	
	public boolean hasAnyErrors() {
		return hasGeneralErrors() || hasTagSpecificErrors();
	}
	
	
//	Restores a tag value, e.g. from phase data
	public void initTagValue(String tagID, Object phaseValue, Time timeStamp, Boolean badQuality, boolean enabledStatus, boolean manuallyOverridden) {
		// The tag ID must be registered; getTagValue returns null for unknown IDs, and the next
		// line would then throw.
		AITagValue0100 iv = getTagValue(tagID);
		iv.setEnabled(enabledStatus);
		iv.setPhaseValue(phaseValue);
		iv.setTimestamp(timeStamp);
		iv.setBadQuality(badQuality);
		
		// A manually overridden value is restored as invalid with a reparable confirm error naming
		// the tag, so it has to be confirmed again.
		if (manuallyOverridden) {
			iv.setInvalidValue(true);
      iv.setError(CategoryMsgID0100.REPARABLE_CONFIRM_ERROR_CATEGORY, ErrorMsgID0100.INIT__ERROR_RESTORED_FROM_PHASE_DATA__ERROR_MSG, new String[] { tagID });
		}
	}
	
	public void initTagValuesFromEquipmentProperty() {
		// Without an equipment property nothing is reset; otherwise every value is reset, not only
		// the enabled ones.
		if (eqProperty == null) {
			return;
		}

		for (AITagValue0100 iv : values.values()) {
			iv.resetValue();
		}
	}
	protected void initValuesEnabled() {
		// Enables exactly the values whose IDs the property type lists. For example, with
		// identifiers ["value"] and values "value" and "min", "value" becomes enabled and "min"
		// disabled.
		List<String> list = getEnabledTagIdentifiers();
		for (AITagValue0100 iv : values.values()) {
			if (list.contains(iv.getTagID())) {
				iv.setEnabled(true);
			} else {
				iv.setEnabled(false);
			}
		}
	}
	
//	A disabled value counts as successful; otherwise it needs a phase value that is not manually overridden.
	public boolean isAutomationGetSuccessful(String tagID) {
		// For example, an enabled value with phase value 5 that is not manually overridden gives
		// true, while the same value with a null phase value gives false. An unknown tag ID
		// throws.
		AITagValue0100 iv = getTagValueNullExcept(tagID);
		
		return !iv.isEnabled() || ((iv.getPhaseValue() != null) && !iv.isManuallyOverridden());
	}
	
	public boolean isEnabled(String tagID) {
		return getTagValueNullExcept(tagID).isEnabled();
	}
	public List<String> getEnabledTagIdentifiers() {
		return eqPropertyType.getTagIdentifiers();
	}
	
	public IMESEquipmentProperty getEquipmentProperty() {
		return eqProperty;
	}
	
	/**
	 * The argument must not be null, because its tag paths are read straight away. A value counts
	 * as having a path only when the map holds a non-null entry for its tag ID.
	 */
	public void setEquipmentProperty(IMESEquipmentProperty equipmentProperty) {
		this.eqProperty = equipmentProperty;
		
		Map<String, String> tagPathsMap = eqProperty.getTagPaths();
		
        for (AITagValue0100 iv : values.values()) {
        	iv.setHasPath(tagPathsMap.get(iv.getTagID()) != null);
        }
	}
	
	/**
	 * The flag is set to false first, so an observer sees a failure state while the write runs,
	 * and it is set to the final result at the end.
	 */
	public boolean setToAI() {
		boolean setSucceeded = true;
		
		this.clearAllErrors();
		this.setIsAutomationSet(false);
		
		if (eqProperty != null) {
			Map<String, Object> values = prepareTagValuesForWriting();
			
			setSucceeded = !hasTagSpecificErrors();
			if (setSucceeded) {
				Map<String, LDError> tagIDToWritingResultsMap;
				try {
					// The service reports per-tag results. An entry whose LDError says error turns
					// into an error on that tag; a null map or a null entry counts as success.
					tagIDToWritingResultsMap = this.service.writeValues(this.equipment, this.eqPropertyType, values);

					if (tagIDToWritingResultsMap != null) {
						for (Map.Entry<String, LDError> eachTagResult : tagIDToWritingResultsMap.entrySet()) {
							// A result key that is not a registered tag ID throws
							// MESRuntimeException out of this method, and the automation flag then
							// stays false.
							AITagValue0100 tv = getTagValueNullExcept(eachTagResult.getKey());
							LDError error = eachTagResult.getValue();
							if ((error != null) && (error.isError())) {
								setSucceeded = false;
								tv.setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.WRITE__LIVE_DATA_ERROR__ERROR_MSG, new Object[] {error.getErrorString() });
							}
						}
					}
				} catch (AutomationInvalidTagException e) {
					setSucceeded = false;
					// The double cast lets the tag identifiers be iterated as strings without a
					// compile-time type check.
					for (String tagIDOfInvalidTagSetTag : (List<String>) (List<?>) e.getTagIdentifiers()) {
						AITagValue0100 tv = getTagValue(tagIDOfInvalidTagSetTag);
						if (tv != null) {
							tv.setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.WRITE__NOT_MEMBER_OF_TAGSET__ERROR_MSG, new String[] {tagIDOfInvalidTagSetTag, e.getTagSetIdentifier()});
						} else {
							// An ID the service rejects but that is not registered here is added
							// to the general errors. Each such ID adds the same exception again.
							addError(e);
						}
					}
				} catch (AutomationException e) {
					setSucceeded = false;
					addError(new CategorizedMESException0100(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, e));
				}
			}
		} else {
			setSucceeded = false;
			// Without a property, nothing is written and a general error naming the property type
			// is recorded.
			addError(new CategorizedMESException0100(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.WRITE__PROPERTY_NOT_FOUND__ERROR_MSG, new Object[] { eqPropertyType.getIdentifier() }));
		}
		
		setIsAutomationSet(setSucceeded);
		
		return setSucceeded;
	}
	
	protected void setInvalidValue(boolean invalidValue) {
        // Only enabled values are changed.
        for (AITagValue0100 iv : this.getEnabledTagValues()) {
        	iv.setInvalidValue(invalidValue);
        }
	}
	
	public void cancelMonitoringAtAI() {
		
		// Quietly does nothing without equipment or property type, or when the equipment lacks
		// this property type. Service failures go to the general errors and fire no event.
		if (equipment == null || eqPropertyType == null) {
			return;
		}
		
		if (!hasEquipmentThePropertyType()) {
			return;
		}
		
		AITagValue0100 iv = get1TagValue();
	  try {
      service.cancelMonitorValue(equipment, eqPropertyType, iv.getTagID());
    } catch (AutomationException e) {
      addError(e);
    }
  }
	
  /**
   * <p>Returns true if the {@link IMESS88Equipment} assigned to this instance of {@link AITagData0100} has a property that has its {@link IMESEquipmentPropertyType} same as the one assigned to this instance of {@link AITagData0100}.</p>
   * @return true if the {@link IMESEquipmentPropertyType} of the assigned property equals to the {@link IMESEquipmentPropertyType} assigned to this instance of {@link AITagData0100}; false otherwise
   */
  public boolean hasEquipmentThePropertyType() {
    // The equipment must be set, since it is dereferenced without a check.
    return equipment.getPropertyOfType(eqPropertyType) != null;
  }
  
  /**
   * Clears the phase value of the single "value" tag when the condition fails. "read" is fired
   * either way, so listeners show the result of the check.
   */
  public void evaluateCondition(Operators operator, BigDecimal rightOperand, BigDecimal alternativeOperand) {
    if (!isConditionMet(operator, rightOperand, alternativeOperand)) {
      AITagValue0100 iv = get1TagValue();
      iv.setPhaseValue(null);
    }
    
    fireReadFromAIPropertyChange();
  }
  
  public boolean isConditionMet(Operators operator, BigDecimal rightOperand, BigDecimal alternativeOperand) {
    ILiveDataService liveDataService = ServiceFactory.getService(ILiveDataService.class);
    List<Integer> qualityGoodValues = liveDataService.getConfiguredTagQualityGoodValues();

    AITagValue0100 iv = get1TagValue();

    // Wraps the current value in a TagData with no timestamp and the first configured good
    // quality, so the service treats the value as good quality. An empty list of good values
    // throws here.
    TagData tagData = new TagData(iv.getAsAIValue(), null, qualityGoodValues.get(0).shortValue());
    return liveDataService.isConditionMet(tagData, operator, rightOperand, alternativeOperand);
  }
  
}
