/*
 * A correction panel that reuses ProcessValueExceptionPanel0210 completely and overrides only
 * getCheckKeyPrefix.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class ProcessValueCorrectionPanel0210 extends ProcessValueExceptionPanel0210 {
    private static final long serialVersionUID = 6512374975469702654L;

    public ProcessValueCorrectionPanel0210(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
            final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
        super(model, parameterBundle, view);
    }

    /**
     * Returns CORRECTION in place of the inherited prefix, the only difference from its parent.
     */
    @Override
    protected String getCheckKeyPrefix(RtPhaseModelGetValues0210 model) {
        return "CORRECTION";
    }
}
