package com.talvaria.mes.services.s88equipment.ifc.utils;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Utility class for equipment binding functions.
 */
public abstract class EquipmentBindingUtility {

	/**
	 * Unknown keys throw IllegalArgumentException here instead of returning null, so callers never
	 * see a null phase.
	 */
	private static IMESRtPhase getPhaseForRtPhaseKey(final Long rtPhaseKey) {

		IMESRtPhase phase = null;

		final IS88ExecutionService s88Execution = ServiceFactory.getService(IS88ExecutionService.class);
		phase = s88Execution.getRtPhase(rtPhaseKey);
		if (phase == null) {
			throw new IllegalArgumentException("RTPhase does not exist with this key");
		}
		return phase;
	}

	/**
	 * Build the message arguments for binding failure messages.
	 *
	 * @param equipment
	 *          - the equipment entity
	 * @param eqmBindingContext
	 *          - equipment binding context
	 * @return the entity identifier, process order, unit procedure, operation, phase and work center names
	 */
	public static String[] getMessageArgs(final IMESS88Equipment equipment,
			final IMESS88EquBindingContext eqmBindingContext) {

		// Empty strings as defaults keep every message argument non-null when parts of the binding
		// context are absent.
		String phaseName = "";
		String operationName = "";
		final Long runtimePhaseKey = eqmBindingContext.getRuntimePhaseKey();

		// Without a runtime phase key, phase and operation names stay empty; a key that matches no
		// phase throws instead.
		if (runtimePhaseKey != null) {
			final IMESRtPhase phase = getPhaseForRtPhaseKey(runtimePhaseKey);
			phaseName = phase.getPhaseName();
			final IMESRtOperation operation = phase.getParent();
			operationName = operation != null ? operation.getOperationName() : "";
		}
		final IMESRtUnitProcedure unitProcDescription = eqmBindingContext.getRtUnitProcedure();
		final ProcessOrderItem processOrderTemp = eqmBindingContext.getProcessOrderItem();
		final WorkCenter workCenter = eqmBindingContext.getWorkCenter();
		final String workCenterName = workCenter != null ? workCenter.getName() : "";
		final String unitProcedure = unitProcDescription != null ? unitProcDescription.getUnitProcedureName() : "";
		final String processOrder = processOrderTemp != null ? processOrderTemp.getName() : "";
		final String currentOwnerEntityIdentifier = equipment.getIdentifier();
		// The position in this array is the argument index in the localized message: identifier,
		// process order, unit procedure, operation, phase, work center. Reordering changes which
		// value fills each placeholder.
		final String[] args = new String[] {currentOwnerEntityIdentifier, processOrder, unitProcedure, operationName, phaseName, workCenterName};
		return args;
	}

	/**
	 * Get failure message for identify operation, if not allowed
	 *
	 * @param theEntity
	 *          equipment entity
	 * @param theBindingContext
	 *          binding context
	 * @return failure message
	 */
	public static String getBindingFailureMessageIdentifyFailed(final IMESS88Equipment theEntity,
			final IMESS88EquBindingContext theBindingContext) {
		final String messageId = "identifyNotAllowedOwnedByOther_ErrorMsg";
		return getBindingFailureMessage(theEntity, messageId, theBindingContext);
	}

	/**
	 * Get failure message for bind operation, if not allowed
	 *
	 * @param theEntity
	 *          equipment entity
	 * @param theBindingContext
	 *          binding context
	 * @return failure message
	 */
	public static String getBindingFailureMessageBindFailed(final IMESS88Equipment theEntity, final IMESS88EquBindingContext theBindingContext) {
		final String messageId = "bindNotAllowedOwnedByOther_ErrorMsg";
		return getBindingFailureMessage(theEntity, messageId, theBindingContext);
	}

	/**
	 * Get failure message for release operation, if not allowed
	 *
	 * @param theEntity
	 *          equipment entity
	 * @param theBindingContext
	 *          binding context
	 * @return failure message
	 */
	public static String getBindingFailureMessageReleaseFailed(final IMESS88Equipment theEntity, final IMESS88EquBindingContext theBindingContext) {
		final String messageId = "releaseNotAllowedOwnedByOther_ErrorMsg";
		return getBindingFailureMessage(theEntity, messageId, theBindingContext);
	}

	/**
	 * All three failure messages come from the same bundle with the same six arguments; only the
	 * message id differs.
	 */
	private static String getBindingFailureMessage(final IMESS88Equipment theEntity, final String theMessageId,
			final IMESS88EquBindingContext theBindingContext) {
		final String bundleName = "fsm_S88EquipmentBinding";
		final String messageId = theMessageId;
		final String[] args = getMessageArgs(theEntity, theBindingContext);
		final String message = I18nMessageUtility.getLocalizedMessage(bundleName, messageId, args);
		return message;
	}
}
