/*
 * Carries the outcome of a change check: a null message means the change is allowed, and any
 * non-null message means it was vetoed; the shared OK instance stands for success.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model;

/**
 * Result of a check on a (typically vetoable) model change.
 * 
 * @see ICellChangeChecker#isCellChangeAllowed(Object, Object)
 * @see ICellChangeChecker.ICheckResult
 */
public class VetoableEditCheckResult implements ICellChangeChecker.ICheckResult {

    public static final VetoableEditCheckResult OK = new VetoableEditCheckResult();

    private final String localizedErrorMessage;


    public VetoableEditCheckResult() {

        super();
        localizedErrorMessage = null;
    }

    public VetoableEditCheckResult(final String localizedErrorMsg) {

        super();
        // Rejecting null keeps this constructor for vetoes only, since a null message would read
        // as allowed.
        if (localizedErrorMsg == null) {
            throw new IllegalArgumentException("localizedErrorMsg must not be null");
        }
        localizedErrorMessage = localizedErrorMsg;
    }


    @Override
    public boolean isChangeAllowed() {
        return localizedErrorMessage == null;
    }

    @Override
    public String getLocalizedErrorMessage() {
        return localizedErrorMessage;
    }

}
