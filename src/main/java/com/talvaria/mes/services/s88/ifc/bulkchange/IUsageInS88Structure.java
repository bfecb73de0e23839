package com.talvaria.mes.services.s88.ifc.bulkchange;

/**
 * An abstraction of an S88 usage, like {@link IBuildingBlockUsage} and
 * {@link IEquipmentUsage}.
 *
 *
 */
public interface IUsageInS88Structure {

    IS88StructureHeader getUsingStructureHeader();

    /**
     * Name, version and status of the using structure, available without going through the header.
     */
    String getUsingStructureName();

    String getUsingStructureVersion();

    String getUsingStructureStatus();

}
