/*
 * Gives static access to the order step input (OSI) operations of the weighing and dispensing
 * service. Most methods forward their arguments to the one IWDOrderStepInputService instance held
 * in FieldHolder and return its result unchanged. Where the service declares checked exceptions,
 * each one is rethrown as an unchecked MESRuntimeException wrapping the original, so callers need
 * no throws clauses. A few methods do more than forward: undoSublotIdentification also releases
 * the sublot's container group, isOSIBoundToWorkcenter checks the OSI's fields locally,
 * finishNoCreationOfTargetSublot builds the parameter objects for finish, and the planned quantity
 * mode checks compare against getPlannedQuantityMode.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyCompensatorException;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyFillerException;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.services.wd.ifc.PalletWeighingParameter;
import com.talvaria.mes.services.wd.ifc.ProduceSublotInfoForFinish;
import com.talvaria.mes.services.wd.ifc.WeighingSituation;

import java.util.List;

public class WDOSIServiceHelper0610 {

	/**
	 * Holds the order step input service, looked up lazily on first use.
	 */
	private static class FieldHolder {
		/**
		 * The instance is shared by every method that reads FieldHolder. If getService throws
		 * while the holder class initializes, that initialization fails, and later uses of
		 * FieldHolder fail as well.
		 */
		static final IWDOrderStepInputService WD_OSI_SERVICE = ServiceFactory
				.getService(IWDOrderStepInputService.class);
	}

	/**
	 * All four checked exceptions from automatic sublot identification are wrapped the same way,
	 * with the original kept as the cause.
	 */
	public static void autoIdentifySublot(final OrderStepInput theOSI, final Sublot theSublot) {
		try {
			FieldHolder.WD_OSI_SERVICE.autoIdentifySublot(theOSI, theSublot);
		} catch (InvalidDataException | CalcNominalQtyCompensatorException | CalcNominalQtyFillerException
				| MESIncompatibleUoMException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static void undoSublotIdentification(final Sublot theSublot, final OrderStepInput theOSI,
			final IMESRtPhase theRuntime) {
		try {
			// This call looks the service up through ServiceFactory each time instead of reading
			// FieldHolder. Identification is undone before the group release, so an
			// InvalidDataException thrown here skips the release entirely.
			ServiceFactory.getService(IWDOrderStepInputService.class).undoSublotIdentification(theSublot, theOSI);

			// undo from the group
			final IMESContainerEquipmentService equipmentService = ServiceFactory
					.getService(IMESContainerEquipmentService.class);

			// Only InvalidDataException is caught, so any other exception from the container
			// equipment service passes through unwrapped.
			final IMESContainerEquipment containerEquipment = equipmentService.findContainerForSublot(theSublot);
			// If no container holds the sublot, there is no group to release and the method ends
			// after the undo. Otherwise the group is released in the context of the given runtime
			// phase.
			if (containerEquipment != null) {
				equipmentService.releaseGroup(containerEquipment, theRuntime);
			}

		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static boolean bindOSItoWorkcenter(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.bindOSItoWorkCenter(osi);
	}

	public static boolean unbindOSIFromWorkcenter(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.unbindOSIFromWorkCenter(osi);
	}

	public static boolean isOSIBoundToWorkcenter(final OrderStepInput osi) {
		// A null OSI counts as not bound, and the PC context is never consulted.
		if (osi == null) {
			return false;
		}
		// Both conditions must hold. For example, an OSI that names the current work center but
		// whose status is not OSI_STATUS_SELECTED returns false, as does a selected OSI whose work
		// center UDA names another work center.
		return PCContext.getFunctions().getCurrentWorkCenter().equals(MESNamedUDAOrderStepInput.getWorkCenter(osi))
				&& EnumOrderStepInputStatus.OSI_STATUS_SELECTED.equals(MESNamedUDAOrderStepInput.getStatus(osi));
	}

	public static String getErrorMsgOSIBoundByAnotherWorkCenter(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.getErrorMsgOSIBoundByAnotherWorkCenter(osi);
	}

	public static boolean isUncompleted(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.isUncompleted(osi);
	}

	/**
	 * remQty and remainOnOldRuntime go to the service unchanged. DatasweepException and
	 * MESException are caught separately but end up in the same unchecked wrapper.
	 */
	public static OrderStepInput split(final OrderStepInput osi, final MeasuredValue remQty,
			final boolean remainOnOldRuntime) {
		try {
			return FieldHolder.WD_OSI_SERVICE.split(osi, remQty, remainOnOldRuntime);
		} catch (final DatasweepException e) {
			throw new MESRuntimeException(e);
		} catch (final MESException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * The sublot returned by the service is handed straight back to the caller. Only
	 * InvalidDataException is wrapped.
	 */
	public static Sublot finish(final OrderStepInput orderStepInput, final WeighingSituation weighingSituation,
			final ProduceSublotInfoForFinish produceSublotInfo, final IRuntimeEntity rtEntity) {
		try {
			return FieldHolder.WD_OSI_SERVICE.finish(orderStepInput, weighingSituation, produceSublotInfo, rtEntity);

		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * The pallet variant returns a list of sublots rather than one sublot.
	 */
	public static List<Sublot> finishAndSplitIfNeededForPallet(final PalletWeighingParameter weighingParameter) {
		try {
			return FieldHolder.WD_OSI_SERVICE.finishAndSplitIfNeededForPallet(weighingParameter);
		} catch (DatasweepException | MESException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Runs through finish, so an InvalidDataException arrives here already wrapped. The sublot
	 * that finish returns is discarded.
	 */
	public static void finishNoCreationOfTargetSublot(final OrderStepInput os, final MeasuredValue actualQty,
			final MeasuredValue tareQty, final boolean targetSublotChanged, final boolean sourceBatchChangedOnScanner,
			final boolean logicalDeleteSublot, final int weighingCondition, final boolean keepTarget,
			final MeasuredValue remQty, final IRuntimeEntity rtEntity) {
		// Maps the flat arguments onto the finish parameters; logicalDeleteSublot becomes
		// deleteSourceSublot. createTargetSublot(false) is what makes this variant produce no
		// target sublot.
		finish(
				os,
				new WeighingSituation().weighingCondition(weighingCondition).remainingQty(remQty)
						.keepTarget(keepTarget).sourceBatchChanged(sourceBatchChangedOnScanner)
						.targetSublotChanged(targetSublotChanged),
				new ProduceSublotInfoForFinish(actualQty, tareQty).deleteSourceSublot(logicalDeleteSublot).createTargetSublot(false),
				rtEntity);
	}

	/**
	 * The array from the service is returned as is. Each of the four checked exceptions gets its
	 * own catch, but every one is wrapped identically.
	 */
	public static IMeasuredValue[] getCalculatedQuantitiesAndTolerance(final OrderStepInput osi, final IMeasuredValue weighedPotency) {

		try {
			return FieldHolder.WD_OSI_SERVICE.getCalculatedQuantitiesAndTolerance(osi, weighedPotency);
		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		} catch (final MESIncompatibleUoMException e) {
			throw new MESRuntimeException(e);
		} catch (final CalcNominalQtyCompensatorException e) {
			throw new MESRuntimeException(e);
		} catch (final CalcNominalQtyFillerException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static void save(final OrderStepInput osi) {
		// Makes the same service call as saveOrderStepInput.
		FieldHolder.WD_OSI_SERVICE.saveOrderStepInput(osi);
	}

	/**
	 * Returns whatever the service computes, with no exception handling or conversion here.
	 */
	public static MeasuredValue getPlannedQuantityForCalculation(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.getPlannedQuantityForCalculation(osi);
	}

	public static OrderStepInput getMasterOSIForOSI(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.getMasterOSIForOSI(osi);
	}

	public static OrderStepInput getLastOSIOfBomItem(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.getLastOSIOfBomItem(osi);
	}

	/**
	 * Search for an open Split-OSI. Return that one or the initial one.
	 * @param osi
	 * @return open Split-OSI.
	 */
	public static OrderStepInput getOpenSplitOSIorOSI(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.getOpenSplitOSIorOSI(osi);
	}

	public static void saveOrderStepInput(final OrderStepInput theOSI) {
		FieldHolder.WD_OSI_SERVICE.saveOrderStepInput(theOSI);
	}

	public static boolean isReplaced(final OrderStepInput selectedOSI) {
		return FieldHolder.WD_OSI_SERVICE.isReplaced(selectedOSI);
	}

	/**
	 * The reason text is forwarded with the new actual quantity. The OSI returned by the service
	 * is passed back, so callers should use it rather than assume the argument was changed in
	 * place.
	 */
	public static OrderStepInput changeActualQuantity(final OrderStepInput osi, final MeasuredValue actualQty,
			final String reason) {
		try {
			return FieldHolder.WD_OSI_SERVICE.changeActualQuantity(osi, actualQty, reason);
		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		}

	}

	public static void saveOrderStep(final OrderStep orderStep) {
		FieldHolder.WD_OSI_SERVICE.saveOrderStep(orderStep);
	}

	/**
	 * Pure pass-through, so the result is exactly what the service reports.
	 */
	public static boolean isCompleted(final OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.isCompleted(orderStepInput);
	}

	/**
	 * Aborts the OSI within the given runtime entity. Only InvalidDataException is wrapped.
	 */
	public static void abortOSI(final OrderStepInput orderStepInput, final IRuntimeEntity rtEntity) {
		try {
			FieldHolder.WD_OSI_SERVICE.abortOSI(orderStepInput, rtEntity);
		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Returns whether can declare finish is allowed to this position.
	 * @param theOsi The current position.
	 * @return <code>true</code> if the declaration is allowed.<br>
	 *         <code>false</code> otherwise.
	 */
	public static boolean isAllowedToDeclareFinish(final OrderStepInput theOsi) {
		return FieldHolder.WD_OSI_SERVICE.isAllowedToDeclareFinish(theOsi);
	}

	/**
	 * Performs the declare finished on the osi.
	 *
	 * @param orderStepInput
	 * @param rtEntity
	 */
	public static void declareFinish(final OrderStepInput orderStepInput, final IRuntimeEntity rtEntity) {
		try {
			// Any InvalidDataException raised while declaring the OSI finished is rethrown
			// unchecked.
			FieldHolder.WD_OSI_SERVICE.declareFinish(orderStepInput, rtEntity);
		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * weighingCondition is passed through as a plain int without validation here.
	 */
	public static void declareFinishAsProduced(final OrderStepInput orderStepInput, final IRuntimeEntity rtEntity,
			final int weighingCondition) {
		try {
			FieldHolder.WD_OSI_SERVICE.declareFinishAsProduced(orderStepInput, rtEntity, weighingCondition);
		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		}

	}

	/**
	 * Maps to the service's resetPosition. Both DatasweepException and MESException are wrapped.
	 */
	public static void resetOSI(final OrderStepInput osi) {

		try {
			FieldHolder.WD_OSI_SERVICE.resetPosition(osi);
		} catch (DatasweepException | MESException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Maps to reopenPosition. The new remaining and waste quantities are forwarded without any
	 * check here.
	 */
	public static void reopenOSI(final OrderStepInput osi, final IMeasuredValue newRemainingQty,
			final IMeasuredValue newWasteQty) {
		try {
			FieldHolder.WD_OSI_SERVICE.reopenPosition(osi, newRemainingQty, newWasteQty);
		} catch (DatasweepException | MESException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * The compensator and filler calculations each wrap their own exception type plus
	 * InvalidDataException and MESIncompatibleUoMException.
	 */
	public static MeasuredValue calculateNominalQuantityCompensator(final OrderStepInput osi) {
		try {
			return FieldHolder.WD_OSI_SERVICE.calculateNominalQuantityCompensator(osi);
		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		} catch (final MESIncompatibleUoMException e) {
			throw new MESRuntimeException(e);
		} catch (final CalcNominalQtyCompensatorException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static MeasuredValue calculateNominalQuantityFiller(final OrderStepInput osi) {
		try {
			return FieldHolder.WD_OSI_SERVICE.calculateNominalQuantityFiller(osi);
		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		} catch (final MESIncompatibleUoMException e) {
			throw new MESRuntimeException(e);
		} catch (final CalcNominalQtyFillerException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Returns whether the selectedOSI it is allowed to replace it.
	 * @param selectedOSI The selected OSI.
	 * @return <code>true</code> if this position is allowed to replace.<br>
	 *         <code>false</code> otherwise.
	 */
	public static boolean isAllowedToReplace(final OrderStepInput selectedOSI) {
		return FieldHolder.WD_OSI_SERVICE.isAllowedToReplace(selectedOSI);
	}

	/**
	 * Replaces the currently selected OSI using the calculated remaining quantity.
	 * @param selectedOSI The OSI's to be replaced.
	 * @return The replacement OSI.
	 */
	public static OrderStepInput replaceOSIUsingCalculatedRemainingQty(final OrderStepInput selectedOSI) {
		// Whether replacement is allowed is not checked here; isAllowedToReplace is a separate
		// call.
		return FieldHolder.WD_OSI_SERVICE.replaceOSIUsingCalculatedRemainingQty(selectedOSI);
	}

	/**
	 * Forwards to the service method for the static as-produced calculation, which works on a
	 * whole order step.
	 */
	public static void calculateAndSetPlannedQuantityAsProduced(final OrderStep orderStep) {
		try {
			FieldHolder.WD_OSI_SERVICE.calculateAndSetPlannedQuantityStaticAsProduced(orderStep);
		} catch (final InvalidDataException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * This overload works on a single OSI and returns the service's boolean. The OrderStep
	 * overload below returns nothing.
	 */
	public static boolean calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(
			final OrderStepInput anOsi) {
		try {
			return FieldHolder.WD_OSI_SERVICE.calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(anOsi);
		} catch (final InvalidDataException | MESIncompatibleUoMException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Same exception handling as the OSI overload: both InvalidDataException and
	 * MESIncompatibleUoMException are wrapped.
	 */
	public static void calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(final OrderStep orderStep) {
		try {
			FieldHolder.WD_OSI_SERVICE.calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(orderStep);
		} catch (final InvalidDataException | MESIncompatibleUoMException e) {
			throw new MESRuntimeException(e);
		}
	}
	

	public static PlannedQuantityMode getPlannedQuantityMode(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.getPlannedQuantityMode(osi);
	}

	public static boolean isPlannedQtyModeNone(final OrderStepInput osi) {
		// equals is called on the constant, so a null mode from the service gives false instead of
		// a NullPointerException.
		return PlannedQuantityMode.NONE.equals(getPlannedQuantityMode(osi));
	}

	public static boolean isPlannedQtyModeAsProduced(final OrderStepInput osi) {
		// Likewise, a null mode yields false here.
		return PlannedQuantityMode.AS_PRODUCED.equals(getPlannedQuantityMode(osi));
	}

	/**
	 * @param osi The <code>OSI</code> to check for dynamic as produced.
	 * @return <code>true</code> if the <code>osi</code> is as produced dynamically. <br>
	 *         <code>false</code> otherwise.
	 */
	public static boolean isDynamicAsProduced(final OrderStepInput osi) {
		return FieldHolder.WD_OSI_SERVICE.isDynamicAsProduced(osi);
	}

	/**
	 * @param orderStep The <code>OS</code> to check for dynamic as produced.
	 * @return <code>true</code> if <code>orderStep</code> has any dynamic as produced <code>OSI</code>.
	 * @see #isDynamicAsProduced(OrderStepInput)
	 */
	public static boolean hasDynamicAsProducedPosition(final OrderStep orderStep) {
		return FieldHolder.WD_OSI_SERVICE.hasDynamicAsProducedPosition(orderStep);
	}

	public static List<Sublot> getProducedSublots(final OrderStepInput osi) {
		// Delegates to getProducedSublotsForThisOSI, so only sublots attributed to this OSI are
		// returned.
		return FieldHolder.WD_OSI_SERVICE.getProducedSublotsForThisOSI(osi);
	}

}
