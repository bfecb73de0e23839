/*
 * Action view of the equipment status change phase, typed to its model; all behaviour comes from
 * the shared abstract action view.
 */
package com.talvaria.mes.phase.eqchangestatus;

import com.talvaria.mes.shared.phasemvc.AbstractPhaseActionView0100;

public class RtPhaseActionViewEqChangeStatus0100 extends AbstractPhaseActionView0100<RtPhaseModelEqChangeStatus0100> {

    /** serial version UID */
    private static final long serialVersionUID = 1L;

    public RtPhaseActionViewEqChangeStatus0100(RtPhaseModelEqChangeStatus0100 model) {
        super(model);
    }

}
