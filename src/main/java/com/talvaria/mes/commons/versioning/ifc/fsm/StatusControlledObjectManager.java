package com.talvaria.mes.commons.versioning.ifc.fsm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.DefaultFSMStatusTransitionRequestForStatefulObject;
import com.talvaria.mes.commons.base.ifc.fsm.FSMBroker;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.ObjectStateHistoryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract base class for status controlled business objects.
 * Provides methods for status transitions and generic methods to get and check the current status
 * and the access privilege of a transition.
 * <p>
 * Status controlled business objects are given by a dedicated <code>StateProxy</code> to which an FSM is
 * assigned under a relationship name.
 */
public abstract class StatusControlledObjectManager
{
	/**
	 * Boolean state property deciding whether a status controlled object can be edited.
	 */
	public static final String SEMANTIC_PROPERTY_ALLOW_EDITING = "mes.statusControlled.Editable";

	/**
	 * The state proxy holding this status/version controlled object.
	 */
	private final StateProxy stateProxy;

	/**
	 * The FSM relationship name.
	 */
	private final String fsmRelationshipName;

	/**
	 * Creates a new status controlled manager instance for a given state proxy and FSM relationship name.
	 *
	 * @param theStateProxy        The state proxy holding this status/version controlled object. Must not be
	 *                             <code>null</code>.
	 * @param theFsmRelationshipName The FSM relationship name to be used when retrieving or applying status
	 *                             transitions.
	 * @throws IllegalArgumentException If the specified state proxy is <code>null</code>.
	 */
	public StatusControlledObjectManager( StateProxy theStateProxy, String theFsmRelationshipName )
	{
		// A null proxy is rejected here so that every other method can use stateProxy without a
		// null check. The relationship name is stored as given, even if it is null.
		if ( theStateProxy == null )
		{
			throw new IllegalArgumentException( "State proxy must not be null!" );
		}

		stateProxy = theStateProxy;
		fsmRelationshipName = theFsmRelationshipName;
	}

	/**
	 * Retrieves the state proxy holding this status/version controlled object.
	 *
	 * @return The state proxy holding this status/version controlled object. Will never be <code>null</code>.
	 */
	protected final StateProxy getStateProxy()
	{
		return stateProxy;
	}

	/**
	 * Retrieves the FSM relationship name used for the FSM assigned to this business object.
	 *
	 * @return The FSM relationship name used for the FSM assigned to this business object.
	 */
	protected final String getFSMRelationshipName()
	{
		return fsmRelationshipName;
	}

	/**
	 * Gives the name of the default FSM which is associated with the business object class.
	 *
	 * @return The name of the default FSM which is associated with the business object class. Can be <code>null</code>
	 *         or empty if state management with FSM is not used for the business object class.
	 */
	protected abstract String getDefaultFSMName();

	/**
	 * Retrieves the FSM which is assigned for this business object. Can be <code>null</code> if no FSM is configured for
	 * the corresponding business object type.
	 *
	 * @return The FSM which is assigned for this business object. Will be <code>null</code> if no FSM is configured for
	 *         the corresponding business object type ( {@link #getDefaultFSMName()} returns <code>null</code> or
	 *         empty).
	 * @throws MESRuntimeException If a FSM is configured for the corresponding business object type but that FSM is
	 *                             not existing by its name.
	 */
	private FlexibleStateModel getDefaultFSM()
	{
		String defaultFSMName = getDefaultFSMName();

		// A null or empty name means the business object class is not status managed. Callers get
		// null here instead of an exception.
		if ( StringUtils.isEmpty( defaultFSMName ) )
		{
			return null;
		}

		FlexibleStateModel flexibleStateModelByName = PCContext.getFunctions().getFlexibleStateModelByName(
				defaultFSMName );
		// A name that is configured but cannot be resolved counts as a configuration error. It
		// fails loudly rather than quietly turning status management off.
		if ( flexibleStateModelByName == null )
		{
			throw new MESRuntimeException( "Configured FSM does not exist: " + defaultFSMName );
		}
		return flexibleStateModelByName;
	}

	/**
	 * Enables state management for given state proxy using the default FSM under the FSM relationship name of this
	 * manager.
	 */
	public void enableStatusManagement()
	{
		final FlexibleStateModel defaultFSM = getDefaultFSM();
		enableStatusManagement( fsmRelationshipName, defaultFSM );
	}

