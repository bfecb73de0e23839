/*
 * Identifies an S88 structure by type, root level, name and version, and offers a normalized form
 * and a sameness check.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88StructureType;

public interface IS88StructureDescriptorByNameAndVersion {

    public S88StructureType getStructureType();

    public HierarchyLevel getRootLevel();

    String getName();

    String getVersion();

    S88StructureDescriptorByNameAndVersion getNormalizedDescriptorByNameAndRevision();

    /**
     * Compares against another descriptor of this interface by name and revision.
     */
    boolean describesSameStructureByNameAndRevision(IS88StructureDescriptorByNameAndVersion otherStructureDescriptorByNameAndRevision);

}
