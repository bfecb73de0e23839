package com.talvaria.mes.shared0200.product.validation.impl;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.shared0200.product.range.Range;
import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;
import com.talvaria.mes.shared0200.product.validation.IDesignTimeValidation;
import com.talvaria.mes.shared0200.product.validation.IRangeDefinitionDAO;
import com.talvaria.mes.shared0200.product.validation.IRangeValidationDAO;
import com.talvaria.mes.shared0200.product.validation.IValidation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Validation class that can be used to validate the entered value against an ISA88 limit configuration.
 *
 * @param <T> The generic type to being used here. Must implement {@link Comparable} and {@link IDrawable}
 */
//CHECKSTYLE:OFF setup METRICS-IGNORE Classfanoutcomplexity!
public class RangeValidation<T extends Comparable<T> & IDrawable> implements IValidation<T>, IDesignTimeValidation {
    /** Identifying constant for process parameter class */
    public static final String NUMERIC_PARAMETER_CLASS_IDENT = "RangeValidation";

    /** date process parameter classname */
    private static final String DATE_PARAMETER_CLASS_IDENT = "DateValidation";

    /** The range items holding the limits for validation */
    private List<Range<T>> ranges;

    /** the nominal value */
    private T referenceValue;

    /** {@inheritDoc} */
    @Override
    public T getReferenceValue() {
        return this.referenceValue;
    }

    /** {@inheritDoc} */
    @Override
    public void initialize(final List<IMESProcessParameterInstance> allParameters) {
        // A fresh list on every call, so limits from an earlier initialize do not carry over. The
        // code below expects at least three entries.
        this.ranges = Range.initRangeList();

        // limitDefDAO contains general definitions and limitValDAO the concrete interval
        for (IMESProcessParameterInstance paramInstance : allParameters) {
            IMESProcessParameterData associatedProcessParameterData = paramInstance.getAssociatedProcessParameterData();
            if (associatedProcessParameterData instanceof IRangeValidationDAO) {
                IRangeValidationDAO<T> limitValDAO = (IRangeValidationDAO<T>) associatedProcessParameterData;

                this.referenceValue = limitValDAO.getWrappedReferenceValue();
                // Order matters: validate returns the first violated enabled range, so LLL/HHH is
                // checked before LL/HH, and LL/HH before L/H.
                this.ranges.get(0).setLimits(limitValDAO.getWrappedLLLLimit(), limitValDAO.getWrappedHHHLimit());
                this.ranges.get(1).setLimits(limitValDAO.getWrappedLLLimit(), limitValDAO.getWrappedHHLimit());
                this.ranges.get(2).setLimits(limitValDAO.getWrappedLLimit(), limitValDAO.getWrappedHLimit());
            } else if (associatedProcessParameterData instanceof IRangeDefinitionDAO) {
                IRangeDefinitionDAO rangeDefDAO = (IRangeDefinitionDAO) associatedProcessParameterData;

                // A definition parameter is matched to its range by the parameter instance's
                // identifier.
                Range<T> range = Range.getRangeByName(this.ranges, paramInstance.getIdentifier());

                // specify the risk class of this range's limits
                range.setRiskClass(rangeDefDAO.getRiskAssessment());

                // specify the check key for this range's limits
                range.setCheckKey(NUMERIC_PARAMETER_CLASS_IDENT);

                // set the range limit names
                range.setlName(rangeDefDAO.getLowerLimitName());
                range.setuName(rangeDefDAO.getUpperLimitName());

                // set the custom user message
                range.setMessage(rangeDefDAO.getMessage());

                // set the range enable/disable flag
                range.setEnabled(rangeDefDAO.getEnabled());
            }
        }
    }

    /**
     * A common method to validate the given type against range limits. Returns the first limit violation.
     *
     * @param aValue the value to validate
     *
     * @return a description or null if value is within the limits.
     */
    @Override
    public LimitViolation validate(final T aValue) {
        for (Range<T> range : this.ranges) {
            if (!range.getEnabled()) {
                // limit range is disabled, so skip validation
                continue;
            }

            // For example, with L=10 and H=20, a value of 25 gives +1, and the message uses the
            // upper name and the value 20.
            int satisfied = inRange(aValue, range);
            if (satisfied == 0) {
                // if the value is inside the range then do nothing, test the next range
                continue;
            } else {
                // build detailed violation message
                String violationMessage = range.getMessage();
                violationMessage = StringUtils.isEmpty(violationMessage) ? StringUtils.EMPTY : violationMessage
                        .concat(StringConstants.LINE_BREAK);

                // message stores limit identifier and actual value
                violationMessage = satisfied < 0 ? violationMessage.concat(range.getlName()) : violationMessage
                        .concat(range.getuName());

                // Makes the limit name end in ": ". For example, "Max" becomes "Max : " and "Max:"
                // becomes "Max: ".
                if (!violationMessage.endsWith(" ")) {
                    violationMessage = violationMessage.concat(" ");
                }
                if (!violationMessage.endsWith(": ")) {
                    violationMessage = violationMessage.concat(": ");
                }
                // Shows the limit that was crossed: the lower limit for -1, the upper limit for
                // +1.
                violationMessage = satisfied < 0 ? violationMessage.concat(((IDrawable) range.getLower()).getDrawString())
                        : violationMessage.concat(((IDrawable) range.getUpper()).getDrawString());

                violationMessage = violationMessage.concat(StringConstants.LINE_BREAK);
                violationMessage = violationMessage.concat(getActualValueTxt());
                violationMessage = violationMessage.concat(": ");
                violationMessage = violationMessage.concat(((IDrawable) aValue).getDrawString());

                // create the result object
                LimitViolation violation = new LimitViolation(range.getCheckKey(), violationMessage, range.getRiskClass());

                // Every range gets the check key "RangeValidation", so a controller that keys
                // accepted violations by check key keeps at most one of them.
                return violation;
            }
        }

        // Null means every enabled range was satisfied.
        return null;
    }

    /**
     * Checks if a value is within a range. Limits that are {@code null} are not checked.
     *
     * @param aValue the value to validate
     * @param aRange the range, containing all limits
     *
     * @return 0, if aValue is within the range. -1, if value < range.lower and 1 if value > range.upper
     */
    private int inRange(final T aValue, final Range<T> aRange) {
        // Bounds are inclusive, so a value equal to a limit is inside, and a null limit is open.
        // The lower bound is checked first, so if lower is above upper, a low value reports -1.
        if ((aRange.getLower() != null) && (aValue.compareTo(aRange.getLower()) < 0)) {
            // value < (aRange.lower)
            return -1;
        } else if ((aRange.getUpper() != null) && (aValue.compareTo(aRange.getUpper()) > 0)) {
            // value > (aRange.upper)
            return +1;
        }
        return 0;
    }

    /**
     * @return The message part reading "Actual value:"
     */
    private String getActualValueTxt() {
        return I18nMessageUtility.getLocalizedMessage("PhaseSharedProduct0101", "ActualValueTxt");
    }

    /**
     * Method to register this validation factory at the global {@link ValidationFactory} instance under the specified identifying
     * name.
     */
    public static void register() {
        // Numeric and date parameters share this logic, with T supplying the comparison.
        ValidationFactory.getInstance().registerValidation(NUMERIC_PARAMETER_CLASS_IDENT, RangeValidation.class);
        ValidationFactory.getInstance().registerValidation(DATE_PARAMETER_CLASS_IDENT, RangeValidation.class);
    }
}
