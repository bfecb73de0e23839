package com.talvaria.mes.shared.ai.tagdata;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.AITagValueException0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.CategorizedMESException0200;
import com.talvaria.mes.shared.ai.CategoryMsgID0200;
import com.talvaria.mes.shared.ai.ErrorMsgID0200;
import com.talvaria.mes.shared.ai.TagIDMsgIDMap0200;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A tag on an automation interface.
 */
public class AITagValue0200<PType> {
	/**
	 * Logger for this class.
	 */
	protected static final Log LOGGER = LogFactory.getLog(AITagValue0200.class);

	/**
	 * The associated automation interface.
	 */
	private final AITagData0200 tagData;

    /**
     * The Tag ID.
     */
    protected final String tagID;

    /**
     * A flag to determine if the tag has a path in the model.
     */
    protected boolean hasTagPath;

	/**
	 * The values read from the tag.
	 */
	protected PType phaseValue;

	/**
	 * The time stamp for values read from device and the tag.
	 */
	protected Time timestamp;

	/**
	 * Flag determines whether the tag value has been manually overridden.
	 */
	protected boolean isManuallyOverridden = false;

	/**
	 * Flag determines whether there was a limit violation and an electronic signature was signed by a privileged user.
	 */
	protected boolean isLimitViolationSigned = false;

	/**
	 * If the tag is not enabled (it is not part of a limit validation context) .
	 */
	protected boolean isEnabled = true;

	/**
	 * The flag to mark this tag when during the read of the associated filed,
	 * an exception has been raised.
	 */
	protected boolean invalidValue;

	/**
	 * The error object. null means there is no problem.
	 */
	protected AITagValueException0200 error;

	/**
	 * The warning object. null means there is no problem.
	 */
	protected AITagValueException0200 warning;

	/**
	 * Flag determines if the tag value has been read.
	 */
	protected boolean hasValueBeenRead = false;

	/**
	 * Constructor.
	 * @param tagData The associated automation interface.
	 * @param tagID The Tag ID
	 */
	protected AITagValue0200(AITagData0200 tagData, String tagID)
	{
		// Logging for errors and warnings goes through getModel() on this tag data. A tag value
		// therefore needs its tag data set before any setError or setWarning call.
		this.tagData = tagData;
		this.tagID = tagID;
	}

	/**
	 * get a short label of this tag value
	 * @return the localized label of the tag, or the tag ID if no message ID is mapped
	 */
	public String getLabel()
	{
		// When no message ID is mapped (null or empty), the raw tag ID is the label, so a label is
		// always returned. A mapped ID "Temp" looks up the key "Temp_Label" in PhaseEqmAI0200.
		String messageTagID = TagIDMsgIDMap0200.getInstance().getMsgID(tagID);
		if (StringUtils.isNotEmpty(messageTagID))
		{
			return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", messageTagID + "_Label");
		}
		else
		{
			return tagID;
		}
	}

	/**
	 * get the associated automation interface.
	 * @return the associated automation interface.
	 */
	public AITagData0200 getTagData()
	{
		return tagData;
	}

	/**
	 * get the Tag id.
	 * @return the id.
	 */
	public String getTagID()
	{
		return tagID;
	}

	/**
	 * Get the time stamp.
	 * @return the time stamp.
	 */
	public Time getTimestamp() {
		return timestamp;
	}

	/**
	 * @param time time stamp to be set
	 */
	public void setTimestamp(Time time) {
		this.timestamp = time;
	}

	/**
	 * This method returns the value read from the tag.
	 * It may be {@code null}.
	 * @return the value read from the tag.
	 */
	public PType getPhaseValue()
	{
		return phaseValue;
	}

	/**
	 * This method returns the value read from the tag.
	 * It may be {@code null}.
	 * @return the the value read from the tag.
	 */
	public Comparable getComparablePhaseValue()
	{
		// This is an unchecked cast. It throws ClassCastException when the value is not
		// Comparable, and a null value returns null. Numeric tags override it to compare the plain
		// number.
		return (Comparable)phaseValue;
	}

	/**
	 * Sets the phaseValue after resetting the value, time stamp and flags.
	 * @param phaseValue the phaseValue to set
	 */
	public void setPhaseValue(PType phaseValue) {
		// The reset comes first so the new value never inherits the old timestamp, override or
		// invalid flag. Callers must set those again after this call, not before.
		resetValue();
		this.phaseValue = phaseValue;
	}

	/**
	 * Returns the flag to determine if the tag has a path in the model.
	 * @return the flag to determine if the tag has a path in the model.
	 */
	public boolean hasTagPath() {
		return hasTagPath;
	}

	/**
	 * sets the has path flag.
	 * @param hasTagPath flag to determine if the tag has a path in the model.
	 */
	public void setHasPath(boolean hasTagPath) {
		this.hasTagPath = hasTagPath;
	}

