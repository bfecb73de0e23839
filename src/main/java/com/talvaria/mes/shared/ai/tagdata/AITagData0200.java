package com.talvaria.mes.shared.ai.tagdata;

import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationInvalidTagException;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.CategorizedMESException0200;
import com.talvaria.mes.shared.ai.CategoryMsgID0200;
import com.talvaria.mes.shared.ai.ErrorMsgID0200;
import com.talvaria.mes.shared.ai.ui.LimitValidationMessageHelper0200;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base model class for one data item of PhaseEquipmentAI. Holds the tag values of an equipment property type
 * together with their meta information like UOM, and collects errors and warnings.
 */
public class AITagData0200 implements IMESBasePropertyChangeSupport {
  
  protected static final Log LOGGER = LogFactory.getLog(AITagData0200.class);
  
  public static final String MSGPACK = "PhaseEqmAI0200";

  /**
   * Name of the property for read events.
   */
  public static final String READ_FROM_AI_PROPERTY = "read";

  /**
   * Name of the property for reset events.
   */
  public static final String RESET_FROM_AI_PROPERTY = "reset";
  
  /**
   * Name of the property which change is notified if an Automation Exception occurs
   */
  public static final String AUTOMATION_EXCEPTION_PROPERTY = "AutomationException";
  
  private LimitValidationMessageHelper0200 limitValidationMsgHelper;
  
  /**
   * Success state of the automation request set handling.
   */
  public static enum AutomationSet {
    /**
     * INITIAL_STATE means no set result has been recorded yet. It counts as neither successful nor
     * failed.
     */
    SUCCESS, FAILURE, INITIAL_STATE
  }

  /**
   * Convert java.util.Date to com.datasweep.compatibility.ui.Time
   * 
   * @param date Date to be converted
   * @return Converted Time
   */
  public static com.datasweep.compatibility.ui.Time convertDateToTime(
      java.util.Date date) {
    // A null date yields a null Time.
    if (date == null) {
      return null;
    }
    // The calendar uses the default time zone and locale.
    java.util.Calendar cal = java.util.Calendar.getInstance();
    cal.setTime(date);
    return new com.datasweep.compatibility.ui.Time(cal);
  }

  /**
   * Returns the "not available" label.
   * 
   * @return the N/A label
   */
  public static String getNAString() {
    return I18NHelper.getNALabel();
  }

  protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  protected final IAutomationService service = ServiceFactory.getService(IAutomationService.class);

  /**
   * Tag ID to value wrapper. The map is concurrent, so iterating while another thread adds does
   * not throw, and null tag IDs are rejected.
   */
  protected final Map<String, AITagValue0200> values;
  /**
   * Cached subset of enabled values. Null means it must be rebuilt. addTagValue and
   * initValuesEnabled clear it.
   */
  protected List<AITagValue0200> enabledValues = null;

  protected AbstractPhaseEqAIModel0200 model;

  protected IMESS88Equipment equipment;

  /**
   * The equipment property this one is related to.
   */
  protected IMESEquipmentProperty eqProperty;

  /**
   * The equipment property type this one is related to.
   */
  protected IMESEquipmentPropertyType eqPropertyType;

  /**
   * Defines the success of the automation request set handling.
   */
  protected AutomationSet automationSet = AutomationSet.INITIAL_STATE;

  /**
   * The user defined identifier of the parameter this tag belongs to.
   */
  protected String parameterUserDefinedIdentifier;

  /**
   * Errors not tied to a single tag. Tag errors are kept in each AITagValue0200.
   */
  protected final List<CategorizedMESException0200> errors;
  
  private boolean isInputAtEquipment = false;
  
  private boolean hasViolation;
  
  private short dataType;




  public String getParameterUserDefinedIdentifier() {
    return parameterUserDefinedIdentifier;
  }

  public void setParameterUserDefinedIdentifier(String parameterUserDefinedIdentifier) {
    this.parameterUserDefinedIdentifier = parameterUserDefinedIdentifier;
  }


  public LimitValidationMessageHelper0200 getLimitValidationMsgHelper() {
    return limitValidationMsgHelper;
  }


  /**
   * eqProperty stays null until setEquipmentProperty is called.
   */
  public AITagData0200(AbstractPhaseEqAIModel0200 model, IMESS88Equipment equipment,
      IMESEquipmentPropertyType eqPropertyType, short dataType) {
    this.model = model;
    this.equipment = equipment;
    this.eqPropertyType = eqPropertyType;
    values = new ConcurrentHashMap<String, AITagValue0200>();
    errors = new ArrayList<CategorizedMESException0200>();
    limitValidationMsgHelper = new LimitValidationMessageHelper0200();
    this.dataType = dataType;
  }
  
  
  @SuppressWarnings("java:S110")
  class AITagDataException extends CategorizedMESException0200{

