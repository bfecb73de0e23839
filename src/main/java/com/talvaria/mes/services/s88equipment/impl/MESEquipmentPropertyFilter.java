/*
 * A query filter for equipment properties that adds three criteria to its generated base.
 * forParentEqualTo chooses the parent criterion from the runtime class of a holder's owner. The
 * other two methods restrict results through a sub-filter, one over work-center assignment rows
 * and one over property types. Both sub-filters are cast to Filter, so they must be Filter
 * implementations.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyTypeFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenterFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEquipmentPropertyFilter;

public class MESEquipmentPropertyFilter extends MESGeneratedEquipmentPropertyFilter
      implements IMESEquipmentPropertyFilter {
   private static final long serialVersionUID = 1L;

   public MESEquipmentPropertyFilter(Server server) {
      super(server);
   }

   public MESEquipmentPropertyFilter() {
      super();
   }

   /**
    * The owner is tested in this order: equipment, then template entity, then equipment class. A
    * template entity is first passed through the equipment service's reshape so it can use the
    * equipment criterion. For example, an equipment class owner skips the first two checks and is
    * filtered by equipment class.
    */
   IMESEquipmentPropertyFilter forParentEqualTo(
         IEquipmentPropertyHolder propertiesHolder) throws DatasweepException {
      IMESATObject propertyOwner = propertiesHolder.getPropertyOwner();

      IMESEquipmentPropertyFilter filter;
      if (propertyOwner instanceof IMESS88Equipment) {
         filter = forParentEquipmentEqualTo((IMESS88Equipment) propertyOwner);
      } else if (propertyOwner instanceof IS88TemplateEntity) {
         IS88EquipmentService service =
               ServiceFactory.getService(IS88EquipmentService.class);
         filter = forParentEquipmentEqualTo(service.reshape((IS88TemplateEntity) propertyOwner));
      } else if (propertyOwner instanceof IMESS88EquipmentClass) {
         filter = forParentEquipmentClassEqualTo((IMESS88EquipmentClass) propertyOwner);
      } else {
         // A null owner also ends up here, because instanceof is false for null.
         throw new IllegalArgumentException("Wrong class of property parent: "
                                            + propertyOwner);
      }

      return filter;
   }

   public void forWorkCenterAssignmentBelongsTo(IMESS88Equ2WorkCenterFilter subFilter) {
      // Properties are matched through the X_equipmentProperty foreign key on the rows that the
      // sub-filter selects, not through a column of the property itself.
      forForeignKeyInSubFilter(
            "X_equipmentProperty",
            (Filter) subFilter);
   }

   @Override
   public void forPropertyTypeIn(IMESEquipmentPropertyTypeFilter subFilter) {
      // Unlike the work-center case, this matches the property's own X_equipmentPropertyType
      // attribute against the results of the type sub-filter.
      forAttributeInSubFilter(
            "X_equipmentPropertyType",
            (Filter) subFilter);
   }

}
