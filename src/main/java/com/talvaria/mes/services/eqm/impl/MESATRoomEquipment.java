/*
 * Room-equipment row type with no behaviour of its own. Its key, copy, ATRow and no-argument
 * constructors each delegate directly to the generated superclass.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.eqm.ifc.IMESATRoomEquipment;
import com.talvaria.mes.services.eqm.impl.generated.MESGeneratedATRoomEquipment;

public class MESATRoomEquipment extends MESGeneratedATRoomEquipment
		implements IMESATRoomEquipment {
	 
	public MESATRoomEquipment(long key) {
		super(key);
	}

	public MESATRoomEquipment(MESATRoomEquipment source) {
		super(source);
	}

	public MESATRoomEquipment(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESATRoomEquipment() {
	  super();
	}
}