    private static final long serialVersionUID = 5338160788846647140L;

    public AITagDataException(MESException mesException) {
      // Copies message pack, ID, arguments, message and cause from the wrapped exception and files
      // it under the general error category.
      super(CategoryMsgID0200.OTHER_ERROR_CATEGORY, 
          mesException.getMessagePack(), 
          mesException.getMessageID(), 
          mesException.getMessageArgs(), 
          mesException.getMessage(), 
          mesException.getCause());
    }
    
    @Override
    public String getLocalizedMessage() {
      // Falls back to the plain message when no localized one exists. A null message becomes an
      // empty string.
      String errorMsg = hasLocalizedMessage() ? super.getLocalizedMessage() : super.getMessage();
      return I18nMessageUtility.getLocalizedMessage(MSGPACK, "MESExceptionWithPropertyContext_ErrorMsg",
          new Object[] {AITagData0200.this.getProperty(), errorMsg != null ? errorMsg : ""});
    }
    
    @Override
    public String getMessage() {
      // Prefixes the property identifier, for example "Temp: <message>".
      return AITagData0200.this.getProperty() + ": " + super.getMessage();
    }
  }

  /**
   * Adds an error which is not tag specific to the list of general errors. Exceptions that are not
   * categorized are wrapped with the property context.
   * 
   * @param mesException
   *          The exception to add.
   */
  public void addError(MESException mesException) {
    // Categorized exceptions are kept as they are. Any other exception is wrapped so that it
    // carries the property context.
    CategorizedMESException0200 catMESException = null;
    if (mesException instanceof CategorizedMESException0200) {
      catMESException = (CategorizedMESException0200) mesException;
    } else {
      catMESException = new AITagDataException(mesException);
    }
    errors.add(catMESException);
    logError(catMESException);
  }

  
  /**
   * Messages are logged with the phase context added by the model.
   */
  protected void logError(MESException me) {
    LOGGER.error(model.addPhaseContextInfoToLogMsg(me.getMessage()));
  }

  protected void logWarning(MESException me) {
    LOGGER.warn(model.addPhaseContextInfoToLogMsg(me.getMessage()));
  }
  
  /**
   * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(listener);
  }

  /**
   * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(java.lang.String,
   *      java.beans.PropertyChangeListener)
   */
  public void addPropertyChangeListener(String propertyName,
      PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(propertyName, listener);
  }

  /**
   * @see java.beans.PropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }

  /**
   * @see java.beans.PropertyChangeSupport#firePropertyChange(java.lang.String, java.lang.Object,
   *      java.lang.Object)
   */
  protected void firePropertyChange(String eventName, Object oldValue, Object newValue) {
    pcs.firePropertyChange(eventName, oldValue, newValue);
  }
  