	/**
	 * Enables state management for given state proxy. Makes use of DS method StateProxy.changeFSM().
	 *
	 * @param forRelationShip specifies the relationship under which the FSM is to be assigned beneath the
	 *                        StateProxy.
	 * @param fsm             the FSM to be assigned
	 * @throws MESRuntimeException if changing the FSM fails
	 */
	public void enableStatusManagement( String forRelationShip, FlexibleStateModel fsm )
	{
		// changeFSM is called without a time or data value. The privilege is the context's default
		// access privilege, not one the caller supplies.
		final Time time = null;
		final String data = null;
		final AccessPrivilege forAP = com.talvaria.mes.commons.base.ifc.services.PCContext.getDefaultAccessPrivilege();

		Response response = stateProxy.changeFSM( time, forRelationShip, fsm, data, forAP );
		// Only the first error message of a failed response reaches the exception text.
		if ( response.isError() )
		{
			throw new MESRuntimeException( response.getFirstErrorMessage() );
		}
	}

	/**
	 * Retrieves the state of a status controlled object.
	 *
	 * @return The state. For a new state proxy the default state of the default FSM is returned; otherwise the current
	 *         state under the FSM relationship name.
	 */
	public State getStatus()
	{
		State result;
		// A new proxy has no persisted current state yet, so the default state of the default FSM
		// is used. Without a configured default FSM there is no state.
		if ( stateProxy.isNew() )
		{
			final FlexibleStateModel defaultFSM = getDefaultFSM();
			result = defaultFSM != null ? defaultFSM.getDefaultState() : null;
		}
		else
		{
			// Persisted proxies read their current state under this manager's relationship name,
			// not under the relationship passed to enableStatusManagement(String,
			// FlexibleStateModel).
			result = FSMHelper.getCurrentStateNotNull( stateProxy, fsmRelationshipName );
		}

		return result;
	}

	/**
	 * Refreshes the state proxy of this status controlled object.
	 *
	 * @throws MESRuntimeException If refreshing the state proxy fails.
	 */
	public void refreshStatus()
	{
		try
		{
			// The checked DatasweepException is wrapped, so callers need no throws clause.
			stateProxy.refresh();
		}
		catch ( DatasweepException e )
		{
			throw new MESRuntimeException( "Error when refreshing state proxy of status controlled object", e );
		}
	}

	/**
	 * Retrieves the current object state of this business object.
	 *
	 * @return The current object state of this business object under the FSM relationship name.
	 */
	public ObjectState getObjectState()
	{
		return stateProxy.getCurrentState( fsmRelationshipName );
	}

	/**
	 * Tests whether or not a status transition with the specified name is valid for the status controlled object.
	 *
	 * @param statusTransitionName The name of the status transition. Must not be <code>null</code> or empty.
	 * @return A list of errors returned when the status transition was tested.
	 */
	public List<com.datasweep.compatibility.client.Error> testStatusTransition( String statusTransitionName )
	{
		// Testing builds the same request as applyStatusTransition, so a test result refers to the
		// same proxy, relationship and transition name.
		final DefaultFSMStatusTransitionRequestForStatefulObject request = new DefaultFSMStatusTransitionRequestForStatefulObject(
				stateProxy, fsmRelationshipName, statusTransitionName );

		return FSMBroker.testStatusTransition( request );
	}

	/**
	 * Applies a status transition with the specified name for the status controlled object.
	 *
	 * @param statusTransitionName The name of the status transition to be applied. Must not be <code>null</code> or
	 *                             empty.
	 * @return the transition return data
	 * @throws MESTransitionFailedException If the status transition could not be applied successfully.
	 */
	public TransitionReturnData applyStatusTransition( String statusTransitionName )
			throws MESTransitionFailedException
	{
		final DefaultFSMStatusTransitionRequestForStatefulObject request = new DefaultFSMStatusTransitionRequestForStatefulObject(
				stateProxy, fsmRelationshipName, statusTransitionName );

		return FSMBroker.applyStatusTransition( request );
	}

	/**
	 * Checks if the given transition in the given state is user-triggerable. The affected transitions depend on the
	 * manager.
	 *
	 * @param stateInstance    The state who defines transition to check
	 * @param instanceToCheck  the transition object to check
	 * @return <code>true</code> if the transition is user-triggerable
	 */
	protected abstract boolean isUserTriggerable( final State stateInstance, final Transition instanceToCheck );

	/**
	 * Tests whether or not there exist at least one user-triggerable transition within the FSM.
	 *
	 * @return <code>true</code> if there is at least one valid user-triggerable transition; otherwise return false
	 * @see #isUserTriggerable(State, Transition)
	 */
	public boolean hasUserTriggerableTransitions()
	{
		// This builds the full filtered and sorted list only to test whether it is empty.
		return !getUserTriggerableTransitions().isEmpty();
	}

