/*
 * Declares the query side of an equipment change history: each method adds one comparison on a
 * single history field, one adds a sort on creation time, and one returns the matching records.
 * Every method returns a Response rather than a plain value. The interface extends
 * IMESATObjectFilterPNuts, so these criteria sit on top of whatever that parent offers. The
 * operator set follows the field type: ordered fields (Long, Time, BigDecimal, Float) get EqualTo,
 * NotEqualTo, LessThan and GreaterThanOrEqualTo; String fields get StartingWith, EqualTo,
 * Containing and NotEqualTo; Boolean, User, IMESSignature and MeasuredValue fields get only
 * EqualTo and NotEqualTo.
 */
package com.talvaria.mes.services.s88equipment.ifc.history.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.math.BigDecimal;

/**
 * Each criterion takes one value in the field's own Java type, so callers pass a Long, Time,
 * BigDecimal, Float, Boolean, String or domain object directly instead of building a text
 * expression.
 */
public interface IMESGeneratedS88EqmChangeHistoryFilterPNuts
  extends IMESATObjectFilterPNuts
{
  /**
   * Change type is compared here as a Long, the same form that setChangeTypeAsValue writes on the
   * record interface, not as the choice element or its meaning string.
   */
  public abstract Response forChangeTypeEqualTo(Long value);

  public abstract Response forChangeTypeNotEqualTo(Long value);

  /**
   * No ordered field has a LessThanOrEqualTo or GreaterThan variant; for Long fields an inclusive
   * bound is reached by shifting one, e.g. values up to 5 are LessThan(6L) and values above 5 are
   * GreaterThanOrEqualTo(6L), but adding one to Long.MAX_VALUE wraps to Long.MIN_VALUE, so the
   * shift must not be applied there.
   */
  public abstract Response forChangeTypeLessThan(Long value);

  public abstract Response forChangeTypeGreaterThanOrEqualTo(Long value);

  /**
   * Users are compared as whole User objects with equality only; the separate userIdentifier text
   * field is the one with prefix and substring operators.
   */
  public abstract Response forUserEqualTo(User user);

  public abstract Response forUserNotEqualTo(User user);

  public abstract Response forDataTypeEqualTo(Long value);

  public abstract Response forDataTypeNotEqualTo(Long value);

  public abstract Response forDataTypeLessThan(Long value);

  public abstract Response forDataTypeGreaterThanOrEqualTo(Long value);

  /**
   * Each changed value exists as an Old and a New field per data type, so a criterion must name
   * both the side and the typed field that holds the value.
   */
  public abstract Response forNewBooleanValueEqualTo(Boolean value);

  public abstract Response forNewBooleanValueNotEqualTo(Boolean value);

  public abstract Response forOldBooleanValueEqualTo(Boolean value);

  public abstract Response forOldBooleanValueNotEqualTo(Boolean value);

  /**
   * For Time, as for BigDecimal and Float, a lower bound from GreaterThanOrEqualTo includes the
   * given value and an upper bound from LessThan excludes it; unlike Long there is no adjacent
   * value to shift to for the opposite case.
   */
  public abstract Response forNewDatetimeValueEqualTo(Time value);

  public abstract Response forNewDatetimeValueNotEqualTo(Time value);

  public abstract Response forNewDatetimeValueLessThan(Time value);

  public abstract Response forNewDatetimeValueGreaterThanOrEqualTo(Time value);

  public abstract Response forOldDatetimeValueEqualTo(Time value);

  public abstract Response forOldDatetimeValueNotEqualTo(Time value);

  public abstract Response forOldDatetimeValueLessThan(Time value);

  public abstract Response forOldDatetimeValueGreaterThanOrEqualTo(Time value);

  public abstract Response forNewDecimalValueEqualTo(BigDecimal value);

  public abstract Response forNewDecimalValueNotEqualTo(BigDecimal value);

  public abstract Response forNewDecimalValueLessThan(BigDecimal value);

  public abstract Response forNewDecimalValueGreaterThanOrEqualTo(BigDecimal value);

  public abstract Response forOldDecimalValueEqualTo(BigDecimal value);

  public abstract Response forOldDecimalValueNotEqualTo(BigDecimal value);

  public abstract Response forOldDecimalValueLessThan(BigDecimal value);

  public abstract Response forOldDecimalValueGreaterThanOrEqualTo(BigDecimal value);

  /**
   * A Float literal such as 0.1f holds only the nearest binary float, not exactly one tenth, which
   * matters before relying on EqualTo here rather than a LessThan and GreaterThanOrEqualTo pair.
   */
  public abstract Response forNewFloatValueEqualTo(Float value);

  public abstract Response forNewFloatValueNotEqualTo(Float value);

  public abstract Response forNewFloatValueLessThan(Float value);

  public abstract Response forNewFloatValueGreaterThanOrEqualTo(Float value);

  public abstract Response forOldFloatValueEqualTo(Float value);

  public abstract Response forOldFloatValueNotEqualTo(Float value);

  public abstract Response forOldFloatValueLessThan(Float value);

  public abstract Response forOldFloatValueGreaterThanOrEqualTo(Float value);

  public abstract Response forNewLongValueEqualTo(Long value);

  public abstract Response forNewLongValueNotEqualTo(Long value);

  public abstract Response forNewLongValueLessThan(Long value);

  public abstract Response forNewLongValueGreaterThanOrEqualTo(Long value);

  /**
   * Object keys are plain Long numbers with the full ordered operator set, so a referenced object
   * is matched here by its key value, not by passing the object.
   */
  public abstract Response forNewObjectKeyEqualTo(Long value);

  public abstract Response forNewObjectKeyNotEqualTo(Long value);

  public abstract Response forNewObjectKeyLessThan(Long value);

  public abstract Response forNewObjectKeyGreaterThanOrEqualTo(Long value);

  public abstract Response forOldLongValueEqualTo(Long value);

  public abstract Response forOldLongValueNotEqualTo(Long value);

  public abstract Response forOldLongValueLessThan(Long value);

  public abstract Response forOldLongValueGreaterThanOrEqualTo(Long value);

  public abstract Response forOldObjectKeyEqualTo(Long value);

  public abstract Response forOldObjectKeyNotEqualTo(Long value);

  public abstract Response forOldObjectKeyLessThan(Long value);

  public abstract Response forOldObjectKeyGreaterThanOrEqualTo(Long value);

  /**
   * A reference is split into this Long key and the RefType string further down, and each half is
   * filtered by its own calls.
   */
  public abstract Response forRefKeyEqualTo(Long value);

  public abstract Response forRefKeyNotEqualTo(Long value);

  public abstract Response forRefKeyLessThan(Long value);

  public abstract Response forRefKeyGreaterThanOrEqualTo(Long value);

  /**
   * For text fields, StartingWith and Containing match part of the stored string, while EqualTo
   * and NotEqualTo compare the whole string; no ordering operators exist for text.
   */
  public abstract Response forAffectedObjectStartingWith(String value);

  public abstract Response forAffectedObjectEqualTo(String value);

  public abstract Response forAffectedObjectContaining(String value);

  public abstract Response forAffectedObjectNotEqualTo(String value);

  public abstract Response forAttributeNameStartingWith(String value);

  public abstract Response forAttributeNameEqualTo(String value);

  public abstract Response forAttributeNameContaining(String value);

  public abstract Response forAttributeNameNotEqualTo(String value);

  /**
   * Attribute name, new value and old value each come as separate plain, Localized and, for
   * values, NotLocalized fields, so matching text in more than one of them takes one call per
   * field.
   */
  public abstract Response forAttributeNameLocalizedStartingWith(String value);

  public abstract Response forAttributeNameLocalizedEqualTo(String value);

  public abstract Response forAttributeNameLocalizedContaining(String value);

  public abstract Response forAttributeNameLocalizedNotEqualTo(String value);

  public abstract Response forInformationStartingWith(String value);

  public abstract Response forInformationEqualTo(String value);

  public abstract Response forInformationContaining(String value);

  public abstract Response forInformationNotEqualTo(String value);

  public abstract Response forNewObjectDisplayNameStartingWith(String value);

  public abstract Response forNewObjectDisplayNameEqualTo(String value);

  public abstract Response forNewObjectDisplayNameContaining(String value);

  public abstract Response forNewObjectDisplayNameNotEqualTo(String value);

  public abstract Response forNewStringValueStartingWith(String value);

  public abstract Response forNewStringValueEqualTo(String value);

  public abstract Response forNewStringValueContaining(String value);

  public abstract Response forNewStringValueNotEqualTo(String value);

  public abstract Response forNewValueStartingWith(String value);

  public abstract Response forNewValueEqualTo(String value);

  public abstract Response forNewValueContaining(String value);

  public abstract Response forNewValueNotEqualTo(String value);

  public abstract Response forNewValueLocalizedStartingWith(String value);

  public abstract Response forNewValueLocalizedEqualTo(String value);

  public abstract Response forNewValueLocalizedContaining(String value);

  public abstract Response forNewValueLocalizedNotEqualTo(String value);

  public abstract Response forNewValueNotLocalizedStartingWith(String value);

  public abstract Response forNewValueNotLocalizedEqualTo(String value);

  public abstract Response forNewValueNotLocalizedContaining(String value);

  public abstract Response forNewValueNotLocalizedNotEqualTo(String value);

  public abstract Response forOldObjectDisplayNameStartingWith(String value);

  public abstract Response forOldObjectDisplayNameEqualTo(String value);

  public abstract Response forOldObjectDisplayNameContaining(String value);

  public abstract Response forOldObjectDisplayNameNotEqualTo(String value);

  public abstract Response forOldStringValueStartingWith(String value);

  public abstract Response forOldStringValueEqualTo(String value);

  public abstract Response forOldStringValueContaining(String value);

  public abstract Response forOldStringValueNotEqualTo(String value);

  public abstract Response forOldValueStartingWith(String value);

  public abstract Response forOldValueEqualTo(String value);

  public abstract Response forOldValueContaining(String value);

  public abstract Response forOldValueNotEqualTo(String value);

  public abstract Response forOldValueLocalizedStartingWith(String value);

  public abstract Response forOldValueLocalizedEqualTo(String value);

  public abstract Response forOldValueLocalizedContaining(String value);

  public abstract Response forOldValueLocalizedNotEqualTo(String value);

  public abstract Response forOldValueNotLocalizedStartingWith(String value);

  public abstract Response forOldValueNotLocalizedEqualTo(String value);

  public abstract Response forOldValueNotLocalizedContaining(String value);

  public abstract Response forOldValueNotLocalizedNotEqualTo(String value);

  public abstract Response forPropertyNameStartingWith(String value);

  public abstract Response forPropertyNameEqualTo(String value);

  public abstract Response forPropertyNameContaining(String value);

  public abstract Response forPropertyNameNotEqualTo(String value);

  public abstract Response forRefTypeStartingWith(String value);

  public abstract Response forRefTypeEqualTo(String value);

  public abstract Response forRefTypeContaining(String value);

  public abstract Response forRefTypeNotEqualTo(String value);

  /**
   * Signature comment and identifier are filtered as text here, while forSignatureEqualTo further
   * down compares a whole IMESSignature object.
   */
  public abstract Response forSignatureCommentStartingWith(String value);

  public abstract Response forSignatureCommentEqualTo(String value);

  public abstract Response forSignatureCommentContaining(String value);

  public abstract Response forSignatureCommentNotEqualTo(String value);

  public abstract Response forSignatureIdentifierStartingWith(String value);

  public abstract Response forSignatureIdentifierEqualTo(String value);

  public abstract Response forSignatureIdentifierContaining(String value);

  public abstract Response forSignatureIdentifierNotEqualTo(String value);

  public abstract Response forUserIdentifierStartingWith(String value);

  public abstract Response forUserIdentifierEqualTo(String value);

  public abstract Response forUserIdentifierContaining(String value);

  public abstract Response forUserIdentifierNotEqualTo(String value);

  public abstract Response forSignatureEqualTo(IMESSignature signature);

  public abstract Response forSignatureNotEqualTo(IMESSignature signature);

  /**
   * Measured values get only equality operators, so no range query on them is available through
   * this interface.
   */
  public abstract Response forNewMeasuredValueEqualTo(MeasuredValue value);

  public abstract Response forNewMeasuredValueNotEqualTo(MeasuredValue value);

  public abstract Response forOldMeasuredValueEqualTo(MeasuredValue value);

  public abstract Response forOldMeasuredValueNotEqualTo(MeasuredValue value);

  /**
   * Creation time is the only sort key this interface adds; the direction is passed as a short
   * code rather than an enum.
   */
  public abstract Response addOrderByCreationTime(short sortOrder);

  /**
   * Takes no arguments, so the criteria and sort order it uses have to be set through the calls
   * above before it runs; the records come back inside the Response.
   */
  public abstract Response getFilteredObjects();
}
