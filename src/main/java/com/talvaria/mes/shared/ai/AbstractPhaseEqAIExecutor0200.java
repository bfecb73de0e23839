package com.talvaria.mes.shared.ai;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.clientfw.pec.ifc.dialog.InfoDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;
import com.talvaria.mes.shared.ai.ui.InputAtEquipmentPanel0200;
import com.talvaria.mes.shared.ai.ui.OverrideValuePanel0200;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides base functionality of the Phase panel to work with equipment. Support execute and autocomplete operations.
 */
public abstract class AbstractPhaseEqAIExecutor0200 extends
    AbstractPhaseExecutor0200<AbstractPhaseEqAIModel0200, AbstractPhaseEqAIView0200<AbstractPhaseEqAIModel0200>, AbstractPhaseEqAIExceptionView0200<AbstractPhaseEqAIModel0200>, AbstractPhaseEqAIActionView0200<AbstractPhaseEqAIModel0200>>
    implements ActionListener {

  /** Logger */
  private static final Log LOGGER = LogFactory.getLog(AbstractPhaseEqAIExecutor0200.class);

  /** Message pack. */
  public static final String MSGPACK = "PhaseEqmAI0200";

  /** String constant to distinguish an event for override values. */
  public static final String OVERRIDE_VALUES_EVENT = "overrideValuesEvent";

  /** String constant to distinguish an event for input at equipment level. */
  public static final String INPUT_AT_EQUIPMENT_EVENT = "inputAtEquipmentEvent";

  /** Parameter name for override recorded value. */
  public static final String PARAMETER_OVERRIDE_RECORDED_VALUE = "Override recorded value";

  /** Parameter name for override value definition. */
  public static final String PARAMETER_OVERRIDE_VALUE_DEFINITION = "Override value definition";

  /** Parameter name for input at equipment level. */
  public static final String PARAMETER_INPUT_AT_EQUIPMENT_LEVEL = "Input at equipment";

  /**
   * Constructor of AbstractPhaseEqAIExecutor0200
   * 
   * @param recipePhase The recipe phase for this phase
   * @param phaseStep The processing record of the phase
   */
  public AbstractPhaseEqAIExecutor0200(final IMESPhase recipePhase, final ActivitySetStep phaseStep) {
    super(recipePhase, phaseStep);
  }

  /**
   * @param phase Phase to execute
   * @param phaseCompleter Completer responsible for its execution
   */
  public AbstractPhaseEqAIExecutor0200(final IPhaseCompleter phaseCompleter, final IMESRtPhase phase) {
    super(phaseCompleter, phase);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    // Every action event runs execute regardless of its source; the result is not used here.
    execute();
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("lgtm[java/non-short-circuit]") // false positive for this
  @Override
  protected void autoCompletePhase() {
    // execute() always runs, even during autocompletion; super.autoCompletePhase() follows only
    // when it reports success, so any error, warning or subclass veto stops autocompletion.
    boolean execOkay = execute(); // Always execute
    if (execOkay) {
      super.autoCompletePhase();
    }
  }

  /**
   * @return Phase panel
   */
  @Override
  public JComponent createPhaseComponent() {

    return super.createPhaseComponent();
  }

  /**
   * Calls execute functionality.
   * 
   * @return True in case of success, otherwise false
   */
  @SuppressWarnings("lgtm[java/constant-comparison]") // It's not only constant comparison. Several return values from
                                                      // different methods.
  protected boolean execute() {
    boolean result = true; // Method's result result.
    String resultMessage = ""; // result message
    String resultDetails = ""; // result details message

    // Check before doExecute, check aggregated as one method
    if (!checkBeforeExecute()) {
      // Validation errors.
      result = false;
      resultMessage = getLocalizedErrorsMessage("CheckBeforeExecuteError_HeaderMsg",
          getModel().getCheckErrors());

    } else {
      // Only execute if the checks passed
      try {
        if (!doExecute()) {
          // Executions failed.
          result = false;
          resultMessage = getLocalizedErrorsMessage("ExecutionError_HeaderMsg",
              getModel().getExecuteErrors());
        }
      } catch (MESException | MESRuntimeException e) {
        // An exception ends execute early: the error and warning dialogs below and
        // handleValidationErrors are skipped, and the grid is refreshed before the dialog opens.
        result = false;
        if (getView() != null) {
          getView().refreshActiveGrid();
        }
        showDetailErrorDialog(getLocalizedErrorsMessage("ExecutionError_HeaderMsg",
            getModel().getExecuteErrors()), e);
        return result;
      }

    }

    // Handle errors
    if (getModel().hasAnyErrors()) {
      // Execution errors, show error dialog.
      showDetailErrorDialog(resultMessage + StringConstants.LINE_BREAK);
      result = false;
    }

    // Warnings also make the result false, so a run with warnings only is not treated as success
    // and autocompletion does not continue.
    if (getModel().hasAnyWarnings()) {
      // Execution warnings, show warning dialog.
      showWarningDialog(getLocalizedWarningMessage("ExecutionWarning_HeaderMsg"));
      result = false;
    }

    // Subclasses may adjust the result.
    if (!handleValidationErrors()) {
      result = false;
    }

    if (getView() != null) {
      // Refresh the table.
      getView().refreshActiveGrid();
    }

    return result;
  }

  /**
   * Executes the phase. The execute functionality, used execute of this class. Subclasses should add custom execution
   * functionality.
   * 
   * @return Either true in case of success, otherwise false
   * @throws MESException in case of unexpected errors
   */
  protected abstract boolean doExecute() throws MESException;

  /**
   * Implements custom error handling in case if an error(s) occurs at the pre-AI validation.
   * 
   * @return Either true in case of no errors, otherwise false
   */
  protected boolean handleValidationErrors() {
    return true;
  }

  /**
   * Show warning dialog.
   * 
   * @param message Warning message
   */
  protected void showWarningDialog(final String message) {
    // Warnings are shown in an info dialog, not an error dialog.
    InfoDialog infoDialog = new InfoDialog();
    infoDialog.showDialog(message);
  }

  /**
   * @param errors List of exceptions to be shown
   */
  protected void showErrors(final List<MESException> errors) {
    showDetailErrorDialog(getLocalizedErrorsMessage("CompletionError_HeaderMsg", errors));
    // Unlike execute, this does not check for a null view, so a view must exist when errors are
    // shown.
    getView().refreshActiveGrid();
  }

  /**
   * Show detailed error dialog.
   * 
   * @param message Error message
   */
  protected void showDetailErrorDialog(final String message) {
    // Details come from the model's equipment and tag data, not from the message; when present
    // they are logged and shown beside the message.
    String errorDetails = getErrorDetails();
    if (StringUtils.isEmpty(errorDetails)) {
      ErrorDialog errorDialog = new ErrorDialog();
      errorDialog.showDialog(message);
    } else {
      // Log error details.
      LOGGER.error(errorDetails);
      // Show error dialog.
      ErrorDialogWithDetails errorDialogWithDetails = new ErrorDialogWithDetails();
      errorDialogWithDetails.showDialog(message, errorDetails);
    }
  }

  /**
   * Show detailed error dialog.
   * 
   * @param message Error message
   * @param exception Exception
   */
  private void showDetailErrorDialog(final String message, final Exception exception) {

    String errorDetails = exception.toString();
    ErrorDialogWithDetails errorDialogWithDetails = new ErrorDialogWithDetails();
    errorDialogWithDetails.showDialog(message, errorDetails);
  }

  /**
   * Create string representation of equipment and tag error data.
   * 
   * @return string that needs to be shown
   */
  private String getErrorDetails() {
    StringBuilder errorDetails = new StringBuilder();

    // Append equipment data
    IMESS88Equipment equipment = getModel().getPhaseInputEquipment();
    appendEquipmentData(errorDetails, equipment);

    // Append tag data and its sub-tags
    for (AITagData0200 tagData : (List<AITagData0200>) getModel().getTagDataList()) {
      StringBuilder errorDetailsForTag = new StringBuilder();
      // A property not mapped in the equipment entity yields a single line and none of its tag
      // values are inspected.
      if (tagData.getEquipmentProperty() == null) {
        appendErrorData(errorDetailsForTag, "Property not defined in equipment entity", tagData.getProperty());
      } else {
        // Append tag data
        appendTagDataErrorDetails(errorDetailsForTag, tagData);
        // Append tag value data
        for (AITagValue0200 tagValue : tagData.getEnabledTagValues()) {
          String tagID = tagValue.getTagID();
          boolean isEnabled = tagValue.isEnabled();
          boolean isInvalidValue = tagValue.isInvalidValue();
          boolean hasError = tagValue.hasError();

          // Show only invalid or errors
          if (isEnabled && (isInvalidValue || hasError)) {
            appendErrorData(errorDetailsForTag, "-tagID", tagID);
            if (hasError) {
              appendErrorData(errorDetailsForTag, "--ErrorMessage", tagValue.getError().getMessage());
            }
            // Path is looked up by tagID in the property's tag path map; a missing entry is
            // appended as null.
            appendErrorData(errorDetailsForTag, "--path", tagData.getEquipmentProperty().getTagPaths().get(tagID));
            appendErrorData(errorDetailsForTag, "--type", tagValue.getClass());
            appendErrorData(errorDetailsForTag, "--isInvalidValue", tagValue.isInvalidValue());

            appendTagValueErrorDetails(errorDetailsForTag, tagValue);
          }
        }

      }
      // Append tag data and tag value data.
      if (!StringUtils.isBlank(errorDetailsForTag.toString())) {
        // Insert the tag header.
        errorDetailsForTag.insert(0, getTagHeader(tagData.getProperty()));
        errorDetails.append(errorDetailsForTag);
      }
    }

    return errorDetails.toString();
  }

  /**
   * Appends tag data specific details.
   * 
   * @param errorDetails a buffer to be appended
   * @param tagData contains data to be appended to the buffer
   */
  protected abstract void appendTagDataErrorDetails(StringBuilder errorDetails, AITagData0200 tagData);

  /**
   * Appends tag value specific details
   * 
   * @param errorDetails a buffer to be appended
   * @param tagValue contains data to be appended to the buffer
   */
  protected abstract void appendTagValueErrorDetails(StringBuilder errorDetails, AITagValue0200 tagValue);

  /**
   * Create string representation of equipment.
   * 
   * @param errorDetails a buffer to be appended for equipment data
   * @param equipment needs data to be appended to the buffer
   */
  private void appendEquipmentData(final StringBuilder errorDetails, final IMESS88Equipment equipment) {
    if (equipment != null) {
      appendErrorData(errorDetails, "Equipment identifier", equipment.getIdentifier());
      appendErrorData(errorDetails, "Equipment description", equipment.getDescription());
      // Without phase input equipment the three equipment lines are still written, each as "n/a".
      appendErrorData(errorDetails, "AI server name", equipment.getAIServerName());
    } else {
      appendErrorData(errorDetails, "Equipment identifier", "n/a");
      appendErrorData(errorDetails, "Equipment description", "n/a");
      appendErrorData(errorDetails, "AI server name", "n/a");
    }
  }

  /**
   * Appends data to the buffer.
   * 
   * @param errorDetails StringBuilder to be appended with details
   * @param nameOfNode of the data
   * @param data to be appended
   */
  protected final void appendErrorData(final StringBuilder errorDetails,
      final String nameOfNode,
      final Object data) {
    errorDetails.append(nameOfNode).append(" : ").append(data);
    // No second line break is added when the data's text already ends with a newline; null data is
    // appended as "null" followed by a line break.
    if (data == null || !data.toString().endsWith("\n")) {
      errorDetails.append(StringConstants.LINE_BREAK);
    }
  }

  /**
   * Create tag part header.
   * 
   * @param propertyName of the tag
   * @return Header text containing a separator line and the equipment property name.
   */
  protected final String getTagHeader(final String propertyName) {
    StringBuilder systemTagHeader = new StringBuilder();
    systemTagHeader.append("---------------------------------------------").append(StringConstants.LINE_BREAK);
    systemTagHeader.append("Equipment property: ");
    systemTagHeader.append(propertyName).append(StringConstants.LINE_BREAK);
    return systemTagHeader.toString();
  }

  /**
   * {@inheritDoc}
   * 
   * @see AbstractPhaseExecutor0200#performPhaseCompletion()
   */
  @Override
  protected void performPhaseCompletion() {
    // Set Task Phase output to false
    getModel().setPhaseOutput(false);
  }

  /**
   * {@inheritDoc}
   * 
   * @see AbstractPhaseExecutor0200#performPhaseCompletionCheck()
   */
  @Override
  protected boolean performPhaseCompletionCheck() {
    // The completion check always passes; the executor adds no completion condition of its own.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    String property = evt.getPropertyName();

    // Override events are matched by prefix, as one event name exists per tag property (see
    // getEventNamesForAllOverrideExceptions); input at equipment uses one fixed name and is
    // matched exactly.
    if (property.startsWith(OVERRIDE_VALUES_EVENT)) {
      OverrideValuePanel0200 tagDataPanel = getOverrideValuePanel(property);
      if (!getModel().checkOverrideManually(tagDataPanel.getTagData(), tagDataPanel.getOverrideValues())) {
        showDetailErrorDialog(getLocalizedErrorsMessage("OverrideExceptionConfirmationError_HeaderMsg",
            getModel().getExecuteErrors()));
        // Returning here also skips super.propertyChange, so a failed check stops the event from
        // propagating.
        return;
      }
      createOverrideValuesException(property);

    } else if (property.equals(INPUT_AT_EQUIPMENT_EVENT)) {
      if (!getModel().checkBeforeInputAtEquipment()) {
        showDetailErrorDialog(getLocalizedErrorsMessage("InputAtEquipmentExceptionConfirmationError_HeaderMsg",
            getModel().getCheckErrors()));
        return;
      }
      fillInputAtEquipmentLevelException(property);
    }
    // Reached for all other events and, after the exception has been raised, for the override and
    // input-at-equipment events too.
    super.propertyChange(evt);
  }

  /**
   * Creates override values exception for the user.
   * 
   * @param propertyName String constant for the exception
   */
  @SuppressWarnings("lgtm[java/constant-comparison]")
  private void createOverrideValuesException(final String propertyName) {
    // Collect override values from the dialog grid.
    OverrideValuePanel0200 tagDataPanel = getOverrideValuePanel(propertyName);
    MESParamExceptionDef0300 exceptionParameters = getProcessParameterData(MESParamExceptionDef0300.class,
        getParameterNameOverrideValue());
    // Calculate risk class of exception
    RiskClass riskClass = AbstractPhaseEqAIExceptionView0200.getRiskAssessmentObject(exceptionParameters);
    // Basic text for the exception
    String exceptionText = AbstractPhaseEqAIExceptionView0200.buildExceptionText(
        exceptionParameters, tagDataPanel.getOverrideValuesInfoForException());

    RiskClass highestRiskClass = riskClass;
    // Validate the override values; the result may raise the risk class and add info to the exception text
    Pair<RiskClass, String> rangeValidationResult = validateOverridenValue(tagDataPanel.getTagData(),
        tagDataPanel.getOverrideValues());
    // The base validateOverridenValue returns null, so without a subclass override the exception
    // is displayed with the parameter's own risk class and text.
    if (rangeValidationResult != null) {
      RiskClass resultantRiskClass = rangeValidationResult.getLeft();
      // Use the higher of both risk classes
      if (riskClass.compareTo(resultantRiskClass) < 0) {
        highestRiskClass = resultantRiskClass;
      }
      // Assign an exception text : basic text + divider + additional validation information.
      String additionalExceptionInformation = rangeValidationResult.getRight();
      // The validation info goes in twice: alone as the short text, and after the basic text
      // separated by an empty line as the full exception text.
      int returnCode = PhaseSystemTriggeredExceptionHandler.recordException(this, additionalExceptionInformation,
          exceptionText + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + additionalExceptionInformation,
          highestRiskClass,
          propertyName);
      if (returnCode != 0) {
        return;
      }
    } else {
      // No additional validation result, display the exception as is
      displayException(propertyName, highestRiskClass, exceptionText);
    }
  }

  /**
   * Validate the override values selected for the equipment.
   * 
   * @param overriddenTagData containing values from the phase
   * @param overrideValues a map containing the new values from equipment
   * @return Risk class and a String containing additional information for the exception, or null if there is nothing
   *         to add
   */
  protected Pair<RiskClass, String> validateOverridenValue(final AITagData0200 overriddenTagData,
      final Map<String, Object> overrideValues) {
    // Null means nothing to add; a subclass returns the risk class and extra text from its range
    // checks.
    return null;
  }

  /**
   * This is called when a manual input from PEC at equipment level exception is requested. The exception is displayed
   * and the user has to sign off this exception.
   * 
   * @param propertyName String to identify the event
   */
  protected void fillInputAtEquipmentLevelException(final String propertyName) {
    // Uses the fixed input-at-equipment parameter, whereas the override parameter name is chosen
    // by the subclass.
    AbstractPhaseEqAIExceptionView0200.fillParameterizedException(PARAMETER_INPUT_AT_EQUIPMENT_LEVEL,
        propertyName, this, getInputAtEquipmentPanel().getAdditionalInfoForException());

  }

  /**
   * Get name of the parameter for override value, e.g. PARAMETER_OVERRIDE_RECORDED_VALUE or
   * PARAMETER_OVERRIDE_VALUE_DEFINITION.
   * 
   * @return name of the parameter
   */
  protected abstract String getParameterNameOverrideValue();

  /**
   * Checks the preconditions before execution.
   * 
   * @return Either true in case of no errors, otherwise false
   */
  public abstract boolean checkBeforeExecute();

  /**
   * Returns the process parameter for override values
   * 
   * @return {@link MESParamExceptionDef0300}
   */
  public MESParamExceptionDef0300 getParameterOverrideValue() {
    String parameterName = getParameterNameOverrideValue();
    // An empty name means the subclass has no override parameter, and null is returned instead of
    // querying the process parameters.
    if (StringUtils.isEmpty(parameterName)) {
      // No parameter for override recorded value is set by inherited class
      return null;
    }
    return getProcessParameterData(MESParamExceptionDef0300.class,
        parameterName);
  }

  /**
   * Returns the process parameter for values set from an input at equipment level
   * 
   * @return {@link MESParamExceptionDef0300}
   */
  public MESParamExceptionDef0300 getParameterInputAtEquipmentLevel() {
    return getProcessParameterData(MESParamExceptionDef0300.class,
        PARAMETER_INPUT_AT_EQUIPMENT_LEVEL);
  }

  /**
   * Gets paramater that overrides the phase identified equipment object
   * 
   * @return {@link MESParamEqObject0200}
   */
  public MESParamEqObject0200 getParamIdentifiedEquipment() {
    return getProcessParameterData(MESParamEqObject0200.class,
        "Identified equipment entity");
  }

  /**
   * Returns the override value panel by the event key
   * 
   * @param eventName String key for the event
   * @return {@link OverrideValuePanel0200}
   */
  protected OverrideValuePanel0200 getOverrideValuePanel(final String eventName) {
    AbstractPhaseEqAIExceptionView0200<AbstractPhaseEqAIModel0200> userTriggeredExceptionView = getUserTriggeredExceptionView();
    return userTriggeredExceptionView.getExceptionOverrideValuePanel(eventName);
  }

  /**
   * Returns the panel containing data necessary for creation and display of input at equipment level exception.
   * 
   * @return {@link InputAtEquipmentPanel0200}
   */
  protected InputAtEquipmentPanel0200 getInputAtEquipmentPanel() {
    AbstractPhaseEqAIExceptionView0200<AbstractPhaseEqAIModel0200> userTriggeredExceptionView = getUserTriggeredExceptionView();
    return userTriggeredExceptionView.getInputAtEquipmentPanel();
  }

  /**
   * Applies the override values or the input at equipment values to the tag data of the model.
   * 
   * @see AbstractPhaseExecutor0200#exceptionTransactionCallback(java.lang.String,
   *      com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord,
   *      com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor)
   */
  @Override
  protected void exceptionTransactionCallback(final String tagID, final IMESExceptionRecord mesException,
      final IESignatureExecutor signatureExecutor) {
    // An empty tagID, e.g. after the dialog was aborted, applies nothing to the model.
    if (StringUtils.isEmpty(tagID)) {
      // E.g. abort of dialog.
      return;
    }

    // Values are written to the model within the exception transaction; exceptionSigned and
    // exceptionCanceled then clean up or restore that state.
    if (tagID.startsWith(OVERRIDE_VALUES_EVENT)) {
      OverrideValuePanel0200 tagDataPanel = getOverrideValuePanel(tagID);
      getModel().setTagDataFromOverrideManually(tagDataPanel.getTagData(), tagDataPanel.getOverrideValues());
    } else if (tagID.equals(INPUT_AT_EQUIPMENT_EVENT)) {
      getModel().setTagDataFromInputAtEquipment();
    }
  }

  /**
   * @param tagID eventName
   */
  public void exceptionSigned(final String tagID) {
    // Unlike exceptionTransactionCallback, tagID is not checked for empty or null here, so callers
    // must pass an event name.
    if (tagID.startsWith(OVERRIDE_VALUES_EVENT)) {
      getModel().cleanUpAfterOverrideManually();
    } else if (tagID.equals(INPUT_AT_EQUIPMENT_EVENT)) {
      // Input at equipment is handled before its state is cleaned up; keep this order.
      getModel().handleInputAtEquipment();
      getModel().cleanUpAfterInputAtEqm();
    }

    if (getView() != null) {
      getView().refreshActiveGrid();
    }
  }

  /**
   * @param tagID eventName
   */
  public void exceptionCanceled(String tagID) {
    // Cancelling restores the model data replaced in exceptionTransactionCallback; unlike
    // exceptionSigned, the grid is not refreshed.
    if (tagID.startsWith(OVERRIDE_VALUES_EVENT)) {
      getModel().restoreDataAfterOverrideManuallyFailure();
    } else if (tagID.equals(INPUT_AT_EQUIPMENT_EVENT)) {
      getModel().restoreDataAfterInputAtEqmFailure();
    }
  }

  /**
   * Check for a signed exception generated for overriding tag values.
   * 
   * @return True if any override values exception is signed, otherwise false.
   */
  public boolean isAnOverrideExceptionSigned() {
    // One event name per tag property; returns at the first signed override exception, false when
    // the model has no tag data.
    for (String eventName : getEventNamesForAllOverrideExceptions()) {
      if (super.isExceptionSigned(eventName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Generate all eventNames for all the override exceptions.
   * 
   * @return list of override event names for all tag data of the model
   */
  protected List<String> getEventNamesForAllOverrideExceptions() {
    List<String> eventNamesForAllOverrideExceptions = new ArrayList<>();

    for (AITagData0200 systemTagData : (List<AITagData0200>) getModel().getTagDataList()) {
      eventNamesForAllOverrideExceptions.add(AbstractPhaseEqAIExceptionView0200
          .getEventNameForOverrideValues(systemTagData.getProperty()));
    }

    return eventNamesForAllOverrideExceptions;
  }

  /**
   * Check if the override values exception is signed for the given system tag data.
   * 
   * @param tagData is the system tag
   * @return true if the exception is signed, false otherwise
   */
  @SuppressWarnings("unused")
  protected boolean isOverrideExceptionSigned(final AITagData0200 tagData) {
    // Uses the same event name as getEventNamesForAllOverrideExceptions, so both agree on which
    // exception belongs to a tag.
    return super.isExceptionSigned(getPropertyNameOverrideException(tagData));
  }

  /** Build property name (event ID) which is used for exception ID for a given system tag */
  protected String getPropertyNameOverrideException(final AITagData0200 tagData) {
    return AbstractPhaseEqAIExceptionView0200.getEventNameForOverrideValues(tagData.getProperty());
  }

  /**
   * Gets the localized message text of the exceptions
   * 
   * @param contentMessageID Key of the message text to be formatted
   * @param exceptions Local collection for validation errors during execution
   * @return Formatted message text.
   */
  public String getLocalizedErrorsMessage(final String contentMessageID,
      final List<MESException> exceptions) {
    // The model's combined error text is the only format argument of the message.
    return I18nMessageUtility.getLocalizedMessage(getModel()
        .getMsgpack(), contentMessageID,
        new String[] { getModel().getLocalizedErrorsMessage(exceptions) });
  }

  /**
   * Gets the localized message text of the warnings
   * 
   * @param contentMessageID Key of the message text to be formatted
   * @return Formatted message text.
   */
  public String getLocalizedWarningMessage(final String contentMessageID) {
    return I18nMessageUtility.getLocalizedMessage(getModel()
        .getMsgpack(), contentMessageID,
        new String[] { getModel().getLocalizedWarningMessage() });
  }

}
