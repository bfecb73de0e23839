/*
 * Reuses the date-time exception panel unchanged except for the check-key prefix. Confirming a new
 * date therefore fires the view property change under a CORRECTION key rather than the
 * USEREXCEPTION key.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

/**
 * Pane that to display the datetime value correction.
 */
public class DateTimeValueCorrectionPanel0210 extends DateTimeValueExceptionPanel0210 {
    /** Serial version UUID. */
    private static final long serialVersionUID = 6512374975469702654L;



    public DateTimeValueCorrectionPanel0210(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb,
    		AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
    	super(model, pb, view);
    }

    @Override
    protected String getCheckKeyPrefix(RtPhaseModelGetValues0210 model) {
        return "CORRECTION";
    }

}
