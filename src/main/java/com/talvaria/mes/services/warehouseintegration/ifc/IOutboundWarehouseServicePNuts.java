/*
 * Declares every operation of IOutboundWarehouseService again under the same names and parameters,
 * but each one returns a Response instead of a typed value, a boolean or void. List and Collection
 * parameters are raw types here, so element types are not checked at compile time as they are with
 * the List<Sublot> and Collection<Sublot> of the typed interface.
 */
package com.talvaria.mes.services.warehouseintegration.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.Collection;
import java.util.List;

/**
 * PNuts wrapper for the warehouse interface
 */
public interface IOutboundWarehouseServicePNuts extends IMESServicePNuts {

	/**
	 * Returns a Response in place of the boolean returned by the typed interface.
	 */
	Response isWarehouseSystemConnected();

	Response createLogisticUnit();

	Response getLogisticUnit(String logisticUnit, String warehouseSite);

	Response getSublotsOfLogisticUnit(String logisticUnit);

	Response getOtherInformationForAddSublotToContainer(Sublot sublot,
			String containerID);

	Response getOtherInformationForCreateLogisticUnit();

	Response getOtherInformationForGetLogisticUnit(String logisticUnit,
			String warehouseSite);

	Response getOtherInformationForGetSublotsOfLogisticUnit(
			String logisticUnit);

	/**
	 * Unlike moveLogisticUnit, this counterpart takes no sublot list.
	 */
	Response getOtherInformationForMoveLogisticUnit(String container,
			String destLocation);

	Response getOtherInformationForMoveSublotsToLogisticUnit(List sublots,
			String logisticUnit, boolean isPerformItemHistMovt);

	Response getOtherInformationForPrintLogisticUnitLabel(String logisticUnit);

	Response getOtherInformationForRemoveSublotFromContainer(Sublot sublot,
			String containerID);

	Response getOtherInformationForReprintLogisticUnitLabel(String logisticUnit);

	Response getOtherInformationForSublotQualityStatusChanged(Sublot sublot);

	Response getOtherInformationForSublotQuantityAdjusted(Sublot sublot);

	Response getOtherInformationForSublotsCreated(List newSublotList);

	Response getOtherInformationForSublotsLogicallyDeleted(Collection sublots);

	Response addSublotToContainer(Sublot sublot, String containerID);

	/**
	 * The raw sublots list stands for the List<Sublot> of the typed method.
	 */
	Response moveLogisticUnit(String container, List sublots, String destLocation,
			boolean isPerformItemHistMovt);

	Response moveSublotsToLogisticUnit(List sublots, String logisticUnit,
			boolean isPerformItemHistMovt);

	Response printLogisticUnitLabel(String logisticUnit);

	Response removeSublotFromContainer(Sublot sublot, String containerID);

	Response reprintLogisticUnitLabel(String logisticUnit);

	/**
	 * Only this operation carries site, plant, step, param, time and order step, while its
	 * counterpart at getOtherInformationForSublotQualityStatusChanged takes the sublot alone.
	 */
	Response sublotQualityStatusChanged(Sublot sublot, String site, String plant, String step, String param, Time time, OrderStep orderStep);

	Response sublotQuantityAdjusted(Sublot sublot);

	/**
	 * For sublots created with a warehousing hold, call this rather than
	 * moveSublotsToLogisticUnit, whose insert fails for sublots already known to the warehouse
	 * system.
	 */
	Response sublotsCreated(List newSublotList);

	Response sublotsLogicallyDeleted(Collection sublots);

}
