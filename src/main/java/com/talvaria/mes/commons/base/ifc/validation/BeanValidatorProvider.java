/*
 * Hands out a single validator instance, obtained once from the object factory's singleton lookup.
 */
package com.talvaria.mes.commons.base.ifc.validation;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * The provider for the bean validator instance.
 */
public class BeanValidatorProvider {

	/**
	 * Looked up during class initialisation, so every getInstance call returns this same object.
	 */
	private static final IBeanValidatorInstance INSTANCE = ObjectFactory.getInstance()
																		.getSingletonInstance(IBeanValidatorInstance.class);

	private BeanValidatorProvider() {
		// prevent instantiation
	}

	public static IBeanValidatorInstance getInstance() {
		return INSTANCE;
	}
}
