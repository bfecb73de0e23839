package com.talvaria.mes.shared.ai.tagdata;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.AITagValueException0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.CategorizedMESException0100;
import com.talvaria.mes.shared.ai.CategoryMsgID0100;
import com.talvaria.mes.shared.ai.ErrorMsgID0100;
import com.talvaria.mes.shared.ai.TagIDMsgIDMap0200;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A tag value is a single value related to an {@link AITagData0100 AI Tag Data}. Tag Data can have multiple Tag Values.<br><br>
 * <b>Example:</b><br>
 * Numeric tag data has three Tag Values: "low", "value" and "high". <br>
 * It is also possible that tag data only has one value, e.g. "value" for text or boolean data.
 *  
 * @param <PType> The phase equipment model type for the value, e.g. MeasuredValue for numeric, String for text.
 */
public class AITagValue0100<PType> {
	
	/**
	 * Shared by all subclasses, so their log entries also appear under this class name.
	 */
	protected static final Log LOGGER = LogFactory.getLog(AITagValue0100.class);
	private final AITagData0100 tagData;
	/**
	 * The Tag Identifier of this value within its tag data, e.g. "value". 
	 */
	protected final String tagID;
	/**
	 * Whether this value has its TagPath set. 
	 */
	protected boolean hasTagPath;
	/**
	 * The value in phase equipment model representation (e.g. MeasuredValue)
	 */
	protected PType phaseValue;
	/**
	 * Stays null until set from outside; setPhaseValue and resetValue clear it again.
	 */
	protected Time timestamp;
	/**
	 * The quality related to the value; null if no quality was provided.
	 */
	protected Long quality;
	/**
	 * Flag of a bad quality. If null, the value is treated as manually overridden. 
	 */
	protected Boolean isBadQuality = false;
	/**
	 * Whether the value is enabled.
	 */
	protected Boolean isEnabled = true;
	/**
	 * Used to specify that certain value should be treated as invalid (e.g. check numeric value data range)
	 */
	protected boolean invalidValue;
	/**
	 * Exception in case a specific error occurred trying to set the value
	 */
	protected AITagValueException0100 error;
	
	/**
	 * @param aiTagData the tag data this value belongs to
	 * @param tagID the tag identifier of this value
	 */
	protected AITagValue0100(AITagData0100 aiTagData, String tagID) {
		this.tagData = aiTagData;
		this.tagID = tagID;
	}
	
	/**
	 * Falls back to the raw tag identifier when the map gives a null or empty message ID.
	 */
	public String getLabel() {
		String msgID = TagIDMsgIDMap0200.getInstance().getMsgID(tagID);
		if (StringUtils.isNotEmpty(msgID))
			return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0100", msgID + "_Label");
		else 
			return tagID;
	}
	
	public AITagData0100 getTagData() {
		return tagData;
	}
	
	public String getTagID() {
		return tagID;
	}
	
	public Time getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(Time timestamp) {
		this.timestamp = timestamp;
	}
	
	public PType getPhaseValue() {
		return phaseValue;
	}
	
	/**
	 * Order matters: the reset clears timestamp, quality and flags, so callers set those after
	 * this call. Any error is kept.
	 */
	public void setPhaseValue(PType phaseValue) {
		resetValue();
		this.phaseValue = phaseValue;
	}
	
	public Boolean isBadQuality() {
		return isBadQuality;
	}
	
	public void setBadQuality(Boolean isBadQuality) {
		this.isBadQuality = isBadQuality;
	}
	
	public boolean hasTagPath() {
		return hasTagPath;
	}

	public void setHasPath(boolean hasTagPath) {
		this.hasTagPath = hasTagPath;
	}
	
	public Boolean isEnabled() {
		return isEnabled;
	}
	
