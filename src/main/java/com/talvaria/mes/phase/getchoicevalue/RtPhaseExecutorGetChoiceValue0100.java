/*
 * Runs a recipe phase in which the operator picks one option from a configured list of choices,
 * then stores the chosen key and text as both runtime phase data and phase output. The Swing UI
 * from createPhaseComponent and the list panel fill selectedKey and selectedValue.
 * performCompletionCheck requires a non-blank key and, when expected-value checking is enabled,
 * defers to the UI's check. performComplete then copies the pair into data and output. Signed
 * exceptions either lock the choice buttons and enable confirm, or record a corrected value and
 * save it inside the signature transaction.
 */
package com.talvaria.mes.phase.getchoicevalue;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.expectedvalueconfiguration.MESParamValueConf0100;
import com.talvaria.mes.parameter.listofchoices.MESParamListOfChoices0100;
import com.talvaria.mes.parameter.product.wdboolean.MESParamWDBoolean0100;
import com.talvaria.mes.parameter.product.wdexception.MESParamWDException0100;
import com.talvaria.mes.parameter.product.wdinstruction.MESParamWDInstruction0100;
import com.talvaria.mes.parameter.valuedefiniton.MESParamValueDefiniton0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseExecutorGetChoiceValue0100 extends AbstractPhaseExecutorSwing {

  private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorGetChoiceValue0100.class);

  public static final String PHASE_MESSAGE_PACK = "PhaseBasicGetChoiceValue0100";

  private ExecutionUIGetChoiceValue0100 executionUI;
  /**
   * Selection fields start as empty strings rather than null, so the blank check in
   * performCompletionCheck fails until a choice is set or loaded.
   */
  private String selectedKey = "";
  private String selectedValue = "";
  private String exceptionKey = "";

  /**
   * Created with the executor itself, and the same panel instance is used by the completion check
   * and both exception callbacks.
   */
  private PanelListOfChoicesGetChoiceValue0100 panelListOfChoices = new PanelListOfChoicesGetChoiceValue0100(this);
  private JPanel layoutPanel;

  public RtPhaseExecutorGetChoiceValue0100(IPhaseCompleter completer, IMESRtPhase rtPhase) {
    super(completer, rtPhase);
  }

  public RtPhaseExecutorGetChoiceValue0100(final IMESPhase phase, final ActivitySetStep activitySetStep) {
    super(phase, activitySetStep);
  }

  // Don't overwrite these methods!
  public final MESRtPhaseDataGetChoiceValue0100 addRtPhaseData() {
    // Yields null when there is no runtime phase; the cast assumes the phase's data records are of
    // this phase-specific type.
    return (MESRtPhaseDataGetChoiceValue0100) ((getRtPhase() != null) ? getRtPhase().addRtPhaseData() : null);
  }

  public final MESRtPhaseDataGetChoiceValue0100 getRtPhaseData() {
    final IMESRtPhase rtPhase = getRtPhase();
    return (MESRtPhaseDataGetChoiceValue0100) ((rtPhase != null) ? rtPhase.getRtPhaseData() : null);
  }

  protected final List<MESRtPhaseDataGetChoiceValue0100> getAllRtPhaseData() {
    // The double cast reinterprets the list reference unchecked, so a wrongly typed element only
    // fails when it is read as this type.
    return (List<MESRtPhaseDataGetChoiceValue0100>) (List<?>) getRtPhase().getAllRtPhaseData();
  }

  protected final MESRtPhaseOutputGetChoiceValue0100 getRtPhaseOutput() {
    // Unlike getRtPhaseData, there is no null check on the runtime phase here.
    return (MESRtPhaseOutputGetChoiceValue0100) getRtPhase().getRtPhaseOutput();
  }

  @Override
  public JComponent createPhaseComponent() {
    executionUI = new ExecutionUIGetChoiceValue0100(this);
    // The panel is kept because exceptionSigned reads its layout to find the confirm button, so
    // this method must run before that callback.
    layoutPanel = executionUI.createPhaseUI(getStatus());
    return layoutPanel;
  }

  protected void loadPhaseData() {
    final MESRtPhaseDataGetChoiceValue0100 rtPhaseData = getRtPhaseData();
    if (rtPhaseData != null) {
      // Restores a previously stored selection; without a data record the fields keep their
      // current values.
      setSelectedKey(rtPhaseData.getOptionKey());
      setSelectedValue(rtPhaseData.getOptionText());
    }
  }

  @Override
  public boolean performCompletionCheck() {

    // Called before the key is read so the panel's current selection is in place for the blank
    // check.
    panelListOfChoices.setSelectedKeyValuePair();
    if (StringUtils.isBlank(getSelectedKey())) {
      final PhaseErrorDialog dialog = new PhaseErrorDialog();
      final String msg = I18nMessageUtility.getLocalizedMessage(PHASE_MESSAGE_PACK, "NoChoiceItemSelectedTxt");
      dialog.showDialogWithHeaderAndMessage(getRtPhase(), msg);
      return false;
    }

    if (getExpectedValueConfParameter().getEnabled()) {
      return executionUI.checkExpectedValue();
    }

    return true;
  }

  @Override
  public Response performComplete() {
    MESRtPhaseDataGetChoiceValue0100 rtPhaseData = getRtPhaseData();
    // The first completion creates the data record; later completions overwrite the existing one.
    if (rtPhaseData == null) {
      rtPhaseData = addRtPhaseData();
    }
    rtPhaseData.setOptionText(getSelectedValue());
    rtPhaseData.setOptionKey(getSelectedKey());

    final MESRtPhaseOutputGetChoiceValue0100 rtPhaseOutput = getRtPhaseOutput();

    rtPhaseOutput.setOptionKey(getSelectedKey());
    rtPhaseOutput.setOptionText(getSelectedValue());

    return new Response();
  }

  @Override
  public void exceptionSigned(final String exceptionCheckKey) {
    // These literal check keys must match the keys the exceptions were raised with, or neither
    // branch runs.
    if ("ExpectedValueExceptionCheckKey".equals(exceptionCheckKey)) {
      // After the expected-value exception is signed, the choice is frozen and confirm is enabled
      // so the deviating value can be completed; the cast assumes the layout is a
      // PhaseColumnLayout.
      panelListOfChoices.setButtonsEnabled(false);
      final JButton confirmButton = (JButton) ((PhaseColumnLayout)
          layoutPanel.getLayout()).getConfirmButton();
      confirmButton.setEnabled(true);
    } else if ("CorrectValueExceptionCheckKey".equals(exceptionCheckKey)) {
      executionUI.refreshCompletedView();
    }
  }

  @Override
  public void exceptionCallbackInSaveTransaction(final String exceptionCheckKey, final IMESExceptionRecord exception, final IESignatureExecutor signatureExecutor) {
    // The correction path overwrites the existing data record and output, then saves each of them
    // separately.
    if ("CorrectValueExceptionCheckKey".equals(exceptionCheckKey)) {
      final MESRtPhaseDataGetChoiceValue0100 rtPhaseData = getRtPhaseData();
      rtPhaseData.setOptionText(getSelectedValue());
      rtPhaseData.setOptionKey(getSelectedKey());

      final MESRtPhaseOutputGetChoiceValue0100 rtPhaseOutput = getRtPhaseOutput();
      rtPhaseOutput.setOptionKey(getSelectedKey());
      rtPhaseOutput.setOptionText(getSelectedValue());

      try {
        rtPhaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
        rtPhaseOutput.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (final DatasweepException e) {
        // The checked exception is logged and rethrown unchecked, so the failure propagates out of
        // the signature transaction callback.
        LOGGER.error(e.getMessage(), e);
        throw new MESRuntimeException(e);
      }
    } else if ("ExpectedValueExceptionCheckKey".equals(exceptionCheckKey)) {
      // This path adds a new data record instead of reusing one, then saves the whole runtime
      // phase with a single call.
      panelListOfChoices.setSelectedKeyValuePair();
      final MESRtPhaseDataGetChoiceValue0100 rtPhaseData = addRtPhaseData();
      rtPhaseData.setOptionText(getSelectedValue());
      rtPhaseData.setOptionKey(getSelectedKey());

      final MESRtPhaseOutputGetChoiceValue0100 rtPhaseOutput = getRtPhaseOutput();
      rtPhaseOutput.setOptionKey(getSelectedKey());
      rtPhaseOutput.setOptionText(getSelectedValue());
      
      try {
        getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        throw new MESRuntimeException("Failed to save the rtPhase because: " + e.getMessage(), e);
      }
      // The buttons are disabled only while the phase is still active.
      if (getStatus().equals(IPhaseExecutor.Status.ACTIVE)) {
        panelListOfChoices.setButtonsEnabled(false);
      }
    }
  }

  @Override
  public String getNavigatorInfoColumn() {
    String navigatorInfoColumnData = null;
    final String superNavigatorInfoColumnData = super.getNavigatorInfoColumn();
    final MESRtPhaseDataGetChoiceValue0100 rtPhaseData = getRtPhaseData();

    if (rtPhaseData != null) {
      navigatorInfoColumnData = rtPhaseData.getOptionText();
    }

    // For example, a data record with option text "Blue" shows "Blue"; with no record or a null
    // text, the inherited column value is shown.
    return (navigatorInfoColumnData != null) ? navigatorInfoColumnData : superNavigatorInfoColumnData;
  }

  @Override
  public JComponent createPhaseActionComponent(final int actionNumber) {
    // actionNumber is ignored because only one action, correcting the value, is offered.
    return new ExceptionCorrectValueUIGetChoiceValue0100(this)
        .createExceptionCorrectValueUI(getExpectedValueDefParameter(), getExpectedValueConfParameter(), getCorrectValueParameter());
  }

  @Override
  public List<String> getActionButtonTexts() {
    final ArrayList<String> result = new ArrayList<>();
    // A single text, matching the single action component.
    result.add(I18nMessageUtility.getLocalizedMessage(PHASE_MESSAGE_PACK, "btnTextCorrect"));
    return result;
  }

  protected ExecutionUIGetChoiceValue0100 getExecutionUI() {
    return executionUI;
  }

  protected String getInstructionText() {
    // Parameters are looked up by these literal names, so renaming one in the recipe breaks the
    // lookup.
    final MESParamWDInstruction0100 param = getProcessParameterData(MESParamWDInstruction0100.class,
        "Instruction");
    return param.getColumn1();
  }

  protected Map<String, String> getListOfChoicesMap() {
    final MESParamListOfChoices0100 param = getProcessParameterData(MESParamListOfChoices0100.class,
        "List of options");
    return param.getChoiceItemsMap();
  }

  protected MESParamValueDefiniton0100 getExpectedValueDefParameter() {
    final MESParamValueDefiniton0100 valueDefinition = getProcessParameterData(
        MESParamValueDefiniton0100.class, "Expected value definition");
    return valueDefinition;
  }

  protected MESParamValueConf0100 getExpectedValueConfParameter() {
    final MESParamValueConf0100 valueConf = getProcessParameterData(
        MESParamValueConf0100.class, "Expected value configuration");
    return valueConf;
  }

  protected MESParamWDException0100 getCorrectValueParameter() {
    final MESParamWDException0100 correctValue = getProcessParameterData(
        MESParamWDException0100.class, "Correct value");
    return correctValue;
  }

  protected boolean isOneClickCompletion() {
    final MESParamWDBoolean0100 oneClickCompletion = getProcessParameterData(
        MESParamWDBoolean0100.class, "One-click completion");

    // A null enabled flag counts as false; otherwise the parameter is fetched again and its flag
    // returned.
    if (oneClickCompletion.getEnabled() == null) {
      return false;
    }
    return getProcessParameterData(MESParamWDBoolean0100.class,
        "One-click completion").getEnabled();
  }

  protected void setSelectedValue(final String selectedValue) {
    this.selectedValue = selectedValue;
  }

  protected String getSelectedValue() {
    return selectedValue;
  }

  protected void setSelectedKey(final String selectedKey) {
    this.selectedKey = selectedKey;
  }

  protected String getSelectedKey() {
    return selectedKey;
  }

  protected String getExceptionKey() {
    return exceptionKey;
  }

  protected void setExceptionKey(final String exceptionKey) {
    this.exceptionKey = exceptionKey;
  }

  protected PanelListOfChoicesGetChoiceValue0100 getPanelListOfChoices() {
    return panelListOfChoices;
  }

  /**
   * For example, with choices {"A"→"Alpha"}, key "A" gives "Alpha" and key "B" gives an empty
   * string.
   */
  protected String getValue(final String key) {
    final Map<String, String> choiceItems = getListOfChoicesMap();
    if (choiceItems.containsKey(key)) {
      return choiceItems.get(key);
    }
    return "";
  }

}
