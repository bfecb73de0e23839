/*
 * Query builder for usage index headers that narrows results by the using structure's type,
 * category or identity. Each criterion returns a filter of the same type, so calls can be chained.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;

import java.util.Collection;

public interface IMESUsageIdxHeaderFilter extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedUsageIdxHeaderFilter {

    /**
     * Types are given as plain strings here, unlike the typed category and structure criteria
     * below.
     */
    IMESUsageIdxHeaderFilter forUsingStructureTypeIn(Collection<String> usingStructureTypes);

    IMESUsageIdxHeaderFilter forUsingStructureCategoryEqualTo(IS88StructureCategory structureCategory);

    /**
     * Three overloads pick the using structure by header, by descriptor, or by name-and-version
     * descriptor.
     */
    IMESUsageIdxHeaderFilter forUsingStructureEqualTo(IS88StructureHeader s88StructureHeader);

    IMESUsageIdxHeaderFilter forUsingStructureEqualTo(IS88StructureDescriptor s88StructureDescriptor);

    IMESUsageIdxHeaderFilter forUsingStructureEqualTo(IS88StructureDescriptorByNameAndVersion s88StructureDescriptorByNameAndVersion);
}
