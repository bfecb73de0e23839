package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedSBBUsageIdxEntry;

/**
 * Entry for the S88 <b>SBB</b> structure usage index.
 * <p>
 * MESSBBUsageIdxEntry concretizes {@link MESGeneratedSBBUsageIdxEntry} and implements {@link IMESSBBUsageIdxEntry}.
 * In addition to the methods of the interface the class provides the following capabilities:
 * </p>
 * <p>
 * Each <b>CBB/SBB-entry</b> contains Used/Ancestor <b>SBB</b> Reference data.
 * </p>
 * <p>
 * Each <b>CBB/SBB-entry</b> belongs to a header {@link MESUsageIdxHeader} of a <b>SBB</b> Usage data object.
 * The header can be set/changed and the association can be removed (all related) .
 * </p>
 *  
 * @see MESGeneratedSBBUsageIdxEntry
 * @see IMESSBBUsageIdxEntry
 */
public class MESSBBUsageIdxEntry extends MESGeneratedSBBUsageIdxEntry implements IMESSBBUsageIdxEntry {

    public MESSBBUsageIdxEntry(long key) {
        super(key);
    }

    public MESSBBUsageIdxEntry(MESSBBUsageIdxEntry source) {
        super(source);
    }

    public MESSBBUsageIdxEntry(ATRow baseATRow) {
        super(baseATRow);
    }
    
    /**
     * Creates a new SBB Usage Idx entry
     */
    public MESSBBUsageIdxEntry() {
        super();
    }

    @Override
    public void setHeader(IMESUsageIdxHeader header) {
        // A null header clears the header key, detaching the entry instead of failing.
        if (header == null) {
            setHeaderKey(null);
            return;
        }
        // Only a persisted header has a key that can be stored. MESUsageIdxHeader.Save saves the
        // header before it calls this for its entries, so entries added to a new header still
        // pass.
        if (header.isNew()) {
            throw new MESRuntimeException("header must be persistent");
        }
        setHeaderKey(header.getKey());
    }

    /**
     * Conversion Method
     * <p>
     * @param hierarchyLevel [in]
     * @return String
     */
    public static String convertHierarchyLevelToString(final HierarchyLevel hierarchyLevel) {
        // Delegates to S88StructureCategory so entries and categories share one mapping between
        // levels and strings.
        return S88StructureCategory.convertHierarchyLevelToString(hierarchyLevel);
    }
    
    /**
     * Conversion Method
     * <p>
     * @param levelAsString [in]
     * @return HierarchyLevel
     */
    public static HierarchyLevel convertHierarchyLevelFromString(final String levelAsString) {
        return S88StructureCategory.convertHierarchyLevelFromString(levelAsString);
    }
    
    @Override
    public IBuildingBlockUsage getUsedSBBReference() {
        // Builds a new SBBUsage from the stored columns on every call. The using structure header
        // is left unset. MESUsageIdxHeader.getSBBUsages fills it in and casts the result to
        // SBBUsage, so this must keep returning that class.
        SBBUsage reference = new SBBUsage();
        reference.setUsedSBBName(getUsedSBBName());
        reference.setUsedSBBPath(getUsedSBBPath());
        reference.setAncestorCBBName(getAncestorCBBName());
        reference.setAncestorCBBRevision(getAncestorCBBRevision());
        reference.setAncestorCBBLevelAsString(getAncestorCBBLevelAsStr());
        reference.setAncestorCBBPath(getAncestorCBBPath());
        reference.setAncestorCBBGroupUsage(getAncestorCBBGroupUsage());
        return reference;
    }
}
