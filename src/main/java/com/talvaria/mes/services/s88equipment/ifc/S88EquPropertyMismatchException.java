package com.talvaria.mes.services.s88equipment.ifc;

/**
 * An exception that is thrown when the technicalProperties of an {@link IS88EquipmentAttribute} do not match the property defined in the
 * {@link IS88EquipmentPropertySet}.
 * 
 * The {@link EquipmentClassValidationErrorResult} that caused the exception to be thrown is stored in the exception.
 */
public class S88EquPropertyMismatchException extends S88EquValidationMismatchException {

   /** UID for serialization */
   private static final long serialVersionUID = 1L;

   /**
    * Instantiates a new {@link S88EquPropertyMismatchException}
    * 
    * @param result
    *           the {@link EquipmentClassValidationErrorResult} that caused the exception to be thrown
    */
   public S88EquPropertyMismatchException(final EquipmentClassValidationErrorResult result) {
      // The class-specific result is stored as its base type, so getValidationResult() returns it
      // as EquipmentValidationErrorResult. Cast it to reach the class-specific details.
      super(result);
   }

}
