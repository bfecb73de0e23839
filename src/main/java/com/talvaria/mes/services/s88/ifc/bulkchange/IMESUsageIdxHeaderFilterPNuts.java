/*
 * PNuts mirror of the usage index header filter: each criterion returns a Response instead of a
 * filter, so chaining works differently than on the typed interface.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public interface IMESUsageIdxHeaderFilterPNuts extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedUsageIdxHeaderFilterPNuts {

    public com.datasweep.compatibility.client.Response forUsingStructureCategoryEqualTo(com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory structureCategory);

    public com.datasweep.compatibility.client.Response forUsingStructureEqualTo(com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor s88StructureDescriptor);

    public com.datasweep.compatibility.client.Response forUsingStructureEqualTo(com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion s88StructureDescriptorByNameAndVersion);

    public com.datasweep.compatibility.client.Response forUsingStructureEqualTo(com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader s88StructureHeader);

    /**
     * The type collection is raw here, while the typed filter declares it as a collection of
     * strings.
     */
    public com.datasweep.compatibility.client.Response forUsingStructureTypeIn(java.util.Collection usingStructureTypes);
}
