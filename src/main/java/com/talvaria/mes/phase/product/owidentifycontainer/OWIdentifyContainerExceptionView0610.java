package com.talvaria.mes.phase.product.owidentifycontainer;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Exception view with four panels: fall-through, manual identification, un-identification and
 * skip. Each confirm button reports its action to the delegate as a view property change keyed by
 * its check key.
 */
public class OWIdentifyContainerExceptionView0610 extends WDOWAbstractWeighExceptionView0610<IOWIdentifyContainerModel0610> {

  private static final long serialVersionUID = 1L;
  /** the component's size */
  public static final Dimension PREFERRED_SIZE = new Dimension(PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9, 30);

  /**
   * Message keys in the "ow_IdentCont0610" bundle; the fall-through text comes from
   * "wd_UIMessage0610" instead.
   */
  private static final String MSG_MANUAL_IDENT = "ManualIdent_Label";
  private static final String MSG_UNIDENT = "UnIdent_Label";
  private static final String MSG_SKIP_IDENT = "SkipIdent_Label";

  /**
   * Constructor
   *
   * @param delegate the delegate
   */
  public OWIdentifyContainerExceptionView0610(IDelegate0610<IOWIdentifyContainerModel0610> delegate) {
    super(delegate);
  }


  /**
   * get the fall-through label, in this case the trigger to fall through to other exception
   */
  @Override
  protected String getLocalizedFallThroughLabelText() {
    return I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "exceptionDisplayTextOW_FallThrough");
  }


  /**
   * create UI.
   */
  @Override
  protected void createUI() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // The array order sets the vertical order in the view. A separator follows every panel,
    // including the last.
    final JPanel[] exceptions = {
        createFallThroughPanel(), createManualIdentPanel(), createUnidentPanel(), createSkipPanel()
    };
    final boolean contObjectImported = getModel().getRtPhaseData().getContObject() != null;
    final boolean phaseBlocked = getModel().isPhaseBlocked();

    final boolean allowConfirmBecauseSkipped = getModel().getAllowConfirmBecauseSkipped();
    for (JPanel exceptionPanel : exceptions) {
      // Panels are matched by the names set in their create methods, so renaming one there leaves
      // it disabled here. Only a panel with no name falls into the null case. The skip panel
      // ignores phaseBlocked, so it stays usable on a blocked phase.
      final String name = exceptionPanel.getName();
      // Determine exception-panel's state (whether component tree should be enabled or not)
      boolean exceptionPanelEnabled =
          // manual ident panel is enabled when no container object is set yet
          ("manualIdentPanel".equals(name) && !contObjectImported && !allowConfirmBecauseSkipped && !phaseBlocked)
              // un-identify panel is enabled when a container object is set
              || ("unidentPanel".equals(name) && contObjectImported && !allowConfirmBecauseSkipped && !phaseBlocked)
              // skip ident panel
              || ("skipPanel".equals(name) && !contObjectImported && !allowConfirmBecauseSkipped)
              || name == null && !allowConfirmBecauseSkipped && !phaseBlocked;

      // disable all child-components if needed
      if (!exceptionPanelEnabled) {
        // Disabled panels are still added, so the layout stays the same whatever the state.
        WDHelper0610.disableComponentTree(exceptionPanel);
      }
      // add the panel to the view
      add(exceptionPanel);
      add(new PhaseSeparator());
    }
  }


  private JPanel createManualIdentPanel() {
    JPanel exceptionPanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    exceptionPanel.setName("manualIdentPanel");
    exceptionPanel.setUI(new PhaseExceptionPanelUI(exceptionPanel));
    final Component labelIdentifyManual =
        PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage("ow_IdentCont0610", MSG_MANUAL_IDENT),
            PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH, "IdentifyManual");
    exceptionPanel.add(labelIdentifyManual, PhaseColumnLayout.Column.FIRST_COLUMN);
    final JPanel inputPanel = PhaseSwingHelper.createPanel();
    inputPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    final JTextField txtIdentifyManual = PhaseSwingHelper.createJTextField(getModel().getStatus());
    txtIdentifyManual.setPreferredSize(PREFERRED_SIZE);
    inputPanel.add(txtIdentifyManual);
    exceptionPanel.add(inputPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
    // The check key must be one of the strings tested in the listener. Any other key fails only
    // when the button is clicked, not here.
    final ConfirmButton okButton = configureConfirmButton(exceptionPanel, txtIdentifyManual, "IDENTIFY_MANUALLY");
    okButton.setName("ConfirmButtonIdentifyManual");
    return exceptionPanel;
  }


  private JPanel createUnidentPanel() {
    JPanel exceptionPanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    exceptionPanel.setName("unidentPanel");
    exceptionPanel.setUI(new PhaseExceptionPanelUI(exceptionPanel));
    final Component labelUndoIdentify =
        PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage("ow_IdentCont0610", MSG_UNIDENT),
            PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH, "UndoIdentify");
    exceptionPanel.add(labelUndoIdentify, PhaseColumnLayout.Column.FIRST_COLUMN);
    // Without identified equipment this panel has only its label and no confirm button.
    if (getModel().getIdentifiedEquipment() != null) {
      final JPanel inputPanel = PhaseSwingHelper.createPanel();
      inputPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      final JLabel lblIdentifiedEquipment = PhaseSwingHelper.createJLabel(getModel().getIdentifiedEquipment().getIdentifier());
      lblIdentifiedEquipment.setPreferredSize(PREFERRED_SIZE);
      inputPanel.add(lblIdentifiedEquipment);
      exceptionPanel.add(inputPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
      final ConfirmButton undoIdentify = configureConfirmButton(exceptionPanel, lblIdentifiedEquipment, "UNBIND");
      undoIdentify.setName("ConfirmButtonUndoIdentify");
    }
    return exceptionPanel;
  }


  private JPanel createSkipPanel() {
    JPanel exceptionPanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    exceptionPanel.setName("skipPanel");
    exceptionPanel.setUI(new PhaseExceptionPanelUI(exceptionPanel));
    final Component labelSkipIdent =
        PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage("ow_IdentCont0610", MSG_SKIP_IDENT),
            PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH, "Skip");
    exceptionPanel.add(labelSkipIdent, PhaseColumnLayout.Column.FIRST_COLUMN);
    // SKIP passes no identifier component, because its listener branch never reads one.
    ConfirmButton skipIdent = configureConfirmButton(exceptionPanel, null, "SKIP");
    skipIdent.setName("ConfirmButtonSkip");
    return exceptionPanel;
  }


  /**
   * add a specific confirm button to the exception and add a listener to the button, which handles the click-event.
   *
   * @param exceptionPanel the exception-panel to configure
   * @param equipmentIdentifier the component to handle the equipment-identifier or null, with the special _skip_ action
   * @param checkKey the check-key selecting the action to fire on confirmation
   * @return the confirm-button
   */
  private ConfirmButton configureConfirmButton(JPanel exceptionPanel, final JComponent equipmentIdentifier,
      final String checkKey) {
    final PhaseColumnLayout panelLayout = (PhaseColumnLayout) exceptionPanel.getLayout();
    // This relies on the panel's layout being a PhaseColumnLayout; any other layout throws a
    // ClassCastException.
    final ConfirmButton confirmButton = panelLayout.getConfirmButton();
    confirmButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // For IDENTIFY_MANUALLY the component must be a JTextField. Its text is read at click
        // time, not when the button is built. The old value is always null.
        if (checkKey.equals("IDENTIFY_MANUALLY")) {
          // Manually identify
          fireViewPropertyChange(checkKey, null, ((JTextField) equipmentIdentifier).getText());
        } else if (checkKey.equals("UNBIND")) {
          // UnIdent
          fireViewPropertyChange(checkKey, null, null);
        } else if (checkKey.equals("SKIP")) {
          // Skip container
          fireViewPropertyChange(checkKey, null, null);
        } else {
          throw new MESRuntimeException("no valid signature check-key");
        }
      }
    });
    return confirmButton;
  }


  /**
   * record a system-triggered exception
   *
   * @param riskClass the risk-class
   * @param exceptionCheckKey the exception-checkKey
   * @param executor the executor to work on
   * @param i18nMsgKey the main-i18n-key
   * @param additionalDetailsValue the additional details
   * @return the result of the exception recording
   */
  public static int displayParametrizedExceptionDialogAndReturnResult(
      final IMESExceptionRecord.RiskClass riskClass, final String exceptionCheckKey, final AbstractPhaseExecutor executor,
      final String i18nMsgKey, final String additionalDetailsValue) {
    // Parameters are reordered for recordException, with risk class and check key moved last; its
    // result is returned unchanged.
    return PhaseSystemTriggeredExceptionHandler.recordException(executor, i18nMsgKey, additionalDetailsValue, riskClass,
        exceptionCheckKey);
  }
}
