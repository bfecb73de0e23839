/*
 * Offers PNuts callers Response-returning getters and setters for the three fields of an
 * equipment-to-equipment-class link: equipment, equipment class and the isStyleClassOfEntity flag.
 * Setters also return a Response rather than void.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IMESGeneratedS88EquClass2EquipmentPNuts extends IMESATObjectPNuts
{
   public Response getEquipment();

   public Response getEquipmentClass();

   public Response getIsStyleClassOfEntity();

   public Response setEquipment(IMESS88Equipment o);
   public Response setEquipmentClass(IMESS88EquipmentClass o);
   public Response setIsStyleClassOfEntity(Boolean o);

}
