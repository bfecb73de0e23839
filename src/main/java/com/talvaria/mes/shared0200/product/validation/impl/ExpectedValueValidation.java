package com.talvaria.mes.shared0200.product.validation.impl;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;
import com.talvaria.mes.shared0200.product.validation.IDesignTimeValidation;
import com.talvaria.mes.shared0200.product.validation.IExpectedValueDefinitionDAO;
import com.talvaria.mes.shared0200.product.validation.IExpectedValueValidationDAO;
import com.talvaria.mes.shared0200.product.validation.IValidation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A simple validation rule for validating against an expected value.
 *
 * @param <T> The generic type to being used here. Must implement {@link Comparable} and {@link IDrawable}
 */
//CHECKSTYLE:OFF setup METRICS-IGNORE Classfanoutcomplexity!
public class ExpectedValueValidation<T extends Comparable<T> & IDrawable> implements IValidation<T>, IDesignTimeValidation {
    /** Key for exception entry */
    public static final String EXCEPTION_KEY = "ExpectedValue";

    /** Identifying constant for process parameter class */
    public static final String TEXT_VALIDATION_PARAMETER_CLASS_IDENT = "TextValidation";

    /** the name of the expected value */
    private String expectedValueName;

    /** the message to be displayed in case of an mismatch */
    private String message;

    /** the configured risk class for this particular check */
    private Long riskClass;

    /** indicates whether the check is active or not */
    private Boolean enabled;

    /** the expected value */
    private T referenceValue;

    /** {@inheritDoc} */
    @Override
    public T getReferenceValue() {
        return referenceValue;
    }

    /** {@inheritDoc} */
    @Override
    public LimitViolation validate(final T aValue) {
        // Precondition: initialize must have seen a definition parameter. Otherwise enabled is
        // null, and unboxing it throws NullPointerException.
        if (!enabled) {
            // If validation is not enabled, do nothing
            return null;
        } else {
            Comparable<T> expectedValue = getReferenceValue();
            // With no reference value there is nothing to compare, so every input passes. Equality
            // is decided by compareTo, not equals.
            if (expectedValue == null || expectedValue.compareTo(aValue) == 0) {
                // if value matches or no expected value available the do nothing, too
                return null;
            } else {
                // build detailed violation message
                String violationMessage = StringUtils.isEmpty(this.message) ? StringUtils.EMPTY : this.message
                        .concat(StringConstants.LINE_BREAK);

                // message stores expected value and actual value
                violationMessage = violationMessage.concat(expectedValueName);

                // Makes the name end in ": ". For example, "Lot" becomes "Lot : ", "Lot:" becomes
                // "Lot: ", and "Lot: " stays as it is.
                if (!violationMessage.endsWith(" ")) {
                    violationMessage = violationMessage.concat(" ");
                }
                if (!violationMessage.endsWith(": ")) {
                    violationMessage = violationMessage.concat(": ");
                }
                violationMessage = violationMessage.concat(((IDrawable) expectedValue).getDrawString());

                violationMessage = violationMessage.concat(StringConstants.LINE_BREAK);
                violationMessage = violationMessage.concat(getActualValueTxt());
                violationMessage = violationMessage.concat(": ");
                violationMessage = violationMessage.concat(((IDrawable) aValue).getDrawString());

                // create the result object
                LimitViolation violation = new LimitViolation(EXCEPTION_KEY + "." + expectedValue.toString(), violationMessage,
                        this.riskClass);

                // The key is "ExpectedValue." followed by the reference value's toString, so
                // different expected values produce different check keys.
                return violation;
            }
        }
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
        // Registers this class under "TextValidation", so parameter classes with that identifier
        // use this validation.
        ValidationFactory.getInstance().registerValidation(TEXT_VALIDATION_PARAMETER_CLASS_IDENT, ExpectedValueValidation.class);
    }

    /** {@inheritDoc} */
    @Override
    public void initialize(final List<IMESProcessParameterInstance> allParameters) {
        // expectedValueDefDAO contains general definitions and expectedValueValidationDAO the concrete expectation
        for (IMESProcessParameterInstance paramInstance : allParameters) {
            IMESProcessParameterData associatedProcessParameterData = paramInstance.getAssociatedProcessParameterData();
            if (associatedProcessParameterData instanceof IExpectedValueDefinitionDAO) {
                IExpectedValueDefinitionDAO expectedValueDefDAO = (IExpectedValueDefinitionDAO) associatedProcessParameterData;

                // Each definition parameter overwrites name, message, risk class and enabled. If
                // there are several, the last one in the list wins.
                this.expectedValueName = expectedValueDefDAO.getExpectedValueName();
                if (this.expectedValueName == null) {
                    // Placeholders make a missing configuration visible in the violation message
                    // instead of failing.
                    this.expectedValueName = "<EXPECTED_VALUE_NAME_NOT_DEFINED>";
                }
                this.message = expectedValueDefDAO.getMessage();
                if (this.message == null) {
                    this.message = "<EXCEPTION_TEXT_NOT_DEFINED>";
                }
                this.riskClass = expectedValueDefDAO.getRiskAssessment();
                // A missing enabled flag counts as disabled.
                this.enabled = MesClassUtility.toBoolean(expectedValueDefDAO.getEnabled(), false);
            } else if (associatedProcessParameterData instanceof IExpectedValueValidationDAO) {
                IExpectedValueValidationDAO expectedValueValDAO = (IExpectedValueValidationDAO) associatedProcessParameterData;
                // Unchecked cast: the wrapped value must really be a T. Otherwise the compareTo
                // and IDrawable casts in validate throw ClassCastException.
                this.referenceValue = (T) expectedValueValDAO.getWrappedReferenceValue();
            }
        }
    }
}
