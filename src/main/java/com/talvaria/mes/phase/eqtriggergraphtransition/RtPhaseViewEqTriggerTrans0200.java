/*
 * Builds the Swing view of an equipment trigger phase from its model. It shows the equipment
 * identifier and status graph, a list of radio buttons for the triggers, a confirm panel and, if
 * the model asks for it, a grid of child entities. Once the phase is completed, it shows the
 * performed trigger with its old and new status instead of the choice list. createUI is the entry
 * point and picks the layout from the model's status. Its helpers share two things: the model's
 * ButtonGroup, which the choice list fills and which the text and enable updates read later, and
 * the childEntitiesPanel field. createAndFillChildGrid must set that field before
 * updateChildGridValues does anything.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.commons.shared.phase.viewhelper.swing.LayoutHelper0300;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.EqChildGridPanel0100;
import com.talvaria.mes.shared.childgrid.RtPhaseTableRowModelChildGrid0100;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the view of the rt-phase.
 */
public class RtPhaseViewEqTriggerTrans0200
        extends AbstractPhaseMainView0200<RtPhaseModelEqTriggerTrans0200> {
    /**
     * Used only to log an unknown phase status in createUI.
     */
    private static final Log LOGGER = LogFactory
            .getLog(RtPhaseViewEqTriggerTrans0200.class);

    /**
     * Message pack name used for every localized lookup in this view and for the configuration
     * exception raised when no trigger exists.
     */
    private static final String MSGPACK = "PhaseEqmEqTriggerTrans0200";
    /**
     * Caption size for the left column, 200 px wide. This matches the 200 px spacer that createUI
     * puts in column 0 next to the choice list.
     */
    private static final Dimension LABEL_SIZE_SMALL =
            new Dimension(200, 30);
    /**
     * Value label size: middle plus right column width, plus 190, minus the 200 px caption, minus
     * 18, which is middle + right − 28. For example, column widths of 300 and 400 give 672 px. The
     * height is 30, the same as the caption.
     */
    private static final Dimension LABEL_SIZE_LARGE =
            new Dimension(PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                    + PhaseColumnLayout.RIGHT_COLUMN_WIDTH
                    + 190
                    - LABEL_SIZE_SMALL.width
                    - 18, 30);

    private static final long serialVersionUID = 1L;

    /**
     * Reference to the control for child entity status grid.
     */
    private EqChildGridPanel0100 childEntitiesPanel = null;

    /**
     * Creates the panel containing the list of all applicable triggers for the
     * current equipment state and status graph object.
     */
    protected static JPanel createChoiceListPanel(
            Map<String, String> applicableTriggers, ButtonGroup buttonGroup,
            boolean enableButtons, int panelWidth) {
        // The panel gets a 9 px empty margin on every side.
        JPanel buttonPanel = PhaseSwingHelper.createPanel();
        buttonPanel.setBorder(
                BorderFactory.createEmptyBorder(9, 9, 9, 9));
        // A vertical box stacks the buttons top to bottom in the map's iteration order.
        buttonPanel
                .setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

        // An explicit iterator is used so that hasNext can be checked after each button. This
        // keeps a gap from being added after the last one.
        Iterator<Map.Entry<String, String>> itButtons =
                applicableTriggers.entrySet().iterator();
        while (itButtons.hasNext()) {
            Map.Entry<String, String> nextButton = itButtons.next();
            String buttonName = nextButton.getKey();
            String buttonText = nextButton.getValue();
            // The map key becomes the button key and the map value its display text. Every button
            // gets the same enabled state from enableButtons.
            PhaseRadioButton0300 radioButton =
                    new PhaseRadioButton0300(buttonName, buttonText,
                            enableButtons, false);
            // The component name equals the trigger key, so a button can be looked up by its key.
            radioButton.setName(buttonName);
            // The group belongs to the model and is not cleared here. updateChoiceListPanelTexts
            // and setButtonsEnabled later walk this same group.
            buttonGroup.add(radioButton);
            buttonPanel.add(radioButton);
            // Rigid 9 px gaps go only between buttons. Three triggers give button, gap, button,
            // gap, button.
            if (itButtons.hasNext()) {
                // add gap between the radio buttons
                buttonPanel.add(Box.createRigidArea(new Dimension(0, 9)));
            }
        }

        // Exactly one enabled button in the group is preselected. In preview the buttons are
        // created disabled, so nothing is preselected there. The count covers the whole group, not
        // just the buttons added in this call.
        if (buttonGroup.getButtonCount() == 1 && buttonGroup
                .getElements().nextElement().isEnabled()) {
            buttonGroup.getElements().nextElement()
                    .setSelected(true);
        }

        // With no triggers the panel has no children, so its preferred size is fixed to panelWidth
        // wide and 0 high.
        if (applicableTriggers.size() == 0) {
            // as fallback set the size by the given panel width
            buttonPanel.setPreferredSize(new Dimension(panelWidth, 0));
        }

        return buttonPanel;
    }

    /**
     * Updates choice list panel button texts accordingly to the applicable
     * triggers texts.
     */
    protected void updateChoiceListPanelTexts() {
        // Uses the applicable triggers, whose keys are the keys the buttons were created with.
        Map<String, String> applicableTriggers = getModel()
                .getApplicableTriggersAsMap();

        // Collections.list copies the enumeration into a list so that a for-each loop can be used.
        for (AbstractButton button : Collections
                .list(getModel().getButtonGroup().getElements())) {
            // The cast depends on every group member being a PhaseRadioButton0300, which holds for
            // buttons added by createChoiceListPanel.
            PhaseRadioButton0300 radioButton = (PhaseRadioButton0300) button;
            String text =
                    applicableTriggers.get(radioButton.getKey());
            // A button whose key is missing from the current map keeps its previous text.
            if (text != null) {
                radioButton.setTextAsHtml(text, false);
            }
        }
    }

    /**
     * Creates a new instance of <tt>RtPhaseViewEqTriggerTrans0200</tt>.
     */
    protected RtPhaseViewEqTriggerTrans0200(
            RtPhaseModelEqTriggerTrans0200 model) {
        super(model);
    }

    @Override
    public void add(Component comp, Object constraints) {
        super.add(comp, constraints);
    }

    /**
     * {@inheritDoc}
     */
    protected Component createChoiceListPanel(
            int availableWidth, IPhaseExecutor.Status phaseStatus) {
        // The same model-owned group is handed to the static builder, which adds the new buttons
        // to it.
        ButtonGroup buttonGroup = getModel().getButtonGroup();
        // Allowed triggers are used for preview and for the fallback after a configuration error.
        // The active path uses applicable triggers instead.
        Map<String, String> applicableTriggers = getModel()
                .getAllowedTriggersAsMap();
        JPanel buttonPanel = null;

        // The switch uses the model's status, not the phaseStatus argument. Any status other than
        // PREVIEW or ACTIVE leaves the panel null.
        switch (getModel().getStatus()) {
        case PREVIEW:
            // In preview the allowed triggers are shown but cannot be chosen.
            buttonPanel =
                    createChoiceListPanel(applicableTriggers, buttonGroup,
                            false, availableWidth);
            break;
        case ACTIVE:
            try {
                // this call can throw several exception in case of
                // misconfiguration
                getModel().initPhaseInputEquipmentStatusGraphAssignment();
                // The equipment's status graph assignment must be initialized before the
                // applicable triggers are read. Buttons are enabled unless the model reports that
                // an exception was signed.
                buttonPanel =
                        createChoiceListPanel(
                                getModel().getApplicableTriggersAsMap(),
                                buttonGroup,
                                !getModel().isExceptionSigned(),
                                availableWidth);
                // An empty group after an active build is raised as a configuration error, so it
                // gets the same dialog and fallback as a misconfiguration.
                if (buttonGroup.getButtonCount() == 0) {
                    throw new RtPhaseModelEqTriggerTrans0200.S88EquipmentConfigurationException(
                            MSGPACK, "NoPurposeOrTriggerConfigured_ErrorMsg");
                }
            } catch (RtPhaseModelEqTriggerTrans0200.S88EquipmentConfigurationException ex) {
                // show error dialog with proper error message on phase
                // activation
                final String errorMsg = ex.getLocalizedMessage();

                // The dialog is queued on the event dispatch thread, so it runs after the current
                // UI construction has finished. The completion mode is read when the runnable
                // runs.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        PhaseCompletionMode0200 completionMode =
                                getModel().getCompletionMode();
                        // In auto-complete mode the error is not shown as a dialog.
                        if (completionMode != PhaseCompletionMode0200.AUTO_COMPLETE) {
                            PhaseViewHelper0200.showErrorDialog(
                                    getModel().getRtPhase(),
                                    errorMsg);
                        }
                    }
                });

                // Fallback: the allowed triggers are shown, with every button disabled.
                buttonPanel =
                        createChoiceListPanel(applicableTriggers,
                                buttonGroup,
                                false, availableWidth);
            }
            break;
        default:
            break;
        }

        // Only a built panel gets a name. For other statuses null is returned.
        if (buttonPanel != null) {
            buttonPanel.setName("choiceListPanel");
        }
        return buttonPanel;
    }

    /**
     * Creates the panel showing the equipment name and the current transitional
     * state.
     */
    protected Component createEqInfoPanel(IPhaseExecutor.Status phaseStatus) {
        // The model's format helper builds the identifier text from the identifier and the short
        // description. It takes one message key for the case without a short description and one
        // for the case with it.
        String eqInfoString =
                PhaseViewHelper0200.formatIdentifierAndShortDescription(
                        MSGPACK, "EquipmentDisplayStringNoShortDescription",
                        "EquipmentDisplayStringWithShortDescription",
                        getModel().getEquipmentIdentifier(), getModel()
                                .getEquipmentShortDescription());

        String statusGraphDisplayName = getModel().getStatusGraphDisplayName();
        // An empty, not null, display name becomes the not-applicable label, but only when the
        // root entity is identified. The identifier gets the same rule below.
        if (statusGraphDisplayName != null && statusGraphDisplayName.isEmpty()
                && getModel().isRootEntityIdentified()) {
            statusGraphDisplayName =
                    I18nMessageUtility.getLocalizedMessage(MSGPACK,
                            "NotApplicable_Label");
        }
        String statusGraphName = getModel().getStatusGraphIdentifier();
        if (statusGraphName != null && statusGraphName.isEmpty()
                && getModel().isRootEntityIdentified()) {
            statusGraphName =
                    I18nMessageUtility.getLocalizedMessage(MSGPACK,
                            "NotApplicable_Label");
        }

        // The display name is preferred. The identifier is used if the name is null or empty. For
        // example, a display name of "" with no root entity identified and an identifier "G1"
        // gives "G1".
        String statusGraphInfoString =
                StringUtils.defaultIfEmpty(statusGraphDisplayName,
                        statusGraphName);

        // Only in the active state is the current graph state appended in brackets, as "G1
        // [state]".
        if (phaseStatus.equals(IPhaseExecutor.Status.ACTIVE)) {
            IMESS88StatusGraphAssignment phaseInputEquipmentStatusGraphAssignment =
                    getModel().getPhaseInputEquipmentStatusGraphAssignment();
            String statusGraphStateDisplayString =
                    I18nMessageUtility.getLocalizedMessage(MSGPACK,
                            "NotApplicable_Label");
            // Without a status graph assignment the state text stays the not-applicable label.
            if (phaseInputEquipmentStatusGraphAssignment != null) {
                statusGraphStateDisplayString =
                        phaseInputEquipmentStatusGraphAssignment
                            .getCurrentState().getDisplayString();
            }

            // The state is appended only when there is graph text to attach it to.
            if (!statusGraphInfoString.isEmpty()) {
                statusGraphInfoString +=
                        " [" + statusGraphStateDisplayString + "]";
            }
        }

        JPanel eqInfoPanel = createPanelWithEmptyBorder();
        eqInfoPanel.setName("eqInfoPanel");
        // The bottom margin is 0 when the root entity is identified and 9 otherwise. The other
        // sides are always 9.
        eqInfoPanel.setBorder(BorderFactory.createEmptyBorder(9, 9,
                getModel().isRootEntityIdentified() ? 0 : 9, 9));
        eqInfoPanel.setLayout(new GridBagLayout());

        JLabel equipmentLabel =
                createJLabelWIthEmptyBorder(
                        I18nMessageUtility.getLocalizedMessage(MSGPACK,
                                "Equipment_Label"), LABEL_SIZE_SMALL);
        JLabel graphNameLabel =
                createJLabelWIthEmptyBorder(I18nMessageUtility
                        .getLocalizedMessage(MSGPACK, "StatusGraph_Label"),
                        LABEL_SIZE_SMALL);

        // One constraints object is reused for every add, so anchor and weightx carry over until
        // they are changed.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 0.0;

        // Captions go in column 0 on rows 0 and 1 with weightx 0, so they do not grow. The values
        // in columns 1–2 get weightx 1 and take all extra width.
        LayoutHelper0300.setGBConstraints(gbc, 0, 0, 1, 1);
        eqInfoPanel.add(equipmentLabel, gbc);
        LayoutHelper0300.setGBConstraints(gbc, 0, 1, 1, 1);
        eqInfoPanel.add(graphNameLabel, gbc);

        JLabel equipmentText =
                createJLabelWIthEmptyBorder(eqInfoString, LABEL_SIZE_LARGE);
        JLabel graphNameText =
                createJLabelWIthEmptyBorder(statusGraphInfoString,
                        LABEL_SIZE_LARGE);

        gbc.weightx = 1.0;
        LayoutHelper0300.setGBConstraints(gbc, 1, 0, 2, 1);
        eqInfoPanel.add(equipmentText, gbc);
        LayoutHelper0300.setGBConstraints(gbc, 1, 1, 2, 1);
        eqInfoPanel.add(graphNameText, gbc);

        return eqInfoPanel;
    }

    /**
     * Creates a JLabel with an empty insets border with i18n descriptions.
     * 
     * @param description
     *            label description text.
     * @param size
     *            values for label preferredSize
     * @return JLabel with descriptions
     */
    protected JLabel createJLabelWIthEmptyBorder(String description,
            Dimension size) {
        // A null size keeps the label's own preferred size.
        JLabel newLabel = PhaseSwingHelper.createJLabel(description);
        if (size != null) {
            newLabel.setPreferredSize(size);
        }
        // The 3 px top inset is the same for every label this view creates.
        newLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        return newLabel;
    }

    /**
     * Creates a panel with an empty insets border.<br>
     * Can be used as parent for labels to keep the proper dimension of labels.
     * 
     * @return panel with empty insets border
     */
    protected JPanel createPanelWithEmptyBorder() {
        JPanel newPanel = PhaseSwingHelper.createPanel();
        // The margin is 9 px on top, bottom and right, with none on the left. Both callers in this
        // class replace the border afterwards.
        newPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 9, 9));
        return newPanel;
    }

    protected Component createTriggerPanel() {
        // Reads the completed result. If there is no runtime data, all three values stay empty
        // strings.
        MESRtPhaseDataEqTriggerTrans0200 rtPhaseData =
                getModel().getRtPhaseData();
        String triggerName = "";
        String oldStatusName = "";
        String newStatusName = "";

        if (rtPhaseData != null) {
            // The selected trigger value is preferred, and its name is used when the value is
            // empty or null.
            triggerName = StringUtils.defaultIfEmpty(
                    rtPhaseData.getSelectedTrigger(),
                    rtPhaseData.getSelectedTriggerName());
            oldStatusName =
                    StringUtils.defaultIfEmpty(rtPhaseData.getOldStatus(),
                            rtPhaseData.getOldStatusName());
            // The not-applicable label is used only when the text is empty and the root entity is
            // identified. The new status below follows the same rule.
            if (oldStatusName.isEmpty() && getModel().isRootEntityIdentified()) {
                oldStatusName =
                        I18nMessageUtility.getLocalizedMessage(MSGPACK,
                                "NotApplicable_Label");
            }
            newStatusName =
                    StringUtils.defaultIfEmpty(rtPhaseData.getNewStatus(),
                            rtPhaseData.getNewStatusName());
            if (newStatusName.isEmpty() && getModel().isRootEntityIdentified()) {
                newStatusName =
                        I18nMessageUtility.getLocalizedMessage(MSGPACK,
                                "NotApplicable_Label");
            }
        }

        // The helper's border is replaced by a uniform 9 px margin.
        JPanel triggerPanel = createPanelWithEmptyBorder();
        triggerPanel.setName("triggerPanel");
        triggerPanel.setBorder(BorderFactory.createEmptyBorder(9, 9, 9, 9));
        triggerPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;

        JLabel triggerDescLabel =
                createJLabelWIthEmptyBorder(I18nMessageUtility
                        .getLocalizedMessage(MSGPACK,
                                "PerformedTrigger_Label"), LABEL_SIZE_SMALL);
        JLabel oldStatusLabel =
                createJLabelWIthEmptyBorder(I18nMessageUtility
                        .getLocalizedMessage(MSGPACK,
                                "OldStatus_Label"), LABEL_SIZE_SMALL);
        JLabel newStatusLabel =
                createJLabelWIthEmptyBorder(I18nMessageUtility
                        .getLocalizedMessage(MSGPACK,
                                "NewStatus_Label"), LABEL_SIZE_SMALL);

        // Captions get weightx 0.25 and values 0.5, so extra width is split 1:2 between the
        // caption and value columns.
        gbc.weightx = 0.25;
        LayoutHelper0300.setGBConstraints(gbc, 0, 0, 1, 1);
        triggerPanel.add(triggerDescLabel, gbc);
        LayoutHelper0300.setGBConstraints(gbc, 0, 1, 1, 1);
        triggerPanel.add(oldStatusLabel, gbc);
        LayoutHelper0300.setGBConstraints(gbc, 0, 2, 1, 1);
        triggerPanel.add(newStatusLabel, gbc);

        JLabel triggerNameText =
                createJLabelWIthEmptyBorder(triggerName, LABEL_SIZE_LARGE);
        JLabel oldStatusText =
                createJLabelWIthEmptyBorder(oldStatusName, LABEL_SIZE_LARGE);
        JLabel newStatusText =
                createJLabelWIthEmptyBorder(newStatusName, LABEL_SIZE_LARGE);

        gbc.weightx = 0.5;
        LayoutHelper0300.setGBConstraints(gbc, 1, 0, 2, 1);
        triggerPanel.add(triggerNameText, gbc);
        LayoutHelper0300.setGBConstraints(gbc, 1, 1, 2, 1);
        triggerPanel.add(oldStatusText, gbc);
        LayoutHelper0300.setGBConstraints(gbc, 1, 2, 2, 1);
        triggerPanel.add(newStatusText, gbc);

        return triggerPanel;
    }

    /**
     * Creates an empty panel for alignment
     * 
     * @param width
     *            width of panel
     * @return the empty panel
     */
    private Component createEmptyPanel(int width) {
        // The rigid area fixes the panel's width at the given value with zero height. It acts as a
        // horizontal spacer.
        JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(Box.createRigidArea(new Dimension(width, 0)));
        return panel;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void createUI() {
        // A four-column grid bag layout. Every child is added through the shared gbcSubParent,
        // whose anchor carries over between adds.
        setOpaque(false);
        setLayout(new GridBagLayout());

        GridBagConstraints gbcSubParent = new GridBagConstraints();

        switch (getModel().getStatus()) {
        case PREVIEW:
        case ACTIVE:
            // The post-increment places a component on the current row and then moves down. With
            // children shown: instruction row 0, equipment info row 1, child grid row 2, choices
            // row 3. Without children the choices are on row 2.
            int currentRow = 0;
            gbcSubParent.anchor = GridBagConstraints.FIRST_LINE_START;
            LayoutHelper0300.setGBConstraints(gbcSubParent, 0, currentRow++, 4,
                    1);
            add(createInstructionPanel(getModel().getInstructionText(),
                    UIConstants.DEFAULT_PANEL_WIDTH), gbcSubParent);

            LayoutHelper0300.setGBConstraints(gbcSubParent, 0, currentRow++, 4,
                    1);
            add(createEqInfoPanel(getModel().getStatus()), gbcSubParent);

            if (getModel().getParamShowChildren()) {
                currentRow = createAndFillChildGrid(gbcSubParent, currentRow, 4);
            }

            // The row is not incremented here, so the spacer, the choice list (columns 1–2) and
            // the confirm panel (column 3) share one row.
            LayoutHelper0300.setGBConstraints(gbcSubParent, 0, currentRow, 1, 1);
            add(createEmptyPanel(200),
                    gbcSubParent);

            LayoutHelper0300.setGBConstraints(gbcSubParent, 1, currentRow, 2, 1);
            // The middle plus right column width is used only as the fallback width when no
            // trigger exists.
            add(createChoiceListPanel(PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                    + PhaseColumnLayout.RIGHT_COLUMN_WIDTH, getModel()
                    .getStatus()), gbcSubParent);

            // The confirm panel is anchored to the bottom of its cell in the shared row.
            gbcSubParent.anchor = GridBagConstraints.PAGE_END;
            LayoutHelper0300.setGBConstraints(gbcSubParent, 3, currentRow, 1, 1);
            add(createConfirmPanel(),
                    gbcSubParent);
            break;
        // currentRow reuses the variable declared in the earlier case. Completed rows span three
        // columns and show no choice list. With children: the trigger panel is on row 2, the grid
        // on row 3 and confirm on row 4. Without children confirm is on row 3.
        case COMPLETED:
            currentRow = 0;
            gbcSubParent.anchor = GridBagConstraints.FIRST_LINE_START;
            LayoutHelper0300.setGBConstraints(gbcSubParent, 0, currentRow++, 4,
                    1);
            add(createInstructionPanel(getModel().getInstructionText(),
                    UIConstants.DEFAULT_PANEL_WIDTH), gbcSubParent);

            LayoutHelper0300.setGBConstraints(gbcSubParent, 0, currentRow++, 3,
                    1);
            add(createEqInfoPanel(getModel().getStatus()), gbcSubParent);

            LayoutHelper0300.setGBConstraints(gbcSubParent, 0, currentRow++, 3,
                    1);
            add(createTriggerPanel(), gbcSubParent);

            if (getModel().getParamShowChildren()) {
                currentRow = createAndFillChildGrid(gbcSubParent, currentRow, 3);
            }

            gbcSubParent.anchor = GridBagConstraints.PAGE_END;
            LayoutHelper0300.setGBConstraints(gbcSubParent, 3, currentRow, 1, 1);
            add(createConfirmPanel(), gbcSubParent);
            break;
        default:
            // An unknown status is logged and the view stays empty.
            LOGGER.error("Unknown phase status: " + getModel().getStatus());
            break;
        }
    }

    /**
     * Refreshes the visibility state (VISIBLE, INVISIBLE) of the child entities
     * panel.
     */
    private void refreshChildEntitiesPanelVisibility() {
        // The grid is visible when there is at least one child entity, and always in preview, even
        // when there are none.
        boolean isVisible =
                (getModel().getChildEntities() != null && getModel()
                        .getChildEntities().size() > 0)
                        || getModel().getStatus().equals(
                                IPhaseExecutor.Status.PREVIEW);

        // The panel is null until createAndFillChildGrid runs, and stays null when child display
        // is off.
        if (childEntitiesPanel != null) {
            childEntitiesPanel.setVisible(isVisible);
        }
    }

    /**
     * Creates and fill the child grid panel.
     * 
     * @param gbcSubParent
     *            Layout data.
     * @param currentRow
     *            Current layout row.
     * @param columns
     *            the number of columns.
     * @return the next layout row
     */
    private int createAndFillChildGrid(GridBagConstraints gbcSubParent,
            int currentRow, int columns) {
        // The grid takes a full row over the given column count. The post-incremented row is what
        // gets returned.
        LayoutHelper0300.setGBConstraints(gbcSubParent, 0, currentRow++,
                columns, 1);
        // The field is assigned before updateChildGridValues is called, because that method does
        // nothing while the field is null.
        childEntitiesPanel =
                new EqChildGridPanel0100(getModel().getStatus(), null);
        add(childEntitiesPanel, gbcSubParent);
        // The grid is filled with the phase input equipment as its root.
        updateChildGridValues(getModel().getPhaseInputEquipment());
        return currentRow;
    }

    /**
     * Update values of child grid.
     * 
     * @param rootEntity
     *            Parent entity of the child structure
     */
    protected void updateChildGridValues(IMESS88Equipment rootEntity) {
        // Without a created panel the child list is read but not used.
        List<RtPhaseTableRowModelChildGrid0100> childEntities = getModel().getChildEntities();
        if (childEntitiesPanel != null) {
            EqChildGridHelper0100.setChildGridData(childEntitiesPanel,
                    childEntities, rootEntity);
            refreshChildEntitiesPanelVisibility();
        }
    }

    /**
     * Generates content of navigator info column.
     * 
     * @return text for the navigator info column
     */
    protected String getNavigatorInfoColumn() {

        // Without input equipment the navigator column is empty.
        IMESS88Equipment equipment = getModel().getPhaseInputEquipment();
        if (equipment == null) {
            return "";
        }

        // An identified root entity shows its identifier and its number of child entities.
        // Otherwise only the identifier is shown.
        final String navigatorInfo =
                getModel().isRootEntityIdentified() ? I18nMessageUtility
                        .getLocalizedMessage(
                                MSGPACK,
                                "NavigatorInfoColumnRootEntity_Label",
                                new String[] {
                                        equipment
                                                .getIdentifier(),
                                        getModel().getNumberOfChildEntities()
                                                .toString() })
                        : I18nMessageUtility.getLocalizedMessage(MSGPACK,
                                "NavigatorInfoColumnSingleEntity_Label",
                                new String[] { equipment.getIdentifier() });

        return navigatorInfo;

    }

    protected void setButtonsEnabled(Boolean enable) {
        // Sets the same enabled state on every button in the model's group. This relies on each of
        // them being a PhaseRadioButton0300.
        Enumeration<AbstractButton> e = getModel().getButtonGroup()
                .getElements();
        while (e.hasMoreElements()) {
            ((PhaseRadioButton0300) e.nextElement()).setEnabled(enable);
        }
    }

}
