/*
 * PNuts form of the shared entry contract, where setting the header yields a Response instead of
 * nothing.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESUsageIdxEntryPNuts extends com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts {

    public com.datasweep.compatibility.client.Response setHeader(com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader input);
}
