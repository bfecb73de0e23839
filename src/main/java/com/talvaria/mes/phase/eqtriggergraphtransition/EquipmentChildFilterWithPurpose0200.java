package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.childgrid.IEquipmentChildFilter0100;

/**
 * Filters the list of equipments by possible status graph assignments of the given purpose. If a purpose is given,
 * all equipments without a status graph assignment for it are filtered out; without a purpose all are accepted.
 * 
 */
class EquipmentChildFilterWithPurpose0200 implements IEquipmentChildFilter0100
{
	/**
	 * Null means no restriction: acceptChild then accepts every equipment.
	 */
	private IMESChoiceElement purpose = null;
	
	/**
	 * Constructor
	 */
	public EquipmentChildFilterWithPurpose0200(IMESChoiceElement purpose)
	{
		this.purpose = purpose;
	}
	
	/**
	 * Accepts the equipment unless a purpose is set and the equipment has no status graph assignment for it.
	 */
	public boolean acceptChild(IMESS88Equipment equipment)
	{
		// The order of the checks matters. The status graph lookup runs only when a purpose is
		// set, so without a purpose the equipment is never queried.
		if(purpose != null && equipment.getStatusGraphAssignment(purpose) == null)  	return 	false;
		else 																			return 	true;
    }
}
