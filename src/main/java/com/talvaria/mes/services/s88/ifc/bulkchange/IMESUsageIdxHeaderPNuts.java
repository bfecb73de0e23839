/*
 * PNuts mirror of the usage index header, with the same getters, setters and entry adders, each
 * returning a Response. It covers the category, S88 type, level and processing type of the using
 * structure, and adds usage entries of all four kinds.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESUsageIdxHeaderPNuts extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedUsageIdxHeaderPNuts {

    /**
     * Mirrors a getter that the typed header marks as deprecated, but no deprecation mark is
     * carried over to this declaration.
     */
    public com.datasweep.compatibility.client.Response isUsingStructureValid();

    public com.datasweep.compatibility.client.Response getUsingStructureLevel();

    public com.datasweep.compatibility.client.Response getUsingStructureProcessingType();

    public com.datasweep.compatibility.client.Response getUsingStructureS88Type();

    public com.datasweep.compatibility.client.Response getUsingStructureCategory();

    public com.datasweep.compatibility.client.Response getUsingStructureHeader();

    public com.datasweep.compatibility.client.Response getCBBUsages();

    public com.datasweep.compatibility.client.Response getEQMUsages();

    public com.datasweep.compatibility.client.Response getSBBUsages();

    /**
     * One adder exists per entry kind, work center included, although only three usage getters are
     * declared above.
     */
    public com.datasweep.compatibility.client.Response addCBBUsageEntry(com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntry input);

    public com.datasweep.compatibility.client.Response addEQMUsageEntry(com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntry input);

    public com.datasweep.compatibility.client.Response addSBBUsageEntry(com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntry input);

    public com.datasweep.compatibility.client.Response addWorkCenterUsageEntry(com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntry input);

    /**
     * Only the header and the category have setters, while type, level and processing type are
     * read-only on both header interfaces.
     */
    public com.datasweep.compatibility.client.Response setUsingStructureCategory(com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory input);

    public com.datasweep.compatibility.client.Response setUsingStructureHeader(com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader input);
}
