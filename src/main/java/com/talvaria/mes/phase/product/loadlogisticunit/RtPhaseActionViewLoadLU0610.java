/*
 * Builds the action panel of the load-logistic-unit phase and decides which action button text it
 * offers. For action index 0 it shows a localized prompt next to the target logistic unit barcode,
 * and passes the panel's confirm button to configureViewPropertyButton under the key
 * "postReprintTargetLogisticUnitLabel". Any other index throws. getActionButtonTexts offers a
 * single reprint-label text only when the phase data's selected action equals the NewLogisticUnit
 * option name. In every other case it returns an empty list, so the action button depends on that
 * earlier choice.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RtPhaseActionViewLoadLU0610 extends AbstractPhaseActionView0200<RtPhaseModelLoadLU0610> {
    private static final long serialVersionUID = 1L;

    private static final String POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL = "reprintTargetLogisticUnitLabel"; //$NON-NLS-1$
    private static final String PANEL_POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL =
                                    "reprintTargetLogisticUnitLabelPanel"; //$NON-NLS-1$
    private static final String LABEL_POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL =
                                    "reprintTargetLogisticUnitLabelLabel"; //$NON-NLS-1$

    /**
     * @param theModel
     *            is the model to be controlled by view.
     */
    public RtPhaseActionViewLoadLU0610(final RtPhaseModelLoadLU0610 theModel) {
        super(theModel);
    }

    @Override
    protected void createActionPanel(final int actionIndex) {
        // Runs on every call, so the panel built below is stacked vertically in this view.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Index 0 is the only supported action. This matches the list from getActionButtonTexts,
        // which holds at most one entry.
        if (actionIndex == 0) {
            JPanel acceptInstructionsPanel =
                                           PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
            acceptInstructionsPanel.setName(PANEL_POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL);
            acceptInstructionsPanel.setUI(new PhaseExceptionPanelUI(acceptInstructionsPanel));
            // Column 1.
            JLabel label = PhaseSwingHelper.createMultiLineLabel(
                                    I18nMessageUtility.getLocalizedMessage("LoadLU0610", //$NON-NLS-1$
                                                                           "postReprintLogisticUnitLabel_Label"), //$NON-NLS-1$
                                    PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH,
                                    LABEL_POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL);
            acceptInstructionsPanel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);

            // Column 2.
            JPanel panel = PhaseSwingHelper.createPanel();
            panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            JLabel valueLabel =
                         PhaseSwingHelper.createJLabel(getModel().getTargetLogisticUnitBarcode());
            // Reuses the exception view's preferred size, so the barcode lines up the same way it
            // does in that view's panels.
            valueLabel.setPreferredSize(RtPhaseExceptionViewLoadLU0610.PREFERRED_SIZE);
            panel.add(valueLabel);
            acceptInstructionsPanel.add(panel, PhaseColumnLayout.Column.SECOND_COLUMN);

            this.add(acceptInstructionsPanel);
            // The cast relies on createExceptionPanel installing a PhaseColumnLayout, which owns
            // the confirm button used here.
            configureViewPropertyButton(((PhaseColumnLayout)acceptInstructionsPanel.getLayout()).getConfirmButton(),
                                        "postReprintTargetLogisticUnitLabel"); //$NON-NLS-1$
        } else {
            throw new MESRuntimeException("unsupported actionIndex"); //$NON-NLS-1$
        }
    }

    @Override
    protected List<String> getActionButtonTexts() {
        // Returns an empty list when there is no label text, instead of a list holding null or "".
        List<String> retVal = new ArrayList<String>();
        String str = getActionButtonTextPrintLabel();
        // A null or empty text adds nothing, so no action button text is offered unless
        // getActionButtonTextPrintLabel found the NewLogisticUnit action.
        if (!StringUtilsEx.isEmpty(str)) {
            retVal.add(str);
        }
        return retVal;
    }

    private String getActionButtonTextPrintLabel() {
        String retVal = null;

        MESRtPhaseDataLoadLU0610 md =
                                    getModel().getRtPhaseData();
        // Without phase data the result stays null, and the caller then returns an empty list.
        if (md != null) {
            String action = md.getSelectedAction();
            // The blank check runs before equals. The comparison is exact and case-sensitive
            // against the enum constant's name, so "NewLogisticUnit" matches and "newlogisticunit"
            // does not.
            if (StringUtilsEx.isNotBlank(action)
                && action.equals(RtPhaseViewLoadLU0610.OptionButton.NewLogisticUnit.name())) {
                retVal = I18nMessageUtility.getLocalizedMessage("LoadLU0610", //$NON-NLS-1$
                                                                "reprintLabelActionButton_Label"); //$NON-NLS-1$
            }
        }

        return retVal;
    }
}
