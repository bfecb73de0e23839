/*
 * Wraps a container runtime entity, and optionally a completed child entity that has no successor,
 * so the two can be reported as one stale item. When the completed entity is present, it supplies
 * the path, key, work center and inactive-since time. Otherwise the container supplies them. The
 * work center name is fetched from the force transition service on first request and then kept.
 * Equality and hash code cover both wrapped values, so two instances over the same pair are
 * interchangeable in sets and maps.
 */
package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IRtDispenseOperation;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.ISFCForceTransitionService;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IStaleRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

/**
 * A stale runtime entity: a container runtime entity and, optionally, its completed runtime entity without successor.
 * <p>
 * The exception record context is supported for phases, operations, dispense operations, unit procedures and
 * procedures. For instances of other classes an {@link IllegalArgumentException} is thrown.
 * 
 */
class StaleRuntimeEntity implements IStaleRuntimeEntity {

	/**
	 * Never null, as the two-argument constructor enforces; the container runtime entity is always
	 * read through this wrapper.
	 */
	private final IRtEntityWrapper containerRtEntitySupport;

	/**
	 * May be null, which means the container itself is the stale entity.
	 */
	private final IRuntimeEntity completedRtEntityWithoutSuccessor;

	/**
	 * Filled on the first getWorkCenterName call; a null answer from the service is not kept, so
	 * the lookup then runs again on the next call.
	 */
	private String workCenterName;

	/**
	 * Holder class: the service lookup runs when FieldHolder is first used, on the first uncached
	 * getWorkCenterName call, not when StaleRuntimeEntity is loaded.
	 */
	private static class FieldHolder {
		private static final ISFCForceTransitionService FORCE_TRANSITION_SERVICE = ServiceFactory
				.getService(ISFCForceTransitionService.class);
	}

	StaleRuntimeEntity(final IRtEntityWrapper runtimeEntitySupport) {
		this(runtimeEntitySupport, null);
	}

	StaleRuntimeEntity(final IRtEntityWrapper runtimeEntitySupport, final IRuntimeEntity completedRtEntity) {
		// Only the container is required; a null completed entity is allowed.
		if (runtimeEntitySupport == null) {
			throw new IllegalArgumentException("Container runtime entity must not be null"); //$NON-NLS-1$
		}

		containerRtEntitySupport = runtimeEntitySupport;
		completedRtEntityWithoutSuccessor = completedRtEntity;
	}

	/**
	 * @return the ContainerRtEntity
	 */
	@Override
	public IRuntimeEntity getContainerRtEntity() {
		return containerRtEntitySupport.getRtEntity();
	}

	/**
	 * @return the completedRtEntityWithoutSuccessor
	 */
	@Override
	public IRuntimeEntity getCompletedRtEntityWithoutSuccessor() {
		return completedRtEntityWithoutSuccessor;
	}

	/**
	 * @return the inactiveSince
	 */
	public Time getInactiveSince() {
		// Completion time of the completed child when present, otherwise the creation time of the
		// container.
		return completedRtEntityWithoutSuccessor != null ? completedRtEntityWithoutSuccessor.getCompleted()
				: containerRtEntitySupport.getRtEntity().getCreationTime();
	}

	public String getWorkCenterName() {
		if (workCenterName == null) {
			// Looked up for the same entity that drives the path, so a completed child takes
			// precedence over the container.
			workCenterName = FieldHolder.FORCE_TRANSITION_SERVICE.getWorkCenterName(getRtEntityForPath());
		}

		return workCenterName;
	}

	public String getDisplayStringOfRtEntityPath() {
		IRuntimeEntity rtEntityForPath = getRtEntityForPath();
		// For a dispense operation, the path is built from its runtime operation instead.
		if (rtEntityForPath instanceof IRtDispenseOperation) {
			return S88ContextLogger.getRtEntityPathInfos(((IRtDispenseOperation) rtEntityForPath).getRtOperation());
		} else {
			return S88ContextLogger.getRtEntityPathInfos(rtEntityForPath);
		}

	}

	/**
	 * Key of the entity used for the path, so it is the completed child's key when one is set.
	 */
	public long getKey() {
		return getRtEntityForPath().getKey();
	}

	private IRuntimeEntity getRtEntityForPath() {
		return completedRtEntityWithoutSuccessor != null ? completedRtEntityWithoutSuccessor : getContainerRtEntity();
	}

	/**
	 * Maps the container to the entity used as exception record context; the instanceof checks run
	 * in this order and the first match wins.
	 */
	public IS88ExceptionRecordContext getExceptionRecordContext() {
		IRuntimeEntity containerRtEntity = getContainerRtEntity();

		if (containerRtEntity instanceof IMESRtPhase) {
			return (IMESRtPhase) containerRtEntity;
		} else if (containerRtEntity instanceof IMESRtOperation) {
			return (IMESRtOperation) containerRtEntity;
		} else if (containerRtEntity instanceof IRtDispenseOperation) {
			// A dispense operation contributes its runtime operation, not itself.
			return ((IRtDispenseOperation) containerRtEntity).getRtOperation();
		} else if (containerRtEntity instanceof IMESRtUnitProcedure) {
			return (IMESRtUnitProcedure) containerRtEntity;
		} else if (containerRtEntity instanceof IMESRtProcedure) {
			// For a procedure, only a completed unit procedure without successor qualifies; any
			// other or absent completed entity gives null, not an exception.
			IRuntimeEntity completedRtEntityWithoutSuccessor = getCompletedRtEntityWithoutSuccessor();
			return completedRtEntityWithoutSuccessor instanceof IMESRtUnitProcedure ? (IMESRtUnitProcedure) completedRtEntityWithoutSuccessor
					: null;
		}

		// Reached for every container type not matched above.
		throw new IllegalArgumentException("Unsupported type: " + containerRtEntity); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines both wrapped values, with 0 for a missing completed entity, consistent with
		// equals.
		result = prime * result + ((containerRtEntitySupport == null) ? 0 : containerRtEntitySupport.hashCode());
		result = prime * result + ((completedRtEntityWithoutSuccessor == null) ? 0 : completedRtEntityWithoutSuccessor.hashCode());
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (!(obj instanceof StaleRuntimeEntity)) {
			return false;
		}

		StaleRuntimeEntity other = (StaleRuntimeEntity) obj;

		// Null handling mirrors hashCode, so two instances with equal containers and no completed
		// entity are equal.
		if (containerRtEntitySupport == null) {
			if (other.containerRtEntitySupport != null) {
				return false;
			}
		} else if (!containerRtEntitySupport.equals(other.containerRtEntitySupport)) {
			return false;
		}

		if (completedRtEntityWithoutSuccessor == null) {
			if (other.completedRtEntityWithoutSuccessor != null) {
				return false;
			}
		} else if (!completedRtEntityWithoutSuccessor.equals(other.completedRtEntityWithoutSuccessor)) {
			return false;
		}

		return true;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Prints the wrapper's own toString for the container, not the runtime entity itself.
		return "Container: " + containerRtEntitySupport + " completed w/o successor: " + completedRtEntityWithoutSuccessor; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
