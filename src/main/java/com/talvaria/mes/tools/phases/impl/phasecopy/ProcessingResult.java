/*
 * Outcome of one package upgrade: the package name, the warnings collected and, on failure, the
 * PhaseCopyException. isSuccess depends only on whether an exception is present, so the
 * three-argument constructor called with a null exception also reports success.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy;

import java.util.List;

public class ProcessingResult {

    private String packageName;

    private PhaseCopyException exception;

    public PhaseCopyException getException() {
        return exception;
    }

    /** List of warnings which are collected during processing */
    private List<String> warningList;

    /**
     * The warning list is stored by reference, not copied.
     */
    public ProcessingResult(String argPackageName, List<String> argWarningList) {
        packageName = argPackageName;
        warningList = argWarningList;
        exception = null;
    }

    public ProcessingResult(String argPackageName, PhaseCopyException argException, List<String> argWarningList) {
        packageName = argPackageName;
        exception = argException;
        warningList = argWarningList;

    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSuccess() {
        return exception == null;
    }

    /**
     * @return the warningList
     */
    public List<String> getWarningList() {
        return warningList;
    }

}
