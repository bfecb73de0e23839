/*
 * Builds the Swing panel through which an operator overrides the recorded text value of one
 * process parameter bundle. The constructor puts an instruction label in the first column and, in
 * the second, an old-value field above an editable multi-line new-value field, then wires the
 * layout's confirm button. setData copies the model's current value into the old-value field. On
 * confirm, the listener rejects empty, unparsable or unchanged input with error dialogs; otherwise
 * it fires a view property change keyed by a check key built from getCheckKeyPrefix. Both
 * TouchField fields are assigned during construction, so setData and setOldText depend on the
 * constructor having finished.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.TouchField;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class TextValueExceptionPanel0210 extends AbstractBaseBundlePanel0210 {
  private static final long serialVersionUID = 1L;
  /**
   * Holds the previously recorded value for display; it is written only through setOldText and is
   * assigned in createSecondColumnPanel.
   */
  private transient TouchField oldFieldMultiline;
  /**
   * The field the operator types the override into; the confirm listener reads its text at click
   * time.
   */
  private transient TouchField inputFieldMultiline;
  /**
   * Half the height difference between a default button and an edit field, added below the
   * new-value row; for example a 50-pixel button and a 30-pixel edit field give 10, and integer
   * division drops any odd remainder.
   */
  private static final int EDIT_BOTTOM_GAP = (UIConstants.DEFAULT_BUTTON_SIZE.height - UIConstants.EDIT_PREFERRED_SIZE.height) / 2;
  /**
   * Fixed 490-pixel width and double edit height, used both as the preferred size of each
   * multi-line field and as the size of its surrounding edit panel.
   */
  private static final Dimension EDIT_BIG_SIZE = new Dimension(490, 2 * UIConstants.EDIT_PREFERRED_SIZE.height);

  /**
   * Assembles the whole exception panel; the confirm button is configured last because it is taken
   * from the layout of the already built exceptionPanel.
   */
  public TextValueExceptionPanel0210(final RtPhaseModelGetValues0210 rtPhaseModel,
      final IS88ProcessParameterBundle processParameterBundle, final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setOpaque(false);

    final JPanel exceptionPanel = PhaseSwingHelper.createExceptionPanel(
        PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN);
    exceptionPanel.setName("overridePanel");
    exceptionPanel.setUI(new PhaseExceptionPanelUI(exceptionPanel));

    String stringExceptionOverrideValueInstruction = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210",
        "StringExceptionOverrideValue_Instruction");

    // Falls back to a fixed marker text when the localized instruction is missing, so the label
    // never shows the word null.
    if (stringExceptionOverrideValueInstruction == null) {
      stringExceptionOverrideValueInstruction = "NOT TRANSLATED OVERRIDE";
    }

    // The label shows the bundle's short description, a line break, then the instruction text.
    final JLabel jLabelInstruction = PhaseSwingHelper.createMultiLineLabel(
        rtPhaseModel.getProcessParameterBundleShortDescriptionLabel(processParameterBundle)
            + StringConstants.LINE_BREAK + stringExceptionOverrideValueInstruction, 200);
    setComponentBundleName(jLabelInstruction, processParameterBundle);
    exceptionPanel.add(jLabelInstruction, PhaseColumnLayout.Column.FIRST_COLUMN);

    // The second column holds both value fields stacked with their labels.
    final JPanel inputPanel = createSecondColumnPanel(rtPhaseModel, processParameterBundle);
    exceptionPanel.add(inputPanel, PhaseColumnLayout.Column.SECOND_COLUMN);

    configureConfirmButton(exceptionPanel, rtPhaseModel, processParameterBundle, view);

    add(exceptionPanel);
  }

  /**
   * Creates the old and new value fields and arranges them in a two-row GroupLayout, each row a
   * small label plus an edit panel.
   */
  private JPanel createSecondColumnPanel(final RtPhaseModelGetValues0210 rtPhaseModel, final IS88ProcessParameterBundle processParameterBundle) {
    final JPanel panelResult = PhaseSwingHelper.createPanel();

    final JLabel labelOldValue = createSmallBundleLabel(
        I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "StringOldValue_Label"), "Old", processParameterBundle);
    final JLabel labelNewValue = createSmallBundleLabel(
        I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "StringNewValue_Label"), "New", processParameterBundle);

    // The new-value field takes the model's current status, while the old-value field below is
    // always created with COMPLETED.
    inputFieldMultiline = createMultilineTouchField(rtPhaseModel.getStatus());
    // Names the inner text area from the bundle's user-defined identifier, e.g. an identifier
    // Temp1 gives Temp1_newValueTextArea.
    TextValuePanel0210.getTextArea(inputFieldMultiline).setName(processParameterBundle.getUserDefinedIdentifier() + "_newValueTextArea");
    final Panel panel1 = TextValuePanel0210.createEditPanel(EDIT_BIG_SIZE.width, EDIT_BIG_SIZE.height);
    panel1.add(inputFieldMultiline);
    // make the new value editable
    inputFieldMultiline.getInputField().setReadOnly(false);
    inputFieldMultiline.setEnabled(true);

    oldFieldMultiline = createMultilineTouchField(IPhaseExecutor.Status.COMPLETED);
    TextValuePanel0210.getTextArea(oldFieldMultiline).setName(processParameterBundle.getUserDefinedIdentifier() + "_oldValueTextArea");
    final Panel panelOldValue = TextValuePanel0210.createEditPanel(EDIT_BIG_SIZE.width, EDIT_BIG_SIZE.height);
    panelOldValue.add(oldFieldMultiline);

    final GroupLayout gl = new GroupLayout(panelResult);
    panelResult.setLayout(gl);

    // Horizontally, the labels share a leading-aligned column and the edit panels a
    // trailing-aligned column, separated by a gap that can stretch to Short.MAX_VALUE; every
    // component stays at its preferred size.
    gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(labelOldValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(labelNewValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
        gl.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addComponent(panelOldValue.getJComponent(), GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(panel1.getJComponent(), GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    // Vertically, the old row sits above the new row, each baseline-aligned, with a stretchable
    // gap between and EDIT_BOTTOM_GAP under the new row.
    gl.setVerticalGroup(gl.createSequentialGroup().addGroup(gl.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(labelOldValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(panelOldValue.getJComponent(), GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
        gl.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(labelNewValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(panel1.getJComponent(), GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(
        EDIT_BOTTOM_GAP));

    return panelResult;
  }

  /**
   * Both the wrapper and its inner input field get EDIT_BIG_SIZE as preferred size, so the field
   * keeps the same footprint as its edit panel.
   */
  private TouchField createMultilineTouchField(final IPhaseExecutor.Status status) {
    final TouchField touchField = TextValuePanel0210.createAlphaNumericEditField(status);
    touchField.getInputField().setMultiline(true);
    touchField.getInputField().setScrollBars(4);
    touchField.setPreferredSize(EDIT_BIG_SIZE);
    touchField.getInputField().setPreferredSize(EDIT_BIG_SIZE);
    return touchField;
  }

  private JLabel createSmallBundleLabel(final String text, final String namePostfix, final IS88ProcessParameterBundle processParameterBundle) {
    final JLabel jLabel = PhaseSwingHelper.createJLabelSmall(text, namePostfix);
    setComponentBundleName(jLabel, processParameterBundle);
    return jLabel;
  }

  /**
   * Leaves the old-value field unchanged when the model holds no value for the bundle; a stored
   * value that is not a String makes the cast throw ClassCastException.
   */
  @Override
  public void setData(final RtPhaseModelGetValues0210 rtPhaseModelGetValues, final IS88ProcessParameterBundle processParameterBundle) {
    if (rtPhaseModelGetValues.hasValue(processParameterBundle)) {
      final String oldValue = (String) rtPhaseModelGetValues.getValue(processParameterBundle);
      setOldText(oldValue);
    }
  }

  /**
   * Turns empty input into null and returns any other text unchanged, e.g. abc stays abc; being
   * protected, a subclass can replace it to validate or convert the text.
   */
  protected String parseValue(final String originValue) {
    return StringUtilsEx.isEmpty(originValue) ? null : originValue;
  }

  public void setOldText(final String newText) {
    oldFieldMultiline.setText(newText);
  }

  /**
   * Ignores the flag; the new-value field keeps the editable state set in createSecondColumnPanel.
   */
  @Override
  public void enableInput(final boolean enable) {
  }

  private void configureConfirmButton(
      final JPanel exceptionPanel,
      final RtPhaseModelGetValues0210 model,
      final IS88ProcessParameterBundle processParameterBundle,
      final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
    // Depends on the exception panel's layout being a PhaseColumnLayout, which supplies the
    // confirm button; any other layout makes the cast fail.
    final ConfirmButton confirmButton = ((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton();
    setComponentBundleName(confirmButton, processParameterBundle);
    confirmButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final String newText = inputFieldMultiline.getText();
        // the user didn't enter anything in the text field
        if (StringUtilsEx.isEmpty(newText)) {
          PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "EmptyValue_ErrorMsg", new Object[0]);
        } else {
          // The old value is read from the model at click time, so it is null when nothing has
          // been recorded for the bundle yet.
          final String oldValue = (String) model.getValue(processParameterBundle);
          final String newValue = parseValue(newText);

          // A null result from parseValue means the text was rejected as invalid.
          if (newValue == null) {
            PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "InvalidValue_ErrorMsg", new Object[0]);
          } else
          // check whether the new value is the same as the validated value
          if ((oldValue != null) && oldValue.equals(newValue)) {
            // An override identical to the recorded value is refused, e.g. old 12.5 and new 12.5;
            // with a null old value, this check never matches.
            PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "SameValue_ErrorMsg", new Object[0]);
          } else {
            // Passes the model-built check key together with the old and new value to the view's
            // listeners; for example old A and new B fire a change from A to B.
            view.fireViewPropertyChange(
                model.generateCheckKey(getCheckKeyPrefix(model), processParameterBundle),
                oldValue,
                newValue);
          }
        }
      }
    });

  }

  /**
   * Supplies the fixed prefix for the check key; the model parameter is not used here, so a
   * subclass may override this to derive a different prefix from it.
   */
  protected String getCheckKeyPrefix(@SuppressWarnings("unused") final RtPhaseModelGetValues0210 model) {
    return "USEREXCEPTION";
  }
}
