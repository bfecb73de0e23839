/*
 * Exposes reads and writes of a link's work center and equipment property to PNuts callers; each
 * getter and setter returns a Response rather than the value or void.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IMESGeneratedS88Equ2WorkCenterPNuts extends IMESATObjectPNuts
{
   public Response getWorkCenter();

   public Response getEquipmentProperty();

   public Response setEquipmentProperty(IMESEquipmentProperty o);
   public Response setWorkCenter(com.datasweep.compatibility.client.WorkCenter o);

}
