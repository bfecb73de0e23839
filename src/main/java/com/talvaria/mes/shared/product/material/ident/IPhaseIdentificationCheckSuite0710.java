package com.talvaria.mes.shared.product.material.ident;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;

import java.util.List;

/**
 * Interface for phase identification check suites
 */
public interface IPhaseIdentificationCheckSuite0710
{
    /**
     * Creates a new check suite.
     *
     * @param sublot The sublot that has to be checked.
     * @param disabledChecks A list of all checks that should not be executed.
     * @return A new check suite that can be executed.
     */
    IIdentificationCheckSuite createCheckSuite(Sublot sublot, List<String> disabledChecks);

    /**
     * Gets an existing check suite.
     *
     * @param sublot The sublot that has to be checked.
     * @return The check suite created for the sublot or null
     */
    IIdentificationCheckSuite getCheckSuite(Sublot sublot);

    /**
     * Cleanup of all saved check suite data.
     */
    void clearCheckSuites();

    /**
     * The maximum risk assessment value of all collected violations.
     *
     * @return Returns the maximum risk assessment value of all collected violations to execute all checks at once.
     */
    long getCollectedMaxRisk();

    /**
     * Returns the result of the group of all error messages.
     * @return error messages
     */
    String getCollectedErrorMessage();

    /**
     * Returns the result of the group of all exception messages.
     * @return exception messages
     */
    String getCollectedExceptionMessage();

    /**
     * Returns the result of the group of all extended exception messages.
     * @return extended exception messages
     */
    String getCollectedExtendedExceptionMessage();
}
