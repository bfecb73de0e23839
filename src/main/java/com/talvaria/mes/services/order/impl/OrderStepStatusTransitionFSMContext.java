/*
 * Holds the FSM context for one order step status transition. The superclass keeps the transition
 * name, the stateful object and the test flag. This class adds a transition-specific context built
 * from the same object and name. It also supplies the listener configuration key, an empty default
 * listener list and the "orderStepStatus" relationship.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractFSMContext;
import com.talvaria.mes.services.order.ifc.OrderStepStatusSpecificTransitionContext;

import java.util.Collection;
import java.util.Collections;

final class OrderStepStatusTransitionFSMContext
    extends
      AbstractFSMContext {
  
  /** a special context for each Order Step Status Transition */
  private final OrderStepStatusSpecificTransitionContext transitionSpecificContext;
  
  OrderStepStatusTransitionFSMContext(String transitionName, IStatefulObject statefulObject, boolean test) {
    super(transitionName, statefulObject, test);
    this.transitionSpecificContext =
        new OrderStepStatusSpecificTransitionContext(statefulObject, transitionName);
  }
  
  @Override
  public String getCallbackConfigKey() {
    return "FlexibleStateModel/OrderStepStatus/TransitionListener";
  }
  
  @Override
  public Collection<String> getCallbackDefaultConfig() {
    return Collections.emptyList();
  }
  
  @Override
  public String getCallbackDefaultConfigComment() {
    return "The list of transition listener beans for order step status";
  }
  
  @Override
  public String getRelationShip() {
    return "orderStepStatus";
  }
  
  @Override
  public <C> C getSpecificContext(Class<C> theClass) {
    // This succeeds when the requested type is the context's own class or a supertype of it; any
    // other type throws instead of returning null.
    if(theClass.isAssignableFrom(transitionSpecificContext.getClass())) {
      return (C) transitionSpecificContext;
    }
    else {
      throw new IllegalArgumentException("transitionSpecificContext cannot be converted to "+theClass);
    }
  }
}
