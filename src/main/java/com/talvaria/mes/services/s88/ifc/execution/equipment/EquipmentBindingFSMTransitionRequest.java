package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateFSMTransitionRequest;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * FSM transition request carrying information on the current equipment binding context.
 * 
 */
public class EquipmentBindingFSMTransitionRequest extends EquipmentStateFSMTransitionRequest {

  /**
   * Created once in the constructor and reachable only through getSpecificContext.
   */
  private final EquipmentBindingTransitionSpecificContext transitionSpecificContext;
  
  /**
   * Constructs a new transition request.
   *  
   * @param aTransitionName the name of the transition
   * @param aStatefulObject the stateful object
   * @param theRelationShip the relationship constant
   * @param theEquipment the equipment
   * @param theRtPhase the runtime phase
   */
  public EquipmentBindingFSMTransitionRequest(String aTransitionName,
                                              IStatefulObject aStatefulObject,
                                              String theRelationShip,
                                              IMESS88Equipment theEquipment,
                                              IMESRtPhase theRtPhase) {
    super(aTransitionName, aStatefulObject, theRelationShip);
    transitionSpecificContext = new EquipmentBindingTransitionSpecificContext(theEquipment, theRtPhase);
  }

  /**
   * Constructs a new transition request for the equipment of the given binding context.
   * 
   * @param aTransitionName the name of the transition
   * @param theRelationShip the relationship constant
   * @param bindingContext the binding context
   */
  public EquipmentBindingFSMTransitionRequest(String aTransitionName,
                                              String theRelationShip,
                                              IMESS88EquBindingContext bindingContext) {
    // bindingContext must not be null. The stateful object passed on is the state proxy of the
    // binding context's equipment.
    super(aTransitionName, bindingContext.getS88Equipment().getStateProxy(), theRelationShip);
    transitionSpecificContext = new EquipmentBindingTransitionSpecificContext(bindingContext);
  }

  /**
   * The check tests the runtime class of the held context, so any of its supertypes or interfaces
   * is accepted. Any other class raises IllegalArgumentException instead of a later
   * ClassCastException.
   */
  public <C> C getSpecificContext(Class<C> contextClass) {
    if (!contextClass.isAssignableFrom(transitionSpecificContext.getClass())) {
      throw new IllegalArgumentException("transitionSpecificContext cannot be converted to " + contextClass);
    }

    // This unchecked cast cannot fail, because the check above has already passed.
    return (C) transitionSpecificContext;
  }
}
