/*
 * Builds the exception panel of the equipment identification phase: three stacked panels let the
 * user identify equipment manually by a typed identifier, undo an existing identification, or skip
 * identification. Each panel's confirm button reports the choice as a view property change named
 * by its check key (IDENTIFY_MANUALLY, UNDO_IDENTIFICATION, IDENTIFICATION_SKIPPED), with the
 * typed text, the shown identifier or null as the new value. createUI builds the panels through
 * the protected factory methods and enables each one from the model's equipment object and from
 * whether the skip exception is already signed. A static helper records system-triggered
 * exceptions for a phase executor.
 */
package com.talvaria.mes.phase.eqidentification;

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
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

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
 * Exception view of the equipment identification phase.
 */
public class RtPhaseExceptionViewEqIdent0210 extends AbstractPhaseExceptionView0200<RtPhaseModelEqIdent0210>
{

   private static final long serialVersionUID = 1L;

   /**
    * Shared by the manual-entry field and the undo label so both fit the right column; the width
    * is the right column width less 9 and the height is 30.
    */
   public static final Dimension PREFERRED_SIZE = new Dimension(PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9, 30);

   private static final String MANUAL_IDENT = "manualIdent";

   private static final String UNDO_IDENT = "undoident";

   private static final String SKIP_SEPARATION = "skipSeparation";

   /**
    * These names are the case labels of the switch in createUI, so renaming a panel here without
    * changing the switch sends it to default, where it stays disabled.
    */
   private static final String PANEL_MANUAL_IDENT = "manualIdentPanel";

   private static final String PANEL_UNDO_IDENT = "undoidentPanel";

   private static final String PANEL_SKIP_SEPARATION = "skipSeparationPanel";

   /**
    * Set as component names on the three multi-line labels, alongside EDIT_MANUAL_IDENT on the
    * text field.
    */
   private static final String LABEL_MANUAL_IDENT = "manualIdentLabel";

   private static final String LABEL_UNDO_IDENT = "undoidentLabel";

   private static final String LABEL_SKIP_SEPARATION = "skipSeparationLabel";

   private static final String EDIT_MANUAL_IDENT = "manualIdentEdit";


   /**
    * Creates a new instance of this view for the given model.
    * 
    * @param theModel
    *           the model this view displays
    */
   public RtPhaseExceptionViewEqIdent0210(final RtPhaseModelEqIdent0210 theModel)
   {
      super(theModel);
   }

   @Override
   protected void createUI()
   {
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

      boolean exceptionSigned = false;
      // The factories run in this order, which is also the top-to-bottom order on screen.
      JPanel[] panels = new JPanel[] { createManualIdentPanel(), createUndoidentPanel(), createSkipIdentPanel() };
      // Once the skip exception is signed, every panel is disabled whatever the equipment state.
      exceptionSigned = getModel().isExceptionSigned("IDENTIFICATION_SKIPPED");

      for (JPanel panel : panels)
      {
         // The factories are protected and can be overridden; one that returns null leaves out
         // both its panel and its separator.
         if (panel != null)
         {
            IMESS88Equipment eqObject = getModel().getRtPhaseData().getEqObject();
            boolean enabled = false;
            // Example: before identification eqObject is null, so the manual and skip panels are
            // enabled and undo is disabled; once equipment is set, only undo stays enabled.
            switch (panel.getName())
            {
               case PANEL_MANUAL_IDENT:
                  enabled = (eqObject == null) && !exceptionSigned;
                  break;
               case PANEL_UNDO_IDENT:
                  enabled = (eqObject != null) && !exceptionSigned;
                  break;
               case PANEL_SKIP_SEPARATION:
                  enabled = (eqObject == null) && !exceptionSigned;
                  break;
               default:
                  break;
            }
            // Disabling the whole tree also disables the panel's confirm button, so no property
            // change can be fired from it.
            if (!enabled)
               PhaseViewHelper0200.disableComponentTree(new Component[] { panel });

            add(panel);
            add(new PhaseSeparator());
         }
      }
   }

