/*
 * Room-specific equipment service layered on the generic equipment service. It loads rooms, and
 * finds a work center's rooms among its S88 equipment with the Room capability, keeping only those
 * usable for production. It checks and refreshes the expiry of the room cleaning graph, either
 * directly or by binding the room to a runtime phase. It drives START_USE and END_USE triggers on
 * that graph, always simulating first and firing only on an OK result. GxP context calls go to the
 * superclass, and cleaning demand calls go to RoomCleaningRulesEvaluator. The S88 execution
 * service is fetched from ServiceFactory on each call rather than held in a field.
 */
package com.talvaria.mes.services.eqm.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.eqm.ifc.cleaning.IRoomCleaningRule;
import com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESRoomEquipmentService extends MESEquipmentService implements IMESRoomEquipmentService {
	private static final Log LOGGER = LogFactory.getLog(MESRoomEquipmentService.class);

	private static final String MSG_PACK_NAME = "srv_eqm.WDEquipmentService";
	private static final String NO_ROOM_CONFIGURED_MSGID = "NoRoomConfigured";

	@Override
	public IMESRoomEquipment loadMESRoomEquipmentByKey(long key) {
		return loadMESEquipmentByKey(key, IMESRoomEquipment.class);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService#loadMESRoomEquipmentByName
	 * (java.lang.String)
	 */
	@Override
	public IMESRoomEquipment loadMESRoomEquipmentByName(String name) {
		return loadMESEquipmentByName(name, IMESRoomEquipment.class);
	}

	@Override
	public IMESRoomEquipment findMESRoomForMESWorkCenter(IMESWorkCenter workCenter) {
		if (workCenter == null) {
			return null;
		}

		List<IMESRoomEquipment> rooms = findMESRoomsForMESWorkCenter(workCenter);

		// Several assigned rooms only cause a warning; the first one in the list returned by
		// findMESRoomsForMESWorkCenter wins.
		if (rooms.size() > 1) {
			LOGGER.warn("WorkCenter: " + workCenter.getIdentifier() + " has multiple room assignments. " + rooms);
		}

		if (rooms.isEmpty()) {
			return null;
		} else {
			return rooms.get(0);
		}
	}

	@Override
	public List<IMESRoomEquipment> findMESRoomsForMESWorkCenter(IMESWorkCenter mesWorkCenter) {
		if (mesWorkCenter == null) {
			return Collections.emptyList();
		}

		List<IMESRoomEquipment> resultRooms = new ArrayList<IMESRoomEquipment>();

		// Candidates are the S88 equipment of the work center that carry the Room capability.
		List<IMESS88Equipment> s88Equipments = findS88EquipmentForMESWorkCenter(mesWorkCenter,
				CapabilityValidationEnum.Room);

		for (IMESS88Equipment eqm : s88Equipments) {
			IMESRoomEquipment roomEqm = createMESEquipment(eqm, IMESRoomEquipment.class);

			// Rooms not usable for production are dropped. A work center whose rooms are all
			// unusable therefore gets an empty list, and findMESRoomForMESWorkCenter returns null
			// for it.
			if (roomEqm.isUsableForProduction()) {
				resultRooms.add(roomEqm);
			}
		}

		return resultRooms;

	}

	@Override
	public IMESRoomEquipment checkCleaningCycle(IMESWorkCenter mesWorkCenter, IMESChoiceElement context) {
		// A null work center also yields null here, but without the warning, because the log needs
		// its identifier.
		IMESRoomEquipment room = findMESRoomForMESWorkCenter(mesWorkCenter);
		if (room == null) {
			if (mesWorkCenter != null) {
				LOGGER.warn("No room found for work center <" + mesWorkCenter.getIdentifier() + ">");
			}
			return null;
		}

		IS88EquipmentExecutionService s88ExecSvc = ServiceFactory.getService(IS88EquipmentExecutionService.class);

		// The room is returned only when checkExpiry reports true, after expiry has been refreshed
		// on all of its graphs. Otherwise the caller gets null, the same as when no room is found.
		if (s88ExecSvc.checkExpiry(room.getS88Equipment(),
				S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement())) {
			s88ExecSvc.updateExpiryOnAllGraphs(room.getS88Equipment());
			return room;
		} else {
			return null;
		}
	}

	@Override
	public void checkCleaningGraphAndUpdateIfExpired(final IMESRoomEquipment roomEquipment, IRuntimeEntity rtEntity)
			throws MESTransitionFailedException {

		IS88EquipmentExecutionService s88ExecSvc = ServiceFactory.getService(IS88EquipmentExecutionService.class);

		if (s88ExecSvc.checkExpiry(roomEquipment.getS88Equipment(),
				S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement())) {

			// With a runtime entity, the expiry is refreshed in one of two ways, depending on
			// whether the room is already bound to it.
			if (rtEntity != null)
			{			
				// room already bound to the runtime entity: only refresh the expiry
				 if (s88ExecSvc.isBound(roomEquipment.getS88Equipment(), rtEntity)) {
					 s88ExecSvc.updateExpiryOnAllGraphs(roomEquipment.getS88Equipment());
				 }
				 // not bound: identify and release the room for the phase
				 else{
					 try {
						 // The runtime entity must be a phase; any other IRuntimeEntity fails with
						 // a ClassCastException. Identify runs before release, and a failure in
						 // identify skips the release.
						 IMESRtPhase partialPhase = (IMESRtPhase) rtEntity;
						 s88ExecSvc.identifyExc(roomEquipment.getS88Equipment(), partialPhase);
						 s88ExecSvc.releaseExc(roomEquipment.getS88Equipment(), partialPhase);
					 }
					 catch (MESTransitionFailedException e) {
						 // Logged and rethrown unchanged, so the caller still sees the transition
						 // failure.
						 LOGGER.error("MESTransitionFailedException", e);
						 throw e;
					 }
				 }
			}
			else {

				LOGGER.warn("Updating room graph state outside of binding context. Allowed for unit tests only!");
				// With no runtime entity, expiry is refreshed directly, without any binding.
				s88ExecSvc.updateExpiryOnAllGraphs(roomEquipment.getS88Equipment());
			}
		}
	}

	@SuppressWarnings("javadoc")
	@Override
	@Transactional
	public GxpContextSetVetoException setGxPContext(IMESRoomEquipment roomEquipment,
			GxPContextMap keyedObjects, IRuntimeEntity rtEntity,
			IExecuteInBoundContextConfiguration bindingContextConfiguration)
					throws GxpContextSetVetoException {
		// Always commits and always returns null. A veto reaches the caller only as a thrown
		// exception.
		performSetGxPContext(roomEquipment, keyedObjects, rtEntity, bindingContextConfiguration, true);

		return null;
	}

	@Override
	@Transactional
	public void setGxPContext(IMESEquipment equipment, GxPContextMap keyedObjects, IRuntimeEntity rtEntity,
			IExecuteInBoundContextConfiguration bindingContextConfiguration, boolean commit)
					throws GxpContextSetVetoException {
		// The equipment must be a room; other equipment types fail at this cast.
		performSetGxPContext((IMESRoomEquipment) equipment, keyedObjects, rtEntity, bindingContextConfiguration, commit);
	}

	@Override
	public void checkSetGxpContext(IMESRoomEquipment roomEquipment, GxPContextMap keyedObjects)
			throws GxpContextSetVetoException {
		// Check-only variant: no runtime entity, no binding configuration, and commit false. A
		// veto is reported as a thrown exception.
		performSetGxPContext(roomEquipment, keyedObjects, null, null, false);
	}

	private void performSetGxPContext(IMESRoomEquipment equipment, GxPContextMap keyedMap, IRuntimeEntity rtEntity,
			IExecuteInBoundContextConfiguration bindingContextConfiguration, boolean commit)
					throws GxpContextSetVetoException {
		try {
			super.setGxPContext(equipment, keyedMap, rtEntity, bindingContextConfiguration, commit);
		} catch (GxpContextSetVetoException e) {
			throw e;
		}
	}

	public IS88StatusGraphFireTriggerResult simulateRoomInUseTrigger(IMESRoomEquipment roomEquipment) {
		return simulateRoomTrigger(roomEquipment, "START_USE");
	}

	/**
	 * Uses a null signature and only simulates, so the cleaning graph is not changed.
	 */
	private IS88StatusGraphFireTriggerResult simulateRoomTrigger(IMESRoomEquipment roomEquipment, String trigger) {
		IS88EquipmentExecutionService equipSvc = ServiceFactory.getService(IS88EquipmentExecutionService.class);
		IMESSignature mesSignature = null;
		return equipSvc.simulateFireGraphTrigger(roomEquipment.getS88Equipment(),
				S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement(), trigger, mesSignature);
	}

	public IS88StatusGraphFireTriggerResult simulateRoomEndUseTrigger(IMESRoomEquipment roomEquipment) {
		return simulateRoomTrigger(roomEquipment, "END_USE");
	}

	@Override
	public IS88StatusGraphFireTriggerResult fireRoomInUseTrigger(IMESRoomEquipment roomEquipment, IMESRtPhase rtPhase) {
		return fireTrigger(roomEquipment, "START_USE", rtPhase);
	}

	@Override
	public IS88StatusGraphFireTriggerResult fireRoomEndUseTrigger(IMESRoomEquipment roomEquipment, IMESRtPhase rtPhase) {
		return fireTrigger(roomEquipment, "END_USE", rtPhase);
	}

	private IS88StatusGraphFireTriggerResult fireTrigger(IMESRoomEquipment roomEquipment, String trigger,
			IMESRtPhase rtPhase) {
		IS88EquipmentExecutionService equipSvc = ServiceFactory.getService(IS88EquipmentExecutionService.class);
		IS88StatusGraphFireTriggerResult result;
		IMESSignature mesSignature = null;
		// Simulates first and fires only on OK. The returned result is always the simulation
		// result, even after a real firing. For example, a non-OK simulation returns that code
		// with no state change.
		result = equipSvc.simulateFireGraphTrigger(roomEquipment.getS88Equipment(),
				S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement(), trigger, mesSignature);
		if (result.getResultCode().equals(S88StatusGraphFireTriggerResultCode.OK)) {
			try {
				equipSvc.fireGraphTrigger(roomEquipment.getS88Equipment(),
						S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement(), trigger, rtPhase, mesSignature);
			} catch (MESFireStatusGraphTriggerFailedException e) {
				// A firing that fails after an OK simulation is wrapped in a runtime exception;
				// the message carries the simulated result code.
				String roomId = roomEquipment.getS88Equipment().getIdentifier();
				throw new MESRuntimeException("Trigger " + trigger + " failed unexpectedly on room " + roomId
						+ " with result: " + result.getResultCode().toString(), e);
			}
		}
		return result;
	}

	/**
	 * Apply configured status trigger on the cleaning graph of the room.
	 * 
	 * @param roomEquipment
	 *            the room equipment for which the trigger should be applied.
	 * @param triggerName
	 *            the name of the status trigger.
	 * @return the result of applying the trigger.
	 */
	@Override
	@Transactional
	public IS88StatusGraphFireTriggerResult applyCleaningStatusTrigger(IMESRoomEquipment roomEquipment,
			String triggerName) {

		// The final two arguments are passed as null.
		return applyStatusGraphTrigger(roomEquipment, S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement(),
				triggerName, null, null);
	}

	/**
	 * Change the cleaning status of the room by applying the given trigger via
	 * {@link #applyCleaningStatusTrigger}.
	 * 
	 * @param roomEquipment
	 *            the room for which the status should be changed.
	 * @param trigger
	 *            the trigger that should be applied to the room equipment
	 * @return <code>true</code> if a transition was executed,
	 *         <code>false</code> otherwise.
	 */
	@Override
	@Transactional
	public boolean changeCleaningStatus(IMESRoomEquipment roomEquipment, String trigger) {
		// True only when the applied trigger actually executed a transition.
		return applyCleaningStatusTrigger(roomEquipment, trigger).wasTransitionExecuted();
	}

	/**
	 * This will return the current room via {@link IMESWorkCenterService} and
	 * {@link #findMESRoomForMESWorkCenter}
	 * 
	 * @return current room for session
	 * @throws MESException
	 *             if there is no current work center or no room is
	 *             configured for the work center
	 */
	@Override
	public IMESRoomEquipment getCurrentRoom() throws MESException {
		IMESWorkCenterService wcSvc = ServiceFactory.getService(IMESWorkCenterService.class);

		// If there is no current work center, the lookup below returns null and the exception is
		// raised with a null work center argument.
		IMESWorkCenter currentWC = wcSvc.getCurrentWorkCenter();

		IMESRoomEquipment currentRoom = findMESRoomForMESWorkCenter(currentWC);

		if (currentRoom == null) {
			throw new MESException(MSG_PACK_NAME, NO_ROOM_CONFIGURED_MSGID, new Object[] { currentWC });
		}
		return currentRoom;
	}

	/**
	 * @see com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator#calculateCleaningDemand
	 */
	@Override
	public IMESChoiceElement calculateCleaningDemand(IMESRoomEquipment room, GxPContextMap newGxPContext) {
		return RoomCleaningRulesEvaluator.calculateCleaningDemand(room, newGxPContext);
	}

	/**
	 * @see com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator#calculateCleaningDemand
	 */
	@Override
	public IMESChoiceElement calculateCleaningDemand(IMESRoomEquipment room, GxPContextMap lastGxPContext,
			GxPContextMap newGxPContext) {
		return RoomCleaningRulesEvaluator.calculateCleaningDemand(room, lastGxPContext, newGxPContext);
	}

	/**
	 * @see com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator#getLocalizedReasonFor
	 */
	@Override
	public String getLocalizedReasonFor(IMESChoiceElement cleaningDemand) {
		return RoomCleaningRulesEvaluator.getLocalizedReasonFor(cleaningDemand);
	}

	/**
	 * @see com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator#getRoomCleaningRules
	 */
	@Override
	public List<IRoomCleaningRule> getRoomCleaningRules() {
		return RoomCleaningRulesEvaluator.getRoomCleaningRules();
	}

	@Override
	public boolean isRoomEquipment(IMESS88Equipment item) {
		// Classification depends only on the Room capability, the same test used when searching a
		// work center's rooms.
		return item.hasCapabilityValidation(CapabilityValidationEnum.Room);
	}
}
