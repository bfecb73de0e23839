/*
 * Base for unit procedure and operation entities that carry a graph, adding a lookup of their
 * detachable capability parameter on top of the graph behaviour they inherit.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public abstract class AbstractUnitProcedureOperation extends AbstractRecipeEntityWithGraph
    implements IUnitProcedureOperationGenerated {

  public AbstractUnitProcedureOperation(final long key) {
    super(key);
  }

  public AbstractUnitProcedureOperation(final AbstractRecipeEntity source) {
    super(source);
  }

  public AbstractUnitProcedureOperation(final ATRow baseATRow) {
    super(baseATRow);
  }

  public AbstractUnitProcedureOperation() {}

  @Override
  public IMESCapabilityParameter getDetachableCapability() {
    // The lookup is delegated to the inherited capability lookup keyed by CapabilityID.DETACHABLE,
    // and its result is returned unchanged.
    return getCapabilityParameter(CapabilityID.DETACHABLE);
  }

}
