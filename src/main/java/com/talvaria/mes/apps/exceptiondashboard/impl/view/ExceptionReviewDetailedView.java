/*
 * Builds the detailed work area: a DashboardControl in SHOW_SELECTED mode sits above a split pane.
 * The split pane holds the caller's explorer component beside a filter panel and the exception
 * table, and an ExceptionInputControl lives in a separate dockable frame. The controller listens
 * to all three controls. A private property listener on the table model reacts to
 * "ExceptionRecordSelected" in three steps: it pushes the table selection into the input control,
 * deselects later on the event thread whatever the input control returns, and sets up the status
 * choice for risk class NONE. refreshTableModel wraps the selected records in a filterable model,
 * and repaintTable refreshes the table and hands it to the filter panel. init must run before the
 * public methods, several of which use the controls without null checks.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewDetailedController;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewTableModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.AbstractExceptionViewHierarchicalTable;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.DashboardControl;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.DashboardControlDisplayMode;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.ExceptionInputControl;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.ExceptionViewTableControl;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.filter.ExceptionReviewDetailedFilterPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.prc.ifc.view.AbstractDockingFrameView;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The view is embedded in the detailed workarea of the ExceptionReviewDashboard, showing the exceptions and the input
 */
@SuppressWarnings("serial")
public class ExceptionReviewDetailedView extends AbstractDockingFrameView {
    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewDetailedView.class);

    @SuppressWarnings("FieldCanBeLocal")
    private DashboardControl exceptionReviewControl;

    private ExceptionReviewModel exceptionReviewModel;

    private ExceptionReviewDetailedController controller;

    /**
     * Second frame, separate from getFrame(), that hosts only the input control and carries its
     * own help key.
     */
    private DockableFrame exceptionFrame = null;

     private ExceptionReviewTableModel reviewExceptionsModel;
     private ExceptionViewTableControl<ExceptionReviewTableModel> exceptionTableControl;
     private ExceptionInputControl exceptionInputControl;
     private ExceptionReviewDetailedFilterPanel exceptionFilterPanel;

    private JPanel exceptionTablePanel;

    private static final String WORKAREA_CONTEXT_SENSITIVE_HELP_KEY = "DetailWorkArea";
    private static final String EXCEPTIONINPUTPANEL_CONTEXT_SENSITIVE_HELP_KEY = "ExceptionRecordingPanel";

    /**
     * Pressed anywhere inside the table area, moves focus to the input control.
     */
    private static final KeyStroke KEY_STROKE_FOCUS_INPUT = KeyStroke.getKeyStroke("alt PAGE_DOWN");
    /**
     * Pressed inside the input control, moves focus back to the table area.
     */
    private static final KeyStroke KEY_STROKE_FOCUS_TABLE = KeyStroke.getKeyStroke("alt PAGE_UP");

    /**
     * Kept as one instance so that deinit removes exactly the listener that init added.
     */
    private final PropertyChangeListener selectExceptionsModelListener = new SelectExceptionsModelListener();

    /**
     * Compared with each record's getStatusAsValue to detect status NA.
     */
    private static final long STATUS_NA_VALUE = 50L;
    /**
     * Compared with each record's getRiskClassAsValue to detect risk class NONE.
     */
    private static final long RISK_NONE_VALUE = 0L;

    public ExceptionReviewDetailedView(DockableFrame dockableFrame,DockableFrame exceptionRecordInputFrame, ExceptionReviewModel inExceptionReviewModel,
                                       ExceptionReviewTableModel modelWithExceptions, ExceptionReviewDetailedController exceptionReviewDetailedController) {
        super(dockableFrame);
        this.exceptionFrame = exceptionRecordInputFrame;
        exceptionReviewModel = inExceptionReviewModel;
        reviewExceptionsModel = modelWithExceptions;
        controller = exceptionReviewDetailedController;
    }

    /**
     * The given component becomes the left, flexible side of the table split pane. Components are
     * added and validated before any listener is registered. addFocusSupport comes last because it
     * needs both exceptionTablePanel and exceptionInputControl to exist.
     */
    public void init(JComponent s88ProcessOrderExplorer) {

        exceptionReviewControl = new DashboardControl(exceptionReviewModel, DashboardControlDisplayMode.SHOW_SELECTED);

        exceptionTableControl = new ExceptionViewTableControl<ExceptionReviewTableModel>(reviewExceptionsModel);
        exceptionFilterPanel = new ExceptionReviewDetailedFilterPanel();
        // The filter panel ends up above the table, and that pair sits to the right of the
        // explorer.
        exceptionTablePanel = createExceptionTablePanel(s88ProcessOrderExplorer, exceptionFilterPanel, exceptionTableControl);

        JPanel panel = createDetailsViewPanel(exceptionReviewControl, exceptionTablePanel);
        getFrame().add(panel);

        getFrame().validate();

        exceptionInputControl = new ExceptionInputControl(exceptionReviewModel);

        // frame with input panel
        exceptionFrame.add(exceptionInputControl);
        exceptionFrame.validate();

        // From here on, selection changes in the table model reach SelectExceptionsModelListener,
        // which relies on exceptionTableControl and exceptionInputControl already being set.
        reviewExceptionsModel.addPropertyChangeListener(selectExceptionsModelListener);
        exceptionReviewModel.addModelChangeListener(exceptionReviewControl);
        exceptionReviewControl.addActionListener(controller);
        exceptionTableControl.addUIEventListener(controller);
        exceptionInputControl.addUIEventListener(controller);

        // context sensitive help
        ExceptionDashboard.getInstance().installContextSensitiveHelp(getFrame(), WORKAREA_CONTEXT_SENSITIVE_HELP_KEY);
        ExceptionDashboard.getInstance().installContextSensitiveHelp(exceptionFrame, EXCEPTIONINPUTPANEL_CONTEXT_SENSITIVE_HELP_KEY);

        addFocusSupport();
    }

    /**
     * Nesting order: filter (north) and table (center) in one panel, that panel beside the
     * explorer in a split pane, and the split pane wrapped so it fills a BorderLayout panel.
     */
    private static JPanel createExceptionTablePanel(JComponent s88ProcessOrderExplorer, JComponent exceptionFilterPanel, JComponent exceptionControlPanel) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(exceptionFilterPanel, BorderLayout.NORTH);
        panel.add(exceptionControlPanel, BorderLayout.CENTER);
        JideSplitPane tablePanel = createExceptionTableSplitPane(s88ProcessOrderExplorer, panel);
        JPanel wrapperPanel = new JPanel(new BorderLayout());
        wrapperPanel.add(tablePanel);

        return wrapperPanel;
    }

    /**
     * Gives the explorer FLEXIBLE and the table side VARY under JideBoxLayout, with a visible
     * gripper and no one-touch expand buttons.
     */
    private static JideSplitPane createExceptionTableSplitPane(JComponent s88ProcessOrderExplorer, JComponent tableFilterPanel) {
        JideSplitPane tablePanel = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        tablePanel.setName("exceptionTableSplitPane");
        tablePanel.setBackground(ExceptionReviewUIConfig.getResultAreaBackground());
        tablePanel.setBorder(BorderUtility.createEmptyBorder(6));
        tablePanel.setOpaque(true);
        tablePanel.setShowGripper(true);
        tablePanel.setOneTouchExpandable(false);

        tablePanel.add(s88ProcessOrderExplorer, JideBoxLayout.FLEXIBLE);
        tablePanel.add(tableFilterPanel, JideBoxLayout.VARY);
        tablePanel.setName("exceptionTablePanel");
        return tablePanel;
    }

    /**
     * Stacks the dashboard control vertically above the table area.
     */
    private static JPanel createDetailsViewPanel(JComponent reviewControl, JPanel exceptionTablePanel) {
        JPanel panel = LayoutHelper.createVerticalBoxPanel();
        panel.setName("detailsViewPanel");
        panel.add(reviewControl);
        panel.add(exceptionTablePanel);
        return panel;
    }

    /**
     * removeFocusSupport runs first and uses exceptionTablePanel and exceptionInputControl
     * unguarded, so deinit requires init to have run. The later null checks only guard the
     * listener removals.
     */
    public void deinit() {
        removeFocusSupport();
        // context sensitive help
        ExceptionDashboard.getInstance().uninstallContextSensitiveHelp(getFrame());
        ExceptionDashboard.getInstance().uninstallContextSensitiveHelp(exceptionFrame);
        if (null != exceptionReviewControl) {
            exceptionReviewModel.removeModelChangeListener(exceptionReviewControl);
            exceptionReviewControl.removeActionListener(controller);
        }
        if (null != exceptionTableControl) {
            exceptionTableControl.removeUIEventListener(controller);
        }
        if (null != exceptionInputControl) {
            exceptionInputControl.removeUIEventListener(controller);
            // clear the selected exceptions in the input control
            exceptionInputControl.setSelectedExceptions(Collections.<IMESExceptionRecord>emptyList(), null);
        }
        // Removed last, after the controls no longer feed the controller.
        reviewExceptionsModel.removePropertyChangeListener(selectExceptionsModelListener);
    }

    /** Here we add focus support so that the focus can be changed between the tableControl and the input
     * panel using the keystrokes of  ExceptionReviewDetailedView.KEY_STROKE_FOCUS_INPUT and ExceptionReviewDetailedView.KEY_STROKE_FOCUS_TABLE.
     */
    private void addFocusSupport() {
        ActionListener focusInputListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exceptionInputControl.requestFocus();
            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the binding fire while focus is anywhere inside
        // the table panel, including the explorer and the filter panel.
        exceptionTablePanel.registerKeyboardAction(focusInputListener, KEY_STROKE_FOCUS_INPUT, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        ActionListener focusTableListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exceptionTablePanel.requestFocus();
            }
        };
        // Same scope rule: fires while focus is on the input control or any of its children.
        exceptionInputControl.registerKeyboardAction(focusTableListener, KEY_STROKE_FOCUS_TABLE, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    private void removeFocusSupport(){
        // Keystrokes are matched against those registered in addFocusSupport, so both constants
        // must stay the same.
        exceptionTablePanel.unregisterKeyboardAction(KEY_STROKE_FOCUS_INPUT);
        exceptionInputControl.unregisterKeyboardAction(KEY_STROKE_FOCUS_TABLE);
    }

    /**
     * The selectionChanged flag is passed unchanged to the filter panel together with the table.
     */
    public void repaintTable(final boolean selectionChanged) {
        if (null != exceptionTableControl) {
            exceptionTableControl.refresh();
            exceptionTableControl.revalidate();
            exceptionTableControl.repaint();
            // Runs after refresh so the filter panel receives the table in its refreshed state.
            exceptionFilterPanel.setTable(exceptionTableControl.getTable(), selectionChanged);
        }
    }

    /** Constructs and sets an IFilterableTableModel around the underlying ContextSensitiveBasicTableModelWrapper. */
    public void refreshTableModel() {

         // The new table model is built only from the records currently selected in the dashboard
         // model.
         List selectedExceptionRecords = exceptionReviewModel.getSelectedExceptionRecords();
         ContextSensitiveBasicTableModelWrapper tableModel = reviewExceptionsModel.initModel(selectedExceptionRecords);
         // The columns the table model reports as invisible are passed along so the filterable
         // model is built with them in mind.
         IFilterableTableModel filterableTableModel = exceptionFilterPanel.getFilterableTableModel(tableModel, reviewExceptionsModel.getInvisibleTableColumns());
         reviewExceptionsModel.setFilterableModel(filterableTableModel);

    }

    /**
     * Repaints with selectionChanged true, then tells the input control that its related set of
     * records changed.
     */
    public void selectionChanged() {
        repaintTable(true);
        if (null != exceptionInputControl) {
            exceptionInputControl.relatedSetOfExceptionRecordContextsChanged();
        }
    }

    /**
     * No null check: calling this before init fails.
     */
    public boolean hasUncompletedInput() {
        return exceptionInputControl.hasUncompletedInput();
    }

    public void clearView() {
        if (null != exceptionInputControl) {
            exceptionInputControl.clearData();
        }
    }

    public void setLocked(boolean locked, boolean forceResetSelection) {
        if (null != exceptionInputControl) {
            exceptionInputControl.setLocked(locked, forceResetSelection);
        }
    }

    /**
     * Updates that are not user-triggered are ignored. A user-triggered one clears the table
     * selection before the input control takes the new reference.
     */
    public void updateExceptionRecordReference(ExceptionReviewModel.ExceptionRecordContextDescriptor excRecCtxtDescr,
                                                boolean userTriggered) {
        if (userTriggered) {
            exceptionTableControl.clearSelection();
            exceptionInputControl.updateReference(excRecCtxtDescr);
        }
    }

    public void updateExceptionRecordPredefinedCommentSelection(ExceptionReviewModel.ExceptionRecordContextDescriptor excRecCtxtDescr) {
        exceptionInputControl.updatePredefinedTextSelection(excRecCtxtDescr);
        // forcefully reset the positions of the windows in the input frame
        exceptionFrame.getDockingManager().resetLayout();
    }

    public void resetMultipleExceptionsSelected() {
        exceptionInputControl.resetMultipleExceptionsSelected();
    }

    public boolean areMultipleExceptionsSelected() {
        return exceptionTableControl.areMultipleExceptionsSelected();
    }

    public void selectNewExceptionRecordItem(IMESExceptionRecordItem exceptionRecordItem) {
        exceptionTableControl.selectNewExceptionRecordItem(exceptionRecordItem);
    }

    public boolean selectedExceptionsChanged() {
            return exceptionInputControl.selectedExceptionsChanged(exceptionTableControl.getSelectedExceptions());
    }

    public void saveDetailedViewFilter() {
        if (null != exceptionFilterPanel) {
            exceptionFilterPanel.saveDetailedViewFilter();
        }
    }

    /**
     * A negative index maps to -1 without touching the table. Any other index requires the table
     * to be an AbstractExceptionViewHierarchicalTable, or the cast fails.
     */
    public int convertRowIndexToRowIndexOfUnfilteredModel(int filteredRowIndex)
    {
        if (filteredRowIndex < 0)
            return -1;
        return ((AbstractExceptionViewHierarchicalTable)exceptionTableControl.getTable()).convertRowIndexToRowIndexOfUnfilteredModel(filteredRowIndex);
    }

    /**
     * Keeps the input control and the status choice in step with the table selection each time the
     * table model fires "ExceptionRecordSelected".
     */
    private final class SelectExceptionsModelListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Every other property name is ignored.
            if (!"ExceptionRecordSelected".equals(evt.getPropertyName())) {
                return;
            }

            LOGGER.debug("Received property change event: " + String.valueOf(evt.getPropertyName()));
            List<IMESExceptionRecord> selectedExceptions;
            // get the current selection from the table view, update the exception input controls
            if (Boolean.TRUE.equals(evt.getNewValue())) {
                selectedExceptions = exceptionTableControl.getSelectedExceptions();
            } else {
                selectedExceptions = Collections.emptyList();
                exceptionTableControl.clearSelection();
            }

            ExceptionReviewModel.ExceptionRecordContextDescriptor exceptionRecordContextDescriptor;
            // A context descriptor exists only for exactly one selected record. For zero or
            // several records the input control gets null.
            if (selectedExceptions.size() == 1) {
                exceptionRecordContextDescriptor = ExceptionReviewModel.getExceptionRecordContextDescriptor(reviewExceptionsModel.getSelectedExceptionRecordContext());
            }
            else {
                exceptionRecordContextDescriptor = null;
            }

            // The input control returns the records it does not accept; they are removed from the
            // table below.
            final List<IMESExceptionRecord> toDeselect = exceptionInputControl.setSelectedExceptions(selectedExceptions,
                            exceptionRecordContextDescriptor);
            // deselect the related items asynchronously
            if (toDeselect != null && !toDeselect.isEmpty()) {
                // invokeLater runs the deselection after the current event has been handled, so
                // the table selection is not altered while this listener is still running.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        for (IMESExceptionRecord e: toDeselect) {
                            exceptionTableControl.deselectExceptionRecord(e);
                        }
                     }
                });
            }
            // Runs after the input control has received the new selection, so the status
            // adjustments apply to that selection.
            processViewForStatus(selectedExceptions);
        }

        /**Here we handle the special case of a risk class NONE where the status must be open or NA
         * if we found a violation here we update the status to the correct value
         * @param selectedExceptions the selected exceptions
         */
        private void processViewForStatus(final List<IMESExceptionRecord> selectedExceptions) {
            // Single record cases: risk NONE with status NA gives notApplicable; risk NONE with
            // any other status gives open; any other risk class passes null.
            if (selectedExceptions.size() == 1) {
                long riskClassValue = selectedExceptions.get(0).getRiskClassAsValue();
                long statusValue = selectedExceptions.get(0).getStatusAsValue();
                if (riskClassValue == RISK_NONE_VALUE){
                    if (statusValue != STATUS_NA_VALUE) {
                        exceptionInputControl.updateStatusForNoneRiskClass(IMESExceptionRecord.Status.open);
                    } else  {
                        exceptionInputControl.updateStatusForNoneRiskClass(IMESExceptionRecord.Status.notApplicable);
                    }
                } else {
                    exceptionInputControl.updateStatusForNoneRiskClass(null);
                }
                // disable the status choice unless comments may be added to closed exceptions
                if (!exceptionInputControl.isAddCommentToClosedExceptionAllowed()){
                    exceptionInputControl.getInputChoiceListStatus().setEnabled(false);
                }
            } else if (isNotValidForRiskNone(selectedExceptions)) {
                exceptionInputControl.updateStatusForNoneRiskClass(IMESExceptionRecord.Status.open);
            }
            // Runs after the risk NONE step. For several records, either
            // processViewForClosedExcpetion handles them, or the status choice is enabled with
            // index -1, which leaves no entry selected.
            if (selectedExceptions.size() > 1 && !exceptionInputControl.isClosedExceptionSelectable()){

                exceptionInputControl.processViewForClosedExcpetion();
            } else if (selectedExceptions.size() > 1 && exceptionInputControl.isClosedExceptionSelectable()) {
                exceptionInputControl.getInputChoiceListStatus().setEnabled(true);
                exceptionInputControl.getInputChoiceListStatus().setSelectedIndex(-1);
            }

        }

        /** Tests whether all given exceptions have risk class NONE while not all of them have status NA.
         * @param selectedExceptions the selected exceptions
         * @return true if all exceptions have risk class NONE and at least one of them is not NA
         */
        private boolean isNotValidForRiskNone(List<IMESExceptionRecord> selectedExceptions) {
            // Example: three records, all risk NONE, two with status NA: 3 == 3 and 2 != 3, so
            // true. With all three NA the result is false, and with one non-NONE record it is
            // false.
            int numberOfNone = 0;
            int numberOfNA = 0;
            // For an empty list the loop is skipped and both counts stay 0, equal to the size, so
            // the result is false.
            if (CollectionUtils.size(selectedExceptions) > 0) {
                for (IMESExceptionRecord exc : selectedExceptions) {
                    if (exc.getRiskClassAsValue() == RISK_NONE_VALUE) {
                        numberOfNone++;
                    }
                    if (exc.getStatusAsValue() == STATUS_NA_VALUE) {
                        numberOfNA++;
                    }
                }
            }
            return (numberOfNone == selectedExceptions.size()) && (numberOfNA != selectedExceptions.size());
        }
    }
}
