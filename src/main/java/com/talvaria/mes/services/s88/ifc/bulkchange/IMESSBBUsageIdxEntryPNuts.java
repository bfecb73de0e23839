/*
 * PNuts view of the SBB usage index entry, where the usage getter returns a Response.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESSBBUsageIdxEntryPNuts extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedSBBUsageIdxEntryPNuts {

    public com.datasweep.compatibility.client.Response getUsedSBBReference();
}
