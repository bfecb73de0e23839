/*
 * Adds nothing to IMESGeneratedBatchAllocationFilterPNuts; every member is inherited from it.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.services.inventory.ifc.generated.IMESGeneratedBatchAllocationFilterPNuts;

public interface IMESBatchAllocationFilterPNuts extends IMESGeneratedBatchAllocationFilterPNuts {

}
