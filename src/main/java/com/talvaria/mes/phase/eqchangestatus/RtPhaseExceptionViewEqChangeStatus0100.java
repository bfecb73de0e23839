/*
 * Builds the force-status exception panel of the equipment status change phase: a localized
 * instruction, a choice list of forcible states and a confirm panel that fires
 * STATUS_FORCED_EVENT, which the executor answers by filling the signed force-status exception.
 * The choice list reuses the main view's static builder and is bound to the model's exception
 * button group.
 */
package com.talvaria.mes.phase.eqchangestatus;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseExceptionView0100;
import com.talvaria.mes.commons.shared.phase.viewhelper.swing.LayoutHelper0201;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.ButtonGroup;

public class RtPhaseExceptionViewEqChangeStatus0100 extends AbstractPhaseExceptionView0100<RtPhaseModelEqChangeStatus0100> {
    /** serial version UID */
    private static final long serialVersionUID = 1L;

    public RtPhaseExceptionViewEqChangeStatus0100(RtPhaseModelEqChangeStatus0100 model) {
        super(model);
    }

    @Override
    protected void createUI() {
        setOpaque(false);
        setLayout(new GridBagLayout());
        // One constraints object is reused for every add; GridBagLayout copies the constraints
        // when a component is added, so later changes do not move earlier panels.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;

        LayoutHelper0201.setGBConstraints(constraints, 0, 0, 1, 1);
        add(createInstructionPanel(I18nMessageUtility.getLocalizedMessage(
                RtPhaseExecutorEqChangeStatus0100.MSGPACK, "ForceStatus_Label"), 200), constraints);

        LayoutHelper0201.setGBConstraints(constraints, 1, 0, 2, 1);
        add(createChoiceListPanel(PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH), constraints);

        // The anchor changed here applies only to the confirm panel added after it.
        constraints.anchor = GridBagConstraints.PAGE_END;

        // Column 3 follows the choice list, which starts at column 1 and spans two columns.
        LayoutHelper0201.setGBConstraints(constraints, 0 + 3, 0, 1, 1);
        add(createConfirmPanel(RtPhaseExecutorEqChangeStatus0100.STATUS_FORCED_EVENT), constraints);
    }

    protected Component createChoiceListPanel(int extent) {
        ButtonGroup buttonGroup = getModel().getExceptionButtonGroup();
        Map<String, String> stateNo2DescriptionMap = getModel().getForcibleStatesAsMap();
        // The model's button group is passed in rather than a new one, so the selection made in
        // this list stays with the model; the map goes from state number to description.
        return RtPhaseViewEqChangeStatus0100.createChoiceListPanel(stateNo2DescriptionMap, buttonGroup, true, extent);
    }
}
