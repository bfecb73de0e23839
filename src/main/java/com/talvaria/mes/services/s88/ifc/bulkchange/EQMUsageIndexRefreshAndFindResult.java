/*
 * Specializes the generic refresh-and-find result to equipment usages, passing found usages and
 * structures that could not be refreshed straight to the superclass.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import java.util.List;

public class EQMUsageIndexRefreshAndFindResult extends UsageIndexRefreshAndFindResult<IEquipmentUsage> {

  public EQMUsageIndexRefreshAndFindResult(final List<IEquipmentUsage> usages,
                                          final List<IS88StructureHeader> structuresThatCouldNotBeRefreshed) {
    super(usages, structuresThatCouldNotBeRefreshed);
  }

}
