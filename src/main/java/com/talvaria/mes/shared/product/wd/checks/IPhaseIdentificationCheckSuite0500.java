/*
 * Contract for a phase identification suite: create the inventory suite, then read its outcome as
 * error text, exception text for an identified item, and the highest risk among failed checks.
 */
package com.talvaria.mes.shared.product.wd.checks;

import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0500;

public interface IPhaseIdentificationCheckSuite0500 {

    /**
     * This enum represents the check suite evaluation result.
     *
     */
    public enum CheckSuiteEvaluationResult {
        SUCCESS, ERROR, EXCEPTION, ABORT
    }

    /**
     * The abstract implementation builds a new suite on each call, and the getters below read that
     * latest one.
     */
    public IIdentificationCheckSuite createCheckSuite();

    public IIdentificationCheckSuite getCheckSuite();

    public String getErrorMessage();

    public String getExceptionMessage(IIdentifiedItem0500 inpIdentifiedItem);

    public String getExtendedExceptionMessage(IIdentifiedItem0500 inpIdentifiedItem);

    public long getMaxRisk();

}
