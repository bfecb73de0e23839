package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.DefaultTransitionListener;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.eqm.ifc.MESEquipmentHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Listener only own by TYPE, to compute and check expiration of current state semantic property: 'stateWithShelfLifeTime'.
 * 
 * Class implements a "guardedTransition" as a semantic property of the state that this listener manages the shelf lifetime for,
 * as the primary use case for this is veto a transition after expiration.
 * 
 * @see DefaultTransitionListener
 */
public abstract class ShelfLifeTimeExpirationListener extends DefaultTransitionListener {
	
	/** config property, to hold the name of the state that this class checks lifetime for. */ 
	protected static final String PROPERTY_STATE_WITH_SHELF_LIFE_TIME = "stateWithShelfLifeTime";

	/** config property, to hold the name of the 'guarded' transition. */
	protected static final String PROPERTY_GUARDED_TRANSITION = "guardedTransition";
	
	/** holds value of config property. */
	private String stateWithShelfLifeTime = null;
	/** holds value of config property. */
	private String guardedTransition = null;
	
	/**
	 * Standard method in Technical Framework, allows interception of transition.
	 * Vetoing is done here if the requested transition is the guarded transition (see semantic property).
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Response onPreTransitionEvent(final IFSMContext context) {
		// Events for other FSM relationships get a plain OK response, and the superclass check is
		// skipped for them.
		if (!getEquipmentFSMType().equals(context.getRelationShip())) {
			return new Response(); // instead of super.onPreTransitionEvent(context)
		}
		
		Response res = super.onPreTransitionEvent(context);
		
		if (res.isOk()) {
			// state is 'transient'; only do computations, if current state is not null. 
			if (getObjectState(context) != null) {				
				// With vetoIfIsExpired false, a veto is requested only when the guarded transition
				// is fired while the state is not expired.
				res = vetoIfGuardedTransitionExpired(context, getGuardedTransition(context), false);
			}
		}
		
		return res;
	}
	
	/**
	 * Veto a transition of the FSM.
	 * 
	 * @param transitionEvent the transition context
	 * @param nameOfTransitionToGuard the name of the guarded transition
	 * @param vetoIfIsExpired the expiry state that leads to a veto
	 * @return the veto response
	 */
	protected Response vetoIfGuardedTransitionExpired(IFSMContext transitionEvent, String nameOfTransitionToGuard, boolean vetoIfIsExpired) {
		// Because of the short-circuit, expiry is computed only when the transition name matches
		// the guarded one.
		return vetoResponse(transitionEvent.getTransitionName().equals(nameOfTransitionToGuard)
				&& vetoIfIsExpired == isExpired(transitionEvent), transitionEvent);
	}
	
	private boolean isExpired(IFSMContext context) {
		String statusThatExpires = getStatusThatExpires(context);
		// A missing or empty state name counts as expired.
		if (StringUtils.isEmpty(statusThatExpires)) {
			return true;
		}
		return MESEquipmentHelper.isShelfLifeExpired(ServiceFactory.getService(IMESEquipmentService.class)
				.createMESEquipment(getEquipment(context)), statusThatExpires, getEquipmentFSMType());
	}

	/**
	 * Get the shelf lifetime, of the resource, in milliseconds.
	 * 
	 * @param transitionEvent the transition context
	 * @return the shelf lifetime in milliseconds
	 */
	public long getShelfLifeTimeMillis(IFSMContext transitionEvent) {
		return ServiceFactory.getService(IMESEquipmentService.class).createMESEquipment(getEquipment(transitionEvent))
				.getShelfLifeTimeInMillis(getEquipmentFSMType());
	}

	/**
	 * @return that particular shelf lifetime FSM type; May be implemented differently by subclasses.
	 */
	abstract public String getEquipmentFSMType();
	
	/**
	 * @return the name of 'the state that has the shelf lifetime'.
	 */
	private String getStatusThatExpires(final IFSMContext context) {
		// The property values are cached in instance fields after the first read, using the state
		// current at that time. Both fields are filled together, and a null property value causes
		// a fresh read on every call.
		if (stateWithShelfLifeTime == null) {
			getSemanticProperties(context);
		}
		return stateWithShelfLifeTime;
	}

	/**
	 * @return the name of 'the guarded transition'.
	 */
	private String getGuardedTransition(final IFSMContext context) {
		if (guardedTransition == null) {
			getSemanticProperties(context);
		}
		return guardedTransition;
	}
	
	/**
	 * Reads the semantic properties from the current state and stores them in the fields.
	 * 
	 * @param context the transition context
	 * @return the state (of TechnicalFramework).
	 */
	protected State getSemanticProperties(final IFSMContext context) {
		final State state = getObjectState(context).getState();
		stateWithShelfLifeTime = (String) getSemanticPropertyValue(state, ShelfLifeTimeExpirationListener.PROPERTY_STATE_WITH_SHELF_LIFE_TIME, context);
		guardedTransition = (String) getSemanticPropertyValue(state, ShelfLifeTimeExpirationListener.PROPERTY_GUARDED_TRANSITION, context);
		return state;
	}

	/**
	 * Get the value of the state's 'semanticPropertyName'.
	 *
	 * @param semanticPropertyName
	 * @return the property value as Object.
	 */
	protected Object getSemanticPropertyValue(final State state, final String semanticPropertyName, IFSMContext context) {
		SemanticProperty sp = state.getSemanticPropertyByName(semanticPropertyName);
		if (sp == null) {
			// A state lacking either semantic property fails the transition check with an
			// exception instead of using a default.
			throw new MESRuntimeException("Semantic property: " + semanticPropertyName + " not found for FSM relationship: " + context.getRelationShip());
		}
		return state.getValue(sp);
	}
}
