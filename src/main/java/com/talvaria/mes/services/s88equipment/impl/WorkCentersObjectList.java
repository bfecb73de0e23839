/*
 * Keeps a list of link objects, each pairing a work center assignment equipment property with a
 * work center; each add call creates one new link and appends it.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

public class WorkCentersObjectList extends ATObjectList<IMESS88Equ2WorkCenter> {


	public void add(MESWorkCenterAssignmentEquipmentProperty prop, IMESWorkCenter wkC) {
		IMESS88Equ2WorkCenter s88Eq2WorkCenter = MESATObjectManager.createInstance(IMESS88Equ2WorkCenter.class);
		// The link stores the object returned by getPCWorkCenter rather than wkC itself, so a null
		// wkC throws a NullPointerException here.
		s88Eq2WorkCenter.setWorkCenter(wkC.getPCWorkCenter());
		s88Eq2WorkCenter.setEquipmentProperty(prop);
		super.add(s88Eq2WorkCenter);
	}
	
}
