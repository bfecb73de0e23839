/*
 * Gives PNuts callers the same conditions as the equipment-to-equipment-class filter, on
 * equipment, equipment class and the style-class flag, plus getFilteredObjects. Each method
 * returns a Response instead of the filter or list, and none declares DatasweepException.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IMESGeneratedS88EquClass2EquipmentFilterPNuts extends IMESATObjectFilterPNuts
{
   public Response forEquipmentEqualTo(IMESS88Equipment equipment);
   public Response forEquipmentNotEqualTo(IMESS88Equipment equipment);
   public Response forEquipmentClassEqualTo(IMESS88EquipmentClass equipmentClass);
   public Response forEquipmentClassNotEqualTo(IMESS88EquipmentClass equipmentClass);
   public Response forIsStyleClassOfEntityEqualTo(Boolean isStyleClassOfEntity);
   public Response forIsStyleClassOfEntityNotEqualTo(Boolean isStyleClassOfEntity);
   /**
    * The matches arrive wrapped in a Response.
    */
   public Response getFilteredObjects();

}
