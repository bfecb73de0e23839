/*
 * Declares a context object tied to an IMESS88Equipment. It exposes current and last values for
 * process order, batch, order step, order step input and output, product part, OSIOSO part,
 * sublot, location, room, station and device. Most of these are returned as Long keys, while order
 * step input, order step output and room equipment are returned as objects. Bound flags are set
 * per item through Boolean setters. isOSBound, isOSIBound and isRoomBound each have a no-argument
 * form and an overload that takes a specific order step, order step input or room.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquGxPContext;

public abstract interface IMESS88EquGxPContext extends IMESGeneratedS88EquGxPContext, IMESObject {
	/**
	 * Overrides the generated setter and takes the equipment as an IMESS88Equipment.
	 */
	@Override
	public abstract void setS88Equipment(IMESS88Equipment mesS88EquipmentEntityBase);

	public abstract Long getCurrentProcessOrderKey();

	public abstract Long getCurrentBatchKey();

	public abstract Long getCurrentOrderStepKey();

	public abstract OrderStepInput getCurrentOrderStepInput();

	public abstract OrderStepOutput getCurrentOrderStepOutput();

	public abstract Long getCurrentProductPartKey();

	public abstract Long getCurrentOSIOSOPartKey();

	public abstract Long getCurrentSublotKey();

	public abstract Long getCurrentLocationKey();

	public abstract Long getCurrentRoomKey();

	public abstract IMESRoomEquipment getCurrentMESRoomEquipment();

	public abstract Long getCurrentStationKey();

	public abstract Long getCurrentDeviceKey();

	public abstract Long getLastProcessOrderKey();

	public abstract Long getLastBatchKey();

	public abstract Long getLastOrderStepKey();

	public abstract OrderStepInput getLastOrderStepInput();

	public abstract OrderStepOutput getLastOrderStepOutput();

	public abstract Long getLastProductPartKey();

	public abstract Long getLastOSIOSOPartKey();

	public abstract Long getLastSublotKey();

	public abstract Long getLastLocationKey();

	public abstract Long getLastRoomKey();

	public abstract IMESRoomEquipment getLastMESRoomEquipment();

	public abstract Long getLastStationKey();

	public abstract Long getLastDeviceKey();

	/**
	 * The bound setters take a boxed Boolean, so null can reach implementations as well as true
	 * and false.
	 */
	public abstract void setCurrentOrderStepBound(Boolean bound);

	public abstract void setCurrentProcessOrderBound(Boolean bound);

	public abstract void setCurrentProductPartBound(Boolean bound);

	public abstract void setCurrentOSIOSOPartBound(Boolean bound);

	/**
	 * Weighing mode and weighing type have bound setters for both current and last, unlike the
	 * other bound setters here, which exist only for current.
	 */
	public abstract void setLastWeighingModeBound(Boolean bound);

	public abstract void setCurrentWeighingModeBound(Boolean bound);

	public abstract void setCurrentWeighingTypeBound(Boolean bound);

	public abstract void setLastWeighingTypeBound(Boolean bound);

	public abstract boolean isOSBound();

	public abstract boolean isOSBound(OrderStep aOrderStep);

	public abstract boolean isOSIBound();

	public abstract boolean isOSIBound(OrderStepInput aOrderStepInput);

	public abstract boolean isRoomBound();

	public abstract boolean isRoomBound(IMESRoomEquipment aRoomEquipment);
}
