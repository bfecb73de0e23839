/*
 * Index header for one using S88 structure. It holds that structure's header and category, exposes
 * its S88 type, hierarchy level and processing type, and takes usage entries of four kinds: CBB,
 * EQM, SBB and work center. Usages can be read back for only three of these kinds.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;

import java.util.Collection;

public interface IMESUsageIdxHeader extends com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedUsageIdxHeader, com.talvaria.mes.commons.base.ifc.objects.IMESObject {
    /**
     * Name of the table that stores header records.
     */
    String TABLE = "AT_X_UsageIdxHeader";
    /**
     * Column name tied to the using structure's confidential-object access privilege.
     */
    String SQL_COL_NAME_USING_STRUCTURE_ACCESS_PRIVILEGE_CONFIDENTIAL_OBJECT = "X_UsingStructureAPCoObj_98";

    IS88StructureHeader getUsingStructureHeader();

    void setUsingStructureHeader(IS88StructureHeader input);

    IS88StructureCategory getUsingStructureCategory();

    void setUsingStructureCategory(IS88StructureCategory input);

    S88StructureType getUsingStructureS88Type();

    HierarchyLevel getUsingStructureLevel();

    S88ProcessingType getUsingStructureProcessingType();

    @Deprecated
    boolean isUsingStructureValid();

    void addCBBUsageEntry(IMESCBBUsageIdxEntry input);

    void addEQMUsageEntry(IMESEQMUsageIdxEntry input);

    void addSBBUsageEntry(IMESSBBUsageIdxEntry input);

    void addWorkCenterUsageEntry(IMESWorkCenterUsageIdxEntry input);

    /**
     * No getter reads back work center usages, so entries of that kind can only be added through
     * this interface.
     */
    Collection<IBuildingBlockUsage> getCBBUsages();

    Collection<IBuildingBlockUsage> getSBBUsages();

    Collection<IEquipmentUsage> getEQMUsages();
}
