/*
 * Builds the Swing screen for the numeric monitoring phase. The layout stacks an instruction area
 * with a monitoring icon on top of a grid of label/value rows (equipment, condition, duration,
 * result, value), with the confirm button to the right. refreshFields fills the screen by status:
 * in ACTIVE status it attaches the executor's UpdateHandler to the tag data's reset, read and
 * AutomationException events, and in COMPLETED status it shows the stored result, value and
 * duration. Label and icon changes made through updateDuration and showMonitoringIcon are posted
 * with SwingUtilities.invokeLater, so they run on the event dispatch thread.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIView0100;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0100;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;
import com.talvaria.mes.commons.shared.phase.viewhelper.swing.LayoutHelper0201;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class RtPhaseViewEqAIMonNumeric0100 extends AbstractPhaseEqAIView0100<RtPhaseModelEqAIMonNumeric0100> {

   private static final long serialVersionUID = 6977884941715320417L;

   /**
    * Message pack from which getLocalizedMessage resolves every row label.
    */
   private static final String MSGPACK = "EQAIMonNumeric0100";
   public static final String MONITORING_EXCEPTION = "Monitoring exception";
   
   /**
    * These labels are created in createUI; updateFields, updateDuration and showMonitoringIcon
    * write to them, so they need createUI to have run first.
    */
   private JLabel durLabel;
   private JLabel resLabel;
   private JLabel valLabel;
   private JLabel iconL;

   protected RtPhaseViewEqAIMonNumeric0100(AbstractPhaseEqAIModel0100 model) {
      super(model);
   }

   protected List<StandardColumnConfig> createColumnConfig() {
      return null;
   }

   protected void createUI() {
      // The panel stacks the instruction area above the box that holds the value grid and the
      // confirm button.
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

      setOpaque (false);
      RtPhaseModelEqAIMonNumeric0100 aModel = (RtPhaseModelEqAIMonNumeric0100) getModel();

      Box instructionArea = Box.createHorizontalBox ();
      instructionArea.setOpaque (false);
      // The instruction panel is given the width of all three phase columns added together.
      JPanel instructionPanel = 
            (JPanel) createInstructionPanel (aModel.getInstructionTextColumn1(), PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH);
      instructionArea.add (instructionPanel);
      
      iconL = new JLabel(); 
      // Preferred, maximum and minimum size are all fixed to the button size, so the slot keeps
      // its size whether or not an icon is shown.
      iconL.setPreferredSize(UIConstants.DEFAULT_BUTTON_SIZE);
      iconL.setMaximumSize(UIConstants.DEFAULT_BUTTON_SIZE);
      iconL.setMinimumSize(UIConstants.DEFAULT_BUTTON_SIZE);
      // Comes after iconL is created, because the posted runnable reads iconL when it runs.
      showMonitoringIcon(false);
      
      JPanel iconPanel = PhaseSwingHelper.createPanel();
      iconPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
      iconPanel.add(iconL);
      instructionArea.add(iconPanel);
      add(instructionArea);

      Box upBox = Box.createHorizontalBox();
      upBox.setOpaque(false);
      add(upBox);

      JPanel panelUp = new JPanel();
      panelUp.setOpaque(false);
      GridBagLayout localGridBagLayout = new GridBagLayout();
      // The grid has two columns: the left phase column, and the middle and right columns combined
      // less 9 pixels; createRow gives each cell a left inset of 9.
      localGridBagLayout.columnWidths = new int[] { PhaseColumnLayout.LEFT_COLUMN_WIDTH,
            PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9 };
      panelUp.setLayout(localGridBagLayout);
      panelUp.setName("values");
      // The row counter is post-incremented on each createRow call, placing the five rows at rows
      // 0 to 4.
      int rCnt = 0;

      /* Row "identifier": combine identifier with shortdesc (if present) */
      String identifierAndShortDescription = PhaseViewHelper0100.formatIdentifierAndShortDescription(
            "PhaseEqmAI0100",
            "equipmentEntityNoShortDescription_Content",
            "equipmentEntityWithShortDescription_Content",
            aModel.getPhaseInputEquipmentIdentifier(),
            aModel.getPhaseInputEquipmentShortDescription());
      createRow (panelUp, I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0100", "equipmentEntity_Label"), 
            identifierAndShortDescription, rCnt++, 0);
      
      /* Row "Condition": */
      createRow (panelUp, getLocalizedMessage("Condition"), aModel.getConditionAsString(), rCnt++, 0);
      
      /* Row "Duration": */
      aModel.setDurationAsString((Time) null);
      // The preceding call with a null start time stores the plain duration text, with no end
      // time, which this label shows first.
      durLabel =  PhaseSwingHelper.createJLabel(aModel.getDurationAsString());
      // Only the duration row passes 9, adding space below it before the Result row.
      createRow (panelUp, getLocalizedMessage("Duration"), durLabel, rCnt++, 9);
      
      /* Row "Result": */
      resLabel = PhaseSwingHelper.createJLabel("");
      createRow (panelUp, getLocalizedMessage("Result"), resLabel, rCnt++, 0);
      
      /* Row "Value": */
      valLabel = PhaseSwingHelper.createJLabel("");
      createRow (panelUp, getLocalizedMessage("Value"), valLabel, rCnt++, 0);
      
      // Must follow the creation of resLabel and valLabel, because a COMPLETED phase writes to
      // them through updateFields.
      refreshFields (aModel);
      
      upBox.add(panelUp);
      
      Box rightBox = Box.createVerticalBox();
      rightBox.setOpaque(false);
      rightBox.add(Box.createVerticalGlue());
      // The confirm button is built for the current status and configured only after it has been
      // added to the right box.
      setConfirmButton(PhaseSwingHelper.createConfirmButton (aModel.getStatus ()));
      rightBox.add(getConfirmButton());
      configureConfirmButton();
      rightBox.setBorder(BorderFactory.createEmptyBorder(9, 15, 9, 9));
      upBox.add(rightBox);
   }

   public void updateDuration() {
      // Reads the model's duration text when the runnable runs, not when it is posted.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            RtPhaseModelEqAIMonNumeric0100 model = (RtPhaseModelEqAIMonNumeric0100) getModel ();
            durLabel.setText(model.getDurationAsString());
         }
      }); 
   }
   
   public void showMonitoringIcon(final boolean visible) {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            // Shows the shared static icon when visible is true, and clears it otherwise.
            iconL.setIcon(visible ? iconImage : null);
         }
      }); 

   }
   
   /**
    * Loaded once when the class is initialized and shared by all instances.
    */
   private static ImageIcon iconImage = PCContext.getFunctions().getImage("PhaseMonNumericStatus");

   public void createRow (JPanel panel, String labelText, String value, int row, int bottom) {
      // Wraps the text in a new label and places it through the JLabel overload.
      createRow(panel, labelText, PhaseSwingHelper.createJLabel(value), row, bottom);
   }
   
   /**
    * The label goes in column 0 and the value in column 1 of the given row. bottom adds extra space
    * below the row; the duration row uses 9.
    */
   public void createRow (JPanel panel, String labelText, JLabel label, int row, int bottom) {
      GridBagConstraints localGridBagConstraints = new GridBagConstraints();
      localGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      localGridBagConstraints.ipadx = 0;
      localGridBagConstraints.ipady = 0;
      // Both cells are anchored at the bottom-left; the second cell reuses the same constraints
      // object, so it keeps the horizontal fill and zero padding.
      localGridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
      localGridBagConstraints.insets = new Insets(0, 9, bottom, 0);
      LayoutHelper0201.setGBConstraints (localGridBagConstraints, 0, row, 1, 1);
      panel.add (PhaseSwingHelper.createJLabel (labelText), localGridBagConstraints);
      
      localGridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
      localGridBagConstraints.insets = new Insets(0, 9, bottom, 0);
      LayoutHelper0201.setGBConstraints (localGridBagConstraints, 1, row, 1, 1);
      panel.add(label, localGridBagConstraints);
   }

   @Override
   protected PhaseButton createExecuteButton () {
      return null;
   }
   
   public void refreshFields (RtPhaseModelEqAIMonNumeric0100 model) {
      AITagData0100 propertyTagData = model.getPropertyTagData();
      
      // In ACTIVE status each call registers three new UpdateHandler listeners, and only when tag
      // data exists.
      if (model.getStatus() == IPhaseExecutor.Status.ACTIVE) {
         if (propertyTagData != null) {
            RtPhaseExecutorEqAIMonNumeric0100 exec = (RtPhaseExecutorEqAIMonNumeric0100) model.getExecutor();
            propertyTagData.addPropertyChangeListener("reset", exec.new UpdateHandler(this));
            propertyTagData.addPropertyChangeListener("read", exec.new UpdateHandler(this));
            propertyTagData.addPropertyChangeListener  ("AutomationException",  exec.new UpdateHandler(this));
         }         
         
      } else if (model.getStatus() == IPhaseExecutor.Status.COMPLETED) {
         updateFields(propertyTagData);
         model.setDurationAsString(model.getRtPhaseData().getMonitorDuration());
         updateDuration();
      }
   }

   
   public static JLabel createInfoLabel (String msg) {
      return PhaseSwingHelper.createJLabel(getLocalizedMessage (msg));
   }

   public static String getLocalizedMessage (String msg) {
      return I18nMessageUtility.getLocalizedMessage(MSGPACK, msg);
   }

   public static String getDisplayValue(AITagValue0100 tagValue) {
      // A null phase value gives the N/A string; any other value gives its toString text.
      return tagValue.getPhaseValue() == null ? AITagData0100.getNAString() : tagValue.getPhaseValue() == null ? "" : tagValue.getPhaseValue().toString();
   }
   
   public static String getTimeStampForTagValue(AITagValue0100 tagValue) {
      // With no phase value the timestamp is also N/A, so the value row reads the N/A string
      // followed by the N/A string again in parentheses.
      return tagValue.getPhaseValue() == null ? AITagData0100.getNAString() : AITableRowModel0100.getTimeStampForTagValue(tagValue);
   }
   
   public void updateFields(AITagData0100 data) {
      String result = "";
      String value = "";
      if (data != null) {
         // The result comes from the model's shared helper. The value is shown as "value
         // (timestamp)", and null data clears both labels to empty text.
         AITagValue0100 tagValue = data.get1TagValue();
         result = RtPhaseModelEqAIMonNumeric0100.getResultAsString(tagValue);
         value = getDisplayValue(tagValue) + " (" + getTimeStampForTagValue(tagValue) + ")";
      } 
      resLabel.setText(result);
      valLabel.setText(value);
   }

   public void refreshActiveGrid() {
      // Re-reads the model's first tag data entry, so either label may be cleared when that list
      // is empty.
      updateFields(((RtPhaseModelEqAIMonNumeric0100) getModel()).getPropertyTagData());
   }
}
