/*
 * Validates a value bean against a limit bean and returns a result object.
 */
package com.talvaria.mes.services.s88equipment.ifc;

public interface IEquipmentPropertyValidator<T> {
   public EquipmentPropertyValidationResult validateWithResult(IValueMinMaxBean<T> value, IValueMinMaxBean<T> limit);
}
