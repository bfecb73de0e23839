/*
 * Declares no members; all come from IMESGeneratedBatchAllocationPNuts.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.services.inventory.ifc.generated.IMESGeneratedBatchAllocationPNuts;

public interface IMESBatchAllocationPNuts extends IMESGeneratedBatchAllocationPNuts {

}