  /**
   * Convenience method. Checks for each given value whether it can be converted to the AI value of the
   * associated tag.
   * 
   * @param valueMap
   *          Map (structure: tag ID - tag value) holding the data to check.
   * @return <code>true</code> if nor errors occured, <code>false</code> otherwise.
   */
  public boolean checkConversions(Map<String, Object> valueMap) {
    // Reset all errors before checking the values.
    clearAllErrors();
    Object obj;
    boolean success = true;
    for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
      obj = entry.getValue();
      if (!getTagValueNullExcept(entry.getKey()).checkConversionToAIValue(obj)) {
        success = false;
      }
    }
    return success;
  }
  
  /**
   * Clears all exisitng error
   */
  public void clearAllErrors() {
    errors.clear();
    for (AITagValue0200 value: values.values()) {
      value.resetError();
    }
  }
  

  /**
   * Returns a list of all possible error. Including the tag specific validation errors and the others
   * 
   * @return A list of all errors.
   */
  public List<CategorizedMESException0200> getAllErrors() {
    // A copy, so adding tag errors leaves the general error list unchanged.
    List<CategorizedMESException0200> errors = new ArrayList<CategorizedMESException0200>(this.errors);
    for (AITagValue0200 value: values.values()) {
      if (value.hasError()) {
        errors.add(value.getError());
      }
    }
    return errors;
  }

  /**
   * Returns the list of other errors
   * 
   * @return A list of MESExceptions.
   */
  public List<CategorizedMESException0200> getErrors() {
    // Returns the live list. Changes made by the caller affect this instance.
    return errors;
  }

  /**
   * Returns the warnings of the enabled tag values.
   * 
   * @return A list of exceptions.
   */
  public List<MESException> getWarnings() {
    List<MESException> warnings = new ArrayList<MESException>();
    // Only enabled values contribute warnings, whereas errors are gathered from all values.
    for (AITagValue0200 value: getEnabledTagValues()) {
      if (value.hasWarning()) {
        warnings.add(value.getWarning());
      }
    }
    return warnings;
  }

  public String getUom() {
    // Null when the property type has no engineering unit.
    return eqPropertyType.getEngineeringUnit() == null ? null : eqPropertyType.getEngineeringUnit()
        .toString();
  }

  public String getProperty() {
    return eqPropertyType.getIdentifier();
  }


  public IMESChoiceElement getLiveDataType() {
    return eqPropertyType.getLiveDateType();
  }


  /**
   * Gets the success state of the appertaining automation set
   */
  public AutomationSet getAutomationSet() {
    return automationSet;
  }


  /**
   * Sets the success state of the appertaining automation set
   */
  public void setAutomationSet(AutomationSet newAutomationSet) {
    automationSet = newAutomationSet;
  }

  /**
   * Sets the success state of the appertaining automation set
   */
  public void setAutomationSet(boolean success) {
    automationSet = success ? AutomationSet.SUCCESS : AutomationSet.FAILURE;
  }

  /**
   * @return <code>true</code> if the append automation set has been set successfully, else
   *         <code>false</code> is returned
   */
  public boolean isAutomationSetSuccessful() {
    return AutomationSet.SUCCESS.equals(automationSet);
  }

  /**
   * @return <code>true</code> if the append automation set has not been set successfully, else
   *         <code>false</code> is returned
   */
  public boolean isAutomationSetError() {
    return AutomationSet.FAILURE.equals(automationSet);
  }

  /**
   * Adds a tag value wrapper.
   * 
   * @param tagValue
   *          The value to add.
   */
  public void addTagValue(AITagValue0200 tagValue) {
    // The tag ID is the key. Adding a wrapper with an existing ID replaces the earlier one.
    values.put(tagValue.getTagID(), tagValue);
    // reset precalculated enabled tag values due to new values.
    enabledValues = null;
  }

  /**
   * Returns the enabled values. This method allows lazy evaluation.
   * 
   * @return A list of {@link AITagValue0200}.
   */
  public List<AITagValue0200> getEnabledTagValues() {
    // Built on first access from the values enabled at that moment. Later enable changes are not
    // reflected until addTagValue or initValuesEnabled clears the cache.
    if (enabledValues == null) {
      enabledValues = new ArrayList<AITagValue0200>();
      for (AITagValue0200 value : values.values()) {
        if (value.isEnabled) {
          enabledValues.add(value);
        }
      }
    }
    return enabledValues;
  }

  /**
   * Returns {@link #model}.
   * 
   * @return {@link #model}
   */
  public AbstractPhaseEqAIModel0200 getModel() {
    return model;
  }

  /**
   * Gets the {@link AITagValue0200 value wrapper} by the given tag ID.
   * 
   * @param param
   *          The tag ID.
   * @return The {@link AITagValue0200 value wrapper}.
   */
  public AITagValue0200 getTagValue(String param) {
    return values.get(param);
  }
  
  /** 
   * returns simple 1 tag value.
   * @return the tagValue
   */
  public AITagValue0200 get1TagValue() {
    // Looks up the tag ID "value" and throws MESRuntimeException if no such wrapper was added.
    return getTagValueNullExcept("value");
  }
  
  /**
   * Gets the value wrapper by the given tag ID; throws a MESRuntimeException if none exists.
   */
  public AITagValue0200 getTagValueNullExcept(String param) {
    AITagValue0200 tagValue = getTagValue(param);
    // Unknown tag IDs are treated as a programming error, not as a recorded validation error.
    if (tagValue == null) {
      String errorMsg = "Tag ID " + param + " is not supported.";
      LOGGER.error(errorMsg);
      throw new MESRuntimeException(errorMsg);
    }
    return tagValue;
  }


  /**
   * Checks whether any error exist that are not tag specific.
   * 
   * @return <code>true</code> if some errors exist, <code>false</code> otherwise.
   */
  public boolean hasGeneralErrors() {
    return !errors.isEmpty();
  }
  
  /**
   * Checks whether any tag specific error exist.
   * 
   * @return <code>true</code> if some errors exist, <code>false</code> otherwise.
   * @see #values
   */
  public boolean hasTagSpecificErrors() {
    for (AITagValue0200 value: values.values()) {
      if (value.hasError()) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Checks for all errors.
   * 
   * @return <code>true</code> if any error exist, <code>false</code>otherwisee.
   * @see #hasGeneralErrors()
   * @see #hasTagSpecificErrors()
   */
  public boolean hasAnyErrors() {
    return hasGeneralErrors() || hasTagSpecificErrors();
  }


  /**
   * Sets values enabled that match the associated equipment property type's tag identifiers. Others are set
   * "disabled".
   */
  public void initValuesEnabled() {
    // Wrappers whose tag ID is not listed by the property type become disabled.
    List<String> tagIDs = eqPropertyType.getTagIdentifiers();
    for (AITagValue0200 value : values.values()) {
      if (tagIDs.contains(value.getTagID())) {
        value.setEnabled(true);
      } else {
        value.setEnabled(false);
      }
    }
    // reset precalculated enabled tag values due to changed enabled states.
    enabledValues = null;
  }



  
  /**
   * Checks whether the {@link AITagValue0200 value wrapper} associated with the given tag id is enabled. If
   * no value wrapper is associated with the given id, a <code>MESRuntimeException</code> is thrown.
   * 
   * @param paramId
   *          The tag ID.
   * @return <code>true</code> if the value is enabled, <code>false</code> otherwise.
   * @throws MESRuntimeException
   *           See above.
   */
  public boolean isEnabled(String paramId) {
    return getTagValueNullExcept(paramId).isEnabled();
  }

  /**
   * @return #eqProperty
   */
  public IMESEquipmentProperty getEquipmentProperty() {
    return eqProperty;
  }

  /**
   * Sets this instance's equipment property and updates for each tag value whether a tag path exists.
   * 
   * @param eqProperty
   *          The equipment property
   */
  public void setEquipmentProperty(IMESEquipmentProperty eqProperty) {
    this.eqProperty = eqProperty;
    // Requires a non-null property. A tag with no entry, or a null path, is marked as having no
    // path.
    Map<String, String> paths = this.eqProperty.getTagPaths();
    for (AITagValue0200 value : values.values()) {
      value.setHasPath(paths.get(value.getTagID()) != null);
    }
  }


  /**
   * Handles the occurrence of an automation exception by marking the automation set as failed.
   * 
   * @param exception
   *          the exception to handle
   */
  public void handleAutomationError(AutomationException exception) {
    // Only the set state changes. The exception itself is not added to the error list.
    setAutomationSet(AutomationSet.FAILURE);
  }

  /**
   * Handles the occurrence of an automation invalid tag exception.
   * 
   * @param e
   *          the exception that happened
   */
  public void handleAutomationInvalidTagException(AutomationInvalidTagException e) {
    setAutomationSet(AutomationSet.FAILURE);
    // The tag identifier list is untyped, hence the raw cast. IDs without a matching wrapper are
    // skipped.
    for (String invalidTagId : (List<String>) (List) e.getTagIdentifiers()) {
      AITagValue0200 tag = getTagValue(invalidTagId);
      if (tag != null) {
        tag.setError(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY,
            ErrorMsgID0200.WRITE__NOT_MEMBER_OF_TAGSET__ERROR_MSG,
            new String[] {invalidTagId, e.getTagSetIdentifier()});
      }
    }
  }

  /**
   * @return <code>true</code> if {@link #equipment} contains an instance of this object's
   *         {@link #eqPropertyType}, <code>false</code> otherwise.
   */
  public boolean hasEquipmentThePropertyType() {
    // Requires a non-null equipment.
    return equipment.getPropertyOfType(eqPropertyType) != null;
  }
  
  public boolean isInputAtEquipment() {
    return isInputAtEquipment;
  }

  /**
   * Sets whether the input happens at the equipment.
   * 
   * @param isInputAtEquipment
   */
  public void setInputAtEquipment(boolean isInputAtEquipment) {
    this.isInputAtEquipment = isInputAtEquipment;
  }
  
  /**
   * Sets whether a limit violation exists.
   * 
   * @param hasViolation
   */
  public void setHasViolation(boolean hasViolation) {
    this.hasViolation = hasViolation;
  }
  
  /**
   * @return hasViolation flag
   */
  public boolean hasViolation() {
    return hasViolation;
  }


  public IMESEquipmentPropertyType getEqPropertyType() {
    return eqPropertyType;
  }


  public short getDataType() {
    return dataType;
  }
  
}
