/*
 * Declares a filter over links between an equipment property and a work center. Each for... method
 * adds an equal or not-equal condition on one of the two link fields and returns the filter typed
 * as IMESS88Equ2WorkCenterFilter, so calls can be chained before getFilteredObjects reads the
 * matches.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenterFilter;

import java.util.List;

public interface IMESGeneratedS88Equ2WorkCenterFilter extends IMESATObjectFilter
{
   /**
    * Narrows the inherited result to a list of work-center links.
    */
   public List<IMESS88Equ2WorkCenter> getFilteredObjects();
   public IMESS88Equ2WorkCenterFilter forEquipmentPropertyEqualTo(IMESEquipmentProperty equipmentProperty)  throws DatasweepException;
   public IMESS88Equ2WorkCenterFilter forEquipmentPropertyNotEqualTo(IMESEquipmentProperty equipmentProperty)  throws DatasweepException;
   public IMESS88Equ2WorkCenterFilter forWorkCenterEqualTo(com.datasweep.compatibility.client.WorkCenter workCenter)  throws DatasweepException;
   public IMESS88Equ2WorkCenterFilter forWorkCenterNotEqualTo(com.datasweep.compatibility.client.WorkCenter workCenter)  throws DatasweepException;

}
