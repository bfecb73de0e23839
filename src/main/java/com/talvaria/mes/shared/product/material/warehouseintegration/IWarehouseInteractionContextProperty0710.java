package com.talvaria.mes.shared.product.material.warehouseintegration;

/**
 * Properties definition for setting/getting of values of corresponding context
 * properties. Used in {@link IWarehouseInteractionModel0710}
 *
 */
public interface IWarehouseInteractionContextProperty0710 {

	/**
	 * Gets the value of a property from the given warehouse interaction model.
	 * 
	 * @param model
	 *            the warehouse interaction model.
	 * @return the value of the property.
	 * 
	 */
	<T> T getValue(IWarehouseInteractionModel0710 model);

	/**
	 * Sets the value for a property for the given warehouse interaction model.
	 * 
	 * @param model
	 *            the warehouse interaction model.
	 * @param value
	 *            the value.
	 * 
	 */
	<T> void setValue(IWarehouseInteractionModel0710 model, T value);

}
