/*
 * Specializes the generic refresh-and-find result to building block usages, passing found usages
 * and structures that could not be refreshed straight to the superclass.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import java.util.List;

public class BBUsageIndexRefreshAndFindResult extends UsageIndexRefreshAndFindResult<IBuildingBlockUsage> {

  public BBUsageIndexRefreshAndFindResult(final List<IBuildingBlockUsage> usages,
                                          final List<IS88StructureHeader> structuresThatCouldNotBeRefreshed) {
    super(usages, structuresThatCouldNotBeRefreshed);
  }

}
