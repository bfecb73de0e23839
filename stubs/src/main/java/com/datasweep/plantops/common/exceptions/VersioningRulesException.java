// Stand-in for com.datasweep.plantops.common.exceptions.VersioningRulesException (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.exceptions;

public class VersioningRulesException extends Exception {
    private static final long serialVersionUID = 1L;

    public VersioningRulesException(String message) {
        super(message);
    }
}
