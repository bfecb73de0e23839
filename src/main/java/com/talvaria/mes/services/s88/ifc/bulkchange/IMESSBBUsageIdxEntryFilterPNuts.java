/*
 * PNuts counterpart of the SBB entry filter, declaring no members of its own.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESSBBUsageIdxEntryFilterPNuts extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedSBBUsageIdxEntryFilterPNuts {
}
