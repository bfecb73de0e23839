package com.talvaria.mes.shared0200.product.validation;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.List;

/**
 * Interface for all Validations which needs to be initialized at design-time.
 * 
 * 
 */
public interface IDesignTimeValidation {

	/**
	 * Initializes the Validation with a list of recipe parameters at design time.
	 * 
	 * @param recipeParams
	 * 
	 */
	void initialize(List<IMESProcessParameterInstance> recipeParams);
}
