/*
 * Declares the detachable capability lookup that AbstractUnitProcedureOperation answers through
 * the DETACHABLE capability id.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IUnitProcedureOperationGenerated {

  IMESCapabilityParameter getDetachableCapability();


}
