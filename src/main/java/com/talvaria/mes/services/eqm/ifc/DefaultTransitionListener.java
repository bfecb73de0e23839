/*
 * Acts as the default finite-state-machine callback: before a transition fires, it checks the
 * transition name against the valid transitions of the object's current state for the given
 * relationship. If the name is not among them, it returns a Response carrying an error.
 * Post-transition handling does nothing. Subclasses can reuse the three vetoResponse variants and
 * getEquipment to build their own checks on the same context.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMCallback;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Vector;

public class DefaultTransitionListener implements IFSMCallback {

  public static final String MESSAGE_PACK = "srv_eqm.checks";

  /**
   * @param state the statefull object state to get the valid transitions from
   * @param transitionName the name of the transition to check for
   * @return true, if the given transition is amongst the valid transitions for the given state
   */
  @SuppressWarnings("unchecked")
  private boolean isValidTransition(final State state, final String transitionName) {
    // The raw Vector from getValidTransitions is cast to a typed one, and matching is by exact,
    // case-sensitive name, so "Clean" does not match "clean".
    for (Transition transition : (Vector<Transition>) (Vector) state.getValidTransitions()) {
      if (transition.getName().equals(transitionName)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public Response onPreTransitionEvent(final IFSMContext e) {
    ObjectState os = this.getObjectState(e);
    if (os != null) {
      State s = os.getState();
      // Example: a state whose valid transitions are "Start" and "Stop" gets transition "Reset",
      // so veto is true and the error names the relationship and current state; the Throwable is
      // built even when veto is false, but is then ignored.
      boolean veto = !isValidTransition(s, e.getTransitionName());
      return vetoResponse(veto, e, new Throwable("Transition: " + e.getTransitionName() + " undefined for FSM relationship: "
          + e.getRelationShip() + " and current state: " + s.getName()));
    } else {
      // Without a current state for this relationship there is nothing to check against, so an
      // error-free response lets the transition proceed.
      return new Response();
    }
  }

  @Override
  public void onPostTransitionEvent(final IFSMContext e) {
    // do nothing per default
  }

  /**
   * Creates a veto response
   */
  protected Response vetoResponse(final boolean veto, final IFSMContext e) {
    // Every vetoResponse variant returns an empty Response when veto is false, so callers can pass
    // a computed condition directly.
    Response response = new Response();
    if (veto) {
      response.addError(new com.datasweep.compatibility.client.Error("8152", null, PCContext.getServerImpl()));
    }
    return response;
  }

  /**
   * Creates a veto response
   */
  protected Response vetoResponse(final boolean veto, final IFSMContext e, final String messageId,
      final String[] args) {
    Response response = new Response();
    if (veto) {
      response.addError(new com.datasweep.compatibility.client.Error(MESSAGE_PACK, messageId, args,
          PCContext.getServerImpl()));
    }
    return response;
  }

  /**
   * Creates a veto response
   */
  protected Response vetoResponse(final boolean veto, final IFSMContext e, final Throwable exc) {
    Response response = new Response();
    if (veto) {
      response.addError(new com.datasweep.compatibility.client.Error(exc, PCContext.getServerImpl()));
    }
    return response;
  }

  protected ObjectState getObjectState(final IFSMContext e) {
    return e.getStatefulObject().getCurrentState(e.getRelationShip());
  }

  public IMESS88Equipment getEquipment(final IFSMContext e) {
    IStatefulObject source = e.getStatefulObject();
    // Only ATRow sources can be wrapped as equipment; any other stateful object ends in an
    // IllegalStateException naming its class.
    if (!(source instanceof ATRow)) {
      throw new IllegalStateException("Event source must be ATRow, but is " + source.getClass().getName());
    }

    return MESATObjectManager.getSynchronizedInstance(IMESS88Equipment.class, (ATRow) source);
  }

}
