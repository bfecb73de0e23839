/*
 * Exposes a DefaultIdentificationCheckSuite's findings as ready-made text for a phase. The error
 * and exception messages are the suite's current lists joined with line breaks, so they reflect
 * whatever its last run recorded. The maximum risk is always the "none" risk class.
 */
package com.talvaria.mes.services.inventory.ifc.checks;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

public class DefaultIdentificationCheckSuitePhaseCustomized implements
        IIdentificationCheckSuitePhaseCustomized {

    private IIdentificationCheckSuite checkSuite = 
        new DefaultIdentificationCheckSuite();

    public IIdentificationCheckSuite getCheckSuite() {
        return checkSuite;
    }

    public String getErrorMessage() {
        return getAsMessage( checkSuite.getErrorList() );
    }

    /**
     * Built from the suite's exception list, one message per line.
     */
    public String getExceptionMessage(Object identifiedItem) {
        return getAsMessage( checkSuite.getExceptionList() );
    }

    public String getExtendedExceptionMessage(Object identifiedItem) {
        // same as getExceptionMessage
        return getExceptionMessage( identifiedItem );
    }

    public long getMaxRisk() {
        // A fixed value, returned whatever the suite has found.
        return IMESExceptionRecord.RiskClass.none.longValue();
    }

    /**
     * Joins the given messages with line breaks; returns an empty string if there are none.
     */
    private String getAsMessage(Collection<String> messages) {
        // With a null or empty collection the result is an empty string rather than null.
        if (messages == null || messages.size() < 1) {
            return "";
        }
        return StringUtils.join(messages, StringConstants.LINE_BREAK);
    }

}
