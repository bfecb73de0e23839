package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

/**
 * Represents what a {@link IBuildingBlockUsage} needs to know about the S88
 * structure the building block is used in.
 */
public interface IS88StructureHeader extends IS88StructureDescriptor, IS88StructureDescriptorByNameAndVersion {

    /**
     * The category bundles the type, root level and processing type; this header also exposes
     * processing type directly.
     */
    IS88StructureCategory getStructureCategory();

    S88ProcessingType getProcessingType();

    /**
     * Raw status string. getLocalizedStatus gives the display text and getStatusCategory the
     * versioning category.
     */
    String getStatus();

    String getLocalizedStatus();

    BuildingBlockStatus getBuildingBlockStatus();

    VersioningStatusCategory getStatusCategory();

    boolean isValid();

    /**
     * Access privilege for confidential objects, stored for the using structure in the usage index
     * header table.
     */
    AccessPrivilege getAccessPrivilegeConfidentialObject();
}
