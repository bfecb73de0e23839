/*
 * Builds the Swing panel of the release-scale phase from its model's status. Preview shows the
 * instruction, and completed shows the released or not-released result. Active shows the
 * instruction with either the selected scale name or, for a manual scale, a value field with a
 * unit toggle. A weight that is already recorded fills that field and disables it. The navigator
 * column and the completed view share one status message, with "---" used for fall-through.
 */
package com.talvaria.mes.phase.product.owreleasescale;

import static com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper.createJLabelBig;
import static com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper.createJLabelMedium;
import static com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility.getLocalizedMessage;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Column;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class OWReleaseScaleView0610 extends WDOWAbstractWeighPhaseView0610<IOWReleaseScaleModel0610> {

   private static final long								 serialVersionUID		 = 1L;

   /**
    * The icon is loaded once per class and reused in the first column of every status layout.
    */
   private static final ImageIcon							 ICON					 = PCContext.getFunctions().getImage(
																							  "ebr_wd_Release0610");

   /**
    * Message pack and message keys passed to getLocalizedMessage for the completed status text and
    * the navigator text.
    */
   static final String										 MSG_PACK_RELEASESCALE   = "wd_ReleaseScale0610";

   static final String										 MSG_ID_RELEASED		 = "statusReleased";

   static final String										 MSG_ID_NOT_RELEASED	 = "statusNotReleased";

   // === VIEW ===
   private JTextField manualScaleValue;

   /**
    * Set only when the manual input is built. For automatic scales it and manualScaleValue stay
    * null.
    */
   private PhaseToggleUomOfScalesButton0610 manualScaleUoM;

   public JTextField getManualScaleValue() {
      // Returns null unless the active manual-scale UI has been built.
      return this.manualScaleValue;
   }

   /**
    *
    * @param delegate the delegate providing the phase model
    */
   protected OWReleaseScaleView0610( final IDelegate0610<IOWReleaseScaleModel0610> delegate ) {
      super(delegate);
   }

   @Override
   protected void createUI() {
      // A non-opaque panel lets the parent's background show through it.
      setOpaque(false);

      // Any other status leaves the panel empty.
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
      // The layout takes the status as well, so preview and completed use the same column scheme
      // but differ in the status it receives.
      final PhaseColumnLayout tcl = new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
                                                   getModel().getStatus());
      setLayout(tcl);
      add(new JLabel(ICON), Column.FIRST_COLUMN);

      final JLabel labelAction = createJLabelBig( getModel().getInstructionTextColumn1(), "InstructionText1");
      labelAction.setText(getModel().getInstructionTextColumn1());
      add(labelAction, Column.SECOND_COLUMN);
   }

   private void createUIActive() {
      // Manual scales use the two-column layout to make room for the value and unit input.
      final PhaseColumnLayout tcl = new PhaseColumnLayout(this, getModel().isManualScale() ? 
            PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_COLUMN : 
            PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
                                                   getModel().getStatus());
      setLayout(tcl);
      add(new JLabel(ICON), Column.FIRST_COLUMN);

      // The label is created before the third column is filled, so the column order stays first,
      // second, third.
      final JLabel labelAction = createJLabelBig( getModel().getInstructionTextColumn1(), "InstructionText1"); 
            add(labelAction, Column.SECOND_COLUMN);

      if (getModel().isManualScale()) {
         // Show the Manual input
         this.createInputPanelManualScale();
         // Needs createInputPanelManualScale to have run first, since that sets the field. The
         // field sits inside containers built by the helper, and its grandparent is the block
         // placed in the third column.
         add(this.manualScaleValue.getParent().getParent(), Column.THIRD_COLUMN);
      }
      else {
         // The scale name is shown only when a scale is selected and the phase is not in
         // fall-through.
         if (!getModel().isFallThrough() && getModel().getSelectedScalesEquipment() != null)
            add(createJLabelMedium(getModel().getSelectedScalesEquipment().getName(), "Status"), Column.THIRD_COLUMN);
      }

      // The instruction text is set once more after the third column has been added.
      labelAction.setText(getModel().getInstructionTextColumn1());

      // Runs last, after the layout and every column are in place.
      configureConfirmButton();
   }

   private void createInputPanelManualScale() {
      JLabel label = null;

      if (!getModel().isFallThrough()) {
         // No null check here, unlike the automatic branch, so outside fall-through a selected
         // scale must exist. In fall-through the label stays null when passed to the helper.
         label = createJLabelMedium(getModel().getSelectedScalesEquipment().getName(), "Status");
         add(label, Column.THIRD_COLUMN);
      }

      // The helper builds the value field and the unit toggle for the selected scale and places
      // the given label with them. The button name identifies this phase's toggle.
      final Pair<JTextField, PhaseToggleUomOfScalesButton0610> pair = ManualScalesValueHelper0610
                                                                                         .createManualScaleValueAndUoMInputTwoRows(getModel()
                                                                                                                                            .getSelectedScalesEquipment(),
                                                                                                                                   label, "PhaseToggleUomOfScalesButton_ReleaseUoM");
      this.manualScaleUoM = pair.getSecond();
      this.manualScaleValue = pair.getFirst();
      // A fixed component name lets the field be found by name.
      this.manualScaleValue.setName("phaseEditEnterManually");
      // Trailing alignment places numbers at the right edge of the field in left-to-right locales.
      this.manualScaleValue.setHorizontalAlignment(SwingConstants.TRAILING);
      // Keeps the field at least 80 pixels wide, at the height of its preferred viewport, so it
      // does not collapse in the narrow column.
      this.manualScaleValue
        .setMinimumSize(new Dimension(80, this.manualScaleValue.getPreferredScrollableViewportSize().height));

      // A weight that is already recorded is shown again and locked, so it cannot be re-entered.
      final MeasuredValue mv = getModel().getReleaseScaleWeight();
      if (mv != null) {
         // The stored value is shown in plain decimal form in the field.
         String formatedMV = BigDecimalUtilities.toStringAsDecimal(mv.getValue());
         this.manualScaleValue.setText(formatedMV);
         if (getModel().isManualScale()) this.manualScaleUoM.setUnitOfMeasure(mv.getUnitOfMeasure());
         // The field is disabled only after its text and unit have been filled in.
         blockInput();
      }

      // Keyboard focus traversal in this panel is handled by a policy built around the value
      // field.
      setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(this.manualScaleValue));
      // Makes this panel supply the policy above without being a focus cycle root.
      setFocusTraversalPolicyProvider(true);
   }

   private void createUICompleted() {
      // The completed view uses the same layout as preview, with a medium label in place of the
      // big one.
      final PhaseColumnLayout tcl = new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
                                                   getModel().getStatus());
      setLayout(tcl);
      add(new JLabel(ICON), Column.FIRST_COLUMN);

      final JLabel instruction = createJLabelMedium("", "InstructionText1");
      // The label is created empty and then given the completed text from the message pack.
      instruction.setText(getLocalizedMessage(MSG_PACK_RELEASESCALE, "displayText_Completed"));
      add(instruction, Column.SECOND_COLUMN);

      // In fall-through no release status is shown, matching the "---" in the navigator.
      if (!getModel().isFallThrough())
         add(createJLabelMedium(getStatusI18nMsg(), "Status"), Column.THIRD_COLUMN);

   }

   /**
    * A failed release check reads as not released; anything else reads as released.
    */
   private String getStatusI18nMsg() {
      // The same text feeds the completed view and the navigator column, so both always agree.
      return getLocalizedMessage(MSG_PACK_RELEASESCALE, 
                                 getModel().didScaleReleaseCheckFail() ? MSG_ID_NOT_RELEASED : MSG_ID_RELEASED);
   }

   /**
    * Works only after createUI installed a PhaseColumnLayout. For a status with no branch, no
    * layout is set and the cast fails.
    */
   protected JButton getConfirmButton() {
      // The layout is cast to PhaseColumnLayout, so this holds only once createUI has set it.
      return ((PhaseColumnLayout)this.getLayout()).getConfirmButton();
   }

   @Override
   protected String getNavigatorInfoColumn() {
      // For example, a completed phase with a failed check shows the "statusNotReleased" text,
      // while a fall-through phase shows "---".
      return getModel().isFallThrough() ? "---" : getStatusI18nMsg();
   }

   /**
    * Only valid after the manual input was built; otherwise the field is null and this throws.
    */
   public void blockInput() {
      // Disables the field but leaves the unit toggle as it is.
      this.manualScaleValue.setEnabled(false);
   }
}
