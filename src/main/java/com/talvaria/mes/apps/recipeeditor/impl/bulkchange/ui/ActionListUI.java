/*
 * Builds and refreshes the Swing panel for one bulk change request's action list: a top bar with a
 * progress bar, overlaid status text, per-status result counters, a planned-execution date picker
 * and an execute button, above a sortable table of action list objects. The ActionListController
 * supplies the request, the table model and the statistics this panel shows. createUI must run
 * once before getPanel or any update. Every table model event calls updateUI, which recalculates
 * the statistics and then refreshes enablement, background, texts and progress.
 * updateUIForProcessingStarted and updateUIForProcessingStopped bracket an execution: in between,
 * a wait cursor with an Escape cancel listener is active and in-progress icons are animated per
 * table cell, and destruct later detaches the model listener and drops the components.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.combobox.DateExComboBox;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideLabel;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.grid.I18NDateExComboBox;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.OverlayComponentLayout;
import com.talvaria.mes.clientfw.docking.ifc.ui.SemiTransparentPanel;
import com.talvaria.mes.clientfw.docking.ifc.ui.UnoptimizedDrawingPanel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Panel builder and updater for one controller's action list; it listens to the controller's table
 * model so that any row change refreshes the whole top bar.
 */
class ActionListUI implements TableModelListener, IDestructible {

   private static final Log LOGGER = LogFactory.getLog(ActionListUI.class);

   /**
    * Source of the bulk change request, table model, statistics and the actions the buttons
    * trigger; the class reads all displayed state through it rather than keeping copies.
    */
   private final ActionListController actionListController;

   /**
    * Preferred and maximum width of the planned-execution picker; its minimum width is much
    * smaller, so the layout may shrink it.
    */
   public static final int DATE_FIELD_WIDTH = 185;
   /**
    * Fixed width of the planned-execution label, which keeps the picker at a stable horizontal
    * position.
    */
   public static final int LABEL_WIDTH = 155;
   /**
    * Shared height for the planned-execution label and picker, also used as a vertical strut in
    * that panel.
    */
   private static final int FIELD_HEIGHT = 22;
   private static final int DEFAULT_GAP = 6;
   private static final int TEXT_GAP = 4;

   /** The help message id. */
   private static final String HELP_MSG_ID = "ActionList_Panel";

   /**
    * Package-visible key prefix; it is not read anywhere in this class.
    */
   static final String HELP_MSG_ID_ERROR_PREFIX = "ActionList_Error_";

   private JPanel mainPanel;
   private JPanel outerMainPanel;
   private JComponent actionListResultsPane;
   private JButton executeButton;
   private JLabel executeProgressInformationLabel;
   private JProgressBar executeProgressInformationProgressBar;
   /**
    * Filled by addErrorMarker with exactly the four statuses SUCCESSFUL, FAILED, WARNING and
    * CANCELED; updateItemCountText looks up only those four, and a lookup of any other status
    * would return null.
    */
   private final Map<ReplacementStatus, JLabel> issueCountLabels = new EnumMap<>(ReplacementStatus.class);

   private static final int ICON_BORDER = 2;

   private static final int OVERALL_PROGRESS_BAR_WIDTH = 250;
   private static final int OVERALL_PROGRESS_BAR_HEIGHT = 20;

   /**
    * Resolution of the overall progress bar; the target counts are rescaled onto 0..250 so the
    * bar's range does not depend on how many targets the request has.
    */
   private static final int MAX_PROGRESS = 250;

   private JLabel escapeHintLabel;
   private JPanel escapeHintPanel;

   /**
    * Non-null only between updateUIForProcessingStarted and updateUIForProcessingStopped (or
    * destruct); addInProgressIcon and removeInProgressIcon log instead of animating when it is
    * null.
    */
   private ImageAnimatorForTable imageObserver;

   /**
    * Shared animated icon shown in the status column of every target that is in progress; its
    * image observer is switched to the table animator during execution.
    */
   private ImageIcon progressIcon = PCContext.getFunctions().getImage("red_infiniteWait");

   private static final int ESCAPEHINT_OVERLAY_PANEL_HEIGHT = 24;

   /**
    * Created in createActionListTable as an ActionListTable bound to the controller's model; row
    * and column indexes used for animation are always converted from model to view space.
    */
   private SortableTableEx actionListTable;

   /**
    * Non-null only while a wait cursor is running; startWaitCursor creates it and endWaitCursor
    * ends and clears it.
    */
   private WaitCursor waitCursor;
   private Timer keepSystemAwakeTimer;
   private DateExComboBox plannedExecTimePicker;

   private static final boolean KEEP_SYSTEM_AWAKE = false;

   /**
    * Constructor.
    *
    * @param controller the controller
    */
   ActionListUI(final ActionListController controller) {
      // Only stores the controller; no component exists until createUI is called.
      actionListController = controller;


   }

