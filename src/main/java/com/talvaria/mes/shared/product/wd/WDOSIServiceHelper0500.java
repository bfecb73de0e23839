/*
 * Static facade over the weighing order step input service. Each method forwards to one service
 * call and rethrows the checked exceptions of that call as MESRuntimeException, so callers need no
 * try blocks. The service is looked up once, on first use of the nested holder, and all methods
 * share that instance. undoSublotIdentification is the exception: it looks its services up on
 * every call and also releases the container holding the sublot. isOSIBoundToWorkcenter and
 * isPlannedQtyModeNone work out their answers in this class from the current work center, named
 * UDAs and the planned quantity mode.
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

import java.util.List;

/**
 * Static helper around the order step input service
 * 
 * Lazy service lookup and wrapping of checked exceptions into runtime exceptions
 */
public class WDOSIServiceHelper0500 {
	
	/**
	 * Holder idiom: the JVM initializes this nested class only when a method first reads
	 * WD_OSI_SERVICE, so the ServiceFactory lookup is deferred until then and runs once. Class
	 * initialization is thread-safe. If the lookup throws during initialization, the holder class
	 * stays unusable and later reads fail with NoClassDefFoundError.
	 */
	private static class FieldHolder {
		
		/**
		 * Shared by every forwarding method of the helper and never reassigned after class
		 * initialization.
		 */
		static final IWDOrderStepInputService WD_OSI_SERVICE =
			ServiceFactory.getService(IWDOrderStepInputService.class);
	}
	
