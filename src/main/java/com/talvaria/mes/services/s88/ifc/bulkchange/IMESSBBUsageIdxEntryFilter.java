/*
 * Filter for SBB usage index entries, with every member inherited from generated code.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESSBBUsageIdxEntryFilter extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedSBBUsageIdxEntryFilter {
}