	/** Retrieves all user-triggerable FSM transition which can be performed for the current state of the business
	 * object.
	 * <p>
	 * Criteria see {@link #isUserTriggerable(State, Transition)}.
	 * </p>
	 *
	 * @return A list of all user-triggerable FSM transition which can be perfomed. Will never be <code>null</code> but
	 * may be empty.
	 * @see #isUserTriggerable(State, Transition)
	 */
	public List<Transition> getUserTriggerableTransitions()
	{
		final State status = getStatus();
		// No state gives an empty list, so the documented never-null result holds.
		if ( status == null )
		{
			return Collections.emptyList();
		}

		// Only transitions valid from the current state are considered. Each one is then filtered
		// through the subclass's isUserTriggerable.
		List<Transition> result = filterTransitions( status, status.getValidTransitions() );

		// Sorting runs after filtering and its return value is ignored, so any ordering must
		// happen in place on result.
		VersioningUtility.sortTransitions( status, result );
		return result;
	}

	/**
	 * Searches a FSM/Status transition by its name from the set of valid FSM/status transitions for the current state.
	 *
	 * @param statusTransitionName The name of the status transition. Must not be <code>null</code> or empty.
	 * @return The transition which matches the given status transition name; <code>null</code> if no transition with
	 * specified name exists.
	 */
	public Transition getTransition( String statusTransitionName )
	{
		final State status = getStatus();
		if ( status == null )
		{
			return null;
		}

		// The legacy API returns an untyped Vector, hence the double cast. Matching uses the
		// internal name, is case-sensitive, and the first match wins. A null name never matches,
		// so the method returns null.
		for ( Transition t : (Vector<Transition>) (Vector) status.getValidTransitions() )
		{
			if ( t.getName().equals( statusTransitionName ) )
			{
				return t;
			}
		}
		return null;
	}

	/**
	 * Accessing State of the default FSM by localized name.
	 *
	 * @param statusName The localized name of the status. Must not be <code>null</code> or empty.
	 * @return The status. Will return <code>null</code> if a status with given state name does not exist.
	 */
	public State getStatusByLocalizedName( String statusName )
	{
		// States are matched by localized name, not internal name. The whole default FSM is
		// searched, whatever the object's current state.
		for ( State s : (Vector<State>) (Vector) getDefaultFSM().getStates() )
		{
			if ( s.getLocalizedName().equals( statusName ) )
			{
				return s;
			}
		}
		return null;
	}

	/**
	 * Retrieves the access privilege of the given transition which is configured as status transition signature.
	 *
	 * @param forTransition can be <code>null</code>
	 * @return The AP configured for the status transition signature of the transition. Can be <code>null</code>.
	 */
	public AccessPrivilege getAccessPrivilege( Transition forTransition )
	{
		// The given transition is first resolved for this proxy and relationship. The signature
		// privilege is then read from the resolved transition through the semantic property named
		// below.
		TransitionInstance tr = FSMHelper.getTransitionInstance( stateProxy, fsmRelationshipName, forTransition );

		return FSMHelper.getTransitionPrivilegeBySemanticPropertyName( tr,
				"mes.value.StatusTransitionSignature" );
	}

