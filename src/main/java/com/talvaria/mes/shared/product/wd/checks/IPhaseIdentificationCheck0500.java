/*
 * Contract for one phase identification check, which creates and then holds an inventory check and
 * declares its result type, extended message and risk class.
 */
package com.talvaria.mes.shared.product.wd.checks;

import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0500;

import java.util.Collection;

public interface IPhaseIdentificationCheck0500 {

    /**
     * This enum represents the result type of a specific check.
     *
     */
    public enum CheckType {
        ERROR, EXCEPTION, WARNING
    }

    public IIdentificationCheck createIdentificationCheck();

    /**
     * The abstract suite treats null here as a check that was never created and skips it.
     */
    public IIdentificationCheck getIdentificationCheck();

    public CheckType getResultType();

    public String getExtendedMessage(IIdentifiedItem0500 inpIdentifiedItem, Collection<String> messageExtensions);

    public Long getRiskClass();

}
