/*
 * Builds the Swing panel for a tare-weighing phase, laid out by the model's status as preview,
 * active or completed. In the active state the third column holds a weighing-method helper's
 * panel, a manual value field with a unit toggle, or a label that a scales listener keeps showing
 * the live reading. Stored offline tares are preset into the field or label, and getTare parses
 * the manual entry, showing an error dialog and returning null when it is rejected. A scales
 * listener added while active stays on the Scales object until unregisterListeners or
 * displayOfflineTareValueActiveUI removes it.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Column;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Layout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.scalescontrol.JScalesControl;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.AutoFontJLabel0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.ScalesListener0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;
import com.talvaria.scales.Scales;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * WDTarePhase0610 view implementation.
 */
public class WDTarePhaseView0610 extends WDOWAbstractWeighPhaseView0610<IWDTareModel0610>
    implements PropertyChangeListener {

  private static final long serialVersionUID = 1L;
  /**
   * Loaded once when the class loads and shared by the preview, active and completed layouts.
   */
  private static final ImageIcon ICON = PCContext.getFunctions().getImage("ebr_wd_Tare0610");
  /**
   * Message pack used for the tare error dialogs and the completed text.
   */
  public static final String MSG_PACK_TARE = "wd_Tare0610";

  // listens to the connected scales to update the displayed tare
  private transient ScalesListener0610 scalesListener;

  // weighing method specific UI handling (may be null)
  private transient AbstractWeighingMethodTare0610 weighingMethodHelper;
  // for automatic handling: labelTareValueActive
  private JLabel labelTareValueActive;
  // for manual input: inputPanelManualTare
  private JPanel inputPanelManualTare = null;
  /**
   * Set only by createInputPanelManualTare; getTare and presetFieldsWithOfflineTare use it
   * directly, so they need the manual panel to have been built first.
   */
  private JTextField tareInputValueField;

  /**
   * Set together with tareInputValueField and holds the unit used when parsing the manual entry.
   */
  private PhaseToggleUomOfScalesButton0610 tareInputUoMField;

  /**
   * Constructor.
   */
  protected WDTarePhaseView0610(final IDelegate0610<IWDTareModel0610> delegate,
      AbstractWeighingMethodTare0610 wmHelper) {
    super(delegate);
    // When not null, the helper supplies the third column in both the active and the completed
    // layouts.
    this.weighingMethodHelper = wmHelper;
  }

  @Override
  protected void createUI() {
    setOpaque(false);

    // Any other status adds nothing, so the panel gets no PhaseColumnLayout.
    switch (getModel().getStatus()) {
      case PREVIEW:
        createUIPreview();
        break;
      case ACTIVE:
        createUIActive();
        break;
      case COMPLETED:
        createUICompleted();
        break;
      default:
        break;
    }
  }

  private void createUIPreview() {
    setLayout(new PhaseColumnLayout(this, Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
        getModel().getStatus()));
    add(new JLabel(ICON), Column.FIRST_COLUMN);

    JLabel label = PhaseSwingHelper
        .createJLabelBig(getModel().getInstructionTextColumn1(), "InstructionText1");
    add(label, Column.SECOND_COLUMN);

    // An empty label named Tare keeps the third column filled in the preview.
    add(PhaseSwingHelper.createJLabelBig("", "Tare"), Column.THIRD_COLUMN);

    label.setText(getModel().getInstructionTextColumn1());
  }

  private void createUIActive() {
    // A manual scale uses the two-column layout without the wider first column; automatic scales
    // use the wider variant.
    PhaseColumnLayout phaseColumnLayout = new PhaseColumnLayout(this,
        getModel().isManualScale() ? Layout.LAYOUT_ICON_TWO_COLUMN
            : Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus());
    setLayout(phaseColumnLayout);
    add(new JLabel(ICON), Column.FIRST_COLUMN);

    JLabel label = PhaseSwingHelper
        .createJLabelBig(getModel().getInstructionTextColumn1(), "InstructionText1");
    add(label, Column.SECOND_COLUMN);

    // Always created, even when another component takes the third column, so later writes from the
    // listener or displayOfflineTareValueActiveUI never meet a null label.
    this.labelTareValueActive = AutoFontJLabel0610.creatAutoFontJLabelBig("", "Tare");
    this.labelTareValueActive.setFocusable(false);

    if (weighingMethodHelper != null) {
      add(weighingMethodHelper.createInputPanelManualTare(), Column.THIRD_COLUMN);
      this.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(
          weighingMethodHelper.getDefaultFocusComponent()));
      this.setFocusTraversalPolicyProvider(true);


      // The confirm button is configured before any offline preset, and the input is then blocked.
      configureConfirmButton();
      if (EnumTareType.OFFLINE.equals(getModel().getTareType())) {
        weighingMethodHelper.presetInputPanelWithOfflineTare();
        // an offline tare must not be changed
        weighingMethodHelper.blockInput();
      }

    } else {
      add((getModel().isManualScale()) ? createInputPanelManualTare() : this.labelTareValueActive,
          Column.THIRD_COLUMN);

      IMESScaleEquipment equipment = getModel().getSelectedScalesEquipment();
      boolean containerRemainsOnScale = getModel().containerRemainsOnScale();
      boolean prepareScaleResult = true;
      // If the container stays on the scale or no equipment is selected, the instruction text is
      // not reset, no scale is connected and the confirm button is not configured here.
      if (!containerRemainsOnScale && equipment != null) {
        label.setText(getModel().getInstructionTextColumn1());

        // The branches, in order: a manual scale gets the stored tare in its field; an offline
        // tare shows the stored value as text; otherwise, unless the phase falls through, the live
        // scale is connected.
        if (getModel().isManualScale()) {
          presetFieldsWithOfflineTare();
        } else if (EnumTareType.OFFLINE.equals(getModel().getTareType())) {
          IMeasuredValue tare = getModel().getTare();
          if (tare == null) {
            this.labelTareValueActive.setText("");
          } else {
            this.labelTareValueActive.setText(tare.toString());
          }
        } else if (!getModel().isFallThrough()) {
          // unregisterScalesListener fetches the scales the same way to remove this listener.
          Scales scales = getModel().getAndConnectToSelectedScales();
          this.labelTareValueActive
              .setText(JScalesControl.getDisplayString(scales, scales.getDisplayString()));
          scalesListener = new TareScalesListener0610(this.labelTareValueActive, getModel());
          scales.addPropertyChangeListener(scalesListener);
          // The listener is added before the scale is prepared, so it stays registered even when
          // preparation fails.
          prepareScaleResult = WDScalesHelper0610.prepareScale(equipment, scales);
        }
        // confirm button
        configureConfirmButton();

        // A failed preparation disables barcode input and the confirm button, so no tare can be
        // confirmed from that scale.
        if (!prepareScaleResult) {
          enableBarcodeInput(false);
          enableConfirmButton(false);
        }

      }
    }

  }

  private JComponent createInputPanelManualTare() {
    this.inputPanelManualTare = new JPanel();
    this.inputPanelManualTare.setOpaque(false);

    inputPanelManualTare.setLayout(new GridBagLayout());


    Pair<JTextField, PhaseToggleUomOfScalesButton0610> fieldPair = ManualScalesValueHelper0610
        .addManualScaleValueAndUoMInput(getModel().getSelectedScalesEquipment(), "", "",
            "PhaseToggleUomOfScalesButton_TareUoM", inputPanelManualTare);
    this.tareInputValueField = fieldPair.getFirst();
    this.tareInputValueField.setHorizontalAlignment(SwingConstants.TRAILING);
    // The minimum width of 80 pixels, with the field's preferred viewport height, keeps the field
    // from collapsing under GridBagLayout.
    this.tareInputValueField.setMinimumSize(new Dimension(80,
        tareInputValueField.getPreferredScrollableViewportSize().height));
    this.tareInputUoMField = fieldPair.getSecond();

    // The value field becomes the default focus component of the phase panel.
    this.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(tareInputValueField));
    this.setFocusTraversalPolicyProvider(true);

    return inputPanelManualTare;
  }

  /**
   * Returns null after a dialog on a parse error, a precision mismatch or a negative value; on
   * success, returns the parsed value and rewrites the field in display form.
   */
  public MeasuredValue getTare() {
    MeasuredValue tareValue;
    try {
      tareValue = ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(
          this.tareInputValueField.getText(), this.tareInputUoMField.getUnitOfMeasure(),
          getModel().getSelectedScalesEquipment());
    } catch (WDManualScaleInputParseException0610 e1) {
      // display error message 'parseTarePlain_ErrorMsg' -> Cannot parse tare plain value
      WDHelper0610.showErrorDialog(MSG_PACK_TARE, "parseTarePlain_ErrorMsg");
      return null;
    } catch (WDManualScaleInputIncompatiblePrecisionException0610 e2) {
      WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
      return null;
    }

    // A null result from the parser passes through unchanged, leaving the field as typed and
    // showing no dialog.
    if (tareValue != null) {
      // a negative tare is not allowed
      if (tareValue.signum() == -1) {
        WDHelper0610.showErrorDialog(MSG_PACK_TARE, "parseTarePlain_ErrorMsg");
        return null;
      }
      // The field is rewritten from a scalar made from the parsed value, so it shows the value in
      // display format while the unit stays on the toggle button.
      MeasuredValue scalar = MeasuredValueUtilities.createScalar(tareValue);
      this.tareInputValueField.setText(MeasuredValueUtilities.toDisplayString(scalar));
    }

    return tareValue;
  }

  /**
   * Set the field with a value in order to display an offline value.
   */
  private void presetFieldsWithOfflineTare() {
    // Offline tare?
    IMeasuredValue tare = getModel().getTare();
    // With no stored tare, the field keeps the empty text it was created with.
    if (tare != null) {
      // The value is written in plain decimal form so that the manual parser can read it back.
      String bigDecimal = BigDecimalUtilities.toStringAsDecimal(tare.getValue());
      this.tareInputValueField.setText(bigDecimal);
      // The unit button is set only for a manual scale, since only then was it created.
      if (getModel().isManualScale()) {
        this.tareInputUoMField.setUnitOfMeasure(tare.getUnitOfMeasure());
      }
    }
  }

  private void createUICompleted() {
    PhaseColumnLayout phaseColumnLayout = new PhaseColumnLayout(this,
        Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus());
    setLayout(phaseColumnLayout);
    add(new JLabel(ICON), Column.FIRST_COLUMN);

    // display Completed
    JLabel labelCompleted = PhaseSwingHelper.createJLabelMedium("", "InstructionText1");
    labelCompleted.setText(
        I18nMessageUtility.getLocalizedMessage(MSG_PACK_TARE, "displayText_Completed"));
    add(labelCompleted, Column.SECOND_COLUMN);

    JComponent comp4Tare = null;
    // A fall-through phase skips the helper and shows the model's tare string, which is "---" when
    // no tare is stored.
    if (weighingMethodHelper != null && !getModel().isFallThrough()) {
      comp4Tare = weighingMethodHelper.createThirdColumnCompletedUI();
    } else {
      JLabel label = AutoFontJLabel0610.creatAutoFontJLabelMedium("", "Tare");
      label.setText(getTareString());
      comp4Tare = label;
    }
    add(comp4Tare, Column.THIRD_COLUMN);
  }

  /**
   * Get the tare value as String.
   *
   * @return tare value as String.
   */
  public String getTareString() {
    return getTareString(getModel().getTare());
  }

  /**
   * Get the tare value as String.
   *
   * @param tare
   *          a tare (can be null)
   *
   * @return tare value as String.
   */
  public static String getTareString(IMeasuredValue tare) {
    if (tare != null) {
      // The cast requires the model's tare to be a concrete MeasuredValue; any other
      // implementation fails here with a ClassCastException.
      return MeasuredValueUtilities.toDisplayString((MeasuredValue) tare);
    } else {
      // The same placeholder that getNavigatorInfoColumn uses for fall-through phases.
      return "---";
    }
  }

  /**
   * Unregister the property change listeners for the automatic value. {@inheritDoc}
   */
  @Override
  public void unregisterListeners() {
    // The scales listener is removed before the base class removes its own listeners.
    unregisterScalesListener();
    super.unregisterListeners();
  }

  private void unregisterScalesListener() {
    if (scalesListener != null) {
      // If no scales are returned, the listener reference is kept, so a later call tries again.
      Scales scales = getModel().getAndConnectToSelectedScales();
      if (scales != null) {
        scales.removePropertyChangeListener(scalesListener);
        scalesListener = null;
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected JButton getConfirmButton() {
    // The cast holds only after one of the three builders has installed a PhaseColumnLayout.
    return ((PhaseColumnLayout) getLayout()).getConfirmButton();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getNavigatorInfoColumn() {
    // A fall-through phase shows "---" even when a tare is stored.
    return (getModel().isFallThrough()) ? "---" : getTareString();
  }

  /**
   * Display the offline tare in case of a automatic scale.
   *
   * @param offLineTare
   *          Offline tare
   */
  public void displayOfflineTareValueActiveUI(MeasuredValue offLineTare) {
    // A null argument leaves the live reading in place; otherwise the listener is removed first so
    // that later scale events cannot overwrite the offline value.
    if (offLineTare != null) {
      unregisterScalesListener();
      labelTareValueActive.setText(offLineTare.toString());
    }
  }
}
