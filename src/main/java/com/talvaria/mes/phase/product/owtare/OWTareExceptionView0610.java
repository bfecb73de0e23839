/*
 * Swing exception view for a tare phase. It stacks a fall-through panel, a "redo zero" panel and
 * an "offline tare" panel, separated by separators. Each panel's confirm button reports the
 * operator's action as a view-property change: REDO_ZERO for re-zeroing, and OFFLINE_TARE carrying
 * the MeasuredValue produced by getOfflineTare. The offline tare comes from the known container or
 * sublot tare, then the weighing-method helper, then manual entry, in that priority. The static
 * fill methods register the matching parameterized exceptions on a phase executor.
 */
package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OWTareExceptionView0610 extends OWAbstractWeighExceptionView0610<IOWTareModel0610> {

  private static final long serialVersionUID = 1L;

  /**
   * Parameter identifier used by fillRedoZeroException.
   */
  private static final String PARAMETERID_REDO_ZERO = "Redo zero";

  /**
   * Parameter identifier used by fillOfflineTareException.
   */
  private static final String PARAMETERID_OFFLINE_TARE = "Use offline tare";

  /**
   * View-property with identifier {@value #REDO_ZERO} will carry action 'redo zero'.
   * View-property with identifier {@value #OFFLINE_TARE} will carry action 'offline tare' as a {@link MeasuredValue}.
   * View-property with identifier {@value #REFERENCE_TARE_CHECK_KEY} will carry action 'reference tare check', no data
   * associated
   */
  public static final String OFFLINE_TARE = "OFFLINE_TARE";
  public static final String REDO_ZERO = "REDO_ZERO";

  public static final String REFERENCE_TARE_CHECK_KEY = "ReferenceTareCheckKey";

  /**
   * Created only when there is no known tare and no weighing-method helper, the same branch in
   * which getOfflineTare reads it.
   */
  private JTextField tareInput;
  /**
   * May be null; when it is, manual tare entry is done through tareInput instead.
   */
  private AbstractWeighingMethodTare0610 weighingMethodHelper;

  public OWTareExceptionView0610(IDelegate0610<IOWTareModel0610> delegate, AbstractWeighingMethodTare0610 wmHelper) {
    super(delegate);
    this.weighingMethodHelper = wmHelper;
  }

  @Override
  protected void createUI() {
    // Vertical BoxLayout, so the panels appear top to bottom in the order they are added.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(createFallThroughPanel());

    add(new PhaseSeparator());
    add(createRedoZeroPanel());

    add(new PhaseSeparator());
    add(createOfflineTarePanel());

    add(new PhaseSeparator());
  }

  private JPanel createRedoZeroPanel() {
    JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN);
    panel.setUI(new PhaseExceptionPanelUI(panel));

    panel.add(
            PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ManualRedoZeroExceptionText"),
                    "InstructionText1"),
            PhaseColumnLayout.Column.FIRST_COLUMN);

    // The confirm button fires the REDO_ZERO view property; the shared superclass helper does the
    // wiring.
    configureViewPropertyButton(((PhaseColumnLayout) panel.getLayout()).getConfirmButton(), REDO_ZERO);

    // disable this panel if a manual scale is used or the selected scale cannot zero
    if (getModel().isManualScale() || !getModel().getSelectedScalesEquipment().getCanZero()) {
      WDHelper0610.disableComponentTree(new Component[] {panel});
    }

    return panel;
  }

  /**
   * side-effect: may create {@link #tareInput}
   *
   * @return the Panel
   */
  private JPanel createOfflineTarePanel() {
    JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    panel.setUI(new PhaseExceptionPanelUI(panel));

    panel.add(
            PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ManualTareExceptionText"),
                    "InstructionText1"),
            PhaseColumnLayout.Column.FIRST_COLUMN);

    Container inputPanel = null;
    // A known tare is only displayed, not editable, and it takes precedence over both the helper's
    // input panel and manual entry.
    MeasuredValue knownTare = getKnownTare();
    if (knownTare != null) {
      inputPanel = PhaseSwingHelper.createPanel();
      inputPanel.setLayout(new BorderLayout());
      JLabel knownTareValue = PhaseSwingHelper.createJLabelSmall("", "KnownTareValue");
      knownTareValue.setText(knownTare.toString());
      inputPanel.add(knownTareValue);
    } else if (weighingMethodHelper != null) {
      inputPanel = weighingMethodHelper.createExceptionInputPanelOfflineTare();
    } else {
      //create desired input field depending on selected scale
      tareInput = ManualScalesValueHelper0610.createManualScaleValueInput(getModel().getSelectedScalesEquipment(), "", "tare_label",
              "uom_Label");
      // Adds the field's parent, not the field, so whatever container the helper builds around the
      // field, such as its labels, is shown.
      inputPanel = tareInput.getParent();
    }
    panel.add(inputPanel, PhaseColumnLayout.Column.SECOND_COLUMN);

    // updates view-property
    ((PhaseColumnLayout) panel.getLayout()).getConfirmButton().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        fireViewPropertyChange(OFFLINE_TARE, null, getOfflineTare());
      }
    });

    // disable this panel for tare if there is a manual scale that is used as platform as well
    if (getModel().isManualScale()) {
      WDHelper0610.disableComponentTree(new Component[] {panel});
    }

    return panel;
  }

  /**
   * Returns a tare only in weigh mode, or when a target container tare exists and the weighing is
   * gross. Within that, the container tare wins over the identified sublot's tare. For example,
   * with no container tare in weigh mode and no identified sublot, the result is null.
   */
  private MeasuredValue getKnownTare() {
    MeasuredValue value = null;

    if (getModel().isOperationModeWeigh()
            || (getModel().hasTargetContainerTare()
            && getModel().isGrossWeighing())) {
      if (getModel().hasTargetContainerTare()) {
        value = (MeasuredValue) getModel().getCurrentTargetContainer().getTareOfContainer();
      } else {
        Sublot sublot = getModel().getIdentifiedSublot();
        if (sublot != null) {
          value = MESNamedUDASublot.getTare(sublot);
        }
      }
    }
    return value;
  }

  /**
   * In offline mode, the known tare, the tare from the weighing method helper, or the tare value entered by the
   * operator into {@link #tareInput}
   *
   * @return offline tare or null
   */
  public MeasuredValue getOfflineTare() {
    MeasuredValue value;

    MeasuredValue knownTare = getKnownTare();
    if (knownTare != null) {
      value = knownTare;
    } else {
      if (weighingMethodHelper != null) {
        value = weighingMethodHelper.getOfflineTare();
      } else {
        try {
          value = ManualScalesValueHelper0610.parseManualScaleValueInput(tareInput.getText(),
                  getModel().getSelectedScalesEquipment());
        } catch (WDManualScaleInputParseException0610 wdmiie) {
          WDHelper0610.showErrorDialog("wd_Tare0610", "parseTarePlain_ErrorMsg", new Object[0]);
          return null;
        } catch (WDManualScaleInputIncompatiblePrecisionException0610 wdmiie) {
          WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg", new Object[0]);
          return null;
        }

        // A signum of -1 means a negative tare, which is reported with the same message as a parse
        // failure.
        if (value.signum() == -1) {
          WDHelper0610.showErrorDialog("wd_Tare0610", "parseTarePlain_ErrorMsg", new Object[0]);
          return null;
        }
      }
    }

    return value;
  }

  /**
   * Registers the offline-tare exception with a localized text that includes the sublot ID.
   */
  static void fillOfflineTareException(String sublotID, RtPhaseExecutorOWTare0610 executor) {
    AbstractWeighExceptionView0610.fillParameterizedException(PARAMETERID_OFFLINE_TARE, OFFLINE_TARE, executor,
            I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ManualTareIDPrefixExceptionText", new Object[] {sublotID}));
  }

  /**
   * Registers the redo-zero exception without extra text.
   */
  static void fillRedoZeroException(RtPhaseExecutorOWTare0610 executor) {
    AbstractWeighExceptionView0610.fillParameterizedException(PARAMETERID_REDO_ZERO, REDO_ZERO, executor);
  }
}
