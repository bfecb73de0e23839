/*
 * Tracks an activity set bound to a single runtime unit procedure on the EBR server and keeps a
 * link to the info object of its parent procedure. Associating writes the held runtime activity
 * set onto the unit procedure and saves it, and dissociating writes null and saves it.
 * restartUnitProcedure registers this info with the parent before starting the activity set. Step
 * events from its own container with step type 2 are handed to a completion processor on the
 * shared event scheduler. shutdown drops the parent link, so getParentInfo returns null
 * afterwards.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.Collection;
import java.util.Collections;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hold the information about an activity set that is bound to an RtUnitProcedure on the EBR server
 */
class DistributedASInfoForUnitProcedure
		extends AbstractDistributedASInformation<IMESRtUnitProcedure>
{
	private static final Log LOGGER = LogFactory.getLog(DistributedASInfoForUnitProcedure.class);

	/**
	 * Set by both constructors and cleared in shutdown; restartUnitProcedure dereferences it, so
	 * it must run before shutdown.
	 */
	private DistributedASInfoForProcedure parentInfo;

	public DistributedASInfoForUnitProcedure(final IMESRtUnitProcedure theRtUnitProcedure, final ActivitySet as, final DistributedASInfoForProcedure parent)
	{
		super(theRtUnitProcedure, as);
		parentInfo = parent;
	}

	public DistributedASInfoForUnitProcedure(final IMESRtUnitProcedure theRtUnitProcedure, final RuntimeActivitySet ras, final DistributedASInfoForProcedure parent)
	{
		super(theRtUnitProcedure, ras);
		parentInfo = parent;
	}

	public DistributedASInfoForProcedure getParentInfo()
	{
		return parentInfo;
	}

	/**
	 * Binds the parentRuntimeActivitySet of the unit procedure to the unit procedure
	 */
	@Override
	public void associateRuntimeActivitySetWithRtEntity()
	{
		// Writes the set this info already holds back onto the entity; the save is done by
		// setRuntimeActivitySet.
		setRuntimeActivitySet(getRuntimeActivitySet());
	}
	/**
	 * Binds the given RuntimeActivitySet as the parentRuntimeActivitySet of the unit procedure
	 */
	private void setRuntimeActivitySet(RuntimeActivitySet runtimeActivitySet)
	{
		IMESRtUnitProcedure rtEntity = getRtEntity();
		rtEntity.setRuntimeActivitySet(runtimeActivitySet);
		try {
			// A backend failure on save is rethrown as the unchecked MESRuntimeException, so
			// association and dissociation declare no checked exception.
			rtEntity.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (final DatasweepException e) {
			throw new MESRuntimeException("Error when saving runtime unit procedure of runtime activity set", e);
		}
	}

	/**
	 * Removes the runtimeActivitySet of the unit procedure
	 */
	@Override
	public void dissociateRuntimeActivitySetFromRtEntity(S88RuntimeEntityState stateAfter)
	{
		// Clears the link by saving null through the same path as association.
		setRuntimeActivitySet(null);
	}

	@Override
	public Collection<IMESRtUnitProcedure> getRunningRtUnitProcedures()
	{
		IMESRtUnitProcedure rtEntity = getRtEntity();
		// The result holds at most one element: the entity while this info is running, otherwise
		// an empty list, also when the entity is null.
		if (isRunning() && rtEntity != null) {
			return Collections.singletonList(rtEntity);
		}
		else {
			return Collections.emptyList();
		}
	}

	@Override
	public IMESRtUnitProcedure getRtUnitProcedureOfOperationRtASStep(final RuntimeActivitySetStep rass)
	{
		ActivitySetContainer parentContainer = rass.getRuntimeActivitySet().getParentContainer();
		// Matches the step's parent container with equals; steps of any other container give null.
		if (parentContainer != null && parentContainer.equals(getContainer())) {
			return getRtEntity();
		}
		else {
			return null;
		}
	}

	@Override
	public void shutdown()
	{
		super.shutdown();
		parentInfo = null;
	}

	void restartUnitProcedure() throws MESException
	{
		// The boolean from the parent decides the path: true starts the set and logs, false throws
		// an MESException naming the set and the entity.
		if (parentInfo.addUnitProcedureInfo(this)) {
			// if the activity set could be started, the event processor, which will be scheduled on an event from the activity set,
			// will remove the info & shutdown itself and the parentInfo
			startActivitySet();
			logDebug(LOGGER, () -> "Restarted: " + S88ContextLogger.getRtUnitProcedureInfos(getRtEntity()));
		}
		else {
			throw new MESException(
					"Activity set could not be started. Activity set: " + getActivitySetName() + ". Entity: " + S88ContextLogger.getRtUnitProcedureInfos(
							getRtEntity()));
		}
	}

	@Override
	public IMESRtProcedure getRtProcedure()
	{
		return getRtEntity().getParent();
	}

	@Override
	public void onStepStateChangedForward(final EBRDistributedExecutionActivity ebrServerActivity, final RuntimeStepEvent event)
	{
		RuntimeActivitySetStep runtimeStep = event.getRuntimeStep();
		ActivitySetContainer parentContainer = runtimeStep.getRuntimeActivitySet().getParentContainer();
		ActivitySetStep activitySetStep = runtimeStep.getActivitySetStep();

		// Compared by identity here, unlike the equals check in
		// getRtUnitProcedureOfOperationRtASStep.
		boolean eventFromOwnRAS = getContainer() == parentContainer;
		if (eventFromOwnRAS) {
			// Only step type 2 schedules completion; other step types from the own container are
			// ignored, while events from any other container throw.
			if (activitySetStep.getType() == 2) {
				EBRCompleteReactivatedRtUnitProcedureProcessor processor = new EBRCompleteReactivatedRtUnitProcedureProcessor(ebrServerActivity, this);
				EBRDistributedExecutionASEventScheduler.INSTANCE.submitEvent(processor);
			}
			// if in the future other step types should be considered, they can be added here
		}
		else {
			throw new MESRuntimeException("unexpected container");
		}
	}
}
