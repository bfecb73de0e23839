/*
 * Filter for work center usage index entries, with all members inherited from generated code.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESWorkCenterUsageIdxEntryFilter extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedWorkCenterUsageIdxEntryFilter {
}
