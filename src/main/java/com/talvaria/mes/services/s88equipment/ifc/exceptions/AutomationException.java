/*
 * Base exception for automation failures, whose reported message can be extended after
 * construction with an optional extra text.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class AutomationException extends MESException {
	private static final long serialVersionUID = 1L;
	private String additionalInfo;

    public AutomationException(String msg) {
        super(msg);
    }

    /**
     * The extra text can be set at any time before the message is read, and each call replaces the
     * previous text; passing null removes it again.
     */
    public void setAdditionalMessage(String additionalInf) {
        additionalInfo = additionalInf;
    }

    @Override
    public String getMessage() {
        // With extra text "timeout" and base message "Read failed", getMessage returns "Read
        // failed", a newline, then "timeout"; without extra text the base message is returned
        // unchanged.
        if (additionalInfo != null) {
            return super.getMessage() + "\n" + additionalInfo;
        }
        return super.getMessage();
    }
}
