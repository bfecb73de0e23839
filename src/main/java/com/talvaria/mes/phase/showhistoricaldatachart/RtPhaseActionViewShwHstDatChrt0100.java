package com.talvaria.mes.phase.showhistoricaldatachart;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * <p>Not generated phase class for the View of the phase <b>ShwHstDatChrt0100</b>.</p>
 *
 */
public class RtPhaseActionViewShwHstDatChrt0100 extends AbstractPhaseActionView0200<RtPhaseModelShwHstDatChrt0100>
{
    private static final long serialVersionUID = 1L;

    /**
     * Adds nothing to the generic action view; all behaviour comes from the model and the base
     * class.
     */
    public RtPhaseActionViewShwHstDatChrt0100(RtPhaseModelShwHstDatChrt0100 model)
    {
        super(model);
    }

}
