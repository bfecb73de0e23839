package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * View for exceptions that may happen in the Weigh Phases of Weight Dispensing.
 * It implements the common part of the presentation of the exception view.
 */
public abstract class WDOWAbstractWeighExceptionView0500<ModelType extends IWDOWWeighBaseModel0500> extends AbstractWeighExceptionView0500<ModelType> {

  /**
   * generated Serial Version UID
   */
  private static final long serialVersionUID = 1L;

  /**
   * Key which is used to name the Swing JComponents which feature the text displayed for the fall through exception.
   */
  public static final String KEY_FALL_THROUGH = "FallThrough";

  /**
   * Creates the custom exception view. To do so, the {@code ModelType} workflow model is used.
   */
  public WDOWAbstractWeighExceptionView0500(IDelegate0500<ModelType> delegate) {
    super(delegate);
  }

  /**
   * Create the UI for the fall through panel in the exception view. <br>
   * <p>
   * <b>Note for extension:</b><br>
   * If no knowledge about special UI components is needed, this method can be reused without
   * re-implementation. E.g. more fields required for extension.
   *
   * @return fully initialized {@linkplain JPanel} instance which represents the
   *         GUI of the fall through panel to show the corresponding exception.
   */
  protected JPanel createFallThroughPanel() {
    // The panel layout depends on the model's phase status, which requires the model to be an
    // IWDOWWeighBaseModel0500.
    JPanel result = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, ((IWDOWWeighBaseModel0500) this.getModel()).getStatus());
    result.setUI(new PhaseExceptionPanelUI(result));

    // Panel for icon and text
    JPanel labelPanel = PhaseSwingHelper.createPanel();
    labelPanel.setLayout(new BorderLayout());
    labelPanel.add(PhaseSwingHelper.createJLabelSmall(getLocalizedFallThroughLabelText(), KEY_FALL_THROUGH));

    result.add(labelPanel, PhaseColumnLayout.Column.FIRST_COLUMN);

    // The cast relies on the single-column panel from PhaseSwingHelper using PhaseColumnLayout,
    // which supplies the confirm button.
    final ConfirmButton confirmButton = ((PhaseColumnLayout) result.getLayout()).getConfirmButton();
    confirmButton.setName("ConfirmButtonFallThrough");
    // Bind the button under the same KEY_FALL_THROUGH key as the label, so that both belong to the
    // fall through exception.
    this.configureViewPropertyButton(confirmButton, KEY_FALL_THROUGH);
    // Give the confirm button the default focus, so the exception can be confirmed straight away.
    this.setDefaultFocusComponentView(confirmButton);

    return result;
  }

  /**
   * @return localized text for fall through exception
   */
  protected String getLocalizedFallThroughLabelText() {
    return I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", "exceptionDisplayText_FallThrough");
  }

  /**
   * Retrieves the exception text for the executor's return-to-phase exception parameter.
   *
   * @return description of the fall through exception or an empty string if none is available
   */
  static String getFallThroughExceptionText(WDOWAbstractWeighPhaseBaseExecutor0500 executor) {
    String description = executor.getExceptionTextFromParameter(executor.getReturnToPhaseExceptionParameterName());

    // Map null to an empty string, so callers can display the text without a null check.
    return description != null ? description : "";
  }

  /**
   * Retrieves the exception text for the "Unforeseen resume" exception parameter.
   *
   * @return description of the unforeseen resume exception or an empty string if none is available
   */
  static String getUnforeseenResumeExceptionText(WDOWAbstractWeighPhaseBaseExecutor0500 executor) {
    // The parameter name is fixed here, unlike the fall through parameter, which comes from the
    // executor.
    String description = executor.getExceptionTextFromParameter("Unforeseen resume");

    return description != null ? description : "";
  }

  /**
   * Sets the proper information in the Executor so that the
   * WEIGH presentation can fill the corresponding UI
   */
  static void fillFallThroughException(WDOWAbstractWeighPhaseBaseExecutor0500 executor) {
    String returnToPhase = executor.getReturnToPhaseExceptionParameterName();
    // Fills the exception under KEY_FALL_THROUGH, the same key used to name the fall through label
    // and button.
    fillParameterizedException(returnToPhase, KEY_FALL_THROUGH, executor);
  }
}
