package com.talvaria.mes.shared.product.wd;

/**
 *
 * Class contains code commmon to all base weigh WD descendants.
 *
 * @param <ModelType>
 */
public abstract class WDOWAbstractWeighPhaseView0500<ModelType extends IWDOWWeighBaseModel0500>
    extends AbstractWeighPhaseView0500<ModelType>
{
    /**
     * Adds no state or behaviour of its own; the delegate goes straight to the base view.
     */
    private static final long serialVersionUID = 1L;

    protected WDOWAbstractWeighPhaseView0500(IDelegate0500<ModelType> delegate)
    {
        super(delegate);
    }
}
