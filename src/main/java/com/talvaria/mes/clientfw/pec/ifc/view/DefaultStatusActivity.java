/*
 * Builds and drives a fixed-size status bar with a top row (logo, dynamic message, local time and
 * user info, banner image), a thin separator strip, an action row (tasks button, workflow and step
 * titles, help and cancel buttons) and a row of accelerator labels under the buttons. The
 * constructor builds the whole layout once, and later calls only fill it. The StatusBarModel
 * arrives through inputItemSet, and the control registers as its property listener so that
 * help/cancel availability and step changes refresh the buttons and titles. startup clears the
 * design-time texts, rewires the button listeners and starts a Swing timer that refreshes the
 * clock; shutdown reverses both. activityExecute needs a model and does the first full refresh.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.Color;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.PictureBox;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.StatusBarModel;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Activity control for the status bar.
 */
public class DefaultStatusActivity extends DefaultActivityControl implements ActionListener,
PropertyChangeListener {

   /** Input descriptor for the status bar model. */
   public static final String INPUT_STATUS_BAR_MODEL = "StatusBarModel";

   private static final String PANEL_STATUS_INFO = "StatusInfo";
   private static final String PANEL_STATUS_AND_TIME_INFO = "StatusAndTimeInfo";

   // containers on the right
   private static final String PANEL_RIGHT_INFO = "RightStatusPanel";
   private static final String PANEL_RIGHT_TOP_INFO = "RightTopStatusPanel";

   private static final String PANEL_LEFT_INFO = "LeftStatusPanel"; // left panel
   private static final String PANEL_ACTION_INFO = "ActionInfo"; // Action Panel

   public static final String FT_LOGO = "FTLogo";
   public static final String PS_BANNER = "PSBanner";

   private static final String PANEL_SEPARATOR = "SeparatorPanel";

   public static final String LABEL_SPECIAL_PURPOSE = "SpecialPurposeLabel";

   // label left and right from special purpose label for filling
   public static final String LABEL_LEFT_FILLER_SEPARATOR_PANEL = "LeftFillerLabelSeparatorPanel";
   public static final String LABEL_RIGHT_FILLER_SEPARATOR_PANEL = "RightFillerLabelSeparatorPanel";

   private static final String PANEL_TASK = "TaskPanel";
   public static final String BUTTON_DISPLAY_TASKS = "DisplayTasks";
   public static final String BUTTON_DISPLAY_HELP = "DisplayHelp";
   
   public static final String LABEL_ACCELERATOR_TASKS = "DisplayTasksAcceleratorLabel";
   public static final String LABEL_ACCELERATOR_EMPTY = "DisplayEmptyAcceleratorLabel";

   private static final String PANEL_CANCEL_HELP = "HelpAndCancelPanel";
   public static final String BUTTON_CANCEL_ACTION = "CancelAction";
   
   public static final String LABEL_ACCELERATOR_HELP = "DisplayHelpAcceleratorLabel";
   public static final String LABEL_ACCELERATOR_CANCEL = "CancelAcceleratorLabel";

   private static final String PANEL_ACCELERATOR_LABELS = "AcceleratorLabelPanel";

   // status labels
   private static final String LABEL_STATIC_INFORMATION = "StaticInformation";
   private static final String LABEL_DYNAMIC_INFORMATION = "DynamicInformation";
   private static final String LABEL_LOCAL_TIME = "LocalTime";

   private static final String LABEL_CURRENT_WORKFLOW = "CurrentWorkflow";
   public static final String LABEL_CURRENT_ACTION = "CurrentAction";


   /**
    * Converts the clock's seconds into milliseconds when setInitInterval aligns the first timer
    * tick.
    */
   private static final int MILLIS_IN_SECOND = 1000;
   /**
    * Width of both the left (logo) and right (time and user info) panels of the top row, so the
    * middle message panel sits between two equal 300-pixel columns.
    */
   private static final int BORDER_STATUS_PANEL_WIDTH = 300;

   private static final String LABEL_DYNAMIC_INFORMATION_SMALL = "DynamicInformationSmall";

   /**
    * Overall size of the control; activityExecute also applies 1016 x 126 to a StatusBar parent,
    * so the two places must change together.
    */
   private static final int CONTROL_WIDTH = 1016;
   private static final int CONTROL_HEIGHT = 126;

   /**
    * Gap between the help and cancel buttons, which the '|' separator label fills; the accelerator
    * row uses its own 25-pixel separator width to stay aligned with it.
    */
   private static final int SEPARATOR_WIDTH = 25;
   /**
    * Left inset of the logo and the tasks button, and the width of the filler labels that line up
    * the accelerator row with the buttons.
    */
   private static final int HORIZONTAL_BUTTON_MARGIN = 15;
   private static final int VERTICAL_BUTTON_MARGIN = 2;
   private static final int BUTTON_WIDTH = 50;
   private static final int BUTTON_HEIGHT = 50;
   /**
    * Width of the task panel and the help/cancel panel on either side of the action row; help,
    * separator and cancel take 50 + 25 + 50 = 125 of its 140 pixels.
    */
   private static final int BORDER_ACTION_PANEL_WIDTH = 140;
   /**
    * Action row height: a 2-pixel margin above and below a 50-pixel button, 2 * 2 + 50 = 54.
    */
   private static final int BORDER_ACTION_PANEL_HEIGHT =
         2 * VERTICAL_BUTTON_MARGIN + BUTTON_HEIGHT;

   /** StatusBarModel that has to be provided by other parts of MES. */
   private StatusBarModel statusBarModel;

   /** Timer for updating the time display. */
   private Timer timer;

   /**
    * Makes setImages run only once per instance, even though activityExecute calls it on every
    * execution.
    */
   private boolean imagesSet = false;

   /**
    * Creates a new statusbar activity control.
    */
   public DefaultStatusActivity() {
      // The layout is built here, before any model is set; labels stay empty or show example text
      // until startup and activityExecute fill them.
      initGUI();
   }

   private void initGUI() {
      // Rows are added in this order: top status row, separator strip, action row and accelerator
      // labels, each positioned by its own dock value.
      setLayoutStyle(0);
      setVgap(0);
      setControlSize(this, CONTROL_WIDTH, CONTROL_HEIGHT);
      // ---------- Static Information and Time
      add(createStatusAndTimePanel());
      add(createSeparatorPanel());
      add(createActionPanel());
      add(createAcceleratorLabelPanel());
      setDock(5);

      // Turning off opacity here, and on nearly every child below, lets the parent's background
      // show through instead of each Swing component painting its own fill.
      getJComponent().setOpaque(false);
   }

   // first row with static information with time
   private Panel createStatusAndTimePanel() {
      // The left, middle and right panels are added before the 1920 x 50 banner picture box, which
      // is placed at x = 0 across the same 50-pixel row; setImages loads its image later.
      Panel statusBarPanel = createOrGetActivityControl(Panel.class, PANEL_STATUS_AND_TIME_INFO);
      statusBarPanel.setBorderStyle(0);
      setControlSize(statusBarPanel, 900, 50);

      statusBarPanel.add(createLeftStatusAndTimePanel());
      statusBarPanel.add(createMiddleStatusPanel());
      statusBarPanel.add(createRightStatusAndTimePanel());

      statusBarPanel.setDock(1);

      PictureBox box = createOrGetActivityControl(PictureBox.class, PS_BANNER);
      box.setLeft(0);
      setControlSize(box, 1920, 50);
      box.setBorderStyle(0);
      statusBarPanel.add(box);

      statusBarPanel.getJComponent().setOpaque(false);

      return statusBarPanel;
   }

   private Panel createMiddleStatusPanel() {

      // Holds only the wide dynamic-information label, which starts empty and is filled by
      // createAndSetDynamicMessage on each step change.
      Panel panel = createOrGetActivityControl(Panel.class, PANEL_STATUS_INFO);
      panel.setLayoutStyle(0);
      panel.setBorderStyle(0);
      panel.setDock(5);
      panel.getJComponent().setOpaque(false);
      
      FlatLabel statusDynamicInformation =
            createOrGetActivityControl(FlatLabel.class, LABEL_DYNAMIC_INFORMATION);

      statusDynamicInformation.setDock(5);
      statusDynamicInformation.setText("");
      statusDynamicInformation.setTextAlign(18);
      statusDynamicInformation.setStyle(2);
      statusDynamicInformation.getJComponent().setOpaque(false);
      
      panel.add(statusDynamicInformation);

      return panel;

   }

   private Panel createRightInnerPanel() {
      // This panel's id is a literal rather than a constant; clearExampleTexts and the update
      // methods never address it directly.
      Panel rightPanelInner = createOrGetActivityControl(Panel.class, "right_inner_Panel");
      rightPanelInner.setLayoutStyle(0);
      rightPanelInner.setBorderStyle(0);
      rightPanelInner.setDock(5);
      rightPanelInner.getJComponent().setOpaque(false);

      return rightPanelInner;
   }

   private Panel createRightStatusAndTimePanel() {
      // Nesting: a 300 x 50 outer panel holds a 7-pixel spacer and an inner panel, which in turn
      // holds the small dynamic-information label and a top panel with the 250 x 25 local time
      // label beside the user-info label.
      Panel rightPanelOuter = createOrGetActivityControl(Panel.class, PANEL_RIGHT_INFO);
      setControlSize(rightPanelOuter, BORDER_STATUS_PANEL_WIDTH, 50);
      rightPanelOuter.setLayoutStyle(0);
      rightPanelOuter.getJComponent().setOpaque(false);
      rightPanelOuter.setDock(4);

      setControlSize(rightPanelOuter, BORDER_STATUS_PANEL_WIDTH, 50);

      // spacer panel
      Panel spacerRight = createOrGetActivityControl(Panel.class, "rightSpacerPanel");
      spacerRight.setBorderStyle(0);
      setControlSize(spacerRight, 7, 50);
      spacerRight.setDock(4);
      spacerRight.getJComponent().setOpaque(false);
      rightPanelOuter.add(spacerRight);
      
      Panel rightInnerPanel = createRightInnerPanel();
      rightPanelOuter.add(rightInnerPanel);

      // dynamic information small
      FlatLabel staticInformationSmall =
            createOrGetActivityControl(FlatLabel.class, LABEL_DYNAMIC_INFORMATION_SMALL);

      staticInformationSmall.setTextAlign(20);
      staticInformationSmall.setDock(2);
      staticInformationSmall.setStyle(2);
      staticInformationSmall.getJComponent().setOpaque(false);

      rightInnerPanel.add(staticInformationSmall);

      Panel rightTopPanel = createOrGetActivityControl(Panel.class, PANEL_RIGHT_TOP_INFO);
      rightTopPanel.setLayoutStyle(0);
      rightTopPanel.setBorderStyle(0);
      rightTopPanel.setDock(5);
      rightTopPanel.getJComponent().setOpaque(false);
      rightInnerPanel.add(rightTopPanel);

      FlatLabel localTime = createOrGetActivityControl(FlatLabel.class, LABEL_LOCAL_TIME);
      setControlSize(localTime, 250, 25);

      localTime.setDock(4);
      localTime.setStyle(2);
      localTime.getJComponent().setOpaque(false);
      localTime.setTextAlign(20);
      rightTopPanel.add(localTime);

      FlatLabel staticInformation =
            createOrGetActivityControl(FlatLabel.class, LABEL_STATIC_INFORMATION);

      staticInformation.setDock(5);
      // Placeholder text that only shows in the freshly built layout; clearExampleTexts empties it
      // at startup, and updateAfterStepChanged writes the real user info.
      staticInformation.setText(getStaticExampleText());
      staticInformation.setTextAlign(20);
      staticInformation.setStyle(2);
      staticInformation.getJComponent().setOpaque(false);
      rightTopPanel.add(staticInformation);

      return rightPanelOuter;
   }

   private CComponent createLeftStatusAndTimePanel() {
      // left panel
      Panel leftPanel = createOrGetActivityControl(Panel.class, PANEL_LEFT_INFO);
      // Fixed 300 x 50 left column holding only the logo, inset by the same 15 pixels as the tasks
      // button below it.
      setControlSize(leftPanel, BORDER_STATUS_PANEL_WIDTH, 50);
      leftPanel.setDock(3);
      leftPanel.getJComponent().setOpaque(false);

      PictureBox logo = createOrGetActivityControl(PictureBox.class, FT_LOGO);
      logo.setLeft(HORIZONTAL_BUTTON_MARGIN);
      logo.setBorderStyle(0);
      leftPanel.add(logo);

      return leftPanel;
   }

   // second row with the task button, workflow and step titles, help and cancel buttons
   private Panel createActionPanel() {

      // The action row spans the full control width with the task panel, the title panel and the
      // help/cancel panel added in that order; the titles get a 900 x 54 panel between the two
      // 140-pixel side panels.
      Panel actionInfoPanel = createOrGetActivityControl(Panel.class, PANEL_ACTION_INFO);
      actionInfoPanel.setLayoutStyle(0);
      actionInfoPanel.setBorderStyle(0);
      setControlSize(actionInfoPanel, CONTROL_WIDTH, BORDER_ACTION_PANEL_HEIGHT);

      Panel innerStatusPanel = createOrGetActivityControl(Panel.class, "innerActionPanel");
      innerStatusPanel.setLayoutStyle(0);
      innerStatusPanel.setBorderStyle(0);
      innerStatusPanel.setDock(5);
      setControlSize(innerStatusPanel, 900, BORDER_ACTION_PANEL_HEIGHT);

      // Upper title line, in a 10-point font and 23 pixels high, for the workflow title;
      // updateAfterStepChanged and setWorkflowTitle write it.
      FlatLabel lblCurrentWorkflow = createOrGetActivityControl(FlatLabel.class, LABEL_CURRENT_WORKFLOW);
      lblCurrentWorkflow.setDock(1);
      lblCurrentWorkflow.setFont(lblCurrentWorkflow.getFont().deriveFont(10F));
      lblCurrentWorkflow.setStyle(0);
      lblCurrentWorkflow.setTextAlign(18);
      // setStyle is called twice on this label; the later call with 2 is the one that stays in
      // effect.
      lblCurrentWorkflow.setStyle(2);
      lblCurrentWorkflow.getJComponent().setOpaque(false);
      setControlSize(lblCurrentWorkflow, 900, 23);
      
      innerStatusPanel.add(lblCurrentWorkflow);

      // Lower title line, in a 20-point font and 30 pixels high, for the step title; together with
      // the workflow line it takes 23 + 30 = 53 of the 54-pixel row.
      FlatLabel lblCurrentAction = createOrGetActivityControl(FlatLabel.class, LABEL_CURRENT_ACTION);
      lblCurrentAction.setDock(2);
      lblCurrentAction.setFont(lblCurrentAction.getFont().deriveFont(20F));
      lblCurrentAction.setStyle(0);
      lblCurrentAction.setTextAlign(34);
      setControlSize(lblCurrentAction, 900, 30);
      lblCurrentAction.getJComponent().setOpaque(false);
      lblCurrentAction.setStyle(2);
      innerStatusPanel.getJComponent().setOpaque(false);
      
      innerStatusPanel.add(lblCurrentAction);

      actionInfoPanel.add(createLeftActionPanel());
      actionInfoPanel.add(innerStatusPanel);
      actionInfoPanel.add(createRightActionPanel());

      actionInfoPanel.getJComponent().setOpaque(false);
      actionInfoPanel.setDock(5);

      return actionInfoPanel;
   }

   private Panel createLeftActionPanel() {
      // The tasks button sits at (15, 2) inside a 140 x 54 panel, so the 2-pixel vertical margin
      // centres the 50-pixel button in the row.
      Panel taskPanel = createOrGetActivityControl(Panel.class, PANEL_TASK);
      setControlSize(taskPanel, BORDER_ACTION_PANEL_WIDTH, BORDER_ACTION_PANEL_HEIGHT);
      
      FlatButton displayTasks = createOrGetActivityControl(FlatButton.class, BUTTON_DISPLAY_TASKS);
      setControlSize(displayTasks, BUTTON_WIDTH, BUTTON_HEIGHT);
      displayTasks.setStyle(1);
      displayTasks.setLeft(HORIZONTAL_BUTTON_MARGIN);
      displayTasks.setTop(VERTICAL_BUTTON_MARGIN);
      displayTasks.getJComponent().setOpaque(false);
      taskPanel.add(displayTasks);

      taskPanel.setBorderStyle(0);
      taskPanel.setDock(3);
      taskPanel.setLayoutStyle(0);
      taskPanel.getJComponent().setOpaque(false);

      return taskPanel;
   }

   private Panel createRightActionPanel() {
      Panel cancelPanel = createOrGetActivityControl(Panel.class, PANEL_CANCEL_HELP);
      setControlSize(cancelPanel, BORDER_ACTION_PANEL_WIDTH, BORDER_ACTION_PANEL_HEIGHT);

      // Running x offset: help starts at 0, the '|' separator at 50 and cancel at 75, so the three
      // controls end at x = 125 inside the 140-pixel panel.
      int left = 0;

      FlatButton displayHelp = createOrGetActivityControl(FlatButton.class, BUTTON_DISPLAY_HELP);
      setControlSize(displayHelp, BUTTON_WIDTH, BUTTON_HEIGHT);
      displayHelp.setStyle(1);
      displayHelp.setLeft(left);
      displayHelp.setTop(VERTICAL_BUTTON_MARGIN);
      displayHelp.getJComponent().setOpaque(false);
      cancelPanel.add(displayHelp);

      left += BUTTON_WIDTH;
      
      FlatLabel separatorLabel = createOrGetActivityControl(FlatLabel.class, "separatorLabel");
      setControlSize(separatorLabel, SEPARATOR_WIDTH, BORDER_ACTION_PANEL_HEIGHT);
      separatorLabel.setLeft(left);
      separatorLabel.setText("|");
      separatorLabel.setTextAlign(18);
      // The separator glyph is shifted 5 pixels up relative to the buttons' 2-pixel top margin.
      separatorLabel.setTop(-5);
      separatorLabel.setStyle(2);
      separatorLabel.getJComponent().setOpaque(false);
      cancelPanel.add(separatorLabel);

      left += SEPARATOR_WIDTH;

      FlatButton cancelAction = createOrGetActivityControl(FlatButton.class, BUTTON_CANCEL_ACTION);
      setControlSize(cancelAction, BUTTON_WIDTH, BUTTON_HEIGHT);
      cancelAction.setStyle(1);
      cancelAction.setLeft(left);
      cancelAction.setTop(VERTICAL_BUTTON_MARGIN);
      cancelAction.getJComponent().setOpaque(false);
      cancelPanel.add(cancelAction);

      left += BUTTON_WIDTH;
      cancelPanel.setBorderStyle(0);
      cancelPanel.setLayoutStyle(0);
      cancelPanel.setDock(4);
      cancelPanel.getJComponent().setOpaque(false);

      return cancelPanel;
   }

   // Accelerator labels
   private Panel createAcceleratorLabelPanel() {

      // A 14-pixel row whose labels line up with the buttons above: on the left a 15-pixel filler,
      // then the 50-pixel tasks label under the tasks button; on the right the labels mirror help,
      // separator and cancel.
      final int acceleratorLabelHeight = 14;
      final int separatorLabelWidth = 25;

      Panel acceleratorLabelPanel = createOrGetActivityControl(Panel.class, PANEL_ACCELERATOR_LABELS);
      setControlSize(acceleratorLabelPanel, CONTROL_WIDTH, acceleratorLabelHeight);
      acceleratorLabelPanel.setLayoutStyle(0);

      FlatLabel leftFillerLabel = createOrGetActivityControl(FlatLabel.class, "leftFillerLabel");
      setControlSize(leftFillerLabel, HORIZONTAL_BUTTON_MARGIN, acceleratorLabelHeight);
      leftFillerLabel.setDock(3);
      leftFillerLabel.getJComponent().setOpaque(false);
      leftFillerLabel.setStyle(2);
      acceleratorLabelPanel.add(leftFillerLabel);

      FlatLabel acceleratorTaskslabel =
            createOrGetActivityControl(FlatLabel.class, LABEL_ACCELERATOR_TASKS);
      setControlSize(acceleratorTaskslabel, BUTTON_WIDTH, acceleratorLabelHeight);
      acceleratorTaskslabel.setTextAlign(18);
      // The three accelerator labels for tasks, cancel and help get their text through I18NHelper
      // with the same "_Label" argument; the empty accelerator label gets no text here.
      I18NHelper.assignDefaultMessage(acceleratorTaskslabel, "_Label");
      acceleratorTaskslabel.setDock(3);
      acceleratorTaskslabel.getJComponent().setOpaque(false);
      acceleratorTaskslabel.setStyle(2);
      acceleratorLabelPanel.add(acceleratorTaskslabel);

      FlatLabel separatorLabel = createOrGetActivityControl(FlatLabel.class, "separatorLabelLeft");
      setControlSize(separatorLabel, separatorLabelWidth, acceleratorLabelHeight);
      separatorLabel.setDock(3);
      separatorLabel.getJComponent().setOpaque(false);
      separatorLabel.setStyle(2);
      acceleratorLabelPanel.add(separatorLabel);

      FlatLabel acceleratorEmptylabel =
            createOrGetActivityControl(FlatLabel.class, LABEL_ACCELERATOR_EMPTY);
      setControlSize(acceleratorEmptylabel, BUTTON_WIDTH, acceleratorLabelHeight);
      acceleratorEmptylabel.setTextAlign(18);
      acceleratorEmptylabel.setDock(3);
      acceleratorEmptylabel.getJComponent().setOpaque(false);
      acceleratorEmptylabel.setStyle(2);
      acceleratorLabelPanel.add(acceleratorEmptylabel);

      // Takes up the remaining width between the left-docked and right-docked labels, so the outer
      // labels keep fixed positions at any panel width.
      FlatLabel fillerLabel = createOrGetActivityControl(FlatLabel.class, "fillerLabel");
      fillerLabel.setDock(5);
      fillerLabel.getJComponent().setOpaque(false);
      fillerLabel.setStyle(2);
      acceleratorLabelPanel.add(fillerLabel);

      // Right-docked labels are added in the order filler, cancel, separator, help, which places
      // them right to left under the right panel: 15 pixels of margin, then cancel, then the gap,
      // then help.
      FlatLabel rightFillerLabel = createOrGetActivityControl(FlatLabel.class, "rightFillerLabel");
      setControlSize(rightFillerLabel, HORIZONTAL_BUTTON_MARGIN, acceleratorLabelHeight);
      rightFillerLabel.setDock(4);
      rightFillerLabel.getJComponent().setOpaque(false);
      rightFillerLabel.setStyle(2);
      acceleratorLabelPanel.add(rightFillerLabel);

      FlatLabel acceleratorCancellabel =
         createOrGetActivityControl(FlatLabel.class, LABEL_ACCELERATOR_CANCEL);
      setControlSize(acceleratorCancellabel, BUTTON_WIDTH, acceleratorLabelHeight);
      acceleratorCancellabel.setTextAlign(18);
      I18NHelper.assignDefaultMessage(acceleratorCancellabel, "_Label");
      acceleratorCancellabel.setDock(4);
      acceleratorCancellabel.getJComponent().setOpaque(false);
      acceleratorCancellabel.setStyle(2);
      acceleratorLabelPanel.add(acceleratorCancellabel);
    
      FlatLabel separatorLabelRight = createOrGetActivityControl(FlatLabel.class, "separatorLabelRight");
      setControlSize(separatorLabelRight, separatorLabelWidth, acceleratorLabelHeight);
      separatorLabelRight.setDock(4);
      separatorLabelRight.getJComponent().setOpaque(false);
      separatorLabelRight.setStyle(2);
      acceleratorLabelPanel.add(separatorLabelRight);

      FlatLabel accelatorHelplabel = createOrGetActivityControl(FlatLabel.class, LABEL_ACCELERATOR_HELP);
      setControlSize(accelatorHelplabel, BUTTON_WIDTH, acceleratorLabelHeight);
      accelatorHelplabel.setTextAlign(18);
      I18NHelper.assignDefaultMessage(accelatorHelplabel, "_Label");
      accelatorHelplabel.setDock(4);
      accelatorHelplabel.getJComponent().setOpaque(false);
      accelatorHelplabel.setStyle(2);
      acceleratorLabelPanel.add(accelatorHelplabel);

      acceleratorLabelPanel.setBorderStyle(0);
      acceleratorLabelPanel.setDock(2);
      acceleratorLabelPanel.getJComponent().setOpaque(false);

      return acceleratorLabelPanel;
   }

   private Panel createSeparatorPanel() {
      // An 8-pixel strip between the top row and the action row: two 300-pixel fillers on the
      // sides and a red special-purpose label between them.
      Panel separatorPanel = createOrGetActivityControl(Panel.class, PANEL_SEPARATOR);
      setControlSize(separatorPanel, CONTROL_WIDTH, 8);
      separatorPanel.setLayoutStyle(0);
      separatorPanel.getJComponent().setOpaque(false);

      FlatLabel leftLabel =
            createOrGetActivityControl(FlatLabel.class, LABEL_LEFT_FILLER_SEPARATOR_PANEL);
      setControlSize(leftLabel, 300, 8);
      leftLabel.setDock(3);
      leftLabel.setStyle(2);
      separatorPanel.add(leftLabel);

      FlatLabel specialPurposeLabel =
            createOrGetActivityControl(FlatLabel.class, LABEL_SPECIAL_PURPOSE);
      setControlSize(specialPurposeLabel, 300, 8);
      specialPurposeLabel.setDock(5);
      // Only this label gets an explicit back colour; the filler labels on either side use style 2
      // like the other labels.
      specialPurposeLabel.setBackColor(Color.RED);
      separatorPanel.add(specialPurposeLabel);

      FlatLabel rightLabel =
            createOrGetActivityControl(FlatLabel.class, LABEL_RIGHT_FILLER_SEPARATOR_PANEL);
      setControlSize(rightLabel, 300, 8);
      rightLabel.setDock(4);
      rightLabel.setStyle(2);
      separatorPanel.add(rightLabel);

      separatorPanel.setBorderStyle(0);
      separatorPanel.setDock(1);

      return separatorPanel;
   }

   private void setStatusBarModel(final StatusBarModel newModel) {
      // An identity check ends the call early, so setting the same model again does not register
      // this listener a second time.
      if (statusBarModel == newModel) {
         return;
      }
      // The listener is removed from the old model first, so a replaced model no longer triggers
      // refreshes on this control.
      if (statusBarModel != null) {
         statusBarModel.removePropertyChangeListener(this);
      }
      statusBarModel = newModel;
      if (statusBarModel != null) {
         statusBarModel.addPropertyChangeListener(this);
      }
   }


   /**
    * Ignores events from any object other than the current model, so an old model that still fires
    * cannot overwrite the display. Property names other than the three handled here are dropped
    * without effect.
    */
   public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {

      if (propertyChangeEvent.getSource() != statusBarModel) {
         return;
      }

      if (propertyChangeEvent.getPropertyName().equals("helpAvailable")
            || propertyChangeEvent.getPropertyName().equals("cancelPossible")) {
         // helpAvailable and cancelPossible only change the enabled state of the buttons; the
         // titles stay as they are.
         updateEnabledStatusOfButtons();
      }
      else if (propertyChangeEvent.getPropertyName().equals("runtimeActivitySetStep")) {
         // The step is read from the model again, not taken from the event's new value, so the
         // model's getter decides what is shown.
         updateAfterStepChanged(statusBarModel.getRuntimeActivitySetStep());
      }
   }

   private Time getLocalTime() {
      // Used only to read the current second in setInitInterval; the displayed time is formatted
      // separately in updateTimeDisplay.
      return PCContext.getCurrentClientTime();
   }

   private String getStaticExampleText() {
      return "John Doe (Operator) logged on at ExampleStation";
   }

   private void clearExampleTexts() {
      // Empties the placeholder and leftover texts of the static info, large dynamic message,
      // local time and step title labels; the workflow title and the small dynamic label are not
      // touched here.
      FlatLabel staticInformationLabel = createOrGetActivityControl(FlatLabel.class, LABEL_STATIC_INFORMATION);
      staticInformationLabel.setText("");

      FlatLabel dynamicInformationLabel = createOrGetActivityControl(FlatLabel.class, LABEL_DYNAMIC_INFORMATION);
      dynamicInformationLabel.setText("");

      FlatLabel localTimeLabel = createOrGetActivityControl(FlatLabel.class, LABEL_LOCAL_TIME);
      localTimeLabel.setText("");

      FlatLabel currentActionLabel = createOrGetActivityControl(FlatLabel.class, LABEL_CURRENT_ACTION);
      currentActionLabel.setText("");
   }

   private void updateTimeDisplay() {
      // Formats the client date and time with the status-bar format configuration; it runs once in
      // activityExecute and then on every timer tick.
      final String time = MESDateUtility.getLocalizedClientDateTime(
            IMESDateFormatConfig.PMC_STATUS_BAR_CLIENT_TIME);
      FlatLabel localTimeLabel = createOrGetActivityControl(FlatLabel.class, LABEL_LOCAL_TIME);
      localTimeLabel.setText(time);
   }

   private void startTimer() {
      // The configuration item must be an Integer or absent; any other type fails the cast, and
      // absence falls back to StatusBar.DEFAULT_TIMER_INTERVAL.
      Integer configuredUpdateInterval = (Integer) getConfigurationItem("TimerUpdateInterval");

      if (configuredUpdateInterval == null) {
         configuredUpdateInterval = StatusBar.DEFAULT_TIMER_INTERVAL;
      }

      // The timer is created only on the first startup and reused afterwards, so the interval read
      // on a later startup does not change the delay of the existing timer.
      if (timer == null) {
         // Swing's Timer fires its listener on the event dispatch thread, so updateTimeDisplay can
         // set the label text directly.
         timer = new Timer(configuredUpdateInterval, new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
               updateTimeDisplay();

            }
         });
      }

      // The initial delay must be set before start for it to apply to the first tick.
      setInitInterval();
      timer.start();
   }

   private void stopTimer() {
      // Stopping keeps the timer instance, so the next startup restarts the same timer.
      if (timer != null) {
         timer.stop();
      }
   }

   /**
    * To keep the repeat interval we set the timer according to the current seconds of a minute.
    */
   private void setInitInterval() {
      if (timer != null) {
         Time localTime = getLocalTime();
         // The first tick is shortened by the seconds already passed. For example, if
         // DEFAULT_TIMER_INTERVAL were 60000 and the clock showed second 15, the delay would be
         // 60000 - 15 * 1000 = 45000 ms, landing on the next full minute; later ticks follow the
         // timer's own delay.
         int initialInterval = StatusBar.DEFAULT_TIMER_INTERVAL - localTime.getSecond() * MILLIS_IN_SECOND;

         timer.setInitialDelay(initialInterval);
      }
   }

   /**
    * Requires a non-null model; both callers guarantee this, activityExecute by its null check and
    * propertyChange by matching the event source to the current model. The tasks button is always
    * enabled, while help and cancel follow the model's flags.
    */
   private void updateEnabledStatusOfButtons() {
      createOrGetActivityControl(FlatButton.class, BUTTON_DISPLAY_TASKS).setEnabled(true);
      createOrGetActivityControl(FlatButton.class, BUTTON_DISPLAY_HELP).setEnabled(statusBarModel.isHelpAvailable());
      createOrGetActivityControl(FlatButton.class, BUTTON_CANCEL_ACTION).setEnabled(statusBarModel.isCancelPossible());

   }

   @Override
   public Response activityExecute() {
      // Without a model, nothing is refreshed and an error response is returned instead of letting
      // the updates below fail.
      if (statusBarModel == null) {
         return createErrorResponse(new AssertionError("Input StatusBarModel was null."));
      }

      // Images are loaded here rather than in the constructor; the imagesSet flag keeps repeated
      // executions from reloading them.
      setImages();

      CContainer parent = getParent();
      // Resizes the parent only when it is a StatusBar, to the same 1016 x 126 as the control
      // itself.
      if (parent instanceof StatusBar) {
         setControlSize(parent, 1016, 126);
      }

      updateEnabledStatusOfButtons();

      updateTimeDisplay();

      // Performs the first full refresh of user info, titles and dynamic messages; later refreshes
      // come from the model's runtimeActivitySetStep events.
      updateAfterStepChanged(statusBarModel.getRuntimeActivitySetStep());

      return new Response();
   }

   /**
    * This method is called as soon as the runtime activity set step changes. It updates the
    * user information, the workflow and step titles and the dynamic information.
    *
    * @param runtimeActivitySetStep The activity set step.
    */
   protected void updateAfterStepChanged(final RuntimeActivitySetStep runtimeActivitySetStep) {
      // Step and workflow titles are read from the model's info strings, not from the step
      // argument; the argument is used only to resolve the dynamic messages.
      FlatLabel userInfosLabel = createOrGetActivityControl(FlatLabel.class, LABEL_STATIC_INFORMATION);
      // The helper writes the logged-on user information into the label, which replaces the
      // example text set while the layout was built.
      MESGlobalSettingsHelper.setStatusBarUserInfosMessage(userInfosLabel, null);
      String activitySetStepInfo = statusBarModel.getActivitySetStepInfo();
      FlatLabel currentActionLabel = createOrGetActivityControl(FlatLabel.class, LABEL_CURRENT_ACTION);
      // The titles pass through the overridable hooks before they are shown, and each is also set
      // as its label's tooltip so that a text too long for the label can still be read.
      String stepTitle = getCustomStepTitleForUpdate(activitySetStepInfo);
      currentActionLabel.setText(stepTitle);
      currentActionLabel.setToolTipText(stepTitle);
      String activitySetInfo = statusBarModel.getActivitySetInfo();
      FlatLabel currentWorkflowLabel = createOrGetActivityControl(FlatLabel.class, LABEL_CURRENT_WORKFLOW);
      String workflowTitle = getCustomWorkflowTitleForUpdate(activitySetInfo);
      currentWorkflowLabel.setText(workflowTitle);
      currentWorkflowLabel.setToolTipText(workflowTitle);

      // we also update the dynamic information.
        createAndSetDynamicMessage(runtimeActivitySetStep, "statusbar_dynamicdata_Label",
                LABEL_DYNAMIC_INFORMATION);
        // The same step resolves two message ids, one for the large middle label and one for the
        // small label in the right panel.
        createAndSetDynamicMessage(runtimeActivitySetStep, "statusbar_dynamicdata_small_Label",
                LABEL_DYNAMIC_INFORMATION_SMALL);
   }

    /**
     * Hook for subclasses to adapt the step title before it is shown.
     *
     * @param preliminaryTitle The preliminary title.
     * @return The final title used for the update.
     */
   protected String getCustomStepTitleForUpdate(final String preliminaryTitle) {
       // Returns the title unchanged, so subclasses that do not override this hook show the
       // model's step info as it is.
       return preliminaryTitle;
   }

    /**
     * Hook for subclasses to adapt the workflow title before it is shown.
     *
     * @param preliminaryTitle The preliminary title.
     * @return The final title used for the update.
     */
   protected String getCustomWorkflowTitleForUpdate(final String preliminaryTitle) {
       // Returns the title unchanged, so subclasses that do not override this hook show the
       // model's activity set info as it is.
       return preliminaryTitle;
   }

    /**
     * Creates and sets a dynamic message.
     *
     * @param runtimeActivitySetStep The activity set step.
     * @param messageId the message Id.
     * @param componentId the id of the component that shall show the message.
     */
    private void createAndSetDynamicMessage(final RuntimeActivitySetStep runtimeActivitySetStep,
            final String messageId, final String componentId) {
        String localizedDynamicData = null;
        String rawMsg;

        // With a step, the message is resolved against that step's runtime activity set; without
        // one, it falls back to the plain UI message of the same id.
        if (runtimeActivitySetStep != null) {
            rawMsg = I18NHelper.getI18nRuntimeActivitySetMessage(runtimeActivitySetStep.getRuntimeActivitySet(),
                    messageId);
        }
        else {
            rawMsg =  I18NHelper.getUIMessageAndEvalPNuts(messageId, false);
        }

        FlatLabel dynamicInformationLabel = createOrGetActivityControl(FlatLabel.class, componentId);
        // the tooltip shows the message as plain text
        dynamicInformationLabel.setText(rawMsg);
        // The label receives the raw message, which may contain HTML, while the tooltip gets the
        // plain text that HTMLHelper derives from it.
        dynamicInformationLabel.setToolTipText(HTMLHelper.getPlainText(rawMsg));
    }


   @Override
   protected String[] getActivityEvents() {
      // These names must match the strings passed to fireActivityEvaluateScript in
      // actionPerformed, or a button press would fire an undeclared event.
      return new String[] {
            "CancelButtonPressed", "HelpButtonPressed",
            "TasksButtonPressed"
      };
   }

   @Override
   public ItemDescriptor[] inputDescriptors() {
      // Declares the single input, named by INPUT_STATUS_BAR_MODEL and typed StatusBarModel, that
      // reaches inputItemSet.
      return new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(this.getClass(), INPUT_STATUS_BAR_MODEL,
                  StatusBarModel.class, new Object[] {
                     "shortDescription", "The model."
                  })
      };
   }

   @Override
   protected void inputItemSet(final String name, final Object value) {
      // A null value is accepted and detaches the current model; a value of another type, or
      // another input name, is ignored.
      if (name.equals(INPUT_STATUS_BAR_MODEL) && (value instanceof StatusBarModel || value == null)) {
         setStatusBarModel((StatusBarModel) value);
      }
   }

   @Override
   protected void startup() {
      // Listeners are removed before they are added, because Swing buttons keep duplicate
      // listeners and a repeated startup would otherwise fire each event twice.
      clearExampleTexts();
      removeActionListeners();
      addActionListeners();
      startTimer();
   }

   @Override
   protected void shutdown() {
      // The reverse of startup: the clock stops and button presses no longer reach
      // actionPerformed.
      stopTimer();
      removeActionListeners();
   }

   private void addActionListeners() {
      FlatButton taskButton = createOrGetActivityControl(FlatButton.class, BUTTON_DISPLAY_TASKS);
      // Each FlatButton's Swing component is cast to JButton so that this control can be
      // registered as its action listener.
      JButton taskJButton = (JButton) taskButton.getJComponent();
      taskJButton.addActionListener(this);

      FlatButton helpButton = createOrGetActivityControl(FlatButton.class, BUTTON_DISPLAY_HELP);
      JButton helpJButton = (JButton) helpButton.getJComponent();
      helpJButton.addActionListener(this);

      FlatButton cancelButton = createOrGetActivityControl(FlatButton.class, BUTTON_CANCEL_ACTION);
      JButton cancelJButton = (JButton) cancelButton.getJComponent();
      cancelJButton.addActionListener(this);

   }

   private void removeActionListeners() {
      FlatButton taskButton = createOrGetActivityControl(FlatButton.class, BUTTON_DISPLAY_TASKS);
      JButton taskJButton = (JButton) taskButton.getJComponent();
      taskJButton.removeActionListener(this);

      FlatButton helpButton = createOrGetActivityControl(FlatButton.class, BUTTON_DISPLAY_HELP);
      JButton helpJButton = (JButton) helpButton.getJComponent();
      helpJButton.removeActionListener(this);

      FlatButton cancelButton = createOrGetActivityControl(FlatButton.class, BUTTON_CANCEL_ACTION);
      JButton cancelJButton = (JButton) cancelButton.getJComponent();
      cancelJButton.removeActionListener(this);

   }

   public void actionPerformed(final ActionEvent e) {
      // Identifies the button by its Swing component name compared with the button constants; a
      // source with any other name fires no event.
      if (((JComponent) e.getSource()).getName().equals(BUTTON_CANCEL_ACTION)) {
         this.fireActivityEvaluateScript("CancelButtonPressed", null);
      }
      else if (((JComponent) e.getSource()).getName().equals(BUTTON_DISPLAY_HELP)) {
         this.fireActivityEvaluateScript("HelpButtonPressed", null);
      }
      else if (((JComponent) e.getSource()).getName().equals(BUTTON_DISPLAY_TASKS)) {
         this.fireActivityEvaluateScript("TasksButtonPressed", null);

      }

   }

   public void setImages() {
      if (imagesSet) {
         return;
      }

      // Looks up the controls by id and casts them; the task, help and cancel buttons each get a
      // 48-pixel icon, and the banner gets the status bar image.
      FlatButton taskButton = (FlatButton) findActivityControl(BUTTON_DISPLAY_TASKS);
      taskButton.setImage(PCContext.getFunctions().getImage("task_pane_48"));

      FlatButton helpButton = (FlatButton) findActivityControl(BUTTON_DISPLAY_HELP);
      helpButton.setImage(PCContext.getFunctions().getImage("help_48"));

      FlatButton cancelButton = (FlatButton) findActivityControl(BUTTON_CANCEL_ACTION);
      cancelButton.setImage(PCContext.getFunctions().getImage("cancel_workflow_48"));

      PictureBox ps_banner = (PictureBox) findActivityControl(PS_BANNER);
      ps_banner.setImage(PCContext.getFunctions().getImage("Banner_StatusBar"));

      imagesSet = true;
   }

   /**
    * This method sets the workflow title.
    *
    * @param title The title.
    */
   public void setWorkflowTitle(final String title) {
      // Writes the label directly, bypassing the title hook and setting no tooltip; the next step
      // change overwrites the text.
      FlatLabel currentWorkflowLabel = (FlatLabel) findActivityControl(LABEL_CURRENT_WORKFLOW);
      currentWorkflowLabel.setText(title);
   }

   /**
    * This method sets the step title.
    *
    * @param title The title.
    */
   public void setStepTitle(final String title) {
      // Writes the label directly, bypassing the title hook and setting no tooltip; the next step
      // change overwrites the text.
      FlatLabel currentActionLabel = (FlatLabel) findActivityControl(LABEL_CURRENT_ACTION);
      currentActionLabel.setText(title);
   }
}
