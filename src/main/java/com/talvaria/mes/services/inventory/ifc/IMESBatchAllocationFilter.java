/*
 * Joins the generated batch allocation filter with IMESATObjectFilterWithCreationTimeSorting,
 * adding no members of its own.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.inventory.ifc.generated.IMESGeneratedBatchAllocationFilter;

public interface IMESBatchAllocationFilter extends IMESGeneratedBatchAllocationFilter, IMESATObjectFilterWithCreationTimeSorting {

}