   /**
    * Builds the full component tree in dependency order: the button bar and table first, then the
    * hint overlay, and finally the outer overlay panel that getPanel returns.
    */
   void createUI() {
      // button panel - top
      final JPanel buttonPanel = createButtonPanel();

      // results panel - the center component
      final JScrollPane resultsPane = createResultsPane();
      final JPanel borderPanel = new JPanel(new BorderLayout(2, 2));
      borderPanel.setBorder(BorderUtility.createEmptyBorder(6, 6, 6, 6));
      borderPanel.add(resultsPane, BorderLayout.CENTER);

      // the main panel
      mainPanel = new PanelForProvidingHelp(HELP_MSG_ID);
      mainPanel.setLayout(new BorderLayout(2, 2));
      mainPanel.add(buttonPanel, BorderLayout.NORTH);
      mainPanel.add(resultsPane, BorderLayout.CENTER);

      // Must run before the overlay layout below is created, because that layout receives
      // escapeHintPanel as an argument and would otherwise get null.
      createEscapeHintPanel();
      escapeHintPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
      escapeHintPanel.setAlignmentY(Component.BOTTOM_ALIGNMENT);

      mainPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
      mainPanel.setAlignmentY(Component.BOTTOM_ALIGNMENT);

      // render the main panel and the overlay panel with escape-hint
      outerMainPanel = new UnoptimizedDrawingPanel();
      // The outer panel draws mainPanel with the escape hint panel layered over it; the hint stays
      // hidden until updateHintText gives it text.
      outerMainPanel.setLayout(new OverlayComponentLayout(outerMainPanel, mainPanel, escapeHintPanel));

      // Request the focus for the main panel when it is clicked
      mainPanel.addMouseListener(new MouseAdapter() {
         @Override
         public void mousePressed(final MouseEvent e) {
            mainPanel.requestFocusInWindow();
         }
      });

   }

   @SuppressWarnings("boxing")
   private JPanel createButtonPanel() {



      createExecuteButton();
      // ensure the button is always the same size
      final JPanel executeButtonPanel = SwingUtilitiesEx.createJideBoxLayoutPanel(BoxLayout.Y_AXIS);
      executeButtonPanel.setOpaque(false);
      // Pins the wrapper to the button's preferred width at creation time, so later text or icon
      // changes cannot resize the bar layout.
      SwingUtilitiesEx.setFixedWidth(executeButtonPanel, executeButton.getPreferredSize().width);
      executeButtonPanel.add(executeButton, JideBoxLayout.FIX);

      //Plannedexecution
      final JPanel plannedExecutionPanel=  createPlannedExecutionPanel();

      executeProgressInformationLabel = new JLabel();
      executeProgressInformationLabel.setName(getMarathonNameForUIElement("progressLabel"));
      executeProgressInformationLabel.setOpaque(false);

      // The label is 8 px narrower than the 250 px bar (242 px), so the overlaid text stays inside
      // the bar's bounds after the -4 px overlay inset.
      SwingUtilitiesEx.setFixedSize(executeProgressInformationLabel, OVERALL_PROGRESS_BAR_WIDTH - 8, OVERALL_PROGRESS_BAR_HEIGHT);

      final JComponent progressBarComponent = createProgressBar();
      final JComponent errorPanelComponent = createErrorPanel();

      final JPanel progressPanel = SwingUtilitiesEx.createJideBoxLayoutPanel(BoxLayout.Y_AXIS);
      progressPanel.setOpaque(false);
      progressPanel.add(progressBarComponent, JideBoxLayout.FIX);
      progressPanel.add(Box.createVerticalStrut(TEXT_GAP), JideBoxLayout.FIX);
      progressPanel.add(errorPanelComponent, JideBoxLayout.FIX);

      final JPanel buttonPanel = SwingUtilitiesEx.createJideBoxLayoutPanel(BoxLayout.X_AXIS);

      buttonPanel.setOpaque(false);
      buttonPanel.setBorder(BorderUtility.createEmptyBorder(ICON_BORDER, DEFAULT_GAP, 0, 0));
      buttonPanel.add(Box.createHorizontalStrut(ICON_BORDER), JideBoxLayout.FIX);
      buttonPanel.add(progressPanel, JideBoxLayout.FLEXIBLE);
      buttonPanel.add(Box.createHorizontalGlue(), JideBoxLayout.FLEXIBLE);
      buttonPanel.add(plannedExecutionPanel, JideBoxLayout.FIX);
      buttonPanel.add(Box.createRigidArea(new Dimension(2,0)));

      buttonPanel.add(executeButtonPanel, JideBoxLayout.FIX);

      buttonPanel.add(Box.createHorizontalStrut(ICON_BORDER), JideBoxLayout.FIX);
      return buttonPanel;
   }

   /**
    * Stacks a 5 px top gap, the label and picker row, glue and a 22 px strut vertically, so the
    * row sits near the top of the bar while the panel keeps at least field height.
    */
   private JPanel createPlannedExecutionPanel() {
      final JPanel plannedExecutionPanel = SwingUtilitiesEx.createJideBoxLayoutPanel(BoxLayout.X_AXIS);
      final JPanel lineAxisPanel = SwingUtilitiesEx.createJideBoxLayoutPanel(BoxLayout.Y_AXIS);
      lineAxisPanel.setOpaque(false);
      plannedExecutionPanel.setOpaque(false);

      plannedExecutionPanel.add(createPlannedExecLabel(), JideBoxLayout.FIX);
      plannedExecutionPanel.add(Box.createRigidArea(new Dimension(TEXT_GAP,0)));
      plannedExecTimePicker =createDateTimePicker();
      plannedExecutionPanel.add(plannedExecTimePicker, JideBoxLayout.FIX);
      lineAxisPanel.add(Box.createRigidArea(new Dimension(0,5)));
      lineAxisPanel.add(plannedExecutionPanel);

      lineAxisPanel.add(Box.createVerticalGlue(), JideBoxLayout.FLEXIBLE);
      lineAxisPanel.add(Box.createVerticalStrut(FIELD_HEIGHT), JideBoxLayout.FLEXIBLE);
      return lineAxisPanel;
   }

