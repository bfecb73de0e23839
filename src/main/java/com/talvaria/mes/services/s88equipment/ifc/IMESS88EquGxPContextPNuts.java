/*
 * Gives the Response-returning counterpart of the GxP context. Each method declared in
 * IMESS88EquGxPContext has a same-named counterpart here. These cover the bound queries, the
 * current and last getters, the bound setters and the equipment setter. Each one returns a
 * Response instead of a boolean, Long, object or void.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquGxPContextPNuts;

public interface IMESS88EquGxPContextPNuts extends IMESGeneratedS88EquGxPContextPNuts{
	/**
	 * The three bound queries keep both overloads. Their argument forms take the same OrderStep,
	 * OrderStepInput and IMESRoomEquipment types as the typed interface.
	 */
	public abstract Response isOSBound();

	public abstract Response isOSBound(OrderStep aOrderStep);

	public abstract Response isOSIBound();

	public abstract Response isOSIBound(OrderStepInput aOrderStepInput);

	public abstract Response isRoomBound();

	public abstract Response isRoomBound(IMESRoomEquipment aRoomEquipment);

	/**
	 * Object-valued getters for order step input, order step output and room equipment, each in
	 * current and last form. Callers receive a Response rather than the typed object.
	 */
	public abstract Response getCurrentOrderStepInput();

	public abstract Response getLastOrderStepInput();

	public abstract Response getCurrentOrderStepOutput();

	public abstract Response getLastOrderStepOutput();

	public abstract Response getCurrentMESRoomEquipment();

	public abstract Response getLastMESRoomEquipment();

	/**
	 * Key getters for current and then last values; each typed counterpart in IMESS88EquGxPContext
	 * returns a Long.
	 */
	public abstract Response getCurrentBatchKey();

	public abstract Response getCurrentDeviceKey();

	public abstract Response getCurrentLocationKey();

	public abstract Response getCurrentOSIOSOPartKey();

	public abstract Response getCurrentOrderStepKey();

	public abstract Response getCurrentProcessOrderKey();

	public abstract Response getCurrentProductPartKey();

	public abstract Response getCurrentRoomKey();

	public abstract Response getCurrentStationKey();

	public abstract Response getCurrentSublotKey();

	public abstract Response getLastBatchKey();

	public abstract Response getLastDeviceKey();

	public abstract Response getLastLocationKey();

	public abstract Response getLastOSIOSOPartKey();

	public abstract Response getLastOrderStepKey();

	public abstract Response getLastProcessOrderKey();

	public abstract Response getLastProductPartKey();

	public abstract Response getLastRoomKey();

	public abstract Response getLastStationKey();

	public abstract Response getLastSublotKey();

	/**
	 * The bound setters still take a boxed Boolean, so null can be passed through.
	 */
	public abstract Response setCurrentOSIOSOPartBound(Boolean bound);

	public abstract Response setCurrentOrderStepBound(Boolean bound);

	public abstract Response setCurrentProcessOrderBound(Boolean bound);

	public abstract Response setCurrentProductPartBound(Boolean bound);

	public abstract Response setCurrentWeighingModeBound(Boolean bound);

	public abstract Response setCurrentWeighingTypeBound(Boolean bound);

	public abstract Response setLastWeighingModeBound(Boolean bound);

	public abstract Response setLastWeighingTypeBound(Boolean bound);

	/**
	 * Overrides the generated setter so that it returns a Response; like the typed
	 * setS88Equipment, it takes an IMESS88Equipment.
	 */
	@Override
	public abstract Response setS88Equipment(IMESS88Equipment mesS88EquipmentEntityBase);
}
