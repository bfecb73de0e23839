/*
 * Container-equipment filter that only re-exposes the generated base filter's two constructors,
 * one bound to a given Server and one without; all querying behaviour is inherited.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.eqm.ifc.IMESATContainerEquipmentFilter;
import com.talvaria.mes.services.eqm.impl.generated.MESGeneratedATContainerEquipmentFilter;

public class MESATContainerEquipmentFilter extends MESGeneratedATContainerEquipmentFilter
		implements IMESATContainerEquipmentFilter {
	private static final long serialVersionUID = 1L;

	public MESATContainerEquipmentFilter(Server server) {
        super(server);
	}	

	public MESATContainerEquipmentFilter() {
      super();
	}
}
