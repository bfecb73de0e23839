package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIView0100;
import com.talvaria.mes.shared.ai.ui.PhasePanelHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * View for the phase <b>Equipment AI Get Alarms 0100</b>.
 */
public class RtPhaseViewEqAIGetAlarms0100 extends AbstractPhaseEqAIView0100<RtPhaseModelEqAIGetAlarms0100> {
    private static final long serialVersionUID = 1L;

    /** {@link I18nMessageUtility}. */
    protected static final String MSGPACK = "PhaseEqmAIGetAlarms0100";

    /**
     * Standard constructor.
     * 
     * @param model
     *            the model
     */
    protected RtPhaseViewEqAIGetAlarms0100(AbstractPhaseEqAIModel0100 model) {
        super(model);
    }

    @Override
    protected List<StandardColumnConfig> createColumnConfig() {
        // This phase uses no standard columns; the data grid is a dedicated control built in
        // createDataGridPanel.
        return Collections.emptyList();
    }

    @Override
    protected void createUI() {
        // Children stack top to bottom: top section, grid, then confirm panel, in the order they
        // are added.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);

        JPanel topSectionPanel = PhaseSwingHelper.createPanel();
        topSectionPanel.setLayout(new BorderLayout());

        JPanel topSectionLeftPanel = new JPanel() {
            private static final long serialVersionUID = 1L;

            @Override
            public Dimension getPreferredSize() {
                Dimension preferredSize = super.getPreferredSize();
                // Caps the preferred width at the work area width less 14, the same width given to
                // the instruction panel. For example, a preferred width of 900 with a work area of
                // 800 becomes 786, leaving room for the overall status panel on the EAST side.
                return new Dimension(Math.min(preferredSize.width, UIConstants.PHASE_WORK_AREA_SIZE.width - 14),
                        preferredSize.height);
            }
        };
        topSectionLeftPanel.setLayout(new BoxLayout(topSectionLeftPanel, BoxLayout.Y_AXIS));
        topSectionLeftPanel.setOpaque(false);

        // Instructions.
        topSectionLeftPanel.add(createInstructionPanel(getModel().getInstructionTextColumn1(),
                UIConstants.PHASE_WORK_AREA_SIZE.width - 14));

        // Equipment.
        topSectionLeftPanel.add(createEqInfoPanel(getModel().getPhaseInputEquipmentIdentifier(),
                getModel().getPhaseInputEquipmentShortDescription()));

        // Alarm property.
        topSectionLeftPanel.add(createAlarmPropertyPanel());

        // Update status.
        topSectionLeftPanel.add(createUpdateStatusPanel());
        topSectionPanel.add(topSectionLeftPanel, BorderLayout.WEST);

        // Overall alarm status.
        topSectionPanel.add(createOverallAlarmStatusPanel(), BorderLayout.EAST);

        add(topSectionPanel);

        // Middle panel (grid).
        JPanel middlePanel = PhaseSwingHelper.createPanel();
        middlePanel.setLayout(new BorderLayout());
        middlePanel.setBorder(BorderFactory.createEmptyBorder(0, 9, 0, 9)); // Make middle panel
        // a little smaller
        // than panel above.
        middlePanel.add(createDataGridPanel());
        add(middlePanel);

        // Confirm button.
        add(createConfirmPanel());
    }

    /**
     * Creates the overall status panel.
     * 
     * @return the "overall alarm status" panel
     */
    private JPanel createOverallAlarmStatusPanel() {
        return new JOverallAlarmControl0100((RtPhaseModelEqAIGetAlarms0100) getModel());
    }

    /**
     * Create the alarm property panel, which shows the alarm property type.
     * 
     * @return the "alarm property" panel
     */
    private JPanel createAlarmPropertyPanel() {
        IMESEquipmentPropertyType propertyType = ((RtPhaseModelEqAIGetAlarms0100) getModel()).getAlarmPropertyType();
        // A null property type passes null for both the identifier and the short description
        // instead of failing here.
        return PhasePanelHelper.createInfoPanel(MSGPACK,
                // Labels:
                "alarmProperty_Label",

                // Content:
                // Entry to show if the retrieved alarm type is unknown and thus could
                // not be converted.
                "alarmPropertyUnknown_Content",

                // Entry to show if the alarm property type has no short description.
                "alarmPropertyNoShortDescription_Content",

                // Entry to show if the alarm property type contains a short description.
                "alarmPropertyWithShortDescription_Content",

                // Parameter for above content:
                propertyType == null ? null : propertyType.getIdentifier(),
                propertyType == null ? null : propertyType.getShortDescription(),
                getModel(),
                // User task property:
                "alarmPropertyPanel");
    }

