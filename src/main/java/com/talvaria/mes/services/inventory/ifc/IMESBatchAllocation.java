package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.inventory.ifc.generated.IMESGeneratedBatchAllocation;

/**
 * MESBatchAllocation represents a reservation of a certain quantity of a batch for a certain order input.
 */

public interface IMESBatchAllocation extends IMESGeneratedBatchAllocation, IMESObject {

}
