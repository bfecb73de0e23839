package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.validator.IValueMinMaxBeanWrapper;

/**
 * Result of validating an equipment property against a required {@link IValueMinMaxBean}.
 *
 */
public class EquipmentPropertyValidationResult<T, REQ extends IValueMinMaxBean<T>>{

	private final REQ required;

	private final IMESEquipmentProperty<T> property;

	private final boolean inverseMode;

	/**
	 * Constructor
	 * @param required
	 * @param actProperty
	 */
	public EquipmentPropertyValidationResult(REQ required, IValueMinMaxBean<T> actProperty){

		// wrapped arguments are unwrapped to get to the actual required/property values;
		// if the arguments are passed in swapped roles, inverse mode is used

		// at first determine if we are dealing with wrappers
		if (required instanceof IValueMinMaxBeanWrapper){
			// Wrapper case. actProperty must then be a wrapper too, because both are unwrapped and
			// cast.
			inverseMode = false;
			this.required = (REQ)((IValueMinMaxBeanWrapper)required).getWrappedObject();
			this.property = (IMESEquipmentProperty<T>) ((IValueMinMaxBeanWrapper)actProperty).getWrappedObject() ;
		} else if (actProperty instanceof IMESEquipmentProperty || actProperty == null) {
			// Normal order: the second argument is the actual property, or null when there is
			// none.
			inverseMode = false;
			this.required = required;
			this.property = (IMESEquipmentProperty<T>) actProperty;
		} else if (required instanceof IMESEquipmentProperty || required == null){
			// Swapped order: the first argument is the actual property, so the roles are exchanged
			// and inverseMode records it.
			inverseMode = true;
			this.required = (REQ) actProperty;
			this.property = (IMESEquipmentProperty<T>) required;
		} else {
			// Reached when neither argument is an equipment property, a wrapper or null.
			throw new IllegalArgumentException("Passed parameters of wrong classes to 'EquipmentPropertyValidationResult'.");
		}
	}


	/**
	 * @return the i18n error message
	 */
	public String getI18nErrorMessage() {
		return getI18nErrorMessage(inverseMode);
	}

	protected String getI18nErrorMessage(boolean inverse){
		IValueMinMaxBean<T> paramAsReq;
		IValueMinMaxBean<T> paramAsProp;
		// Inverse mode swaps back, so the message receives the arguments in the order the caller
		// passed them.
		if (inverse){
			paramAsReq = property;
			paramAsProp = required;
		} else {
			paramAsReq = required;
			paramAsProp = property;
		}
		// The message always comes from the required value's property type, so the required side
		// must not be null.
		return required.getEquipmentPropertyType().getI18nErrorMessage(
			paramAsReq, paramAsProp
		);
	}


	/**
	 * Get the required value this result is being generated for
	 * @return the required value
	 */
	public IValueMinMaxBean<T> getRequired() {
		return required;
	}

	/**
	 * Get the actual equipment property which was involved in this validation
	 * @return the actual equipment property
	 */
	public IMESEquipmentProperty<T> getProperty() {
		return property;
	}

	/**
	 * @return the {@link PairRequiredActualProperty}
	 */
	public PairRequiredActualProperty<REQ> getRequiredActualProperty(){
		return new PairRequiredActualProperty<>(this.required, this.property);
	}


	/**
	 * Pair of a required property and an actual one
	 *
	 * @param <R>
	 */
	public static class PairRequiredActualProperty<R extends IValueMinMaxBean> extends Pair<R,IMESEquipmentProperty>{

		/**
		 * Constructor
		 * @param requiredProperty
		 * @param actualProperty
		 */
		public PairRequiredActualProperty(R requiredProperty,
				IMESEquipmentProperty actualProperty) {
			super(requiredProperty, actualProperty);
		}


		/**
		 * @return the required
		 */
		public R getRequired() {
			return getFirst();
		}

		/**
		 * @return the actual
		 */
		public IMESEquipmentProperty getActual(){
			return this.getSecond();
		}
	}

}
