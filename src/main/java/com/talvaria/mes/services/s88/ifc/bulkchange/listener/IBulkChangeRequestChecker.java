/*
 * Defines a checker that reports errors as a list and must be destroyed after use.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.listener;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

public interface IBulkChangeRequestChecker extends IDestructible {
    /**
     * CheckBulkChangeRequest copies any returned errors into its pre-transition response.
     */
    List<com.datasweep.compatibility.client.Error> check();
}
