/*
 * Weigh action view bound to IWDOWWeighBaseModel0610 models. It adds nothing to its base class and
 * hands the delegate straight to it.
 */
package com.talvaria.mes.shared.product.wd;

/**
 * @param <ModelType> ModelType extending IWDOWWeighBaseModel0610.
 */
public class WDOWAbstractWeighActionView0610<ModelType extends IWDOWWeighBaseModel0610> extends AbstractWeighActionView0610<ModelType> {

	private static final long serialVersionUID = 1L;

	public WDOWAbstractWeighActionView0610(final IDelegate0610<ModelType> theDelegate) {
		super(theDelegate);
	}
	
	
}
