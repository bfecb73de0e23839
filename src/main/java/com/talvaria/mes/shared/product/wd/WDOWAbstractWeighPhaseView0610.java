/*
 * Abstract weighing phase view that adds nothing to its parent. It only fixes the model type bound
 * used by the executor.
 */
package com.talvaria.mes.shared.product.wd;

public abstract class WDOWAbstractWeighPhaseView0610<ModelType extends IWDOWWeighBaseModel0610>
    extends AbstractWeighPhaseView0610<ModelType>
{
    private static final long serialVersionUID = 1L;
    
    protected WDOWAbstractWeighPhaseView0610(final IDelegate0610<ModelType> delegate)
    {
        super(delegate);
    }
}
