package com.talvaria.mes.services.s88equipment.ifc;

import java.util.Collections;
import java.util.List;

/**
 * {@link IValidationError} to signal an equipment validation based on an equipment class has failed.
 */
public class EquipmentClassValidationErrorResult extends EquipmentValidationErrorResult {

	/**
	 * A {@link IMESS88EquipmentClass} was defined which was expected to be implemented
	 */
	private IMESS88EquipmentClass reqEqmClass;

	/**
	 * Constructor
	 * @param theClass the {@link IMESS88EquipmentClass} this result is about
	 * @param theEquipment the {@link IS88EquipmentEntityBase} which was validated as the result of this object
	 */
	public EquipmentClassValidationErrorResult(IMESS88EquipmentClass theClass, IS88EquipmentEntityBase theEquipment){
		// The failure type is fixed to EQM_PROPERTIES_NOT_MATCH, so every class-based failure is
		// reported as a property mismatch against the required class.
		super(EqmValidationFailureType.EQM_PROPERTIES_NOT_MATCH, theEquipment);
		this.reqEqmClass = theClass;
	}

	/**
	 * Get the equipment class this result is about
	 * @return the required equipment class
	 */
	public IMESS88EquipmentClass getReqEqmClass() {
		return reqEqmClass;
	}

	/**
	 * Get a list of all {@link EquipmentPropertyValidationResult.PairRequiredActualProperty}s for the {@link IMESS88EquipmentClass} this result is about
	 * @return the list (empty if no properties result is available)
	 */
	public List<EquipmentPropertyValidationResult.PairRequiredActualProperty<IMESEquipmentProperty>> getRequiredActualPropertiesAgainstClass(){
		// Without a properties result there are no failed pairs to list, so an empty list is
		// returned instead of building one.
		if (!hasPropertiesResult())
			return Collections.emptyList();
		return createListFailedProperties();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getI18nErrorMessage() {
		// The required class goes first, ahead of the validated equipment and the properties
		// message.
		return this.getFailureType().getI18nErrorMessage(
				reqEqmClass, getValidatedEquipment(), getPropertiesErrorMessage()
		);
	}

}
