package com.talvaria.mes.phase.getvalues.validation.impl;

import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.getvalues.checks.ExceptionCheckResult0210;
import com.talvaria.mes.phase.getvalues.datatypes.DateTimeWrapper0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.phase.getvalues.ui.IDrawable0210;
import com.talvaria.mes.phase.getvalues.validation.ifc.IRangesDefinition0210;
import com.talvaria.mes.phase.getvalues.validation.ifc.IValidation0210;

import java.util.List;

/**
 * {@link IValidation0210} realization to perform a value check against a concrete limit.
 * 
 *
 * @param <T> the type of the value to validate
 */
public class RangeValidation0210<T extends Comparable<T> & IDrawable0210> implements IValidation0210<T>, IRangesDefinition0210<T> {

  /**
   * {@link List} of range definitions to be checked
   */
  private List<Range0210<T>> ranges;
  /**
   * the value to perform the range check against
   */
  private T referenceValue;

  /**
   * Optional first line of each deviation message; it is left out when blank.
   */
  private String responsibleObjectIdentifier;

  private static final String MSG_PACK_PEC_UI = "pec_UIMessage";
  private static final String NOT_APPLICABLE_MSG_ID = "notApplicable_Message";

  @Override
  public T getReferenceValue() {
    return referenceValue;
  }

  @Override
  public void initialize(final List<Range0210<T>> theRanges, final T theReferenceValue, final String theResponsibleObjectIdentifier) {
    this.ranges = theRanges;
    this.referenceValue = theReferenceValue;
    this.responsibleObjectIdentifier = theResponsibleObjectIdentifier;
  }

  @Override
  public ExceptionCheckResult0210 validate(final T value) {
    // Starts as no exception with risk class 0. This is what is returned when no enabled range is
    // violated, including when the list is empty.
    ExceptionCheckResult0210 result = new ExceptionCheckResult0210(ExceptionType.NO_EXCEPTION, "",
        RiskClassHelper0210.createRiskClass(0L));
    // The ranges must be set through initialize before this runs. Only the first enabled, violated
    // range is reported, so the list order matters.
    for (Range0210<T> range : this.ranges) {
      // validate rangeDefinition limits only if rangeDefinition enabled
      if (range.getEnabled() && inRange(value, range) != 0) {
        // add deviation text to the exception message, which is later shown
        // in the deviation recording dialog UI
        StringBuilder builder = new StringBuilder();
        if (!StringUtilsEx.isBlank(this.responsibleObjectIdentifier)) {
          builder.append(this.responsibleObjectIdentifier).append(StringConstants.LINE_BREAK);
        }
        // add the deviation message text from the parameter data set (PED)
        String message = range.getMessage();
        if (!StringUtilsEx.isEmpty(message)) {
          builder.append(message).append(StringConstants.LINE_BREAK);
        }
        // Message arguments are, in order, the value, the lower limit and the upper limit. A
        // missing limit is shown as the not-applicable text.
        builder.append(getRangeViolationMessageTxt(value, getValueAsString(value), getLowerLimitAsString(range), getUpperLimitAsString(range)));
        // if value and fullFormat are different,
        // also provide the fullFormat expression within the message to the deviation recording UI
        if (value.isFullFormatDifferent()) {
          builder.append(StringConstants.LINE_BREAK);
          builder.append(getFullFormatPatternMessageTxt(value.getFullFormatPattern()));
        }
        final IMESExceptionRecord.RiskClass rc = RiskClassHelper0210.createRiskClass(range.getRiskClass());
        result = new ExceptionCheckResult0210(ExceptionType.WARNING_EXCEPTION_TYPE, builder.toString(), rc);
        // if one of the rangeDefinition limits, which match the current rangeDefinition definition
        // is violated, return the ExceptionCheckResult0210 with WARNING exception type
        break;
      }
    }
    return result;
  }

  private String getValueAsString(T value) {
    // When the full format differs, both the plain and the full-format draw strings are combined
    // into one message text.
    if (value.isFullFormatDifferent()) {
      return getFullFormatMessageTxt(value.getDrawString(), value.getDrawStringInFullFormat());
    }
    else {
      return value.getDrawString();
    }
  }

  private String getUpperLimitAsString(Range0210<T> range) {
    return range.getUpper() != null ? getValueAsString(range.getUpper()) : getNotApplicableMessage();
  }

  private String getLowerLimitAsString(Range0210<T> range) {
    return range.getLower() != null ? getValueAsString(range.getLower()) : getNotApplicableMessage();
  }

  /**
   * Checks if the value is in the rangeDefinition.
   *
   * @param value the value to check whether in range or not
   * @param range the range to check against
   * @return -1 if below lower limit, 1 if higher than upper limit, 0 if in range
   */
  private int inRange(final T value, final Range0210<T> range) {
    // A null limit leaves that side unbounded. The lower limit is tested first, so a value outside
    // both limits reports -1.
    if (range.getLower() != null && value.compareTo(range.getLower()) < 0) {
      return -1;
    }
    if (range.getUpper() != null && value.compareTo(range.getUpper()) > 0) {
      return 1;
    }
    return 0;
  }

  private String getRangeViolationMessageTxt(final T value, final Object... args) {
    // Date-time values use a separate timestamp message key; all other types share the generic
    // one.
    if (value instanceof DateTimeWrapper0210) {
      return I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "TSRangeViolation_ErrorMsg", args);
    }
    else {
      return I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "RangeViolation_ErrorMsg", args);
    }
  }

  private String getNotApplicableMessage() {
    return I18nMessageUtility.getLocalizedMessage(MSG_PACK_PEC_UI, NOT_APPLICABLE_MSG_ID);
  }

  private String getFullFormatPatternMessageTxt(final Object... args) {
    return I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "FullFormat_Msg", args);
  }

  private String getFullFormatMessageTxt(final Object... args) {
    return I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "FullFormat_Exception", args);
  }
}
