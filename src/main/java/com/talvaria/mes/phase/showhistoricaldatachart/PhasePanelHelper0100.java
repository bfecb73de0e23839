package com.talvaria.mes.phase.showhistoricaldatachart;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;

import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the two-column info panels of this phase. The first column is always 200 pixels wide.
 */
public class PhasePanelHelper0100
{
    /**
     * Creates and returns a <code>JPanel</code> with <b>two side-by-side columns</b>.
     * <ul>
     *     <li>The left column contains the localized label.</li>
     *     <li>The right column contains a multi-line <code>JLabel</code> with identifier and description of the Building Block,
     *     or a "no information" text if no description is given and the phase is not in preview.</li>
     * </ul>
     *
     * @param bundleName the message bundle
     * @param labelKey the message key of the label
     * @param noInformationKey the message key of the "no information" text
     * @param identifier the identifier of the phase
     * @param version the version of the phase
     * @param description the description of the phase
     * @param longDescription the long description of the phase
     * @param model the phase model
     * @param panelName the name of the panel
     *
     * @return the panel
     */
    // CPD-OFF
    public static JPanel createInfoPanel(String bundleName, String labelKey, String noInformationKey, String identifier, String version, String description, String longDescription, AbstractPhaseModel0200 model, String panelName)
    {
        // The label-only overload already sets the panel name, removes the confirm panel from the
        // layout and shows the label in the left column.
        JPanel panel = createInfoPanel(bundleName, labelKey, model, panelName);

        // the right column shows the label / description of the building block. If no description is given, show a "no information" text
        if (StringUtils.isNotEmpty(description))
        {
        	// The text is as wide as the middle and right columns together, filling the wider
        	// second column.
        	panel.add(PhaseSwingHelper.createMultiLineLabel(PhaseViewHelper0200.formatIdentifierAndShortDescription(bundleName, identifier, version, description, longDescription), PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH), PhaseColumnLayout.Column.SECOND_COLUMN);
        }
        else
        {
        	// In preview with no description, the second column is left empty on purpose.
        	if (!IPhaseExecutor.Status.PREVIEW.equals(model.getStatus()))
        	{
        		panel.add(PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage(bundleName, noInformationKey), PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH), PhaseColumnLayout.Column.SECOND_COLUMN);
        	}
        }

        panel.setName(panelName);

        // return the result
        return panel;
    }

    /**
     * Creates the panel with only the label in the left column.
     *
     * @param bundleName the message bundle
     * @param labelKey the message key of the label for the left column
     * @param model the phase model
     * @param panelName the name of the panel
     *
     * @return the panel
     */
    // CPD-OFF
    public static JPanel createInfoPanel(String bundleName, String labelKey, AbstractPhaseModel0200 model, String panelName)
    {
        // Appearance depends on the model status passed to the panel factory.
        JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, model.getStatus());
        panel.setName(panelName);

        PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();
        // The cast above requires a PhaseColumnLayout. Removing the confirm panel means this info
        // panel shows no confirmation area.
        layout.removeLayoutComponent(layout.getConfirmPanel());

        // left column shows label
        panel.add(PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage(bundleName, labelKey), 200), PhaseColumnLayout.Column.FIRST_COLUMN);

        return panel;
    }
}
