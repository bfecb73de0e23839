package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateTransitionContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Transition context carrying information on the current equipment binding context.
 */
public class EquipmentBindingTransitionContext extends EquipmentStateTransitionContext {

  /**
   * Created once in the constructor and reachable only through getSpecificContext.
   */
  private final EquipmentBindingTransitionSpecificContext transitionSpecificContext;
  
  /**
   * Constructs a new transition context.
   * 
   * @param aTransitionName the transition name.
   * @param aStatefulObject the model of the state machine.
   * @param theRelationShip the relationship from model to the control module.
   * @param theEquipment the equipment which Binding Context is to be checked.
   * @param theRtPhase the current running phase of the equipment.
   * @param isTest test flag passed to the super class
   */
  public EquipmentBindingTransitionContext(String aTransitionName,
                                           IStatefulObject aStatefulObject,
                                           String theRelationShip,
                                           IMESS88Equipment theEquipment,
                                           IMESRtPhase theRtPhase,
                                           boolean isTest) {

    // isTest is only passed on to the superclass; this class never reads it.
    super(aTransitionName, aStatefulObject, theRelationShip, isTest);
    transitionSpecificContext = new EquipmentBindingTransitionSpecificContext(theEquipment, theRtPhase);
  }

  /**
   * Constructs a new transition context.
   * 
   * @param aTransitionName the transition name.
   * @param theRelationShip the relationship constant
   * @param bindingContext the Binding Context which is to be checked.
   * @param isTest test flag passed to the super class
   */
  public EquipmentBindingTransitionContext(String aTransitionName,
                                           String theRelationShip,
                                           IMESS88EquBindingContext bindingContext,
                                           boolean isTest) {
    // bindingContext must not be null. The stateful object passed on is the state proxy of the
    // binding context's equipment.
    super(aTransitionName, bindingContext.getS88Equipment().getStateProxy(), theRelationShip, isTest);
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