   protected JPanel createManualIdentPanel()
   {

      JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
      panel.setName(PANEL_MANUAL_IDENT);
      panel.setUI(new PhaseExceptionPanelUI(panel));

      // add the label for the manual identification
      panel.add(PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage("PhaseEqmEqIdentification0210", "ManualIdent_Label"),
            PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH, LABEL_MANUAL_IDENT), PhaseColumnLayout.Column.FIRST_COLUMN);
      final JPanel panel1 = PhaseSwingHelper.createPanel();
      panel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      // create a edit field for the status
      final JTextField jTextField = PhaseSwingHelper.createJTextField(getModel().getStatus());
      jTextField.setPreferredSize(PREFERRED_SIZE);
      jTextField.setName(EDIT_MANUAL_IDENT);
      panel1.add(jTextField);
      // add the edit field to the second column of the exception panel
      panel.add(panel1, PhaseColumnLayout.Column.SECOND_COLUMN);
      // The text field itself is handed over, so the listener reads whatever text it holds at
      // click time, not the initial status.
      configureConfirmButton(panel, jTextField, "IDENTIFY_MANUALLY");

      return panel;
   }

   protected JPanel createUndoidentPanel()
   {
      JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
      panel.setName(PANEL_UNDO_IDENT);
      panel.setUI(new PhaseExceptionPanelUI(panel));

      panel.add(PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage("PhaseEqmEqIdentification0210", "UndoIdent_Label"),
            PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH, LABEL_UNDO_IDENT), PhaseColumnLayout.Column.FIRST_COLUMN);
      // The label and click listener exist only when the model reports an identified equipment;
      // enablement in createUI tests getEqObject, not this value.
      if (getModel().getIdentifiedEquipment() != null)
      {
        // in order to disable undo the associated panel is disabled in createUI()
         JPanel panel1 = PhaseSwingHelper.createPanel();
         panel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
         // This label text is what UNDO_IDENTIFICATION sends as its new value.
         final JLabel jLabel = PhaseSwingHelper.createJLabel(getModel().getIdentifiedEquipment().getIdentifier());
         jLabel.setPreferredSize(PREFERRED_SIZE);
         panel1.add(jLabel);
         panel.add(panel1, PhaseColumnLayout.Column.SECOND_COLUMN);
         configureConfirmButton(panel, jLabel, "UNDO_IDENTIFICATION");
      }
      else
      {
         // name the ConfirmButton even without an identified equipment
         ((PhaseColumnLayout) panel.getLayout()).getConfirmButton().setName("UNDO_IDENTIFICATION");
      }
      return panel;
   }

   protected JPanel createSkipIdentPanel()
   {
      // Single-column layout, so the label spans all three column widths.
      final JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN);
      panel.setName(PANEL_SKIP_SEPARATION);
      panel.setUI(new PhaseExceptionPanelUI(panel));

      panel.add(
            PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage("PhaseEqmEqIdentification0210", "skipIdentification_Label"),
                  PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH, LABEL_SKIP_SEPARATION),
            PhaseColumnLayout.Column.FIRST_COLUMN);

      // No identifier component is passed because the skip key fires with a null value.
      configureConfirmButton(panel, null, "IDENTIFICATION_SKIPPED");
      return panel;
   }

   private void configureConfirmButton(final JPanel exceptionPanel, final JComponent equipmentIdentifier, final String checkKey)
   {
      // The cast requires that the panel came from createExceptionPanel with a PhaseColumnLayout.
      final ConfirmButton confirmButton = ((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton();

      confirmButton.addActionListener(new ActionListener()
      {
         @SuppressWarnings("boxing")
         @Override
         public void actionPerformed(final ActionEvent e)
         {
            // The key decides the cast: IDENTIFY_MANUALLY needs a JTextField and
            // UNDO_IDENTIFICATION a JLabel; any other key fails only here, at click time, with
            // MESRuntimeException. The old value is always null.
            if (checkKey.equals("IDENTIFY_MANUALLY"))
               fireViewPropertyChange(checkKey, null, ((JTextField) equipmentIdentifier).getText());
            else if (checkKey.equals("UNDO_IDENTIFICATION"))
               fireViewPropertyChange(checkKey, null, ((JLabel) equipmentIdentifier).getText());
            else if (checkKey.equals("IDENTIFICATION_SKIPPED"))
               fireViewPropertyChange(checkKey, null, null);
            else
               throw new MESRuntimeException("no valid signature check-key");
         }
      });
      // The button is named after its check key, the same name the undo panel sets when it has no
      // equipment.
      confirmButton.setName(checkKey);
   }

   // records a system-triggered exception with the given risk class and check key
   public static int displayParametrizedExceptionDialogAndReturnResult(final IMESExceptionRecord.RiskClass risk, final String exceptionCheckKey, final AbstractPhaseExecutor executor, final String dialogMsg, final String additionalInfo)
   {
      // Only reorders the arguments for recordException and returns its int result unchanged.
      return PhaseSystemTriggeredExceptionHandler.recordException(executor, dialogMsg, additionalInfo, risk, exceptionCheckKey);
   }

}
