package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntry;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedWorkCenterUsageIdxEntry;

/**
 * Entry for the S88 <b>Work Center</b> structure usage index.
 * <p>
 * MESWorkCenterUsageIdxEntry concretizes {@link MESGeneratedWorkCenterUsageIdxEntry} and implements
 * {@link IMESWorkCenterUsageIdxEntry}.
 * </p>
 * <p>
 * Each <b>Work Center entry</b> belongs to a header {@link MESUsageIdxHeader}.
 * The header can be set/changed and the association can be removed.
 * </p>
 *  
 * @see MESGeneratedWorkCenterUsageIdxEntry
 * @see IMESWorkCenterUsageIdxEntry
 */
public class MESWorkCenterUsageIdxEntry extends MESGeneratedWorkCenterUsageIdxEntry implements IMESWorkCenterUsageIdxEntry {

    public MESWorkCenterUsageIdxEntry(long key) {
        super(key);
    }

    public MESWorkCenterUsageIdxEntry(MESWorkCenterUsageIdxEntry source) {
        super(source);
    }

    public MESWorkCenterUsageIdxEntry(ATRow baseATRow) {
        super(baseATRow);
    }
    
    /**
     * Creates a new Work Center Usage Idx entry
     */
    public MESWorkCenterUsageIdxEntry() {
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
}
