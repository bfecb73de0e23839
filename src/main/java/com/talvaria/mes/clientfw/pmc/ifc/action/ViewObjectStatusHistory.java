/*
 * Binds the status-history view to IStatefulObject: executing fetches the affected object as that
 * type and hands it to showForm. Subclasses supply the intermediate wrapper that the base class
 * asks for through createIntermediateObjectWithState.
 */
package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateObjectWithState;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;

public abstract class ViewObjectStatusHistory extends AbstractViewObjectStatusHistory<IStatefulObject> {

  private static final long serialVersionUID = 6484634875363061510L;

  @Override
  public Object executeAction() {
    return showForm(getAffectedObject(IStatefulObject.class));
  }

  protected abstract IIntermediateStatefulObject createIntermediateStatefulObject(
    IStatefulObject pStatefulObject);


  @Override
  protected IIntermediateObjectWithState createIntermediateObjectWithState(
    IStatefulObject pStatefulObject) {
    // Forwards to the subclass hook; its result is returned as the more general object-with-state
    // type.
    return createIntermediateStatefulObject(pStatefulObject);
  }
}
