package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.activityset.IRTActivitySetModel;

import java.util.EventObject;
import java.util.List;

/**
 * An Event about an RuntimeActivitySet which was started, terminated or switched to 
 *
 */
public class PECEvent extends EventObject {
	private static final long serialVersionUID = 3615480988245767422L;
	
	private RuntimeActivitySet runtimeActivitySet = null;
	
	/**
	 * The <code>EventType</code> of this <code>PECEvent</code>
	 */
	private final EventType eventType;

	/**
	 * Transient, so it is not serialized; a deserialized event returns null from
	 * getResumableRuntimeActivitySet.
	 */
	private transient List<IRTActivitySetModel> resumableRuntimeActivitySets = null;
	
	/**
	 * Creates an PECEvent  
	 * @param eventType the event type
	 * @param runtimeActivitySet the runtime activity set
	 */
	public PECEvent(EventType eventType, RuntimeActivitySet runtimeActivitySet) {
		// EventObject rejects a null source with IllegalArgumentException, so this constructor
		// needs a non-null activity set.
		super(runtimeActivitySet);
		this.runtimeActivitySet = runtimeActivitySet;
		this.eventType =  eventType;
	}
	
	/**
	 * Creates an PECEvent  
	 * @param eventType the event type
	 * @param productionExecutionClient the event source
	 */
	public PECEvent(EventType eventType, IProductionExecutionClient productionExecutionClient) {
		super(productionExecutionClient);
		this.runtimeActivitySet = null;
		this.eventType =  eventType;
	}
	
	/**
	 * Creates an PECEvent  
	 * @param eventType the event type
	 * @param rtActivitySets the resumable runtime activity sets
	 * @param productionExecutionClient the event source
	 */
	public PECEvent(EventType eventType, List<IRTActivitySetModel> rtActivitySets, IProductionExecutionClient productionExecutionClient) {
		// runtimeActivitySet keeps its null default here; only the first constructor sets it.
		super(productionExecutionClient);
		this.eventType =  eventType;
		this.resumableRuntimeActivitySets = rtActivitySets;
	}
	
	/**
	 * @return the <code>RuntimeActivitySet</code> which was started, terminated or switchedTo
	 */
	public RuntimeActivitySet getRuntimeActivitySet() {
		return runtimeActivitySet;
	}
	
	/**
	 * The event types of the PEC Events
	 *
	 */
	public enum EventType {
		ACTIVITYSET_STARTED,
		/** An <code>RuntimeActivitySet</code> is resuming. Remark: In this case the <code>RuntimeActivitySet</code>
		is not well initialized. */
		ACTIVITYSET_RESUMING,
		ACTIVITYSET_TERMINATED,
		SWITCHTO_ACTIVITYSET,
		STARTUP,
		LOGOUT,		
		RESUMABLE_RUNTIME_ACTIVITY_SET
	};
	
	/**
	 * Gets the type of this PEC Event
	 * @return event type
	 */
	public EventType getEventType() {
		return eventType;
	}
	/**
	 * Null unless the three-argument constructor was used. Returns the stored list itself, not a
	 * copy, so changes made by either side are visible to the other.
	 */
	public List<IRTActivitySetModel> getResumableRuntimeActivitySet() {
		
		return resumableRuntimeActivitySets;		
	}
}
