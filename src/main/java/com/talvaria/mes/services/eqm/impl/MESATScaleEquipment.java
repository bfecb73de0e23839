/*
 * Scale-equipment row type that inherits everything from its generated base. Its four constructors
 * (key, copy, ATRow, empty) simply forward to the superclass counterparts.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.eqm.ifc.IMESATScaleEquipment;
import com.talvaria.mes.services.eqm.impl.generated.MESGeneratedATScaleEquipment;

public class MESATScaleEquipment extends MESGeneratedATScaleEquipment
		implements IMESATScaleEquipment {
	 
	public MESATScaleEquipment(long key) {
		super(key);
	}

	public MESATScaleEquipment(MESATScaleEquipment source) {
		super(source);
	}

	public MESATScaleEquipment(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESATScaleEquipment() {
	  super();
	}
}
