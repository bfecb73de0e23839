/*
 * Declares a proxy counterpart of IWDEquipmentService in which every method has the same name and
 * parameter types as a service method but returns a Response and declares no checked exceptions.
 * Methods that are void in the service, such as the reset, bind and unbind calls, also return a
 * Response here. Callers therefore take each result or failure from the returned Response rather
 * than from a return value or a thrown GxpContextSetVetoException or InvalidDataException.
 */
package com.talvaria.mes.apps.wd.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

/**
 * Proxy Interface of service class for Equipment
 */
public interface IWDEquipmentServicePNuts extends IMESServicePNuts {

	/**
	 * Matches the service method that returns a boolean and can throw DatasweepException.
	 */
	public Response isScaleBoundToCurrentDevice(IMESScaleEquipment scale);
	/**
	 * Matches the three-argument service overload, which is marked deprecated there; the
	 * four-argument form below adds the PlannedQuantityMode.
	 */
	public Response determineNominalAndLimits(IMeasuredValue runtimeEntityAmount,Tolerances tolerances,IMESScaleEquipment scale);
	public Response determineNominalAndLimits(IMeasuredValue runtimeEntityAmount,Tolerances tolerances,IMESScaleEquipment scale,PlannedQuantityMode usedPlannedQuantityMode);
	/**
	 * Matches the service variant that does not round the nominal value and limits to the scale
	 * resolution.
	 */
	public Response determineNominalAndLimitsWithoutResolutionOffset(IMeasuredValue runtimeEntityAmount,Tolerances tolerances,IMESScaleEquipment scale);
	public Response getNominalAndTolerances(IMeasuredValue runtimeEntityAmount,Tolerances tolerances,IMESScaleEquipment scale);
	public Response getNominalAndTolerances(IMeasuredValue runtimeEntityAmount,Tolerances tolerances,IMESScaleEquipment scale,PlannedQuantityMode usedPlannedQuantityMode);
	public Response getNominalAndTolerancesWithoutResolutionOffset(IMeasuredValue runtimeEntityAmount,Tolerances tolerances,IMESScaleEquipment scale);
	/**
	 * The parameter order (room, order step, weighing mode, runtime entity) follows the service's
	 * setGxPContextOnRoom.
	 */
	public Response setGxPContextOnRoom(IMESRoomEquipment room, OrderStepInput orderStep, MesWeighingMode scaleWeighingMode, IRuntimeEntity runtimeEntity);
	public Response getRoomCleaningInfoImpl(IMESRoomEquipment roomEquipmentObj, boolean includePlannedCleaning);
	public Response bindScaleAndSetGxPContext(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity);
	public Response bindScaleAndSetGxPContext(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity refreshedRuntimeEntity);
	/**
	 * Overloads pair with the service's Form-taking and scale-only bind and unbind methods.
	 */
	public Response bindScaleToDevice(Form viewbase, IMESScaleEquipment scale);
	public Response bindScaleToDevice(IMESScaleEquipment scale);
	public Response checkBindScaleToDevice(IMESScaleEquipment scale);
	public Response checkSetGxPContextOnScale(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity);
	public Response checkSetGxPContextOnScale(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity);
	/**
	 * Two overloads, with and without the MesWeighingMode, each matching a service
	 * resetGxPContextAndReleaseRoom.
	 */
	public Response resetGxPContextAndReleaseRoom(IMESRoomEquipment roomEquipment, OrderStepInput orderStep, MesWeighingMode scaleWeighingMode, IRuntimeEntity runtimeEntity);
	public Response resetGxPContextAndReleaseRoom(IMESRoomEquipment roomEquipment, OrderStepInput orderStep, IRuntimeEntity runtimeEntity);
	public Response resetGxPContextAndReleaseScale(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity);
	/**
	 * Parameter names differ from the service's, but the types and order match its output-side
	 * overload.
	 */
	public Response resetGxPContextAndReleaseScale(OrderStepOutput orderStepOutput, IMESScaleEquipment scale, IRuntimeEntity runtimeEntityOfDevice);
	public Response resetGxPContextOnScale(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity);
	public Response resetGxPContextOnScale(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity refreshedRuntimeEntity);
	public Response setGxPContextOnScale(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity);
	public Response setGxPContextOnScale(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity refreshedRuntimeEntity);
	public Response unbindScaleFromDevice(Form viewbase, IMESScaleEquipment scale);
	public Response unbindScaleFromDevice(IMESScaleEquipment scale);
	/**
	 * updateExpiry is void in the service and declares no exception there, yet still returns a
	 * Response here.
	 */
	public Response updateExpiry(IMESEquipment equipment, IRuntimeEntity runtimeEntity);
			
}
