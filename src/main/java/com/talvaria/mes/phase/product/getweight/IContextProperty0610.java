package com.talvaria.mes.phase.product.getweight;

/**
 * Provides access to a {@link IGetWeightModel0610 } property.
 *
 */
public interface IContextProperty0610 {

	/**
	 *
	 * @param model
	 * 		context model
	 * @param <T>
	 * 		type of property
	 * @return
	 * 		value of property
	 */
	<T> T getValue(IGetWeightModel0610 model);

	/**
	 *
	 * @param model
	 * 		context model
	 * @param value
	 * 		new property value
	 * @param <T>
	 * 		type of property
	 */
	<T> void setValue(IGetWeightModel0610 model, T value);

}
