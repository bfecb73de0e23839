/*
 * Builds the release-scale exception panel, which holds a field for a manual scale value and a
 * confirm button. Confirming parses the text against the selected scale and fires
 * EVENT_MANUAL_SCALE_VALUE. The executor's propertyChange turns that event into a parameterized
 * exception through fillManualScaleValueException. The static showExceptionDialogReleaseCheck
 * builds the release-check dialog from the boundary and the weight. The package-visible keys link
 * this view to the executor's callbacks.
 */
package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Release Scale Exception View.
 */
public class WDReleaseScaleExceptionView0610
    extends
    WDOWAbstractWeighExceptionView0610<IWDReleaseScaleModel0610> {

  private static final long serialVersionUID = 1L;

  /** The processParameter Name for Release check exceptions. */
  private final static String PARAMETER_RELEASE_CHECK = "Release check";

  /** The exception check key for the release check */
  final static String EXCEPTION_CHECK_KEY_RELEASE_FAILED = "ExceptionCheckKeyReleaseFailed";

  /** The processParameter Name for scale check exception. */
  private final static String PARAMETER_ENTER_SCALE_VALUE_MANUALLY = "Enter scale value manually";

  /** Key to be used by a subscriber to update the manual scale value. */
  final static String EVENT_MANUAL_SCALE_VALUE = "EventManualScaleValue";

  /** Key to be used for manual scale value exception. */
  final static String EXCEPTION_CHECK_KEY_MANUAL_SCALE_VALUE = "ExceptionCheckKeyManualScaleValue";

  /**
   * Field created by the manual-scale helper; confirm reads its text.
   */
  private JTextField manualScaleValue;

  /**
   * Unary constructor.
   * 
   * @param theDelegate
   */
  public WDReleaseScaleExceptionView0610(final IDelegate0610<IWDReleaseScaleModel0610> theDelegate) {
    super(theDelegate);
  }

  @Override
  protected void createUI() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(createManualScaleValueExceptionPanel());
  }

  private Component createManualScaleValueExceptionPanel() {
    JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    panel.setUI(new PhaseExceptionPanelUI(panel));
    panel.add(
        PhaseSwingHelper.createJLabelSmall(
            I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610", "manualScaleValueExceptionText"),
            "EnterManually"),
        PhaseColumnLayout.Column.FIRST_COLUMN);
    manualScaleValue = ManualScalesValueHelper0610.createManualScaleValueInput(getModel()
        .getSelectedScalesEquipment(), "", "manualScaleValueLabel", "enterManuallyUOM");
    manualScaleValue.setName("phaseEditEnterManually");
    // The field's parent container, built by the helper, is placed in the second column rather
    // than the bare field.
    panel.add(manualScaleValue.getParent(), PhaseColumnLayout.Column.SECOND_COLUMN);
    ConfirmButton confirmButton = ((PhaseColumnLayout) panel.getLayout()).getConfirmButton();
    confirmButton.setName("ConfirmButtonEnterManually");
    // After a failed release check, the panel, field and button are disabled, and no listener is
    // attached, so confirm cannot fire a value.
    if (getModel().didScaleReleaseCheckFail()) {
      // release check already failed: no manual entry possible
      panel.setEnabled(false);
      manualScaleValue.setEnabled(false);
      confirmButton.setEnabled(false);
    }
    else
      confirmButton.addActionListener(new EnterScaleValueManually());
    // While manual scale weighing is in use, the whole panel tree is disabled; otherwise the field
    // gets default focus.
    if (getModel().isManualScale()) {
      WDHelper0610.disableComponentTree(panel);
    }
    else {
      // set focus to numeric text field
      setDefaultFocusComponentView(manualScaleValue);
    }
    return panel;
  }

  /**
   * Class EnterScaleValueManually.
   */
  private class EnterScaleValueManually implements ActionListener {

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
      // The text is parsed against the selected scale only, without a chosen unit. On a parse or
      // precision error, a dialog is shown and no event is fired.
      String text = manualScaleValue.getText();
      try {
        MeasuredValue value = ManualScalesValueHelper0610.parseManualScaleValueInput(text, getModel()
            .getSelectedScalesEquipment());
        WDReleaseScaleExceptionView0610.this.fireViewPropertyChange(EVENT_MANUAL_SCALE_VALUE, null, value);
      }
      catch (WDManualScaleInputParseException0610 eParse) {
        WDHelper0610.showErrorDialog("wd_ReleaseScale0610", "manualScaleValueExceptionText");
      }
      catch (WDManualScaleInputIncompatiblePrecisionException0610 eIncompatible) {
        WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
      }
    }
  }

  /**
   * Fills the parameterized exception for the manually entered scale value.
   * 
   * @param manualScaleVal MeasuredValue
   * @param exec RtPhaseExecutorWDReleaseScale0610
   */
  public static void fillManualScaleValueException(final MeasuredValue manualScaleVal,
      final RtPhaseExecutorWDReleaseScale0610 exec) {
    // The value's toString goes into the message, so manualScaleVal must be non-null.
    AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_ENTER_SCALE_VALUE_MANUALLY,
        EXCEPTION_CHECK_KEY_MANUAL_SCALE_VALUE, exec, I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610",
            "manualScaleValuePrefixExceptionText", manualScaleVal.toString()));
  }

  /**
   * Shows a exception dialog for the failed release check.
   * 
   * @param exec RtPhaseExecutorWDReleaseScale0610
   */
  static void showExceptionDialogReleaseCheck(final RtPhaseExecutorWDReleaseScale0610 exec) {
    MeasuredValue releaseScaleWeight = exec.getModel().getReleaseScaleWeight();
    // This uses the same net rule as the executor's boundary check, so the dialog shows the
    // boundary that was actually applied.
    boolean isManualNet = exec.getModel().isManualScale() && !OperationContext0610.isEnteredValueGross(exec); 
    IMeasuredValue[] releaseCheckBoundary = exec.getModel().getReleaseCheckBoundary(isManualNet);
    // The first two boundary entries and the weight fill the message's three arguments. The weight
    // must be non-null and the array must have at least two entries.
    AbstractWeighExceptionView0610.displayParametrizedExceptionDialog(PARAMETER_RELEASE_CHECK,
        EXCEPTION_CHECK_KEY_RELEASE_FAILED, exec, I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610",
            "extensionReleaseException_Text", new String[] { releaseCheckBoundary[0].toString(),
                releaseCheckBoundary[1].toString(), releaseScaleWeight.toString() }));
  }
}
