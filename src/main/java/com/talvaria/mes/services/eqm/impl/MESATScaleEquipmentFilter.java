/*
 * Scale-equipment filter with only pass-through constructors, one taking a Server and one without
 * arguments; all filtering comes from the generated superclass.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.eqm.ifc.IMESATScaleEquipmentFilter;
import com.talvaria.mes.services.eqm.impl.generated.MESGeneratedATScaleEquipmentFilter;

public class MESATScaleEquipmentFilter extends MESGeneratedATScaleEquipmentFilter
		implements IMESATScaleEquipmentFilter {
	private static final long serialVersionUID = 1L;

	public MESATScaleEquipmentFilter(Server server) {
        super(server);
	}	

	public MESATScaleEquipmentFilter() {
      super();
	}
}
