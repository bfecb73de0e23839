/*
 * Builds the exception view of the load-logistic-unit phase, but only when the model reports the
 * warehouse application as available. It builds up to five stacked panels: manually identify the
 * target logistic unit, undo that identification, pick sublots to move, reprint the target unit's
 * label, and record a warehouse error. Each panel is created first and then disabled, or left
 * enabled, from model state: the selected option button, the current target unit, the target-unit
 * mode, and whether the last move or warehouse call failed. Each confirm button gets a listener
 * that fires a view property change named by a check key. The manual-identification and sublots
 * listeners read the text field and the grid, which are stored in fields while their panels are
 * built, so they must be built before any click. A static helper records a system-triggered
 * exception and returns the user's choice.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.parameter.product.targetlogisticunitmode.TargetLogisticUnitMode0100;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseExceptionViewLoadLU0610 extends AbstractPhaseExceptionView0200<RtPhaseModelLoadLU0610> {
    /**
     * Width is the right column width less 9, height 30. If RIGHT_COLUMN_WIDTH were 200, the size
     * would be 191 by 30. The action view also uses this size.
     */
    public static final Dimension PREFERRED_SIZE = new Dimension(PhaseColumnLayout.RIGHT_COLUMN_WIDTH
                                                                 - 9, 30);

    /**
     * The check keys name each confirm button and select the branch in configureConfirmButton's
     * listener. The sublots and warehouse-error panels pass literal keys instead.
     */
    private static final String MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT = "manualIdentificationOfTargetLogisticUnit"; //$NON-NLS-1$
    private static final String UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT = "undoIdentificationOfTargetLogisticUnit"; //$NON-NLS-1$
    private static final String MANUAL_IDENTIFICATION_OF_SUBLOTS_TO_MOVE = "manualIdentificationOfSublotsToMove"; //$NON-NLS-1$
    private static final String REPRINT_TARGET_LOGISTIC_UNIT_LABEL = "reprintTargetLogisticUnitLabel"; //$NON-NLS-1$
    private static final String RECORD_WAREHOUSE_ERROR_LABEL = "recordWarehouseErrorLabel"; //$NON-NLS-1$

    /**
     * The panel names are what createUI switches on to decide which panel to disable.
     */
    private static final String PANEL_MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT =
                                    "manualIdentificationOfTargetLogisticUnitPanel"; //$NON-NLS-1$
    private static final String PANEL_UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT =
                                    "undoIdentificationOfTargetLogisticUnitPanel"; //$NON-NLS-1$
    private static final String PANEL_MANUAL_IDENTIFICATION_OF_SUBLOTS_TO_MOVE =
                                    "manualIdentificationOfSublotsToMovePanel"; //$NON-NLS-1$
    private static final String PANEL_REPRINT_TARGET_LOGISTIC_UNIT_LABEL =
                                    "reprintTargetLogisticUnitLabelPanel"; //$NON-NLS-1$
    private static final String PANEL_RECORD_WAREHOUSE_ERROR_LABEL =
                                    "recordWarehouseErrorLabelPanel"; //$NON-NLS-1$

    private static final String LABEL_MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT =
                                    "manualIdentificationOfTargetLogisticUnitLabel"; //$NON-NLS-1$
    private static final String LABEL_UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT =
                                    "undoIdentificationOfTargetLogisticUnitLabel"; //$NON-NLS-1$

    private static final String LABEL_REPRINT_TARGET_LOGISTIC_UNIT_LABEL =
                                    "reprintTargetLogisticUnitLabelLabel"; //$NON-NLS-1$

    private static final String LABEL_RECORD_WAREHOUSE_ERROR_LABEL =
                                    "recordWarehouseErrorLabelLabel"; //$NON-NLS-1$
    private static final String EDIT_MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT =
                                    "manualIdentificationOfTargetLogisticUnitEdit"; //$NON-NLS-1$

    // constants for exception categories
    public static final String PARAMETER_UNFORESEEN_RESUME = "Unforeseen resume"; //$NON-NLS-1$
    public static final String KEY_UNFORESEEN_RESUME = "UnforeseenResume"; //$NON-NLS-1$

    private static final long serialVersionUID = 1L;

    /**
     * Set while the manual-identification panel is built. The confirm listener reads its text when
     * the button is clicked.
     */
    private JTextField identifiedLogisticUnitTextField;
    /**
     * Set only when the sublots panel is built. It stays null if a logistic unit to move is
     * configured.
     */
    private LoadLUSublotsGridPanel0610 sublotsToMoveToLogisticUnitPanel;
    /**
     * Non-null exactly when the sublots panel was built. unregisterListeners relies on this.
     */
    private RtPhaseExceptionViewLoadLU0610.SelectSublotsToMoveListener selectSublotsToMoveListener;

    /**
     * @param theModel
     *            is the model to be controlled by view.
     */
    public RtPhaseExceptionViewLoadLU0610(final RtPhaseModelLoadLU0610 theModel) {
        super(theModel);
    }

    @Override
    protected void createUI() {
        // When the warehouse application is unavailable nothing is added, and the view stays
        // empty.
        if (this.getModel().isWarehauseApplicationAvailable()) {
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            // Slot 2 stays null (and is skipped) unless no logistic unit to move is given
            JPanel[] panels = {
                createManualIdentifcationOfTargetLogisticUnitPanel(),
                createUndoIdentificationOfTargetLogisticUnitPanel(),
                null,
                createReprintTargetLogisticUnitLabelPanel(),
                createRecordWarehouseErrorPanel() };

            // A null, empty or whitespace-only parameter counts as "not given", and the sublots
            // panel is then built into slot 2.
            if (StringUtils
                .isBlank(this.getModel().getParamLogisticUnitToMove())) {
                panels[2] = createManualIdentificationOfSublotsToMovePanel();
            }

            // iterate over all panels and disable those whose preconditions are not met
            for (JPanel panel : panels) {
                // Skips the empty slot 2 when the sublots panel was not built.
                if (panel != null) {
                    boolean disableThisPanel = false;
                    String targetLU = this.getModel().getTargetLogisticUnit();
                    ButtonModel selectedAction = this.getModel().getButtonGroup().getSelection();
                    // Check if any button selected in the first panel
                    // In case we do skip manual identify target LU, we need to set it to false
                    boolean notSkippedManualIdentify =
                                    (selectedAction != null
                                                            && !selectedAction.getActionCommand().equals(RtPhaseViewLoadLU0610.OptionButton.Skip.name())) ? true
                                                                            : false;

                    // Each create method sets its panel's name to one of the PANEL_ constants,
                    // which ties the panels to these cases.
                    switch (panel.getName()) {
                        case PANEL_MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT:
                            // Enabled only when a non-Skip option is chosen, no target unit is set
                            // yet, the mode is neither NewLogisticUnitOnly nor
                            // PredefinedLogisticUnit, and the last move did not fail. Once a
                            // target unit such as "LU1" is set, this panel is disabled and the
                            // undo panel takes its place.
                            disableThisPanel = !notSkippedManualIdentify
                                               || StringUtils.isNotBlank(targetLU)
                                               || this.getModel().getParamTargetLogisticUnitMode()
                                                                       .equals(TargetLogisticUnitMode0100.NewLogisticUnitOnly)
                                               || this.getModel().getParamTargetLogisticUnitMode()
                                                                       .equals(TargetLogisticUnitMode0100.PredefinedLogisticUnit)
                                               || this.getModel().getLastMoveFailed();
                            break;

                        case PANEL_UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT:
                            // This is the mirror of the previous case: it needs a target unit to
                            // undo. It is still blocked in PredefinedLogisticUnit mode and after a
                            // failed move.
                            disableThisPanel = !notSkippedManualIdentify || StringUtils.isBlank(targetLU)
                                               || this.getModel().getParamTargetLogisticUnitMode()
                                                                       .equals(TargetLogisticUnitMode0100.PredefinedLogisticUnit)
                                               || this.getModel().getLastMoveFailed();
                            break;

                        case PANEL_MANUAL_IDENTIFICATION_OF_SUBLOTS_TO_MOVE:
                            // Sublots can be picked only once a target unit exists and the last
                            // warehouse call succeeded.
                            disableThisPanel = !notSkippedManualIdentify || StringUtils.isBlank(targetLU)
                                               || this.getModel().lastWarehouseCallFailed();
                            break;

                        case PANEL_REPRINT_TARGET_LOGISTIC_UNIT_LABEL:
                            boolean isNewLogisticUnit = false;
                            MESRtPhaseDataLoadLU0610 md =
                                                        this.getModel().getRtPhaseData();
                            if (md != null) {
                                String action = md.getSelectedAction();
                                if (StringUtilsEx.isNotBlank(action)
                                    && action.equals(RtPhaseViewLoadLU0610.OptionButton.NewLogisticUnit.name())) {
                                    isNewLogisticUnit = true;
                                }
                            }
                            // Reprinting needs a target unit, and the phase data's selected action
                            // must be NewLogisticUnit. A null phase data or a blank action leaves
                            // isNewLogisticUnit false, which disables the panel.
                            disableThisPanel = !notSkippedManualIdentify || StringUtils.isBlank(targetLU)
                                               || !isNewLogisticUnit;
                            break;

                        case PANEL_RECORD_WAREHOUSE_ERROR_LABEL:
                            // only enabled after a failed warehouse call
                            disableThisPanel = !this.getModel().lastWarehouseCallFailed();
                            break;
                        // Any name not listed above disables the panel.
                        default:
                            disableThisPanel = true;
                            break;
                    }

                    // Disabled panels are still added, with their whole component tree disabled.
                    // Each panel is followed by a separator.
                    if (disableThisPanel) {
                        PhaseViewHelper0200.disableComponentTree(panel);
                    }
                    this.add(panel);
                    this.add(new PhaseSeparator());
                }
            }
        }
    }

    /**
     * The created text field replaces the stored field, so the confirm listener always reads the
     * field of the most recently built panel.
     */
    protected JPanel createManualIdentifcationOfTargetLogisticUnitPanel() {
        JPanel manualIdentificationOfTargetLogisticUnitPanel =
                                                             PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
        manualIdentificationOfTargetLogisticUnitPanel.setName(PANEL_MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT);
        manualIdentificationOfTargetLogisticUnitPanel.setUI(new PhaseExceptionPanelUI(manualIdentificationOfTargetLogisticUnitPanel));

        JLabel label = PhaseSwingHelper.createMultiLineLabel(
                I18nMessageUtility.getLocalizedMessage("LoadLU0610", //$NON-NLS-1$
                                                       "manualIdentificationOfLogisticUnit_Label"), //$NON-NLS-1$
                PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH,
                LABEL_MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT);
        manualIdentificationOfTargetLogisticUnitPanel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);

        JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The field is created with the model's status.
        identifiedLogisticUnitTextField = PhaseSwingHelper.createJTextField(getModel().getStatus());
        identifiedLogisticUnitTextField.setPreferredSize(PREFERRED_SIZE);
        identifiedLogisticUnitTextField.setName(EDIT_MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT);
        panel.add(identifiedLogisticUnitTextField);
        manualIdentificationOfTargetLogisticUnitPanel.add(panel, PhaseColumnLayout.Column.SECOND_COLUMN);
        configureConfirmButton(manualIdentificationOfTargetLogisticUnitPanel, MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT);

        return manualIdentificationOfTargetLogisticUnitPanel;
    }

    protected JPanel createUndoIdentificationOfTargetLogisticUnitPanel() {
        JPanel undoIdentificationOfTargetLogisticUnitPanel =
                                                           PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
        undoIdentificationOfTargetLogisticUnitPanel.setName(PANEL_UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT);
        undoIdentificationOfTargetLogisticUnitPanel.setUI(new PhaseExceptionPanelUI(undoIdentificationOfTargetLogisticUnitPanel));

        JLabel label = PhaseSwingHelper.createMultiLineLabel(
                I18nMessageUtility.getLocalizedMessage("LoadLU0610", //$NON-NLS-1$
                                                       "undoIdentificationOfLogisticUnit_Label"), //$NON-NLS-1$
                PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH,
                LABEL_UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT);
        undoIdentificationOfTargetLogisticUnitPanel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);

        // Without a barcode there is no value column and no action listener is added. Only the
        // button's name is set, so it still carries the undo check key.
        if (StringUtils.isNotBlank(getModel().getTargetLogisticUnitBarcode())) {
            JPanel panel = PhaseSwingHelper.createPanel();
            panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            JLabel labelValue = PhaseSwingHelper.createJLabel(getModel().getTargetLogisticUnitBarcode());
            labelValue.setPreferredSize(PREFERRED_SIZE);
            panel.add(labelValue);
            undoIdentificationOfTargetLogisticUnitPanel.add(panel, PhaseColumnLayout.Column.SECOND_COLUMN);
            configureConfirmButton(undoIdentificationOfTargetLogisticUnitPanel, UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT);
        } else {
            ((PhaseColumnLayout)undoIdentificationOfTargetLogisticUnitPanel
                        .getLayout()).getConfirmButton().setName(UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT);
        }
        return undoIdentificationOfTargetLogisticUnitPanel;
    }

    private JPanel createManualIdentificationOfSublotsToMovePanel() {
        // The grid allows several sublots to be selected and is built read-only.
        final boolean allowMultiSelection = true;
        final boolean readOnly = true;

        JPanel exceptionPanel = PhaseSwingHelper.createPanel();
        exceptionPanel.setLayout(new BoxLayout(exceptionPanel, BoxLayout.Y_AXIS));
        exceptionPanel.setName(PANEL_MANUAL_IDENTIFICATION_OF_SUBLOTS_TO_MOVE);
        exceptionPanel.setUI(new PhaseExceptionPanelUI(exceptionPanel));

        sublotsToMoveToLogisticUnitPanel =
                                         new LoadLUSublotsGridPanel0610(getModel().getStatus(),
                                                                        null,
                                                                        allowMultiSelection,
                                                                        readOnly);
        // Order matters here: rows are loaded first, then the model's earlier selection is applied
        // to them, and only then is the header label refreshed to match.
        sublotsToMoveToLogisticUnitPanel.setGridData(getModel().getSublotsToMoveToLogisticUnit());
        sublotsToMoveToLogisticUnitPanel.setSublotsSelected(getModel().getSelectedSublotsToMoveToLogisticUnit());
        sublotsToMoveToLogisticUnitPanel.refreshHeaderLabel(getModel(), false);
        // Kept in a field so unregisterListeners can detach exactly this instance.
        selectSublotsToMoveListener = new SelectSublotsToMoveListener();
        sublotsToMoveToLogisticUnitPanel.addListSelectionListener(selectSublotsToMoveListener);
        exceptionPanel.add(sublotsToMoveToLogisticUnitPanel);

        // The outer panel uses a BoxLayout, not a PhaseColumnLayout. configureConfirmButton casts
        // the layout to reach the confirm button, so it is given this single-column panel instead.
        JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN,
                                                    IPhaseExecutor.Status.ACTIVE);
        configureConfirmButton(panel, "manualIdentificationOfSublots"); //$NON-NLS-1$
        exceptionPanel.add(panel);

        return exceptionPanel;
    }

    /**
     * The header label is refreshed on every selection event from the grid, so it follows the
     * current selection.
     */
    private final class SelectSublotsToMoveListener implements ListSelectionListener {
        @Override
        public void valueChanged(final ListSelectionEvent e) {
            sublotsToMoveToLogisticUnitPanel.refreshHeaderLabel(getModel(), false);
        }
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        // The listener is null when the sublots panel was never built. The guard then avoids
        // touching the grid field, which would also be null.
        if (selectSublotsToMoveListener != null) {
            sublotsToMoveToLogisticUnitPanel.removeListSelectionListener(selectSublotsToMoveListener);
        }
    }

    private JPanel createReprintTargetLogisticUnitLabelPanel() {
        JPanel reprintTargetLogisticUnitLabelPanel =
                                                   PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
        reprintTargetLogisticUnitLabelPanel.setName(PANEL_REPRINT_TARGET_LOGISTIC_UNIT_LABEL);
        reprintTargetLogisticUnitLabelPanel.setUI(new PhaseExceptionPanelUI(reprintTargetLogisticUnitLabelPanel));

        JLabel label = PhaseSwingHelper.createMultiLineLabel(
                I18nMessageUtility.getLocalizedMessage("LoadLU0610", //$NON-NLS-1$
                                                       "reprintLogisticUnitLabel_Label"), //$NON-NLS-1$
                PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH,
                LABEL_REPRINT_TARGET_LOGISTIC_UNIT_LABEL);
        reprintTargetLogisticUnitLabelPanel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);

        // Same pattern as the undo panel: a blank barcode leaves the button named but without an
        // action listener.
        if (StringUtils.isNotBlank(getModel().getTargetLogisticUnitBarcode())) {
            JPanel panel = PhaseSwingHelper.createPanel();
            panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            JLabel labelValue = PhaseSwingHelper.createJLabel(getModel().getTargetLogisticUnitBarcode());
            labelValue.setPreferredSize(PREFERRED_SIZE);
            panel.add(labelValue);
            reprintTargetLogisticUnitLabelPanel.add(panel, PhaseColumnLayout.Column.SECOND_COLUMN);
            configureConfirmButton(reprintTargetLogisticUnitLabelPanel, REPRINT_TARGET_LOGISTIC_UNIT_LABEL);
        } else {
            ((PhaseColumnLayout)reprintTargetLogisticUnitLabelPanel
                        .getLayout()).getConfirmButton().setName(REPRINT_TARGET_LOGISTIC_UNIT_LABEL);
        }
        return reprintTargetLogisticUnitLabelPanel;
    }

    private JPanel createRecordWarehouseErrorPanel() {
        JPanel recordWarehouseErrorPanelPanel =
                                              PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
        recordWarehouseErrorPanelPanel.setName(PANEL_RECORD_WAREHOUSE_ERROR_LABEL);
        recordWarehouseErrorPanelPanel.setUI(new PhaseExceptionPanelUI(recordWarehouseErrorPanelPanel));

        // The label spans all three column widths because this panel has no value column.
        JLabel label = PhaseSwingHelper.createMultiLineLabel(
                I18nMessageUtility.getLocalizedMessage("LoadLU0610", //$NON-NLS-1$
                                                       "recordWarehouseError_Label"), //$NON-NLS-1$
                PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                                                                          + PhaseColumnLayout.RIGHT_COLUMN_WIDTH,
                LABEL_RECORD_WAREHOUSE_ERROR_LABEL);
        recordWarehouseErrorPanelPanel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);

        // Uses a literal check key that the listener below matches by value.
        configureConfirmButton(recordWarehouseErrorPanelPanel, "recordWarehouseError"); //$NON-NLS-1$

        return recordWarehouseErrorPanelPanel;
    }

    /**
     * Finds the confirm button through the panel's PhaseColumnLayout, so the panel must use that
     * layout. An unknown check key is not rejected here. It throws only when the button is
     * clicked.
     */
    private void configureConfirmButton(final JPanel exceptionPanel,
                                        final String checkKey) {
        ConfirmButton confirmButton =
                                    ((PhaseColumnLayout)exceptionPanel.getLayout()).getConfirmButton();
        confirmButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                if (checkKey.equals(MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT)) {
                    // Sends the typed text as the new value, read at click time from the field set
                    // by the manual-identification panel.
                    fireViewPropertyChange(checkKey,
                                           null,
                                           RtPhaseExceptionViewLoadLU0610.this.identifiedLogisticUnitTextField.getText());
                } else if (checkKey.equals(UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT)) {
                    // Sends the current barcode as the old value and null as the new value, which
                    // marks the identification as cleared.
                    fireViewPropertyChange(checkKey,
                                           getModel().getTargetLogisticUnitBarcode(),
                                           null);
                } else if (checkKey.equals("manualIdentificationOfSublots")) { //$NON-NLS-1$
                    // Sends the model's earlier selection as the old value and the grid's current
                    // selection as the new value.
                    fireViewPropertyChange(checkKey,
                                           getModel().getSelectedSublotsToMoveToLogisticUnit(),
                                           sublotsToMoveToLogisticUnitPanel
                                                                             .getSelectedSublots());
                } else if (checkKey.equals("recordWarehouseError")) { //$NON-NLS-1$
                    // These events carry only the key, with no old or new values.
                    fireViewPropertyChange(checkKey, null, null);
                } else if (checkKey.equals(REPRINT_TARGET_LOGISTIC_UNIT_LABEL)) {
                    fireViewPropertyChange(checkKey, null, null);
                } else {
                    throw new MESRuntimeException("Invalid signature check-key: " + checkKey); //$NON-NLS-1$
                }
            }
        });
        // Renames the button to the check key, so the button name and the dispatched key always
        // match.
        confirmButton.setName(checkKey);
    }

    /**
     * Records a system-triggered exception and returns the user's choice.
     * 
     * @param riskClass
     *            identifies the risk class for this exception
     * @param key
     *            the parametrized key of the exception class
     * @param phaseExecutor
     *            the full qualified phase executor
     * @param dialogMsg
     *            the concrete exception message to be announced
     * @param additionalInfo
     *            the parameter itself. Just put in here whatever is raised and being used. Should be unified (string etc.)
     * @return the chosen option numeric result out of {@link PhaseSystemTriggeredExceptionHandler}
     */
    public static int displayParametrizedExceptionDialogAndReturnResult(final IMESExceptionRecord.RiskClass riskClass,
                                                                        final String key,
                                                                        final AbstractPhaseExecutor phaseExecutor,
                                                                        final String dialogMsg,
                                                                        final String additionalInfo) {
        // Delegates to PhaseSystemTriggeredExceptionHandler.recordException and returns its
        // numeric result unchanged. Note that the arguments are passed in a different order from
        // this method's parameters.
        int userChoice = PhaseSystemTriggeredExceptionHandler.recordException(phaseExecutor, dialogMsg, additionalInfo, riskClass, key);
        return userChoice;
    }
}