	/**
	 * gets the isEnabled flag.
	 * @return the isEnabled flag.
	 */
	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * sets the isEnabled flag.
	 * @param isEnabled the isEnabled flag.
	 */
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	/**
	 * gets the flag which determines whether the tag value is invalid.
	 * @return the flag to mark this tag when during the read of the associated filed,
	 * an exception has been raised.
	 */
	public boolean isInvalidValue()
	{
		return invalidValue;
	}

	/**
	 * sets the invalid flag.
	 * @param invalidValue the flag to mark this tag when during the read of the associated filed,
	 * an exception has been raised.
	 */
	public void setInvalidValue(boolean invalidValue)
	{
		this.invalidValue = invalidValue;
	}

	/**
	 * gets the flag which determines whether the limit violation was signed.
	 * @return the flag which determines whether the limit violation was signed.
	 */
	public boolean isLimitViolationSigned()
	{
		return isLimitViolationSigned;
	}

	/**
	 * sets the limit violation flag.
	 * @param isLimitViolationSigned the flag.
	 */
	public void setLimitViolationSigned(boolean isLimitViolationSigned)
	{
		this.isLimitViolationSigned = isLimitViolationSigned;
	}

	/**
	 * gets the isExceptionAssociated flag.
	 * @return the is ExceptionAssociated flag.
	 */
	public boolean isExceptionAssociated() {
		// True as soon as either an override or a signed limit violation applies.
		return isManuallyOverridden || isLimitViolationSigned;
	}

	/**
	 * gets the isManuallyOverridden flag.
	 * @return the is Manually Overriddenflag.
	 */
	public boolean isManuallyOverridden() {
		return isManuallyOverridden;
	}

	/**
	 * sets the isManuallyOverridden flag.
	 * @param isManuallyOverridden the is Manually Overridden flag.
	 */
	public void setManuallyOverridden(boolean isManuallyOverridden) {
		this.isManuallyOverridden = isManuallyOverridden;
	}

	/**
	 * gets the hasValueBeenRead flag.
	 * @return the is hasValueBeenRead flag.
	 */
	public boolean isHasValueBeenRead()
	{
		return hasValueBeenRead;
	}

	/**
	 * sets the hasValueBeenRead flag.
	 * @param hasValueBeenRead the is hasValueBeenRead flag.
	 */
	public void setHasValueBeenRead(boolean hasValueBeenRead)
	{
		this.hasValueBeenRead = hasValueBeenRead;
	}

	/**
	 * Reset error and warning.
	 */
	public void resetError()
	{
		// Only the messages are cleared. The value and all flags stay as they are.
		error = null;
		warning = null;
	}

	/**
	 * Reset warning.
	 */
	public void resetWarning()
	{
		warning = null;
	}

	/**
	 * Resets the value, the time stamp, the manual override flag and the invalid flag.
	 */
	public void resetValue()
	{
		// The limit violation signature, enabled, read flag, error and warning are not touched.
		// They survive a new value.
		phaseValue = null;
		timestamp = null;
		isManuallyOverridden = false;
		invalidValue = false;
	}

	/**
	 * Sets an error exception.
	 * @param errorMsgID msg id of the error
	 */
	public void setError(CategoryMsgID0200 categoryMsgID, ErrorMsgID0200 errorMsgID)
	{
		//We have to pass the key that is localizible
		error = new AITagValueException0200(categoryMsgID, this, "PhaseEqmAI0200", errorMsgID.getMsgID());
		// Each call replaces the earlier error, so only the latest is kept. The field must be
		// assigned before logging, because logError reads its message.
		logError();
	}

	/**
	 * Sets an warning exception.
	 * @param errorMsgID msg id of the error
	 */
	public void setWarning(CategoryMsgID0200 categoryMsgID, ErrorMsgID0200 errorMsgID)
	{
		//We have to pass the key that is localizible
		warning = new AITagValueException0200(categoryMsgID, this, "PhaseEqmAI0200", errorMsgID.getMsgID());
		// Replaces any earlier warning. It is assigned before logging because logWarning reads it.
		logWarning();
	}

	/**
	 * Sets an exception.
	 * @param errorMsgID msg id of the error
	 * @param messageArgs message arguments of the error
	 */
	public void setError(CategoryMsgID0200 categoryMsgID, ErrorMsgID0200 errorMsgID, Object[] messageArgs)
	{
		//We have to pass the key that is localizible
		error = new AITagValueException0200(categoryMsgID, this, "PhaseEqmAI0200", errorMsgID.getMsgID(), messageArgs);
		logError();
	}

