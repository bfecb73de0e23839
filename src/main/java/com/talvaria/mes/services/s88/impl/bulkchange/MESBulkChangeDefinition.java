/*
 * Wraps a stored bulk change definition row, which pairs an old and a new building block, and
 * turns its raw columns into structure header objects and usage-type sets. Both header getters
 * read the replacement level and the system or custom choice from the owning bulk change request
 * rather than from this row. Allowed usage types are kept as a bit set column and converted to and
 * from a Set through BuildingBlockUsageType. toString builds both headers, so it depends on the
 * same request lookup.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedBulkChangeDefinition;

import java.util.Set;

public class MESBulkChangeDefinition extends MESGeneratedBulkChangeDefinition implements IMESBulkChangeDefinition {

    public MESBulkChangeDefinition(long key) {
        super(key);
    }

    public MESBulkChangeDefinition(MESBulkChangeDefinition source) {
        super(source);
    }

    public MESBulkChangeDefinition(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESBulkChangeDefinition() { }

    @Override
    public IBBStructureHeader getStructureHeaderForOldBB() {

        // A null old key means no old building block is recorded, and the method returns null
        // instead of a header.
        final Long key = getOldBBKey();
        if (key != null) {

            // The level comes from the parent request, so the old and new headers of one
            // definition always share it.
            final HierarchyLevel hierarchyLevel = getBulkChangeRequest().getLevelOfReplacement();
            // The status column holds a name string; it is turned back into the enum by the same
            // helper the CBB usage index entries use.
            final BuildingBlockStatus status    = MESCBBUsageIdxEntry.convertBBStatusFromString(getOldBBStatus());
            // The request flag only picks the factory; every other argument is the same in both
            // branches.
            return getBulkChangeRequest().isSystemBBReplacement()
                ? BBStructureHeader.createForSystemBuildingBlock(hierarchyLevel, key, getOldBBName(), getOldBBRevision(), status, getOldAccPrvConfidentObj(), getOldAllowedUsageTypesSet())
                : BBStructureHeader.createForCustomBuildingBlock(hierarchyLevel, key, getOldBBName(), getOldBBRevision(), status, getOldAccPrvConfidentObj(), getOldAllowedUsageTypesSet());
        }

        return null;
    }


    @Override
    public IBBStructureHeader getStructureHeaderForNewBB() {

        // Mirrors the old-side method, reading only the new-side columns; a null new key also
        // yields null.
        final Long key = getNewBBKey();
        if (key != null) {

            final HierarchyLevel hierarchyLevel = getBulkChangeRequest().getLevelOfReplacement();
            final BuildingBlockStatus status    = MESCBBUsageIdxEntry.convertBBStatusFromString(getNewBBStatus());
            return getBulkChangeRequest().isSystemBBReplacement()
                ? BBStructureHeader.createForSystemBuildingBlock(hierarchyLevel, key, getNewBBName(), getNewBBRevision(), status, getNewAccPrvConfidentObj(), getNewAllowedUsageTypesSet())
                : BBStructureHeader.createForCustomBuildingBlock(hierarchyLevel, key, getNewBBName(), getNewBBRevision(), status, getNewAccPrvConfidentObj(), getNewAllowedUsageTypesSet());
        }

        return null;
    }


    /* ########################################  allowed usage types set  ######################################## */

    /**
     * @see IBuildingBlock#getAllowedUsageTypes()
     */
    public final Set<BuildingBlockUsageType> getNewAllowedUsageTypesSet() {
        // Decodes the stored bit set on every call, so changes to the returned set are not written
        // back; use the setter for that.
        return BuildingBlockUsageType.getUsageTypesFromBitSet(getNewAllowedUsageTypes());
    }

    /**
     * @see IBuildingBlock#setAllowedUsageTypes(Set)
     */
    @Override
    public final void setNewAllowedUsageTypesSet(Set<BuildingBlockUsageType> allowedUsageType) {
        // Encodes the whole set into one bit set value, replacing whatever was stored before.
        setNewAllowedUsageTypes(BuildingBlockUsageType.getBitSetFromUsageTypes(allowedUsageType));
    }


    /**
     * @see IBuildingBlock#getAllowedUsageTypes()
     */
    public final Set<BuildingBlockUsageType> getOldAllowedUsageTypesSet() {
        return BuildingBlockUsageType.getUsageTypesFromBitSet(getOldAllowedUsageTypes());
    }

    /**
     * @see IBuildingBlock#setAllowedUsageTypes(Set)
     */
    @Override
    public final void setOldAllowedUsageTypesSet(Set<BuildingBlockUsageType> allowedUsageType) {
        setOldAllowedUsageTypes(BuildingBlockUsageType.getBitSetFromUsageTypes(allowedUsageType));
    }

    @Override
    public String toString() {
        // String concatenation prints a missing header as "null", so a definition with only a new
        // key renders as "null -> " followed by the new header.
        return getStructureHeaderForOldBB() + " -> " + getStructureHeaderForNewBB();
    }
}