   private JLabel createPlannedExecLabel() {
      final JLabel label = new JLabel(SFCEditorMessages.getMessage("BulkChange_ActionList_PlannedExecution_Label"));
      final Dimension dim = new Dimension(LABEL_WIDTH,FIELD_HEIGHT);
      label.setPreferredSize(dim);
      label.setMaximumSize(dim);
      return label;
   }


   /**
    * Creates the editable date-time picker whose every action event pushes the current calendar to
    * the controller. The converter context is the bulk change request's plannedExecutionTime
    * property descriptor, so parsing and display follow that property's definition, and invalid
    * typed values are rejected.
    */
   private DateExComboBox createDateTimePicker() {
      final I18NDateExComboBox plannedExecutionTimePicker = new I18NDateExComboBox(true);
      plannedExecutionTimePicker.setName(getMarathonNameForUIElement("plannedExecutionTime"));
      final Dimension minDim = new Dimension(46,FIELD_HEIGHT);
      final Dimension prefDim = new Dimension(DATE_FIELD_WIDTH,FIELD_HEIGHT);
      plannedExecutionTimePicker.setPreferredSize(prefDim);
      plannedExecutionTimePicker.setMinimumSize(minDim);
      plannedExecutionTimePicker.setMaximumSize(prefDim);
      plannedExecutionTimePicker.addActionListener(ev ->
      {
         final Calendar newDate = getPlannedExecutionTime();
         actionListController.setPlannedExecutionTime(newDate);
      });
      plannedExecutionTimePicker.setEditable(true);
      plannedExecutionTimePicker.setConverterContext(FieldHolder.PROPERTY_DESCRIPTOR_PLANNED_EXECUTION_TIME);

      plannedExecutionTimePicker.setInvalidValueAllowed(false);
      plannedExecutionTimePicker.setShowNoneButton(true);
      // When the picker displays a time, the OK button is shown and allowed; when it does not, the
      // OK button is hidden and prevented. The None button is shown in both cases.
      final boolean noneButtonIsUsedWithTimePicker = plannedExecutionTimePicker.isTimeDisplayed();
      plannedExecutionTimePicker.setPreventOKButton(!noneButtonIsUsedWithTimePicker);
      plannedExecutionTimePicker.setShowOKButton(noneButtonIsUsedWithTimePicker);
      return plannedExecutionTimePicker;
   }

  /**
   * Returns whatever calendar the picker currently holds; the action listener above uses it to
   * forward user edits to the controller.
   */
  public Calendar getPlannedExecutionTime() {
      final Calendar newDate = plannedExecTimePicker.getCalendar();
      return newDate;
   }

  /**
   * Sets the picker's calendar directly.
   */
  void setPlannedExecutionTime(final Calendar newValue) {
      plannedExecTimePicker.setCalendar(newValue);
   }

   /**
    * The execute button delegates to the controller's executeBulkChange; whether it is enabled is
    * decided on each refresh by updateSensitivity.
    */
   private void createExecuteButton() {

      executeButton = new JButton();
      executeButton.setName(getMarathonNameForUIElement("executeButton"));
      final String imageToggledName = MESAbstractEditorFactory.getToggledIconName("executeChangeRequest");
      executeButton.setText(FieldHolder.EXECUTE_BULK_CHANGE_LABEL);
      SFCEditorFactory.setButtonIcon(executeButton, "executeChangeRequest", imageToggledName, FieldHolder.EXECUTE_BULK_CHANGE_LABEL, true, true, true);
      executeButton.addActionListener(ev -> actionListController.executeBulkChange());
      executeButton.setOpaque(false);
   }