	/**
	 * Any of the four checked exceptions from the service surfaces as MESRuntimeException built
	 * from the original exception. Unchecked exceptions pass through unchanged.
	 */
	public static void autoIdentifySublot(OrderStepInput orderStepInput, Sublot sublot) {
		try {
			FieldHolder.WD_OSI_SERVICE.autoIdentifySublot(orderStepInput, sublot);
		} catch (InvalidDataException | CalcNominalQtyCompensatorException 
				| CalcNominalQtyFillerException | MESIncompatibleUoMException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	/**
	 * The order is fixed: first the identification is undone, then the container holding the
	 * sublot is looked up and released for the given phase. If the undo throws
	 * InvalidDataException, the container is never looked up or released. When no container is
	 * found (null), nothing is released.
	 */
	public static void undoSublotIdentification(final Sublot sublot, OrderStepInput orderStepInput, IMESRtPhase mesRtPhase) {
		try {
			ServiceFactory.getService(IWDOrderStepInputService.class).undoSublotIdentification(sublot, orderStepInput);
			IMESContainerEquipmentService containerService = ServiceFactory.getService(IMESContainerEquipmentService.class);
			IMESContainerEquipment containerEquipment = containerService.findContainerForSublot(sublot);
				
			if (containerEquipment != null) {
				containerService.release(containerEquipment, mesRtPhase);
			}
			
		} catch (final InvalidDataException invalidDataException) {
			throw new MESRuntimeException(invalidDataException);
		} 
	}
	
	public static boolean bindOSItoWorkcenter(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.bindOSItoWorkCenter(orderStepInput);
	}
	
	public static boolean unbindOSIFromWorkcenter(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.unbindOSIFromWorkCenter(orderStepInput);
	}
	
	/**
	 * A null OSI returns false without reading PCContext. Otherwise the result is true only when
	 * both checks pass: the OSI's work center UDA equals the current work center, and its status
	 * UDA is OSI_STATUS_SELECTED. For example, an OSI selected at another work center gives false.
	 */
	public static boolean isOSIBoundToWorkcenter(OrderStepInput osi) {
		if (osi == null) {
			return false;
		}
		return PCContext.getFunctions().getCurrentWorkCenter().equals(MESNamedUDAOrderStepInput.getWorkCenter(osi)) 
				&& EnumOrderStepInputStatus.OSI_STATUS_SELECTED.equals(MESNamedUDAOrderStepInput.getStatus(osi));
	}
	
	public static String getErrorMsgOSIBoundByAnotherWorkCenter(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.getErrorMsgOSIBoundByAnotherWorkCenter(orderStepInput);
	}
	
	public static boolean isUncompleted(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.isUncompleted(orderStepInput);
	}
	
	/**
	 * DatasweepException and MESException are caught in separate blocks, but both are wrapped the
	 * same way.
	 */
	public static OrderStepInput split(OrderStepInput orderStepInput, MeasuredValue quantityForSplit, boolean appendText) {
		try {
			return FieldHolder.WD_OSI_SERVICE.split(orderStepInput, quantityForSplit, appendText);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	/**
	 * Returns the sublot produced by the service. finishNoCreationOfTargetSublot takes the
	 * identical argument list but returns nothing.
	 */
	public static Sublot finish(OrderStepInput orderStepInput, MeasuredValue actualQty,
			MeasuredValue tareQty, boolean targetSublotChanged, boolean sourceBatchChanged,
			boolean logicalDeleteSublot, int weighingCondition,
			boolean keepTarget, MeasuredValue remainingQty, IRuntimeEntity entity) {
		try {
			return FieldHolder.WD_OSI_SERVICE.finish(orderStepInput, actualQty, tareQty, targetSublotChanged, sourceBatchChanged, logicalDeleteSublot, weighingCondition, keepTarget, remainingQty, entity);
		} catch (InvalidDataException invalidDataException) {
			throw new MESRuntimeException(invalidDataException);
		} 
	}
	
	/**
	 * All pallet weighing inputs travel in one parameter object, and the service may return
	 * several sublots when it splits.
	 */
	public static List<Sublot> finishAndSplitIfNeededForPallet(PalletWeighingParameter parameters) {
		try {
			return FieldHolder.WD_OSI_SERVICE.finishAndSplitIfNeededForPallet(parameters);
		} catch (DatasweepException exDS) {
			throw new MESRuntimeException(exDS);
		} catch (MESException exMES) {
			throw new MESRuntimeException(exMES);
		}
	}
	
	/**
	 * Same parameters as finish, in the same order. Only InvalidDataException is wrapped here.
	 */
	public static void finishNoCreationOfTargetSublot(OrderStepInput orderStepInput, MeasuredValue actualQty,
			MeasuredValue tareQty, boolean targetSublotChanged, boolean sourceBatchChanged,
			boolean logicalDeleteSublot, int weighingCondition,
			boolean keepTarget, MeasuredValue remainingQty, IRuntimeEntity entity) {
		try {
			FieldHolder.WD_OSI_SERVICE.finishNoCreationOfTargetSublot(orderStepInput, actualQty, tareQty, targetSublotChanged, sourceBatchChanged, logicalDeleteSublot, weighingCondition, keepTarget, remainingQty, entity);
		} catch (InvalidDataException invalidDataException) {
			throw new MESRuntimeException(invalidDataException);
		} 
	}
	
	/**
	 * The returned array comes straight from the service. Each of the four checked exceptions has
	 * its own catch block, and all are wrapped alike.
	 */
	public static IMeasuredValue[] getCalculatedQuantitiesAndTolerance(OrderStepInput positionOSI, IMeasuredValue quantity){
		try {
			return FieldHolder.WD_OSI_SERVICE.getCalculatedQuantitiesAndTolerance(positionOSI, quantity);
		} catch (InvalidDataException invalidDataException) {
			throw new MESRuntimeException(invalidDataException);
		} catch (MESIncompatibleUoMException iuomEx) {
			throw new MESRuntimeException(iuomEx);
		} catch (CalcNominalQtyCompensatorException calcExc) {
			throw new MESRuntimeException(calcExc);
		} catch (CalcNominalQtyFillerException e) {
			throw new MESRuntimeException(e);
		} 
	}
	
	/**
	 * Calls the same service method as saveOrderStepInput, so the two helper methods are
	 * interchangeable.
	 */
	public static void save(OrderStepInput orderStepInput) {
		FieldHolder.WD_OSI_SERVICE.saveOrderStepInput(orderStepInput);
	}
	
	public static MeasuredValue getPlannedQuantityForCalculation(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.getPlannedQuantityForCalculation(orderStepInput);

	}
	
	public static OrderStepInput getMasterOSIForOSI(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.getMasterOSIForOSI(orderStepInput);
	}
	
	public static OrderStepInput getLastOSIOfBomItem(OrderStepInput item) {
		return FieldHolder.WD_OSI_SERVICE.getLastOSIOfBomItem(item);
	}
	
	/**
	 * Pure pass-through with no exception wrapping. The result is whatever the service picks
	 * between an open split OSI and the given one.
	 */
	public static OrderStepInput getOpenSplitOSIorOSI(OrderStepInput selectedOSI) {
		return FieldHolder.WD_OSI_SERVICE.getOpenSplitOSIorOSI(selectedOSI);
	}
	
	public static void saveOrderStepInput(OrderStepInput selectedOSI) {
		FieldHolder.WD_OSI_SERVICE.saveOrderStepInput(selectedOSI);
	}
	
	public static boolean isReplaced(OrderStepInput openSplitOSIorOSI) {
		return FieldHolder.WD_OSI_SERVICE.isReplaced(openSplitOSIorOSI);
	}
	
	/**
	 * Returns the OSI supplied by the service, which callers should use after the change.
	 * InvalidDataException is wrapped.
	 */
	public static OrderStepInput changeActualQuantity(OrderStepInput orderStepInput, MeasuredValue value, String quality) {
		try {
			return FieldHolder.WD_OSI_SERVICE.changeActualQuantity(orderStepInput, value, quality);
		} catch (InvalidDataException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	/**
	 * Despite the parameter name, this takes an OrderStep and saves the step through the service.
	 */
	public static void saveOrderStep(OrderStep orderStepInput) {
		FieldHolder.WD_OSI_SERVICE.saveOrderStep(orderStepInput);
	}
	
	public static boolean isCompleted(OrderStepInput selectedOSI) {
		return FieldHolder.WD_OSI_SERVICE.isCompleted(selectedOSI);
	}
	/**
	 * InvalidDataException from the abort is wrapped. The runtime entity is passed to the service
	 * unchanged.
	 */
	public static void abortOSI(OrderStepInput orderStepInput, IRuntimeEntity rtPhase) {
		try {
			FieldHolder.WD_OSI_SERVICE.abortOSI(orderStepInput, rtPhase);
		} catch (InvalidDataException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static boolean isAllowedToDeclareFinish(OrderStepInput selectedOSI) {
		return FieldHolder.WD_OSI_SERVICE.isAllowedToDeclareFinish(selectedOSI);
	}
	
	/**
	 * Does not call isAllowedToDeclareFinish first. Callers that need that check must make it
	 * themselves before calling this.
	 */
	public static void declareFinish(OrderStepInput selectedOSI, IRuntimeEntity rtPhase) {
		try {
			FieldHolder.WD_OSI_SERVICE.declareFinish(selectedOSI, rtPhase);
		} catch (InvalidDataException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	/**
	 * Forwards to the service's resetPosition. Both DatasweepException and MESException are
	 * wrapped.
	 */
	public static void resetOSI(OrderStepInput orderStepInput){
		try {
			FieldHolder.WD_OSI_SERVICE.resetPosition(orderStepInput);
		} catch (DatasweepException dsExc) {
			throw new MESRuntimeException(dsExc);
			
		} catch (MESException mesEx) {
			throw new MESRuntimeException(mesEx);	
		}
	}
	
	/**
	 * Forwards to the service's reopenPosition with both quantities as given. The same two
	 * exception types are wrapped as in resetOSI.
	 */
	public static void reopenOSI(OrderStepInput orderStepInput, IMeasuredValue quantity, IMeasuredValue differenceQuantity){
		try {
			FieldHolder.WD_OSI_SERVICE.reopenPosition(orderStepInput, quantity, differenceQuantity);
			
		} catch (DatasweepException dsExc) {
			throw new MESRuntimeException(dsExc);
			
		} catch (MESException mesEx) {
			throw new MESRuntimeException(mesEx);
		}
	}
	
	/**
	 * Wraps the three checked exceptions of the compensator calculation. The filler variant below
	 * differs only in its third exception type.
	 */
	public static MeasuredValue calculateNominalQuantityCompensator(OrderStepInput orderStepInput){
		try {
			return FieldHolder.WD_OSI_SERVICE.calculateNominalQuantityCompensator(orderStepInput);
		} catch (InvalidDataException invalidDataException){
			throw new MESRuntimeException(invalidDataException);
			
		} catch (MESIncompatibleUoMException iuomEx) {
			throw new MESRuntimeException(iuomEx);
			
		} catch (CalcNominalQtyCompensatorException calcException){
			throw new MESRuntimeException(calcException);
			
		}
	}
	
	/**
	 * Mirrors calculateNominalQuantityCompensator, but wraps CalcNominalQtyFillerException in
	 * place of the compensator exception.
	 */
	public static MeasuredValue calculateNominalQuantityFiller(OrderStepInput orderStepInput){
		try {
			return FieldHolder.WD_OSI_SERVICE.calculateNominalQuantityFiller(orderStepInput);
		} catch (InvalidDataException invalidDataException){
			throw new MESRuntimeException(invalidDataException);
		} catch (MESIncompatibleUoMException iuomEx) {
			throw new MESRuntimeException(iuomEx);
		} catch (CalcNominalQtyFillerException calcException){
			throw new MESRuntimeException(calcException);
		}
	}
	
	public static boolean isAllowedToReplace(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.isAllowedToReplace(orderStepInput);
	}
	
	/**
	 * Pass-through that returns the replacement OSI chosen by the service, with no exception
	 * wrapping.
	 */
	public static OrderStepInput replaceOSIUsingCalculatedRemainingQty(OrderStepInput selectedOSI) {
		return FieldHolder.WD_OSI_SERVICE.replaceOSIUsingCalculatedRemainingQty(selectedOSI);
	}
	
	/**
	 * Only InvalidDataException is wrapped.
	 */
	public static void calculateAndSetPlannedQuantityAsProduced(OrderStep selectedOS) {
		try {
			FieldHolder.WD_OSI_SERVICE.calculateAndSetPlannedQuantityAsProduced(selectedOS);		
		} catch (InvalidDataException invalidDataException) {
			throw new MESRuntimeException(invalidDataException);
		}
	}
	
	public static PlannedQuantityMode getPlannedQuantityMode(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.getPlannedQuantityMode(orderStepInput);
	}
	
	/**
	 * Calls equals on the NONE constant, so a null mode from the service gives false instead of
	 * throwing.
	 */
	public static boolean isPlannedQtyModeNone(OrderStepInput orderStepInput) {
		return PlannedQuantityMode.NONE.equals(getPlannedQuantityMode(orderStepInput));
	}
	
	/**
	 * Forwards to the service's getProducedSublotsForThisOSI.
	 */
	public static List<Sublot> getProducedSublots(OrderStepInput orderStepInput) {
		return FieldHolder.WD_OSI_SERVICE.getProducedSublotsForThisOSI(orderStepInput);
	}
}
