/*
 * Room-equipment filter that adds nothing beyond the generated base. It offers a Server-bound
 * constructor and a no-argument constructor, both delegating to the superclass.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.eqm.ifc.IMESATRoomEquipmentFilter;
import com.talvaria.mes.services.eqm.impl.generated.MESGeneratedATRoomEquipmentFilter;

public class MESATRoomEquipmentFilter extends MESGeneratedATRoomEquipmentFilter
		implements IMESATRoomEquipmentFilter {
	private static final long serialVersionUID = 1L;

	public MESATRoomEquipmentFilter(Server server) {
        super(server);
	}	

	public MESATRoomEquipmentFilter() {
      super();
	}
}
