package com.talvaria.mes.phase.writecontextdata;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * Action view class for the write context data phase
 */
public class RtPhaseActionViewWriteCtxData0100 extends AbstractPhaseActionView0200<RtPhaseModelWriteContextData0100>
{
    private static final long serialVersionUID = 1L;

    /**
     * Standard constructor.
     * 
     * @param theModel model of the write context data phase
     */
    public RtPhaseActionViewWriteCtxData0100(final RtPhaseModelWriteContextData0100 theModel)
    {
        // The generic parameter ties this view to RtPhaseModelWriteContextData0100, and the model
        // is passed straight to the base view.
        super(theModel);
    }
}
