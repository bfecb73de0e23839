package com.talvaria.mes.shared0200.product.validation.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Entity for a limit violation, which represents the discrepancy between a user entry and the set limit.
 **/
public class LimitViolation {

    /** Choice list of risk classes */
    public static final String RISK_CLASS_CHOICE = "RiskClass";

    /** Choice supported exception categories */
    public static final String EXCEPTION_CATEGORY_CHOICE = "ExceptionCategory";

    /** The checkKey for the violation (used in case of number of violation checks) */
    private String checkKey;

    /** The message to display */
    private String message;

    /** the risk class configured for this violation */
    private Long riskClass;

    /**
     * @return the checkKey
     */
    public String getCheckKey() {
        return this.checkKey;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * @return the riskClass
     */
    public Long getRiskClass() {
        return this.riskClass;
    }

    /**
     * @return the riskClass as enum
     */
    public IMESExceptionRecord.RiskClass getRiskClassEnum() {
        // The choice element for this number must match a RiskClass constant name; otherwise
        // valueOf throws IllegalArgumentException.
        return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement(RISK_CLASS_CHOICE, this.riskClass));
    }

    /** Status of the violation */
    public enum Status {
        /** The initial state, user has not yet confirmed the violation */
        PENDING,
        /** User has confirmed the violation */
        CONFIRMED
    }

    /**
     * Every violation starts as PENDING, and only setStatus changes it.
     */
    private Status status = Status.PENDING;

    /**
     * @return the status
     */
    public Status getStatus() {
        return this.status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(final Status status) {
        this.status = status;
    }

    /**
     * Creates the class.
     *
     * @param checkKey the checkKey
     * @param message the message
     * @param riskClass the riskClass
     */
    public LimitViolation(final String checkKey, final String message, final Long riskClass) {
        // Controllers key accepted violations by checkKey, so two violations with equal keys count
        // as the same violation.
        this.checkKey = checkKey;
        this.message = message;
        this.riskClass = riskClass;
    }
}
