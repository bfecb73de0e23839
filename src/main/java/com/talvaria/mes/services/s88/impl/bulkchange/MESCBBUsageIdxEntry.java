package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedCBBUsageIdxEntry;

/**
 * Usage index entry recording where a building block is used, with the using CBB and an optional
 * approved ancestor CBB.
 */
public class MESCBBUsageIdxEntry extends MESGeneratedCBBUsageIdxEntry implements IMESCBBUsageIdxEntry {

    /**
     * Construct with primary key (identity)
     *
     * @param key identifies the data object
     */
    public MESCBBUsageIdxEntry(long key) {
        super(key);
    }

    /**
     * Copy constructor
     *
     * @param source object to copy
     */
    public MESCBBUsageIdxEntry(MESCBBUsageIdxEntry source) {
        super(source);
    }

    /**
     * Construct from a base row
     *
     * @param baseATRow base {@link ATRow}
     */
    public MESCBBUsageIdxEntry(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESCBBUsageIdxEntry() { }

    public void setHeader(IMESUsageIdxHeader header) {
        // A null header clears the link; a non-null header must already be persisted, because only
        // its key is stored.
        if (header == null) {
            setHeaderKey(null);
        } else {
            if (header.isNew()) {
                throw new MESRuntimeException("header must be persistent");
            }
            setHeaderKey(header.getKey());
        }
    }

    /**
     * Set the hierarchy level of the CBB used in the intent-part.
     *
     * @param cbbLevel all hierarchy levels allowed by {@link BuildingBlockHeader}
     */
    public void setUsedCBBLevel(HierarchyLevel cbbLevel) {
        setUsedCBBLevelAsStr(convertHierarchyLevelToString(cbbLevel));
    }

    /**
     * Get the hierarchy level of the CBB used in the intent-part.
     *
     * @return all hierarchy levels allowed by {@link BuildingBlockHeader}
     */
    public HierarchyLevel getUsedCBBLevel() {
        return convertHierarchyLevelFromString(getUsedCBBLevelAsStr());
    }

    /**
     * Set the CBB which uses the PP.
     *
     * @param usedCBB A CBB reference to the CBB which uses the MPP/PP.<br/>
     *                May be <code>null</code> in case the accessed MPP/PP is not used by any CBB.
     */
    @Override
    public void setUsedCBBReference(IBuildingBlockUsage.ICBBReference usedCBB) {

        // A null reference clears every used-CBB field and resets group usage to false.
        if (usedCBB != null) {
            setUsedCBBPath(usedCBB.getPath());
            setUsedCBBLevel(usedCBB.getHierarchyLevel());
            setUsedCBBName(usedCBB.getName());
            setUsedCBBRevision(usedCBB.getRevision());
            setUsedCBBStatusAsStr(convertBBStatusToString(usedCBB.getStatus()));
            setUsedCBBGroupUsage(usedCBB.isGroupUsage());
        } else {
            setUsedCBBPath(null);
            // Cleared through the string setter so no level conversion of null is attempted.
            setUsedCBBLevelAsStr(null);
            setUsedCBBName(null);
            setUsedCBBRevision(null);
            setUsedCBBStatusAsStr(null);
            setUsedCBBGroupUsage(false);
        }
    }

    /**
     * Get the CBB which uses the PP.
     * <p>
     * This method will return a CBB reference to the CBB which uses the PP or <code>null</code> in case the PP is not used
     * by any CBB.
     *
     * @return CBB reference built from the path, level, name, revision, status and group usage flag stored in the index entry
     */
    @Override
    public IBuildingBlockUsage.ICBBReference getUsedCBBReference() {
        // The path alone decides presence: with no path, null is returned even if other used-CBB
        // fields are set.
        return getUsedCBBPath() == null
            ? null
            : new CBBReference(getUsedCBBPath(), getUsedCBBLevel(), getUsedCBBName(), getUsedCBBRevision(),
                                         convertBBStatusFromString(getUsedCBBStatusAsStr()), getUsedCBBGroupUsage());
    }

    /**
     * Set the ancestor of this CBB (in case this cbb is a sub-bb used by another cbb).
     *
     * @param ancestorCBB ancestor CBB, must have status APPROVED!
     */
    @Override
    public void setAncestorCBBReference(IBuildingBlockUsage.ICBBReference ancestorCBB) {

        if (ancestorCBB != null) {

            setAncestorCBBPath(ancestorCBB.getPath());
            setAncestorCBBLevelAsStr(convertHierarchyLevelToString(ancestorCBB.getHierarchyLevel()));
            setAncestorCBBName(ancestorCBB.getName());
            setAncestorCBBRevision(ancestorCBB.getRevision());
            // This check runs after path, level, name and revision are written, so a non-approved
            // ancestor throws with those four fields already changed.
            if (ancestorCBB.getStatus() != BuildingBlockStatus.APPROVED) {
                throw new IllegalArgumentException("ancestorCBB must be approved");
            }
            // The ancestor's status is not stored; only approved ancestors are accepted.
            setAncestorCBBGroupUsage(ancestorCBB.isGroupUsage());
        } else {
            setAncestorCBBPath(null);
            setAncestorCBBLevelAsStr(null);
            setAncestorCBBName(null);
            setAncestorCBBRevision(null);
            setAncestorCBBGroupUsage(false);
        }
    }


    /**
     * Get the parent of this CBB (in case this cbb is a sub-bb used by another cbb).
     *
     * @return ancestor CBB with level/name/revision and group usage flag from the index entry - status is always APPROVED
     */
    @Override
    public IBuildingBlockUsage.ICBBReference getAncestorCBBReference() {
        // Status is not read back from storage; APPROVED is always reported because
        // setAncestorCBBReference rejects any other status.
        return getAncestorCBBPath() == null
            ? null
            : new CBBReference(getAncestorCBBPath(), convertHierarchyLevelFromString(getAncestorCBBLevelAsStr()), getAncestorCBBName(),
                                getAncestorCBBRevision(), BuildingBlockStatus.APPROVED, getAncestorCBBGroupUsage());
    }


    /**
     * Delegates so stored levels use the same string form as S88StructureCategory.
     */
    public static String convertHierarchyLevelToString(HierarchyLevel level) {
        return S88StructureCategory.convertHierarchyLevelToString(level);
    }

    public static HierarchyLevel convertHierarchyLevelFromString(String levelAsString) {
        return S88StructureCategory.convertHierarchyLevelFromString(levelAsString);
    }

    /**
     * Delegates to the name mapping of BBUsageSearchRequest; MESBulkChangeDefinition reads stored
     * statuses through the matching FromString method.
     */
    public static String convertBBStatusToString(BuildingBlockStatus status) {
        return BBUsageSearchRequest.convertBBStatusToName(status);
    }

    public static BuildingBlockStatus convertBBStatusFromString(String statusAsString) {
        return BBUsageSearchRequest.convertBBStatusFromName(statusAsString);
    }
}
