package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractFSMContext;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.Collection;
import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

/**
 * EquipmentStateTransitionContext is providing the context to the callback functions.
 * A callback uses the methods like {@link #getOldStateName()} and <br/>
 * {@link #getNewStateName()} to identify its corresponding job.
 *
 */
public class EquipmentStateTransitionContext extends AbstractFSMContext {

  private final State oldState;

  private State newState;

  private final String relationShip;

  private final Transition transition;

  private final IMESEquipmentPropertyType<ObjectState> propertyType;


  /**
   * Creates a new instance of EquipmentStateTransitionContext for PropertyTypes
   *
   * @param aTransitionName The name of the requested transition
   * @param aStatefulObject The stateful object for which the transition is triggered
   * @param aPropertyType The equipment property type providing the FSM relationship name
   * @param isTest Whether this is a test transition, passed on to {@link AbstractFSMContext}
   */
  public EquipmentStateTransitionContext(
    final String aTransitionName, final IStatefulObject aStatefulObject, final IMESEquipmentPropertyType<ObjectState> aPropertyType,
    final boolean isTest)
  {
    // The state is read before the transition runs, so oldState is the state the object leaves.
    super( aTransitionName, aStatefulObject, isTest );
    // aPropertyType must not be null, since it supplies the relationship used for every state
    // lookup here.
    this.relationShip = aPropertyType.getFsmRelationshipName();
    final ObjectState currentState = aStatefulObject.getCurrentState( this.relationShip );
    // With no current state on the relationship, old state and transition stay null, and the
    // transition name falls back to the change-status text.
    if( currentState != null ) {
      this.oldState = currentState.getState();
      this.transition = getTransitionByName( currentState, aTransitionName );
    }
    else {
      this.oldState = null;
      this.transition = null;
    }
    this.propertyType = aPropertyType;
  }

  /**
   * Creates a new instance of EquipmentStateTransitionContext for Equipment
   *
   * @param aTransitionName The name of the requested transition
   * @param aStatefulObject The stateful object for which the transition is triggered
   * @param theRelationShip The FSM relationship name
   * @param isTest Whether this is a test transition, passed on to {@link AbstractFSMContext}
   */
  public EquipmentStateTransitionContext(
    final String aTransitionName, final IStatefulObject aStatefulObject, final String theRelationShip, final boolean isTest)
  {
    super( aTransitionName, aStatefulObject, isTest );
    this.relationShip = theRelationShip;
    final ObjectState currentState = aStatefulObject.getCurrentState( this.relationShip );
    if( currentState != null ) {
      this.oldState = currentState.getState();
      this.transition = getTransitionByName( currentState, aTransitionName );
    }
    else {
      this.oldState = null;
      this.transition = null;
    }
    // A null property type marks this as an equipment context rather than a property context.
    this.propertyType = null;
  }

  /**
   * @return the relationShip
   */
  public String getRelationShip() {
    return this.relationShip;
  }

  /**
   * Returns always {@code null}.
   *
   * @return always {@code null}
   */
  public String getCallbackConfigKey()
  {
    // This context supplies no callback configuration key, no default configuration and an empty
    // comment.
    return null;
  }

  /**
   * Returns always the empty collection.
   *
   * @return always the empty collection
   */
  public Collection<String> getCallbackDefaultConfig()
  {
    return Collections.emptyList();
  }

  public String getCallbackDefaultConfigComment()
  {
    return "";
  }

  /**
   * Returns the equipment property type or null if this is a context for an equipment.
   *
   * @return The equipment property type or null if this is a context for an equipment.
   */
  public IMESEquipmentPropertyType<ObjectState> getPropertyType()
  {
    return this.propertyType;
  }

  /**
   * Returns the name of the old state or null if there is no current state of the state model.
   *
   * @return The name of the old state or null if there is no current state of the state model.
   */
  public String getOldStateName()
  {
    return this.oldState != null ? this.oldState.getName() : null;
  }

  /**
   * Returns the name of the new state or null if the new state has no value.
   *
   * @return The name of the new state or null if the new state has no value.
   */
  public String getNewStateName()
  {
    final State newState = getNewState();
    return newState != null ? newState.getName() : null;
  }

  /**
   * Returns the localized name of the old state or null if there is no current state of the state model
   * or there is no valid old state (because of a missing current state)
   *
   * @return the localized name of the old state or null if there is no current state of the state model.
   */
  public String getOldStateNameLocalized()
  {
    return this.oldState != null ? this.oldState.getLocalizedName() : null;
  }

  /**
   * Returns the localized name of the new state or null if the new state has no value.
   *
   * @return the localized name of the new state or null if the new state has no value.
   */
  public String getNewStateNameLocalized()
  {
    final State newState = getNewState();
    return newState != null ? newState.getLocalizedName() : null;
  }

  /**
   * Read lazily on first request, so it reports the state after the transition. It is then cached,
   * so later changes are not seen. Synchronized so concurrent first calls store one value. A
   * current state must exist on the relationship at that point.
   */
  private synchronized State getNewState()
  {
    if( this.newState == null ) {
      this.newState = getStatefulObject().getCurrentState( this.relationShip ).getState();
    }
    return this.newState;
  }

  /**
   * Returns the localized name of the requested transition or a localized "change status" text if no transition was found.
   *
   * @return the localized name of the requested transition or a localized "change status" text if no transition was found.
   */
  public String getTransitionNameLocalized()
  {
    // Unlike EquipmentStateFSMTransitionRequest there is no reidentify variant, so the fallback is
    // always the change-status text.
    return this.transition != null ? this.transition.getLocalizedName() : FieldHolder.CHANGE_STATUS;
  }

  /**
   * Package-private so EquipmentStateFSMTransitionRequest uses the same lookup.
   */
  static Transition getTransitionByName( final ObjectState objectState, final String transitionName )
  {
    // A null or empty name returns null without touching the state model.
    if( StringUtils.isEmpty( transitionName ) ) {
      return null;
    }
    // The name is resolved only within the flexible state model of the object's current state.
    return objectState.getFlexibleStateModel().getTransitionByName( transitionName );
  }

  /**
   * Lazily holds the localized fallback transition name used when no transition is found.
   *
   */
  private static final class FieldHolder {
    /**
     * The holder class defers the lookup until the first fallback is needed. The text is then kept
     * for the life of the class, so a later locale change is not reflected.
     */
    public static final String CHANGE_STATUS = I18nMessageUtility.getLocalizedMessage(
      "srv_s88equipment.EquipmentStateTransitionContext", "changeStatus"
    );
  }
}
