package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedOperation;

import java.util.Collection;
import java.util.List;

/**
 * An S88 operation that holds its own workflow of phases and also sits inside a parent workflow.
 * getAllPhases returns scheduled and unscheduled phases alike. The capability getters return null
 * when no such capability is set, so check before use. populateCache(null) clears the cache. A
 * non-null list is read in place of the database, so it has to match the stored phases, or callers
 * get outdated phase data.
 */
public interface IMESOperation extends IMESGeneratedOperation, IRecipeEntityWithWorkFlow, IRecipeEntityWithinWorkflow, 
  IEntityWithWeighAndDispenseFlag, IEntityWithExceptionTexts {

	/**
	 * Collects and returns all phases of this Operation, whether scheduled
	 * or not. This is a bulk retrieval wrapper to save db lookups.
	 * 
	 * @return All phases of this Operation, whether scheduled or not.
	 * @throws DatasweepException accessing the DB
	 */
	List<IMESPhase> getAllPhases() throws DatasweepException;

	/**
	 * @return <code>true</code> if this operation is a weigh and dispense activity,
	 *         <code>false</code> otherwise.
	 */
	public boolean isWeighAndDispense();
	
	/**
	 * Sets the phase list to use for caching. This list is used internally by various
	 * methods to collect phase related information from it, rather than getting it
	 * from the DB with each query. If the list is <code>null</code>, the cache is
	 * cleared/disabled.
	 * See getPhases() for further information and stability reservations etc.
	 * 
	 * @param phases the list of phases to set for caching
	 * @see getPhases()
	 */
	public void populateCache(List<IMESPhase> phases);
	
	/**
	 * Returns the detachable capability which tells if this operation
	 * can be detached or not.
	 * @return detachable capability
	 */
	public IMESCapabilityParameter getDetachableCapability();

	/**
	 * @return The event triggered capability for this Operation, or <code>null</code> if
	 *         this Operation is regularly user initiated.
	 */
	public IMESCapabilityParameter getEventTriggeredCapability();

	/**
	 * @return <code>true</code>, if this Operation has an assigned trigger 
	 *         capability, e.g. a material_consumed, <code>false</code> otherwise.
	 */
	public boolean hasEventTriggeredCapability();

	/**
	 * @return The trigger capability for this Operation, or <code>null</code> if
	 *         this Operation is regularly user initiated.
	 */
	public IMESCapabilityParameter getTriggerCapability();

	/**
	 * @return The escalation capability for this Operation, if one is defined,
	 *         otherwise <code>null</code>.
	 */
	public IMESCapabilityParameter getEscalationCapability();

	/**
	 * Returns the server side execution capability for this Operation, or null if none is set.
	 * 
	 * @return null or the server side execution capability
	 */
	public IMESCapabilityParameter getServerSideExecutionCapability();
	
	/**
	 * Checks whether a server side execution capability has been set.
	 * 
	 * @return true if a server side execution capability has been set, false
	 *         otherwise
	 */
	public boolean hasServerSideExecutionCapability();

	/**
	 * Returns the auto start capability for this Operation, or null if none is
	 * set.
	 * 
	 * @return null or the auto-start capability for this Operation
	 */
	public IMESCapabilityParameter getAutoStartableCapability();
	
	/**
	 * Checks whether an auto start capability has been set.
	 * 
	 * @return true if an auto start capability has been set, false otherwise
	 */
	public boolean hasAutoStartableCapability();
	
	/**
	 * Returns all {@link com.datasweep.compatibility.client.Station} objects
	 * that this Operation is assigned to by their <strong>physical</strong>
	 * link to recipes.
	 * 
	 * @return Collection of {@link com.datasweep.compatibility.client.Station}
	 *         objects that this Operation is assigned to
	 */
	public Collection<Station> getAssignedStations();
}
