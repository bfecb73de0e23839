package com.talvaria.mes.services.inventory.ifc.checks;

/**
 *
 * Parameter object type for the check-method in classes that implement the
 * <code>com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized</code>
 * interface.</p>
 *
 * <p>
 * Wraps all neccessary information for execution.
 * </p>
 *
 * @see com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized
 */
public interface IExecuteCheckParameter {
}
