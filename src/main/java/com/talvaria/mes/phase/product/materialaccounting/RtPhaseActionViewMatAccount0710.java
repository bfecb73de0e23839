/*
 * Binds the generic action view to MatAccountModel0710. The constructor passes the model to the
 * superclass unchanged and the class overrides nothing, so every panel and action the view shows
 * is produced by inherited code.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * Action view of the material accounting phase. The phase offers no post actions, so layout and
 * behavior come entirely from AbstractPhaseActionView0200.
 */
public class RtPhaseActionViewMatAccount0710 extends AbstractPhaseActionView0200<MatAccountModel0710> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of this view for the given model.
     *
     * @param theModel the model that this view will display
     */
    public RtPhaseActionViewMatAccount0710(final MatAccountModel0710 theModel) {
        super(theModel);
    }
}
