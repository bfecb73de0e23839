/*
 * Weigh action view typed to weigh base models. It only passes its delegate to
 * AbstractWeighActionView0500 and adds no behavior.
 */
package com.talvaria.mes.shared.product.wd;

public class WDOWAbstractWeighActionView0500<ModelType extends IWDOWWeighBaseModel0500> 
	extends AbstractWeighActionView0500<ModelType> {
	
	private static final long serialVersionUID = 1L;

	public WDOWAbstractWeighActionView0500(final IDelegate0500<ModelType> aDelegate) {
		super(aDelegate);
	}

	
	
} /* ENDCLASS */
