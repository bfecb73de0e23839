/*
 * Gives PNuts callers the same conditions as the equipment-property and work-center filter, plus
 * getFilteredObjects. Each method returns a Response instead of the filter or list, and none
 * declares DatasweepException.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IMESGeneratedS88Equ2WorkCenterFilterPNuts extends IMESATObjectFilterPNuts
{
   public Response forEquipmentPropertyEqualTo(IMESEquipmentProperty equipmentProperty);
   public Response forEquipmentPropertyNotEqualTo(IMESEquipmentProperty equipmentProperty);
   public Response forWorkCenterEqualTo(com.datasweep.compatibility.client.WorkCenter workCenter);
   public Response forWorkCenterNotEqualTo(com.datasweep.compatibility.client.WorkCenter workCenter);
   /**
    * The matches come back wrapped in a Response, not as a typed list.
    */
   public Response getFilteredObjects();

}