    /**
     * Create the panel showing the update status.
     * 
     * @return the "update status" panel
     */
    private JPanel createUpdateStatusPanel() {
        final RtPhaseModelEqAIGetAlarms0100 model = (RtPhaseModelEqAIGetAlarms0100) getModel();
        JPanel updatePanel = PhasePanelHelper.createInfoPanel(MSGPACK, "updateStatus_Label", model, "updateStatusPanel");
        // The label starts empty. In the ACTIVE branch without a stop time, it stays empty until
        // the first "nextScanTime" event arrives.
        final JLabel updateLabel = PhaseSwingHelper.createMultiLineLabel("", updatePanel, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH);
        updatePanel.add(updateLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
        // The status is read once, when the panel is built. Only ACTIVE reacts to later model
        // changes, through listeners; any other status throws.
        switch (model.getStatus()) {
        case PREVIEW:
            setLabelTextAndResize(updateLabel, I18nMessageUtility.getLocalizedMessage(MSGPACK, "updatePreview"));
            break;
        case ACTIVE:
            // If the phase was already stopped when the view was built, the stop time is shown
            // directly and no listeners are registered.
            if (model.getStoppedAt() != null) {
                updateSetStoppedAt(updateLabel, model.getStoppedAt());
            } else {
                // Only a non-null new value updates the label, so clearing "stoppedAt" leaves the
                // previous text in place.
                model.addPropertyChangeListener("stoppedAt", new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getNewValue() != null) {
                            updateSetStoppedAt(updateLabel, model.getStoppedAt());
                        }
                    }
                });
                // Both listeners write the same label, so the text shown comes from whichever of
                // the two events fired last.
                model.addPropertyChangeListener("nextScanTime", new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        // Reads the model again through getModel() on each event, rather than
                        // using the captured one.
                        RtPhaseModelEqAIGetAlarms0100 model = (RtPhaseModelEqAIGetAlarms0100) getModel();
                        setLabelTextAndResize(updateLabel, I18nMessageUtility.getLocalizedMessage(MSGPACK, "updateActiveRunning",
                                nvlString(model.getPhaseInputUpdateInterval()), nvlString(model.getNextScanTime())));
                    }
                });
            }
            break;
        case COMPLETED:
            setLabelTextAndResize(updateLabel, I18nMessageUtility.getLocalizedMessage(MSGPACK, "updateCompleted", nvlString(model.getStoppedAt())));
            break;
        default:
            throw new IllegalStateException("Unforeseen status");
        }
        return updatePanel;
    }

    /**
     * Update the label showing the "stopped at" timestamp.
     * 
     * @param updateLabel
     *            the label
     * @param stoppedAt
     *            the timestamp
     */
    private void updateSetStoppedAt(JLabel updateLabel, Time stoppedAt) {
        setLabelTextAndResize(updateLabel, I18nMessageUtility.getLocalizedMessage(MSGPACK, "updateActiveStopped", nvlString(stoppedAt)));
    }

    /**
     * Returns the string representation of the specified object. If the given object is null, it returns localized
     * "not available".
     * 
     * @param object
     *            The object for which its string representation is needed.
     * @return The localized "not available" text if the given <code>object</code> is null; otherwise, the string
     *         representation of the object.
     */
    private static String nvlString(Object object) {
        // Time and MESDuration are checked before the generic toString, so they get localized
        // formatting; null gets the localized "not available" text.
        String _string = "";
        if (object == null) {
            _string = I18nMessageUtility.getLocalizedMessage(MSGPACK, "notAvailable");
        } else if (object instanceof Time) {
            _string = MESDateUtility.getLocalizedDateTime((Time) object, IMESDateFormatConfig.FULL_DATETIME_SECONDS);
        } else if (object instanceof MESDuration) {
            _string = MESDurationConverter.convert((MESDuration) object);
        } else {
            _string = object.toString();
        }
        return _string;
    }

    /**
     * Set the label's text and resize it to the height needed to fit the text within the current width of the label.
     * 
     * @param label
     *            the label
     * @param newText
     *            the new text
     */
    private void setLabelTextAndResize(JLabel label, String newText) {
        label.setText(newText);
        // Keeps the current preferred width and recomputes only the height for the new text. Once
        // a preferred size is set, later calls reuse that width.
        Dimension size = label.getPreferredSize();
        label.setPreferredSize(new Dimension(size.width, PhaseSwingHelper.calculateLabelHeight(label, size.width)));
    }

    /**
     * Create data grid panel.
     * 
     * @return data grid panel
     */
    protected JPanel createDataGridPanel() {
        return new JAlarmMonitoringGridControl0100((RtPhaseModelEqAIGetAlarms0100) getModel());
    }

    @Override
    public PhaseButton createExecuteButton() {
        // This view supplies no execute button; createUI adds only the confirm panel.
        return null;
    }
}