   /**
    * Builds a 250 x 20 px bar with range 0..MAX_PROGRESS and a custom UI, hidden until processing
    * starts. The bar is wrapped in a fixed-height panel and overlaid with the progress label, so
    * the status text is drawn on top of the bar instead of beside it.
    */
   private JComponent createProgressBar() {
      executeProgressInformationProgressBar = new JProgressBar();
      executeProgressInformationProgressBar.setUI(new BulkChangeExecutionProgressBarUI());
      executeProgressInformationProgressBar.setName(getMarathonNameForUIElement("progressBar"));
      executeProgressInformationProgressBar.setMinimum(0);
      executeProgressInformationProgressBar.setMaximum(MAX_PROGRESS);
      executeProgressInformationProgressBar.setValue(0);
      executeProgressInformationProgressBar.setStringPainted(false);
      executeProgressInformationProgressBar.setString("");
      SwingUtilitiesEx.setFixedWidth(executeProgressInformationProgressBar, OVERALL_PROGRESS_BAR_WIDTH);
      SwingUtilitiesEx.setFixedHeight(executeProgressInformationProgressBar, OVERALL_PROGRESS_BAR_HEIGHT);
      executeProgressInformationProgressBar.setForeground(RDThirdPartyAdapter.ACTIVE_SELECTED_TAB_COLOR_DARK_ORANGE);
      // Writes the UI object's field named selectionForeground through reflection, setting it to
      // black; this relies on that field existing in the UI's class hierarchy.
      ReflectionUtility.setFieldValue(executeProgressInformationProgressBar.getUI(), "selectionForeground", Color.BLACK);
      executeProgressInformationProgressBar.setVisible(false);

      // ensure the progress bar keeps its size
      final JPanel progressBarPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      progressBarPanel.setOpaque(false);
      progressBarPanel.add(executeProgressInformationProgressBar);

      final JPanel progressBarFixedPanel = SwingUtilitiesEx.createJideBoxLayoutPanel(BoxLayout.Y_AXIS);
      SwingUtilitiesEx.setFixedHeight(progressBarFixedPanel, OVERALL_PROGRESS_BAR_HEIGHT);
      progressBarFixedPanel.setOpaque(false);
      progressBarFixedPanel.add(progressBarPanel, JideBoxLayout.FIX);

      // stick the text to the progress bar
      final DefaultOverlayable overlayable = new DefaultOverlayable(progressBarFixedPanel);
      overlayable.setOpaque(false);
      overlayable.addOverlayComponent(executeProgressInformationLabel, SwingConstants.WEST);
      // A negative left inset of 4 px shifts the west-anchored label slightly to the left of the
      // bar's edge.
      overlayable.setOverlayLocationInsets(new Insets(0, -4, 0, 0));

      return overlayable;
   }

   /**
    * Builds one icon and counter pair per status in a fixed order (successful, failed, warning,
    * canceled); this order is the left-to-right order shown to the user.
    */
   private JComponent createErrorPanel() {

      final JPanel errorPanelNew = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      errorPanelNew.setOpaque(false);
      errorPanelNew.add(Box.createHorizontalStrut(DEFAULT_GAP));
      addErrorMarker(errorPanelNew, ReplacementStatus.SUCCESSFUL);
      addErrorMarker(errorPanelNew, ReplacementStatus.FAILED);
      addErrorMarker(errorPanelNew, ReplacementStatus.WARNING);
      addErrorMarker(errorPanelNew, ReplacementStatus.CANCELED);


      return errorPanelNew;
   }

   /**
    * Adds the status icon with its localized tooltip, and a 30 px wide counter label that is
    * registered in issueCountLabels so later refreshes can set its text.
    */
   private void addErrorMarker(final JPanel errorPanel, final ReplacementStatus replacementStatus) {
      ImageIcon icon = ActionListObject.getStatusOfReplacementIcon(replacementStatus, null);
      final JLabel iconLabel = new JLabel(icon);
      iconLabel.setName(getMarathonNameForUIElement("IconLabel_" + replacementStatus.nameCamelCase()));
      iconLabel.setToolTipText(replacementStatus.getLocalizedText());

      final JideLabel errorLabel = new JideLabel();
      errorLabel.setName(getMarathonNameForUIElement("IssueCountLabel_" + replacementStatus.nameCamelCase()));
      errorLabel.setPreferredSize(new Dimension(30, ActionListObject.ICON_SIZE));
      issueCountLabels.put(replacementStatus, errorLabel);

      errorPanel.add(iconLabel);
      errorPanel.add(Box.createHorizontalStrut(TEXT_GAP));
      errorPanel.add(errorLabel);
      errorPanel.add(Box.createHorizontalStrut(TEXT_GAP));
   }

