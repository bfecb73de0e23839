/*
 * Work center usage index entry that joins generated members with the shared entry contract.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESWorkCenterUsageIdxEntry extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedWorkCenterUsageIdxEntry, com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxEntry {
}
