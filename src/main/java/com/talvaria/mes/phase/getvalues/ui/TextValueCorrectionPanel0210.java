/*
 * Reuses the text-value exception panel and changes only the prefix returned for check keys, which
 * is always CORRECTION regardless of the model.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class TextValueCorrectionPanel0210 extends TextValueExceptionPanel0210 {

    private static final long serialVersionUID = 1L;

    public TextValueCorrectionPanel0210(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pbi,
            AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> phaseView) {
        super(model, pbi, phaseView);
    }

    @Override
    protected String getCheckKeyPrefix(RtPhaseModelGetValues0210 model) {
        return "CORRECTION"; //$NON-NLS-1$
    }

}
