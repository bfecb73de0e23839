package com.talvaria.mes.services.s88equipment.ifc;

/**
 * {@link IValidationError} to signal an <b>equipment parent and/or property validation</b> has failed.
 *
 */
public class EquipmentParentChildEntityRelationshipValidationErrorResult extends EquipmentValidationErrorResult{


	/**
	 * This is the equipment which was passed as parent equipment
	 */
	private IMESS88Equipment intendedParentEntity;
	/**
	 * This is the equipments current (=former) parent entity
	 */
	private IMESS88Equipment existingParentEntity;

	/**
	 * To be used when no intended parent entity is given
	 * @param failure the failure type
	 * @param childEntity the validated child entity
	 */
	public EquipmentParentChildEntityRelationshipValidationErrorResult(EqmValidationFailureType failure, IMESS88Equipment childEntity) {
		this(failure, childEntity, null);
	}

	/**
	 * To be used when the parent of the child entity can not be changed to the given parent entity
	 * @param failure the failure type
	 * @param childEntity the validated child entity
	 * @param parentEntity the intended parent entity, may be <code>null</code>
	 */
	public EquipmentParentChildEntityRelationshipValidationErrorResult(EqmValidationFailureType failure,
			IMESS88Equipment childEntity,
			IMESS88Equipment parentEntity) {
		super(failure, childEntity);
		// The existing parent is captured at construction, so a later change of the child's parent
		// does not alter the message.
		this.existingParentEntity = childEntity.getParentEntity();
		this.intendedParentEntity = parentEntity;
	}

	@Override
	public String getI18nErrorMessage() {
		// A missing intended parent is passed as a null argument, which the single-argument
		// constructor always produces.
		return this.getFailureType().getI18nErrorMessage(
				existingParentEntity, getValidatedEquipment(), intendedParentEntity != null
				? intendedParentEntity.getIdentifier() : null
				);
	}


}
