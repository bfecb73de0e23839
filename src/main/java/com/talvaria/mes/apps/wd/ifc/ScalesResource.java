/*
 * Holds the one scale the client is weighing with and ties it to the root activity set that
 * claimed it. Almost all scale work is queued onto one shared worker thread. setCurrentScale,
 * isAvailable, getReference, getScaleEqm and deinitialize wait for their task, while
 * preLoadScales, setReference and the permanent-weighing calls return at once. Setting a scale
 * creates it through the scale service, registers the root container with the resource manager
 * and, through the step holder, locks the activity set and optionally an operation or unit
 * procedure against interruption. freeCurrentScaleIntern, reached from setCurrentScale with null
 * equipment or from deinitialize at count 1, destroys the scale and releases those locks.
 */
package com.talvaria.mes.apps.wd.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureEventDistributor;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureEventHandler;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.controller.IResourceManager;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySet;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.scales.Scales;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverJNI;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScalesResource extends AbstractResource implements IRtUnitProcedureEventHandler {
	private static final Log LOGGER = LogFactory.getLog(ScalesResource.class);

	// A single worker thread serializes all access to the scale; submit() blocks the calling thread until the task is done.
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * Equipment of the scale now held, null when none is set. Its key decides whether a new
	 * setCurrentScale call can keep the existing scale.
	 */
	private IMESScaleEquipment scalesEquipment = null;

	/**
	 * Descriptor identifier of the held scale, used in log messages and toString. It is cleared
	 * together with the equipment.
	 */
	private String scalesIdentifier = null;

	/**
	 * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
	 */
	private static ScalesResource instance = new ScalesResource();

	/**
	 * Root activity set container that owns the scale. It is set only when the resource manager
	 * accepts the resource in registerResource; null means no owner, so isAvailableIntern reports
	 * the scale free.
	 */
	private ActivitySetContainer container = null;

	/**
	 * Shared record of the interruption lock taken for the current scale.
	 */
	public static final StepHolder STEP_HOLDER = new StepHolder();

	/**
	 * Makes preLoadScales queue the driver load at most once, even when several threads call it.
	 */
	private static AtomicBoolean preLoadTriggered = new AtomicBoolean(false);

	/**
	 * Calls go straight to super because the overridden setReference would queue a task on the
	 * executor.
	 */
	private ScalesResource() {
		super.setReference(null);
		super.setName(ScalesResource.class.getName());
	}

	/**
	 * Releases the scale on activity set termination for activity state 9, for any set not at S88
	 * operation level, or when the lock was taken at operation level. Example: an operation-level
	 * set ending in another state while a unit procedure lock is held returns false, and the scale
	 * is kept.
	 */
	public boolean doDeinitializeOnRASTermination(final ActivitySetContainer activitySetContainer, final int activityState) {
		return activityState == 9 ||
				!isEventRelatedToS88Operation(activitySetContainer) ||
				isLockedOnOperationLevel();
	}

	/**
	 * Compares the hierarchy level named UDA with the OPERATION enum name; a missing value gives
	 * false.
	 */
	private boolean isEventRelatedToS88Operation(final ActivitySetContainer activitySetContainer) {
		String hierarchyLevel = MESNamedUDAActivitySet.getHierarchyLevel(activitySetContainer.getActivitySet());
		return HierarchyLevel.OPERATION.name().equals(hierarchyLevel);
	}

	private boolean isLockedOnOperationLevel() {
		return STEP_HOLDER.isLockedOnOperationLevel();
	}

	/**
	 * The flag is set before the task runs and stays set after a driver failure, so the load is
	 * not retried. Because the load runs on the single worker, scale tasks submitted afterwards
	 * wait until it finishes.
	 */
	public void preLoadScales() {
		if(preLoadTriggered.compareAndSet(false, true)) {
			submitTaskAndIgnoreResult(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					try {
						LOGGER.info("ScalesDriverJNI.getInstance() - start");
						//this call to ScalesDriverJNI.getInstance() is long lasting operation -> it has to be done asynchronously
						ScalesDriverJNI.getInstance();
						LOGGER.info("ScalesDriverJNI.getInstance() - finish");
						return null;
					} catch (ScalesDriverException e) {
						throw new MESRuntimeException(e);
					}
				}
			});
		}
	}

	/**
	 * Reads the current root runtime step on the calling thread and hands it to the worker task,
	 * then blocks until the worker returns its response.
	 */
	public Response setCurrentScale(IMESScaleEquipment scalesEQM, int scalesWeighMode, HierarchyLevel lockLevel) {
		return submitSetCurrentScale(scalesEQM, scalesWeighMode, ActivitySetHelper.getCurrentRootRuntimeActivitySetStep(), lockLevel);
	}

	private Response submitSetCurrentScale(final IMESScaleEquipment scalesEQM, final int scalesWeighMode, final RuntimeActivitySetStep rass, final HierarchyLevel lockLevel) {
		return submit(new Callable<Response>() {
			@Override
			public Response call() throws Exception {
				return setCurrentScaleIntern(scalesEQM, scalesWeighMode, rass, lockLevel);
			}
		});
	}

	/**
	 * Interruption restores the thread's interrupt flag. Both interruption and a task failure come
	 * back as MESRuntimeException. Cancelling in finally only has an effect when the wait ended
	 * early, because a finished future ignores cancel.
	 */
	private static <T> T submit(final Callable<T> callable) {
		T result;
		Future<T> future = EXECUTOR.submit(callable);
		try {
			result = future.get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new MESRuntimeException(e);
		} catch (ExecutionException e) {
			throw new MESRuntimeException(e);
		} finally {
			future.cancel(true);
		}
		return result;
	}

	/**
	 * Does not touch the scale or the worker thread; it only asks the resource manager to drop
	 * this resource.
	 */
	public final void freeCurrentScale() {
		LOGGER.info("freeCurrentScale");
		ServiceFactory.<IResourceManager>getService(IResourceManager.class).removeResource(this);
	}

	/**
	 * Runs on the worker and checks in this order. It refuses when another live root activity set
	 * owns the scale, frees everything when the equipment is null, and only changes the weighing
	 * mode when the same equipment key is already held. Otherwise it frees the old scale and
	 * creates the new one. A null step skips the availability check, registration and locking.
	 */
	private Response setCurrentScaleIntern(IMESScaleEquipment scalesEQM, int scalesWeighMode, RuntimeActivitySetStep rtActivitySetStep, HierarchyLevel lockLevel) {
		if (rtActivitySetStep != null && !isAvailableIntern(rtActivitySetStep)) {
			// The error carries the currently held equipment, not the one requested.
			return new Response(new MESError(new MESScalesResourceNotAvailableException(this.scalesEquipment), PCContext.getServerImpl()));
		}

		if (scalesEQM == null) {
			// true also releases the operation or unit procedure lock and deregisters from unit
			// procedure events.
			freeCurrentScaleIntern(true);
			// The reference was cleared during the free, so the response result is null.
			return getPnutsRef();
		}

		long key = scalesEQM.getKey();
		LOGGER.info("ScalesResource.setCurrentScale: '" + key + "'");

		// if old and new scales identifiers are the same, nothing to do
		if (scalesEquipment != null && key == scalesEquipment.getKey()) {
			LOGGER.info("ScalesResource.setCurrentScale(" + key + ") DO NOTHING -> same as old scale");
			// Reads the base reference directly. The overridden getReference would queue a task
			// behind this one on the single worker and wait forever.
			Scales scale = (Scales) super.getReference();
			scale.setScalesWeighingMode(scalesWeighMode);
			return getPnutsRef();
		}
		// false leaves the operation or unit procedure lock and the event registration as they
		// are, but still releases the activity set lock and clears all scale fields.
		freeCurrentScaleIntern(false);

		Scales scale;
		try {
			scale = FieldHolder.WD_SCALE_SERVICE.create(scalesEQM, scalesWeighMode);

			// getLockKeys may return null, which is handled like false. When it is set, the keys
			// call gets false here and true when the scale is freed.
			if ((scalesEQM.getLockKeys()) != null && (scalesEQM.getLockKeys())) {
				FieldHolder.WD_SCALE_SERVICE.keys(scalesEQM, scale, false);
			}
		} catch (ScaleCommandException | ScaleValidationException e) {
			LOGGER.error("Failed to set current scale: " + scalesIdentifier + ", " + e.getMessage());
			// At this point the old scale is already freed and no new one is held.
			return new Response(new MESError(e, PCContext.getServerImpl()));
		}
		this.scalesIdentifier = scale.getDescriptor().getIdentifier();
		this.scalesEquipment = scalesEQM;

		super.setReference(scale);
		
		// Without a step there is no owner to register and nothing to lock.
		if (rtActivitySetStep != null) {
			registerResource(rtActivitySetStep);
			STEP_HOLDER.makeActivitySetAndS88RtInstanceUnInterruptible(rtActivitySetStep, lockLevel);
			// This registration lets onEvent free the scale when the locked unit procedure aborts
			// or completes.
			ObjectFactory.getInstance().getSingletonInstance(IRtUnitProcedureEventDistributor.class).register(this);
		}

		LOGGER.info("setCurrentScale(" + scalesIdentifier + ") new scale set");

		return getPnutsRef();
	}

	/**
	 * Queued without waiting, and does nothing if no scale is held when the task runs. It reads
	 * the base reference because the override would block the worker.
	 */
	public void startPermanentWeighing() {
		LOGGER.info("startPermanentWeighing()");
		submitTaskAndIgnoreResult(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				Scales scales = (Scales) ScalesResource.super.getReference();
				if (scales != null) {
					FieldHolder.WD_SCALE_SERVICE.startPermanentWeighing(scales);
				}
				return null;
			}
		});
	}

	/**
	 * Queued and not waited for, like startPermanentWeighing.
	 */
	public void stopPermanentWeighing() {
		LOGGER.info("stopPermanentWeighing()");
		submitTaskAndIgnoreResult(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				Scales scales = (Scales) ScalesResource.super.getReference();
				if (scales != null) {
					FieldHolder.WD_SCALE_SERVICE.stopPermanentWeighing(scales);
				}
				return null;
			}
		});
	}

	public boolean isAvailable() {
		return isAvailable(ActivitySetHelper.getCurrentRootRuntimeActivitySetStep());
	}

	/**
	 * Runs on the worker, so it sees the owner as left by any earlier queued setCurrentScale or
	 * deinitialize.
	 */
	public boolean isAvailable(final RuntimeActivitySetStep rass) {
		return submit(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return isAvailableIntern(rass);
			}
		});
	}

	/**
	 * Available when no container owns the scale, when the owner equals the caller's root
	 * container, or when the owner's runtime activity set has finished.
	 */
	private boolean isAvailableIntern(RuntimeActivitySetStep rass) {
		boolean available;
		ActivitySetContainer rootContainer = ActivitySetHelper.getRootContainer(rass);
		available = container == null || container.equals(rootContainer) || container.getRuntimeActivitySet().isFinished();
		LOGGER.info("isAvailableIntern: " + available);
		return available;
	}

	/**
	 * Records the owner only when addResource returns true; on refusal the previous owner stays.
	 */
	private void registerResource(RuntimeActivitySetStep rass) {
		ActivitySetContainer rootContainer = ActivitySetHelper.getRootContainer(rass);

		if(ServiceFactory.<IResourceManager>getService(IResourceManager.class).addResource(rootContainer,this))
		{
			this.container = rootContainer;
		}
	}

	/**
	 * Wraps the current scale, or null, as the response result.
	 */
	private Response getPnutsRef() {
		Response response = new Response();
		response.setResult(super.getReference());
		return response;

	}

	/**
	 * Whether the scale is null or destroy fails, the finally block still releases the activity
	 * set lock and clears the reference, identifier and equipment. scalesEquipment is read only
	 * when a scale is held, because both are set and cleared together.
	 */
	private void freeCurrentScaleIntern(boolean makeInterruptible) {
		try {
			Scales sc = (Scales) super.getReference();

			if (sc == null) {
				LOGGER.info("freeCurrentScaleIntern-> do nothing old scale is null");
				return;
			}
			try {
				if ((scalesEquipment.getLockKeys()) != null && (scalesEquipment.getLockKeys())) {
					FieldHolder.WD_SCALE_SERVICE.keys(scalesEquipment, sc, true);
				}
				FieldHolder.WD_SCALE_SERVICE.destroy(sc);

				LOGGER.info("freeCurrentScaleIntern -> scale destructed '" + scalesIdentifier + "'");
			} catch (ScaleCommandException e) {
				LOGGER.error("Failed to freeCurrentScale the scale: " + scalesIdentifier, e);
			}
		} finally {
			if (makeInterruptible) {
				// Only a full free releases the S88 lock; switching scales keeps it.
				STEP_HOLDER.makeS88RtInstanceInterruptible();
				ObjectFactory.getInstance().getSingletonInstance(IRtUnitProcedureEventDistributor.class).deregister(this);
			}
			STEP_HOLDER.makeActivitySetInterruptible();
			super.setReference(null);
			this.scalesIdentifier = null;
			this.scalesEquipment = null;
		}
	}

	public static ScalesResource getInstance() {
		return ScalesResource.instance;
	}

	/**
	 * Blocking read on the worker, so the value matches the latest completed change.
	 */
	public IMESScaleEquipment getScaleEqm() {
		return submit(new Callable<IMESScaleEquipment>() {
			@Override
			public IMESScaleEquipment call() throws Exception {
				return ScalesResource.this.scalesEquipment;
			}
		});
	}

	@Override
	final public Object getReference() {
		return submit(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return ScalesResource.super.getReference();
			}
		});
	}

	@Override
	final public void setReference(final Object reference) {
		submitTaskAndIgnoreResult(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				ScalesResource.super.setReference(reference);
				return null;
			}
		});
	}

	/**
	 * Only count 1 frees the scale and clears the owner; larger counts just log. It returns true
	 * for every count.
	 */
	final public boolean deinitialize(final int count) {
		return submit(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				LOGGER.info("ScalesResource.deinitialize: " + ScalesResource.this.scalesIdentifier + "; RefCount = " + count);

				// Do nothing while RefCount is greater than 1
				if (count == 1) {
					ScalesResource.this.freeCurrentScaleIntern(true);
					ScalesResource.this.container = null;
				}
				return Boolean.TRUE;
			}
		});
	}

	/**
	 * Accepts count 0 or 1; for example, count 2 returns false.
	 */
	final public boolean initialize(int count) {
		return count <= 1;
	}

	final public boolean isExclusiveResource() {
		return true;
	}

	/**
	 * Queues the task without waiting. Anything the task throws stays inside the dropped future.
	 */
	@SuppressFBWarnings(value = "RV_RETURN_VALUE_IGNORED_BAD_PRACTICE", justification = "return value of submit is not used")
	private void submitTaskAndIgnoreResult(Callable task) {
		EXECUTOR.submit(task);
	}

	/**
	 * Acts only while a unit procedure lock is held, since the holder returns null for an
	 * operation-level lock or no lock. A matching key with ABORT, FINAL_ABORT or COMPLETE frees
	 * the scale; every other event is ignored.
	 */
	public void onEvent(IMESRtUnitProcedure rtUnitProcedure, IRtUnitProcedureEventDistributor.RtUnitProcedureEvent event) {
		Long rtUnitProcedureKey = STEP_HOLDER.getRtUnitProcedureKey();
		if (rtUnitProcedureKey == null) {
			return;
		}
		if (rtUnitProcedure.getKey() == rtUnitProcedureKey
				&& (IRtUnitProcedureEventDistributor.RtUnitProcedureEvent.ABORT.equals(event)
				|| IRtUnitProcedureEventDistributor.RtUnitProcedureEvent.FINAL_ABORT.equals(event)
				|| IRtUnitProcedureEventDistributor.RtUnitProcedureEvent.COMPLETE.equals(event))) {
			freeCurrentScale();
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + (" scale: " + scalesIdentifier);
	}

	/**
	 * As a nested holder, these services are looked up on first use of a member, not when
	 * ScalesResource loads.
	 */
	private static class FieldHolder {
		static final IWDScaleService WD_SCALE_SERVICE = ServiceFactory.getService(IWDScaleService.class);
		static final ICockpit COCKPIT = ServiceFactory.getService(IProductionExecutionClient.class).getCurrentCockpit();
	}

	/**
	 * Stores the level and runtime key of the S88 lock taken with the current scale. Its methods
	 * are synchronized, so calls from outside the worker, such as onEvent, see the level and key
	 * consistently.
	 */
	private static class StepHolder {
		private HierarchyLevel lockLevel;
		private Long unInterruptibleRtInstanceKey;

		/**
		 * Clears the key but keeps lockLevel. After this, getRtUnitProcedureKey returns null,
		 * while isLockedOnOperationLevel still reports the last level.
		 */
		private synchronized void makeS88RtInstanceInterruptible() {
			if (lockLevel != null) {
				switch (lockLevel) {
					case OPERATION:
						FieldHolder.COCKPIT.makeRtOperationAndRtUnitProcedureInterruptible(unInterruptibleRtInstanceKey);
						break;
					case UNIT_PROCEDURE:
						FieldHolder.COCKPIT.makeRtUnitProcedureInterruptible(unInterruptibleRtInstanceKey);
						break;
					default:
						throw new IllegalArgumentException("Unsupported hierarchy level: " + lockLevel);
				}
				unInterruptibleRtInstanceKey = null;
			}
		}

		/**
		 * Always locks the activity set; a null level takes no S88 lock. Any other level throws,
		 * but only after the new level and the activity set lock are already in place.
		 */
		private synchronized void makeActivitySetAndS88RtInstanceUnInterruptible(RuntimeActivitySetStep rass, HierarchyLevel hierarchyLevel) {
			this.lockLevel = hierarchyLevel;

			FieldHolder.COCKPIT.makeActivitySetUnInterruptible(rass);
			if (lockLevel != null) {
				switch (lockLevel) {
					case OPERATION:
						this.unInterruptibleRtInstanceKey = FieldHolder.COCKPIT.makeRtOperationAndRtUnitProcedureUnInterruptible(rass);
						break;
					case UNIT_PROCEDURE:
						this.unInterruptibleRtInstanceKey = FieldHolder.COCKPIT.makeRtUnitProcedureUnInterruptible(rass);
						break;
					default:
						throw new IllegalArgumentException("Unsupported hierarchy level: " + lockLevel);
				}
			}
		}

		private synchronized void makeActivitySetInterruptible() {
			FieldHolder.COCKPIT.makeActivitySetInterruptible();
		}

		/**
		 * Only a unit procedure lock yields a key; an operation-level lock or no lock gives null.
		 */
		private synchronized Long getRtUnitProcedureKey(){
			if (lockLevel != null) {
				switch (lockLevel) {
					case OPERATION:
						return null;
					case UNIT_PROCEDURE:
						return unInterruptibleRtInstanceKey;
					default:
						throw new IllegalArgumentException("Unsupported hierarchy level: " + lockLevel);
				}
			} else {
				return null;
			}
		}

		private synchronized boolean isLockedOnOperationLevel(){
			return HierarchyLevel.OPERATION.equals(lockLevel);
		}
	}
}