	public void setEnabled(Boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	
	public boolean isInvalidValue() {
		return invalidValue;
	}

	public void setInvalidValue(boolean invalidValue) {
		this.invalidValue = invalidValue;
	}

	public boolean isManuallyOverridden() { // in case the bad quality flag is undefined, it was overridden
		return isBadQuality == null;
	}
	
	public Long getQuality() {
		return quality;
	}

	protected void setQuality(Long quality) {
		this.quality = quality;
	}

	/**
	 * The only way to clear an error; resetValue and setPhaseValue leave it in place.
	 */
	public void resetError() {
		error = null;
	}


	/**
	 * Resets the value together with its timestamp, quality and flags.
	 */
	protected void resetValue() {
		// isBadQuality goes back to false, not null, so a reset value is not reported as manually
		// overridden. isEnabled and hasTagPath are kept.
		this.phaseValue = null;
		this.timestamp = null;
		this.isBadQuality = false;
		this.invalidValue = false;
		this.quality = null;
	}

	/********************************
	 * Support methods for easier error handling
	 * 
	 ********************************/
	
	public void setError(CategoryMsgID0100 category, ErrorMsgID0100 errorMsgID ) {
		// Replaces any earlier error and logs it right away.
		error = new AITagValueException0100(category, this, "PhaseEqmAI0100", errorMsgID.getMsgID());
		logError();
	}
	
	protected void setError(CategoryMsgID0100 category, ErrorMsgID0100 errorMsgID, Object[] values) {
		error = new AITagValueException0100(category, this, "PhaseEqmAI0100", errorMsgID.getMsgID(), values);
		logError();
	}

	void setError(CategoryMsgID0100 category, MESException exception) {
		error = new AITagValueException0100(category, this, exception);
		logError();
	}
	
	void setError(CategorizedMESException0100 categorizedException) { // uses the category carried by the exception
		error = new AITagValueException0100(categorizedException.getCategoryMsgID(), this, categorizedException);
		logError();	
	}

	protected void logError() {
		// Needs tagData with a model and a non-null error, so it is only called right after error
		// is assigned.
		AbstractPhaseEqAIModel0100 model = tagData.getModel();		
		LOGGER.error(model.addPhaseContextInfoToLogMsg(getTagData().getProperty() + " / " + getLabel() + ": " +error.getMessage()));
	}
	
	
	
	public boolean hasError() {
		return error != null;
	}

	public AITagValueException0100 getError() {
		return error;
	}
	
	/********************************
	 * 
	 * Conversion phase -> automation interface
	 * 
	 ********************************/
	/**
	 * Coverts phase model type into type sent via automation interface.
	 * @return value in automation interface representation
	 */
	public Object getAsAIValue() {		
		// The base class passes the phase value through unchanged; null stays null.
		return phaseValue;
	}
	
	
	/********************************
	 * 
	 * Conversion phase -> UI
	 * 
	 ********************************/

	/**
	 * Should be overridden in the derived class. Shall not try localizing the value, in case of an invalid value.
	 * It should only localize if value != null. 
	 * <br>Does not set an error, in case something goes wrong.
	 * @return localized string representation of the phaseValue, null otherwise.
	 */
	public String getDisplayString() {
		return getPhaseValue() == null ? null : getPhaseValue().toString(); 
	}
	
	
	/********************************
	 * 
	 * Conversion automation interface -> phase
	 * 
	 ********************************/
	
	/** 
	 * Should be overridden in the derived class, which should set the error.<br>
	 * It basically sets the value in the base class, which may have no else but pass the value along.
	 * @param aiValue in automation interface representation
	 * @return false in case of an error.
	 */
	public boolean setPhaseValueFromAIValue(Object aiValue) {
		// just set to the phase values
		phaseValue = (PType) aiValue;
		// Direct assignment skips resetValue, so timestamp, quality and flags are kept. The
		// unchecked cast does not verify the type here.
		return true;
	}
	
	/**
	 * Should be overridden in the derived class. 
	 * <br>Sets an error in case the value does not represent an AI compliant value.
	 * @param value in phase equipment model representation
	 * @return false in case of an error
	 */
	public boolean checkConversionToAIValue(PType value) {
		// The base class accepts every value, null included, and never sets an error.
		return true;	
	}
}
