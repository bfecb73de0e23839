/*
 * Container-equipment row type that adds nothing to its generated base. Each of its four
 * constructors (by key, as a copy, wrapping an ATRow, or empty) passes straight to the matching
 * superclass constructor.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.eqm.ifc.IMESATContainerEquipment;
import com.talvaria.mes.services.eqm.impl.generated.MESGeneratedATContainerEquipment;

public class MESATContainerEquipment extends MESGeneratedATContainerEquipment
		implements IMESATContainerEquipment {
	 
	public MESATContainerEquipment(long key) {
		super(key);
	}

	public MESATContainerEquipment(MESATContainerEquipment source) {
		super(source);
	}

	public MESATContainerEquipment(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESATContainerEquipment() {
	  super();
	}
}
