/*
 * Declares a filter over links between equipment and equipment classes. Each for... method adds an
 * equal or not-equal condition on the equipment, the equipment class or the isStyleClassOfEntity
 * flag. It returns the filter as IMESS88EquClass2EquipmentFilter, so calls can be chained before
 * getFilteredObjects returns the matching links. Every condition method declares
 * DatasweepException.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquClass2Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquClass2EquipmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.List;

public interface IMESGeneratedS88EquClass2EquipmentFilter extends IMESATObjectFilter
{
   public List<IMESS88EquClass2Equipment> getFilteredObjects();
   public IMESS88EquClass2EquipmentFilter forEquipmentEqualTo(IMESS88Equipment equipment)  throws DatasweepException;
   public IMESS88EquClass2EquipmentFilter forEquipmentNotEqualTo(IMESS88Equipment equipment)  throws DatasweepException;
   public IMESS88EquClass2EquipmentFilter forEquipmentClassEqualTo(IMESS88EquipmentClass equipmentClass)  throws DatasweepException;
   public IMESS88EquClass2EquipmentFilter forEquipmentClassNotEqualTo(IMESS88EquipmentClass equipmentClass)  throws DatasweepException;
   /**
    * Takes a boxed Boolean, so null can be passed; this interface does not fix which condition
    * null produces.
    */
   public IMESS88EquClass2EquipmentFilter forIsStyleClassOfEntityEqualTo(Boolean isStyleClassOfEntity)  throws DatasweepException;
   public IMESS88EquClass2EquipmentFilter forIsStyleClassOfEntityNotEqualTo(Boolean isStyleClassOfEntity)  throws DatasweepException;

}
