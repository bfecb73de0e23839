/*
 * SBB usage index entry that joins generated entry members with the shared entry contract.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESSBBUsageIdxEntry extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedSBBUsageIdxEntry, com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxEntry {

    IBuildingBlockUsage getUsedSBBReference();
}
