package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * An exception that is thrown when the technicalProperties of an {@link IS88EquipmentAttribute} do not match the property defined in the
 * template.
 * 
 * The {@link EquipmentValidationErrorResult} that caused the exception to be thrown is stored in the exception.
 */
public class S88EquValidationMismatchException extends MESException {

   /**
    * UID for serialization
    */
   private static final long serialVersionUID = 1L;

   /**
    * Set once in the constructor. A null result is accepted there.
    */
   private final EquipmentValidationErrorResult validationResult;

	/**
	 * Instantiates a new {@link S88EquValidationMismatchException}
	 * 
	 * @param result
	 *            the {@link EquipmentValidationErrorResult} that caused the exception to be thrown
	 */
	public S88EquValidationMismatchException(final EquipmentValidationErrorResult result) {
		this.validationResult = result;
	}

	/**
	 * 
	 * @return the {@link EquipmentValidationErrorResult} that caused the exception to be thrown
	 */
	public EquipmentValidationErrorResult getValidationResult() {
		return validationResult;
	}
	
	/**
	 * Returns a human-readable error description of this exception
	 * @return an descriptive error message for this exception
	 */
	public String getI18nErrorMessage() {
		// This delegates to the stored result, so a null result fails here with a
		// NullPointerException rather than at construction.
		return validationResult.getI18nErrorMessage();
	}

}
