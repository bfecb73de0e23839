package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * PNuts access interface of the EquipmentReqParameter template.
 * 
 * @generated
 * 
 */
public interface IMESGeneratedEquipmentReqParameterPNuts extends IMESATObjectPNuts
{
	public abstract Response getS88Equipment ();

	public abstract Response getS88EquipmentClass ();

	public abstract Response getLocked ();

	public abstract Response getBuildingBlockKey ();

	public abstract Response getLockFrozen ();

	public abstract Response getBOEPosition ();

	public abstract Response getBuildingBlockType ();

	public abstract Response getUsageName ();

	public abstract Response setBOEPosition (String value);

	public abstract Response setBuildingBlockKey (Long value);

	public abstract Response setBuildingBlockType (String value);

	public abstract Response setLockFrozen (Long value);

	public abstract Response setLocked (Boolean value);

	public abstract Response setS88Equipment (IMESS88Equipment value);

	public abstract Response setS88EquipmentClass (IMESS88EquipmentClass value);

	public abstract Response setUsageName (String value);
}
