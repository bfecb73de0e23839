package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;

import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is a helper for creation of several panels used in this phase.
 *
 */
public class PhasePanelHelper0200 {

    /**
     * Creation of an info panel. The panel lays out the information text and,
     * if present, the short description; without a short description the
     * "no value available" message is shown if status is not Preview.
     * @param MessagePack
     * To get the label text from.
     * @param informationLabelKey
     * The i18n key for the information label
     * @param noValueAvlKey
     * The i18n key for the label showing no value available
     * @param txtIdentifier
     * Identifier text
     * @param name
     * Name of the object.
     * @param shdescr
     * Short description of the object.
     * @param property
     * The property of the object. This is part of the short description.
     * @param phaseModel
     * @param panelName
     * @return the info panel
     */
    public static JPanel createInfoPanel(String MessagePack, String informationLabelKey, String noValueAvlKey, String txtIdentifier,
            String name, String shdescr, String property, AbstractPhaseModel0200 phaseModel, String panelName) {

        // The overload builds the two-column panel without its confirm area, with the information
        // label in the first column and the panel name set.
        JPanel informationPanel = PhasePanelHelper0200.createInfoPanel(MessagePack, informationLabelKey, phaseModel, panelName);
        // add short description or optional information message

        if (StringUtils.isNotEmpty(shdescr)) {
            // A null or empty short description counts as absent. When present, it spans the
            // middle and right columns.
            informationPanel.add(PhaseSwingHelper
                    .createMultiLineLabel(PhaseViewHelper0200.formatIdentifierAndShortDescription(MessagePack, txtIdentifier, name,
                            shdescr, property), informationPanel, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH),
                    PhaseColumnLayout.Column.SECOND_COLUMN);

        } else if (!IPhaseExecutor.Status.PREVIEW.equals(phaseModel.getStatus())) {

            // In Preview with no short description, nothing is added to the second column.
            informationPanel.add(
                    PhaseSwingHelper
                            .createMultiLineLabel(I18nMessageUtility.getLocalizedMessage(MessagePack, noValueAvlKey),
                                    informationPanel, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH),
                    PhaseColumnLayout.Column.SECOND_COLUMN);
        }

        informationPanel.setName(panelName);
        return informationPanel;

    }

    /**
     * Creation of an info panel. The panel lays out the text
     * for the given key of the messagepack and uses the given panel name.
     * @param messagePack
     * To get the label text from.
     * @param informationLabelKey
     * The i18n key for the information label
     * @param phaseModel
     * @param panelName
     * @return the info panel
     *
     */
    public static JPanel createInfoPanel(String messagePack, String informationLabelKey,
                                         AbstractPhaseModel0200 phaseModel, String panelName) {
        // Layout and status come from the phase model, so the panel follows the phase status.
        JPanel informationPanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN,
                phaseModel.getStatus());
        informationPanel.setName(panelName);
        PhaseColumnLayout pcl = (PhaseColumnLayout) informationPanel.getLayout();
        // Removing the confirm panel from the layout leaves this info panel without a confirm
        // area.
        pcl.removeLayoutComponent(pcl.getConfirmPanel());
        // create single ui component
        informationPanel.add(
                PhaseSwingHelper.createMultiLineLabel(
                        I18nMessageUtility.getLocalizedMessage(messagePack, informationLabelKey), informationPanel,
                        200),
                PhaseColumnLayout.Column.FIRST_COLUMN);
        return informationPanel;
    }
}
