/*
 * PNuts counterpart of the work center entry filter, declaring no members of its own.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESWorkCenterUsageIdxEntryFilterPNuts extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedWorkCenterUsageIdxEntryFilterPNuts {
}