   /**
    * Wraps the table in a scroll pane whose vertical bar is always shown and whose horizontal bar
    * appears only when needed, titled with a section border.
    */
   private JScrollPane createResultsPane() {
      createActionListTable();
      final JScrollPane resultsPane = new JScrollPane(actionListTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

      resultsPane.setOpaque(false);
      // Section Title: Action List
      resultsPane.setBorder(BorderUtility.createSectionBorder(FieldHolder.ACTION_LIST_SECTION_LABEL, 6));

      // The viewport, not the scroll pane, is kept, so updateBackground colors the area behind and
      // below the table rows.
      actionListResultsPane = resultsPane.getViewport();

      return resultsPane;
   }

   /**
    * Binds the table to the controller's model and registers this object as a model listener; from
    * then on every model change triggers updateUI. The status icon column is limited to icon size
    * plus 4 px at minimum, with its maximum capped at the preferred width the helper set, and the
    * other named columns get fixed preferred widths.
    */
   private void createActionListTable() {


      actionListTable = new ActionListTable(actionListController);
      actionListTable.setShowToolTips(true);
      actionListTable.setName(getMarathonNameForUIElement("actionListTable"));
      actionListTable.setTableStyleProvider(new RowStripeTableStyleProvider());
      actionListTable.setShowSortOrderNumber(false);
      actionListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      actionListTable.setColumnAutoResizable(true);

      final ActionListTableModel actionListTableModel = actionListController.getActionListTableModel();
      actionListTable.setModel(actionListTableModel);
      actionListTableModel.addTableModelListener(this);

      final int iconColumnWidth = ActionListObject.ICON_SIZE + TEXT_GAP;
      final TableColumn iconColumn = BulkChangeUIHelper.setColumnWidth(actionListTable, "statusOfReplacementIcon", iconColumnWidth);
      iconColumn.setMinWidth(iconColumnWidth);
      iconColumn.setMaxWidth(iconColumn.getPreferredWidth());

      BulkChangeUIHelper.setColumnWidth(actionListTable, "executionProgress", 200);
      BulkChangeUIHelper.setColumnWidth(actionListTable, "localizedExecutionErrorMsg", 250);
      BulkChangeUIHelper.setColumnWidth(actionListTable, "identifier", 150);

      // Row height is icon size plus the 2 px icon border plus 1 px, so the status icon fits with
      // a small margin.
      actionListTable.setRowHeight(ActionListObject.ICON_SIZE + ICON_BORDER + 1);
   }

   /**
    * Builds the hidden 24 px semi-transparent hint panel at 0.70 opacity, with a centered label in
    * the hint text color; its background comes from getBackgroundColor, so the controller's
    * statistics must be available at this point.
    */
   private void createEscapeHintPanel() {
      final Color escapeHintTextColor = RDThirdPartyAdapter.HINT_TEXT_COLOR;
      final Color bulkChangeBackgroundColor = getBackgroundColor();

      escapeHintPanel = new SemiTransparentPanel(0.70f, escapeHintTextColor);
      escapeHintPanel.setName(getMarathonNameForUIElement("escapeHintPanel"));
      escapeHintPanel.setLayout(new BorderLayout());
      SwingUtilitiesEx.setFixedHeight(escapeHintPanel, ESCAPEHINT_OVERLAY_PANEL_HEIGHT);
      escapeHintPanel.setForeground(escapeHintTextColor);
      escapeHintPanel.setBackground(bulkChangeBackgroundColor);
      escapeHintPanel.setBorder(BorderUtility.createEmptyBorder(6));
      escapeHintPanel.setVisible(false);

      escapeHintLabel = new JLabel("");
      escapeHintLabel.setName(getMarathonNameForUIElement("escapeHintLabel"));
      escapeHintLabel.setOpaque(false);
      escapeHintLabel.setForeground(escapeHintTextColor);
      escapeHintLabel.setHorizontalAlignment(SwingConstants.CENTER);
      escapeHintPanel.add(escapeHintLabel, BorderLayout.CENTER);
   }

   /**
    * Appends "_" and the request identifier to the short name; for example, "executeButton" for
    * request identifier R1 becomes "executeButton_R1". Component names are therefore unique per
    * request, and the controller must already hold a request when createUI runs.
    */
   private String getMarathonNameForUIElement(final String shortName) {
      return shortName + "_" + actionListController.getBulkChangeRequest().getIdentifier();
   }

   /**
    * calculateStatistics must come first, because every following step reads
    * controller.getStatistics(); the progress counter step also refreshes all status texts.
    */
   final void updateUI() {
      actionListController.calculateStatistics();
      updateSensitivity();
      updateBackground();
      updateCompletedProgressCounter();
   }

   /**
    * Enables the issue counters only once execution has a progress value other than NOT_STARTED,
    * and takes the enablement of the execute button and the picker from the controller's
    * executability and editability checks.
    */
   private void updateSensitivity() {
      final ActionListProgressStatistics statistics = actionListController.getStatistics();
      final BulkChangeExecutionProgress executionProgressOfBulkChange = statistics.getExecutionProgress();

      final boolean enableIssueCountLabels = executionProgressOfBulkChange != null &&
              !BulkChangeExecutionProgress.NOT_STARTED.equals(executionProgressOfBulkChange);

      // issue counts are only enabled once the execution of the bulk change has been started
      for (final JLabel issueCountLabel : issueCountLabels.values()) {
         issueCountLabel.setEnabled(enableIssueCountLabels);
      }

      executeButton.setEnabled(actionListController.isBulkChangeManuallyExecutable());
      plannedExecTimePicker.setEnabled(actionListController.isBulkChangeEditable());

   }

   /**
    * Uses the disabled background key when execution was aborted or the request is final, and the
    * normal key otherwise; UIManager returns null for a key that is not defined in the look and
    * feel.
    */
   private Color getBackgroundColor() {
      final ActionListProgressStatistics statistics = actionListController.getStatistics();
      final BulkChangeExecutionProgress executionProgressOfBulkChange = statistics.getExecutionProgress();

      final boolean aborted = BulkChangeExecutionProgress.ABORTED.equals(executionProgressOfBulkChange);
      final boolean fixed = actionListController.getBulkChangeRequest().isFinal();

      final String backgroundColorName = (aborted || fixed) ? "RA.BulkChange.background.color.disabled" : "RA.BulkChange.background.color";
      return UIManager.getColor(backgroundColorName);
   }

   private void updateBackground() {
      final Color backgroundColor = getBackgroundColor();
      mainPanel.setBackground(backgroundColor);
      actionListResultsPane.setBackground(backgroundColor);
   }

   /**
    * Maps overall progress onto 0..250: for 40 targets and progress 10, the factor is 250 / 40 =
    * 6.25, giving 62. With 0 targets the double division gives infinity, so progress 0 yields NaN,
    * cast to 0, and any positive progress is clamped to 250.
    */
   private void updateCompletedProgressCounter() {
      updateStatusText();

      final ActionListProgressStatistics statistics = actionListController.getStatistics();
      final int overallActionCount = statistics.getOverallTargetCount();
      final double progressBarScaleFactor =  (double) MAX_PROGRESS  / (double) overallActionCount;
      final int completedProgressValue = Math.min((int) (statistics.getOverallProgress() * progressBarScaleFactor), MAX_PROGRESS);
      executeProgressInformationProgressBar.setValue(completedProgressValue);
   }

   private void updateStatusText() {
      updateProgressText();
      updateItemCountTexts();
      updateHintText();
   }

   /**
    * Builds one shared argument array in the order finished, overall, successful, errors,
    * warnings, canceled; both the localized message and the log line expect exactly this order.
    * Without an execution progress, the label and its tooltip are cleared.
    */
   @SuppressWarnings("boxing")
   private void updateProgressText() {
      final ActionListProgressStatistics statistics = actionListController.getStatistics();

      final BulkChangeExecutionProgress executionProgress = statistics.getExecutionProgress();
      final Object[] arguments = {
         statistics.getFinishedTargetCount(),
         statistics.getOverallTargetCount(),
         statistics.getSuccessfulTargets(),
         statistics.getTargetsWithErrors(),
         statistics.getTargetsWithWarnings(),
         statistics.getCanceledTargetCount()};

      final String progressMessage;
      if (executionProgress != null) {
         final String marker = executionProgress.nameCamelCase();
         if (LOGGER.isInfoEnabled()) {
            final String logMessage = getLogInfoStatusText(marker, arguments);
            LOGGER.info(logMessage);
         }

         // The message key embeds the progress marker; a marker M selects the key
         // "BulkChange_ExecutionMInfo_Label", so every progress value needs a matching message.
         progressMessage = getStatusText("BulkChange_Execution" + marker + "Info_Label", arguments);
      } else {
         progressMessage = "";
      }

      executeProgressInformationLabel.setText(progressMessage);
      executeProgressInformationLabel.setToolTipText(progressMessage);
   }

   private void updateItemCountTexts() {
      final ActionListProgressStatistics statistics = actionListController.getStatistics();

      updateItemCountText(ReplacementStatus.SUCCESSFUL, statistics.getSuccessfulTargets());
      updateItemCountText(ReplacementStatus.FAILED, statistics.getTargetsWithErrors());
      updateItemCountText(ReplacementStatus.WARNING, statistics.getTargetsWithWarnings());
      updateItemCountText(ReplacementStatus.CANCELED, statistics.getCanceledTargetCount());
   }

   /**
    * Formats the count with the locale-dependent number format captured in FieldHolder, so large
    * counts get the locale's grouping separators.
    */
   @SuppressWarnings("boxing")
   private void updateItemCountText(final ReplacementStatus replacementStatus, final int itemCount) {
      issueCountLabels.get(replacementStatus).setText(FieldHolder.NUMBER_FORMAT_FOR_SINGLE_PARAMETER.format(itemCount));
   }

   /**
    * A pending cancel request takes precedence over the running state; when neither applies, the
    * text is empty and the overlay panel is hidden.
    */
   private void updateHintText() {
      // Currently only handles ESCAPE request visualization
      if (escapeHintLabel != null) {
         String hintText = "";
         final ActionListProgressStatistics statistics = actionListController.getStatistics();
         final boolean cancelRequested = statistics.isCancelRequested();
         final boolean executing = statistics.isExecuting();

         // Visualize cancel request first
         if (cancelRequested) {
            hintText = FieldHolder.CANCELING_HINT_LABEL;
         }
         // Visualize escape hint during bulk change processing
         else if (executing) {
            hintText = FieldHolder.ESCAPE_TO_CANCEL_HINT_LABEL;
         }

         escapeHintLabel.setText(hintText);
         escapeHintPanel.setVisible(!StringUtils.isEmpty(hintText));
      }
   }

   private String getStatusText(final String messageSuffix, final Object[] arguments) {
        return SFCEditorMessages.getMessage(messageSuffix, arguments);
   }

   /**
    * Produces an English log line from the same six arguments; for example, marker M with
    * arguments 3, 10, 2, 1, 0, 0 gives "M. 3 / 10 processed. 2 successful, 1 errors, 0 warnings. 0
    * canceled."
    */
   private String getLogInfoStatusText(final String marker, final Object[] arguments) {
      final String messageTemplate = marker + ". %d / %d processed. %d successful, %d errors, %d warnings. %d canceled.";
      return String.format(messageTemplate, arguments);
   }

   /**
    * Starts the wait cursor before refreshing, then shows the bar and points the shared progress
    * icon's image observer at a new table animator. From then on, animation frames of that icon
    * repaint the registered table cells.
    */
   void updateUIForProcessingStarted() {
      startWaitCursor();
      updateUI();
      executeProgressInformationProgressBar.setVisible(true);
      imageObserver = new ImageAnimatorForTable(actionListTable);
      progressIcon.setImageObserver(imageObserver);

      startKeepAwakeTimer();
   }

   /**
    * Reverses the start steps: detaches the animator from the icon, hides the bar, scrolls back to
    * the first row, refreshes and finally ends the wait cursor. endWaitCursor expects a running
    * wait cursor.
    */
   void updateUIForProcessingStopped() {
      stopKeepAwakeTimer();

      if (imageObserver != null) {
         progressIcon.setImageObserver(null);
         imageObserver = null;
      }
      executeProgressInformationProgressBar.setVisible(false);
      actionListTable.scrollRowToVisible(0);
      updateUI();
      endWaitCursor();
   }

   /**
    * Puts the animated icon on the object and registers its cell for animation, with the row
    * converted to view order after sorting and the column converted to view order after column
    * moves. This only takes effect while processing is active, so that imageObserver exists.
    */
   void addInProgressIcon(final ActionListObject actionListObject) {
      actionListObject.setStatusOfReplacementIcon(progressIcon);
      final ActionListTableModel tableModel = actionListController.getActionListTableModel();
      final int rowIndex = getIndexOfActionListObject(actionListObject);
      final int modelColumnIndex = BasicTableModelEx.getColumnIndexOfProperty(tableModel, "statusOfReplacementIcon");
      final int tableColumnIndex = actionListTable.convertColumnIndexToView(modelColumnIndex); // account for column movement
      if (imageObserver != null) {
         imageObserver.addRowAndColumnPairToAnimate(new ImageAnimatorForTable.RowAndColumn(rowIndex, tableColumnIndex));
      } else {
         LOGGER.error("ImageObserver is already null, cannot add action list object in progress.");
      }
   }

   /**
    * Clears the object's icon and unregisters its cell, computing the view row and column the same
    * way addInProgressIcon does.
    */
   void removeInProgressIcon(final ActionListObject actionListObject) {
      actionListObject.setStatusOfReplacementIcon(null);
      final ActionListTableModel tableModel = actionListController.getActionListTableModel();
      final int indexInModel = tableModel.indexOfObject(actionListObject);
      final int rowIndex = SortableTableEx.convertRowIndexToTable(indexInModel, tableModel, actionListTable);
      final int modelColumnIndex = BasicTableModelEx.getColumnIndexOfProperty(tableModel, "statusOfReplacementIcon");
      final int tableColumnIndex = actionListTable.convertColumnIndexToView(modelColumnIndex); // account for column movement
      if (imageObserver != null) {
         imageObserver.removeRowAndColumnPairToAnimate(new ImageAnimatorForTable.RowAndColumn(rowIndex, tableColumnIndex));
      } else {
         LOGGER.warn("ImageObserver is already null, cannot remove completed action list object.");
      }
   }

   /**
    * Converts the object's model index to a table row; an object missing from the model is logged
    * and its index of -1 is still passed to the conversion.
    */
   private int getIndexOfActionListObject(final ActionListObject actionListObject) {
      final ActionListTableModel tableModel = actionListController.getActionListTableModel();
      final int indexInModel = tableModel.indexOfObject(actionListObject);
      if (indexInModel < 0) {
         LOGGER.error("Object " + actionListObject + " not found in model - check sorting of model!");
      }
      return SortableTableEx.convertRowIndexToTable(indexInModel, tableModel, actionListTable);
   }

   /** @return the table row index of the topmost action list object that is in progress and not done, or -1 if there is none */
   private int getIndexOfTopmostInProgressActionListObject() {
      final ActionListTableModel tableModel = actionListController.getActionListTableModel();
      for (int i = 0; i < tableModel.getRowCount(); ++i) {
         final ActionListObject actionListObject = tableModel.getObject(i);
         final ReplacementStatus replacementStatus = actionListObject.getStatusOfReplacement();
         final BulkChangeExecutionProgressForTarget executionProgressForActionListObject = actionListObject.getExecutionProgress();
         if (replacementStatus == ReplacementStatus.IN_PROGRESS && executionProgressForActionListObject != BulkChangeExecutionProgressForTarget.DONE) {
            return SortableTableEx.convertRowIndexToTable(i, tableModel, actionListTable);
         }
      }
      return -1;
   }

   void repaintTable() {
      actionListTable.repaint();
   }

   /**
    * Scrolls only when such a row exists; the table is repainted in either case so that icon and
    * progress cells are refreshed.
    */
   void scrollTopmostInProgressActionListObjectToVisible() {
      final int index = getIndexOfTopmostInProgressActionListObject();
      if (index != -1) {
         actionListTable.scrollRowToVisible(index);
      }
      repaintTable();
   }

   /**
    * Any wait cursor that is still running is ended first, so only one wait cursor is ever active;
    * a new one is then created and begun.
    */
   private void startWaitCursor() {
      if (waitCursor != null) {
         LOGGER.warn("A wait cursor is already running!");
         // end the running wait cursor because the next call would otherwise overwrite it
         endWaitCursor();
      }

      getWaitCursor();
      waitCursor.begin();
   }

   private void endWaitCursor() {
      waitCursor.end();
      waitCursor = null;
   }

   /**
    * Creates the wait cursor on the parent frame's root pane, with the Escape listener that
    * cancels the request, so keys pressed while waiting reach that listener.
    */
   private void getWaitCursor() {
      if (waitCursor == null) {
         final CancelChangeRequestKeyListener cancelKeyListener = new CancelChangeRequestKeyListener();
         final JRootPane rootPane = getParentFrame().getRootPane();
         waitCursor = new WaitCursor(rootPane, cancelKeyListener);
      } else {
         LOGGER.error("A wait cursor is already running!");
      }
   }

   private void startKeepAwakeTimer() {
      stopKeepAwakeTimer();
   }

   /**
    * Stops and clears the timer if one exists; calling it again with no timer does nothing.
    */
   private void stopKeepAwakeTimer() {
      if (keepSystemAwakeTimer != null) {
         keepSystemAwakeTimer.stop();
         keepSystemAwakeTimer = null;
      }
   }

   /**
    * Holder class whose constants are computed when it is first accessed, through Java's lazy
    * class initialization. The labels and number format therefore use the locale that is current
    * at that moment, and the picker's converter context is the plannedExecutionTime descriptor of
    * the request implementation class supplied by the object factory.
    */
   private static class FieldHolder {

          /** Label of the execute button. */
          private static final String EXECUTE_BULK_CHANGE_LABEL = SFCEditorMessages.getMessage("BulkChange_ExecuteBulkChange_Label");

          /** Section Title: Action List. */
          private static final String ACTION_LIST_SECTION_LABEL = SFCEditorMessages.getMessage("BulkChange_ActionList_Title");

          private static final String ESCAPE_TO_CANCEL_HINT_LABEL = SFCEditorMessages.getMessage("BulkChange_Execution_PressESCToCancel_Hint");
          private static final String CANCELING_HINT_LABEL = SFCEditorMessages.getMessage("BulkChange_Execution_CancelRequested_Hint");

          /** formatter for the issue counts. */
          private static final NumberFormat NUMBER_FORMAT_FOR_SINGLE_PARAMETER = NumberFormat.getNumberInstance(I18nMessageUtility.getCurrentLocale());

          private static final Class<? extends IMESBulkChangeRequest> BULK_CHANGE_REQUEST_BEAN_CLASS = ObjectFactory.getInstance().getImplementationClass(IMESBulkChangeRequest.class);
          private static final ExtendedPropertyDescriptor PROPERTY_DESCRIPTOR_PLANNED_EXECUTION_TIME = ExtendedBeanUtility.getPropertyDescriptor(BULK_CHANGE_REQUEST_BEAN_CLASS, "plannedExecutionTime");

      }

   /**
    * Prefers the frame of the editor instance that contains the panel; otherwise it uses the
    * panel's top-level ancestor cast to JFrame. SwingUtilities.getRoot returns null when the panel
    * is not in a window, and the cast expects the top window to be a JFrame.
    */
   JFrame getParentFrame() {
      final RDEditorInstance rdEditorInstance = RDEditorInstance.getRDEditorInstance(mainPanel);
      if (rdEditorInstance != null) {
         final JFrame frame = rdEditorInstance.getFrame();
         if (frame != null) {
            return frame;
         }
      }
      return (JFrame) SwingUtilities.getRoot(mainPanel);
   }

   /**
    * Updates the UI when the action list table model changes.
    *
    * @param evt the table model event
    */
   @Override
   public void tableChanged(final TableModelEvent evt) {
      updateUI();

   }

   JPanel getPanel() {
      return outerMainPanel;
   }

   /**
    * Runs only once, because wasDestructed turns true when mainPanel is cleared. The model
    * listener is removed before the table's model is set to null so that no further updateUI runs
    * against released components. No other method may be called afterwards, since the fields it
    * nulls are read without checks.
    */
   @Override
   public void destruct() {
      if (!wasDestructed()) {
         stopKeepAwakeTimer();

         actionListController.getActionListTableModel().removeTableModelListener(this);
         actionListTable.setModel(null);
         actionListTable = null;

         executeProgressInformationProgressBar = null;
         executeButton = null;
         actionListResultsPane = null;

         progressIcon.setImageObserver(null);
         progressIcon = null;
         imageObserver = null;

         for (final MouseListener listener : mainPanel.getMouseListeners()) {
            mainPanel.removeMouseListener(listener);
         }
         mainPanel.removeAll();
         mainPanel = null;
         outerMainPanel.removeAll();
         outerMainPanel = null;
      }
   }

   public boolean wasDestructed() {
      return mainPanel == null;
   }

   /**
    * While the wait cursor is active, Escape asks the controller to cancel the request; every key,
    * Escape included, is then passed on to the default wait cursor handling.
    */
   private class CancelChangeRequestKeyListener extends WaitCursor.DefaultWaitCursorKeyListener {

      @Override
      public void keyPressed(final KeyEvent event) {
         if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            handleEscapeKey(event);
         }
         super.keyPressed(event);
      }

      /**
       * The event is consumed even if the cancel handler throws, so the Escape press is never
       * processed further as an ordinary key.
       */
      private void handleEscapeKey(final KeyEvent event) {
         try {
            actionListController.handleCancelRequest();
         } finally {
            event.consume();
         }
      }
   }
}
