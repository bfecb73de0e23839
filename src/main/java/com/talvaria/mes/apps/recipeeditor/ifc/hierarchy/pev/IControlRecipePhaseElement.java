package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Domain model to reflect a <b>phase element of a control recipe</b>
 * (i.e. {@link IControlRecipePhaseElement} <> {@link IMESRtPhase}).
 * <p>
 * See {@link IControlRecipeElement} for more information on {@link IControlRecipeElement}s in general.
 *
 */

public interface IControlRecipePhaseElement extends IControlRecipeElement<IMESRtPhase, IRuntimeEntity> {

    /**
     * @return
     *  the {@link IMESRtPhaseOutput} of this {@link IControlRecipePhaseElement}
     */
    IMESRtPhaseOutput getRtPhaseOutput();
}
