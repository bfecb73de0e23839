package com.talvaria.mes.phase.getvalues.validation.ifc;

import com.talvaria.mes.phase.getvalues.checks.ExceptionCheckResult0210;

/**
 * Represents a value validation
 * 
 */
public interface IValidation0210<T extends Comparable<T>> extends IRangesDefinition0210<T> {
  /**
   * Returns the reference value which is checked against upper and lower limit of the associated ranges.
   *
   * @return the reference value
   */
  T getReferenceValue();

  /**
   * Validates the specified value against the defined validation criteria
   *
   * @param value the value to be validated
   * @return check result of the validation
   */
  ExceptionCheckResult0210 validate(T value);

}
