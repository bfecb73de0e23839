/*
 * Compares a required value/min/max bean with an equipment bean of the same comparable type. It
 * returns null when the equipment satisfies the requirement, or an
 * EquipmentPropertyValidationResult pairing both beans when it does not. validateWithResult sorts
 * each side into empty, value-only, range-only or both, using has* helpers that all rest on
 * notNull. It then routes to an exact compareTo match, to validateValueAgainstRange for one value
 * against bounds, or to validateRange for range-against-range checks driven by RangeValidationMode
 * sets. Combinations with no matching rule end in IllegalArgumentException.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Set;

public class RangeValidator<T extends Comparable<T>> implements IEquipmentPropertyValidator<T>
{
  @Override
  public final EquipmentPropertyValidationResult validateWithResult(IValueMinMaxBean<T> req, IValueMinMaxBean<T> equ)
  {
    // An empty requirement demands nothing, so it passes whatever equ holds.
    if (isEmpty(req))
    {
      return null;
    }

    boolean hasValue = hasValue(req);
    boolean hasRange = hasRange(req);
    boolean reqValueOnly = hasValue && !hasRange;

    boolean equHasValue = hasValue(equ);
    boolean equHasRange = hasRange(equ);
    boolean equValueOnly = equHasValue && !equHasRange;

    if (reqValueOnly)
    {
      if (equValueOnly)
      {
        // Equality is compareTo == 0, so values that compare as equal match even where equals
        // would tell them apart.
        boolean equals =  req.getPropertyValue().compareTo(equ.getPropertyValue()) == 0;
        if (equals)
        {
          return null;
        }
        else
        {
          return new EquipmentPropertyValidationResult<>(req, equ);
        }
      }

      // Here equ has a range or nothing. The check yields null only when equ is empty, which falls
      // through to the empty-equ rule at the end, so a value-only requirement against an empty
      // bean becomes a mismatch.
      if (!equHasValue)
      {
        Boolean result =  validateValueAgainstRange(req, equ);
        if (result != null)
        {
          return result ? null : new EquipmentPropertyValidationResult<>(req, equ);
        }
      }
    }

    if (!hasValue && equValueOnly)
    {
      // Arguments are swapped: the equipment's single value is tested against the requirement's
      // bounds. For example, equ 5 against req min 1 and max 10 passes.
      Boolean result = validateValueAgainstRange(equ, req);
      if (result != null)
      {
        return result ? null : new EquipmentPropertyValidationResult<>(req, equ);
      }
    }

    if ((equHasRange || hasRange) && (!hasValue && !equHasValue))
    {
      return validateRange(req, equ);
    }

    if (isEmpty(equ) && (hasValue != hasRange))
    {
      return new EquipmentPropertyValidationResult<>(req, equ);
    }

    throw new IllegalArgumentException("Invalid configuration. Req: " + req + ", Equ: " + equ);
  }

  @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", 
                      justification = "return value 'null' means open range")
  private Boolean validateValueAgainstRange(IValueMinMaxBean<T> value, IValueMinMaxBean<T> range)
  {
    // Bounds are inclusive. Value 5 with min 1 and max 10 gives 1<=5 and 5<=10, so true; with only
    // min 6 it gives false.
    if (hasMinValue(range) && hasMaxValue(range))
    {
      return range.getMinPropertyValue().compareTo(value.getPropertyValue()) <= 0
          && value.getPropertyValue().compareTo(range.getMaxPropertyValue()) <= 0;
    }

    if (hasMinValue(range) && !hasMaxValue(range))
    {
      return range.getMinPropertyValue().compareTo(value.getPropertyValue()) <= 0;
    }

    if (!hasMinValue(range) && hasMaxValue(range))
    {
      return value.getPropertyValue().compareTo(range.getMaxPropertyValue()) <= 0;
    }

    // Open range always valid: Return null
    return null;
  }

  @SuppressWarnings("unchecked")
  private EquipmentPropertyValidationResult validateRange(IValueMinMaxBean<T> req, IValueMinMaxBean<T> equ)
  {
    Set<RangeValidationMode> reqValidationMode = req.getValidationMode();
    if (reqValidationMode.isEmpty())
    {
      return null;
    }

    Set<RangeValidationMode> equValidationMode = equ.getValidationMode();
    // An equipment that lists modes must offer every required mode; an empty equipment set skips
    // this check.
    if (!equValidationMode.isEmpty() && !equValidationMode.containsAll(reqValidationMode))
    {
      return new EquipmentPropertyValidationResult<>(req, equ);
    }

    // Modes are alternatives: the first one whose validate returns true accepts the pair.
    for (RangeValidationMode mode : reqValidationMode)
    {
      if (mode.validate(req, equ))
      {
        return null;
      }
    }

    return new EquipmentPropertyValidationResult<>(req, equ);
  }

  private boolean hasValue(final IValueMinMaxBean<T> object)
  {
    return notNull(object.getPropertyValue());
  }

  private boolean hasMinValue(final IValueMinMaxBean<T> object)
  {
    return notNull(object.getMinPropertyValue());
  }

  private boolean hasMaxValue(final IValueMinMaxBean<T> object)
  {
    return notNull(object.getMaxPropertyValue());
  }

  private boolean isEmpty(final IValueMinMaxBean<T> object)
  {
    return !hasValue(object) && !hasMinValue(object) && !hasMaxValue(object);
  }

  private boolean hasRange(final IValueMinMaxBean<T> object)
  {
    return hasMinValue(object) || hasMaxValue(object);
  }

  /**
   * Every has* and isEmpty check goes through here, so a subclass overriding it changes what
   * counts as a present value or bound.
   */
  protected boolean notNull(T value)
  {
    return value != null;
  }
}