	/**
	 * Sets an warning exception.
	 * @param errorMsgID msg id of the error
	 * @param messageArgs message arguments of the error
	 */
	protected void setWarning(CategoryMsgID0200 categoryMsgID, ErrorMsgID0200 errorMsgID, Object[] messageArgs)
	{
		//We have to pass the key that is localizible
		warning = new AITagValueException0200(categoryMsgID, this, "PhaseEqmAI0200", errorMsgID.getMsgID(), messageArgs);
		logWarning();
	}

	/**
	 * Sets an error exception.
	 * @param e exception
	 */
	void setError(CategoryMsgID0200 categoryMsgID, MESException e)
	{
		// These package-private overloads take a plain MESException, so the category has to be
		// given explicitly.
		error = new AITagValueException0200(categoryMsgID, this, e);
		logError();
	}

	/**
	 * Sets an warning exception.
	 * @param e exception
	 */
	void setWarning(CategoryMsgID0200 categoryMsgID, MESException e)
	{
		warning = new AITagValueException0200(categoryMsgID, this, e);
		logWarning();
	}

	/**
	 * Sets an exception.
	 * @param e exception
	 */
	public void setError(CategorizedMESException0200 e)
	{
		// The category comes from the categorized exception itself.
		error = new AITagValueException0200(e.getCategoryMsgID(), this, e);
		logError();
	}

	/**
	 * Sets an exception.
	 * @param e exception
	 */
	public void setWarning(CategorizedMESException0200 e)
	{
		warning = new AITagValueException0200(e.getCategoryMsgID(), this, e);
		logWarning();
	}

	/**
     * to log errors
     */
	protected void logError()
	{
		AbstractPhaseEqAIModel0200 model = tagData.getModel();
		// The logged text is "<property> / <label>: <message>", to which the model adds phase
		// context.
		LOGGER.error(model.addPhaseContextInfoToLogMsg(getTagData().getProperty() + " / " + getLabel() + ": " + error.getMessage()));
	}

	/**
     * to log warnings
     */
	protected void logWarning()
	{
		AbstractPhaseEqAIModel0200 model = tagData.getModel();
		LOGGER.warn(model.addPhaseContextInfoToLogMsg(getTagData().getProperty() + " / " + getLabel() + ": " +  warning.getMessage()));
	}

	/**
	 * Is there any error?
	 * @return true, if there is any error.
	 */
	public boolean hasError()
	{
		// Only says whether an error object is present. The invalid value flag is tracked
		// separately.
		return error != null;
	}

	/**
	 * Is there any warning?
	 * @return true, if there is any warning.
	 */
	public boolean hasWarning()
	{
		return warning != null;
	}

	/**
	 * Get the error, that may be null.
	 * @return the error.
	 */
	public AITagValueException0200 getError()
	{
		return error;
	}

	/**
	 * Get the warning, that may be null.
	 * @return the warning.
	 */
	public AITagValueException0200 getWarning()
	{
		return warning;
	}

	/**
	 * Get the value in a representation that can be used to pass the value to the AI model.
	 * May be overwritten by subclasses.
	 * @return The value in a representation that can be used to pass the value to the AI model.
	 */
	public Object getAsAIValue() {
		// By default the value passes unchanged, and null stays null.
		return phaseValue;
	}

	/**
	 * Get the value in a string representation that can be shown in the user interface.
	 * May be overwritten by subclasses.
	 * @return The value in a string representation that can be shown in the user interface.
	 */
	public String getDisplayString()
	{
		// A null value returns a null display string. Boolean
		// and numeric tags override this with null handling.
		return getPhaseValue() == null ? null : getPhaseValue().toString();
	}

	/**
	 * Get the expected value in a string representation that can be shown in the user interface.
	 * May be overwritten by subclasses.
	 * @return The expected value in a string representation that can be shown in the user interface.
	 */
	public String getExpectedValueDisplayString()
	{
		return tagData.getLimitValidationMsgHelper().getExpectedValueAsString();
	}

	/**
	 * Set the value from a representation that comes from the AI model and may overwritten
	 * in subclasses for complex data.
	 * The default behavior is just to get it as phaseValue.
	 * If false is returned always an error must be signaled.
	 * @param aiValue the new phase value.
	 * @return return true, if the value has been set
	 */
	public boolean setPhaseValueFromAIValue(Object aiValue)
	{
		// Because of erasure this cast is unchecked, so a wrong type only fails later where the
		// value is used as PType. Unlike setPhaseValue, the timestamp and flags are kept.
		phaseValue = (PType)aiValue;
		return true;
	}

	/**
	 * Check the value for a possible conversion to AI value representation..
	 * It must be possible to convert a valid phase value to an AI value.
	 * May be overwritten by subclasses.
	 * A false result must be accompanied by an error message.
	 * @param phaseValue The phase value
	 * @return TRUE, if the conversion is possible, FALSE otherwise.
	 */
	public boolean checkConversionToAIValue(PType phaseValue)
	{
		// The base type accepts every value, including null.
		return true;
	}
}
