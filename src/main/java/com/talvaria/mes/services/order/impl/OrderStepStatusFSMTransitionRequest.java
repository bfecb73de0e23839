/*
 * Describes a transition request on the "orderStepStatus" state model for an order step's stateful
 * object, and names the configuration entry from which the transition listener beans are read.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.commons.base.ifc.fsm.DefaultFSMStatusTransitionRequestForStatefulObject;

/**
 * Transition request for the order step status state model.
 */
final class OrderStepStatusFSMTransitionRequest extends DefaultFSMStatusTransitionRequestForStatefulObject {
  
  OrderStepStatusFSMTransitionRequest(String transitionName, IStatefulObject statefulObject) {
    super(statefulObject, "orderStepStatus", transitionName);
  }
  
  @Override
  public String getCallbackConfigKey() {
    // This key is the same as the one in OrderStepStatusTransitionFSMContext, so both read one
    // listener list.
    return "FlexibleStateModel/OrderStepStatus/TransitionListener";
  }
  
  @Override
  public String getCallbackDefaultConfigComment() {
    return "The list of transition listener beans for order step status";
  }
}
