/*
 * PNuts view of the work center usage index entry, adding no members.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESWorkCenterUsageIdxEntryPNuts extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedWorkCenterUsageIdxEntryPNuts {
}
