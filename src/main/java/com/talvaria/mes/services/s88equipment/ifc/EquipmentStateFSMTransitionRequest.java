package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.fsm.DefaultFSMStatusTransitionRequestForStatefulObject;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * This class extends {@link DefaultFSMStatusTransitionRequestForStatefulObject} for the {@code s88equipment} use-case,
 * i.e. for {@link IStatefulObject}s with a given relationship (for equipment holders)
 * and for those using {@link IMESEquipmentPropertyType} (for equipment properties).
 *
 * @see DefaultFSMStatusTransitionRequestForStatefulObject
 */
public class EquipmentStateFSMTransitionRequest extends DefaultFSMStatusTransitionRequestForStatefulObject {

	private final State oldState;
	private State newState;

	private final String relationShip;
	private final Transition transition;

	private final IMESEquipmentPropertyType<ObjectState> propertyType;
	private boolean isReidentify = false;

	/**
	 * Creates a new instance of {@link EquipmentStateFSMTransitionRequest} for {@link IStatefulObject}s (e.g. equipment
	 * holder thing) in {@code s88equipment} context.
	 *
	 * @param transitionName The name of the requested transition.
	 * @param statefulObject The {@link IStatefulObject} for which the transition is triggered (it should be an equipment holder).
	 * @param relationship (See {@link #relationShip}) The FSM relationship name.
	 */
	public EquipmentStateFSMTransitionRequest( final String transitionName,
										final IStatefulObject statefulObject,
										final String relationship )
	{
		// The state is read before the transition runs, so oldState is the state the object
		// leaves.
		super( statefulObject, relationship, transitionName );
		this.relationShip = relationship;
		final ObjectState currentState = statefulObject.getCurrentState( this.relationShip );
		// With no current state on this relationship there is neither an old state nor a
		// transition, and getTransitionNameLocalized then falls back to a generic text.
		if( currentState != null ) {
			this.oldState = currentState.getState();
			// Shares the lookup with EquipmentStateTransitionContext. A null or empty name yields
			// no transition.
			this.transition = EquipmentStateTransitionContext.getTransitionByName( currentState, transitionName );
		}
		else {
			this.oldState = null;
			this.transition = null;
		}
		this.propertyType = null;
	}

	/**
	 * Creates a new instance of {@link EquipmentStateFSMTransitionRequest} for {@link IStatefulObject}s (e.g. equipment
	 * property) in {@code s88equipment} context.
	 *
	 * @param transitionName The name of the requested transition.
	 * @param statefulObject The {@link IStatefulObject} for which the transition is triggered (it should be an equipment property).
	 * @param propertyType The equipment property type providing the FSM relationship name.
	 */
	public EquipmentStateFSMTransitionRequest( final String transitionName,
										final IStatefulObject statefulObject,
										final IMESEquipmentPropertyType<ObjectState> propertyType )
	{
		// propertyType must not be null, since its relationship name is needed before any field is
		// set.
		super( statefulObject, propertyType.getFsmRelationshipName(), transitionName );
		this.relationShip = propertyType.getFsmRelationshipName();
		final ObjectState currentState = statefulObject.getCurrentState( this.relationShip );
		if( currentState != null ) {
			this.oldState = currentState.getState();
			this.transition = EquipmentStateTransitionContext.getTransitionByName( currentState, transitionName );
		}
		else {
			this.oldState = null;
			this.transition = null;
		}
		this.propertyType = propertyType;
	}

	/**
	 * Returns the current equipment property type or null if this is a status transition request for an equipment (instead of a property).
	 *
	 * @return The current property type or null if this is a status transition request for an equipment.
	 */
	public IMESEquipmentPropertyType<ObjectState> getPropertyType()
	{
		return propertyType;
	}

	/**
	 * Returns the name of the old state or {@code null} if there is no current state of the state model.
	 *
	 * @return The name of the old state or {@code null} if there is no current state of the state model.
	 */
	public String getOldStateName()
	{
		return this.oldState != null ? this.oldState.getName() : null;
	}

	/**
	 * Returns the name of the new state or {@code null} if the new state has no value.
	 *
	 * @return The name of the new state or {@code null} if the new state has no value.
	 */
	public String getNewStateName()
	{
		final State newState = getNewState();
		return newState != null ? newState.getName() : null;
	}

	/**
	 * Returns the localized name of the old state or {@code null} if there is no current state of the state model
	 * or there is no valid old state (because of a missing current state)
	 *
	 * @return the localized name of the old state or {@code null} if there is no current state of the state model.
	 */
	public String getOldStateNameLocalized()
	{
		return this.oldState != null ? this.oldState.getLocalizedName() : null;
	}

	/**
	 * Returns the localized name of the new state or {@code null} if the new state has no value.
	 *
	 * @return the localized name of the new state or {@code null} if the new state has no value.
	 */
	public String getNewStateNameLocalized()
	{
		final State newState = getNewState();
		return newState != null ? newState.getLocalizedName() : null;
	}

	/**
	 * Read lazily on first request, so it reports the state after the transition. It is then
	 * cached, so later changes are not seen. Synchronized so concurrent first calls store one
	 * value. A current state must exist on the relationship at that point.
	 */
	private synchronized State getNewState()
	{
		if( this.newState == null ) {
			this.newState = getStatefulObject().getCurrentState( this.relationShip ).getState();
		}
		return this.newState;
	}

	/**
	 * Returns the localized name of the requested transition, or a localized fallback text
	 * ("reidentify" or "change status") if no transition was found.
	 *
	 * @return the localized name of the requested transition or the localized fallback text.
	 */
	public String getTransitionNameLocalized()
	{
		// Without a transition, the fallback text depends on the flag from setIsReidentify.
		return this.transition != null ? this.transition.getLocalizedName() :
				getTransitionNameLocalizedWithoutTransition();
	}

	private String getTransitionNameLocalizedWithoutTransition() {
		return isReidentify ? FieldHolder.REIDENTIFY : FieldHolder.CHANGE_STATUS;
	}

	/**
	 * Only affects the fallback name, so set it before calling getTransitionNameLocalized.
	 */
	public void setIsReidentify( final boolean isReidentify )
	{
		this.isReidentify = isReidentify;
	}

	/**
	 * Lazily holds the localized fallback transition names used when no transition is found.
	 *
	 */
	private static final class FieldHolder {
		/**
		 * The holder class defers the lookup until the first fallback is needed. The text is then
		 * kept for the life of the class, so a later locale change is not reflected.
		 */
		public static final String CHANGE_STATUS = I18nMessageUtility.getLocalizedMessage(
			"srv_s88equipment.EquipmentStateTransitionContext", "changeStatus"
		);
		public static final String REIDENTIFY = I18nMessageUtility.getLocalizedMessage(
			"srv_s88equipment.EquipmentStateTransitionContext", "reidentify"
		);
	}
}