	/**
	 * Checks whether the current state has a valid transition with the given name.
	 *
	 * @param statusTransitionName The name of the status transition.
	 * @return <code>true</code> if such a transition exists; <code>false</code> otherwise or if there is no state.
	 */
	public boolean hasCurrentStatusTransition( String statusTransitionName )
	{
		final State status = getStatus();
		if ( status == null )
		{
			return false;
		}

		// The matching rule is the same as in getTransition; keep the two in step.
		for ( Transition t : (Vector<Transition>) (Vector) status.getValidTransitions() )
		{
			if ( t.getName().equals( statusTransitionName ) )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Common filtering of not user-triggerable Transitions.
	 *
	 * @param stateInstance          The state who defines transition to check
	 * @param originalTransitionList the transition object to check
	 * @return the filtered transition list
	 */
	protected List<Transition> filterTransitions( final State stateInstance, final List<Transition> originalTransitionList )
	{
		// A new list is built, so the caller's list is never modified. The input order is kept.
		final List<Transition> result = new ArrayList<Transition>();
		for ( final Transition transition : originalTransitionList )
		{
			if ( isUserTriggerable( stateInstance, transition ) )
			{
				result.add( transition );
			}
		}
		return result;
	}

	/**
	 * Get the StateHistories.
	 *
	 * @return the list of state histories.
	 */
	public List<ObjectStateHistory> getStatusHistory()
	{
		return ObjectStateHistoryHelper.retrieveObjectStateHistory( stateProxy.getKey(), (short) 231,
				fsmRelationshipName, Boolean.FALSE );
	}

	/**
	 * Creates a unique identifier for a state proxy using a database-based sequence. It will take the next value from
	 * the named sequence and use it together with the given prefix as unique identifier.
	 *
	 * @param sequenceName           The name of the sequence to be used.
	 * @param sequenceLength         The length of the sequence. The value is taken without leading zeroes.
	 * @param uniqueIdentifierPrefix The prefix part of the unique identifier. Must not be <code>null</code>.
	 * @return The created unique identifier. Will be a combination of the specified prefix and the next value from the
	 *         specified sequence.
	 */
	public static String createStateProxyIdentifier( final String sequenceName, final int sequenceLength,
	                                                 final String uniqueIdentifierPrefix )
	{
		// Leading zeroes are off, so identifiers are not padded: prefix "SP-" with next value 42
		// gives "SP-42".
		final String nextNumber = new Sequence.Builder( sequenceName, sequenceLength ).leadingZeroes( false ).build()
				.getNextValue();
		// A null prefix would be concatenated as the text "null", hence the precondition.
		return uniqueIdentifierPrefix + nextNumber;
	}

	/**
	 * Creates a new state proxy with a specified unique identifier.
	 * <p>
	 * Any exceptions thrown be underlying DS methods will be directly passed to the caller of this method.
	 * </p>
	 *
	 * @param uniqueIdentifier The unique identifier for the state proxy to be created. Must not be <code>null</code>.
	 * @return The newly created state proxy with specified unique identifier.
	 */
	public static StateProxy createStateProxy( final String uniqueIdentifier )
	{
		// Only the identifier is supplied; the other two arguments are passed as null.
		final StateProxy stateProxyForCreation = PCContext.getFunctions().createStateProxy( uniqueIdentifier,
				null, null );

		return stateProxyForCreation;
	}

	/**
	 * Retrieves the boolean value (true or false) from the current state for the property with the specified name.
	 *
	 * @param propertyName The name of the property. Must not be <code>null</code>.
	 * @param defaultValueForNoState The value returned if there is no current state.
	 * @return The boolean value from the current state, or <code>defaultValueForNoState</code> if there is no current
	 *         state.
	 */
	protected boolean getBooleanProperty( final String propertyName, final boolean defaultValueForNoState )
	{
		final State status = getStatus();
		// With no current state the caller's default is returned, and no property is read.
		if ( status == null )
		{
			return defaultValueForNoState;
		}
		return getBooleanProperty( status, propertyName );
	}

	/**
	 * Retrieves the boolean value (true or false) from the given state for the property with the specified name.
	 *
	 * @param status       The state.
	 * @param propertyName The name of the property. Must not be <code>null</code>.
	 * @return The boolean value from the given state.
	 */
	protected static boolean getBooleanProperty( final State status, final String propertyName )
	{
		return FSMHelper.getBooleanProperty( status, propertyName );
	}

	/**
	 * Checks if the object can be edited in the current FSM state.
	 *
	 * @return <code>True</code> if it is permitted to edit this status controlled object. False otherwise.
	 */
	public boolean isEditable()
	{
		// An object without a current state counts as editable.
		return getBooleanProperty( SEMANTIC_PROPERTY_ALLOW_EDITING, true );
	}

	/**
	 * Retrieves the property value from the current state for the property with the specified name and returns it with
	 * cast.
	 *
	 * @param propertyName The name of the property. Must not be <code>null</code>.
	 * @return The property value from the current state; <code>null</code> if there is no current state.
	 */
	protected <T> T getPropertyValue( final String propertyName )
	{
		final State status = getStatus();
		if ( status == null )
		{
			return null;
		}
		// The cast is unchecked because of erasure. A type mismatch shows up as a
		// ClassCastException at the caller's assignment, not here.
		return (T) FSMHelper.getSemanticPropertyValue( status, propertyName );
	}

	/**
	 * Retrieves the property value from the given state for the property with the specified name and returns it with
	 * cast.
	 * <p>
	 * As state could be <code>null</code>, better use {@link #getPropertyValue(String)}.
	 * </p>
	 *
	 * @param status       The state.
	 * @param propertyName The name of the property. Must not be <code>null</code>.
	 * @return The property value from the given state.
	 */
	protected static <T> T getPropertyValue( final State status, final String propertyName )
	{
		// The cast is unchecked; a mismatch fails at the caller's assignment.
		return (T) FSMHelper.getSemanticPropertyValue( status, propertyName );
	}
}
